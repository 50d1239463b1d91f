/*
 * Gives typed access to the views of the activity_dictation_result layout, whose root must be a
 * ScrollView. Either inflate overload inflates the layout and passes the root to bind. bind looks
 * up each required view under that root and returns an instance only when all are present;
 * otherwise it throws, naming the first absent id. Fields are final and set once in the private
 * constructor, so a returned instance never holds a null view.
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

public final class ActivityDictationResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The lookup's generic result is assigned to this type, so a view with this id of another class
   * fails with ClassCastException inside bind.
   */
  @NonNull
  public final CircleProgressBar accuracyProgress;

  @NonNull
  public final TextView accuracyTitleTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout detailsBtn;

  /**
   * Typed as plain View, so a view of any class under the line1 id satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final Button questionBtn;

  @NonNull
  public final TextView scoreCountTv;

  @NonNull
  public final TextView sentenceCountTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Button tryBtn;

  @NonNull
  public final TextView wordsCountTv;

  /**
   * Only bind calls this, and its argument order must match this parameter list. Several TextView
   * and Button parameters share a type, so a swap would compile but bind the wrong views.
   */
  private ActivityDictationResultBinding(@NonNull ScrollView rootView,
      @NonNull CircleProgressBar accuracyProgress, @NonNull TextView accuracyTitleTv,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout detailsBtn, @NonNull View line1,
      @NonNull View line2, @NonNull Button questionBtn, @NonNull TextView scoreCountTv,
      @NonNull TextView sentenceCountTv, @NonNull TextView titleTv, @NonNull Button tryBtn,
      @NonNull TextView wordsCountTv) {
    this.rootView = rootView;
    this.accuracyProgress = accuracyProgress;
    this.accuracyTitleTv = accuracyTitleTv;
    this.contentLayout = contentLayout;
    this.detailsBtn = detailsBtn;
    this.line1 = line1;
    this.line2 = line2;
    this.questionBtn = questionBtn;
    this.scoreCountTv = scoreCountTv;
    this.sentenceCountTv = sentenceCountTv;
    this.titleTv = titleTv;
    this.tryBtn = tryBtn;
    this.wordsCountTv = wordsCountTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDictationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDictationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params here. The root is attached below, so
    // bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_dictation_result, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDictationResultBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its id is reported.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the failing id. For
    // example, if only words_count_tv is missing, all eleven earlier checks pass and the message
    // names words_count_tv.
    missingId: {
      id = R.id.accuracy_progress;
      CircleProgressBar accuracyProgress = ViewBindings.findChildViewById(rootView, id);
      if (accuracyProgress == null) {
        break missingId;
      }

      id = R.id.accuracy_title_tv;
      TextView accuracyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (accuracyTitleTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.details_btn;
      LinearLayout detailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailsBtn == null) {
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

      id = R.id.question_btn;
      Button questionBtn = ViewBindings.findChildViewById(rootView, id);
      if (questionBtn == null) {
        break missingId;
      }

      id = R.id.score_count_tv;
      TextView scoreCountTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreCountTv == null) {
        break missingId;
      }

      id = R.id.sentence_count_tv;
      TextView sentenceCountTv = ViewBindings.findChildViewById(rootView, id);
      if (sentenceCountTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.try_btn;
      Button tryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryBtn == null) {
        break missingId;
      }

      id = R.id.words_count_tv;
      TextView wordsCountTv = ViewBindings.findChildViewById(rootView, id);
      if (wordsCountTv == null) {
        break missingId;
      }

      // The root is cast directly because findChildViewById only searches below it. A root of
      // another type throws ClassCastException here, after all lookups have succeeded.
      return new ActivityDictationResultBinding((ScrollView) rootView, accuracyProgress,
          accuracyTitleTv, contentLayout, detailsBtn, line1, line2, questionBtn, scoreCountTv,
          sentenceCountTv, titleTv, tryBtn, wordsCountTv);
    }
    // getResourceName returns the package:id/entry form of the id, which becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
