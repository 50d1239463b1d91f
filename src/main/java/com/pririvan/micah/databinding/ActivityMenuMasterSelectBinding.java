/*
 * Binds the views of the activity_menu_master_select layout to typed final fields. The inflate
 * overloads inflate the layout and pass its root to bind, which looks up four ids in order and
 * throws on the first one it cannot find. Unlike the other fields, sv is not looked up by id: it
 * is the root itself, so sv and getRoot() return the same LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.hyphenate.easeui.modules.chat.EaseInputEditText;

public final class ActivityMenuMasterSelectBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final EaseInputEditText etSendmessage;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final RecyclerView rv;

  /**
   * Set in bind from the root view rather than by id, so it is present whenever the root is a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout sv;

  private ActivityMenuMasterSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull EaseInputEditText etSendmessage,
      @NonNull TextView nextTv, @NonNull RecyclerView rv, @NonNull LinearLayout sv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.etSendmessage = etSendmessage;
    this.nextTv = nextTv;
    this.rv = rv;
    this.sv = sv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuMasterSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuMasterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root. If attachToParent is true, parent must
    // be non-null, and the root is added to parent before bind has a chance to throw.
    View root = inflater.inflate(R.layout.activity_menu_master_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuMasterSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.et_sendmessage;
      EaseInputEditText etSendmessage = ViewBindings.findChildViewById(rootView, id);
      if (etSendmessage == null) {
        break missingId;
      }

      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Needs no lookup because this view is the root. The cast throws ClassCastException if the
      // root is not a LinearLayout, before the constructor is reached.
      LinearLayout sv = (LinearLayout) rootView;

      return new ActivityMenuMasterSelectBinding((LinearLayout) rootView, closeIv, etSendmessage,
          nextTv, rv, sv);
    }
    // Names the first missing id in lookup order; for example, next_tv is reported when both
    // next_tv and rv are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
