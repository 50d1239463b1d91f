/*
 * Binds the meun_master_unit_price_item resource, a ConstraintLayout root with a NumberPickerView
 * and two text views, to typed fields. The inflate methods and bind share one path. bind checks
 * numbers_picker, price_tv and unit_tv in that order and stops at the first one missing, naming it
 * in a NullPointerException.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.cesgroup.numpickerview.NumberPickerView;

import com.pririvan.micah.R;

public final class MeunMasterUnitPriceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is cast to NumberPickerView by inference, so the view with id numbers_picker
   * must be that class or a subclass.
   */
  @NonNull
  public final NumberPickerView numbersPicker;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView unitTv;

  private MeunMasterUnitPriceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumberPickerView numbersPicker, @NonNull TextView priceTv, @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.numbersPicker = numbersPicker;
    this.priceTv = priceTv;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeunMasterUnitPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeunMasterUnitPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meun_master_unit_price_item, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeunMasterUnitPriceItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If price_tv is absent, id stays R.id.price_tv and unit_tv is
    // never searched.
    missingId: {
      id = R.id.numbers_picker;
      NumberPickerView numbersPicker = ViewBindings.findChildViewById(rootView, id);
      if (numbersPicker == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      return new MeunMasterUnitPriceItemBinding((ConstraintLayout) rootView, numbersPicker, priceTv,
          unitTv);
    }
    // Turns the failing numeric id into its resource name for the message. For example, if only
    // numbers_picker was found, the message names the price_tv entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
