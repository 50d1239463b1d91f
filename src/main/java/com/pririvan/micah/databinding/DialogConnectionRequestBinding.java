/*
 * Binds the dialog_connection_request layout: a ConstraintLayout holding two text views,
 * connectionRequestText and countDown. Callers either inflate through one of the overloads or bind
 * an existing view. In both cases bind checks both children before the private constructor runs,
 * so the public fields are never null.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class DialogConnectionRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectionRequestText;

  @NonNull
  public final TextView countDown;

  /**
   * Called only from bind, after both lookups have returned a view.
   */
  private DialogConnectionRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectionRequestText, @NonNull TextView countDown) {
    this.rootView = rootView;
    this.connectionRequestText = connectionRequestText;
    this.countDown = countDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectionRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectionRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Attaching is left to
    // the check below, so the binding can be built without adding the view to the parent.
    View root = inflater.inflate(R.layout.dialog_connection_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectionRequestBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // connection_request_text is looked up first, so if both children are missing the error names
    // it rather than countDown.
    missingId: {
      id = R.id.connection_request_text;
      TextView connectionRequestText = ViewBindings.findChildViewById(rootView, id);
      if (connectionRequestText == null) {
        break missingId;
      }

      id = R.id.countDown;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      return new DialogConnectionRequestBinding((ConstraintLayout) rootView,
          connectionRequestText, countDown);
    }
    // The id that reaches here is the one whose lookup returned null. It is turned into its
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
