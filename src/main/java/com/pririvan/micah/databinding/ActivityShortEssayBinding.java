/*
 * Holds typed references to the views of the short-essay screen, whose layout root is a
 * ScrollView. Both inflate overloads end in bind, which looks up nine required children in a fixed
 * order. It builds the holder only when every lookup succeeds, and otherwise throws naming the
 * first id it could not find. Callers read the public final fields directly and hand getRoot() to
 * whatever hosts the screen.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityShortEssayBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot with its concrete ScrollView type rather
   * than a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView expandImg;

  @NonNull
  public final Button gradeBtn;

  @NonNull
  public final Button languageBtn;

  @NonNull
  public final Button okBtn;

  /**
   * The three text inputs for content, question and title; the binding only holds them and never
   * reads or writes their text.
   */
  @NonNull
  public final EditText shortEssayContentEt;

  @NonNull
  public final EditText shortEssayQuestionEt;

  @NonNull
  public final EditText shortEssayTitleEt;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Private, so instances come only from bind, which passes only views whose lookups returned
   * non-null.
   */
  private ActivityShortEssayBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView expandImg,
      @NonNull Button gradeBtn, @NonNull Button languageBtn, @NonNull Button okBtn,
      @NonNull EditText shortEssayContentEt, @NonNull EditText shortEssayQuestionEt,
      @NonNull EditText shortEssayTitleEt, @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.expandImg = expandImg;
    this.gradeBtn = gradeBtn;
    this.languageBtn = languageBtn;
    this.okBtn = okBtn;
    this.shortEssayContentEt = shortEssayContentEt;
    this.shortEssayQuestionEt = shortEssayQuestionEt;
    this.shortEssayTitleEt = shortEssayTitleEt;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortEssayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortEssayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done by the addView below, and bind runs the same way in both cases.
    View root = inflater.inflate(R.layout.activity_short_essay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortEssayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the return and reach the error code, with id
    // still holding the id that failed. For example, if grade_btn is absent, content_layout and
    // expand_img succeed, id stays R.id.grade_btn, and the message names that view.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.expand_img;
      ImageView expandImg = ViewBindings.findChildViewById(rootView, id);
      if (expandImg == null) {
        break missingId;
      }

      id = R.id.grade_btn;
      Button gradeBtn = ViewBindings.findChildViewById(rootView, id);
      if (gradeBtn == null) {
        break missingId;
      }

      id = R.id.language_btn;
      Button languageBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.short_essay_content_et;
      EditText shortEssayContentEt = ViewBindings.findChildViewById(rootView, id);
      if (shortEssayContentEt == null) {
        break missingId;
      }

      id = R.id.short_essay_question_et;
      EditText shortEssayQuestionEt = ViewBindings.findChildViewById(rootView, id);
      if (shortEssayQuestionEt == null) {
        break missingId;
      }

      id = R.id.short_essay_title_et;
      EditText shortEssayTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (shortEssayTitleEt == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; a root of any other type fails here with
      // a ClassCastException instead of the missing-view error.
      return new ActivityShortEssayBinding((ScrollView) rootView, contentLayout, expandImg,
          gradeBtn, languageBtn, okBtn, shortEssayContentEt, shortEssayQuestionEt,
          shortEssayTitleEt, topLayout);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
