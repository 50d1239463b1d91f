/*
 * Wraps the item_free_voice_ielts layout: a ConstraintLayout root containing a nested
 * ConstraintLayout cl, four ImageViews and an EditText. inflate passes the new tree to bind, which
 * checks six ids in a fixed order and constructs the holder only when every one resolves. The
 * fields are final, but the views they point to remain mutable, so text entered in completionEt is
 * read through the same reference for as long as the holder is kept.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ItemFreeVoiceIeltsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIv;

  @NonNull
  public final ImageView cameraGetTxtIv;

  /**
   * cl is looked up below the root, so it is not the same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView clearTextIv;

  /**
   * Typed as EditText, so a layout that declares a different view under completion_et fails with
   * ClassCastException in bind instead of the missing-view error.
   */
  @NonNull
  public final EditText completionEt;

  @NonNull
  public final ImageView voiceIv;

  @NonNull
  public static ItemFreeVoiceIeltsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeVoiceIeltsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent lends layout params without attaching, so bind always receives
    // this layout's root.
    View root = inflater.inflate(R.layout.item_free_voice_ielts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemFreeVoiceIeltsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addIv,
      @NonNull ImageView cameraGetTxtIv, @NonNull ConstraintLayout cl,
      @NonNull ImageView clearTextIv, @NonNull EditText completionEt, @NonNull ImageView voiceIv) {
    this.rootView = rootView;
    this.addIv = addIv;
    this.cameraGetTxtIv = cameraGetTxtIv;
    this.cl = cl;
    this.clearTextIv = clearTextIv;
    this.completionEt = completionEt;
    this.voiceIv = voiceIv;
  }

  @NonNull
  public static ItemFreeVoiceIeltsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id for the error.
    int id;
    missingId: {
      id = R.id.add_iv;
      ImageView addIv = ViewBindings.findChildViewById(rootView, id);
      if (addIv == null) {
        break missingId;
      }

      id = R.id.camera_get_txt_iv;
      ImageView cameraGetTxtIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraGetTxtIv == null) {
        break missingId;
      }

      // The nested ConstraintLayout is searched like any other child; the image views looked up
      // before it do not need to sit inside it.
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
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

      id = R.id.voice_iv;
      ImageView voiceIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceIv == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed.
      return new ItemFreeVoiceIeltsBinding((ConstraintLayout) rootView, addIv, cameraGetTxtIv, cl,
          clearTextIv, completionEt, voiceIv);
    }
    // For example, if only voice_iv is missing, the five earlier lookups succeed and the message
    // names voice_iv, the last id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
