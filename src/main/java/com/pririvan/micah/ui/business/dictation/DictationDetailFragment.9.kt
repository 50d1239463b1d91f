package com.pririvan.micah.ui.business.dictation

import android.view.View
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentDictationDetailBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vm.DictationVm

// This file shows one part of the DictationDetailFragment class. This part covers
// the error path of scoring, the reset and start states of the voice-record view,
// and the small setters for pronunciation and random-start state.
// Members used here but declared elsewhere in the class:
//   private val mDictationChileDao: DictationChildCacheDao?
//   private fun waitRecordView(fragment: DictationDetailFragment)
@Suppress("DEPRECATION")
class DictationDetailFragment : BaseVbFragment<FragmentDictationDetailBinding>() {
    private var asrResultPronunciation = 0


    private var sIsRecordScoreIng = false
    private var mCurrentOriginalStr: String? = ""
    private var originalId: String? = null

    /**
     *  中止听写
     */
    fun scoreToastError(err: String?) {
        // A null message skips the toast, but the drag state and the record view are still reset.
        if (err != null) shortToast(err)
        // A null Dao makes this comparison false, so the else branch allows all drag directions.
        // Both ids must be non-null here, or the !! calls throw before any view is reset.
        if (mDictationChileDao?.getState(originalId!!, mCurrentOriginalStr!!) == 0){
            App.instance.getVm(DictationVm::class.java).refreshAdapterEnableDrag.value = Direction.right_to_left
        }else {
            App.instance.getVm(DictationVm::class.java).refreshAdapterEnableDrag.value = Direction.allow_all
        }
        waitRecordView()
        dismissProgress()
    }


    private var randomStart = false


    fun setAsrResultPronunciation(asrResultPronunciation: Int) {
        this.asrResultPronunciation = asrResultPronunciation
    }


    fun setRandomStart(randomStart: Boolean) {
        this.randomStart = randomStart
    }




    fun voiceScoreView() {
        LogUtil.d("voiceScoreView")
        mDatabind?.recordIv?.visibility = View.VISIBLE
        mDatabind?.audioRecordView?.visibility = View.GONE
        mDatabind?.howRecordTv?.visibility = View.GONE
        // Marks that a recording is being scored.
        sIsRecordScoreIng = true
        mDatabind?.recordIv?.setBackgroundResource(R.drawable.vector_wait_score)
        mDatabind?.recordDescTv?.text = getString(R.string.recognizing_score, ". . .")

    }


    fun waitRecordView() {
        dismissProgress()

        LogUtil.d("waitRecordView")
        mDatabind?.recordIv?.visibility = View.VISIBLE
        mDatabind?.audioRecordView?.run {
            // The overload taking the fragment runs 200 ms later, posted on audioRecordView. If
            // the binding is null, nothing is posted.
            postDelayed({ waitRecordView(this@DictationDetailFragment) }, 200)
        }
        mDatabind?.recordIv?.setBackgroundResource(R.drawable.vector_voice_score_start_record)
        mDatabind?.recordDescTv?.setText(R.string.click_microphone_start_dictation)
        mDatabind?.howRecordTv?.visibility = View.VISIBLE
    }

}
