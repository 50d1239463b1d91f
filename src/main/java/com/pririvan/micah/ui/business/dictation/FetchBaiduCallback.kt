/*
 * When the HTTP request fails, posts a two-item list to OcrVm.baiDuTranslateResult: the marker "n"
 * and then the exception message, or an empty string if there is none.
 */
package com.pririvan.micah.ui.business.dictation

import com.pririvan.micah.App
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.vm.OcrVm

class FetchBaiduCallback : HttpStringCallBack() {
    override fun onFailure(e: HttpException) {
        val result = App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult
        val strList: ArrayList<String> = ArrayList()
        strList.add("n")
        strList.add(e.message.orEmpty())
        result.postValue(strList)
    }
}
