/*
 * Binds the layout_wechat_flow layout: a ConstraintLayout root with two TextViews, an ImageView, a
 * plain View and a Button. inflate creates the tree and passes its root to bind, which resolves
 * the five children by id in declaration order. It then either builds the binding or throws
 * NullPointerException naming the first id not found. The fields are final and set once in the
 * private constructor, so a binding refers to the views found under a single root. getRoot returns
 * the ConstraintLayout that callers place on screen.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutWechatFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelAccountTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView img1;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final Button startBtn;

  private LayoutWechatFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelAccountTv, @NonNull TextView descTv, @NonNull ImageView img1,
      @NonNull View line, @NonNull Button startBtn) {
    this.rootView = rootView;
    this.cancelAccountTv = cancelAccountTv;
    this.descTv = descTv;
    this.img1 = img1;
    this.line = line;
    this.startBtn = startBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWechatFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWechatFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies LayoutParams here; attaching later keeps the returned view this
    // layout's own root.
    View root = inflater.inflate(R.layout.layout_wechat_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWechatFlowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel_account_tv;
      TextView cancelAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccountTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      // line is looked up as a plain View, so a view of any type with that id satisfies the check.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.start_btn;
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      return new LayoutWechatFlowBinding((ConstraintLayout) rootView, cancelAccountTv, descTv,
          img1, line, startBtn);
    }
    // Only reached via a break, so id holds the id of the missing view; for instance, a layout
    // without desc_tv reports desc_tv even if later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
