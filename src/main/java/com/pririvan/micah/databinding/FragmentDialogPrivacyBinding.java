/*
 * Binds the fragment_dialog_privacy layout to a holder of six final view references plus the
 * RelativeLayout root. The two inflate overloads create the tree and route its root through bind.
 * bind resolves every child by ID before calling the private constructor, so a binding exists only
 * when all six were found. Callers can also skip inflate and bind a root they inflated themselves.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentDialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button agree;

  @NonNull
  public final TextView content;

  @NonNull
  public final ScrollView contentSv;

  @NonNull
  public final LinearLayout disagreen;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView userInfoCv;

  @NonNull
  public static FragmentDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call, so it returns the new root rather than
   * parent. parent only contributes layout params until the optional addView, which needs parent
   * to be non-null.
   */
  @NonNull
  public static FragmentDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Returns the RelativeLayout type instead of View, so callers need no cast to use the root's own
   * methods.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FragmentDialogPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull Button agree,
      @NonNull TextView content, @NonNull ScrollView contentSv, @NonNull LinearLayout disagreen,
      @NonNull TextView title, @NonNull CardView userInfoCv) {
    this.rootView = rootView;
    this.agree = agree;
    this.content = content;
    this.contentSv = contentSv;
    this.disagreen = disagreen;
    this.title = title;
    this.userInfoCv = userInfoCv;
  }

  /**
   * Each lookup searches the root's descendants by ID and returns null when nothing matches, which
   * breaks to the throw with id still set. For example, a layout without disagreen fails on the
   * fourth lookup, after agree, content and contentSv were found, and the message names disagreen.
   */
  @NonNull
  public static FragmentDialogPrivacyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.agree;
      Button agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_sv;
      ScrollView contentSv = ViewBindings.findChildViewById(rootView, id);
      if (contentSv == null) {
        break missingId;
      }

      id = R.id.disagreen;
      LinearLayout disagreen = ViewBindings.findChildViewById(rootView, id);
      if (disagreen == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_info_cv;
      CardView userInfoCv = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCv == null) {
        break missingId;
      }

      return new FragmentDialogPrivacyBinding((RelativeLayout) rootView, agree, content, contentSv,
          disagreen, title, userInfoCv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
