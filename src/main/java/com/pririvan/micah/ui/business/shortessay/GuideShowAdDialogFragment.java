/*
 * Shows a transparent full-screen dialog that offers a rewarded ad or the VIP page for the record
 * whose id arrives as the "dbId" argument. show() adds the dialog under a fixed tag and stores the
 * fragment manager in a static field, which findFragment() reads and onDetach() clears. initView()
 * preloads the reward ad and passes each play status (0 failed, 1 reward reached, anything else
 * closed) to the listener given through setShowAdListener. Two static helpers act on the same id:
 * adClose() opens the result screen or the waiting dialog, and rewardVerify() updates the
 * database, a counter and an IM message.
 */
package com.pririvan.micah.ui.business.shortessay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.pririvan.micah.ActivityLifecycleHandler;
import com.pririvan.micah.App;
import com.pririvan.micah.R;
import com.pririvan.micah.cfg.CommonConfig;
import com.pririvan.micah.db.DbHelp;
import com.pririvan.micah.db.dao.ShortEssayGuideCacheDao;
import com.pririvan.micah.listener.ShowGuideAdListener;
import com.pririvan.micah.ui.base.BaseActivity;
import com.pririvan.micah.ui.me.VipActivity;
import com.pririvan.micah.utils.AdUtils;
import com.pririvan.micah.utils.LogUtil;
import com.pririvan.micah.utils.ToastUtil;
import com.pririvan.micah.vo.ImEssayGuideMsgVO;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

public class GuideShowAdDialogFragment extends DialogFragment {

    /**
     * Used as the fragment tag by both show() and findFragment(), so a manager holds at most one
     * instance that show() added.
     */
    private static final String TAG = "GuideShowAdDialogFragment";

    private Context mContext;
    private Dialog dialog;
    /**
     * Static, so it is shared by all instances. show() and onAttach set it, findFragment reads it,
     * and onDetach clears it.
     */
    private static FragmentManager mFragmentManager;
    private ShowGuideAdListener showAdListener;

    /**
     * Stays empty unless the arguments carry "dbId". An empty value makes initView dismiss the
     * dialog at once.
     */
    private String dbId = "";

    /**
     * Reset in initView and set by status 1, then handed to closed() so the listener knows whether
     * the reward was earned before the ad closed.
     */
    private boolean rewardVerify = false;


    /**
     * Opens the result screen only when the DAO has a non-empty cached guide for dbId; otherwise
     * shows the waiting dialog. The else branch casts context to BaseActivity, so another Context
     * type throws ClassCastException there.
     */
    public static void adClose(Context context,String dbId){

        ShortEssayGuideCacheDao shortEssayGuideDao = DbHelp.Companion.newInstance().getShortEssayGuideDao();
        // A missing DAO gives a null guide, which sends control to the waiting-dialog branch.
        String gouide = shortEssayGuideDao != null ? shortEssayGuideDao.getGuide(dbId) : null;
        if(!TextUtils.isEmpty(gouide)){

            // Finishes any open result activity first, so only the one started below remains.
            ActivityLifecycleHandler.instance().finishActivity(ShortEssayResultActivity.class);
            // 跳转到结果页
            Intent intent = new Intent(context, ShortEssayResultActivity.class);
            intent.putExtra("data", dbId);
            intent.putExtra("fromType", 1);
            context.startActivity(intent);
            ShortEssayWaitingDialogFragment fragment = ShortEssayWaitingDialogFragment.findFragment();
            if(fragment != null){
                // Catches and logs any dismiss failure, so it cannot undo the navigation already
                // started.
                try {
                    if(fragment.isAdded()){
                        fragment.dismissAllowingStateLoss();
                    }
                }catch (Exception e){
                    LogUtil.d("ShortEssayWaitingDialogFragment dismiss e: "+e);
                }

            }
        }else{
            Bundle bundle = new Bundle();
            bundle.putInt("fromType", 1);
            ShortEssayWaitingDialogFragment.show(((BaseActivity)context).getSupportFragmentManager(),bundle);
        }
    }

