package com.pririvan.micah.audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import com.pririvan.micah.App
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.webSocket.AudioStreamCallback
import java.io.File

/**
 * One MediaPlayer for the app's clips: a single uri through startPlay/stopPlay, or a queue of
 * streamed-speech clips in order. Queue entries (id → local file) are added in play order, empty
 * until their file is ready; after start() each clip plays in turn, waiting on one whose file has
 * not come yet, and the callback hears onStart(id) per clip and onAllStreamsDataDone() after the
 * last. Everything runs on the main thread.
 */
object AudioPlayManager {
    private var mediaPlayer: MediaPlayer? = null
    private var currentUri: Uri? = null
    private var listener: IAudioPlayListener? = null
    private val queue = LinkedHashMap<String, String>()
    private var queueRunning = false
    private var audioStreamCallback: AudioStreamCallback? = null

    fun getInstance(): AudioPlayManager = this

    fun isQueueRunning(): Boolean = queueRunning

    fun startPlay(context: Context, uri: Uri, listener: IAudioPlayListener?) {
        stopPlay()
        play(context, uri, listener)
    }

    /**
     * Stops whatever is playing, the queue included, and reports onStop for a single uri.
     */
    fun stopPlay() {
        queueRunning = false
        val uri = currentUri
        val stopped = listener
        release()
        if (uri != null) stopped?.onStop(uri)
    }

    fun setAudioStreamCallback(callback: AudioStreamCallback?) = Utils.runOnUiThread {
        audioStreamCallback = callback
    }

    fun addToQueue(id: String, path: String) = Utils.runOnUiThread {
        queue[id] = path
        playNext()
    }

    fun setToQueue(path: String, id: String) = Utils.runOnUiThread {
        queue[id] = path
        playNext()
    }

    fun removeFromQueueById(id: String) = Utils.runOnUiThread {
        queue.remove(id)
        playNext()
    }

    fun start() = Utils.runOnUiThread {
        queueRunning = true
        playNext()
    }

    fun clear() = Utils.runOnUiThread {
        val wasQueue = queueRunning
        queueRunning = false
        queue.clear()
        audioStreamCallback = null
        if (wasQueue) release()
    }

    private fun playNext() {
        if (!queueRunning || mediaPlayer != null) return
        val head = queue.entries.firstOrNull()
        if (head == null) {
            queueRunning = false
            audioStreamCallback?.onAllStreamsDataDone()
            return
        }
        if (head.value.isEmpty()) return
        queue.remove(head.key)
        audioStreamCallback?.onStart(head.key)
        play(App.instance, Uri.fromFile(File(head.value)), null)
    }

    private fun play(context: Context, uri: Uri, listener: IAudioPlayListener?) {
        this.listener = listener
        currentUri = uri
        try {
            MediaPlayer().also { mediaPlayer = it }.apply {
                setDataSource(context, uri)
                setOnPreparedListener {
                    it.start()
                    listener?.onStart(uri)
                }
                setOnCompletionListener { finished(uri) { listener?.onComplete(uri) } }
                setOnErrorListener { _, what, extra ->
                    LogUtil.d("AudioPlayManager, error $what/$extra: $uri")
                    finished(uri) { listener?.onStop(uri) }
                    true
                }
                prepareAsync()
            }
        } catch (e: Exception) {
            LogUtil.e("AudioPlayManager, play $uri", e)
            finished(uri) { listener?.onStop(uri) }
        }
    }

    private fun finished(uri: Uri, report: () -> Unit) {
        if (currentUri != uri) return
        release()
        report()
        playNext()
    }

    private fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        currentUri = null
        listener = null
    }
}
