/*
 * Handles the HTTP string request for one question on the result screen. On failure it swaps the
 * loading placeholder for the math view. On success it sets the question's review text state to 1
 * and rewrites the cached database record when the shared flag is set. It then records the
 * question's views in the activity's maps.
 */
package com.pririvan.micah.ui.business.exercise_explanation

import android.view.View

import com.alibaba.fastjson.JSON
import com.elyeproj.loaderviewlibrary.LoaderTextView
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.vo.ExerciseTutorExtractExerciseImageResponseVO

import io.github.kexanie.library.MathView

import kotlin.jvm.internal.Ref

/**
 * hasDbQuestionText is a shared Ref, so its value is read when the response arrives, not when the
 * callback is built.
 */
class ExerciseExplanationDetailResultQuestionCallback(
        private val question: ExerciseTutorExtractExerciseImageResponseVO.ResultsDTO.QuestionsDTO,
        private val hasDbQuestionText: Ref.BooleanRef,
        private val activity: ExerciseExplanationDetailResultActivity,
        private val questionMathView: MathView?,
        private val loaderTextView: LoaderTextView?
    ) : HttpStringCallBack() {


        override fun onFailure(e: HttpException?) {
            // Both views are force-unwrapped, so the callback must be built with non-null views or
            // this throws.
            questionMathView!!.visibility = View.VISIBLE
            loaderTextView!!.visibility = View.GONE
        }

        override fun onSuccess(response: String?) {
            question.setReview_question_text_state(1)
            if (hasDbQuestionText.element) {
                DbHelp.newInstance().exerciseTutorExtractCacheDao?.apply {
                    // The whole activity data set is serialised, not just this question, and it
                    // overwrites the record at activity.dbId.
                    upDateContentString(JSON.toJSONString(activity.mData), activity.dbId)
                }
            }
            // Keyed by the question's dbId, so a second success for the same id replaces the
            // earlier views.
            activity.reviewMapView[question.dbId] = questionMathView!!
            activity.loaderTextViewMapView[question.dbId] = loaderTextView!!

        }
    }
