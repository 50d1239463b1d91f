/*
 * Shows a dialog where the user types English words or fills them in from a photo. In onAttach,
 * the fragment observes two DictationVm LiveData values. A scan result appends the recognised
 * words to the edit text, and showLoad drives a CustomProgressDialog. The camera button asks for
 * camera permission through OcrUtils, then starts a scan. Confirm checks that the text is English,
 * splits it into words, dismisses the dialog and hands the list to InputWordInterface. Each
 * observer posts null after handling a value, so it is acted on once.
 */
package com.pririvan.micah.ui.business.dictation;

import android.Manifest;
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

import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.ext.CommonExtKt;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.StringUtils;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.view.CustomProgressDialog;
import com.pririvan.micah.vm.DictationVm;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.util.ArrayList;

public class InputWordDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    private static final String TAG = "InputWordDialogFragment";
    /**
     * This is null until onCreateDialog calls initView. The scan observer checks for that.
     */
    private EditText mEt;

    private Context mContext;

    private InputWordInterface mInputWordInterface;

    /**
     * At most one progress dialog is shown, because showProgress returns while one is visible.
     */
    private CustomProgressDialog mProgress;

    private void initView(Dialog dialog) {
        dialog.findViewById(R.id.btn_confire).setOnClickListener(this);
        dialog.findViewById(R.id.cancel_add_ll).setOnClickListener(this);    //返回
        dialog.findViewById(R.id.camera_voice_score_iv).setOnClickListener(this);    //拍照
        mEt = dialog.findViewById(R.id.et_input_nickname);
    }

    /**
     * Returns null only when the manager is null or a fragment with TAG exists. If the commit
     * throws, the error is logged and the fragment is still returned.
     */
    public static InputWordDialogFragment showInputWordDialog(FragmentManager fragmentManager) {
        //禁止弹窗多层显示
        if (fragmentManager == null) {
            return null;
        }
        // 检查实例是否存在
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            return null;
        }

        InputWordDialogFragment subStudySetDialogFragment = new InputWordDialogFragment();
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(subStudySetDialogFragment, TAG);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.e(TAG + ", " + e.getMessage());
        }
        return subStudySetDialogFragment;
    }

    public void dismissProgress() {
        LogUtil.d("showProgress, dissLoading, dismissProgress");
        if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;

        // The observer's lifecycle owner is this fragment. A value that arrives while mEt is still
        // null is left in the LiveData and not cleared.
        App.Companion.getInstance().getVm(DictationVm.class).getScanImgToWordsResponseVOResponseVO().observe(this, (scanImgToWordsResponseVO) -> {
            if (scanImgToWordsResponseVO == null) {
                return;
            }

            if (mEt == null) {
                return;
            }

            // Success needs the success flag and a non-empty word list. Anything else goes to the
            // failure branch.
            if (scanImgToWordsResponseVO.isSuccess() && scanImgToWordsResponseVO.getVocabulary_words() != null && !scanImgToWordsResponseVO.getVocabulary_words().isEmpty()) {
                StringBuilder dictationWords = new StringBuilder();
                // Words are joined with commas: ["apple", "pear"] becomes "apple,pear".
                for (int i = 0; i < scanImgToWordsResponseVO.getVocabulary_words().size(); i++) {
                    if (dictationWords.length() != 0) {
                        dictationWords.append(",");
                    }

                    dictationWords.append(scanImgToWordsResponseVO.getVocabulary_words().get(i));

                }

                String oldText = mEt.getText().toString();
                if (TextUtils.isEmpty(oldText)) {
                    oldText = "";
                }

                // The joined words are added after the existing text with a comma: "cat" plus
                // "apple,pear" gives "cat,apple,pear".
                oldText = TextUtils.isEmpty(oldText) ? dictationWords.toString() : oldText + "," + dictationWords;
                mEt.setText(oldText);
                dismissProgress();
                // Posting null clears the result, so a later observer does not append the same
                // words again.
                App.Companion.getInstance().getVm(DictationVm.class).getScanImgToWordsResponseVOResponseVO().postValue(null);
            } else {
                // On failure this closes both the WaitDialog and mProgress.
                WaitDialog.dismiss();
                dismissProgress();

                CommonExtKt.shortToast(R.string.we_not_understand_your_request);
                App.Companion.getInstance().getVm(DictationVm.class).getScanImgToWordsResponseVOResponseVO().postValue(null);

            }

        });

        App.Companion.getInstance().getVm(DictationVm.class).getShowLoad().observe(this, (value) -> {

            LogUtil.d("getShowLoad: " + value);


            // Null or empty values are ignored. "n" only closes the progress dialog. Any other
            // value becomes the progress message.
            if (TextUtils.isEmpty(value)) {
                return;
            }

            // The current dialog is dismissed first because showProgress ignores calls while one
            // is showing. That is what lets a new message replace the old one.
            dismissProgress();
            if (TextUtils.equals(value, "n")) {
                App.Companion.getInstance().getVm(DictationVm.class).getShowLoad().postValue(null);
                return;
            }

            showProgress(value);


            App.Companion.getInstance().getVm(DictationVm.class).getShowLoad().postValue(null);
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.camera_voice_score_iv) {
            // The cast requires the host to be a BaseActivity.
            BaseActivity activity = (BaseActivity) mContext;
            OcrUtils.INSTANCE.showPermissionAgreeDialog(activity, Manifest.permission.CAMERA,
                    "通过拍照获取图片内容需要使用摄像头拍照，请开启摄像头权限以继续使用此功能。你可以通过系统“设置”进行权限的管理。", () -> {
                        OcrUtils.INSTANCE.scanImg(activity, 4);
                        // The callback must return a value, so the Java lambda returns null.
                        return null;
                    });
        } else if (id == R.id.btn_confire) {
            // The trimmed text is both validated and split.
            String name = mEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShortToast(R.string.input_is_empty);
                return;
            }

            StringUtils stringUtils = StringUtils.INSTANCE;

            // Text that fails the English check shows a toast and keeps the dialog open.
            if (!stringUtils.isEnglishWithPunctuation(name)) {
                ToastUtil.showShortToast(R.string.please_submit_in_English);
                return;
            }

            // getEnWords turns the accepted text into the list passed to the callback.
            ArrayList<String> nameList = stringUtils.getEnWords(name);

            // The dialog is dismissed before the callback receives the words.
            dismiss();

            if (mInputWordInterface != null) {
                mInputWordInterface.result(nameList);
            }
        } else if (id == R.id.cancel_add_ll) {
            dismiss();
        }

    }



    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_input_word);

        dialog.setOnKeyListener(this);

        Window window = dialog.getWindow();
        if (window != null && getActivity() != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            // A zero-height visible frame falls back to full height.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height);

            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.dimAmount = 0.0f;
            window.setAttributes(wlp);
        }

        initView(dialog);

        return dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The back key is consumed, so only Cancel, Confirm or a completed callback closes the
        // dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public void setInputWordInterface(InputWordInterface inputWordInterface) {
        this.mInputWordInterface = inputWordInterface;
    }

    /**
     * Creates a new non-cancelable dialog with the given message. An exception from show is
     * logged, not thrown.
     */
    public void showProgress(String message) {
        if (mProgress != null && mProgress.isShowing()) {
            return;
        }

        mProgress = new CustomProgressDialog(mContext);
        mProgress.setCancelable(false);
        mProgress.setMessage(message);
        try {
            mProgress.show();
        } catch (Exception e) {
            LogUtil.w("showProgress error: " + e.getMessage());
        }
    }


    /**
     * result receives the words split from the confirmed text.
     */
    public interface InputWordInterface {
        void result(ArrayList<String> wordList);
    }
}
