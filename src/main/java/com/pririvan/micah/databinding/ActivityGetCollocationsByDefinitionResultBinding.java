/*
 * Binds the activity_get_collocations_by_definition_result layout, whose LinearLayout root holds a
 * BaseCommonAiToolbarView, a Toolbar and the two LinearLayout containers phrases_ll and usage_ll.
 * Either inflate overload builds the tree and forwards it to bind. bind resolves the four children
 * in a fixed order and either returns a binding holding all of them or throws as soon as the first
 * one is absent.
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

public final class ActivityGetCollocationsByDefinitionResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseCommonAiToolbarView baseCommonAiToolbarView;

  @NonNull
  public final LinearLayout phrasesLl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout usageLl;

  @NonNull
  public static ActivityGetCollocationsByDefinitionResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetCollocationsByDefinitionResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_collocations_by_definition_result, parent, false);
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

  private ActivityGetCollocationsByDefinitionResultBinding(@NonNull LinearLayout rootView,
      @NonNull BaseCommonAiToolbarView baseCommonAiToolbarView, @NonNull LinearLayout phrasesLl,
      @NonNull Toolbar toolbar, @NonNull LinearLayout usageLl) {
    this.rootView = rootView;
    this.baseCommonAiToolbarView = baseCommonAiToolbarView;
    this.phrasesLl = phrasesLl;
    this.toolbar = toolbar;
    this.usageLl = usageLl;
  }

  @NonNull
  public static ActivityGetCollocationsByDefinitionResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves id holding exactly the
    // ID that failed. The block can never end normally, because its last statement returns.
    missingId: {
      id = R.id.baseCommonAiToolbarView;
      BaseCommonAiToolbarView baseCommonAiToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (baseCommonAiToolbarView == null) {
        break missingId;
      }

      id = R.id.phrases_ll;
      LinearLayout phrasesLl = ViewBindings.findChildViewById(rootView, id);
      if (phrasesLl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usage_ll;
      LinearLayout usageLl = ViewBindings.findChildViewById(rootView, id);
      if (usageLl == null) {
        break missingId;
      }

      // The cast requires the passed view to be a LinearLayout. Any other root fails here with
      // ClassCastException, after all four lookups have already succeeded.
      return new ActivityGetCollocationsByDefinitionResultBinding((LinearLayout) rootView,
          baseCommonAiToolbarView, phrasesLl, toolbar, usageLl);
    }
    // For example, a layout without usage_ll passes the first three checks and reaches this line
    // with id set to R.id.usage_ll, so the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
