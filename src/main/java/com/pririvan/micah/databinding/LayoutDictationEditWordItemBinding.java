/*
 * Wraps one layout_dictation_edit_word_item view: a RelativeLayout root holding two image views, a
 * CardView, two text views, a NiceSpinner from the org.angmarch.views library and a LinearLayout.
 * inflate creates the tree and passes it to bind, which resolves the seven children by ID in
 * declaration order. The private constructor runs only after every lookup succeeds, so a
 * constructed instance has all fields set. A missing child ends the process with a
 * NullPointerException naming its resource.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

import org.angmarch.views.NiceSpinner;

/**
 * A view Binding class for the layout_dictation_edit_word_item.xml layout file
 */
public final class LayoutDictationEditWordItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound as an ImageView. The view under this ID must be an ImageView, or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final ImageView addNewWordTv;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView dragView;

    @NonNull
    public final TextView ipaOrChineseTranslationTv;

    /**
     * Found by the ID power_Spinner_view and typed as NiceSpinner, so that view in the layout must
     * be a NiceSpinner.
     */
    @NonNull
    public final NiceSpinner powerSpinnerView;

    @NonNull
    public final LinearLayout wordInfo;

    @NonNull
    public final TextView wordTv;

    private LayoutDictationEditWordItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView addNewWordTv, @NonNull CardView cardView,
            @NonNull ImageView dragView, @NonNull TextView ipaOrChineseTranslationTv,
            @NonNull NiceSpinner powerSpinnerView, @NonNull LinearLayout wordInfo,
            @NonNull TextView wordTv) {
        this.rootView = rootView;
        this.addNewWordTv = addNewWordTv;
        this.cardView = cardView;
        this.dragView = dragView;
        this.ipaOrChineseTranslationTv = ipaOrChineseTranslationTv;
        this.powerSpinnerView = powerSpinnerView;
        this.wordInfo = wordInfo;
        this.wordTv = wordTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDictationEditWordItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is left detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDictationEditWordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater. The attachToParent branch adds it and needs a non-null
        // parent when true.
        View root = inflater.inflate(R.layout.layout_dictation_edit_word_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDictationEditWordItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single exit for lookup failures: id is written before each
        // search, so a break leaves it on the failed ID. With seven lookups, if the first four
        // succeed and power_Spinner_view is absent, the block exits at the fifth and the message
        // names that ID. word_info and word_tv are then never searched.
        missingId: {
            id = R.id.addNewWordTv;
            ImageView addNewWordTv = ViewBindings.findChildViewById(rootView, id);
            if (addNewWordTv == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.drag_view;
            ImageView dragView = ViewBindings.findChildViewById(rootView, id);
            if (dragView == null) {
                break missingId;
            }

            id = R.id.ipa_or_chinese_translation_tv;
            TextView ipaOrChineseTranslationTv = ViewBindings.findChildViewById(rootView, id);
            if (ipaOrChineseTranslationTv == null) {
                break missingId;
            }

            id = R.id.power_Spinner_view;
            NiceSpinner powerSpinnerView = ViewBindings.findChildViewById(rootView, id);
            if (powerSpinnerView == null) {
                break missingId;
            }

            id = R.id.word_info;
            LinearLayout wordInfo = ViewBindings.findChildViewById(rootView, id);
            if (wordInfo == null) {
                break missingId;
            }

            id = R.id.word_tv;
            TextView wordTv = ViewBindings.findChildViewById(rootView, id);
            if (wordTv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // seven lookups have passed.
            return new LayoutDictationEditWordItemBinding((RelativeLayout) rootView, addNewWordTv,
                    cardView, dragView, ipaOrChineseTranslationTv, powerSpinnerView, wordInfo,
                    wordTv);
        }
        // The numeric ID is converted to its resource name so the exception identifies the view by
        // its layout ID rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
