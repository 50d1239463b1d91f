/*
 * Binds the layout_voice_score_history_item layout, exposing its FrameLayout root and ten required
 * children as final public fields. inflate produces the view tree and hands it to bind, which
 * looks the children up in field order, from contentTv to vsTv. bind constructs the binding
 * through the private constructor only when every lookup succeeds. A missing child stops the
 * search and surfaces as a NullPointerException carrying that child's resource name, so removing
 * or renaming one of these ids in the layout fails at bind time.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutVoiceScoreHistoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView enterImg;

  @NonNull
  public final TextView otherTv;

  /**
   * The ConstraintLayout with id parent; inside inflate the same name denotes the ViewGroup
   * argument, not this field.
   */
  @NonNull
  public final ConstraintLayout parent;

  /**
   * Typed as a plain View, not TextView, so only View methods are available without a cast.
   */
  @NonNull
  public final View readTv;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView userTv;

  @NonNull
  public final TextView vsTv;

  private LayoutVoiceScoreHistoryItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView enterImg, @NonNull TextView otherTv,
      @NonNull ConstraintLayout parent, @NonNull View readTv, @NonNull LinearLayout shareLayout,
      @NonNull TextView stateTv, @NonNull TextView timeTv, @NonNull TextView userTv,
      @NonNull TextView vsTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.enterImg = enterImg;
    this.otherTv = otherTv;
    this.parent = parent;
    this.readTv = readTv;
    this.shareLayout = shareLayout;
    this.stateTv = stateTv;
    this.timeTv = timeTv;
    this.userTv = userTv;
    this.vsTv = vsTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceScoreHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceScoreHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is what comes back. Attachment is done by addView
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_voice_score_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceScoreHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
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

      id = R.id.other_tv;
      TextView otherTv = ViewBindings.findChildViewById(rootView, id);
      if (otherTv == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // Declared as View, so any view type carrying this id satisfies the check.
      id = R.id.read_tv;
      View readTv = ViewBindings.findChildViewById(rootView, id);
      if (readTv == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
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

      id = R.id.user_tv;
      TextView userTv = ViewBindings.findChildViewById(rootView, id);
      if (userTv == null) {
        break missingId;
      }

      id = R.id.vs_tv;
      TextView vsTv = ViewBindings.findChildViewById(rootView, id);
      if (vsTv == null) {
        break missingId;
      }

      // Only reached when all ten children exist; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new LayoutVoiceScoreHistoryItemBinding((FrameLayout) rootView, contentTv, enterImg,
          otherTv, parent, readTv, shareLayout, stateTv, timeTv, userTv, vsTv);
    }
    // Example: if enterImg and vsTv were both absent, the break after the enterImg lookup leaves
    // id at R.id.enter_img, so the message names enter_img only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
