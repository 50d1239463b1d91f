/*
 * Shows a dialog that offers a rewarded ad or the VIP screen, and reports the ad's outcome through
 * a ShowGuideAdListener. show adds the fragment under a fixed tag. onAttach keeps the context, and
 * onCreateDialog builds and sizes the window before initView wires the buttons and starts loading
 * the ad. The ad button stays disabled until the load callback reports success. The rewardVerify
 * flag records a verified reward and is passed to closed() when the ad ends. Back cancels this
 * dialog without calling the listener.
 */
package com.pririvan.micah.ui.business.exercise_explanation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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

public class ExerciseExplanationShowAdDialogFragment extends DialogFragment {
    private static final String TAG = "GuideShowAdDialogFragment";

    /**
     * The same dialog that initView receives as its parameter, kept from onCreateDialog.
     */
    private Dialog dialog;
    private Context mContext;

    private ShowGuideAdListener showAdListener;
    /**
     * Records whether a reward was verified during the current showing. initView resets it, the s
     * == 1 branch sets it, and closed() receives it.
     */
    private boolean rewardVerify = false;

    private void initView(Dialog dialog) {
        TextView topUpBtn = dialog.findViewById(R.id.top_up_btn);
        TextView desc = dialog.findViewById(R.id.desc);
        TextView adBtn = dialog.findViewById(R.id.ad_btn);
        TextView vipBtn = dialog.findViewById(R.id.vip_btn);
        View close = dialog.findViewById(R.id.close_iv);
        // The top-up option is hidden in this dialog.
        topUpBtn.setVisibility(View.GONE);

        // Calls dialogClosed first and then dismisses; no ad callback is involved.
        close.setOnClickListener(v -> {
            if (showAdListener != null) {
                showAdListener.dialogClosed();
            }
            dialog.dismiss();
        });

        desc.setText(App.instance.getString(R.string.ad_dialog_content));

        // Opens the VIP screen without dismissing, so the dialog is still open when the user
        // returns.
        vipBtn.setOnClickListener(v -> startActivity(new Intent(mContext, VipActivity.class)));

        // Disabled until the load callback below reports a loaded ad; a later callback with false
        // disables it again.
        adBtn.setEnabled(false);
        AdUtils.INSTANCE.rewardAd("YOUR_REWARD_AD_CODE_ID", isLoad -> {
            adBtn.setEnabled(isLoad);
            return null;
        });

        rewardVerify = false;
        // 0: play failed, 1: reward verified, otherwise: ad closed
        adBtn.setOnClickListener(v -> {
            // mContext is cast to BaseActivity, so the host must be one. Trace: a rewarded view
            // followed by a close gives s = 1, then another value, so the dialog is dismissed and
            // closed(true) runs. Closing before the reward skips 1 and sends closed(false).
            AdUtils.INSTANCE.showRewardAd((BaseActivity )mContext, s -> {
                LogUtil.d("showRewardAd, integer:  " + s);
                if (s == 0) {
                    // After a failed play the dialog stays open, so closed(false) can be followed
                    // by another attempt from the same button.
                    ToastUtil.showShortToast("播放失败");
                    if (showAdListener != null) {
                        showAdListener.closed(false);
                    }
                } else if (s == 1) {
                    if (showAdListener != null) {
                        // Set only inside the listener check, so with no listener the flag stays
                        // false.
                        rewardVerify = true;
                        showAdListener.rewardVerify();
                    }
                } else {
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
     * Returns null for a null manager, for a fragment already added under this tag, or when the
     * transaction throws. The fragment takes no arguments.
     */
    public static ExerciseExplanationShowAdDialogFragment show(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return null;
        }
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return null;
        } else {
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                ExerciseExplanationShowAdDialogFragment fragment = new ExerciseExplanationShowAdDialogFragment();
                transaction.add(fragment, TAG);
                transaction.commitAllowingStateLoss();
                return fragment;
            } catch (Exception e) {
                LogUtil.e(TAG + ", " + e.getMessage());
                return null;
            }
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
        // Uses the context from onAttach, which the code below casts to Activity.
        dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_guide_show_ad);
        // Back cancels this dialog, because no key listener is installed here.
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        if (window != null && getActivity() != null) {
            Drawable background = ContextCompat.getDrawable(mContext, android.R.color.transparent);
            window.setBackgroundDrawable(background);
            Rect rect = new Rect();
            View view = ((Activity) mContext).getWindow().getDecorView();
            view.getWindowVisibleDisplayFrame(rect);
            // The visible frame height of the activity leaves out the status bar; a height of 0
            // before layout falls back to MATCH_PARENT.
            int screenHeight = rect.height();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : screenHeight);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0f;
            window.setAttributes(params);
        }
        initView(dialog);
        return dialog;
    }

    public void setShowAdListener(ShowGuideAdListener showAdListener) {
        this.showAdListener = showAdListener;
    }
}
