package com.pririvan.micah.ui.business.dictation

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentDictationDetailBinding
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.FreeVoiceVm
import com.pririvan.micah.vm.OcrVm

class DictationDetailFragment : BaseVbFragment<FragmentDictationDetailBinding>() {

    private var mCurrentOriginalStr: String? = ""
    private var originalId: String? = null
    private var randomStart: Boolean = false

    fun recordingView() {
        LogUtil.d("recordingView")
        getMDatabind()?.recordIv?.visibility = View.GONE
        getMDatabind()?.audioRecordView?.visibility = View.VISIBLE
        getMDatabind()?.howRecordTv?.visibility = View.GONE
        getMDatabind()?.recordDescTv?.setText(R.string.click_ripple_end_recording)
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d("----> onPause")
        getMDatabind()?.audioRecordView?.onPause()
        App.instance.getVm(DictationVm::class.java).dictationVoice2Text
            .removeObserver(mOpenAiVoice2WordObserver)
        App.instance.getVm(FreeVoiceVm::class.java).voice2Text.removeObserver(mOpenAiVoice2TextObserver)
        App.instance.getVm(OcrVm::class.java).baiDuTranslateResult
            .removeObserver(mBaiduTranObserver)
        App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult
            .removeObserver(mBaiduNewWordTranObserver)
        // Listeners attached in onResume are detached here, so results that arrive while paused
        // update no views and write no rows.
        TextToSpeakUtils.stop()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("----> onResume")
        getMDatabind()?.audioRecordView?.onResume()
        App.instance.getVm(DictationVm::class.java).dictationVoice2Text
            .observe(this, mOpenAiVoice2WordObserver)
        App.instance.getVm(OcrVm::class.java).baiDuTranslateResult
            .observe(this, mBaiduTranObserver)
        App.instance.getVm(FreeVoiceVm::class.java).voice2Text
            .observe(this, mOpenAiVoice2TextObserver)
        App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult
            .observe(this, mBaiduNewWordTranObserver)
    }

    fun scoreResultError(message: String?, unMatch: Boolean) {
        dismissProgress()

        // The hint or answer box appears only in random-start mode, and only for words whose
        // show-image flag is "1".
        if (randomStart) {
            val showImage = getMDictationChileDao()?.getNeedShowImage(
                originalId!!, mCurrentOriginalStr!!
            )
            if (showImage == "1") {
                getMDatabind()?.wordCorrectLayout?.visibility = View.VISIBLE
                if (getMDictationChileDao()?.getLock(
                        originalId!!, mCurrentOriginalStr!!
                    ) == 1
                ) {
                    getMDatabind()?.wordCorrectTitleTv?.text = "答案"
                    getMDatabind()?.wordCorrectTv?.text = mCurrentOriginalStr
                } else {
                    getMDatabind()?.wordCorrectTitleTv?.text = "提示"
                    getMDatabind()?.wordCorrectTv?.letterSpacing = 0.5f
                    // Hint: keep the first character and mask the rest with '*'
                    val strHidden = "*".repeat(
                        mCurrentOriginalStr?.length ?: 0
                    )
                    // Assumes a non-empty word. For example, "apple" becomes "a****": the first
                    // character followed by length-1 asterisks.
                    val strHead = mCurrentOriginalStr?.get(0).toString()
                    val hiddenOne = strHidden.substring(1)
                    val specStr = "$strHead$hiddenOne"
                    getMDatabind()?.wordCorrectTv?.text = specStr
                }
            }
        }
        getMDatabind()?.resultLayout?.visibility = View.VISIBLE
        getMDatabind()?.resultErrorTv?.visibility = View.VISIBLE
        getMDatabind()?.wordPronunciationScoreRv?.visibility = View.GONE
        getMDatabind()?.dictationResultLayout?.visibility = View.GONE
        getMDatabind()?.phonicsRv?.visibility =
            View.GONE
        // "Play my voice" is offered only when both the audio URL and the local audio path are
        // stored.
        getMDatabind()?.playMyVoiceTv?.visibility = if (getMDictationChileDao()?.getAudioUrl(
                originalId!!,
                mCurrentOriginalStr!!
            ) != null && getMDictationChileDao()?.getAudioPath(
                originalId!!,
                mCurrentOriginalStr!!
            ) != null
        ) View.VISIBLE else View.GONE
        getMDatabind()?.wordPronunciationScoreTitleTv?.setText(R.string.recognition_results)
        // A word count above one switches the label from words to phrases.
        if (StringUtils.getEnWordCount(mCurrentOriginalStr) > 1) {
            getMDatabind()?.memorizeTv?.setText(R.string.memorize_phrases)
        } else {
            getMDatabind()?.memorizeTv?.setText(R.string.memorize_words)
        }
        // Re-anchors line22 below the result block with a 30dp gap.
        val line22Params = getMDatabind()?.line22?.layoutParams as ConstraintLayout.LayoutParams
        line22Params.topToBottom = R.id.result_layout
        line22Params.topMargin = App.instance.dpToPx(30)

        getMDatabind()?.wordResultCorrect?.setText(R.string.mistake)
        getMDatabind()?.wordResultCorrect?.setTextColor(
            App.instance.resources.getColor(R.color.red, null)
        )
        // Hyphens in the message are shown as spaces, but the stored message keeps them.
        getMDatabind()?.resultErrorTv?.text =
            message?.replace("-", " ")
        App.instance.getVm(DictationVm::class.java).refreshAdapterEnableDrag.value =
            Direction.allow_all
        waitRecordView()
        // If the DAO is missing, the comparison with 0 fails, so the bottom bar stays hidden.
        getMDatabind()?.bottomLl?.visibility =
            if (getMDictationChileDao()?.getLock(
                    originalId!!,
                    mCurrentOriginalStr!!
                ) == 0
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // An unMatch result only updates the screen. It never changes state or error history.
        if (!unMatch && originalId != null && mCurrentOriginalStr != null) {
            getMDictationChileDao()?.upDateDictationResult(
                message.orEmpty(),
                originalId!!,
                mCurrentOriginalStr!!
            )
            getMDictationChileDao()?.upDateState(
                2,
                originalId!!,
                mCurrentOriginalStr!!
            )

            val errorListStr = getMDictationChileDao()?.getErrorResult(
                originalId!!,
                mCurrentOriginalStr!!
            )
            // Error history is a JSON array of messages. A null or empty result starts a fresh
            // list. Each call appends one entry, so repeated messages are kept, e.g. ["a b"]
            // becomes ["a b","a b"].
            var errorList = JSON.parseArray(errorListStr, String::class.java)
            if (errorList == null || errorList.isEmpty()) {
                errorList = ArrayList()
            }
            errorList.add(message)
            getMDictationChileDao()?.upDateDictationErrorResult(
                JSON.toJSONString(errorList),
                originalId!!,
                mCurrentOriginalStr!!
            )
        }
    }

}
