/*
 * Binds dialog_fragment_voice_split_waiting, a RelativeLayout root with a CardView, five text
 * views and an ImageView. It uses the same child ids card_view, composition_revision_tv,
 * desc_from_tv, desc_tv and icon_img as the short-essay waiting binding. It has no button or
 * progress bar and adds wait_tv and wait_tv_desc. Both inflate overloads end in bind. bind
 * resolves all seven children before constructing the binding and throws on the first missing one.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class DialogFragmentVoiceSplitWaitingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView compositionRevisionTv;

  @NonNull
  public final TextView descFromTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final TextView waitTv;

  @NonNull
  public final TextView waitTvDesc;

  /**
   * Private, so a binding exists only after bind has found all seven views.
   */
  private DialogFragmentVoiceSplitWaitingBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull TextView compositionRevisionTv,
      @NonNull TextView descFromTv, @NonNull TextView descTv, @NonNull ImageView iconImg,
      @NonNull TextView waitTv, @NonNull TextView waitTvDesc) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.compositionRevisionTv = compositionRevisionTv;
    this.descFromTv = descFromTv;
    this.descTv = descTv;
    this.iconImg = iconImg;
    this.waitTv = waitTv;
    this.waitTvDesc = waitTvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentVoiceSplitWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentVoiceSplitWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-based layout params without
    // attaching it. Attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_voice_split_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentVoiceSplitWaitingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Children are checked in the order card_view, composition_revision_tv, desc_from_tv, desc_tv,
    // icon_img, wait_tv, wait_tv_desc. A break skips every later lookup, so only the first absent
    // id is ever reported.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.composition_revision_tv;
      TextView compositionRevisionTv = ViewBindings.findChildViewById(rootView, id);
      if (compositionRevisionTv == null) {
        break missingId;
      }

      id = R.id.desc_from_tv;
      TextView descFromTv = ViewBindings.findChildViewById(rootView, id);
      if (descFromTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.wait_tv;
      // wait_tv and wait_tv_desc are looked up separately. If wait_tv is missing, the error names
      // it even when wait_tv_desc is also absent.
      TextView waitTv = ViewBindings.findChildViewById(rootView, id);
      if (waitTv == null) {
        break missingId;
      }

      id = R.id.wait_tv_desc;
      TextView waitTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (waitTvDesc == null) {
        break missingId;
      }

      return new DialogFragmentVoiceSplitWaitingBinding((RelativeLayout) rootView, cardView,
          compositionRevisionTv, descFromTv, descTv, iconImg, waitTv, waitTvDesc);
    }
    // id holds the lookup that broke out, and getResourceName turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
