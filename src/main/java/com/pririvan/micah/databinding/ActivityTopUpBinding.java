/*
 * Inflates or wraps the top-up screen layout and exposes each of its required child views as a
 * final field, so callers can reach the widgets without doing their own lookups. Both inflate
 * overloads end in bind. bind looks up every child by id and throws if one is absent; otherwise it
 * hands all the references to the private constructor in one step. The root ScrollView is held
 * twice, once privately for getRoot and once as the public rootView field, and both refer to the
 * same object. Instances hold only these view references, which are set once.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityTopUpBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the cast root both here and to the rootView field, so the two
   * are always the same ScrollView.
   */
  @NonNull
  private final ScrollView rootView_;

  @NonNull
  public final ImageView aliPayImg;

  @NonNull
  public final EditText amountEt;

  @NonNull
  public final LinearLayout amountLl;

  @NonNull
  public final TextView amountTv1;

  @NonNull
  public final TextView amountTv2;

  @NonNull
  public final TextView amountTv3;

  @NonNull
  public final TextView amountTv4;

  @NonNull
  public final TextView amountTv5;

  @NonNull
  public final TextView amountTv6;

  @NonNull
  public final ImageView cbAliSelect;

  @NonNull
  public final ImageView cbWechatSelect;

  @NonNull
  public final TextView contactServiceTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView descTv1;

  @NonNull
  public final TextView myBalanceTv;

  @NonNull
  public final TextView payTitleTv;

  @NonNull
  public final TextView pleaseSelectAmountTitle;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button topupBtn;

  @NonNull
  public final ImageView weichatPayImg;

  /**
   * Private, so bind is the only way to build an instance. bind calls it only after every lookup
   * has returned a non-null view.
   */
  private ActivityTopUpBinding(@NonNull ScrollView rootView_, @NonNull ImageView aliPayImg,
      @NonNull EditText amountEt, @NonNull LinearLayout amountLl, @NonNull TextView amountTv1,
      @NonNull TextView amountTv2, @NonNull TextView amountTv3, @NonNull TextView amountTv4,
      @NonNull TextView amountTv5, @NonNull TextView amountTv6, @NonNull ImageView cbAliSelect,
      @NonNull ImageView cbWechatSelect, @NonNull TextView contactServiceTv,
      @NonNull TextView descTv, @NonNull TextView descTv1, @NonNull TextView myBalanceTv,
      @NonNull TextView payTitleTv, @NonNull TextView pleaseSelectAmountTitle,
      @NonNull ScrollView rootView, @NonNull Button topupBtn, @NonNull ImageView weichatPayImg) {
    this.rootView_ = rootView_;
    this.aliPayImg = aliPayImg;
    this.amountEt = amountEt;
    this.amountLl = amountLl;
    this.amountTv1 = amountTv1;
    this.amountTv2 = amountTv2;
    this.amountTv3 = amountTv3;
    this.amountTv4 = amountTv4;
    this.amountTv5 = amountTv5;
    this.amountTv6 = amountTv6;
    this.cbAliSelect = cbAliSelect;
    this.cbWechatSelect = cbWechatSelect;
    this.contactServiceTv = contactServiceTv;
    this.descTv = descTv;
    this.descTv1 = descTv1;
    this.myBalanceTv = myBalanceTv;
    this.payTitleTv = payTitleTv;
    this.pleaseSelectAmountTitle = pleaseSelectAmountTitle;
    this.rootView = rootView;
    this.topupBtn = topupBtn;
    this.weichatPayImg = weichatPayImg;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the layout's root attributes are not resolved
    // against any container and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so a given parent only supplies layout params and
    // the returned View is the layout root rather than the parent. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_top_up, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // line throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopUpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // id is declared outside this labeled block, so a break leaves it holding the id whose lookup
    // just failed. A run in which every lookup succeeds returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.ali_pay_img;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      ImageView aliPayImg = ViewBindings.findChildViewById(rootView, id);
      if (aliPayImg == null) {
        break missingId;
      }

      id = R.id.amount_et;
      EditText amountEt = ViewBindings.findChildViewById(rootView, id);
      if (amountEt == null) {
        break missingId;
      }

      id = R.id.amount_ll;
      LinearLayout amountLl = ViewBindings.findChildViewById(rootView, id);
      if (amountLl == null) {
        break missingId;
      }

      id = R.id.amount_tv1;
      TextView amountTv1 = ViewBindings.findChildViewById(rootView, id);
      if (amountTv1 == null) {
        break missingId;
      }

      id = R.id.amount_tv2;
      TextView amountTv2 = ViewBindings.findChildViewById(rootView, id);
      if (amountTv2 == null) {
        break missingId;
      }

      id = R.id.amount_tv3;
      TextView amountTv3 = ViewBindings.findChildViewById(rootView, id);
      if (amountTv3 == null) {
        break missingId;
      }

      id = R.id.amount_tv4;
      TextView amountTv4 = ViewBindings.findChildViewById(rootView, id);
      if (amountTv4 == null) {
        break missingId;
      }

      id = R.id.amount_tv5;
      TextView amountTv5 = ViewBindings.findChildViewById(rootView, id);
      if (amountTv5 == null) {
        break missingId;
      }

      id = R.id.amount_tv6;
      TextView amountTv6 = ViewBindings.findChildViewById(rootView, id);
      if (amountTv6 == null) {
        break missingId;
      }

      id = R.id.cb_ali_select;
      ImageView cbAliSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbAliSelect == null) {
        break missingId;
      }

      id = R.id.cb_wechat_select;
      ImageView cbWechatSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbWechatSelect == null) {
        break missingId;
      }

      id = R.id.contact_service_tv;
      TextView contactServiceTv = ViewBindings.findChildViewById(rootView, id);
      if (contactServiceTv == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.desc_tv1;
      TextView descTv1 = ViewBindings.findChildViewById(rootView, id);
      if (descTv1 == null) {
        break missingId;
      }

      id = R.id.my_balance_tv;
      TextView myBalanceTv = ViewBindings.findChildViewById(rootView, id);
      if (myBalanceTv == null) {
        break missingId;
      }

      id = R.id.pay_title_tv;
      TextView payTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payTitleTv == null) {
        break missingId;
      }

      id = R.id.please_select_amount_title;
      TextView pleaseSelectAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (pleaseSelectAmountTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If the layout root is not a ScrollView, this
      // throws ClassCastException here, before topup_btn and weichat_pay_img are checked.
      ScrollView rootView1 = (ScrollView) rootView;

      id = R.id.topup_btn;
      Button topupBtn = ViewBindings.findChildViewById(rootView, id);
      if (topupBtn == null) {
        break missingId;
      }

      id = R.id.weichat_pay_img;
      ImageView weichatPayImg = ViewBindings.findChildViewById(rootView, id);
      if (weichatPayImg == null) {
        break missingId;
      }

      // Every argument is non-null at this point. The root is cast again for rootView_, giving the
      // same object as rootView1.
      return new ActivityTopUpBinding((ScrollView) rootView, aliPayImg, amountEt, amountLl,
          amountTv1, amountTv2, amountTv3, amountTv4, amountTv5, amountTv6, cbAliSelect,
          cbWechatSelect, contactServiceTv, descTv, descTv1, myBalanceTv, payTitleTv,
          pleaseSelectAmountTitle, rootView1, topupBtn, weichatPayImg);
    }
    // Lookups stop at the first failure, so only that id is named. For example, if both amount_et
    // and desc_tv are absent, the loop breaks at amount_et and desc_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required id surfaces to callers as this NullPointerException; nothing
    // here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
