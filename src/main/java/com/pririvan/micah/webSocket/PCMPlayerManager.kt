package com.pririvan.micah.webSocket

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.pririvan.micah.audio.AudioPlayManager
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Takes the TTS socket's PCM streams (24 kHz, 16-bit, mono), one per request id. Each stream is
 * saved and, once it ends, turned into FileUtils.getVoicePath()/<id>.mp3 and reported with
 * onResult(path, id); a failed one with onError(message, id). onAllStreamsDataDone() follows when
 * setTotalStreams streams have ended. The stream opened by startNewStream is also played as it
 * arrives (onStart(id) at its first sound), unless the AudioPlayManager queue is playing, which
 * then plays it from its file. The callback given last to startNewStream hears every stream;
 * callbacks run on the main thread.
 */
class PCMPlayerManager {
    private val handler = Handler(Looper.getMainLooper())
    private val files = HashMap<String, FileOutputStream>()
    private var callback: AudioStreamCallback? = null
    private var liveId: String? = null
    private var liveStarted = false
    private var totalStreams = 0
    private var endedStreams = 0
    private var audioTrack: AudioTrack? = null
    private var writer: ExecutorService? = null

    @Synchronized
    fun setTotalStreams(total: Int) {
        totalStreams = total
        endedStreams = 0
    }

    @Synchronized
    fun startNewStream(id: String, callback: AudioStreamCallback) {
        this.callback = callback
        liveId = id
        liveStarted = false
        open(id)
    }

    @Synchronized
    fun cacheOnlyStream(id: String) {
        open(id)
    }

    private fun open(id: String) {
        files[id]?.close()
        files[id] = FileOutputStream(pcmFile(id))
    }

    @Synchronized
    fun onAudio(id: String, pcm: ByteArray) {
        files[id]?.write(pcm) ?: return
        if (id != liveId || AudioPlayManager.isQueueRunning()) return
        if (!liveStarted) {
            liveStarted = true
            val cb = callback
            handler.post { cb?.onStart(id) }
        }
        val track = audioTrack ?: newTrack().also { audioTrack = it }
        val executor = writer ?: Executors.newSingleThreadExecutor().also { writer = it }
        executor.execute { track.write(pcm, 0, pcm.size) }
    }

    @Synchronized
    fun onStreamEnd(id: String) {
        val out = files.remove(id) ?: return
        out.close()
        val pcm = pcmFile(id)
        val mp3 = File(FileUtils.getVoicePath(), "$id.mp3")
        val cb = callback
        val command = arrayOf("-y", "-f", "s16le", "-ar", "$SAMPLE_RATE", "-ac", "1", "-i", pcm.path, mp3.path)
        FFmpeg.executeAsync(command) { _, returnCode ->
            pcm.delete()
            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                handler.post { cb?.onResult(mp3.path, id) }
            } else {
                LogUtil.d("PCMPlayerManager, mp3 for $id failed: $returnCode")
                handler.post { cb?.onError("audio conversion failed", id) }
            }
            streamEnded(cb)
        }
    }

    @Synchronized
    fun onStreamError(id: String, message: String) {
        files.remove(id)?.close()
        pcmFile(id).delete()
        val cb = callback
        handler.post { cb?.onError(message, id) }
        streamEnded(cb)
    }

    @Synchronized
    private fun streamEnded(cb: AudioStreamCallback?) {
        endedStreams++
        if (endedStreams >= totalStreams) {
            handler.post { cb?.onAllStreamsDataDone() }
        }
    }

    /**
     * Drops unfinished streams without a report; sound already queued plays out before the track
     * is released.
     */
    @Synchronized
    fun release() {
        files.forEach { (id, out) ->
            out.close()
            pcmFile(id).delete()
        }
        files.clear()
        callback = null
        liveId = null
        val track = audioTrack
        audioTrack = null
        writer?.let {
            it.execute {
                track?.stop()
                track?.release()
            }
            it.shutdown()
        } ?: track?.release()
        writer = null
    }

    private fun pcmFile(id: String) = File(FileUtils.getVoicePath(), "$id.pcm")

    private fun newTrack(): AudioTrack {
        val minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
        return AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setAudioFormat(
                AudioFormat.Builder()
                    .setSampleRate(SAMPLE_RATE)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build()
            )
            .setBufferSizeInBytes(minBuffer)
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()
            .also { it.play() }
    }

    companion object {
        private const val SAMPLE_RATE = 24000
    }
}
