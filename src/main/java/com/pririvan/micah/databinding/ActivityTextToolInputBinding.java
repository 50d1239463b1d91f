/*
 * Inflates the activity_text_tool_input layout and binds its twenty required views under a
 * LinearLayout root: ten LinearLayouts, three ImageViews, three TextViews, an EditText, a
 * NestedScrollView, a Toolbar and a ConstraintLayout. Control runs from either inflate overload
 * into bind, which checks each id one at a time and hands all found views to the private
 * constructor in one call. Nothing is shared between instances; each binding refers to the views
 * of the single hierarchy it was built from. A failed lookup stops binding with a
 * NullPointerException.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class ActivityTextToolInputBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cameraGetTxtIv;

  @NonNull
  public final ImageView clearTextIv;

  @NonNull
  public final EditText completionEt;

  @NonNull
  public final LinearLayout emailReplyLl;

  @NonNull
  public final LinearLayout emailSummaryLl;

  @NonNull
  public final LinearLayout enEnDictionaryLl;

  @NonNull
  public final LinearLayout explanationTrendyWordsLl;

  @NonNull
  public final LinearLayout grammarDetectionLl;

  @NonNull
  public final LinearLayout multilingualTranslationLl;

  @NonNull
  public final TextView pasteTv;

  @NonNull
  public final LinearLayout removeAiTrace;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout targetLanguageLayout;

  @NonNull
  public final TextView targetLanguageTv;

  @NonNull
  public final LinearLayout textSummaryLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final ImageView voiceIv;

  @NonNull
  public final LinearLayout webTranslateLl;

  /**
   * Parameters are positional and ten of them share the LinearLayout type. Reordering them here or
   * in the call at the end of bind still compiles but stores views in the wrong fields, so both
   * lists must stay in the same order.
   */
  private ActivityTextToolInputBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cameraGetTxtIv, @NonNull ImageView clearTextIv,
      @NonNull EditText completionEt, @NonNull LinearLayout emailReplyLl,
      @NonNull LinearLayout emailSummaryLl, @NonNull LinearLayout enEnDictionaryLl,
      @NonNull LinearLayout explanationTrendyWordsLl, @NonNull LinearLayout grammarDetectionLl,
      @NonNull LinearLayout multilingualTranslationLl, @NonNull TextView pasteTv,
      @NonNull LinearLayout removeAiTrace, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout targetLanguageLayout, @NonNull TextView targetLanguageTv,
      @NonNull LinearLayout textSummaryLl, @NonNull TextView titleTv, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topCl, @NonNull ImageView voiceIv,
      @NonNull LinearLayout webTranslateLl) {
    this.rootView = rootView;
    this.cameraGetTxtIv = cameraGetTxtIv;
    this.clearTextIv = clearTextIv;
    this.completionEt = completionEt;
    this.emailReplyLl = emailReplyLl;
    this.emailSummaryLl = emailSummaryLl;
    this.enEnDictionaryLl = enEnDictionaryLl;
    this.explanationTrendyWordsLl = explanationTrendyWordsLl;
    this.grammarDetectionLl = grammarDetectionLl;
    this.multilingualTranslationLl = multilingualTranslationLl;
    this.pasteTv = pasteTv;
    this.removeAiTrace = removeAiTrace;
    this.scrollView = scrollView;
    this.targetLanguageLayout = targetLanguageLayout;
    this.targetLanguageTv = targetLanguageTv;
    this.textSummaryLl = textSummaryLl;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.topCl = topCl;
    this.voiceIv = voiceIv;
    this.webTranslateLl = webTranslateLl;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowed from the View type that ViewBinding
   * declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextToolInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so no layout parameters from a container
    // are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextToolInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent.
    // Attaching happens below, after inflation, and bind still receives the root.
    View root = inflater.inflate(R.layout.activity_text_tool_input, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextToolInputBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Lookups run in the declared order and the first null one wins. Example: if paste_tv and
    // voice_iv are both missing, the nine lookups before paste_tv succeed, paste_tv breaks out,
    // and only paste_tv is reported.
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
      // The lookup result is cast to EditText at this assignment, so a view with this id that is
      // not an EditText throws ClassCastException rather than taking the missing-id path.
      EditText completionEt = ViewBindings.findChildViewById(rootView, id);
      if (completionEt == null) {
        break missingId;
      }

      id = R.id.email_reply_ll;
      LinearLayout emailReplyLl = ViewBindings.findChildViewById(rootView, id);
      if (emailReplyLl == null) {
        break missingId;
      }

      id = R.id.email_summary_ll;
      LinearLayout emailSummaryLl = ViewBindings.findChildViewById(rootView, id);
      if (emailSummaryLl == null) {
        break missingId;
      }

      id = R.id.en_en_dictionary_ll;
      LinearLayout enEnDictionaryLl = ViewBindings.findChildViewById(rootView, id);
      if (enEnDictionaryLl == null) {
        break missingId;
      }

      id = R.id.explanation_trendy_words_ll;
      LinearLayout explanationTrendyWordsLl = ViewBindings.findChildViewById(rootView, id);
      if (explanationTrendyWordsLl == null) {
        break missingId;
      }

      id = R.id.grammar_detection_ll;
      LinearLayout grammarDetectionLl = ViewBindings.findChildViewById(rootView, id);
      if (grammarDetectionLl == null) {
        break missingId;
      }

      id = R.id.multilingual_translation_ll;
      LinearLayout multilingualTranslationLl = ViewBindings.findChildViewById(rootView, id);
      if (multilingualTranslationLl == null) {
        break missingId;
      }

      id = R.id.paste_tv;
      TextView pasteTv = ViewBindings.findChildViewById(rootView, id);
      if (pasteTv == null) {
        break missingId;
      }

      id = R.id.remove_ai_trace;
      LinearLayout removeAiTrace = ViewBindings.findChildViewById(rootView, id);
      if (removeAiTrace == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.target_language_layout;
      LinearLayout targetLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetLanguageLayout == null) {
        break missingId;
      }

      id = R.id.target_language_tv;
      TextView targetLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (targetLanguageTv == null) {
        break missingId;
      }

      id = R.id.text_summary_ll;
      LinearLayout textSummaryLl = ViewBindings.findChildViewById(rootView, id);
      if (textSummaryLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.voice_iv;
      ImageView voiceIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceIv == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means none of the twenty ids was missing, so every
      // public field holds a non-null view.
      id = R.id.web_translate_ll;
      LinearLayout webTranslateLl = ViewBindings.findChildViewById(rootView, id);
      if (webTranslateLl == null) {
        break missingId;
      }

      // Built only after all twenty lookups succeed; the cast requires the inflated root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new ActivityTextToolInputBinding((LinearLayout) rootView, cameraGetTxtIv, clearTextIv,
          completionEt, emailReplyLl, emailSummaryLl, enEnDictionaryLl, explanationTrendyWordsLl,
          grammarDetectionLl, multilingualTranslationLl, pasteTv, removeAiTrace, scrollView,
          targetLanguageLayout, targetLanguageTv, textSummaryLl, titleTv, toolbar, topCl, voiceIv,
          webTranslateLl);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like com.pririvan.micah:id/paste_tv instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
