/*
 * Binds the preference_user_image resource, a ConstraintLayout root holding one image view, to a
 * typed field. With only one required view, bind checks it directly instead of using a labeled
 * block. It still throws a NullPointerException naming the id when that view is absent.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class PreferenceUserImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView userImageSettings;

  private PreferenceUserImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView userImageSettings) {
    this.rootView = rootView;
    this.userImageSettings = userImageSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceUserImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceUserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for layout parameters. When attachToParent is true, the view is
    // added by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.preference_user_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceUserImageBinding bind(@NonNull View rootView) {
    int id = R.id.user_image_settings;
    ImageView userImageSettings = ViewBindings.findChildViewById(rootView, id);
    if (userImageSettings == null) {
      // getResourceName returns the full package:id/user_image_settings form of the name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new PreferenceUserImageBinding((ConstraintLayout) rootView, userImageSettings);
  }
}
