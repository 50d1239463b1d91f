/*
 * Shows a full-window offer dialog with three exits. Closing it asks ActivityLifecycleHandler to
 * finish ShortEssayResultActivity. The top-up button opens TopUpActivity. The ad button is enabled
 * only after AdUtils reports a loaded reward ad; it then plays that ad and reports the outcome
 * through the ShowAdListener set by the caller. show() adds the fragment under TAG. onAttach
 * stores the context that onCreateDialog and the click handlers rely on, so the fragment must be
 * attached before the dialog is built.
 */
package com.pririvan.micah.ui.business.video_to_text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.R;
import com.pririvan.micah.listener.ShowAdListener;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.ui.business.shortessay.ShortEssayResultActivity;
import com.pririvan.micah.ui.me.TopUpActivity;
import com.pririvan.micah.utils.AdUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.ToastUtil;

public class Voice2TxtShowAdDialogFragment extends DialogFragment {

    private static final String TAG = "Voice2TxtShowAdDialogFragment";
    /**
     * Set in onAttach. onCreateDialog casts it to Activity, and the ad click casts it to
     * BaseActivity, so the host must be a BaseActivity.
     */
    private Context mContext;
    /**
     * Optional and read only when the ad finishes, so it may be set after show() returns. When it
     * is null the result is dropped, including the failure toast.
     */
    private ShowAdListener showAdListener;

    private void initView(Dialog dialog) {
        dialog.findViewById(R.id.close_iv).setOnClickListener((view) -> {
            ActivityLifecycleHandler.instance().finishActivity(ShortEssayResultActivity.class);
            dismiss();
        });

        TextView topUpBtn = dialog.findViewById(R.id.top_up_btn);
        topUpBtn.setEnabled(true);
        topUpBtn.setOnClickListener((view) -> {
            dismiss();
            startActivity(new Intent(mContext, TopUpActivity.class));
        });


        TextView vipBtn = dialog.findViewById(R.id.vip_btn);
        // Only the top-up and ad options are offered here, so the layout's VIP button is hidden.
        vipBtn.setVisibility(View.GONE);

        TextView adBtn = dialog.findViewById(R.id.ad_btn);
        adBtn.setEnabled(false);
        // The ad button becomes clickable once the reward ad has loaded
        AdUtils.INSTANCE.rewardAd("YOUR_REWARD_AD_ID", isOk -> {
            // A false isOk keeps or puts the button back to disabled, so a failed load leaves the
            // ad option unclickable.
            adBtn.setEnabled(isOk);
            return null;
        });
        adBtn.setOnClickListener(view -> {
            // Dismissing first means the listener runs after the dialog is gone. States other than
            // 1 and 3 produce no callback at all.
            dismiss();

            // State 3: playback failed, state 1: ad watched successfully
            AdUtils.INSTANCE.showRewardAd((BaseActivity) mContext, state -> {
                if (showAdListener != null) {
                    if (state == 3) {
                        ToastUtil.showShortToast("播放失败");
                        showAdListener.closed(false);

                    } else if (state == 1) {
                        showAdListener.closed(true);
                    }
                }
                return null;
            });
        });
    }

    /**
     * Returns null when fragmentManager is null, when a fragment with TAG is already added, or
     * when the transaction throws, so callers must null-check before setting the listener.
     * commitAllowingStateLoss lets it run after the host has saved state, but the addition can
     * then be lost on restore.
     */
    public static Voice2TxtShowAdDialogFragment show(FragmentManager fragmentManager) {
        if (null == fragmentManager) {
            return null;
        }

        if (null != fragmentManager.findFragmentByTag(TAG)) {
            return null;
        }

        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Voice2TxtShowAdDialogFragment fragment = new Voice2TxtShowAdDialogFragment();
            transaction.add(fragment, TAG);
            transaction.commitAllowingStateLoss();
            return fragment;
        } catch (Exception e) {
            LogUtil.e("GuideShowAdDialogFragment, " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_guide_show_ad);
        dialog.setCancelable(true);

        Window window = dialog.getWindow();
        // Window setup is skipped when the fragment has no activity, leaving the theme's default
        // window size and dim.
        if (null != window && null != this.getActivity()) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));

            Rect rectangle = new Rect();
            Window activityWindow = ((Activity) mContext).getWindow();
            activityWindow.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            int windowHeight = rectangle.height();
            // The height is the host's visible display frame. For example, a 2340-pixel screen
            // with an 80-pixel status bar gives 2260, so the dialog covers only the visible area.
            // A zero-height frame falls back to MATCH_PARENT.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, windowHeight == 0 ? WindowManager.LayoutParams.MATCH_PARENT : windowHeight);


            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // A zero dim amount leaves the activity behind undarkened.
            layoutParams.dimAmount = 0F;
            window.setAttributes(layoutParams);
        }
        initView(dialog);
        return dialog;
    }

    public void setShowAdListener(ShowAdListener showAdListener) {
        this.showAdListener = showAdListener;
    }
}
