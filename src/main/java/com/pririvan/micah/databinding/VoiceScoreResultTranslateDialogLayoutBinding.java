/*
 * Turns the voice_score_result_translate_dialog_layout into an object holding its RelativeLayout
 * root and seven child views, with no further lookups needed. inflate builds the tree from the
 * layout resource, and bind finds each child by id before calling the private constructor. The
 * first id that cannot be found ends bind with a NullPointerException whose message carries that
 * id's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

/**
 * Every field is final and non-null: the only construction path is bind, which returns only after
 * each of the seven lookups has succeeded.
 */
public final class VoiceScoreResultTranslateDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ipaOrChineseTranslationTv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout scoreLl;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView scoreTvTitle;

  @NonNull
  public final ImageView speakImg;

  @NonNull
  public final TextView wordTv;

  private VoiceScoreResultTranslateDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ipaOrChineseTranslationTv, @NonNull RecyclerView rv,
      @NonNull LinearLayout scoreLl, @NonNull TextView scoreTv, @NonNull TextView scoreTvTitle,
      @NonNull ImageView speakImg, @NonNull TextView wordTv) {
    this.rootView = rootView;
    this.ipaOrChineseTranslationTv = ipaOrChineseTranslationTv;
    this.rv = rv;
    this.scoreLl = scoreLl;
    this.scoreTv = scoreTv;
    this.scoreTvTitle = scoreTvTitle;
    this.speakImg = speakImg;
    this.wordTv = wordTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceScoreResultTranslateDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attach false gives the root layout parameters from parent
   * without adding it. The explicit addView follows only when attachToParent is true, so that case
   * needs a non-null parent.
   */
  @NonNull
  public static VoiceScoreResultTranslateDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voice_score_result_translate_dialog_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceScoreResultTranslateDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the break skips construction and leaves id at the failing id. The lookup
    // order below therefore decides which id is reported when several are missing.
    missingId: {
      id = R.id.ipa_or_chinese_translation_tv;
      TextView ipaOrChineseTranslationTv = ViewBindings.findChildViewById(rootView, id);
      if (ipaOrChineseTranslationTv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.score_ll;
      LinearLayout scoreLl = ViewBindings.findChildViewById(rootView, id);
      if (scoreLl == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.score_tv_title;
      TextView scoreTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTvTitle == null) {
        break missingId;
      }

      id = R.id.speak_img;
      ImageView speakImg = ViewBindings.findChildViewById(rootView, id);
      if (speakImg == null) {
        break missingId;
      }

      id = R.id.word_tv;
      TextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; if it is anything else,
      // ClassCastException is thrown after all lookups have passed.
      return new VoiceScoreResultTranslateDialogLayoutBinding((RelativeLayout) rootView,
          ipaOrChineseTranslationTv, rv, scoreLl, scoreTv, scoreTvTitle, speakImg, wordTv);
    }
    // For example, if score_tv is absent, id still holds R.id.score_tv, and the message ends with
    // its resource name in the form package:id/score_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
