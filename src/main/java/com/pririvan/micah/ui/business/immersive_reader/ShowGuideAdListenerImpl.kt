/*
 * Handles rewarded-ad events for the immersive reader: verification clears the request count for
 * the cached item's id, and closing after verification dismisses the activity's dialog and opens
 * question input.
 */
package com.pririvan.micah.ui.business.immersive_reader

import com.pririvan.micah.listener.ShowGuideAdListener
import com.pririvan.micah.vo.room.ImmersiveReaderCacheVO

class ShowGuideAdListenerImpl(private val vo: ImmersiveReaderCacheVO?,private val activity: ImmersiveReaderActivity): ShowGuideAdListener {
    override fun dialogClosed() {
    }

    override fun closed(isRewardVerify: Boolean) {
        if (isRewardVerify) {
            activity.dialog?.dismiss()
            activity.showInputTextMsgDialog()
        }
    }

    override fun rewardVerify() {
        ImmersiveReaderAskQuestionAdDialogFragment.clearImmersiveReaderRequestCount(vo?.id)
    }
}
