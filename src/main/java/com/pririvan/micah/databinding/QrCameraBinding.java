/*
 * Binds the qr_camera layout, giving typed access to the back button, the gallery text, the
 * SurfaceView preview and the ViewfinderView. Both inflate overloads inflate the layout
 * unattached, optionally add it to the parent, and delegate to bind. bind looks up the four
 * children in a fixed order and throws on the first one it cannot find, so the private constructor
 * only ever receives non-null views.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.zxing.view.ViewfinderView;

public final class QrCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final TextView galleryTv;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  @NonNull
  public static QrCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout root, not the parent, comes back from this call because attach is false; that
    // root is what bind expects.
    View root = inflater.inflate(R.layout.qr_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private QrCameraBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backBtn,
      @NonNull TextView galleryTv, @NonNull SurfaceView previewView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.galleryTv = galleryTv;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @NonNull
  public static QrCameraBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves id at that view and jumps to the throw below; with back_btn and
    // preview_view both missing, back_btn is reported because it is checked first.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.gallery_tv;
      TextView galleryTv = ViewBindings.findChildViewById(rootView, id);
      if (galleryTv == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded; the cast raises ClassCastException if the
      // root is not a FrameLayout.
      return new QrCameraBinding((FrameLayout) rootView, backBtn, galleryTv, previewView,
          viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by its full resource name rather than the bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
