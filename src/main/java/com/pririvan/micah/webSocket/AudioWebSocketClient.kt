/*
 * Streams text-to-speech over an OkHttp WebSocket. connect must come first: it reuses an open
 * socket, or fetches a key when none is stored, then opens the socket and reports once to a
 * WebSocketOpenListener. sendText sends one JSON request, starts one player stream and closes the
 * socket when that data is done. sendTextsWithQueue registers many ids with AudioPlayManager,
 * fills those that already have an mp3 on disk, and sends the rest with at most three requests
 * active, starting the next as each finishes or fails. pendingQueue, activeSet and callback are
 * shared with the nested stream callbacks.
 */
package com.pririvan.micah.webSocket

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.AiTtsRequestVO

import java.io.File
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Locale

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket

import com.pririvan.micah.audio.AudioPlayManager

class AudioWebSocketClient {

    private val client = OkHttpClient()
    private val player = PCMPlayerManager()
    private var webSocket: WebSocket? = null
    /**
     * Each entry pairs a request id with its serialized JSON request; sendTextsWithQueue fills it
     * and startNextTasks drains it in FIFO order.
     */
    private val pendingQueue = LinkedList<Pair<String, String>>() // 所有待处理任务
    /**
     * Ids sent but not yet finished; its size, capped by maxConcurrentStreams, limits how many
     * requests are in flight. Adding an id that is already present does not raise the size.
     */
    private val activeSet = LinkedHashSet<String>() // 当前活跃请求id
    private val maxConcurrentStreams = 3 // 最多并发流数量
    private var callback: AudioStreamCallback? = null
    /**
     * Set only by onOpen of the current socket and cleared by failure, close, close() or a
     * reconnect; connect reuses the socket only while it is true.
     */
    private var sIsOpen = false
    /**
     * The socket callbacks and a failed key fetch clear this after reporting, so the listener
     * hears at most one of those outcomes.
     */
    private var mWebSocketOpenListener: WebSocketOpenListener? = null

    val speakers: Array<String> = arrayOf("Zephyr", "Umbriel")
    val supportedLanguages: Array<String> = arrayOf(
        "ar",   // Arabic
        "en",   // English
        "fr",   // French
        "id",   // Indonesian
        "ja",   // Japanese
        "pt",   // Portuguese
        "nl",   // Dutch
        "th",   // Thai
        "vi",   // Vietnamese
        "uk",   // Ukrainian
        "ta",   // Tamil
        "de",   // German
        "es",   // Spanish
        "hi",   // Hindi
        "it",   // Italian
        "ko",   // Korean
        "ru",   // Russian
        "pl",   // Polish
        "tr",   // Turkish
        "ro",   // Romanian
        "bn",   // Bengali
        "mr",   // Marathi
        "zh",   // Chinese
        "te",   // Telugu
    )

    fun sendText(id: String, text: String, callback: AudioStreamCallback?) {
        sendText(id, text, callback, speakers.random())
    }

    /**
     * If connect has not opened a socket, webSocket is null and nothing is sent, though a player
     * stream is still started for the id.
     */
    fun sendText(id: String, text: String, callback: AudioStreamCallback?, voiceName: String) {
        val vo = AiTtsRequestVO()
        vo.id = id
        vo.speakers = arrayListOf(
            AiTtsRequestVO.SpeakersDTO().apply {
                speaker_alias = "Speaker 1"
                voice_name = voiceName
            }
        )
        vo.tts_scripts = text
        val jsonStr = JSON.toJSONString(vo)
        LogUtil.d(jsonStr)
        // One stream is expected, so the player's all-done report comes after this id; at that
        // point the socket is closed with code 1000.
        player.setTotalStreams(1)
        webSocket?.send(jsonStr)
        player.startNewStream(id, object : AudioStreamCallback {
            override fun onAllStreamsDataDone() {
                webSocket?.close(1000, "Normal Closure")
                callback?.onAllStreamsDataDone()
            }

            override fun onError(status: String, id: String) {
                callback?.onError(status, id)
            }

            override fun onResult(filePath: String, id: String) {
                callback?.onResult(filePath, id)
            }

            override fun onStart(id: String) {
                callback?.onStart(id)
            }
        })
    }

