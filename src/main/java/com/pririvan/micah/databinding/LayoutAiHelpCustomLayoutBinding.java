/*
 * Wraps the layout_ai_help_custom_layout view: a ConstraintLayout root holding two LinearLayout
 * children, one per field. inflate creates the views and delegates to bind. bind resolves both
 * children by ID and only then calls the private constructor, so a constructed instance has both
 * fields set.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

/**
 * A view Binding class for the layout_ai_help_custom_layout.xml layout file
 */
public final class LayoutAiHelpCustomLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout dictationLl;

    @NonNull
    public final LinearLayout wordCheckLl;

    private LayoutAiHelpCustomLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout dictationLl, @NonNull LinearLayout wordCheckLl) {
        this.rootView = rootView;
        this.dictationLl = dictationLl;
        this.wordCheckLl = wordCheckLl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAiHelpCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAiHelpCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent shape the layout params without
        // adding the view. With attachToParent true the view is added afterwards, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_ai_help_custom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAiHelpCustomLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that a break leaves it holding the ID that was not
        // found. For example, if dictation_ll is present and word_check_ll is absent, the block
        // exits after the second lookup with id equal to R.id.word_check_ll.
        missingId: {
            id = R.id.dictation_ll;
            LinearLayout dictationLl = ViewBindings.findChildViewById(rootView, id);
            if (dictationLl == null) {
                break missingId;
            }

            id = R.id.word_check_ll;
            LinearLayout wordCheckLl = ViewBindings.findChildViewById(rootView, id);
            if (wordCheckLl == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutAiHelpCustomLayoutBinding((ConstraintLayout) rootView, dictationLl,
                    wordCheckLl);
        }
        // The numeric ID is converted to its resource name so the exception message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
