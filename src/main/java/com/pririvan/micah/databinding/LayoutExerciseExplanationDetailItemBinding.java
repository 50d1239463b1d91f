/*
 * Wraps an inflated exercise explanation detail item whose root is a RelativeLayout and exposes
 * its one ExpandableLayout child. Both inflate overloads end in bind, which either finds the child
 * and builds the binding or throws, so any instance that exists holds a non-null root and child.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.expandablelib.ExpandableLayout;

public final class LayoutExerciseExplanationDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public static LayoutExerciseExplanationDetailItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExerciseExplanationDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout parameters
    // for that parent without adding the view. Attaching happens on the next lines, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_exercise_explanation_detail_item, parent, false);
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

  private LayoutExerciseExplanationDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableLayout expandableLayout) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
  }

  @NonNull
  public static LayoutExerciseExplanationDetailItemBinding bind(@NonNull View rootView) {
    // Records the ID of the first missing child so it can be reported.
    int id;
    missingId: {
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, R.id.expandableLayout);
      if (expandableLayout == null) {
        id = R.id.expandableLayout;
        // Leaves the labeled block and skips the return below, so control reaches the exception
        // that names the missing ID.
        break missingId;
      }
      return new LayoutExerciseExplanationDetailItemBinding((RelativeLayout) rootView,
          expandableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
