/*
 * Binds the translate_dialog_layout layout, a RelativeLayout root holding a card, a ScrollView and
 * several linear layouts, text views and image views for a word, its translation and related
 * lines. Callers inflate through either overload, which inflates unattached, optionally adds the
 * root to the parent, and calls bind; or they hand an existing root to bind. bind resolves all
 * twelve children in a fixed order and throws on the first one missing, so the private constructor
 * only stores views that were found. Fields are public and final, so callers read them directly
 * and can never swap a view out afterwards.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class TranslateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addNewWordTv;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout interpretationLv;

  @NonNull
  public final LinearLayout ipaLv;

  @NonNull
  public final TextView ipaOrChineseTranslationTv;

  @NonNull
  public final LinearLayout ipaParent;

  @NonNull
  public final TextView lookMore;

  @NonNull
  public final TextView partTv;

  @NonNull
  public final ImageView speakImg;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView translationTv;

  @NonNull
  public final TextView wordTv;

  @NonNull
  public static TranslateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so this call returns the layout root rather than the parent; adding it by
    // hand keeps that root as what bind receives.
    View root = inflater.inflate(R.layout.translate_dialog_layout, parent, false);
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

  /**
   * Arguments are matched by position, and several share a type (three LinearLayouts, five
   * TextViews, two ImageViews), so two same-typed arguments swapped in bind would still compile
   * but bind the wrong views to fields.
   */
  private TranslateDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addNewWordTv, @NonNull CardView cardView,
      @NonNull LinearLayout interpretationLv, @NonNull LinearLayout ipaLv,
      @NonNull TextView ipaOrChineseTranslationTv, @NonNull LinearLayout ipaParent,
      @NonNull TextView lookMore, @NonNull TextView partTv, @NonNull ImageView speakImg,
      @NonNull ScrollView sv, @NonNull TextView translationTv, @NonNull TextView wordTv) {
    this.rootView = rootView;
    this.addNewWordTv = addNewWordTv;
    this.cardView = cardView;
    this.interpretationLv = interpretationLv;
    this.ipaLv = ipaLv;
    this.ipaOrChineseTranslationTv = ipaOrChineseTranslationTv;
    this.ipaParent = ipaParent;
    this.lookMore = lookMore;
    this.partTv = partTv;
    this.speakImg = speakImg;
    this.sv = sv;
    this.translationTv = translationTv;
    this.wordTv = wordTv;
  }

  @NonNull
  public static TranslateDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written below; a break leaves id at the first one that failed, so
    // for example a missing card_view is reported even if word_tv is also missing, because
    // card_view is checked second and word_tv last.
    missingId: {
      id = R.id.addNewWordTv;
      ImageView addNewWordTv = ViewBindings.findChildViewById(rootView, id);
      if (addNewWordTv == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.interpretation_lv;
      LinearLayout interpretationLv = ViewBindings.findChildViewById(rootView, id);
      if (interpretationLv == null) {
        break missingId;
      }

      id = R.id.ipa_lv;
      LinearLayout ipaLv = ViewBindings.findChildViewById(rootView, id);
      if (ipaLv == null) {
        break missingId;
      }

      id = R.id.ipa_or_chinese_translation_tv;
      TextView ipaOrChineseTranslationTv = ViewBindings.findChildViewById(rootView, id);
      if (ipaOrChineseTranslationTv == null) {
        break missingId;
      }

      id = R.id.ipa_parent;
      LinearLayout ipaParent = ViewBindings.findChildViewById(rootView, id);
      if (ipaParent == null) {
        break missingId;
      }

      id = R.id.look_more;
      TextView lookMore = ViewBindings.findChildViewById(rootView, id);
      if (lookMore == null) {
        break missingId;
      }

      id = R.id.part_tv;
      TextView partTv = ViewBindings.findChildViewById(rootView, id);
      if (partTv == null) {
        break missingId;
      }

      id = R.id.speak_img;
      ImageView speakImg = ViewBindings.findChildViewById(rootView, id);
      if (speakImg == null) {
        break missingId;
      }

      // The short id sv is resolved like the others; a layout lacking it fails here after the
      // earlier nine lookups succeeded.
      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.translation_tv;
      TextView translationTv = ViewBindings.findChildViewById(rootView, id);
      if (translationTv == null) {
        break missingId;
      }

      id = R.id.word_tv;
      TextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // Reached only once all twelve views are non-null; argument order follows the constructor's
      // parameter order exactly.
      return new TranslateDialogLayoutBinding((RelativeLayout) rootView, addNewWordTv, cardView,
          interpretationLv, ipaLv, ipaOrChineseTranslationTv, ipaParent, lookMore, partTv, speakImg,
          sv, translationTv, wordTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its full resource name rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
