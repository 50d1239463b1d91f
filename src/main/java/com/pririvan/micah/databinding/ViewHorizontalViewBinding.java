/*
 * Binds a ConstraintLayout row holding two plain dividers, four image views, a CircleImageView and
 * left and right text views. inflate produces the layout's root and passes it to bind, which
 * searches nine child ids in order and throws, naming the first missing. parentCl is not searched
 * for: it is the root itself, so parentCl and getRoot return the same object.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.CircleImageView;

public final class ViewHorizontalViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView img2Left;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final CircleImageView imgRight2;

  @NonNull
  public final ImageView itemReadImg;

  /**
   * Same object as rootView. bind assigns the cast root here instead of searching the children.
   */
  @NonNull
  public final ConstraintLayout parentCl;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textRight;

  /**
   * Private, so every instance comes from bind after its lookups and casts have succeeded.
   */
  private ViewHorizontalViewBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerBottom,
      @NonNull View dividerTop, @NonNull ImageView img2Left, @NonNull ImageView imgLeft,
      @NonNull ImageView imgRight, @NonNull CircleImageView imgRight2,
      @NonNull ImageView itemReadImg, @NonNull ConstraintLayout parentCl,
      @NonNull TextView textLeft, @NonNull TextView textRight) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.img2Left = img2Left;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.imgRight2 = imgRight2;
    this.itemReadImg = itemReadImg;
    this.parentCl = parentCl;
    this.textLeft = textLeft;
    this.textRight = textRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller must add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. Attaching happens by hand afterwards, so attachToParent true
    // requires a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_horizontal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If divider_bottom exists but divider_top does not, the block exits with id equal to
    // R.id.divider_top. The exception then names that resource and no image or text lookups run.
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.img2_left;
      ImageView img2Left = ViewBindings.findChildViewById(rootView, id);
      if (img2Left == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.img_right2;
      CircleImageView imgRight2 = ViewBindings.findChildViewById(rootView, id);
      if (imgRight2 == null) {
        break missingId;
      }

      id = R.id.item_read_img;
      ImageView itemReadImg = ViewBindings.findChildViewById(rootView, id);
      if (itemReadImg == null) {
        break missingId;
      }

      // The cast sits between lookups. When the root is not a ConstraintLayout, ClassCastException
      // is thrown here, before text_left and text_right are checked, even if one of them is
      // missing.
      ConstraintLayout parentCl = (ConstraintLayout) rootView;

      id = R.id.text_left;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as parentCl.
      return new ViewHorizontalViewBinding((ConstraintLayout) rootView, dividerBottom, dividerTop,
          img2Left, imgLeft, imgRight, imgRight2, itemReadImg, parentCl, textLeft, textRight);
    }
    // Converts the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
