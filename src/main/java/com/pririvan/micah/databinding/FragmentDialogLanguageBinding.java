/*
 * Binds the fragment_dialog_language layout. The inflate overloads create the view tree and pass
 * its root to bind, which resolves five child views by ID and keeps them as final fields alongside
 * the RelativeLayout root. The field named view is a LinearLayout inside the tree and is not the
 * root that getRoot returns.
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

public final class FragmentDialogLanguageBinding implements ViewBinding {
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

  @NonNull
  public static FragmentDialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The local view here is the inflated root, not the field of that name. Passing false to the
   * inflater keeps the return value as the layout root even when parent is given, so bind searches
   * the right tree. Attaching then happens through addView, which requires a non-null parent.
   */
  @NonNull
  public static FragmentDialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_dialog_language, parent, false);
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

  private FragmentDialogLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfire, @NonNull EditText etInputNickname, @NonNull TextView titleTv,
      @NonNull TextView tvBack, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.btnConfire = btnConfire;
    this.etInputNickname = etInputNickname;
    this.titleTv = titleTv;
    this.tvBack = tvBack;
    this.view = view;
  }

  /**
   * Because the lookups run in order, a root lacking both tv_back and view reports tv_back, the
   * first of the two tried. Code after the labelled block runs only when a break fires, since the
   * success path returns inside the block.
   */
  @NonNull
  public static FragmentDialogLanguageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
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

      return new FragmentDialogLanguageBinding((RelativeLayout) rootView, btnConfire, etInputNickname,
          titleTv, tvBack, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
