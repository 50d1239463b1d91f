/*
 * Binds the views of the activity_immersive_reader_get_phrases_result layout into typed final
 * fields, following the same inflate-then-bind path: both inflate methods parse the layout and
 * hand its root to bind. bind checks seven required IDs in sequence and throws on the first one
 * missing, naming it, so a returned binding holds no null views. The root must be a LinearLayout.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;

/**
 * Immutable holder built only through bind, since the constructor is private. originalTv is typed
 * to the app's AlignTextView, so the layout must declare that class under original_tv.
 */
public final class ActivityImmersiveReaderGetPhrasesResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout analysisLl;

  @NonNull
  public final TextView analysisTv;

  @NonNull
  public final AlignTextView originalTv;

  @NonNull
  public final LinearLayout phraseLl;

  @NonNull
  public final LinearLayout phraseParent;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  private ActivityImmersiveReaderGetPhrasesResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout analysisLl, @NonNull TextView analysisTv,
      @NonNull AlignTextView originalTv, @NonNull LinearLayout phraseLl,
      @NonNull LinearLayout phraseParent, @NonNull TextView titleTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.analysisLl = analysisLl;
    this.analysisTv = analysisTv;
    this.originalTv = originalTv;
    this.phraseLl = phraseLl;
    this.phraseParent = phraseParent;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImmersiveReaderGetPhrasesResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImmersiveReaderGetPhrasesResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_immersive_reader_get_phrases_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImmersiveReaderGetPhrasesResultBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing; its ID is reported after the block.
    int id;
    // Each failed lookup breaks here with id still naming the failed view; for example, a layout
    // without phrase_parent passes analysis_ll through phrase_ll and leaves id set to
    // R.id.phrase_parent.
    missingId: {
      id = R.id.analysis_ll;
      LinearLayout analysisLl = ViewBindings.findChildViewById(rootView, id);
      if (analysisLl == null) {
        break missingId;
      }

      id = R.id.analysis_tv;
      TextView analysisTv = ViewBindings.findChildViewById(rootView, id);
      if (analysisTv == null) {
        break missingId;
      }

      id = R.id.original_tv;
      // The lookup is generic, so a view under original_tv that is not an AlignTextView throws
      // ClassCastException at this assignment rather than failing the null check.
      AlignTextView originalTv = ViewBindings.findChildViewById(rootView, id);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.phrase_ll;
      LinearLayout phraseLl = ViewBindings.findChildViewById(rootView, id);
      if (phraseLl == null) {
        break missingId;
      }

      id = R.id.phrase_parent;
      LinearLayout phraseParent = ViewBindings.findChildViewById(rootView, id);
      if (phraseParent == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast fails with ClassCastException
      // if the layout root is not a LinearLayout.
      return new ActivityImmersiveReaderGetPhrasesResultBinding((LinearLayout) rootView, analysisLl,
          analysisTv, originalTv, phraseLl, phraseParent, titleTv, toolbar);
    }
    // Converts the failed ID to its resource name, so the exception identifies the missing element
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
