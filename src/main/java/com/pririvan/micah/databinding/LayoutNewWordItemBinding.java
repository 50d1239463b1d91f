/*
 * Wraps a word-list item layout whose root is a RelativeLayout and keeps direct references to its
 * seven child views, so callers skip repeated ID lookups. Both inflate overloads lead into bind,
 * which is the one place that resolves the children and builds an instance. Every field is
 * assigned once in the private constructor and is never changed afterwards.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutNewWordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView cbSelect;

  @NonNull
  public final TextView ipaTv;

  @NonNull
  public final LinearLayout leftCv;

  @NonNull
  public final ImageView speakImg;

  @NonNull
  public final LinearLayout translateLl;

  @NonNull
  public final TextView wordTv;

  /**
   * Private so that only bind can create an instance, which means every argument has already
   * passed its null check.
   */
  private LayoutNewWordItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView cbSelect, @NonNull TextView ipaTv, @NonNull LinearLayout leftCv,
      @NonNull ImageView speakImg, @NonNull LinearLayout translateLl, @NonNull TextView wordTv) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cbSelect = cbSelect;
    this.ipaTv = ipaTv;
    this.leftCv = leftCv;
    this.speakImg = speakImg;
    this.translateLl = translateLl;
    this.wordTv = wordTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; the inflater is
    // always told not to attach, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.layout_new_word_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewWordItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run in a fixed order and each one sets id before searching, so on failure id
      // still holds the ID that was not found; for example, if card_view is present but cb_select
      // is absent, the break leaves id at R.id.cb_select.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cb_select;
      ImageView cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.ipa_tv;
      TextView ipaTv = ViewBindings.findChildViewById(rootView, id);
      if (ipaTv == null) {
        break missingId;
      }

      id = R.id.left_cv;
      LinearLayout leftCv = ViewBindings.findChildViewById(rootView, id);
      if (leftCv == null) {
        break missingId;
      }

      id = R.id.speak_img;
      ImageView speakImg = ViewBindings.findChildViewById(rootView, id);
      if (speakImg == null) {
        break missingId;
      }

      id = R.id.translate_ll;
      LinearLayout translateLl = ViewBindings.findChildViewById(rootView, id);
      if (translateLl == null) {
        break missingId;
      }

      id = R.id.word_tv;
      TextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new LayoutNewWordItemBinding((RelativeLayout) rootView, cardView, cbSelect, ipaTv,
          leftCv, speakImg, translateLl, wordTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
