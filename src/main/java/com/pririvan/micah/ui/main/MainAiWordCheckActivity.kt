/*
 * Runs a word-check chat that shows vocabulary words one at a time, sends each typed or
 * transcribed answer to the server, and finally asks for a vocabulary-size estimate. Adapter items
 * and a DAO keyed by word id hold the session state; a DAO word state moves from 1 (shown) to 2
 * (answered) to 3 (evaluated). Evaluations arrive through view-model LiveData, and once no word is
 * pending, the screen either fetches the next plan or scores the session. A 12-second handler
 * timeout acts as a fallback if the state updates stop arriving. When an original id is passed in
 * the intent, a stored session is replayed read-only.
 */
package com.pririvan.micah.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.observeKeyboardChange
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.AiDictationVm
import com.pririvan.micah.vo.ChatTranslateVoice2TextResponseVO
import com.pririvan.micah.vo.WordCheckAiRequestVO
import com.pririvan.micah.vo.WordCheckRequestVO
import com.pririvan.micah.vo.WordCheckResponseVO
import com.pririvan.micah.vo.WordCheckVO
import java.util.Locale
import java.util.TreeMap

class MainAiWordCheckActivity : BaseMessageActivity() {

    /**
     * Set by next() to choose the action taken once every word state is settled; cleared again
     * when a new answer is sent and whenever the action runs, so it runs at most once per round.
     */
    private var needNextPlan = false
    private var needScore = false
    /**
     * Once the adapter holds this many distinct plan ids, next() scores the session instead of
     * requesting another plan.
     */
    private val maxPlanCount = 6

    val mAdapter by lazy { AiWordCheckAdapter() }
    val mWordCheckDao by lazy { DbHelp.newInstance().aiWordCheckCacheDao }

    override fun setTitle() {
        mDatabind.titleSpinnerView.visibility = View.GONE
        mDatabind.titleTv.visibility = View.VISIBLE
        mDatabind.titleTv.text = App.getInstance().getText(R.string.word_check)
    }

    private val mAiDictationVm: AiDictationVm by lazy {
        App.getInstance().getVm(AiDictationVm::class.java)
    }

    override fun initData() {
        super.initData()
        val wordCheckResponseBusinessVO = mAiDictationVm.wordCheckResponseBusinessVO
        // Each evaluation saves state 3 and the normalised result, then reports "1" (correct) or
        // "2" (incorrect) to the state list that drives the observer below.
        wordCheckResponseBusinessVO.observe(this) {
            if (it == null) return@observe
            val evaluation = it.evaluation?.lowercase(Locale.ROOT)
            // Any value other than "correct", ignoring case and including null, counts as
            // incorrect; for example, "Correct" maps to correct.
            val result = if (TextUtils.equals(evaluation, "correct")) "correct" else "incorrect"
            mWordCheckDao?.upDateWordState(3, it.id)
            mWordCheckDao?.upDateWordResult(result, it.id)
            if (TextUtils.equals(result, "correct")) {
                mAiDictationVm.changeWordCheckStateVO(it.id, "1")
            } else {
                mAiDictationVm.changeWordCheckStateVO(it.id, "2")
            }
            LogUtil.d("--:>>>>>   " + JSON.toJSONString(mAdapter.items))
            // Resetting to null lets the same evaluation be skipped if it is delivered again,
            // because the null check above returns early.
            wordCheckResponseBusinessVO.postValue(null)
        }
        val wordCheckStateVO = mAiDictationVm.wordCheckStateVO
        wordCheckStateVO.observe(this) {
            if (it == null) {
                return@observe
            }
            LogUtil.d("wordCheckStateVO---> needScore:$needScore  needNextPlan:$needNextPlan")
            LogUtil.d("wordCheckStateVO---> " + JSON.toJSONString(it))
            val vos = mAiDictationVm.wordCheckStateVO.value
            vos?.let {
                // A word still in state "0" means evaluations are outstanding, so nothing happens
                // until the last one settles.
                if (vos.any { TextUtils.equals(it.state, "0") }) return@observe
                if (needScore) {
                    needScore = false
                    needNextPlan = false
                    // Cancels the 12-second fallback so score() or nextPlan() does not run a
                    // second time from the timer.
                    mHandler.removeCallbacks(mRunnable)
                    score()
                } else if (needNextPlan) {
                    needNextPlan = false
                    needScore = false
                    mHandler.removeCallbacks(mRunnable)
                    nextPlan()
                }
            }
        }
        val lexiconAssessmentsResponseVO = mAiDictationVm.lexiconAssessmentsResponseVO
        // Receives the final assessment text; "-1" marks a failure and shows the retry bar instead
        // of a result.
        lexiconAssessmentsResponseVO.observe(this) { data ->
            if (data == null) return@observe
            LogUtil.d("lexiconAssessmentsResponseVO---> $data")
            if (TextUtils.equals(data, "-1")) {
                scoreErrorView()
                lexiconAssessmentsResponseVO.postValue(null)
                return@observe
            }
            // The session's original id comes from the first adapter item, so the result row is
            // stored against the whole session rather than the last word.
            val originalId =
                mWordCheckDao?.getOriginalId((mAdapter.items[0] as WordCheckVO).id) ?: ""
            mWordCheckDao?.upDateWordResult(data, originalId)
            mWordCheckDao?.upDateWordState(3, originalId)
            addItem(
                System.currentTimeMillis(),
                data,
                4,
                originalId
            )
            mAdapter.notifyDataSetChanged()
            scrollToLast()
            dissLoading()
            lexiconAssessmentsResponseVO.postValue(null)
        }
        val string = intent.getStringExtra("originalId")
        // A missing or empty original id starts a new session with an empty type-3 item under a
        // fresh id; otherwise the stored session is rebuilt.
        if (string?.isEmpty() != false) {
            mDatabind.historyRl.visibility = View.VISIBLE
            addItem(
                System.currentTimeMillis(),
                "",
                3, OcrUtils.openAiShortEssayRandomUUID()
            )
        } else {
            mDatabind.historyRl.visibility = View.GONE
            val list = ArrayList<WordCheckVO>()
            // Each stored word becomes two rows, the prompt (type 1) and the user's answer (type
            // 2), both sharing the word id.
            mWordCheckDao?.getVOsWithOriginalId(string)?.forEach {
                list.add(WordCheckVO().also { vo ->
                    vo.time = System.currentTimeMillis()
                    vo.content = it.word
                    vo.id = it.id
                    vo.planId = it.planIdId
                    vo.type = 1
                })
                list.add(WordCheckVO().also { vo ->
                    vo.time = System.currentTimeMillis()
                    vo.content = it.userInput
                    vo.id = it.id
                    vo.planId = it.planIdId
                    vo.type = 2
                })
            }
            val result = mWordCheckDao?.getResult(string)
            // A stored session with no result shows the retry bar, so the user can request scoring
            // again.
            if (result?.isEmpty() != false) {
                scoreErrorView()
            } else {
                list.add(WordCheckVO().also { vo ->
                    vo.time = System.currentTimeMillis()
                    vo.content = mWordCheckDao?.getResult(string)
                    vo.id = string
                    vo.planId = ""
                    vo.type = 4
                })
            }
            mAdapter.submitList(list)
            scrollToLast()
        }
    }

