/*
 * Shows a full-window dialog with one selectable text row for each entry of a JSON string array
 * passed as the "data" argument, and returns the rows' data as a JSON array. showUnderlineDialog
 * adds the fragment under a fixed tag. onAttach keeps the context that onCreateDialog uses to
 * build and size the window before initView fills the rows. It reuses the single-question
 * underline layout, hiding that layout's lone text view and filling the parent_ll container
 * instead. Confirm reads each row back in order and passes the JSON to the listener, clear resets
 * every row, and the back key is swallowed.
 */
package com.pririvan.micah.ui.business.exercise_explanation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.pririvan.micah.R;
import com.pririvan.micah.listener.ExerciseExplanationUnderlineListener;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.view.UnderLineSelectableTextView;

import java.util.ArrayList;
import java.util.List;

public class ExerciseExplanationOptionUnderlineDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    private Context mContext;
    /**
     * Holds one inflated row per option. onClick looks up the text view inside each child, so
     * every child must be such a row.
     */
    private LinearLayout parent;
    /**
     * The layout's single text view. It stays hidden here but the clear button still clears it.
     */
    private UnderLineSelectableTextView mUnderLineSelectableTextView;

    private static final String TAG = "ExerciseExplanationOptionUnderlineDialogFragment";
    private ExerciseExplanationUnderlineListener exerciseExplanationUnderlineListener;

    /**
     * Called from onCreateDialog after setContentView. data is empty when no argument was set, and
     * the list != null test means a missing or unparsed array adds no rows.
     */
    private void initView(Dialog dialog) {
        Bundle arguments = getArguments();
        String data = arguments == null ? "" : arguments.getString("data", "");
        dialog.findViewById(R.id.btn_confire).setOnClickListener(this);
        dialog.findViewById(R.id.tv_clear).setOnClickListener(this);
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);
        mUnderLineSelectableTextView = dialog.findViewById(R.id.underLineSelectableTextView);
        parent = dialog.findViewById(R.id.parent_ll);
        mUnderLineSelectableTextView.setVisibility(View.GONE);
        parent.setVisibility(View.VISIBLE);
        // Removes any existing children so that the row count equals the list size.
        parent.removeAllViews();
        // One selectable text view per option, data is a JSON array of strings
        List<String> list = JSON.parseArray(data, String.class);
        for (int i = 0; list != null && i< list.size(); i++){
            // The row is inflated with a null root and then added, so the row layout's own root
            // params are dropped and the container's default params apply.
            View inflate = View.inflate(mContext, R.layout.layout_underlineselectabletextview, null);
            parent.addView(inflate);
            UnderLineSelectableTextView underLineSelectableTextView = inflate.findViewById(R.id.underLineSelectableTextView);
            underLineSelectableTextView.setData(list.get(i));
        }
    }

    /**
     * Returns null for a null manager, for a fragment already added under this tag, or when the
     * transaction throws. Non-empty data goes into the "data" argument, which initView parses as a
     * JSON string array. The commit only schedules the add, so a listener set on the returned
     * fragment is ready before any click.
     */
    public static ExerciseExplanationOptionUnderlineDialogFragment showUnderlineDialog(FragmentManager fragmentManager, String data) {
        if (fragmentManager == null) {
            return null;
        }
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return null;
        } else {
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                ExerciseExplanationOptionUnderlineDialogFragment fragment = new ExerciseExplanationOptionUnderlineDialogFragment();
                if (!TextUtils.isEmpty(data)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", data);
                    fragment.setArguments(bundle);
                }
                transaction.add(fragment, TAG);
                transaction.commitAllowingStateLoss();
                return fragment;
            } catch (Exception e) {
                LogUtil.e("UpNickNameDialogFragment, " + e.getMessage());
                return null;
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confire) {
            // Rows are read in child order, which is the input order, so three options give a
            // three-element array with each entry at its original index. There is no emptiness
            // check, so a container with no rows sends "[]".
            List<String> ss = new ArrayList<>();
            for (int i = 0; i<parent.getChildCount(); i++){
                View childAt = parent.getChildAt(i);
                UnderLineSelectableTextView textView = childAt.findViewById(R.id.underLineSelectableTextView);
                ss.add(textView.getData());
            }
            if (exerciseExplanationUnderlineListener != null) {
                exerciseExplanationUnderlineListener.result(JSON.toJSONString(ss));
            }
            dismiss();
        }else if (id == R.id.tv_back) {
            dismiss();
        } else if (id == R.id.tv_clear) {
            // Clears the hidden single view as well as every row.
            mUnderLineSelectableTextView.clear();
            for (int i = 0; i<parent.getChildCount(); i++){
                UnderLineSelectableTextView textView = parent.getChildAt(i).findViewById(R.id.underLineSelectableTextView);
                textView.clear();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the context saved in onAttach, which the cast below requires to be an Activity.
        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_exercisp_esplanation_question_under_line);
        dialog.setOnKeyListener(this);
        Window window = dialog.getWindow();
        if (window != null && getActivity() != null) {
            Drawable background = ContextCompat.getDrawable(mContext, android.R.color.transparent);
            window.setBackgroundDrawable(background);
            Rect rect = new Rect();
            View view = ((Activity) mContext).getWindow().getDecorView();
            // The visible frame of the activity's decor view leaves out the status bar and
            // keyboard areas. A height of 0, as before layout, falls back to MATCH_PARENT.
            view.getWindowVisibleDisplayFrame(rect);
            int screenHeight = rect.height();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : screenHeight);
            WindowManager.LayoutParams params = window.getAttributes();
            // Leaves the screen behind the dialog undimmed.
            params.dimAmount = 0f;
            window.setAttributes(params);
        }
        initView(dialog);
        return dialog;
    }

    // Consume the back key so the dialog is closed only through its buttons
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public void setExerciseExplanationUnderlineListener(ExerciseExplanationUnderlineListener exerciseExplanationUnderlineListener) {
        this.exerciseExplanationUnderlineListener = exerciseExplanationUnderlineListener;
    }
}
