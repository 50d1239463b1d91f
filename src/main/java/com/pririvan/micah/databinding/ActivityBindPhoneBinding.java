/*
 * Binds activity_bind_phone, a ConstraintLayout root with ten named children: a button, two
 * EditTexts, three LinearLayouts and four TextViews. bind resolves them in the order the fields
 * are declared and passes them all to the private constructor at once, so a binding exists only
 * when every view is present. inflate inflates the layout and forwards to bind, and getRoot
 * returns the top ConstraintLayout for the caller to show.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final EditText etLoginCode;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final LinearLayout llLoginCode;

  @NonNull
  public final LinearLayout llLoginPhone;

  @NonNull
  public final TextView restartLogin;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvGetPhone;

  @NonNull
  public final TextView tvLoginIm;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBind,
      @NonNull LinearLayout contentLl, @NonNull EditText etLoginCode,
      @NonNull EditText etLoginPhone, @NonNull LinearLayout llLoginCode,
      @NonNull LinearLayout llLoginPhone, @NonNull TextView restartLogin,
      @NonNull TextView tvGetCode, @NonNull TextView tvGetPhone, @NonNull TextView tvLoginIm) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.contentLl = contentLl;
    this.etLoginCode = etLoginCode;
    this.etLoginPhone = etLoginPhone;
    this.llLoginCode = llLoginCode;
    this.llLoginPhone = llLoginPhone;
    this.restartLogin = restartLogin;
    this.tvGetCode = tvGetCode;
    this.tvGetPhone = tvGetPhone;
    this.tvLoginIm = tvLoginIm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not turned into layout params
    // for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed to the inflater, so the
    // inflater always returns the layout's root instead of parent.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step below stores the ID in id before the lookup; a failed lookup breaks out of this
    // block with id naming the missing view, and all later lookups are skipped.
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.et_login_code;
      EditText etLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (etLoginCode == null) {
        break missingId;
      }

      id = R.id.et_login_phone;
      EditText etLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.ll_login_code;
      LinearLayout llLoginCode = ViewBindings.findChildViewById(rootView, id);
      if (llLoginCode == null) {
        break missingId;
      }

      id = R.id.ll_login_phone;
      LinearLayout llLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (llLoginPhone == null) {
        break missingId;
      }

      id = R.id.restart_login;
      TextView restartLogin = ViewBindings.findChildViewById(rootView, id);
      if (restartLogin == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_get_phone;
      TextView tvGetPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPhone == null) {
        break missingId;
      }

      id = R.id.tv_login_im;
      TextView tvLoginIm = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginIm == null) {
        break missingId;
      }

      // Reached only after all ten lookups found a view; rootView must be a ConstraintLayout for
      // this cast to succeed.
      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, btnBind, contentLl,
          etLoginCode, etLoginPhone, llLoginCode, llLoginPhone, restartLogin, tvGetCode, tvGetPhone,
          tvLoginIm);
    }
    // The message carries the full resource name, e.g. com.pririvan.micah:id/btn_bind when btn_bind
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Because it names the resource, a layout that drops or renames one of these IDs fails at bind
    // time instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
