/*
 * Collects the share-string layout's content text view and three further text views into one
 * holder whose fields never change after construction. Callers either use an inflate overload or
 * call bind on a view they inflated themselves; both paths end in bind. bind looks up the four ids
 * in a fixed order and stops at the first one that is absent. A layout missing several of them
 * therefore reports only the earliest missing id in that order.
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

public final class LayoutShareStringBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView multilingualTranslationHv;

  @NonNull
  public final TextView otherHv;

  @NonNull
  public final TextView textSummaryHv;

  @NonNull
  public static LayoutShareStringBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the view comes back detached and the
    // caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that inflate returns the item root instead of the parent;
    // attaching happens only through addView below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_share_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private LayoutShareStringBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView multilingualTranslationHv, @NonNull TextView otherHv,
      @NonNull TextView textSummaryHv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.multilingualTranslationHv = multilingualTranslationHv;
    this.otherHv = otherHv;
    this.textSummaryHv = textSummaryHv;
  }

  @NonNull
  public static LayoutShareStringBinding bind(@NonNull View rootView) {
    int id;
    // Each null result jumps past the return with id set to the lookup that failed.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.multilingual_translation_hv;
      TextView multilingualTranslationHv = ViewBindings.findChildViewById(rootView, id);
      if (multilingualTranslationHv == null) {
        break missingId;
      }

      id = R.id.other_hv;
      TextView otherHv = ViewBindings.findChildViewById(rootView, id);
      if (otherHv == null) {
        break missingId;
      }

      id = R.id.text_summary_hv;
      TextView textSummaryHv = ViewBindings.findChildViewById(rootView, id);
      if (textSummaryHv == null) {
        break missingId;
      }

      return new LayoutShareStringBinding((RelativeLayout) rootView, contentTv,
          multilingualTranslationHv, otherHv, textSummaryHv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
