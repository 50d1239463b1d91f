/*
 * Gives typed access to the activity_full_edit_markdown_input layout, whose root is a
 * LinearLayout. bind looks up five required children by ID and reuses the root itself as sv, so
 * the instance holds six fields besides the root. inflate only inflates the layout, optionally
 * attaches it and calls bind.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityFullEditMarkdownInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a RelativeLayout, so only RelativeLayout and View methods are available on it without
   * a cast.
   */
  @NonNull
  public final RelativeLayout closeIv;

  @NonNull
  public final EditText completionEt;

  @NonNull
  public final TextView markTv;

  @NonNull
  public final LinearLayout okLl;

  @NonNull
  public final TextView okTv;

  @NonNull
  public final LinearLayout sv;

  /**
   * When built by bind, sv arrives as the same object as rootView.
   */
  private ActivityFullEditMarkdownInputBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout closeIv, @NonNull EditText completionEt, @NonNull TextView markTv,
      @NonNull LinearLayout okLl, @NonNull TextView okTv, @NonNull LinearLayout sv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.completionEt = completionEt;
    this.markTv = markTv;
    this.okLl = okLl;
    this.okTv = okTv;
    this.sv = sv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullEditMarkdownInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullEditMarkdownInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind needs; attaching
    // happens below only if asked.
    View root = inflater.inflate(R.layout.activity_full_edit_markdown_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullEditMarkdownInputBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    // Success returns inside the block. Any break leaves id at the first absent ID, in the order
    // close_iv, completion_et, mark_tv, ok_ll, ok_tv.
    missingId: {
      id = R.id.close_iv;
      RelativeLayout closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.completion_et;
      EditText completionEt = ViewBindings.findChildViewById(rootView, id);
      if (completionEt == null) {
        break missingId;
      }

      id = R.id.mark_tv;
      TextView markTv = ViewBindings.findChildViewById(rootView, id);
      if (markTv == null) {
        break missingId;
      }

      id = R.id.ok_ll;
      LinearLayout okLl = ViewBindings.findChildViewById(rootView, id);
      if (okLl == null) {
        break missingId;
      }

      id = R.id.ok_tv;
      TextView okTv = ViewBindings.findChildViewById(rootView, id);
      if (okTv == null) {
        break missingId;
      }

      // sv is not searched for: it is the root view cast to LinearLayout, so sv and getRoot return
      // the same view.
      LinearLayout sv = (LinearLayout) rootView;

      return new ActivityFullEditMarkdownInputBinding((LinearLayout) rootView, closeIv,
          completionEt, markTv, okLl, okTv, sv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing ok_tv, for instance, fails here with that resource name after the first
    // four lookups have succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
