/*
 * Wraps the component_row_recent layout and exposes its root ConstraintLayout and four child views
 * (two text views, an image button and an image view) as typed final fields. Both inflate
 * overloads inflate the layout and pass the root to bind. A caller holding an already inflated
 * view can call bind directly. bind finds each child by id and calls the private constructor only
 * after all four are found, so every instance holds four non-null views.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ComponentRowRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView path;

  @NonNull
  public final TextView textRowRecent;

  @NonNull
  public final AppCompatImageButton threeDotsButton;

  @NonNull
  public final ImageView userImageRecent;

  /**
   * Private, so instances come only from bind, and only after each lookup there has returned a
   * view.
   */
  private ComponentRowRecentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView path,
      @NonNull TextView textRowRecent, @NonNull AppCompatImageButton threeDotsButton,
      @NonNull ImageView userImageRecent) {
    this.rootView = rootView;
    this.path = path;
    this.textRowRecent = textRowRecent;
    this.threeDotsButton = threeDotsButton;
    this.userImageRecent = userImageRecent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentRowRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentRowRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // attachToRoot is always false here, and attaching is done by hand below. A call with
    // attachToParent true and a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.component_row_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentRowRecentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each break leaves the block with id still holding the lookup that failed. If several views
    // are missing, only the first in this order (path, textRowRecent, threeDotsButton,
    // user_image_recent) is reported.
    missingId: {
      id = R.id.path;
      TextView path = ViewBindings.findChildViewById(rootView, id);
      if (path == null) {
        break missingId;
      }

      id = R.id.textRowRecent;
      TextView textRowRecent = ViewBindings.findChildViewById(rootView, id);
      if (textRowRecent == null) {
        break missingId;
      }

      id = R.id.threeDotsButton;
      AppCompatImageButton threeDotsButton = ViewBindings.findChildViewById(rootView, id);
      if (threeDotsButton == null) {
        break missingId;
      }

      id = R.id.user_image_recent;
      ImageView userImageRecent = ViewBindings.findChildViewById(rootView, id);
      if (userImageRecent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new ComponentRowRecentBinding((ConstraintLayout) rootView, path, textRowRecent,
          threeDotsButton, userImageRecent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