    /**
     * Clearing the list and adding a new type-3 item begins a fresh session with a new id.
     */
    override fun deleteAllData() {
        mAdapter.submitList(null)
        addItem(
            System.currentTimeMillis(),
            "",
            3, OcrUtils.openAiShortEssayRandomUUID()
        )
    }

    override fun setRv() {
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mDatabind.recyclerView.adapter = mAdapter
    }

    override fun initView() {
        super.initView()
        mDatabind.deleteRl.visibility = View.GONE
        mDatabind.bottomLl.visibility = View.GONE
        mDatabind.noDataLl.visibility = View.GONE
        mDatabind.rlBottomReplay.setOnClickListener {
            score()
        }
        mDatabind.historyRl.setOnClickListener {
            startActivity(Intent(this, AiWordCheckHistoryActivity::class.java))
        }
        // With at least three items, the scroll waits 100 ms after the keyboard opens so it
        // targets the resized list.
        observeKeyboardChange(this) { isVisible ->
            if (mAdapter.itemCount >= 3 && isVisible) {
                mDatabind.recyclerView.postDelayed({
                    smoothScroller?.targetPosition = mAdapter.itemCount - 1
                    mDatabind.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                }, 100)
            }
        }
    }

    /**
     * Builds one assessment entry for each distinct plan id among the adapter items, posts them
     * for a vocabulary estimate, and then requests the lexicon assessment; its result comes back
     * through the lexiconAssessmentsResponseVO observer in initData.
     */
    @SuppressLint("DefaultLocale")
    fun score() {
        dissLoading()
        showLoading()
        val request = WordCheckRequestVO()
        request.lexicon_assessment = ArrayList()
        val aiVo = WordCheckAiRequestVO()
        // Both request objects point to the same list, so the entries added in the loop below
        // appear in aiVo as well.
        aiVo.vocabulary_for_assessment = request.lexicon_assessment
        mAdapter.items.map { (it as WordCheckVO).planId }.distinct().forEach { planId ->
            val bookId = mWordCheckDao?.getBookIdWithPlanId(planId)
            val vos = mWordCheckDao?.getVOsWithPlanId(planId!!)
            val dict = vos?.map { it.word }
            val correctCount = vos?.count {
                TextUtils.equals("correct", it.result)
            }
            // The accuracy is a fraction between 0 and 1, for example 2 correct out of 3 gives
            // 0.666, which is formatted as "0.7"; an empty or missing plan gives 0.
            val value = if (vos.isNullOrEmpty() || correctCount == null) 0F
            else correctCount.toFloat() / vos.size
            // Locale.US keeps the decimal separator a dot, so toFloat() can parse the formatted
            // text.
            val result = String.format(Locale.US, "%.1f", value)
            val dto = WordCheckRequestVO.LexiconAssessmentDTO()
            dto.level = bookId
            dto.accuracy_rate = result.toFloat()
            dto.vocabulary_for_assessment = dict
            request.lexicon_assessment?.add(dto)
        }
        // Both bottom bars stay hidden while scoring runs; scoreErrorView brings the retry bar
        // back if anything fails.
        mDatabind.rlBottomReplay.visibility = View.GONE
        mDatabind.rlBottom.visibility = View.GONE
        val str = JSON.toJSONString(request)
        LogUtil.d("wordCheckRequestVO--> $str")
        postData(str) { data ->
            val response = StringUtils.parseObject(data, WordCheckResponseVO::class.java)
            LogUtil.d("response data--> $data")
            // A missing or unsuccessful response, including the empty string that postData passes
            // on failure, ends in the retry view.
            if (response == null || !response.isSuccess) {
                scoreErrorView()
            } else {
                aiVo.estimated_vocabulary = response.estimated_vocabulary
                val originalId = mWordCheckDao?.getOriginalId((mAdapter.items[0] as WordCheckVO).id) ?: ""
                HttpUtils.chatAiWordCHeckLexiconAssessments(
                    originalId,
                    aiVo,
                    object : HttpStringCallBack() {
                        override fun onFailure(e: HttpException?) {
                            scoreErrorView()
                        }

                        override fun onSuccess(s: String?) {
                            LogUtil.d("lexiconAssessments $originalId--> $s")
                        }
                    }
                )
            }
        }
    }

