/*
 * Inflates or wraps the video description result layout and exposes its required child views,
 * including a RandomLoadingDotsView and a MediumBoldTextView. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order. bind throws naming the first absent id, or
 * builds the binding through the private constructor. The root LinearLayout is reachable both
 * through getRoot and through the public sv field.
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

public final class ActivityVideoDescResultTextBinding implements ViewBinding {
  /**
   * Same object as sv, since bind passes the root it received for both.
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
   * Not found by id: bind assigns the root itself here, so sv and getRoot() return the same
   * LinearLayout.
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
   * Private; bind is the only caller, and it calls this only after confirming each view exists.
   */
  private ActivityVideoDescResultTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalNotesTv, @NonNull TextView aiTipTv, @NonNull ImageView closeIv,
      @NonNull ImageView fullImgIv, @NonNull CardView imageCv, @NonNull ImageView imageIv,
      @NonNull ImageView ivMask, @NonNull RandomLoadingDotsView loadingView,
      @NonNull LinearLayout sv, @NonNull TextView titleTv, @NonNull ImageView transIv,
      @NonNull MediumBoldTextView tvDuration) {
    this.rootView = rootView;
    this.additionalNotesTv = additionalNotesTv;
    this.aiTipTv = aiTipTv;
    this.closeIv = closeIv;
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
  public static ActivityVideoDescResultTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDescResultTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned View is the layout root. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_desc_result_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDescResultTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id lives outside this labeled block, so after a break it still names the lookup that failed.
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
      // The generic lookup is cast to the declared type at this assignment, so a view with this id
      // of another class would throw ClassCastException here.
      RandomLoadingDotsView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // A cast, not a lookup. A root that is not a LinearLayout throws ClassCastException here,
      // after eight children have been found and before title_tv is checked.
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

      id = R.id.tv_duration;
      MediumBoldTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // All lookups succeeded, and the root is cast again for rootView, the same object as sv.
      return new ActivityVideoDescResultTextBinding((LinearLayout) rootView, additionalNotesTv,
          aiTipTv, closeIv, fullImgIv, imageCv, imageIv, ivMask, loadingView, sv, titleTv, transIv,
          tvDuration);
    }
    // For example, a layout lacking only tv_duration passes the ten earlier lookups and reports
    // tv_duration here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
