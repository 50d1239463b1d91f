/*
 * Binds the activity_email_reply_result layout: under a LinearLayout root it requires two
 * AlignTextView views, an ImageView, a TextView and a Toolbar. inflate creates the tree without
 * attaching it, optionally adds it to a parent, then calls bind. bind resolves all five children
 * by ID before constructing the holder, or throws if any is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;

public final class ActivityEmailReplyResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlignTextView originalTv;

  /**
   * The view with ID replay_paste_tv must be an ImageView; the assignment in bind fails with
   * ClassCastException for any other view type.
   */
  @NonNull
  public final ImageView replayPasteTv;

  @NonNull
  public final TextView replayTitleTv;

  @NonNull
  public final AlignTextView replayTv;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEmailReplyResultBinding(@NonNull LinearLayout rootView,
      @NonNull AlignTextView originalTv, @NonNull ImageView replayPasteTv,
      @NonNull TextView replayTitleTv, @NonNull AlignTextView replayTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.originalTv = originalTv;
    this.replayPasteTv = replayPasteTv;
    this.replayTitleTv = replayTitleTv;
    this.replayTv = replayTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailReplyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The third argument to the inflater is fixed at false, so attachment happens only through
   * addView below, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityEmailReplyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_email_reply_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for original_tv, replay_paste_tv, replay_title_tv, replay_tv
   * and toolbar, in that order. The labeled block lets any failed check jump straight to the error
   * path with id still set to the ID that failed.
   */
  @NonNull
  public static ActivityEmailReplyResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.original_tv;
      AlignTextView originalTv = ViewBindings.findChildViewById(rootView, id);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.replay_paste_tv;
      ImageView replayPasteTv = ViewBindings.findChildViewById(rootView, id);
      if (replayPasteTv == null) {
        break missingId;
      }

      id = R.id.replay_title_tv;
      TextView replayTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (replayTitleTv == null) {
        break missingId;
      }

      id = R.id.replay_tv;
      AlignTextView replayTv = ViewBindings.findChildViewById(rootView, id);
      if (replayTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEmailReplyResultBinding((LinearLayout) rootView, originalTv,
          replayPasteTv, replayTitleTv, replayTv, toolbar);
    }
    // Only the first missing view is reported. If replay_tv and toolbar are both absent, the
    // message names replay_tv, because the break happens before toolbar's ID is stored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
