/*
 * Polls a server endpoint for a Microsoft OCR result and reports the outcome to
 * DictationVm.microsoftOcrReturnStr as [dbId, "y" or "n", text]. sendMsg shows a wait dialog and
 * schedules the first MSG_ON_MESSAGE poll after 2 s. Each poll's callback either posts the result,
 * gives up after 30 s, or queues the next poll. sendMicrosoftOcrIdMsg separately arms a 15-second
 * MSG_ON_MICROSOFT_OCR timeout that posts a failure, and removeMicrosoftOcrMessages cancels it.
 * Both send methods reset the shared startTime, so the 30-second limit counts from whichever was
 * called last.
 */
package com.pririvan.micah.handle

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.business.dictation.DictationInputActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vo.AudioTranscriptions2
import com.pririvan.micah.vo.AzureOcrResult
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * Microsoft OCR 分析的消息发送处理类
 */
class MicrosoftOCRAnalyzeHandle(dbId: String) : Handler(Looper.getMainLooper()) {
    /**
     * durationCount and startTime live in the companion object, so every instance of this handler
     * reads and writes the same values.
     */
    companion object {
        // 每个一秒调用一次
        const val DURATION = 1000L
        // 最长处理30秒
        const val MAX_DURATION = 30000L
        // 第一次调用的时候，须等待2秒
        const val FIRST_DURATION = 2000L
        // 消息id
        const val MSG_ON_MESSAGE = 1112
        // 消息id: microsoft ocr
        const val MSG_ON_MICROSOFT_OCR = 1113
        // 调用的次数
        var durationCount = 0
        // open ai http 处理开始的时间
        var startTime = System.currentTimeMillis()
    }

