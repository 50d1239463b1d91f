/*
 * Wraps the SMSSDK verification-code flow. One shared EventHandler, once registered, receives SDK
 * events and forwards them on the UI thread to whichever SendSMSHandle was stored last. Callers
 * register the handler, request a code with sendSmsCodeWithMobTech (which also stores the handle),
 * submit the entered code with submitVerificationCode, and unregister when done.
 */
package com.pririvan.micah.utils

import android.text.TextUtils
import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.luck.picture.lib.thread.PictureThreadUtils

object SmsUtils {

    interface SendSMSHandle {
        fun sendSuccess()
        fun verificationSuccess()
        fun error(errMsg: String?)
    }

    /**
     * Shared by every caller. A later sendSmsCodeWithMobTech call replaces the earlier handle, and
     * results of submitVerificationCode are delivered to it too.
     */
    var sendSMSHandle: SendSMSHandle? = null

    private val mEventHandler: EventHandler = object : EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any) {
            LogUtil.d("SmsUtils == $result data: $data event: $event")
            // With no handle stored, events are only logged and then dropped.
            if (sendSMSHandle == null) return
            PictureThreadUtils.runOnUiThread {
                // -1: completed; event 3: code submitted, event 2: code requested
                if (result == -1) {
                    when (event) {
                        3 -> sendSMSHandle?.verificationSuccess()
                        2 -> sendSMSHandle?.sendSuccess()
                    }
                } else {
                    // On failure, data is expected to be a Throwable whose message is JSON. An empty
                    // or missing "detail" falls back to the request_failed string.
                    val error: Throwable? = data as? Throwable
                    // If data is not a Throwable, or its message is not JSON, the try yields a
                    // null jsonObj, which leads to the fallback string.
                    val jsonObj: JSONObject? = try { JSON.parseObject(error?.message) } catch (e: Exception) { null }
                    val errMsg: String? = jsonObj?.get("detail") as? String
                    LogUtil.d("detail: $errMsg")
                    if (TextUtils.isEmpty(errMsg)) {
                        sendSMSHandle?.error(App.instance.resources.getString(R.string.request_failed))
                    } else {
                        sendSMSHandle?.error(errMsg)
                    }
                }
            }
        }

        override fun onRegister() {
            LogUtil.d("SmsUtils onRegister")
        }
    }


    fun registerEventHandler() {
        SMSSDK.registerEventHandler(mEventHandler)
    }

    /**
     * 通过MobTech API 发送短信验证码到对应手机
     *
     */
    fun sendSmsCodeWithMobTech(phoneNumber: String?, sendSMSHandle: SendSMSHandle) {
        // The handle is stored before the null check. A null number therefore still replaces the
        // handle, but it sends nothing and triggers no callback.
        this.sendSMSHandle = sendSMSHandle
        LogUtil.d("sendSmsCodeWithMobTech: $phoneNumber")
        if (phoneNumber == null) return
        SMSSDK.getVerificationCode("15155897", "86",
            if (phoneNumber.startsWith("86")) {
                phoneNumber.substring(2)
            } else if (phoneNumber.startsWith("+86")) {
                phoneNumber.substring(3)
            } else {
                phoneNumber
            }
        )
    }

    fun submitVerificationCode(phoneNumber: String?, code: String?) {
        LogUtil.d("submitVerificationCode: $phoneNumber")
        if (phoneNumber == null) return
        // The number is stripped the same way as when sending. The outcome arrives later as event
        // 3 at the handle stored by the last send call, because this method stores none.
        SMSSDK.submitVerificationCode(
            "86",
            if (phoneNumber.startsWith("86")) {
                phoneNumber.substring(2)
            } else if (phoneNumber.startsWith("+86")) {
                phoneNumber.substring(3)
            } else {
                phoneNumber
            },
            code
        )
    }


    fun unregisterEventHandler() {
        SMSSDK.unregisterEventHandler(mEventHandler)
    }
}
