/*
 * Holds typed references to the views of the activity_image_called_result layout: a ScrollView
 * root with a CircleProgressBar, several text views, a ConstraintLayout, a LinearLayout, two plain
 * views named line1 and line2, and a button. Both inflate overloads inflate that layout and pass
 * its root to bind. bind looks up each required child by id in a fixed order, then either builds
 * the binding or throws, naming the first id it could not find. Once built, the object only
 * exposes these views and keeps no other state.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.CircleProgressBar;

public final class ActivityImageCalledResultBinding implements ViewBinding {
  /**
   * Set from the same object bind received, and returned by getRoot typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is final and assigned once in the constructor. It is non-null in any
   * binding bind returns, because bind throws rather than pass a missing view.
   */
  @NonNull
  public final CircleProgressBar accuracyProgress;

  @NonNull
  public final TextView accuracyTitleTv;

  @NonNull
  public final TextView allCountTv;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView correctCountTv;

  @NonNull
  public final LinearLayout detailsBtn;

  @NonNull
  public final TextView errorCountTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Button tryBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityImageCalledResultBinding(@NonNull ScrollView rootView,
      @NonNull CircleProgressBar accuracyProgress, @NonNull TextView accuracyTitleTv,
      @NonNull TextView allCountTv, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView correctCountTv, @NonNull LinearLayout detailsBtn,
      @NonNull TextView errorCountTv, @NonNull View line1, @NonNull View line2,
      @NonNull TextView titleTv, @NonNull Button tryBtn) {
    this.rootView = rootView;
    this.accuracyProgress = accuracyProgress;
    this.accuracyTitleTv = accuracyTitleTv;
    this.allCountTv = allCountTv;
    this.contentLayout = contentLayout;
    this.correctCountTv = correctCountTv;
    this.detailsBtn = detailsBtn;
    this.errorCountTv = errorCountTv;
    this.line1 = line1;
    this.line2 = line2;
    this.titleTv = titleTv;
    this.tryBtn = tryBtn;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ScrollView type; this is the view bind was
   * given, cast once in bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static ActivityImageCalledResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is passed to the inflater only so the root's layout params are built for it.
   * Attaching is done afterwards by addView, and only when attachToParent is true. In that case
   * parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityImageCalledResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the layout root itself rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.activity_image_called_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already contains this layout, whether it was just inflated or set up
   * another way. rootView must be a ScrollView, or the cast at the final return throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityImageCalledResultBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id when the block is left.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path after the block;
    // only a full set of views reaches the return inside it. The checks run in the order written.
    // For example, if accuracy_progress is found but accuracy_title_tv is not, id is
    // R.id.accuracy_title_tv when the break happens, and that name is the one reported.
    missingId: {
      id = R.id.accuracy_progress;
      CircleProgressBar accuracyProgress = ViewBindings.findChildViewById(rootView, id);
      if (accuracyProgress == null) {
        break missingId;
      }

      id = R.id.accuracy_title_tv;
      TextView accuracyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (accuracyTitleTv == null) {
        break missingId;
      }

      id = R.id.all_count_tv;
      TextView allCountTv = ViewBindings.findChildViewById(rootView, id);
      if (allCountTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.correct_count_tv;
      TextView correctCountTv = ViewBindings.findChildViewById(rootView, id);
      if (correctCountTv == null) {
        break missingId;
      }

      id = R.id.details_btn;
      LinearLayout detailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (detailsBtn == null) {
        break missingId;
      }

      id = R.id.error_count_tv;
      TextView errorCountTv = ViewBindings.findChildViewById(rootView, id);
      if (errorCountTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.try_btn;
      Button tryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryBtn == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven child lookups have succeeded.
      return new ActivityImageCalledResultBinding((ScrollView) rootView, accuracyProgress,
          accuracyTitleTv, allCountTv, contentLayout, correctCountTv, detailsBtn, errorCountTv,
          line1, line2, titleTv, tryBtn);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // which view id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
