/*
 * Holds the RelativeLayout root and four required children of the
 * fragment_dialog_record_voice_create_word layout, including a RecordButton from the app's view
 * package. Either inflate overload creates the tree and passes its root to bind. bind looks up
 * each child by ID and builds the holder only if all four are present.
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
import com.pririvan.micah.view.recordbutton.RecordButton;

public final class FragmentDialogRecordVoiceCreateWordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecordButton controlBtn;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public static FragmentDialogRecordVoiceCreateWordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false, so the returned view is the layout root that bind
   * inspects. When attachToParent is true the root is then added to parent, which must not be
   * null.
   */
  @NonNull
  public static FragmentDialogRecordVoiceCreateWordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_dialog_record_voice_create_word, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private FragmentDialogRecordVoiceCreateWordBinding(@NonNull RelativeLayout rootView,
      @NonNull RecordButton controlBtn, @NonNull TextView tv, @NonNull TextView tv1,
      @NonNull ConstraintLayout view) {
    this.rootView = rootView;
    this.controlBtn = controlBtn;
    this.tv = tv;
    this.tv1 = tv1;
    this.view = view;
  }

  /**
   * The lookups in the labelled block stop at the first null, leaving id set to that view's ID.
   * For example, a root with control_btn and tv but no tv1 breaks on the third lookup. Success
   * returns inside the block, so the lines after it run only on failure.
   */
  @NonNull
  public static FragmentDialogRecordVoiceCreateWordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.control_btn;
      RecordButton controlBtn = ViewBindings.findChildViewById(rootView, id);
      if (controlBtn == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.view;
      ConstraintLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new FragmentDialogRecordVoiceCreateWordBinding((RelativeLayout) rootView, controlBtn,
          tv, tv1, view);
    }
    // The message carries the full resource name, for example com.pririvan.micah:id/tv1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
