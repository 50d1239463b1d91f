/*
 * Holds typed references to eight children of the new-word screen layout under its RelativeLayout
 * root, among them a RecyclerView, a SwipeRefreshLayout and empty-state views. inflate builds the
 * tree from the layout resource and hands its root to bind. bind can also be called directly on a
 * tree inflated elsewhere. bind checks the children one id at a time, exits at the first that
 * cannot be found, and otherwise passes them all with the cast root to the private constructor.
 * Each field is assigned once there and is final afterwards.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityNewWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView allDeleteTv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CardView bottomView;

  @NonNull
  public final ImageView noDataIv;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView startLearningTv;

  private ActivityNewWordBinding(@NonNull RelativeLayout rootView, @NonNull TextView allDeleteTv,
      @NonNull LinearLayout bottomLayout, @NonNull CardView bottomView,
      @NonNull ImageView noDataIv, @NonNull TextView noDataTv, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout sl, @NonNull TextView startLearningTv) {
    this.rootView = rootView;
    this.allDeleteTv = allDeleteTv;
    this.bottomLayout = bottomLayout;
    this.bottomView = bottomView;
    this.noDataIv = noDataIv;
    this.noDataTv = noDataTv;
    this.rv = rv;
    this.sl = sl;
    this.startLearningTv = startLearningTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without parent layout params and
    // attached nowhere, so placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root itself. The addView below then
    // attaches it, so the returned binding always wraps the layout's own root and never the
    // parent.
    View root = inflater.inflate(R.layout.activity_new_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry these ids. The library lookup searches only the
   * children of rootView, not rootView itself, so none of the ids may sit on the root.
   */
  @NonNull
  public static ActivityNewWordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.all_delete_tv;
      TextView allDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (allDeleteTv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      CardView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.no_data_iv;
      ImageView noDataIv = ViewBindings.findChildViewById(rootView, id);
      if (noDataIv == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      // Ids are checked in the listed order. If both rv and sl were absent, the exception would
      // name rv, the earlier one, and sl would never be tried.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sl;
      SwipeRefreshLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.start_learning_tv;
      TextView startLearningTv = ViewBindings.findChildViewById(rootView, id);
      if (startLearningTv == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup succeeded. A root of another type
      // with all eight children therefore passes every check and then fails here with
      // ClassCastException, not with the missing-view message.
      return new ActivityNewWordBinding((RelativeLayout) rootView, allDeleteTv, bottomLayout,
          bottomView, noDataIv, noDataTv, rv, sl, startLearningTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name rather than the numeric id. An absent start_learning_tv,
    // for instance, yields text ending in id/start_learning_tv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
