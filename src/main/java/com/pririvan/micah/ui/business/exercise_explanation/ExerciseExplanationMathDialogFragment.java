/*
 * Shows a full-window dialog with one text field, pre-filled from the "data" argument, and returns
 * the trimmed entry. The static showUnderlineDialog adds the fragment to a FragmentManager under a
 * fixed tag. The lifecycle then runs onAttach, which stores the context, and onCreateDialog, which
 * builds and sizes the window before initView wires the three buttons and the field. The caller
 * sets an ExerciseExplanationUnderlineListener on the returned fragment, and confirm hands it the
 * text before dismissing. The back key is swallowed, so only the confirm and back buttons close
 * the dialog.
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
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pririvan.micah.R;
import com.pririvan.micah.listener.ExerciseExplanationUnderlineListener;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.ToastUtil;

public class ExerciseExplanationMathDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    private Context mContext;
    private EditText mEt;

    /**
     * Used both to add the fragment and, in showUnderlineDialog, to find an instance that is
     * already attached.
     */
    private static final String TAG = "ExerciseExplanationOptionUnderlineDialogFragment";
    private ExerciseExplanationUnderlineListener exerciseExplanationUnderlineListener;

    /**
     * Runs inside onCreateDialog after setContentView, so the ids are looked up in the dialog's
     * own layout. showUnderlineDialog sets no bundle for empty data, and then the field starts
     * empty.
     */
    private void initView(Dialog dialog) {
        Bundle arguments = getArguments();
        String data = arguments == null ? "" : arguments.getString("data", "");
        dialog.findViewById(R.id.btn_confire).setOnClickListener(this);
        dialog.findViewById(R.id.tv_clear).setOnClickListener(this);
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);
        mEt = dialog.findViewById(R.id.et);
        mEt.setText(data);
        // Places the cursor after the pre-filled text, e.g. at index 5 for "x+y=2", so typing
        // appends to it.
        mEt.setSelection(mEt.getText().length());
    }

    /**
     * Returns null when the manager is null, when a fragment with this tag is already added, or
     * when the transaction throws; otherwise returns the new fragment. It is added without a
     * container, so DialogFragment shows its own dialog. commitAllowingStateLoss goes through even
     * after the host saved its state and only schedules the add, so a listener set on the returned
     * fragment is in place before any click.
     */
    public static ExerciseExplanationMathDialogFragment showUnderlineDialog(FragmentManager fragmentManager, String data) {
        if (fragmentManager == null) {
            return null;
        }
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return null;
        } else {
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                ExerciseExplanationMathDialogFragment fragment = new ExerciseExplanationMathDialogFragment();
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
            // Blank or whitespace-only input shows a toast and returns early, so the dialog stays
            // open; "  3x " is sent as "3x".
            String trim = mEt.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                ToastUtil.showShortToast(R.string.input_is_empty);
                return;
            }
            // With no listener set, confirm still dismisses but delivers nothing.
            if (exerciseExplanationUnderlineListener != null) {
                exerciseExplanationUnderlineListener.result(trim);
            }
            dismiss();
        }else if (id == R.id.tv_back) {
            dismiss();
        } else if (id == R.id.tv_clear) {
            mEt.setText("");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the context saved in onAttach, which the fragment lifecycle always runs before
        // onCreateDialog.
        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_exercisp_esplanation_question_math);
        dialog.setOnKeyListener(this);
        Window window = dialog.getWindow();
        if (window != null && getActivity() != null) {
            Drawable background = ContextCompat.getDrawable(mContext, android.R.color.transparent);
            window.setBackgroundDrawable(background);
            Rect rect = new Rect();
            // mContext is cast to Activity here, so the host context must be an Activity.
            View view = ((Activity) mContext).getWindow().getDecorView();
            // The visible frame leaves out the areas covered by the status bar or the keyboard.
            // For example, a 1920 px screen with a 63 px status bar gives 1857 px. A height of 0,
            // as before the activity window is laid out, falls back to MATCH_PARENT.
            view.getWindowVisibleDisplayFrame(rect);
            int screenHeight = rect.height();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : screenHeight);
            WindowManager.LayoutParams params = window.getAttributes();
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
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
