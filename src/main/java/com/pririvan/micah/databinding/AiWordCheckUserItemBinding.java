/*
 * Inflates the ai_word_check_user_item layout, or binds a view already inflated from it, and
 * exposes the root ConstraintLayout and five required descendants as final public fields. Both
 * inflate overloads end in bind, which resolves each ID beneath the root, stops at the first one
 * missing, and otherwise builds the binding. Every field of a returned instance is therefore
 * non-null. bind can be called by itself on any view inflated from this layout.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class AiWordCheckUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  /**
   * Typed as ImageView, so the view carrying correct_tv must be an ImageView or the cast in bind
   * fails.
   */
  @NonNull
  public final ImageView correctTv;

  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final TextView timestamp;

  /**
   * Private; only bind constructs instances, with views already null-checked.
   */
  private AiWordCheckUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView contentTv,
      @NonNull ImageView correctTv, @NonNull ConstraintLayout ll, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.correctTv = correctTv;
    this.ll = ll;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiWordCheckUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params derived from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiWordCheckUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent serves only for layout params. Calling with
    // attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.ai_word_check_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiWordCheckUserItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Checks run in the order content_layout, content_tv, correct_tv, ll, timestamp. With
    // correct_tv and timestamp both missing, the message names correct_tv.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.correct_tv;
      ImageView correctTv = ViewBindings.findChildViewById(rootView, id);
      if (correctTv == null) {
        break missingId;
      }

      id = R.id.ll;
      ConstraintLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new AiWordCheckUserItemBinding((ConstraintLayout) rootView, contentLayout, contentTv,
          correctTv, ll, timestamp);
    }
    // getResourceName yields the readable resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
