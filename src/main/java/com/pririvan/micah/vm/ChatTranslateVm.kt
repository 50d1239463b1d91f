/*
 * Holds shared LiveData slots that screens use to post and observe transcription, translation and
 * language-detection requests and responses. Every slot starts empty, except downloadProgress,
 * which starts from the saved setting, and initSuccess, which starts false. The class also checks
 * transcribed text for leftover structured-output fragments.
 */
package com.pririvan.micah.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.vo.BusinessVO

class ChatTranslateVm : ViewModel() {
    /**
     * Substrings whose presence marks a voice response as still carrying template or JSON
     * fragments; matching is case-sensitive.
     */
    val voiceResponseRiskList: List<String> = listOf(
        "{",
        "}",
        "first_transcription",
        "639-1",
        "detected_speech_language",
        "tone_of_speech",
        "<string>"
    )

    // 下载进度
    val downloadProgress = MutableLiveData<Int>(SettingConfig.instance().downLoadPro)
    val initSuccess = MutableLiveData(false)
    val geminiTranscribeBusinessVO = MutableLiveData<BusinessVO>(null)
    val geminiTranslateBusinessVO = MutableLiveData<BusinessVO>(null)
    val whisperTranscribeBusinessVO = MutableLiveData<BusinessVO>(null)
    val transcribeResponseId = MutableLiveData<String>(null)
    val translateResponseId = MutableLiveData<String>(null)
    val transcribeToTranslateBusinessVO = MutableLiveData<BusinessVO>(null)
    val iso639BusinessVO = MutableLiveData<BusinessVO>(null)
    val iso639Response = MutableLiveData<String>(null)
    val localIso639Response = MutableLiveData<String>(null)
    val text2Translate = MutableLiveData<BusinessVO>(null)
    val text2TranslateForGpt = MutableLiveData<BusinessVO>(null)
    /**
     * Returns text2Translate when useGemini is true and text2TranslateForGpt otherwise, so the two
     * backends post to separate streams.
     */
    fun getText2Translate(useGemini: Boolean): MutableLiveData<BusinessVO> {
        return if (useGemini) text2Translate else text2TranslateForGpt
    }

    /**
     * Returns true if the text contains any entry of voiceResponseRiskList.
     */
    fun hasVoiceResponseRiskList(source: String?): Boolean {
        if (source.isNullOrEmpty()) {
            return false
        }
        // Returns on the first hit, so "tone_of_speech: calm" gives true while "calm" gives false.
        for (k in voiceResponseRiskList) {
            if (source.contains(k)) {
                return true
            }
        }
        return false
    }
}
