/*
 * Binds a translation content layout whose RelativeLayout root holds one required
 * CustomActionCopyTextView. Both inflate overloads create the view unattached, optionally add it
 * to a parent, and call bind. bind looks up the single child by id and either returns the binding
 * or throws naming that id.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.CustomActionCopyTextView;

public final class LayoutLayoutMultilingualTranslationContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomActionCopyTextView translateTv;

  private LayoutLayoutMultilingualTranslationContentBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomActionCopyTextView translateTv) {
    this.rootView = rootView;
    this.translateTv = translateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLayoutMultilingualTranslationContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLayoutMultilingualTranslationContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters at this point; it must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_layout_multilingual_translation_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLayoutMultilingualTranslationContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required child if it is missing.
    int id;
    // With one lookup, a break always leaves id equal to R.id.translate_tv.
    missingId: {
      id = R.id.translate_tv;
      CustomActionCopyTextView translateTv = ViewBindings.findChildViewById(rootView, id);
      if (translateTv == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, or the cast throws a ClassCastException.
      return new LayoutLayoutMultilingualTranslationContentBinding((RelativeLayout) rootView,
          translateTv);
    }
    // The exception text carries the resource name of the missing id, ending in id/translate_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
