/*
 * Binds the voice-to-text share layout, a LinearLayout holding three TextViews for preview, save
 * and share. inflate builds the tree and hands it to bind, which looks for preview_tv, save_tv and
 * share_tv in that order. If one is absent, bind throws NullPointerException naming the first one
 * missing. When all three are present it returns a binding whose fields give direct access to them
 * and whose getRoot is the LinearLayout.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutVoiceToTxtShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView previewTv;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView shareTv;

  private LayoutVoiceToTxtShareBinding(@NonNull LinearLayout rootView, @NonNull TextView previewTv,
      @NonNull TextView saveTv, @NonNull TextView shareTv) {
    this.rootView = rootView;
    this.previewTv = previewTv;
    this.saveTv = saveTv;
    this.shareTv = shareTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceToTxtShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceToTxtShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root; with true it would return
    // parent, and bind would search and cast parent instead.
    View root = inflater.inflate(R.layout.layout_voice_to_txt_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceToTxtShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.preview_tv;
      // Found views are kept in locals and passed to the constructor only once all three lookups
      // succeed, so no partly filled binding is ever created.
      TextView previewTv = ViewBindings.findChildViewById(rootView, id);
      if (previewTv == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = ViewBindings.findChildViewById(rootView, id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutVoiceToTxtShareBinding((LinearLayout) rootView, previewTv, saveTv, shareTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
