/*
 * Binds the video study vocabulary list item layout, whose LinearLayout root holds fifteen child
 * views ranging from text fields to a CardView. Callers inflate, which builds the tree and calls
 * bind, or call bind on an existing root. Bind looks up each child in declaration order, stops at
 * the first one missing and throws with its resource name; only a complete set of children reaches
 * the private constructor. The fields are final, so one binding maps to one tree for its whole
 * life.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutVideoStudyVocabularyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as an ImageView whatever its name ends in, so only image APIs apply to it; bind looks it
   * up with that type.
   */
  @NonNull
  public final ImageView addNewWordTv;

  /**
   * Typed only as View, so no subtype is required of it in the layout.
   */
  @NonNull
  public final View bottomView;

  /**
   * Comes from androidx.cardview; the layout must declare that class, since the assignment in bind
   * casts to it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView chineseExplanationOfExampleSentenceTv;

  @NonNull
  public final TextView chineseTranslationTv;

  @NonNull
  public final TextView definitionTv;

  @NonNull
  public final TextView egTv;

  @NonNull
  public final TextView exampleSentenceTv;

  /**
   * A LinearLayout, even though its name differs from the CardView field.
   */
  @NonNull
  public final LinearLayout leftCv;

  @NonNull
  public final TextView lookMore;

  @NonNull
  public final TextView partTv;

  @NonNull
  public final LinearLayout playLl;

  @NonNull
  public final TextView preciseDefinitionTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView wordTv;

  /**
   * Many parameters share the TextView type, so a swapped argument in the call from bind would
   * still compile yet bind the wrong views; the order here must match that call.
   */
  private LayoutVideoStudyVocabularyListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addNewWordTv, @NonNull View bottomView, @NonNull CardView cardView,
      @NonNull TextView chineseExplanationOfExampleSentenceTv,
      @NonNull TextView chineseTranslationTv, @NonNull TextView definitionTv, @NonNull TextView egTv,
      @NonNull TextView exampleSentenceTv, @NonNull LinearLayout leftCv, @NonNull TextView lookMore,
      @NonNull TextView partTv, @NonNull LinearLayout playLl, @NonNull TextView preciseDefinitionTv,
      @NonNull TextView timeTv, @NonNull TextView wordTv) {
    this.rootView = rootView;
    this.addNewWordTv = addNewWordTv;
    this.bottomView = bottomView;
    this.cardView = cardView;
    this.chineseExplanationOfExampleSentenceTv = chineseExplanationOfExampleSentenceTv;
    this.chineseTranslationTv = chineseTranslationTv;
    this.definitionTv = definitionTv;
    this.egTv = egTv;
    this.exampleSentenceTv = exampleSentenceTv;
    this.leftCv = leftCv;
    this.lookMore = lookMore;
    this.partTv = partTv;
    this.playLl = playLl;
    this.preciseDefinitionTv = preciseDefinitionTv;
    this.timeTv = timeTv;
    this.wordTv = wordTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoStudyVocabularyListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No container is given, so no layout params from it and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoStudyVocabularyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's own root; a non-null parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.layout_video_study_vocabulary_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since attachToParent true leads straight to addView on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoStudyVocabularyListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first of fifteen lookups; each writes its id into id before searching, so a break
      // leaves the failing id behind.
      id = R.id.addNewWordTv;
      ImageView addNewWordTv = ViewBindings.findChildViewById(rootView, id);
      if (addNewWordTv == null) {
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

      id = R.id.chinese_explanation_of_example_sentence_tv;
      TextView chineseExplanationOfExampleSentenceTv = ViewBindings.findChildViewById(rootView, id);
      if (chineseExplanationOfExampleSentenceTv == null) {
        break missingId;
      }

      id = R.id.chinese_translation_tv;
      TextView chineseTranslationTv = ViewBindings.findChildViewById(rootView, id);
      if (chineseTranslationTv == null) {
        break missingId;
      }

      id = R.id.definition_tv;
      TextView definitionTv = ViewBindings.findChildViewById(rootView, id);
      if (definitionTv == null) {
        break missingId;
      }

      id = R.id.eg_tv;
      TextView egTv = ViewBindings.findChildViewById(rootView, id);
      if (egTv == null) {
        break missingId;
      }

      id = R.id.example_sentence_tv;
      TextView exampleSentenceTv = ViewBindings.findChildViewById(rootView, id);
      if (exampleSentenceTv == null) {
        break missingId;
      }

      id = R.id.left_cv;
      LinearLayout leftCv = ViewBindings.findChildViewById(rootView, id);
      if (leftCv == null) {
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

      id = R.id.play_ll;
      LinearLayout playLl = ViewBindings.findChildViewById(rootView, id);
      if (playLl == null) {
        break missingId;
      }

      id = R.id.precise_definition_tv;
      TextView preciseDefinitionTv = ViewBindings.findChildViewById(rootView, id);
      if (preciseDefinitionTv == null) {
        break missingId;
      }

      // time_tv is also an id in the history item layout; lookups are scoped to this rootView, so
      // the shared id does not clash.
      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.word_tv;
      TextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups return views; the cast requires a LinearLayout
      // root.
      return new LayoutVideoStudyVocabularyListItemBinding((LinearLayout) rootView, addNewWordTv,
          bottomView, cardView, chineseExplanationOfExampleSentenceTv, chineseTranslationTv,
          definitionTv, egTv, exampleSentenceTv, leftCv, lookMore, partTv, playLl,
          preciseDefinitionTv, timeTv, wordTv);
    }
    // Example: if every lookup before precise_definition_tv succeeds and it fails, id is
    // R.id.precise_definition_tv, so time_tv and word_tv are never searched and the message names
    // precise_definition_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
