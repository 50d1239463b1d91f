/*
 * Wraps the acitivity_balance_change layout, whose root is a SwipeRefreshLayout holding a
 * RecyclerView, in an object with typed references. Both inflate methods build the view tree and
 * pass it to bind, which can also be called on a view that already exists. bind looks up the list
 * by ID and throws at once if it is absent, so a returned binding always holds both views.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class AcitivityBalanceChangeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView balanceRecyclerview;

  @NonNull
  public final SwipeRefreshLayout srl;

  private AcitivityBalanceChangeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView balanceRecyclerview, @NonNull SwipeRefreshLayout srl) {
    this.rootView = rootView;
    this.balanceRecyclerview = balanceRecyclerview;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityBalanceChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityBalanceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params without adding it; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.acitivity_balance_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivityBalanceChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.balance_recyclerview;
      RecyclerView balanceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (balanceRecyclerview == null) {
        break missingId;
      }

      // The root itself is the refresh layout, so srl and getRoot() return the same object; a root
      // of any other type makes this cast throw ClassCastException.
      SwipeRefreshLayout srl = (SwipeRefreshLayout) rootView;

      return new AcitivityBalanceChangeBinding((SwipeRefreshLayout) rootView, balanceRecyclerview,
          srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
