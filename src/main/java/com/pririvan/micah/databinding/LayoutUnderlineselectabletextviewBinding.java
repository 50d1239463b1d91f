/*
 * Inflates a layout whose RelativeLayout root holds one UnderLineSelectableTextView and exposes
 * both through this binding. The inflate overloads create the view and delegate to bind. bind
 * finds the child by id and only then constructs the binding. If the child is absent, it throws
 * with the id's resource name.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.UnderLineSelectableTextView;

public final class LayoutUnderlineselectabletextviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The child is typed as the app's UnderLineSelectableTextView, so callers get its own methods
   * without casting.
   */
  @NonNull
  public final UnderLineSelectableTextView underLineSelectableTextView;

  private LayoutUnderlineselectabletextviewBinding(@NonNull RelativeLayout rootView,
      @NonNull UnderLineSelectableTextView underLineSelectableTextView) {
    this.rootView = rootView;
    this.underLineSelectableTextView = underLineSelectableTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnderlineselectabletextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so layout params come from the caller when it adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnderlineselectabletextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The false keeps the inflater returning the item
    // root for bind.
    View root = inflater.inflate(R.layout.layout_underlineselectabletextview, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent argument.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnderlineselectabletextviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // The single lookup stores its id first, so the id is ready for the error message below if the
    // view is missing.
    missingId: {
      id = R.id.underLineSelectableTextView;
      // The generic lookup casts the found view to UnderLineSelectableTextView. A view of another
      // type under this id would fail that cast rather than return null.
      UnderLineSelectableTextView underLineSelectableTextView =
          ViewBindings.findChildViewById(rootView, id);
      if (underLineSelectableTextView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutUnderlineselectabletextviewBinding((RelativeLayout) rootView,
          underLineSelectableTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
