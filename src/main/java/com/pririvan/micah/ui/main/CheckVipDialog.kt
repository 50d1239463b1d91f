/*
 * Activity shown as a dialog that says a feature needs a top-up or VIP membership and offers
 * buttons to the VIP and top-up screens. The companion functions close any open copy and start a
 * fresh one from the MainActivity that ActivityLifecycleHandler holds. They pass the message text
 * and the isNoBalance flag as extras, and initView reads these to choose the text and which
 * buttons show.
 */
package com.pririvan.micah.ui.main

import android.content.Intent
import android.view.View
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.FragmentDialogCheckVipBinding
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.video.VideoPlayActivity
import com.pririvan.micah.ui.me.TopUpActivity
import com.pririvan.micah.ui.me.VipActivity

class CheckVipDialog : BaseVbActivity<FragmentDialogCheckVipBinding>() {

    companion object {
        /**
         * With isNoBalance true, the message is one of two fixed prompts chosen by sIsVip().
         * Otherwise, a message is set only when the looked-up activity is a
         * MainChatTranslateActivity; in every other case the layout's own text stays.
         */
        fun start(isNoBalance: Boolean = false) {
            ActivityLifecycleHandler.instance().finishActivity(CheckVipDialog::class.java)
            val activity = ActivityLifecycleHandler.instance().getActivity(MainActivity::class.java)
            val intent = Intent(activity, CheckVipDialog::class.java)
            intent.putExtra("isNoBalance",isNoBalance)
            if (isNoBalance) {
                if (SettingConfig.instance().sIsVip()) {
                    intent.putExtra("data", "请充值后继续此功能")
                } else {
                    intent.putExtra("data", "请充值或成为会员后继续此功能")
                }
            } else {
                if (activity is MainChatTranslateActivity) {
                    intent.putExtra("data", activity.getString(R.string.token_limit_tomorrow_to_using2))
                    intent.putExtra("isNoBalance",false)
                }
            }
            activity.startActivity(intent)
        }

        fun startOnlyVip() {
            // Passes no isNoBalance extra, so initView reads false and hides the top-up button.
            ActivityLifecycleHandler.instance().finishActivity(CheckVipDialog::class.java)
            val activity = ActivityLifecycleHandler.instance().getActivity(MainActivity::class.java)
            val intent = Intent(activity, CheckVipDialog::class.java)
            intent.putExtra("data", "请成为会员后继续此功能")
            activity.startActivity(intent)
        }
    }

    override fun initView() {
        val dialog = this

        val text = intent?.getStringExtra("data")
        val isNoBalance = intent?.getBooleanExtra("isNoBalance",false)?:false
        mDatabind.goTopupConfire.visibility = if(isNoBalance) View.VISIBLE else View.GONE
        // VIP users never see the VIP button, whatever the value of isNoBalance.
        mDatabind.goVipConfire.visibility = if(SettingConfig.instance().sIsVip()) View.GONE else View.VISIBLE
        if (!text.isNullOrEmpty()) {
            mDatabind.text.text = text
        }

        mDatabind.tvBack.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.scale_in, R.anim.scale_out)
        }

        mDatabind.goVipConfire.setOnClickListener {
            val intent = Intent(dialog, VipActivity::class.java)
            startActivity(intent)

            // The dialog closes itself only when finishActivity reports that a VideoPlayActivity
            // was finished; otherwise it stays open behind VipActivity.
            val close = ActivityLifecycleHandler.instance().finishActivity(VideoPlayActivity::class.java)
            if (close) {
                finish()
                overridePendingTransition(R.anim.scale_in, R.anim.scale_out)
            }
        }

        mDatabind.goTopupConfire.setOnClickListener {
            val intent = Intent(dialog, TopUpActivity::class.java)
            startActivity(intent)
        }
    }

    override fun initData() {

    }
}
