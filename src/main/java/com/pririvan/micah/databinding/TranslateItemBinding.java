/*
 * Binds the translate_item layout, exposing two text views for a sentence and its translation.
 * Both inflate overloads inflate without attaching, optionally add the root to the parent, and
 * hand it to bind. bind finds both children and throws on the first missing one, so instances
 * always hold both views.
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

public final class TranslateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView translationSentenceTv;

  @NonNull
  public final TextView translationTv;

  @NonNull
  public static TranslateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself, which is what bind must get;
    // the parent add happens afterwards when requested.
    View root = inflater.inflate(R.layout.translate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private TranslateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView translationSentenceTv, @NonNull TextView translationTv) {
    this.rootView = rootView;
    this.translationSentenceTv = translationSentenceTv;
    this.translationTv = translationTv;
  }

  @NonNull
  public static TranslateItemBinding bind(@NonNull View rootView) {
    int id;
    // translation_tv also appears in TranslateDialogLayoutBinding, but each bind searches only
    // under its own root, so the shared id name causes no clash; translation_sentence_tv is
    // checked first.
    missingId: {
      id = R.id.translation_sentence_tv;
      TextView translationSentenceTv = ViewBindings.findChildViewById(rootView, id);
      if (translationSentenceTv == null) {
        break missingId;
      }

      id = R.id.translation_tv;
      TextView translationTv = ViewBindings.findChildViewById(rootView, id);
      if (translationTv == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; a root of another type fails the cast with
      // ClassCastException.
      return new TranslateItemBinding((ConstraintLayout) rootView, translationSentenceTv,
          translationTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view by its resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
