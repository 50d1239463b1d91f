/*
 * Binds a phrase item layout with a RelativeLayout root and six descendant views, two of them
 * AlignTextView instances. inflate creates the view without attaching it, optionally adds it to a
 * parent, then calls bind. bind resolves the children by id in a fixed order and either builds the
 * binding or throws with the name of the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;

public final class LayoutImmersiveReaderPhrasesItemBinding implements ViewBinding {
  /**
   * Top-level view handed back by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlignTextView chineseExplanation;

  @NonNull
  public final TextView englishDefinitionTv;

  @NonNull
  public final AlignTextView exampleSentenceTv;

  @NonNull
  public final TextView phraseTv;

  @NonNull
  public final TextView typeTv;

  @NonNull
  public final LinearLayout view;

  /**
   * Only bind invokes this, after confirming each of the six children exists.
   */
  private LayoutImmersiveReaderPhrasesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AlignTextView chineseExplanation, @NonNull TextView englishDefinitionTv,
      @NonNull AlignTextView exampleSentenceTv, @NonNull TextView phraseTv,
      @NonNull TextView typeTv, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.chineseExplanation = chineseExplanation;
    this.englishDefinitionTv = englishDefinitionTv;
    this.exampleSentenceTv = exampleSentenceTv;
    this.phraseTv = phraseTv;
    this.typeTv = typeTv;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImmersiveReaderPhrasesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view; when attachToParent is true, parent must be non-null for
   * the addView call.
   */
  @NonNull
  public static LayoutImmersiveReaderPhrasesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_immersive_reader_phrases_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImmersiveReaderPhrasesItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // id tracks the lookup in progress. If type_tv is absent, chinese_explanation,
    // english_definition_tv, example_sentence_tv and phrase_tv resolve, id is then R.id.type_tv at
    // the break, and view is never searched.
    missingId: {
      id = R.id.chinese_explanation;
      AlignTextView chineseExplanation = ViewBindings.findChildViewById(rootView, id);
      if (chineseExplanation == null) {
        break missingId;
      }

      id = R.id.english_definition_tv;
      TextView englishDefinitionTv = ViewBindings.findChildViewById(rootView, id);
      if (englishDefinitionTv == null) {
        break missingId;
      }

      id = R.id.example_sentence_tv;
      AlignTextView exampleSentenceTv = ViewBindings.findChildViewById(rootView, id);
      if (exampleSentenceTv == null) {
        break missingId;
      }

      id = R.id.phrase_tv;
      TextView phraseTv = ViewBindings.findChildViewById(rootView, id);
      if (phraseTv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws a ClassCastException.
      return new LayoutImmersiveReaderPhrasesItemBinding((RelativeLayout) rootView,
          chineseExplanation, englishDefinitionTv, exampleSentenceTv, phraseTv, typeTv, view);
    }
    // The message carries the resource name of the id that failed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
