/*
 * Builds a summary screen for one study plan from local database rows and lets the user act on it.
 * initData reads the plan id from the launching intent, then uses the dictation rows for the word
 * total, attempt count and correct rate. It parses each stored sentence evaluation into rating
 * buckets, drawn as fractional progress bars, and feeds both sources into one combined accuracy
 * score. Three buttons branch from there: details opens a per-item view, next asks StudyPlanVm to
 * add a plan for the same book, and again clears the plan's stored results before reopening the
 * vocabulary list with the same plan id.
 */
package com.pririvan.micah.ui.business.study

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityStudyResultBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.StudyPlanVm
import com.pririvan.micah.vo.StudyBookDetailVO
import com.pririvan.micah.vo.WordSentenceEvaluateResponseVO

/**
 * Keeps its state in planId and the DAOs. Each DAO is fetched lazily from DbHelp on first use and
 * may be null, so every call goes through ?. and falls back to empty data.
 */
class StudyResultActivity : BaseVbActivity<ActivityStudyResultBinding>() {

    /**
     * Set from the intent in initData. Later uses assert it non-null, relying on the early return
     * when it is null or empty.
     */
    private var planId: String? = ""
    private val mDictationChileDao by lazy {
        DbHelp.newInstance().dictationChildCacheDao
    }
    private val mStudyWriteSentenceDao by lazy {
        DbHelp.newInstance().studyWriteSentenceDao
    }
    private val mStudyBooksDetailDao by lazy {
        DbHelp.newInstance().studyBooksDetailDao
    }
    private val mStudyPlanDao by lazy {
        DbHelp.newInstance().studyPlanDao
    }

