/*
 * Wraps activity_image_to_seek_detail with typed references to its ConstraintLayout root, a
 * SeekingImageview, a RandomLoadingDotsView and two TextViews. Either inflate overload ends in
 * bind. bind looks up each required child by id and creates the binding only if all of them are
 * present; otherwise it throws a NullPointerException that names the first one missing.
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
import com.pririvan.micah.view.SeekingImageview;

public final class ActivityImageToSeekDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomDesc;

  @NonNull
  public final SeekingImageview img;

  @NonNull
  public final RandomLoadingDotsView loadingView;

  /**
   * Refers to the same ConstraintLayout as rootView. It comes from casting the root, not from a
   * search of the children.
   */
  @NonNull
  public final ConstraintLayout sv;

  @NonNull
  public final TextView topDesc;

  private ActivityImageToSeekDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomDesc, @NonNull SeekingImageview img,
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
  public static ActivityImageToSeekDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageToSeekDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root itself. Attaching
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_to_seek_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageToSeekDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom_desc;
      TextView bottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (bottomDesc == null) {
        break missingId;
      }

      id = R.id.img;
      SeekingImageview img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RandomLoadingDotsView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // This cast sits between two lookups but does not change id, so a later failure on top_desc
      // still reports top_desc. A root that is not a ConstraintLayout throws ClassCastException
      // here, before top_desc is ever checked.
      ConstraintLayout sv = (ConstraintLayout) rootView;

      id = R.id.top_desc;
      TextView topDesc = ViewBindings.findChildViewById(rootView, id);
      if (topDesc == null) {
        break missingId;
      }

      return new ActivityImageToSeekDetailBinding((ConstraintLayout) rootView, bottomDesc, img,
          loadingView, sv, topDesc);
    }
    // This line is reached only through a break. id holds the id of the failed lookup, for example
    // R.id.img when bottom_desc was found but img was not, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