    /**
     * Returns null when no manager has been recorded or nothing is tagged TAG. The cast assumes
     * anything under TAG is this class.
     */
    public static GuideShowAdDialogFragment findFragment(){
        if(mFragmentManager == null)
            return null;
        Fragment fragment = mFragmentManager.findFragmentByTag(TAG);
        LogUtil.d("ShortEssayWaitingDialogFragment, findFragment: "+fragment);

        if(fragment == null){
            return null;
        }else{
            return (GuideShowAdDialogFragment) fragment;
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Recorded so the static findFragment() can find this dialog without a reference to it.
        mFragmentManager = getParentFragmentManager();

    }

    @Override
    public void onDetach() {
        // Clears the field only if it still points to this fragment's manager, so it is not wiped
        // while set to a different manager.
        if (mFragmentManager == getParentFragmentManager()) {
            mFragmentManager = null;
        }
        super.onDetach();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        dialog = new Dialog(mContext, R.style.DialogFragmentTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_fragment_guide_show_ad);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // The window height comes from the host activity's visible display frame. For example, a
        // frame from y=80 to y=2400 gives 2320. A height of 0 falls back to MATCH_PARENT. This
        // block casts mContext to Activity.
        if (window != null && getActivity() != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(mContext, android.R.color.transparent));
            Rect rect = new Rect();
            View view = ((Activity) mContext).getWindow().getDecorView();
            view.getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height);
            WindowManager.LayoutParams params = window.getAttributes();
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            params.dimAmount = 0f;
            window.setAttributes(params);
        }
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {


        if(getArguments() != null){
            dbId = getArguments().getString("dbId","");
        }

        // Returns before any listener or ad load is set up, so a dialog without an id does no ad
        // work.
        if(TextUtils.isEmpty(dbId)){
            dismissAllowingStateLoss();
            return;
        }

        TextView topUpBtn = dialog.findViewById(R.id.top_up_btn);
        TextView descView = dialog.findViewById(R.id.desc);

        TextView vipBtn = dialog.findViewById(R.id.vip_btn);
        View closeIv = dialog.findViewById(R.id.close_iv);
        topUpBtn.setVisibility(View.GONE);

        vipBtn.setOnClickListener(v->{
            startActivity(new Intent(mContext, VipActivity.class));
        });

        // Close icon: finishes the result activity and reports dialogClosed() without any reward
        // state.
        closeIv.setOnClickListener(v->{

            ActivityLifecycleHandler.instance().finishActivity(ShortEssayResultActivity.class);

            if(showAdListener != null)
                showAdListener.dialogClosed();

            dialog.dismiss();
        });

        descView.setText(App.instance.getString(R.string.ad_dialog_content));

        // 充值按钮
        topUpBtn.setOnClickListener(vv->{

            ActivityLifecycleHandler.instance().finishActivity(ShortEssayResultActivity.class);
            ShortEssayWaitingDialogFragment.dissmiss();

            dialog.dismiss();

        });

        // 奖励按钮
        TextView adBtn = dialog.findViewById(R.id.ad_btn);
        // The button starts enabled, and the preload callback then sets it to the load result, so
        // it stays clickable until a failed load is reported.
        adBtn.setEnabled(true);
        AdUtils.INSTANCE.rewardAd("959879593",(isLoad) -> {
            adBtn.setEnabled(isLoad);
            // The callback is a Kotlin function returning Unit, so Java returns null here.
            return null;
        });

        rewardVerify = false;
        adBtn.setOnClickListener(vv->{

            AdUtils.INSTANCE.showRewardAd((BaseActivity) mContext, (status) -> {

                // A failed play keeps the dialog open and reports closed(false).
                if(status == 0){ // 失败
                    ToastUtil.showShortToast("播放失败");
                    if(showAdListener != null){
                        showAdListener.closed(false);
                    }

                } else if (status ==1) { // 达到奖励

                    // Set before the listener runs, so a later close status reports true.
                    rewardVerify = true;

                    if(showAdListener != null){
                        showAdListener.rewardVerify();
                    }

                }else{ // 关闭
                    // Dismisses before notifying, so the listener runs after the dialog has been
                    // told to close.
                    dialog.dismiss();

                    if(showAdListener != null){
                        showAdListener.closed(rewardVerify);
                    }

                }


                return null;
            });

        });

    }

    public void setShowAdListener(ShowGuideAdListener showAdListener) {
        this.showAdListener = showAdListener;
    }

    /**
     * Runs three steps for the id in order: set its reward-ad flag to "n" in the database, reset
     * the guide count, and send an IM text message. A missing DAO skips only the database step.
     */
    public static void rewardVerify(String dbId){

        // 数据库更新广告状态为无
        ShortEssayGuideCacheDao shortEssayGuideDao = DbHelp.Companion.newInstance().getShortEssayGuideDao();
        if(shortEssayGuideDao != null){
            shortEssayGuideDao.upDateRewardAdWithId("n",dbId);
        }

        // 广告为0
        CommonConfig.instance().resetShortEssayGuideCount();

        // im
        ImEssayGuideMsgVO vo = new ImEssayGuideMsgVO();
        vo.setId(dbId);
        vo.setRewardAd("n");
        // The message carries the id and flag as JSON and is addressed to the current user's own
        // id.
        EMMessage message = EMMessage.createTextSendMessage(JSON.toJSONString(vo), EMClient.getInstance().getCurrentUser());
        LogUtil.d(" sendMessage  MESSAGE_FROM_ESSAY_GUIDE");
        // This attribute marks the message as coming from the essay guide.
        message.setAttribute("FROM_ESSAY_GUIDE", true);
        EMClient.getInstance().chatManager().sendMessage(message);

    }

    /**
     * Returns null for a null manager, an existing tagged instance or any exception. The static
     * manager is stored before the commit. Arguments are optional, but without "dbId" the dialog
     * dismisses itself.
     */
    public static GuideShowAdDialogFragment show(FragmentManager fragmentManager,Bundle bundle){
        if (fragmentManager == null) {
            return null;
        }

        // 检查是否已经存在该 Fragment
        Fragment existingFragment = fragmentManager.findFragmentByTag(TAG);
        if (existingFragment != null) {
            return null;
        }

        try {
            mFragmentManager = fragmentManager;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            GuideShowAdDialogFragment f = new GuideShowAdDialogFragment();

            if(bundle != null){
                f.setArguments(bundle);
            }

            transaction.add(f, TAG);
            // Allows a commit after the host's state is saved, where a plain commit would throw.
            transaction.commitAllowingStateLoss();
            // Runs the add now so that a second show() finds this dialog by TAG.
            try {
                fragmentManager.executePendingTransactions();
            } catch (IllegalStateException e) {
                LogUtil.e("GuideShowAdDialogFragment, " + e.getMessage());
            }
            return f;
        } catch (Exception e) {
            String errorMsg = "GuideShowAdDialogFragment, " + e.getMessage();
            LogUtil.e(errorMsg);
            return null;
        }
    }
}
