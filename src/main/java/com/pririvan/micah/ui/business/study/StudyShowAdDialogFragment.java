/*
 * Shows a full-width, undimmed dialog that offers a reward ad, a VIP purchase entry and a close
 * control, and reports outcomes to a ShowGuideAdListener. The ad button stays disabled until
 * AdUtils.rewardAd reports availability. Pressing it calls showRewardAd, whose integer callback
 * maps to failure, reward or close events. The rewardVerify flag carries state between those
 * callbacks: it is reset when the view is built, set on reward, and passed to closed when playback
 * ends. show returns the fragment so the caller can attach the listener, which is read only when a
 * button or an ad callback fires.
 */
package com.pririvan.micah.ui.business.study;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.listener.ShowGuideAdListener;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.ui.me.VipActivity;
import com.pririvan.micah.utils.AdUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.ToastUtil;

public class StudyShowAdDialogFragment extends DialogFragment {
    private static final String TAG = "StudyShowAdDialogFragment";
    private ShowGuideAdListener showAdListener;
    /**
     * Assigned in onAttach before onCreateDialog. The window sizing casts it to Activity and
     * showRewardAd casts it to BaseActivity, so the host must be both.
     */
    private Context mContext;
    /**
     * Holds the dialog created by this instance's onCreateDialog. The handlers
     * in initView use initView's own parameter instead.
     */
    private Dialog dialog;

    /**
     * True once the current playback has granted a reward; its value is reported through closed
     * when playback ends.
     */
    private boolean rewardVerify = false;

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_guide_show_ad);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        if (window != null && getActivity() != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
            // 按当前可见区域的高度设置dialog的高度
            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int h = rect.height();
            // A zero visible-frame height falls back to MATCH_PARENT rather than giving the window
            // a height of zero.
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
        TextView topUpBtn = dialog.findViewById(R.id.top_up_btn);
        TextView desc = dialog.findViewById(R.id.desc);
        TextView vipBtn = dialog.findViewById(R.id.vip_btn);
        View closeIv = dialog.findViewById(R.id.close_iv);

        // The top-up button is hidden, but it is still wired below to act exactly like the close
        // control.
        topUpBtn.setVisibility(View.GONE);
        vipBtn.setOnClickListener(v -> {
            startActivity(new Intent(mContext, VipActivity.class));
        });

        closeIv.setOnClickListener(v -> {
            if (showAdListener != null) {
                showAdListener.dialogClosed();
            }
            dialog.dismiss();
        });

        desc.setText(App.instance.getString(R.string.ad_dialog_content));

        topUpBtn.setOnClickListener(v -> {
            if (showAdListener != null) {
                showAdListener.dialogClosed();
            }
            dialog.dismiss();
        });

        TextView adBtn = dialog.findViewById(R.id.ad_btn);
        // Stays disabled until the rewardAd callback below passes true, so showRewardAd cannot be
        // triggered before availability is reported.
        adBtn.setEnabled(false);

        AdUtils.INSTANCE.rewardAd("959879605", (chache)->{
            adBtn.setEnabled(chache);
            return null;
        });
        // Reset whenever the view is built, so closed reports only rewards granted during this
        // dialog's playbacks.
        this.rewardVerify = false;
        adBtn.setOnClickListener(v -> {
            AdUtils.INSTANCE.showRewardAd((BaseActivity) mContext, (integer)-> {
                LogUtil.d("showRewardAd, integer:  " + integer);
                // Callback codes: 0 means playback failed, 1 means the reward was granted, and any
                // other value means playback closed. For example, 1 followed by 2 dismisses the
                // dialog and calls closed(true), while 2 alone calls closed(false).
                if (integer == 0) {
                    ToastUtil.showShortToast("播放失败");
                    if (showAdListener != null) {
                        showAdListener.closed(false);
                    }
                } else if (integer == 1) {
                    // rewardVerify is set only when a listener is present, so without one the flag
                    // stays false.
                    if (showAdListener != null) {
                        // 给予奖励
                        rewardVerify = true;
                        showAdListener.rewardVerify();
                    }
                } else {
                    // 播放关闭
                    dialog.dismiss();
                    if (showAdListener != null) {
                        showAdListener.closed(rewardVerify);
                    }
                }
                return null;
            });
        });
    }

    /**
     * Returns null when the manager is null, an instance is already attached under TAG, or the
     * transaction throws. Otherwise it returns the new fragment before it is shown, because
     * commitAllowingStateLoss schedules the commit rather than running it immediately.
     */
    public static StudyShowAdDialogFragment show(FragmentManager manager) {
        if (manager == null) {
            return null;
        }
        // 如果已经添加过
        if (manager.findFragmentByTag(TAG) != null) {
            return null;
        }
        StudyShowAdDialogFragment dialogFragment;
        try {
            // 使用commitAllowingStateLoss，避免在onSaveInstanceState之后提交时抛出异常
            FragmentTransaction transaction = manager.beginTransaction();
            dialogFragment = new StudyShowAdDialogFragment();

            transaction.add(dialogFragment, TAG);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            LogUtil.e(TAG + ", " + e.getMessage());
            return null;
        }
        return dialogFragment;

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void setShowAdListener(ShowGuideAdListener showAdListener) {
        this.showAdListener = showAdListener;
    }
}
