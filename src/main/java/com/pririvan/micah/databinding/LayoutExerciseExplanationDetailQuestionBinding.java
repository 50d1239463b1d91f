/*
 * Binds the question part of an exercise explanation detail, a LinearLayout root with seven
 * required children that include a MathView and a LoaderTextView. inflate creates the view tree
 * from the layout resource and hands the root to bind. bind resolves the children in a fixed order
 * and calls the private constructor only when all are found. The public fields are therefore set
 * once and are non-null in every built instance. Callers that already hold the inflated view can
 * call bind directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.pririvan.micah.R;

import io.github.kexanie.library.MathView;

public final class LayoutExerciseExplanationDetailQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView answerIv;

  @NonNull
  public final TextView extraTextTv;

  @NonNull
  public final LoaderTextView loaderView;

  @NonNull
  public final LinearLayout optionLl;

  @NonNull
  public final MathView questionMathView;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final LinearLayout selectionsLl;

  @NonNull
  public static LayoutExerciseExplanationDetailQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for, so the
    // root's XML layout attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExerciseExplanationDetailQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when asked. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_exercise_explanation_detail_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutExerciseExplanationDetailQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView answerIv, @NonNull TextView extraTextTv,
      @NonNull LoaderTextView loaderView, @NonNull LinearLayout optionLl,
      @NonNull MathView questionMathView, @NonNull TextView questionTv,
      @NonNull LinearLayout selectionsLl) {
    this.rootView = rootView;
    this.answerIv = answerIv;
    this.extraTextTv = extraTextTv;
    this.loaderView = loaderView;
    this.optionLl = optionLl;
    this.questionMathView = questionMathView;
    this.questionTv = questionTv;
    this.selectionsLl = selectionsLl;
  }

  @NonNull
  public static LayoutExerciseExplanationDetailQuestionBinding bind(@NonNull View rootView) {
    // Records the ID of the first missing child so it can be reported.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null. For example, if both
      // answer_iv and question_tv are absent, only answer_iv is reported.
      ImageView answerIv = ViewBindings.findChildViewById(rootView, R.id.answer_iv);
      if (answerIv == null) {
        id = R.id.answer_iv;
        break missingId;
      }
      TextView extraTextTv = ViewBindings.findChildViewById(rootView, R.id.extra_text_tv);
      if (extraTextTv == null) {
        id = R.id.extra_text_tv;
        break missingId;
      }
      LoaderTextView loaderView = ViewBindings.findChildViewById(rootView, R.id.loader_view);
      if (loaderView == null) {
        id = R.id.loader_view;
        break missingId;
      }
      LinearLayout optionLl = ViewBindings.findChildViewById(rootView, R.id.option_ll);
      if (optionLl == null) {
        id = R.id.option_ll;
        break missingId;
      }
      MathView questionMathView = ViewBindings.findChildViewById(rootView, R.id.question_math_view);
      if (questionMathView == null) {
        id = R.id.question_math_view;
        break missingId;
      }
      TextView questionTv = ViewBindings.findChildViewById(rootView, R.id.question_tv);
      if (questionTv == null) {
        id = R.id.question_tv;
        break missingId;
      }
      LinearLayout selectionsLl = ViewBindings.findChildViewById(rootView, R.id.selections_ll);
      if (selectionsLl == null) {
        id = R.id.selections_ll;
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout. Any other root type raises
      // ClassCastException here, not the missing-view error.
      return new LayoutExerciseExplanationDetailQuestionBinding((LinearLayout) rootView, answerIv,
          extraTextTv, loaderView, optionLl, questionMathView, questionTv, selectionsLl);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.pririvan.micah:id/answer_iv, and that form is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
