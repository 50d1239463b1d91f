/*
 * Binds the activity_exercise_explanation_answer_result layout: a LinearLayout root with two
 * TextView views, a LinearLayout and a Toolbar, all required. inflate creates the view tree and
 * delegates to bind. bind finds the four children by ID in a fixed order and returns a holder only
 * when all four exist.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityExerciseExplanationAnswerResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like the other fields, it is set once in the constructor and never reassigned; it points at
   * the same view object that bind found in the tree.
   */
  @NonNull
  public final TextView optionsTv;

  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  private ActivityExerciseExplanationAnswerResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionsTv, @NonNull LinearLayout parentLl, @NonNull TextView titleTv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.optionsTv = optionsTv;
    this.parentLl = parentLl;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseExplanationAnswerResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false, so parent only contributes layout parameters; attaching
   * is left to addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityExerciseExplanationAnswerResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exercise_explanation_answer_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs are checked in the order options_tv, parent_ll, title_tv, toolbar. id is updated before
   * each lookup, so breaking out of the block carries the failing ID to the error path below.
   */
  @NonNull
  public static ActivityExerciseExplanationAnswerResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.options_tv;
      TextView optionsTv = ViewBindings.findChildViewById(rootView, id);
      if (optionsTv == null) {
        break missingId;
      }

      id = R.id.parent_ll;
      LinearLayout parentLl = ViewBindings.findChildViewById(rootView, id);
      if (parentLl == null) {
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

      return new ActivityExerciseExplanationAnswerResultBinding((LinearLayout) rootView, optionsTv,
          parentLl, titleTv, toolbar);
    }
    // If, for instance, options_tv exists but parent_ll does not, lookups stop at parent_ll and
    // the exception names that resource; title_tv and toolbar are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
