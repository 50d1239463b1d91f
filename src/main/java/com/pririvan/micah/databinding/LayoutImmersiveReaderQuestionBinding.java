/*
 * Wraps an inflated question layout whose only bound view is its RelativeLayout root. The inflate
 * overloads inflate without attaching, add the view to the parent on request, and pass it to bind,
 * which rejects null and casts.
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

public final class LayoutImmersiveReaderQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutImmersiveReaderQuestionBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImmersiveReaderQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImmersiveReaderQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_immersive_reader_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImmersiveReaderQuestionBinding bind(@NonNull View rootView) {
    // Fails with a NullPointerException named "rootView" rather than a null result.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutImmersiveReaderQuestionBinding((RelativeLayout) rootView);
  }
}
