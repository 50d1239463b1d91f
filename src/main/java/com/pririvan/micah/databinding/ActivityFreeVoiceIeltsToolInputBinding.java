/*
 * Gives typed access to ten child views of the activity_free_voice_ielts_tool_input layout, whose
 * root is a LinearLayout. Both inflate overloads end in bind, which searches the root for each
 * child ID in turn. It builds the instance through the private constructor only when none is
 * missing, and since the fields are final, the references never change afterwards.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.AutoScaleWidthImageView;

public final class ActivityFreeVoiceIeltsToolInputBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the same type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImageIv;

  @NonNull
  public final ImageView cameraGetTxtIv;

  @NonNull
  public final ImageView clearTextIv;

  @NonNull
  public final EditText completionEt;

  /**
   * Typed as the app's AutoScaleWidthImageView, so the layout must declare that class for
   * image_iv, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoScaleWidthImageView imageIv;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView pasteTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final ImageView voiceIv;

  private ActivityFreeVoiceIeltsToolInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addImageIv, @NonNull ImageView cameraGetTxtIv,
      @NonNull ImageView clearTextIv, @NonNull EditText completionEt,
      @NonNull AutoScaleWidthImageView imageIv, @NonNull LinearLayout itemLayout,
      @NonNull TextView pasteTv, @NonNull ScrollView scrollView, @NonNull ConstraintLayout topCl,
      @NonNull ImageView voiceIv) {
    this.rootView = rootView;
    this.addImageIv = addImageIv;
    this.cameraGetTxtIv = cameraGetTxtIv;
    this.clearTextIv = clearTextIv;
    this.completionEt = completionEt;
    this.imageIv = imageIv;
    this.itemLayout = itemLayout;
    this.pasteTv = pasteTv;
    this.scrollView = scrollView;
    this.topCl = topCl;
    this.voiceIv = voiceIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeVoiceIeltsToolInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated standalone, without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeVoiceIeltsToolInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is always the layout root; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_free_voice_ielts_tool_input, parent, false);
    if (attachToParent) {
      // attachToParent true is only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeVoiceIeltsToolInputBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    // The return inside this block is the only success exit. Any break skips it and leaves id at
    // the first missing ID, checked in order from add_image_iv through voice_iv.
    missingId: {
      id = R.id.add_image_iv;
      ImageView addImageIv = ViewBindings.findChildViewById(rootView, id);
      if (addImageIv == null) {
        break missingId;
      }

      id = R.id.camera_get_txt_iv;
      ImageView cameraGetTxtIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraGetTxtIv == null) {
        break missingId;
      }

      id = R.id.clear_text_iv;
      ImageView clearTextIv = ViewBindings.findChildViewById(rootView, id);
      if (clearTextIv == null) {
        break missingId;
      }

      id = R.id.completion_et;
      EditText completionEt = ViewBindings.findChildViewById(rootView, id);
      if (completionEt == null) {
        break missingId;
      }

      // If image_iv is absent, id becomes R.id.image_iv and the four lookups after it are skipped.
      id = R.id.image_iv;
      AutoScaleWidthImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.paste_tv;
      TextView pasteTv = ViewBindings.findChildViewById(rootView, id);
      if (pasteTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.voice_iv;
      ImageView voiceIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceIv == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; a different root class throws
      // ClassCastException here.
      return new ActivityFreeVoiceIeltsToolInputBinding((LinearLayout) rootView, addImageIv,
          cameraGetTxtIv, clearTextIv, completionEt, imageIv, itemLayout, pasteTv, scrollView,
          topCl, voiceIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the one missing view, for example ending in
    // id/image_iv for the case above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
