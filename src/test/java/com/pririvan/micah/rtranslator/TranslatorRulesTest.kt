/*
 * Checks the offline translator and speech recognizer that Global builds from the module unpacked
 * into filesDir. Without the module, both language lists and both initialisations fail. After
 * unpacking, translation, language detection and recognition answer from it. Each async API is
 * turned into a plain return value by await, which registers a one-shot listener and drains the
 * main looper until that listener fires. Global's first and second conversation languages and
 * CustomLocale's rules for equality and invalid codes are checked on their own, and recognition is
 * fed audio made by espeak-ng and ffmpeg on the host.
 */
package com.pririvan.micah.rtranslator

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pririvan.micah.rtranslator.tools.CustomLocale
import com.pririvan.micah.rtranslator.voice_translation.neural_networks.NeuralNetworkApi
import com.pririvan.micah.rtranslator.voice_translation.neural_networks.NeuralNetworkApiResult
import com.pririvan.micah.rtranslator.voice_translation.neural_networks.translation.Translator
import com.pririvan.micah.rtranslator.voice_translation.neural_networks.voice.RecognizerMultiListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale
import kotlin.math.sin

/**
 * The offline translator on the module that tools/OfflineModule.java makes: languages, loading, word-by-word
 * translation, language detection, the conversation languages kept by Global, and speech recognition.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Global::class)
class TranslatorRulesTest {
    private lateinit var global: Global

    @Before
    fun setUp() {
        // Global, as the application named in @Config.
        global = ApplicationProvider.getApplicationContext()
    }

    /** Runs the main looper until the worker thread's answer has arrived there. */
    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        // Starts as a private sentinel rather than null, so a listener may legitimately answer
        // null (as detect does) and still end the wait.
        var result: Any? = NONE
        start { result = it }
        val end = System.currentTimeMillis() + 20000
        // Polls every 5 ms, up to 20 seconds, running the main-looper tasks the worker thread
        // posted.
        while (result === NONE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Fails with "no answer" if the listener never fired within the deadline.
        check(result !== NONE) { "no answer" }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    private fun initListener(done: (Boolean) -> Unit) = object : NeuralNetworkApi.InitListener {
        override fun onInitializationFinished() = done(true)
        // Any error reason counts as a failed initialisation.
        override fun onError(reasons: IntArray, value: Long) = done(false)
    }

    private fun installAndLoad(): Translator {
        OfflineModuleFiles.unzipInto(global.filesDir)
        // Unpacking must come first: without the module, initializeTranslator reports failure.
        assertTrue(await { global.initializeTranslator(initListener(it)) })
        return global.translator
    }

    private fun translate(translator: Translator, text: String, from: String, to: String): String =
        await { done ->
            translator.addCallback(object : Translator.TranslateListener {
                override fun onTranslatedText(text: String, resultID: Long, isFinal: Boolean, languageOfText: CustomLocale) = done(text)
                // Turns a failure into a string, so an expected error code can be compared like a
                // translation.
                override fun onFailure(reasons: IntArray, value: Long) = done("failure ${reasons[0]}")
            })
            // The callback is added before translate is called, so the result cannot be missed.
            translator.translate(text, CustomLocale(from), CustomLocale(to), 1, false)
        }

    private fun detect(translator: Translator, text: String, force: Boolean): String? = await { done ->
        translator.detectLanguage(NeuralNetworkApiResult(text), force, object : Translator.DetectLanguageListener {
            // Answers only the language part of the detected locale, or null when no locale came
            // back.
            override fun onDetectedText(result: NeuralNetworkApiResult?) = done(result?.language?.language)
            override fun onFailure(reasons: IntArray?, value: Long) = done(null)
        })
    }

    @Test
    fun languagesAndModelsComeOnlyFromTheInstalledModule() {
        val failed = await<String> { done ->
            global.getLanguages(false, true, object : Global.GetLocalesListListener {
                override fun onSuccess(languages: ArrayList<CustomLocale>) = done("success")
                override fun onFailure(reasons: IntArray, value: Long) = done("failure")
            })
        }
        // With nothing installed, the language list fails rather than coming back empty.
        assertEquals("failure", failed)
        assertTrue(Translator.getSupportedLanguages(global, 0).isEmpty())
        assertFalse(await { global.initializeTranslator(initListener(it)) })
        assertFalse(await { global.initializeSpeechRecognizer(initListener(it)) })

        OfflineModuleFiles.unzipInto(global.filesDir)
        val languages = await<List<String>> { done ->
            global.getLanguages(false, true, object : Global.GetLocalesListListener {
                override fun onSuccess(languages: ArrayList<CustomLocale>) = done(languages.map { it.language })
                override fun onFailure(reasons: IntArray, value: Long) = done(emptyList())
            })
        }
        // The module's languages, in the module's order.
        assertEquals(listOf("en", "zh", "ja", "es", "ru"), languages)
        // Matches zh-CN although the module lists zh, because CustomLocale equality ignores the
        // region (see the check further down).
        assertTrue(Translator.getSupportedLanguages(global, 0).contains(CustomLocale("zh-CN")))
        assertTrue(await { global.initializeTranslator(initListener(it)) })
        assertTrue(await { global.initializeSpeechRecognizer(initListener(it)) })
    }

    @Test
    fun translatesWordByWordThroughTheModels() {
        val t = installAndLoad()
        assertEquals("我要咖啡", translate(t, "I want coffee.", "en", "zh"))
        assertEquals("i need water", translate(t, "我需要水", "zh", "en"))
        assertEquals("привет друг", translate(t, "¡Hola, amigo!", "es", "ru"))
        // the longest phrase wins, and a phrase may stand for several words
        assertEquals("we want good morning", translate(t, "我们要早上好", "zh", "en"))
        assertEquals("спасибо", translate(t, "thank you", "en", "ru"))
        // a word the vocabulary lacks is kept as it is, in its place
        assertEquals("我要sushi咖啡", translate(t, "I want sushi coffee", "en", "zh"))
        // A target outside the module's languages fails with ERROR_LANGUAGE_NOT_SUPPORTED instead
        // of returning text.
        assertEquals("failure ${NeuralNetworkApi.ERROR_LANGUAGE_NOT_SUPPORTED}", translate(t, "hello", "en", "fr"))
    }

    @Test
    fun everyCallbackHearsEachFinalResultUnderANewId() {
        val t = installAndLoad()
        val heard = mutableListOf<String>()
        // Two callbacks, tagged 0 and 1, are registered before any translation, and they record
        // every result they hear.
        repeat(2) { n ->
            t.addCallback(object : Translator.TranslateListener {
                override fun onTranslatedText(text: String, resultID: Long, isFinal: Boolean, languageOfText: CustomLocale) {
                    heard += "$n:$text:$resultID:$isFinal:${languageOfText.language}"
                }
                override fun onFailure(reasons: IntArray, value: Long) {}
            })
        }
        val listener = object : Translator.TranslateListener {
            override fun onTranslatedText(text: String, resultID: Long, isFinal: Boolean, languageOfText: CustomLocale) {}
            override fun onFailure(reasons: IntArray, value: Long) {}
        }
        assertFalse(t.hasCallback(listener))
        t.addCallback(listener)
        assertTrue(t.hasCallback(listener))
        // The waiting callback is added after both translate calls. The calls still finish only
        // later, on the main looper, so this callback also hears them, and the wait ends at result
        // id 2.
        await<Unit> { done ->
            t.translate("hello", CustomLocale("en"), CustomLocale("ja"), 1, false)
            t.translate("goodbye", CustomLocale("en"), CustomLocale("ja"), 1, false)
            t.addCallback(object : Translator.TranslateListener {
                override fun onTranslatedText(text: String, resultID: Long, isFinal: Boolean, languageOfText: CustomLocale) {
                    if (resultID == 2L) done(Unit)
                }
                override fun onFailure(reasons: IntArray, value: Long) {}
            })
        }
        // Each call gets the next id (1, then 2). Each result goes to the callbacks in the order
        // they were added, and each is final and tagged with the target language.
        assertEquals(listOf("0:こんにちは:1:true:ja", "1:こんにちは:1:true:ja", "0:さようなら:2:true:ja", "1:さようなら:2:true:ja"), heard)
    }

    @Test
    fun detectsTheLanguageThatCoversTheText() {
        val t = installAndLoad()
        assertEquals("zh", detect(t, "谢谢！", false))
        assertEquals("es", detect(t, "muy bueno", false))
        assertEquals("ru", detect(t, "Где туалет?", false))
        assertEquals("ja", detect(t, "駅はどこ", true))
        // an unknown word: a best guess only when forced
        assertEquals("en", detect(t, "hello sushi", true))
        assertNull(detect(t, "hello sushi", false))
        assertNull(detect(t, "xyz", true))
    }

    @Test
    fun globalKeepsTheConversationLanguages() {
        // The default locale decides the first language (zh here), and the second one defaults to
        // en.
        Locale.setDefault(Locale.CHINA)
        assertEquals("zh", global.firstLanguage.language)
        assertEquals("en", global.secondLanguage.language)
        assertTrue(global.setSecondLanguage(CustomLocale("ja-JP"), false))
        assertEquals("ja", global.secondLanguage.language)
        // the picker's special entries and unknown codes are no languages
        assertFalse(global.setFirstLanguage(CustomLocale("搜索")))
        // Neither the picker's search entry nor the code "other" changes the first language, which
        // stays zh.
        assertFalse(global.setFirstLanguage(CustomLocale("other"), false))
        assertEquals("zh", global.firstLanguage.language)
        assertTrue(global.setFirstLanguage(CustomLocale("es")))
        assertEquals("es", global.firstLanguage.language)
        // An invalid code is still kept as the locale's language, even though setFirstLanguage
        // rejects it.
        assertEquals("搜索", CustomLocale("搜索").language)
        assertEquals(CustomLocale("zh"), CustomLocale("zh-CN"))
        assertEquals("Japanese", CustomLocale("ja").getDisplayLanguage(Locale.ENGLISH))
    }

    private fun recognize(audio: FloatArray, first: String, second: String): String = await { done ->
        global.speechRecognizer.addMultiCallback(object : RecognizerMultiListener {
            override fun onSpeechRecognizedResult(text1: String?, languageCode1: String?, confidenceScore1: Double, text2: String?, languageCode2: String?, confidenceScore2: Double) =
                done("$text1|$languageCode1|${confidenceScore1 > -0.5}|$text2|$languageCode2|${confidenceScore2 > -0.5}")
            override fun onError(reasons: IntArray?, value: Long) = done("error ${reasons!![0]}")
        })
        // The 2 is passed as is, together with the two language codes the recognizer chooses
        // between.
        global.speechRecognizer.recognize(audio, 2, first, second)
    }

    /** espeak-ng's voice, resampled by ffmpeg to the 16 kHz of the app's recordings. */
    private fun spoken(voice: String, text: String): FloatArray {
        // Decodes espeak-ng's WAV output on stdin and writes raw 16 kHz signed 16-bit
        // little-endian PCM to stdout.
        val p = ProcessBuilder("sh", "-c", "espeak-ng -v $voice --stdout '$text' | ffmpeg -loglevel error -i - -ar 16000 -f s16le -").start()
        val pcm = p.inputStream.readBytes()
        assertEquals(0, p.waitFor())
        // Builds each sample from two little-endian bytes: the low byte is masked, and the high
        // byte keeps its sign through toInt. For example, 0x00,0x80 gives -32768 → -1.0f, and
        // 0xFF,0x7F gives 32767 → about 0.99997f.
        return FloatArray(pcm.size / 2) { ((pcm[2 * it].toInt() and 0xFF) or (pcm[2 * it + 1].toInt() shl 8)) / 32768f }
    }

    @Test
    fun recognizesAModulePhraseInBothLanguagesAndNothingInSilence() {
        OfflineModuleFiles.unzipInto(global.filesDir)
        assertTrue(await { global.initializeSpeechRecognizer(initListener(it)) })
        // One second of zeros at 16 kHz is reported as ERROR_NO_SPEECH rather than as an empty
        // result.
        assertEquals("error ${NeuralNetworkApi.ERROR_NO_SPEECH}", recognize(FloatArray(16000), "zh", "en"))
        val english = recognize(spoken("en-us", "thank you"), "zh", "en").split("|")
        assertEquals(listOf("thank you", "en", "true"), english.subList(3, 6))
        // The first slot reports the first code as it was passed.
        assertEquals("zh", english[1])
        val chinese = recognize(spoken("cmn", "咖啡"), "zh-CN", "en").split("|")
        // The code comes back as passed (zh-CN), not reduced to zh.
        assertEquals(listOf("咖啡", "zh-CN", "true"), chinese.subList(0, 3))
        // A 0.3-amplitude tone whose phase step grows over the second, so its pitch rises. The
        // second language's candidate must not be confident on it.
        val noise = recognize(FloatArray(16000) { 0.3f * sin(it * 0.02f * (1 + it / 4000f)) }, "zh", "en").split("|")
        assertEquals("false", noise[5])
    }

    companion object {
        /**
         * Compared by identity only, so no listener answer can equal it.
         */
        private val NONE = Any()
    }
}
