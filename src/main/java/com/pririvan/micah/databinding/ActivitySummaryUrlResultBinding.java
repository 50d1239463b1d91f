/*
 * Inflates the activity_summary_url_result layout and binds four required views inside its
 * LinearLayout root: a TextView, an ImageView, a BaseCommonAiToolbarView and a Toolbar. Callers
 * get an instance only through inflate or bind, since the constructor is private. bind either
 * returns a complete binding or throws, so no field of a constructed binding is null.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.ui.base.BaseCommonAiToolbarView;

public final class ActivitySummaryUrlResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView originTv;

  @NonNull
  public final ImageView rightImgIv;

  @NonNull
  public final BaseCommonAiToolbarView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySummaryUrlResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView originTv, @NonNull ImageView rightImgIv,
      @NonNull BaseCommonAiToolbarView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.originTv = originTv;
    this.rightImgIv = rightImgIv;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryUrlResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryUrlResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the real parent with attachToRoot false lets the parent's LayoutParams be
    // created for the root, while the returned view is still the root itself, which bind requires.
    View root = inflater.inflate(R.layout.activity_summary_url_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryUrlResultBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out of this block with id left on that view. The code after the
    // block runs only on such a break and turns the id into its resource name for the exception
    // message; for example, a missing title view reports the full name of R.id.title.
    missingId: {
      id = R.id.origin_tv;
      TextView originTv = ViewBindings.findChildViewById(rootView, id);
      if (originTv == null) {
        break missingId;
      }

      id = R.id.right_img_iv;
      ImageView rightImgIv = ViewBindings.findChildViewById(rootView, id);
      if (rightImgIv == null) {
        break missingId;
      }

      id = R.id.title;
      BaseCommonAiToolbarView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySummaryUrlResultBinding((LinearLayout) rootView, originTv, rightImgIv,
          title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
