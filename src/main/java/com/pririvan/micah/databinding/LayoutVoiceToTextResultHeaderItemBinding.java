/*
 * Binds the voice-to-text result header item layout, whose ConstraintLayout root holds a file-name
 * TextView and a time TextView. inflate creates the view tree and passes it to bind, which finds
 * both children by id, file_name_tv first. If either is absent, bind throws NullPointerException
 * naming the first one missing. Otherwise it returns a binding whose getRoot is the
 * ConstraintLayout.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutVoiceToTextResultHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fileNameTv;

  @NonNull
  public final TextView timeTv;

  private LayoutVoiceToTextResultHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fileNameTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.fileNameTv = fileNameTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceToTextResultHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceToTextResultHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams; attaching happens below so that bind gets this
    // layout's root, not parent.
    View root = inflater.inflate(R.layout.layout_voice_to_text_result_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceToTextResultHeaderItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If file_name_tv is absent the message names it even when time_tv is missing too, because
      // the checks stop at the first gap.
      id = R.id.file_name_tv;
      TextView fileNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutVoiceToTextResultHeaderItemBinding((ConstraintLayout) rootView, fileNameTv,
          timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
