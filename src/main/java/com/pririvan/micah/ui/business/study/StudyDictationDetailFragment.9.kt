package com.pririvan.micah.ui.business.study

import android.view.View
import androidx.core.view.isVisible
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentStudyDictationDetailBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.LogUtil

class StudyDictationDetailFragment :
    BaseVbFragment<FragmentStudyDictationDetailBinding>(){

    private var asrResultPronunciation:Int=0

    private  var sIsRecordScoreIng:Boolean = false


    fun  scoreToastError(toastTip:String?){
        toastTip?.run {
            shortToast(this)
        }
        // The idle view to restore depends on which layout is showing: sentence recording when
        // studyWriteLayout is visible, dictation otherwise. A null tip skips the toast but still
        // resets the view.
        if(mDatabind?.studyWriteLayout?.isVisible == true){
            waitStudySentenceRecordView()
        }else{
            waitRecordView()
        }
    }
    fun setAsrResultPronunciation(focusScore:Int){
        this.asrResultPronunciation=focusScore
    }
    fun  voiceScoreView(){
        LogUtil.d("voiceScoreView")
        mDatabind?.recordIv?.visibility= View.VISIBLE
        mDatabind?.audioRecordView?.visibility= View.GONE
        mDatabind?.howRecordTv?.visibility= View.GONE
        sIsRecordScoreIng = true
        mDatabind?.recordIv?.setBackgroundResource(R.drawable.vector_wait_score)
        // The dots are passed as the format argument of the string.
        mDatabind?.recordDescTv?.text = getString(R.string.recognizing_score, ". . .")
    }

    // 等待录音
    fun waitRecordView(){
        dismissProgress()
        LogUtil.d("waitRecordView")
        mDatabind?.recordIv?.visibility= View.VISIBLE
        mDatabind?.audioRecordView?.postDelayed(
            {
                mDatabind?.audioRecordView?.resetVoice()
            },200
        )
        mDatabind?.recordIv?.setBackgroundResource(R.drawable.vector_voice_score_start_record)
        mDatabind?.recordDescTv?.setText(R.string.click_microphone_start_dictation)
        mDatabind?.howRecordTv?.visibility= View.VISIBLE
    }

    // 等待录音
    fun waitStudySentenceRecordView(){
        dismissProgress()
        LogUtil.d("waitRecordView")
        mDatabind?.recordIv?.visibility= View.VISIBLE
        mDatabind?.audioRecordView?.postDelayed(
            {
                mDatabind?.audioRecordView?.resetVoice()
            },200
        )
        mDatabind?.recordIv?.setBackgroundResource(R.drawable.vector_voice_score_start_record)
        mDatabind?.recordDescTv?.setText(R.string.click_microphone_start_recording)
        // Unlike waitRecordView, this hides the how-to hint and shows the recording prompt instead
        // of the dictation prompt.
        mDatabind?.howRecordTv?.visibility= View.GONE
    }

}
