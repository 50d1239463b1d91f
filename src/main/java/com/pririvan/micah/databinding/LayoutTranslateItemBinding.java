/*
 * Inflates the translate item layout and binds its RelativeLayout root and its single TextView.
 * inflate hands the new view to bind. bind either returns a complete binding or throws with the
 * missing view's resource name.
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

public final class LayoutTranslateItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView translateTv;

  private LayoutTranslateItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView translateTv) {
    this.rootView = rootView;
    this.translateTv = translateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTranslateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attaching is false, so the view is created detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTranslateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so the returned view is the item root
    // that bind expects.
    View root = inflater.inflate(R.layout.layout_translate_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTranslateItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // There is one lookup, so the only way to reach the throw is a missing translate_tv child.
    missingId: {
      id = R.id.translate_tv;
      TextView translateTv = ViewBindings.findChildViewById(rootView, id);
      if (translateTv == null) {
        break missingId;
      }

      // The cast requires the root element of this layout to be a RelativeLayout.
      return new LayoutTranslateItemBinding((RelativeLayout) rootView, translateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
