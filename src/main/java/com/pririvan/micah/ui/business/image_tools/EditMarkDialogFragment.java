/*
 * Builds a rename-style dialog for editing selected text. The static factory adds the fragment
 * under TAG, and the caller then sets a RenameListener on the instance it returns. onAttach keeps
 * the context that onCreateDialog uses to inflate fragment_dialog_rename and fill it with the
 * passed text. onClick validates the confirm press, dismisses, and then calls rename.
 */
package com.pririvan.micah.ui.business.image_tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pririvan.micah.R;
import com.pririvan.micah.listener.RenameListener;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.ToastUtil;

/**
 * Edits a piece of selected text. The text typed, untrimmed, is handed to the RenameListener;
 * an input that is blank is refused.
 */
public class EditMarkDialogFragment extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "EditMarkDialogFragment";
    private EditText mEt;
    private Context mContext;
    private RenameListener mRenameListener;

    /**
     * Returns null when there is no manager, when the dialog is already shown, or when the commit
     * throws.
     */
    public static EditMarkDialogFragment showEditMarkDialogFragment(FragmentManager fragmentManager, String text) {
        // The tag lookup stops a second copy from being added while one exists.
        if (fragmentManager == null || fragmentManager.findFragmentByTag(TAG) != null) {
            return null;
        }
        try {
            EditMarkDialogFragment dialogFragment = new EditMarkDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", text);
            dialogFragment.setArguments(bundle);
            // The fragment is added under TAG without a back-stack entry, and state loss is
            // allowed if the activity has already saved its state. The commit is asynchronous, so
            // the caller can still set the listener on the returned instance before the dialog is
            // built.
            fragmentManager.beginTransaction().add(dialogFragment, TAG).commitAllowingStateLoss();
            return dialogFragment;
        } catch (Exception e) {
            LogUtil.e(TAG + ", " + e.getMessage());
        }
        return null;
    }

    public void setRenameListener(RenameListener renameListener) {
        this.mRenameListener = renameListener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This context is kept for onCreateDialog, which runs after attach.
        mContext = context;
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_rename);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent background on a window that fills the screen leaves only the layout's
            // own views visible.
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ((TextView) dialog.findViewById(R.id.title_tv)).setText("修改");
        dialog.findViewById(R.id.btn_confire).setOnClickListener(this);
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);
        mEt = dialog.findViewById(R.id.et_input_nickname);
        // The field is prefilled with the passed text, and missing arguments give an empty field.
        mEt.setText(getArguments() == null ? "" : getArguments().getString("text"));
        // The cursor is placed at the end of the prefilled text.
        mEt.setSelection(mEt.getText().length());
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confire) {
            // The check uses the trimmed text, but the text handed on is untrimmed. "  ab " passes
            // as "  ab ".
            String text = mEt.getText().toString();
            if (TextUtils.isEmpty(text.trim())) {
                ToastUtil.showShortToast(R.string.input_is_empty);
                return;
            }
            // The dialog is dismissed before rename is called, so the listener runs with the
            // dialog already closing.
            dismiss();
            if (mRenameListener != null) {
                mRenameListener.rename(text);
            }
        } else if (v.getId() == R.id.tv_back) {
            dismiss();
        }
    }
}
