package com.pririvan.micah.ui.business.dictation

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.databinding.FragmentDictationDetailBinding
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.listener.DictationRecordListener
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.DictationRecordUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.utils.VoiceScoreUtils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vo.StkouyuFreeRecordVo
import com.pririvan.micah.vo.StkouyuVO
import com.stkouyu.listener.OnRecorderListener
import java.io.File
import java.util.Locale

@SuppressLint("SetTextI18n")
class DictationDetailFragment : BaseVbFragment<FragmentDictationDetailBinding>() {

    private var mCurrentFile: File? = null

    private var originalId: String? = null

    private var mCurrentOriginalStr: String? = ""

    private fun scoreResultSentenceCorrect(resultStr: String) {
        LogUtil.d("scoreResultSentenceCorrect: $resultStr")
        // Local copies let Kotlin smart-cast the mutable properties to non-null inside the check.
        val originalId = originalId
        val originalStr = mCurrentOriginalStr
        if (originalId != null && originalStr != null) {
            getMDictationChileDao()?.upDateDictationResult(resultStr, originalId, originalStr)
            // State 1 is set only after the result string has been stored for the same original id
            // and text.
            getMDictationChileDao()?.upDateState(1, originalId, originalStr)
        }
        dismissProgress()
        mDatabind?.bottomLl?.visibility = View.GONE
        mDatabind?.wordTv?.letterSpacing = 0F
        mDatabind?.wordTv?.text = mCurrentOriginalStr
        mDatabind?.promptTv?.visibility = View.GONE
        mDatabind?.resultLayout?.visibility = View.VISIBLE
        mDatabind?.resultErrorTv?.visibility = View.GONE
        mDatabind?.phonicsRv?.visibility = View.GONE
        mDatabind?.dictationResultLayout?.visibility = View.GONE
        mDatabind?.phonicsRv?.visibility = View.GONE
        // Re-anchors line22 directly below result_layout with a 30dp gap, since the other result
        // sections above it are hidden.
        val constraintLayoutParams = mDatabind?.line22?.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams.topToBottom = com.pririvan.micah.R.id.result_layout
        constraintLayoutParams.topMargin = App.instance.dpToPx(30)
        mDatabind?.wordResultCorrect?.setText(com.pririvan.micah.R.string.correct)
        mDatabind?.wordResultCorrect?.setTextColor(App.instance.resources.getColor(com.pririvan.micah.R.color.green, null))
        mDatabind?.memorizeTv?.setText(com.pririvan.micah.R.string.memorize_phrases)
        // Shown only when both the uploaded audio URL and the local audio path are cached
        mDatabind?.playMyVoiceTv?.isVisible = getMDictationChileDao()?.getAudioUrl(originalId!!, mCurrentOriginalStr!!) != null && (getMDictationChileDao()?.getAudioPath(originalId!!, mCurrentOriginalStr!!) != null)
        App.instance.getVm(DictationVm::class.java).getRefreshAdapterEnableDrag().setValue(Direction.allow_all)

        val stkouyuVO = JSON.parseObject(resultStr, StkouyuVO::class.java)
        if (stkouyuVO != null) {
            if (stkouyuVO.result != null && stkouyuVO.result.words != null) {
                mDatabind?.wordPronunciationScoreLayout?.visibility = View.VISIBLE
                mDatabind?.wordPronunciationScoreRv?.visibility = View.VISIBLE
                mDatabind?.wordPronunciationScoreTitleTv?.setText(com.pririvan.micah.R.string.sentence_pronunciation_score)
                mDatabind?.wordPronunciationScoreTv?.text = "${stkouyuVO.result.overall}分"
                // Only entries with readType 0 get a per-word score.
                val filter = stkouyuVO.result.words.filter { it.readType == 0 }
                if (filter.isNotEmpty()) {
                    // Splits on whitespace and hyphens and drops empty pieces, so "ice-cream
                    // cone" gives ["ice", "cream", "cone"], three reference words.
                    val refWords = mCurrentOriginalStr?.split("[\\s-]+".toRegex())?.filter { it.isNotEmpty() }
                    LogUtil.d("vo.refText: ${stkouyuVO.refText}")
                    LogUtil.d("refWords.size: ${refWords?.size}")
                    LogUtil.d("vo.result.words.size: ${filter.size}")
                    // Reference words are matched to scored words by position, so this only
                    // happens when the counts are equal. Otherwise the score layout stays visible
                    // with no adapter set.
                    if (refWords != null && refWords.size == filter.size) {

                        var refWordIndex = 0
                        filter.forEach {
                            // Replaces each scored word's text with the reference spelling at the
                            // same index.
                            it.word = refWords[refWordIndex]
                            refWordIndex++
                        }
                        mDatabind?.wordPronunciationScoreRv?.layoutManager = LinearLayoutManager(App.instance, LinearLayoutManager.HORIZONTAL, false)

                        mDatabind?.wordPronunciationScoreRv?.adapter = ScoreResultResultSentenceAdapter(filter)

                    }

                }
            }
        }

    }

