/*
 * Inflates or wraps the business_watch_video_item layout, giving typed access to desc, ll and
 * title inside a RelativeLayout root. Construction flows inflate → bind → private constructor.
 * bind refuses to build an instance unless all three children are found by ID.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class BusinessWatchVideoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final TextView title;

  @NonNull
  public static BusinessWatchVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessWatchVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attachToParent to true requires a non-null parent because addView is called on it
    // directly; the inflater itself never attaches.
    View root = inflater.inflate(R.layout.business_watch_video_item, parent, false);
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

  private BusinessWatchVideoItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull ConstraintLayout ll, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.ll = ll;
    this.title = title;
  }

  @NonNull
  public static BusinessWatchVideoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Breaking out of this labelled block skips the return, so reaching the code after it means
    // one lookup returned null and id names that view.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ll;
      ConstraintLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast to RelativeLayout throws if the layout
      // root has another type.
      return new BusinessWatchVideoItemBinding((RelativeLayout) rootView, desc, ll, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
