/*
 * Holds typed references to the views of the activity_study_result layout, so callers can reach
 * them without their own findViewById calls. Callers get an instance through inflate, which builds
 * the layout and hands its root to bind, or by calling bind directly on a root that is already
 * inflated. bind looks up each required child by resource ID in a fixed order and only calls the
 * private constructor once every lookup has succeeded; the constructor stores the views in final
 * fields. The first absent view stops the lookup and becomes a NullPointerException naming that
 * ID, so a binding never holds a null view.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.CircleProgressBar;
import com.pririvan.micah.view.RoundCornerProgressBar;

public final class ActivityStudyResultBinding implements ViewBinding {
  /**
   * The top view of the layout, the same object bind received; bind casts it to ScrollView, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CircleProgressBar accuracyProgress;

  @NonNull
  public final TextView accuracyTitleTv;

  @NonNull
  public final Button againBtn;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Six result groups (could be better, error, great job, keep trying, perfect, well done) each
   * have a ConstraintLayout container, a RoundCornerProgressBar and a title TextView, and bind
   * looks up each of the three by its own ID.
   */
  @NonNull
  public final ConstraintLayout couldBeBetterLl;

  @NonNull
  public final RoundCornerProgressBar couldBeBetterPr;

  @NonNull
  public final TextView couldBeBetterTitle;

  /**
   * Typed as LinearLayout rather than Button, so callers only get the View and LinearLayout API
   * for it, such as setOnClickListener.
   */
  @NonNull
  public final LinearLayout detailsBtn;

  @NonNull
  public final ConstraintLayout errorLl;

  @NonNull
  public final RoundCornerProgressBar errorPr;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ConstraintLayout greatJobLl;

  @NonNull
  public final RoundCornerProgressBar greatJobPr;

  @NonNull
  public final TextView greatJobTitle;

  @NonNull
  public final ConstraintLayout keepTryingLl;

  @NonNull
  public final RoundCornerProgressBar keepTryingPr;

  @NonNull
  public final TextView keepTryingTitle;

  /**
   * Plain View references with no widget type; bind only checks that a view with each ID exists.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final Button nextPlanBtn;

  @NonNull
  public final ConstraintLayout perfectLl;

  @NonNull
  public final RoundCornerProgressBar perfectProgressPr;

  @NonNull
  public final TextView perfectTitle;

  @NonNull
  public final LinearLayout sentenceContentLl;

  @NonNull
  public final TextView sentenceTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tryCountTv;

  @NonNull
  public final ConstraintLayout wellDoneLl;

  @NonNull
  public final RoundCornerProgressBar wellDonePr;

  @NonNull
  public final TextView wellDoneTitle;

  @NonNull
  public final TextView wordCorrectRateTv;

  @NonNull
  public final LinearLayout wordCountLl;

  @NonNull
  public final TextView wordRateTitleTv;

  @NonNull
  public final TextView wordsCountTv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself checks nothing and just keeps the references it is given.
   */
  private ActivityStudyResultBinding(@NonNull ScrollView rootView,
      @NonNull CircleProgressBar accuracyProgress, @NonNull TextView accuracyTitleTv,
      @NonNull Button againBtn, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout couldBeBetterLl, @NonNull RoundCornerProgressBar couldBeBetterPr,
      @NonNull TextView couldBeBetterTitle, @NonNull LinearLayout detailsBtn,
      @NonNull ConstraintLayout errorLl, @NonNull RoundCornerProgressBar errorPr,
      @NonNull TextView errorTitle, @NonNull ConstraintLayout greatJobLl,
      @NonNull RoundCornerProgressBar greatJobPr, @NonNull TextView greatJobTitle,
      @NonNull ConstraintLayout keepTryingLl, @NonNull RoundCornerProgressBar keepTryingPr,
      @NonNull TextView keepTryingTitle, @NonNull View line1, @NonNull View line2,
      @NonNull Button nextPlanBtn, @NonNull ConstraintLayout perfectLl,
      @NonNull RoundCornerProgressBar perfectProgressPr, @NonNull TextView perfectTitle,
      @NonNull LinearLayout sentenceContentLl, @NonNull TextView sentenceTitleTv,
      @NonNull TextView titleTv, @NonNull TextView tryCountTv,
      @NonNull ConstraintLayout wellDoneLl, @NonNull RoundCornerProgressBar wellDonePr,
      @NonNull TextView wellDoneTitle, @NonNull TextView wordCorrectRateTv,
      @NonNull LinearLayout wordCountLl, @NonNull TextView wordRateTitleTv,
      @NonNull TextView wordsCountTv) {
    this.rootView = rootView;
    this.accuracyProgress = accuracyProgress;
    this.accuracyTitleTv = accuracyTitleTv;
    this.againBtn = againBtn;
    this.contentLayout = contentLayout;
    this.couldBeBetterLl = couldBeBetterLl;
    this.couldBeBetterPr = couldBeBetterPr;
    this.couldBeBetterTitle = couldBeBetterTitle;
    this.detailsBtn = detailsBtn;
    this.errorLl = errorLl;
    this.errorPr = errorPr;
    this.errorTitle = errorTitle;
    this.greatJobLl = greatJobLl;
    this.greatJobPr = greatJobPr;
    this.greatJobTitle = greatJobTitle;
    this.keepTryingLl = keepTryingLl;
    this.keepTryingPr = keepTryingPr;
    this.keepTryingTitle = keepTryingTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.nextPlanBtn = nextPlanBtn;
    this.perfectLl = perfectLl;
    this.perfectProgressPr = perfectProgressPr;
    this.perfectTitle = perfectTitle;
    this.sentenceContentLl = sentenceContentLl;
    this.sentenceTitleTv = sentenceTitleTv;
    this.titleTv = titleTv;
    this.tryCountTv = tryCountTv;
    this.wellDoneLl = wellDoneLl;
    this.wellDonePr = wellDonePr;
    this.wellDoneTitle = wellDoneTitle;
    this.wordCorrectRateTv = wordCorrectRateTv;
    this.wordCountLl = wordCountLl;
    this.wordRateTitleTv = wordRateTitleTv;
    this.wordsCountTv = wordsCountTv;
  }

  /**
   * Returns the view passed to bind, for example to hand to setContentView; it is the inflated
   * layout root and never the parent given to inflate.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and stays
   * unattached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityStudyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true, because addView is then called
   * on it directly.
   */
  @NonNull
  public static ActivityStudyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater: with true, inflate would return the parent instead of
    // the new root, and bind would search the wrong view. A non-null parent still supplies the
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_study_result, parent, false);
    // Attaching here, after inflation, has the same end result as letting the inflater attach,
    // while root still refers to the top view of the layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first missing view in the order below, so when several views are absent only
   * the earliest one is reported.
   */
  @NonNull
  public static ActivityStudyResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path as soon as a required view is missing.
    int id;
    // id is declared outside the labelled block and reassigned before each lookup, so after a
    // break it still holds the ID that failed; for example, if error_ll is absent, the first eight
    // lookups succeed and id ends as R.id.error_ll.
    missingId: {
      id = R.id.accuracy_progress;
      // findChildViewById returns null when no view below rootView has this ID, which is the
      // signal the check relies on. Its result is cast to the declared type, so a view with this
      // ID but another class throws ClassCastException instead of reaching the null check.
      CircleProgressBar accuracyProgress = ViewBindings.findChildViewById(rootView, id);
      if (accuracyProgress == null) {
        break missingId;
      }

      id = R.id.accuracy_title_tv;
      TextView accuracyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (accuracyTitleTv == null) {
        break missingId;
      }

      id = R.id.again_btn;
      Button againBtn = ViewBindings.findChildViewById(rootView, id);
      if (againBtn == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.could_be_better_ll;
      ConstraintLayout couldBeBetterLl = ViewBindings.findChildViewById(rootView, id);
      if (couldBeBetterLl == null) {
        break missingId;
      }

      id = R.id.could_be_better_pr;
      RoundCornerProgressBar couldBeBetterPr = ViewBindings.findChildViewById(rootView, id);
      if (couldBeBetterPr == null) {
        break missingId;
      }

      id = R.id.could_be_better_title;
      TextView couldBeBetterTitle = ViewBindings.findChildViewById(rootView, id);
      if (couldBeBetterTitle == null) {
        break missingId;
      }

      id = R.id.details_btn;
      LinearLayout detailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailsBtn == null) {
        break missingId;
      }

      id = R.id.error_ll;
      ConstraintLayout errorLl = ViewBindings.findChildViewById(rootView, id);
      if (errorLl == null) {
        break missingId;
      }

      id = R.id.error_pr;
      RoundCornerProgressBar errorPr = ViewBindings.findChildViewById(rootView, id);
      if (errorPr == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.great_job_ll;
      ConstraintLayout greatJobLl = ViewBindings.findChildViewById(rootView, id);
      if (greatJobLl == null) {
        break missingId;
      }

      id = R.id.great_job_pr;
      RoundCornerProgressBar greatJobPr = ViewBindings.findChildViewById(rootView, id);
      if (greatJobPr == null) {
        break missingId;
      }

      id = R.id.great_job_title;
      TextView greatJobTitle = ViewBindings.findChildViewById(rootView, id);
      if (greatJobTitle == null) {
        break missingId;
      }

      id = R.id.keep_trying_ll;
      ConstraintLayout keepTryingLl = ViewBindings.findChildViewById(rootView, id);
      if (keepTryingLl == null) {
        break missingId;
      }

      id = R.id.keep_trying_pr;
      RoundCornerProgressBar keepTryingPr = ViewBindings.findChildViewById(rootView, id);
      if (keepTryingPr == null) {
        break missingId;
      }

      id = R.id.keep_trying_title;
      TextView keepTryingTitle = ViewBindings.findChildViewById(rootView, id);
      if (keepTryingTitle == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.next_plan_btn;
      Button nextPlanBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextPlanBtn == null) {
        break missingId;
      }

      id = R.id.perfect_ll;
      ConstraintLayout perfectLl = ViewBindings.findChildViewById(rootView, id);
      if (perfectLl == null) {
        break missingId;
      }

      id = R.id.perfect_progress_pr;
      RoundCornerProgressBar perfectProgressPr = ViewBindings.findChildViewById(rootView, id);
      if (perfectProgressPr == null) {
        break missingId;
      }

      id = R.id.perfect_title;
      TextView perfectTitle = ViewBindings.findChildViewById(rootView, id);
      if (perfectTitle == null) {
        break missingId;
      }

      id = R.id.sentence_content_ll;
      LinearLayout sentenceContentLl = ViewBindings.findChildViewById(rootView, id);
      if (sentenceContentLl == null) {
        break missingId;
      }

      id = R.id.sentence_title_tv;
      TextView sentenceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.try_count_tv;
      TextView tryCountTv = ViewBindings.findChildViewById(rootView, id);
      if (tryCountTv == null) {
        break missingId;
      }

      id = R.id.well_done_ll;
      ConstraintLayout wellDoneLl = ViewBindings.findChildViewById(rootView, id);
      if (wellDoneLl == null) {
        break missingId;
      }

      id = R.id.well_done_pr;
      RoundCornerProgressBar wellDonePr = ViewBindings.findChildViewById(rootView, id);
      if (wellDonePr == null) {
        break missingId;
      }

      id = R.id.well_done_title;
      TextView wellDoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (wellDoneTitle == null) {
        break missingId;
      }

      id = R.id.word_correct_rate_tv;
      TextView wordCorrectRateTv = ViewBindings.findChildViewById(rootView, id);
      if (wordCorrectRateTv == null) {
        break missingId;
      }

      id = R.id.word_count_ll;
      LinearLayout wordCountLl = ViewBindings.findChildViewById(rootView, id);
      if (wordCountLl == null) {
        break missingId;
      }

      id = R.id.word_rate_title_tv;
      TextView wordRateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (wordRateTitleTv == null) {
        break missingId;
      }

      id = R.id.words_count_tv;
      TextView wordsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (wordsCountTv == null) {
        break missingId;
      }

      // Reached only when all 34 lookups returned non-null views; the cast to ScrollView is the
      // only check on the type of the root itself.
      return new ActivityStudyResultBinding((ScrollView) rootView, accuracyProgress,
          accuracyTitleTv, againBtn, contentLayout, couldBeBetterLl, couldBeBetterPr,
          couldBeBetterTitle, detailsBtn, errorLl, errorPr, errorTitle, greatJobLl, greatJobPr,
          greatJobTitle, keepTryingLl, keepTryingPr, keepTryingTitle, line1, line2, nextPlanBtn,
          perfectLl, perfectProgressPr, perfectTitle, sentenceContentLl, sentenceTitleTv, titleTv,
          tryCountTv, wellDoneLl, wellDonePr, wellDoneTitle, wordCorrectRateTv, wordCountLl,
          wordRateTitleTv, wordsCountTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the ID is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as an exception at bind time, rather than as a null field that
    // fails later when a caller uses it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
