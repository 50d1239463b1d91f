package com.pririvan.micah.ui.business.study

import android.view.View
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentStudyDictationDetailBinding
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.FreeVoiceVm
import com.pririvan.micah.vm.OcrVm

class StudyDictationDetailFragment : BaseVbFragment<FragmentStudyDictationDetailBinding>() {

    @JvmField
    var planId: String? = null


    //当前交互的tag
    @JvmField
    var mCurrentOriginalStr: String? = ""


    /**
     * Observers are removed here and added back in onResume, so results delivered while paused are
     * not handled.
     */
    override fun onPause() {
        super.onPause()
        LogUtil.d("----> onPause")
        mDatabind?.audioRecordView?.onPause()
        App.getInstance().getVm(DictationVm::class.java).dictationVoice2Text.removeObserver(
            mOpenAiVoice2WordObserver
        )

        App.getInstance().getVm(DictationVm::class.java).getWordSentenceReturnId.removeObserver(
            mGetWordSentenceObserver
        )

        App.getInstance().getVm(DictationVm::class.java).evaluateTranslationReturnId.removeObserver(
            mWordSentenceEvaluateObserver
        )

        App.getInstance().getVm(DictationVm::class.java).speechToText001Return.removeObserver(
            mSpeechToText001Return
        )
        App.getInstance().getVm(FreeVoiceVm::class.java).voice2Text.removeObserver(
            mOpenAiVoice2TextObserver
        )


        App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult.removeObserver(
            mBaiduTranObserver
        )

        App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.removeObserver(
            mBaiduNewWordTranObserver
        )

        App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.removeObserver(
            mBaiduNewWordTranObserver
        )

        // Stops any text-to-speech playback so it does not continue after the fragment leaves the
        // foreground.
        TextToSpeakUtils.stop()
    }


    override fun onResume() {
        super.onResume()
        LogUtil.d("----> onResume")
        mDatabind?.audioRecordView?.onResume()
        App.getInstance().getVm(DictationVm::class.java).dictationVoice2Text.observe(
            this,
            mOpenAiVoice2WordObserver
        )

        App.getInstance().getVm(DictationVm::class.java).getWordSentenceReturnId.observe(
            this,
            mGetWordSentenceObserver
        )

        App.getInstance().getVm(DictationVm::class.java).speechToText001Return.observe(
            this,
            mSpeechToText001Return
        )
        App.getInstance().getVm(DictationVm::class.java).evaluateTranslationReturnId.observe(
            this,
            mWordSentenceEvaluateObserver
        )
        App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult.observe(
            this,
            mBaiduTranObserver
        )

        App.getInstance().getVm(FreeVoiceVm::class.java).voice2Text.observe(
            this,
            mOpenAiVoice2TextObserver
        )
        App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.observe(
            this,
            mBaiduNewWordTranObserver
        )
    }


    /**
     * Replaces the record icon with the ripple view and changes the hint to tap-to-stop.
     */
    fun recordingView() {
        LogUtil.d("recordingView")
        mDatabind?.recordIv?.visibility = View.GONE
        mDatabind?.audioRecordView?.visibility = View.VISIBLE
        mDatabind?.howRecordTv?.visibility = View.GONE
        mDatabind?.recordDescTv?.setText(R.string.click_ripple_end_recording)
    }


    /**
     * Shows a failed score. planId and mCurrentOriginalStr must be non-null here, since the cache
     * and lock lookups force-unwrap them. With isDefeat true, the failure is only displayed and
     * nothing is written to the DAO.
     */
    fun scoreResultError(errorMsg: String?, isWrite: Boolean, isDefeat: Boolean) {
        dismissProgress()
        mDatabind?.let {
            it.studyDictationResultLayout.visibility = View.VISIBLE
            it.resultErrorTv.visibility = View.VISIBLE
            it.wordPronunciationScoreRv.visibility = View.GONE
            it.dictationResultLayout.visibility = View.GONE
            it.phonicsRv.visibility = View.GONE

            // Playback of the user's own voice is offered only when both a cached URL and a local
            // path exist.
            val isHaveCache =
                mDictationChileDao?.getAudioUrl(planId!!, mCurrentOriginalStr!!) != null && mDictationChileDao?.getAudioPath(
                    planId!!,
                    mCurrentOriginalStr!!
                ) != null

            it.playMyVoiceTv.visibility = if (isHaveCache) View.VISIBLE else View.GONE

            it.wordPronunciationScoreTitleTv.setText(R.string.recognition_results)

            // Text with more than one English word is always labelled as a phrase, whatever
            // isWrite is.
            if (StringUtils.getEnWordCount(mCurrentOriginalStr) > 1) {
                it.memorizeTv.setText(R.string.memorize_phrases)

            } else {
                if (isWrite) {
                    it.memorizeTv.setText(R.string.dictate_words)

                } else {
                    it.memorizeTv.setText(R.string.memorize_words)
                }
            }

            it.wordResultCorrect.setText("Incorrect")
            it.wordResultCorrect.setTextColor(
                App.getInstance().resources?.getColor(R.color.red, null)!!
            )
            // Only the displayed text has "-" replaced by spaces; the DAO keeps errorMsg
            // unchanged.
            it.resultErrorTv.setText(errorMsg?.replace("-", " "))
            waitRecordView()

            // The bottom bar shows only when the stored lock is exactly 0. A missing DAO gives
            // null, which hides it.
            it.bottomLl.visibility =
                if (mDictationChileDao?.getLock(planId!!, mCurrentOriginalStr!!) == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // The correction row is hidden in write (dictation) mode.
            it.correctLl.visibility = if (isWrite) View.GONE else View.VISIBLE

            // Persists the failure for this plan and text: raw message, state 2, the appended
            // error history, and the write flag.
            if (!isDefeat && planId != null && mCurrentOriginalStr != null) {

                mDictationChileDao?.upDateDictationResult(
                    errorMsg ?: "",
                    planId!!, mCurrentOriginalStr!!,
                )

                mDictationChileDao?.upDateState(
                    2,
                    planId!!, mCurrentOriginalStr!!
                )

                // The error history is stored as a JSON string array. If it is null or empty, a
                // new list is started. For example, stored ["a-b"] plus the message "c" is saved
                // as ["a-b","c"].
                var list =
                    JSON.parseArray(
                        mDictationChileDao?.getErrorResult(
                            planId!!,
                            mCurrentOriginalStr!!
                        ), String::class.java
                    )
                if (list == null || list!!.isEmpty()) {
                    list = ArrayList()
                }
                list!!.add(errorMsg)
                mDictationChileDao?.upDateDictationErrorResult(
                    JSON.toJSONString(list),
                    planId!!, mCurrentOriginalStr!!,
                )

                if (isWrite) {
                    mDictationChileDao?.upDateWriteResult(
                        "y",
                        planId!!, mCurrentOriginalStr!!,
                    )
                } else {
                    mDictationChileDao?.upDateWriteResult(
                        "n",
                        planId!!, mCurrentOriginalStr!!,
                    )
                }

            }


        }

    }


}
