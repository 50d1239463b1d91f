/*
 * Wraps one layout_exercise_explanation_child view: a LinearLayout root holding a nested
 * LinearLayout and three TextView children. inflate creates the tree and delegates to bind. bind
 * looks up the four children by ID and builds the binding only when all are present; otherwise it
 * throws with the first missing resource name.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

/**
 * A view Binding class for the layout_exercise_explanation_child.xml layout file
 */
public final class LayoutExerciseExplanationChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A LinearLayout under the root, found by the ID child_view. It is distinct from the root
     * returned by getRoot.
     */
    @NonNull
    public final LinearLayout childView;

    @NonNull
    public final TextView expandableText;

    @NonNull
    public final TextView publicOptionsTv;

    @NonNull
    public final TextView selectionsTv;

    private LayoutExerciseExplanationChildBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout childView, @NonNull TextView expandableText,
            @NonNull TextView publicOptionsTv, @NonNull TextView selectionsTv) {
        this.rootView = rootView;
        this.childView = childView;
        this.expandableText = expandableText;
        this.publicOptionsTv = publicOptionsTv;
        this.selectionsTv = selectionsTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutExerciseExplanationChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutExerciseExplanationChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. When attachToParent is true the root is added in the next
        // step, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_exercise_explanation_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutExerciseExplanationChildBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that a break leaves the missing ID in it. If child_view
        // and expandable_text are found but publicOptionsTv is not, the third lookup breaks and
        // selectionsTv is never searched.
        missingId: {
            id = R.id.child_view;
            LinearLayout childView = ViewBindings.findChildViewById(rootView, id);
            if (childView == null) {
                break missingId;
            }

            id = R.id.expandable_text;
            TextView expandableText = ViewBindings.findChildViewById(rootView, id);
            if (expandableText == null) {
                break missingId;
            }

            id = R.id.publicOptionsTv;
            TextView publicOptionsTv = ViewBindings.findChildViewById(rootView, id);
            if (publicOptionsTv == null) {
                break missingId;
            }

            id = R.id.selectionsTv;
            TextView selectionsTv = ViewBindings.findChildViewById(rootView, id);
            if (selectionsTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new LayoutExerciseExplanationChildBinding((LinearLayout) rootView, childView,
                    expandableText, publicOptionsTv, selectionsTv);
        }
        // The ID is translated to its resource name so the failure names the view from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
