/*
 * Holds typed references to the views of the activity_immsersive_reader_input layout. inflate
 * builds the view tree unattached, adds it to the parent only when asked, and passes the root to
 * bind. bind looks up each required child by id and either returns a binding or throws with the
 * name of the first id it could not find. The constructor is private and called only at the end of
 * bind, so a binding exists only when every looked-up view was present.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

/**
 * Binding for activity_immsersive_reader_input, shared by the assisted-reading and the
 * exercise-explanation input screens. The root is the ScrollView and is also exposed as
 * scrollView.
 */
public final class ActivityImmsersiveReaderInputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView cameraGetTxtIv;

  @NonNull
  public final ImageView clearTextIv;

  @NonNull
  public final EditText completionEt;

  @NonNull
  public final TextView pasteTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button startBtn;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private ActivityImmsersiveReaderInputBinding(@NonNull ScrollView rootView,
      @NonNull ImageView cameraGetTxtIv, @NonNull ImageView clearTextIv,
      @NonNull EditText completionEt, @NonNull TextView pasteTv, @NonNull ScrollView scrollView,
      @NonNull Button startBtn) {
    this.rootView = rootView;
    this.cameraGetTxtIv = cameraGetTxtIv;
    this.clearTextIv = clearTextIv;
    this.completionEt = completionEt;
    this.pasteTv = pasteTv;
    this.scrollView = scrollView;
    this.startBtn = startBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImmsersiveReaderInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout params in the XML have no parent to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImmsersiveReaderInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches afterwards. The parent, if given,
    // still supplies layout params. A true flag needs a non-null parent, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_immsersive_reader_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImmsersiveReaderInputBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a break reports the one that was absent.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. A successful pass
    // never reaches the throw because the block ends in a return.
    missingId: {
      id = R.id.camera_get_txt_iv;
      ImageView cameraGetTxtIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraGetTxtIv == null) {
        break missingId;
      }

      id = R.id.clear_text_iv;
      ImageView clearTextIv = ViewBindings.findChildViewById(rootView, id);
      if (clearTextIv == null) {
        break missingId;
      }

      id = R.id.completion_et;
      EditText completionEt = ViewBindings.findChildViewById(rootView, id);
      if (completionEt == null) {
        break missingId;
      }

      id = R.id.paste_tv;
      TextView pasteTv = ViewBindings.findChildViewById(rootView, id);
      if (pasteTv == null) {
        break missingId;
      }

      // scrollView is the root itself, so it is cast rather than looked up.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.start_btn;
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      // The same root object is passed twice: once as the value getRoot returns and once as the
      // public scrollView field.
      return new ActivityImmsersiveReaderInputBinding((ScrollView) rootView, cameraGetTxtIv,
          clearTextIv, completionEt, pasteTv, scrollView, startBtn);
    }
    // getResourceName turns the int id into its full resource name. For example, if paste_tv is
    // absent, the message ends in id/paste_tv, because id was last set just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
