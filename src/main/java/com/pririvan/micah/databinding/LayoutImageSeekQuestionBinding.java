/*
 * Wraps an inflated layout whose only bound view is its RelativeLayout root; no child views are
 * looked up. Inflation never attaches directly, optionally adds the view to the parent, then hands
 * it to bind, which checks for null and casts.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pririvan.micah.R;

public final class LayoutImageSeekQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutImageSeekQuestionBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageSeekQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageSeekQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent here only supplies layout parameters; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.layout_image_seek_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageSeekQuestionBinding bind(@NonNull View rootView) {
    // Explicit check that raises a NullPointerException labelled "rootView" before the cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutImageSeekQuestionBinding((RelativeLayout) rootView);
  }
}
