/*
 * Binds the views of the activity_main_ai_help layout to typed fields so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree from that layout and pass
 * its root to bind. Bind looks up each required child by id, stops at the first one that is
 * absent, and either throws an error naming that id or hands every found view to the private
 * constructor. A returned instance therefore holds all its views, each set once and final, and
 * getRoot gives the root. Nothing here sets text, listeners or state on the views.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.GradientTextView;
import com.pririvan.micah.view.WaveLine.WaveLineView;
import com.pririvan.micah.view.recordbutton.RecordConstraintLayout;
import com.hyphenate.easeui.modules.chat.EaseInputEditText;

import org.angmarch.views.NiceSpinner;

public final class ActivityMainAiHelpBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. Its ConstraintLayout type
   * comes from the cast in bind, which fails with ClassCastException if the layout's root is some
   * other view class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field holds the descendant that bind found under the matching R.id. Bind
   * returns only after every lookup is non-null, so none of these fields is null in a built
   * instance, and final means they cannot be swapped later.
   */
  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final ConstraintLayout actionBarCl;

  @NonNull
  public final WaveLineView audioRecordView;

  @NonNull
  public final FrameLayout audioRecordViewRl;

  @NonNull
  public final RelativeLayout backImg;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final RecordConstraintLayout btnPressToSpeak;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ImageView btnSetModeKeyboard;

  @NonNull
  public final ImageView btnSetModeVoice;

  @NonNull
  public final RelativeLayout closeIv;

  @NonNull
  public final LinearLayout customLl;

  @NonNull
  public final ImageView deleteIv;

  @NonNull
  public final RelativeLayout deleteRl;

  /**
   * Typed as plain View, so any view class declared under edit_mark_view is accepted with no
   * narrowing cast.
   */
  @NonNull
  public final View editMarkView;

  @NonNull
  public final FrameLayout edittextLayout;

  @NonNull
  public final GradientTextView emptyContentTv;

  @NonNull
  public final GradientTextView emptyContentTv1;

  @NonNull
  public final GradientTextView emptyTv;

  /**
   * Because the generic lookup result is assigned to EaseInputEditText, bind fails with
   * ClassCastException if the layout declares a different class under et_sendmessage.
   */
  @NonNull
  public final EaseInputEditText etSendmessage;

  @NonNull
  public final ImageView expandImg;

  @NonNull
  public final ImageView historyIv;

  @NonNull
  public final RelativeLayout historyRl;

  @NonNull
  public final ConstraintLayout inputVoiceCenterLayout;

  @NonNull
  public final TextView inputVoiceStateTv;

  @NonNull
  public final TextView inputVoiceTitleTv;

  @NonNull
  public final LinearLayout noDataLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final LinearLayout rlBottomReplay;

  @NonNull
  public final NiceSpinner titleSpinnerView;

  @NonNull
  public final TextView titleTv;

  /**
   * Private so that bind is the only way to build an instance, which keeps the rule that every
   * argument was checked for null before it arrives here.
   */
  private ActivityMainAiHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull ConstraintLayout actionBarCl,
      @NonNull WaveLineView audioRecordView, @NonNull FrameLayout audioRecordViewRl,
      @NonNull RelativeLayout backImg, @NonNull LinearLayout bottomLl,
      @NonNull RecordConstraintLayout btnPressToSpeak, @NonNull Button btnSend,
      @NonNull ImageView btnSetModeKeyboard, @NonNull ImageView btnSetModeVoice,
      @NonNull RelativeLayout closeIv, @NonNull LinearLayout customLl, @NonNull ImageView deleteIv,
      @NonNull RelativeLayout deleteRl, @NonNull View editMarkView,
      @NonNull FrameLayout edittextLayout, @NonNull GradientTextView emptyContentTv,
      @NonNull GradientTextView emptyContentTv1, @NonNull GradientTextView emptyTv,
      @NonNull EaseInputEditText etSendmessage, @NonNull ImageView expandImg,
      @NonNull ImageView historyIv, @NonNull RelativeLayout historyRl,
      @NonNull ConstraintLayout inputVoiceCenterLayout, @NonNull TextView inputVoiceStateTv,
      @NonNull TextView inputVoiceTitleTv, @NonNull LinearLayout noDataLl,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout rlBottom,
      @NonNull LinearLayout rlBottomReplay, @NonNull NiceSpinner titleSpinnerView,
      @NonNull TextView titleTv) {
    // These are plain assignments; no view is changed, so building a binding has no effect on the
    // tree.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionBarCl = actionBarCl;
    this.audioRecordView = audioRecordView;
    this.audioRecordViewRl = audioRecordViewRl;
    this.backImg = backImg;
    this.bottomLl = bottomLl;
    this.btnPressToSpeak = btnPressToSpeak;
    this.btnSend = btnSend;
    this.btnSetModeKeyboard = btnSetModeKeyboard;
    this.btnSetModeVoice = btnSetModeVoice;
    this.closeIv = closeIv;
    this.customLl = customLl;
    this.deleteIv = deleteIv;
    this.deleteRl = deleteRl;
    this.editMarkView = editMarkView;
    this.edittextLayout = edittextLayout;
    this.emptyContentTv = emptyContentTv;
    this.emptyContentTv1 = emptyContentTv1;
    this.emptyTv = emptyTv;
    this.etSendmessage = etSendmessage;
    this.expandImg = expandImg;
    this.historyIv = historyIv;
    this.historyRl = historyRl;
    this.inputVoiceCenterLayout = inputVoiceCenterLayout;
    this.inputVoiceStateTv = inputVoiceStateTv;
    this.inputVoiceTitleTv = inputVoiceTitleTv;
    this.noDataLl = noDataLl;
    this.recyclerView = recyclerView;
    this.rlBottom = rlBottom;
    this.rlBottomReplay = rlBottomReplay;
    this.titleSpinnerView = titleSpinnerView;
    this.titleTv = titleTv;
  }

  /**
   * Returns the view that bind was given, narrowed to ConstraintLayout; every public field is a
   * descendant of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent the inflater builds no LayoutParams
   * from the root's layout_ attributes, so placing the root is left to the caller.
   */
  @NonNull
  public static ActivityMainAiHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. When attachToParent is true, parent must be non-null,
   * because addView is called on it directly.
   */
  @NonNull
  public static ActivityMainAiHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching, makes inflate return the layout's own root rather
    // than parent, which is the view bind needs. A non-null parent still supplies the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_main_ai_help, parent, false);
    // Attaching after inflation adds the root as the last child of parent, using the LayoutParams
    // generated from parent above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id instead of returning a partial binding.
   * rootView must be the root of a tree in which every required id appears below it.
   */
  @NonNull
  public static ActivityMainAiHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent the error names the
      // earliest one here. Each search covers only rootView's descendants, not rootView itself.
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.action_bar_cl;
      ConstraintLayout actionBarCl = ViewBindings.findChildViewById(rootView, id);
      if (actionBarCl == null) {
        break missingId;
      }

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
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.btn_press_to_speak;
      RecordConstraintLayout btnPressToSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnPressToSpeak == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_set_mode_keyboard;
      ImageView btnSetModeKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnSetModeKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_set_mode_voice;
      ImageView btnSetModeVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnSetModeVoice == null) {
        break missingId;
      }

      id = R.id.close_iv;
      RelativeLayout closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.custom_ll;
      LinearLayout customLl = ViewBindings.findChildViewById(rootView, id);
      if (customLl == null) {
        break missingId;
      }

      id = R.id.delete_iv;
      ImageView deleteIv = ViewBindings.findChildViewById(rootView, id);
      if (deleteIv == null) {
        break missingId;
      }

      id = R.id.delete_rl;
      RelativeLayout deleteRl = ViewBindings.findChildViewById(rootView, id);
      if (deleteRl == null) {
        break missingId;
      }

      id = R.id.edit_mark_view;
      View editMarkView = ViewBindings.findChildViewById(rootView, id);
      if (editMarkView == null) {
        break missingId;
      }

      id = R.id.edittext_layout;
      FrameLayout edittextLayout = ViewBindings.findChildViewById(rootView, id);
      if (edittextLayout == null) {
        break missingId;
      }

      id = R.id.empty_content_tv;
      GradientTextView emptyContentTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentTv == null) {
        break missingId;
      }

      id = R.id.empty_content_tv1;
      GradientTextView emptyContentTv1 = ViewBindings.findChildViewById(rootView, id);
      if (emptyContentTv1 == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      GradientTextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.et_sendmessage;
      EaseInputEditText etSendmessage = ViewBindings.findChildViewById(rootView, id);
      if (etSendmessage == null) {
        break missingId;
      }

      id = R.id.expand_img;
      ImageView expandImg = ViewBindings.findChildViewById(rootView, id);
      if (expandImg == null) {
        break missingId;
      }

      id = R.id.history_iv;
      ImageView historyIv = ViewBindings.findChildViewById(rootView, id);
      if (historyIv == null) {
        break missingId;
      }

      id = R.id.history_rl;
      RelativeLayout historyRl = ViewBindings.findChildViewById(rootView, id);
      if (historyRl == null) {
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

      id = R.id.no_data_ll;
      LinearLayout noDataLl = ViewBindings.findChildViewById(rootView, id);
      if (noDataLl == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      ConstraintLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_bottom_replay;
      LinearLayout rlBottomReplay = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomReplay == null) {
        break missingId;
      }

      id = R.id.title_spinner_view;
      NiceSpinner titleSpinnerView = ViewBindings.findChildViewById(rootView, id);
      if (titleSpinnerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast narrows rootView to the type
      // getRoot returns.
      return new ActivityMainAiHelpBinding((ConstraintLayout) rootView, actionBar, actionBarCl,
          audioRecordView, audioRecordViewRl, backImg, bottomLl, btnPressToSpeak, btnSend,
          btnSetModeKeyboard, btnSetModeVoice, closeIv, customLl, deleteIv, deleteRl, editMarkView,
          edittextLayout, emptyContentTv, emptyContentTv1, emptyTv, etSendmessage, expandImg,
          historyIv, historyRl, inputVoiceCenterLayout, inputVoiceStateTv, inputVoiceTitleTv,
          noDataLl, recyclerView, rlBottom, rlBottomReplay, titleSpinnerView, titleTv);
    }
    // getResourceName turns the int id back into a package:type/entry string. For example, if only
    // btn_send is absent, id still holds R.id.btn_send at the break, so the message ends in
    // id/btn_send.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller sees NullPointerException for a layout that lacks a required view, and it is
    // thrown before any instance exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
