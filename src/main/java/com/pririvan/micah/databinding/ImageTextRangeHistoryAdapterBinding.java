/*
 * Wraps the image_text_range_history_adapter layout: a LinearLayout root holding a plain View, two
 * ImageViews and a MediumBoldTextView from an imported picture library. inflate passes the new
 * tree to bind. bind resolves the four children by id in a fixed order and builds the holder only
 * when all are present; otherwise it throws, naming the first missing id.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class ImageTextRangeHistoryAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so the field gives callers the base View API and no subclass methods.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView imgIv;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final MediumBoldTextView tvDuration;

  @NonNull
  public static ImageTextRangeHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextRangeHistoryAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the root for bind; attaching, if asked
    // for, happens on the next line.
    View root = inflater.inflate(R.layout.image_text_range_history_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ImageTextRangeHistoryAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull View bottom, @NonNull ImageView imgIv, @NonNull ImageView ivMask,
      @NonNull MediumBoldTextView tvDuration) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.imgIv = imgIv;
    this.ivMask = ivMask;
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static ImageTextRangeHistoryAdapterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id for the error.
    int id;
    missingId: {
      id = R.id.bottom;
      // Because the variable is a plain View, any view carrying this id passes; the later lookups
      // would throw ClassCastException if their views were of the wrong class.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.img_iv;
      ImageView imgIv = ViewBindings.findChildViewById(rootView, id);
      if (imgIv == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      // MediumBoldTextView comes from the imported library, so the layout must declare that exact
      // class, or a subclass, under tv_duration.
      MediumBoldTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // For example, if iv_mask and tv_duration are both missing, the search stops at iv_mask and
      // only that name reaches the exception.
      return new ImageTextRangeHistoryAdapterBinding((LinearLayout) rootView, bottom, imgIv, ivMask,
          tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
