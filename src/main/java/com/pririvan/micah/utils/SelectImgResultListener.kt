/*
 * Routes a picked item by its media type after logging the first item's details. If the mime type
 * contains "video", only type 10 acts. A duration above 90000 is refused with a toast. Otherwise
 * the camera screen closes, the history screen starts if it is not already open, and the
 * crop-result screen opens with the item. Any non-video pick goes to OcrUtils.ocr.
 */
package com.pririvan.micah.utils

import android.content.Intent

import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.camerax.PictureCameraActivity
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.business.image_tools.CropResultImageActivity
import com.pririvan.micah.ui.business.image_tools.ImageTextRangeHistoryActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.ArrayList

class SelectImgResultListener(private val type: Int, private val context: BaseActivity) : OnResultCallbackListener<LocalMedia?> {
    override fun onCancel() {
        LogUtil.d("selectImg onCancel")
    }

    override fun onResult(result: ArrayList<LocalMedia?>?) {
        LogUtil.d("selectImg onResult path: ${result?.get(0)?.realPath}")
        LogUtil.d("selectImg onResult mimeType: ${result?.get(0)?.mimeType}")
        LogUtil.d("selectImg onResult size: ${result?.get(0)?.size}")
        LogUtil.d("selectImg onResult width: ${result?.get(0)?.width}")
        LogUtil.d("selectImg onResult height: ${result?.get(0)?.height}")
        // A null list or null first item counts as non-video, so such a result falls through to
        // OCR.
        if (result != null && result[0] != null && result[0]?.mimeType?.contains("video") == true) {
            if (type == 10) {
                // A null duration counts as 0 and passes. Only values strictly above 90000 are
                // refused, so exactly 90000 is accepted.
                if ((result[0]?.duration ?: 0L) > 90000L) {
                    shortToast("视频过大")
                    return
                }
                ActivityLifecycleHandler.instance().finishActivity(PictureCameraActivity::class.java)
                val activity = ActivityLifecycleHandler.instance().getActivity(ImageTextRangeHistoryActivity::class.java)
                if (activity == null) {
                    context.startActivity(
                        Intent(
                            context,
                            ImageTextRangeHistoryActivity::class.java
                        )
                    )
                }
                // This is started second, so it opens above the history screen when that screen
                // was just launched.
                context.startActivity(
                    Intent(context, CropResultImageActivity::class.java)
                        .putExtra("video_data", result[0])
                )
            }
        } else {
            OcrUtils.ocr(context, result,
                type)
        }
    }

}
