/*
 * Wraps the activity_image_to_menu_master layout in an object holding typed references to its root
 * LinearLayout and nine required child views. Both inflate overloads end in bind, and callers that
 * already have an inflated view can call bind directly. bind resolves the children by id in a
 * fixed order and builds the instance only when all are found, so every public field is set once
 * and is never null afterwards.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.RandomLoadingDotsView;

public final class ActivityImageToMenuMasterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalNotesTv;

  @NonNull
  public final TextView aiTipTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView fullImgIv;

  @NonNull
  public final CardView imageCv;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final RandomLoadingDotsView loadingView;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final RecyclerView rv;

  /**
   * Same object as rootView, exposed under the root's own id name. bind fills it by casting the
   * root, not by searching the children.
   */
  @NonNull
  public final LinearLayout sv;

  private ActivityImageToMenuMasterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalNotesTv, @NonNull TextView aiTipTv, @NonNull ImageView closeIv,
      @NonNull ImageView fullImgIv, @NonNull CardView imageCv, @NonNull ImageView imageIv,
      @NonNull RandomLoadingDotsView loadingView, @NonNull TextView nextTv, @NonNull RecyclerView rv,
      @NonNull LinearLayout sv) {
    this.rootView = rootView;
    this.additionalNotesTv = additionalNotesTv;
    this.aiTipTv = aiTipTv;
    this.closeIv = closeIv;
    this.fullImgIv = fullImgIv;
    this.imageCv = imageCv;
    this.imageIv = imageIv;
    this.loadingView = loadingView;
    this.nextTv = nextTv;
    this.rv = rv;
    this.sv = sv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageToMenuMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root's layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageToMenuMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view separately, so root is the
    // layout's own root and not the parent that LayoutInflater returns when attaching. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_image_to_menu_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageToMenuMasterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block straight to the error path. id always holds
    // the last id tried, so the exception names the view that was missing. For example, if
    // additional_notes_tv exists but ai_tip_tv does not, the search stops at ai_tip_tv, the later
    // views are never searched, and the message ends with the resource name for id/ai_tip_tv.
    missingId: {
      id = R.id.additional_notes_tv;
      TextView additionalNotesTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalNotesTv == null) {
        break missingId;
      }

      id = R.id.ai_tip_tv;
      TextView aiTipTv = ViewBindings.findChildViewById(rootView, id);
      if (aiTipTv == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.full_img_iv;
      ImageView fullImgIv = ViewBindings.findChildViewById(rootView, id);
      if (fullImgIv == null) {
        break missingId;
      }

      id = R.id.image_cv;
      CardView imageCv = ViewBindings.findChildViewById(rootView, id);
      if (imageCv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RandomLoadingDotsView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. Any other root type fails here with a
      // ClassCastException rather than the missing-view exception.
      LinearLayout sv = (LinearLayout) rootView;

      return new ActivityImageToMenuMasterBinding((LinearLayout) rootView, additionalNotesTv,
          aiTipTv, closeIv, fullImgIv, imageCv, imageIv, loadingView, nextTv, rv, sv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
