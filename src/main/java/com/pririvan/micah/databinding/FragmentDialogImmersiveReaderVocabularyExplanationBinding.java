/*
 * Binds the fragment_dialog_immersive_reader_vocabulary_explanation layout: eighteen named
 * children under a RelativeLayout root, including a TagFlowLayout. The inflate overloads build the
 * tree from that layout resource and route its root through bind. bind looks each id up in
 * alphabetical order and either constructs a fully populated instance or throws, naming the first
 * id it could not resolve. The fields are final and set once, so a binding stays tied to the view
 * tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.tagflowlayout.TagFlowLayout;

public final class FragmentDialogImmersiveReaderVocabularyExplanationBinding implements ViewBinding {
    /**
     * Returned by getRoot for the ViewBinding interface; it is the view handed to bind, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView addNewWordIv;

    @NonNull
    public final TextView chinese2TranslationTv;

    @NonNull
    public final TextView chineseTranslationTv;

    @NonNull
    public final TextView egTv;

    @NonNull
    public final TextView englishDefinitionTitle;

    @NonNull
    public final TextView englishDefinitionTv;

    @NonNull
    public final TextView ipaTv;

    @NonNull
    public final TextView lookMore;

    @NonNull
    public final LinearLayout originalLl;

    @NonNull
    public final TextView originalTitle;

    @NonNull
    public final TextView originalTv;

    @NonNull
    public final TextView partTv;

    @NonNull
    public final ImageView speakImg;

    /**
     * Cast to TagFlowLayout in bind, so the layout must place that class under tag_flow_layout or
     * binding fails with ClassCastException.
     */
    @NonNull
    public final TagFlowLayout tagFlowLayout;

    @NonNull
    public final TextView transitiveTv;

    @NonNull
    public final LinearLayout view;

    @NonNull
    public final TextView wordTv;

    /**
     * Bound as plain TextView in this layout, so bind accepts any TextView under word_where_tv.
     */
    @NonNull
    public final TextView wordWhereTv;

    @NonNull
    public static FragmentDialogImmersiveReaderVocabularyExplanationBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no layout params from a container until the
        // caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogImmersiveReaderVocabularyExplanationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params; attaching
        // is left to the addView below.
        View root = inflater.inflate(R.layout.fragment_dialog_immersive_reader_vocabulary_explanation, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, or addView runs
        // on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Called only from bind once all eighteen lookups have succeeded, which is what backs the
     * NonNull annotations on the fields.
     */
    private FragmentDialogImmersiveReaderVocabularyExplanationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView addNewWordIv, @NonNull TextView chinese2TranslationTv,
            @NonNull TextView chineseTranslationTv, @NonNull TextView egTv, @NonNull TextView englishDefinitionTitle,
            @NonNull TextView englishDefinitionTv, @NonNull TextView ipaTv, @NonNull TextView lookMore,
            @NonNull LinearLayout originalLl, @NonNull TextView originalTitle, @NonNull TextView originalTv,
            @NonNull TextView partTv, @NonNull ImageView speakImg, @NonNull TagFlowLayout tagFlowLayout,
            @NonNull TextView transitiveTv, @NonNull LinearLayout view, @NonNull TextView wordTv,
            @NonNull TextView wordWhereTv) {
        this.rootView = rootView;
        this.addNewWordIv = addNewWordIv;
        this.chinese2TranslationTv = chinese2TranslationTv;
        this.chineseTranslationTv = chineseTranslationTv;
        this.egTv = egTv;
        this.englishDefinitionTitle = englishDefinitionTitle;
        this.englishDefinitionTv = englishDefinitionTv;
        this.ipaTv = ipaTv;
        this.lookMore = lookMore;
        this.originalLl = originalLl;
        this.originalTitle = originalTitle;
        this.originalTv = originalTv;
        this.partTv = partTv;
        this.speakImg = speakImg;
        this.tagFlowLayout = tagFlowLayout;
        this.transitiveTv = transitiveTv;
        this.view = view;
        this.wordTv = wordTv;
        this.wordWhereTv = wordWhereTv;
    }

    @NonNull
    public static FragmentDialogImmersiveReaderVocabularyExplanationBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, so a missing view can be named in the exception.
        int id;
        // Every failed lookup breaks to the throw after the block, skipping the return, so id at
        // that point names the first missing view in lookup order.
        missingId: {
            id = R.id.add_new_word_iv;
            ImageView addNewWordIv = ViewBindings.findChildViewById(rootView, id);
            if (addNewWordIv == null) {
                break missingId;
            }

            id = R.id.chinese2_translation_tv;
            // chinese2_translation_tv is looked up before chinese_translation_tv because '2' sorts
            // before '_'; if both are missing, the exception names chinese2_translation_tv.
            TextView chinese2TranslationTv = ViewBindings.findChildViewById(rootView, id);
            if (chinese2TranslationTv == null) {
                break missingId;
            }

            id = R.id.chinese_translation_tv;
            TextView chineseTranslationTv = ViewBindings.findChildViewById(rootView, id);
            if (chineseTranslationTv == null) {
                break missingId;
            }

            id = R.id.eg_tv;
            TextView egTv = ViewBindings.findChildViewById(rootView, id);
            if (egTv == null) {
                break missingId;
            }

            id = R.id.english_definition_title;
            TextView englishDefinitionTitle = ViewBindings.findChildViewById(rootView, id);
            if (englishDefinitionTitle == null) {
                break missingId;
            }

            id = R.id.english_definition_tv;
            TextView englishDefinitionTv = ViewBindings.findChildViewById(rootView, id);
            if (englishDefinitionTv == null) {
                break missingId;
            }

            id = R.id.ipa_tv;
            TextView ipaTv = ViewBindings.findChildViewById(rootView, id);
            if (ipaTv == null) {
                break missingId;
            }

            id = R.id.look_more;
            TextView lookMore = ViewBindings.findChildViewById(rootView, id);
            if (lookMore == null) {
                break missingId;
            }

            id = R.id.original_ll;
            LinearLayout originalLl = ViewBindings.findChildViewById(rootView, id);
            if (originalLl == null) {
                break missingId;
            }

            id = R.id.original_title;
            TextView originalTitle = ViewBindings.findChildViewById(rootView, id);
            if (originalTitle == null) {
                break missingId;
            }

            id = R.id.original_tv;
            TextView originalTv = ViewBindings.findChildViewById(rootView, id);
            if (originalTv == null) {
                break missingId;
            }

            id = R.id.part_tv;
            TextView partTv = ViewBindings.findChildViewById(rootView, id);
            if (partTv == null) {
                break missingId;
            }

            id = R.id.speak_img;
            ImageView speakImg = ViewBindings.findChildViewById(rootView, id);
            if (speakImg == null) {
                break missingId;
            }

            id = R.id.tag_flow_layout;
            // The lookup casts to TagFlowLayout on this assignment rather than inside
            // findChildViewById, so a wrong class shows up as ClassCastException here.
            TagFlowLayout tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagFlowLayout == null) {
                break missingId;
            }

            id = R.id.transitive_tv;
            TextView transitiveTv = ViewBindings.findChildViewById(rootView, id);
            if (transitiveTv == null) {
                break missingId;
            }

            id = R.id.view;
            LinearLayout view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.word_tv;
            TextView wordTv = ViewBindings.findChildViewById(rootView, id);
            if (wordTv == null) {
                break missingId;
            }

            id = R.id.word_where_tv;
            TextView wordWhereTv = ViewBindings.findChildViewById(rootView, id);
            if (wordWhereTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type fails
            // with ClassCastException.
            return new FragmentDialogImmersiveReaderVocabularyExplanationBinding((RelativeLayout) rootView, addNewWordIv,
                    chinese2TranslationTv, chineseTranslationTv, egTv, englishDefinitionTitle, englishDefinitionTv,
                    ipaTv, lookMore, originalLl, originalTitle, originalTv, partTv, speakImg, tagFlowLayout,
                    transitiveTv, view, wordTv, wordWhereTv);
        }
        // getResourceName turns the int id into package:type/entry form, so a missing look_more
        // gives a message ending in ":id/look_more".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
