/*
 * HTTP failure handler for web page parsing that hides the activity's loading indicator and shows
 * a fixed parse-failed toast, ignoring the exception.
 */
package com.pririvan.micah.ui.business.text_tool

import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack

class WebParseFailedCallback(private val activity: TextToolInputActivity): HttpStringCallBack() {

    override fun onFailure(e: HttpException?) {
        activity.dissLoading()
        shortToast("网页解析失败")
    }
}
