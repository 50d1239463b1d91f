/*
 * Binds the fragment_dialog_check_vip layout, a RelativeLayout root, to typed fields for three
 * LinearLayouts, a TextView and a nested RelativeLayout. The inflate overloads route through bind,
 * which finds go_topup_confire, go_vip_confire, text, tv_back and view in that order. bind throws
 * with the resource name of the first missing ID; otherwise it returns a binding whose fields all
 * point into the same inflated tree.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentDialogCheckVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout goTopupConfire;

  @NonNull
  public final LinearLayout goVipConfire;

  @NonNull
  public final TextView text;

  /**
   * Typed RelativeLayout, so the view with ID tv_back must be a RelativeLayout, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout tvBack;

  @NonNull
  public final LinearLayout view;

  @NonNull
  public static FragmentDialogCheckVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCheckVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the check below so that
    // bind receives the inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_check_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FragmentDialogCheckVipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout goTopupConfire, @NonNull LinearLayout goVipConfire,
      @NonNull TextView text, @NonNull RelativeLayout tvBack, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.goTopupConfire = goTopupConfire;
    this.goVipConfire = goVipConfire;
    this.text = text;
    this.tvBack = tvBack;
    this.view = view;
  }

  @NonNull
  public static FragmentDialogCheckVipBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    missingId: {
      id = R.id.go_topup_confire;
      LinearLayout goTopupConfire = ViewBindings.findChildViewById(rootView, id);
      if (goTopupConfire == null) {
        break missingId;
      }

      id = R.id.go_vip_confire;
      LinearLayout goVipConfire = ViewBindings.findChildViewById(rootView, id);
      if (goVipConfire == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_back;
      RelativeLayout tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All five children have been found by this point. The RelativeLayout cast is the last check
      // and throws ClassCastException for any other root type.
      return new FragmentDialogCheckVipBinding((RelativeLayout) rootView, goTopupConfire, goVipConfire, text, tvBack, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
