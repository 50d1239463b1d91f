/*
 * One VadSilero, built once from the unpacked offline module, is shared by all tests, so each
 * detector test calls reset first to start with no running speech. Frames are 512 samples, given
 * as floats, 16-bit shorts or little-endian byte pairs, and the expected counts take each isSpeech
 * call as one 32 ms frame.
 */
package com.renronor.vad.silero

import ai.onnxruntime.OnnxTensor
import ai.onnxruntime.OrtEnvironment
import com.pririvan.micah.rtranslator.OfflineModuleFiles
import com.renronor.vad.silero.utils.AudioUtils
import com.renronor.vad.silero.utils.TensorMap
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import java.nio.file.Files
import kotlin.math.sin

/**
 * Voice activity detection: the PCM conversion and frame count of AudioUtils, TensorMap's closing, and the
 * detector run on the module's vad.onnx (speech above -40 dBFS; starts at once, ends after 300 ms of silence).
 */
class VadRulesTest {
    companion object {
        private lateinit var vad: VadSilero

        @BeforeClass
        @JvmStatic
        fun load() {
            val dir = Files.createTempDirectory("vad").toFile().apply { deleteOnExit() }
            OfflineModuleFiles.unzipInto(dir)
            vad = VadSilero(dir.resolve("vad.onnx").path)
        }

        @AfterClass
        @JvmStatic
        fun close() = vad.close()
    }

    /**
     * Sine of the given peak: 0.004 is near -48 dBFS, under the -40 dBFS line, and 0.3 is near
     * -10.
     */
    private fun tone(amplitude: Float) = FloatArray(512) { amplitude * sin(it * 0.3f) }
    private val silence = FloatArray(512)

    @Test
    fun pcmIsLittleEndianAndScaledByShortMax() {
        // Low byte first: FF 7F is 32767, giving 1; 00 80 is -32768; 01 00 is 1; the odd trailing
        // 05 gives no sample.
        val bytes = byteArrayOf(0xFF.toByte(), 0x7F, 0x00, 0x80.toByte(), 0x01, 0x00, 0x05)
        assertArrayEquals(floatArrayOf(1f, -32768f / 32767f, 1f / 32767f), AudioUtils.toFloatArray(bytes), 1e-7f)
        assertArrayEquals(floatArrayOf(-1f, 0.5f), AudioUtils.toFloatArray(shortArrayOf(-32767, 16383)), 1e-4f)
        // At 16 kHz a 512-sample frame lasts 32 ms, and the count rounds down: 300/32 gives 9 and
        // 1000/32 gives 31.
        assertEquals(9, AudioUtils.getFramesCount(16000, 512, 300))
        assertEquals(31, AudioUtils.getFramesCount(16000, 512, 1000))
    }

    @Test
    fun tensorMapRegistersAndClosesEveryTensorButKeepsTheEntries() {
        val env = OrtEnvironment.getEnvironment()
        val map = TensorMap<String, OnnxTensor>()
        val a = OnnxTensor.createTensor(env, floatArrayOf(1f))
        val b = OnnxTensor.createTensor(env, longArrayOf(2))
        // Inside with(map) the infix to is TensorMap's, which registers the pair and returns the
        // tensor, not a Pair.
        with(map) {
            assertSame(a, "a" to a)
            "b" to b
        }
        map.close()
        assertTrue(a.isClosed && b.isClosed)
        assertEquals(listOf("a", "b"), map.keys.toList())
    }

    @Test
    fun quietFramesAreNotSpeech() {
        vad.reset()
        assertFalse(vad.isSpeech(silence))
        assertFalse(vad.isSpeech(tone(0.004f)))
        // 300 of 32767 peaks near -41 dBFS.
        assertFalse(vad.isSpeech(ShortArray(512) { (300 * sin(it * 0.3)).toInt().toShort() }))
    }

    @Test
    fun speechLastsThroughShortPausesAndEndsAfterLongSilence() {
        vad.reset()
        assertTrue(vad.isSpeech(tone(0.3f)))
        // Five silent frames, 160 ms, stay within the 300 ms hang.
        repeat(5) { assertTrue("pause frame $it", vad.isSpeech(silence)) }
        // Odd bytes 0x20 make each sample 0x2000 = 8192, about 0.25 of full scale.
        assertTrue(vad.isSpeech(ByteArray(1024) { if (it % 2 == 1) 0x20 else 0 }))
        val ended = (1..40).map { vad.isSpeech(silence) }
        // the model's envelope (0.25 decaying by 0.8 a frame) is above -40 dBFS for 14 frames; then 9 frames (300 ms) more
        assertEquals(22, ended.indexOf(false))
        // once ended, it stays ended until speech comes back
        assertFalse(ended.drop(ended.indexOf(false)).any { it })
    }

    @Test
    fun resetForgetsTheRunningSpeech() {
        vad.reset()
        assertTrue(vad.isSpeech(tone(0.3f)))
        // Without this reset the silent frame would still count as speech, as the pause frames
        // show.
        vad.reset()
        assertFalse(vad.isSpeech(silence))
    }
}
