/*
 * Holds typed references to the four required views of the activity_login layout. The layout is
 * inflated unattached and optionally added to a parent, then handed to bind. bind resolves each
 * child by id in a fixed order and builds the binding only when all four are found; otherwise it
 * throws, naming the first missing id.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

/**
 * Binding for activity_login: the WeChat login button, the QR login entry and the agreement
 * checkbox with its text. All four views are required.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout authLl;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Private, so the only way to get an instance is through bind, after all four views have been
   * found.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout authLl,
      @NonNull CheckBox cbSelect, @NonNull Button loginBtn, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.authLl = authLl;
    this.cbSelect = cbSelect;
    this.loginBtn = loginBtn;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so XML layout params on the root are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand. If attachToParent is true, parent must be
    // non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a break reports the one that was absent.
    int id;
    // Lookups run in the order auth_ll, cb_select, login_btn, tv_agreement. The first null stops
    // the chain, so only one missing id is ever reported.
    missingId: {
      id = R.id.auth_ll;
      LinearLayout authLl = ViewBindings.findChildViewById(rootView, id);
      if (authLl == null) {
        break missingId;
      }

      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead.
      return new ActivityLoginBinding((ConstraintLayout) rootView, authLl, cbSelect, loginBtn,
          tvAgreement);
    }
    // Builds the message from the id of the lookup that broke out, for example a name ending in
    // id/cb_select when the checkbox is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
