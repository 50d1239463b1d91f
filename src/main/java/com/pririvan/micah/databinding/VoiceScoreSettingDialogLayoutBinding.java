/*
 * Turns the voice_score_setting_dialog_layout into an object exposing its RelativeLayout root and
 * nineteen child views as typed final fields. The inflate methods create the tree from the layout
 * resource and pass the root to bind. bind resolves each child id in a fixed order and builds the
 * binding through the private constructor. The fields fall into numbered sets of text views: three
 * pronunciation entries, six rate entries and three speaker entries. Each set sits next to its own
 * container and title view, and there is one overall title view. A missing id stops bind with a
 * NullPointerException that names the first id not found.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

/**
 * Instances are created only by bind, which returns only after every one of the nineteen lookups
 * has produced a view, so no field is ever null.
 */
public final class VoiceScoreSettingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Together with pronunciation2Tv and pronunciation3Tv, this forms a set numbered 1 to 3, bound
   * to the ids pronunciation1_tv through pronunciation3_tv.
   */
  @NonNull
  public final TextView pronunciation1Tv;

  @NonNull
  public final TextView pronunciation2Tv;

  @NonNull
  public final TextView pronunciation3Tv;

  @NonNull
  public final LinearLayout pronunciationAssessmentLayout;

  @NonNull
  public final TextView pronunciationAssessmentTitleTv;

  /**
   * One of six rate text views, numbered 1 to 6 and bound to the ids rate1_tv through rate6_tv.
   * Code that handles them by index must map 1 to rate1Tv and 6 to rate6Tv itself, since they are
   * separate fields rather than an array.
   */
  @NonNull
  public final TextView rate1Tv;

  @NonNull
  public final TextView rate2Tv;

  @NonNull
  public final TextView rate3Tv;

  @NonNull
  public final TextView rate4Tv;

  @NonNull
  public final TextView rate5Tv;

  @NonNull
  public final TextView rate6Tv;

  @NonNull
  public final LinearLayout rateTitleLayout;

  @NonNull
  public final TextView rateTitleTv;

  /**
   * One of three speaker text views, bound to speaker1_tv, speaker2_tv and speaker3_tv, alongside
   * the container speakerLl and the title speakerTitleTv.
   */
  @NonNull
  public final TextView speaker1Tv;

  @NonNull
  public final TextView speaker2Tv;

  @NonNull
  public final TextView speaker3Tv;

  @NonNull
  public final LinearLayout speakerLl;

  @NonNull
  public final TextView speakerTitleTv;

  @NonNull
  public final TextView titleTv;

  private VoiceScoreSettingDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pronunciation1Tv, @NonNull TextView pronunciation2Tv,
      @NonNull TextView pronunciation3Tv, @NonNull LinearLayout pronunciationAssessmentLayout,
      @NonNull TextView pronunciationAssessmentTitleTv, @NonNull TextView rate1Tv,
      @NonNull TextView rate2Tv, @NonNull TextView rate3Tv, @NonNull TextView rate4Tv,
      @NonNull TextView rate5Tv, @NonNull TextView rate6Tv, @NonNull LinearLayout rateTitleLayout,
      @NonNull TextView rateTitleTv, @NonNull TextView speaker1Tv, @NonNull TextView speaker2Tv,
      @NonNull TextView speaker3Tv, @NonNull LinearLayout speakerLl,
      @NonNull TextView speakerTitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.pronunciation1Tv = pronunciation1Tv;
    this.pronunciation2Tv = pronunciation2Tv;
    this.pronunciation3Tv = pronunciation3Tv;
    this.pronunciationAssessmentLayout = pronunciationAssessmentLayout;
    this.pronunciationAssessmentTitleTv = pronunciationAssessmentTitleTv;
    this.rate1Tv = rate1Tv;
    this.rate2Tv = rate2Tv;
    this.rate3Tv = rate3Tv;
    this.rate4Tv = rate4Tv;
    this.rate5Tv = rate5Tv;
    this.rate6Tv = rate6Tv;
    this.rateTitleLayout = rateTitleLayout;
    this.rateTitleTv = rateTitleTv;
    this.speaker1Tv = speaker1Tv;
    this.speaker2Tv = speaker2Tv;
    this.speaker3Tv = speaker3Tv;
    this.speakerLl = speakerLl;
    this.speakerTitleTv = speakerTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent with no attach, so the returned root has no layout parameters from a parent
   * and stays detached until the caller places it.
   */
  @NonNull
  public static VoiceScoreSettingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach false lets the root take its layout parameters from
   * parent without being added. The addView call runs only when attachToParent is true, and that
   * path needs a non-null parent, or it throws a NullPointerException.
   */
  @NonNull
  public static VoiceScoreSettingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_score_setting_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceScoreSettingDialogLayoutBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so on a break it holds the id whose lookup returned null.
    // With nineteen lookups in sequence, only the first missing id is ever reported, even if
    // several are absent.
    int id;
    // The label and the String declared after the block share a name; labels and variables live in
    // separate namespaces in Java, so the two do not clash.
    missingId: {
      id = R.id.pronunciation1_tv;
      TextView pronunciation1Tv = ViewBindings.findChildViewById(rootView, id);
      if (pronunciation1Tv == null) {
        break missingId;
      }

      id = R.id.pronunciation2_tv;
      TextView pronunciation2Tv = ViewBindings.findChildViewById(rootView, id);
      if (pronunciation2Tv == null) {
        break missingId;
      }

      id = R.id.pronunciation3_tv;
      TextView pronunciation3Tv = ViewBindings.findChildViewById(rootView, id);
      if (pronunciation3Tv == null) {
        break missingId;
      }

      id = R.id.pronunciation_assessment_layout;
      LinearLayout pronunciationAssessmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (pronunciationAssessmentLayout == null) {
        break missingId;
      }

      id = R.id.pronunciation_assessment_title_tv;
      TextView pronunciationAssessmentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (pronunciationAssessmentTitleTv == null) {
        break missingId;
      }

      id = R.id.rate1_tv;
      TextView rate1Tv = ViewBindings.findChildViewById(rootView, id);
      if (rate1Tv == null) {
        break missingId;
      }

      id = R.id.rate2_tv;
      TextView rate2Tv = ViewBindings.findChildViewById(rootView, id);
      if (rate2Tv == null) {
        break missingId;
      }

      id = R.id.rate3_tv;
      TextView rate3Tv = ViewBindings.findChildViewById(rootView, id);
      if (rate3Tv == null) {
        break missingId;
      }

      id = R.id.rate4_tv;
      TextView rate4Tv = ViewBindings.findChildViewById(rootView, id);
      if (rate4Tv == null) {
        break missingId;
      }

      id = R.id.rate5_tv;
      TextView rate5Tv = ViewBindings.findChildViewById(rootView, id);
      if (rate5Tv == null) {
        break missingId;
      }

      id = R.id.rate6_tv;
      TextView rate6Tv = ViewBindings.findChildViewById(rootView, id);
      if (rate6Tv == null) {
        break missingId;
      }

      id = R.id.rate_title_layout;
      LinearLayout rateTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateTitleLayout == null) {
        break missingId;
      }

      id = R.id.rate_title_tv;
      TextView rateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rateTitleTv == null) {
        break missingId;
      }

      id = R.id.speaker1_tv;
      TextView speaker1Tv = ViewBindings.findChildViewById(rootView, id);
      if (speaker1Tv == null) {
        break missingId;
      }

      id = R.id.speaker2_tv;
      TextView speaker2Tv = ViewBindings.findChildViewById(rootView, id);
      if (speaker2Tv == null) {
        break missingId;
      }

      id = R.id.speaker3_tv;
      TextView speaker3Tv = ViewBindings.findChildViewById(rootView, id);
      if (speaker3Tv == null) {
        break missingId;
      }

      id = R.id.speaker_ll;
      LinearLayout speakerLl = ViewBindings.findChildViewById(rootView, id);
      if (speakerLl == null) {
        break missingId;
      }

      id = R.id.speaker_title_tv;
      TextView speakerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (speakerTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast requires the layout's root to be
      // a RelativeLayout; a different root type throws ClassCastException here, not the
      // missing-view exception.
      return new VoiceScoreSettingDialogLayoutBinding((RelativeLayout) rootView, pronunciation1Tv,
          pronunciation2Tv, pronunciation3Tv, pronunciationAssessmentLayout,
          pronunciationAssessmentTitleTv, rate1Tv, rate2Tv, rate3Tv, rate4Tv, rate5Tv, rate6Tv,
          rateTitleLayout, rateTitleTv, speaker1Tv, speaker2Tv, speaker3Tv, speakerLl,
          speakerTitleTv, titleTv);
    }
    // For example, if rate1_tv through rate3_tv resolve but rate4_tv does not, id equals
    // R.id.rate4_tv. The message then ends with a resource name of the form package:id/rate4_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
