/*
 * Connects the activity_dictation_detail layout to typed references for its card, two title text
 * views, toolbar and ViewPager2. inflate creates the tree and calls bind. bind checks the five
 * children in field order, and on success the private constructor stores them with the root
 * ConstraintLayout. A missing child stops bind with a NullPointerException naming that child's
 * resource, so no partly filled binding is returned.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pririvan.micah.R;

@SuppressWarnings("unused")
public final class ActivityDictationDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleIndexTv;

  @NonNull
  public final TextView titleTv;

  /**
   * This is the AppCompat Toolbar from androidx, not the platform class, so the layout must
   * declare that type for the lookup's result to fit.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up with the camel-case ID viewPager, unlike the snake_case IDs of the other children,
   * so any rename in the layout must keep that exact name.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public static ActivityDictationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDictationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the result is the layout's own root; parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_dictation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDictationDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so the statement after this block can
    // report exactly which child was absent; for example, a layout without title_tv stops at the
    // third check.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.title_index_tv;
      TextView titleIndexTv = ViewBindings.findChildViewById(rootView, id);
      if (titleIndexTv == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout root element; any other type throws
      // ClassCastException.
      return new ActivityDictationDetailBinding((ConstraintLayout) rootView, cardView, titleIndexTv,
          titleTv, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityDictationDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull TextView titleIndexTv, @NonNull TextView titleTv,
      @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.titleIndexTv = titleIndexTv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
