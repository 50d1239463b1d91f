/*
 * Gives typed access to the views of the fragment_me layout, whose root is a SwipeRefreshLayout
 * holding LinearLayout rows, text views, images, a CircleImageView and a button. Both inflate
 * methods feed bind, which looks up 26 child ids in a fixed order. It throws at the first absent
 * id with that id's resource name, or else passes everything to the private constructor. The root
 * is kept twice, as the private rootView returned by getRoot and as the public sl field, and both
 * point to one object.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.CircleImageView;

/**
 * Can be built only by bind, so any instance a caller holds has all 27 public fields set and
 * non-null.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Holds the same object as sl; getRoot returns it with its exact SwipeRefreshLayout type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout aboutUsLl;

  @NonNull
  public final LinearLayout authorizationLoginLl;

  /**
   * Uses the project's own CircleImageView type. The view under avatar_iv must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final TextView balanceTv;

  @NonNull
  public final LinearLayout codeExchangeLl;

  @NonNull
  public final LinearLayout encouragementLl;

  @NonNull
  public final LinearLayout followAiceLl;

  @NonNull
  public final LinearLayout helpLl;

  /**
   * Typed only as View, so any widget under the line id is accepted by bind.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView meVipTagImg;

  @NonNull
  public final LinearLayout myAccountLl;

  @NonNull
  public final ImageView myHomepage;

  @NonNull
  public final TextView nicknameTv;

  @NonNull
  public final TextView otherServiceTv;

  @NonNull
  public final LinearLayout recommendFriendsLl;

  @NonNull
  public final ImageView settingIv;

  /**
   * Not a child lookup: bind fills this field with the root view itself.
   */
  @NonNull
  public final SwipeRefreshLayout sl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView topBgView;

  @NonNull
  public final LinearLayout topUpLl;

  @NonNull
  public final TextView topUpTv;

  @NonNull
  public final Button topUpVipBtn;

  @NonNull
  public final ImageView vipBgImg;

  @NonNull
  public final TextView vipMemberContentTv;

  @NonNull
  public final TextView vipMemberTitleTv;

  @NonNull
  public final ImageView vipTagImg;

  @NonNull
  public final TextView vipTagTv;

  /**
   * Takes the root and sl as separate arguments, although bind passes the same object for both.
   */
  private FragmentMeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull LinearLayout aboutUsLl,
      @NonNull LinearLayout authorizationLoginLl, @NonNull CircleImageView avatarIv,
      @NonNull TextView balanceTv, @NonNull LinearLayout codeExchangeLl,
      @NonNull LinearLayout encouragementLl, @NonNull LinearLayout followAiceLl,
      @NonNull LinearLayout helpLl, @NonNull View line, @NonNull ImageView meVipTagImg,
      @NonNull LinearLayout myAccountLl, @NonNull ImageView myHomepage,
      @NonNull TextView nicknameTv, @NonNull TextView otherServiceTv,
      @NonNull LinearLayout recommendFriendsLl, @NonNull ImageView settingIv,
      @NonNull SwipeRefreshLayout sl, @NonNull TextView titleTv, @NonNull ImageView topBgView,
      @NonNull LinearLayout topUpLl, @NonNull TextView topUpTv, @NonNull Button topUpVipBtn,
      @NonNull ImageView vipBgImg, @NonNull TextView vipMemberContentTv,
      @NonNull TextView vipMemberTitleTv, @NonNull ImageView vipTagImg, @NonNull TextView vipTagTv) {
    this.rootView = rootView;
    this.aboutUsLl = aboutUsLl;
    this.authorizationLoginLl = authorizationLoginLl;
    this.avatarIv = avatarIv;
    this.balanceTv = balanceTv;
    this.codeExchangeLl = codeExchangeLl;
    this.encouragementLl = encouragementLl;
    this.followAiceLl = followAiceLl;
    this.helpLl = helpLl;
    this.line = line;
    this.meVipTagImg = meVipTagImg;
    this.myAccountLl = myAccountLl;
    this.myHomepage = myHomepage;
    this.nicknameTv = nicknameTv;
    this.otherServiceTv = otherServiceTv;
    this.recommendFriendsLl = recommendFriendsLl;
    this.settingIv = settingIv;
    this.sl = sl;
    this.titleTv = titleTv;
    this.topBgView = topBgView;
    this.topUpLl = topUpLl;
    this.topUpTv = topUpTv;
    this.topUpVipBtn = topUpVipBtn;
    this.vipBgImg = vipBgImg;
    this.vipMemberContentTv = vipMemberContentTv;
    this.vipMemberTitleTv = vipMemberTitleTv;
    this.vipTagImg = vipTagImg;
    this.vipTagTv = vipTagTv;
  }

  /**
   * Returns the same view object that was passed to bind.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached; it is equivalent to inflate(inflater,
   * null, false).
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching happens below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a SwipeRefreshLayout, and every one of the 26 ids must resolve to a view of
   * the declared type.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each miss breaks out of this labelled block with id still set to the failing id, and success
    // returns from inside. If about_us_ll resolves but authorization_login_ll does not, the
    // message names authorization_login_ll and the remaining 24 ids are never checked.
    missingId: {
      id = R.id.about_us_ll;
      LinearLayout aboutUsLl = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLl == null) {
        break missingId;
      }

      id = R.id.authorization_login_ll;
      LinearLayout authorizationLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (authorizationLoginLl == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      // findChildViewById is generic, so the declared type of each local decides the cast. A view
      // of the wrong class fails here rather than returning null.
      CircleImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.balance_tv;
      TextView balanceTv = ViewBindings.findChildViewById(rootView, id);
      if (balanceTv == null) {
        break missingId;
      }

      id = R.id.code_exchange_ll;
      LinearLayout codeExchangeLl = ViewBindings.findChildViewById(rootView, id);
      if (codeExchangeLl == null) {
        break missingId;
      }

      id = R.id.encouragement_ll;
      LinearLayout encouragementLl = ViewBindings.findChildViewById(rootView, id);
      if (encouragementLl == null) {
        break missingId;
      }

      id = R.id.follow_aice_ll;
      LinearLayout followAiceLl = ViewBindings.findChildViewById(rootView, id);
      if (followAiceLl == null) {
        break missingId;
      }

      id = R.id.help_ll;
      LinearLayout helpLl = ViewBindings.findChildViewById(rootView, id);
      if (helpLl == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as plain View, so this lookup can only fail when the id is absent, never because
      // of the view's type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.me_vip_tag_img;
      ImageView meVipTagImg = ViewBindings.findChildViewById(rootView, id);
      if (meVipTagImg == null) {
        break missingId;
      }

      id = R.id.my_account_ll;
      LinearLayout myAccountLl = ViewBindings.findChildViewById(rootView, id);
      if (myAccountLl == null) {
        break missingId;
      }

      id = R.id.my_homepage;
      ImageView myHomepage = ViewBindings.findChildViewById(rootView, id);
      if (myHomepage == null) {
        break missingId;
      }

      id = R.id.nickname_tv;
      TextView nicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (nicknameTv == null) {
        break missingId;
      }

      id = R.id.other_service_tv;
      TextView otherServiceTv = ViewBindings.findChildViewById(rootView, id);
      if (otherServiceTv == null) {
        break missingId;
      }

      id = R.id.recommend_friends_ll;
      LinearLayout recommendFriendsLl = ViewBindings.findChildViewById(rootView, id);
      if (recommendFriendsLl == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      // The root is cast here, after the first sixteen lookups. A root of the wrong type therefore
      // throws ClassCastException only if those sixteen ids all resolved. Because id is not
      // reassigned, this step never reaches the missing-id message.
      SwipeRefreshLayout sl = (SwipeRefreshLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_bg_view;
      ImageView topBgView = ViewBindings.findChildViewById(rootView, id);
      if (topBgView == null) {
        break missingId;
      }

      id = R.id.top_up_ll;
      LinearLayout topUpLl = ViewBindings.findChildViewById(rootView, id);
      if (topUpLl == null) {
        break missingId;
      }

      id = R.id.top_up_tv;
      TextView topUpTv = ViewBindings.findChildViewById(rootView, id);
      if (topUpTv == null) {
        break missingId;
      }

      id = R.id.top_up_vip_btn;
      Button topUpVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (topUpVipBtn == null) {
        break missingId;
      }

      id = R.id.vip_bg_img;
      ImageView vipBgImg = ViewBindings.findChildViewById(rootView, id);
      if (vipBgImg == null) {
        break missingId;
      }

      id = R.id.vip_member_content_tv;
      TextView vipMemberContentTv = ViewBindings.findChildViewById(rootView, id);
      if (vipMemberContentTv == null) {
        break missingId;
      }

      id = R.id.vip_member_title_tv;
      TextView vipMemberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vipMemberTitleTv == null) {
        break missingId;
      }

      id = R.id.vip_tag_img;
      ImageView vipTagImg = ViewBindings.findChildViewById(rootView, id);
      if (vipTagImg == null) {
        break missingId;
      }

      id = R.id.vip_tag_tv;
      TextView vipTagTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTagTv == null) {
        break missingId;
      }

      // The root is cast again for rootView, which leaves rootView and sl as the same reference.
      return new FragmentMeBinding((SwipeRefreshLayout) rootView, aboutUsLl, authorizationLoginLl,
          avatarIv, balanceTv, codeExchangeLl, encouragementLl, followAiceLl, helpLl, line,
          meVipTagImg, myAccountLl, myHomepage, nicknameTv, otherServiceTv, recommendFriendsLl,
          settingIv, sl, titleTv, topBgView, topUpLl, topUpTv, topUpVipBtn, vipBgImg,
          vipMemberContentTv, vipMemberTitleTv, vipTagImg, vipTagTv);
    }
    // Converts the last failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A view missing from the layout fails when bind runs, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
