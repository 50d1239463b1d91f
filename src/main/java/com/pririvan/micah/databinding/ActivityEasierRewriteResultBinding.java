/*
 * Binds the views of the activity_easier_rewrite_result layout. Both inflate methods build the
 * view tree and pass its root to bind. bind looks up seven required child views by ID and stores
 * them, with the root, in final fields. bind either returns with every field non-null or throws,
 * so a caller never receives a partly filled binding.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;

public final class ActivityEasierRewriteResultBinding implements ViewBinding {
  /**
   * Root of the inflated tree. Its type is LinearLayout because bind casts whatever view it is
   * given, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout analysisLl;

  @NonNull
  public final TextView breakDownTv;

  @NonNull
  public final AlignTextView originalTv;

  @NonNull
  public final LinearLayout reWriteLl;

  @NonNull
  public final TextView reWriteTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after all seven lookups have passed their null
   * checks.
   */
  private ActivityEasierRewriteResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout analysisLl, @NonNull TextView breakDownTv,
      @NonNull AlignTextView originalTv, @NonNull LinearLayout reWriteLl,
      @NonNull TextView reWriteTv, @NonNull TextView titleTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.analysisLl = analysisLl;
    this.breakDownTv = breakDownTv;
    this.originalTv = originalTv;
    this.reWriteLl = reWriteLl;
    this.reWriteTv = reWriteTv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters declared on the layout's root element are
   * dropped and the caller must attach the root itself.
   */
  @NonNull
  public static ActivityEasierRewriteResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps it from attaching, so parent only supplies layout
   * parameters. Attaching is then done by addView when attachToParent is true, and in that case
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityEasierRewriteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_easier_rewrite_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each ID is stored in id before its lookup, so a break out of the labeled block leaves id
   * naming the first view that was not found. Lookups search rootView's descendants in declaration
   * order and stop at the first miss.
   */
  @NonNull
  public static ActivityEasierRewriteResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.analysis_ll;
      LinearLayout analysisLl = ViewBindings.findChildViewById(rootView, id);
      if (analysisLl == null) {
        break missingId;
      }

      id = R.id.break_down_tv;
      TextView breakDownTv = ViewBindings.findChildViewById(rootView, id);
      if (breakDownTv == null) {
        break missingId;
      }

      id = R.id.original_tv;
      AlignTextView originalTv = ViewBindings.findChildViewById(rootView, id);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.re_write_ll;
      LinearLayout reWriteLl = ViewBindings.findChildViewById(rootView, id);
      if (reWriteLl == null) {
        break missingId;
      }

      id = R.id.re_write_tv;
      TextView reWriteTv = ViewBindings.findChildViewById(rootView, id);
      if (reWriteTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEasierRewriteResultBinding((LinearLayout) rootView, analysisLl,
          breakDownTv, originalTv, reWriteLl, reWriteTv, titleTv, toolbar);
    }
    // Reached only through a break. For example, if analysis_ll is found but break_down_tv is not,
    // id still holds R.id.break_down_tv, and the message ends with that resource's full name, such
    // as "...:id/break_down_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
