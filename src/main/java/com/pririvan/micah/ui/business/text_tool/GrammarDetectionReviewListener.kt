/*
 * Receives the content-review verdict for a grammar-detection request and unregisters itself from
 * ChatPresenter first, so each registration answers only once. A pass continues with
 * handleGrammarDetection on the activity's original text and the given dbId. A failure hides
 * loading and shows the risk toast on the UI thread.
 */
package com.pririvan.micah.ui.business.text_tool

import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.chat.section.chat.ChatPresenter
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.listener.InterContentReviewCheckListener
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vo.InterFileReviewResponseVO

class GrammarDetectionReviewListener (private val activity: TextToolInputActivity, private val dbId: String): InterContentReviewCheckListener {
    override fun correct(data: InterFileReviewResponseVO?, pass: Boolean) {
        LogUtil.d("InterContentReviewCheckListener correct: $pass")
        ChatPresenter.getInstance().removeInterContentReviewCheckListener(this)
        if (pass) {
            activity.handleGrammarDetection(activity.originalStr, dbId)
        } else {
            Utils.runOnUiThread {
                activity.dissLoading()
                shortToast(App.getInstance().getString(R.string.risk_error1))
            }
        }
    }
}
