/*
 * Binds activity_check_sentence_input, whose root is a ScrollView, to a LinearLayout, two
 * ImageViews, an EditText, three TextViews, a Button and a ConstraintLayout found by ID. bind
 * resolves these nine in field order and returns a binding only when all of them are found.
 * scrollView is not looked up; it is the root itself. The inflate methods build the tree and
 * forward it to bind.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityCheckSentenceInputBinding implements ViewBinding {
  /**
   * Held as a ScrollView because bind casts the root to that type, and getRoot hands back this
   * same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView cameraVoiceScoreIv;

  @NonNull
  public final ImageView clearTextIv;

  @NonNull
  public final EditText completionEt;

  @NonNull
  public final TextView currentAmountTv;

  @NonNull
  public final TextView maxAmountTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView pasteTv;

  /**
   * Refers to the same ScrollView as rootView; bind sets it from the root rather than finding it
   * by ID.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout topCl;

  private ActivityCheckSentenceInputBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView cameraVoiceScoreIv,
      @NonNull ImageView clearTextIv, @NonNull EditText completionEt,
      @NonNull TextView currentAmountTv, @NonNull TextView maxAmountTv, @NonNull Button okBtn,
      @NonNull TextView pasteTv, @NonNull ScrollView scrollView, @NonNull ConstraintLayout topCl) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cameraVoiceScoreIv = cameraVoiceScoreIv;
    this.clearTextIv = clearTextIv;
    this.completionEt = completionEt;
    this.currentAmountTv = currentAmountTv;
    this.maxAmountTv = maxAmountTv;
    this.okBtn = okBtn;
    this.pasteTv = pasteTv;
    this.scrollView = scrollView;
    this.topCl = topCl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckSentenceInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckSentenceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the return value as the layout root;
    // inflating with attach true would return parent instead.
    View root = inflater.inflate(R.layout.activity_check_sentence_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckSentenceInputBinding bind(@NonNull View rootView) {
    // Holds the ID being resolved; after a break it names the first child that was not found.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.camera_voice_score_iv;
      ImageView cameraVoiceScoreIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraVoiceScoreIv == null) {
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

      id = R.id.current_amount_tv;
      TextView currentAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (currentAmountTv == null) {
        break missingId;
      }

      id = R.id.max_amount_tv;
      TextView maxAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (maxAmountTv == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.paste_tv;
      TextView pasteTv = ViewBindings.findChildViewById(rootView, id);
      if (pasteTv == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the ScrollView; a root of any other type
      // makes this cast throw ClassCastException rather than the missing-view exception below.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.top_cl;
      // This comes after the scrollView step, so it is the last check; a missing top_cl is
      // reported only when every earlier ID exists.
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      // The root is cast a second time and passed as rootView, while the scrollView argument
      // carries the same object from the earlier cast.
      return new ActivityCheckSentenceInputBinding((ScrollView) rootView, bottomLayout,
          cameraVoiceScoreIv, clearTextIv, completionEt, currentAmountTv, maxAmountTv, okBtn,
          pasteTv, scrollView, topCl);
    }
    // e.g. com.pririvan.micah:id/top_cl when top_cl is absent; only the first missing ID in field
    // order appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
