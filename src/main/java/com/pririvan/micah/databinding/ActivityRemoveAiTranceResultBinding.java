/*
 * Gives typed access to the views of the activity_remove_ai_trance_result layout. inflate builds
 * the view tree and hands its root to bind, which looks up seven views by id in a fixed order.
 * bind either returns a binding holding all seven views or throws an error naming the first one it
 * could not find. Every field is final and set once in the private constructor, so callers can
 * only get a binding through inflate or bind. The root must be a LinearLayout, because bind casts
 * it to one.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;
import com.pririvan.micah.view.ExpandableTextView;

public final class ActivityRemoveAiTranceResultBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton expandCollapse;

  @NonNull
  public final ExpandableTextView expandTextView;

  @NonNull
  public final AlignTextView expandableText;

  @NonNull
  public final ImageView replayPasteTv;

  @NonNull
  public final TextView replayTitleTv;

  @NonNull
  public final AlignTextView replayTv;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRemoveAiTranceResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton expandCollapse, @NonNull ExpandableTextView expandTextView,
      @NonNull AlignTextView expandableText, @NonNull ImageView replayPasteTv,
      @NonNull TextView replayTitleTv, @NonNull AlignTextView replayTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
    this.expandTextView = expandTextView;
    this.expandableText = expandableText;
    this.replayPasteTv = replayPasteTv;
    this.replayTitleTv = replayTitleTv;
    this.replayTv = replayTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from and the view stays detached.
   */
  @NonNull
  public static ActivityRemoveAiTranceResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so the root gets LayoutParams that
   * match the parent without being added to it. The addView below does the attaching, which means
   * parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static ActivityRemoveAiTranceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_remove_ai_trance_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveAiTranceResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.expand_collapse;
      // findChildViewById searches below rootView, and its generic result is checked against
      // ImageButton on assignment. A view of another type with this id therefore fails with
      // ClassCastException rather than with the missing-view error.
      ImageButton expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expand_text_view;
      ExpandableTextView expandTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandTextView == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      AlignTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.replay_paste_tv;
      ImageView replayPasteTv = ViewBindings.findChildViewById(rootView, id);
      if (replayPasteTv == null) {
        break missingId;
      }

      id = R.id.replay_title_tv;
      TextView replayTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (replayTitleTv == null) {
        break missingId;
      }

      id = R.id.replay_tv;
      AlignTextView replayTv = ViewBindings.findChildViewById(rootView, id);
      if (replayTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new ActivityRemoveAiTranceResultBinding((LinearLayout) rootView, expandCollapse,
          expandTextView, expandableText, replayPasteTv, replayTitleTv, replayTv, toolbar);
    }
    // Turns the numeric id into its resource name, such as "com.pririvan.micah:id/replay_tv", so
    // the error names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if replay_tv and toolbar are both absent, replay_tv is checked first, so the
    // message names only replay_tv and toolbar is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
