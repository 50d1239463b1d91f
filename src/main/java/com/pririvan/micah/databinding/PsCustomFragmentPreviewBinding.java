/*
 * Binds the ps_custom_fragment_preview layout and exposes its MagicalView and share text view as
 * fields. The inflate overloads inflate without attaching, optionally add the root to the parent,
 * and pass that root to bind. bind looks up both children and throws if either is absent, so a
 * built instance never holds a null view.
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
import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class PsCustomFragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicalView magical;

  @NonNull
  public final MediumBoldTextView tvShare;

  @NonNull
  public static PsCustomFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsCustomFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root itself; adding
    // it to the parent afterwards keeps that root as bind's input.
    View root = inflater.inflate(R.layout.ps_custom_fragment_preview, parent, false);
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

  private PsCustomFragmentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicalView magical, @NonNull MediumBoldTextView tvShare) {
    this.rootView = rootView;
    this.magical = magical;
    this.tvShare = tvShare;
  }

  @NonNull
  public static PsCustomFragmentPreviewBinding bind(@NonNull View rootView) {
    int id;
    // magical is checked before tv_share, so when both are missing the message names magical, and
    // id is left pointing at whichever lookup failed.
    missingId: {
      id = R.id.magical;
      MagicalView magical = ViewBindings.findChildViewById(rootView, id);
      if (magical == null) {
        break missingId;
      }

      id = R.id.tv_share;
      MediumBoldTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new PsCustomFragmentPreviewBinding((ConstraintLayout) rootView, magical, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
