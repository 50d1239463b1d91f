/*
 * Binds a RelativeLayout row with a title text view and a content text view, so callers can set
 * both without repeated lookups.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutQuestionPhonicAnswerResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView titleTv;

  private LayoutQuestionPhonicAnswerResultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuestionPhonicAnswerResultItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, which leaves the inflated row detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuestionPhonicAnswerResultItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, because the view is added to it
    // directly rather than by the inflater.
    View root = inflater.inflate(R.layout.layout_question_phonic_answer_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuestionPhonicAnswerResultItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // content_tv is checked before title_tv; if both are absent the message names content_tv,
      // because the first failed lookup breaks out before id changes again.
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise a ClassCastException
      // is thrown instead of the missing-view error.
      return new LayoutQuestionPhonicAnswerResultItemBinding((RelativeLayout) rootView, contentTv,
          titleTv);
    }
    // The exception type is NullPointerException even though nothing was dereferenced, so callers
    // that handle a missing-view failure must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
