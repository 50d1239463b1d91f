/*
 * Maps the dialog_languages layout, a ConstraintLayout root holding a ListView, a ProgressBar and
 * an ImageButton, onto final fields. Inflation and direct binding both finish in bind. bind
 * fetches the three children by id in order and constructs the holder, or throws with the name of
 * the first id that is missing.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class DialogLanguagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listViewDialog;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ImageButton reloadButton;

  @NonNull
  public static DialogLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the third argument is always false, attaching is handled separately by addView.
    // Calling with a null parent and attachToParent true therefore throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DialogLanguagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listViewDialog, @NonNull ProgressBar progressBar3,
      @NonNull ImageButton reloadButton) {
    this.rootView = rootView;
    this.listViewDialog = listViewDialog;
    this.progressBar3 = progressBar3;
    this.reloadButton = reloadButton;
  }

  @NonNull
  public static DialogLanguagesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The order of the checks is list_view_dialog, progressBar3, reloadButton. Each one overwrites
    // id, so after a break the variable points at the view that was not found.
    missingId: {
      id = R.id.list_view_dialog;
      ListView listViewDialog = ViewBindings.findChildViewById(rootView, id);
      if (listViewDialog == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.reloadButton;
      ImageButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so a tree with a different root
      // class throws a ClassCastException.
      return new DialogLanguagesBinding((ConstraintLayout) rootView, listViewDialog, progressBar3,
          reloadButton);
    }
    // The resource name of the last id tried is included in the exception, so the message
    // identifies the absent view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
