package com.renronor.vad.silero

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import ai.onnxruntime.OrtSession
import com.renronor.vad.silero.utils.AudioUtils
import com.renronor.vad.silero.utils.TensorMap
import java.io.Closeable

/**
 * Voice activity detection with an ONNX model run frame by frame: the model gives the speech
 * probability of a frame and carries its state to the next one. Speech starts after
 * speechDurationMs of frames above the threshold and ends after silenceDurationMs below it.
 */
class VadSilero(
    modelPath: String,
    sampleRate: Int = 16000,
    val frameSize: Int = 512,
    private val threshold: Float = 0.5f,
    speechDurationMs: Int = 50,
    silenceDurationMs: Int = 300,
) : Closeable {
    private val env = OrtEnvironment.getEnvironment()
    private val session = env.createSession(modelPath, OrtSession.SessionOptions())
    private val speechFrames = maxOf(1, AudioUtils.getFramesCount(sampleRate, frameSize, speechDurationMs))
    private val silenceFrames = maxOf(1, AudioUtils.getFramesCount(sampleRate, frameSize, silenceDurationMs))
    private var state = arrayOf(floatArrayOf(0f))
    private var speechCount = 0
    private var silenceCount = 0
    private var speaking = false

    fun isSpeech(audio: ByteArray) = isSpeech(AudioUtils.toFloatArray(audio))

    fun isSpeech(audio: ShortArray) = isSpeech(AudioUtils.toFloatArray(audio))

    fun isSpeech(audio: FloatArray): Boolean {
        if (probability(audio) > threshold) {
            silenceCount = 0
            if (++speechCount >= speechFrames) speaking = true
        } else {
            speechCount = 0
            if (++silenceCount >= silenceFrames) speaking = false
        }
        return speaking
    }

    private fun probability(frame: FloatArray): Float = TensorMap<String, OnnxTensor>().use { inputs ->
        with(inputs) {
            "input" to OnnxTensor.createTensor(env, arrayOf(frame))
            "state" to OnnxTensor.createTensor(env, state)
        }
        session.run(inputs).use { result ->
            @Suppress("UNCHECKED_CAST")
            state = (result.get("stateN").get().value as Array<FloatArray>)
            @Suppress("UNCHECKED_CAST")
            (result.get("output").get().value as Array<FloatArray>)[0][0]
        }
    }

    /** Forgets the frames seen so far, for a new recording. */
    fun reset() {
        state = arrayOf(floatArrayOf(0f))
        speechCount = 0
        silenceCount = 0
        speaking = false
    }

    override fun close() = session.close()
}
