/*
 * Wraps the inflated account screen so callers get its root LinearLayout and four HorizontalView
 * children as final fields instead of looking them up again. Both inflate overloads lead into
 * bind. bind resolves every child by id in a fixed order and only then builds the instance through
 * the private constructor. An instance therefore exists only when all four children were found,
 * and bind throws before any object is made if one is absent.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.HorizontalView;

public final class ActivityMyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalView myPhone;

  @NonNull
  public final HorizontalView userAvatar;

  @NonNull
  public final HorizontalView userNickName;

  @NonNull
  public final HorizontalView userWxNickName;

  private ActivityMyAccountBinding(@NonNull LinearLayout rootView, @NonNull HorizontalView myPhone,
      @NonNull HorizontalView userAvatar, @NonNull HorizontalView userNickName,
      @NonNull HorizontalView userWxNickName) {
    this.rootView = rootView;
    this.myPhone = myPhone;
    this.userAvatar = userAvatar;
    this.userNickName = userNickName;
    this.userWxNickName = userWxNickName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent the root gets no layout params from a container and is
    // added to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can derive layout params, but false for attaching, because
    // attaching would make inflate return the parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.my_phone;
      HorizontalView myPhone = ViewBindings.findChildViewById(rootView, id);
      if (myPhone == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      HorizontalView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_nick_name;
      HorizontalView userNickName = ViewBindings.findChildViewById(rootView, id);
      if (userNickName == null) {
        break missingId;
      }

      id = R.id.user_wx_nick_name;
      HorizontalView userWxNickName = ViewBindings.findChildViewById(rootView, id);
      if (userWxNickName == null) {
        break missingId;
      }

      return new ActivityMyAccountBinding((LinearLayout) rootView, myPhone, userAvatar,
          userNickName, userWxNickName);
    }
    // id still holds the last id tried, so the message names the first missing child. For example,
    // if my_phone is found and user_avatar is not, id was set to R.id.user_avatar just before the
    // break, and the text ends in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
