/*
 * Inflates the video choice question item layout and binds its RelativeLayout root and one
 * ChoiceQuestionView child. Either inflate overload ends in bind, which resolves the child by id
 * before calling the private constructor. A missing child makes bind throw, naming the id.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.ChoiceQuestionView;

public final class LayoutVideoChoiceQuestionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChoiceQuestionView choiceQuestionView;

  private LayoutVideoChoiceQuestionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ChoiceQuestionView choiceQuestionView) {
    this.rootView = rootView;
    this.choiceQuestionView = choiceQuestionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoChoiceQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoChoiceQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Passing false makes the inflater return this item's
    // root, which bind then inspects.
    View root = inflater.inflate(R.layout.layout_video_choice_question_item, parent, false);
    if (attachToParent) {
      // Callers asking to attach must also pass a parent; a null one would fail here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoChoiceQuestionItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The only exit from this block without returning is the break on a missing
    // choice_question_view.
    missingId: {
      id = R.id.choice_question_view;
      // The lookup searches beneath rootView and returns the match as a ChoiceQuestionView.
      ChoiceQuestionView choiceQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (choiceQuestionView == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a RelativeLayout.
      return new LayoutVideoChoiceQuestionItemBinding((RelativeLayout) rootView, choiceQuestionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
