/*
 * Binds the fragment_dictation_detail layout to typed references, so callers reach its views
 * through fields instead of repeated id lookups. Either inflate overload creates the view tree and
 * hands it to bind. bind resolves every required view by id and stops at the first one that is
 * absent. Otherwise it builds one instance holding all of them plus the ScrollView root.
 * Construction happens only after all thirty-seven lookups succeed, so every field of a returned
 * binding is non-null, and a caller that already has an inflated tree can call bind directly.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.pririvan.micah.R;
import com.pririvan.micah.view.ExpandableTextView;
import com.pririvan.micah.view.ResizingTextTextView;
import com.pririvan.micah.view.WaveLine.WaveLineView;

/**
 * The class is final and its constructor private, so instances exist only through bind or the
 * inflate overloads that delegate to it; it holds view references and no other state.
 */
public final class FragmentDictationDetailBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed through getRoot; bind fills it by casting the view
   * it receives to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field refers to a view found inside the root by its layout id; all are final and
   * set once in the constructor, so a binding keeps pointing at the same views for its whole life.
   */
  @NonNull
  public final ImageView addNewWordTv;

  @NonNull
  public final WaveLineView audioRecordView;

  @NonNull
  public final LinearLayout bottomEntryLayout;

  @NonNull
  public final ConstraintLayout bottomLl;

  @NonNull
  public final LinearLayout dictationResultLayout;

  @NonNull
  public final TextView dictationResultTv;

  @NonNull
  public final ImageButton expandCollapse;

  @NonNull
  public final ExpandableTextView expandTextView;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final TextView howRecordTv;

  @NonNull
  public final View line;

  @NonNull
  public final View line22;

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
  public final TextView resultErrorTv;

  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LinearLayout topWordContent;

  @NonNull
  public final LinearLayout wordCorrectLayout;

  @NonNull
  public final TextView wordCorrectTitleTv;

  @NonNull
  public final TextView wordCorrectTv;

  @NonNull
  public final ImageView wordImageIv;

  @NonNull
  public final SpinKitView wordImageLoaderView;

  @NonNull
  public final TextView wordImageTitle;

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

  /**
   * Copies each argument into the matching field and performs no checks itself, relying on bind
   * having already rejected any missing view.
   */
  private FragmentDictationDetailBinding(@NonNull ScrollView rootView,
      @NonNull ImageView addNewWordTv, @NonNull WaveLineView audioRecordView,
      @NonNull LinearLayout bottomEntryLayout, @NonNull ConstraintLayout bottomLl,
      @NonNull LinearLayout dictationResultLayout, @NonNull TextView dictationResultTv,
      @NonNull ImageButton expandCollapse, @NonNull ExpandableTextView expandTextView,
      @NonNull TextView expandableText, @NonNull TextView howRecordTv, @NonNull View line,
      @NonNull View line22, @NonNull TextView memorizeTv, @NonNull RecyclerView phonicsRv,
      @NonNull TextView playMyVoiceTv, @NonNull TextView promptTv, @NonNull TextView protoTv,
      @NonNull TextView recordDescTv, @NonNull ImageView recordIv, @NonNull TextView resultErrorTv,
      @NonNull ConstraintLayout resultLayout, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout topWordContent, @NonNull LinearLayout wordCorrectLayout,
      @NonNull TextView wordCorrectTitleTv, @NonNull TextView wordCorrectTv,
      @NonNull ImageView wordImageIv, @NonNull SpinKitView wordImageLoaderView,
      @NonNull TextView wordImageTitle, @NonNull LinearLayout wordLayout,
      @NonNull TextView wordPh, @NonNull LinearLayout wordPronunciationScoreLayout,
      @NonNull RecyclerView wordPronunciationScoreRv,
      @NonNull TextView wordPronunciationScoreTitleTv, @NonNull TextView wordPronunciationScoreTv,
      @NonNull TextView wordResultCorrect, @NonNull ResizingTextTextView wordTv) {
    this.rootView = rootView;
    this.addNewWordTv = addNewWordTv;
    this.audioRecordView = audioRecordView;
    this.bottomEntryLayout = bottomEntryLayout;
    this.bottomLl = bottomLl;
    this.dictationResultLayout = dictationResultLayout;
    this.dictationResultTv = dictationResultTv;
    this.expandCollapse = expandCollapse;
    this.expandTextView = expandTextView;
    this.expandableText = expandableText;
    this.howRecordTv = howRecordTv;
    this.line = line;
    this.line22 = line22;
    this.memorizeTv = memorizeTv;
    this.phonicsRv = phonicsRv;
    this.playMyVoiceTv = playMyVoiceTv;
    this.promptTv = promptTv;
    this.protoTv = protoTv;
    this.recordDescTv = recordDescTv;
    this.recordIv = recordIv;
    this.resultErrorTv = resultErrorTv;
    this.resultLayout = resultLayout;
    this.topLayout = topLayout;
    this.topWordContent = topWordContent;
    this.wordCorrectLayout = wordCorrectLayout;
    this.wordCorrectTitleTv = wordCorrectTitleTv;
    this.wordCorrectTv = wordCorrectTv;
    this.wordImageIv = wordImageIv;
    this.wordImageLoaderView = wordImageLoaderView;
    this.wordImageTitle = wordImageTitle;
    this.wordLayout = wordLayout;
    this.wordPh = wordPh;
    this.wordPronunciationScoreLayout = wordPronunciationScoreLayout;
    this.wordPronunciationScoreRv = wordPronunciationScoreRv;
    this.wordPronunciationScoreTitleTv = wordPronunciationScoreTitleTv;
    this.wordPronunciationScoreTv = wordPronunciationScoreTv;
    this.wordResultCorrect = wordResultCorrect;
    this.wordTv = wordTv;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the root without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDictationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until something later adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDictationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is wanted, because with true
    // LayoutInflater returns the parent rather than the new view, and bind needs the inflated
    // root; passing parent still lets the inflater derive layout params from the parent's type.
    View root = inflater.inflate(R.layout.fragment_dictation_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the same root whether or not it was attached, since its lookups search beneath
    // that root and not in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDictationDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labeled block: every break jumps past the return to the exception code below, with id still
    // holding the last value assigned.
    missingId: {
      // The id is stored before every lookup, so on a miss it names the view just searched for;
      // checks run in this fixed order, so when several views are missing only the first in this
      // sequence is reported.
      id = R.id.addNewWordTv;
      // findChildViewById takes its return type from the variable, so a view whose id matches but
      // whose class differs fails here with ClassCastException instead of being reported as
      // missing.
      ImageView addNewWordTv = ViewBindings.findChildViewById(rootView, id);
      if (addNewWordTv == null) {
        // Leaves the block at once, so no later view is looked up after a miss.
        break missingId;
      }

      id = R.id.audioRecordView;
      WaveLineView audioRecordView = ViewBindings.findChildViewById(rootView, id);
      if (audioRecordView == null) {
        break missingId;
      }

      id = R.id.bottom_entry_layout;
      LinearLayout bottomEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomEntryLayout == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      ConstraintLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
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

      id = R.id.how_record_tv;
      TextView howRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (howRecordTv == null) {
        break missingId;
      }

      id = R.id.line;
      // The variable type is plain View, so any view class under this id passes; only the view's
      // presence is checked.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line22;
      View line22 = ViewBindings.findChildViewById(rootView, id);
      if (line22 == null) {
        break missingId;
      }

      id = R.id.memorize_tv;
      TextView memorizeTv = ViewBindings.findChildViewById(rootView, id);
      if (memorizeTv == null) {
        break missingId;
      }

      id = R.id.phonics_rv;
      // RecyclerViews are bound here without an adapter or layout manager; bind sets nothing on
      // any view, so configuring them is up to the code using the binding.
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

      id = R.id.result_error_tv;
      TextView resultErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (resultErrorTv == null) {
        break missingId;
      }

      id = R.id.result_layout;
      ConstraintLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.top_word_content;
      LinearLayout topWordContent = ViewBindings.findChildViewById(rootView, id);
      if (topWordContent == null) {
        break missingId;
      }

      id = R.id.word_correct_layout;
      LinearLayout wordCorrectLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordCorrectLayout == null) {
        break missingId;
      }

      id = R.id.word_correct_title_tv;
      TextView wordCorrectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (wordCorrectTitleTv == null) {
        break missingId;
      }

      id = R.id.word_correct_tv;
      TextView wordCorrectTv = ViewBindings.findChildViewById(rootView, id);
      if (wordCorrectTv == null) {
        break missingId;
      }

      id = R.id.word_image_iv;
      ImageView wordImageIv = ViewBindings.findChildViewById(rootView, id);
      if (wordImageIv == null) {
        break missingId;
      }

      id = R.id.word_image_loader_view;
      SpinKitView wordImageLoaderView = ViewBindings.findChildViewById(rootView, id);
      if (wordImageLoaderView == null) {
        break missingId;
      }

      id = R.id.word_image_title;
      TextView wordImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (wordImageTitle == null) {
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
      ResizingTextTextView wordTv = ViewBindings.findChildViewById(rootView, id);
      if (wordTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast throws ClassCastException if
      // the tree handed to bind has a root other than a ScrollView, for example a view from a
      // different layout.
      return new FragmentDictationDetailBinding((ScrollView) rootView, addNewWordTv,
          audioRecordView, bottomEntryLayout, bottomLl, dictationResultLayout, dictationResultTv,
          expandCollapse, expandTextView, expandableText, howRecordTv, line, line22, memorizeTv,
          phonicsRv, playMyVoiceTv, promptTv, protoTv, recordDescTv, recordIv, resultErrorTv,
          resultLayout, topLayout, topWordContent, wordCorrectLayout, wordCorrectTitleTv,
          wordCorrectTv, wordImageIv, wordImageLoaderView, wordImageTitle, wordLayout, wordPh,
          wordPronunciationScoreLayout, wordPronunciationScoreRv, wordPronunciationScoreTitleTv,
          wordPronunciationScoreTv, wordResultCorrect, wordTv);
    }
    // The ids come from R, so the name resolves in the form package:type/entry, for example
    // com.pririvan.micah:id/word_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is an error rather than a null result, so no caller ever receives a
    // binding with absent fields; the resource name is resolved only on this failure path, so a
    // successful bind never pays for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
