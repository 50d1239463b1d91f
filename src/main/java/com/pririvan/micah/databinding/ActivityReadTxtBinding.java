/*
 * Binds the text-reading layout, whose root is a ScrollView with a CustomActionTextView and a
 * title TextView below it. inflate creates the tree and passes it to bind. bind resolves both
 * children before building the instance, and throws naming the first absent id otherwise.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.CustomActionTextView;

public final class ActivityReadTxtBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomActionTextView container;

  @NonNull
  public final TextView titleTv;

  private ActivityReadTxtBinding(@NonNull ScrollView rootView,
      @NonNull CustomActionTextView container, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.container = container;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ScrollView root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_read_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadTxtBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // container is typed as the custom CustomActionTextView, so the view under this id must be
      // that class for the assignment to succeed.
      id = R.id.container;
      CustomActionTextView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The ScrollView cast runs only after both children were found; a differently typed root
      // fails here with ClassCastException.
      return new ActivityReadTxtBinding((ScrollView) rootView, container, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
