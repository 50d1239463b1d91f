/*
 * Binds the word exchange item layout, a LinearLayout root holding two TextViews, a nested
 * LinearLayout, four line views and a circle View. Three of the line views are plain Views and one
 * is an ImageView. inflate builds the tree and calls bind, which resolves the eight children by
 * id, from chinese_tv through word_tv. bind then either returns a binding through the private
 * constructor or throws NullPointerException naming the first id it could not find. Each field is
 * final and non-null once constructed, so callers can read the fields without checks. getRoot
 * returns the root LinearLayout.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutWordExchangeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chineseTv;

  @NonNull
  public final View circleView;

  /**
   * A LinearLayout inside the item, distinct from the root LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Unlike line1, line2 and line4, this one is an ImageView, so image methods can be called on it
   * directly.
   */
  @NonNull
  public final ImageView line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView wordTv;

  private LayoutWordExchangeItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chineseTv, @NonNull View circleView, @NonNull LinearLayout leftLayout,
      @NonNull View line1, @NonNull View line2, @NonNull ImageView line3, @NonNull View line4,
      @NonNull TextView wordTv) {
    this.rootView = rootView;
    this.chineseTv = chineseTv;
    this.circleView = circleView;
    this.leftLayout = leftLayout;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.wordTv = wordTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWordExchangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWordExchangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root; passing parent still lets its
    // LayoutParams type be applied.
    View root = inflater.inflate(R.layout.layout_word_exchange_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWordExchangeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is assigned just before its lookup so the labeled break leaves it naming the
      // missing view; e.g. with chinese_tv, circle_view and left_layout present but line1 absent,
      // the message names line1.
      id = R.id.chinese_tv;
      TextView chineseTv = ViewBindings.findChildViewById(rootView, id);
      if (chineseTv == null) {
        break missingId;
      }

      id = R.id.circle_view;
      View circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      ImageView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.word_tv;
      TextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new LayoutWordExchangeItemBinding((LinearLayout) rootView, chineseTv, circleView,
          leftLayout, line1, line2, line3, line4, wordTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
