/*
 * Binds the preference_seekbar resource to typed fields. It has a ConstraintLayout root with a
 * restore image button, a seek bar, and three text views for title, summary and value. Both
 * inflate methods end in bind. bind checks buttonRestore, seekBar, summary, textViewValue and
 * title in that order, and reports the first one absent through a NullPointerException.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class PreferenceSeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed AppCompatImageButton, so a view with id buttonRestore of an unrelated class makes bind
   * fail with ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton buttonRestore;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView textViewValue;

  @NonNull
  public final TextView title;

  private PreferenceSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton buttonRestore, @NonNull SeekBar seekBar,
      @NonNull TextView summary, @NonNull TextView textViewValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonRestore = buttonRestore;
    this.seekBar = seekBar;
    this.summary = summary;
    this.textViewValue = textViewValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root's layout parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it shapes the root's layout parameters. Attaching happens only through
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.preference_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSeekbarBinding bind(@NonNull View rootView) {
    int id;
    // If summary is missing, id stays R.id.summary and textViewValue and title are never looked
    // up.
    missingId: {
      id = R.id.buttonRestore;
      AppCompatImageButton buttonRestore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestore == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.textViewValue;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new PreferenceSeekbarBinding((ConstraintLayout) rootView, buttonRestore, seekBar,
          summary, textViewValue, title);
    }
    // The message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
