/*
 * Converts little-endian 16-bit PCM, given as bytes or shorts, into floats divided by
 * Short.MAX_VALUE, and counts frames in a sample total.
 */
package com.renronor.vad.silero.utils

internal object AudioUtils {
    fun toFloatArray(audio: ByteArray) = FloatArray(audio.size / 2) { i ->
        val v = (audio[i * 2].toInt() and 0xFF) or (audio[i * 2 + 1].toInt() shl 8)
        v / Short.MAX_VALUE.toFloat()
    }

    fun toFloatArray(audio: ShortArray) = FloatArray(audio.size) { i ->
        audio[i] / Short.MAX_VALUE.toFloat()
    }

    fun getFramesCount(sampleRate: Int, frameSize: Int, totalSize: Int) =
        totalSize / (frameSize / (sampleRate / 1000))
}
