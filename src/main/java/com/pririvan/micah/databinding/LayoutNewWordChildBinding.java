/*
 * Binds the new word child layout to a LinearLayout root and one required LinearLayout child.
 * Inflation goes through bind, which checks that the child exists before creating the binding, so
 * childView is never null on an instance.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutNewWordChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout childView;

  private LayoutNewWordChildBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childView) {
    this.rootView = rootView;
    this.childView = childView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewWordChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewWordChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_new_word_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewWordChildBinding bind(@NonNull View rootView) {
    // With a single required child, the check runs inline instead of through a labeled block, but
    // the exception and message are the same as in the other bindings.
    int id = R.id.child_view;
    LinearLayout childView = ViewBindings.findChildViewById(rootView, id);
    if (childView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root itself must be a LinearLayout or this cast throws ClassCastException.
    return new LayoutNewWordChildBinding((LinearLayout) rootView, childView);
  }
}
