/*
 * Holds typed references to the views of the fragment_dialog_input_word layout, so callers can
 * reach them without their own findViewById calls. Either inflate overload creates the layout and
 * hands its root to bind. bind looks up six required child views by ID and builds the holder
 * through the private constructor. bind can also be called directly on a root that was inflated
 * elsewhere. Every reference is final and set once, so a holder stays tied to one inflated tree.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentDialogInputWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfire;

  @NonNull
  public final ImageView cameraVoiceScoreIv;

  @NonNull
  public final LinearLayout cancelAddLl;

  @NonNull
  public final EditText etInputNickname;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public static FragmentDialogInputWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout's own root rather than
   * parent, which is the view bind needs. The parent still supplies layout params, and the root is
   * added to it by hand afterwards. When attachToParent is true, parent must not be null, because
   * addView is called on it.
   */
  @NonNull
  public static FragmentDialogInputWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_dialog_input_word, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FragmentDialogInputWordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfire, @NonNull ImageView cameraVoiceScoreIv,
      @NonNull LinearLayout cancelAddLl, @NonNull EditText etInputNickname,
      @NonNull TextView titleTv, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.btnConfire = btnConfire;
    this.cameraVoiceScoreIv = cameraVoiceScoreIv;
    this.cancelAddLl = cancelAddLl;
    this.etInputNickname = etInputNickname;
    this.titleTv = titleTv;
    this.view = view;
  }

  /**
   * Looks up each required view in a fixed order inside the labelled block. The first lookup that
   * returns null breaks out to the throw, and only a full set of six reaches the constructor. The
   * root is cast to RelativeLayout, so a root of any other type throws ClassCastException.
   */
  @NonNull
  public static FragmentDialogInputWordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_confire;
      Button btnConfire = ViewBindings.findChildViewById(rootView, id);
      if (btnConfire == null) {
        break missingId;
      }

      id = R.id.camera_voice_score_iv;
      ImageView cameraVoiceScoreIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraVoiceScoreIv == null) {
        break missingId;
      }

      id = R.id.cancel_add_ll;
      LinearLayout cancelAddLl = ViewBindings.findChildViewById(rootView, id);
      if (cancelAddLl == null) {
        break missingId;
      }

      id = R.id.et_input_nickname;
      EditText etInputNickname = ViewBindings.findChildViewById(rootView, id);
      if (etInputNickname == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view;
      ConstraintLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentDialogInputWordBinding((RelativeLayout) rootView, btnConfire,
          cameraVoiceScoreIv, cancelAddLl, etInputNickname, titleTv, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
