/*
 * Gives typed access to the activity_share_string layout, whose only bound view is the
 * RelativeLayout root itself. bind needs no child lookups, so it cannot fail on a missing id; it
 * only checks for a null root.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pririvan.micah.R;

public final class ActivityShareStringBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root view to both fields.
   */
  @NonNull
  public final RelativeLayout parentRl;

  private ActivityShareStringBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentRl) {
    this.rootView = rootView;
    this.parentRl = parentRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareStringBinding bind(@NonNull View rootView) {
    // The one failure left when no child is looked up: a null argument throws with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException here, before the
    // binding is created.
    RelativeLayout parentRl = (RelativeLayout) rootView;

    return new ActivityShareStringBinding((RelativeLayout) rootView, parentRl);
  }
}
