/*
 * Holds typed references to the five child views of the fragment_dialog_exercise_explanation_name
 * layout, whose root must be a RelativeLayout. Both inflate overloads build the view tree and hand
 * its root to bind. bind looks up each child by id and calls the private constructor only after
 * all five are found, so every instance has all fields set. If a child is missing, bind stops at
 * the first absent id in its fixed lookup order and throws instead of returning a partial binding.
 */
package com.pririvan.micah.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pririvan.micah.R;

public final class FragmentDialogExerciseExplanationNameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnConfire;

    @NonNull
    public final EditText etInputNickname;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final LinearLayout view;

    @NonNull
    public static FragmentDialogExerciseExplanationNameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container, so the caller must
        // supply them when it adds the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogExerciseExplanationNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach to false lets the inflater build layout params for
        // parent's type without adding the view; the addView below does the attaching only when
        // asked.
        View root = inflater.inflate(R.layout.fragment_dialog_exercise_explanation_name, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, or addView is
        // invoked on null.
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

    private FragmentDialogExerciseExplanationNameBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnConfire, @NonNull EditText etInputNickname, @NonNull TextView titleTv,
            @NonNull TextView tvBack, @NonNull LinearLayout view) {
        this.rootView = rootView;
        this.btnConfire = btnConfire;
        this.etInputNickname = etInputNickname;
        this.titleTv = titleTv;
        this.tvBack = tvBack;
        this.view = view;
    }

    @NonNull
    public static FragmentDialogExerciseExplanationNameBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view ID, so a missing view can be named in the exception.
        int id;
        // Each break jumps past the return straight to the throw, so reaching the throw means id
        // holds the first id whose lookup came back null.
        missingId: {
            id = R.id.btn_confire;
            // The lookup searches the views below rootView, and the returned view is cast to
            // Button on this assignment.
            Button btnConfire = ViewBindings.findChildViewById(rootView, id);
            if (btnConfire == null) {
                break missingId;
            }

            id = R.id.et_input_nickname;
            EditText etInputNickname = ViewBindings.findChildViewById(rootView, id);
            if (etInputNickname == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.view;
            LinearLayout view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type fails here
            // with ClassCastException.
            return new FragmentDialogExerciseExplanationNameBinding((RelativeLayout) rootView, btnConfire,
                    etInputNickname, titleTv, tvBack, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName renders the int id as package:type/entry, so a missing tv_back yields a
        // message ending in ":id/tv_back".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
