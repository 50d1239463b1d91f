/*
 * Binds the activity_image_to_text_range_detail layout, exposing its ConstraintLayout root, a
 * TagAndRangeImageview, a RandomLoadingDotsView and top and bottom TextViews as final fields.
 * Inflation always passes through bind. bind checks the children in the order bottom_desc, img,
 * loading_view, top_desc and returns a binding only when none is missing.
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

import com.pririvan.micah.R;
import com.pririvan.micah.view.RandomLoadingDotsView;
import com.pririvan.micah.view.TagAndRangeImageview;

public final class ActivityImageToTextRangeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomDesc;

  @NonNull
  public final TagAndRangeImageview img;

  @NonNull
  public final RandomLoadingDotsView loadingView;

  /**
   * Aliases rootView. It is obtained by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout sv;

  @NonNull
  public final TextView topDesc;

  private ActivityImageToTextRangeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomDesc, @NonNull TagAndRangeImageview img,
      @NonNull RandomLoadingDotsView loadingView, @NonNull ConstraintLayout sv,
      @NonNull TextView topDesc) {
    this.rootView = rootView;
    this.bottomDesc = bottomDesc;
    this.img = img;
    this.loadingView = loadingView;
    this.sv = sv;
    this.topDesc = topDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageToTextRangeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageToTextRangeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. If attachToParent is true, the root is then added to
    // parent, which must not be null, before the children are bound.
    View root = inflater.inflate(R.layout.activity_image_to_text_range_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageToTextRangeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missing child jumps past the return to the throw below, with id left at the lookup that
    // failed. If loading_view is absent, for instance, top_desc is never searched and the error
    // names loading_view.
    missingId: {
      id = R.id.bottom_desc;
      TextView bottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (bottomDesc == null) {
        break missingId;
      }

      id = R.id.img;
      TagAndRangeImageview img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RandomLoadingDotsView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout. Otherwise a ClassCastException is thrown
      // here instead of the missing-view error, and top_desc is never checked.
      ConstraintLayout sv = (ConstraintLayout) rootView;

      id = R.id.top_desc;
      TextView topDesc = ViewBindings.findChildViewById(rootView, id);
      if (topDesc == null) {
        break missingId;
      }

      return new ActivityImageToTextRangeDetailBinding((ConstraintLayout) rootView, bottomDesc, img,
          loadingView, sv, topDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
