/*
 * Binds the activity_image_to_irregular_text layout, whose LinearLayout root holds text views,
 * several image views, a CardView, a RandomLoadingDotsView and a MediumBoldTextView. Both inflate
 * overloads inflate the layout detached and pass the root to bind. bind checks twelve child ids in
 * a fixed order, takes the root itself as the sv field, and either builds the binding or throws,
 * naming the first missing id. The finished object only holds these views.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.RandomLoadingDotsView;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class ActivityImageToIrregularTextBinding implements ViewBinding {
  /**
   * Private; the same object is public as sv and is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalNotesTv;

  @NonNull
  public final TextView aiTipTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView editeIv;

  @NonNull
  public final ImageView fullImgIv;

  @NonNull
  public final CardView imageCv;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final RandomLoadingDotsView loadingView;

  /**
   * The root LinearLayout itself, not a child found by id.
   */
  @NonNull
  public final LinearLayout sv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView transIv;

  @NonNull
  public final MediumBoldTextView tvDuration;

  /**
   * Private, so instances come only from bind, with all fourteen arguments already checked against
   * null or obtained by casting the root.
   */
  private ActivityImageToIrregularTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalNotesTv, @NonNull TextView aiTipTv, @NonNull ImageView closeIv,
      @NonNull ImageView editeIv, @NonNull ImageView fullImgIv, @NonNull CardView imageCv,
      @NonNull ImageView imageIv, @NonNull ImageView ivMask,
      @NonNull RandomLoadingDotsView loadingView, @NonNull LinearLayout sv,
      @NonNull TextView titleTv, @NonNull ImageView transIv,
      @NonNull MediumBoldTextView tvDuration) {
    this.rootView = rootView;
    this.additionalNotesTv = additionalNotesTv;
    this.aiTipTv = aiTipTv;
    this.closeIv = closeIv;
    this.editeIv = editeIv;
    this.fullImgIv = fullImgIv;
    this.imageCv = imageCv;
    this.imageIv = imageIv;
    this.ivMask = ivMask;
    this.loadingView = loadingView;
    this.sv = sv;
    this.titleTv = titleTv;
    this.transIv = transIv;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageToIrregularTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params to the inflater. When attachToParent is true it
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityImageToIrregularTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_to_irregular_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. Otherwise the cast for sv throws ClassCastException after
   * loading_view is found but before title_tv is looked up.
   */
  @NonNull
  public static ActivityImageToIrregularTextBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when the block is left.
    int id;
    // Lookups run in the order additional_notes_tv, ai_tip_tv, close_iv, edite_iv, full_img_iv,
    // image_cv, image_iv, iv_mask, loading_view, title_tv, trans_iv, tv_duration. The first
    // failure stops the rest, so only one missing id is ever reported even if several are absent.
    missingId: {
      id = R.id.additional_notes_tv;
      TextView additionalNotesTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalNotesTv == null) {
        break missingId;
      }

      id = R.id.ai_tip_tv;
      TextView aiTipTv = ViewBindings.findChildViewById(rootView, id);
      if (aiTipTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.edite_iv;
      ImageView editeIv = ViewBindings.findChildViewById(rootView, id);
      if (editeIv == null) {
        break missingId;
      }

      id = R.id.full_img_iv;
      ImageView fullImgIv = ViewBindings.findChildViewById(rootView, id);
      if (fullImgIv == null) {
        break missingId;
      }

      id = R.id.image_cv;
      CardView imageCv = ViewBindings.findChildViewById(rootView, id);
      if (imageCv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RandomLoadingDotsView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // No lookup or null check for sv, because it is the root. id keeps R.id.loading_view here
      // until the next assignment.
      LinearLayout sv = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.trans_iv;
      ImageView transIv = ViewBindings.findChildViewById(rootView, id);
      if (transIv == null) {
        break missingId;
      }

      // tv_duration is checked last, so a layout missing only this view still runs every other
      // lookup and the root cast before throwing.
      id = R.id.tv_duration;
      MediumBoldTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as sv.
      return new ActivityImageToIrregularTextBinding((LinearLayout) rootView, additionalNotesTv,
          aiTipTv, closeIv, editeIv, fullImgIv, imageCv, imageIv, ivMask, loadingView, sv, titleTv,
          transIv, tvDuration);
    }
    // id here always names a child that was not found. getResourceName gives its full
    // package:type/entry name, and a NullPointerException with that name is thrown in place of a
    // partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
