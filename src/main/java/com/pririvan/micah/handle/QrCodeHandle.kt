/*
 * Polls a server until a scanned QR code login completes. sendMsg stores a UuidListener and
 * schedules the first query after 5 s. On success the LoginVO is saved to SettingConfig and the
 * current activity is replaced by MainActivity. On each HTTP failure the query is retried every 2
 * s until 40 s have passed since sendMsg, when the listener's onEnd is called.
 */
package com.pririvan.micah.handle

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.http.HttpVoCallBack
import com.pririvan.micah.ui.main.MainActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.LoginVO
import com.pririvan.micah.vo.QrCodeLoginRequestVo

/**
 * http 扫码
 */
class QrCodeHandle : Handler(Looper.getMainLooper()) {
    companion object {
        const val MSG_ON_MESSAGE = 2
        // 每两秒调用一次
        const val DURATION = 2000L
        // 最长处理40秒
        const val MAX_DURATION = 40000L
        // 第一次调用的时候，须等待5秒
        const val FIRST_DURATION = 5000L
        // open ai http 处理开始的时间
        var startTime = System.currentTimeMillis()
    }

    // 监听类
    var uuidListener: UuidListener? = null

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        LogUtil.d("QrCodeHandle handleMessage what: ${msg.what}")
        when (msg.what) {
            MSG_ON_MESSAGE -> {
                val url: String? = msg.data?.getString("data", "")
                // replace strips every occurrence of the "micah_" prefix, not just a leading one,
                // leaving the bare uuid for the request.
                val uuid = url?.replace("micah_", "")
                LogUtil.d("QrCodeHandle handleMessage uuid: $uuid")
                uuid?.let {
                    val aiBalanceVo = QrCodeLoginRequestVo(it)
                    HttpUtils
                        .post()
                        .url("https://service.example/biz/user/getQRUserInfo")
                        .params(aiBalanceVo)
                        .enqueue(object : HttpVoCallBack<LoginVO>(LoginVO::class.java) {
                            // A successful callback ends polling, since only onFailure queues
                            // another message.
                            override fun onSuccess(vo: LoginVO) {
                                // 此处将数据返回
                                SettingConfig.instance().setLoginVO(vo)
                                // Navigation uses whatever activity is current when the reply
                                // arrives; if there is none, the login is still saved but no
                                // screen changes.
                                val activity = ActivityLifecycleHandler.instance().getCurrentActivity()
                                activity?.startActivity(Intent(activity, MainActivity::class.java))
                                activity?.finish()
                            }

                            override fun onFailure(e: HttpException?) {
                                val currentTime = System.currentTimeMillis()
                                // Example: sendMsg at t0, a failure returning at t0+41 s gives
                                // 41000 >= 40000, so onEnd fires and no further query is sent.
                                if (currentTime - startTime >= MAX_DURATION) {
                                    LogUtil.d("QrCodeHandle duration exceed 60s, ignore")
                                    uuidListener?.onEnd()
                                    return
                                }
                                val msg = Message.obtain()
                                msg.what = MSG_ON_MESSAGE
                                val bundle = Bundle()
                                // The already-stripped uuid is re-sent, so the next round's
                                // replace finds no prefix to remove.
                                bundle.putString("data", uuid)
                                msg.data = bundle
                                this@QrCodeHandle.sendMessageDelayed(msg, DURATION)
                            }
                        })
                }
            }
        }
    }

    /**
     * 移除消息
     */
    fun removeMessages() {
        LogUtil.d("QrCodeHandle removeMessages")
        if (this.hasMessages(MSG_ON_MESSAGE)) {
            this.removeMessages(MSG_ON_MESSAGE)
        }
    }

    /**
     * 发送信息
     */
    fun sendMsg(uuid: String, uuidListener: UuidListener) {
        // The listener is read when a failure times out, so a later sendMsg replaces the listener
        // for a poll already running.
        this.uuidListener = uuidListener
        startTime = System.currentTimeMillis()
        val duration = FIRST_DURATION
        val message = Message.obtain()
        message.what = MSG_ON_MESSAGE
        val bundle = Bundle()
        bundle.putString("data", uuid)
        message.data = bundle
        LogUtil.d("start send QrCodeHandle")
        this.sendMessageDelayed(message, duration)
    }

    interface UuidListener {
        fun onEnd()
    }
}
