/*
 * Wraps one vocabulary-detail item: a LinearLayout root holding a view named line and an
 * ExpandableLayout named parentLl. Callers obtain it through an inflate overload or by calling
 * bind on an item view they already have. bind resolves both ids once and either builds the holder
 * or throws a NullPointerException naming the first id that was missing.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.expandablelib.ExpandableLayout;

public final class LayoutStudyVocabularyDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line;

  /**
   * The lookup result is assigned straight to this type, so the view with id parent_ll must be an
   * ExpandableLayout or a subclass of it.
   */
  @NonNull
  public final ExpandableLayout parentLl;

  @NonNull
  public static LayoutStudyVocabularyDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is returned detached; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudyVocabularyDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root for bind, while addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_study_vocabulary_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private LayoutStudyVocabularyDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull View line, @NonNull ExpandableLayout parentLl) {
    this.rootView = rootView;
    this.line = line;
    this.parentLl = parentLl;
  }

  @NonNull
  public static LayoutStudyVocabularyDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // The line view is checked before parent_ll, so when both are missing the message names line.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.parent_ll;
      ExpandableLayout parentLl = ViewBindings.findChildViewById(rootView, id);
      if (parentLl == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new LayoutStudyVocabularyDetailItemBinding((LinearLayout) rootView, line, parentLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
