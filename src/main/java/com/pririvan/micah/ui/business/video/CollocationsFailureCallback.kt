/*
 * Shared failure handler for HTTP requests: it dismisses the given activity's loading indicator
 * and shows the error message as a short toast.
 */
package com.pririvan.micah.ui.business.video

import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.ui.base.BaseActivity

class CollocationsFailureCallback(private val activity: BaseActivity) : HttpStringCallBack() {
    override fun onFailure(e: HttpException?) {
        activity.dissLoading()
        shortToast(e?.message)
    }
}
