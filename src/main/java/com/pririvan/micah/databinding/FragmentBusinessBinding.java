/*
 * Binds the fragment_business layout, a RelativeLayout root with a single RecyclerView, to typed
 * fields. Inflation goes through bind, which resolves business_lv by ID and throws with its
 * resource name if it is absent. As a result, businessLv is non-null in any binding that gets
 * built.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentBusinessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView businessLv;

  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_business, parent, false);
    // Requires a non-null parent. The view is attached here rather than by the inflater so that
    // bind receives the layout root.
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

  private FragmentBusinessBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView businessLv) {
    this.rootView = rootView;
    this.businessLv = businessLv;
  }

  @NonNull
  public static FragmentBusinessBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    missingId: {
      id = R.id.business_lv;
      RecyclerView businessLv = ViewBindings.findChildViewById(rootView, id);
      if (businessLv == null) {
        break missingId;
      }

      return new FragmentBusinessBinding((RelativeLayout) rootView, businessLv);
    }
    // getResourceName turns the numeric ID into its full package:type/name form. The message
    // therefore ends in something like id/business_lv rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
