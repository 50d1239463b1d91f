package com.pririvan.micah.ui.business.study

import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentStudyDictationDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.listener.DictationRecordListener
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.DictationRecordUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vo.StudyBookDetailVO
import com.pririvan.micah.vo.WordSentenceEvaluateResponseVO
import java.io.File

// This file shows one part of the StudyDictationDetailFragment class. This part handles
// the write-sentence view state, the replay button, and the dictation recording listener.
// Members used here but declared in other parts of the class:
//   private fun fetchSpell()
//   private fun getMStudyBooksDetailDao(): StudyBooksDetailDao?
//   fun getMStudyWriteSentenceDao(): StudyWriteSentenceDao?
//   private fun getWordSentence(z: Boolean, back: HttpStringCallBack)
//   private fun postVoiceOpenAi(s: String?, s1: String?)
//   fun recordingView()
//   fun voiceScoreView()
//   fun waitRecordView()
//   fun waitStudySentenceRecordView()
class StudyDictationDetailFragment : BaseVbFragment<FragmentStudyDictationDetailBinding>() {

    var mCurrentOriginalStr: String? = ""
    var planId: String? = null
    private var bookId: String? = null
    private var mCurrentFile: File? = null

    /**
     * Shows the stored evaluation for the current sentence if one exists, otherwise the input
     * form. planId and mCurrentOriginalStr must be non-null here, or the !! calls throw.
     */
    private fun setWriteView() {
        dissLoading()
        val writeSentence = mStudyWriteSentenceDao?.getVO(planId!!, mCurrentOriginalStr!!)
        val writePronunciationVO = JSON.parseObject(
            writeSentence?.result,
            WordSentenceEvaluateResponseVO::class.java
        )
        mDatabind?.apply {
            // Long press and text selection are turned off on the translation input.
            writeTranslateEt.isLongClickable = false
            writeTranslateEt.setTextIsSelectable(false)
        }
        if (null != writePronunciationVO && null != writePronunciationVO.evaluation) {
            mDatabind?.apply {
                bottomLl.visibility = View.GONE

                studyWriteLayout.visibility = View.GONE
                studyWriteResultLayout.visibility = View.VISIBLE
                studyDictationResultLayout.visibility = View.VISIBLE

                // The example views are hidden first so a previous sentence's example cannot stay
                // on screen.
                writeSentencesEgTitle.visibility = View.GONE
                writeSentencesEgTv.visibility = View.GONE

                val example = writePronunciationVO.evaluation!!.example_translation?.example
                // The comparison is case-sensitive, so only a rating of exactly "Perfect" hides
                // the suggested example.
                if (!TextUtils.isEmpty(example) && !TextUtils.equals(
                        "Perfect",
                        writePronunciationVO.evaluation!!.rating_expression
                    )
                ) {
                    writeSentencesEgTitle.visibility = View.VISIBLE
                    writeSentencesEgTv.visibility = View.VISIBLE
                    writeSentencesEgTv.text =
                        writePronunciationVO.evaluation!!.example_translation?.example
                }
                writeSentencesOriginalAndTranslate.text =
                    "${writeSentence?.chineseExample}\n\n${writePronunciationVO.my_translation}"
            }

            var isVisibility = false

            val bookDetailCacheVO =
                mStudyBooksDetailDao?.getBookDetail(bookId!!, mCurrentOriginalStr!!)

            val exampleAndTranslation = JSON.parseArray(
                bookDetailCacheVO?.exampleAndTranslation,
                StudyBookDetailVO.ExampleAndTranslationDTO::class.java
            )
            if (null != exampleAndTranslation) {
                // Entries whose example_sentence starts with "-" never count as a match, so they
                // can never make the replay button appear.
                val list = exampleAndTranslation.filter {
                    !it.example_sentence.startsWith("-")
                }
                for (example in list) {
                    if (TextUtils.equals(
                            example.chinese_translation,
                            writeSentence?.chineseExample
                        )
                    ) {
                        isVisibility = true
                        break
                    }
                }
            }
            mDatabind?.apply {
                // Replay shows only when the sentence matches a book example and the plan progress
                // is not "2"; both conditions are needed.
                replayImg.visibility = if (isVisibility) {
                    val planStatus = DbHelp.newInstance().studyPlanDao?.getPlanProgress(planId!!)
                    if (TextUtils.equals("2", planStatus)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else {
                    View.GONE
                }
            }

            // Only the exact string "incorrect" turns the label red. Any other value, including
            // null, is treated as correct and shown green.
            if (TextUtils.equals(writePronunciationVO.evaluation!!.correct_ornot, "incorrect")) {
                mDatabind?.writeSentencesResultCorrect?.text = "Incorrect"
                mDatabind?.writeSentencesResultCorrect?.setTextColor(
                    App.instance.resources
                        .getColor(R.color.red, null)
                )
            } else {
                // If rating_expression is empty, the label keeps whatever text it already had and
                // only its colour changes.
                if (!TextUtils.isEmpty(writePronunciationVO.evaluation!!.rating_expression)) {
                    mDatabind?.writeSentencesResultCorrect?.text =
                        writePronunciationVO.evaluation!!.rating_expression
                }
                mDatabind?.writeSentencesResultCorrect?.setTextColor(
                    App.instance.resources
                        .getColor(R.color.green, null)
                )
            }

            mDatabind?.explanationAndSummaryTv?.text =
                writePronunciationVO.evaluation!!.explanation_and_summary
        } else {
            mDatabind?.bottomLl?.visibility = View.VISIBLE
            waitStudySentenceRecordView()
            mDatabind?.apply {
                studyDictationResultLayout.visibility = View.GONE
                studyWriteResultLayout.visibility = View.GONE
                // With no Chinese example the write layout stays hidden. The recording callbacks
                // then take the spelling path, because they branch on this visibility.
                studyWriteLayout.visibility =
                    if (TextUtils.isEmpty(writeSentence?.chineseExample)) View.GONE else View.VISIBLE
                studyWriteContentTv.text = writeSentence?.chineseExample ?: ""
            }
        }
        // The listener is set on both branches. Replay clears the typed text before refetching, so
        // old input is not reused.
        mDatabind?.replayImg?.setOnClickListener {
            showLoading()
            mDatabind?.writeTranslateEt?.setText("")
            getWordSentence(true, WriteSentenceCallback(this))
        }
    }

    private fun start() {
        DictationRecordUtils.setListener(object : DictationRecordListener {
            override fun onSoundSize(size: Int) {
                if (mDatabind?.audioRecordView?.visibility == View.VISIBLE) {
                    // The level is doubled before it reaches the view, for example 30 becomes 60.
                    // It is ignored while the view is hidden.
                    mDatabind?.audioRecordView?.setVolume(size * 2)
                }
            }

            override fun onError(msg: String?) {
                if (mDatabind?.studyWriteLayout?.visibility == View.VISIBLE) {
                    waitStudySentenceRecordView()
                } else {
                    waitRecordView()
                }
                msg.shortToast()
                // The recorder is destroyed after both errors and results, so each start()
                // installs its listener again.
                DictationRecordUtils.destroy()
            }

            override fun onResult(file: File?, duration: Long) {
                mCurrentFile = file
                Utils.runOnUiThread {
                    if (mDatabind?.studyWriteLayout?.visibility == View.VISIBLE) {
                        postVoiceOpenAi(FileUtils.getVoiceScorePath(), file?.name)
                    } else {
                        fetchSpell()
                    }
                }
                voiceScoreView()
                DictationRecordUtils.destroy()
            }
        })
        Utils.runOnUiThread {
            recordingView()
            // The keyboard is hidden before the recording view animates.
            Utils.hideSoftKeyboard(mContext, mDatabind?.writeTranslateEt)
            mDatabind?.audioRecordView?.startAnim()

            if (mDatabind?.studyWriteLayout?.visibility == View.VISIBLE) {
                // Write-sentence recordings are capped at 60 * 1000 ms = 60 s. Other recordings
                // use startRecord's default.
                DictationRecordUtils.startRecord(60 * 1000L)
            } else {
                DictationRecordUtils.startRecord()
            }
        }
    }

}
