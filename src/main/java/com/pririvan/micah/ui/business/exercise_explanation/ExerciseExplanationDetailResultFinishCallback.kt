/*
 * Callback for a result-screen HTTP request. On failure it hides the loading indicator and toasts
 * the error, and in onFinish it clears the activity's current request value.
 */
package com.pririvan.micah.ui.business.exercise_explanation

import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack

class ExerciseExplanationDetailResultFinishCallback(
    private val activity: ExerciseExplanationDetailResultActivity,
) :
    HttpStringCallBack() {

        override fun onFailure(e: HttpException?) {
            activity.dissLoading()
            shortToast(e?.message)
        }

        override fun onFinish() {
            activity.mCurrentRequestVo = null
        }
    }
