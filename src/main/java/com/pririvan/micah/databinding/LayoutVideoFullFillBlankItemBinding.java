/*
 * Inflates the full fill-blank video item layout and binds its ConstraintLayout root and nine
 * child views for callers to populate. Both inflate overloads funnel into bind, which resolves
 * each child by id in a fixed order. Only when all nine are found does bind call the private
 * constructor. If a lookup fails, no binding is built and bind throws with the resource name of
 * the first missing id. bind can also wrap a view inflated elsewhere from the same layout.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.CustomFillTextView;

public final class LayoutVideoFullFillBlankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View customFillMarkView;

  /**
   * Typed as the app's CustomFillTextView, so its own API is usable directly.
   */
  @NonNull
  public final CustomFillTextView customFillTv;

  @NonNull
  public final LinearLayout explanationAndSummaryLl;

  @NonNull
  public final TextView explanationAndSummaryTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final TextView translateTv;

  /**
   * The id tv is resolved like the others and bound as a TextView.
   */
  @NonNull
  public final TextView tv;

  @NonNull
  public final LinearLayout tvLl;

  @NonNull
  public final TextView writeSentencesEgTv;

  /**
   * Private so that instances come only from bind, where every argument has already been checked
   * for null.
   */
  private LayoutVideoFullFillBlankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View customFillMarkView, @NonNull CustomFillTextView customFillTv,
      @NonNull LinearLayout explanationAndSummaryLl, @NonNull TextView explanationAndSummaryTv,
      @NonNull TextView scoreTv, @NonNull TextView translateTv, @NonNull TextView tv,
      @NonNull LinearLayout tvLl, @NonNull TextView writeSentencesEgTv) {
    this.rootView = rootView;
    this.customFillMarkView = customFillMarkView;
    this.customFillTv = customFillTv;
    this.explanationAndSummaryLl = explanationAndSummaryLl;
    this.explanationAndSummaryTv = explanationAndSummaryTv;
    this.scoreTv = scoreTv;
    this.translateTv = translateTv;
    this.tv = tv;
    this.tvLl = tvLl;
    this.writeSentencesEgTv = writeSentencesEgTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoFullFillBlankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the ConstraintLayout root gets no parent layout params
    // until added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoFullFillBlankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params. The false keeps the return value as this item's root, so
    // bind receives the right view.
    View root = inflater.inflate(R.layout.layout_video_full_fill_blank_item, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoFullFillBlankItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Each step sets id before searching, so a break leaves id on the missing view. Example: if
    // custom_fill_tv is present but explanation_and_summary_ll is not, the break fires at the
    // third check and the message names explanation_and_summary_ll.
    missingId: {
      id = R.id.custom_fill_mark_view;
      // The lookup searches the views under rootView and returns the result typed to the receiving
      // variable.
      View customFillMarkView = ViewBindings.findChildViewById(rootView, id);
      if (customFillMarkView == null) {
        break missingId;
      }

      id = R.id.custom_fill_tv;
      CustomFillTextView customFillTv = ViewBindings.findChildViewById(rootView, id);
      if (customFillTv == null) {
        break missingId;
      }

      id = R.id.explanation_and_summary_ll;
      LinearLayout explanationAndSummaryLl = ViewBindings.findChildViewById(rootView, id);
      if (explanationAndSummaryLl == null) {
        break missingId;
      }

      id = R.id.explanation_and_summary_tv;
      TextView explanationAndSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (explanationAndSummaryTv == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      // Another layout in this package also uses translate_tv; the search here is confined to this
      // root's descendants.
      id = R.id.translate_tv;
      TextView translateTv = ViewBindings.findChildViewById(rootView, id);
      if (translateTv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_ll;
      LinearLayout tvLl = ViewBindings.findChildViewById(rootView, id);
      if (tvLl == null) {
        break missingId;
      }

      id = R.id.write_sentences_eg_tv;
      TextView writeSentencesEgTv = ViewBindings.findChildViewById(rootView, id);
      if (writeSentencesEgTv == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the layout's root element
      // to be a ConstraintLayout.
      return new LayoutVideoFullFillBlankItemBinding((ConstraintLayout) rootView, customFillMarkView,
          customFillTv, explanationAndSummaryLl, explanationAndSummaryTv, scoreTv, translateTv, tv,
          tvLl, writeSentencesEgTv);
    }
    // getResourceName gives the id's full resource name, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
