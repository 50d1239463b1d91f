/*
 * Binds the activity_en_en_dictation_result layout. Under a LinearLayout root it holds a
 * BaseCommonAiToolbarView, a LinearLayout and a Toolbar. The inflate methods create the tree, and
 * bind looks up the three children by ID and either builds the holder or throws with the name of
 * the missing view.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.ui.base.BaseCommonAiToolbarView;

public final class ActivityEnEnDictationResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its ID resource is the camel-case R.id.baseCommonAiToolbarView, unlike the snake-case IDs of
   * the other two views, so the layout must declare that exact ID.
   */
  @NonNull
  public final BaseCommonAiToolbarView baseCommonAiToolbarView;

  @NonNull
  public final LinearLayout parentLl;

  @NonNull
  public final Toolbar toolbar;

  private ActivityEnEnDictationResultBinding(@NonNull LinearLayout rootView,
      @NonNull BaseCommonAiToolbarView baseCommonAiToolbarView, @NonNull LinearLayout parentLl,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.baseCommonAiToolbarView = baseCommonAiToolbarView;
    this.parentLl = parentLl;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnEnDictationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since the inflated root is added to it
   * with addView after the inflater has returned it unattached.
   */
  @NonNull
  public static ActivityEnEnDictationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_en_en_dictation_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is baseCommonAiToolbarView, then parent_ll, then toolbar. The view found
   * under the first ID must be a BaseCommonAiToolbarView or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityEnEnDictationResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.baseCommonAiToolbarView;
      BaseCommonAiToolbarView baseCommonAiToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (baseCommonAiToolbarView == null) {
        break missingId;
      }

      id = R.id.parent_ll;
      LinearLayout parentLl = ViewBindings.findChildViewById(rootView, id);
      if (parentLl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast here requires the view passed to bind to be a LinearLayout; the three lookups do
      // not check this.
      return new ActivityEnEnDictationResultBinding((LinearLayout) rootView, baseCommonAiToolbarView, parentLl, toolbar);
    }
    // Example: if baseCommonAiToolbarView and parent_ll are found but toolbar is not, id holds
    // R.id.toolbar and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
