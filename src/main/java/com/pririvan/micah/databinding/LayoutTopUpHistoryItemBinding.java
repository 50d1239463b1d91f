/*
 * Inflates the top-up history item layout and binds its FrameLayout root and six child views,
 * mostly TextViews, for callers to fill in. Both inflate overloads hand the inflated view to bind.
 * bind resolves each child by id in a fixed order and builds the binding only when all six are
 * found. Otherwise it throws, naming the first id that failed.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutTopUpHistoryItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView orderIdTv;

  /**
   * This field is a child ConstraintLayout looked up by id. It is unrelated to the ViewGroup
   * parameter also called parent in inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private LayoutTopUpHistoryItemBinding(@NonNull FrameLayout rootView, @NonNull TextView amountTv,
      @NonNull TextView orderIdTv, @NonNull ConstraintLayout parent, @NonNull TextView stateTv,
      @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.orderIdTv = orderIdTv;
    this.parent = parent;
    this.stateTv = stateTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopUpHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params from a container are applied to the root at
    // inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopUpHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching stays manual so that bind
    // receives the item root and not the container.
    View root = inflater.inflate(R.layout.layout_top_up_history_item, parent, false);
    if (attachToParent) {
      // Callers passing true must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopUpHistoryItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // When a lookup returns null, the break jumps past the return, with id still holding the value
    // it was given for that failed lookup.
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.order_id_tv;
      TextView orderIdTv = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTv == null) {
        break missingId;
      }

      id = R.id.parent;
      // Here the local named parent is the ConstraintLayout child, found by id like the rest.
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout.
      return new LayoutTopUpHistoryItemBinding((FrameLayout) rootView, amountTv, orderIdTv, parent,
          stateTv, timeTv, titleTv);
    }
    // Converts the numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
