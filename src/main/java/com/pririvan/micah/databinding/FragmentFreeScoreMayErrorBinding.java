/*
 * Wraps the fragment_free_score_may_error layout, which has a RelativeLayout root holding a
 * RelativeLayout named closeIv and four TextViews. inflate builds the view tree and hands it to
 * bind. bind resolves the five children in order and either returns a fully populated instance or
 * throws a NullPointerException naming the first missing id. An instance keeps no state beyond
 * these view references, all of which belong to the one inflated tree.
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

public final class FragmentFreeScoreMayErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a RelativeLayout, so the close_iv element must be one; otherwise bind throws
   * ClassCastException at that lookup.
   */
  @NonNull
  public final RelativeLayout closeIv;

  @NonNull
  public final TextView correctionTv;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView sentenceIncludingMistakeTv;

  private FragmentFreeScoreMayErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout closeIv, @NonNull TextView correctionTv, @NonNull TextView desc1,
      @NonNull TextView desc2, @NonNull TextView sentenceIncludingMistakeTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.correctionTv = correctionTv;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.sentenceIncludingMistakeTv = sentenceIncludingMistakeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeScoreMayErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is built detached, and the caller adds
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeScoreMayErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, even when given a parent; attachment happens
    // only through the addView below.
    View root = inflater.inflate(R.layout.fragment_free_score_may_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeScoreMayErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The close_iv lookup runs first, so a layout missing close_iv is reported by that id no
      // matter which other children are also absent.
      id = R.id.close_iv;
      RelativeLayout closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.correction_tv;
      TextView correctionTv = ViewBindings.findChildViewById(rootView, id);
      if (correctionTv == null) {
        break missingId;
      }

      // desc1 and desc2 are resolved one after the other, so a layout missing both reports desc1.
      id = R.id.desc1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.sentence_including_mistake_tv;
      TextView sentenceIncludingMistakeTv = ViewBindings.findChildViewById(rootView, id);
      if (sentenceIncludingMistakeTv == null) {
        break missingId;
      }

      // The cast succeeds only if the inflated root is a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new FragmentFreeScoreMayErrorBinding((RelativeLayout) rootView, closeIv, correctionTv,
          desc1, desc2, sentenceIncludingMistakeTv);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
