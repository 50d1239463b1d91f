/*
 * Gives typed access to the activity_settings layout, a ConstraintLayout root with a FrameLayout,
 * a ProgressBar and a Toolbar. inflate creates the views and passes the root to bind. bind finds
 * the three views by id in order and returns them together, or throws an error naming the first
 * one missing. The Toolbar type is the framework android.widget.Toolbar, not the AppCompat one, so
 * code using toolbarSettings works with the platform API, such as Activity.setActionBar.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentSettingsContainer;

  @NonNull
  public final ProgressBar progressBarSettings;

  /**
   * Declared as the platform Toolbar, so a layout that placed an AppCompat Toolbar under this id
   * would fail the type check in bind.
   */
  @NonNull
  public final Toolbar toolbarSettings;

  /**
   * Private; bind calls it only after all three lookups have returned views.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentSettingsContainer, @NonNull ProgressBar progressBarSettings,
      @NonNull Toolbar toolbarSettings) {
    this.rootView = rootView;
    this.fragmentSettingsContainer = fragmentSettingsContainer;
    this.progressBarSettings = progressBarSettings;
    this.toolbarSettings = toolbarSettings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies LayoutParams. The explicit addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_settings_container;
      FrameLayout fragmentSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSettingsContainer == null) {
        break missingId;
      }

      // These two ids are written in camel case in R.id, unlike fragment_settings_container, so
      // the lookup must use progressBarSettings and toolbarSettings exactly.
      id = R.id.progressBarSettings;
      ProgressBar progressBarSettings = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSettings == null) {
        break missingId;
      }

      id = R.id.toolbarSettings;
      Toolbar toolbarSettings = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSettings == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, fragmentSettingsContainer,
          progressBarSettings, toolbarSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
