/*
 * Binds the activity_image layout, a RelativeLayout root containing the image_iv PhotoView. bind
 * performs one child lookup and exposes the root a second time through the sv field.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.PhotoView;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView imageIv;

  @NonNull
  public final RelativeLayout sv;

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    // Adding the view after inflation keeps the returned binding tied to the layout root, not to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ActivityImageBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView imageIv,
      @NonNull RelativeLayout sv) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.sv = sv;
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image_iv is the only lookup that can fail, so the exception below can only ever name this
      // ID.
      id = R.id.image_iv;
      PhotoView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      // sv is not searched for: it is the root itself cast to RelativeLayout, so sv and getRoot()
      // return the same object.
      RelativeLayout sv = (RelativeLayout) rootView;

      return new ActivityImageBinding((RelativeLayout) rootView, imageIv, sv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