    /**
     * Reads all results synchronously from the DAOs and fills the views. A missing or empty planId
     * shows an error toast and closes the screen before any query runs.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        planId = intent.getStringExtra("planId")
        if (planId.isNullOrEmpty()) {
            shortToast(R.string.internal_error)
            finish()
            return
        }
        // A plan with no book id falls back to an empty string. That string is then used for the
        // latest-plan lookup and for the example sentence queries in the again handler.
        val bookId = mStudyPlanDao?.geBookId(planId!!) ?: ""
        val lastVo = mStudyPlanDao?.getLatestVO(bookId)
        LogUtil.d("lastVo?.id: ${lastVo?.id}  planId: $planId")
        // The next-plan button is shown only when this plan is the latest one stored for its book.
        mDatabind.nextPlanBtn.visibility = if (TextUtils.equals(lastVo?.id, planId)) View.VISIBLE else View.GONE
        val vos = mDictationChileDao?.getVOsWithOriginalId(planId!!) ?: ArrayList()
        mDatabind.wordsCountTv.text = vos.size.toString()
        var tryCount = 0

        // Attempts are counted only for rows whose state is not 0. Each entry in the errorResult
        // JSON array counts as one failed try, and a state of 1 adds one more. For example, a word
        // with two stored errors and state 1 adds 3.
        for (vo in vos) {
            if (vo.state != 0) {
                if (!TextUtils.isEmpty(vo.errorResult)) {
                    val size = JSON.parseArray(vo.errorResult).size
                    if (size > 0) {
                        tryCount += size
                    }
                }
                if (vo.state == 1) {
                    tryCount += 1
                }
            }
        }
        mDatabind.tryCountTv.text = tryCount.toString()
        // rightNum is a Double, so the rate below is computed in floating point: 3 right of 4
        // gives 75.0, printed as 75%.
        var rightNum = 0.0

        for (index in 0 until vos.size) {
            val vo = vos[index]
            if (vo.state == 1) {
                rightNum++
            }
        }
        // The else branch covers both no rows and no correct rows, so the text reads 0% without
        // dividing by zero.
        if (rightNum > 0 && vos.isNotEmpty()) {
            val rightRate = rightNum * 100 / vos.size
            mDatabind.wordCorrectRateTv.text = String.format("%.0f%%", rightRate)
        } else {
            mDatabind.wordCorrectRateTv.text = "0%"
        }
        val writeVOs = DbHelp.newInstance().studyWriteSentenceDao?.getVOs(planId!!) ?: ArrayList()
        var perfectCount = 0
        var wellDoneCount = 0
        var keepingCount = 0
        var couldBeBetterCount = 0
        var greatDoneCount = 0
        var correctCount = 0
        var errorCount = 0
        // A result that does not parse to an object with an evaluation counts as an error.
        // Otherwise correct_ornot decides between correct and error, and rating_expression adds to
        // at most one rating bucket. A label matching none of the five adds to no bucket.
        for (index in writeVOs) {
            val vo = JSON.parseObject(index.result, WordSentenceEvaluateResponseVO::class.java)
            if (vo != null && vo.evaluation != null) {
                if (TextUtils.equals(vo.evaluation?.correct_ornot, "incorrect")) {
                    errorCount++
                } else {
                    correctCount++
                }
                when (vo.evaluation?.rating_expression) {
                    "Perfect" -> {
                        perfectCount++
                    }
                    "Well Done" -> {
                        greatDoneCount++
                    }
                    "Great Job" -> {
                        wellDoneCount++
                    }
                    "Could be Better" -> {
                        couldBeBetterCount++
                    }
                    "Keep Trying" -> {
                        keepingCount++
                    }
                }
            } else {
                errorCount++
            }
        }
        // Each bucket becomes a fraction of all sentence rows, from 0 to 1; for example, 1 Perfect
        // out of 4 sentences gives 0.25. With no sentence rows every fraction stays 0, and the
        // visibility checks below hide every bucket row.
        var perfectProgress = 0f
        var greatDoneProgress = 0f
        var wellDoneProgress = 0f
        var couldBeBetterProgress = 0f
        var keepingProgress = 0f
        var errorProgress = 0f

        if (writeVOs.isNotEmpty()) {
            perfectProgress = perfectCount * 1f / writeVOs.size
            greatDoneProgress = wellDoneCount * 1f / writeVOs.size
            wellDoneProgress = greatDoneCount * 1f / writeVOs.size
            couldBeBetterProgress = couldBeBetterCount * 1f / writeVOs.size
            keepingProgress = keepingCount * 1f / writeVOs.size
            errorProgress = errorCount * 1f / writeVOs.size
        }
        mDatabind.perfectLl.visibility = if (perfectProgress > 0f) View.VISIBLE else View.GONE
        mDatabind.perfectProgressPr.setProgress(perfectProgress)
        mDatabind.greatJobLl.visibility = if (greatDoneProgress > 0f) View.VISIBLE else View.GONE
        mDatabind.greatJobPr.setProgress(greatDoneProgress)
        mDatabind.wellDoneLl.visibility = if (wellDoneProgress > 0f) View.VISIBLE else View.GONE
        mDatabind.wellDonePr.setProgress(wellDoneProgress)
        mDatabind.couldBeBetterLl.visibility = if (couldBeBetterProgress > 0f) View.VISIBLE else View.GONE
        mDatabind.couldBeBetterPr.setProgress(couldBeBetterProgress)
        mDatabind.keepTryingLl.visibility = if (keepingProgress > 0f) View.VISIBLE else View.GONE
        mDatabind.keepTryingPr.setProgress(keepingProgress)
        mDatabind.errorLl.visibility = if (errorProgress > 0f) View.VISIBLE else View.GONE
        mDatabind.errorPr.setProgress(errorProgress)
        // Dictation words and sentences are combined into one score. For example, 3 of 4 words
        // right and 1 of 2 sentences correct gives (3 + 2) / (4 + 4) * 100 = 62.5.
        val accuracyTotal = vos.size + writeVOs.size * 2
        // When there are neither words nor sentences, the score is 0 rather than a division by
        // zero.
        val accuracyProgress = if (accuracyTotal > 0) (rightNum.toFloat() + correctCount * 2) / accuracyTotal * 100 else 0f
        mDatabind.accuracyProgress.setProgress(accuracyProgress)
        // Passes the same plan id on, so the details screen reads the same rows summarized here.
        mDatabind.detailsBtn.setOnClickListener {
            val intent = Intent(this, StudyDictationDetailActivity::class.java)
            intent.putExtra("planId", planId)
            startActivity(intent)
        }
        mDatabind.nextPlanBtn.setOnClickListener {
            // Reads the book id again at click time rather than reusing the one from initData.
            val bookId = DbHelp.newInstance().studyPlanDao?.geBookId(planId!!) ?: ""
            showLoading()
            // The callback receives the new plan id. An empty id leaves this screen open with the
            // loader dismissed. A non-empty id opens the vocabulary list for the new plan, asks
            // the history list to refresh through refreshHistoryList, and closes this screen.
            App.instance.getVm(StudyPlanVm::class.java).addPlan(bookId) {
                dissLoading()

                if (it.isNotEmpty()) {
                    val intent = Intent(this, StudyVocabularyListActivity::class.java);
                    intent.putExtra("planId", it)
                    startActivity(intent)
                    App.instance.getVm(StudyPlanVm::class.java).refreshHistoryList.postValue(true)
                    finish()
                }
            }
        }

        // Resets the plan's progress and results, reshuffles its words and picks new example sentences
        mDatabind.againBtn.setOnClickListener {
            // Progress is set to 0 first. The stored word list is then written back in shuffled
            // order, so the order of words changes but not the set.
            mStudyPlanDao?.upPlanProgress("0", planId!!)
            val oldWord = mStudyPlanDao?.getContent(planId!!)
            LogUtil.d("old words: $oldWord")
            val oldList = StringUtils.parseArray(oldWord ?: "", String::class.java)
            val newWords = oldList?.shuffled()
            LogUtil.d("new words: ${JSON.toJSONString(newWords)}")
            mStudyPlanDao?.upPlanContent(JSON.toJSONString(newWords), planId!!)
            val entries = mStudyWriteSentenceDao?.getVOs(planId!!) ?: ArrayList()
            // Each sentence row has the user's writing, result and state cleared. It is then given
            // a random example for its vocabulary word from the book detail, skipping examples
            // whose sentence starts with a dash. With no example left, both example fields are set
            // to empty strings.
            for (item in entries) {
                mStudyWriteSentenceDao?.upWriteExample("", item.planId, item.vocabulary)
                mStudyWriteSentenceDao?.upResultExample("", item.id)
                mStudyWriteSentenceDao?.upStateExample(0, item.id)
                val examples = JSON.parseArray(
                    mStudyBooksDetailDao?.getExampleAndTranslation(bookId, item.vocabulary), StudyBookDetailVO.ExampleAndTranslationDTO::class.java
                )?.filter {
                    !it.example_sentence.startsWith("-")
                }
                val randomExample = if (examples.isNullOrEmpty()) null else examples.random()
                mStudyWriteSentenceDao?.upChineseExample(randomExample?.chinese_translation ?: "", item.id)
                mStudyWriteSentenceDao?.upEnglishExample(randomExample?.example_sentence ?: "", item.id)
            }
            // Every dictation row of the plan goes back to state 0, with its error list, results,
            // audio path and audio URL emptied, so the counts shown here start from zero again.
            val existVos = mDictationChileDao?.getVOsWithOriginalId(planId!!)
            for (item in existVos ?: ArrayList()) {
                mDictationChileDao?.upDateState(0, item.originalId, item.word)
                mDictationChileDao?.upDateDictationErrorResult("", item.originalId, item.word)
                mDictationChileDao?.upDateDictationResult("", item.originalId, item.word)
                mDictationChileDao?.upDateAudioPathWithId("", item.id)
                mDictationChileDao?.upDateDictationAudioUrl("", item.originalId, item.word)
                mDictationChileDao?.upDateWriteResult("", item.originalId, item.word)
            }
            // The same plan id reopens the vocabulary list and this screen closes, so the reset
            // plan is studied again.
            val intent = Intent(this, StudyVocabularyListActivity::class.java);
            intent.putExtra("planId", planId)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Enables the up arrow and registers the activity as click listener for the next-plan button.
     * A view keeps only one click listener, so whichever setOnClickListener call runs last is the
     * one that takes effect.
     */
    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.nextPlanBtn.setOnClickListener(this)
    }
}
