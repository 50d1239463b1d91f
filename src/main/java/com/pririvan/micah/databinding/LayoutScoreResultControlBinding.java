/*
 * Binds a RelativeLayout control panel with fifteen child views: five text views, four image
 * views, three LinearLayouts, a CardView, a ConstraintLayout and a plain View. inflate builds the
 * tree from the layout resource, and bind resolves every child in the order they are written. A
 * successful bind therefore yields an object whose public fields are all set and final. If any
 * single child is missing, the whole bind fails with a NullPointerException naming that child's
 * resource ID, so a partly filled binding is never returned.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class LayoutScoreResultControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionTranslateTv;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final TextView lastScoreTv;

  /**
   * Typed as a plain View, so the lookup accepts any view class declared under the line ID.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView myRecordIv;

  @NonNull
  public final LinearLayout myRecordLl;

  @NonNull
  public final ImageView playAzureIv;

  @NonNull
  public final LinearLayout playAzureLl;

  @NonNull
  public final TextView playAzureTv;

  @NonNull
  public final TextView sentenceTv;

  /**
   * Declared as AppCompatImageView rather than ImageView, so the layout must supply that class or
   * a subclass for the cast after the lookup to succeed.
   */
  @NonNull
  public final AppCompatImageView shareIv;

  @NonNull
  public final ImageView startScoreIv;

  @NonNull
  public final LinearLayout startScoreLl;

  @NonNull
  public final TextView translateSentenceTv;

  /**
   * Takes all fifteen children in the same order in which bind resolves them; because it is
   * private, it is reached only after every lookup has succeeded.
   */
  private LayoutScoreResultControlBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionTranslateTv, @NonNull CardView cardView,
      @NonNull ConstraintLayout controlLayout, @NonNull TextView lastScoreTv, @NonNull View line,
      @NonNull ImageView myRecordIv, @NonNull LinearLayout myRecordLl,
      @NonNull ImageView playAzureIv, @NonNull LinearLayout playAzureLl,
      @NonNull TextView playAzureTv, @NonNull TextView sentenceTv,
      @NonNull AppCompatImageView shareIv, @NonNull ImageView startScoreIv,
      @NonNull LinearLayout startScoreLl, @NonNull TextView translateSentenceTv) {
    this.rootView = rootView;
    this.actionTranslateTv = actionTranslateTv;
    this.cardView = cardView;
    this.controlLayout = controlLayout;
    this.lastScoreTv = lastScoreTv;
    this.line = line;
    this.myRecordIv = myRecordIv;
    this.myRecordLl = myRecordLl;
    this.playAzureIv = playAzureIv;
    this.playAzureLl = playAzureLl;
    this.playAzureTv = playAzureTv;
    this.sentenceTv = sentenceTv;
    this.shareIv = shareIv;
    this.startScoreIv = startScoreIv;
    this.startScoreLl = startScoreLl;
    this.translateSentenceTv = translateSentenceTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScoreResultControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScoreResultControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to the inflater; here the parent only informs the layout params, and
    // attachment happens in the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_score_result_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScoreResultControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The fifteen lookups run in the order written, and each sets id before its search, so a
      // failure at any step leaves id equal to that step's ID; for example, if the first five are
      // found but my_record_iv is absent, the exception names my_record_iv and the remaining nine
      // are never searched.
      id = R.id.action_translate_tv;
      TextView actionTranslateTv = ViewBindings.findChildViewById(rootView, id);
      if (actionTranslateTv == null) {
        break missingId;
      }

      // card_view is also used in the word item layout; sharing an ID is harmless here because
      // each lookup only searches the views under the root passed to bind.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.control_layout;
      ConstraintLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.last_score_tv;
      TextView lastScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (lastScoreTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.my_record_iv;
      ImageView myRecordIv = ViewBindings.findChildViewById(rootView, id);
      if (myRecordIv == null) {
        break missingId;
      }

      id = R.id.my_record_ll;
      LinearLayout myRecordLl = ViewBindings.findChildViewById(rootView, id);
      if (myRecordLl == null) {
        break missingId;
      }

      id = R.id.play_azure_iv;
      ImageView playAzureIv = ViewBindings.findChildViewById(rootView, id);
      if (playAzureIv == null) {
        break missingId;
      }

      id = R.id.play_azure_ll;
      LinearLayout playAzureLl = ViewBindings.findChildViewById(rootView, id);
      if (playAzureLl == null) {
        break missingId;
      }

      id = R.id.play_azure_tv;
      TextView playAzureTv = ViewBindings.findChildViewById(rootView, id);
      if (playAzureTv == null) {
        break missingId;
      }

      id = R.id.sentence_tv;
      TextView sentenceTv = ViewBindings.findChildViewById(rootView, id);
      if (sentenceTv == null) {
        break missingId;
      }

      id = R.id.share_iv;
      AppCompatImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.start_score_iv;
      ImageView startScoreIv = ViewBindings.findChildViewById(rootView, id);
      if (startScoreIv == null) {
        break missingId;
      }

      id = R.id.start_score_ll;
      LinearLayout startScoreLl = ViewBindings.findChildViewById(rootView, id);
      if (startScoreLl == null) {
        break missingId;
      }

      id = R.id.translate_sentence_tv;
      TextView translateSentenceTv = ViewBindings.findChildViewById(rootView, id);
      if (translateSentenceTv == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new LayoutScoreResultControlBinding((RelativeLayout) rootView, actionTranslateTv,
          cardView, controlLayout, lastScoreTv, line, myRecordIv, myRecordLl, playAzureIv,
          playAzureLl, playAzureTv, sentenceTv, shareIv, startScoreIv, startScoreLl,
          translateSentenceTv);
    }
    // Only reached through a break, and id is assigned before the first possible break, so it
    // always holds a real lookup ID here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
