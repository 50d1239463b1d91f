/*
 * Binds activity_access, a ConstraintLayout root plus one FrameLayout found by ID. Both inflate
 * methods lead into bind, which is also the entry point for a view that has already been inflated.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityAccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentInitializationContainer;

  private ActivityAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentInitializationContainer) {
    this.rootView = rootView;
    this.fragmentInitializationContainer = fragmentInitializationContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, so the caller must add getRoot()
    // to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the single required child; if it is absent, id still holds this value, and the
      // fragment_initialization_container name ends up in the exception message.
      id = R.id.fragment_initialization_container;
      FrameLayout fragmentInitializationContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInitializationContainer == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new ActivityAccessBinding((ConstraintLayout) rootView, fragmentInitializationContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
