/*
 * Binds the tip_popwindow_item layout and exposes its two text views, title and titleDesc. The
 * inflate overloads inflate the layout unattached, optionally add it to the parent, and defer to
 * bind. bind looks up both children and throws naming the first missing one, so instances always
 * hold both views.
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

public final class TipPopwindowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDesc;

  @NonNull
  public static TipPopwindowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipPopwindowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attach is false; that root is added manually
    // when requested and then bound.
    View root = inflater.inflate(R.layout.tip_popwindow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private TipPopwindowItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull TextView titleDesc) {
    this.rootView = rootView;
    this.title = title;
    this.titleDesc = titleDesc;
  }

  @NonNull
  public static TipPopwindowItemBinding bind(@NonNull View rootView) {
    int id;
    // title is checked before title_desc; whichever lookup fails first leaves its id in id and
    // breaks to the throw.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_desc;
      TextView titleDesc = ViewBindings.findChildViewById(rootView, id);
      if (titleDesc == null) {
        break missingId;
      }

      return new TipPopwindowItemBinding((ConstraintLayout) rootView, title, titleDesc);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
