/*
 * Builds or wraps the get_collocations_by_definition_phrases_item layout and exposes five
 * TextViews and its ConstraintLayout root as final fields. inflate creates the tree and hands it
 * to bind. bind resolves each TextView by id in declaration order and constructs the holder only
 * when all five exist; otherwise it throws with the name of the first missing id. Calling bind
 * directly on a tree that is already inflated skips inflation and only performs the lookups.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class GetCollocationsByDefinitionPhrasesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chineseTranslationForCollocationsTv;

  @NonNull
  public final TextView chineseTranslationForCollocationsTv2;

  @NonNull
  public final TextView chineseTranslationForExampleSentenceTv;

  @NonNull
  public final TextView collocationTv;

  @NonNull
  public final TextView exampleSentenceTv;

  @NonNull
  public static GetCollocationsByDefinitionPhrasesItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach; the caller must place the returned root
    // in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetCollocationsByDefinitionPhrasesItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.get_collocations_by_definition_phrases_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null, or this call throws a
      // NullPointerException despite the Nullable annotation on the parameter.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private GetCollocationsByDefinitionPhrasesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chineseTranslationForCollocationsTv,
      @NonNull TextView chineseTranslationForCollocationsTv2,
      @NonNull TextView chineseTranslationForExampleSentenceTv, @NonNull TextView collocationTv,
      @NonNull TextView exampleSentenceTv) {
    this.rootView = rootView;
    this.chineseTranslationForCollocationsTv = chineseTranslationForCollocationsTv;
    this.chineseTranslationForCollocationsTv2 = chineseTranslationForCollocationsTv2;
    this.chineseTranslationForExampleSentenceTv = chineseTranslationForExampleSentenceTv;
    this.collocationTv = collocationTv;
    this.exampleSentenceTv = exampleSentenceTv;
  }

  @NonNull
  public static GetCollocationsByDefinitionPhrasesItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id for the error.
    int id;
    missingId: {
      // The five lookups run in the same order as the constructor's parameters, and the first null
      // ends the search, so only one missing id is ever reported per call.
      id = R.id.chinese_translation_for_collocations_tv;
      TextView chineseTranslationForCollocationsTv = ViewBindings.findChildViewById(rootView, id);
      if (chineseTranslationForCollocationsTv == null) {
        break missingId;
      }

      id = R.id.chinese_translation_for_collocations_tv2;
      TextView chineseTranslationForCollocationsTv2 = ViewBindings.findChildViewById(rootView, id);
      if (chineseTranslationForCollocationsTv2 == null) {
        break missingId;
      }

      id = R.id.chinese_translation_for_example_sentence_tv;
      // Each lookup is independent of the others, so a layout that lacks only this view still
      // passes the two checks above before failing here.
      TextView chineseTranslationForExampleSentenceTv = ViewBindings.findChildViewById(rootView, id);
      if (chineseTranslationForExampleSentenceTv == null) {
        break missingId;
      }

      id = R.id.collocation_tv;
      TextView collocationTv = ViewBindings.findChildViewById(rootView, id);
      if (collocationTv == null) {
        break missingId;
      }

      id = R.id.example_sentence_tv;
      TextView exampleSentenceTv = ViewBindings.findChildViewById(rootView, id);
      if (exampleSentenceTv == null) {
        break missingId;
      }

      // The root is not looked up; it is the view passed in, cast to ConstraintLayout, which
      // throws ClassCastException if the layout's root is of another type.
      return new GetCollocationsByDefinitionPhrasesItemBinding((ConstraintLayout) rootView,
          chineseTranslationForCollocationsTv, chineseTranslationForCollocationsTv2,
          chineseTranslationForExampleSentenceTv, collocationTv, exampleSentenceTv);
    }
    // getResourceName returns the full package:type/entry form of the id, so the exception text
    // carries the layout's own id name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
