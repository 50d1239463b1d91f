/*
 * Receives the result of the transcription request that PostVoiceOpenAiListener starts. A failure
 * hides the fragment's loading indicator and shows the error. A success stores the request id
 * through SettingConfig.
 */
package com.pririvan.micah.ui.business.study

import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.utils.FileUtils

/**
 * Handles the speech-to-text upload result and removes the local recording afterwards.
 */
class PostVoiceOpenAiCallBack(private val filePath: String, private val fileName: String,
                              private val fragment: StudyDictationDetailFragment, private val audioTranscriptionsId: String) : HttpStringCallBack() {

    override fun onFailure(e: HttpException?) {
        fragment.dissLoading()
        fragment.shortToast(e?.message)
    }

    override fun onSuccess(response: String?) {
        SettingConfig.instance().setOpenAiHttpIds(audioTranscriptionsId)
    }

    /**
     * Deletes the local recording whatever the outcome, so the file named by filePath plus "/"
     * plus fileName must be the one that was uploaded.
     */
    override fun onFinish() {
        FileUtils.deleteFile(filePath + "/" + fileName)
    }
}
