/*
 * Gives typed, final access to eleven children of the new-word detail layout, whose root is a
 * LinearLayout and which include a Toolbar, two ExpandableLayouts and a TagFlowLayout. Instances
 * come only from bind, reached directly or through either inflate overload. bind looks up each id
 * in sequence and stops at the first that yields null. Otherwise it passes all eleven views and
 * the cast root to the private constructor. No member changes a field after construction, and
 * getRoot returns the exact view bind received.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.expandablelib.ExpandableLayout;
import com.pririvan.micah.view.tagflowlayout.TagFlowLayout;

public final class ActivityNewWordDetailResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ipaTv;

  @NonNull
  public final ConstraintLayout leftCv;

  /**
   * Typed as plain View, so whatever widget carries this id in the layout is accepted without a
   * narrower cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ExpandableLayout parentLl;

  @NonNull
  public final ImageView speakImg;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout translateLl;

  @NonNull
  public final ExpandableLayout wordExchangerLayout;

  @NonNull
  public final TextView wordTv;

  /**
   * Reached only from bind with all eleven views already confirmed non-null.
   */
  private ActivityNewWordDetailResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ipaTv, @NonNull ConstraintLayout leftCv, @NonNull View line,
      @NonNull ExpandableLayout parentLl, @NonNull ImageView speakImg,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull TextView titleTv, @NonNull Toolbar toolbar,
      @NonNull LinearLayout translateLl, @NonNull ExpandableLayout wordExchangerLayout,
      @NonNull TextView wordTv) {
    this.rootView = rootView;
    this.ipaTv = ipaTv;
    this.leftCv = leftCv;
    this.line = line;
    this.parentLl = parentLl;
    this.speakImg = speakImg;
    this.tagFlowLayout = tagFlowLayout;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.translateLl = translateLl;
    this.wordExchangerLayout = wordExchangerLayout;
    this.wordTv = wordTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewWordDetailResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewWordDetailResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout root; attaching, when requested, happens
    // separately through addView.
    View root = inflater.inflate(R.layout.activity_new_word_detail_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewWordDetailResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ipa_tv;
      TextView ipaTv = ViewBindings.findChildViewById(rootView, id);
      if (ipaTv == null) {
        break missingId;
      }

      id = R.id.left_cv;
      // The generic lookup returns whatever view has the id. Assigning it to ConstraintLayout
      // inserts a cast, so a view of another type under left_cv throws ClassCastException here
      // rather than reaching the break.
      ConstraintLayout leftCv = ViewBindings.findChildViewById(rootView, id);
      if (leftCv == null) {
        break missingId;
      }

      id = R.id.line;
      // Because the variable is plain View, this lookup can only fail by returning null, never by
      // a type mismatch.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.parent_ll;
      ExpandableLayout parentLl = ViewBindings.findChildViewById(rootView, id);
      if (parentLl == null) {
        break missingId;
      }

      id = R.id.speak_img;
      ImageView speakImg = ViewBindings.findChildViewById(rootView, id);
      if (speakImg == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout;
      TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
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

      id = R.id.translate_ll;
      LinearLayout translateLl = ViewBindings.findChildViewById(rootView, id);
      if (translateLl == null) {
        break missingId;
      }

      id = R.id.word_exchanger_layout;
      ExpandableLayout wordExchangerLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordExchangerLayout == null) {
        break missingId;
      }

      // Last of the eleven checks; reaching the return below means every earlier lookup also
      // succeeded.
      id = R.id.word_tv;
      TextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now. A root of a different type fails here even
      // though every child was present.
      return new ActivityNewWordDetailResultBinding((LinearLayout) rootView, ipaTv, leftCv, line,
          parentLl, speakImg, tagFlowLayout, titleTv, toolbar, translateLl, wordExchangerLayout,
          wordTv);
    }
    // id holds whichever lookup broke out. If only toolbar is missing, the eight ids before it
    // passed, and the message ends in the resource name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
