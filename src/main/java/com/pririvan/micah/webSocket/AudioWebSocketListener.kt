package com.pririvan.micah.webSocket

import com.alibaba.fastjson.JSON
import com.pririvan.micah.utils.LogUtil
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.Base64

/**
 * Feeds the TTS socket's replies to the player. For each request id the server sends text frames
 * of JSON: {"id", "type":"audio", "data": Base64 PCM} while it speaks, then {"id", "type":"end"},
 * or {"id", "type":"error", "message"} when it fails.
 */
open class AudioWebSocketListener(private val player: PCMPlayerManager) : WebSocketListener() {

    override fun onMessage(webSocket: WebSocket, text: String) {
        try {
            val json = JSON.parseObject(text)
            val id = json.getString("id") ?: return
            when (json.getString("type")) {
                "audio" -> player.onAudio(id, Base64.getDecoder().decode(json.getString("data")))
                "end" -> player.onStreamEnd(id)
                "error" -> player.onStreamError(id, json.getString("message") ?: "error")
            }
        } catch (e: Exception) {
            LogUtil.e("AudioWebSocketListener, bad frame: ${text.take(200)}", e)
        }
    }
}
