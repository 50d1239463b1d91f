/*
 * Holds typed references to the root and eleven child views of the activity_voice_to_txt_result
 * layout, so callers avoid repeated findViewById lookups. Callers either inflate the layout, which
 * then calls bind, or pass an already inflated root straight to bind. bind resolves every child by
 * resource ID in a fixed order and throws a NullPointerException naming the first ID it cannot
 * find. A returned binding therefore has every child field set to a found view, and the final
 * fields keep pointing at those views.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityVoiceToTxtResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final AppCompatTextView contentTv;

  @NonNull
  public final ImageView fastForwardIv;

  @NonNull
  public final ImageView fastRewindIv;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView recordPlayDurationTimeTv;

  @NonNull
  public final TextView recordPlayStartTimeTv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ScrollView sv;

  /**
   * Private so that instances come only from bind, which checks each child argument for null
   * before calling this.
   */
  private ActivityVoiceToTxtResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull FrameLayout contentLayout,
      @NonNull AppCompatTextView contentTv, @NonNull ImageView fastForwardIv,
      @NonNull ImageView fastRewindIv, @NonNull ImageView play,
      @NonNull TextView recordPlayDurationTimeTv, @NonNull TextView recordPlayStartTimeTv,
      @NonNull RecyclerView rv, @NonNull SeekBar seekBar, @NonNull ScrollView sv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.fastForwardIv = fastForwardIv;
    this.fastRewindIv = fastRewindIv;
    this.play = play;
    this.recordPlayDurationTimeTv = recordPlayDurationTimeTv;
    this.recordPlayStartTimeTv = recordPlayStartTimeTv;
    this.rv = rv;
    this.seekBar = seekBar;
    this.sv = sv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityVoiceToTxtResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceToTxtResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the root
    // detached; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_voice_to_txt_result, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required IDs, but casts rootView to ConstraintLayout,
   * so a root of another type throws ClassCastException at the constructor call.
   */
  @NonNull
  public static ActivityVoiceToTxtResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out of this labeled block leaves id
    // naming exactly the view that was not found, and later lookups are skipped.
    missingId: {
      // The checks run in this order, so if both bottom_layout and sv are absent the error reports
      // bottom_layout.
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_tv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.fast_forward_iv;
      ImageView fastForwardIv = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardIv == null) {
        break missingId;
      }

      id = R.id.fast_rewind_iv;
      ImageView fastRewindIv = ViewBindings.findChildViewById(rootView, id);
      if (fastRewindIv == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.record_play_duration_time_tv;
      TextView recordPlayDurationTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayDurationTimeTv == null) {
        break missingId;
      }

      id = R.id.record_play_start_time_tv;
      TextView recordPlayStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recordPlayStartTimeTv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      return new ActivityVoiceToTxtResultBinding((ConstraintLayout) rootView, bottomLayout,
          contentLayout, contentTv, fastForwardIv, fastRewindIv, play, recordPlayDurationTimeTv,
          recordPlayStartTimeTv, rv, seekBar, sv);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
