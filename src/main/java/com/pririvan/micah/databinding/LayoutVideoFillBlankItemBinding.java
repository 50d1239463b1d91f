/*
 * Inflates the video fill-blank item layout and binds its LinearLayout root and one FillTextView
 * child. The inflate overloads delegate to bind. bind looks up the child by id and returns a
 * binding only when it exists, so callers may use fillText without null checks.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.FillTextView;

public final class LayoutVideoFillBlankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillTextView fillText;

  private LayoutVideoFillBlankItemBinding(@NonNull LinearLayout rootView,
      @NonNull FillTextView fillText) {
    this.rootView = rootView;
    this.fillText = fillText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoFillBlankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item detached, without a parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoFillBlankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only. Attaching happens below so that the returned view is
    // the item root.
    View root = inflater.inflate(R.layout.layout_video_fill_blank_item, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoFillBlankItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // If the fill_text lookup finds nothing, control drops to the throw with id set to that
    // lookup's id.
    missingId: {
      id = R.id.fill_text;
      FillTextView fillText = ViewBindings.findChildViewById(rootView, id);
      if (fillText == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a LinearLayout.
      return new LayoutVideoFillBlankItemBinding((LinearLayout) rootView, fillText);
    }
    // Resolves the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
