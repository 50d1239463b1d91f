/*
 * Inflates the ai_word_check_system_item layout, or binds a view already inflated from it, and
 * holds the root ConstraintLayout and four required descendants in final fields. All inflation
 * paths end in bind, which resolves each ID beneath the root and validates it before the private
 * constructor runs. No binding is returned unless every view exists, so every field is non-null.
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

public final class AiWordCheckSystemItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTv;

  /**
   * Must be a LinearLayout in the layout; bind fails on the cast if ignore_ll is another view
   * class.
   */
  @NonNull
  public final LinearLayout ignoreLl;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView timestamp;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private AiWordCheckSystemItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTv, @NonNull LinearLayout ignoreLl, @NonNull LinearLayout ll,
      @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.ignoreLl = ignoreLl;
    this.ll = ll;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiWordCheckSystemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiWordCheckSystemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; parent only supplies layout params. When attachToParent is
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.ai_word_check_system_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiWordCheckSystemItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, so with ignore_ll and timestamp both missing, only ignore_ll
    // appears in the message.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.ignore_ll;
      LinearLayout ignoreLl = ViewBindings.findChildViewById(rootView, id);
      if (ignoreLl == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new AiWordCheckSystemItemBinding((ConstraintLayout) rootView, contentTv, ignoreLl, ll,
          timestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
