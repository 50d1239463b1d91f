/*
 * Binds the activity_exercise_explanation_detail_result layout. It requires three children under a
 * LinearLayout root: a LinearLayout container, a TextView and a Toolbar. Each inflate overload
 * builds the tree and passes its root to bind, which checks the three IDs in turn and either
 * returns the filled holder or throws naming the absent view.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityExerciseExplanationDetailResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  private ActivityExerciseExplanationDetailResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentLayout, @NonNull TextView titleTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent discards the layout parameters declared on the layout's root
   * element; the caller must add the root to a container.
   */
  @NonNull
  public static ActivityExerciseExplanationDetailResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, the call fails at addView; with it false, parent
   * may be null and is only used for layout parameters.
   */
  @NonNull
  public static ActivityExerciseExplanationDetailResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exercise_explanation_detail_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in is not searched against the three IDs; only its descendants are. The cast
   * in the return statement requires the root to be a LinearLayout.
   */
  @NonNull
  public static ActivityExerciseExplanationDetailResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityExerciseExplanationDetailResultBinding((LinearLayout) rootView,
          parentLayout, titleTv, toolbar);
    }
    // id holds whichever of parent_layout, title_tv or toolbar failed first. For example, a layout
    // lacking only toolbar yields a message ending with "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
