/*
 * Binds the main_title_short_essay_layout resource, a ConstraintLayout root with a progress bar
 * and a title text, to typed fields. Both inflate methods lead into bind. bind checks
 * progressbar_home first and then title, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class MainTitleShortEssayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressbarHome;

  @NonNull
  public final TextView title;

  private MainTitleShortEssayLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressbarHome, @NonNull TextView title) {
    this.rootView = rootView;
    this.progressbarHome = progressbarHome;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to resolve the root's layout parameters against.
   */
  @NonNull
  public static MainTitleShortEssayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTitleShortEssayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. addView below attaches the view when asked, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.main_title_short_essay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTitleShortEssayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On break, id is the id whose lookup just failed, and the code after the block reports it. If
    // progressbar_home is missing, title is never looked up.
    missingId: {
      id = R.id.progressbar_home;
      ProgressBar progressbarHome = ViewBindings.findChildViewById(rootView, id);
      if (progressbarHome == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MainTitleShortEssayLayoutBinding((ConstraintLayout) rootView, progressbarHome,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
