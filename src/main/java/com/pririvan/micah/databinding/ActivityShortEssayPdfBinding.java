/*
 * Collects the views of the short-essay PDF layout, which is rooted in a ConstraintLayout. It
 * holds a toolbar, a title TextView, the app's PDFView, a bottom ConstraintLayout and three
 * LinearLayouts with the ids rename_ll, save_ll and share_ll. The inflate overloads and bind share
 * one path. bind checks the seven children in field order and builds the holder only if all are
 * present; otherwise it throws with the name of the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.pdfviewer.PDFView;

public final class ActivityShortEssayPdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomCl;

  /**
   * Typed as the app's PDFView, so the generic lookup result is cast to that class; a view with id
   * pdfImageView of another class makes bind fail with a ClassCastException.
   */
  @NonNull
  public final PDFView pdfImageView;

  /**
   * bind finds these by id only; the binding attaches no listeners or behaviour to them.
   */
  @NonNull
  public final LinearLayout renameLl;

  @NonNull
  public final LinearLayout saveLl;

  @NonNull
  public final LinearLayout shareLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  private ActivityShortEssayPdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomCl, @NonNull PDFView pdfImageView,
      @NonNull LinearLayout renameLl, @NonNull LinearLayout saveLl, @NonNull LinearLayout shareLl,
      @NonNull TextView titleTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomCl = bottomCl;
    this.pdfImageView = pdfImageView;
    this.renameLl = renameLl;
    this.saveLl = saveLl;
    this.shareLl = shareLl;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortEssayPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortEssayPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params, and attaching is left to the
    // conditional addView.
    View root = inflater.inflate(R.layout.activity_short_essay_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortEssayPdfBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order from bottom_cl to toolbar. If both save_ll and toolbar are
    // missing, the block stops at save_ll, and only that id is reported.
    missingId: {
      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.pdfImageView;
      PDFView pdfImageView = ViewBindings.findChildViewById(rootView, id);
      if (pdfImageView == null) {
        break missingId;
      }

      id = R.id.rename_ll;
      LinearLayout renameLl = ViewBindings.findChildViewById(rootView, id);
      if (renameLl == null) {
        break missingId;
      }

      id = R.id.save_ll;
      LinearLayout saveLl = ViewBindings.findChildViewById(rootView, id);
      if (saveLl == null) {
        break missingId;
      }

      id = R.id.share_ll;
      LinearLayout shareLl = ViewBindings.findChildViewById(rootView, id);
      if (shareLl == null) {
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

      // Every argument is non-null here because each null lookup has already left the block; the
      // cast requires the layout root to be a ConstraintLayout.
      return new ActivityShortEssayPdfBinding((ConstraintLayout) rootView, bottomCl, pdfImageView,
          renameLl, saveLl, shareLl, titleTv, toolbar);
    }
    // Turns the integer id into its full resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
