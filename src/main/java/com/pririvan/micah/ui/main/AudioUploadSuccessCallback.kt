/*
 * Handles the Google transcription response started by AudioUploadListener. Failure dismisses
 * loading and toasts the error message. Success increments the activity's chat-translate count,
 * stores the request id in settings, then passes the random id, target language and uploaded file
 * name to the activity.
 */
package com.pririvan.micah.ui.main

import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack

class AudioUploadSuccessCallback(private val activity: MainChatTranslateActivity,
                                 private val audioTranscriptionsId: String,
                                 private val shuPuRandomUUID: String,
                                 private val toLanguage: String,
                                 private val tempFileName: String) : HttpStringCallBack() {
    override fun onFailure(e: HttpException?) {
        activity.dissLoading()
        shortToast(e?.message)
    }

    override fun onSuccess(response: String?) {
        // Only this Google path calls addCountChatTranslate; the Whisper callback skips it.
        activity.addCountChatTranslate()

        // Adds the id to the stored list (once).
        SettingConfig.instance().setOpenAiHttpIds(audioTranscriptionsId)

        // The activity receives the random id, not the full request id.
        activity.upVideoFileSuccess(shuPuRandomUUID, toLanguage, tempFileName)
    }

}
