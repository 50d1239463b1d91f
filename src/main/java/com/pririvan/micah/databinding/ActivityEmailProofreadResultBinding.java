/*
 * Binds the activity_email_proofread_result layout: a LinearLayout root with nine required
 * children. These are three LinearLayout sections, four AlignTextView text views, an ImageView and
 * a Toolbar. The inflate methods produce the tree and hand the root to bind, which finds each
 * child by ID and builds the holder in one step, or throws naming the first absent view.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;

public final class ActivityEmailProofreadResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout evaluationLayout;

  @NonNull
  public final AlignTextView evaluationTv;

  @NonNull
  public final AlignTextView originalTv;

  @NonNull
  public final LinearLayout proofreadLayout;

  /**
   * The view with ID proofread_paste_tv must be an ImageView. The lookup's result is assigned to
   * an ImageView local, so a view of another type with that ID throws ClassCastException instead
   * of being bound.
   */
  @NonNull
  public final ImageView proofreadPasteTv;

  @NonNull
  public final AlignTextView proofreadTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout warnLayout;

  @NonNull
  public final AlignTextView warnTv;

  /**
   * Private; bind is the only caller and passes the views in the order they are declared as
   * fields.
   */
  private ActivityEmailProofreadResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout evaluationLayout, @NonNull AlignTextView evaluationTv,
      @NonNull AlignTextView originalTv, @NonNull LinearLayout proofreadLayout,
      @NonNull ImageView proofreadPasteTv, @NonNull AlignTextView proofreadTv,
      @NonNull Toolbar toolbar, @NonNull LinearLayout warnLayout, @NonNull AlignTextView warnTv) {
    this.rootView = rootView;
    this.evaluationLayout = evaluationLayout;
    this.evaluationTv = evaluationTv;
    this.originalTv = originalTv;
    this.proofreadLayout = proofreadLayout;
    this.proofreadPasteTv = proofreadPasteTv;
    this.proofreadTv = proofreadTv;
    this.toolbar = toolbar;
    this.warnLayout = warnLayout;
    this.warnTv = warnTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailProofreadResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise addView is called on it.
   * Inflating with attachToRoot false and adding afterwards makes the caller's flag the only thing
   * that decides attachment.
   */
  @NonNull
  public static ActivityEmailProofreadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_email_proofread_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in field order from evaluation_layout to warn_tv. Because id is overwritten
   * before each one, an error names exactly one view: the earliest missing one in that order, even
   * when several are absent.
   */
  @NonNull
  public static ActivityEmailProofreadResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.evaluation_layout;
      LinearLayout evaluationLayout = ViewBindings.findChildViewById(rootView, id);
      if (evaluationLayout == null) {
        break missingId;
      }

      id = R.id.evaluation_tv;
      AlignTextView evaluationTv = ViewBindings.findChildViewById(rootView, id);
      if (evaluationTv == null) {
        break missingId;
      }

      id = R.id.original_tv;
      AlignTextView originalTv = ViewBindings.findChildViewById(rootView, id);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.proofread_layout;
      LinearLayout proofreadLayout = ViewBindings.findChildViewById(rootView, id);
      if (proofreadLayout == null) {
        break missingId;
      }

      id = R.id.proofread_paste_tv;
      ImageView proofreadPasteTv = ViewBindings.findChildViewById(rootView, id);
      if (proofreadPasteTv == null) {
        break missingId;
      }

      id = R.id.proofread_tv;
      AlignTextView proofreadTv = ViewBindings.findChildViewById(rootView, id);
      if (proofreadTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.warn_layout;
      LinearLayout warnLayout = ViewBindings.findChildViewById(rootView, id);
      if (warnLayout == null) {
        break missingId;
      }

      id = R.id.warn_tv;
      AlignTextView warnTv = ViewBindings.findChildViewById(rootView, id);
      if (warnTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast requires the root passed to
      // bind to be a LinearLayout.
      return new ActivityEmailProofreadResultBinding((LinearLayout) rootView, evaluationLayout,
          evaluationTv, originalTv, proofreadLayout, proofreadPasteTv, proofreadTv, toolbar,
          warnLayout, warnTv);
    }
    // For example, if every view up to toolbar is present but warn_layout is missing, id holds
    // R.id.warn_layout here and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
