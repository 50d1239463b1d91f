/*
 * Binds the second multilingual result item layout, rooted in a RelativeLayout, to typed
 * references for an ImageButton, an ExpandableTextView, an AlignTextView, a LinearLayout, an
 * ImageView and a TextView. Both inflate overloads lead into bind. bind looks up every child by id
 * and only then calls the private constructor, so each public field is non-null once an instance
 * exists. The ExpandableTextView and the AlignTextView are each found from the root by their own
 * id, and the binding keeps both references without relating them.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;
import com.pririvan.micah.view.ExpandableTextView;

public final class LayoutMultilingualResultItem2Binding implements ViewBinding {
  /**
   * Root view returned by getRoot. It comes from casting the view passed to bind, so that view
   * must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton expandCollapse;

  @NonNull
  public final ExpandableTextView expandTextView;

  @NonNull
  public final AlignTextView expandableText;

  @NonNull
  public final LinearLayout translateLayout;

  @NonNull
  public final ImageView translatePasteTv;

  @NonNull
  public final TextView translateTitle;

  /**
   * Reachable only through bind, which has already checked every argument for null.
   */
  private LayoutMultilingualResultItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton expandCollapse, @NonNull ExpandableTextView expandTextView,
      @NonNull AlignTextView expandableText, @NonNull LinearLayout translateLayout,
      @NonNull ImageView translatePasteTv, @NonNull TextView translateTitle) {
    this.rootView = rootView;
    this.expandCollapse = expandCollapse;
    this.expandTextView = expandTextView;
    this.expandableText = expandableText;
    this.translateLayout = translateLayout;
    this.translatePasteTv = translatePasteTv;
    this.translateTitle = translateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMultilingualResultItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so root layout params from the XML are not applied by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMultilingualResultItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns this layout's root whatever
    // parent is given; the parent only shapes its layout params.
    View root = inflater.inflate(R.layout.layout_multilingual_result_item2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMultilingualResultItem2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several children are missing the error names
      // the earliest one. For example, if both expand_collapse and translate_title are absent,
      // only expand_collapse is reported.
      id = R.id.expand_collapse;
      ImageButton expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expand_text_view;
      // The generic result is cast to ExpandableTextView at this assignment, so a view with this
      // id but of another class throws ClassCastException here instead of producing null.
      ExpandableTextView expandTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandTextView == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      AlignTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.translate_layout;
      LinearLayout translateLayout = ViewBindings.findChildViewById(rootView, id);
      if (translateLayout == null) {
        break missingId;
      }

      id = R.id.translate_paste_tv;
      ImageView translatePasteTv = ViewBindings.findChildViewById(rootView, id);
      if (translatePasteTv == null) {
        break missingId;
      }

      id = R.id.translate_title;
      TextView translateTitle = ViewBindings.findChildViewById(rootView, id);
      if (translateTitle == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      return new LayoutMultilingualResultItem2Binding((RelativeLayout) rootView, expandCollapse,
          expandTextView, expandableText, translateLayout, translatePasteTv, translateTitle);
    }
    // Reached only by a break; id still holds the id of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
