/*
 * Clears the cached writing example of the fragment's current plan and word when the request
 * succeeds. On failure it only hides the loading indicator.
 */
package com.pririvan.micah.ui.business.study

import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.vo.room.StudyWriteSentenceCacheVO

/**
 * Resets the cached example sentence of the current word after a successful request.
 */
class SetWriteViewCallBack(private val fragment: StudyDictationDetailFragment) : HttpStringCallBack() {
    override fun onFailure(e: HttpException?) {
        fragment.dissLoading()
    }

    override fun onSuccess(s: String?) {
        // The row is read before the updates so its id is known for the two updates keyed by id.
        // With no row the id falls back to "". Throws if planId or mCurrentOriginalStr is null.
        val writeVo: StudyWriteSentenceCacheVO? = fragment.mStudyWriteSentenceDao?.getVO(fragment.planId!!, fragment.mCurrentOriginalStr!!)
        fragment.mStudyWriteSentenceDao?.upWriteExample("", fragment.planId!!, fragment.mCurrentOriginalStr!!)
        fragment.mStudyWriteSentenceDao?.upResultExample("", writeVo?.id?: "")
        fragment.mStudyWriteSentenceDao?.upStateExample(0, writeVo?.id?: "")
    }
}
