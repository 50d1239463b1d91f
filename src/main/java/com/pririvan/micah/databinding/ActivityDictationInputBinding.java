/*
 * Holds typed references to the views of the activity_dictation_input layout, so callers can reach
 * them without their own id lookups. Callers get an instance from either inflate overload, which
 * inflates the layout and hands the root to bind, or by calling bind directly on a view tree
 * inflated elsewhere. bind checks every required view and either returns a fully populated
 * instance or throws, so no field of a returned object is null. The root must be a ScrollView, and
 * it is exposed both through getRoot and through the scrollView field, which point to the same
 * object.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityDictationInputBinding implements ViewBinding {
  /**
   * Same object as scrollView, since bind passes the cast root for both; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button bookListBtn;

  @NonNull
  public final ConstraintLayout bottomCl;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView cameraGetTxtIv;

  @NonNull
  public final ImageView cameraVoiceScoreIv;

  @NonNull
  public final ImageView clearTextIv;

  @NonNull
  public final EditText completionEt;

  @NonNull
  public final ImageView img11;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final ImageView img31;

  @NonNull
  public final Button newWordBtn;

  @NonNull
  public final TextView pasteTv;

  /**
   * Not found by a child search: bind assigns the root itself here, because the lookups only
   * search below the root.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv13;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv23;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tv33;

  @NonNull
  public final ImageView voiceIv;

  /**
   * Private, so instances come only from bind, which has checked every argument for null. The
   * argument order must match the call at the end of bind, and many parameters share a type, so
   * swapping two would still compile while wiring the wrong views.
   */
  private ActivityDictationInputBinding(@NonNull ScrollView rootView, @NonNull Button bookListBtn,
      @NonNull ConstraintLayout bottomCl, @NonNull LinearLayout bottomLayout,
      @NonNull ImageView cameraGetTxtIv, @NonNull ImageView cameraVoiceScoreIv,
      @NonNull ImageView clearTextIv, @NonNull EditText completionEt, @NonNull ImageView img11,
      @NonNull ImageView img21, @NonNull ImageView img31, @NonNull Button newWordBtn,
      @NonNull TextView pasteTv, @NonNull ScrollView scrollView, @NonNull Button startBtn,
      @NonNull ConstraintLayout topCl, @NonNull TextView tv11, @NonNull TextView tv12,
      @NonNull TextView tv13, @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tv23,
      @NonNull TextView tv31, @NonNull TextView tv32, @NonNull TextView tv33,
      @NonNull ImageView voiceIv) {
    this.rootView = rootView;
    this.bookListBtn = bookListBtn;
    this.bottomCl = bottomCl;
    this.bottomLayout = bottomLayout;
    this.cameraGetTxtIv = cameraGetTxtIv;
    this.cameraVoiceScoreIv = cameraVoiceScoreIv;
    this.clearTextIv = clearTextIv;
    this.completionEt = completionEt;
    this.img11 = img11;
    this.img21 = img21;
    this.img31 = img31;
    this.newWordBtn = newWordBtn;
    this.pasteTv = pasteTv;
    this.scrollView = scrollView;
    this.startBtn = startBtn;
    this.topCl = topCl;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv13 = tv13;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv23 = tv23;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv33 = tv33;
    this.voiceIv = voiceIv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDictationInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes get no layout params from a container
    // and the root is not attached; the caller adds it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDictationInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent is only used to build layout
    // params for the root. Attachment is done by hand below, so bind receives the inflated root
    // and not the parent that inflate would return with attachToRoot true.
    View root = inflater.inflate(R.layout.activity_dictation_input, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDictationInputBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and its id is reported.
    int id;
    // Each lookup stores its id first, so after a break id names the view that failed. For
    // example, if bottom_cl is absent, the book_list_btn check passes, id is R.id.bottom_cl at the
    // break, and the exception names that id.
    missingId: {
      id = R.id.book_list_btn;
      Button bookListBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookListBtn == null) {
        break missingId;
      }

      id = R.id.bottom_cl;
      ConstraintLayout bottomCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomCl == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.camera_get_txt_iv;
      ImageView cameraGetTxtIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraGetTxtIv == null) {
        break missingId;
      }

      id = R.id.camera_voice_score_iv;
      ImageView cameraVoiceScoreIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraVoiceScoreIv == null) {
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

      id = R.id.img11;
      ImageView img11 = ViewBindings.findChildViewById(rootView, id);
      if (img11 == null) {
        break missingId;
      }

      id = R.id.img21;
      ImageView img21 = ViewBindings.findChildViewById(rootView, id);
      if (img21 == null) {
        break missingId;
      }

      id = R.id.img31;
      ImageView img31 = ViewBindings.findChildViewById(rootView, id);
      if (img31 == null) {
        break missingId;
      }

      id = R.id.new_word_btn;
      Button newWordBtn = ViewBindings.findChildViewById(rootView, id);
      if (newWordBtn == null) {
        break missingId;
      }

      id = R.id.paste_tv;
      TextView pasteTv = ViewBindings.findChildViewById(rootView, id);
      if (pasteTv == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children, so the root's own id
      // could not be found that way. The root is cast instead, and a root that is not a ScrollView
      // fails here with ClassCastException rather than with the missing-view message.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.start_btn;
      Button startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = ViewBindings.findChildViewById(rootView, id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv12;
      TextView tv12 = ViewBindings.findChildViewById(rootView, id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv13;
      TextView tv13 = ViewBindings.findChildViewById(rootView, id);
      if (tv13 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = ViewBindings.findChildViewById(rootView, id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = ViewBindings.findChildViewById(rootView, id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv23;
      TextView tv23 = ViewBindings.findChildViewById(rootView, id);
      if (tv23 == null) {
        break missingId;
      }

      id = R.id.tv31;
      TextView tv31 = ViewBindings.findChildViewById(rootView, id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv32;
      TextView tv32 = ViewBindings.findChildViewById(rootView, id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tv33;
      TextView tv33 = ViewBindings.findChildViewById(rootView, id);
      if (tv33 == null) {
        break missingId;
      }

      id = R.id.voice_iv;
      ImageView voiceIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceIv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the rootView
      // argument, so rootView and scrollView end up as the same object.
      return new ActivityDictationInputBinding((ScrollView) rootView, bookListBtn, bottomCl,
          bottomLayout, cameraGetTxtIv, cameraVoiceScoreIv, clearTextIv, completionEt, img11, img21,
          img31, newWordBtn, pasteTv, scrollView, startBtn, topCl, tv11, tv12, tv13, tv21, tv22,
          tv23, tv31, tv32, tv33, voiceIv);
    }
    // getResourceName gives the package:type/entry form of the id, for example the package name
    // followed by :id/start_btn when start_btn was the first absent view. The failure is reported
    // as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
