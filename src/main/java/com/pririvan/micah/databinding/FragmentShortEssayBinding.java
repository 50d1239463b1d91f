/*
 * Binds the short-essay layout, which has a ScrollView root, to nineteen typed fields. These are
 * three EditText fields, four buttons, five layouts, an image, four views typed only as View, and
 * the root. inflate builds the tree from R.layout.fragment_short_essay and passes the root to
 * bind. bind checks eighteen child IDs in field-name order and throws on the first one missing;
 * scrollView is the root itself rather than a looked-up child. All fields are final and set once
 * in the private constructor, so a binding always holds the complete set.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentShortEssayBinding implements ViewBinding {
    /**
     * Private root. The public scrollView field holds the same object.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button cancelOrResubmitBtn;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Typed only as View, so any view class may carry this ID. Callers get no widget-specific
     * methods without a cast.
     */
    @NonNull
    public final View contentMarkView;

    @NonNull
    public final LinearLayout copyLayout;

    @NonNull
    public final ImageView expandImg;

    @NonNull
    public final Button gradeBtn;

    /**
     * Looked up by R.id.gudie_view, an ID distinct from guide_btn, so this field and guideBtn are
     * different views.
     */
    @NonNull
    public final View gudieView;

    @NonNull
    public final Button guideBtn;

    @NonNull
    public final Button languageBtn;

    @NonNull
    public final ConstraintLayout ll;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final View questionMarkView;

    /**
     * Same object as rootView. bind fills it by casting the root, not by an ID lookup.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final EditText shortEssayContentEt;

    @NonNull
    public final ConstraintLayout shortEssayContentRl;

    @NonNull
    public final EditText shortEssayQuestionEt;

    @NonNull
    public final EditText shortEssayTitleEt;

    @NonNull
    public final View titleMarkView;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Private. bind supplies all nineteen arguments in field-declaration order, and each one has
     * already been checked for null.
     */
    private FragmentShortEssayBinding(@NonNull ScrollView rootView,
            @NonNull Button cancelOrResubmitBtn, @NonNull ConstraintLayout contentLayout,
            @NonNull View contentMarkView, @NonNull LinearLayout copyLayout,
            @NonNull ImageView expandImg, @NonNull Button gradeBtn, @NonNull View gudieView,
            @NonNull Button guideBtn, @NonNull Button languageBtn, @NonNull ConstraintLayout ll,
            @NonNull Button okBtn, @NonNull View questionMarkView, @NonNull ScrollView scrollView,
            @NonNull EditText shortEssayContentEt,
            @NonNull ConstraintLayout shortEssayContentRl,
            @NonNull EditText shortEssayQuestionEt, @NonNull EditText shortEssayTitleEt,
            @NonNull View titleMarkView, @NonNull LinearLayout topLayout) {
        this.rootView = rootView;
        this.cancelOrResubmitBtn = cancelOrResubmitBtn;
        this.contentLayout = contentLayout;
        this.contentMarkView = contentMarkView;
        this.copyLayout = copyLayout;
        this.expandImg = expandImg;
        this.gradeBtn = gradeBtn;
        this.gudieView = gudieView;
        this.guideBtn = guideBtn;
        this.languageBtn = languageBtn;
        this.ll = ll;
        this.okBtn = okBtn;
        this.questionMarkView = questionMarkView;
        this.scrollView = scrollView;
        this.shortEssayContentEt = shortEssayContentEt;
        this.shortEssayContentRl = shortEssayContentRl;
        this.shortEssayQuestionEt = shortEssayQuestionEt;
        this.shortEssayTitleEt = shortEssayTitleEt;
        this.titleMarkView = titleMarkView;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShortEssayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and has no layout params derived from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShortEssayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only informs the root's layout params. Attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.fragment_short_essay, parent, false);
        // When attachToParent is true, parent is dereferenced, so it must be non-null then.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing child throws even after the root has
        // joined parent.
        return bind(root);
    }

    @NonNull
    public static FragmentShortEssayBinding bind(@NonNull View rootView) {
        // The first missing required child view ends the lookup and is reported by its ID.
        int id;
        // id holds the last ID tried, so a break reports the first absent view in this order. For
        // example, if the twelve views through question_mark_view are found but
        // short_essay_content_et is not, id is R.id.short_essay_content_et when the block ends.
        missingId: {
            id = R.id.cancel_or_resubmit_btn;
            Button cancelOrResubmitBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelOrResubmitBtn == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.content_mark_view;
            // A lookup typed as plain View accepts any view class with this ID. Unlike the typed
            // lookups, its assignment cannot throw ClassCastException.
            View contentMarkView = ViewBindings.findChildViewById(rootView, id);
            if (contentMarkView == null) {
                break missingId;
            }

            id = R.id.copy_layout;
            LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
            if (copyLayout == null) {
                break missingId;
            }

            id = R.id.expand_img;
            ImageView expandImg = ViewBindings.findChildViewById(rootView, id);
            if (expandImg == null) {
                break missingId;
            }

            id = R.id.grade_btn;
            Button gradeBtn = ViewBindings.findChildViewById(rootView, id);
            if (gradeBtn == null) {
                break missingId;
            }

            id = R.id.gudie_view;
            View gudieView = ViewBindings.findChildViewById(rootView, id);
            if (gudieView == null) {
                break missingId;
            }

            id = R.id.guide_btn;
            Button guideBtn = ViewBindings.findChildViewById(rootView, id);
            if (guideBtn == null) {
                break missingId;
            }

            id = R.id.language_btn;
            Button languageBtn = ViewBindings.findChildViewById(rootView, id);
            if (languageBtn == null) {
                break missingId;
            }

            id = R.id.ll;
            // Found by the ID ll, and it must be a ConstraintLayout for the assignment cast to
            // succeed.
            ConstraintLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            Button okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.question_mark_view;
            View questionMarkView = ViewBindings.findChildViewById(rootView, id);
            if (questionMarkView == null) {
                break missingId;
            }

            // The root cast sits midway through the lookups. A missing view among the first twelve
            // is reported before a wrong root type is noticed, and a wrong root type throws here
            // before the last six are checked.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.short_essay_content_et;
            EditText shortEssayContentEt = ViewBindings.findChildViewById(rootView, id);
            if (shortEssayContentEt == null) {
                break missingId;
            }

            id = R.id.short_essay_content_rl;
            ConstraintLayout shortEssayContentRl = ViewBindings.findChildViewById(rootView, id);
            if (shortEssayContentRl == null) {
                break missingId;
            }

            id = R.id.short_essay_question_et;
            EditText shortEssayQuestionEt = ViewBindings.findChildViewById(rootView, id);
            if (shortEssayQuestionEt == null) {
                break missingId;
            }

            id = R.id.short_essay_title_et;
            EditText shortEssayTitleEt = ViewBindings.findChildViewById(rootView, id);
            if (shortEssayTitleEt == null) {
                break missingId;
            }

            id = R.id.title_mark_view;
            View titleMarkView = ViewBindings.findChildViewById(rootView, id);
            if (titleMarkView == null) {
                break missingId;
            }

            id = R.id.top_layout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument. It is the same object already
            // passed as scrollView.
            return new FragmentShortEssayBinding((ScrollView) rootView, cancelOrResubmitBtn,
                    contentLayout, contentMarkView, copyLayout, expandImg, gradeBtn, gudieView,
                    guideBtn, languageBtn, ll, okBtn, questionMarkView, scrollView,
                    shortEssayContentEt, shortEssayContentRl, shortEssayQuestionEt,
                    shortEssayTitleEt, titleMarkView, topLayout);
        }
        // Turns the stored numeric ID into its resource name so the exception names the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
