/*
 * Binds the fragment_credit layout, whose root is a FrameLayout, to typed fields for fifteen child
 * views. These include navigation buttons, delete and edit key buttons (the edit one a
 * KeyFileSelectorButton), two cards, several text views, a NestedScrollView and a ViewPager. Both
 * inflate overloads inflate the layout without attaching it, optionally add it to the parent, and
 * hand the root to bind. bind looks up each child by ID in declaration order and either builds the
 * binding with all of them or throws naming the first ID not found, so no public field is ever
 * null.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pririvan.micah.R;
import com.pririvan.micah.rtranslator.tools.gui.KeyFileSelectorButton;

public final class FragmentCreditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonNext;

  @NonNull
  public final AppCompatImageButton buttonPrev;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final TextView costsDescription;

  @NonNull
  public final AppCompatImageButton deleteKeyButton;

  /**
   * Typed as the app's KeyFileSelectorButton. The view with ID editKeyButton must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final KeyFileSelectorButton editKeyButton;

  @NonNull
  public final TextView graphDate;

  @NonNull
  public final TextView graphDescription;

  /**
   * This field name is the camel-cased form of the layout ID header_text2. The other IDs in this
   * layout already match their field names.
   */
  @NonNull
  public final TextView headerText2;

  @NonNull
  public final TextView keyFileDescription;

  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView noDataMessage;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * With no parent, the inflater has no container to build layout params from for the root.
   */
  @NonNull
  public static FragmentCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means the inflater returns the FrameLayout root instead of the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_credit, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentCreditBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton buttonNext, @NonNull AppCompatImageButton buttonPrev,
      @NonNull CardView cardView, @NonNull CardView cardView3, @NonNull TextView costsDescription,
      @NonNull AppCompatImageButton deleteKeyButton, @NonNull KeyFileSelectorButton editKeyButton,
      @NonNull TextView graphDate, @NonNull TextView graphDescription,
      @NonNull TextView headerText2, @NonNull TextView keyFileDescription,
      @NonNull TextView keyText, @NonNull TextView noDataMessage,
      @NonNull NestedScrollView scrollView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.buttonPrev = buttonPrev;
    this.cardView = cardView;
    this.cardView3 = cardView3;
    this.costsDescription = costsDescription;
    this.deleteKeyButton = deleteKeyButton;
    this.editKeyButton = editKeyButton;
    this.graphDate = graphDate;
    this.graphDescription = graphDescription;
    this.headerText2 = headerText2;
    this.keyFileDescription = keyFileDescription;
    this.keyText = keyText;
    this.noDataMessage = noDataMessage;
    this.scrollView = scrollView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentCreditBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    // If several views are missing, only the first in this sequence is reported. For example, if
    // both keyText and viewPager are absent, the message names keyText, since the break at its
    // check skips the remaining lookups.
    missingId: {
      id = R.id.buttonNext;
      AppCompatImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonPrev;
      AppCompatImageButton buttonPrev = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.costsDescription;
      TextView costsDescription = ViewBindings.findChildViewById(rootView, id);
      if (costsDescription == null) {
        break missingId;
      }

      id = R.id.deleteKeyButton;
      AppCompatImageButton deleteKeyButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteKeyButton == null) {
        break missingId;
      }

      id = R.id.editKeyButton;
      KeyFileSelectorButton editKeyButton = ViewBindings.findChildViewById(rootView, id);
      if (editKeyButton == null) {
        break missingId;
      }

      id = R.id.graphDate;
      TextView graphDate = ViewBindings.findChildViewById(rootView, id);
      if (graphDate == null) {
        break missingId;
      }

      id = R.id.graphDescription;
      TextView graphDescription = ViewBindings.findChildViewById(rootView, id);
      if (graphDescription == null) {
        break missingId;
      }

      id = R.id.header_text2;
      TextView headerText2 = ViewBindings.findChildViewById(rootView, id);
      if (headerText2 == null) {
        break missingId;
      }

      id = R.id.keyFileDescription;
      TextView keyFileDescription = ViewBindings.findChildViewById(rootView, id);
      if (keyFileDescription == null) {
        break missingId;
      }

      id = R.id.keyText;
      TextView keyText = ViewBindings.findChildViewById(rootView, id);
      if (keyText == null) {
        break missingId;
      }

      id = R.id.noDataMessage;
      TextView noDataMessage = ViewBindings.findChildViewById(rootView, id);
      if (noDataMessage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all fifteen lookups succeed. A wrong root type
      // therefore surfaces as ClassCastException rather than as the missing-view error.
      return new FragmentCreditBinding((FrameLayout) rootView, buttonNext, buttonPrev, cardView,
          cardView3, costsDescription, deleteKeyButton, editKeyButton, graphDate, graphDescription,
          headerText2, keyFileDescription, keyText, noDataMessage, scrollView, viewPager);
    }
    // The resource name is put into the NullPointerException message, so callers see which layout
    // ID was not found rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
