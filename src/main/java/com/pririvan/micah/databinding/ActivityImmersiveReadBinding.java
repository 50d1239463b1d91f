/*
 * Binds the views of the activity_immersive_read layout into typed final fields, so callers reach
 * them without repeated lookups. Callers get an instance from one of the inflate methods or, when
 * the view tree already exists, from bind. The inflate methods only parse the layout and hand its
 * root to bind. bind looks up each required ID in a fixed sequence, and the first ID absent from
 * the tree ends the search with an exception naming it, so a returned binding never holds a null
 * view. The root must be a LinearLayout, and every other bound view is found below it.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

/**
 * Instances are immutable holders: every field is final and set once in the constructor, which is
 * private so that bind is the only way to build one.
 */
public final class ActivityImmersiveReadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires; it is the
   * same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A DrawerLayout found as a descendant of the root, not the root itself, so the drawer sits
   * inside the outer LinearLayout.
   */
  @NonNull
  public final DrawerLayout dragView;

  @NonNull
  public final View endLine;

  @NonNull
  public final RecyclerView immersiveText;

  @NonNull
  public final SwitchCompat increaseSpacingSc;

  @NonNull
  public final TextView increaseSpacingTitle;

  @NonNull
  public final CardView lvDrawerRight;

  @NonNull
  public final SwitchCompat showChineseSc;

  @NonNull
  public final TextView showChineseTitle;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final View startLine;

  @NonNull
  public final RelativeLayout textBigIv;

  @NonNull
  public final TextView textSizeTitle;

  @NonNull
  public final RelativeLayout textSmallIv;

  /**
   * The six theme slots are spread over three parallel groups of fields (themesLl, themesIv and
   * themesTv) matched by the same digit; bind checks each group in full before the next.
   */
  @NonNull
  public final ImageView themesIv1;

  @NonNull
  public final ImageView themesIv2;

  @NonNull
  public final ImageView themesIv3;

  @NonNull
  public final ImageView themesIv4;

  @NonNull
  public final ImageView themesIv5;

  @NonNull
  public final ImageView themesIv6;

  @NonNull
  public final RelativeLayout themesLl1;

  @NonNull
  public final RelativeLayout themesLl2;

  @NonNull
  public final RelativeLayout themesLl3;

  @NonNull
  public final RelativeLayout themesLl4;

  @NonNull
  public final RelativeLayout themesLl5;

  @NonNull
  public final RelativeLayout themesLl6;

  @NonNull
  public final TextView themesTitle;

  @NonNull
  public final TextView themesTv1;

  @NonNull
  public final TextView themesTv2;

  @NonNull
  public final TextView themesTv3;

  @NonNull
  public final TextView themesTv4;

  @NonNull
  public final TextView themesTv5;

  @NonNull
  public final TextView themesTv6;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topLine;

  /**
   * Takes the already verified views in the order bind declares them. With 38 parameters of
   * overlapping types, swapping two of the same type would still compile, so keep the argument
   * order in step with bind.
   */
  private ActivityImmersiveReadBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull LinearLayout contentLayout, @NonNull DrawerLayout dragView, @NonNull View endLine,
      @NonNull RecyclerView immersiveText, @NonNull SwitchCompat increaseSpacingSc,
      @NonNull TextView increaseSpacingTitle, @NonNull CardView lvDrawerRight,
      @NonNull SwitchCompat showChineseSc, @NonNull TextView showChineseTitle,
      @NonNull TextView sizeTv, @NonNull View startLine, @NonNull RelativeLayout textBigIv,
      @NonNull TextView textSizeTitle, @NonNull RelativeLayout textSmallIv,
      @NonNull ImageView themesIv1, @NonNull ImageView themesIv2, @NonNull ImageView themesIv3,
      @NonNull ImageView themesIv4, @NonNull ImageView themesIv5, @NonNull ImageView themesIv6,
      @NonNull RelativeLayout themesLl1, @NonNull RelativeLayout themesLl2,
      @NonNull RelativeLayout themesLl3, @NonNull RelativeLayout themesLl4,
      @NonNull RelativeLayout themesLl5, @NonNull RelativeLayout themesLl6,
      @NonNull TextView themesTitle, @NonNull TextView themesTv1, @NonNull TextView themesTv2,
      @NonNull TextView themesTv3, @NonNull TextView themesTv4, @NonNull TextView themesTv5,
      @NonNull TextView themesTv6, @NonNull TextView titleTv, @NonNull Toolbar toolbar,
      @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.contentLayout = contentLayout;
    this.dragView = dragView;
    this.endLine = endLine;
    this.immersiveText = immersiveText;
    this.increaseSpacingSc = increaseSpacingSc;
    this.increaseSpacingTitle = increaseSpacingTitle;
    this.lvDrawerRight = lvDrawerRight;
    this.showChineseSc = showChineseSc;
    this.showChineseTitle = showChineseTitle;
    this.sizeTv = sizeTv;
    this.startLine = startLine;
    this.textBigIv = textBigIv;
    this.textSizeTitle = textSizeTitle;
    this.textSmallIv = textSmallIv;
    this.themesIv1 = themesIv1;
    this.themesIv2 = themesIv2;
    this.themesIv3 = themesIv3;
    this.themesIv4 = themesIv4;
    this.themesIv5 = themesIv5;
    this.themesIv6 = themesIv6;
    this.themesLl1 = themesLl1;
    this.themesLl2 = themesLl2;
    this.themesLl3 = themesLl3;
    this.themesLl4 = themesLl4;
    this.themesLl5 = themesLl5;
    this.themesLl6 = themesLl6;
    this.themesTitle = themesTitle;
    this.themesTv1 = themesTv1;
    this.themesTv2 = themesTv2;
    this.themesTv3 = themesTv3;
    this.themesTv4 = themesTv4;
    this.themesTv5 = themesTv5;
    this.themesTv6 = themesTv6;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind, typed as LinearLayout instead of the interface's View, so
    // callers can use LinearLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityImmersiveReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the layout root is inflated without parent layout params and is not
    // attached, which suits passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImmersiveReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams are generated for the root, but attachToRoot is
    // false so inflate returns the layout root itself rather than the parent; attaching, when
    // asked for, happens explicitly below.
    View root = inflater.inflate(R.layout.activity_immersive_read, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, so an inflated layout missing any required ID fails here with
    // the same exception.
    return bind(root);
  }

  @NonNull
  public static ActivityImmersiveReadBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing; its ID is reported after the block.
    int id;
    // A labeled block replaces a chain of nested ifs: each failed lookup breaks out to the error
    // code after the block, while success returns from inside it, so reaching the code after the
    // block always means a view was missing.
    missingId: {
      // id is assigned before each lookup so that, on break, it still holds the ID that failed;
      // for example, if start_line is absent, bottom_line through size_tv were found and id equals
      // R.id.start_line when the exception is built.
      id = R.id.bottom_line;
      // ViewBindings.findChildViewById searches the children of rootView when it is a ViewGroup
      // and returns null otherwise. Its return type is generic, so the cast to each local's
      // declared type happens at the assignment: a view of another class under that ID throws
      // ClassCastException instead of reaching the null check.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.drag_view;
      DrawerLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.end_line;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.immersive_text;
      RecyclerView immersiveText = ViewBindings.findChildViewById(rootView, id);
      if (immersiveText == null) {
        break missingId;
      }

      id = R.id.increase_spacing_sc;
      SwitchCompat increaseSpacingSc = ViewBindings.findChildViewById(rootView, id);
      if (increaseSpacingSc == null) {
        break missingId;
      }

      id = R.id.increase_spacing_title;
      TextView increaseSpacingTitle = ViewBindings.findChildViewById(rootView, id);
      if (increaseSpacingTitle == null) {
        break missingId;
      }

      id = R.id.lv_drawer_right;
      CardView lvDrawerRight = ViewBindings.findChildViewById(rootView, id);
      if (lvDrawerRight == null) {
        break missingId;
      }

      id = R.id.show_chinese_sc;
      SwitchCompat showChineseSc = ViewBindings.findChildViewById(rootView, id);
      if (showChineseSc == null) {
        break missingId;
      }

      id = R.id.show_chinese_title;
      TextView showChineseTitle = ViewBindings.findChildViewById(rootView, id);
      if (showChineseTitle == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.start_line;
      View startLine = ViewBindings.findChildViewById(rootView, id);
      if (startLine == null) {
        break missingId;
      }

      id = R.id.text_big_iv;
      RelativeLayout textBigIv = ViewBindings.findChildViewById(rootView, id);
      if (textBigIv == null) {
        break missingId;
      }

      id = R.id.text_size_title;
      TextView textSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSizeTitle == null) {
        break missingId;
      }

      id = R.id.text_small_iv;
      RelativeLayout textSmallIv = ViewBindings.findChildViewById(rootView, id);
      if (textSmallIv == null) {
        break missingId;
      }

      id = R.id.themes_iv_1;
      ImageView themesIv1 = ViewBindings.findChildViewById(rootView, id);
      if (themesIv1 == null) {
        break missingId;
      }

      id = R.id.themes_iv_2;
      ImageView themesIv2 = ViewBindings.findChildViewById(rootView, id);
      if (themesIv2 == null) {
        break missingId;
      }

      id = R.id.themes_iv_3;
      ImageView themesIv3 = ViewBindings.findChildViewById(rootView, id);
      if (themesIv3 == null) {
        break missingId;
      }

      id = R.id.themes_iv_4;
      ImageView themesIv4 = ViewBindings.findChildViewById(rootView, id);
      if (themesIv4 == null) {
        break missingId;
      }

      id = R.id.themes_iv_5;
      ImageView themesIv5 = ViewBindings.findChildViewById(rootView, id);
      if (themesIv5 == null) {
        break missingId;
      }

      id = R.id.themes_iv_6;
      ImageView themesIv6 = ViewBindings.findChildViewById(rootView, id);
      if (themesIv6 == null) {
        break missingId;
      }

      id = R.id.themes_ll_1;
      RelativeLayout themesLl1 = ViewBindings.findChildViewById(rootView, id);
      if (themesLl1 == null) {
        break missingId;
      }

      id = R.id.themes_ll_2;
      RelativeLayout themesLl2 = ViewBindings.findChildViewById(rootView, id);
      if (themesLl2 == null) {
        break missingId;
      }

      id = R.id.themes_ll_3;
      RelativeLayout themesLl3 = ViewBindings.findChildViewById(rootView, id);
      if (themesLl3 == null) {
        break missingId;
      }

      id = R.id.themes_ll_4;
      RelativeLayout themesLl4 = ViewBindings.findChildViewById(rootView, id);
      if (themesLl4 == null) {
        break missingId;
      }

      id = R.id.themes_ll_5;
      RelativeLayout themesLl5 = ViewBindings.findChildViewById(rootView, id);
      if (themesLl5 == null) {
        break missingId;
      }

      id = R.id.themes_ll_6;
      RelativeLayout themesLl6 = ViewBindings.findChildViewById(rootView, id);
      if (themesLl6 == null) {
        break missingId;
      }

      id = R.id.themes_title;
      TextView themesTitle = ViewBindings.findChildViewById(rootView, id);
      if (themesTitle == null) {
        break missingId;
      }

      id = R.id.themes_tv_1;
      TextView themesTv1 = ViewBindings.findChildViewById(rootView, id);
      if (themesTv1 == null) {
        break missingId;
      }

      id = R.id.themes_tv_2;
      TextView themesTv2 = ViewBindings.findChildViewById(rootView, id);
      if (themesTv2 == null) {
        break missingId;
      }

      id = R.id.themes_tv_3;
      TextView themesTv3 = ViewBindings.findChildViewById(rootView, id);
      if (themesTv3 == null) {
        break missingId;
      }

      id = R.id.themes_tv_4;
      TextView themesTv4 = ViewBindings.findChildViewById(rootView, id);
      if (themesTv4 == null) {
        break missingId;
      }

      id = R.id.themes_tv_5;
      TextView themesTv5 = ViewBindings.findChildViewById(rootView, id);
      if (themesTv5 == null) {
        break missingId;
      }

      id = R.id.themes_tv_6;
      TextView themesTv6 = ViewBindings.findChildViewById(rootView, id);
      if (themesTv6 == null) {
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

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout, and that check comes last, after all child lookups.
      return new ActivityImmersiveReadBinding((LinearLayout) rootView, bottomLine, contentLayout,
          dragView, endLine, immersiveText, increaseSpacingSc, increaseSpacingTitle, lvDrawerRight,
          showChineseSc, showChineseTitle, sizeTv, startLine, textBigIv, textSizeTitle,
          textSmallIv, themesIv1, themesIv2, themesIv3, themesIv4, themesIv5, themesIv6,
          themesLl1, themesLl2, themesLl3, themesLl4, themesLl5, themesLl6, themesTitle,
          themesTv1, themesTv2, themesTv3, themesTv4, themesTv5, themesTv6, titleTv, toolbar,
          topLine);
    }
    // getResourceName turns the int ID into its full package:type/entry name, such as one ending
    // in id/top_line, so the message shows which layout element is missing rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is thrown instead of returning null, which keeps the @NonNull return
    // contract of bind and of both inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
