/*
 * Binds the fragment_main_chat layout, whose ConstraintLayout root holds a RecyclerView, a
 * WaveLineView, a CardView, an EditText, several ConstraintLayouts and TextViews, and paired A and
 * B controls. Each side of the pair has a RecordConstraintLayout, a RelativeLayout, a TextView and
 * an ImageView. inflate passes the new tree to bind, which fetches eighteen children by id in
 * field order and builds the instance only when all of them are present. The container field is
 * not looked up: bind assigns the root itself to it, so container and getRoot() return the same
 * object.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.WaveLine.WaveLineView;
import com.pririvan.micah.view.recordbutton.RecordConstraintLayout;

public final class FragmentMainChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WaveLineView audioRecordView;

  @NonNull
  public final CardView bottomTextLayout;

  @NonNull
  public final ConstraintLayout bottomVoiceLayout;

  /**
   * Set from the root in bind rather than found by id, so it is the same instance as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout inputButtons;

  @NonNull
  public final ConstraintLayout inputVoiceCenterLayout;

  @NonNull
  public final TextView inputVoiceStateTv;

  @NonNull
  public final TextView inputVoiceTitleTv;

  /**
   * RecordConstraintLayout is an app class, so the language_a_btn and language_b_btn elements must
   * be of that type or a subclass; otherwise bind throws ClassCastException when it assigns them.
   */
  @NonNull
  public final RecordConstraintLayout languageABtn;

  @NonNull
  public final RelativeLayout languageAKeyboard;

  @NonNull
  public final TextView languageATv;

  @NonNull
  public final RecordConstraintLayout languageBBtn;

  @NonNull
  public final RelativeLayout languageBKeyboard;

  @NonNull
  public final TextView languageBTv;

  @NonNull
  public final ImageView languageTextAIv;

  @NonNull
  public final ImageView languageTextBIv;

  /**
   * Only the view reference is held; this class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView sendTextIv;

  /**
   * Private, so bind is the only caller; it receives all nineteen field values already checked for
   * presence.
   */
  private FragmentMainChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull WaveLineView audioRecordView, @NonNull CardView bottomTextLayout,
      @NonNull ConstraintLayout bottomVoiceLayout, @NonNull ConstraintLayout container,
      @NonNull EditText editText, @NonNull ConstraintLayout inputButtons,
      @NonNull ConstraintLayout inputVoiceCenterLayout, @NonNull TextView inputVoiceStateTv,
      @NonNull TextView inputVoiceTitleTv, @NonNull RecordConstraintLayout languageABtn,
      @NonNull RelativeLayout languageAKeyboard, @NonNull TextView languageATv,
      @NonNull RecordConstraintLayout languageBBtn, @NonNull RelativeLayout languageBKeyboard,
      @NonNull TextView languageBTv, @NonNull ImageView languageTextAIv,
      @NonNull ImageView languageTextBIv, @NonNull RecyclerView recyclerView,
      @NonNull ImageView sendTextIv) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
    this.bottomTextLayout = bottomTextLayout;
    this.bottomVoiceLayout = bottomVoiceLayout;
    this.container = container;
    this.editText = editText;
    this.inputButtons = inputButtons;
    this.inputVoiceCenterLayout = inputVoiceCenterLayout;
    this.inputVoiceStateTv = inputVoiceStateTv;
    this.inputVoiceTitleTv = inputVoiceTitleTv;
    this.languageABtn = languageABtn;
    this.languageAKeyboard = languageAKeyboard;
    this.languageATv = languageATv;
    this.languageBBtn = languageBBtn;
    this.languageBKeyboard = languageBKeyboard;
    this.languageBTv = languageBTv;
    this.languageTextAIv = languageTextAIv;
    this.languageTextBIv = languageTextBIv;
    this.recyclerView = recyclerView;
    this.sendTextIv = sendTextIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, which is also stored in container.
    return rootView;
  }

  @NonNull
  public static FragmentMainChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no parent for layout params; the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed here supplies layout params for the root but never attaches it; attachment
    // happens only through the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_main_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and the first absent id ends the block. For example, with both
      // editText and send_text_iv missing, only editText is reported.
      id = R.id.audioRecordView;
      WaveLineView audioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordView == null) {
        break missingId;
      }

      id = R.id.bottom_text_layout;
      CardView bottomTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextLayout == null) {
        break missingId;
      }

      id = R.id.bottom_voice_layout;
      ConstraintLayout bottomVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomVoiceLayout == null) {
        break missingId;
      }

      // The root is taken directly because ViewBindings.findChildViewById searches only below the
      // root, never the root itself. This cast runs before the later lookups, so a root that is
      // not a ConstraintLayout throws ClassCastException even when, say, editText is also missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_buttons;
      ConstraintLayout inputButtons = ViewBindings.findChildViewById(rootView, id);
      if (inputButtons == null) {
        break missingId;
      }

      id = R.id.input_voice_center_layout;
      ConstraintLayout inputVoiceCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputVoiceCenterLayout == null) {
        break missingId;
      }

      id = R.id.input_voice_state_tv;
      TextView inputVoiceStateTv = ViewBindings.findChildViewById(rootView, id);
      if (inputVoiceStateTv == null) {
        break missingId;
      }

      id = R.id.input_voice_title_tv;
      TextView inputVoiceTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (inputVoiceTitleTv == null) {
        break missingId;
      }

      // Every A-side control is fetched before any B-side control, so a layout missing both
      // language_a_tv and language_b_btn reports language_a_tv.
      id = R.id.language_a_btn;
      RecordConstraintLayout languageABtn = ViewBindings.findChildViewById(rootView, id);
      if (languageABtn == null) {
        break missingId;
      }

      id = R.id.language_a_keyboard;
      RelativeLayout languageAKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (languageAKeyboard == null) {
        break missingId;
      }

      id = R.id.language_a_tv;
      TextView languageATv = ViewBindings.findChildViewById(rootView, id);
      if (languageATv == null) {
        break missingId;
      }

      id = R.id.language_b_btn;
      RecordConstraintLayout languageBBtn = ViewBindings.findChildViewById(rootView, id);
      if (languageBBtn == null) {
        break missingId;
      }

      id = R.id.language_b_keyboard;
      RelativeLayout languageBKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (languageBKeyboard == null) {
        break missingId;
      }

      id = R.id.language_b_tv;
      TextView languageBTv = ViewBindings.findChildViewById(rootView, id);
      if (languageBTv == null) {
        break missingId;
      }

      id = R.id.language_text_a_iv;
      ImageView languageTextAIv = ViewBindings.findChildViewById(rootView, id);
      if (languageTextAIv == null) {
        break missingId;
      }

      id = R.id.language_text_b_iv;
      ImageView languageTextBIv = ViewBindings.findChildViewById(rootView, id);
      if (languageTextBIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Assigning the result to a RecyclerView variable checks its type here, so an element of
      // another class under recycler_view throws ClassCastException, not the missing-view
      // exception.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send_text_iv;
      ImageView sendTextIv = ViewBindings.findChildViewById(rootView, id);
      if (sendTextIv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view. rootView is cast to ConstraintLayout
      // again, the same cast that already succeeded for container.
      return new FragmentMainChatBinding((ConstraintLayout) rootView, audioRecordView,
          bottomTextLayout, bottomVoiceLayout, container, editText, inputButtons,
          inputVoiceCenterLayout, inputVoiceStateTv, inputVoiceTitleTv, languageABtn,
          languageAKeyboard, languageATv, languageBBtn, languageBKeyboard, languageBTv,
          languageTextAIv, languageTextBIv, recyclerView, sendTextIv);
    }
    // id still holds the identifier whose lookup failed, so the message names exactly one child,
    // for example one ending in id/send_text_iv when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
