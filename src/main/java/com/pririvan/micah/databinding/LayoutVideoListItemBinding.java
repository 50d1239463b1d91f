/*
 * Binds the video list item layout, holding its FrameLayout root and five child views as final
 * fields. Both inflate overloads end in bind, which looks the children up one by one and
 * constructs the binding only when none is missing. A failed lookup ends the search and throws an
 * exception naming that id.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutVideoListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView enterImg;

  /**
   * The RelativeLayout whose id is parent, not the container passed to inflate.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RelativeLayout textLayout;

  @NonNull
  public final TextView textTv;

  private LayoutVideoListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView contentTv,
      @NonNull ImageView enterImg, @NonNull RelativeLayout parent,
      @NonNull RelativeLayout textLayout, @NonNull TextView textTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.enterImg = enterImg;
    this.parent = parent;
    this.textLayout = textLayout;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No container, so no layout params from it and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; it is added below only when asked, and a null
    // parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.layout_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is content_tv, enter_img, parent, text_layout, text_tv; the first null skips
      // every later lookup.
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.enter_img;
      ImageView enterImg = ViewBindings.findChildViewById(rootView, id);
      if (enterImg == null) {
        break missingId;
      }

      id = R.id.parent;
      RelativeLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.text_layout;
      RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; another root type throws a ClassCastException instead
      // of the missing-view error.
      return new LayoutVideoListItemBinding((FrameLayout) rootView, contentTv, enterImg, parent,
          textLayout, textTv);
    }
    // Example: if only text_tv is absent, four lookups succeed, id ends as R.id.text_tv and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
