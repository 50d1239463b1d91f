/*
 * Binds one inflated list-item layout and keeps direct references to nine of its descendant views,
 * so callers can skip repeated lookups. Both inflate overloads end in bind, which resolves each
 * child by id in a fixed order, casts the root to LinearLayout and builds the instance through the
 * private constructor. A missing child aborts binding with an exception that names that id. All
 * fields are final and set once, so an instance stays tied to the view tree it was bound from.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.SrtTextView;

public final class LayoutImageClickReadItemBinding implements ViewBinding {
  /**
   * Top-level view of the layout, reachable only through getRoot, while the child views below are
   * public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View bottomView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout scoreLl;

  @NonNull
  public final LinearLayout sentenceAnalyzeLl;

  @NonNull
  public final TextView textTv;

  @NonNull
  public final SrtTextView textTv2;

  @NonNull
  public final RelativeLayout translateLl;

  @NonNull
  public final TextView translateTv;

  private LayoutImageClickReadItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull View bottomView, @NonNull CardView cardView,
      @NonNull RelativeLayout scoreLl, @NonNull LinearLayout sentenceAnalyzeLl,
      @NonNull TextView textTv, @NonNull SrtTextView textTv2, @NonNull RelativeLayout translateLl,
      @NonNull TextView translateTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomView = bottomView;
    this.cardView = cardView;
    this.scoreLl = scoreLl;
    this.sentenceAnalyzeLl = sentenceAnalyzeLl;
    this.textTv = textTv;
    this.textTv2 = textTv2;
    this.translateLl = translateLl;
    this.translateTv = translateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageClickReadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent is used only to compute layout
   * parameters; the view is then added by hand when attachToParent is true, which requires a
   * non-null parent. Either way the new view goes through bind.
   */
  @NonNull
  public static LayoutImageClickReadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_image_click_read_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageClickReadItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each step stores the id before its lookup, so at a break id still holds the id that failed.
    // For example, if score_ll is absent, the first three lookups succeed, id is R.id.score_ll at
    // the break, and the message names score_ll. Lookups search the descendants of rootView
    // through ViewBindings.findChildViewById.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.score_ll;
      RelativeLayout scoreLl = ViewBindings.findChildViewById(rootView, id);
      if (scoreLl == null) {
        break missingId;
      }

      id = R.id.sentence_analyze_ll;
      LinearLayout sentenceAnalyzeLl = ViewBindings.findChildViewById(rootView, id);
      if (sentenceAnalyzeLl == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      id = R.id.text_tv2;
      SrtTextView textTv2 = ViewBindings.findChildViewById(rootView, id);
      if (textTv2 == null) {
        break missingId;
      }

      id = R.id.translate_ll;
      RelativeLayout translateLl = ViewBindings.findChildViewById(rootView, id);
      if (translateLl == null) {
        break missingId;
      }

      id = R.id.translate_tv;
      TextView translateTv = ViewBindings.findChildViewById(rootView, id);
      if (translateTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new LayoutImageClickReadItemBinding((LinearLayout) rootView, bottomLayout, bottomView,
          cardView, scoreLl, sentenceAnalyzeLl, textTv, textTv2, translateLl, translateTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in id/score_ll rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
