/*
 * Holds the RelativeLayout root and three required child views of the fragment_dialog_project_law
 * layout. inflate creates the tree and passes its root to bind. bind finds the children by ID,
 * throws on the first one absent, and otherwise builds the holder.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentDialogProjectLawBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleTv;

  /**
   * tvBack is a TextView in this layout, unlike the ImageView of the same ID in the master result
   * dialog binding.
   */
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final LinearLayout view;

  @NonNull
  public static FragmentDialogProjectLawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the result is the layout root, then attaches it by hand.
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentDialogProjectLawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_dialog_project_law, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FragmentDialogProjectLawBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleTv, @NonNull TextView tvBack, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.tvBack = tvBack;
    this.view = view;
  }

  /**
   * With three lookups in order, a root missing only view passes the title_tv and tv_back checks
   * and then throws naming view. The RelativeLayout cast applies only after all three lookups
   * succeed.
   */
  @NonNull
  public static FragmentDialogProjectLawBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentDialogProjectLawBinding((RelativeLayout) rootView, titleTv, tvBack, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
