/*
 * HTTP failure handler that hides the activity's loading indicator and shows the generic
 * request-failed toast, ignoring the exception's own message.
 */
package com.pririvan.micah.ui.business.text_tool

import com.pririvan.micah.R
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack

class RequestFailedCallback(private val activity: TextToolInputActivity): HttpStringCallBack() {

    override fun onFailure(e: HttpException?) {
        activity.dissLoading()
        shortToast(R.string.request_failed)
    }
}
