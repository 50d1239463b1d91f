/*
 * Lets the user change their nickname in a full-width, undimmed dialog prefilled with the stored
 * name. onCreateDialog builds and sizes the window and calls initView, which fills the field and
 * installs an input filter that drops disallowed characters as text is typed or pasted. Confirm
 * trims the text, rejects blank input and sends it through UserInfoUtils. On success it saves the
 * name to SettingConfig, broadcasts a nick_name_change event and closes; on error it shows a toast
 * and stays open. The back key is swallowed.
 */
package com.pririvan.micah.ui.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.chat.common.livedatas.LiveDataBus;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.utils.UserInfoUtils;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.model.EaseEvent;
import com.kongzue.dialogx.dialogs.WaitDialog;

public class UpNickNameDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {

    private static final String TAG = "UpNickNameDialogFragment";

    private Context mContext;

    /**
     * Assigned in initView and read on confirm.
     */
    private EditText mEt;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private void initView(Dialog dialog) {

        dialog.findViewById(R.id.btn_confire).setOnClickListener(this);
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);

        mEt = dialog.findViewById(R.id.et_input_nickname);
        // The stored name is set before the filter is installed, so it is shown unfiltered; only
        // later edits pass through the filter.
        mEt.setText(SettingConfig.instance().getNickName());

        // 只保留汉字、字母、数字和Emoji
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            // Keeps only the accepted chars of the inserted range, e.g. typing or pasting "a b!"
            // inserts "ab"; returning an empty string rejects the whole insertion.
            StringBuilder sb = new StringBuilder();
            // Checks one char at a time, so an emoji outside the basic plane is seen as two
            // surrogate halves, each kept because its type is SURROGATE.
            for (int i = start; i < end; i++) {
                char charAt = source.charAt(i);
                if ((Character.isLetterOrDigit(charAt) || isChineseCharacter(charAt) || isEmoji(charAt)))
                    sb.append(charAt);
            }
            return sb.length() == 0 ? "" : sb.toString();
        };

        // 将过滤器应用到EditText
        mEt.setFilters(new InputFilter[]{filter});
    }

    private boolean isChineseCharacter(char ch) {
        // 判断一个字符是否是汉字
        return ch >= '\u4e00' && ch <= '\u9fff';
    }

    private boolean isEmoji(char ch) {
        // 判断一个字符是否是Emoji
        int type = Character.getType(ch);
        // OTHER_SYMBOL covers single-char symbols such as U+263A, and SURROGATE covers both halves
        // of supplementary characters.
        return type == Character.SURROGATE || type == Character.OTHER_SYMBOL;
    }

    public static void show(FragmentManager fm) {
        showUpNickDialog(fm, null);
    }

    public static void showUpNickDialog(FragmentManager fm, Bundle data) {
        if (fm == null) {
            return;
        }

        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment != null) {
            return;
        }

        try {
            FragmentTransaction ft = fm.beginTransaction();
            UpNickNameDialogFragment dialogFragment = new UpNickNameDialogFragment();
            if (data != null) dialogFragment.setArguments(data);
            ft.add(dialogFragment, TAG);
            ft.commitAllowingStateLoss();
        } catch (Exception ex) {
            LogUtil.e(TAG + ", " + ex.getMessage());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.fragment_dialog_up_nick_name);
        dialog.setOnKeyListener(this);

        final Window window = dialog.getWindow();

        if (window != null && getActivity() != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));

            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int softHeight = rect.height();

            int height = softHeight == 0 ? WindowManager.LayoutParams.MATCH_PARENT : softHeight;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0;
            window.setAttributes(lp);
        }

        initView(dialog);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confire) {
            final String nick = mEt.getText().toString().trim();

            if (TextUtils.isEmpty(nick)) {
                ToastUtil.showShortToast(R.string.input_is_empty);
                return;
            }

            // Both callbacks close this wait dialog again.
            WaitDialog.show(R.string.request);
            UserInfoUtils.INSTANCE.upNickName(nick, new EMValueCallBack<String>() {
                @Override
                public void onSuccess(String value) {
                    // The local copy is updated only after the server call reports success.
                    SettingConfig.instance().setNickName(nick);

                    EaseEvent easeEvent = EaseEvent.create("nick_name_change", EaseEvent.TYPE.CONTACT);
                    easeEvent.message = nick;
                    // Listeners on nick_name_change receive the new name in the event's message
                    // field.
                    LiveDataBus.get().with("nick_name_change").postValue(easeEvent);

                    WaitDialog.dismiss();
                    UpNickNameDialogFragment.this.dismiss();
                }

                @Override
                public void onError(int error, String errorMsg) {
                    // The dialog stays open with the typed text so the user can retry.
                    ToastUtil.showShortToast(R.string.request_failed);
                    WaitDialog.dismiss();
                }
            });
        } else if (id == R.id.tv_back) {
            dismiss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consuming the back key on both down and up keeps the system back key from closing the
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
