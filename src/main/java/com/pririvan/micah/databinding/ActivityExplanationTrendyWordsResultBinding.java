/*
 * Gives typed access to the views of the activity_explanation_trendy_words_result layout through
 * one object of final fields. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up seven required children by ID in a fixed order and calls the private constructor
 * only when all of them are found. Nothing changes after construction, and getRoot returns the
 * ConstraintLayout root for the caller to attach or show.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;

import me.relex.circleindicator.CircleIndicator3;

public final class ActivityExplanationTrendyWordsResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final AlignTextView originalTv;

  @NonNull
  public final CardView originalTvCard;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way in, and every instance holds seven non-null child views plus
   * the root.
   */
  private ActivityExplanationTrendyWordsResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull CircleIndicator3 indicator,
      @NonNull AlignTextView originalTv, @NonNull CardView originalTvCard,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.indicator = indicator;
    this.originalTv = originalTv;
    this.originalTvCard = originalTvCard;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExplanationTrendyWordsResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the new root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExplanationTrendyWordsResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater returns the
    // parent instead of the new root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_explanation_trendy_words_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExplanationTrendyWordsResultBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's ID.
    int id;
    // Success returns inside this block, so only a break reaches the code after it. With card_view
    // present but indicator absent, id is left as R.id.indicator and the remaining five views are
    // never looked up.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.original_tv;
      AlignTextView originalTv = ViewBindings.findChildViewById(rootView, id);
      if (originalTv == null) {
        break missingId;
      }

      id = R.id.original_tv_card;
      CardView originalTvCard = ViewBindings.findChildViewById(rootView, id);
      if (originalTvCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException even
      // when every child exists.
      return new ActivityExplanationTrendyWordsResultBinding((ConstraintLayout) rootView, cardView,
          indicator, originalTv, originalTvCard, toolbar, toolbarLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // In that indicator case the message ends with com.pririvan.micah:id/indicator, and bind
    // throws instead of returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
