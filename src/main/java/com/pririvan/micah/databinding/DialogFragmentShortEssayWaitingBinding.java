/*
 * Binds dialog_fragment_short_essay_waiting, a RelativeLayout root with a Button, a CardView, five
 * text views, an ImageView and a ProgressBar. The two inflate overloads inflate this layout and
 * pass the root to bind. bind looks up the eight children by id, one after another. The private
 * constructor runs only when all eight are found, so every public field is non-null for the life
 * of the binding. A missing child instead raises NullPointerException naming its resource.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class DialogFragmentShortEssayWaitingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn;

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
  public final ProgressBar progress;

  @NonNull
  public final TextView progressTv;

  /**
   * Reached only from bind, once all eight lookups have returned a view.
   */
  private DialogFragmentShortEssayWaitingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btn, @NonNull CardView cardView, @NonNull TextView compositionRevisionTv,
      @NonNull TextView descFromTv, @NonNull TextView descTv, @NonNull ImageView iconImg,
      @NonNull ProgressBar progress, @NonNull TextView progressTv) {
    this.rootView = rootView;
    this.btn = btn;
    this.cardView = cardView;
    this.compositionRevisionTv = compositionRevisionTv;
    this.descFromTv = descFromTv;
    this.descTv = descTv;
    this.iconImg = iconImg;
    this.progress = progress;
    this.progressTv = progressTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentShortEssayWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentShortEssayWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater uses parent only for layout params. The manual
    // addView below is the only way the root joins parent.
    View root = inflater.inflate(R.layout.dialog_fragment_short_essay_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentShortEssayWaitingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order is btn, card_view, composition_revision_tv, desc_from_tv, desc_tv, icon_img,
    // progress, progress_tv. Example: if icon_img is missing, five lookups succeed, the sixth
    // breaks with id set to R.id.icon_img, and progress and progress_tv are never looked up.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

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

      id = R.id.progress;
      // The generic result is cast to ProgressBar on assignment. A view with this id of another
      // type throws ClassCastException instead of reaching the missing-id path.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new DialogFragmentShortEssayWaitingBinding((RelativeLayout) rootView, btn, cardView,
          compositionRevisionTv, descFromTv, descTv, iconImg, progress, progressTv);
    }
    // Only reached through a break, so id is the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
