/*
 * Binds the activity_image_text_range_history layout, whose root is a SwipeRefreshLayout holding a
 * view named centerCutoutView, a FloatingActionButton and a RecyclerView. inflate creates the
 * layout detached and hands the root to bind. bind looks up the three children by id, and the root
 * itself becomes the sl field.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityImageTextRangeHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final View centerCutoutView;

  @NonNull
  public final FloatingActionButton floatingActionButton;

  @NonNull
  public final RecyclerView rv;

  /**
   * The same object as the private rootView, so getRoot and sl return one view.
   */
  @NonNull
  public final SwipeRefreshLayout sl;

  private ActivityImageTextRangeHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull View centerCutoutView, @NonNull FloatingActionButton floatingActionButton,
      @NonNull RecyclerView rv, @NonNull SwipeRefreshLayout sl) {
    this.rootView = rootView;
    this.centerCutoutView = centerCutoutView;
    this.floatingActionButton = floatingActionButton;
    this.rv = rv;
    this.sl = sl;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageTextRangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after
   * inflating with attachToRoot false.
   */
  @NonNull
  public static ActivityImageTextRangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_text_range_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageTextRangeHistoryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.centerCutoutView;
      View centerCutoutView = ViewBindings.findChildViewById(rootView, id);
      if (centerCutoutView == null) {
        break missingId;
      }

      id = R.id.floatingActionButton;
      FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingActionButton == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it cannot be missing. A root that is not a
      // SwipeRefreshLayout throws ClassCastException here, after all three lookups have passed.
      SwipeRefreshLayout sl = (SwipeRefreshLayout) rootView;

      return new ActivityImageTextRangeHistoryBinding((SwipeRefreshLayout) rootView, centerCutoutView,
          floatingActionButton, rv, sl);
    }
    // For example, a layout lacking floatingActionButton leaves id at R.id.floatingActionButton,
    // and rv is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
