/*
 * Binds an inflated reader item whose root is a ConstraintLayout and keeps final references to
 * nine descendant views, two of them plain View instances. The inflate overloads create the view
 * without attaching it, optionally add it to a parent, and pass it to bind. bind finds each child
 * by id in a fixed order and constructs the binding only when all nine exist; otherwise it throws
 * with the resource name of the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.ImmersiveReaderTextView;

public final class LayoutImmersiveReaderItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it has no public field, unlike the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View bottomView;

  @NonNull
  public final RelativeLayout easierRewriteLl;

  @NonNull
  public final ImmersiveReaderTextView originalText;

  @NonNull
  public final RelativeLayout phraseLl;

  @NonNull
  public final LinearLayout sentenceAnalyzeLl;

  @NonNull
  public final View topView;

  @NonNull
  public final RelativeLayout translateLl;

  @NonNull
  public final TextView translateTv;

  /**
   * Private, so bind is the only path to an instance, and every argument it passes has already
   * been checked for null.
   */
  private LayoutImmersiveReaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull View bottomView,
      @NonNull RelativeLayout easierRewriteLl, @NonNull ImmersiveReaderTextView originalText,
      @NonNull RelativeLayout phraseLl, @NonNull LinearLayout sentenceAnalyzeLl,
      @NonNull View topView, @NonNull RelativeLayout translateLl, @NonNull TextView translateTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomView = bottomView;
    this.easierRewriteLl = easierRewriteLl;
    this.originalText = originalText;
    this.phraseLl = phraseLl;
    this.sentenceAnalyzeLl = sentenceAnalyzeLl;
    this.topView = topView;
    this.translateLl = translateLl;
    this.translateTv = translateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImmersiveReaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by a separate addView rather than by the inflater, so a null parent
   * with true fails there; with false, parent only shapes the layout parameters.
   */
  @NonNull
  public static LayoutImmersiveReaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_immersive_reader_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImmersiveReaderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Lookups run in the order listed, and id is updated before each one. If original_text were
    // missing, bottom_layout, bottom_view and easier_rewrite_ll would resolve first, then id would
    // be R.id.original_text when the block is left, so later children are never searched.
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

      id = R.id.easier_rewrite_ll;
      RelativeLayout easierRewriteLl = ViewBindings.findChildViewById(rootView, id);
      if (easierRewriteLl == null) {
        break missingId;
      }

      id = R.id.original_text;
      ImmersiveReaderTextView originalText = ViewBindings.findChildViewById(rootView, id);
      if (originalText == null) {
        break missingId;
      }

      id = R.id.phrase_ll;
      RelativeLayout phraseLl = ViewBindings.findChildViewById(rootView, id);
      if (phraseLl == null) {
        break missingId;
      }

      id = R.id.sentence_analyze_ll;
      LinearLayout sentenceAnalyzeLl = ViewBindings.findChildViewById(rootView, id);
      if (sentenceAnalyzeLl == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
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

      // Reached only when all nine lookups succeed; the cast to ConstraintLayout throws
      // ClassCastException if the root view has another type.
      return new LayoutImmersiveReaderItemBinding((ConstraintLayout) rootView, bottomLayout,
          bottomView, easierRewriteLl, originalText, phraseLl, sentenceAnalyzeLl, topView,
          translateLl, translateTv);
    }
    // Converts the failing id to its full resource name so the exception text identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
