/*
 * Shows a full-width, undimmed dialog where the user types a coupon code and redeems it with a
 * POST request. The static helpers add at most one instance to a FragmentManager under a fixed
 * tag. onAttach keeps the context that onCreateDialog needs to build and size the window, and
 * onCreateDialog then calls initView to wire the buttons and input field. Confirm trims the text,
 * rejects blank input, hides the keyboard and calls code(), whose callback updates the stored free
 * count, posts a balance event and closes the dialog on success. The back key is swallowed, so
 * only the back view closes it.
 */
package com.pririvan.micah.ui.me;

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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.pririvan.micah.R;
import com.pririvan.micah.chat.common.livedatas.LiveDataBus;
import com.pririvan.micah.http.HttpException;
import com.pririvan.micah.http.HttpStringCallBack;
import com.pririvan.micah.http.HttpUtils;
import com.pririvan.micah.utils.HttpDbUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.utils.Utils;
import com.pririvan.micah.vo.ExchangeCouponCodeRequestVo;
import com.pririvan.micah.vo.VipInfo;
import com.hyphenate.easeui.model.EaseEvent;
import com.kongzue.dialogx.dialogs.WaitDialog;

public class CodeExchangeDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, View.OnClickListener {

    /**
     * Serves both as the fragment tag used to detect a dialog already shown and as the log prefix.
     */
    private static final String TAG = "CodeExchangeDialogFragment";

    /**
     * Set in onAttach; onCreateDialog casts it to Activity to measure the host window, so the host
     * must be an Activity.
     */
    private Context mContext;

    /**
     * Assigned in initView and read when confirm is clicked.
     */
    private EditText mEt;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    private void initView(Dialog dialog){

        // The layout is shared with the nickname dialog, so initView retitles it and replaces the
        // hint.
        dialog.findViewById(R.id.btn_confire).setOnClickListener(this);
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);

        // Despite its id, this field holds the coupon code here.
        mEt = dialog.findViewById(R.id.et_input_nickname);
        TextView tv = dialog.findViewById(R.id.title_tv);
        tv.setVisibility(View.VISIBLE);
        tv.setText(R.string.code_exchange);

        mEt.setHint(R.string.please_code_exchange);
    }

    public static void show(FragmentManager fm) {
        showUpNickDialog(fm, null);
    }

    public static void showUpNickDialog(FragmentManager fm, Bundle data) {
        if (fm == null) {
            return;
        }

        // A fragment already registered under TAG means the dialog is showing, so repeated calls
        // do not stack copies.
        Fragment fragment = fm.findFragmentByTag(TAG);
        if (fragment != null) {
            return;
        }

        try {
            FragmentTransaction ft = fm.beginTransaction();
            CodeExchangeDialogFragment dialogFragment = new CodeExchangeDialogFragment();
            if (data != null) dialogFragment.setArguments(data);
            ft.add(dialogFragment, TAG);
            // Unlike commit, this does not throw when the host has already saved its state, at the
            // cost of the dialog possibly not being restored.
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

        // Window styling and sizing are skipped when there is no window or the fragment has no
        // activity.
        if (window != null && getActivity() != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));

            // The height is taken from the host's visible display frame, e.g. a frame from top 80
            // to bottom 1500 gives 1420; a height of 0 falls back to MATCH_PARENT.
            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int softHeight = rect.height();

            int height = softHeight == 0 ? WindowManager.LayoutParams.MATCH_PARENT : softHeight;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);

            WindowManager.LayoutParams lp = window.getAttributes();
            // A dim amount of 0 keeps the activity behind from being darkened.
            lp.dimAmount = 0;
            window.setAttributes(lp);
        }

        initView(dialog);

        return dialog;
    }

    /**
     * Shows the wait dialog, posts the code, and relies on onFinish to close the wait dialog
     * again.
     */
    private void code(String code) {
        ExchangeCouponCodeRequestVo vo = new ExchangeCouponCodeRequestVo(code);

        WaitDialog.show(R.string.request);
        HttpUtils.post().url("https://api.example/biz/couponCode/recharge")
                .params(vo)
                .enqueue(new HttpStringCallBack() {
                    @Override
                    public void onSuccess(String response) {

                        // Only a response whose raw text contains "day" is parsed as VipInfo; its
                        // day value goes through calculateTotalArticles and is stored as the
                        // remaining free count, while other responses skip this step but are still
                        // treated as success.
                        if (response != null && response.contains("day")) {
                            VipInfo vipInfo = JSON.parseObject(response, VipInfo.class);
                            HttpDbUtils.INSTANCE.upVipFreeCountsRemain(HttpDbUtils.INSTANCE.calculateTotalArticles(vipInfo.getDay()), null);
                        }

                        //余额变更信息
                        LiveDataBus.get().with("balance")
                                .postValue(EaseEvent.create("balance", EaseEvent.TYPE.ACCOUNT));

                        ToastUtil.showShortToast(R.string.successful_exchange);
                        // The response can arrive after the fragment was removed, so dismissal is
                        // guarded by isAdded and allowed after state loss.
                        if (isAdded()) CodeExchangeDialogFragment.this.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        // On failure the dialog stays open so the user can correct the code and
                        // retry.
                        ToastUtil.showShortToast(exception.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        WaitDialog.dismiss();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confire) {
            final String code = mEt.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showShortToast(R.string.input_is_empty);
                return;
            }
            // Hides the keyboard before the request so the wait dialog is not covered.
            Utils.INSTANCE.hideSoftKeyboard(mContext, v);

            code(code);
        } else if (id == R.id.tv_back) {
            dismiss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Both the down and up events of the back key are consumed, so the system back key never
        // closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
