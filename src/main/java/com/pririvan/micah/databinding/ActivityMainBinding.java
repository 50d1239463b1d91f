/*
 * Binds the views of the activity_main layout to typed fields. The inflate overloads build the
 * tree from that layout and pass its root to bind. Bind looks up each required child by id in a
 * fixed order, throws an error naming the first id it cannot find, and otherwise hands every view
 * to the private constructor. The root is held twice: as the private rootView returned by getRoot,
 * and as the public scrollView field, which refers to the root itself rather than a child.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the tree, also published as scrollView. The RelativeLayout cast in bind fails with
   * ClassCastException if the layout's root is another class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is set once from bind's lookup of its id and is non-null in any built
   * instance.
   */
  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout dialtactsFrame;

  @NonNull
  public final ImageView maIvIndex;

  @NonNull
  public final RelativeLayout roundCircleLl;

  /**
   * Same object as rootView. Bind assigns it by casting the root instead of searching, so it has
   * no missing-id check of its own.
   */
  @NonNull
  public final RelativeLayout scrollView;

  @NonNull
  public final LinearLayout titleEndLayout;

  @NonNull
  public final ImageView titleImg1;

  @NonNull
  public final ImageView titleImg2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarCenterLayout;

  @NonNull
  public final LinearLayout warnLayout;

  @NonNull
  public final TextView warnTv;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout dialtactsFrame, @NonNull ImageView maIvIndex,
      @NonNull RelativeLayout roundCircleLl, @NonNull RelativeLayout scrollView,
      @NonNull LinearLayout titleEndLayout, @NonNull ImageView titleImg1,
      @NonNull ImageView titleImg2, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout toolbarCenterLayout, @NonNull LinearLayout warnLayout,
      @NonNull TextView warnTv) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.contentLayout = contentLayout;
    this.dialtactsFrame = dialtactsFrame;
    this.maIvIndex = maIvIndex;
    this.roundCircleLl = roundCircleLl;
    this.scrollView = scrollView;
    this.titleEndLayout = titleEndLayout;
    this.titleImg1 = titleImg1;
    this.titleImg2 = titleImg2;
    this.toolbar = toolbar;
    this.toolbarCenterLayout = toolbarCenterLayout;
    this.warnLayout = warnLayout;
    this.warnTv = warnTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams from the root's layout_ attributes,
    // so placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root rather than parent, so bind gets
    // the view it expects. parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Order decides which id is reported: if both bottom_navigation_view and toolbar are absent,
      // the error names bottom_navigation_view because its lookup runs first.
      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.dialtacts_frame;
      FrameLayout dialtactsFrame = ViewBindings.findChildViewById(rootView, id);
      if (dialtactsFrame == null) {
        break missingId;
      }

      id = R.id.ma_iv_index;
      ImageView maIvIndex = ViewBindings.findChildViewById(rootView, id);
      if (maIvIndex == null) {
        break missingId;
      }

      id = R.id.round_circle_ll;
      RelativeLayout roundCircleLl = ViewBindings.findChildViewById(rootView, id);
      if (roundCircleLl == null) {
        break missingId;
      }

      // The root cannot be found through findChildViewById, which searches only below rootView, so
      // it is cast directly. This step cannot break out, and id keeps R.id.round_circle_ll until
      // the next assignment.
      RelativeLayout scrollView = (RelativeLayout) rootView;

      id = R.id.title_end_layout;
      LinearLayout titleEndLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleEndLayout == null) {
        break missingId;
      }

      id = R.id.title_img1;
      ImageView titleImg1 = ViewBindings.findChildViewById(rootView, id);
      if (titleImg1 == null) {
        break missingId;
      }

      id = R.id.title_img2;
      ImageView titleImg2 = ViewBindings.findChildViewById(rootView, id);
      if (titleImg2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_center_layout;
      RelativeLayout toolbarCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCenterLayout == null) {
        break missingId;
      }

      id = R.id.warn_layout;
      LinearLayout warnLayout = ViewBindings.findChildViewById(rootView, id);
      if (warnLayout == null) {
        break missingId;
      }

      id = R.id.warn_tv;
      TextView warnTv = ViewBindings.findChildViewById(rootView, id);
      if (warnTv == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as scrollView, after every lookup has
      // returned non-null.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigationView, contentLayout,
          dialtactsFrame, maIvIndex, roundCircleLl, scrollView, titleEndLayout, titleImg1, titleImg2,
          toolbar, toolbarCenterLayout, warnLayout, warnTv);
    }
    // Resolves the int left in id to its resource name, so a missing warn_tv gives a message
    // ending in id/warn_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