    private fun start() {
        // Text with more than one English word is scored as a free sentence. A single word goes
        // through DictationRecordUtils instead.
        if (StringUtils.getEnWordCount(mCurrentOriginalStr) > 1) {
            var vad0StartTime: Long? = null
            // The timestamp gives each recording its own file name under the shared score
            // directory.
            val fileName = "free_voice_${System.currentTimeMillis()}.wav"
            val savePath = FileUtils.voiceScorePath
            VoiceScoreUtils.freeVoiceSentence(0, savePath, fileName, object : OnRecorderListener {
                override fun onStart() {
                    Utils.runOnUiThread {
                        recordingView()
                        mDatabind?.audioRecordView?.startAnim()
                    }
                }

                override fun onTick(duration: Long, volume: Double) {
                }

                override fun onRecording(vad: Int, volume: Int) {
                    // Stop recording after 10 seconds of continuous silence (vad == 0)
                    if (vad == 0) {
                        if (vad0StartTime == null) {
                            vad0StartTime = System.currentTimeMillis()
                        } else {
                            val vad0EndTime = System.currentTimeMillis()
                            LogUtil.d("onRecording vad=0 duration: ${vad0EndTime - vad0StartTime!!}")
                            if (vad0EndTime - vad0StartTime!! >= 10000) {
                                // Simulates a tap on the record view, so silence ends the
                                // recording the same way a user tap would.
                                mDatabind?.audioRecordView?.performClick()
                            }
                        }
                    } else {
                        // Any voiced frame resets the silence window, so only uninterrupted
                        // silence counts toward the 10 seconds.
                        vad0StartTime = null
                    }
                    mDatabind?.audioRecordView?.setVolume(volume * 5)

                }

                override fun onRecordEnd() {

                }

                override fun onPause() {
                }

                override fun onScore(recording: String?) {
                    LogUtil.d("onScore: $recording")
                    val parseObject = StringUtils.parseObject(recording, StkouyuFreeRecordVo::class.java)
                    if (parseObject != null && parseObject.result != null) {
                        // Rebuilds the path from the same directory and file name passed to the
                        // recorder.
                        mCurrentFile = File("$savePath/$fileName")
                        // The progress view is posted to the UI thread, as the other view updates
                        // from these callbacks are. It is dismissed in scoreResultSentenceCorrect.
                        Utils.runOnUiThread {
                            showProgress()
                        }

                        getMDictationChileDao()?.upDateDictationAudioPath(mCurrentFile?.path, originalId, mCurrentOriginalStr)
                        getMDictationChileDao()?.upDateDictationAudioUrl(parseObject.audioUrl, originalId!!, mCurrentOriginalStr)
                        val recognition = parseObject.result.recognition.trim()
                        val userStr = StringUtils.removeSpecialCharacters(recognition)
                        // Any hyphen left after cleanup becomes a space, so "ice-cream" compares
                        // as "ice cream".
                        val originalStr = StringUtils.removeSpecialCharacters(mCurrentOriginalStr).replace("-", " ")
                        LogUtil.d("recognition: $userStr   originalStr:$originalStr")
                        // Only an exact match goes on to sentence scoring. A mismatch shows the
                        // error view with the recognized text lowercased.
                        if (StringUtils.equalStr(originalStr, userStr)) {
                            fetchSentenceScore(userStr)
                        } else {
                            scoreResultError(userStr.lowercase(Locale.ROOT).trim())
                        }
                    } else {
                        scoreToastError("录音异常")
                        waitRecordView()
                    }

                }

                override fun onStartRecordFail(errMsg: String?) {
                    scoreToastError(errMsg)
                    waitRecordView()
                }

            }, 10000)
        } else {
            DictationRecordUtils.setListener(object : DictationRecordListener {
                override fun onError(error: String?) {
                    waitRecordView()
                    error?.shortToast()
                    DictationRecordUtils.destroy()
                }

                override fun onResult(file: File?, type: Long) {
                    mCurrentFile = file
                    Utils.runOnUiThread {
                        // randomStart picks between spelling scoring and ASR evaluation of the
                        // same recorded file.
                        if (!randomStart) {
                            fetchSpell()
                        } else {
                            asrEval()
                        }
                        voiceScoreView()
                        // The recorder is destroyed after both a result and an error, so each
                        // start() sets a fresh listener.
                        DictationRecordUtils.destroy()
                    }
                }

                override fun onSoundSize(size: Int) {
                    if (mDatabind?.audioRecordView?.visibility == View.VISIBLE) {
                        // Volume is only forwarded while the record view is visible. It is scaled
                        // ×2 here, against ×5 on the free-sentence path.
                        mDatabind?.audioRecordView?.setVolume(size * 2)
                    }
                }

            })
            Utils.runOnUiThread {
                recordingView()
                mDatabind?.audioRecordView?.startAnim()
                DictationRecordUtils.startRecord()
            }
        }


    }

}
