/*
 * Inflates the ai_help_system_item layout, or binds a view already inflated from it, and exposes
 * the root LinearLayout and ten required descendants as final public fields. The descendants are
 * text views, image views, a SpinKitView, a CustomActionCopyTextView and one plain View. Both
 * inflate overloads route through bind, so lookup and validation happen in one place, and bind can
 * also be used alone on an existing view. Construction succeeds only if all ten IDs resolve
 * beneath the root. Otherwise bind throws, and no partially filled binding is ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.pririvan.micah.R;
import com.pririvan.micah.view.CustomActionCopyTextView;

public final class AiHelpSystemItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aiTv;

  /**
   * Typed only as View, so callers get View methods on it unless they cast it themselves.
   */
  @NonNull
  public final View bottomLl;

  @NonNull
  public final CustomActionCopyTextView contentTv;

  @NonNull
  public final ImageView copyImg;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView phraseImg;

  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final ImageView transImg;

  /**
   * Private; bind is its only caller and passes views already null-checked, in the same order as
   * the parameters.
   */
  private AiHelpSystemItemBinding(@NonNull LinearLayout rootView, @NonNull TextView aiTv,
      @NonNull View bottomLl, @NonNull CustomActionCopyTextView contentTv,
      @NonNull ImageView copyImg, @NonNull LinearLayout ll, @NonNull ImageView phraseImg,
      @NonNull SpinKitView spinKit, @NonNull TextView textAction, @NonNull TextView timestamp,
      @NonNull ImageView transImg) {
    this.rootView = rootView;
    this.aiTv = aiTv;
    this.bottomLl = bottomLl;
    this.contentTv = contentTv;
    this.copyImg = copyImg;
    this.ll = ll;
    this.phraseImg = phraseImg;
    this.spinKit = spinKit;
    this.textAction = textAction;
    this.timestamp = timestamp;
    this.transImg = transImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiHelpSystemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not applied until a caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiHelpSystemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is passed only for layout params. Adding the view
    // manually afterwards means a null parent with attachToParent true fails with
    // NullPointerException.
    View root = inflater.inflate(R.layout.ai_help_system_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiHelpSystemItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, and only the first miss is reported. For example, if both
    // copy_img and trans_img are absent, the message names copy_img alone.
    missingId: {
      id = R.id.ai_tv;
      // Assigning the generic result to a typed local inserts a cast, so a view with this ID but
      // another class fails with ClassCastException rather than a null.
      TextView aiTv = ViewBindings.findChildViewById(rootView, id);
      if (aiTv == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      View bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.content_tv;
      CustomActionCopyTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.copy_img;
      ImageView copyImg = ViewBindings.findChildViewById(rootView, id);
      if (copyImg == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.phrase_img;
      ImageView phraseImg = ViewBindings.findChildViewById(rootView, id);
      if (phraseImg == null) {
        break missingId;
      }

      id = R.id.spin_kit;
      SpinKitView spinKit = ViewBindings.findChildViewById(rootView, id);
      if (spinKit == null) {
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

      id = R.id.trans_img;
      ImageView transImg = ViewBindings.findChildViewById(rootView, id);
      if (transImg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, matching the field and getRoot
      // types.
      return new AiHelpSystemItemBinding((LinearLayout) rootView, aiTv, bottomLl, contentTv,
          copyImg, ll, phraseImg, spinKit, textAction, timestamp, transImg);
    }
    // getResourceName turns the int into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
