/*
 * Continues the recording flow once the upload to OSS ends. A failure hides the loading indicator
 * and shows the message. A success builds a transcription id and sends the uploaded name to
 * HttpUtils.posOpenAiFile, with a PostVoiceOpenAiCallBack that gets the same id and local path.
 */
package com.pririvan.micah.ui.business.study

import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.vo.BusinessVO

/**
 * Once the recording is uploaded, requests its transcription.
 */
class PostVoiceOpenAiListener(private val businessVo: BusinessVO, private val fragment: StudyDictationDetailFragment,
                              private val filePath: String, private val fileName: String) : AliOssListener {
    override fun onFailed(message: String?) {
        fragment.dissLoading()
        fragment.shortToast(message)
    }

    override fun onSuccess(tempFileName: String) {
        val randomUuid = OcrUtils.openAiShortEssayRandomUUID()
        // For business "b1", uuid "u" and word "apple", the id is "b1_speechToText001/u&%&apple".
        // The same string goes to the callback, which stores it on success.
        val audioTranscriptionsId = businessVo.businessId + "_speechToText001/" + randomUuid + "&%&" + fragment.mCurrentOriginalStr
        HttpUtils.posOpenAiFile(businessVo, audioTranscriptionsId, tempFileName, PostVoiceOpenAiCallBack(filePath, fileName, fragment, audioTranscriptionsId))
    }
}
