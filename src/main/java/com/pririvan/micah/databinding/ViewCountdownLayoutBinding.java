/*
 * Binds a BlurView and a CountdownView that sit under a container the caller supplies. inflate
 * works only with a non-null parent: it adds the layout's views to parent and binds parent, so
 * getRoot is that container rather than a new view. bind looks up both ids in order and throws,
 * naming the first one missing.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.CountdownView;

import eightbitlab.com.blurview.BlurView;

public final class ViewCountdownLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final CountdownView countdownView;

  private ViewCountdownLayoutBinding(@NonNull View rootView, @NonNull BlurView blurView,
      @NonNull CountdownView countdownView) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.countdownView = countdownView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a null at run time, so this check reports it with the message parent
    // before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here, and parent becomes the binding's root.
    inflater.inflate(R.layout.view_countdown_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCountdownLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // blurView is searched first, so if both views are absent the message names blurView, and
    // countdownView is never looked up.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.countdownView;
      CountdownView countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      return new ViewCountdownLayoutBinding(rootView, blurView, countdownView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
