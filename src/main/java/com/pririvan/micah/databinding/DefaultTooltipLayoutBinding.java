/*
 * Wraps the default_tooltip_layout layout, whose root LinearLayout is the only view it exposes.
 * The inflate overloads inflate the layout and pass the root to bind, which checks the root and
 * casts it.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pririvan.micah.R;

public final class DefaultTooltipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DefaultTooltipLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultTooltipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_tooltip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultTooltipLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only thing that rejects a null root,
    // and it reports it with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a LinearLayout.
    return new DefaultTooltipLayoutBinding((LinearLayout) rootView);
  }
}
