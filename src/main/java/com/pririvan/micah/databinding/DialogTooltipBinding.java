/*
 * Binds the dialog_tooltip layout to typed fields. The layout has a LinearLayout root with eight
 * required descendants: two arrow images, a ConstraintLayout, a RecyclerView, two nested
 * LinearLayouts and two TextViews. Inflation always passes through bind. bind searches the subtree
 * under the root for each id in a fixed order and builds the holder only if every view is present;
 * otherwise it throws with the name of the first missing id.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class DialogTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatImageView, unlike arrowAnchorBottom, which is a plain ImageView. Whatever
   * view the layout gives this id must be assignable to this type.
   */
  @NonNull
  public final AppCompatImageView arrowAnchor;

  @NonNull
  public final ImageView arrowAnchorBottom;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout tooltipContainer;

  @NonNull
  public final LinearLayout tooltipContent;

  @NonNull
  public final TextView wordTv;

  @NonNull
  public final TextView wordTvDesc;

  @NonNull
  public static DialogTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the optional attach happens through addView.
    // A null parent together with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogTooltipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowAnchor, @NonNull ImageView arrowAnchorBottom,
      @NonNull ConstraintLayout container, @NonNull RecyclerView rv,
      @NonNull LinearLayout tooltipContainer, @NonNull LinearLayout tooltipContent,
      @NonNull TextView wordTv, @NonNull TextView wordTvDesc) {
    this.rootView = rootView;
    this.arrowAnchor = arrowAnchor;
    this.arrowAnchorBottom = arrowAnchorBottom;
    this.container = container;
    this.rv = rv;
    this.tooltipContainer = tooltipContainer;
    this.tooltipContent = tooltipContent;
    this.wordTv = wordTv;
    this.wordTvDesc = wordTvDesc;
  }

  @NonNull
  public static DialogTooltipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // The lookups run in this order: arrowAnchor, arrowAnchorBottom, container, rv,
    // tooltipContainer, tooltipContent, word_tv, word_tv_desc. The first null exits the block. For
    // example, if rv and word_tv were both absent, the message would name rv.
    missingId: {
      id = R.id.arrowAnchor;
      AppCompatImageView arrowAnchor = ViewBindings.findChildViewById(rootView, id);
      if (arrowAnchor == null) {
        break missingId;
      }

      id = R.id.arrowAnchorBottom;
      ImageView arrowAnchorBottom = ViewBindings.findChildViewById(rootView, id);
      if (arrowAnchorBottom == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tooltipContainer;
      LinearLayout tooltipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainer == null) {
        break missingId;
      }

      id = R.id.tooltipContent;
      LinearLayout tooltipContent = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContent == null) {
        break missingId;
      }

      id = R.id.word_tv;
      TextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      id = R.id.word_tv_desc;
      TextView wordTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (wordTvDesc == null) {
        break missingId;
      }

      // The constructor runs only after all eight lookups succeed. The cast requires the root to
      // be a LinearLayout, or a ClassCastException is thrown.
      return new DialogTooltipBinding((LinearLayout) rootView, arrowAnchor, arrowAnchorBottom,
          container, rv, tooltipContainer, tooltipContent, wordTv, wordTvDesc);
    }
    // id still holds the value of the lookup that failed, and its full resource name is placed in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
