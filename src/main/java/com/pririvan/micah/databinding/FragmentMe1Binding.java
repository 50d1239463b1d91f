/*
 * Gives typed access to the views of the fragment_me1 layout: eight buttons, three text fields and
 * a spinner under a ConstraintLayout root. Both inflate methods build the view tree and pass it to
 * bind. bind looks up each child by id in a fixed order and throws at the first one that is
 * absent, naming it. Otherwise it builds the instance through the private constructor, so a
 * returned binding holds twelve non-null references that never change.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

/**
 * Instances come only from bind, either directly or through inflate. Callers read the public final
 * fields instead of searching the tree again.
 */
public final class FragmentMe1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cssBtn;

  @NonNull
  public final Button downBtn;

  @NonNull
  public final Button playBtn1;

  @NonNull
  public final Button playBtn2;

  @NonNull
  public final EditText roteEt;

  @NonNull
  public final Button scanBtn;

  @NonNull
  public final Button scanBtn2;

  @NonNull
  public final Button settingBtn;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final Button stopBtn1;

  @NonNull
  public final EditText textEt1;

  @NonNull
  public final EditText textEt2;

  /**
   * bind has already rejected any null view, so the arguments are stored without further checks.
   */
  private FragmentMe1Binding(@NonNull ConstraintLayout rootView, @NonNull Button cssBtn,
      @NonNull Button downBtn, @NonNull Button playBtn1, @NonNull Button playBtn2,
      @NonNull EditText roteEt, @NonNull Button scanBtn, @NonNull Button scanBtn2,
      @NonNull Button settingBtn, @NonNull Spinner spinner, @NonNull Button stopBtn1,
      @NonNull EditText textEt1, @NonNull EditText textEt2) {
    this.rootView = rootView;
    this.cssBtn = cssBtn;
    this.downBtn = downBtn;
    this.playBtn1 = playBtn1;
    this.playBtn2 = playBtn2;
    this.roteEt = roteEt;
    this.scanBtn = scanBtn;
    this.scanBtn2 = scanBtn2;
    this.settingBtn = settingBtn;
    this.spinner = spinner;
    this.stopBtn1 = stopBtn1;
    this.textEt1 = textEt1;
    this.textEt2 = textEt2;
  }

  /**
   * Returns the same view object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and is left detached; it
   * is the same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentMe1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMe1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the inflater can derive layout params from it. Attaching
    // is left to the check below.
    View root = inflater.inflate(R.layout.fragment_me1, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; any other type fails the cast with ClassCastException,
   * but only after all twelve lookups have passed.
   */
  @NonNull
  public static FragmentMe1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id that failed,
    // and success returns from inside the block. For example, if css_btn is found but down_btn is
    // not, the error names down_btn and the ten later ids are never checked.
    missingId: {
      id = R.id.css_btn;
      Button cssBtn = ViewBindings.findChildViewById(rootView, id);
      if (cssBtn == null) {
        break missingId;
      }

      id = R.id.down_btn;
      Button downBtn = ViewBindings.findChildViewById(rootView, id);
      if (downBtn == null) {
        break missingId;
      }

      id = R.id.play_btn1;
      Button playBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (playBtn1 == null) {
        break missingId;
      }

      id = R.id.play_btn2;
      Button playBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (playBtn2 == null) {
        break missingId;
      }

      id = R.id.rote_et;
      EditText roteEt = ViewBindings.findChildViewById(rootView, id);
      if (roteEt == null) {
        break missingId;
      }

      id = R.id.scan_btn;
      Button scanBtn = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.scan_btn2;
      Button scanBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (scanBtn2 == null) {
        break missingId;
      }

      id = R.id.setting_btn;
      Button settingBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingBtn == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.stop_btn1;
      Button stopBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn1 == null) {
        break missingId;
      }

      id = R.id.text_et1;
      EditText textEt1 = ViewBindings.findChildViewById(rootView, id);
      if (textEt1 == null) {
        break missingId;
      }

      id = R.id.text_et2;
      EditText textEt2 = ViewBindings.findChildViewById(rootView, id);
      if (textEt2 == null) {
        break missingId;
      }

      return new FragmentMe1Binding((ConstraintLayout) rootView, cssBtn, downBtn, playBtn1,
          playBtn2, roteEt, scanBtn, scanBtn2, settingBtn, spinner, stopBtn1, textEt1, textEt2);
    }
    // Converts the numeric id into its full resource name in package:type/entry form, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A view missing from the layout therefore fails as soon as bind runs, not later at the first
    // use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
