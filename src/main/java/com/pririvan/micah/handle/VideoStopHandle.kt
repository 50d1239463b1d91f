/*
 * Calls a Listener's onEnd once a caller-chosen delay has passed, unless removeMessages cancels it
 * first. sendMsg stores the listener and queues the delayed message; handleMessage invokes
 * whichever listener is stored when it fires.
 */
package com.pririvan.micah.handle

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.pririvan.micah.utils.LogUtil

/**
 * 停止视频播放
 *
 */
class VideoStopHandle : Handler(Looper.getMainLooper()) {
    companion object {
        // 消息id
        const val MSG_ON_MESSAGE = 1112
    }

    // 监听类
    var uuidListener: Listener? = null

    interface Listener {
        fun onEnd()
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        LogUtil.d("VideoStopHandle handleMessage what: ${msg.what}")
        when (msg.what) {
            MSG_ON_MESSAGE -> {
                // The listener is read when the message fires, so a later sendMsg swaps the
                // listener for messages still pending.
                uuidListener?.onEnd()
            }
        }
    }

    /**
     * 移除消息
     */
    fun removeMessages() {
        if (this.hasMessages(MSG_ON_MESSAGE)) {
            this.removeMessages(MSG_ON_MESSAGE)
            LogUtil.d("VideoStopHandle removeMessages")
        }
    }

    /**
     * 发送信息
     */
    fun sendMsg(duration: Long, uuidListener: Listener) {
        this.uuidListener = uuidListener
        val msg = Message.obtain()
        msg.what = MSG_ON_MESSAGE
        LogUtil.d("VideoStopHandle start send VideoStopHandle")
        // Each call queues another message; calling twice without removeMessages makes onEnd run
        // twice.
        this.sendMessageDelayed(msg, duration)
    }
}
