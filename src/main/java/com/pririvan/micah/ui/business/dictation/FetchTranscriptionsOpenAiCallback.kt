/*
 * Handles the result of a transcription request. On success it passes audioTranscriptionsId to
 * SettingConfig.setOpenAiHttpIds. On failure it shows the error through the fragment and deletes
 * the file at fragment.mCurrentFile.
 */
package com.pririvan.micah.ui.business.dictation

import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.utils.FileUtils

class FetchTranscriptionsOpenAiCallback(
    private val audioTranscriptionsId: String,
    private val fragment: DictationDetailFragment
) : HttpStringCallBack() {
    override fun onSuccess(result: String?) {
        SettingConfig.instance().setOpenAiHttpIds(audioTranscriptionsId)
    }

    override fun onFailure(e: HttpException?) {
        fragment.scoreToastError(e?.message)
        // mCurrentFile must be non-null when a failure arrives, or this line throws.
        FileUtils.deleteFile(fragment.mCurrentFile!!.path)
    }
}
