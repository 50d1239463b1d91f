/*
 * Binds dialog_fragment_guide_show_ad. Its RelativeLayout root holds four text views (adBtn, desc,
 * topUpBtn, vipBtn), a RelativeLayout named closeIv and a MaxRelativeLayout from the DialogX
 * library. bind resolves all six children in a fixed order and builds the binding only when every
 * lookup succeeds. Otherwise it throws with the first missing id. The inflate overloads inflate
 * the layout and delegate to bind.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.kongzue.dialogx.util.views.MaxRelativeLayout;

public final class DialogFragmentGuideShowAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adBtn;

  @NonNull
  public final MaxRelativeLayout bkg;

  @NonNull
  public final RelativeLayout closeIv;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView topUpBtn;

  @NonNull
  public final TextView vipBtn;

  private DialogFragmentGuideShowAdBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adBtn, @NonNull MaxRelativeLayout bkg, @NonNull RelativeLayout closeIv,
      @NonNull TextView desc, @NonNull TextView topUpBtn, @NonNull TextView vipBtn) {
    this.rootView = rootView;
    this.adBtn = adBtn;
    this.bkg = bkg;
    this.closeIv = closeIv;
    this.desc = desc;
    this.topUpBtn = topUpBtn;
    this.vipBtn = vipBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentGuideShowAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentGuideShowAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given. The view is added to parent
    // only below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_guide_show_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentGuideShowAdBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookup order is ad_btn, bkg, close_iv, desc, top_up_btn, vip_btn. If only vip_btn is absent,
    // five lookups succeed, the sixth breaks, and the message names vip_btn.
    missingId: {
      id = R.id.ad_btn;
      TextView adBtn = ViewBindings.findChildViewById(rootView, id);
      if (adBtn == null) {
        break missingId;
      }

      id = R.id.bkg;
      MaxRelativeLayout bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.close_iv;
      // findChildViewById's generic result is cast on assignment. A view with this id that is not
      // a RelativeLayout throws ClassCastException here rather than being reported as missing.
      RelativeLayout closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.top_up_btn;
      TextView topUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (topUpBtn == null) {
        break missingId;
      }

      id = R.id.vip_btn;
      TextView vipBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBtn == null) {
        break missingId;
      }

      return new DialogFragmentGuideShowAdBinding((RelativeLayout) rootView, adBtn, bkg, closeIv,
          desc, topUpBtn, vipBtn);
    }
    // Builds the resource name of the failed id, so the exception says which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
