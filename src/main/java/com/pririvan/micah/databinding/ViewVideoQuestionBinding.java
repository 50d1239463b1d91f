/*
 * Turns the view_video_question layout into an object with one typed, final field per required
 * child view. Both inflate methods build the view tree from the layout resource and pass the root
 * to bind. bind looks up each of the fourteen child ids under that root and hands them, with the
 * root cast to LinearLayout, to the private constructor. The fields cover a question text, an
 * explanation text and four numbered option rows, each made of a LinearLayout, a CheckBox and a
 * TextView. If any id is missing, bind throws a NullPointerException naming it and returns no
 * binding.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

/**
 * The constructor is private, so instances come only from bind, after every lookup has returned a
 * non-null view; from then on each field refers to one view in the tree under rootView.
 */
public final class ViewVideoQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final CheckBox optionCb1;

  @NonNull
  public final CheckBox optionCb2;

  @NonNull
  public final CheckBox optionCb3;

  @NonNull
  public final CheckBox optionCb4;

  @NonNull
  public final LinearLayout optionLl1;

  @NonNull
  public final LinearLayout optionLl2;

  @NonNull
  public final LinearLayout optionLl3;

  @NonNull
  public final LinearLayout optionLl4;

  @NonNull
  public final TextView optionTv1;

  @NonNull
  public final TextView optionTv2;

  @NonNull
  public final TextView optionTv3;

  @NonNull
  public final TextView optionTv4;

  @NonNull
  public final TextView questionText;

  private ViewVideoQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView explanationText,
      @NonNull CheckBox optionCb1, @NonNull CheckBox optionCb2, @NonNull CheckBox optionCb3,
      @NonNull CheckBox optionCb4, @NonNull LinearLayout optionLl1, @NonNull LinearLayout optionLl2,
      @NonNull LinearLayout optionLl3, @NonNull LinearLayout optionLl4, @NonNull TextView optionTv1,
      @NonNull TextView optionTv2, @NonNull TextView optionTv3, @NonNull TextView optionTv4,
      @NonNull TextView questionText) {
    this.rootView = rootView;
    this.explanationText = explanationText;
    this.optionCb1 = optionCb1;
    this.optionCb2 = optionCb2;
    this.optionCb3 = optionCb3;
    this.optionCb4 = optionCb4;
    this.optionLl1 = optionLl1;
    this.optionLl2 = optionLl2;
    this.optionLl3 = optionLl3;
    this.optionLl4 = optionLl4;
    this.optionTv1 = optionTv1;
    this.optionTv2 = optionTv2;
    this.optionTv3 = optionTv3;
    this.optionTv4 = optionTv4;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attach set to false, so the root's layout parameters
   * come from parent but the root is not added yet. It is added only when attachToParent is true,
   * and that case needs a non-null parent, or addView throws a NullPointerException.
   */
  @NonNull
  public static ViewVideoQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoQuestionBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds the id that failed. Lookups run in the order below and stop at the first miss.
    int id;
    // The label has the same name as the String declared after the block; Java keeps labels and
    // local variables in separate namespaces.
    missingId: {
      id = R.id.explanationText;
      TextView explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.option_cb1;
      CheckBox optionCb1 = ViewBindings.findChildViewById(rootView, id);
      if (optionCb1 == null) {
        break missingId;
      }

      id = R.id.option_cb2;
      CheckBox optionCb2 = ViewBindings.findChildViewById(rootView, id);
      if (optionCb2 == null) {
        break missingId;
      }

      id = R.id.option_cb3;
      CheckBox optionCb3 = ViewBindings.findChildViewById(rootView, id);
      if (optionCb3 == null) {
        break missingId;
      }

      id = R.id.option_cb4;
      CheckBox optionCb4 = ViewBindings.findChildViewById(rootView, id);
      if (optionCb4 == null) {
        break missingId;
      }

      id = R.id.option_ll1;
      LinearLayout optionLl1 = ViewBindings.findChildViewById(rootView, id);
      if (optionLl1 == null) {
        break missingId;
      }

      id = R.id.option_ll2;
      LinearLayout optionLl2 = ViewBindings.findChildViewById(rootView, id);
      if (optionLl2 == null) {
        break missingId;
      }

      id = R.id.option_ll3;
      LinearLayout optionLl3 = ViewBindings.findChildViewById(rootView, id);
      if (optionLl3 == null) {
        break missingId;
      }

      id = R.id.option_ll4;
      LinearLayout optionLl4 = ViewBindings.findChildViewById(rootView, id);
      if (optionLl4 == null) {
        break missingId;
      }

      id = R.id.option_tv1;
      TextView optionTv1 = ViewBindings.findChildViewById(rootView, id);
      if (optionTv1 == null) {
        break missingId;
      }

      id = R.id.option_tv2;
      TextView optionTv2 = ViewBindings.findChildViewById(rootView, id);
      if (optionTv2 == null) {
        break missingId;
      }

      id = R.id.option_tv3;
      TextView optionTv3 = ViewBindings.findChildViewById(rootView, id);
      if (optionTv3 == null) {
        break missingId;
      }

      id = R.id.option_tv4;
      TextView optionTv4 = ViewBindings.findChildViewById(rootView, id);
      if (optionTv4 == null) {
        break missingId;
      }

      id = R.id.questionText;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast assumes the layout's root is a
      // LinearLayout; any other root type throws ClassCastException here.
      return new ViewVideoQuestionBinding((LinearLayout) rootView, explanationText, optionCb1,
          optionCb2, optionCb3, optionCb4, optionLl1, optionLl2, optionLl3, optionLl4, optionTv1,
          optionTv2, optionTv3, optionTv4, questionText);
    }
    // For example, if option_cb1 and option_cb2 are found but option_cb3 is not, id still equals
    // R.id.option_cb3. getResourceName then returns a name of the form package:id/option_cb3,
    // which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
