/*
 * Collects the views of the activity_voice_score_control layout into one holder. inflate creates
 * the tree and hands the root to bind, which finds ten child views by id in a fixed order and then
 * casts the root to LinearLayout. The bound views are four RelativeLayout areas (close, setting,
 * share, unfold), two ImageViews, two TextViews, a nested LinearLayout and a RecyclerView. Any
 * absent id ends binding with a NullPointerException naming it, so a partly filled holder never
 * exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityVoiceScoreControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout closeLayout;

  @NonNull
  public final TextView indexTv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RelativeLayout settingLayout;

  /**
   * A second LinearLayout, found by id among the root's descendants. It is a different object from
   * rootView.
   */
  @NonNull
  public final LinearLayout settingLl;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final TextView titleTimeTv;

  @NonNull
  public final ImageView unfoldIv;

  @NonNull
  public final RelativeLayout unfoldLayout;

  /**
   * Private, so bind is the only caller. It only stores the views it is given.
   */
  private ActivityVoiceScoreControlBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout closeLayout, @NonNull TextView indexTv, @NonNull RecyclerView rv,
      @NonNull RelativeLayout settingLayout, @NonNull LinearLayout settingLl,
      @NonNull ImageView shareIv, @NonNull RelativeLayout shareLayout,
      @NonNull TextView titleTimeTv, @NonNull ImageView unfoldIv,
      @NonNull RelativeLayout unfoldLayout) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.indexTv = indexTv;
    this.rv = rv;
    this.settingLayout = settingLayout;
    this.settingLl = settingLl;
    this.shareIv = shareIv;
    this.shareLayout = shareLayout;
    this.titleTimeTv = titleTimeTv;
    this.unfoldIv = unfoldIv;
    this.unfoldLayout = unfoldLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceScoreControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceScoreControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but never attached by the
    // inflater; addView attaches it when requested. This needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_voice_score_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceScoreControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from close_layout to unfold_layout, and each sets id first. For example, if
    // index_tv and share_iv are both missing, the break happens at index_tv and only that id is
    // reported.
    missingId: {
      id = R.id.close_layout;
      RelativeLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.index_tv;
      TextView indexTv = ViewBindings.findChildViewById(rootView, id);
      if (indexTv == null) {
        break missingId;
      }

      // R.id.rv is also looked up by other layouts' holders. The search is limited to this root's
      // descendants, so only this layout's list can match.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      RelativeLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.setting_ll;
      LinearLayout settingLl = ViewBindings.findChildViewById(rootView, id);
      if (settingLl == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.share_layout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.title_time_tv;
      TextView titleTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTimeTv == null) {
        break missingId;
      }

      id = R.id.unfold_iv;
      ImageView unfoldIv = ViewBindings.findChildViewById(rootView, id);
      if (unfoldIv == null) {
        break missingId;
      }

      id = R.id.unfold_layout;
      RelativeLayout unfoldLayout = ViewBindings.findChildViewById(rootView, id);
      if (unfoldLayout == null) {
        break missingId;
      }

      // The cast happens after all ten lookups, so a root of the wrong class throws
      // ClassCastException only once every child has been found.
      return new ActivityVoiceScoreControlBinding((LinearLayout) rootView, closeLayout, indexTv, rv,
          settingLayout, settingLl, shareIv, shareLayout, titleTimeTv, unfoldIv, unfoldLayout);
    }
    // Example: with unfold_layout absent, the message ends with
    // com.pririvan.micah:id/unfold_layout, built from the id left by the last step reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
