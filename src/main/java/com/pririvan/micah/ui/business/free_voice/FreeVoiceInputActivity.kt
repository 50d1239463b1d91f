/*
 * Runs a free-speech English exercise: it records a WAV with the SkEgnManager engine, uploads it
 * through AliOssUtils, asks HttpUtils.posOpenAiFile for a transcription, and then scores the text
 * with VoiceScoreUtils.freeVoiceScore. The transcription result comes back through the app-wide
 * FreeVoiceVm.voice2Text LiveData, or as a failed result from OpenAiRequestRunnable after a 15 s
 * timeout. The recorder's final result and the transcription can arrive in either order, so
 * recordId, hasRecordStr and openAiVoice2TextVO record what has arrived, and whichever comes
 * second starts scoring. Each attempt is stored as a freeVoiceCacheDao row, and setResultView
 * renders that row's stored score and checkTranscription as colored, clickable text. When a
 * FreeVoiceCacheVO arrives in the "history" extra, the screen instead replays that saved row, or
 * transcribes it again.
 */
package com.pririvan.micah.ui.business.free_voice

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityFreeVoiceBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.listener.PlayVoiceListener
import com.pririvan.micah.listener.VoiceScoreListener
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.voice_score.VoiceScoreInputActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.utils.VoiceScoreUtils
import com.pririvan.micah.vm.FreeVoiceVm
import com.pririvan.micah.vm.VoiceScoreVm
import com.pririvan.micah.vo.CheckTranscriptionVO
import com.pririvan.micah.vo.OpenAiVoice2TextVO
import com.pririvan.micah.vo.StkouyuFreeRecordVo
import com.pririvan.micah.vo.StkouyuVO
import com.pririvan.micah.vo.room.FreeVoiceCacheVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.permissionx.guolindev.PermissionX
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import java.io.File

/**
 * Reacts to clicks on the record button, the ripple view, the try-again button and the
 * overall-score row. View state moves between waitRecordView, recordingView, voiceScoreView and
 * scoreResultView.
 */
class FreeVoiceInputActivity : BaseVbActivity<ActivityFreeVoiceBinding>() {
     /**
      * Becomes true when score() starts the scoring request, which switches the dot animation from
      * the recognizing wording to the waiting-for-score wording. onStart and onDestroy reset it.
      */
     var sIsStartRecordScore = false
    /**
     * Set by voiceScoreView while a result is pending; while it is true, onBackPressed asks for
     * confirmation instead of leaving.
     */
    private var sIsRecordScoreIng = false
    /**
     * Set when the user cancels an evaluation in onBackPressed. Late upload callbacks and score()
     * then return without touching the screen or the database.
     */
    private var sIsDestroy = false
    /**
     * Handler and runnable for the dot animation. Every stop path removes the callbacks and nulls
     * both fields together.
     */
    private var mHandler: Handler? = null
    private var progressRunnable: Runnable? = null
    /**
     * Cycles 0, 1, 2, 3 and back to 0, giving zero to three dots.
     */
    private var dotCount = 0
    /**
     * Set only from the recorder's final result (eof == 1) and cleared in onStart. A non-empty
     * value means the engine's own recognition text is already in et, so a failed transcription
     * can fall back to it at once. It also names the mp3 sent for transcription.
     */
    var recordId: String? = null
    /**
     * Holds a failed transcription result that arrived before the recorder finished; onScore picks
     * it up and scores it with the engine text.
     */
    var openAiVoice2TextVO: OpenAiVoice2TextVO? = null
    /**
     * Recordings of 1000 ms or less are discarded in onRecordEnd.
     */
    private var recordStartTime : Long = 0
    /**
     * Becomes true only when the engine reports non-empty recognition text. The upload success
     * path aborts while it is still false. historyView sets it directly, because a replayed file
     * has no live recognition.
     */
    var hasRecordStr : Boolean = false
    /**
     * One reusable timeout task. It is armed after a transcription request succeeds and disarmed
     * when any voice2Text result arrives.
     */
    val mOpenAiRequestRunnable = OpenAiRequestRunnable()
    /**
     * A non-null value switches the screen to history mode: the record button plays the saved
     * file, the history menu is hidden and no try-again button is shown.
     */
    var mHistoryData: FreeVoiceCacheVO? = null
    /**
     * Stays empty unless the last render found at least one non-punctuation mistake; a non-empty
     * value makes the overall row offer the corrected text.
     */
    var correctedData: String? = ""

    @SuppressLint("MissingInflatedId") override fun initView() {
        sIsDestroy = false

        mHistoryData = intent.getSerializableExtra("history") as FreeVoiceCacheVO?

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Posted so it runs after the view is laid out; it keeps the soft keyboard from opening
        // when et takes focus, for example in onScore.
        mDatabind.et.post { mDatabind.et.setShowSoftInputOnFocus(false) }

        mDatabind.recordIv.setOnClickListener(this)
        mDatabind.audioRecordView.setOnClickListener(this)
        mDatabind.tryAgainBtn.setOnClickListener(this)
        mDatabind.overallLl.setOnClickListener(this)

        if (mHistoryData == null) {
            waitRecordView()
        } else {
            supportActionBar?.setTitle(R.string.my_rating)
            historyView()
        }
    }

