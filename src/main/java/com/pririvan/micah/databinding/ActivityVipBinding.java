/*
 * Holds typed references to the views of the activity_vip layout. inflate builds the tree and
 * passes its root to bind, which looks up fourteen child views by id in a fixed order and only
 * then constructs the holder. The ConstraintLayout root appears twice: as the private rootLayout
 * returned by getRoot and as the public rootView field. Both therefore refer to the same object.
 * An instance exists only when every lookup has succeeded, which is why each final field can be
 * marked non-null.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.TableView;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView aliPayImg;

  /**
   * Typed as ImageView, unlike cbSelect, which is a CheckBox. findChildViewById casts its result
   * unchecked, so a widget under cb_ali_select that is not an ImageView makes bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final ImageView cbAliSelect;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView cbWechatSelect;

  @NonNull
  public final TextView contactServiceTv;

  @NonNull
  public final ScrollView contentSv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView descTv1;

  @NonNull
  public final TextView payTitleTv;

  @NonNull
  public final RecyclerView projectRv;

  /**
   * Public alias of the root layout. It is filled from the same cast as rootLayout, not found by
   * id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The app's own TableView class. bind needs the view under R.id.table to be of that class.
   */
  @NonNull
  public final TableView table;

  @NonNull
  public final Button topupBtn;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final ImageView weichatPayImg;

  /**
   * Private, so bind is the only way to get an instance. Arguments arrive in field order, with the
   * root passed in both the first and the twelfth position.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView aliPayImg,
      @NonNull ImageView cbAliSelect, @NonNull CheckBox cbSelect, @NonNull ImageView cbWechatSelect,
      @NonNull TextView contactServiceTv, @NonNull ScrollView contentSv, @NonNull TextView descTv,
      @NonNull TextView descTv1, @NonNull TextView payTitleTv, @NonNull RecyclerView projectRv,
      @NonNull ConstraintLayout rootView, @NonNull TableView table, @NonNull Button topupBtn,
      @NonNull TextView tvAgreement, @NonNull ImageView weichatPayImg) {
    this.rootLayout = rootLayout;
    this.aliPayImg = aliPayImg;
    this.cbAliSelect = cbAliSelect;
    this.cbSelect = cbSelect;
    this.cbWechatSelect = cbWechatSelect;
    this.contactServiceTv = contactServiceTv;
    this.contentSv = contentSv;
    this.descTv = descTv;
    this.descTv1 = descTv1;
    this.payTitleTv = payTitleTv;
    this.projectRv = projectRv;
    this.rootView = rootView;
    this.table = table;
    this.topupBtn = topupBtn;
    this.tvAgreement = tvAgreement;
    this.weichatPayImg = weichatPayImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets the root take layout params from it, even when
    // attachToParent is false. Attaching is left to addView, and a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before the null test, so on a break it names the absent view. When several
    // views are missing, the earliest in this order is the one reported.
    missingId: {
      id = R.id.ali_pay_img;
      ImageView aliPayImg = ViewBindings.findChildViewById(rootView, id);
      if (aliPayImg == null) {
        break missingId;
      }

      id = R.id.cb_ali_select;
      ImageView cbAliSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbAliSelect == null) {
        break missingId;
      }

      id = R.id.cb_select;
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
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

      id = R.id.content_sv;
      ScrollView contentSv = ViewBindings.findChildViewById(rootView, id);
      if (contentSv == null) {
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

      id = R.id.pay_title_tv;
      TextView payTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payTitleTv == null) {
        break missingId;
      }

      id = R.id.project_rv;
      RecyclerView projectRv = ViewBindings.findChildViewById(rootView, id);
      if (projectRv == null) {
        break missingId;
      }

      // findChildViewById only searches the root's descendants and returns null for a
      // non-ViewGroup root, so the root itself is taken by cast. A root that is not a
      // ConstraintLayout throws ClassCastException here, before table, topup_btn, tv_agreement and
      // weichat_pay_img are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.table;
      TableView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.topup_btn;
      Button topupBtn = ViewBindings.findChildViewById(rootView, id);
      if (topupBtn == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.weichat_pay_img;
      ImageView weichatPayImg = ViewBindings.findChildViewById(rootView, id);
      if (weichatPayImg == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both the private root and the public rootView field.
      return new ActivityVipBinding(rootLayout, aliPayImg, cbAliSelect, cbSelect,
          cbWechatSelect, contactServiceTv, contentSv, descTv, descTv1, payTitleTv, projectRv,
          rootLayout, table, topupBtn, tvAgreement, weichatPayImg);
    }
    // Example: with no topup_btn child, id equals R.id.topup_btn. The message then ends with
    // com.pririvan.micah:id/topup_btn, the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
