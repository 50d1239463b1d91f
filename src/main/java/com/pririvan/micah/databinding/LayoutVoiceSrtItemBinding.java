/*
 * Binds the layout_voice_srt_item layout, giving typed final fields for its ConstraintLayout root
 * and eleven required children. inflate builds the tree and delegates to bind, which resolves the
 * children one by one in field order, starting with bottomLayout and ending with translateTv. bind
 * calls the private constructor only after every lookup succeeds. The first missing child ends the
 * search and is reported by resource name in a NullPointerException.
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
import com.pririvan.micah.view.SrtTextView;

public final class LayoutVoiceSrtItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Held as a plain View, so callers get only View methods without casting.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final RelativeLayout easierRewriteLl;

  @NonNull
  public final RelativeLayout phraseLl;

  @NonNull
  public final RelativeLayout scoreLl;

  @NonNull
  public final LinearLayout sentenceAnalyzeLl;

  @NonNull
  public final TextView textTv;

  /**
   * bind assigns the lookup result to an SrtTextView, so a view of another class under text_tv2
   * makes that assignment throw ClassCastException.
   */
  @NonNull
  public final SrtTextView textTv2;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RelativeLayout translateLl;

  @NonNull
  public final TextView translateTv;

  private LayoutVoiceSrtItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull View bottomView,
      @NonNull RelativeLayout easierRewriteLl, @NonNull RelativeLayout phraseLl,
      @NonNull RelativeLayout scoreLl, @NonNull LinearLayout sentenceAnalyzeLl,
      @NonNull TextView textTv, @NonNull SrtTextView textTv2, @NonNull TextView timeTv,
      @NonNull RelativeLayout translateLl, @NonNull TextView translateTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomView = bottomView;
    this.easierRewriteLl = easierRewriteLl;
    this.phraseLl = phraseLl;
    this.scoreLl = scoreLl;
    this.sentenceAnalyzeLl = sentenceAnalyzeLl;
    this.textTv = textTv;
    this.textTv2 = textTv2;
    this.timeTv = timeTv;
    this.translateLl = translateLl;
    this.translateTv = translateTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as a ConstraintLayout, narrowing the ViewBinding return type so callers
    // need no cast.
    return rootView;
  }

  @NonNull
  public static LayoutVoiceSrtItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceSrtItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the item root, and parent, if given,
    // only supplies layout params. Passing attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.layout_voice_srt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceSrtItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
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

      id = R.id.phrase_ll;
      RelativeLayout phraseLl = ViewBindings.findChildViewById(rootView, id);
      if (phraseLl == null) {
        break missingId;
      }

      id = R.id.score_ll;
      RelativeLayout scoreLl = ViewBindings.findChildViewById(rootView, id);
      if (scoreLl == null) {
        break missingId;
      }

      id = R.id.sentence_analyze_ll;
      LinearLayout sentenceAnalyzeLl = ViewBindings.findChildViewById(rootView, id);
      if (sentenceAnalyzeLl == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      id = R.id.text_tv2;
      SrtTextView textTv2 = ViewBindings.findChildViewById(rootView, id);
      if (textTv2 == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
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

      // Reached only when all eleven children exist; the cast throws ClassCastException unless
      // rootView is a ConstraintLayout.
      return new LayoutVoiceSrtItemBinding((ConstraintLayout) rootView, bottomLayout, bottomView,
          easierRewriteLl, phraseLl, scoreLl, sentenceAnalyzeLl, textTv, textTv2, timeTv,
          translateLl, translateTv);
    }
    // The label and this string share the name missingId, which Java allows because labels live in
    // their own namespace. For example, a layout without translate_tv passes the first ten checks
    // and breaks with id set to R.id.translate_tv, so the message ends in id/translate_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
