/*
 * Binds the views of the activity_image_click_read layout, whose ConstraintLayout root holds a
 * button, a ClickRangeImageview, a RandomLoadingDotsView and a RecyclerView. inflate inflates that
 * layout detached and passes its root to bind. bind checks each child id in order, then either
 * returns the binding or throws with the name of the first missing id.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.ClickRangeImageview;
import com.pririvan.micah.view.RandomLoadingDotsView;

public final class ActivityImageClickReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btn;

  /**
   * The same ConstraintLayout as the private rootView, because bind takes container from the root
   * rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ClickRangeImageview img;

  @NonNull
  public final RandomLoadingDotsView loadingView;

  @NonNull
  public final RecyclerView rv;

  private ActivityImageClickReadBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
      @NonNull ConstraintLayout container, @NonNull ClickRangeImageview img,
      @NonNull RandomLoadingDotsView loadingView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.btn = btn;
    this.container = container;
    this.img = img;
    this.loadingView = loadingView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageClickReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only shapes the root's layout params. It must be non-null when attachToParent
   * is true, since addView is called on it.
   */
  @NonNull
  public static ActivityImageClickReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_click_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Otherwise the cast for container throws
   * ClassCastException, after btn is found but before img is looked up.
   */
  @NonNull
  public static ActivityImageClickReadBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      // No null check here, because the container is the root itself. id still holds R.id.btn, but
      // it is read only if a later lookup fails and overwrites it.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img;
      ClickRangeImageview img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RandomLoadingDotsView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new ActivityImageClickReadBinding((ConstraintLayout) rootView, btn, container, img,
          loadingView, rv);
    }
    // Reached only through a break, so id always names a child that was not found; the lookups run
    // in the order btn, img, loading_view, rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
