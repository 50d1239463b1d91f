/*
 * Lets the user type a custom target language name in a full-width, undimmed dialog, with
 * NicknameInputFilter restricting input to ASCII letters and spaces. On open, initView prefills
 * the field with the saved SettingConfig target language, unless it equals one of the three
 * built-in names. On confirm, the trimmed text is saved to SettingConfig and then passed to the
 * TargetLanguageListener before the dialog closes. The back key is consumed, so only the confirm
 * and back buttons dismiss the dialog. show and showUpNickDialog add a single tagged instance and
 * return it so the caller can attach the listener.
 */
package com.pririvan.micah.ui.business.text_tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.listener.TargetLanguageListener;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.utils.Utils;

/**
 * 目标语言
 */
public class LangnageDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    private static final String TAG = "LangnageDialogFragment";
    /**
     * Set in onAttach before onCreateDialog, and cast to Activity when the window is sized.
     */
    private Context mContext;
    private EditText mEt;
    private TargetLanguageListener mTargetLanguageListener;

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_language);
        // 用于设置按键监听
        dialog.setOnKeyListener(this);

        Window window = dialog.getWindow();
        if (window != null && getActivity() != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
            // 按当前可见区域的高度设置dialog的高度
            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int h = rect.height();
            // A zero visible-frame height falls back to MATCH_PARENT rather than collapsing the
            // window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : h);

            WindowManager.LayoutParams windowParams = window.getAttributes();
            // 设置背景透明
            windowParams.dimAmount = 0f;
            window.setAttributes(windowParams);
        }

        initView(dialog);

        return dialog;
    }

    private void initView(Dialog dialog) {
        dialog.findViewById(R.id.btn_confire).setOnClickListener(this);
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);

        mEt = dialog.findViewById(R.id.et_input_nickname);

        //输入过滤，只允许输入字母和空格
        mEt.setFilters(new InputFilter[]{new NicknameInputFilter()});

        String targetLanguage = SettingConfig.instance().getTargetLanguage();
        // The built-in choices (simplified Chinese, traditional Chinese, English) leave the field
        // empty, so only a previously typed custom name is shown for editing. The names are read
        // from string resources, so the comparison uses the current locale's text.
        if (TextUtils.equals(mContext.getString(R.string.simplified_chinese), targetLanguage) ||
                TextUtils.equals(mContext.getString(R.string.traditional_chinese), targetLanguage) ||
                TextUtils.equals(mContext.getString(R.string.english), targetLanguage)) {

        } else {
            setEt(targetLanguage);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confire) {
            // Trimming turns space-only input into an empty string, which the toast rejects. For
            // example, "  " is refused, while " Spanish " is saved as "Spanish".
            String content = mEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showShortToast(R.string.input_is_empty);
                return;
            }
            // 隐藏软键盘
            Utils.INSTANCE.hideSoftKeyboard(mContext, v);

            // Saved before the listener is notified, so a listener that reads SettingConfig
            // already sees the new value.
            SettingConfig.instance().setTargetLanguage(content);

            if (mTargetLanguageListener != null) {
                mTargetLanguageListener.success(content);
            }
            dismiss();
        } else if (id == R.id.tv_back) {
            dismiss();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 监听按键
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes both the down and up events of the back key, so the system back action never
        // dismisses this dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    public static LangnageDialogFragment show(FragmentManager manager) {
        return showUpNickDialog(manager, null);
    }


    /**
     * Adds at most one instance under TAG and applies the bundle as arguments only when it is
     * non-null. Returns null if the manager is null, an instance is already attached, or the
     * transaction throws.
     */
    public static LangnageDialogFragment showUpNickDialog(FragmentManager manager, Bundle bundle) {
        if (manager == null) {
            return null;
        }
        // 如果已经添加过
        if (manager.findFragmentByTag(TAG) != null) {
            return null;
        }
        LangnageDialogFragment dialogFragment;
        try {
            // 使用commitAllowingStateLoss，避免在onSaveInstanceState之后提交时抛出异常
            FragmentTransaction transaction = manager.beginTransaction();
            dialogFragment = new LangnageDialogFragment();

            if (bundle != null) {
                dialogFragment.setArguments(bundle);
            }

            transaction.add(dialogFragment, TAG);
            transaction.commitAllowingStateLoss();

        } catch (Exception e) {
            LogUtil.e(TAG + ", " + e.getMessage());
            return null;
        }

        return dialogFragment;
    }

    public void setTargetLanguageListener(TargetLanguageListener targetLanguageListener) {
        mTargetLanguageListener = targetLanguageListener;
    }

    private void setEt(String text) {
        LogUtil.d("setEt:" + text + ":::");
        mEt.setText(text);
    }

    /**
     * Decides on each edit whether the whole inserted chunk is kept: returning null keeps source
     * unchanged, and returning an empty string drops all of it.
     */
    public class NicknameInputFilter implements android.text.InputFilter {
        /**
         * @param source 即将输入的文本
         * @param start  即将输入文本的起始位置
         * @param end    即将输入文本的结束位置
         * @param dest   当前编辑框中已经存在的文本
         * @param dstart 即将替换的文本的起始位置
         * @param dend   即将替换的文本的结束位置
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            //只允许输入字母和空格
            String enWord = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

            // One rejected character drops the entire chunk, not just that character. For example,
            // pasting "ab1" inserts nothing because "1" fails both checks, while "ab c" is kept
            // whole. Only ASCII letters pass, so accented letters are refused.
            for (int i = start; i < end; i++) {
                String charAt = String.valueOf(source.charAt(i));
                char source_str = source.charAt(i);
                // Code 10 is the line feed, rejected here before the letter test; code 32 below is
                // the space.
                if (source_str == 10) {//过滤换行符
                    return "";
                } else if (enWord.contains(charAt) || source_str == 32) { //判断输入的文本是否是字母或空格
                    continue;
                }
                //不是字母或空格 不输入
                return "";
            }
            //不进行过滤
            return null;
        }
    }

}
