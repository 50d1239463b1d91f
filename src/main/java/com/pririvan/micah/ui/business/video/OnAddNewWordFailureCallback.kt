/*
 * Failure handler for adding a new word: it dismisses the loading indicator of whichever activity
 * is current, casting that activity to BaseActivity.
 */
package com.pririvan.micah.ui.business.video

import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.ui.base.BaseActivity

class OnAddNewWordFailureCallback : HttpStringCallBack() {
    override fun onFailure(e: HttpException?) {
        (ActivityLifecycleHandler.instance().currentActivity as BaseActivity).dissLoading()
    }
}
