/*
 * Binds a layout with a RelativeLayout root and eight required children, among them the project's
 * UnderLineSelectableTextView, a confirm Button and two LinearLayouts. Both inflate overloads end
 * in bind, which searches the root for each child in a fixed order. bind builds the binding
 * through the private constructor only when every search succeeds. Otherwise it throws a
 * NullPointerException naming the first ID not found. Because the fields are final and assigned
 * once, a caller can use any of them immediately after inflate or bind returns.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.pririvan.micah.view.UnderLineSelectableTextView;

public final class LayoutExercispEsplanationQuestionUnderLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfire;

  @NonNull
  public final LinearLayout ll;

  /**
   * A LinearLayout child found by the ID parent_ll. It is not the root of this binding, which is
   * kept in rootView and returned by getRoot.
   */
  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final TextView titleTv;

  /**
   * Typed as ImageView, so the view carrying the ID tv_back in this layout has to be an ImageView
   * for bind to succeed.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvClear;

  /**
   * The project's selectable text view, resolved like the other children. Its absence from the
   * layout is reported as underLineSelectableTextView in the exception.
   */
  @NonNull
  public final UnderLineSelectableTextView underLineSelectableTextView;

  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public static LayoutExercispEsplanationQuestionUnderLineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The root therefore gets no layout parameters from a
    // container until something later adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExercispEsplanationQuestionUnderLineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout parameters while inflating. Adding to the parent
    // is done below, and it dereferences parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_exercisp_esplanation_question_under_line, parent, false);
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

  private LayoutExercispEsplanationQuestionUnderLineBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfire, @NonNull LinearLayout ll, @NonNull LinearLayout parentLl,
      @NonNull TextView titleTv, @NonNull ImageView tvBack, @NonNull TextView tvClear,
      @NonNull UnderLineSelectableTextView underLineSelectableTextView,
      @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.btnConfire = btnConfire;
    this.ll = ll;
    this.parentLl = parentLl;
    this.titleTv = titleTv;
    this.tvBack = tvBack;
    this.tvClear = tvClear;
    this.underLineSelectableTextView = underLineSelectableTextView;
    this.view = view;
  }

  @NonNull
  public static LayoutExercispEsplanationQuestionUnderLineBinding bind(@NonNull View rootView) {
    // Records the ID of the first missing child so it can be reported.
    int id;
    missingId: {
      // The eight lookups run one after another, and the first null breaks out. If only view is
      // missing, the seven earlier finds are discarded and the message names view.
      Button btnConfire = ViewBindings.findChildViewById(rootView, R.id.btn_confire);
      if (btnConfire == null) {
        id = R.id.btn_confire;
        break missingId;
      }
      LinearLayout ll = ViewBindings.findChildViewById(rootView, R.id.ll);
      if (ll == null) {
        id = R.id.ll;
        break missingId;
      }
      LinearLayout parentLl = ViewBindings.findChildViewById(rootView, R.id.parent_ll);
      if (parentLl == null) {
        id = R.id.parent_ll;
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
      UnderLineSelectableTextView underLineSelectableTextView = ViewBindings.findChildViewById(rootView, R.id.underLineSelectableTextView);
      if (underLineSelectableTextView == null) {
        id = R.id.underLineSelectableTextView;
        break missingId;
      }
      ConstraintLayout view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }
      // Casts the root to RelativeLayout. A root of another type throws ClassCastException, not
      // the missing-view NullPointerException.
      return new LayoutExercispEsplanationQuestionUnderLineBinding((RelativeLayout) rootView, btnConfire,
          ll, parentLl, titleTv, tvBack, tvClear, underLineSelectableTextView, view);
    }
    // The full resource name, such as com.pririvan.micah:id/parent_ll, goes into the exception so
    // that the failing ID can be found in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
