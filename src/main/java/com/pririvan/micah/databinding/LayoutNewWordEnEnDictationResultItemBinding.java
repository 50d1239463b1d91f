/*
 * Binds the English–English dictation result item layout to a RelativeLayout root and thirteen
 * child views: twelve TextViews and one AlignTextView. The inflate overloads build the hierarchy
 * and pass its root to bind. bind fetches all thirteen children in a fixed order, stops at the
 * first missing one and throws, and otherwise passes them all to the private constructor. Because
 * of this, every public field of an instance refers to a view found in the bound hierarchy.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;

public final class LayoutNewWordEnEnDictationResultItemBinding implements ViewBinding {
  /**
   * Typed root returned by getRoot; bind casts the passed view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView antonymsTitleTv;

  @NonNull
  public final TextView antonymsTv;

  @NonNull
  public final TextView definitionTitleTv;

  @NonNull
  public final AlignTextView definitionTv;

  @NonNull
  public final TextView exampleSentenceCnTv;

  @NonNull
  public final TextView exampleSentenceEnTv;

  @NonNull
  public final TextView exampleSentenceTitleTv;

  @NonNull
  public final TextView moreDetailTv;

  @NonNull
  public final TextView originTitleTv;

  @NonNull
  public final TextView originTv;

  @NonNull
  public final TextView partOfSpeechTv;

  @NonNull
  public final TextView synonymsTitleTv;

  @NonNull
  public final TextView synonymsTv;

  /**
   * Private, so the only way to obtain an instance is bind, after all thirteen lookups have
   * succeeded.
   */
  private LayoutNewWordEnEnDictationResultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView antonymsTitleTv, @NonNull TextView antonymsTv,
      @NonNull TextView definitionTitleTv, @NonNull AlignTextView definitionTv,
      @NonNull TextView exampleSentenceCnTv, @NonNull TextView exampleSentenceEnTv,
      @NonNull TextView exampleSentenceTitleTv, @NonNull TextView moreDetailTv,
      @NonNull TextView originTitleTv, @NonNull TextView originTv,
      @NonNull TextView partOfSpeechTv, @NonNull TextView synonymsTitleTv,
      @NonNull TextView synonymsTv) {
    this.rootView = rootView;
    this.antonymsTitleTv = antonymsTitleTv;
    this.antonymsTv = antonymsTv;
    this.definitionTitleTv = definitionTitleTv;
    this.definitionTv = definitionTv;
    this.exampleSentenceCnTv = exampleSentenceCnTv;
    this.exampleSentenceEnTv = exampleSentenceEnTv;
    this.exampleSentenceTitleTv = exampleSentenceTitleTv;
    this.moreDetailTv = moreDetailTv;
    this.originTitleTv = originTitleTv;
    this.originTv = originTv;
    this.partOfSpeechTv = partOfSpeechTv;
    this.synonymsTitleTv = synonymsTitleTv;
    this.synonymsTv = synonymsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewWordEnEnDictationResultItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewWordEnEnDictationResultItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is always this layout's root, which bind needs,
    // even when a parent is given.
    View root = inflater.inflate(R.layout.layout_new_word_en_en_dictation_result_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewWordEnEnDictationResultItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups run in the order below. If origin_tv were the only absent child, the first nine
      // succeed, id is set to R.id.origin_tv on the tenth step, and the break skips the last three
      // lookups.
      id = R.id.antonyms_title_tv;
      TextView antonymsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (antonymsTitleTv == null) {
        break missingId;
      }

      id = R.id.antonyms_tv;
      TextView antonymsTv = ViewBindings.findChildViewById(rootView, id);
      if (antonymsTv == null) {
        break missingId;
      }

      id = R.id.definition_title_tv;
      TextView definitionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (definitionTitleTv == null) {
        break missingId;
      }

      id = R.id.definition_tv;
      // Cast to AlignTextView at assignment; a view of another class with this id throws
      // ClassCastException instead of returning null.
      AlignTextView definitionTv = ViewBindings.findChildViewById(rootView, id);
      if (definitionTv == null) {
        break missingId;
      }

      id = R.id.example_sentence_cn_tv;
      TextView exampleSentenceCnTv = ViewBindings.findChildViewById(rootView, id);
      if (exampleSentenceCnTv == null) {
        break missingId;
      }

      id = R.id.example_sentence_en_tv;
      TextView exampleSentenceEnTv = ViewBindings.findChildViewById(rootView, id);
      if (exampleSentenceEnTv == null) {
        break missingId;
      }

      id = R.id.example_sentence_title_tv;
      TextView exampleSentenceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (exampleSentenceTitleTv == null) {
        break missingId;
      }

      id = R.id.more_detail_tv;
      TextView moreDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailTv == null) {
        break missingId;
      }

      id = R.id.origin_title_tv;
      TextView originTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (originTitleTv == null) {
        break missingId;
      }

      id = R.id.origin_tv;
      TextView originTv = ViewBindings.findChildViewById(rootView, id);
      if (originTv == null) {
        break missingId;
      }

      id = R.id.part_of_speech_tv;
      TextView partOfSpeechTv = ViewBindings.findChildViewById(rootView, id);
      if (partOfSpeechTv == null) {
        break missingId;
      }

      id = R.id.synonyms_title_tv;
      TextView synonymsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (synonymsTitleTv == null) {
        break missingId;
      }

      id = R.id.synonyms_tv;
      TextView synonymsTv = ViewBindings.findChildViewById(rootView, id);
      if (synonymsTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the root cast fails if the view
      // is not a RelativeLayout.
      return new LayoutNewWordEnEnDictationResultItemBinding((RelativeLayout) rootView,
          antonymsTitleTv, antonymsTv, definitionTitleTv, definitionTv, exampleSentenceCnTv,
          exampleSentenceEnTv, exampleSentenceTitleTv, moreDetailTv, originTitleTv, originTv,
          partOfSpeechTv, synonymsTitleTv, synonymsTv);
    }
    // id holds the first child id that was not found, turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
