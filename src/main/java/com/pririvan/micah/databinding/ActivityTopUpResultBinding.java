/*
 * Inflates or wraps the top-up result layout and exposes its six required child views plus the
 * ConstraintLayout root. Both inflate overloads funnel into bind, which checks each id in a fixed
 * order. bind throws naming the first absent id, or else builds the binding through the private
 * constructor, and the references are final once set.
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

public final class ActivityTopUpResultBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it was given, so a root of any other type fails with
   * ClassCastException when the binding is constructed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button customerServiceBtn;

  @NonNull
  public final TextView payDescTv;

  @NonNull
  public final TextView payDescWaitTv;

  @NonNull
  public final ImageView payStateIv;

  @NonNull
  public final TextView payStateTv;

  @NonNull
  public final ConstraintLayout stateLayout;

  private ActivityTopUpResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button customerServiceBtn, @NonNull TextView payDescTv,
      @NonNull TextView payDescWaitTv, @NonNull ImageView payStateIv, @NonNull TextView payStateTv,
      @NonNull ConstraintLayout stateLayout) {
    this.rootView = rootView;
    this.customerServiceBtn = customerServiceBtn;
    this.payDescTv = payDescTv;
    this.payDescWaitTv = payDescWaitTv;
    this.payStateIv = payStateIv;
    this.payStateTv = payStateTv;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopUpResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopUpResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned View is the layout's own root. Attaching, if requested,
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_top_up_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopUpResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break leaves id at the failed lookup, and only a full set of found views reaches the
    // return.
    missingId: {
      id = R.id.customer_service_btn;
      Button customerServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceBtn == null) {
        break missingId;
      }

      id = R.id.pay_desc_tv;
      TextView payDescTv = ViewBindings.findChildViewById(rootView, id);
      if (payDescTv == null) {
        break missingId;
      }

      id = R.id.pay_desc_wait_tv;
      TextView payDescWaitTv = ViewBindings.findChildViewById(rootView, id);
      if (payDescWaitTv == null) {
        break missingId;
      }

      id = R.id.pay_state_iv;
      ImageView payStateIv = ViewBindings.findChildViewById(rootView, id);
      if (payStateIv == null) {
        break missingId;
      }

      id = R.id.pay_state_tv;
      TextView payStateTv = ViewBindings.findChildViewById(rootView, id);
      if (payStateTv == null) {
        break missingId;
      }

      id = R.id.state_layout;
      // Found below the root, so this nested ConstraintLayout is a different object from the one
      // getRoot returns.
      ConstraintLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      return new ActivityTopUpResultBinding((ConstraintLayout) rootView, customerServiceBtn,
          payDescTv, payDescWaitTv, payStateIv, payStateTv, stateLayout);
    }
    // For example, if pay_desc_tv and state_layout are both missing, lookups stop at pay_desc_tv
    // and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
