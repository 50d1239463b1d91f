/*
 * Collects a short text entry, pre-filled with the nickname from SettingConfig, and hands it to
 * CreateShortStoryListener.startCreate. The entry must be non-empty after trimming and pass
 * isValidString: at most four space-separated English words, or one to four CJK characters. Empty
 * or invalid input shows a toast and keeps the dialog open. The back key is swallowed, so only the
 * confirm button or the back text closes it. showUpNickDialog adds the fragment under TAG,
 * optionally with arguments, and returns null when one is already shown.
 */
package com.pririvan.micah.ui.business.voice_score;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pririvan.micah.R;
import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.listener.CreateShortStoryListener;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.utils.ToastUtil;

public class CreateShortStoryDialogFragment extends DialogFragment implements Dialog.OnKeyListener, View.OnClickListener{

    /**
     * Used both to add the fragment and to detect an already-shown instance, so any other dialog
     * using the same tag would block this one.
     */
    private static final String TAG = "UpNickNameDialogFragment";
    private Context mContext;
    private CreateShortStoryListener mCreateShortStoryListener;
    /**
     * Assigned in initView during onCreateDialog, so onClick can read it only once the dialog has
     * been built.
     */
    private EditText mEt;

    private void initView(Dialog dialog) {
        dialog.findViewById(R.id.btn_confire).setOnClickListener(this);
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);
        mEt = dialog.findViewById(R.id.et_input_nickname);
        TextView titleTv = dialog.findViewById(R.id.title_tv);
        mEt.setText(SettingConfig.instance().getNickName());
    }

    /**
     * Whole-string match: every character must fall in the range. So "中文" passes, while "中 文" and
     * "中a" fail, and the + makes an empty string fail.
     */
    public static boolean isChineseCharacter(String str) {
        // Common CJK unified ideographs range
        String regex = "[\\u4E00-\\u9FA5]+";
        return str.matches(regex);
    }

    /**
     * The StringUtils check runs first, so a string it accepts is counted by words, never by
     * characters. For example, "once upon a time" splits into 4 words and passes, and "a b c d e"
     * gives 5 and fails. "你好世界" has length 4 and passes, while "你好世界啊" fails. Text matching
     * neither check returns false. onClick trims first, so split never yields an empty leading
     * token.
     */
    public static boolean isValidString(String str) {


        if (StringUtils.INSTANCE.isEnglishWithPunctuation(str)) {
            LogUtil.d("isValidString, EnglishWord");

            String[] words = str.split("\\s+");
            LogUtil.d("isValidString, EnglishWord: " + words.length);
            return words.length > 0 && words.length <= 4;
        } else if (isChineseCharacter(str)) {
            LogUtil.d("isValidString, isChineseCharacter: " + str.length());
            return str.length() > 0 && str.length() <= 4;
        }
        return false;
    }


    /**
     * Same as showUpNickDialog with no arguments.
     */
    public static CreateShortStoryDialogFragment show(FragmentManager fragmentManager) {
       return showUpNickDialog(fragmentManager, null);
    }

    /**
     * Arguments are attached only when non-null. Returns null for a null manager, an already-added
     * TAG fragment or a failed transaction, so callers must check before setting the listener.
     */
    public static CreateShortStoryDialogFragment showUpNickDialog(FragmentManager fragmentManager, Bundle arguments) {
        if (null == fragmentManager) {
            return null;
        }

        if (null != fragmentManager.findFragmentByTag(TAG)) {
            return null;
        }

        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            CreateShortStoryDialogFragment dialogFragment = new CreateShortStoryDialogFragment();
            if(arguments != null) {
                dialogFragment.setArguments(arguments);
            }
            transaction.add(dialogFragment, TAG);
            transaction.commitAllowingStateLoss();
            return dialogFragment;
        } catch (Exception e) {
            LogUtil.e("UpNickNameDialogFragment, " + e.getMessage());
        }
        return null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() ==  R.id.btn_confire) {
            // Trimming before both checks means whitespace-only input reports as empty rather than
            // invalid.
            String nickName = mEt.getText().toString().trim();
            if(TextUtils.isEmpty(nickName)) {
                ToastUtil.showShortToast(R.string.input_is_empty);
                return ;
            }

            if(!isValidString(nickName)) {
                ToastUtil.showShortToast(R.string.input_is_error);
                return ;
            }

            // The dialog dismisses even when no listener is set, and the entry is then discarded.
            if (mCreateShortStoryListener != null) {
                mCreateShortStoryListener.startCreate(nickName);
            }
            dismiss();
        } else if (view.getId() ==  R.id.tv_back) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_story_topic);
        dialog.setOnKeyListener(this);

        Window window = dialog.getWindow();
        if (null != window && null != this.getActivity()) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));

            Rect rectangle = new Rect();
            Window activityWindow = ((Activity) mContext).getWindow();
            activityWindow.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            int windowHeight = rectangle.height();
            // The dialog takes the host's visible-frame height, or MATCH_PARENT when that height
            // is 0.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, windowHeight == 0 ? WindowManager.LayoutParams.MATCH_PARENT : windowHeight);


            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0F;
            window.setAttributes(layoutParams);
        }
        initView(dialog);
        return dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Every back-key event is consumed, so the dialog closes only through btn_confire or
        // tv_back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else return false;
    }


    public void setCreateShortStoryListener(CreateShortStoryListener createShortStoryListener) {
        mCreateShortStoryListener = createShortStoryListener;
    }
}
