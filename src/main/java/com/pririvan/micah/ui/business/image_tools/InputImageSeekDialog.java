/*
 * A bottom dialog for a picture search query, built from its view binding in the constructor. The
 * counter is refreshed after every edit and by setMaxNumber. Confirm trims the text, refuses it
 * when empty, clears the field, dismisses, and hands the text to the listener. Every dismissal,
 * after a send or otherwise, also calls the listener's dismiss.
 */
package com.pririvan.micah.ui.business.image_tools;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.pririvan.micah.R;
import com.pririvan.micah.databinding.DialogInputImageSeekBinding;
import com.pririvan.micah.utils.ToastUtil;

/**
 * Bottom input for what to look for in the picture. The typed text, trimmed, goes to the listener and the dialog closes;
 * tv_test counts the characters against the maximum.
 */
public class InputImageSeekDialog extends Dialog {
    private final DialogInputImageSeekBinding mBinding;
    private OnTextSendListener mOnTextSendListener;
    /**
     * 200 only feeds the counter, and this class installs a length filter only in setMaxNumber.
     */
    private int mMaxNumber = 200;

    public interface OnTextSendListener {
        void onTextSend(String msg);

        void dismiss();
    }

    public InputImageSeekDialog(@NonNull Context context, int theme) {
        super(context, theme);
        mBinding = DialogInputImageSeekBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The keyboard is shown at once and the window resizes, so the input stays above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        mBinding.etInputMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter reads, for example, "12/200" with 12 characters and a maximum of
                // 200.
                mBinding.tvTest.setText(s.length() + "/" + mMaxNumber);
            }
        });
        mBinding.ivConfirm.setOnClickListener(v -> {
            String msg = mBinding.etInputMessage.getText().toString().trim();
            if (TextUtils.isEmpty(msg)) {
                ToastUtil.showShortToast(R.string.input_is_empty);
                return;
            }
            // Clearing the field fires the watcher, so the counter drops to "0/max" for the next
            // show.
            mBinding.etInputMessage.setText("");
            dismiss();
            if (mOnTextSendListener != null) {
                // The listener gets the trimmed text. "  cat " arrives as "cat".
                mOnTextSendListener.onTextSend(msg);
            }
        });
        setOnDismissListener(dialog -> {
            if (mOnTextSendListener != null) {
                mOnTextSendListener.dismiss();
            }
        });
    }

    public void setMaxNumber(int maxNumber) {
        mMaxNumber = maxNumber;
        // setFilters replaces any existing filters, and the length filter cuts input beyond
        // maxNumber.
        mBinding.etInputMessage.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNumber)});
        // The counter is refreshed here because the watcher fires only on edits.
        mBinding.tvTest.setText(mBinding.etInputMessage.length() + "/" + maxNumber);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }
}
