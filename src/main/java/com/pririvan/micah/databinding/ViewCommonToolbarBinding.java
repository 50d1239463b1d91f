/*
 * Binds two text views that sit under a container the caller supplies. The only inflate overload
 * requires a parent: it adds the layout into parent and then binds parent itself, so getRoot
 * returns the caller's container. bind throws, naming the first missing id, when either view is
 * absent.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ViewCommonToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleAiTv;

  @NonNull
  public final TextView titleTv;

  private ViewCommonToolbarBinding(@NonNull View rootView, @NonNull TextView titleAiTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.titleAiTv = titleAiTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here, with the
    // message parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. That is why parent, and not
    // the inflater's return value, is passed to bind.
    inflater.inflate(R.layout.view_common_toolbar, parent);
    return bind(parent);
  }

  /**
   * Takes any View with no cast, because the root here is whatever container the caller used.
   * title_ai_tv is checked before title_tv.
   */
  @NonNull
  public static ViewCommonToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_ai_tv;
      TextView titleAiTv = ViewBindings.findChildViewById(rootView, id);
      if (titleAiTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ViewCommonToolbarBinding(rootView, titleAiTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
