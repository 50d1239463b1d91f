/*
 * Gives typed access to the views of the fragment_download layout, which are eleven required views
 * inside a FrameLayout root. The inflate overloads create the tree and pass it to bind. bind looks
 * up each view by id in a fixed order, throws on the first one that is absent, and otherwise
 * constructs the binding. A returned instance therefore has every field non-null and fixed for its
 * lifetime.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentDownloadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accessTitle;

  @NonNull
  public final TextView downloadSummary;

  /**
   * The Guideline is bound like any other view, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressDescription;

  @NonNull
  public final TextView progressNumbers;

  @NonNull
  public final ImageButton retryButton;

  @NonNull
  public final TextView textErrorDownload;

  @NonNull
  public final TextView textErrorStorage;

  @NonNull
  public final TextView textErrorTransfer;

  /**
   * Stores the references unchanged; the constructor is private, so bind is the only path that
   * creates an instance.
   */
  private FragmentDownloadBinding(@NonNull FrameLayout rootView, @NonNull TextView accessTitle,
      @NonNull TextView downloadSummary, @NonNull Guideline guideline8,
      @NonNull ImageButton pauseButton, @NonNull ProgressBar progressBar,
      @NonNull TextView progressDescription, @NonNull TextView progressNumbers,
      @NonNull ImageButton retryButton, @NonNull TextView textErrorDownload,
      @NonNull TextView textErrorStorage, @NonNull TextView textErrorTransfer) {
    this.rootView = rootView;
    this.accessTitle = accessTitle;
    this.downloadSummary = downloadSummary;
    this.guideline8 = guideline8;
    this.pauseButton = pauseButton;
    this.progressBar = progressBar;
    this.progressDescription = progressDescription;
    this.progressNumbers = progressNumbers;
    this.retryButton = retryButton;
    this.textErrorDownload = textErrorDownload;
    this.textErrorStorage = textErrorStorage;
    this.textErrorTransfer = textErrorTransfer;
  }

  /**
   * Returns the FrameLayout type, narrower than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the new root rather than parent,
    // while parent still supplies layout params; attachToParent true needs a non-null parent,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the view that was not
    // found, and the first missing view in this order is the one reported.
    missingId: {
      id = R.id.accessTitle;
      // The variable's type fixes the type findChildViewById returns, so a view of a different
      // class under this id throws ClassCastException rather than counting as missing.
      TextView accessTitle = ViewBindings.findChildViewById(rootView, id);
      if (accessTitle == null) {
        break missingId;
      }

      id = R.id.downloadSummary;
      TextView downloadSummary = ViewBindings.findChildViewById(rootView, id);
      if (downloadSummary == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      ImageButton pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_description;
      TextView progressDescription = ViewBindings.findChildViewById(rootView, id);
      if (progressDescription == null) {
        break missingId;
      }

      id = R.id.progress_numbers;
      TextView progressNumbers = ViewBindings.findChildViewById(rootView, id);
      if (progressNumbers == null) {
        break missingId;
      }

      id = R.id.retryButton;
      ImageButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.text_error_download;
      TextView textErrorDownload = ViewBindings.findChildViewById(rootView, id);
      if (textErrorDownload == null) {
        break missingId;
      }

      id = R.id.text_error_storage;
      TextView textErrorStorage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorStorage == null) {
        break missingId;
      }

      id = R.id.text_error_transfer;
      TextView textErrorTransfer = ViewBindings.findChildViewById(rootView, id);
      if (textErrorTransfer == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the cast throws ClassCastException if rootView
      // is not a FrameLayout.
      return new FragmentDownloadBinding((FrameLayout) rootView, accessTitle, downloadSummary,
          guideline8, pauseButton, progressBar, progressDescription, progressNumbers, retryButton,
          textErrorDownload, textErrorStorage, textErrorTransfer);
    }
    // Example message: "Missing required view with ID: com.pririvan.micah:id/retryButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
