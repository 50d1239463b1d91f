/*
 * Binds the dialog_good_reviews layout, a RelativeLayout root holding three TextViews, to typed
 * final fields. Both inflate overloads create the view tree and then hand it to bind, which can
 * also be called directly on a tree inflated elsewhere. bind resolves every child by id and either
 * returns the finished holder or throws, naming the first id it could not find.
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

public final class DialogGoodReviewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView goodReviewsTv;

  @NonNull
  public final TextView nextDoneTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public static DialogGoodReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached, and parent only supplies layout parameters;
    // attaching happens by hand below. So parent must be non-null whenever attachToParent is true,
    // or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_good_reviews, parent, false);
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

  private DialogGoodReviewsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView goodReviewsTv, @NonNull TextView nextDoneTv, @NonNull TextView questionTv) {
    this.rootView = rootView;
    this.goodReviewsTv = goodReviewsTv;
    this.nextDoneTv = nextDoneTv;
    this.questionTv = questionTv;
  }

  @NonNull
  public static DialogGoodReviewsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The lookups run in the order good_reviews_tv, next_done_tv, question_tv, and the first null
    // leaves the block. If two views are absent, only the earlier one appears in the message.
    missingId: {
      id = R.id.good_reviews_tv;
      TextView goodReviewsTv = ViewBindings.findChildViewById(rootView, id);
      if (goodReviewsTv == null) {
        break missingId;
      }

      id = R.id.next_done_tv;
      TextView nextDoneTv = ViewBindings.findChildViewById(rootView, id);
      if (nextDoneTv == null) {
        break missingId;
      }

      id = R.id.question_tv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      // The root is cast without a check, so a tree whose root is not a RelativeLayout fails here
      // with a ClassCastException, even though all three children were found.
      return new DialogGoodReviewsBinding((RelativeLayout) rootView, goodReviewsTv, nextDoneTv,
          questionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
