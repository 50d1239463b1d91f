/*
 * Connects the activity_credit layout to typed view references. inflate builds the view tree and
 * passes its root to bind. bind looks up the fragment container and then the toolbar by ID, and
 * gives both, with the root, to the private constructor. If either lookup fails, bind throws
 * instead of returning, so any binding that exists holds all three views.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

@SuppressWarnings("unused")
public final class ActivityCreditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentCreditContainer;

  /**
   * This is the platform android.widget.Toolbar type, so the layout must declare a view that can
   * be assigned to it, or bind fails with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarCredit;

  @NonNull
  public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is the layout root, not the
    // parent; parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_credit, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found.
      id = R.id.fragment_credit_container;
      FrameLayout fragmentCreditContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCreditContainer == null) {
        break missingId;
      }

      id = R.id.toolbarCredit;
      Toolbar toolbarCredit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCredit == null) {
        break missingId;
      }

      return new ActivityCreditBinding((ConstraintLayout) rootView, fragmentCreditContainer,
          toolbarCredit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityCreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentCreditContainer, @NonNull Toolbar toolbarCredit) {
    this.rootView = rootView;
    this.fragmentCreditContainer = fragmentCreditContainer;
    this.toolbarCredit = toolbarCredit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
