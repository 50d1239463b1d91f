/*
 * Inflates the ai_help_user_item layout, or binds a view already inflated from it, and holds the
 * root ConstraintLayout together with eight required descendants in final public fields. The
 * inflate overloads always end in bind, which looks up each descendant by ID, checks it, and only
 * then calls the private constructor. Because a missing ID makes bind throw before construction,
 * every field of a returned binding is non-null. The descendants include nested ConstraintLayouts,
 * a CustomActionCopyTextView and an ExpandableLayout.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.CustomActionCopyTextView;
import com.pririvan.micah.view.expandablelib.ExpandableLayout;

public final class AiHelpUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CustomActionCopyTextView contentTv;

  @NonNull
  public final ImageView editeIv;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView timestamp;

  /**
   * Held as ExpandableLayout, so the view carrying translate_ll must be that class or bind fails
   * on the cast.
   */
  @NonNull
  public final ExpandableLayout translateLl;

  /**
   * Private; reached only through bind once all eight lookups have succeeded.
   */
  private AiHelpUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CustomActionCopyTextView contentTv,
      @NonNull ImageView editeIv, @NonNull View line, @NonNull ConstraintLayout ll,
      @NonNull TextView textAction, @NonNull TextView timestamp,
      @NonNull ExpandableLayout translateLl) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.editeIv = editeIv;
    this.line = line;
    this.ll = ll;
    this.textAction = textAction;
    this.timestamp = timestamp;
    this.translateLl = translateLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiHelpUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiHelpUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params. The addView call afterwards
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ai_help_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiHelpUserItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each ID is checked in the listed order and the first miss ends the block. If content_layout
    // and line are both absent, only content_layout is named in the exception.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_tv;
      CustomActionCopyTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.edite_iv;
      ImageView editeIv = ViewBindings.findChildViewById(rootView, id);
      if (editeIv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll;
      ConstraintLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.text_action;
      TextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.translate_ll;
      ExpandableLayout translateLl = ViewBindings.findChildViewById(rootView, id);
      if (translateLl == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root is a ConstraintLayout.
      return new AiHelpUserItemBinding((ConstraintLayout) rootView, contentLayout, contentTv,
          editeIv, line, ll, textAction, timestamp, translateLl);
    }
    // Converting the int to its resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
