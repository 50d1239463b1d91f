/*
 * Gives typed access to the activity_setting layout, a ScrollView root holding sixteen views.
 * These are nine HorizontalView rows, three TextViews, a Button, a LinearLayout, an ImageView and
 * a NumberProgressBar. inflate builds the tree and passes its root to bind. bind looks the views
 * up one by one in alphabetical order of their ids, and stops at the first one that is missing.
 * Only when all sixteen are found does it call the private constructor, so every field of a
 * returned binding refers to a live view in that tree.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.HorizontalView;
import com.pririvan.micah.view.down_progress.NumberProgressBar;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ScrollView, which is the type bind casts the inflated root to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HorizontalView ageHv;

  @NonNull
  public final TextView cancelAccountTv;

  @NonNull
  public final HorizontalView complaintsAndFeedbackHv;

  @NonNull
  public final HorizontalView conventionHv;

  @NonNull
  public final HorizontalView dictionaryRoteHv;

  @NonNull
  public final LinearLayout downLl;

  @NonNull
  public final NumberProgressBar downProgress;

  @NonNull
  public final ImageView downStateIv;

  @NonNull
  public final TextView downStateTv;

  @NonNull
  public final HorizontalView gradeHv;

  @NonNull
  public final HorizontalView languageHv;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final HorizontalView pronunciationAssessmentModeHv;

  @NonNull
  public final HorizontalView speakerHv;

  @NonNull
  public final HorizontalView speakerRoteHv;

  @NonNull
  public final TextView titleTv;

  /**
   * Takes the sixteen views in the same alphabetical order that bind looks them up. A new view
   * therefore has to be added to the fields, this constructor and bind together, or the call in
   * bind no longer matches.
   */
  private ActivitySettingBinding(@NonNull ScrollView rootView, @NonNull HorizontalView ageHv,
      @NonNull TextView cancelAccountTv, @NonNull HorizontalView complaintsAndFeedbackHv,
      @NonNull HorizontalView conventionHv, @NonNull HorizontalView dictionaryRoteHv,
      @NonNull LinearLayout downLl, @NonNull NumberProgressBar downProgress,
      @NonNull ImageView downStateIv, @NonNull TextView downStateTv, @NonNull HorizontalView gradeHv,
      @NonNull HorizontalView languageHv, @NonNull Button logoutBtn,
      @NonNull HorizontalView pronunciationAssessmentModeHv, @NonNull HorizontalView speakerHv,
      @NonNull HorizontalView speakerRoteHv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.ageHv = ageHv;
    this.cancelAccountTv = cancelAccountTv;
    this.complaintsAndFeedbackHv = complaintsAndFeedbackHv;
    this.conventionHv = conventionHv;
    this.dictionaryRoteHv = dictionaryRoteHv;
    this.downLl = downLl;
    this.downProgress = downProgress;
    this.downStateIv = downStateIv;
    this.downStateTv = downStateTv;
    this.gradeHv = gradeHv;
    this.languageHv = languageHv;
    this.logoutBtn = logoutBtn;
    this.pronunciationAssessmentModeHv = pronunciationAssessmentModeHv;
    this.speakerHv = speakerHv;
    this.speakerRoteHv = speakerRoteHv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the ScrollView root keeps no parent LayoutParams and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting LayoutParams while attachToRoot stays false.
    // Attaching is left to the addView call, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.age_hv;
      // The lookup reaches views at any depth below rootView, so nesting inside down_ll or other
      // groups does not matter. The HorizontalView type is checked on assignment, and a mismatch
      // throws ClassCastException.
      HorizontalView ageHv = ViewBindings.findChildViewById(rootView, id);
      if (ageHv == null) {
        break missingId;
      }

      id = R.id.cancel_account_tv;
      TextView cancelAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountTv == null) {
        break missingId;
      }

      id = R.id.complaints_and_feedback_hv;
      HorizontalView complaintsAndFeedbackHv = ViewBindings.findChildViewById(rootView, id);
      if (complaintsAndFeedbackHv == null) {
        break missingId;
      }

      id = R.id.convention_hv;
      HorizontalView conventionHv = ViewBindings.findChildViewById(rootView, id);
      if (conventionHv == null) {
        break missingId;
      }

      id = R.id.dictionary_rote_hv;
      HorizontalView dictionaryRoteHv = ViewBindings.findChildViewById(rootView, id);
      if (dictionaryRoteHv == null) {
        break missingId;
      }

      // down_ll is bound as a LinearLayout, and down_progress, down_state_iv and down_state_tv are
      // resolved by separate lookups whether or not they sit inside it.
      id = R.id.down_ll;
      LinearLayout downLl = ViewBindings.findChildViewById(rootView, id);
      if (downLl == null) {
        break missingId;
      }

      id = R.id.down_progress;
      NumberProgressBar downProgress = ViewBindings.findChildViewById(rootView, id);
      if (downProgress == null) {
        break missingId;
      }

      id = R.id.down_state_iv;
      ImageView downStateIv = ViewBindings.findChildViewById(rootView, id);
      if (downStateIv == null) {
        break missingId;
      }

      id = R.id.down_state_tv;
      TextView downStateTv = ViewBindings.findChildViewById(rootView, id);
      if (downStateTv == null) {
        break missingId;
      }

      id = R.id.grade_hv;
      HorizontalView gradeHv = ViewBindings.findChildViewById(rootView, id);
      if (gradeHv == null) {
        break missingId;
      }

      id = R.id.language_hv;
      HorizontalView languageHv = ViewBindings.findChildViewById(rootView, id);
      if (languageHv == null) {
        break missingId;
      }

      id = R.id.logout_btn;
      Button logoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.pronunciation_assessment_mode_hv;
      HorizontalView pronunciationAssessmentModeHv = ViewBindings.findChildViewById(rootView, id);
      if (pronunciationAssessmentModeHv == null) {
        break missingId;
      }

      id = R.id.speaker_hv;
      HorizontalView speakerHv = ViewBindings.findChildViewById(rootView, id);
      if (speakerHv == null) {
        break missingId;
      }

      id = R.id.speaker_rote_hv;
      HorizontalView speakerRoteHv = ViewBindings.findChildViewById(rootView, id);
      if (speakerRoteHv == null) {
        break missingId;
      }

      // Last of the sixteen checks. A layout missing only title_tv passes fifteen lookups and
      // fails here, and none of the views already found is kept.
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only with all sixteen views found; the cast throws ClassCastException if the
      // layout root is not a ScrollView.
      return new ActivitySettingBinding((ScrollView) rootView, ageHv, cancelAccountTv,
          complaintsAndFeedbackHv, conventionHv, dictionaryRoteHv, downLl, downProgress, downStateIv,
          downStateTv, gradeHv, languageHv, logoutBtn, pronunciationAssessmentModeHv, speakerHv,
          speakerRoteHv, titleTv);
    }
    // The resource name, such as "com.pririvan.micah:id/logout_btn", identifies which of the
    // sixteen views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
