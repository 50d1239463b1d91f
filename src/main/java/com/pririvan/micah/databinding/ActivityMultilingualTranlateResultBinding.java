/*
 * Binds the views of the activity_multilingual_tranlate_result layout. The inflate overloads
 * inflate it without attaching, optionally add the root to parent, and then call bind. bind finds
 * cotent_layout, toolbar and whole_result in that order and throws a NullPointerException naming
 * the first one missing. Otherwise it builds the binding with the root cast to LinearLayout.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityMultilingualTranlateResultBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Named after the layout id cotent_layout, which bind looks up with exactly that spelling.
   */
  @NonNull
  public final LinearLayout cotentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScrollView wholeResult;

  private ActivityMultilingualTranlateResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cotentLayout, @NonNull Toolbar toolbar,
      @NonNull ScrollView wholeResult) {
    this.rootView = rootView;
    this.cotentLayout = cotentLayout;
    this.toolbar = toolbar;
    this.wholeResult = wholeResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultilingualTranlateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultilingualTranlateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the call throws at addView. If bind then
    // throws, the root is already in parent.
    View root = inflater.inflate(R.layout.activity_multilingual_tranlate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultilingualTranlateResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cotent_layout;
      LinearLayout cotentLayout = ViewBindings.findChildViewById(rootView, id);
      if (cotentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.whole_result;
      ScrollView wholeResult = ViewBindings.findChildViewById(rootView, id);
      if (wholeResult == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root cast is checked last, so a root that is
      // not a LinearLayout raises ClassCastException here instead.
      return new ActivityMultilingualTranlateResultBinding((LinearLayout) rootView, cotentLayout,
          toolbar, wholeResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
