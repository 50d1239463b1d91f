/*
 * Wraps one inflated score-result item and gives callers direct, final references to its two text
 * views, so no id lookups are needed after creation. Both inflate overloads inflate the layout
 * resource and pass the new view to bind. bind resolves each child once, then either builds the
 * holder or throws, naming the first id it could not find.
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

public final class LayoutScoreResultEvalItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView sentenceTv;

  @NonNull
  public static LayoutScoreResultEvalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned view is unattached and gets no layout params from a parent, so the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScoreResultEvalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root rather than the parent, which is what bind
    // needs; attaching is done by addView below, which throws a NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.layout_score_result_eval_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private LayoutScoreResultEvalItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView scoreTv, @NonNull TextView sentenceTv) {
    this.rootView = rootView;
    this.scoreTv = scoreTv;
    this.sentenceTv = sentenceTv;
  }

  @NonNull
  public static LayoutScoreResultEvalItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the id just searched, so the
    // message below names the first missing view.
    missingId: {
      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.sentence_tv;
      TextView sentenceTv = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutScoreResultEvalItemBinding((RelativeLayout) rootView, scoreTv, sentenceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