    fun connect(webSocketOpenListener: WebSocketOpenListener) {
        mWebSocketOpenListener = webSocketOpenListener
        LogUtil.d("AudioWebSocketClient connect : $sIsOpen")
        if (sIsOpen && webSocket != null) {
            LogUtil.d("AudioWebSocketClient is already connect")
            mWebSocketOpenListener?.open(this)
        } else {
            // With no key yet, it is fetched first, and connectWs runs only on success. A failed
            // fetch reaches the listener as a failure.
            if (TextUtils.isEmpty(CommonConfig.instance().keyAlterv9beta)) {
                HttpUtils.getSDKList(object : HttpStringCallBack() {
                    override fun onSuccess(body: String?) {
                        connectWs()
                    }

                    override fun onFailure(e: HttpException) {
                        mWebSocketOpenListener?.onFailure(this@AudioWebSocketClient, e)
                        mWebSocketOpenListener = null
                    }
                })
            } else {
                connectWs()
            }
        }
    }

    /**
     * Marks the client closed and cancels any earlier socket before opening a new one; the
     * identity checks below then drop late events from the cancelled socket.
     */
    private fun connectWs() {
        sIsOpen = false
        webSocket?.cancel()
        val request = Request.Builder()
            .url("wss://tts-service.example/newver/newgentts")
            .addHeader("Authorization", "Bearer ${CommonConfig.instance().getKeyAlterv9beta()}")
            .build()
        webSocket = client.newWebSocket(request, object : AudioWebSocketListener(player) {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                // Events from a socket that has since been replaced are ignored, so they cannot
                // change sIsOpen or reach the new listener.
                if (webSocket !== this@AudioWebSocketClient.webSocket) return
                LogUtil.d("AudioWebSocketClient onOpen")
                sIsOpen = true
                mWebSocketOpenListener?.open(this@AudioWebSocketClient)
                mWebSocketOpenListener = null
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                if (webSocket !== this@AudioWebSocketClient.webSocket) return
                sIsOpen = false
                LogUtil.d("AudioWebSocketClient onFailure: $t")
                mWebSocketOpenListener?.onFailure(this@AudioWebSocketClient, t)
                mWebSocketOpenListener = null
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                if (webSocket !== this@AudioWebSocketClient.webSocket) return
                sIsOpen = false
                mWebSocketOpenListener?.onClosed(this@AudioWebSocketClient, code, reason)
                mWebSocketOpenListener = null
                LogUtil.d("AudioWebSocketClient onClosed")
            }
        })
    }

    /**
     * Sends pending tasks while fewer than three are active. With five pending and none active,
     * the first three are sent; the rest start one at a time as onResult or onError frees a slot.
     */
    private fun startNextTasks() {
        // 尽量填满并发空间
        while (activeSet.size < maxConcurrentStreams && pendingQueue.isNotEmpty()) {
            val task = pendingQueue.poll() ?: break
            val (cacheId, texts) = task
            try {
                activeSet.add(cacheId)
                // Only a task sent into an empty active set gets a full stream with callbacks;
                // others are cache-only. With A, B, C, D pending: A gets startNewStream and B and
                // C get cacheOnlyStream. When A's onResult removes it, two ids stay active, so D
                // is added as the third and is also cache-only.
                if (activeSet.size == 1) {
                    webSocket?.send(texts)
                    LogUtil.d("AudioWebSocketClient startNextTasks startNewStream: $cacheId")
                    player.startNewStream(cacheId, object : AudioStreamCallback {
                        override fun onAllStreamsDataDone() {
                            // Once the player reports all streams done, every id still marked
                            // active is dropped at once.
                            activeSet.clear()
                        }

                        override fun onError(status: String, id: String) {
                            AudioPlayManager.removeFromQueueById(id)
                            activeSet.remove(id) // 移除当前活跃请求
                            this@AudioWebSocketClient.callback?.onError(status, id)
                            LogUtil.d("AudioWebSocketClient onError: $id status: $status")
                            // Calling back into startNextTasks refills the freed slot from
                            // pendingQueue; the recursion ends when the queue is empty or the cap
                            // is reached.
                            startNextTasks()
                        }

                        override fun onResult(filePath: String, id: String) {
                            // The finished file's path is set on the queue entry for this id,
                            // which was registered earlier with an empty path.
                            AudioPlayManager.setToQueue(filePath, id)
                            activeSet.remove(id)
                            LogUtil.d("AudioWebSocketClient onResult: $id  path: $filePath")
                            this@AudioWebSocketClient.callback?.onResult(filePath, id)
                            startNextTasks()
                        }

                        override fun onStart(id: String) {
                            this@AudioWebSocketClient.callback?.onStart(id)
                        }
                    })
                } else {
                    webSocket?.send(texts)
                    LogUtil.d("AudioWebSocketClient startNextTasks cacheOnlyStream: $cacheId")
                    player.cacheOnlyStream(cacheId)
                }

            } catch (e: Exception) {
                // Freeing the slot lets the while loop go on to the next pending task instead of
                // counting this one as active.
                activeSet.remove(cacheId)
                LogUtil.e("AudioWebSocketClient, Error handling stream $cacheId", e)
                this@AudioWebSocketClient.callback?.onError(cacheId, "Exception on stream $cacheId: ${e.message}")
            }
        }
    }

    fun close() {
        // The playback queue is cleared and the socket closed before the player is released.
        AudioPlayManager.clear()
        sIsOpen = false
        webSocket?.close(1000, "Normal Closure")
        player.release()
    }

    /**
     * Lowercases with Locale.ROOT and returns true if any code appears anywhere in the result:
     * "EN-us" becomes "en-us", which contains "en". An empty string contains no code and returns
     * false.
     */
    fun isSupportedLanguages(language: String): Boolean {
        for (supportedLanguage in supportedLanguages) {
            if (language.lowercase(Locale.ROOT).contains(supportedLanguage)) {
                return true;
            }
        }
        return false;
    }


    // 发送多段文本
    fun sendTextsWithQueue(list: List<Pair<String, String>>, callback: AudioStreamCallback?) {
        // A new batch replaces the previous one: queued and active ids and AudioPlayManager's
        // queue are cleared first.
        this.callback = callback
        pendingQueue.clear()
        activeSet.clear()
        AudioPlayManager.clear()
        AudioPlayManager.setAudioStreamCallback(callback)
        // Every id is registered in list order with an empty path before any audio is known;
        // setToQueue later fills in the path for each id.
        for (text in list) {
            AudioPlayManager.addToQueue(text.first, "")
        }

        // Ids whose <id>.mp3 already exists in the voice directory are served from disk. For [a,
        // b] with only a.mp3 present, localList is [a] and needWsList is [b].
        val (localList, needWsList) = list.partition { (id, _) ->
            File(FileUtils.getVoicePath(), "$id.mp3").exists()
        }
        localList.forEach { (id, _) ->
            val file = File(FileUtils.getVoicePath(), "$id.mp3")
            AudioPlayManager.setToQueue(file.path, id)
        }
        LogUtil.d("localList: ${JSON.toJSONString(localList)}")
        LogUtil.d("needWsList: ${JSON.toJSONString(needWsList)}")

        val jsonList = needWsList.map { (id, text) ->
            val vo = AiTtsRequestVO()
            vo.id = id
            vo.speakers = arrayListOf(
                AiTtsRequestVO.SpeakersDTO().apply {
                    speaker_alias = "Speaker 1"
                    // Queued requests always use the voice Orus, not the speakers array that
                    // sendText picks from.
                    voice_name = "Orus"
                }
            )
            vo.tts_scripts = text
            id to JSON.toJSONString(vo)
        }
        LogUtil.d("AudioWebSocketClient sendTextsWithQueue: ${jsonList.size}")
        // Only socket requests count as streams: five ids with two local files give three.
        player.setTotalStreams(jsonList.size)
        pendingQueue.addAll(jsonList)
        // Playback is started before any socket request is sent.
        AudioPlayManager.start()
        startNextTasks()
    }
}
