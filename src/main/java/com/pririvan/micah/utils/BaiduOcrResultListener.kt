/*
 * Receives a Baidu OCR response and routes it by the type given at construction. A null result is
 * only logged and leaves the loading indicator showing. Otherwise the compressed image is deleted
 * and the JSON parsed. Types 0 and 6 then dismiss loading and close the camera screen, while other
 * types stop there. An error only dismisses loading.
 */
package com.pririvan.micah.utils

import android.content.Intent
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.camerax.PictureCameraActivity
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.ocr.DrawLayoutActivity
import com.pririvan.micah.vo.BaiDuoOcrVo

class BaiduOcrResultListener(private val compressPath: String?, private val type: Int, private val context: BaseActivity) : OnResultListener<OcrResponseResult> {
    override fun onResult(result: OcrResponseResult?) {
        if (result == null) {
            LogUtil.d("onResult OcrResponseResult is null")
            return
        }
        FileUtils.deleteFile(compressPath)
        LogUtil.d("onResult : ${result.jsonRes}")
        // Only the type 6 branch reads the parsed object; type 0 forwards the raw JSON instead.
        val baiDuoOcrVo = StringUtils.parseObject(result.jsonRes, BaiDuoOcrVo::class.java)
        when (type) {
            0 -> {
                context.dissLoading()
                ActivityLifecycleHandler.instance().finishActivity(PictureCameraActivity::class.java)
                // The words are put in order on their own screen, which then hands them on to the essay.
                context.startActivity(Intent(context, DrawLayoutActivity::class.java).putExtra("data", result.jsonRes))
            }
            6 -> {
                context.dissLoading()
                ActivityLifecycleHandler.instance().finishActivity(PictureCameraActivity::class.java)
                // If OcrUtils holds no listener, the safe call skips the whole call, so
                // processOcrStr is not run at all.
                OcrUtils.ocrImgToStrListener?.result(
                    OcrUtils.processOcrStr(baiDuoOcrVo?.words_result)
                )
            }
        }
    }

    override fun onError(error: OCRError?) {
        LogUtil.d("onError: $error")
        context.dissLoading()
    }
}
