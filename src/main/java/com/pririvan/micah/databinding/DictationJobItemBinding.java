/*
 * Binds the dictation_job_item layout, a FrameLayout root containing a ConstraintLayout with two
 * TextViews and an ImageView, to final fields. The inflate overloads create the tree and call
 * bind; bind can also be used on a view inflated elsewhere. bind finds the four children by id and
 * builds the holder, or throws naming the first id it could not find.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class DictationJobItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final ImageView enterImg;

  /**
   * This field is the ConstraintLayout with the id parent. It is unrelated to the ViewGroup
   * parameter of the same name in inflate, which is a static method and cannot see this field.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public static DictationJobItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictationJobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here is the method argument. Attaching is never done by the inflater; when
    // attachToParent is true the view is added afterwards, so a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dictation_job_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private DictationJobItemBinding(@NonNull FrameLayout rootView, @NonNull TextView contentTv,
      @NonNull ImageView enterImg, @NonNull ConstraintLayout parent, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.enterImg = enterImg;
    this.parent = parent;
    this.timeTv = timeTv;
  }

  @NonNull
  public static DictationJobItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The checks run in the order content_tv, enter_img, parent, time_tv. id is overwritten before
    // each lookup, so after a break it names the absent view.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.enter_img;
      ImageView enterImg = ViewBindings.findChildViewById(rootView, id);
      if (enterImg == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a tree with any other root class
      // throws a ClassCastException after all four children are found.
      return new DictationJobItemBinding((FrameLayout) rootView, contentTv, enterImg, parent,
          timeTv);
    }
    // The failed id is resolved to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
