/*
 * Drives the OCR view model's showLoad from an HTTP result: failure posts "n" and success posts
 * the analyzing text. The response body is unused.
 */
package com.pririvan.micah.utils

import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.vm.OcrVm

class OcrShowLoadCallback() : HttpStringCallBack() {
    override fun onFailure(e: HttpException?) {
        App.getInstance().getVm(OcrVm::class.java).showLoad.postValue("n")
    }

    override fun onSuccess(data: String?) {
        App.getInstance().getVm(OcrVm::class.java).showLoad.postValue(App.getInstance().getString(R.string.picture_analyzeing))
    }
}
