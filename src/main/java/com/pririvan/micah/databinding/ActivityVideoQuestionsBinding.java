/*
 * Binds the video questions layout, a LinearLayout root, with fields for its action bar, two text
 * views, a divider line, a RecyclerView, and the nextDown and submitRefresh image and container
 * pairs. Inflating goes through the inflater without attaching and, if asked, adds the root to the
 * parent by hand. bind then resolves ten IDs in a fixed order. It stops at the first ID it cannot
 * find and throws a NullPointerException with that ID's resource name, so no partly filled
 * instance is ever created.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityVideoQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  /**
   * Declared as RelativeLayout, so the view with ID close_iv must be a RelativeLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout closeIv;

  /**
   * Typed as plain View, so a widget of any class with this ID is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView nextDownIv;

  @NonNull
  public final RelativeLayout nextDownRl;

  @NonNull
  public final TextView quizSectionTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ImageView submitRefreshIv;

  @NonNull
  public final RelativeLayout submitRefreshRl;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so the only way in is bind, after every view has been found.
   */
  private ActivityVideoQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull RelativeLayout closeIv, @NonNull View line,
      @NonNull ImageView nextDownIv, @NonNull RelativeLayout nextDownRl,
      @NonNull TextView quizSectionTitle, @NonNull RecyclerView rv,
      @NonNull ImageView submitRefreshIv, @NonNull RelativeLayout submitRefreshRl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.closeIv = closeIv;
    this.line = line;
    this.nextDownIv = nextDownIv;
    this.nextDownRl = nextDownRl;
    this.quizSectionTitle = quizSectionTitle;
    this.rv = rv;
    this.submitRefreshIv = submitRefreshIv;
    this.submitRefreshRl = submitRefreshRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied on the next step rather than by the inflater; when it is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_video_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoQuestionsBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error path can name it.
    int id;
    // Labeled block: a null lookup breaks straight to the throw after it, skipping the return.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.close_iv;
      RelativeLayout closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.next_down_iv;
      ImageView nextDownIv = ViewBindings.findChildViewById(rootView, id);
      if (nextDownIv == null) {
        break missingId;
      }

      id = R.id.next_down_rl;
      RelativeLayout nextDownRl = ViewBindings.findChildViewById(rootView, id);
      if (nextDownRl == null) {
        break missingId;
      }

      id = R.id.quiz_section_title;
      TextView quizSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (quizSectionTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.submit_refresh_iv;
      ImageView submitRefreshIv = ViewBindings.findChildViewById(rootView, id);
      if (submitRefreshIv == null) {
        break missingId;
      }

      id = R.id.submit_refresh_rl;
      RelativeLayout submitRefreshRl = ViewBindings.findChildViewById(rootView, id);
      if (submitRefreshRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a LinearLayout passes
      // every ID check and then throws ClassCastException.
      return new ActivityVideoQuestionsBinding((LinearLayout) rootView, actionBar, closeIv, line,
          nextDownIv, nextDownRl, quizSectionTitle, rv, submitRefreshIv, submitRefreshRl, titleTv);
    }
    // id still holds the failed lookup; if only next_down_rl is absent, the message ends in
    // :id/next_down_rl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
