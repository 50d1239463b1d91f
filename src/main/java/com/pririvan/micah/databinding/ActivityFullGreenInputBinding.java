/*
 * Wraps the views of the activity_full_green_input layout. inflate turns the layout into a view
 * tree, adds it to a parent if asked, and hands it to bind, which looks up the close_iv and
 * completion_et children and keeps them beside the ConstraintLayout root. Callers then reach the
 * views through the public fields and pass getRoot() to whatever displays the screen.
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

public final class ActivityFullGreenInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout closeIv;

  @NonNull
  public final EditText completionEt;

  @NonNull
  public static ActivityFullGreenInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullGreenInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params for the
    // root. Attaching is done by hand below, so the returned binding always wraps the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_full_green_input, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityFullGreenInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout closeIv, @NonNull EditText completionEt) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.completionEt = completionEt;
  }

  @NonNull
  public static ActivityFullGreenInputBinding bind(@NonNull View rootView) {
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

      return new ActivityFullGreenInputBinding((ConstraintLayout) rootView, closeIv, completionEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
