/*
 * Wraps the image_range_bottom_select_item layout, whose root is a CardView holding a TextView.
 * bind finds the TextView and stores the root twice: as rootView behind getRoot and as the public
 * parentCv field. Both therefore refer to the same CardView.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ImageRangeBottomSelectItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView itemTv;

  @NonNull
  public final CardView parentCv;

  @NonNull
  public static ImageRangeBottomSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRangeBottomSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_range_bottom_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  private ImageRangeBottomSelectItemBinding(@NonNull CardView rootView, @NonNull TextView itemTv,
      @NonNull CardView parentCv) {
    this.rootView = rootView;
    this.itemTv = itemTv;
    this.parentCv = parentCv;
  }

  @NonNull
  public static ImageRangeBottomSelectItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id for the error.
    int id;
    missingId: {
      id = R.id.item_tv;
      TextView itemTv = ViewBindings.findChildViewById(rootView, id);
      if (itemTv == null) {
        break missingId;
      }

      // parentCv is the root itself, so it is cast instead of looked up. findChildViewById
      // searches only below the root and would not return it.
      CardView parentCv = (CardView) rootView;

      // Both casts run after itemTv is found, so a root that is not a CardView throws a
      // ClassCastException here rather than the missing-view exception.
      return new ImageRangeBottomSelectItemBinding((CardView) rootView, itemTv, parentCv);
    }
    // R.id.item_tv is the only id that can reach this point, since it is the only view searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
