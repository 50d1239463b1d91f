/*
 * Binds the adapter_study_plan_list_item layout: a ConstraintLayout root, four required children
 * found by ID, and parentCl, which is the root itself rather than a child. Inflation produces the
 * tree, bind resolves the children in declaration order and throws on the first missing one, and
 * the private constructor stores the results in final fields.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class AdapterStudyPlanListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView imgRight;

  /**
   * Same object as rootView and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout parentCl;

  @NonNull
  public final TextView textLeft;

  @NonNull
  public final TextView textLeft2;

  private AdapterStudyPlanListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull ImageView imgRight, @NonNull ConstraintLayout parentCl,
      @NonNull TextView textLeft, @NonNull TextView textLeft2) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.imgRight = imgRight;
    this.parentCl = parentCl;
    this.textLeft = textLeft;
    this.textLeft2 = textLeft2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterStudyPlanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterStudyPlanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment happens by hand below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_study_plan_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterStudyPlanListItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so it cannot fail a lookup and is never the
      // ID in the error; it throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout parentCl = (ConstraintLayout) rootView;

      id = R.id.text_left;
      TextView textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_left2;
      TextView textLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (textLeft2 == null) {
        break missingId;
      }

      return new AdapterStudyPlanListItemBinding((ConstraintLayout) rootView, dividerBottom,
          imgRight, parentCl, textLeft, textLeft2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
