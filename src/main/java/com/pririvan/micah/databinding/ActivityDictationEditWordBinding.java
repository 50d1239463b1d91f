/*
 * Connects the activity_dictation_edit_word layout to typed references for two text views, a
 * bottom LinearLayout, a CardView and a RecyclerView under a ConstraintLayout root. inflate builds
 * the tree and calls bind. bind finds each child by ID and passes them all to the private
 * constructor, or throws if any is missing. Callers reach the views through the public final
 * fields and reach the root through getRoot().
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

@SuppressWarnings("unused")
public final class ActivityDictationEditWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addWordsTv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final CardView bottomView;

  /**
   * The binding holds only the RecyclerView reference; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView startLearningTv;

  @NonNull
  public static ActivityDictationEditWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDictationEditWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts; attaching
    // is done afterwards by hand.
    View root = inflater.inflate(R.layout.activity_dictation_edit_word, parent, false);
    // Requires a non-null parent when the flag is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDictationEditWordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All five lookups share one exit: a break skips the return and falls through to the error
    // path, with id still holding the failed ID.
    missingId: {
      id = R.id.add_words_tv;
      TextView addWordsTv = ViewBindings.findChildViewById(rootView, id);
      if (addWordsTv == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      CardView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.start_learning_tv;
      TextView startLearningTv = ViewBindings.findChildViewById(rootView, id);
      if (startLearningTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root cast needs a ConstraintLayout
      // root element.
      return new ActivityDictationEditWordBinding((ConstraintLayout) rootView, addWordsTv,
          bottomLayout, bottomView, rv, startLearningTv);
    }
    // getResourceName turns the numeric ID into its full name, so a missing rv yields a message
    // ending in the resource name that contains rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityDictationEditWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addWordsTv, @NonNull LinearLayout bottomLayout,
      @NonNull CardView bottomView, @NonNull RecyclerView rv,
      @NonNull TextView startLearningTv) {
    this.rootView = rootView;
    this.addWordsTv = addWordsTv;
    this.bottomLayout = bottomLayout;
    this.bottomView = bottomView;
    this.rv = rv;
    this.startLearningTv = startLearningTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
