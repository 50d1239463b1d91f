/*
 * Holds typed references to the views of the activity_video_score layout, so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate methods
 * or passes an already inflated root to bind. Both paths end in bind, which looks up every
 * required child by id in a fixed order and hands the results to the private constructor, which
 * only stores them. getRoot returns the ConstraintLayout root, and activityPlay points at that
 * same object. A missing child stops binding with a NullPointerException naming the first id that
 * was not found, and no instance is created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.ui.business.video.VideoControlView;
import com.pririvan.micah.view.circleRecordView.RecordWaveButton;
import com.pririvan.micah.view.tooltipopwordtv.wordTextView.StkouyuSelectableWordTextView;

/**
 * An instance keeps nothing but view references. Binding the same root twice yields two objects
 * that point at the same views.
 */
public final class ActivityVideoScoreBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed only through getRoot; bind fills it by
   * casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Child fields from here down are stored exactly as bind found them. None can be null, because
   * bind breaks out before construction when any lookup returns null.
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
   * Not a separate child: bind assigns the root cast to ConstraintLayout, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout activityPlay;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView explainWholeSentenceImg;

  @NonNull
  public final ImageView explainWholeSentenceLine;

  @NonNull
  public final StkouyuSelectableWordTextView explainWholeSentenceSelectTv;

  @NonNull
  public final TextView explainWholeSentenceTv;

  @NonNull
  public final ImageView fastForwardIv;

  @NonNull
  public final ImageView fastRewindIv;

  @NonNull
  public final ConstraintLayout fluencyScoreCl;

  @NonNull
  public final TextView fluencyScoreTitleTv;

  @NonNull
  public final TextView fluencyScoreTv;

  @NonNull
  public final ImageView fluencyScoreView;

  @NonNull
  public final ConstraintLayout integrityScoreCl;

  @NonNull
  public final TextView integrityScoreTitleTv;

  @NonNull
  public final TextView integrityScoreTv;

  @NonNull
  public final ImageView integrityScoreView;

  /**
   * Declared as plain View, so the lookup for R.id.line accepts a view of any class at that id and
   * only checks that it exists.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView myRecordIv;

  @NonNull
  public final ConstraintLayout overallScoreCl;

  @NonNull
  public final TextView overallScoreTitleTv;

  @NonNull
  public final TextView overallScoreTv;

  @NonNull
  public final ImageView overallScoreView;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final RecordWaveButton recordButton;

  /**
   * Also a plain View, so only the presence of red_score_bg_view is checked, not its class; the
   * same holds for redScoreBlackView.
   */
  @NonNull
  public final View redScoreBgView;

  @NonNull
  public final TextView redScoreBlackTv;

  @NonNull
  public final View redScoreBlackView;

  @NonNull
  public final TextView redScoreGreenTv;

  @NonNull
  public final LinearLayout scoreResultLl;

  @NonNull
  public final TextView textTv;

  @NonNull
  public final VideoControlView videoPlayer;

  /**
   * Private, so bind is the only way to create an instance here, and its null checks always run
   * before any field is set.
   */
  private ActivityVideoScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout accuracyScoreCl, @NonNull TextView accuracyScoreTitleTv,
      @NonNull TextView accuracyScoreTv, @NonNull ImageView accuracyScoreView,
      @NonNull ConstraintLayout activityPlay, @NonNull ConstraintLayout bottomLayout,
      @NonNull ImageView explainWholeSentenceImg, @NonNull ImageView explainWholeSentenceLine,
      @NonNull StkouyuSelectableWordTextView explainWholeSentenceSelectTv,
      @NonNull TextView explainWholeSentenceTv, @NonNull ImageView fastForwardIv,
      @NonNull ImageView fastRewindIv, @NonNull ConstraintLayout fluencyScoreCl,
      @NonNull TextView fluencyScoreTitleTv, @NonNull TextView fluencyScoreTv,
      @NonNull ImageView fluencyScoreView, @NonNull ConstraintLayout integrityScoreCl,
      @NonNull TextView integrityScoreTitleTv, @NonNull TextView integrityScoreTv,
      @NonNull ImageView integrityScoreView, @NonNull View line, @NonNull ImageView myRecordIv,
      @NonNull ConstraintLayout overallScoreCl, @NonNull TextView overallScoreTitleTv,
      @NonNull TextView overallScoreTv, @NonNull ImageView overallScoreView,
      @NonNull ImageView playIv, @NonNull RecordWaveButton recordButton,
      @NonNull View redScoreBgView, @NonNull TextView redScoreBlackTv,
      @NonNull View redScoreBlackView, @NonNull TextView redScoreGreenTv,
      @NonNull LinearLayout scoreResultLl, @NonNull TextView textTv,
      @NonNull VideoControlView videoPlayer) {
    this.rootView = rootView;
    this.accuracyScoreCl = accuracyScoreCl;
    this.accuracyScoreTitleTv = accuracyScoreTitleTv;
    this.accuracyScoreTv = accuracyScoreTv;
    this.accuracyScoreView = accuracyScoreView;
    this.activityPlay = activityPlay;
    this.bottomLayout = bottomLayout;
    this.explainWholeSentenceImg = explainWholeSentenceImg;
    this.explainWholeSentenceLine = explainWholeSentenceLine;
    this.explainWholeSentenceSelectTv = explainWholeSentenceSelectTv;
    this.explainWholeSentenceTv = explainWholeSentenceTv;
    this.fastForwardIv = fastForwardIv;
    this.fastRewindIv = fastRewindIv;
    this.fluencyScoreCl = fluencyScoreCl;
    this.fluencyScoreTitleTv = fluencyScoreTitleTv;
    this.fluencyScoreTv = fluencyScoreTv;
    this.fluencyScoreView = fluencyScoreView;
    this.integrityScoreCl = integrityScoreCl;
    this.integrityScoreTitleTv = integrityScoreTitleTv;
    this.integrityScoreTv = integrityScoreTv;
    this.integrityScoreView = integrityScoreView;
    this.line = line;
    this.myRecordIv = myRecordIv;
    this.overallScoreCl = overallScoreCl;
    this.overallScoreTitleTv = overallScoreTitleTv;
    this.overallScoreTv = overallScoreTv;
    this.overallScoreView = overallScoreView;
    this.playIv = playIv;
    this.recordButton = recordButton;
    this.redScoreBgView = redScoreBgView;
    this.redScoreBlackTv = redScoreBlackTv;
    this.redScoreBlackView = redScoreBlackView;
    this.redScoreGreenTv = redScoreGreenTv;
    this.scoreResultLl = scoreResultLl;
    this.textTv = textTv;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Narrows ViewBinding.getRoot to ConstraintLayout; the value is the view that was passed to
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent supplies layout params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout's own root rather than
    // parent; parent only lends layout params. Attaching is done separately below so that bind
    // still receives the layout root.
    View root = inflater.inflate(R.layout.activity_video_score, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoScoreBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Any failed lookup breaks out of this block. That skips all later lookups and the
    // constructor, and control falls through to the throw below.
    missingId: {
      id = R.id.accuracy_score_cl;
      // findChildViewById is generic and the cast happens at this assignment. A view with this id
      // but the wrong class therefore throws ClassCastException instead of the missing-view error.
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

      // The root is not looked up by id; it is cast here, which throws ClassCastException if the
      // bound view is not a ConstraintLayout. This cast only runs after the four lookups above
      // succeed.
      ConstraintLayout activityPlay = (ConstraintLayout) rootView;

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.explain_whole_sentence_img;
      ImageView explainWholeSentenceImg = ViewBindings.findChildViewById(rootView, id);
      if (explainWholeSentenceImg == null) {
        break missingId;
      }

      id = R.id.explain_whole_sentence_line;
      ImageView explainWholeSentenceLine = ViewBindings.findChildViewById(rootView, id);
      if (explainWholeSentenceLine == null) {
        break missingId;
      }

      id = R.id.explain_whole_sentence_select_tv;
      // The lookup only checks presence and class; nothing about the word view's content or state
      // is set here.
      StkouyuSelectableWordTextView explainWholeSentenceSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (explainWholeSentenceSelectTv == null) {
        break missingId;
      }

      id = R.id.explain_whole_sentence_tv;
      TextView explainWholeSentenceTv = ViewBindings.findChildViewById(rootView, id);
      if (explainWholeSentenceTv == null) {
        break missingId;
      }

      id = R.id.fast_forward_iv;
      ImageView fastForwardIv = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardIv == null) {
        break missingId;
      }

      id = R.id.fast_rewind_iv;
      ImageView fastRewindIv = ViewBindings.findChildViewById(rootView, id);
      if (fastRewindIv == null) {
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

      id = R.id.integrity_score_cl;
      ConstraintLayout integrityScoreCl = ViewBindings.findChildViewById(rootView, id);
      if (integrityScoreCl == null) {
        break missingId;
      }

      id = R.id.integrity_score_title_tv;
      TextView integrityScoreTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (integrityScoreTitleTv == null) {
        break missingId;
      }

      id = R.id.integrity_score_tv;
      TextView integrityScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (integrityScoreTv == null) {
        break missingId;
      }

      id = R.id.integrity_score_view;
      ImageView integrityScoreView = ViewBindings.findChildViewById(rootView, id);
      if (integrityScoreView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.my_record_iv;
      ImageView myRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (myRecordIv == null) {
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

      id = R.id.play_iv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.recordButton;
      RecordWaveButton recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.red_score_bg_view;
      View redScoreBgView = ViewBindings.findChildViewById(rootView, id);
      if (redScoreBgView == null) {
        break missingId;
      }

      id = R.id.red_score_black_tv;
      TextView redScoreBlackTv = ViewBindings.findChildViewById(rootView, id);
      if (redScoreBlackTv == null) {
        break missingId;
      }

      id = R.id.red_score_black_view;
      View redScoreBlackView = ViewBindings.findChildViewById(rootView, id);
      if (redScoreBlackView == null) {
        break missingId;
      }

      id = R.id.red_score_green_tv;
      TextView redScoreGreenTv = ViewBindings.findChildViewById(rootView, id);
      if (redScoreGreenTv == null) {
        break missingId;
      }

      id = R.id.score_result_ll;
      LinearLayout scoreResultLl = ViewBindings.findChildViewById(rootView, id);
      if (scoreResultLl == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required child was found.
      id = R.id.video_player;
      VideoControlView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as activityPlay, so both fields hold the
      // same view. Argument order must match the constructor's parameter list, because many
      // neighbouring parameters share a type and a swap would still compile.
      return new ActivityVideoScoreBinding((ConstraintLayout) rootView, accuracyScoreCl,
          accuracyScoreTitleTv, accuracyScoreTv, accuracyScoreView, activityPlay, bottomLayout,
          explainWholeSentenceImg, explainWholeSentenceLine, explainWholeSentenceSelectTv,
          explainWholeSentenceTv, fastForwardIv, fastRewindIv, fluencyScoreCl, fluencyScoreTitleTv,
          fluencyScoreTv, fluencyScoreView, integrityScoreCl, integrityScoreTitleTv,
          integrityScoreTv, integrityScoreView, line, myRecordIv, overallScoreCl,
          overallScoreTitleTv, overallScoreTv, overallScoreView, playIv, recordButton,
          redScoreBgView, redScoreBlackTv, redScoreBlackView, redScoreGreenTv, scoreResultLl,
          textTv, videoPlayer);
    }
    // Reached only through a break, so id names the first missing view in lookup order. If
    // fluency_score_tv and text_tv were both absent, only fluency_score_tv is reported, because
    // the break at the first one ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name, in the form
    // package:id/entry, for example ending in id/fluency_score_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
