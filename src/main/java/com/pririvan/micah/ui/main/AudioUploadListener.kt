/*
 * Takes the result of an audio upload and, on success, starts a transcription request with one of
 * two backends chosen by selectInt. A value of 0 posts the file to the Google file-or-image call
 * with an expected-language hint, and any other value posts it to the OpenAI file call. Each
 * request id joins the business id, a fixed backend tag and a fresh random id. The matching
 * callback carries that id, the random id and the file name back to the activity.
 */
package com.pririvan.micah.ui.main

import com.pririvan.micah.R
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.vo.BusinessVO

class AudioUploadListener(private val selectInt: Int,
                          private val activity: MainChatTranslateActivity,
                          private val businessVo: BusinessVO,
                          private val toLanguage: String) : AliOssListener {
    /**
     * The upload failed, so loading is dismissed and a generic failure toast is shown; the reason
     * argument is ignored.
     */
    override fun onFailed(reason: String?) {
        activity.dissLoading()
        shortToast(R.string.request_failed)
    }

    override fun onSuccess(tempFileName: String) {
        val shuPuRandomUUID = OcrUtils.openAiShortEssayRandomUUID()

        if (selectInt == 0) {
            // The hint is a JSON object after two newlines, e.g. a from-language of en gives
            // \n\n{"expected_language":"en"}.
            val content = "\n\n{\"expected_language\":\"" + activity.getAiFromLanguage() + "\"}"
            val businessId = businessVo.businessId
            val audioTranscriptionsId = businessId + "_geminiVoiceToTranscribe/" + shuPuRandomUUID

            HttpUtils.postGoogleFileOrImgAi(
                    businessVo,
                    audioTranscriptionsId, null,
                    content, tempFileName, "image", null,
                    AudioUploadSuccessCallback(activity, audioTranscriptionsId, shuPuRandomUUID, toLanguage, tempFileName))
        } else {
            val audioTranscriptionsId = businessVo.businessId + "_whisperVoiceToTRANSCRIBE/" + shuPuRandomUUID
            HttpUtils.posOpenAiFile(businessVo, audioTranscriptionsId, tempFileName, WhisperUploadCallback(activity, audioTranscriptionsId, shuPuRandomUUID, toLanguage, tempFileName))
        }
    }
}
