/*
 * Binds the dictation_spell_result_item layout to typed references for its ConstraintLayout root
 * and three TextViews. Both inflate overloads end in bind, and bind can also be called on a view
 * that is already inflated. bind looks up each child by ID once and throws if one is absent, so
 * the public fields are never null after construction.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class DictationSpellResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView overallTv;

  @NonNull
  public final TextView phonicsTv;

  @NonNull
  public final TextView title;

  @NonNull
  public static DictationSpellResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictationSpellResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes the inflater return the layout root, which bind needs,
    // rather than the parent. A given parent still supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.dictation_spell_result_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DictationSpellResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView overallTv, @NonNull TextView phonicsTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.overallTv = overallTv;
    this.phonicsTv = phonicsTv;
    this.title = title;
  }

  @NonNull
  public static DictationSpellResultItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    // Lookups run in field order: overall_tv, phonics_tv, then title. If several views are
    // missing, only the first one is reported.
    missingId: {
      id = R.id.overall_tv;
      TextView overallTv = ViewBindings.findChildViewById(rootView, id);
      if (overallTv == null) {
        break missingId;
      }

      id = R.id.phonics_tv;
      TextView phonicsTv = ViewBindings.findChildViewById(rootView, id);
      if (phonicsTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DictationSpellResultItemBinding((ConstraintLayout) rootView, overallTv, phonicsTv,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
