/*
 * Holds the RelativeLayout root and five required children of the fragment_dialog_record_voice
 * layout, two of them the app's own view classes WaveLineView and UnderlineTextViews. inflate
 * builds the tree and hands its root to bind. bind resolves every child by ID and stops with a
 * NullPointerException naming the first one absent; otherwise it calls the private constructor.
 * The references are final, so one holder serves one inflated tree.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.UnderlineTextViews;
import com.pririvan.micah.view.WaveLine.WaveLineView;

public final class FragmentDialogRecordVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WaveLineView audioRecordView;

  @NonNull
  public final ImageView controlBtn;

  @NonNull
  public final UnderlineTextViews textTv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public static FragmentDialogRecordVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater makes it return the layout root rather than parent, which is the
   * view bind requires. parent still shapes the layout params. addView attaches the root only when
   * asked, and parent must be non-null then.
   */
  @NonNull
  public static FragmentDialogRecordVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_dialog_record_voice, parent, false);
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

  private FragmentDialogRecordVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull WaveLineView audioRecordView, @NonNull ImageView controlBtn,
      @NonNull UnderlineTextViews textTv, @NonNull TextView tv, @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
    this.controlBtn = controlBtn;
    this.textTv = textTv;
    this.tv = tv;
    this.view = view;
  }

  /**
   * Lookup order is audioRecordView, control_btn, text_tv, tv, view, so when several are absent
   * the message names the earliest. A view found under an ID but of a different type than the
   * declared local throws ClassCastException at that assignment instead of breaking out.
   */
  @NonNull
  public static FragmentDialogRecordVoiceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.audioRecordView;
      WaveLineView audioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordView == null) {
        break missingId;
      }

      id = R.id.control_btn;
      ImageView controlBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlBtn == null) {
        break missingId;
      }

      id = R.id.text_tv;
      UnderlineTextViews textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.view;
      ConstraintLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentDialogRecordVoiceBinding((RelativeLayout) rootView, audioRecordView,
          controlBtn, textTv, tv, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
