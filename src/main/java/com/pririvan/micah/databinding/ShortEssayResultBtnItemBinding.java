/*
 * Binds the short_essay_result_btn_item layout, whose one required child is the get-short-essay
 * button; inflate delegates to bind, which throws if that button is missing.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ShortEssayResultBtnItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button getShortEssayBtn;

  @NonNull
  public static ShortEssayResultBtnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortEssayResultBtnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the call returns the layout root, which is then added to the
    // parent by hand when asked.
    View root = inflater.inflate(R.layout.short_essay_result_btn_item, parent, false);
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

  private ShortEssayResultBtnItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button getShortEssayBtn) {
    this.rootView = rootView;
    this.getShortEssayBtn = getShortEssayBtn;
  }

  @NonNull
  public static ShortEssayResultBtnItemBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block: one check, and the exception is
    // thrown right here.
    int id = R.id.get_short_essay_btn;
    Button getShortEssayBtn = ViewBindings.findChildViewById(rootView, id);
    if (getShortEssayBtn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast to ConstraintLayout, so the layout's root element must be that type.
    return new ShortEssayResultBtnItemBinding((ConstraintLayout) rootView, getShortEssayBtn);
  }
}
