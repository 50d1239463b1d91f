/*
 * Binds a FrameLayout root holding an image view, a CircularProgressBar, an inner FrameLayout and
 * a VoiceWaveView. Both inflate overloads hand the layout's own root to bind. bind finds the four
 * ids in order, casts the root to FrameLayout and returns the binding, or throws naming the first
 * id it could not find. The fields are final, so one binding always refers to the same views.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.circleRecordView.CircularProgressBar;
import com.pririvan.micah.view.circleRecordView.VoiceWaveView;

public final class ViewRecordWaveButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final FrameLayout recordContainer;

  @NonNull
  public final VoiceWaveView voiceWaveView;

  private ViewRecordWaveButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView micIcon,
      @NonNull CircularProgressBar progressBar, @NonNull FrameLayout recordContainer,
      @NonNull VoiceWaveView voiceWaveView) {
    this.rootView = rootView;
    this.micIcon = micIcon;
    this.progressBar = progressBar;
    this.recordContainer = recordContainer;
    this.voiceWaveView = voiceWaveView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordWaveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordWaveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the layout's own FrameLayout.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_record_wave_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordWaveButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run micIcon, progressBar, recordContainer, voiceWaveView. With micIcon present
    // and progressBar absent, no later id is searched and the message names progressBar.
    missingId: {
      id = R.id.micIcon;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recordContainer;
      FrameLayout recordContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.voiceWaveView;
      VoiceWaveView voiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView == null) {
        break missingId;
      }

      // ClassCastException results here if the root is not a FrameLayout, and only after all four
      // children were found.
      return new ViewRecordWaveButtonBinding((FrameLayout) rootView, micIcon, progressBar,
          recordContainer, voiceWaveView);
    }
    // The failure is an unchecked NullPointerException whose message carries the resource name, so
    // callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