    /**
     * Rows with state 1 are sent for transcription again under their own id; any other row shows
     * its stored text and score, and the activity closes if no score can be rendered.
     */
    private fun historyView() {
        if (mHistoryData == null) {
            return
        }

        // State 1 rows come from onFailed in postOpenAi, when an upload failed without an engine
        // result. hasRecordStr is forced true so the upload success path does not abort, and
        // passing the row id stops failure paths from inserting a second row. The file is looked
        // up by name inside FileUtils.getVoiceScorePath().
        if (mHistoryData?.state == 1) {
            showLoading("识别中...")
            voiceScoreView()
            hasRecordStr = true
            val file = File(mHistoryData?.path)
            postOpenAi(FileUtils.getVoiceScorePath(), file.name, mHistoryData?.id)
            return
        }

        sIsRecordScoreIng = false

        mDatabind.recordIv.visibility = View.VISIBLE
        mDatabind.tryAgainBtn.visibility = View.GONE
        mDatabind.overallLl.visibility = View.VISIBLE
        mDatabind.audioRecordView.post { mDatabind.audioRecordView.visibility = View.GONE }

        // Placeholder text; setResultView below replaces it with the colored reference text once a
        // score is found.
        mDatabind.et.setText(StringUtils.filterProfanity(mHistoryData?.text))
        // A transparent highlight keeps the selection that is drawn when a clickable mistake span
        // is tapped from showing.
        mDatabind.et.setHighlightColor(App.instance.getColor(android.R.color.transparent))
        mDatabind.recordIv.setBackgroundResource(R.drawable.vector_voice_score_play_azure)
        mDatabind.recordIv.contentDescription = "Play"
        mDatabind.recordDescTv.setText(R.string.my_recording)


        if (!setResultView(mHistoryData?.id)){
            finish()
        }
    }

    /**
     * Ends the waiting phase. A null dbId renders nothing and leaves overallLl visible, while an
     * id whose score cannot be loaded hides overallLl.
     */
    @SuppressLint("SetTextI18n") fun scoreResultView(dbId: String?) {
        dissLoading()

        sIsRecordScoreIng = false

        // Removing the callbacks stops the 500 ms self-rescheduling loop started in
        // voiceScoreView.
        progressRunnable?.let {
            if (mHandler != null && progressRunnable != null) {
                mHandler?.removeCallbacks(progressRunnable!!)
            }
        }
        mHandler = null
        progressRunnable = null

        // A live session offers try-again; history mode returns the record button to its play
        // state for the saved file.
        if (mHistoryData == null) {
            mDatabind.recordIv.visibility = View.GONE
            mDatabind.audioRecordView.visibility = View.GONE
            mDatabind.tryAgainBtn.visibility = View.VISIBLE
        } else {
            mDatabind.audioRecordView.visibility = View.GONE
            mDatabind.recordIv.visibility = View.VISIBLE
            mDatabind.tryAgainBtn.visibility = View.GONE
            mDatabind.recordIv.setBackgroundResource(R.drawable.vector_voice_score_play_azure)
            mDatabind.recordIv.contentDescription = "Play"
            mDatabind.recordDescTv.setText(R.string.my_recording)
        }
        mDatabind.overallLl.visibility = View.VISIBLE
        if (dbId != null && !setResultView(dbId)){
            mDatabind.overallLl.visibility = View.GONE
        }
    }

