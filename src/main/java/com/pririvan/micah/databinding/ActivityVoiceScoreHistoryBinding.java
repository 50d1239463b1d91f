/*
 * Gives typed access to the views of the activity_voice_score_history layout. inflate builds the
 * tree, and bind finds the empty-state image, the empty-state text, the RecyclerView and the
 * SwipeRefreshLayout by id, then wraps them with the RelativeLayout root. bind either returns a
 * holder with all four children set or throws, naming the first absent id.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityVoiceScoreHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noDataIv;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final RecyclerView rv;

  /**
   * The SwipeRefreshLayout found under R.id.sl. bind requires it, so the layout must keep a view
   * of this class under that id.
   */
  @NonNull
  public final SwipeRefreshLayout sl;

  private ActivityVoiceScoreHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noDataIv, @NonNull TextView noDataTv, @NonNull RecyclerView rv,
      @NonNull SwipeRefreshLayout sl) {
    this.rootView = rootView;
    this.noDataIv = noDataIv;
    this.noDataTv = noDataTv;
    this.rv = rv;
    this.sl = sl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceScoreHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceScoreHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView does it when asked, and this fails if parent
    // is null.
    View root = inflater.inflate(R.layout.activity_voice_score_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceScoreHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order matters for the error only. For instance, with both rv and sl missing, the break
    // happens at rv, so rv is the id that gets reported.
    missingId: {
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

      // Casting after the lookups means a non-RelativeLayout root throws ClassCastException, not
      // the missing-view error.
      return new ActivityVoiceScoreHistoryBinding((RelativeLayout) rootView, noDataIv, noDataTv, rv,
          sl);
    }
    // getResourceName turns the leftover id into package:type/entry form. A missing sl, for
    // example, gives a message ending in com.pririvan.micah:id/sl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
