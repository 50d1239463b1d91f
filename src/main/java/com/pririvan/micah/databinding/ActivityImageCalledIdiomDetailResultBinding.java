/*
 * Binds the activity_image_called_idiom_detail_result layout, a LinearLayout root holding a
 * Toolbar, the left_cv ConstraintLayout, a plain View named line, the origin_tv text, the
 * speak_img image and a ResizingTextTextView for word_tv. inflate produces the tree, and bind
 * fetches the six children in order, then either builds the binding or throws on the first one it
 * cannot find.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.ResizingTextTextView;

public final class ActivityImageCalledIdiomDetailResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout leftCv;

  /**
   * Declared as a bare View, so it accepts whatever view carries R.id.line in the layout, with no
   * narrower type required.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView originTv;

  @NonNull
  public final ImageView speakImg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ResizingTextTextView wordTv;

  @NonNull
  public static ActivityImageCalledIdiomDetailResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCalledIdiomDetailResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets parent supply layout params for the root.
    // Attachment, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_image_called_idiom_detail_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityImageCalledIdiomDetailResultBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout leftCv, @NonNull View line, @NonNull TextView originTv,
      @NonNull ImageView speakImg, @NonNull Toolbar toolbar, @NonNull ResizingTextTextView wordTv) {
    this.rootView = rootView;
    this.leftCv = leftCv;
    this.line = line;
    this.originTv = originTv;
    this.speakImg = speakImg;
    this.toolbar = toolbar;
    this.wordTv = wordTv;
  }

  @NonNull
  public static ActivityImageCalledIdiomDetailResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for any missing view. Each failed check breaks out
    // with id already set to the ID just searched.
    missingId: {
      id = R.id.left_cv;
      ConstraintLayout leftCv = ViewBindings.findChildViewById(rootView, id);
      if (leftCv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.origin_tv;
      TextView originTv = ViewBindings.findChildViewById(rootView, id);
      if (originTv == null) {
        break missingId;
      }

      id = R.id.speak_img;
      ImageView speakImg = ViewBindings.findChildViewById(rootView, id);
      if (speakImg == null) {
        break missingId;
      }

      // The binding for the collocations result screen also looks up R.id.toolbar. The ID is
      // shared, but each bind searches only inside its own rootView.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.word_tv;
      ResizingTextTextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so bind requires a LinearLayout root; any other
      // root type throws ClassCastException.
      return new ActivityImageCalledIdiomDetailResultBinding((LinearLayout) rootView, leftCv, line,
          originTv, speakImg, toolbar, wordTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
