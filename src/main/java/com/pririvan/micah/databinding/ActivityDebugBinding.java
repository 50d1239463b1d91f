/*
 * Connects the activity_debug layout to its root ConstraintLayout and three child views: descTv,
 * mathView and upView. inflate builds the tree and calls bind. bind finds the children by ID in
 * that order, then either constructs the binding or throws, naming the first missing ID.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

@SuppressWarnings("unused")
public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  /**
   * Held as a plain TextView, so bind accepts any TextView or subclass that has the math_view ID.
   */
  @NonNull
  public final TextView mathView;

  @NonNull
  public final LinearLayout upView;

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that bind gets the ConstraintLayout root; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.math_view;
      TextView mathView = ViewBindings.findChildViewById(rootView, id);
      if (mathView == null) {
        break missingId;
      }

      id = R.id.up_view;
      LinearLayout upView = ViewBindings.findChildViewById(rootView, id);
      if (upView == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityDebugBinding((ConstraintLayout) rootView, descTv, mathView, upView);
    }
    // Reached only through a break, with id left on the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityDebugBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descTv,
      @NonNull TextView mathView, @NonNull LinearLayout upView) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.mathView = mathView;
    this.upView = upView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
