/*
 * Binds the five views of the fragment_dialog_story_topic layout to typed final fields. It has the
 * same ids and fields as the rename and search-vocabulary bindings, but its own layout. The
 * inflate overloads create the root and delegate to bind. bind resolves each id in a fixed order
 * and either returns a complete instance or throws for the first view it cannot find.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentDialogStoryTopicBinding implements ViewBinding {
  /**
   * Private; getRoot returns this same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfire;

  @NonNull
  public final EditText etInputNickname;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final LinearLayout view;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private FragmentDialogStoryTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfire, @NonNull EditText etInputNickname, @NonNull TextView titleTv,
      @NonNull TextView tvBack, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.btnConfire = btnConfire;
    this.etInputNickname = etInputNickname;
    this.titleTv = titleTv;
    this.tvBack = tvBack;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogStoryTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogStoryTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here. Attaching happens below only when attachToParent is true, and
    // in that case a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_dialog_story_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogStoryTopicBinding bind(@NonNull View rootView) {
    // Any missing view jumps past the return to the error below.
    int id;
    // Each id is stored before its lookup, so a break carries the failing id out of the block. For
    // example, a layout lacking title_tv stops there, and tv_back and view are never searched.
    missingId: {
      id = R.id.btn_confire;
      Button btnConfire = ViewBindings.findChildViewById(rootView, id);
      if (btnConfire == null) {
        break missingId;
      }

      id = R.id.et_input_nickname;
      EditText etInputNickname = ViewBindings.findChildViewById(rootView, id);
      if (etInputNickname == null) {
        break missingId;
      }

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

      // Needs the root to be a RelativeLayout; otherwise this cast throws ClassCastException after
      // the children were found.
      return new FragmentDialogStoryTopicBinding((RelativeLayout) rootView, btnConfire,
          etInputNickname, titleTv, tvBack, view);
    }
    // Maps the id left by the break to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