    /**
     * Every result list posted by this handler starts with this dbId, whichever request id the
     * message carries.
     */
    var dbId: String = dbId

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        LogUtil.d("MicrosoftOCRAnalyzeHandle handleMessage what: ${msg.what}")
        when (msg.what) {
            // The 15-second timeout posts its failure unconditionally; unlike CheckSentenceHandle
            // it does not check for an earlier result.
            MSG_ON_MICROSOFT_OCR -> {
                // 将msgId移除
                val id: String? = msg.data?.getString("data", "")
                SettingConfig.instance().removeOpenAiHttpIds(id)

                val result = arrayListOf<String>()
                result.add(dbId)
                result.add("n")
                result.add(App.instance.getString(R.string.request_imeout_error) + "，请重试！")

                val dictationVm = App.instance.getVm(DictationVm::class.java)
                dictationVm.microsoftOcrReturnStr.postValue(result)
            }
            MSG_ON_MESSAGE -> {
                // The message carries the apimRequestId under "data"; a null id skips the poll
                // entirely.
                val apimRequestId: String? = msg.data?.getString("data", "")
                LogUtil.d("MicrosoftOCRAnalyzeHandle handleMessage apimRequestId: $apimRequestId")
                apimRequestId?.let {
                    val audioTranscriptions = AudioTranscriptions2(it)

                    // The counter is incremented before the request, so it equals 1 during the
                    // first poll after a fresh process, which selects the longer follow-up delay
                    // below.
                    durationCount++
                    HttpUtils.post()
                        .url("https://service.example/biz/openai/microsoftOCRAnalyze")
                        .params(audioTranscriptions)
                        .enqueue(object : HttpStringCallBack() {
                            override fun onSuccess(result: String) {
                                LogUtil.d("MicrosoftOCRAnalyzeHandle onSuccess: $result")
                                val ret: AzureOcrResult? =
                                    StringUtils.parseObject(result, AzureOcrResult::class.java)
                                // Only a parsed status of "succeeded" ends polling with success; a
                                // parse failure or any other status falls to the retry branch.
                                if (ret?.status != null && TextUtils.equals(ret!!.status, "succeeded")) {
                                    // This is the no-argument overload, which cancels only queued
                                    // polls; a pending MSG_ON_MICROSOFT_OCR timeout is left in
                                    // place.
                                    this@MicrosoftOCRAnalyzeHandle.removeMessages()

                                    val list = arrayListOf<String>()
                                    list.add(dbId)
                                    list.add("y")
                                    // The raw response string is posted, not the parsed object, so
                                    // observers must parse it again.
                                    list.add(result)

                                    val dictationVm = App.instance.getVm(DictationVm::class.java)
                                    dictationVm?.microsoftOcrReturnStr?.postValue(list)
                                } else {
                                    val currentTime = System.currentTimeMillis()
                                    // The limit is checked only when a response comes back.
                                    // Example: startTime at t0, a pending reply arriving at
                                    // t0+30.4 s gives 30400 >= 30000, so polling stops with a
                                    // failure.
                                    if (currentTime - startTime >= MAX_DURATION) {
                                        LogUtil.d("MicrosoftOCRAnalyzeHandle duration exceed $MAX_DURATION, ignore")
                                        this@MicrosoftOCRAnalyzeHandle.removeMessages()

                                        val result = arrayListOf<String>()
                                        result.add(dbId)
                                        result.add("n")
                                        result.add("系统超时")

                                        val dictationVm = App.instance.getVm(DictationVm::class.java)
                                        dictationVm?.microsoftOcrReturnStr?.postValue(result)
                                        return
                                    }

                                    // Example: with durationCount 1 the next poll waits 2000 ms,
                                    // and later polls wait 1000 ms.
                                    val duration: Long = if(durationCount == 1) FIRST_DURATION else DURATION
                                    val msg = Message.obtain()
                                    msg.what = MSG_ON_MESSAGE
                                    val bundle = Bundle()
                                    bundle.putString("data", it)
                                    msg.data = bundle
                                    this@MicrosoftOCRAnalyzeHandle.sendMessageDelayed(msg, duration)
                                }
                            }

                            override fun onFailure(e: HttpException?) {
                                val currentTime = System.currentTimeMillis()
                                // A failed request uses the same 30-second cutoff as a pending
                                // one, measured from the shared startTime.
                                if (currentTime - startTime >= MAX_DURATION) {
                                    LogUtil.d("MicrosoftOCRAnalyzeHandle duration exceed 30s, ignore")
                                    this@MicrosoftOCRAnalyzeHandle.removeMessages()

                                    val result = arrayListOf<String>()
                                    result.add(dbId)
                                    result.add("n")
                                    result.add("系统超时")

                                    val dictationVm2 = App.instance.getVm(DictationVm::class.java)
                                    dictationVm2?.microsoftOcrReturnStr?.postValue(result)
                                    return
                                }

                                // After an HTTP failure the retry always waits DURATION (1 s),
                                // without the first-poll special case.
                                val msg = Message.obtain()
                                msg.what = MSG_ON_MESSAGE
                                val bundle = Bundle()
                                bundle.putString("data", it)
                                msg.data = bundle
                                this@MicrosoftOCRAnalyzeHandle.sendMessageDelayed(msg, DURATION)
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
        LogUtil.d("MicrosoftOCRAnalyzeHandle removeMessages")
        if (this.hasMessages(MSG_ON_MESSAGE)) {
            this.removeMessages(MSG_ON_MESSAGE)
        }
    }

    /**
     * Cancels only the 15-second timeout from sendMicrosoftOcrIdMsg and leaves any polling in
     * progress.
     */
    fun removeMicrosoftOcrMessages() {
        LogUtil.d("MicrosoftOCRAnalyzeHandle removeMicrosoftOcrMessages")
        if (this.hasMessages(MSG_ON_MICROSOFT_OCR)) {
            this.removeMessages(MSG_ON_MICROSOFT_OCR)
        }
    }

    fun sendMicrosoftOcrIdMsg(id: String) {
        // Resetting startTime here also restarts the 30-second polling limit for any poll already
        // running on any instance.
        startTime = System.currentTimeMillis()
        val msg = Message.obtain()
        msg.what = MSG_ON_MICROSOFT_OCR
        val bundle = Bundle()
        bundle.putString("data", id)
        msg.data = bundle
        LogUtil.d("start send MicrosoftOCRAnalyzeHandle")
        this.sendMessageDelayed(msg, 15000L)
    }

    /**
     * 发送信息
     */
    fun sendMsg(msg: String) {
        // The dialog is attached to the DictationInputActivity instance that
        // ActivityLifecycleHandler returns.
        WaitDialog.show(ActivityLifecycleHandler.instance().getActivity(DictationInputActivity::class.java), R.string.picture_analyzeing)

        // Must be set before the first poll is queued, since every callback measures elapsed time
        // from this value.
        startTime = System.currentTimeMillis()
        val duration = FIRST_DURATION
        val message = Message.obtain()
        message.what = MSG_ON_MESSAGE
        val bundle = Bundle()
        bundle.putString("data", msg)
        message.data = bundle
        LogUtil.d("start send MicrosoftOCRAnalyzeHandle")
        this.sendMessageDelayed(message, duration)
    }
}
