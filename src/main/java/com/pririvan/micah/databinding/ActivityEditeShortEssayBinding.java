/*
 * Holds the two required children of the activity_edite_short_essay layout, whose root is a
 * ConstraintLayout: a RelativeLayout stored as closeIv and an EditText. inflate creates the tree
 * and delegates to bind, which resolves both views or throws.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

/**
 * The fields are final and set once in the private constructor, so a binding always refers to the
 * same view instances as the tree it was built from.
 */
public final class ActivityEditeShortEssayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout closeIv;

  @NonNull
  public final EditText completionEt;

  private ActivityEditeShortEssayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout closeIv, @NonNull EditText completionEt) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.completionEt = completionEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditeShortEssayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself. When attachToParent is true, parent must be
   * non-null, because the root is then added with parent.addView.
   */
  @NonNull
  public static ActivityEditeShortEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edite_short_essay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * close_iv is looked up first, then completion_et; if both are missing, only close_iv is
   * reported. A root that is not a ConstraintLayout passes both lookups but fails at the cast
   * below.
   */
  @NonNull
  public static ActivityEditeShortEssayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_iv;
      RelativeLayout closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.completion_et;
      EditText completionEt = ViewBindings.findChildViewById(rootView, id);
      if (completionEt == null) {
        break missingId;
      }

      return new ActivityEditeShortEssayBinding((ConstraintLayout) rootView, closeIv, completionEt);
    }
    // getResourceName turns the id left by the break into a readable name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
