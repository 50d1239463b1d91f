/*
 * Inflates or wraps the view tree of the framgent_dialog_about_voice_score layout and keeps typed
 * references to seven of its child views plus its RelativeLayout root. Both inflate overloads end
 * in bind, which looks up each child by id in a fixed order. Only when all seven are found does
 * bind call the private constructor; otherwise it throws, naming the first id that failed. The
 * public final fields are set once by the constructor and the holder offers no way to change them.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FramgentDialogAboutVoiceScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final Button knewBtn;

  @NonNull
  public final ImageView topIv;

  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public static FramgentDialogAboutVoiceScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped and the returned root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramgentDialogAboutVoiceScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // done by hand below because inflating with attach set to true would return the parent, and
    // bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.framgent_dialog_about_voice_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FramgentDialogAboutVoiceScoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
      @NonNull ImageView img4, @NonNull Button knewBtn, @NonNull ImageView topIv,
      @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.knewBtn = knewBtn;
    this.topIv = topIv;
    this.view = view;
  }

  @NonNull
  public static FramgentDialogAboutVoiceScoreBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id for the error.
    int id;
    missingId: {
      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = R.id.knew_btn;
      Button knewBtn = ViewBindings.findChildViewById(rootView, id);
      if (knewBtn == null) {
        break missingId;
      }

      id = R.id.top_iv;
      ImageView topIv = ViewBindings.findChildViewById(rootView, id);
      if (topIv == null) {
        break missingId;
      }

      id = R.id.view;
      ConstraintLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a RelativeLayout
      // fails here with a ClassCastException rather than the missing-view error.
      return new FramgentDialogAboutVoiceScoreBinding((RelativeLayout) rootView, img1, img2, img3,
          img4, knewBtn, topIv, view);
    }
    // For example, if img1 is found and img2 is not, id still holds R.id.img2, so the message
    // names that resource and img3 through view are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
