/*
 * Exposes the result-notification layout's button, icon and two text views through final fields of
 * a holder whose root is a RelativeLayout. The inflate overloads inflate the layout and pass its
 * root to bind, which callers can also use directly on a view they inflated. bind searches only
 * beneath the given root, so ids that share a name with views in other layouts resolve to this
 * layout's own children.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutShortEssayResultNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button checkBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView stateTv;

  @NonNull
  public static LayoutShortEssayResultNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is returned without a parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortEssayResultNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the item root; attaching is done below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_short_essay_result_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private LayoutShortEssayResultNotifyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button checkBtn, @NonNull TextView contentTv, @NonNull ImageView iconIv,
      @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.checkBtn = checkBtn;
    this.contentTv = contentTv;
    this.iconIv = iconIv;
    this.stateTv = stateTv;
  }

  @NonNull
  public static LayoutShortEssayResultNotifyBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is check_btn, content_tv, icon_iv, then state_tv, and the first null breaks
    // out with id naming the view that was not found.
    missingId: {
      id = R.id.check_btn;
      Button checkBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast with a
      // ClassCastException.
      return new LayoutShortEssayResultNotifyBinding((RelativeLayout) rootView, checkBtn, contentTv,
          iconIv, stateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
