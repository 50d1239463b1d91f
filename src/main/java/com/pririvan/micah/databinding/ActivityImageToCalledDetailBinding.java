/*
 * Binds the activity_image_to_called_detail layout, whose ScrollView root holds a
 * CustomActionCopyTextView, text views, two image views, a CardView, a LinearLayout and a
 * RandomLoadingDotsView. Both inflate overloads inflate the layout detached and pass its root to
 * bind. bind looks up eight children by id in a fixed order, uses the root itself as the sv field,
 * and throws with the first missing id's name if any lookup fails.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.CustomActionCopyTextView;
import com.pririvan.micah.view.RandomLoadingDotsView;

public final class ActivityImageToCalledDetailBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot or through sv, which holds the same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomActionCopyTextView additionalNotesTv;

  @NonNull
  public final TextView aiTipTv;

  @NonNull
  public final ImageView fullImgIv;

  @NonNull
  public final CardView imageCv;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final LinearLayout ipadLl;

  @NonNull
  public final RandomLoadingDotsView loadingView;

  /**
   * The root ScrollView itself, the same object getRoot returns, not a separate nested view.
   */
  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView title;

  private ActivityImageToCalledDetailBinding(@NonNull ScrollView rootView,
      @NonNull CustomActionCopyTextView additionalNotesTv, @NonNull TextView aiTipTv,
      @NonNull ImageView fullImgIv, @NonNull CardView imageCv, @NonNull ImageView imageIv,
      @NonNull LinearLayout ipadLl, @NonNull RandomLoadingDotsView loadingView,
      @NonNull ScrollView sv, @NonNull TextView title) {
    this.rootView = rootView;
    this.additionalNotesTv = additionalNotesTv;
    this.aiTipTv = aiTipTv;
    this.fullImgIv = fullImgIv;
    this.imageCv = imageCv;
    this.imageIv = imageIv;
    this.ipadLl = ipadLl;
    this.loadingView = loadingView;
    this.sv = sv;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageToCalledDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. It must be non-null when
   * attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static ActivityImageToCalledDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_to_called_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView, or the cast for sv throws ClassCastException before the title
   * lookup.
   */
  @NonNull
  public static ActivityImageToCalledDetailBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when the block is left.
    int id;
    // Lookups run in the order additional_notes_tv, ai_tip_tv, full_img_iv, image_cv, image_iv,
    // ipad_ll, loading_view, title. The first one not found is the one named in the exception, and
    // later ones are not checked.
    missingId: {
      id = R.id.additional_notes_tv;
      CustomActionCopyTextView additionalNotesTv = ViewBindings.findChildViewById(rootView, id);
      if (additionalNotesTv == null) {
        break missingId;
      }

      id = R.id.ai_tip_tv;
      TextView aiTipTv = ViewBindings.findChildViewById(rootView, id);
      if (aiTipTv == null) {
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

      id = R.id.ipad_ll;
      LinearLayout ipadLl = ViewBindings.findChildViewById(rootView, id);
      if (ipadLl == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RandomLoadingDotsView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Cast between the loading_view and title lookups. Here id still holds R.id.loading_view,
      // but on a cast failure the exception is a ClassCastException, and id is never read.
      ScrollView sv = (ScrollView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as sv, so both fields point at one object.
      return new ActivityImageToCalledDetailBinding((ScrollView) rootView, additionalNotesTv, aiTipTv,
          fullImgIv, imageCv, imageIv, ipadLl, loadingView, sv, title);
    }
    // Only a break reaches here, so id is the resource id of the first absent child;
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
