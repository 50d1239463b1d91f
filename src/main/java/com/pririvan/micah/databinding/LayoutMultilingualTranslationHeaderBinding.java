/*
 * Binds the multilingual translation header layout to a ConstraintLayout root, an ImageView and a
 * TextView. Inflating through either overload, or calling bind on an existing view, checks that
 * both children exist before a binding is created. If either is absent, bind throws
 * NullPointerException naming the first missing id.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutMultilingualTranslationHeaderBinding implements ViewBinding {
  /**
   * Root view handed out by getRoot; bind casts it, so the bound view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView tvParent;

  private LayoutMultilingualTranslationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView tvParent) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.tvParent = tvParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultilingualTranslationHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultilingualTranslationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_multilingual_translation_header, parent, false);
    if (attachToParent) {
      // parent must be non-null here; inflation above used attachToRoot false, so this is the only
      // attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultilingualTranslationHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // arrow is checked before tvParent, so if both are missing the message names arrow.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.tvParent;
      TextView tvParent = ViewBindings.findChildViewById(rootView, id);
      if (tvParent == null) {
        break missingId;
      }

      // Both children exist. The root cast throws ClassCastException if the view is not a
      // ConstraintLayout.
      return new LayoutMultilingualTranslationHeaderBinding((ConstraintLayout) rootView, arrow,
          tvParent);
    }
    // id still holds whichever of the two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
