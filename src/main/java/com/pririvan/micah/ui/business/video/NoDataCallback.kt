/*
 * Handles a failed video-screen HTTP request by toasting the no-data message and dismissing
 * loading; success keeps the base callback's behaviour.
 */
package com.pririvan.micah.ui.business.video

import com.pririvan.micah.R
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack

class NoDataCallback(private val activity: VideoPlayActivity) : HttpStringCallBack() {
    override fun onFailure(e: HttpException?) {
        shortToast(R.string.no_data)
        activity.dissLoading()
    }
}
