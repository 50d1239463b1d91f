/*
 * Binds the fragment_dialog_image_range_tag layout: seventeen named children under a
 * RelativeLayout root, several of them custom text views from this app and from the
 * loaderviewlibrary. The inflate overloads create the tree from that layout resource and pass its
 * root to bind. bind resolves each id in alphabetical order and either returns a fully populated
 * instance or throws, naming the first id it could not find. All fields are final and set once in
 * the private constructor, so callers read them directly for as long as the view tree lives.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;
import com.pririvan.micah.view.CustomActionCopyTextView;

public final class FragmentDialogImageRangeTagBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which the ViewBinding interface requires; it is the same
     * object passed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView addNewWordIv;

    @NonNull
    public final CustomActionCopyTextView additionalNotesTv;

    @NonNull
    public final AlignTextView chineseExplanation1;

    @NonNull
    public final AlignTextView chineseExplanation2;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView detailedObjectNameTv;

    @NonNull
    public final TextView englishDefinitionTv1;

    @NonNull
    public final TextView englishDefinitionTv2;

    @NonNull
    public final TextView errorTv;

    @NonNull
    public final TextView ipaTv;

    @NonNull
    public final TextView itemNameTv;

    /**
     * Typed as plain View, so bind accepts a view of any class under the line id.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LoaderTextView loaderView;

    @NonNull
    public final ImageView speakImg;

    /**
     * The view id must hold a ConstraintLayout in this layout; the lookup in bind casts to the
     * declared type, so another class there fails with ClassCastException rather than being
     * reported as missing.
     */
    @NonNull
    public final ConstraintLayout view;

    @NonNull
    public final RelativeLayout wordTopLayout;

    @NonNull
    public final TextView wordTv;

    @NonNull
    public static FragmentDialogImageRangeTagBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no layout params from a container until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogImageRangeTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent while keeping attach false lets it create layout params
        // of parent's type; the root is added below only when attachToParent is set.
        View root = inflater.inflate(R.layout.fragment_dialog_image_range_tag, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, otherwise addView
        // is called on null.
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
     * Reached only from bind after every lookup has returned non-null, which is what backs the
     * NonNull annotations on these fields.
     */
    private FragmentDialogImageRangeTagBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addNewWordIv,
            @NonNull CustomActionCopyTextView additionalNotesTv, @NonNull AlignTextView chineseExplanation1,
            @NonNull AlignTextView chineseExplanation2, @NonNull LinearLayout contentLayout,
            @NonNull TextView detailedObjectNameTv, @NonNull TextView englishDefinitionTv1,
            @NonNull TextView englishDefinitionTv2, @NonNull TextView errorTv, @NonNull TextView ipaTv,
            @NonNull TextView itemNameTv, @NonNull View line, @NonNull LoaderTextView loaderView,
            @NonNull ImageView speakImg, @NonNull ConstraintLayout view, @NonNull RelativeLayout wordTopLayout,
            @NonNull TextView wordTv) {
        this.rootView = rootView;
        this.addNewWordIv = addNewWordIv;
        this.additionalNotesTv = additionalNotesTv;
        this.chineseExplanation1 = chineseExplanation1;
        this.chineseExplanation2 = chineseExplanation2;
        this.contentLayout = contentLayout;
        this.detailedObjectNameTv = detailedObjectNameTv;
        this.englishDefinitionTv1 = englishDefinitionTv1;
        this.englishDefinitionTv2 = englishDefinitionTv2;
        this.errorTv = errorTv;
        this.ipaTv = ipaTv;
        this.itemNameTv = itemNameTv;
        this.line = line;
        this.loaderView = loaderView;
        this.speakImg = speakImg;
        this.view = view;
        this.wordTopLayout = wordTopLayout;
        this.wordTv = wordTv;
    }

    @NonNull
    public static FragmentDialogImageRangeTagBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, so a missing view can be named in the exception.
        int id;
        // Each break skips the return and lands on the throw after the block, so at the throw id
        // is always the id of the view that was just found missing.
        missingId: {
            id = R.id.add_new_word_iv;
            ImageView addNewWordIv = ViewBindings.findChildViewById(rootView, id);
            if (addNewWordIv == null) {
                break missingId;
            }

            id = R.id.additional_notes_tv;
            // The lookup's return type is taken from this variable, so the view is cast to
            // CustomActionCopyTextView here and a different class fails with ClassCastException.
            CustomActionCopyTextView additionalNotesTv = ViewBindings.findChildViewById(rootView, id);
            if (additionalNotesTv == null) {
                break missingId;
            }

            id = R.id.chinese_explanation1;
            AlignTextView chineseExplanation1 = ViewBindings.findChildViewById(rootView, id);
            if (chineseExplanation1 == null) {
                break missingId;
            }

            id = R.id.chinese_explanation2;
            AlignTextView chineseExplanation2 = ViewBindings.findChildViewById(rootView, id);
            if (chineseExplanation2 == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.detailed_object_name_tv;
            TextView detailedObjectNameTv = ViewBindings.findChildViewById(rootView, id);
            if (detailedObjectNameTv == null) {
                break missingId;
            }

            id = R.id.english_definition_tv1;
            TextView englishDefinitionTv1 = ViewBindings.findChildViewById(rootView, id);
            if (englishDefinitionTv1 == null) {
                break missingId;
            }

            id = R.id.english_definition_tv2;
            TextView englishDefinitionTv2 = ViewBindings.findChildViewById(rootView, id);
            if (englishDefinitionTv2 == null) {
                break missingId;
            }

            id = R.id.error_tv;
            TextView errorTv = ViewBindings.findChildViewById(rootView, id);
            if (errorTv == null) {
                break missingId;
            }

            id = R.id.ipa_tv;
            TextView ipaTv = ViewBindings.findChildViewById(rootView, id);
            if (ipaTv == null) {
                break missingId;
            }

            id = R.id.item_name_tv;
            TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
            if (itemNameTv == null) {
                break missingId;
            }

            id = R.id.line;
            // Any view class passes here, since the target type is View.
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.loader_view;
            // Cast to LoaderTextView on assignment; this view, like every other child, must exist
            // in the layout or bind throws.
            LoaderTextView loaderView = ViewBindings.findChildViewById(rootView, id);
            if (loaderView == null) {
                break missingId;
            }

            id = R.id.speak_img;
            ImageView speakImg = ViewBindings.findChildViewById(rootView, id);
            if (speakImg == null) {
                break missingId;
            }

            id = R.id.view;
            ConstraintLayout view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.word_top_layout;
            RelativeLayout wordTopLayout = ViewBindings.findChildViewById(rootView, id);
            if (wordTopLayout == null) {
                break missingId;
            }

            id = R.id.word_tv;
            TextView wordTv = ViewBindings.findChildViewById(rootView, id);
            if (wordTv == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; another root type fails here
            // with ClassCastException.
            return new FragmentDialogImageRangeTagBinding((RelativeLayout) rootView, addNewWordIv, additionalNotesTv,
                    chineseExplanation1, chineseExplanation2, contentLayout, detailedObjectNameTv, englishDefinitionTv1,
                    englishDefinitionTv2, errorTv, ipaTv, itemNameTv, line, loaderView, speakImg, view, wordTopLayout,
                    wordTv);
        }
        // Converts the int id into a package:type/entry name; if add_new_word_iv and speak_img
        // were both absent, only add_new_word_iv would be reported, because it is looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
