/*
 * Binds the activity_image_called_detail layout, a ConstraintLayout screen that combines custom
 * views with plain text and image views and two RelativeLayout buttons. The custom views include
 * CheckView, CountdownLayout, CalledImageView, ArrowPointerView, RandomLoadingDotsView and
 * RecordWaveButton. The inflate overloads create the tree and pass it to bind, which looks up
 * fourteen children one after another and hands them, with the root, to the private constructor. A
 * missing child stops the sequence at once and is reported by resource name, so a binding exists
 * only when every field is filled.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.ArrowPointerView;
import com.pririvan.micah.view.AutoResizeTextView;
import com.pririvan.micah.view.CalledImageView;
import com.pririvan.micah.view.CheckView;
import com.pririvan.micah.view.CountdownLayout;
import com.pririvan.micah.view.RandomLoadingDotsView;
import com.pririvan.micah.view.circleRecordView.RecordWaveButton;

public final class ActivityImageCalledDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckView checkView;

  @NonNull
  public final CountdownLayout countdownView;

  @NonNull
  public final ImageView idiomIv;

  @NonNull
  public final ConstraintLayout imageContent;

  @NonNull
  public final RelativeLayout lastBtn;

  @NonNull
  public final RandomLoadingDotsView loadingView;

  @NonNull
  public final RelativeLayout nextBtn;

  @NonNull
  public final ConstraintLayout randomLl;

  @NonNull
  public final RecordWaveButton recordButton;

  @NonNull
  public final TextView sourceTv;

  /**
   * Same object as rootView. bind assigns it from the root instead of a lookup, so it can never
   * cause a missing-ID failure.
   */
  @NonNull
  public final ConstraintLayout sv;

  @NonNull
  public final AutoResizeTextView tipTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final CalledImageView wordImageIv;

  @NonNull
  public final ArrowPointerView wordPointImageIv;

  @NonNull
  public static ActivityImageCalledDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCalledDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added below, so bind always receives the
    // ConstraintLayout root, even when attaching to a parent.
    View root = inflater.inflate(R.layout.activity_image_called_detail, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ActivityImageCalledDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckView checkView, @NonNull CountdownLayout countdownView,
      @NonNull ImageView idiomIv, @NonNull ConstraintLayout imageContent,
      @NonNull RelativeLayout lastBtn, @NonNull RandomLoadingDotsView loadingView,
      @NonNull RelativeLayout nextBtn, @NonNull ConstraintLayout randomLl,
      @NonNull RecordWaveButton recordButton, @NonNull TextView sourceTv,
      @NonNull ConstraintLayout sv, @NonNull AutoResizeTextView tipTv, @NonNull TextView titleTv,
      @NonNull CalledImageView wordImageIv, @NonNull ArrowPointerView wordPointImageIv) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.countdownView = countdownView;
    this.idiomIv = idiomIv;
    this.imageContent = imageContent;
    this.lastBtn = lastBtn;
    this.loadingView = loadingView;
    this.nextBtn = nextBtn;
    this.randomLl = randomLl;
    this.recordButton = recordButton;
    this.sourceTv = sourceTv;
    this.sv = sv;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
    this.wordImageIv = wordImageIv;
    this.wordPointImageIv = wordPointImageIv;
  }

  @NonNull
  public static ActivityImageCalledDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the declared field order and the first null wins. If both tip_tv and title_tv
    // are absent, tip_tv is checked first and is the one reported, and title_tv is never searched.
    missingId: {
      id = R.id.check_view;
      CheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.countdownView;
      CountdownLayout countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.idiom_iv;
      ImageView idiomIv = ViewBindings.findChildViewById(rootView, id);
      if (idiomIv == null) {
        break missingId;
      }

      id = R.id.image_content;
      ConstraintLayout imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.last_btn;
      RelativeLayout lastBtn = ViewBindings.findChildViewById(rootView, id);
      if (lastBtn == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RandomLoadingDotsView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.next_btn;
      RelativeLayout nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.random_ll;
      ConstraintLayout randomLl = ViewBindings.findChildViewById(rootView, id);
      if (randomLl == null) {
        break missingId;
      }

      id = R.id.recordButton;
      RecordWaveButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.source_tv;
      TextView sourceTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceTv == null) {
        break missingId;
      }

      // Taken from the root without a search, so no id is assigned here. id keeps R.id.source_tv
      // until the tip_tv step overwrites it, and nothing can break between those two steps.
      ConstraintLayout sv = (ConstraintLayout) rootView;

      id = R.id.tip_tv;
      AutoResizeTextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.word_image_iv;
      CalledImageView wordImageIv = ViewBindings.findChildViewById(rootView, id);
      if (wordImageIv == null) {
        break missingId;
      }

      id = R.id.word_point_image_iv;
      ArrowPointerView wordPointImageIv = ViewBindings.findChildViewById(rootView, id);
      if (wordPointImageIv == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order. Several share
      // a type, such as lastBtn and nextBtn, or sourceTv and titleTv, so swapping two of them
      // would still compile but bind the wrong views.
      return new ActivityImageCalledDetailBinding((ConstraintLayout) rootView, checkView,
          countdownView, idiomIv, imageContent, lastBtn, loadingView, nextBtn, randomLl,
          recordButton, sourceTv, sv, tipTv, titleTv, wordImageIv, wordPointImageIv);
    }
    // Reached only through a break. id then names the failed lookup, and getResourceName turns it
    // into the full resource name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
