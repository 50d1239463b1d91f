/*
 * Binds activity_check_sentence_result, a LinearLayout root, to a Toolbar, a LinearLayout and five
 * TextViews found by ID. Both inflate methods inflate the layout and pass its root to bind. bind
 * checks the seven children one at a time in field order and throws on the first one missing. A
 * returned binding therefore has every field set, and the fields never change after construction.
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

public final class ActivityCheckSentenceResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optimizationTv;

  @NonNull
  public final TextView originalTv;

  @NonNull
  public final TextView spellingTv;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar; a layout that
   * uses the platform class under this ID fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout youdaoStateLl;

  @NonNull
  public final TextView youdaoStateTv;

  @NonNull
  public final TextView youdaoTv;

  private ActivityCheckSentenceResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optimizationTv, @NonNull TextView originalTv, @NonNull TextView spellingTv,
      @NonNull Toolbar toolbar, @NonNull LinearLayout youdaoStateLl,
      @NonNull TextView youdaoStateTv, @NonNull TextView youdaoTv) {
    this.rootView = rootView;
    this.optimizationTv = optimizationTv;
    this.originalTv = originalTv;
    this.spellingTv = spellingTv;
    this.toolbar = toolbar;
    this.youdaoStateLl = youdaoStateLl;
    this.youdaoStateTv = youdaoStateTv;
    this.youdaoTv = youdaoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckSentenceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller decides where getRoot()
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckSentenceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root; attaching is done
    // separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_check_sentence_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckSentenceResultBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as the single failure exit: any lookup that returns null breaks here
    // and skips the rest of the lookups and the constructor call, leaving id at the missing view's
    // ID.
    missingId: {
      id = R.id.optimization_tv;
      TextView optimizationTv = ViewBindings.findChildViewById(rootView, id);
      if (optimizationTv == null) {
        break missingId;
      }

      id = R.id.original_tv;
      TextView originalTv = ViewBindings.findChildViewById(rootView, id);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.spelling_tv;
      TextView spellingTv = ViewBindings.findChildViewById(rootView, id);
      if (spellingTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.youdao_state_ll;
      LinearLayout youdaoStateLl = ViewBindings.findChildViewById(rootView, id);
      if (youdaoStateLl == null) {
        break missingId;
      }

      id = R.id.youdao_state_tv;
      TextView youdaoStateTv = ViewBindings.findChildViewById(rootView, id);
      if (youdaoStateTv == null) {
        break missingId;
      }

      id = R.id.youdao_tv;
      TextView youdaoTv = ViewBindings.findChildViewById(rootView, id);
      if (youdaoTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, matching the rootView
      // field type.
      return new ActivityCheckSentenceResultBinding((LinearLayout) rootView, optimizationTv,
          originalTv, spellingTv, toolbar, youdaoStateLl, youdaoStateTv, youdaoTv);
    }
    // The message holds the full resource name, e.g. com.pririvan.micah:id/youdao_tv when youdao_tv
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
