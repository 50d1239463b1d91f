/*
 * Binds a layout with a RelativeLayout root and seven required children, including a Button, an
 * EditText and a ConstraintLayout. inflate builds the tree and passes the root to bind. bind looks
 * up every child by ID and constructs the binding only when all are present, so no instance exists
 * with a missing field. The same ID constants are also used by the underline question binding, but
 * each lookup is limited to the root it is given, so the two layouts do not interfere.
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

public final class LayoutExercispEsplanationQuestionMathBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfire;

  @NonNull
  public final EditText et;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView titleTv;

  /**
   * Declared as an ImageView, so the child with ID tv_back must be an ImageView. A child of
   * another type under that ID fails with ClassCastException inside bind.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvClear;

  /**
   * A ConstraintLayout child found through the ID named view. It is separate from rootView, which
   * is the RelativeLayout returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public static LayoutExercispEsplanationQuestionMathBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExercispEsplanationQuestionMathBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root receive layout parameters suited to
    // that container. The manual addView that follows requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_exercisp_esplanation_question_math, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private LayoutExercispEsplanationQuestionMathBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfire, @NonNull EditText et, @NonNull LinearLayout ll,
      @NonNull TextView titleTv, @NonNull ImageView tvBack, @NonNull TextView tvClear,
      @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.btnConfire = btnConfire;
    this.et = et;
    this.ll = ll;
    this.titleTv = titleTv;
    this.tvBack = tvBack;
    this.tvClear = tvClear;
    this.view = view;
  }

  @NonNull
  public static LayoutExercispEsplanationQuestionMathBinding bind(@NonNull View rootView) {
    // Records the ID of the first missing child so it can be reported.
    int id;
    missingId: {
      // Checks run in field order. With btn_confire and view both absent, the exception names
      // btn_confire, because control breaks out before view is searched.
      Button btnConfire = ViewBindings.findChildViewById(rootView, R.id.btn_confire);
      if (btnConfire == null) {
        id = R.id.btn_confire;
        break missingId;
      }
      EditText et = ViewBindings.findChildViewById(rootView, R.id.et);
      if (et == null) {
        id = R.id.et;
        break missingId;
      }
      LinearLayout ll = ViewBindings.findChildViewById(rootView, R.id.ll);
      if (ll == null) {
        id = R.id.ll;
        break missingId;
      }
      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        id = R.id.title_tv;
        break missingId;
      }
      ImageView tvBack = ViewBindings.findChildViewById(rootView, R.id.tv_back);
      if (tvBack == null) {
        id = R.id.tv_back;
        break missingId;
      }
      TextView tvClear = ViewBindings.findChildViewById(rootView, R.id.tv_clear);
      if (tvClear == null) {
        id = R.id.tv_clear;
        break missingId;
      }
      ConstraintLayout view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }
      // Reached only after all seven lookups return non-null. The root is cast to RelativeLayout,
      // so a layout with a different root type throws ClassCastException here.
      return new LayoutExercispEsplanationQuestionMathBinding((RelativeLayout) rootView, btnConfire,
          et, ll, titleTv, tvBack, tvClear, view);
    }
    // The numeric ID is turned into its resource name, such as com.pririvan.micah:id/et, so that
    // the message points at the XML entry and not at a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
