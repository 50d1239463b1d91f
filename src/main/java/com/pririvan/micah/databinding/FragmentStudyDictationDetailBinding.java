/*
 * Holds typed references to the views with ids in the fragment_study_dictation_detail layout, so
 * callers use fields instead of repeated lookups. A caller gets an instance in one of two ways.
 * One is an inflate overload, which inflates the layout and passes its root to bind. The other is
 * calling bind directly on a root that is already inflated. bind resolves each required id beneath
 * the root in a fixed order, then either builds the binding through the private constructor or
 * throws on the first id it cannot find.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;
import com.pririvan.micah.view.ExpandableTextView;
import com.pririvan.micah.view.ResizingTextTextView;
import com.pririvan.micah.view.WaveLine.WaveLineView;

/**
 * Implements ViewBinding, whose contract is getRoot. Every view field is public and final, set
 * once in the constructor and never reassigned, so one instance describes exactly one inflated
 * view tree.
 */
public final class FragmentStudyDictationDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot. bind casts the view it
   * receives to LinearLayout, so a layout whose root is another class fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View aaaa;

  /**
   * Typed ImageView even though its name ends in Tv. The declared type is what bind casts the
   * lookup result to, so it has to match the view class the layout gives this id.
   */
  @NonNull
  public final ImageView addNewWordTv;

  @NonNull
  public final WaveLineView audioRecordView;

  @NonNull
  public final ConstraintLayout bottomLl;

  @NonNull
  public final ConstraintLayout bottomVoiceLl;

  @NonNull
  public final TextView cancelTranslateBtn;

  @NonNull
  public final ImageView clearTextIv;

  @NonNull
  public final ConstraintLayout contactLayout;

  @NonNull
  public final LinearLayout correctLl;

  @NonNull
  public final LinearLayout dictationResultLayout;

  @NonNull
  public final TextView dictationResultTv;

  @NonNull
  public final ImageView exchangeTextIv;

  @NonNull
  public final ImageButton expandCollapse;

  @NonNull
  public final ExpandableTextView expandTextView;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final AlignTextView explanationAndSummaryTv;

  @NonNull
  public final TextView howRecordTv;

  /**
   * Declared as plain View, so no narrowing cast applies and any view class under this id binds.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line222;

  @NonNull
  public final TextView memorizeTv;

  @NonNull
  public final RecyclerView phonicsRv;

  @NonNull
  public final TextView playMyVoiceTv;

  @NonNull
  public final TextView promptTv;

  @NonNull
  public final TextView protoTv;

  @NonNull
  public final TextView recordDescTv;

  @NonNull
  public final ImageView recordIv;

  @NonNull
  public final ImageView replayImg;

  @NonNull
  public final TextView resultErrorTv;

  @NonNull
  public final ConstraintLayout studyDictationResultLayout;

  @NonNull
  public final TextView studyWriteContentTv;

  @NonNull
  public final ConstraintLayout studyWriteLayout;

  @NonNull
  public final ConstraintLayout studyWriteResultLayout;

  @NonNull
  public final TextView studyWriteTitleTv;

  @NonNull
  public final TextView submitTranslateBtn;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView translateTitleTv;

  @NonNull
  public final LinearLayout wordLayout;

  @NonNull
  public final TextView wordPh;

  @NonNull
  public final LinearLayout wordPronunciationScoreLayout;

  @NonNull
  public final RecyclerView wordPronunciationScoreRv;

  @NonNull
  public final TextView wordPronunciationScoreTitleTv;

  @NonNull
  public final TextView wordPronunciationScoreTv;

  @NonNull
  public final TextView wordResultCorrect;

  @NonNull
  public final ResizingTextTextView wordTv;

  @NonNull
  public final LinearLayout writeSentencesCorrectLl;

  @NonNull
  public final LinearLayout writeSentencesEgTitle;

  @NonNull
  public final TextView writeSentencesEgTv;

  @NonNull
  public final TextView writeSentencesOriginalAndTranslate;

  @NonNull
  public final TextView writeSentencesResultCorrect;

  /**
   * The only EditText in the binding. Reading its text gives what is currently typed, since the
   * field holds the live view rather than a snapshot of its content.
   */
  @NonNull
  public final EditText writeTranslateEt;

  /**
   * Private, so instances only come from bind, which guarantees every argument is a non-null view
   * found beneath rootView. The parameter order mirrors the field order and the argument list at
   * the return in bind, so adding a view means editing all three places in step.
   */
  private FragmentStudyDictationDetailBinding(@NonNull LinearLayout rootView, @NonNull View aaaa,
      @NonNull ImageView addNewWordTv, @NonNull WaveLineView audioRecordView,
      @NonNull ConstraintLayout bottomLl, @NonNull ConstraintLayout bottomVoiceLl,
      @NonNull TextView cancelTranslateBtn, @NonNull ImageView clearTextIv,
      @NonNull ConstraintLayout contactLayout, @NonNull LinearLayout correctLl,
      @NonNull LinearLayout dictationResultLayout, @NonNull TextView dictationResultTv,
      @NonNull ImageView exchangeTextIv, @NonNull ImageButton expandCollapse,
      @NonNull ExpandableTextView expandTextView, @NonNull TextView expandableText,
      @NonNull AlignTextView explanationAndSummaryTv, @NonNull TextView howRecordTv,
      @NonNull View line, @NonNull View line222, @NonNull TextView memorizeTv,
      @NonNull RecyclerView phonicsRv, @NonNull TextView playMyVoiceTv, @NonNull TextView promptTv,
      @NonNull TextView protoTv, @NonNull TextView recordDescTv, @NonNull ImageView recordIv,
      @NonNull ImageView replayImg, @NonNull TextView resultErrorTv,
      @NonNull ConstraintLayout studyDictationResultLayout, @NonNull TextView studyWriteContentTv,
      @NonNull ConstraintLayout studyWriteLayout, @NonNull ConstraintLayout studyWriteResultLayout,
      @NonNull TextView studyWriteTitleTv, @NonNull TextView submitTranslateBtn,
      @NonNull LinearLayout topLayout, @NonNull TextView translateTitleTv,
      @NonNull LinearLayout wordLayout, @NonNull TextView wordPh,
      @NonNull LinearLayout wordPronunciationScoreLayout,
      @NonNull RecyclerView wordPronunciationScoreRv,
      @NonNull TextView wordPronunciationScoreTitleTv, @NonNull TextView wordPronunciationScoreTv,
      @NonNull TextView wordResultCorrect, @NonNull ResizingTextTextView wordTv,
      @NonNull LinearLayout writeSentencesCorrectLl, @NonNull LinearLayout writeSentencesEgTitle,
      @NonNull TextView writeSentencesEgTv, @NonNull TextView writeSentencesOriginalAndTranslate,
      @NonNull TextView writeSentencesResultCorrect, @NonNull EditText writeTranslateEt) {
    // Plain assignments with no copying or validation; all checks happen in bind before this runs.
    this.rootView = rootView;
    this.aaaa = aaaa;
    this.addNewWordTv = addNewWordTv;
    this.audioRecordView = audioRecordView;
    this.bottomLl = bottomLl;
    this.bottomVoiceLl = bottomVoiceLl;
    this.cancelTranslateBtn = cancelTranslateBtn;
    this.clearTextIv = clearTextIv;
    this.contactLayout = contactLayout;
    this.correctLl = correctLl;
    this.dictationResultLayout = dictationResultLayout;
    this.dictationResultTv = dictationResultTv;
    this.exchangeTextIv = exchangeTextIv;
    this.expandCollapse = expandCollapse;
    this.expandTextView = expandTextView;
    this.expandableText = expandableText;
    this.explanationAndSummaryTv = explanationAndSummaryTv;
    this.howRecordTv = howRecordTv;
    this.line = line;
    this.line222 = line222;
    this.memorizeTv = memorizeTv;
    this.phonicsRv = phonicsRv;
    this.playMyVoiceTv = playMyVoiceTv;
    this.promptTv = promptTv;
    this.protoTv = protoTv;
    this.recordDescTv = recordDescTv;
    this.recordIv = recordIv;
    this.replayImg = replayImg;
    this.resultErrorTv = resultErrorTv;
    this.studyDictationResultLayout = studyDictationResultLayout;
    this.studyWriteContentTv = studyWriteContentTv;
    this.studyWriteLayout = studyWriteLayout;
    this.studyWriteResultLayout = studyWriteResultLayout;
    this.studyWriteTitleTv = studyWriteTitleTv;
    this.submitTranslateBtn = submitTranslateBtn;
    this.topLayout = topLayout;
    this.translateTitleTv = translateTitleTv;
    this.wordLayout = wordLayout;
    this.wordPh = wordPh;
    this.wordPronunciationScoreLayout = wordPronunciationScoreLayout;
    this.wordPronunciationScoreRv = wordPronunciationScoreRv;
    this.wordPronunciationScoreTitleTv = wordPronunciationScoreTitleTv;
    this.wordPronunciationScoreTv = wordPronunciationScoreTv;
    this.wordResultCorrect = wordResultCorrect;
    this.wordTv = wordTv;
    this.writeSentencesCorrectLl = writeSentencesCorrectLl;
    this.writeSentencesEgTitle = writeSentencesEgTitle;
    this.writeSentencesEgTv = writeSentencesEgTv;
    this.writeSentencesOriginalAndTranslate = writeSentencesOriginalAndTranslate;
    this.writeSentencesResultCorrect = writeSentencesResultCorrect;
    this.writeTranslateEt = writeTranslateEt;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower return type LinearLayout, which Java allows as
   * a covariant return, so callers get the layout type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call: the view that bind received.
    return rootView;
  }

  /**
   * Inflates with no parent, so under LayoutInflater's rules the root element's layout_ attributes
   * have no parent to build LayoutParams from and are dropped.
   */
  @NonNull
  public static FragmentStudyDictationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent as false, which keeps the parent.addView branch from running with a
    // null parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls parent.addView
   * on it. When it is false, parent may be null and serves only to supply layout parameters for
   * the root.
   */
  @NonNull
  public static FragmentStudyDictationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than parent. Passing true would hand bind the parent instead, and the id lookups and the
    // LinearLayout cast would then run against the wrong view.
    View root = inflater.inflate(R.layout.fragment_study_dictation_detail, parent, false);
    if (attachToParent) {
      // Attaching after inflation places the view the same way inflating with attachment would,
      // while root still refers to the layout's top view for bind.
      parent.addView(root);
    }
    // All the lookups and checks happen in bind; inflate adds nothing beyond creating and
    // optionally attaching the tree.
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout, and rootView must be that layout's
   * LinearLayout top. Lookups search beneath rootView through ViewBindings.findChildViewById. A
   * missing id throws NullPointerException instead of returning null.
   */
  @NonNull
  public static FragmentStudyDictationDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block used as a forward jump. Any failed lookup breaks out of it to the error path
    // below, and only the success path returns from inside it, so the code after the block runs
    // only when some view was not found.
    missingId: {
      // id is assigned before each lookup and keeps its value after a break, which is how the
      // error path knows which id failed. The lookups run in a fixed order, so if both bottom_ll
      // and line were absent, the message would name bottom_ll, the one tried first.
      id = R.id.aaaa;
      // A null result means no view with this id exists beneath rootView.
      View aaaa = ViewBindings.findChildViewById(rootView, id);
      if (aaaa == null) {
        break missingId;
      }

      id = R.id.addNewWordTv;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view of an incompatible class under this id throws ClassCastException here
      // rather than producing the missing-id error.
      ImageView addNewWordTv = ViewBindings.findChildViewById(rootView, id);
      if (addNewWordTv == null) {
        break missingId;
      }

      id = R.id.audioRecordView;
      WaveLineView audioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordView == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      ConstraintLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.bottom_voice_ll;
      ConstraintLayout bottomVoiceLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomVoiceLl == null) {
        break missingId;
      }

      id = R.id.cancel_translate_btn;
      TextView cancelTranslateBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelTranslateBtn == null) {
        break missingId;
      }

      id = R.id.clear_text_iv;
      ImageView clearTextIv = ViewBindings.findChildViewById(rootView, id);
      if (clearTextIv == null) {
        break missingId;
      }

      id = R.id.contact_layout;
      ConstraintLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = R.id.correct_ll;
      LinearLayout correctLl = ViewBindings.findChildViewById(rootView, id);
      if (correctLl == null) {
        break missingId;
      }

      id = R.id.dictation_result_layout;
      LinearLayout dictationResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (dictationResultLayout == null) {
        break missingId;
      }

      id = R.id.dictation_result_tv;
      TextView dictationResultTv = ViewBindings.findChildViewById(rootView, id);
      if (dictationResultTv == null) {
        break missingId;
      }

      id = R.id.exchange_text_iv;
      ImageView exchangeTextIv = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTextIv == null) {
        break missingId;
      }

      id = R.id.expand_collapse;
      ImageButton expandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.expand_text_view;
      ExpandableTextView expandTextView = ViewBindings.findChildViewById(rootView, id);
      if (expandTextView == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.explanation_and_summary_tv;
      AlignTextView explanationAndSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (explanationAndSummaryTv == null) {
        break missingId;
      }

      id = R.id.how_record_tv;
      TextView howRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (howRecordTv == null) {
        break missingId;
      }

      // line and line222 are both kept as plain View, so these two lookups can only fail by
      // returning null, never by class.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line222;
      View line222 = ViewBindings.findChildViewById(rootView, id);
      if (line222 == null) {
        break missingId;
      }

      id = R.id.memorize_tv;
      TextView memorizeTv = ViewBindings.findChildViewById(rootView, id);
      if (memorizeTv == null) {
        break missingId;
      }

      id = R.id.phonics_rv;
      RecyclerView phonicsRv = ViewBindings.findChildViewById(rootView, id);
      if (phonicsRv == null) {
        break missingId;
      }

      id = R.id.play_my_voice_tv;
      TextView playMyVoiceTv = ViewBindings.findChildViewById(rootView, id);
      if (playMyVoiceTv == null) {
        break missingId;
      }

      id = R.id.prompt_tv;
      TextView promptTv = ViewBindings.findChildViewById(rootView, id);
      if (promptTv == null) {
        break missingId;
      }

      id = R.id.proto_tv;
      TextView protoTv = ViewBindings.findChildViewById(rootView, id);
      if (protoTv == null) {
        break missingId;
      }

      id = R.id.record_desc_tv;
      TextView recordDescTv = ViewBindings.findChildViewById(rootView, id);
      if (recordDescTv == null) {
        break missingId;
      }

      id = R.id.record_iv;
      ImageView recordIv = ViewBindings.findChildViewById(rootView, id);
      if (recordIv == null) {
        break missingId;
      }

      id = R.id.replay_img;
      ImageView replayImg = ViewBindings.findChildViewById(rootView, id);
      if (replayImg == null) {
        break missingId;
      }

      id = R.id.result_error_tv;
      TextView resultErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (resultErrorTv == null) {
        break missingId;
      }

      id = R.id.study_dictation_result_layout;
      ConstraintLayout studyDictationResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (studyDictationResultLayout == null) {
        break missingId;
      }

      id = R.id.study_write_content_tv;
      TextView studyWriteContentTv = ViewBindings.findChildViewById(rootView, id);
      if (studyWriteContentTv == null) {
        break missingId;
      }

      id = R.id.study_write_layout;
      ConstraintLayout studyWriteLayout = ViewBindings.findChildViewById(rootView, id);
      if (studyWriteLayout == null) {
        break missingId;
      }

      id = R.id.study_write_result_layout;
      ConstraintLayout studyWriteResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (studyWriteResultLayout == null) {
        break missingId;
      }

      id = R.id.study_write_title_tv;
      TextView studyWriteTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (studyWriteTitleTv == null) {
        break missingId;
      }

      id = R.id.submit_translate_btn;
      TextView submitTranslateBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitTranslateBtn == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.translate_title_tv;
      TextView translateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (translateTitleTv == null) {
        break missingId;
      }

      id = R.id.word_layout;
      LinearLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout == null) {
        break missingId;
      }

      id = R.id.word_ph;
      TextView wordPh = ViewBindings.findChildViewById(rootView, id);
      if (wordPh == null) {
        break missingId;
      }

      id = R.id.word_pronunciation_score_layout;
      LinearLayout wordPronunciationScoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordPronunciationScoreLayout == null) {
        break missingId;
      }

      id = R.id.word_pronunciation_score_rv;
      RecyclerView wordPronunciationScoreRv = ViewBindings.findChildViewById(rootView, id);
      if (wordPronunciationScoreRv == null) {
        break missingId;
      }

      id = R.id.word_pronunciation_score_title_tv;
      TextView wordPronunciationScoreTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (wordPronunciationScoreTitleTv == null) {
        break missingId;
      }

      id = R.id.word_pronunciation_score_tv;
      TextView wordPronunciationScoreTv = ViewBindings.findChildViewById(rootView, id);
      if (wordPronunciationScoreTv == null) {
        break missingId;
      }

      id = R.id.word_result_correct;
      TextView wordResultCorrect = ViewBindings.findChildViewById(rootView, id);
      if (wordResultCorrect == null) {
        break missingId;
      }

      id = R.id.word_tv;
      // Looked up as the custom ResizingTextTextView class, so the layout element under word_tv
      // must be that class or a subclass of it for the assignment cast to pass.
      ResizingTextTextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      id = R.id.write_sentences_correct_ll;
      LinearLayout writeSentencesCorrectLl = ViewBindings.findChildViewById(rootView, id);
      if (writeSentencesCorrectLl == null) {
        break missingId;
      }

      id = R.id.write_sentences_eg_title;
      LinearLayout writeSentencesEgTitle = ViewBindings.findChildViewById(rootView, id);
      if (writeSentencesEgTitle == null) {
        break missingId;
      }

      id = R.id.write_sentences_eg_tv;
      TextView writeSentencesEgTv = ViewBindings.findChildViewById(rootView, id);
      if (writeSentencesEgTv == null) {
        break missingId;
      }

      id = R.id.write_sentences_original_and_translate;
      TextView writeSentencesOriginalAndTranslate = ViewBindings.findChildViewById(rootView, id);
      if (writeSentencesOriginalAndTranslate == null) {
        break missingId;
      }

      id = R.id.write_sentences_result_correct;
      TextView writeSentencesResultCorrect = ViewBindings.findChildViewById(rootView, id);
      if (writeSentencesResultCorrect == null) {
        break missingId;
      }

      id = R.id.write_translate_et;
      // Last of the fifty lookups; reaching the return below means every required id was found.
      EditText writeTranslateEt = ViewBindings.findChildViewById(rootView, id);
      if (writeTranslateEt == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every lookup succeeded, so a root of
      // another class surfaces as a ClassCastException at this point, not earlier.
      return new FragmentStudyDictationDetailBinding((LinearLayout) rootView, aaaa, addNewWordTv,
          audioRecordView, bottomLl, bottomVoiceLl, cancelTranslateBtn, clearTextIv, contactLayout,
          correctLl, dictationResultLayout, dictationResultTv, exchangeTextIv, expandCollapse,
          expandTextView, expandableText, explanationAndSummaryTv, howRecordTv, line, line222,
          memorizeTv, phonicsRv, playMyVoiceTv, promptTv, protoTv, recordDescTv, recordIv,
          replayImg, resultErrorTv, studyDictationResultLayout, studyWriteContentTv,
          studyWriteLayout, studyWriteResultLayout, studyWriteTitleTv, submitTranslateBtn,
          topLayout, translateTitleTv, wordLayout, wordPh, wordPronunciationScoreLayout,
          wordPronunciationScoreRv, wordPronunciationScoreTitleTv, wordPronunciationScoreTv,
          wordResultCorrect, wordTv, writeSentencesCorrectLl, writeSentencesEgTitle,
          writeSentencesEgTv, writeSentencesOriginalAndTranslate, writeSentencesResultCorrect,
          writeTranslateEt);
    }
    // Reached only through a break, with id still holding the failing id. getResourceName turns it
    // into the package:type/entry form, such as a name ending in id/bottom_ll for the earlier
    // example, which is more readable in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and inflate never receive a binding
    // with absent views. NullPointerException is unchecked, so nothing forces callers to catch it,
    // and a layout lacking any required id fails at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
