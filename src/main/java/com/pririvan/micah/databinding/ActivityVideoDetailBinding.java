/*
 * Holds direct references to the views of the video detail layout, whose root is a ScrollView, so
 * callers reach them as fields instead of repeated lookups. Either inflate overload builds the
 * layout and hands its root to bind. bind can also be called on a view inflated elsewhere. It
 * resolves every child by ID in a fixed order and throws on the first one it cannot find. All
 * fields are final and set once by the private constructor, so an instance always reflects one
 * inflated tree, and getRoot returns the same ScrollView that sv points to.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityVideoDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes this same object to the constructor
   * as both rootView and sv.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView authorTv;

  @NonNull
  public final TextView chineseTv;

  @NonNull
  public final ImageView historyIv;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final Button randomBtn;

  @NonNull
  public final Button randomLeftBtn;

  @NonNull
  public final LinearLayout randomLl;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final RecyclerView selectRangeRv;

  @NonNull
  public final TextView summaryTv;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ScrollView sv;

  @NonNull
  public final ImageView tansSummaryImg;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView topImgIv;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityVideoDetailBinding(@NonNull ScrollView rootView, @NonNull TextView authorTv,
      @NonNull TextView chineseTv, @NonNull ImageView historyIv, @NonNull View line,
      @NonNull ImageView playIv, @NonNull Button randomBtn, @NonNull Button randomLeftBtn,
      @NonNull LinearLayout randomLl, @NonNull ImageView searchIv,
      @NonNull RecyclerView selectRangeRv, @NonNull TextView summaryTv, @NonNull ScrollView sv,
      @NonNull ImageView tansSummaryImg, @NonNull TextView timeTv, @NonNull LinearLayout titleLl,
      @NonNull TextView titleTv, @NonNull ImageView topImgIv) {
    this.rootView = rootView;
    this.authorTv = authorTv;
    this.chineseTv = chineseTv;
    this.historyIv = historyIv;
    this.line = line;
    this.playIv = playIv;
    this.randomBtn = randomBtn;
    this.randomLeftBtn = randomLeftBtn;
    this.randomLl = randomLl;
    this.searchIv = searchIv;
    this.selectRangeRv = selectRangeRv;
    this.summaryTv = summaryTv;
    this.sv = sv;
    this.tansSummaryImg = tansSummaryImg;
    this.timeTv = timeTv;
    this.titleLl = titleLl;
    this.titleTv = titleTv;
    this.topImgIv = topImgIv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached until the caller adds it, for instance
    // through setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters here
    // and attaching is done on the next step; when attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an ID is missing the root may already have been added
    // to parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; each step assigns it before searching, so after a break it
    // still names the view that was not found.
    int id;
    // Labeled block: any null result jumps past the return to the error path below, so the first
    // missing view in this order is the one reported.
    missingId: {
      id = R.id.author_tv;
      // findChildViewById searches the root's descendants, and its generic result is cast to
      // TextView on assignment, so a view with this ID but another type raises ClassCastException
      // instead of the missing-view error.
      TextView authorTv = ViewBindings.findChildViewById(rootView, id);
      if (authorTv == null) {
        break missingId;
      }

      id = R.id.chinese_tv;
      TextView chineseTv = ViewBindings.findChildViewById(rootView, id);
      if (chineseTv == null) {
        break missingId;
      }

      id = R.id.history_iv;
      ImageView historyIv = ViewBindings.findChildViewById(rootView, id);
      if (historyIv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.play_iv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.random_btn;
      Button randomBtn = ViewBindings.findChildViewById(rootView, id);
      if (randomBtn == null) {
        break missingId;
      }

      id = R.id.random_left_btn;
      Button randomLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (randomLeftBtn == null) {
        break missingId;
      }

      id = R.id.random_ll;
      LinearLayout randomLl = ViewBindings.findChildViewById(rootView, id);
      if (randomLl == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.select_range_rv;
      RecyclerView selectRangeRv = ViewBindings.findChildViewById(rootView, id);
      if (selectRangeRv == null) {
        break missingId;
      }

      id = R.id.summary_tv;
      TextView summaryTv = ViewBindings.findChildViewById(rootView, id);
      if (summaryTv == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast rather than looked up; a root that is not a
      // ScrollView throws ClassCastException here, before the remaining IDs are checked.
      ScrollView sv = (ScrollView) rootView;

      id = R.id.tans_summary_img;
      ImageView tansSummaryImg = ViewBindings.findChildViewById(rootView, id);
      if (tansSummaryImg == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_ll;
      LinearLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_img_iv;
      ImageView topImgIv = ViewBindings.findChildViewById(rootView, id);
      if (topImgIv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new ActivityVideoDetailBinding((ScrollView) rootView, authorTv, chineseTv, historyIv,
          line, playIv, randomBtn, randomLeftBtn, randomLl, searchIv, selectRangeRv, summaryTv, sv,
          tansSummaryImg, timeTv, titleLl, titleTv, topImgIv);
    }
    // getResourceName turns the numeric ID into its full name, so a missing author_tv gives a
    // message ending in :id/author_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
