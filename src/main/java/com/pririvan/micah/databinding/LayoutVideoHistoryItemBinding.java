/*
 * Binds the video history item layout to typed fields so callers can reach its root and eight
 * child views without repeated lookups. Callers either inflate, which builds the view tree and
 * then hands it to bind, or call bind on a root they already have. Bind looks up each child in a
 * fixed order and builds the instance only when all of them are found. Every field is final and
 * set once in the private constructor, so a binding stays tied to one view tree. A missing child
 * fails at once with an exception that names its resource id.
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

public final class LayoutVideoHistoryItemBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the passed root to FrameLayout, so any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView nameTv;

  /**
   * The view whose id is parent, typed as a ConstraintLayout; it is unrelated to the ViewGroup
   * argument of inflate.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ImageView questionIv;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final ImageView vocabularyIv;

  private LayoutVideoHistoryItemBinding(@NonNull FrameLayout rootView, @NonNull TextView descTv,
      @NonNull ImageView imageIv, @NonNull TextView nameTv, @NonNull ConstraintLayout parent,
      @NonNull ImageView questionIv, @NonNull View shadowView, @NonNull TextView timeTv,
      @NonNull ImageView vocabularyIv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.imageIv = imageIv;
    this.nameTv = nameTv;
    this.parent = parent;
    this.questionIv = questionIv;
    this.shadowView = shadowView;
    this.timeTv = timeTv;
    this.vocabularyIv = vocabularyIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root itself; a non-null parent still
    // supplies its layout params, and attaching is left to the step below, which requires parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_video_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoHistoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it holds exactly the id whose view
      // was not found.
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.question_iv;
      ImageView questionIv = ViewBindings.findChildViewById(rootView, id);
      if (questionIv == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.vocabulary_iv;
      ImageView vocabularyIv = ViewBindings.findChildViewById(rootView, id);
      if (vocabularyIv == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the lookups succeed or fail in
      // declaration order, so later ones never run after a failure.
      return new LayoutVideoHistoryItemBinding((FrameLayout) rootView, descTv, imageIv, nameTv,
          parent, questionIv, shadowView, timeTv, vocabularyIv);
    }
    // Example: if desc_tv and image_iv are found but name_tv is not, id is still R.id.name_tv and
    // the message ends with id/name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
