/*
 * Listener for a guide ad shown before the result screen opens. A verified reward resets the
 * answer count in CommonConfig, and closing the ad starts the result activity with the stored dbId
 * and time.
 */
package com.pririvan.micah.ui.business.exercise_explanation

import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.listener.ShowGuideAdListener
import com.pririvan.micah.ui.base.BaseActivity

class ExerciseExplanationDetailResultStartListener(
    private val activity: BaseActivity,
    private val dbId: String?,
    private val time: Long?
) : ShowGuideAdListener {

        override fun rewardVerify() {
            CommonConfig.instance().resetExerciseExplanationAnswerCount()
        }

        override fun closed(isClosed: Boolean) {
            // Runs whether isClosed is true or false.
            ExerciseExplanationDetailResultActivity.start(activity, dbId, time)
        }

        override fun dialogClosed() {
        }

}
