/*
 * Holds typed references to the thirteen required child views of the
 * activity_study_vocabulary_detail_result layout, plus its LinearLayout root. inflate builds the
 * layout and passes its root to bind. bind looks up each child by ID in a fixed order and builds
 * the instance only when all of them are found; otherwise it throws a NullPointerException naming
 * the first missing ID. The fields are final and are set once, in the private constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.expandablelib.ExpandableLayout;

public final class ActivityStudyVocabularyDetailResultBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout there, so a root of another type fails in bind
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ipaTv;

  @NonNull
  public final ConstraintLayout leftCv;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout otherInfoLl;

  /**
   * Both parentLl and wordExchangerLayout are ExpandableLayout instances from the app's own view
   * package, and bind looks them up like any other child.
   */
  @NonNull
  public final ExpandableLayout parentLl;

  @NonNull
  public final ImageView speakImg;

  @NonNull
  public final TextView starTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The androidx appcompat Toolbar, not the framework one, so the layout must use that class for
   * the cast on lookup to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout translateLl;

  @NonNull
  public final ExpandableLayout wordExchangerLayout;

  @NonNull
  public final LinearLayout wordLl;

  @NonNull
  public final TextView wordTv;

  /**
   * Private; bind is the only caller and has already checked every argument for null.
   */
  private ActivityStudyVocabularyDetailResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ipaTv, @NonNull ConstraintLayout leftCv, @NonNull View line,
      @NonNull LinearLayout otherInfoLl, @NonNull ExpandableLayout parentLl,
      @NonNull ImageView speakImg, @NonNull TextView starTv, @NonNull TextView titleTv,
      @NonNull Toolbar toolbar, @NonNull LinearLayout translateLl,
      @NonNull ExpandableLayout wordExchangerLayout, @NonNull LinearLayout wordLl,
      @NonNull TextView wordTv) {
    this.rootView = rootView;
    this.ipaTv = ipaTv;
    this.leftCv = leftCv;
    this.line = line;
    this.otherInfoLl = otherInfoLl;
    this.parentLl = parentLl;
    this.speakImg = speakImg;
    this.starTv = starTv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.translateLl = translateLl;
    this.wordExchangerLayout = wordExchangerLayout;
    this.wordLl = wordLl;
    this.wordTv = wordTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is unattached and has no parent-derived layout
   * params.
   */
  @NonNull
  public static ActivityStudyVocabularyDetailResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyVocabularyDetailResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the new root rather than the parent; calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_study_vocabulary_detail_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyVocabularyDetailResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error path as soon as a required view is missing.
    int id;
    // id keeps the last ID tried, so after a break it names the missing view; for example, if
    // word_exchanger_layout is absent, the first ten lookups succeed and the message names that
    // ID.
    missingId: {
      id = R.id.ipa_tv;
      TextView ipaTv = ViewBindings.findChildViewById(rootView, id);
      if (ipaTv == null) {
        break missingId;
      }

      id = R.id.left_cv;
      ConstraintLayout leftCv = ViewBindings.findChildViewById(rootView, id);
      if (leftCv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.other_info_ll;
      LinearLayout otherInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (otherInfoLl == null) {
        break missingId;
      }

      id = R.id.parent_ll;
      ExpandableLayout parentLl = ViewBindings.findChildViewById(rootView, id);
      if (parentLl == null) {
        break missingId;
      }

      id = R.id.speak_img;
      ImageView speakImg = ViewBindings.findChildViewById(rootView, id);
      if (speakImg == null) {
        break missingId;
      }

      id = R.id.star_tv;
      TextView starTv = ViewBindings.findChildViewById(rootView, id);
      if (starTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.translate_ll;
      LinearLayout translateLl = ViewBindings.findChildViewById(rootView, id);
      if (translateLl == null) {
        break missingId;
      }

      id = R.id.word_exchanger_layout;
      ExpandableLayout wordExchangerLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordExchangerLayout == null) {
        break missingId;
      }

      id = R.id.word_ll;
      LinearLayout wordLl = ViewBindings.findChildViewById(rootView, id);
      if (wordLl == null) {
        break missingId;
      }

      id = R.id.word_tv;
      TextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups have found their views.
      return new ActivityStudyVocabularyDetailResultBinding((LinearLayout) rootView, ipaTv, leftCv,
          line, otherInfoLl, parentLl, speakImg, starTv, titleTv, toolbar, translateLl,
          wordExchangerLayout, wordLl, wordTv);
    }
    // Converts the numeric ID into its full resource name for the message; an ID unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
