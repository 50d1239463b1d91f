/*
 * Reacts to a grammar-detection guide ad. A verified reward resets the stored grammar-detection
 * click count, and a close marked as auto-triggered reruns grammarDetection on the activity with
 * the same business object.
 */
package com.pririvan.micah.ui.business.text_tool

import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.listener.ShowGuideAdListener
import com.pririvan.micah.vo.BusinessVO

class GrammarDetectionAdListener(
    private val activity: TextToolInputActivity,
    private val businessVO: BusinessVO
) : ShowGuideAdListener {
    override fun dialogClosed() {
    }

    override fun rewardVerify() {
        CommonConfig.instance().resetGrammarDetectionClickCount()
    }

    override fun closed(isAutoTrigger: Boolean) {
        if (isAutoTrigger) {
            activity.grammarDetection(businessVO)
        }
    }
}
