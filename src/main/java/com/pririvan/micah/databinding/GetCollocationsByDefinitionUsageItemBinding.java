/*
 * Wraps the get_collocations_by_definition_usage_item layout, whose ConstraintLayout root holds a
 * single AlignTextView. inflate creates the tree and passes it to bind. bind looks up that one
 * child and either returns the holder or throws, naming its id.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;

public final class GetCollocationsByDefinitionUsageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlignTextView usageItemTv;

  @NonNull
  public static GetCollocationsByDefinitionUsageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout params come from no container and the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetCollocationsByDefinitionUsageItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.get_collocations_by_definition_usage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private GetCollocationsByDefinitionUsageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlignTextView usageItemTv) {
    this.rootView = rootView;
    this.usageItemTv = usageItemTv;
  }

  @NonNull
  public static GetCollocationsByDefinitionUsageItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id for the error.
    int id;
    missingId: {
      // With a single lookup, R.id.usage_item_tv is the only id that can be reported.
      // findChildViewById searches below the root, so the root cannot match this id, and a root
      // that is not a ViewGroup yields null here.
      id = R.id.usage_item_tv;
      AlignTextView usageItemTv = ViewBindings.findChildViewById(rootView, id);
      if (usageItemTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after the lookup succeeds.
      return new GetCollocationsByDefinitionUsageItemBinding((ConstraintLayout) rootView,
          usageItemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
