/*
 * Handles a word request from the video screen. A failure toasts the error and hides loading, and
 * a success hides loading and stores the word as ImmersiveReaderActivity's current selection.
 */
package com.pririvan.micah.ui.business.video

import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.ui.business.immersive_reader.ImmersiveReaderActivity

class WordTranslateCallback(
    private val word: String?,
    private val activity: VideoPlayActivity
) : HttpStringCallBack() {
    override fun onFailure(e: HttpException?) {
        shortToast(e?.message)
        activity.dissLoading()
    }

    override fun onSuccess(response: String?) {
        activity.dissLoading()
        // word!! throws if the callback was built with a null word.
        ImmersiveReaderActivity.currentSelectContent = word!!
    }
}
