/*
 * Connects the activity_crop_result_image layout, whose root is a ScrollView, to twenty-one public
 * view fields. inflate builds the tree and calls bind. bind looks up each child by ID in a fixed
 * order and stops at the first one missing, reporting it by resource name; otherwise it passes
 * every view to the private constructor. The root is kept both as the private rootView and as the
 * public sv field, so callers may use either. No field is null once construction succeeds.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.luck.picture.lib.widget.MediumBoldTextView;

@SuppressWarnings("unused")
public final class ActivityCropResultImageBinding implements ViewBinding {
  /**
   * Holds the same ScrollView object as sv; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout actionBar;

  /**
   * Typed as plain View, so any view class in the layout with this ID is accepted; the same holds
   * for line.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final RelativeLayout closeIv;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final LinearLayout imageCalledLl;

  @NonNull
  public final CardView imageCv;

  @NonNull
  public final LinearLayout imageIrregularLl;

  @NonNull
  public final TextView imageIrregularTv;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final LinearLayout imageRangedLl;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout menuMasterLl;

  @NonNull
  public final LinearLayout next;

  @NonNull
  public final LinearLayout seekLl;

  /**
   * Not found by ID: bind assigns the root itself here, so sv is the same object as getRoot() for
   * every instance.
   */
  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView timestamp;

  /**
   * Uses MediumBoldTextView from the imported picture library, so the layout element with this ID
   * must be that class or a subclass, otherwise bind throws ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView tvDuration;

  @NonNull
  public final LinearLayout videoDescLl;

  @NonNull
  public final TextView videoDescTv;

  /**
   * With no parent, the layout_width and layout_height set on the layout's root element are not
   * turned into layout parameters, and the caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityCropResultImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropResultImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the result is always the ScrollView
    // root that bind expects to cast.
    View root = inflater.inflate(R.layout.activity_crop_result_image, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropResultImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block replaces twenty separate error paths with one: each break jumps past the
    // return to the code below, with id still set to the lookup that came back null.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.close_iv;
      RelativeLayout closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.image_called_ll;
      LinearLayout imageCalledLl = ViewBindings.findChildViewById(rootView, id);
      if (imageCalledLl == null) {
        break missingId;
      }

      id = R.id.image_cv;
      CardView imageCv = ViewBindings.findChildViewById(rootView, id);
      if (imageCv == null) {
        break missingId;
      }

      id = R.id.image_irregular_ll;
      LinearLayout imageIrregularLl = ViewBindings.findChildViewById(rootView, id);
      if (imageIrregularLl == null) {
        break missingId;
      }

      id = R.id.image_irregular_tv;
      TextView imageIrregularTv = ViewBindings.findChildViewById(rootView, id);
      if (imageIrregularTv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.image_ranged_ll;
      LinearLayout imageRangedLl = ViewBindings.findChildViewById(rootView, id);
      if (imageRangedLl == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.menu_master_ll;
      LinearLayout menuMasterLl = ViewBindings.findChildViewById(rootView, id);
      if (menuMasterLl == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.seek_ll;
      LinearLayout seekLl = ViewBindings.findChildViewById(rootView, id);
      if (seekLl == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own view is taken by cast
      // rather than by lookup, and needs no null check.
      ScrollView sv = (ScrollView) rootView;

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      MediumBoldTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.video_desc_ll;
      LinearLayout videoDescLl = ViewBindings.findChildViewById(rootView, id);
      if (videoDescLl == null) {
        break missingId;
      }

      id = R.id.video_desc_tv;
      TextView videoDescTv = ViewBindings.findChildViewById(rootView, id);
      if (videoDescTv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is passed twice, as rootView and
      // as sv.
      return new ActivityCropResultImageBinding((ScrollView) rootView, actionBar, bottomLine,
          closeIv, content, descTv, imageCalledLl, imageCv, imageIrregularLl, imageIrregularTv,
          imageIv, imageRangedLl, ivMask, line, menuMasterLl, next, seekLl, sv, timestamp,
          tvDuration, videoDescLl, videoDescTv);
    }
    // For example, if the layout lacks tv_duration, the message ends with the full resource name
    // of that ID, which includes tv_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so bind is the only way to create an instance, and every view it receives has already
   * passed the null checks.
   */
  private ActivityCropResultImageBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout actionBar, @NonNull View bottomLine, @NonNull RelativeLayout closeIv,
      @NonNull LinearLayout content, @NonNull TextView descTv, @NonNull LinearLayout imageCalledLl,
      @NonNull CardView imageCv, @NonNull LinearLayout imageIrregularLl,
      @NonNull TextView imageIrregularTv, @NonNull ImageView imageIv,
      @NonNull LinearLayout imageRangedLl, @NonNull ImageView ivMask, @NonNull View line,
      @NonNull LinearLayout menuMasterLl, @NonNull LinearLayout next,
      @NonNull LinearLayout seekLl, @NonNull ScrollView sv, @NonNull TextView timestamp,
      @NonNull MediumBoldTextView tvDuration, @NonNull LinearLayout videoDescLl,
      @NonNull TextView videoDescTv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.bottomLine = bottomLine;
    this.closeIv = closeIv;
    this.content = content;
    this.descTv = descTv;
    this.imageCalledLl = imageCalledLl;
    this.imageCv = imageCv;
    this.imageIrregularLl = imageIrregularLl;
    this.imageIrregularTv = imageIrregularTv;
    this.imageIv = imageIv;
    this.imageRangedLl = imageRangedLl;
    this.ivMask = ivMask;
    this.line = line;
    this.menuMasterLl = menuMasterLl;
    this.next = next;
    this.seekLl = seekLl;
    this.sv = sv;
    this.timestamp = timestamp;
    this.tvDuration = tvDuration;
    this.videoDescLl = videoDescLl;
    this.videoDescTv = videoDescTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
