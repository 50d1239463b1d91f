/*
 * On a failed request, posts an empty string to ChatTranslateVm.localIso639Response, so observers
 * still get a value. postValue lets this run off the main thread.
 */
package com.pririvan.micah.ui.main

import com.pririvan.micah.App
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.vm.ChatTranslateVm

class LocalIso639FailureCallback : HttpStringCallBack() {
    override fun onFailure(e: HttpException) {
        App.instance.getVm(ChatTranslateVm::class.java).localIso639Response.postValue("")
    }
}
