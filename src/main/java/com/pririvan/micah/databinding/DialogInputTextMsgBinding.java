/*
 * Binds the dialog_input_text_msg layout to typed fields. The layout has a LinearLayout root with
 * a camera ImageView, a message EditText, a confirm ImageView, a nested LinearLayout and a
 * TextView. Inflation always ends in bind. bind fills five fields from child lookups and reuses
 * the root for the sixth, and it throws if any required child is absent.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class DialogInputTextMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cameraGetTxtIv;

  @NonNull
  public final EditText etInputMessage;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final LinearLayout rlComment;

  /**
   * This is not a separate child but the root view itself, so it refers to the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout rlInputdlgView;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public static DialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputTextMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attaching no matter what the caller asks, and the requested
    // attach is done by addView instead. A null parent combined with attachToParent true ends in a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_input_text_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogInputTextMsgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cameraGetTxtIv, @NonNull EditText etInputMessage,
      @NonNull ImageView ivConfirm, @NonNull LinearLayout rlComment,
      @NonNull LinearLayout rlInputdlgView, @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.cameraGetTxtIv = cameraGetTxtIv;
    this.etInputMessage = etInputMessage;
    this.ivConfirm = ivConfirm;
    this.rlComment = rlComment;
    this.rlInputdlgView = rlInputdlgView;
    this.tvTest = tvTest;
  }

  @NonNull
  public static DialogInputTextMsgBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The views are checked in the order camera_get_txt_iv, et_input_message, iv_confirm,
    // rl_comment, tv_test. If several are missing, the exception names only the first.
    missingId: {
      id = R.id.camera_get_txt_iv;
      ImageView cameraGetTxtIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraGetTxtIv == null) {
        break missingId;
      }

      id = R.id.et_input_message;
      EditText etInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (etInputMessage == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      LinearLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, so id keeps its previous value here. A
      // wrong root type surfaces as a ClassCastException.
      LinearLayout rlInputdlgView = (LinearLayout) rootView;

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // Only this return escapes the labelled block normally, and the constructor receives the
      // root twice: once as rootView and once as rlInputdlgView.
      return new DialogInputTextMsgBinding((LinearLayout) rootView, cameraGetTxtIv, etInputMessage,
          ivConfirm, rlComment, rlInputdlgView, tvTest);
    }
    // The id left from the failed lookup is resolved to its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
