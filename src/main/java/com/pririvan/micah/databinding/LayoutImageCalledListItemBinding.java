/*
 * Binds an image list item, a RelativeLayout root with a text view, an image view and one untyped
 * view. inflate builds the view and passes it to bind. bind looks up the three children in order
 * and constructs the binding only if all exist. If any child is missing, bind throws a
 * NullPointerException whose message carries the resource name of the first missing ID.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutImageCalledListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView displayTv;

  /**
   * Declared as plain View, so bind accepts a child of any view type under the ID image_bottom_iv.
   * Only its presence is checked.
   */
  @NonNull
  public final View imageBottomIv;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public static LayoutImageCalledListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's XML layout attributes produce no layout parameters
    // at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageCalledListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameter creation. Adding to it happens below, and that step
    // dereferences parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_image_called_list_item, parent, false);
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

  private LayoutImageCalledListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView displayTv, @NonNull View imageBottomIv, @NonNull ImageView thumbnailImage) {
    this.rootView = rootView;
    this.displayTv = displayTv;
    this.imageBottomIv = imageBottomIv;
    this.thumbnailImage = thumbnailImage;
  }

  @NonNull
  public static LayoutImageCalledListItemBinding bind(@NonNull View rootView) {
    // Records the ID of the first missing child so it can be reported.
    int id;
    missingId: {
      TextView displayTv = ViewBindings.findChildViewById(rootView, R.id.display_tv);
      if (displayTv == null) {
        id = R.id.display_tv;
        break missingId;
      }
      // Needs no narrower type, so unlike the other two lookups this one cannot fail on a type
      // mismatch, only on absence.
      View imageBottomIv = ViewBindings.findChildViewById(rootView, R.id.image_bottom_iv);
      if (imageBottomIv == null) {
        id = R.id.image_bottom_iv;
        break missingId;
      }
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, R.id.thumbnail_image);
      if (thumbnailImage == null) {
        id = R.id.thumbnail_image;
        break missingId;
      }
      // All three children were found. The root itself must be a RelativeLayout, or this cast
      // throws ClassCastException.
      return new LayoutImageCalledListItemBinding((RelativeLayout) rootView, displayTv,
          imageBottomIv, thumbnailImage);
    }
    // For a missing thumbnail_image the message ends with com.pririvan.micah:id/thumbnail_image,
    // the full name returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
