/*
 * Handles a video-screen HTTP request: a failure shows the no-data toast and hides loading, while
 * a success only resets the activity's nextNeedBaiDuTranslateStr.
 */
package com.pririvan.micah.ui.business.video

import com.pririvan.micah.R
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack

class InitDataSuccessCallback(private val activity: VideoPlayActivity) : HttpStringCallBack() {
    override fun onFailure(e: HttpException?) {
        shortToast(R.string.no_data)
        activity.dissLoading()
    }

    override fun onSuccess(response: String?) {
        activity.nextNeedBaiDuTranslateStr = ""
    }
}
