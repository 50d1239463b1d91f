/*
 * Binds the activity_about_us layout, a ConstraintLayout root, to one final field per named child:
 * four HorizontalView rows and four TextViews. inflate builds the view tree and hands it to bind,
 * which resolves each child by ID in field order. bind either returns a binding with every field
 * filled or throws, so a caller never gets a binding with a missing view. The private constructor
 * sets the fields once, and they never change afterward.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.HorizontalView;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutUsTv;

  @NonNull
  public final HorizontalView hvBusinessCooperation;

  @NonNull
  public final HorizontalView hvCheckUpdate;

  @NonNull
  public final HorizontalView hvPrivacyPolicy;

  @NonNull
  public final HorizontalView hvTermsOfService;

  @NonNull
  public final TextView modelTv;

  @NonNull
  public final TextView modelTv1;

  @NonNull
  public final TextView textVersion;

  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutUsTv,
      @NonNull HorizontalView hvBusinessCooperation, @NonNull HorizontalView hvCheckUpdate,
      @NonNull HorizontalView hvPrivacyPolicy, @NonNull HorizontalView hvTermsOfService,
      @NonNull TextView modelTv, @NonNull TextView modelTv1, @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.aboutUsTv = aboutUsTv;
    this.hvBusinessCooperation = hvBusinessCooperation;
    this.hvCheckUpdate = hvCheckUpdate;
    this.hvPrivacyPolicy = hvPrivacyPolicy;
    this.hvTermsOfService = hvTermsOfService;
    this.modelTv = modelTv;
    this.modelTv1 = modelTv1;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come from the XML alone and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater, so the root is added to
    // parent only after inflation finishes and the inflater returns the layout root.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block and updated before every lookup, so when a lookup
    // breaks out it still holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.about_us_tv;
      // A null result means no view with that ID exists under rootView, which sends control to the
      // throw below; the checks stop at the first absent ID.
      TextView aboutUsTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsTv == null) {
        break missingId;
      }

      id = R.id.hv_business_cooperation;
      HorizontalView hvBusinessCooperation = ViewBindings.findChildViewById(rootView, id);
      if (hvBusinessCooperation == null) {
        break missingId;
      }

      id = R.id.hv_check_update;
      HorizontalView hvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (hvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.hv_privacy_policy;
      HorizontalView hvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (hvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.hv_terms_of_service;
      HorizontalView hvTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (hvTermsOfService == null) {
        break missingId;
      }

      id = R.id.model_tv;
      TextView modelTv = ViewBindings.findChildViewById(rootView, id);
      if (modelTv == null) {
        break missingId;
      }

      id = R.id.model_tv1;
      TextView modelTv1 = ViewBindings.findChildViewById(rootView, id);
      if (modelTv1 == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast fails with ClassCastException if
      // the root of the view given to bind is not a ConstraintLayout.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, aboutUsTv,
          hvBusinessCooperation, hvCheckUpdate, hvPrivacyPolicy, hvTermsOfService, modelTv,
          modelTv1, textVersion);
    }
    // getResourceName gives the full package:type/entry form, e.g. com.pririvan.micah:id/model_tv
    // when model_tv is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps every @NonNull field of a returned binding
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
