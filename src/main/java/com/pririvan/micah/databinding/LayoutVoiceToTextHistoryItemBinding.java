/*
 * Wraps the inflated voice-to-text history item layout so callers get its ten child views as typed
 * final fields instead of repeated findViewById calls. Both inflate overloads end in bind, which
 * looks up every required child by id in a fixed order. It then either builds the binding through
 * the private constructor or throws, naming the first id it could not find. getRoot returns the
 * FrameLayout at the top of the layout, which is the view a caller adds to a container. Instances
 * hold no state beyond the view references set once in the constructor.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutVoiceToTextHistoryItemBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to FrameLayout, so binding a view of
   * another type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView enterImg;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final LinearLayout loaderView;

  /**
   * A ConstraintLayout inside the item whose id is R.id.parent; it is unrelated to the ViewGroup
   * passed to inflate, despite sharing the name.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final RelativeLayout textLayout;

  @NonNull
  public final TextView textTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Private, so instances only come from bind, and only after every child has been found.
   */
  private LayoutVoiceToTextHistoryItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView durationTv, @NonNull ImageView enterImg,
      @NonNull ImageView iconImg, @NonNull LinearLayout loaderView,
      @NonNull ConstraintLayout parent, @NonNull TextView stateTv,
      @NonNull RelativeLayout textLayout, @NonNull TextView textTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.durationTv = durationTv;
    this.enterImg = enterImg;
    this.iconImg = iconImg;
    this.loaderView = loaderView;
    this.parent = parent;
    this.stateTv = stateTv;
    this.textLayout = textLayout;
    this.textTv = textTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceToTextHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no LayoutParams from a container until
    // someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceToTextHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build the root's LayoutParams
    // from the parent's type without attaching it; attaching is done separately below so that
    // inflate returns this layout's own root rather than parent, and bind receives that root.
    View root = inflater.inflate(R.layout.layout_voice_to_text_history_item, parent, false);
    // With attachToParent true, parent must be non-null even though it is marked Nullable, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceToTextHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the view being sought, so a break
      // reports that view; e.g. if content_tv and duration_tv are found but enter_img is not, the
      // break leaves id equal to R.id.enter_img.
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.enter_img;
      ImageView enterImg = ViewBindings.findChildViewById(rootView, id);
      if (enterImg == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.loader_view;
      LinearLayout loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.text_layout;
      RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new LayoutVoiceToTextHistoryItemBinding((FrameLayout) rootView, contentTv,
          durationTv, enterImg, iconImg, loaderView, parent, stateTv, textLayout, textTv, timeTv);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
