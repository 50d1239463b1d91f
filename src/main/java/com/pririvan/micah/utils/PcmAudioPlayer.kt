package com.pririvan.micah.utils

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack

/**
 * Plays raw PCM chunks as they arrive from the speech SDK's output stream (16 kHz, 16-bit, mono).
 */
object PcmAudioPlayer {
    private const val SAMPLE_RATE = 16000
    private var audioTrack: AudioTrack? = null

    @Synchronized
    fun play(data: ByteArray) {
        val track = audioTrack ?: AudioTrack.Builder()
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
            .setBufferSizeInBytes(
                AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)
            )
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()
            .also {
                it.play()
                audioTrack = it
            }
        // Blocks the stream's thread until the chunk is queued, so chunks play in order.
        track.write(data, 0, data.size)
    }
}
