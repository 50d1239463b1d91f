/*
 * Binds the short-essay result layout, a LinearLayout root that contains a RecyclerView with id
 * rv. Unlike the other bindings here, the parent field is not looked up: it is the root itself. So
 * only rv can be missing, and bind throws naming it if it is absent.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityShortEssayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns; bind sets both from casts of one rootView.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final RecyclerView rv;

  private ActivityShortEssayResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parent, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.parent = parent;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortEssayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortEssayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params; the root is attached through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_short_essay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortEssayResultBinding bind(@NonNull View rootView) {
    // The root view itself is the "parent" layout.
    LinearLayout parent = (LinearLayout) rootView;

    int id;
    // With a single required child, the block has two outcomes: if rv is found, the binding is
    // returned; if it is absent, control falls to the throw with id still R.id.rv.
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new ActivityShortEssayResultBinding((LinearLayout) rootView, parent, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
