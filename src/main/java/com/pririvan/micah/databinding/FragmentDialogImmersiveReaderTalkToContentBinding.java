/*
 * Binds the fragment_dialog_immersive_reader_talk_to_content layout, exposing its RelativeLayout
 * root and two children, and follows the same inflate-then-bind path, throwing if either child is
 * absent.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;
import com.pririvan.micah.view.AlignTextView;

public final class FragmentDialogImmersiveReaderTalkToContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout view;

    @NonNull
    public final AlignTextView wordWhereTv;

    @NonNull
    public static FragmentDialogImmersiveReaderTalkToContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogImmersiveReaderTalkToContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is forced to false so parent only supplies layout params; the explicit addView
        // does the attaching, and it needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_dialog_immersive_reader_talk_to_content, parent, false);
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

    private FragmentDialogImmersiveReaderTalkToContentBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout view, @NonNull AlignTextView wordWhereTv) {
        this.rootView = rootView;
        this.view = view;
        this.wordWhereTv = wordWhereTv;
    }

    @NonNull
    public static FragmentDialogImmersiveReaderTalkToContentBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, so a missing view can be named in the exception.
        int id;
        // The view id is checked before word_where_tv; if both are missing, the exception names
        // view.
        missingId: {
            id = R.id.view;
            LinearLayout view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.word_where_tv;
            // The lookup casts the found view to AlignTextView on assignment, so a different class
            // under this id fails with ClassCastException.
            AlignTextView wordWhereTv = ViewBindings.findChildViewById(rootView, id);
            if (wordWhereTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout.
            return new FragmentDialogImmersiveReaderTalkToContentBinding((RelativeLayout) rootView, view, wordWhereTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the entry name of the missing id, for example ":id/word_where_tv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
