package com.pririvan.micah.utils

import android.app.Activity
import android.content.Intent
import com.mob.MobSDK
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.Constants
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.login.BindPhoneActivity
import com.pririvan.micah.ui.login.LoginActivity
import com.pririvan.micah.ui.main.MainActivity
import com.pririvan.micah.vo.BindAccountRequestVo

/**
 * Phone-number side of the login: the user's consent for the MobTech SDKs and the binding of a
 * verified number to the account.
 */
object AuthUtils {

    /**
     * Hands the user's privacy consent to MobSDK; its SMS verification stays idle without it.
     */
    fun submitPolicyGrantResult() {
        MobSDK.submitPolicyGrantResult(true)
    }

    /**
     * Starts phone verification for an account without a number. No one-tap carrier verification
     * is part of the app, so it goes to SMS verification; the caller's loading is dismissed and the
     * caller closes.
     */
    fun preVer(activity: Activity) {
        (activity as? BaseActivity)?.dissLoading()
        activity.startActivity(Intent(activity, BindPhoneActivity::class.java))
        activity.finish()
    }

    /**
     * Binds the verified number to the account; on success the number is stored, which makes the
     * account usable, and the main screen replaces the login screens.
     */
    fun auth(activity: BaseActivity, phone: String?) {
        activity.showLoading()
        HttpUtils.post().url(Constants.BIND_MOBILE_URL).params(BindAccountRequestVo(phone))
            .enqueue(object : HttpStringCallBack() {
                override fun onSuccess(response: String?) {
                    SettingConfig.instance().mobileNumber = phone
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    ActivityLifecycleHandler.instance().finishActivity(LoginActivity::class.java)
                    activity.finish()
                }

                override fun onFailure(e: HttpException?) {
                    shortToast(e?.message)
                }

                override fun onFinish() {
                    activity.dissLoading()
                }
            })
    }
}
