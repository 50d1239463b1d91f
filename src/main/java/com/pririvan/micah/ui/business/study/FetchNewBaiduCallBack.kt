package com.pririvan.micah.ui.business.study

import androidx.lifecycle.MutableLiveData
import com.pririvan.micah.App
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.vm.OcrVm

/**
 * Reports a failed new-word translation request as an "n" result with the error message.
 */
class FetchNewBaiduCallBack : HttpStringCallBack() {

    /**
     * Uses postValue, so it works off the main thread. A null message becomes an empty string.
     */
    override fun onFailure(e: HttpException) {
        App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(arrayListOf("n", e.message ?: ""))
    }

}
