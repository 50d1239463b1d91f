/*
 * Binds a free voice history row, a FrameLayout root that holds a ConstraintLayout and four views
 * for text, an image, a score and a time. inflate creates the row and calls bind. bind resolves
 * the five children in order and either returns a binding with all fields non-null or throws,
 * naming the first child it could not find.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutFreeVoiceHistoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView enterImg;

  /**
   * A child ConstraintLayout with the ID parent. It is unrelated to the ViewGroup parameter named
   * parent in inflate, which is the container the row may be added to.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public static LayoutFreeVoiceHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the row's root layout attributes from XML are not applied
    // until a container supplies parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreeVoiceHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the given container without attaching it yields layout parameters for that
    // container. The explicit addView below then needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_free_voice_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private LayoutFreeVoiceHistoryItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView enterImg, @NonNull ConstraintLayout parent,
      @NonNull TextView scoreTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.enterImg = enterImg;
    this.parent = parent;
    this.scoreTv = scoreTv;
    this.timeTv = timeTv;
  }

  @NonNull
  public static LayoutFreeVoiceHistoryItemBinding bind(@NonNull View rootView) {
    // Records the ID of the first missing child so it can be reported.
    int id;
    missingId: {
      // Children are searched in the order content_tv, enter_img, parent, score_tv, time_tv. For
      // example, with parent and time_tv both missing, the exception names parent only.
      TextView contentTv = ViewBindings.findChildViewById(rootView, R.id.content_tv);
      if (contentTv == null) {
        id = R.id.content_tv;
        break missingId;
      }
      ImageView enterImg = ViewBindings.findChildViewById(rootView, R.id.enter_img);
      if (enterImg == null) {
        id = R.id.enter_img;
        break missingId;
      }
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, R.id.parent);
      if (parent == null) {
        id = R.id.parent;
        break missingId;
      }
      TextView scoreTv = ViewBindings.findChildViewById(rootView, R.id.score_tv);
      if (scoreTv == null) {
        id = R.id.score_tv;
        break missingId;
      }
      TextView timeTv = ViewBindings.findChildViewById(rootView, R.id.time_tv);
      if (timeTv == null) {
        id = R.id.time_tv;
        break missingId;
      }
      // Reached only when all five lookups succeed. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new LayoutFreeVoiceHistoryItemBinding((FrameLayout) rootView, contentTv, enterImg,
          parent, scoreTv, timeTv);
    }
    // Converts the integer ID into a name like com.pririvan.micah:id/score_tv for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
