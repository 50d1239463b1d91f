/*
 * Binds the meun_master_item resource, a ConstraintLayout root holding nameTv and unitLl, to typed
 * fields. Both inflate methods defer to bind. bind looks up name_tv and then unit_ll, and builds
 * the binding only once both are found.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class MeunMasterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout unitLl;

  private MeunMasterItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameTv,
      @NonNull LinearLayout unitLl) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.unitLl = unitLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeunMasterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeunMasterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout parameters but not attached here. Attachment is a
    // separate addView, which requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.meun_master_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeunMasterItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the failing one survives the break. If name_tv is
    // absent, unit_ll is never looked up.
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.unit_ll;
      LinearLayout unitLl = ViewBindings.findChildViewById(rootView, id);
      if (unitLl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MeunMasterItemBinding((ConstraintLayout) rootView, nameTv, unitLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
