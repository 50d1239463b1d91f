/*
 * Connects the views of the voice score translate dialog layout to typed fields. The static
 * inflate methods create the view tree, then bind looks up each required child by ID. A caller
 * gets either a complete binding or an exception naming the first missing view. The binding only
 * holds references and sets no text, images or listeners.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class VoiceScoreTranslateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addNewWordTv;

  @NonNull
  public final LinearLayout interpretationLv;

  @NonNull
  public final LinearLayout ipaLv;

  @NonNull
  public final TextView ipaOrChineseTranslationTv;

  @NonNull
  public final TextView lookMore;

  @NonNull
  public final TextView partTv;

  @NonNull
  public final ImageView speakImg;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView wordTv;

  /**
   * Private, so instances come only from bind, and only after every child view has been found
   * non-null.
   */
  private VoiceScoreTranslateDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addNewWordTv, @NonNull LinearLayout interpretationLv,
      @NonNull LinearLayout ipaLv, @NonNull TextView ipaOrChineseTranslationTv,
      @NonNull TextView lookMore, @NonNull TextView partTv, @NonNull ImageView speakImg,
      @NonNull ScrollView sv, @NonNull TextView wordTv) {
    this.rootView = rootView;
    this.addNewWordTv = addNewWordTv;
    this.interpretationLv = interpretationLv;
    this.ipaLv = ipaLv;
    this.ipaOrChineseTranslationTv = ipaOrChineseTranslationTv;
    this.lookMore = lookMore;
    this.partTv = partTv;
    this.speakImg = speakImg;
    this.sv = sv;
    this.wordTv = wordTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceScoreTranslateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceScoreTranslateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root afterwards, so parent is used
    // only to build the root's layout parameters. The binding is made from the inflated root
    // itself, not from parent, which inflate with true would return.
    View root = inflater.inflate(R.layout.voice_score_translate_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceScoreTranslateDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first view that could not be found.
    int id;
    // Each step stores the resource ID before looking it up, so when a lookup returns null the
    // break leaves id on that view. For example, if ipa_lv is absent, the first two lookups
    // succeed and id ends as R.id.ipa_lv.
    missingId: {
      id = R.id.addNewWordTv;
      ImageView addNewWordTv = ViewBindings.findChildViewById(rootView, id);
      if (addNewWordTv == null) {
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

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.word_tv;
      TextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here, after all child lookups have succeeded.
      return new VoiceScoreTranslateDialogLayoutBinding((RelativeLayout) rootView, addNewWordTv,
          interpretationLv, ipaLv, ipaOrChineseTranslationTv, lookMore, partTv, speakImg, sv,
          wordTv);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/name, so the
    // exception message names the view to look for in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
