/*
 * Binds the layout_vocabulary_detail_parent layout, whose LinearLayout root holds an ImageView
 * arrow and a TextView tvParent. inflate builds the tree, and bind resolves arrow first, then
 * tvParent. The binding is built only when both exist; otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutVocabularyDetailParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView tvParent;

  private LayoutVocabularyDetailParentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView tvParent) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.tvParent = tvParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVocabularyDetailParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVocabularyDetailParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the separate addView keeps the inflated root as the returned
    // view. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_vocabulary_detail_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVocabularyDetailParentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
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

      // Both children were found; the cast fails with ClassCastException unless rootView is a
      // LinearLayout.
      return new LayoutVocabularyDetailParentBinding((LinearLayout) rootView, arrow, tvParent);
    }
    // If both views are missing, only arrow is named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
