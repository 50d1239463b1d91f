/*
 * Holds the seven child views of a short-essay history item, found under a FrameLayout root.
 * Callers create it through an inflate overload or by passing an already inflated item view to
 * bind. bind checks every id in a fixed order and builds the holder only when all seven are
 * present. If any id is missing, it throws a NullPointerException naming the first missing id in
 * that order. All fields are final, so the holder stays tied to the root it was built from.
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

public final class LayoutShortEssayHistoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView enterImg;

  @NonNull
  public final TextView guideArticleTv;

  /**
   * This field holds a ConstraintLayout found inside the item; it is unrelated to the parent
   * parameter of the static inflate method.
   */
  @NonNull
  public final ConstraintLayout parent;

  /**
   * Typed as plain View, so the lookup accepts any kind of view carrying this id.
   */
  @NonNull
  public final View readTv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public static LayoutShortEssayHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached; the caller must attach getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortEssayHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root for bind; attaching is done separately,
    // so a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_short_essay_history_item, parent, false);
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

  private LayoutShortEssayHistoryItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView enterImg, @NonNull TextView guideArticleTv,
      @NonNull ConstraintLayout parent, @NonNull View readTv, @NonNull TextView stateTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.enterImg = enterImg;
    this.guideArticleTv = guideArticleTv;
    this.parent = parent;
    this.readTv = readTv;
    this.stateTv = stateTv;
    this.timeTv = timeTv;
  }

  @NonNull
  public static LayoutShortEssayHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks here with id set to the failing id; for example, if enter_img is
    // absent, the message names it even when later ids are missing too.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.enter_img;
      ImageView enterImg = ViewBindings.findChildViewById(rootView, id);
      if (enterImg == null) {
        break missingId;
      }

      id = R.id.guide_article_tv;
      TextView guideArticleTv = ViewBindings.findChildViewById(rootView, id);
      if (guideArticleTv == null) {
        break missingId;
      }

      // The local variable parent lives only inside bind and does not clash with inflate's
      // parameter of the same name.
      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.read_tv;
      View readTv = ViewBindings.findChildViewById(rootView, id);
      if (readTv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new LayoutShortEssayHistoryItemBinding((FrameLayout) rootView, contentTv, enterImg,
          guideArticleTv, parent, readTv, stateTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
