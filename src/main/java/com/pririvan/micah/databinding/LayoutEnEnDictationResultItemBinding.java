/*
 * Wraps one layout_en_en_dictation_result_item view: a RelativeLayout root with twelve TextView
 * children and one AlignTextView from the app's view package. inflate builds the tree and passes
 * it to bind. bind resolves all thirteen children by ID in a fixed order and calls the private
 * constructor only when none is missing. A missing child ends in a NullPointerException naming its
 * resource, so the layout must contain every ID this class looks up.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;

/**
 * A view Binding class for the layout_en_en_dictation_result_item.xml layout file
 */
public final class LayoutEnEnDictationResultItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView antonymsTitleTv;

    @NonNull
    public final TextView antonymsTv;

    @NonNull
    public final TextView definitionTitleTv;

    /**
     * The only field typed AlignTextView. The view with ID definition_tv must be that class,
     * because the generic lookup in bind assigns it unchecked and a mismatch throws
     * ClassCastException at the assignment.
     */
    @NonNull
    public final AlignTextView definitionTv;

    @NonNull
    public final TextView exampleSentenceCnTv;

    @NonNull
    public final TextView exampleSentenceEnTv;

    @NonNull
    public final TextView exampleSentenceTitleTv;

    @NonNull
    public final TextView moreDetailTv;

    @NonNull
    public final TextView originTitleTv;

    @NonNull
    public final TextView originTv;

    @NonNull
    public final TextView partOfSpeechTv;

    @NonNull
    public final TextView synonymsTitleTv;

    @NonNull
    public final TextView synonymsTv;

    private LayoutEnEnDictationResultItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView antonymsTitleTv, @NonNull TextView antonymsTv,
            @NonNull TextView definitionTitleTv, @NonNull AlignTextView definitionTv,
            @NonNull TextView exampleSentenceCnTv, @NonNull TextView exampleSentenceEnTv,
            @NonNull TextView exampleSentenceTitleTv, @NonNull TextView moreDetailTv,
            @NonNull TextView originTitleTv, @NonNull TextView originTv,
            @NonNull TextView partOfSpeechTv, @NonNull TextView synonymsTitleTv,
            @NonNull TextView synonymsTv) {
        // The thirteen children are assigned to fields in constructor-parameter order. bind passes
        // its locals in that same order, so any change to the parameter list must be mirrored in
        // the call there.
        this.rootView = rootView;
        this.antonymsTitleTv = antonymsTitleTv;
        this.antonymsTv = antonymsTv;
        this.definitionTitleTv = definitionTitleTv;
        this.definitionTv = definitionTv;
        this.exampleSentenceCnTv = exampleSentenceCnTv;
        this.exampleSentenceEnTv = exampleSentenceEnTv;
        this.exampleSentenceTitleTv = exampleSentenceTitleTv;
        this.moreDetailTv = moreDetailTv;
        this.originTitleTv = originTitleTv;
        this.originTv = originTv;
        this.partOfSpeechTv = partOfSpeechTv;
        this.synonymsTitleTv = synonymsTitleTv;
        this.synonymsTv = synonymsTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEnEnDictationResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEnEnDictationResultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is this layout's root even when parent is
        // given. attachToParent true adds it afterwards and requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_en_en_dictation_result_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEnEnDictationResultItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each of the thirteen lookups, so on a break it holds the first ID
        // not found. For example, if the first twelve views exist and synonyms_tv does not, twelve
        // lookups succeed, the thirteenth returns null, and the exception names synonyms_tv.
        missingId: {
            id = R.id.antonyms_title_tv;
            TextView antonymsTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (antonymsTitleTv == null) {
                break missingId;
            }

            id = R.id.antonyms_tv;
            TextView antonymsTv = ViewBindings.findChildViewById(rootView, id);
            if (antonymsTv == null) {
                break missingId;
            }

            id = R.id.definition_title_tv;
            TextView definitionTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (definitionTitleTv == null) {
                break missingId;
            }

            id = R.id.definition_tv;
            // This lookup's result lands in an AlignTextView variable, so a plain TextView under
            // definition_tv fails here with ClassCastException rather than breaking out of the
            // block.
            AlignTextView definitionTv = ViewBindings.findChildViewById(rootView, id);
            if (definitionTv == null) {
                break missingId;
            }

            id = R.id.example_sentence_cn_tv;
            TextView exampleSentenceCnTv = ViewBindings.findChildViewById(rootView, id);
            if (exampleSentenceCnTv == null) {
                break missingId;
            }

            id = R.id.example_sentence_en_tv;
            TextView exampleSentenceEnTv = ViewBindings.findChildViewById(rootView, id);
            if (exampleSentenceEnTv == null) {
                break missingId;
            }

            id = R.id.example_sentence_title_tv;
            TextView exampleSentenceTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (exampleSentenceTitleTv == null) {
                break missingId;
            }

            id = R.id.more_detail_tv;
            TextView moreDetailTv = ViewBindings.findChildViewById(rootView, id);
            if (moreDetailTv == null) {
                break missingId;
            }

            id = R.id.origin_title_tv;
            TextView originTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (originTitleTv == null) {
                break missingId;
            }

            id = R.id.origin_tv;
            TextView originTv = ViewBindings.findChildViewById(rootView, id);
            if (originTv == null) {
                break missingId;
            }

            id = R.id.part_of_speech_tv;
            TextView partOfSpeechTv = ViewBindings.findChildViewById(rootView, id);
            if (partOfSpeechTv == null) {
                break missingId;
            }

            id = R.id.synonyms_title_tv;
            TextView synonymsTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (synonymsTitleTv == null) {
                break missingId;
            }

            id = R.id.synonyms_tv;
            TextView synonymsTv = ViewBindings.findChildViewById(rootView, id);
            if (synonymsTv == null) {
                break missingId;
            }

            // The root cast to RelativeLayout fails with ClassCastException if the layout's root
            // is another class, even after every child was found.
            return new LayoutEnEnDictationResultItemBinding((RelativeLayout) rootView,
                    antonymsTitleTv, antonymsTv, definitionTitleTv, definitionTv, exampleSentenceCnTv,
                    exampleSentenceEnTv, exampleSentenceTitleTv, moreDetailTv, originTitleTv, originTv,
                    partOfSpeechTv, synonymsTitleTv, synonymsTv);
        }
        // getResourceName gives the package:type/entry form of the ID, so for the case above the
        // message ends with com.pririvan.micah:id/synonyms_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
