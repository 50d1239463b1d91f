/*
 * Continues a voice upload once the file is in OSS. It builds a request id, stores it in
 * SettingConfig and posts the uploaded temp file name to the OpenAI endpoint. A failure from
 * either the upload or the post hides loading and toasts the message.
 */
package com.pririvan.micah.ui.business.text_tool

import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.vo.BusinessVO

class OpenAiUploadListener(
    private val businessVo: BusinessVO,
    private val filePath: String,
    private val fileName: String?,
    private val activity: TextToolInputActivity
) : AliOssListener {

    override fun onSuccess(tempFileName: String) {
        val uuId =
            OcrUtils.openAiShortEssayRandomUUID()
        // Example: businessId "12" and uuid "abc" give "12_speechToText001/abc".
        val openAiHttpIds = businessVo.businessId + "_speechToText001/" + uuId
        SettingConfig.instance().setOpenAiHttpIds(openAiHttpIds)
        HttpUtils.posOpenAiFile(businessVo,
            openAiHttpIds, tempFileName, object : HttpStringCallBack() {

                override fun onSuccess(response: String?) {
                    SettingConfig.instance().setOpenAiHttpIds(openAiHttpIds)
                }

                override fun onFailure(e: HttpException?) {
                    activity.dissLoading()
                    shortToast(e?.message)
                }

                override fun onFinish() {
                    // The local recording is deleted here in onFinish. A null fileName makes the
                    // path end in "null".
                    FileUtils.deleteFile("$filePath/$fileName")
                }

            })
    }

    override fun onFailed(msg: String?) {
        activity.dissLoading()
        shortToast(msg)
    }
}
