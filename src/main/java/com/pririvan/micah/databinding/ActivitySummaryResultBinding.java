/*
 * Inflates the activity_summary_result layout under a LinearLayout root and binds seven required
 * child views: two LinearLayouts, two ImageViews, two AlignTextViews and a Toolbar. Both inflate
 * overloads delegate to bind, which resolves the ids in a fixed order. bind returns a binding only
 * when every lookup succeeds. Any absent id ends in a NullPointerException naming it.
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

public final class ActivitySummaryResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chineseLayout;

  @NonNull
  public final ImageView chinesePasteTv;

  @NonNull
  public final AlignTextView chineseTv;

  @NonNull
  public final LinearLayout englishLayout;

  @NonNull
  public final ImageView englishPasteTv;

  @NonNull
  public final AlignTextView englishTv;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySummaryResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chineseLayout, @NonNull ImageView chinesePasteTv,
      @NonNull AlignTextView chineseTv, @NonNull LinearLayout englishLayout,
      @NonNull ImageView englishPasteTv, @NonNull AlignTextView englishTv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chineseLayout = chineseLayout;
    this.chinesePasteTv = chinesePasteTv;
    this.chineseTv = chineseTv;
    this.englishLayout = englishLayout;
    this.englishPasteTv = englishPasteTv;
    this.englishTv = englishTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve them against and
    // nothing is attached, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySummaryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_summary_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySummaryResultBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Each step assigns id before looking it up, so a break leaves id on the first view that was
    // not found. Example: if chinese_tv and toolbar are both absent, the chineseLayout and
    // chinesePasteTv lookups pass and chinese_tv returns null and breaks. The message names only
    // chinese_tv, and toolbar is never checked.
    missingId: {
      id = R.id.chinese_layout;
      LinearLayout chineseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chineseLayout == null) {
        break missingId;
      }

      id = R.id.chinese_paste_tv;
      ImageView chinesePasteTv = ViewBindings.findChildViewById(rootView, id);
      if (chinesePasteTv == null) {
        break missingId;
      }

      id = R.id.chinese_tv;
      // The lookup result is cast to the declared type at this assignment, so a view carrying this
      // id but of an incompatible class throws ClassCastException here instead of taking the
      // missing-id path.
      AlignTextView chineseTv = ViewBindings.findChildViewById(rootView, id);
      if (chineseTv == null) {
        break missingId;
      }

      id = R.id.english_layout;
      LinearLayout englishLayout = ViewBindings.findChildViewById(rootView, id);
      if (englishLayout == null) {
        break missingId;
      }

      id = R.id.english_paste_tv;
      ImageView englishPasteTv = ViewBindings.findChildViewById(rootView, id);
      if (englishPasteTv == null) {
        break missingId;
      }

      id = R.id.english_tv;
      AlignTextView englishTv = ViewBindings.findChildViewById(rootView, id);
      if (englishTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root itself must be a LinearLayout or
      // this cast throws ClassCastException.
      return new ActivitySummaryResultBinding((LinearLayout) rootView, chineseLayout,
          chinesePasteTv, chineseTv, englishLayout, englishPasteTv, englishTv, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
