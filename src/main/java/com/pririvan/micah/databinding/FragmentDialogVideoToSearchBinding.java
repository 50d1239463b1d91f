/*
 * Binds the fragment_dialog_video_to_search layout to typed final fields. Either inflate overload
 * creates the root and passes it to bind. bind finds content_tv, search_iv and view by id. Unlike
 * the other lookups, sv is the root itself. An instance is built only when all three lookups
 * succeed; otherwise bind throws with the first missing id.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentDialogVideoToSearchBinding implements ViewBinding {
  /**
   * Private, and the same object as sv, so getRoot and sv return one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RelativeLayout sv;

  @NonNull
  public final LinearLayout view;

  /**
   * Private; bind is the only caller, after its checks pass.
   */
  private FragmentDialogVideoToSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contentTv, @NonNull ImageView searchIv, @NonNull RelativeLayout sv,
      @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.searchIv = searchIv;
    this.sv = sv;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVideoToSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVideoToSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, which calls addView only when asked and so needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_video_to_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVideoToSearchBinding bind(@NonNull View rootView) {
    // Any missing view jumps past the return to the error below.
    int id;
    // id tracks the lookup in progress. For example, if content_tv is found but search_iv is not,
    // the break leaves id at search_iv, and view is never searched.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      // sv is not searched by id and sets no id. It is the root cast directly, so a root that is
      // not a RelativeLayout throws ClassCastException here, before view is looked up.
      RelativeLayout sv = (RelativeLayout) rootView;

      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentDialogVideoToSearchBinding((RelativeLayout) rootView, contentTv, searchIv,
          sv, view);
    }
    // Resource name of the last id tried, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
