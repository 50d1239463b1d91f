/*
 * Acts as the transcription timeout for FreeVoiceInputActivity. Once armed with a transcription id
 * and a db id, running it removes the id from SettingConfig and posts a failed, empty-text
 * OpenAiVoice2TextVO to FreeVoiceVm.voice2Text, so the screen falls back to the engine text.
 */
package com.pririvan.micah.ui.business.free_voice

import android.text.TextUtils
import com.pririvan.micah.App
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vm.FreeVoiceVm
import com.pririvan.micah.vo.OpenAiVoice2TextVO

class OpenAiRequestRunnable : Runnable {
    var audioTranscriptionsId: String? = null
    var mDbID: String? = null


    fun setAudioTranscriptionsId(dbID: String, audioTranscriptionsId: String) {
        this@OpenAiRequestRunnable.audioTranscriptionsId = audioTranscriptionsId
        mDbID = dbID
    }

    override fun run() {
        // Setting empty ids disarms it, so a run that is already queued posts nothing.
        if (!TextUtils.isEmpty(audioTranscriptionsId)) {
            LogUtil.d("openAiRequest timeout,  audioTranscriptionsId: $audioTranscriptionsId")
            SettingConfig.instance().removeOpenAiHttpIds(audioTranscriptionsId)
            App.instance.getVm(
                FreeVoiceVm::class.java
            )?.voice2Text?.postValue(OpenAiVoice2TextVO().apply {
                dbId = mDbID
                text = ""
                isSuccess = false
            })
        }
    }
}
