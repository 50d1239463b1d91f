/*
 * Holds typed references to the dialog_key_files layout: a ConstraintLayout root with a ListView
 * and a ProgressBar. The inflate overloads create the tree and pass it to bind, which finds both
 * children by id and builds the holder, or throws naming the id it could not find.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class DialogKeyFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listViewDialog;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public static DialogKeyFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeyFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and only added to parent afterwards if requested,
    // so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_key_files, parent, false);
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

  private DialogKeyFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listViewDialog, @NonNull ProgressBar progressBar3) {
    this.rootView = rootView;
    this.listViewDialog = listViewDialog;
    this.progressBar3 = progressBar3;
  }

  @NonNull
  public static DialogKeyFilesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // list_view_dialog is checked before progressBar3. If both are absent, the message names
    // list_view_dialog.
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

      // The unchecked cast requires the root to be a ConstraintLayout; any other root type throws
      // a ClassCastException here.
      return new DialogKeyFilesBinding((ConstraintLayout) rootView, listViewDialog, progressBar3);
    }
    // When this line runs, id holds the lookup that returned null, and its resource name becomes
    // part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
