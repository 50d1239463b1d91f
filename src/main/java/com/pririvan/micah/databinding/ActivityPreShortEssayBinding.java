/*
 * Binds the short-essay preparation layout, exposing its ConstraintLayout root, one EditText and
 * two Buttons as final fields. inflate creates the tree and passes the root to bind. bind resolves
 * the three children in order and throws on the first one missing, so a constructed binding always
 * holds all three.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityPreShortEssayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText completionEt;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final Button splitBtn;

  private ActivityPreShortEssayBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText completionEt, @NonNull Button nextBtn, @NonNull Button splitBtn) {
    this.rootView = rootView;
    this.completionEt = completionEt;
    this.nextBtn = nextBtn;
    this.splitBtn = splitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreShortEssayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root unplaced for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreShortEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself rather than the parent, because attaching is deferred to
    // addView.
    View root = inflater.inflate(R.layout.activity_pre_short_essay, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreShortEssayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // If both completion_et and split_btn were missing, id would still be R.id.completion_et at
      // the break, so the message would name completion_et only.
      id = R.id.completion_et;
      EditText completionEt = ViewBindings.findChildViewById(rootView, id);
      if (completionEt == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.split_btn;
      Button splitBtn = ViewBindings.findChildViewById(rootView, id);
      if (splitBtn == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only once all three children are found.
      return new ActivityPreShortEssayBinding((ConstraintLayout) rootView, completionEt, nextBtn,
          splitBtn);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
