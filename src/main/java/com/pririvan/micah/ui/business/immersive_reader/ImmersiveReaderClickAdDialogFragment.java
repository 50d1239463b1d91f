/*
 * Offers a rewarded ad, or the VIP screen as the alternative, in a full-height transparent dialog
 * that takes no arguments. show adds one instance per fragment manager, and onCreateDialog sizes
 * the window and calls initView, which wires the close, VIP and ad buttons. The ad button is
 * enabled only after the ad loader reports readiness. Ad results reach the caller through
 * ShowGuideAdListener as rewardVerify when a reward is granted and closed carrying whether one was
 * granted.
 */
package com.pririvan.micah.ui.business.immersive_reader;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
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

public class ImmersiveReaderClickAdDialogFragment extends DialogFragment  {

    /**
     * Shared with ImmersiveReaderAskQuestionAdDialogFragment, so through show only one of the two
     * can be attached to a manager at a time.
     */
    private static final String TAG = "GuideShowAdDialogFragment";
    private ShowGuideAdListener showAdListener;
    /**
     * Records whether code 1 arrived during the current ad so that the final closed call can
     * report it.
     */
    private boolean rewardVerify = false;
    private Dialog dialog;
    private Context mContext;

    /**
     * 显示广告
     */
    public static ImmersiveReaderClickAdDialogFragment show(FragmentManager fm) {
        // Returns null for a missing manager, an already attached fragment with this tag, or a
        // transaction that throws.
        if (fm == null) {
            return null;
        }
        Fragment guideShowAdDialogFragment = fm.findFragmentByTag(TAG);
        if (guideShowAdDialogFragment != null){
            return null;
        }
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            guideShowAdDialogFragment = new ImmersiveReaderClickAdDialogFragment();
            transaction.add(guideShowAdDialogFragment, TAG);
            // The add is allowed even after the host has saved its state, but it is not kept if
            // that state is restored.
            transaction.commitAllowingStateLoss();
            return (ImmersiveReaderClickAdDialogFragment) guideShowAdDialogFragment;
        } catch (Exception e) {
            LogUtil.e(TAG + ", " + e.getMessage());
        }
        return null;
    }

    private void initView(Dialog dialog) {
        TextView noAdBtn = dialog.findViewById(R.id.top_up_btn);
        TextView desc = dialog.findViewById(R.id.desc);
        TextView vipBtn = dialog.findViewById(R.id.vip_btn);
        View close_iv = dialog.findViewById(R.id.close_iv);
        noAdBtn.setVisibility(View.GONE);

        vipBtn.setOnClickListener(v -> {
            startActivity(new Intent(mContext, VipActivity.class));
        });

        // Only the close icon and the hidden top-up button call dialogClosed; cancelling with back
        // or an outside touch dismisses without notifying the listener.
        close_iv.setOnClickListener(v -> {
            if (showAdListener != null) {
                showAdListener.dialogClosed();
            }
            dialog.dismiss();
        });

        desc.setText(App.instance.getString(R.string.ad_dialog_content));

        noAdBtn.setOnClickListener(v -> {
            if (showAdListener != null) {
                showAdListener.dialogClosed();
            }
            dismiss();
        });

        TextView adBtn = dialog.findViewById(R.id.ad_btn);
        adBtn.setEnabled(false);
        // Enabled only while the ad loader reports it ready; until the first callback arrives, the
        // button cannot be tapped.
        AdUtils.INSTANCE.rewardAd("REWARD_AD_CODE_ID", (isReady) -> {
            adBtn.setEnabled(isReady);
            return null;
        });
        rewardVerify = false;

        adBtn.setOnClickListener(v -> {
            // The cast requires the host to be a BaseActivity. Code 0 shows a failure toast and
            // reports closed(false). Code 1 records the reward and leaves the dialog up. Any other
            // code dismisses and reports the recorded flag, so a reward followed by a close gives
            // closed(true).
            AdUtils.INSTANCE.showRewardAd(((BaseActivity) mContext), (code) -> {
                if (code == 0) {
                    ToastUtil.showShortToast("播放失败");
                    dialog.dismiss();
                    if (showAdListener != null) {
                        showAdListener.closed(false);
                    }
                } else if (code == 1) {
                    rewardVerify = true;
                    if (showAdListener != null) {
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
    public void setShowAdListener(ShowGuideAdListener listener) {
        this.showAdListener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //定义 Dialog
        dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        //去掉标题栏
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_guide_show_ad);
        // 设置对话框可取消
        dialog.setCancelable(true);
        //获得 Window
        Window window = dialog.getWindow();
        if (window != null && getActivity() != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置背景为透明
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
            int screenHeight;
            Rect rect = new Rect();
            ((Activity) mContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            //窗口的高度
            screenHeight = rect.height();
            //窗口高度
            if (screenHeight == 0) {
                screenHeight = ConstraintLayout.LayoutParams.MATCH_PARENT;
            }

            //设置对话框布局
            window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, screenHeight);
            //设置弹窗文字背后的透明度
            lp.dimAmount = 0;
            window.setAttributes(lp);
        }
        //初始化界面
        initView(dialog);
        return dialog;
    }

}
