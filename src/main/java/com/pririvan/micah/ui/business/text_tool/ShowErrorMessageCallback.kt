/*
 * HTTP failure handler that hides the activity's loading indicator and toasts the exception's own
 * message instead of fixed text.
 */
package com.pririvan.micah.ui.business.text_tool

import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack

class ShowErrorMessageCallback(private val activity: TextToolInputActivity): HttpStringCallBack() {

    override fun onFailure(e: HttpException?) {
        activity.dissLoading()
        shortToast(e?.message)
    }
}