    // Loads the SDK keys first when none are configured yet
    fun get(callBack: ((String?) -> Unit)?) {
        // An empty key triggers a fetch of the SDK list; the callback gets its response, or null
        // on failure, and a non-empty key returns "" at once.
        if (TextUtils.isEmpty(CommonConfig.instance().keyAlterv9beta)) {
            HttpUtils.getSDKList(object : HttpStringCallBack() {
                override fun onFailure(e: HttpException?) {
                    callBack?.invoke(null)
                }

                override fun onSuccess(s: String?) {
                    callBack?.invoke(s)
                }
            })
            return
        }
        callBack?.invoke("")
    }

    /**
     * Runs the key check first; a null result shows an error toast and the retry view instead of
     * posting.
     */
    private fun postData(data: String, callBack: (String) -> Unit) {
        get {
            if (it == null) {
                shortToast(R.string.internal_error)
                scoreErrorView()
                return@get
            }
            val headers = TreeMap<String, String>()
            headers["Authorization"] = "Bearer ${CommonConfig.instance().keyAlterv9beta}"
            headers["Content-Type"] = "application/json"
            HttpUtils.post().url("https://www.service.example/swestimation")
                .addHears(headers)
                .stringParams(data)
                .enqueue(object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        // A failed post is passed to the callback as an empty string, so callers
                        // handle failures through their parse step.
                        callBack("")
                    }

                    override fun onSuccess(s: String?) {
                        callBack(s ?: "")
                    }
                })
        }
    }

    /**
     * Wrapped in runOnUiThread, so callers on any thread can reset the loading state and show the
     * retry bar.
     */
    fun scoreErrorView() {
        runOnUiThread {
            dissLoading()
            mDatabind.bottomLl.visibility = View.VISIBLE
            mDatabind.rlBottomReplay.visibility = View.VISIBLE
            mDatabind.rlBottom.visibility = View.GONE
        }
    }

    /**
     * Fallback posted by next(): after 12 seconds it runs score() or nextPlan() according to the
     * flags, even if some evaluations never arrived.
     */
    private val mRunnable = object : Runnable {
        override fun run() {
            LogUtil.d("Runnable timeout---> needScore:$needScore  needNextPlan:$needNextPlan")
            if (needScore) {
                score()
                return
            }
            if (needNextPlan) {
                nextPlan()
            }
        }
    }
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * The plan id is looked up from the DAO by the item id, so later plan grouping depends on that
     * stored mapping.
     */
    fun addItem(time: Long, content: String, type: Int, id: String) {
        val vo = WordCheckVO()
        vo.time = time
        vo.content = content
        vo.id = id
        vo.planId = mWordCheckDao?.getPlanId(id)
        vo.type = type
        mAdapter.add(vo)
        scrollToLast()
    }

    /**
     * Scrolls only when the list is non-empty, since target position 0 minus 1 would be invalid.
     */
    fun scrollToLast() {
        if (mAdapter.itemCount >= 1) {
            smoothScroller!!.targetPosition = mAdapter.itemCount - 1
            mDatabind.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    override fun btnSend(str: String) {
        sendText(str)
    }

    fun sendText(content: String) {
        // Answers larger than 3072 bytes in the platform default encoding are refused with a toast
        // before any request.
        if (content.toByteArray().size > 3072) {
            dissLoading()
            shortToast(R.string.limit_error)
            return
        }
        // The last adapter item is taken as the current word prompt, and its content and id go
        // into the request.
        val vo = mAdapter.items[mAdapter.itemCount - 1] as WordCheckVO
        LogUtil.d("***********************$content*************************")
        val data = """
{
  "vocabulary_challenge": {
    "current_vocabulary": {
      "vocabulary": "${vo.content}",
    },
    "user_answer": "$content"
  }
}
        """.trimIndent()
        showLoading()
        // Clearing both flags stops a pending round from acting while this answer is still in
        // flight.
        needScore = false
        needNextPlan = false
        HttpUtils.chatAiWordCHeck(vo.id, data, object : HttpStringCallBack() {
            override fun onFailure(e: HttpException?) {
                dissLoading()
                shortToast(e?.message)
            }

            override fun onSuccess(ok: String?) {
                // State 2 marks the word as answered; the evaluation later raises it to 3 through
                // the observer in initData.
                mWordCheckDao?.upDateWordState(2, vo.id)
                mWordCheckDao?.upDateWordUserInput(content, vo.id)
                mAdapter.notifyItemChanged(mAdapter.itemCount - 1)
                addItem(System.currentTimeMillis(), content, 2, vo.id)
                next()
            }
        })
    }

    override fun transcribeResponseStr(vo: ChatTranslateVoice2TextResponseVO) {
        val content = vo.transcription.trim()
        sendText(content)
    }

    /**
     * Shows the next unstarted word straight away; when none is left it arms the 12-second
     * fallback and sets the flag that the state observer or timer acts on.
     */
    fun next() {
        mDatabind.etSendmessage.setText("")
        if (mWordCheckDao?.getNextUnstartedVO() == null) {
            val distinctCount =
                mAdapter.items.map { (it as WordCheckVO).planId }.distinct().count()
            // Fallback in case the word check states don't all arrive in time
            if (distinctCount < maxPlanCount) {
                // With fewer than six plans seen, the round ends with another plan; at six or more
                // it ends with scoring.
                mHandler.postDelayed(mRunnable, 1000 * 12)
                needScore = false
                needNextPlan = true
            } else {
                mHandler.postDelayed(mRunnable, 1000 * 12)
                needScore = true
                needNextPlan = false
            }
            return
        }
        addNewWord()
        dissLoading()
    }

    /**
     * Computes the last plan's accuracy as a percentage, for example 3 correct out of 4 gives 75,
     * and passes it with the book and original ids to the view model, which then supplies the next
     * word.
     */
    fun nextPlan() {
        showLoading()
        val planId = (mAdapter.items[mAdapter.itemCount - 1] as WordCheckVO).planId
        val id = (mAdapter.items[mAdapter.itemCount - 1] as WordCheckVO).id
        val bookId = mWordCheckDao?.getBookId(id)
        val vos = mWordCheckDao?.getVOsWithPlanId(planId!!)
        val originalId = mWordCheckDao?.getOriginalId(id)
        val correctCount = vos?.count {
            TextUtils.equals("correct", it.result)
        }
        val value = if (vos.isNullOrEmpty()
            || correctCount == null
        ) 0F
        else ((correctCount).toFloat() / (vos.size.toFloat()) * 100F)

        mAiDictationVm.otherWordCheck(
            bookId ?: "",
            originalId ?: "", value
        ) {
            addNewWord()
            dissLoading()
        }
    }

    fun addNewWord() {
        // Returns silently when the DAO has no unstarted word; otherwise it sets the word to state
        // 1 and shows it as a type-1 prompt.
        val vo = mWordCheckDao?.getNextUnstartedVO() ?: return
        LogUtil.d("addNewWord: $vo")
        mWordCheckDao?.upDateWordState(1, vo.id)
        addItem(
            System.currentTimeMillis(),
            vo.word,
            1, vo.id
        )
    }

    override fun onDestroy() {
        // Removing the pending runnable stops the fallback from scoring or loading a plan after
        // the screen is gone.
        mHandler.removeCallbacks(mRunnable)
        // Resets the view model's state list to null, which the observer in initData skips.
        mAiDictationVm.wordCheckStateVO.postValue(null)
        super.onDestroy()
    }
}
