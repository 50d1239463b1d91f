/*
 * Binds the fragment_conversation layout, whose root is a ConstraintLayout, to typed fields. These
 * cover a card, exit and search buttons, a progress bar, a ViewPager with its TabLayout, a title
 * and a framework Toolbar. Both inflate overloads end in bind, which resolves the children one by
 * one in a fixed order and throws on the first one missing, so every public field is non-null once
 * a binding exists. The container field is never looked up; it holds the root view itself.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pririvan.micah.R;
import com.pririvan.micah.rtranslator.tools.gui.ButtonSearch;
import com.google.android.material.tabs.TabLayout;

public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView3;

  /**
   * Refers to the same object as rootView, so both references address one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageButton exitButton;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ButtonSearch searchButton;

  @NonNull
  public final ViewPager tabs;

  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final TextView title;

  /**
   * Typed as android.widget.Toolbar, not the AppCompat class. If the view with ID
   * toolbarConversation is of another class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbarConversation;

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root. When attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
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

  private FragmentConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView3, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageButton exitButton, @NonNull ProgressBar progressBar2,
      @NonNull ButtonSearch searchButton, @NonNull ViewPager tabs, @NonNull TabLayout tabsLayout,
      @NonNull TextView title, @NonNull Toolbar toolbarConversation) {
    this.rootView = rootView;
    this.cardView3 = cardView3;
    this.container = container;
    this.exitButton = exitButton;
    this.progressBar2 = progressBar2;
    this.searchButton = searchButton;
    this.tabs = tabs;
    this.tabsLayout = tabsLayout;
    this.title = title;
    this.toolbarConversation = toolbarConversation;
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error below.
    int id;
    // IDs are checked in this order: cardView3, exitButton, progressBar2, searchButton, tabs,
    // tabsLayout, title, toolbarConversation. For example, if both tabs and title are missing, the
    // break at tabs skips the rest and only tabs is named in the error.
    missingId: {
      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      // No lookup happens here; the root itself is reused as container. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, before any of the later lookups
      // run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.exitButton;
      AppCompatImageButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ButtonSearch searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.tabs;
      ViewPager tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tabsLayout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarConversation;
      Toolbar toolbarConversation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarConversation == null) {
        break missingId;
      }

      return new FragmentConversationBinding((ConstraintLayout) rootView, cardView3, container,
          exitButton, progressBar2, searchButton, tabs, tabsLayout, title, toolbarConversation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
