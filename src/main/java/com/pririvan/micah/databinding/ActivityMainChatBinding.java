/*
 * Binds the views of the activity_main_chat layout to typed final fields, so callers can reach
 * them without doing their own id lookups. Callers use one of the inflate overloads, which inflate
 * the layout and hand its root to bind, or they call bind directly on a tree that is already
 * inflated. bind looks up each required child by id in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. When every child is found, bind passes them
 * all to the private constructor, which only stores them; every field is final and set once there.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pririvan.micah.rtranslator.tools.gui.AnimatedTextView;
import com.pririvan.micah.view.WaveLine.WaveLineView;
import com.pririvan.micah.view.recordbutton.RecordConstraintLayout;

public final class ActivityMainChatBinding implements ViewBinding {

  /**
   * Holds the root of the inflated layout. bind casts the view it receives to LinearLayout only
   * after all the lookups, so a root of another type fails with a ClassCastException unless a
   * missing child has already caused a NullPointerException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds a descendant of rootView, found by the layout id that bind uses
   * for it. The declared type must match the view class in the layout, because findChildViewById's
   * generic result is assigned unchecked and fails at the assignment if the types differ.
   */
  @NonNull
  public final WaveLineView audioRecordView;

  @NonNull
  public final FrameLayout audioRecordViewRl;

  @NonNull
  public final RelativeLayout backImg;

  @NonNull
  public final RelativeLayout bottomLl;

  @NonNull
  public final CardView bottomTextLayout;

  @NonNull
  public final ConstraintLayout bottomVoiceLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout deleteRl;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout exchangeImg;

  @NonNull
  public final AnimatedTextView firstLanguageName;

  @NonNull
  public final LinearLayout firstLanguageSelector;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout inputButtons;

  @NonNull
  public final ConstraintLayout inputVoiceCenterLayout;

  @NonNull
  public final TextView inputVoiceStateTv;

  @NonNull
  public final TextView inputVoiceTitleTv;

  /**
   * languageABtn and languageBBtn are RecordConstraintLayout views. Each is followed by its own
   * mask, keyboard, text view and text icon fields for that side.
   */
  @NonNull
  public final RecordConstraintLayout languageABtn;

  /**
   * languageABtnMask and languageBBtnMask are typed only as View, so only View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View languageABtnMask;

  @NonNull
  public final RelativeLayout languageAKeyboard;

  @NonNull
  public final TextView languageATv;

  @NonNull
  public final RecordConstraintLayout languageBBtn;

  @NonNull
  public final View languageBBtnMask;

  @NonNull
  public final RelativeLayout languageBKeyboard;

  @NonNull
  public final TextView languageBTv;

  @NonNull
  public final ImageView languageTextAIv;

  @NonNull
  public final ImageView languageTextBIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AnimatedTextView secondLanguageName;

  @NonNull
  public final LinearLayout secondLanguageSelector;

  @NonNull
  public final ImageView sendTextIv;

  @NonNull
  public final CardView topLayout;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned non-null. The arguments are stored as given.
   */
  private ActivityMainChatBinding(@NonNull LinearLayout rootView,
      @NonNull WaveLineView audioRecordView, @NonNull FrameLayout audioRecordViewRl,
      @NonNull RelativeLayout backImg, @NonNull RelativeLayout bottomLl,
      @NonNull CardView bottomTextLayout, @NonNull ConstraintLayout bottomVoiceLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout deleteRl,
      @NonNull EditText editText, @NonNull RelativeLayout exchangeImg,
      @NonNull AnimatedTextView firstLanguageName, @NonNull LinearLayout firstLanguageSelector,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull ConstraintLayout inputButtons, @NonNull ConstraintLayout inputVoiceCenterLayout,
      @NonNull TextView inputVoiceStateTv, @NonNull TextView inputVoiceTitleTv,
      @NonNull RecordConstraintLayout languageABtn, @NonNull View languageABtnMask,
      @NonNull RelativeLayout languageAKeyboard, @NonNull TextView languageATv,
      @NonNull RecordConstraintLayout languageBBtn, @NonNull View languageBBtnMask,
      @NonNull RelativeLayout languageBKeyboard, @NonNull TextView languageBTv,
      @NonNull ImageView languageTextAIv, @NonNull ImageView languageTextBIv,
      @NonNull RecyclerView recyclerView, @NonNull AnimatedTextView secondLanguageName,
      @NonNull LinearLayout secondLanguageSelector, @NonNull ImageView sendTextIv,
      @NonNull CardView topLayout) {
    this.rootView = rootView;
    this.audioRecordView = audioRecordView;
    this.audioRecordViewRl = audioRecordViewRl;
    this.backImg = backImg;
    this.bottomLl = bottomLl;
    this.bottomTextLayout = bottomTextLayout;
    this.bottomVoiceLayout = bottomVoiceLayout;
    this.contentLayout = contentLayout;
    this.deleteRl = deleteRl;
    this.editText = editText;
    this.exchangeImg = exchangeImg;
    this.firstLanguageName = firstLanguageName;
    this.firstLanguageSelector = firstLanguageSelector;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.inputButtons = inputButtons;
    this.inputVoiceCenterLayout = inputVoiceCenterLayout;
    this.inputVoiceStateTv = inputVoiceStateTv;
    this.inputVoiceTitleTv = inputVoiceTitleTv;
    this.languageABtn = languageABtn;
    this.languageABtnMask = languageABtnMask;
    this.languageAKeyboard = languageAKeyboard;
    this.languageATv = languageATv;
    this.languageBBtn = languageBBtn;
    this.languageBBtnMask = languageBBtnMask;
    this.languageBKeyboard = languageBKeyboard;
    this.languageBTv = languageBTv;
    this.languageTextAIv = languageTextAIv;
    this.languageTextBIv = languageTextBIv;
    this.recyclerView = recyclerView;
    this.secondLanguageName = secondLanguageName;
    this.secondLanguageSelector = secondLanguageSelector;
    this.sendTextIv = sendTextIv;
    this.topLayout = topLayout;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout; this is the same object that was
   * passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container. This is the same as calling
   * inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityMainChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching, then adds the root to parent itself only when
   * attachToParent is true. Passing parent to the inflater still lets the root's layout params be
   * generated from it. If attachToParent is true and parent is null, the call fails at addView
   * with a NullPointerException.
   */
  @NonNull
  public static ActivityMainChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, and that
    // root is the tree bind has to search.
    View root = inflater.inflate(R.layout.activity_main_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws, and by then the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Can also bind a tree inflated elsewhere, as long as its root is a LinearLayout that contains
   * all the required ids. ViewBindings.findChildViewById searches the root's children and their
   * descendants, never the root itself.
   */
  @NonNull
  public static ActivityMainChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so the break carries the exact id that
    // failed. For example, if both back_img and top_layout are absent, the checks stop at
    // back_img, the third lookup, and top_layout is never searched.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null for every id, so the error
      // names audioRecordView, the first one checked.
      id = R.id.audioRecordView;
      WaveLineView audioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordView == null) {
        break missingId;
      }

      id = R.id.audioRecordView_rl;
      FrameLayout audioRecordViewRl = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordViewRl == null) {
        break missingId;
      }

      id = R.id.back_img;
      RelativeLayout backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      RelativeLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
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

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.delete_rl;
      RelativeLayout deleteRl = ViewBindings.findChildViewById(rootView, id);
      if (deleteRl == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.exchange_img;
      RelativeLayout exchangeImg = ViewBindings.findChildViewById(rootView, id);
      if (exchangeImg == null) {
        break missingId;
      }

      id = R.id.firstLanguageName;
      AnimatedTextView firstLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (firstLanguageName == null) {
        break missingId;
      }

      id = R.id.firstLanguageSelector;
      LinearLayout firstLanguageSelector = ViewBindings.findChildViewById(rootView, id);
      if (firstLanguageSelector == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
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

      id = R.id.language_a_btn;
      RecordConstraintLayout languageABtn = ViewBindings.findChildViewById(rootView, id);
      if (languageABtn == null) {
        break missingId;
      }

      id = R.id.language_a_btn_mask;
      View languageABtnMask = ViewBindings.findChildViewById(rootView, id);
      if (languageABtnMask == null) {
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

      id = R.id.language_b_btn_mask;
      View languageBBtnMask = ViewBindings.findChildViewById(rootView, id);
      if (languageBBtnMask == null) {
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

      // Ids written with underscores, such as recycler_view, map to camel-case fields. Ids already
      // in camel case, such as editText or firstLanguageName, keep their spelling.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondLanguageName;
      AnimatedTextView secondLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (secondLanguageName == null) {
        break missingId;
      }

      id = R.id.secondLanguageSelector;
      LinearLayout secondLanguageSelector = ViewBindings.findChildViewById(rootView, id);
      if (secondLanguageSelector == null) {
        break missingId;
      }

      id = R.id.send_text_iv;
      ImageView sendTextIv = ViewBindings.findChildViewById(rootView, id);
      if (sendTextIv == null) {
        break missingId;
      }

      id = R.id.top_layout;
      CardView topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast to LinearLayout is the last
      // check, and for a root of another type it throws ClassCastException rather than the
      // NullPointerException below.
      return new ActivityMainChatBinding((LinearLayout) rootView, audioRecordView,
          audioRecordViewRl, backImg, bottomLl, bottomTextLayout, bottomVoiceLayout, contentLayout,
          deleteRl, editText, exchangeImg, firstLanguageName, firstLanguageSelector, imageView2,
          imageView3, inputButtons, inputVoiceCenterLayout, inputVoiceStateTv, inputVoiceTitleTv,
          languageABtn, languageABtnMask, languageAKeyboard, languageATv, languageBBtn,
          languageBBtnMask, languageBKeyboard, languageBTv, languageTextAIv, languageTextBIv,
          recyclerView, secondLanguageName, secondLanguageSelector, sendTextIv, topLayout);
    }
    // getResourceName returns the full package:type/entry name of the failed id, for example
    // ending in id/back_img, so the message shows which layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so code that catches
    // failures from inflate or bind must expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
