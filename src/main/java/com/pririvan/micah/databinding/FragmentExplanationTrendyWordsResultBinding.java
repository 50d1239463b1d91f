/*
 * Holds typed references to the ScrollView root and three TextViews of the
 * fragment_explanation_trendy_words_result layout. Both inflate overloads end in bind, and a root
 * that is already inflated can go straight to bind. bind looks up each child by id and stops at
 * the first one that is absent. It builds the object only after every lookup succeeds, so every
 * public field is non-null once an instance exists.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentExplanationTrendyWordsResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView exampleTv;

  @NonNull
  public final TextView explanationTv;

  @NonNull
  public final TextView originalTv;

  private FragmentExplanationTrendyWordsResultBinding(@NonNull ScrollView rootView,
      @NonNull TextView exampleTv, @NonNull TextView explanationTv, @NonNull TextView originalTv) {
    this.rootView = rootView;
    this.exampleTv = exampleTv;
    this.explanationTv = explanationTv;
    this.originalTv = originalTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received, which is the ancestor of all three text views.
    return rootView;
  }

  @NonNull
  public static FragmentExplanationTrendyWordsResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExplanationTrendyWordsResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only so the inflater can build layout params for the root; the
    // view is not attached yet. Attaching happens below through parent.addView, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_explanation_trendy_words_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExplanationTrendyWordsResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.example_tv;
      TextView exampleTv = ViewBindings.findChildViewById(rootView, id);
      if (exampleTv == null) {
        break missingId;
      }

      id = R.id.explanation_tv;
      TextView explanationTv = ViewBindings.findChildViewById(rootView, id);
      if (explanationTv == null) {
        break missingId;
      }

      id = R.id.original_tv;
      TextView originalTv = ViewBindings.findChildViewById(rootView, id);
      if (originalTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ScrollView, even when all
      // three ids were found.
      return new FragmentExplanationTrendyWordsResultBinding((ScrollView) rootView, exampleTv,
          explanationTv, originalTv);
    }
    // getResourceName returns the qualified name in package:type/entry form, so a layout without
    // original_tv gives a message ending in id/original_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
