/*
 * Holds typed references to the views of the activity_video_to_text layout, whose root is a
 * ScrollView. inflate inflates the layout and passes its root to bind. bind looks up each required
 * child by id in a fixed order and gives the results to the private constructor, which only stores
 * them. If any child is missing, bind throws a NullPointerException naming the first missing id,
 * and no instance is created. The root has no field of its own besides the private one and is
 * reached through getRoot.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.HorizontalView;

/**
 * Once an instance exists, every public field is final and non-null, since only bind calls the
 * constructor and it checks each view first.
 */
public final class ActivityVideoToTextBinding implements ViewBinding {
  /**
   * ScrollView root, set by a cast in bind only after all child lookups succeed; exposed only
   * through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HorizontalView balanceTv;

  @NonNull
  public final HorizontalView billingTimeTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView costLl;

  @NonNull
  public final HorizontalView costTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView fileDurationTv;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final CardView fileTypeLl;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final HorizontalView languageTypeTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final HorizontalView rateTv;

  @NonNull
  public final HorizontalView transcriptionScenesTv;

  @NonNull
  public final HorizontalView transcriptionTypeTv;

  /**
   * Private, so bind's null checks always come before construction.
   */
  private ActivityVideoToTextBinding(@NonNull ScrollView rootView, @NonNull HorizontalView balanceTv,
      @NonNull HorizontalView billingTimeTv, @NonNull ConstraintLayout contentLayout,
      @NonNull CardView costLl, @NonNull HorizontalView costTv, @NonNull TextView descTv,
      @NonNull TextView fileDurationTv, @NonNull TextView fileNameTv, @NonNull CardView fileTypeLl,
      @NonNull ImageView iconIv, @NonNull HorizontalView languageTypeTv, @NonNull Button okBtn,
      @NonNull HorizontalView rateTv, @NonNull HorizontalView transcriptionScenesTv,
      @NonNull HorizontalView transcriptionTypeTv) {
    this.rootView = rootView;
    this.balanceTv = balanceTv;
    this.billingTimeTv = billingTimeTv;
    this.contentLayout = contentLayout;
    this.costLl = costLl;
    this.costTv = costTv;
    this.descTv = descTv;
    this.fileDurationTv = fileDurationTv;
    this.fileNameTv = fileNameTv;
    this.fileTypeLl = fileTypeLl;
    this.iconIv = iconIv;
    this.languageTypeTv = languageTypeTv;
    this.okBtn = okBtn;
    this.rateTv = rateTv;
    this.transcriptionScenesTv = transcriptionScenesTv;
    this.transcriptionTypeTv = transcriptionTypeTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoToTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, without layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoToTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root, not parent, is returned and bound; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_video_to_text, parent, false);
    // A non-null parent is required when attachToParent is true; otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoToTextBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still holds the failing id after a break.
    int id;
    missingId: {
      id = R.id.balance_tv;
      // The generic lookup casts at this assignment, so a view with this id but another class
      // throws ClassCastException rather than the missing-view error.
      HorizontalView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.billing_time_tv;
      HorizontalView billingTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (billingTimeTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cost_ll;
      CardView costLl = ViewBindings.findChildViewById(rootView, id);
      if (costLl == null) {
        break missingId;
      }

      id = R.id.cost_tv;
      HorizontalView costTv = ViewBindings.findChildViewById(rootView, id);
      if (costTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.file_duration_tv;
      TextView fileDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (fileDurationTv == null) {
        break missingId;
      }

      id = R.id.file_name_tv;
      TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.file_type_ll;
      CardView fileTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeLl == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.language_type_tv;
      HorizontalView languageTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (languageTypeTv == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.rate_tv;
      HorizontalView rateTv = ViewBindings.findChildViewById(rootView, id);
      if (rateTv == null) {
        break missingId;
      }

      id = R.id.transcription_scenes_tv;
      HorizontalView transcriptionScenesTv = ViewBindings.findChildViewById(rootView, id);
      if (transcriptionScenesTv == null) {
        break missingId;
      }

      id = R.id.transcription_type_tv;
      HorizontalView transcriptionTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (transcriptionTypeTv == null) {
        break missingId;
      }

      // The ScrollView cast runs only here, after every child was found; a root of another class
      // throws ClassCastException. Argument order must match the constructor, since many
      // neighbouring parameters are HorizontalView and a swap would still compile.
      return new ActivityVideoToTextBinding((ScrollView) rootView, balanceTv, billingTimeTv,
          contentLayout, costLl, costTv, descTv, fileDurationTv, fileNameTv, fileTypeLl, iconIv,
          languageTypeTv, okBtn, rateTv, transcriptionScenesTv, transcriptionTypeTv);
    }
    // Reached only through a break and reports the first missing id in lookup order. If rate_tv is
    // absent, the message ends in id/rate_tv, and transcription_scenes_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
