/*
 * Handles a failed HTTP string request for the result screen by hiding the activity's loading
 * indicator and toasting the exception message, or null when there is no exception.
 */
package com.pririvan.micah.ui.business.exercise_explanation

import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack

class ExerciseExplanationDetailResultFailureCallback(
    private val activity: ExerciseExplanationDetailResultActivity
) :
    HttpStringCallBack() {

        override fun onFailure(e: HttpException?) {
            activity.dissLoading()
            shortToast(e?.message)
        }
    }
