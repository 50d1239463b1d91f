/*
 * Binds a layout with a RelativeLayout root and two children, a LinearLayout and a TextView.
 * Inflate builds the tree and passes its root to bind; bind finds both children or throws, naming
 * the first id it could not find.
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

public final class LayoutVideoSelectRangeItemBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout must use that root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout scienceLl;

  @NonNull
  public final TextView scienceTv;

  private LayoutVideoSelectRangeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout scienceLl, @NonNull TextView scienceTv) {
    this.rootView = rootView;
    this.scienceLl = scienceLl;
    this.scienceTv = scienceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoSelectRangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoSelectRangeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_video_select_range_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoSelectRangeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // science_ll is checked before science_tv, so when both are missing the error names
      // science_ll.
      id = R.id.science_ll;
      LinearLayout scienceLl = ViewBindings.findChildViewById(rootView, id);
      if (scienceLl == null) {
        break missingId;
      }

      id = R.id.science_tv;
      TextView scienceTv = ViewBindings.findChildViewById(rootView, id);
      if (scienceTv == null) {
        break missingId;
      }

      return new LayoutVideoSelectRangeItemBinding((RelativeLayout) rootView, scienceLl,
          scienceTv);
    }
    // id still holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
