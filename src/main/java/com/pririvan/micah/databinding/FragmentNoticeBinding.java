/*
 * Gives typed access to the views of the fragment_notice layout, whose root is a FrameLayout
 * holding text views, a logo image, an AppCompatButton, a NestedScrollView and a ConstraintLayout
 * Guideline. inflate builds the view tree and passes it to bind. bind checks seven ids in order
 * and either throws with the first missing id's resource name or builds the binding through the
 * private constructor.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

/**
 * Built only through bind, so every field of an instance is non-null and fixed.
 */
public final class FragmentNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accessTitle;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final AppCompatButton buttonConfirm;

  /**
   * A Guideline is a layout helper that draws nothing, but bind still requires it. Removing
   * guideline8 from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final TextView noticeDescription;

  @NonNull
  public final TextView ramErrorText;

  @NonNull
  public final NestedScrollView scrollView;

  private FragmentNoticeBinding(@NonNull FrameLayout rootView, @NonNull TextView accessTitle,
      @NonNull ImageView appLogo, @NonNull AppCompatButton buttonConfirm,
      @NonNull Guideline guideline8, @NonNull TextView noticeDescription,
      @NonNull TextView ramErrorText, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.accessTitle = accessTitle;
    this.appLogo = appLogo;
    this.buttonConfirm = buttonConfirm;
    this.guideline8 = guideline8;
    this.noticeDescription = noticeDescription;
    this.ramErrorText = ramErrorText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching waits for the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout; another type throws ClassCastException, but only once all
   * seven lookups have passed.
   */
  @NonNull
  public static FragmentNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A miss breaks out of this labelled block with id still holding the failing id. If
    // accessTitle and app_logo resolve but buttonConfirm does not, the message names buttonConfirm
    // and the last four ids are not checked.
    missingId: {
      id = R.id.accessTitle;
      TextView accessTitle = ViewBindings.findChildViewById(rootView, id);
      if (accessTitle == null) {
        break missingId;
      }

      id = R.id.app_logo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      AppCompatButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.noticeDescription;
      TextView noticeDescription = ViewBindings.findChildViewById(rootView, id);
      if (noticeDescription == null) {
        break missingId;
      }

      id = R.id.ramErrorText;
      TextView ramErrorText = ViewBindings.findChildViewById(rootView, id);
      if (ramErrorText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentNoticeBinding((FrameLayout) rootView, accessTitle, appLogo, buttonConfirm,
          guideline8, noticeDescription, ramErrorText, scrollView);
    }
    // Converts the numeric id into its package:type/entry resource name so that the
    // NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
