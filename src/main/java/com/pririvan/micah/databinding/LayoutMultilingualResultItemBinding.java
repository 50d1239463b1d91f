/*
 * Binds the multilingual result item layout, rooted in a RelativeLayout, to a LinearLayout, an
 * ImageView, an AlignTextView and two TextViews. The inflate overloads build the view hierarchy
 * and pass its root to bind. bind fetches the five children in a fixed order and throws on the
 * first one it cannot find. An instance is created only after every lookup succeeds, so callers
 * can use all public fields without null checks.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;

public final class LayoutMultilingualResultItemBinding implements ViewBinding {
  /**
   * Typed root returned by getRoot; it is the same view that was handed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout translateLayout;

  @NonNull
  public final ImageView translatePasteTv;

  @NonNull
  public final TextView translateTitle;

  @NonNull
  public final AlignTextView translateTv;

  @NonNull
  public final TextView translateTv2;

  private LayoutMultilingualResultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout translateLayout, @NonNull ImageView translatePasteTv,
      @NonNull TextView translateTitle, @NonNull AlignTextView translateTv,
      @NonNull TextView translateTv2) {
    this.rootView = rootView;
    this.translateLayout = translateLayout;
    this.translatePasteTv = translatePasteTv;
    this.translateTitle = translateTitle;
    this.translateTv = translateTv;
    this.translateTv2 = translateTv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultilingualResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultilingualResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view itself, so the optional attach below
    // is the only place it joins the parent.
    View root = inflater.inflate(R.layout.layout_multilingual_result_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultilingualResultItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it naming the child that failed.
      // If translate_layout and translate_paste_tv exist but translate_title does not, the error
      // reports translate_title.
      id = R.id.translate_layout;
      LinearLayout translateLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateLayout == null) {
        break missingId;
      }

      id = R.id.translate_paste_tv;
      ImageView translatePasteTv = ViewBindings.findChildViewById(rootView, id);
      if (translatePasteTv == null) {
        break missingId;
      }

      id = R.id.translate_title;
      TextView translateTitle = ViewBindings.findChildViewById(rootView, id);
      if (translateTitle == null) {
        break missingId;
      }

      id = R.id.translate_tv;
      // The value is cast to the custom AlignTextView type at assignment, so a plain view with
      // this id throws ClassCastException rather than taking the missing-view path.
      AlignTextView translateTv = ViewBindings.findChildViewById(rootView, id);
      if (translateTv == null) {
        break missingId;
      }

      id = R.id.translate_tv2;
      TextView translateTv2 = ViewBindings.findChildViewById(rootView, id);
      if (translateTv2 == null) {
        break missingId;
      }

      // All five children were found; the root is cast to RelativeLayout here.
      return new LayoutMultilingualResultItemBinding((RelativeLayout) rootView, translateLayout,
          translatePasteTv, translateTitle, translateTv, translateTv2);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
