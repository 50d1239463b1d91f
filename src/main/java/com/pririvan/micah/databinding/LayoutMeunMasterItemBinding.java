/*
 * Binds the menu item row layout to typed references for its root ConstraintLayout, a selection
 * CheckBox, four TextViews and one ImageView. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated view to bind. Both paths end in bind, which
 * resolves every child by id before the private constructor runs, so an instance exists only when
 * all six children were found. The references are final and set once, so a binding keeps the same
 * views for its whole life.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutMeunMasterItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout, so a root of
   * another type fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView chineseInterpretationsTv;

  @NonNull
  public final TextView chineseNameTv;

  @NonNull
  public final TextView originalNameTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView speakIv;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private LayoutMeunMasterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSelect, @NonNull TextView chineseInterpretationsTv,
      @NonNull TextView chineseNameTv, @NonNull TextView originalNameTv,
      @NonNull TextView priceTv, @NonNull ImageView speakIv) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.chineseInterpretationsTv = chineseInterpretationsTv;
    this.chineseNameTv = chineseNameTv;
    this.originalNameTv = originalNameTv;
    this.priceTv = priceTv;
    this.speakIv = speakIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeunMasterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes on the XML root get no container to
    // build layout params from; inside a list or other ViewGroup, use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeunMasterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent then only supplies layout
    // params, and the returned view is the layout root rather than the parent. Attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.layout_meun_master_item, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeunMasterItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Each step stores the id it is about to look up, so after a break id names the view that
      // failed. For example, if cb_select and chinese_interpretations_tv are found but
      // chinese_name_tv is not, id holds R.id.chinese_name_tv when control leaves the block.
      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.chinese_interpretations_tv;
      TextView chineseInterpretationsTv = ViewBindings.findChildViewById(rootView, id);
      if (chineseInterpretationsTv == null) {
        break missingId;
      }

      id = R.id.chinese_name_tv;
      TextView chineseNameTv = ViewBindings.findChildViewById(rootView, id);
      if (chineseNameTv == null) {
        break missingId;
      }

      id = R.id.original_name_tv;
      TextView originalNameTv = ViewBindings.findChildViewById(rootView, id);
      if (originalNameTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.speak_iv;
      ImageView speakIv = ViewBindings.findChildViewById(rootView, id);
      if (speakIv == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new LayoutMeunMasterItemBinding((ConstraintLayout) rootView, cbSelect,
          chineseInterpretationsTv, chineseNameTv, originalNameTv, priceTv, speakIv);
    }
    // Turns the numeric id into its full resource name, so the message names the layout id instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
