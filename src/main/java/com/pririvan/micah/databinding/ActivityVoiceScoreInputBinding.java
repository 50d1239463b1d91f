/*
 * Binds the activity_voice_score_input layout into one immutable holder. inflate creates the tree
 * and passes its ScrollView root to bind, which finds eleven child views by id. These include the
 * EditText completionEt, the amount TextViews and the action TextViews. The public scrollView
 * field is the root itself, obtained by casting rather than by lookup, so it and getRoot return
 * the same object. bind returns only when every child was found; otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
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

public final class ActivityVoiceScoreInputBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public scrollView field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView cameraVoiceScoreIv;

  @NonNull
  public final ImageView clearTextIv;

  /**
   * The only editable view bound here. The view under completion_et must be assignable to
   * EditText, or the unchecked result of findChildViewById fails at the assignment in bind.
   */
  @NonNull
  public final EditText completionEt;

  @NonNull
  public final TextView currentAmountTv;

  @NonNull
  public final TextView maxAmountTv;

  @NonNull
  public final TextView pasteTv;

  @NonNull
  public final TextView randomOneTv;

  /**
   * Same object as the private rootView. It is set by casting the root, not by an id lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as TextView. The view under split_voice_score must be assignable to TextView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView splitVoiceScore;

  @NonNull
  public final TextView startVoiceScore;

  @NonNull
  public final ConstraintLayout topCl;

  /**
   * Private, so instances come only from bind, which passes the root twice: as rootView and as
   * scrollView.
   */
  private ActivityVoiceScoreInputBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bottomLayout, @NonNull ImageView cameraVoiceScoreIv,
      @NonNull ImageView clearTextIv, @NonNull EditText completionEt,
      @NonNull TextView currentAmountTv, @NonNull TextView maxAmountTv, @NonNull TextView pasteTv,
      @NonNull TextView randomOneTv, @NonNull ScrollView scrollView,
      @NonNull TextView splitVoiceScore, @NonNull TextView startVoiceScore,
      @NonNull ConstraintLayout topCl) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cameraVoiceScoreIv = cameraVoiceScoreIv;
    this.clearTextIv = clearTextIv;
    this.completionEt = completionEt;
    this.currentAmountTv = currentAmountTv;
    this.maxAmountTv = maxAmountTv;
    this.pasteTv = pasteTv;
    this.randomOneTv = randomOneTv;
    this.scrollView = scrollView;
    this.splitVoiceScore = splitVoiceScore;
    this.startVoiceScore = startVoiceScore;
    this.topCl = topCl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceScoreInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceScoreInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent for layout params but not attached by the inflater.
    // addView attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_voice_score_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceScoreInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each sets id before its null test. For example, if
    // current_amount_tv and top_cl are both missing, the break happens at current_amount_tv and
    // only that id is reported.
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

      id = R.id.paste_tv;
      TextView pasteTv = ViewBindings.findChildViewById(rootView, id);
      if (pasteTv == null) {
        break missingId;
      }

      id = R.id.random_one_tv;
      TextView randomOneTv = ViewBindings.findChildViewById(rootView, id);
      if (randomOneTv == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is obtained by cast. A root
      // that is not a ScrollView throws ClassCastException here, before split_voice_score,
      // start_voice_score and top_cl are checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.split_voice_score;
      TextView splitVoiceScore = ViewBindings.findChildViewById(rootView, id);
      if (splitVoiceScore == null) {
        break missingId;
      }

      id = R.id.start_voice_score;
      TextView startVoiceScore = ViewBindings.findChildViewById(rootView, id);
      if (startVoiceScore == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      // The second cast yields the same object as scrollView, so both fields hold the root.
      return new ActivityVoiceScoreInputBinding((ScrollView) rootView, bottomLayout,
          cameraVoiceScoreIv, clearTextIv, completionEt, currentAmountTv, maxAmountTv, pasteTv,
          randomOneTv, scrollView, splitVoiceScore, startVoiceScore, topCl);
    }
    // Example: with no top_cl child, id still equals R.id.top_cl. The message then ends with
    // com.pririvan.micah:id/top_cl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
