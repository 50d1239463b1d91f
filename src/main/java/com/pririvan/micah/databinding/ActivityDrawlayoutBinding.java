/*
 * Gives typed access to the drag flow layout, next button and toolbar of the activity_drawlayout
 * layout under a LinearLayout root. inflate builds the view tree and bind fills the fields. bind
 * returns an instance only when all three views are found below the root; otherwise it throws with
 * the first absent id's resource name.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.dragflowlayout.DragFlowLayout;

public final class ActivityDrawlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DragFlowLayout dragFlowLayout;

  @NonNull
  public final Button nextBtn;

  /**
   * This is the androidx Toolbar class; a platform Toolbar under this id fails the type check in
   * bind with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityDrawlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DragFlowLayout dragFlowLayout, @NonNull Button nextBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.dragFlowLayout = dragFlowLayout;
    this.nextBtn = nextBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which is what
    // bind needs. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_drawlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawlayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its id is reported.
    int id;
    // Lookups run in the order dragFlowLayout, next_btn, toolbar. If next_btn is absent, id is
    // R.id.next_btn when the break jumps to the exception, and toolbar is never looked up.
    missingId: {
      id = R.id.dragFlowLayout;
      DragFlowLayout dragFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragFlowLayout == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDrawlayoutBinding((LinearLayout) rootView, dragFlowLayout, nextBtn,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
