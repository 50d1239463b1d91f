/*
 * Gives an open-AI sentence check request a 15-second deadline. sendCheckSentenceIdMsg queues a
 * delayed CHECK_SENTENCE message carrying the request id. removeCheckSentenceIdMsg cancels it once
 * the real answer arrives. If the message fires first, handleMessage posts a failure triple to
 * TextToolVm.checkSentenceOpenAiReturnStr, unless a result is already there.
 */
package com.pririvan.micah.handle

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.vm.TextToolVm

/**
 * 检查句子转文字接口处理类
 */
class CheckSentenceHandle : Handler(Looper.getMainLooper()) {
    companion object {
        // 处理中
        const val CHECK_SENTENCE = 1123

        // open ai http 处理开始的时间
        var startTime = System.currentTimeMillis()
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        LogUtil.d("CheckSentenceHandle handleMessage what: ${msg.what}")
        when (msg.what) {
            // 请求超时
            CHECK_SENTENCE -> {
                // The id travels in the bundle under the key "data", the same key
                // sendCheckSentenceIdMsg writes it with.
                val id: String? = msg.data?.getString("data", "")
                SettingConfig.instance().removeOpenAiHttpIds(id)

                // Result layout is [id from OcrUtils.spitIdDbId, "n" for failure, message], the
                // same three-slot shape the guard below checks for.
                val result = arrayListOf<String>()
                result.add(OcrUtils.spitIdDbId(id))
                result.add("n")
                result.add(App.instance.getString(R.string.request_imeout_error))

                val vm = App.instance.getVm(TextToolVm::class.java)
                val liveData = vm.checkSentenceOpenAiReturnStr
                // 如果已经返回，则不处理
                if (liveData.value != null) {
                    // Any three-element list already in the LiveData counts as an answer, so the
                    // timeout is dropped instead of overwriting it. An empty value or a list of
                    // another size lets the failure through.
                    val temp: List<*>? = liveData.value as List<*>?
                    if (temp != null && temp.size == 3) {
                        return
                    }
                }
                // postValue is used, so observers get the failure on the main thread after this
                // handler returns.
                liveData.postValue(result)
            }
        }
    }

    /**
     * 移除消息
     */
    fun removeCheckSentenceIdMsg() {
        LogUtil.d("CheckSentenceHandle removeCheckSentenceIdMsg")
        // Clears every pending CHECK_SENTENCE on this handler, so one call also cancels deadlines
        // queued by earlier sends.
        if (this.hasMessages(CHECK_SENTENCE)) {
            this.removeMessages(CHECK_SENTENCE)
        }
    }

    /**
     * 发送信息
     */
    fun sendCheckSentenceIdMsg(id: String) {
        startTime = System.currentTimeMillis()
        val msg = Message.obtain()
        msg.what = CHECK_SENTENCE
        val bundle = Bundle()
        bundle.putString("data", id)
        msg.data = bundle
        LogUtil.d("CheckSentenceHandle start send sendCheckSentenceIdMsg")
        // The deadline starts from this call; each send queues its own message, and sending twice
        // without removing gives two timeouts.
        this.sendMessageDelayed(msg, 15000L)
    }
}
