/*
 * Binds the new word detail translate item layout to a LinearLayout root and a single TextView.
 * Both inflate overloads end in bind. bind returns a binding when the TextView is found and
 * otherwise throws NullPointerException with the missing resource name.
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

public final class LayoutNewWordDetailTranslateItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the bound view cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView translateTv;

  private LayoutNewWordDetailTranslateItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView translateTv) {
    this.rootView = rootView;
    this.translateTv = translateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewWordDetailTranslateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewWordDetailTranslateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; the block below attaches only when attachToParent is true,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_new_word_detail_translate_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewWordDetailTranslateItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block with one lookup: a found view returns from inside the block, and a null result
    // breaks to the throw below.
    missingId: {
      id = R.id.translate_tv;
      TextView translateTv = ViewBindings.findChildViewById(rootView, id);
      if (translateTv == null) {
        break missingId;
      }

      return new LayoutNewWordDetailTranslateItemBinding((LinearLayout) rootView, translateTv);
    }
    // Only reached when translate_tv was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
