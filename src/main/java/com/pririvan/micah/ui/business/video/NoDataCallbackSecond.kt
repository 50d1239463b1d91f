/*
 * On a failed video-screen request it shows the no-data toast and hides the activity's loading;
 * every other event is left to the base callback.
 */
package com.pririvan.micah.ui.business.video

import com.pririvan.micah.R
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack

class NoDataCallbackSecond(private val activity: VideoPlayActivity) : HttpStringCallBack() {
    override fun onFailure(e: HttpException?) {
        shortToast(R.string.no_data)
        activity.dissLoading()
    }
}
