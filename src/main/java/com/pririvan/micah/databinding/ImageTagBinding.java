/*
 * Wraps the image_tag layout, a RelativeLayout root with one nested RelativeLayout, tagsGroup.
 * inflate hands the new tree to bind. bind finds tagsGroup by id below the root and builds the
 * holder, or throws naming the id if it is absent.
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

public final class ImageTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * tagsGroup is found among the root's descendants, so it is a different view from rootView even
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout tagsGroup;

  @NonNull
  public static ImageTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the value passed to bind is the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.image_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ImageTagBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout tagsGroup) {
    this.rootView = rootView;
    this.tagsGroup = tagsGroup;
  }

  @NonNull
  public static ImageTagBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id for the error.
    int id;
    missingId: {
      // A view with this id that is not a RelativeLayout makes the assignment throw
      // ClassCastException, because findChildViewById's generic result is cast to the variable's
      // type.
      id = R.id.tagsGroup;
      RelativeLayout tagsGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsGroup == null) {
        break missingId;
      }

      return new ImageTagBinding((RelativeLayout) rootView, tagsGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
