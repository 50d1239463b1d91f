/*
 * Shows a no-title dialog for renaming a dictation history entry. showUpNickDialog adds at most
 * one instance under TAG and passes the current name as an argument. onCreateDialog sizes a
 * transparent, undimmed window to the activity's visible frame, and initView prefills the edit
 * text with that name. Confirming with non-blank text dismisses the dialog and then passes the
 * trimmed name to the RenameListener. The back key is swallowed, so only the two buttons close the
 * dialog.
 */
package com.pririvan.micah.ui.business.dictation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pririvan.micah.R;
import com.pririvan.micah.listener.RenameListener;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.ToastUtil;

public class DictationUpHistoryNameDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    private static final String TAG = "DictationUpHistoryNameDialogFragment";
    /**
     * Assigned in initView and read when confirm is tapped.
     */
    private EditText mEt;

    /**
     * Captured in onAttach and cast to Activity in onCreateDialog, so the host must be an
     * Activity.
     */
    private Context mContext;

    private RenameListener mRenameListener;

    private void initView(Dialog dialog) {
        dialog.findViewById(R.id.btn_confire).setOnClickListener(this);
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);    //返回
        mEt = dialog.findViewById(R.id.et_input_nickname);
        mEt.setHint("请输入名称");

        // Arguments are present when the fragment was created by showUpNickDialog. The cursor is
        // then moved to the end of the prefilled name.
        String name = getArguments().getString("name");
        mEt.setText(name);
        mEt.setSelection(mEt.getText().length());
    }

    //是否是汉字
    private boolean isChineseCharacter(char c) {
        // This covers only the CJK Unified Ideographs block, U+4E00 to U+9FFF. Ideographs outside
        // it return false.
        return c >= 0x4E00 && c <= 0x9FFF;
    }

    //是否是表情
    private boolean isEmoji(char c) {
        // Either half of a surrogate pair counts. So does any OTHER_SYMBOL character. As a result,
        // every supplementary-plane character is reported, not just emoji.
        switch (Character.getType(c)) {
            case Character.OTHER_SYMBOL:
            case Character.SURROGATE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns null when the manager is null, when a fragment with TAG is already attached, or when
     * the transaction throws. Callers set the listener on the returned instance.
     * commitAllowingStateLoss allows the commit even after state has been saved.
     */
    public static DictationUpHistoryNameDialogFragment showUpNickDialog(FragmentManager fragmentManager, String name) {
        //禁止弹窗多层显示
        if (fragmentManager == null) {
            return null;
        }
        // 检查实例是否存在
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            return null;
        }

        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            DictationUpHistoryNameDialogFragment dialogFragment = new DictationUpHistoryNameDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            dialogFragment.setArguments(bundle);
            transaction.add(dialogFragment, TAG);
            transaction.commitAllowingStateLoss();
            return dialogFragment;

        } catch (Exception e) {
            LogUtil.e(TAG + ", " + e.getMessage());
        }
        return null;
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
            String name = mEt.getText().toString().trim();
            // A blank or all-space name shows a toast and leaves the dialog open.
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShortToast(R.string.input_is_empty);
                return;
            }
            // The dialog is dismissed before the listener runs, so the listener sees it already
            // closing.
            dismiss();
            if (mRenameListener != null) {
                mRenameListener.rename(name);
            }

        } else if (id == R.id.tv_back) {
            dismiss();
        }


    }


    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_up_nick_name);

        dialog.setOnKeyListener(this);

        Window window = dialog.getWindow();
        // Sizing is skipped when the fragment is no longer attached to an activity.
        if (window != null && getActivity() != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            // A zero-height visible frame falls back to full height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height);
            WindowManager.LayoutParams wlp = window.getAttributes();
            // A dim amount of zero leaves the screen behind the dialog undimmed.
            wlp.dimAmount = 0.0f;
            window.setAttributes(wlp);
        }

        initView(dialog);

        return dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for the back key consumes both its down and up events, so back never
        // closes the dialog. All other keys pass through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public void setRenameListener(RenameListener renameListener) {
        this.mRenameListener = renameListener;
    }
}
