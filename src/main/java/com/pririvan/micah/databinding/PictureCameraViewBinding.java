/*
 * Binds the picture_camera_view resource to typed fields, with its views inflated straight into a
 * container the caller supplies. The fields cover a CameraX PreviewView, a TextureView, a
 * CaptureLayout, a FocusImageView, flash and switch images, and several texts. Here the root is
 * the container itself: inflate adds the layout's content into parent, then calls bind on parent.
 * So getRoot returns that container, and views are searched among its descendants. bind checks
 * eleven ids in a fixed order and throws a NullPointerException naming the first one absent.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.camerax.widget.CaptureLayout;
import com.pririvan.micah.camerax.widget.FocusImageView;

public final class PictureCameraViewBinding implements ViewBinding {
  /**
   * Typed as a plain View with no cast in bind, since the root is whatever container the caller
   * passed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout bottomFl;

  @NonNull
  public final PreviewView cameraPreviewView;

  @NonNull
  public final CaptureLayout captureLayout;

  @NonNull
  public final TextView centerTv;

  @NonNull
  public final ImageView coverPreview;

  /**
   * Held as a plain View, so a view of any class with id cover_preview_bg satisfies bind.
   */
  @NonNull
  public final View coverPreviewBg;

  @NonNull
  public final FocusImageView focusView;

  @NonNull
  public final ImageView imageFlash;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextureView videoPlayPreview;

  private PictureCameraViewBinding(@NonNull View rootView, @NonNull FrameLayout bottomFl,
      @NonNull PreviewView cameraPreviewView, @NonNull CaptureLayout captureLayout,
      @NonNull TextView centerTv, @NonNull ImageView coverPreview, @NonNull View coverPreviewBg,
      @NonNull FocusImageView focusView, @NonNull ImageView imageFlash,
      @NonNull ImageView imageSwitch, @NonNull TextView tvCurrentTime,
      @NonNull TextureView videoPlayPreview) {
    this.rootView = rootView;
    this.bottomFl = bottomFl;
    this.cameraPreviewView = cameraPreviewView;
    this.captureLayout = captureLayout;
    this.centerTv = centerTv;
    this.coverPreview = coverPreview;
    this.coverPreviewBg = coverPreviewBg;
    this.focusView = focusView;
    this.imageFlash = imageFlash;
    this.imageSwitch = imageSwitch;
    this.tvCurrentTime = tvCurrentTime;
    this.videoPlayPreview = videoPlayPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument form exists. There is no detached inflation, because the content has to
   * be placed inside a parent.
   */
  @NonNull
  public static PictureCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time. A null parent is rejected here, before
    // inflate could try to add views to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of
    // parent. Its return value is not needed, since bind works on parent.
    inflater.inflate(R.layout.picture_camera_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PictureCameraViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view not found among rootView's
    // descendants. For example, a missing image_switch leaves tv_current_time and
    // video_play_preview unchecked.
    missingId: {
      id = R.id.bottom_fl;
      FrameLayout bottomFl = ViewBindings.findChildViewById(rootView, id);
      if (bottomFl == null) {
        break missingId;
      }

      id = R.id.cameraPreviewView;
      PreviewView cameraPreviewView = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewView == null) {
        break missingId;
      }

      id = R.id.capture_layout;
      CaptureLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.center_tv;
      TextView centerTv = ViewBindings.findChildViewById(rootView, id);
      if (centerTv == null) {
        break missingId;
      }

      id = R.id.cover_preview;
      ImageView coverPreview = ViewBindings.findChildViewById(rootView, id);
      if (coverPreview == null) {
        break missingId;
      }

      id = R.id.cover_preview_bg;
      View coverPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (coverPreviewBg == null) {
        break missingId;
      }

      id = R.id.focus_view;
      FocusImageView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.image_flash;
      ImageView imageFlash = ViewBindings.findChildViewById(rootView, id);
      if (imageFlash == null) {
        break missingId;
      }

      id = R.id.image_switch;
      ImageView imageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.video_play_preview;
      TextureView videoPlayPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayPreview == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. rootView is passed through uncast.
      return new PictureCameraViewBinding(rootView, bottomFl, cameraPreviewView, captureLayout,
          centerTv, coverPreview, coverPreviewBg, focusView, imageFlash, imageSwitch, tvCurrentTime,
          videoPlayPreview);
    }
    // The message uses the full resource name of the failing id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
