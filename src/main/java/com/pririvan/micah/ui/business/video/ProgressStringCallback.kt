/*
 * Shows the activity's progress view when the request starts. A failure hides loading, clears
 * showQuestion and toasts the exception's message.
 */
package com.pririvan.micah.ui.business.video

import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack

class ProgressStringCallback(private val activity: VideoPlayActivity) : HttpStringCallBack() {
    override fun onStart() {
        activity.showProgress()
    }

    override fun onFailure(e: HttpException?) {
        activity.dissLoading()
        activity.showQuestion = false
        shortToast(e?.message)
    }
}
