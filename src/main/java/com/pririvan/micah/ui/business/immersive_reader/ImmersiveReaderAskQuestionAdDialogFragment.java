/*
 * Offers a rewarded ad for the immersive reader row named by the "dbId" argument, with a link to
 * the VIP screen as the alternative, in a full-height transparent dialog. show adds it once per
 * fragment manager, onCreateDialog sizes the window, and initView wires the buttons. The ad button
 * stays disabled until the ad loader reports readiness. Results reach the caller through
 * ShowGuideAdListener: dialogClosed for the close icon, rewardVerify when a reward is granted, and
 * closed carrying the reward flag when the ad ends. clearImmersiveReaderRequestCount is a separate
 * static helper that resets the stored request count.
 */
package com.pririvan.micah.ui.business.immersive_reader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.pririvan.micah.cfg.CommonConfig;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.db.dao.ImmersiveReaderCacheDao;
import com.pririvan.micah.listener.ShowGuideAdListener;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.ui.me.VipActivity;
import com.pririvan.micah.utils.AdUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.ToastUtil;

public class ImmersiveReaderAskQuestionAdDialogFragment extends DialogFragment  {

    /**
     * The same tag is used by ImmersiveReaderClickAdDialogFragment, so while either dialog is
     * attached to a manager, the other's show returns null.
     */
    private static final String TAG = "GuideShowAdDialogFragment";
    private static FragmentManager mFragmentManager;
    private ShowGuideAdListener showAdListener;
    /**
     * Set when the ad reports a reward and passed to closed when the ad later ends, so the caller
     * can tell whether the reward was earned.
     */
    private boolean rewardVerify = false;
    private Dialog dialog;
    /**
     * Empty until initView reads the "dbId" argument; if it stays empty, the dialog closes.
     */
    private String dbId = "";
    private Context mContext;

    /**
     * 显示广告
     */
    public static ImmersiveReaderAskQuestionAdDialogFragment show(FragmentManager fm, Bundle bundle) {
        // Returns null without a manager, when a fragment with the shared tag is already attached,
        // or if the transaction throws.
        if (fm == null) {
            return null;
        }
        Fragment guideShowAdDialogFragment = fm.findFragmentByTag(TAG);
        if (guideShowAdDialogFragment != null){
            return null;
        }
        try {
            mFragmentManager = fm;
            FragmentTransaction transaction = fm.beginTransaction();
            guideShowAdDialogFragment = new ImmersiveReaderAskQuestionAdDialogFragment();
            if (bundle != null){
                guideShowAdDialogFragment.setArguments(bundle);
            }
            transaction.add(guideShowAdDialogFragment, TAG);
            transaction.commitAllowingStateLoss();
            return (ImmersiveReaderAskQuestionAdDialogFragment) guideShowAdDialogFragment;
        } catch (Exception e) {
            LogUtil.e(TAG + ", " + e.getMessage());
        }
        return null;
    }

    /**
     * 清理沉浸式阅读请求限制次数
     */
    public static void clearImmersiveReaderRequestCount(String dbId) {
        // Sets the request count of the given row to 0, then clears the count kept in
        // CommonConfig. The database step is skipped when no DAO is returned, but the config is
        // cleared regardless.
        ImmersiveReaderCacheDao immersiveReaderCacheDao = DbHelp.Companion.newInstance().getImmersiveReaderCacheDao();
        if (immersiveReaderCacheDao != null) {
            immersiveReaderCacheDao.upDateRequestCountWithId(0L, dbId);
        }
        CommonConfig.instance().clearImmersiveReaderRequestCount();
    }

    private void initView(Dialog dialog) {

        if (getArguments() != null) {
            dbId = getArguments().getString("dbId", "");
        }

        // Without a row id, the dialog closes before any view is wired.
        if (TextUtils.isEmpty(dbId)) {
            dialog.dismiss();
            return;
        }

        TextView noAdBtn = dialog.findViewById(R.id.top_up_btn);
        TextView desc = dialog.findViewById(R.id.desc);
        TextView vipBtn = dialog.findViewById(R.id.vip_btn);
        View close_iv = dialog.findViewById(R.id.close_iv);
        noAdBtn.setVisibility(View.GONE);

        vipBtn.setOnClickListener(v -> {
            startActivity(new Intent(mContext, VipActivity.class));
        });

        // The close icon reports dialogClosed before dismissing. Cancelling with back or an
        // outside touch dismisses without calling the listener.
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
        // Stays disabled until the rewardAd callback reports readiness; a later false from that
        // callback disables it again.
        adBtn.setEnabled(false);
        AdUtils.INSTANCE.rewardAd("REWARD_AD_CODE_ID", (isReady) -> {
            adBtn.setEnabled(isReady);
            return null;
        });
        // Reset on every dialog build so a flag from an earlier build does not reach closed.
        rewardVerify = false;

        adBtn.setOnClickListener(v -> {
            AdUtils.INSTANCE.showRewardAd(((BaseActivity) mContext), (code) -> {
                // Code 0 shows a failure toast, dismisses and reports closed(false). Code 1
                // records the reward and keeps the dialog open. Any other code dismisses and
                // passes the recorded flag, so code 1 followed by code 2 gives closed(true), while
                // a lone code 2 gives closed(false).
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
