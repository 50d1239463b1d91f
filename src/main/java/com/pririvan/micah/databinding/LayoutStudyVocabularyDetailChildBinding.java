/*
 * Wraps one vocabulary-detail child row: a LinearLayout root holding a content text view and a
 * view held as line4. Both inflate overloads inflate the layout and hand the result to bind. bind
 * either returns a holder with both children resolved or throws, naming the first id it could not
 * find.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutStudyVocabularyDetailChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Held as plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line4;

  @NonNull
  public static LayoutStudyVocabularyDetailChildBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is returned detached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudyVocabularyDetailChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the row root for bind; if attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_study_vocabulary_detail_child, parent, false);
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

  private LayoutStudyVocabularyDetailChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull View line4) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.line4 = line4;
  }

  @NonNull
  public static LayoutStudyVocabularyDetailChildBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the missing id, which the exception below
    // reports.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new LayoutStudyVocabularyDetailChildBinding((LinearLayout) rootView, contentTv, line4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
