package com.pririvan.micah.utils

import android.app.Activity
import android.speech.tts.TextToSpeech
import com.pririvan.micah.App
import com.pririvan.micah.R
import java.util.Locale

/**
 * The system text-to-speech engine, for the study screen's word prompts and spoken feedback.
 */
object TextToSpeechUtils {
    private var tts: TextToSpeech? = null
    private var ready = false
    private var pending: String? = null
    private var lastText: String? = null

    /**
     * Speaks the text in US English; before the engine is ready only the latest text is kept.
     */
    fun speak(text: String?) {
        if (text.isNullOrBlank()) return
        lastText = text
        if (tts == null) {
            pending = text
            tts = TextToSpeech(App.instance) { status ->
                ready = status == TextToSpeech.SUCCESS
                LogUtil.d("TextToSpeechUtils, init status: $status")
                if (ready) {
                    tts?.language = Locale.US
                    pending?.let { say(it) }
                }
                pending = null
            }
        } else if (ready) {
            say(text)
        } else {
            pending = text
        }
    }

    private fun say(text: String) {
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, text.hashCode().toString())
    }

    /**
     * What was heard is another word: says so and speaks the word once more.
     */
    fun jiaoJieToast(activity: Activity) {
        ToastUtil.showShortToast(activity.getString(R.string.dictation_error))
        speak(lastText)
    }

    /**
     * The word was heard but pronounced wrongly: plays the error cue and says so.
     */
    fun liveReportError(activity: Activity) {
        RingingUtils.createAndStart().soundCorrect(false)
        ToastUtil.showShortToast(activity.getString(R.string.mistake))
    }
}
