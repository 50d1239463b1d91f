/*
 * Shows a full-window dialog with one selectable text view loaded from the "data" argument, and
 * returns that view's data unchanged. showUnderlineDialog adds the fragment under a fixed tag and
 * stores the data only when it is not empty. onAttach keeps the context, onCreateDialog builds and
 * sizes the window, and initView binds the buttons and loads the text. Confirm sends getData() to
 * the listener set on the returned fragment and then dismisses, clear calls clear() on the view,
 * and the back key is swallowed.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pririvan.micah.R;
import com.pririvan.micah.listener.ExerciseExplanationUnderlineListener;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.view.UnderLineSelectableTextView;

public class ExerciseExplanationQuestionUnderlineDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    private Context mContext;
    private UnderLineSelectableTextView mUnderLineSelectableTextView;

    /**
     * Used both for the duplicate check and for the add in showUnderlineDialog.
     */
    private static final String TAG = "ExerciseExplanationUnderlineDialogFragment";
    private ExerciseExplanationUnderlineListener exerciseExplanationUnderlineListener;

    /**
     * Runs inside onCreateDialog after the content view is set. A missing argument bundle gives an
     * empty string, so setData always receives a non-null value.
     */
    private void initView(Dialog dialog) {
        Bundle arguments = getArguments();
        String data = arguments == null ? "" : arguments.getString("data", "");
        dialog.findViewById(R.id.btn_confire).setOnClickListener(this);
        dialog.findViewById(R.id.tv_clear).setOnClickListener(this);
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);
        mUnderLineSelectableTextView = dialog.findViewById(R.id.underLineSelectableTextView);
        mUnderLineSelectableTextView.setData(data);
    }

    /**
     * Returns null if the manager is null, if a fragment is already registered under the tag, or
     * if beginning or committing the transaction throws. Empty data leaves the fragment without
     * arguments. commitAllowingStateLoss schedules the add even after the host saved its state, so
     * the dialog is created later and a listener set on the returned instance is ready before the
     * first click.
     */
    public static ExerciseExplanationQuestionUnderlineDialogFragment showUnderlineDialog(FragmentManager fragmentManager, String data) {
        if (fragmentManager == null) {
            return null;
        }
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return null;
        } else {
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                ExerciseExplanationQuestionUnderlineDialogFragment fragment = new ExerciseExplanationQuestionUnderlineDialogFragment();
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
        // Forwards whatever getData returns, with no emptiness check. The callback is skipped when
        // no listener was set, and dismiss runs in both cases.
        if (id == R.id.btn_confire) {
            if (exerciseExplanationUnderlineListener != null) {
                exerciseExplanationUnderlineListener.result(mUnderLineSelectableTextView.getData());
            }
            dismiss();
        }else if (id == R.id.tv_back) {
            dismiss();
        } else if (id == R.id.tv_clear) {
            mUnderLineSelectableTextView.clear();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mContext comes from onAttach and is cast to Activity below, so the host must be an
        // Activity.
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
            // The visible frame leaves out the status bar. For example, a 1280 px screen with a 48
            // px status bar gives 1232 px, and a height of 0 before layout falls back to
            // MATCH_PARENT.
            view.getWindowVisibleDisplayFrame(rect);
            int screenHeight = rect.height();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : screenHeight);
            WindowManager.LayoutParams params = window.getAttributes();
            // A dim amount of 0 removes the shade behind the dialog.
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
