/*
 * Shows a full-width, undimmed dialog where the user types a language name, resolves it to a
 * language string and hands it to a TargetLanguageListener. The confirm button tries three sources
 * in order: a Locale lookup, a cached database row keyed by the typed text, and finally an HTTP
 * request with a progress dialog. The HTTP callback only writes the cache on success. The result
 * is reported and both dialogs are closed by the observer of the shared ChatTranslateVm iso639
 * LiveData set up in initView. The back key is swallowed, so the dialog closes only through its
 * buttons or a delivered result.
 */
package com.pririvan.micah.ui.main;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.http.HttpException;
import com.pririvan.micah.http.HttpStringCallBack;
import com.pririvan.micah.http.HttpUtils;
import com.pririvan.micah.listener.TargetLanguageListener;
import com.pririvan.micah.utils.LanguageUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.utils.Utils;
import com.pririvan.micah.view.CustomProgressDialog;
import com.pririvan.micah.vm.ChatTranslateVm;
import com.pririvan.micah.vo.room.ChatTranslateLanguageCacheVO;

import java.util.Locale;

public class MainLangnageDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {
    private static final String TAG = "LangnageDialogFragment";
    private Context mContext;
    private EditText mEt;
    private CustomProgressDialog mProgress;
    private TargetLanguageListener mTargetLanguageListener;
    /**
     * Does nothing unless a progress dialog exists and is showing; an exception from dismiss is
     * logged instead of thrown.
     */
    private void dismissProgress() {
        if (this.mProgress != null && this.mProgress.isShowing()) {
            try {
                this.mProgress.dismiss();
            } catch (Exception e) {
                LogUtil.e("MainLangnageDialogFragment dismiss dialog: " + e.getMessage());
            }
        }
    }
    /**
     * The LiveData is observed with this fragment as lifecycle owner, so the observer is removed
     * when the fragment is destroyed.
     */
    private void initView(Dialog dialog) {
        dialog.findViewById(R.id.btn_confire).setOnClickListener(this);
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);
        mEt = dialog.findViewById(R.id.et_input_nickname);
        mEt.setHint(R.string.input_language2);
        App.instance
            .getVm(ChatTranslateVm.class)
            .getIso639Response().observe(this, iso639 ->{
                // The observer posts null itself after handling a value; this check stops that
                // reset from calling success(null) and dismissing again.
                if (iso639 == null) {
                    return;
                }
                if (null != this.mTargetLanguageListener) {
                    this.mTargetLanguageListener.success(iso639);
                }
                // LiveData redelivers its latest value to new observers, so clearing it keeps a
                // later instance of this dialog from getting a stale result at once.
                App.instance.getVm(ChatTranslateVm.class).getIso639Response().postValue(null);
                this.dismissProgress();
                this.dismiss();
            });
    }
    public static MainLangnageDialogFragment show(FragmentManager fm) {
        return showUpNickDialog(fm, null);
    }
    /**
     * Returns null when fm is null, when a fragment tagged TAG already exists (so only one dialog
     * shows at a time), or when the transaction throws. commitAllowingStateLoss lets it run after
     * state is saved, but the dialog may then be lost on restore.
     */
    public static MainLangnageDialogFragment showUpNickDialog(FragmentManager fm, Bundle bundle) {
        if (fm == null) {
            return null;
        }
        if (fm.findFragmentByTag(TAG) != null) {
            return null;
        }
        try {
            FragmentTransaction ft = fm.beginTransaction();
            MainLangnageDialogFragment fragment = new MainLangnageDialogFragment();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            ft.add(fragment, TAG);
            ft.commitAllowingStateLoss();
            return fragment;
        } catch (Exception e) {
            LogUtil.e(TAG + ", " + e.getMessage());
        }
        return null;
    }
    /**
     * The stored context builds the dialog, hides the keyboard and creates the progress dialog.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confire:
                // The text is trimmed, so input made only of spaces counts as empty.
                String language = mEt.getText().toString().trim();
                if (TextUtils.isEmpty(language)) {
                    ToastUtil.showShortToast(R.string.input_is_empty);
                    return;
                }
                Utils.INSTANCE.hideSoftKeyboard(this.mContext, view);
                // First path: toLanguageTag gives a BCP 47 tag, e.g. a Locale with language zh and
                // country CN yields "zh-CN".
                Locale locale = LanguageUtils.INSTANCE.getLanguageLocale(language);
                if (locale != null) {
                    LogUtil.d("displayName: " + locale.getDisplayName());
                    LogUtil.d("LanguageTag: " + locale.toLanguageTag());
                    if (null != this.mTargetLanguageListener) {
                        this.mTargetLanguageListener.success(locale.toLanguageTag());
                    }
                    this.dismiss();
                    return;
                }
                // Second path: a cached row matching the typed text supplies its stored language
                // without a network call.
                ChatTranslateLanguageCacheVO chatTranslateLanguageCacheVO = DbHelp.Companion.newInstance()
                        .getChatTranslateLanguageCacheDao()
                        .getLanguage(language);
                if (chatTranslateLanguageCacheVO != null) {
                    LogUtil.d("ChatTranslateLanguageCacheVO language: " + chatTranslateLanguageCacheVO.getLanguage());
                    if (null != this.mTargetLanguageListener) {
                        this.mTargetLanguageListener.success(chatTranslateLanguageCacheVO.getLanguage());
                    }
                    this.dismiss();
                    return;
                }
                // Third path: the progress dialog stays up until onFailure or the iso639 observer
                // dismisses it.
                this.showProgress();
                // The id is generated once and captured, so the cache row written on success uses
                // this same id.
                String dbId = OcrUtils.INSTANCE.openAiShortEssayRandomUUID();
                HttpUtils.iso639(dbId,
                        language,
                        new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String iso639) {
                        DbHelp.Companion.newInstance()
                                .getChatTranslateLanguageCacheDao()
                                .insert(new ChatTranslateLanguageCacheVO(dbId, language, ""));
                    }
                    @Override
                    public void onFailure(HttpException exception) {
                        ToastUtil.showShortToast(exception.getMessage());
                        dismissProgress();
                    }
                });
                return;
            // Closes without notifying the listener.
            case R.id.tv_back:
                this.dismiss();
                return;
            default:
        }
    }
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content view is set before initView runs, so its findViewById calls can find the
        // views.
        Dialog dialog = new Dialog(this.mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_dialog_language);
        dialog.setOnKeyListener(this);
        Window win = dialog.getWindow();
        // mContext is cast to Activity, so the host context must be an Activity for the sizing
        // below.
        if(win != null && this.getActivity() != null) {
            win.setBackgroundDrawable(ContextCompat.getDrawable(this.mContext, android.R.color.transparent));
            Rect rectangle = new Rect();
            ((Activity) this.mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rectangle);
            int height = rectangle.height();
            // A zero frame height falls back to MATCH_PARENT, which is -1, rather than a
            // zero-height window.
            if(height == 0) {
                height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
            // 取消窗口遮罩
            WindowManager.LayoutParams lp = win.getAttributes();
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            lp.dimAmount = 0f;
            win.setAttributes(lp);
        }
        this.initView(dialog);
        return dialog;
    }
    /**
     * Returns true for every back-key event, both down and up, which consumes it; other keys are
     * not handled here.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
    /**
     * If no listener is set, results are dropped but the dialog still closes.
     */
    public void setTargetLanguageListener(TargetLanguageListener targetLanguageListener) {
        this.mTargetLanguageListener = targetLanguageListener;
    }
    /**
     * A progress dialog that is already showing is reused, so repeated confirms do not stack
     * dialogs. Otherwise a new non-cancelable one is made; a failure to show is logged.
     */
    public void showProgress() {
        if (this.mProgress != null && this.mProgress.isShowing()) {
            return;
        }
        this.mProgress = new CustomProgressDialog(this.mContext);
        this.mProgress.setCancelable(false);
        this.mProgress.setMessage(R.string.request);
        try {
            this.mProgress.show();
        } catch (Exception e) {
            LogUtil.e("MainLangnageDialogFragment showProgress dialog: " + e.getMessage());
        }
    }
}