    /**
     * Reads the score JSON and the checkTranscription JSON stored under dbId and builds a
     * SpannableString over vo.refText: one color span per scored sentence and one clickable span
     * per real mistake. It returns false only when dbId is null or no score parses. A missing
     * check result just yields sentence colors.
     */
    private fun setResultView(dbId: String?) : Boolean {
        sIsRecordScoreIng = false
        if (dbId == null) {
            LogUtil.d("setResultView dbId is null")
            return false
        }
        val json =
            DbHelp.newInstance().freeVoiceCacheDao?.getScore(dbId)
        val vo =
            StringUtils.parseObject(
                json,
                StkouyuVO::class.java
            )
        if (vo == null || vo.result == null) {
            LogUtil.d("setResultView vo is null, or vo.result is null")
            return false
        }
        // Reset before rendering so an earlier render's corrected text cannot outlive it; it is
        // filled again only when filtered mistakes remain.
        correctedData = ""
        // Called before the loop below passes new ranges to et through setClickStartEnd.
        mDatabind.et.clearUnderLine()
        mDatabind.fluencyScoreTv.text = vo.result.fluency.toString()
        mDatabind.accuracyScoreTv.text = vo.result.pronunciation.toString()
        mDatabind.overallScoreTv.text = vo.result.overall.toString()

        val checkTranscriptionJson =
            DbHelp.newInstance().freeVoiceCacheDao?.getCheckTranscription(
                dbId
            )
        val extractCheckTranscriptionJsonContent = StringUtils.extractJsonContent(checkTranscriptionJson)
        LogUtil.d("setResultView checkTranscription $extractCheckTranscriptionJsonContent")
        val checkTranscriptionVO = StringUtils.parseObject(extractCheckTranscriptionJsonContent, CheckTranscriptionVO::class.java)

        checkTranscriptionVO?.result?.mistakes?.forEach {
            // A mistake whose text does not occur in its own sentence cannot be placed, so it
            // keeps its indices.
            if (!it.sentence_including_mistake.contains(it.mistake)) {
                return@forEach
            }
            val firstSentencePair = StringUtils.findCoordinates(vo.refText, it.sentence_including_mistake).firstOrNull()
            // -1 marks "sentence not found" and blocks the index assignment below.
            val firstSentenceStartIndex = firstSentencePair?.first ?: -1
            val firstSentenceEndIndex = firstSentencePair?.second ?: -1

            // 整个单词报错，mistake 字段填加一个空格，以便 findCoordinates 找到正确位置
            if (StringUtils.getEnWordCount(it.mistake) <= 1) {
                it.mistake = " " + it.mistake
            }

            val secondSentencePair = StringUtils.findCoordinates(it.sentence_including_mistake, it.mistake).firstOrNull()
            // The prepended space makes the match start one character early, so 1 is added to land
            // on the word itself.
            val secondSentenceStartIndex = if (secondSentencePair?.first != null && it.mistake.startsWith(" ")) {
                secondSentencePair.first + 1
            } else {
                secondSentencePair?.first ?: -1
            }

            // startIndex is written only when both the sentence and the mistake were found.
            if (firstSentenceStartIndex >= 0 && secondSentenceStartIndex >= 0) {
                it.startIndex = firstSentenceStartIndex + secondSentenceStartIndex
            }

            if (firstSentenceEndIndex >= 0 && it.startIndex >= 0) {
                // The length includes the added space, so 1 is subtracted to keep the span on the
                // word.
                if (it.mistake.startsWith(" ")) {
                    it.endIndex = it.startIndex + it.mistake.length - 1
                } else {
                    it.endIndex = it.startIndex + it.mistake.length
                }
            }
            LogUtil.d("setResultView  $extractCheckTranscriptionJsonContent startIndex: ${it.startIndex} endIndex: ${it.endIndex}")
        }

        val spannableString = SpannableString(StringUtils.filterProfanity(vo.refText))
        if (vo.result.sentences != null) {
            vo.result.sentences.forEach {
                // Each sentence is colored by its overall score. The end is clamped to refText so
                // setSpan does not go out of bounds: for example, beginIndex 20 with a
                // 10-character sentence in a 27-character text ends at 27.
                val color = VoiceScoreUtils.textColorWithScore(it.overall)
                var end = it.beginIndex + it.sentence.length
                if (vo.refText.length < end) {
                    end = vo.refText.length
                }
                spannableString.setSpan(ForegroundColorSpan(color), it.beginIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            LogUtil.d("setResultView vo.refText.length:" + vo.refText.length)
            val mistakes = checkTranscriptionVO?.result?.mistakes
            // Mistakes are dropped when the correction equals the mistake after leading
            // punctuation is stripped, or when the type is Punctuation in either case. Only the
            // rest are marked or count toward correctedData.
            val filterMistakes = if (checkTranscriptionVO == null || checkTranscriptionVO.result == null ||mistakes == null) {
                null
            } else {
                mistakes.filter {
                    !TextUtils.equals(StringUtils.removePunctuationFromStart(it.correction), StringUtils.removePunctuationFromStart(it.mistake))
                    && !TextUtils.equals(it.type_of_mistake, "Punctuation")
                    && !TextUtils.equals(it.type_of_mistake, "punctuation")
                }
            }

            // The corrected version is offered only when at least one real mistake survived the
            // filter.
            if (!filterMistakes.isNullOrEmpty()) {
                correctedData = checkTranscriptionVO?.result?.correct_version
                LogUtil.d("setResultView correctedData: $correctedData")
            }
            filterMistakes?.forEach {
                // Skips mistakes whose range was never resolved, is empty or reversed, or runs
                // past the end of refText.
                if (it.startIndex < 0 || it.endIndex <= it.startIndex || vo.refText.length < it.endIndex) {
                    return@forEach
                }
                LogUtil.d("setResultView  UnderlineSpan startIndex: ${it.startIndex} endIndex: ${it.endIndex}")

                mDatabind.et.setClickStartEnd(it.startIndex, it.endIndex)

                // Each span carries its own mistake, so a tap opens the details for that range.
                val clickableSpan = MyClickableSpan()
                clickableSpan.setData(it)
                spannableString.setSpan(clickableSpan, it.startIndex, it.endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        mDatabind.et.setText(spannableString)

        // Clearing focus keeps et from showing a caret over the rendered result.
        mDatabind.et.clearFocus()
        return true
    }

    /**
     * An empty time shows the tap-to-stop hint; otherwise the countdown string is filled with
     * time, for example "7s".
     */
    @SuppressLint("SetTextI18n") fun recordingView(time: String?) {
        LogUtil.d("recordingView")

        mDatabind.recordIv.visibility = View.GONE
        mDatabind.audioRecordView.visibility = View.VISIBLE
        mDatabind.overallLl.visibility = View.GONE
        mDatabind.tryAgainBtn.visibility = View.GONE

        if (TextUtils.isEmpty(time)) {
            mDatabind.recordDescTv.setText(R.string.click_ripple_end_recording)
        } else {
            mDatabind.recordDescTv.text = getString(R.string.recording_will_end_in_seconds, time)
        }
    }

    /**
     * Enters the waiting state. Every 500 ms the status text redraws with 0 to 3 dots, so one full
     * cycle takes 2 s; the wording depends on sIsStartRecordScore.
     */
    fun voiceScoreView() {
        LogUtil.d("voiceScoreView")
        mDatabind.recordIv.visibility = View.VISIBLE
        mDatabind.audioRecordView.visibility = View.GONE
        mDatabind.tryAgainBtn.visibility = View.GONE
        mDatabind.overallLl.visibility = View.GONE
        sIsRecordScoreIng = true
        mDatabind.et.clearFocus()
        mDatabind.recordIv.setBackgroundResource(R.drawable.vector_wait_score)
        mDatabind.recordIv.contentDescription = "Scoring"
        // A new Handler and runnable are created on every call; the stop paths remove callbacks
        // only from whichever pair the fields hold at that time.
        mHandler = Handler(Looper.getMainLooper())
        progressRunnable = object : Runnable {
            override fun run() {
                when (dotCount) {
                    0 -> {
                        if (!sIsStartRecordScore) {
                            mDatabind.recordDescTv.text = getString(R.string.recognizing_score, "")
                        } else {
                            mDatabind.recordDescTv.text = getString(R.string.wait_score, "")
                        }
                        dotCount++
                    }
                    1 -> {
                        if (!sIsStartRecordScore) {
                            mDatabind.recordDescTv.text = getString(R.string.recognizing_score, ".")
                        } else {
                            mDatabind.recordDescTv.text = getString(R.string.wait_score, ".")
                        }
                        dotCount++
                    }
                    2 -> {
                        if (!sIsStartRecordScore) {
                            mDatabind.recordDescTv.text = getString(R.string.recognizing_score, ". .")
                        } else {
                            mDatabind.recordDescTv.text = getString(R.string.wait_score, ". .")
                        }
                        dotCount++
                    }
                    3 -> {
                        if (!sIsStartRecordScore) {
                            mDatabind.recordDescTv.text = getString(R.string.recognizing_score, ". . .")
                        } else {
                            mDatabind.recordDescTv.text = getString(R.string.wait_score, ". . .")
                        }
                        dotCount = 0
                    }
                }
                // Reschedules itself; only removeCallbacks in scoreResultView, waitRecordView or
                // onDestroy ends the loop.
                mHandler?.postDelayed(this, 500)
            }
        }
        if (mHandler != null) {
            // Delay 0 shows the first frame at once.
            mHandler?.postDelayed(progressRunnable!!, 0)
        }
    }

    /**
     * Returns to the ready-to-record state. It is also the reset used by most failure paths, which
     * reach it through Utils.runOnUiThread when they run off the main thread.
     */
    fun waitRecordView() {
        LogUtil.d("waitRecordView")
        dissLoading()
        sIsRecordScoreIng = false
        mDatabind.recordIv.visibility = View.VISIBLE
        mDatabind.tryAgainBtn.visibility = View.GONE
        mDatabind.overallLl.visibility = View.GONE
        mDatabind.audioRecordView.post { mDatabind.audioRecordView.visibility = View.GONE }

        mDatabind.et.setText("")
        mDatabind.et.hint = "请任意说或读一段英文……"
        mDatabind.recordIv.setBackgroundResource(R.drawable.vector_voice_score_start_record)
        mDatabind.recordIv.contentDescription = "Record"
        mDatabind.recordDescTv.setText(R.string.click_microphone_start_recording)
        progressRunnable?.let {
            if (mHandler != null && progressRunnable != null) {
                mHandler?.removeCallbacks(progressRunnable!!)
            }
        }
        mHandler = null
        progressRunnable = null
    }

    /** Saves the recording at path as a state 0 row with empty text under dbId. */
    private fun insertPendingRow(dbId: String, path: String) {
        DbHelp.newInstance().freeVoiceCacheDao?.insert(FreeVoiceCacheVO(
            dbId,
            "",
            path,
            "",
            "",
            0,
            System.currentTimeMillis()
        ))
    }

    /**
     * Uploads the WAV, then requests a transcription for it. A successful request arms the 15 s
     * timeout and stores a pending row, and the answer comes back through voice2Text. On failures
     * it either scores the engine text at once (when recordId is set) or leaves that to onScore. A
     * non-null localDbId means a history row is being retried under its existing id.
     */
    private fun postOpenAi(filePath: String, fileName: String, localDbId: String? = null) {
        val wavBImV  = App.instance.getVm(
            FreeVoiceVm::class.java
        ).wavFreeVoiceBusinessVo.value

        val mp3BImV  = App.instance.getVm(
            FreeVoiceVm::class.java
        ).mp3FreeVoiceBusinessVo.value

        // Without the WAV business config nothing can be uploaded, so the recording is deleted and
        // the screen resets.
        if (wavBImV == null) {
            ToastUtil.showShortToast(R.string.internal_error)
            waitRecordView()
            FileUtils.deleteFile("$filePath/$fileName")
            return
        }

        AliOssUtils.uploadWavFile(wavBImV, false, filePath, fileName, "tmp3_", object : AliOssListener {
            override fun onSuccess(tempFileName: String) {
                LogUtil.d("hasRecordStr: $hasRecordStr")

                // The engine recognized nothing, so the upload is abandoned and the file deleted.
                if (!hasRecordStr) {
                    shortToast("我们无法处理您的录音，请重新录音，谢谢")
                    Utils.runOnUiThread {waitRecordView()}
                    FileUtils.deleteFile("$filePath/$fileName")
                    return
                }

                // The user cancelled the evaluation; the transcription is not requested.
                if (sIsDestroy) {
                    LogUtil.d("POST_AUDIO_TRANSCRIPTIONS  sIsDestroy: $sIsDestroy, ignore")
                    return
                }

                // The same dbID keys the pending row, the timeout task and the voice2Text result,
                // which lets score() find the recording path later.
                val dbID = localDbId ?: OcrUtils.openAiShortEssayRandomUUID()
                var currentAudioTranscriptionsId = wavBImV.businessId + "_audioTranscriptions/" + dbID
                var fileName1 = tempFileName

                LogUtil.d("recordId: $recordId")
                // If the engine's final result has already arrived and an mp3 config exists, the
                // request names the engine's file instead of the uploaded temp file, under the mp3
                // business id. For example, recordId "abc" gives "abc.mp3".
                if (!TextUtils.isEmpty(recordId) && mp3BImV != null) {
                    fileName1 = "$recordId.mp3"
                    currentAudioTranscriptionsId = mp3BImV.businessId + "_audioTranscriptions/" + dbID
                }

                val audioTranscriptionsId = currentAudioTranscriptionsId
                HttpUtils.posOpenAiFile(wavBImV, audioTranscriptionsId, fileName1, object : HttpStringCallBack() {
                    override fun onSuccess(response: String?) {
                        // The id is remembered in SettingConfig; the timeout task removes it
                        // again.
                        SettingConfig.instance().setOpenAiHttpIds(audioTranscriptionsId)
                        mOpenAiRequestRunnable.setAudioTranscriptionsId(dbID, audioTranscriptionsId)
                        // Waits 15 000 ms for a voice2Text result. The observer in initData
                        // cancels the wait when one arrives; otherwise the runnable posts a
                        // failure.
                        Utils.runOnUiThreadDelayed(mOpenAiRequestRunnable, 1000 * 15)
                        insertPendingRow(dbID, "$filePath/$fileName")
                    }

                    override fun onFailure(e: HttpException?) {
                        if (localDbId == null) {
                            insertPendingRow(dbID, "$filePath/$fileName")
                        }
                        // Stashes the failure. If the engine has already finished, scoring starts
                        // now with its text; otherwise onScore does this when eof == 1 arrives.
                        openAiVoice2TextVO = OpenAiVoice2TextVO()
                        openAiVoice2TextVO!!.isSuccess = false
                        openAiVoice2TextVO!!.dbId = dbID
                        openAiVoice2TextVO!!.text = mDatabind.et.text.toString()
                        if (!TextUtils.isEmpty(recordId)) {
                            score(openAiVoice2TextVO!!)
                        }
                    }

                    override fun onFinish() {
                        dissLoading()
                    }
                })
            }

            // The upload itself failed. With an engine result, that text is scored straight away
            // under a row created here, or under the retried history row.
            override fun onFailed(error: String?) {
                dissLoading()
                if (!TextUtils.isEmpty(recordId)) {
                    val failedDbId = localDbId ?: OcrUtils.openAiShortEssayRandomUUID()
                    if (localDbId == null) {
                        insertPendingRow(failedDbId, "$filePath/$fileName")
                    }
                    val failedVoice2TextVO = OpenAiVoice2TextVO()
                    failedVoice2TextVO.isSuccess = false
                    failedVoice2TextVO.dbId = failedDbId
                    failedVoice2TextVO.text = mDatabind.et.text.toString()
                    score(failedVoice2TextVO)
                    return
                }
                // Without an engine result, a new session saves the attempt as a state 1 row with
                // the current text; historyView later sends such rows for transcription again. A
                // retried history row instead closes the activity.
                Utils.runOnUiThread {
                    waitRecordView()
                    shortToast("识别出错")
                }
                if (localDbId == null) {
                    DbHelp.newInstance().freeVoiceCacheDao?.insert(FreeVoiceCacheVO(
                        OcrUtils.openAiShortEssayRandomUUID(),
                        mDatabind.et.text.toString(),
                        "$filePath/$fileName",
                        "",
                        "",
                        1,
                        System.currentTimeMillis()
                    ))
                } else {
                    finish()
                }
            }
        })
    }


    /**
     * Scores the given text, falling back to et's text when it is null, against the recording
     * stored for its dbId. The row must already exist, which insertPendingRow ensures, because the
     * audio file name comes from its path.
     */
    fun score(openAiVoice2TextVO: OpenAiVoice2TextVO) {
        if (sIsDestroy) {
            LogUtil.d("score  sIsDestroy: ${sIsDestroy}, ignore")
            return
        }
        val content = openAiVoice2TextVO.text ?: mDatabind.et.text.toString()
        // Empty text cannot be scored, so the user is told to record again.
        if (TextUtils.isEmpty(content)) {
            shortToast("我们无法处理您的录音，请重新录音，谢谢")
            waitRecordView()
            return
        }

        val dao = DbHelp.newInstance().freeVoiceCacheDao
        dao?.let {
            val path = dao.getPath(openAiVoice2TextVO.dbId)
            if (path != null) {
                val file = File(path)
                // Set just before the request so the dot animation switches to the scoring
                // wording.
                sIsStartRecordScore = true
                VoiceScoreUtils.freeVoiceScore(content, FileUtils.getVoiceScorePath(), file.name, object : VoiceScoreListener {
                    override fun fail(error: String) {
                        shortToast(error)
                        // An empty id is passed on a failure, so scoreResultView does not take its
                        // null-id branch.
                        scoreResultView("")
                    }

                    override fun success(result: String) {
                        // Saves text, score and state 2 (scored) for the row before rendering,
                        // because scoreResultView reads the score back from the database.
                        DbHelp.newInstance().freeVoiceCacheDao?.upDateText(content, openAiVoice2TextVO.dbId)
                        DbHelp.newInstance().freeVoiceCacheDao?.upDateScore(result, openAiVoice2TextVO.dbId)
                        DbHelp.newInstance().freeVoiceCacheDao?.upDateState(2, openAiVoice2TextVO.dbId)
                        scoreResultView(openAiVoice2TextVO.dbId)

                        // In history mode the saved row has changed, so the shared view model is
                        // told to reload the history list.
                        if (mHistoryData != null) {
                            App.instance.getVm(
                                FreeVoiceVm::class.java
                            )?.refreshHistoryList?.postValue(true)
                        }
                    }
                })
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_history) {
            startActivity(Intent(this, FreeVoiceHistoryActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The history entry appears only in a live session, not while viewing a saved row.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        if (mHistoryData == null) {
            menuInflater.inflate(R.menu.menu_history, menu)
        }
        return true
    }

    /**
     * Subscribes to the two app-wide results. A transcription result leads to scoring, and a check
     * result redraws the matching row. Both values are set back to null after handling, because
     * the view model is shared app-wide and LiveData would otherwise replay the old value to the
     * next observer.
     */
    override fun initData() {

        AliOssUtils.init({}, {})

        App.instance.getVm(FreeVoiceVm::class.java)?.voice2Text?.observe(this) {
            LogUtil.d("voice2Text: $it")

            val openAiVoice2TextVO = it ?: return@observe

            // Emptying the id makes a timeout run that is already queued a no-op, and removing the
            // runnable also cancels the pending one.
            mOpenAiRequestRunnable.setAudioTranscriptionsId("", "")
            Utils.removeOnUiThreadDelayed(mOpenAiRequestRunnable)

            if (openAiVoice2TextVO.isSuccess) {
                dissLoading()
                // A successful but empty transcription is treated as non-English speech.
                if (TextUtils.isEmpty(openAiVoice2TextVO.text)) {
                    waitRecordView()
                    shortToast("您好，在这个功能中我只能识别英语喔！")
                } else {
                    mDatabind.et.setText(StringUtils.filterProfanity(openAiVoice2TextVO.text))
                    mDatabind.et.setSelection(openAiVoice2TextVO.text.length)

                    // Asks for a grammar check of the transcription. Its answer arrives later
                    // through checkTranscriptionReturn, keyed by the same dbId.
                    HttpUtils.checkTranscription(openAiVoice2TextVO.dbId, openAiVoice2TextVO.text, object : HttpStringCallBack() {})
                    score(openAiVoice2TextVO)
                }
            } else {
                // A failed transcription falls back to the engine text if the recorder has
                // finished; otherwise it is kept for onScore.
                if (!TextUtils.isEmpty(recordId)) {
                    openAiVoice2TextVO.text = mDatabind.et.text.toString()
                    score(openAiVoice2TextVO)
                } else {
                    this.openAiVoice2TextVO = openAiVoice2TextVO
                }
            }
            App.instance.getVm(FreeVoiceVm::class.java)?.voice2Text?.value = null
        }

        // The value is [dbId, json]. The json is stored for the row and the row redrawn. If this
        // arrives before the score is saved, setResultView returns false, and the stored check is
        // still used when scoreResultView renders later.
        App.instance.getVm(FreeVoiceVm::class.java)?.checkTranscriptionReturn?.observe(this) {
            if (it != null && it.size == 2) {
                DbHelp.newInstance().freeVoiceCacheDao?.upDateCheckTranscription(it[1], it[0])
                App.instance.getVm(FreeVoiceVm::class.java)?.checkTranscriptionReturn?.value = null
                setResultView(it[0])
            } else {
                LogUtil.d("checkTranscriptionReturn is null")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mDatabind.audioRecordView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mDatabind.audioRecordView.onPause()
    }

    /**
     * In history mode record_iv toggles playback of the saved file. In a live session it starts a
     * recording unless the engine is already recording, and the audioRecordView click is what
     * stops it.
     */
    @SuppressLint("MissingPermission") override fun onClick(view: View?) {
        if (view?.id == R.id.record_iv) {
            if (mHistoryData != null) {
                // TextToSpeakUtils.isRunning decides whether this tap starts or stops playback;
                // both listener callbacks restore the play icon.
                if (!TextToSpeakUtils.isRunning) {
                    val file = File(mHistoryData?.path)
                    // Missing or zero-length files are not played.
                    if (file.exists() && file.length() > 0) {
                        mDatabind.recordIv.setBackgroundResource(R.drawable.vector_voice_score_stop_azure)
                        mDatabind.recordIv.contentDescription = "Stop"
                        TextToSpeakUtils.speakLocal(mHistoryData?.path, object : PlayVoiceListener {
                            override fun onCompletion() {
                                mDatabind.recordIv.setBackgroundResource(R.drawable.vector_voice_score_play_azure)
                                mDatabind.recordIv.contentDescription = "Play"
                            }

                            override fun onError() {
                                mDatabind.recordIv.setBackgroundResource(R.drawable.vector_voice_score_play_azure)
                                mDatabind.recordIv.contentDescription = "Play"
                            }
                        })
                    } else {
                        shortToast(com.hyphenate.easeui.R.string.File_does_not_exist)
                    }
                } else {
                    TextToSpeakUtils.stop()
                    mDatabind.recordIv.setBackgroundResource(R.drawable.vector_voice_score_play_azure)
                    mDatabind.recordIv.contentDescription = "Play"
                }
                return
            }

            // Guards against starting a second recording while one is running.
            if (SkEgnManager.getInstance(App.instance).engineStatus != SkEgnManager.engine_status.RECORDING) {
                val wavBImV  = App.instance.getVm(
                    FreeVoiceVm::class.java
                )?.wavFreeVoiceBusinessVo?.value
                // The config is also needed here for des.max_rec_time.
                if (wavBImV == null) {
                    ToastUtil.showShortToast(R.string.internal_error)
                    return
                }
                // An explanation dialog comes first; PermissionX is only asked after the user
                // agrees, and a denial simply ends the tap.
                OcrUtils.showPermissionAgreeDialog(this,
                    permissions = Manifest.permission.RECORD_AUDIO,
                    message = "开放式评估需要使用麦克风录音，请开启麦克风权限以继续使用此功能。你可以通过系统”设置“进行权限的管理。",
                    ok = {
                        PermissionX.init(this@FreeVoiceInputActivity)
                            .permissions(Manifest.permission.RECORD_AUDIO).onExplainRequestReason { scope, deniedList ->
                                val msg = App.instance.getString(R.string.need_record_permissions)
                                val okText = App.instance.getString(R.string.ok)
                                scope.showRequestReasonDialog(deniedList, msg, okText)
                            }.request { allGranted, grantedList, deniedList ->
                                if (!allGranted) {
                                    return@request
                                }
                                try {
                                    mDatabind.et.setText("")
                                    mDatabind.et.hint = "请说英语,我正在听……"
                                    // A timestamped name; the same name is later used for upload,
                                    // transcription and deletion.
                                    val fileName = "free_voice_${System.currentTimeMillis()}.wav"

                                    VoiceScoreUtils.freeVoiceSentence(1, FileUtils.getVoiceScorePath(), fileName, object : OnRecorderListener() {
                                        var vad0StartTime: Long? = null

                                        // Clears the previous attempt's state so its recordId,
                                        // recognition flag or corrected text cannot drive this
                                        // recording's scoring.
                                        override fun onStart() {
                                            mDatabind.et.clearUnderLine()
                                            correctedData = ""
                                            hasRecordStr = false
                                            sIsStartRecordScore = false
                                            recordId = null
                                            recordStartTime = System.currentTimeMillis()

                                            recordingView("")
                                            mDatabind.audioRecordView.startAnim()
                                        }

                                        override fun onRecordEnd() {
                                            mDatabind.audioRecordView.stopAnim()

                                            // Only recordings longer than 1000 ms are sent on;
                                            // shorter ones are deleted.
                                            if (System.currentTimeMillis() - recordStartTime > 1000) {
                                                voiceScoreView()
                                                // 上传 WAV，进行语音识别
                                                postOpenAi(FileUtils.getVoiceScorePath(), fileName)
                                            } else {
                                                shortToast("录音时长太短")
                                                FileUtils.deleteFile("${FileUtils.getVoiceScorePath()}/$fileName")
                                                waitRecordView()
                                            }
                                        }

                                        override fun onTick(time: Long, volume: Double) {
                                            // Only rounded values of 10 000 ms or less update the
                                            // label, for example 7000 becomes "7s"; larger values
                                            // leave the current text.
                                            val roundToNearestMultipleOf5 = StringUtils.roundToNearestMultipleOf5(time)
                                            if (roundToNearestMultipleOf5 <= 10000) {
                                                recordingView("${roundToNearestMultipleOf5 / 1000}s")
                                            }
                                        }

                                        override fun onRecording(vadStatus: Int, volume: Int) {
                                            // Tracks continuous vadStatus 0. After 10 000 ms
                                            // without another status, the ripple view is clicked
                                            // to stop recording; any other status resets the
                                            // timer.
                                            if (vadStatus == 0) {
                                                if (vad0StartTime == null) {
                                                    vad0StartTime = System.currentTimeMillis()
                                                } else {
                                                    LogUtil.d("onRecording vad=0 duration: ${(System.currentTimeMillis() - vad0StartTime!!)}")
                                                    if ((System.currentTimeMillis() - vad0StartTime!!) >= 10000) {
                                                        mDatabind.audioRecordView.performClick()
                                                    }
                                                }
                                            } else {
                                                vad0StartTime = null
                                            }

                                            if (vadStatus == 2) { // 停止录音
                                                mDatabind.audioRecordView.performClick()
                                            }
                                            // The reported volume is multiplied by 5 before it
                                            // drives the ripple animation.
                                            mDatabind.audioRecordView.setVolume(volume * 5)
                                        }

                                        // Partial results (eof == 0) only refresh the live text.
                                        // The final result (eof == 1) sets recordId and the text,
                                        // and if a failed transcription was already stashed,
                                        // scores it with the engine text.
                                        override fun onScore(result: String?) {
                                            mDatabind.et.requestFocus()

                                            val stkouyuFreeRecordVo = StringUtils.parseObject(
                                                result,
                                                StkouyuFreeRecordVo::class.java
                                            )
                                            if (stkouyuFreeRecordVo != null && stkouyuFreeRecordVo.result != null && stkouyuFreeRecordVo.eof != null && stkouyuFreeRecordVo.eof == 0) {
                                                if (!TextUtils.isEmpty(stkouyuFreeRecordVo.result.recognition)) {
                                                    hasRecordStr = true
                                                    mDatabind.et.setText(StringUtils.filterProfanity(stkouyuFreeRecordVo.result.recognition))
                                                    mDatabind.et.setSelection(stkouyuFreeRecordVo.result.recognition.length)
                                                }
                                            }

                                            val stkouyuVO =
                                                StringUtils.parseObject(
                                                    result,
                                                    StkouyuVO::class.java
                                                )

                                            LogUtil.d("openAiVoice2TextVO: $openAiVoice2TextVO")
                                            // Everything below runs only for the final result.
                                            if (stkouyuVO == null || stkouyuVO.result == null || stkouyuVO.eof != 1) {
                                                return
                                            }
                                            recordId = stkouyuVO.recordId
                                            if (!TextUtils.isEmpty(stkouyuVO.result.recognition)) {
                                                hasRecordStr = true
                                                mDatabind.et.setText(StringUtils.filterProfanity(stkouyuVO.result.recognition))
                                                mDatabind.et.setSelection(stkouyuVO.result.recognition.length)
                                            }

                                            // Covers the case where the transcription failed
                                            // before the recorder finished: nothing was scored
                                            // then, so scoring starts here.
                                            if (openAiVoice2TextVO != null) {
                                                if (!openAiVoice2TextVO!!.isSuccess) {
                                                    LogUtil.d("openai return false, user stkouyu text")
                                                    openAiVoice2TextVO?.text = mDatabind.et.text.toString()
                                                    score(openAiVoice2TextVO!!)
                                                }
                                            }
                                        }

                                        override fun onPause() {
                                        }

                                        override fun onStartRecordFail(msg: String?) {
                                            shortToast(msg)
                                            mDatabind.audioRecordView.stopAnim()
                                            waitRecordView()
                                        }
                                    }, if (wavBImV.des.max_rec_time > 0) wavBImV.des.max_rec_time * 1000 else null)
                                } catch (e: Exception) {
                                    LogUtil.e("RecordVoiceDialogFragment, ${e.message}")
                                }
                            }
                    })
            }
        } else if (view?.id == R.id.audioRecordView) {
            if (SkEgnManager.getInstance(App.instance).engineStatus == SkEgnManager.engine_status.RECORDING) {
                SkEgnManager.getInstance(App.instance).stopRecord()
            }
        } else if (view?.id == R.id.try_again_btn) {
            waitRecordView()
        } else if (view?.id == R.id.overall_ll) {
            val originalData = mDatabind.et.text.toString()
            // Text containing "*" is refused with a toast instead of being sent on.
            if (originalData.contains("*")) {
                shortToast(R.string.risk_error)
                return
            }

            // Without a corrected version the original text is sent straight away; otherwise the
            // user chooses between the corrected and the raw text.
            if (TextUtils.isEmpty(correctedData)) {
                startVoiceScoreInput(originalData)
                return
            }

            MessageDialog.build().setTheme(DialogX.THEME.AUTO).setTitle(R.string.tip).setMessage(
                R.string.whether_use_corrected_data
            ).setOkButton(R.string.corrected_data).setCancelButton(R.string.raw_data).setOkButton { dialog, v ->
                startVoiceScoreInput(correctedData)
                false
            }.setCancelButton { dialog, v ->
                startVoiceScoreInput(originalData)
                false
            }.show(ActivityLifecycleHandler.instance().currentActivity)
        }
    }

    /**
     * The text is handed over through the shared VoiceScoreVm.otherDeviceContent before
     * VoiceScoreInputActivity is opened.
     */
    private fun startVoiceScoreInput(data: String?) {
        App.instance.getVm(VoiceScoreVm::class.java)?.otherDeviceContent?.postValue(data)
        startActivity(Intent(this@FreeVoiceInputActivity, VoiceScoreInputActivity::class.java))
    }

    /**
     * Holds one mistake from the grammar check; a tap opens FreeScoreMayErrorFragment with that
     * mistake's sentence, correction and mistake text.
     */
    inner class MyClickableSpan : ClickableSpan() {
        private var data: CheckTranscriptionVO.ResultDTO.MistakesDTO?= null

        fun setData(data: CheckTranscriptionVO.ResultDTO.MistakesDTO?) {
            this.data = data
        }

        override fun onClick(widget: View) {
            val textView = widget as TextView
            val start = textView.selectionStart
            val end = textView.selectionEnd
            // Opens the dialog only when the text is non-empty, the selection is valid and
            // onPreDraw returns true.
            if (!TextUtils.isEmpty(textView.text) && start != -1 && end != -1 && textView.onPreDraw()) {
                LogUtil.d("onClick startIndex: $data")

                val bundle = Bundle()
                bundle.putString("sentence_including_mistake", data?.sentence_including_mistake)
                bundle.putString("correction", data?.correction)
                // For single words, mistake carries the leading space added in setResultView.
                bundle.putString("mistake", data?.mistake)

                FreeScoreMayErrorFragment.show(supportFragmentManager, bundle)
            }
        }


        /**
         * Removes the default link underline and background, so the span keeps the sentence color
         * set by setResultView.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            ds.bgColor = App.instance.getColor(R.color.transparent)
        }
    }

    /**
     * While a score is pending, leaving needs confirmation. Continuing only closes the dialog;
     * cancelling sets sIsDestroy so late callbacks are ignored, then leaves.
     */
    override fun onBackPressed() {
        if (!sIsRecordScoreIng) {
            super.onBackPressed()
            return
        }
        MessageDialog.build().setTheme(DialogX.THEME.AUTO).setTitle(R.string.tip).setMessage(R.string.evaluation_in_progress_sure_cancel).setOkButton(
            "继续评估"
        ).setCancelButton("取消评估").setOkButton { dialog, v ->
            false
        }.setCancelButton { _, _ ->
            sIsDestroy = true
            super@FreeVoiceInputActivity.onBackPressed()
            false
        }.show(ActivityLifecycleHandler.instance().currentActivity)
    }

    /**
     * Releases the ripple view, the engine and text-to-speech, and stops the dot animation so it
     * cannot touch views after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        sIsStartRecordScore = false
        mDatabind.audioRecordView.release()
        SkEgnManager.getInstance(App.instance).recycle()
        progressRunnable?.let {
            if (mHandler != null && progressRunnable != null) {
                mHandler?.removeCallbacks(progressRunnable!!)
            }
        }
        mHandler = null
        progressRunnable = null
        recordId = null
        TextToSpeakUtils.destroy()
    }
}
