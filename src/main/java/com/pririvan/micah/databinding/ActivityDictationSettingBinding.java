/*
 * Binds the three HorizontalView rows of the activity_dictation_setting layout to typed fields
 * under a LinearLayout root. inflate inflates the layout and forwards the root to bind. bind looks
 * up random_hv, random_number_hv and spelling_method_hv in that order, then either returns a
 * complete instance or throws, naming the first absent id.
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

public final class ActivityDictationSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalView randomHv;

  @NonNull
  public final HorizontalView randomNumberHv;

  @NonNull
  public final HorizontalView spellingMethodHv;

  private ActivityDictationSettingBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalView randomHv, @NonNull HorizontalView randomNumberHv,
      @NonNull HorizontalView spellingMethodHv) {
    this.rootView = rootView;
    this.randomHv = randomHv;
    this.randomNumberHv = randomNumberHv;
    this.spellingMethodHv = spellingMethodHv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDictationSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDictationSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only shapes the root's layout params, and attaching is done next by
    // hand. If attachToParent is true and parent is null, that attach step throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_dictation_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDictationSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its id is reported.
    int id;
    // If random_hv exists but random_number_hv does not, id is R.id.random_number_hv at the break
    // and that name is reported; spelling_method_hv is never looked up.
    missingId: {
      id = R.id.random_hv;
      HorizontalView randomHv = ViewBindings.findChildViewById(rootView, id);
      if (randomHv == null) {
        break missingId;
      }

      id = R.id.random_number_hv;
      HorizontalView randomNumberHv = ViewBindings.findChildViewById(rootView, id);
      if (randomNumberHv == null) {
        break missingId;
      }

      id = R.id.spelling_method_hv;
      HorizontalView spellingMethodHv = ViewBindings.findChildViewById(rootView, id);
      if (spellingMethodHv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new ActivityDictationSettingBinding((LinearLayout) rootView, randomHv, randomNumberHv,
          spellingMethodHv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
