/*
 * Inflates or wraps the business_voice_score_item layout and holds its desc, ll and title views
 * with a RelativeLayout root. inflate only creates the view tree and delegates to bind. bind
 * checks every child ID and only then builds the instance, so its public fields are non-null.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class BusinessVoiceScoreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ConstraintLayout ll;

  @NonNull
  public final TextView title;

  @NonNull
  public static BusinessVoiceScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BusinessVoiceScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the same result while
    // letting parent supply layout params; a null parent with attachToParent true throws here.
    View root = inflater.inflate(R.layout.business_voice_score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private BusinessVoiceScoreItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull ConstraintLayout ll, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.ll = ll;
    this.title = title;
  }

  @NonNull
  public static BusinessVoiceScoreItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // With desc and ll present but title absent, id ends as R.id.title and control jumps past the
    // return to the exception.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ll;
      ConstraintLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting assumes the inflated root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new BusinessVoiceScoreItemBinding((RelativeLayout) rootView, desc, ll, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
