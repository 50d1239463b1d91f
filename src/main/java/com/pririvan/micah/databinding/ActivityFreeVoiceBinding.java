/*
 * Gives typed access to the twenty child views of the activity_free_voice layout, whose root is a
 * ConstraintLayout. inflate inflates the layout without attaching it, adds it to the parent only
 * on request, and hands the root to bind. bind looks up each child by ID in the same order the
 * fields are declared and stops at the first one that is absent. Otherwise it builds the immutable
 * instance through the private constructor, and getRoot returns the root stored at that point.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.CustomSelectionEditText;
import com.pririvan.micah.view.WaveLine.WaveLineView;

public final class ActivityFreeVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The accuracy, fluency and overall groups each bind the same set: a ConstraintLayout, a title
   * TextView, a score TextView and an ImageView, one shared prefix per group, with overallLl as an
   * extra for overall.
   */
  @NonNull
  public final ConstraintLayout accuracyScoreCl;

  @NonNull
  public final TextView accuracyScoreTitleTv;

  @NonNull
  public final TextView accuracyScoreTv;

  @NonNull
  public final ImageView accuracyScoreView;

  /**
   * Typed as the app's WaveLineView, so its own methods are callable without a cast.
   */
  @NonNull
  public final WaveLineView audioRecordView;

  @NonNull
  public final CustomSelectionEditText et;

  @NonNull
  public final ConstraintLayout fluencyScoreCl;

  @NonNull
  public final TextView fluencyScoreTitleTv;

  @NonNull
  public final TextView fluencyScoreTv;

  @NonNull
  public final ImageView fluencyScoreView;

  @NonNull
  public final ImageView imgRight;

  /**
   * Bound as a ConstraintLayout although its name ends in Ll; the type follows what bind assigns,
   * not the name.
   */
  @NonNull
  public final ConstraintLayout overallLl;

  @NonNull
  public final ConstraintLayout overallScoreCl;

  @NonNull
  public final TextView overallScoreTitleTv;

  @NonNull
  public final TextView overallScoreTv;

  @NonNull
  public final ImageView overallScoreView;

  @NonNull
  public final TextView recordDescTv;

  @NonNull
  public final ImageView recordIv;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final Button tryAgainBtn;

  /**
   * Private, so bind is the only caller and every instance has all twenty fields non-null.
   */
  private ActivityFreeVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accuracyScoreCl, @NonNull TextView accuracyScoreTitleTv,
      @NonNull TextView accuracyScoreTv, @NonNull ImageView accuracyScoreView,
      @NonNull WaveLineView audioRecordView, @NonNull CustomSelectionEditText et,
      @NonNull ConstraintLayout fluencyScoreCl, @NonNull TextView fluencyScoreTitleTv,
      @NonNull TextView fluencyScoreTv, @NonNull ImageView fluencyScoreView,
      @NonNull ImageView imgRight, @NonNull ConstraintLayout overallLl,
      @NonNull ConstraintLayout overallScoreCl, @NonNull TextView overallScoreTitleTv,
      @NonNull TextView overallScoreTv, @NonNull ImageView overallScoreView,
      @NonNull TextView recordDescTv, @NonNull ImageView recordIv, @NonNull RelativeLayout rv,
      @NonNull Button tryAgainBtn) {
    this.rootView = rootView;
    this.accuracyScoreCl = accuracyScoreCl;
    this.accuracyScoreTitleTv = accuracyScoreTitleTv;
    this.accuracyScoreTv = accuracyScoreTv;
    this.accuracyScoreView = accuracyScoreView;
    this.audioRecordView = audioRecordView;
    this.et = et;
    this.fluencyScoreCl = fluencyScoreCl;
    this.fluencyScoreTitleTv = fluencyScoreTitleTv;
    this.fluencyScoreTv = fluencyScoreTv;
    this.fluencyScoreView = fluencyScoreView;
    this.imgRight = imgRight;
    this.overallLl = overallLl;
    this.overallScoreCl = overallScoreCl;
    this.overallScoreTitleTv = overallScoreTitleTv;
    this.overallScoreTv = overallScoreTv;
    this.overallScoreView = overallScoreView;
    this.recordDescTv = recordDescTv;
    this.recordIv = recordIv;
    this.rv = rv;
    this.tryAgainBtn = tryAgainBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root is neither attached nor
    // given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, since with true LayoutInflater returns the
    // parent rather than the inflated root, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.activity_free_voice, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeVoiceBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    // Success returns from inside this block, so the statements after it run only after a break,
    // with id set to the first ID that was not found.
    missingId: {
      id = R.id.accuracy_score_cl;
      // Assigning the result casts it to the field type, so a view with the right ID but another
      // class throws ClassCastException here rather than taking the missing-view path.
      ConstraintLayout accuracyScoreCl = ViewBindings.findChildViewById(rootView, id);
      if (accuracyScoreCl == null) {
        break missingId;
      }

      id = R.id.accuracy_score_title_tv;
      TextView accuracyScoreTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (accuracyScoreTitleTv == null) {
        break missingId;
      }

      id = R.id.accuracy_score_tv;
      TextView accuracyScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (accuracyScoreTv == null) {
        break missingId;
      }

      id = R.id.accuracy_score_view;
      ImageView accuracyScoreView = ViewBindings.findChildViewById(rootView, id);
      if (accuracyScoreView == null) {
        break missingId;
      }

      id = R.id.audioRecordView;
      WaveLineView audioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordView == null) {
        break missingId;
      }

      id = R.id.et;
      CustomSelectionEditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.fluency_score_cl;
      ConstraintLayout fluencyScoreCl = ViewBindings.findChildViewById(rootView, id);
      if (fluencyScoreCl == null) {
        break missingId;
      }

      id = R.id.fluency_score_title_tv;
      TextView fluencyScoreTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (fluencyScoreTitleTv == null) {
        break missingId;
      }

      id = R.id.fluency_score_tv;
      TextView fluencyScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (fluencyScoreTv == null) {
        break missingId;
      }

      id = R.id.fluency_score_view;
      ImageView fluencyScoreView = ViewBindings.findChildViewById(rootView, id);
      if (fluencyScoreView == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.overall_ll;
      ConstraintLayout overallLl = ViewBindings.findChildViewById(rootView, id);
      if (overallLl == null) {
        break missingId;
      }

      id = R.id.overall_score_cl;
      ConstraintLayout overallScoreCl = ViewBindings.findChildViewById(rootView, id);
      if (overallScoreCl == null) {
        break missingId;
      }

      id = R.id.overall_score_title_tv;
      TextView overallScoreTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (overallScoreTitleTv == null) {
        break missingId;
      }

      id = R.id.overall_score_tv;
      TextView overallScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (overallScoreTv == null) {
        break missingId;
      }

      id = R.id.overall_score_view;
      ImageView overallScoreView = ViewBindings.findChildViewById(rootView, id);
      if (overallScoreView == null) {
        break missingId;
      }

      id = R.id.record_desc_tv;
      TextView recordDescTv = ViewBindings.findChildViewById(rootView, id);
      if (recordDescTv == null) {
        break missingId;
      }

      id = R.id.record_iv;
      ImageView recordIv = ViewBindings.findChildViewById(rootView, id);
      if (recordIv == null) {
        break missingId;
      }

      id = R.id.rv;
      RelativeLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // This is the last of twenty checks. If only try_again_btn is missing, all nineteen earlier
      // lookups succeed first and id ends as R.id.try_again_btn.
      id = R.id.try_again_btn;
      Button tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      // The root is not looked up by ID; it must itself be a ConstraintLayout for this cast to
      // succeed.
      return new ActivityFreeVoiceBinding((ConstraintLayout) rootView, accuracyScoreCl,
          accuracyScoreTitleTv, accuracyScoreTv, accuracyScoreView, audioRecordView, et,
          fluencyScoreCl, fluencyScoreTitleTv, fluencyScoreTv, fluencyScoreView, imgRight,
          overallLl, overallScoreCl, overallScoreTitleTv, overallScoreTv, overallScoreView,
          recordDescTv, recordIv, rv, tryAgainBtn);
    }
    // getResourceName gives the full name, for example "com.pririvan.micah:id/try_again_btn", so
    // the crash message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout missing any required ID fails at bind time, not later when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
