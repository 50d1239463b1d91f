/*
 * Hands the chosen images to OcrUtils.ocr with this listener's type and activity. On cancel, if
 * OcrUtils has no result yet and the type is one of the listed values, it posts "n" to showLoad in
 * three view models at once.
 */
package com.pririvan.micah.utils

import com.pririvan.micah.App
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.ExerciseExplanationVm
import com.pririvan.micah.vm.ImageVm
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.ArrayList

class ScanImgResultListener(private val type: Int, private val context: BaseActivity) : OnResultCallbackListener<LocalMedia?> {
    override fun onCancel() {
        LogUtil.d("scanImg onCancel")
        // hasResult is shared state in OcrUtils; once it is set, cancelling leaves every loading
        // state as it is.
        if (!OcrUtils.hasResult) {
            when (type) {
                3, 4, 88, 15, 8, 7 -> {
                    App.getInstance().getVm(DictationVm::class.java).showLoad.postValue("n")
                    App.getInstance().getVm(ExerciseExplanationVm::class.java).showLoad.postValue("n")
                    App.getInstance().getVm(ImageVm::class.java).showLoad.postValue("n")
                }
            }
        }
    }

    override fun onResult(result: ArrayList<LocalMedia?>?) {
        LogUtil.d("onResult type: $type")
        OcrUtils.ocr(context, result, type)
    }
}
