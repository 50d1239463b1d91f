/*
 * Binds the OCR text-selection layout, exposing its ConstraintLayout root and six children, among
 * them a SelectTextImageview and a ScrollView, as final fields. Control runs from inflate to bind
 * to the private constructor. bind resolves the children in order, and when one cannot be found it
 * throws with the name of that id and builds nothing. A returned binding therefore always holds
 * non-null references to all six views.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.SelectTextImageview;

public final class ActivityOcrImgSelectTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView defaultBtn;

  @NonNull
  public final TextView filterBtn;

  /**
   * Uses the custom SelectTextImageview type, so the view under R.id.img must be that class or a
   * subclass. Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SelectTextImageview img;

  @NonNull
  public final TextView selectAllBtn;

  @NonNull
  public final LinearLayout selectLayout;

  @NonNull
  public final ScrollView sv;

  private ActivityOcrImgSelectTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView defaultBtn, @NonNull TextView filterBtn, @NonNull SelectTextImageview img,
      @NonNull TextView selectAllBtn, @NonNull LinearLayout selectLayout, @NonNull ScrollView sv) {
    this.rootView = rootView;
    this.defaultBtn = defaultBtn;
    this.filterBtn = filterBtn;
    this.img = img;
    this.selectAllBtn = selectAllBtn;
    this.selectLayout = selectLayout;
    this.sv = sv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOcrImgSelectTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOcrImgSelectTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching is done separately below only
    // when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ocr_img_select_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also bind a tree inflated by other means, as long as every id below appears among
   * rootView's descendants.
   */
  @NonNull
  public static ActivityOcrImgSelectTextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.default_btn;
      TextView defaultBtn = ViewBindings.findChildViewById(rootView, id);
      if (defaultBtn == null) {
        break missingId;
      }

      id = R.id.filter_btn;
      TextView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.img;
      // The generic lookup's result is cast to SelectTextImageview on assignment. A plain
      // ImageView under this id would throw here instead of breaking out.
      SelectTextImageview img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.select_all_btn;
      TextView selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      id = R.id.select_layout;
      LinearLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      // The root cast comes after all six checks, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view message.
      return new ActivityOcrImgSelectTextBinding((ConstraintLayout) rootView, defaultBtn, filterBtn,
          img, selectAllBtn, selectLayout, sv);
    }
    // Resolves the numeric id left by the failed lookup into its resource name for the message. A
    // missing sv, for example, yields text ending in id/sv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
