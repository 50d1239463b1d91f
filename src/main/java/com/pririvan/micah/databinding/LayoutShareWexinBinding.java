/*
 * Binds the share layout's avatar image, its two LinearLayout rows and its title text to final
 * fields of a holder whose root is a ConstraintLayout. The inflate overloads inflate the layout
 * resource and pass the result to bind, which is also the entry point for views that were inflated
 * elsewhere. bind resolves the four ids in order, and a holder is built only when every one of
 * them is found. Otherwise it throws with the name of the first absent id.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutShareWexinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final LinearLayout friendsCircleOfWechatLl;

  @NonNull
  public final LinearLayout friendsOfWechatLl;

  @NonNull
  public final TextView title;

  @NonNull
  public static LayoutShareWexinBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is returned detached, so the caller attaches getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareWexinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, inflate returns the layout's own root for bind; if attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_share_wexin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private LayoutShareWexinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarIv,
      @NonNull LinearLayout friendsCircleOfWechatLl, @NonNull LinearLayout friendsOfWechatLl,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.friendsCircleOfWechatLl = friendsCircleOfWechatLl;
    this.friendsOfWechatLl = friendsOfWechatLl;
    this.title = title;
  }

  @NonNull
  public static LayoutShareWexinBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id left on the missing view so
    // the error can name it.
    missingId: {
      id = R.id.avatar_iv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.friends_circle_of_wechat_ll;
      LinearLayout friendsCircleOfWechatLl = ViewBindings.findChildViewById(rootView, id);
      if (friendsCircleOfWechatLl == null) {
        break missingId;
      }

      id = R.id.friends_of_wechat_ll;
      LinearLayout friendsOfWechatLl = ViewBindings.findChildViewById(rootView, id);
      if (friendsOfWechatLl == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here rather than producing a holder.
      return new LayoutShareWexinBinding((ConstraintLayout) rootView, avatarIv,
          friendsCircleOfWechatLl, friendsOfWechatLl, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
