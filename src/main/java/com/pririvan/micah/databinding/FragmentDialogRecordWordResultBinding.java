/*
 * Binds the views of the fragment_dialog_record_word_result layout to typed final fields, so
 * callers can use them without their own lookups. Either inflate overload builds the layout and
 * passes its root to bind. bind looks up eight child views by id and creates the instance through
 * the private constructor. It throws at the first id it cannot find, so no instance ever has a
 * null field. The root must be a RelativeLayout, because bind casts it.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentDialogRecordWordResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same RelativeLayout object
   * that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView partTv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout scoreLl;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView stressTv;

  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public final TextView wordTv;

  /**
   * The constructor is private so that instances come only from bind, after every lookup has
   * succeeded.
   */
  private FragmentDialogRecordWordResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView partTv, @NonNull RecyclerView rv,
      @NonNull LinearLayout scoreLl, @NonNull TextView scoreTv, @NonNull TextView stressTv,
      @NonNull ConstraintLayout view, @NonNull TextView wordTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.partTv = partTv;
    this.rv = rv;
    this.scoreLl = scoreLl;
    this.scoreTv = scoreTv;
    this.stressTv = stressTv;
    this.view = view;
    this.wordTv = wordTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogRecordWordResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root: with a null parent and attachToParent false, addView is never
    // called.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogRecordWordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always refused here. Adding to the parent happens below only on request. When attachToParent
    // is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dialog_record_word_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogRecordWordResultBinding bind(@NonNull View rootView) {
    // Any missing view jumps past the return to the error below.
    int id;
    // id is set before each lookup, so at a break it holds the id that failed. For example, if
    // close_iv is found but part_tv is not, the error names part_tv, and rv and the later ids are
    // never checked.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.part_tv;
      TextView partTv = ViewBindings.findChildViewById(rootView, id);
      if (partTv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.score_ll;
      LinearLayout scoreLl = ViewBindings.findChildViewById(rootView, id);
      if (scoreLl == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.stress_tv;
      TextView stressTv = ViewBindings.findChildViewById(rootView, id);
      if (stressTv == null) {
        break missingId;
      }

      id = R.id.view;
      ConstraintLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.word_tv;
      TextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even after all eight
      // children were found.
      return new FragmentDialogRecordWordResultBinding((RelativeLayout) rootView, closeIv, partTv,
          rv, scoreLl, scoreTv, stressTv, view, wordTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
