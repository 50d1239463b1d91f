/*
 * Wraps the views of the preference_user_name layout so callers reach the card, the two constraint
 * layouts, the edit button and the name text through typed fields instead of repeated lookups.
 * Callers either use one of the inflate overloads, which both end in bind, or pass an already
 * inflated root straight to bind. bind resolves every required child by id before the private
 * constructor stores them, so any instance it returns holds only non-null views.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class PreferenceUserNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout contraintLayout;

  /**
   * Holds the same object as rootView, because bind fills both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout contraintLayoutParent;

  @NonNull
  public final AppCompatImageButton editNameButton;

  @NonNull
  public final TextView username;

  @NonNull
  public static PreferenceUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and that root is what bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.preference_user_name, parent, false);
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

  private PreferenceUserNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull ConstraintLayout contraintLayout,
      @NonNull ConstraintLayout contraintLayoutParent,
      @NonNull AppCompatImageButton editNameButton, @NonNull TextView username) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.contraintLayout = contraintLayout;
    this.contraintLayoutParent = contraintLayoutParent;
    this.editNameButton = editNameButton;
    this.username = username;
  }

  @NonNull
  public static PreferenceUserNameBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the view that was
    // missing, so the exception names the first absent id in check order: cardView2,
    // contraintLayout, editNameButton, then username.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.contraintLayout;
      ConstraintLayout contraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (contraintLayout == null) {
        break missingId;
      }

      // The root itself is this layout, so it is taken by a cast instead of a lookup; a root of
      // any other type fails here with ClassCastException.
      ConstraintLayout contraintLayoutParent = (ConstraintLayout) rootView;

      id = R.id.editNameButton;
      AppCompatImageButton editNameButton = ViewBindings.findChildViewById(rootView, id);
      if (editNameButton == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new PreferenceUserNameBinding((ConstraintLayout) rootView, cardView2, contraintLayout,
          contraintLayoutParent, editNameButton, username);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
