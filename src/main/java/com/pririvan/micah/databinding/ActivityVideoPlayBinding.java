/*
 * Binds the video playback layout, whose ConstraintLayout root also serves as the activityPlay
 * field. It exposes the screen's controls: a seek bar, two time labels, several image buttons, a
 * RecyclerView and the VideoControlView player. inflate creates the tree without attaching through
 * the inflater and passes it to bind. bind casts the root first, then resolves eleven child IDs in
 * order. The first ID not found stops binding with a NullPointerException naming it, so a returned
 * instance always has every field non-null.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityVideoPlayBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind stores this same object in activityPlay.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityPlay;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView currentTv;

  @NonNull
  public final ImageView fastForwardIv;

  @NonNull
  public final ImageView fastRewindIv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final ImageView questionIv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SeekBar seekBarView;

  @NonNull
  public final TextView totalTv;

  /**
   * Typed as the app's own VideoControlView, so the view with ID video_player must be that class
   * or a subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final com.pririvan.micah.ui.business.video.VideoControlView videoPlayer;

  @NonNull
  public final ImageView vocabularyIv;

  private ActivityVideoPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityPlay, @NonNull ConstraintLayout bottomLayout,
      @NonNull TextView currentTv, @NonNull ImageView fastForwardIv,
      @NonNull ImageView fastRewindIv, @NonNull ImageView playIv, @NonNull ImageView questionIv,
      @NonNull RecyclerView rv, @NonNull SeekBar seekBarView, @NonNull TextView totalTv,
      @NonNull com.pririvan.micah.ui.business.video.VideoControlView videoPlayer,
      @NonNull ImageView vocabularyIv) {
    this.rootView = rootView;
    this.activityPlay = activityPlay;
    this.bottomLayout = bottomLayout;
    this.currentTv = currentTv;
    this.fastForwardIv = fastForwardIv;
    this.fastRewindIv = fastRewindIv;
    this.playIv = playIv;
    this.questionIv = questionIv;
    this.rv = rv;
    this.seekBarView = seekBarView;
    this.totalTv = totalTv;
    this.videoPlayer = videoPlayer;
    this.vocabularyIv = vocabularyIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added by hand, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the ID that was not found.
    int id;
    missingId: {
      // Cast before any lookup because activityPlay is the root itself; a root of another type
      // throws ClassCastException before any ID is checked.
      ConstraintLayout activityPlay = (ConstraintLayout) rootView;

      id = R.id.bottom_layout;
      // Each null result breaks out of the labeled block to the throw below, so lookups after the
      // first missing view never run.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.current_tv;
      TextView currentTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTv == null) {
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

      id = R.id.play_iv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.question_iv;
      ImageView questionIv = ViewBindings.findChildViewById(rootView, id);
      if (questionIv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.seekBar_view;
      SeekBar seekBarView = ViewBindings.findChildViewById(rootView, id);
      if (seekBarView == null) {
        break missingId;
      }

      id = R.id.total_tv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      id = R.id.video_player;
      com.pririvan.micah.ui.business.video.VideoControlView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.vocabulary_iv;
      ImageView vocabularyIv = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyIv == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object as activityPlay, so getRoot and
      // activityPlay return one view.
      return new ActivityVideoPlayBinding((ConstraintLayout) rootView, activityPlay, bottomLayout,
          currentTv, fastForwardIv, fastRewindIv, playIv, questionIv, rv, seekBarView, totalTv,
          videoPlayer, vocabularyIv);
    }
    // Turns the last assigned id into its resource name, so a missing vocabulary_iv gives a
    // message ending in :id/vocabulary_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
