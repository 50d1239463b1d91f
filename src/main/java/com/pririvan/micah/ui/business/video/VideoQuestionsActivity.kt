/*
 * Shows the generated question sets for one cached video, or for one dictation entry, as four
 * linked screens in one activity: fill-in-the-blank, multiple choice, sentence completion and
 * short answer. initView reads the row id and entry point from the intent. setData then records
 * the current screen and rebinds the shared RecyclerView, title and two action buttons for that
 * section. Each section parses its JSON from the local cache, lets the user submit answers or ask
 * for a new set, and writes results back. Network results return through app-wide ViewModel
 * LiveData observed in initData, gated by the show* flags.
 */
package com.pririvan.micah.ui.business.video

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityVideoQuestionsBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.shortessay.ShortEssayPdfActivity
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.HtmlUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.PdfUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.utils.VideoUtils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.VideoVm
import com.pririvan.micah.vo.VideoChoiceQuestionVO
import com.pririvan.micah.vo.VideoFillBankOrSentenceCompletionVO
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoQuestionsActivity : BaseVbActivity<ActivityVideoQuestionsBinding>() {
    /**
     * These three flags say which section the user has just asked for. The LiveData observers
     * check them so that a value posted while the user has not requested that section does not
     * switch screens. Each failure callback clears its flag again.
     */
    var showFillBlank: Boolean = false
    var showMultipleChoice: Boolean = false
    var showSentenceCompletion = false
    /**
     * Primary key of the cached row, taken from the "dbId" extra. It stays empty when the extra is
     * absent, and every DAO lookup in this activity is then made with the empty id.
     */
    var mDbId: String = ""

    val mDao by lazy {
        DbHelp.newInstance().videoInfoCacheDao
    }
    /**
     * Updated only by setData. dictationFillBank does not call setData, so in dictation mode this
     * keeps its initial FILL_IN_THE_BLANK value and back simply finishes.
     */
    var mCurrentState = QuestionsState.FILL_IN_THE_BLANK

    val mVideoFillBankAdapter: VideoFillBankAdapter by lazy {
        VideoFillBankAdapter()
    }
    val mVideoChoiceQuestionAdapter: VideoChoiceQuestionAdapter by lazy {
        VideoChoiceQuestionAdapter()
    }
    val mVideoSentenceCompletionAdapter: VideoSentenceCompletionAdapter by lazy {
        VideoSentenceCompletionAdapter()
    }
    val mVideoShortAnswerAdapter: VideoShortAnswerAdapter by lazy {
        VideoShortAnswerAdapter()
    }

    /**
     * Declared order matches the forward flow of the screens; finishActivity steps back through it
     * in reverse.
     */
    enum class QuestionsState {
        FILL_IN_THE_BLANK,
        MULTIPLE_CHOICE,
        SENTENCE_COMPLETION,
        SHORT_ANSWER
    }

    /**
     * Registers observers on LiveData held by app-scoped ViewModels, so values posted from other
     * screens can reach this one. Each observer ignores null and posts null after handling a
     * value. Because LiveData hands its last value to a new observer, clearing it stops a stale
     * result from reopening a section the next time the activity starts.
     */
    override fun initData() {
        App.getInstance().getVm(VideoVm::class.java).fillBlankResponseVO.apply {
            observe(this@VideoQuestionsActivity) { r ->
                r ?: return@observe
                dissLoading()
                // Unlike the other gated observers, this one dismisses the loading indicator
                // before checking the flag, so a non-null value always hides it.
                if (showFillBlank.not()) return@observe
                if (r.isEmpty()) {
                    shortToast(getString(R.string.no_data))
                    return@observe
                }
                setData(QuestionsState.FILL_IN_THE_BLANK)
                postValue(null)
            }
        }

        App.getInstance().getVm(VideoVm::class.java).multipleChoiceResponseVO.apply {
            observe(this@VideoQuestionsActivity) { r ->
                r ?: return@observe
                // When the flag is false this returns without posting null, so the value stays
                // stored in the LiveData.
                if (showMultipleChoice.not()) return@observe
                dissLoading()
                val videoInfoCacheDao = DbHelp.newInstance().videoInfoCacheDao
                val videoVo = videoInfoCacheDao?.getVideoCacheVOWithId(mDbId)
                val choiceQuestionVO = JSON.parseObject(
                    videoVo?.multipleChoice,
                    VideoChoiceQuestionVO::class.java
                )
                // Only questions with exactly four options count here, matching choiceQuestion.
                // For example, a set whose questions all have three options is treated as empty,
                // the user sees no_data, and the screen falls back to fill-in-the-blank.
                val result = choiceQuestionVO?.questions?.filter {
                    it.options.size == 4
                }
                if (result.isNullOrEmpty().not()) {
                    setData(QuestionsState.MULTIPLE_CHOICE)
                    postValue(null)
                } else {
                    shortToast(getString(R.string.no_data))
                    showMultipleChoice = false
                    setData(QuestionsState.FILL_IN_THE_BLANK)
                }
            }
        }

        App.getInstance().getVm(VideoVm::class.java).sentenceCompletionResponseVO.apply {
            observe(this@VideoQuestionsActivity) { r ->
                r ?: return@observe
                if (showSentenceCompletion.not()) return@observe
                dissLoading()
                // The payload r is not used; the section is re-read from the cache by mDbId, and
                // only a non-empty question list opens the screen.
                val videoInfoCacheDao = DbHelp.newInstance().videoInfoCacheDao
                val videoVo = videoInfoCacheDao?.getVideoCacheVOWithId(mDbId)
                val fillBankOrSentenceCompletionVo = JSON.parseObject(
                    videoVo?.sentenceCompletion,
                    VideoFillBankOrSentenceCompletionVO::class.java
                )
                if (fillBankOrSentenceCompletionVo?.questions.isNullOrEmpty().not()) {
                    setData(QuestionsState.SENTENCE_COMPLETION)
                    postValue(null)
                } else {
                    shortToast(getString(R.string.no_data))
                }
            }
        }
        // Has no flag gate: any non-null value redraws the sentence-completion screen from the
        // cache.
        App.getInstance().getVm(VideoVm::class.java).sentenceCompletionAnswerResponseVO.apply {
            observe(this@VideoQuestionsActivity) { r ->
                r ?: return@observe
                dissLoading()
                setData(QuestionsState.SENTENCE_COMPLETION)
                postValue(null)
            }
        }

        // Also ungated. It re-reads the short-answer JSON by id and redraws only when that section
        // has questions; otherwise the value is kept and the loading indicator is simply
        // dismissed.
        App.getInstance().getVm(VideoVm::class.java).evaluateShortAnswerResponseVO.apply {
            observe(this@VideoQuestionsActivity) { r ->
                r ?: return@observe
                dissLoading()
                val videoInfoCacheDao = DbHelp.newInstance().videoInfoCacheDao
                val fillBankOrSentenceCompletionVo = JSON.parseObject(
                    videoInfoCacheDao?.findShortAnswerWithId(mDbId),
                    VideoFillBankOrSentenceCompletionVO::class.java
                )
                if (fillBankOrSentenceCompletionVo?.questions.isNullOrEmpty().not()) {
                    setData(QuestionsState.SHORT_ANSWER)
                    postValue(null)
                }
            }
        }

        // Result of DictationVm.fetchFillBlankByword, requested from the dictation submit button.
        // An empty result keeps the current list; a non-empty one re-renders the dictation screen
        // from its cache.
        App.getInstance().getVm(DictationVm::class.java).fillBlankBywordListReturnId.apply {
            observe(this@VideoQuestionsActivity) { r ->
                r ?: return@observe
                dissLoading()
                if (r.isEmpty()) {
                    shortToast(getString(R.string.no_data))
                    return@observe
                }
                dictationFillBank()
                postValue(null)
            }
        }


    }

    /**
     * The "state" extra must hold a QuestionsState unless "from" is "dictation". Without it the
     * activity finishes at once.
     */
    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        mDbId = intent.getStringExtra("dbId") ?: ""
        val from = intent.getStringExtra("from") ?: ""
        val state = intent.getSerializableExtra("state") as? QuestionsState
        mDatabind.closeIv.setOnClickListener {
            finish()
        }

        // Dictation mode leaves setData out and so never reaches the other three sections.
        if (from == "dictation") {
            dictationFillBank()
            return
        }

        state ?: run {
            finish()
            return
        }

        setData(state)
    }

    /**
     * The single entry point for switching sections. Each branch rebinds the adapter and replaces
     * both click listeners, so the listeners always act on the section last shown.
     */
    fun setData(state: QuestionsState) {
        mCurrentState = state
        when (state) {
            QuestionsState.FILL_IN_THE_BLANK -> videoFillBank()
            QuestionsState.MULTIPLE_CHOICE -> choiceQuestion()
            QuestionsState.SENTENCE_COMPLETION -> sentenceCompletion()
            QuestionsState.SHORT_ANSWER -> shortAnswer()
        }
    }

    /**
     * Renders the video's fill-in-the-blank set. A set that has no question with a non-empty
     * sentence_with_blank ends the whole activity, not just this screen.
     */
    fun videoFillBank() {
        LogUtil.d("fillBank fillBank")
        mDatabind.titleTv.text = "填空题"
        val videoVo = mDao?.getVideoCacheVOWithId(mDbId)

        val fillBankOrSentenceCompletionVo = JSON.parseObject(
            videoVo?.fillBlank,
            VideoFillBankOrSentenceCompletionVO::class.java
        )
        val result = fillBankOrSentenceCompletionVo?.questions?.filter {
            !it.sentence_with_blank.isNullOrEmpty()
        }
        if (result.isNullOrEmpty()) {
            shortToast(getString(R.string.no_data))
            finish()
            return
        }
        mDatabind.rv.apply {
            adapter = mVideoFillBankAdapter
            layoutManager = LinearLayoutManager(this@VideoQuestionsActivity)
        }

        // Submit icon while any question is unanswered, refresh icon once all are answered. For
        // example, 5 questions with 4 submitted show the submit icon.
        if (fillBankOrSentenceCompletionVo != null &&
            fillBankOrSentenceCompletionVo.questions != null &&
            fillBankOrSentenceCompletionVo.questions.isNotEmpty() && fillBankOrSentenceCompletionVo.questions.any {
                it.isSubmitAnswer.not()
            }
        ) {
            mDatabind.submitRefreshIv.setImageResource(R.drawable.vector_sum_question)
        } else {
            mDatabind.submitRefreshIv.setImageResource(R.drawable.vector_refresh)
        }
        mDatabind.nextDownIv.setImageResource(R.drawable.vector_next_question)
        // Moving forward sets showMultipleChoice, so the observer for that section will act on the
        // next post.
        mDatabind.nextDownRl.setOnClickListener {
            showMultipleChoice = true
            showSentenceCompletion = false
            LogUtil.d("videoVo?.multipleChoice.isNullOrEmpty(): ${videoVo?.multipleChoice.isNullOrEmpty()}")
            val multipleChoice =
                mDao?.findMultipleChoiceWithName(videoVo?.name ?: "")
            // A cached set is sent straight to multipleChoiceResponseVO with the row id. This
            // reuses the observer's path, so cached and freshly fetched data open the screen the
            // same way.
            if (multipleChoice?.isNotEmpty() == true) {
                App.getInstance().getVm(VideoVm::class.java).multipleChoiceResponseVO.postValue(mDbId)
            } else {
                VideoUtils.videoMultipleChoice(videoVo?.name ?: "", object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        dissLoading()
                        showMultipleChoice = false
                        shortToast(e?.message)
                    }

                    override fun onStart() {
                        showProgress()
                    }
                })
            }
        }

        // The all-answered check re-reads the section from the DAO by video name rather than using
        // the copy parsed when the screen was drawn.
        mDatabind.submitRefreshRl.setOnClickListener {
            val multipleChoice = JSON.parseObject(
                mDao?.findFillBlankWithName(videoVo?.name ?: ""),
                VideoFillBankOrSentenceCompletionVO::class.java
            )
            val questions = multipleChoice?.questions
            // all returns true for an empty list, so a stored set with zero questions also takes
            // the request-new-set branch.
            if (questions != null && questions.all { it.isSubmitAnswer }) {
                // Everything is answered already: request a new set of questions
                showFillBlank = true
                VideoUtils.videoFillBlank(mDao?.findName(mDbId) ?: "", object :
                    HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        dissLoading()
                        showFillBlank = false
                        shortToast(e?.message)
                    }

                    override fun onStart() {
                        showProgress()
                    }
                }, true)

            } else {
                showLoading()
                // Grading runs after a random delay of 500 to 1499 ms (the upper bound is
                // exclusive) while the loading indicator shows. It is persisted only when the
                // adapter's submitAnswer returns true.
                Utils.runOnUiThreadDelayed({
                    dissLoading()
                    val needUpDatabase = mVideoFillBankAdapter.submitAnswer()
                    if (needUpDatabase) {
                        mDatabind.submitRefreshIv.setImageResource(R.drawable.vector_refresh)
                        // Serializes the object whose question list was handed to the adapter and
                        // stores it under mDbId.
                        mDao?.upDateFillBlank(JSON.toJSONString(fillBankOrSentenceCompletionVo), mDbId)
                    }
                }, Random.nextLong(500, 1500))
            }
        }
        mDatabind.quizSectionTitle.text = fillBankOrSentenceCompletionVo.quiz_section_title
        mVideoFillBankAdapter.submitList(
            fillBankOrSentenceCompletionVo.questions
        )

        // Requests the multiple-choice section on an IO coroutine with a null callback, so no
        // progress or error is shown for it. Any resulting post to multipleChoiceResponseVO is
        // ignored while showMultipleChoice is false.
        lifecycleScope.launch(Dispatchers.IO) {
            VideoUtils.videoMultipleChoice(videoVo?.name ?: "", null)
        }
    }

    override fun onBackPressed() {
        finishActivity()
    }

    /**
     * Back walks one section earlier instead of closing. Short answer goes to sentence completion,
     * then multiple choice, then fill-in-the-blank, and only from fill-in-the-blank does the
     * activity finish. The flag of the section being left is cleared so a late result cannot
     * reopen it.
     */
    fun finishActivity() {
        when (mCurrentState) {
            QuestionsState.FILL_IN_THE_BLANK -> {
                finish()
            }

            QuestionsState.MULTIPLE_CHOICE -> {
                showMultipleChoice = false
                setData(QuestionsState.FILL_IN_THE_BLANK)
            }

            QuestionsState.SENTENCE_COMPLETION -> {
                showSentenceCompletion = false
                setData(QuestionsState.MULTIPLE_CHOICE)
            }

            QuestionsState.SHORT_ANSWER -> {
                setData(QuestionsState.SENTENCE_COMPLETION)
            }
        }
    }

    /**
     * Fill-in-the-blank questions for a dictation
     */
    fun dictationFillBank() {
        LogUtil.d("dictationFillBank dictationFillBank")
        mDatabind.titleTv.text = "填空题"

        // This local value shadows the mDao field, so every access in this method goes to the
        // dictation cache rather than the video cache.
        val mDao = DbHelp.newInstance().dictationCacheDao

        val fillBankOrSentenceCompletionVo = JSON.parseObject(
            mDao?.getQuestion(mDbId),
            VideoFillBankOrSentenceCompletionVO::class.java
        )


        val result = fillBankOrSentenceCompletionVo?.questions?.filter {
            !it.sentence_with_blank.isNullOrEmpty()
        }
        if (result.isNullOrEmpty()) {
            shortToast(getString(R.string.no_data))
            finish()
            return
        }
        mDatabind.rv.apply {
            adapter = mVideoFillBankAdapter
            layoutManager = LinearLayoutManager(this@VideoQuestionsActivity)
        }

        // In dictation mode the next button becomes a download button; there is no following
        // section.
        mDatabind.nextDownIv.setImageResource(R.drawable.vector_download)

        if (fillBankOrSentenceCompletionVo != null &&
            fillBankOrSentenceCompletionVo.questions != null &&
            fillBankOrSentenceCompletionVo.questions.isNotEmpty() && fillBankOrSentenceCompletionVo.questions.any {
                it.isSubmitAnswer.not()
            }
        ) {
            mDatabind.submitRefreshIv.setImageResource(R.drawable.vector_sum_question)
        } else {
            mDatabind.submitRefreshIv.setImageResource(R.drawable.vector_refresh)
        }
        // Builds a PDF from the fill-in-the-blank set parsed when the screen was drawn. On success
        // it opens ShortEssayPdfActivity with the file path; on failure it shows build_failed.
        mDatabind.nextDownRl.setOnClickListener {
            showLoading("文件生成中...")
            val listContainer = mutableListOf<String>()
            mVideoFillBankAdapter.items.forEach {
                val translation = it.sentence_translation
                listContainer.add(if (!translation.isNullOrEmpty()) "$translation<br>${it.sentence_with_blank}" else "${it.sentence_with_blank}")

            }

            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val dateStr = sdf.format(java.util.Date(System.currentTimeMillis()))
            // The file name is the current time to the second, so two exports within the same
            // second get the same path.
            val path = "${FileUtils.getTxtPath()}/${dateStr}.pdf"
            LogUtil.d(
                HtmlUtils.generateFillHtmlForPdf(
                    fillVO = fillBankOrSentenceCompletionVo,
                )
            )
            PdfUtils.convertHtmlToPdf(
                this@VideoQuestionsActivity,
                HtmlUtils.generateFillHtmlForPdf(
                    fillVO = fillBankOrSentenceCompletionVo,
                ),
                path
            ) {
                LogUtil.d("createPdfFromRecyclerView, isSuccess: $it")
                dissLoading()
                if (!it) {
                    shortToast(R.string.build_failed)
                    return@convertHtmlToPdf
                }
                val intent = Intent(this, ShortEssayPdfActivity::class.java)
                intent.putExtra("path", path)
                startActivity(intent)
            }
        }

        // Dictation questions are re-read from the dictation cache to decide between asking for a
        // new set and grading the current one.
        mDatabind.submitRefreshRl.setOnClickListener {
            val dictationQuestion = JSON.parseObject(
                mDao?.getQuestion(mDbId),
                VideoFillBankOrSentenceCompletionVO::class.java
            )
            val questions = dictationQuestion?.questions
            if (questions != null && questions.all { it.isSubmitAnswer }) {
                // Everything is answered already: request a new set of questions
                App.getInstance().getVm(DictationVm::class.java).fetchFillBlankByword(mDbId, object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        dissLoading()
                        shortToast(e?.message)
                    }

                    override fun onStart() {
                        showLoading()
                    }
                })
            } else {
                showLoading()
                // The dictation delay is 1500 to 3000 ms, because nextLong excludes its upper
                // bound of 3001.
                Utils.runOnUiThreadDelayed({
                    dissLoading()
                    val needUpDatabase = mVideoFillBankAdapter.submitAnswer()
                    if (needUpDatabase) {
                        mDatabind.submitRefreshIv.setImageResource(R.drawable.vector_refresh)
                        mDao?.upQuestion(JSON.toJSONString(fillBankOrSentenceCompletionVo), mDbId)
                    }
                }, Random.nextLong(1500, 3001))
            }
        }
        mDatabind.quizSectionTitle.text = fillBankOrSentenceCompletionVo.quiz_section_title
        mVideoFillBankAdapter.submitList(
            fillBankOrSentenceCompletionVo.questions
        )
    }

    /**
     * Multiple Choice
     */
    fun choiceQuestion() {
        // Renders the multiple-choice set. Only questions with exactly four options are counted,
        // graded and listed, and questions with any other option count are never shown.
        LogUtil.d("choiceQuestion choiceQuestion")
        mDatabind.titleTv.text = "选择题"
        val videoVo = mDao?.getVideoCacheVOWithId(mDbId)

        val choiceQuestionVO = JSON.parseObject(
            videoVo?.multipleChoice,
            VideoChoiceQuestionVO::class.java
        )
        mDatabind.rv.apply {
            adapter = mVideoChoiceQuestionAdapter
            layoutManager = LinearLayoutManager(this@VideoQuestionsActivity)
        }
        // Both the non-empty test and the unanswered test use the four-option subset. A set whose
        // only unanswered questions have three options therefore shows the refresh icon.
        if (choiceQuestionVO != null &&
            choiceQuestionVO.questions != null &&
            choiceQuestionVO.questions.filter { it.options.size == 4 }.isNotEmpty() &&
            choiceQuestionVO.questions.filter { it.options.size == 4 }.any { it.isSubmitAnswer.not() }
        ) {
            mDatabind.submitRefreshIv.setImageResource(R.drawable.vector_sum_question)
        } else {
            mDatabind.submitRefreshIv.setImageResource(R.drawable.vector_refresh)
        }

        mDatabind.nextDownIv.setImageResource(R.drawable.vector_next_question)
        // Moving forward switches the gate from multiple choice to sentence completion before the
        // cache check or the request.
        mDatabind.nextDownRl.setOnClickListener {
            showMultipleChoice = false
            showSentenceCompletion = true
            val sentenceCompletion =
                mDao?.findSentenceCompletionWithId(mDbId)
            if (sentenceCompletion?.isNotEmpty() == true) {
                App.getInstance().getVm(VideoVm::class.java).sentenceCompletionResponseVO.postValue(mDbId)
            } else {
                VideoUtils.videoSentenceCompletion(videoVo?.name ?: "", object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        dissLoading()
                        showSentenceCompletion = false
                        shortToast(e?.message)
                    }

                    override fun onStart() {
                        showLoading()
                    }
                })
            }
        }

        mDatabind.submitRefreshRl.setOnClickListener {

            val multipleChoice = JSON.parseObject(
                mDao?.findMultipleChoiceWithId(mDbId),
                VideoChoiceQuestionVO::class.java
            )
            // The same four-option filter keeps this all-answered check consistent with the list
            // the user sees.
            val questions = multipleChoice?.questions?.filter { it.options.size == 4 }

            if (questions != null && questions.all { it.isSubmitAnswer }) {
                // Everything is answered already: request a new set of questions
                showMultipleChoice = true
                VideoUtils.videoMultipleChoice(mDao?.findName(mDbId) ?: "", object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        dissLoading()
                        showMultipleChoice = false
                        shortToast(e?.message)
                    }

                    override fun onStart() {
                        showProgress()
                    }
                }, true)
            } else {
                showLoading()
                Utils.runOnUiThreadDelayed({
                    dissLoading()
                    val needUpDatabase = mVideoChoiceQuestionAdapter.submitAnswer()
                    if (needUpDatabase) {
                        mDatabind.submitRefreshIv.setImageResource(R.drawable.vector_refresh)
                        mDao?.upDateMultipleChoice(JSON.toJSONString(choiceQuestionVO), mDbId)
                    }
                }, Random.nextLong(500, 1500))
            }
        }
        mDatabind.quizSectionTitle.text = choiceQuestionVO.quiz_section_title
        mVideoChoiceQuestionAdapter.submitList(
            choiceQuestionVO.questions.filter { it.options.size == 4 }
        )

        // Requests the sentence-completion section on an IO coroutine with no callback. The
        // showSentenceCompletion gate decides whether its observer reacts.
        lifecycleScope.launch(Dispatchers.IO) {
            VideoUtils.videoSentenceCompletion(videoVo?.name ?: "", null)
        }
    }

    /**
     * sentence completion question
     */
    fun sentenceCompletion() {
        // Renders the sentence-completion set. No empty-set guard exists here, unlike the
        // fill-in-the-blank screens.
        LogUtil.d("sentenceCompletion")
        mDatabind.titleTv.text = "完成句子"
        val videoVo = mDao?.getVideoCacheVOWithId(mDbId)

        val fillBankOrSentenceCompletionVo = JSON.parseObject(
            videoVo?.sentenceCompletion,
            VideoFillBankOrSentenceCompletionVO::class.java
        )
        mDatabind.rv.apply {
            adapter = mVideoSentenceCompletionAdapter
            layoutManager = LinearLayoutManager(this@VideoQuestionsActivity)
        }

        // && binds tighter than ||, so the submit icon shows when questions is null, or when it is
        // non-empty with at least one unanswered. An empty list therefore gets the refresh icon.
        if (fillBankOrSentenceCompletionVo?.questions == null ||
            fillBankOrSentenceCompletionVo.questions.isNotEmpty() && fillBankOrSentenceCompletionVo.questions.any {
                it.isSubmitAnswer.not()
            }
        ) {
            mDatabind.submitRefreshIv.setImageResource(R.drawable.vector_sum_question)
        } else {
            // The next button becomes a download button when no short-answer set is cached, since
            // there is then no section to move on to. It is set only in this branch.
            if (videoVo?.shortAnswer.isNullOrEmpty()) {
                mDatabind.nextDownIv.setImageResource(R.drawable.vector_download)
            } else {
                mDatabind.nextDownIv.setImageResource(R.drawable.vector_next_question)
            }
            mDatabind.submitRefreshIv.setImageResource(R.drawable.vector_refresh)
        }

        mDatabind.nextDownRl.setOnClickListener {
            // Decided from the videoVo read when the screen was drawn, not re-read on click.
            if (videoVo?.shortAnswer.isNullOrEmpty()) {
                saveQuestion()
            } else {
                setData(QuestionsState.SHORT_ANSWER)
            }
        }

        mDatabind.submitRefreshRl.setOnClickListener {
            val questions = fillBankOrSentenceCompletionVo?.questions
            if (questions != null && questions.all { it.isSubmitAnswer }) {
                // Everything is answered already: request a new set of questions
                showSentenceCompletion = true
                VideoUtils.videoSentenceCompletion(mDao?.findName(mDbId) ?: "", object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        dissLoading()
                        showSentenceCompletion = false
                        shortToast(e?.message)
                    }

                    override fun onStart() {
                        showProgress()
                    }
                }, true)
            } else {
                // The adapter returns the full-sentence translations to check. Nothing is sent or
                // saved when that collection is empty.
                val fullSentenceTranslate = mVideoSentenceCompletionAdapter.submitAnswer()
                if (fullSentenceTranslate.isNotEmpty()) {
                    VideoUtils.videoFullTranslateAnswer(
                        videoVo?.name ?: "",
                        fullSentenceTranslate,
                        object : HttpStringCallBack() {
                            // Persisting happens only after the server accepts the answers; a
                            // failure leaves the cached section as it was.
                            override fun onSuccess(r: String?) {
                                mDao?.upDateSentenceCompletion(
                                    JSON.toJSONString(fillBankOrSentenceCompletionVo),
                                    mDbId
                                )
                            }

                            override fun onFailure(e: HttpException?) {
                                dissLoading()
                                shortToast(e?.message)
                            }

                            override fun onStart() {
                                showLoading()
                            }
                        })
                }
            }
        }
        mDatabind.quizSectionTitle.text = fillBankOrSentenceCompletionVo.quiz_section_title
        mVideoSentenceCompletionAdapter.submitList(
            fillBankOrSentenceCompletionVo.questions
        )
    }

    /**
     * 保存pdf
     */
    fun saveQuestion() {
        // Exports all four sections of the cached video into one PDF, in whatever form each is
        // stored, and opens the viewer on success. The listContainer built below from the
        // fill-in-the-blank adapter is not passed to the PDF generator.
        showLoading("文件生成中...")
        val videoVo = mDao?.getVideoCacheVOWithId(mDbId)

        val listContainer = mutableListOf<String>()
        mVideoFillBankAdapter.items.forEach {
            val translation = it.sentence_translation
            listContainer.add(if (!translation.isNullOrEmpty()) "$translation<br>${it.sentence_with_blank}" else "${it.sentence_with_blank}")
        }

        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val dateStr = sdf.format(java.util.Date(System.currentTimeMillis()))
        val path = "${FileUtils.getTxtPath()}/${dateStr}.pdf"


        val fillBankOrSentenceCompletionVo = JSON.parseObject(
            videoVo?.fillBlank,
            VideoFillBankOrSentenceCompletionVO::class.java
        )
        val choiceQuestionVO = JSON.parseObject(
            videoVo?.multipleChoice,
            VideoChoiceQuestionVO::class.java
        )
        val fillBankOrSentenceCompletionVo1 = JSON.parseObject(
            videoVo?.sentenceCompletion,
            VideoFillBankOrSentenceCompletionVO::class.java
        )
        val fillBankOrSentenceCompletionVo2 = JSON.parseObject(
            videoVo?.shortAnswer,
            VideoFillBankOrSentenceCompletionVO::class.java
        )
        // The HTML is generated twice, once for the log and once for the converter. Both calls
        // receive the same four parsed objects.
        LogUtil.d(
            HtmlUtils.generateFillHtmlForPdf(
                fillVO = fillBankOrSentenceCompletionVo,
                choiceVO = choiceQuestionVO,
                sentenceVO = fillBankOrSentenceCompletionVo1,
                oFillBankVO = fillBankOrSentenceCompletionVo2
            )
        )
        PdfUtils.convertHtmlToPdf(
            this@VideoQuestionsActivity, HtmlUtils.generateFillHtmlForPdf(
                fillVO = fillBankOrSentenceCompletionVo,
                choiceVO = choiceQuestionVO,
                sentenceVO = fillBankOrSentenceCompletionVo1,
                oFillBankVO = fillBankOrSentenceCompletionVo2
            ), path
        ) {
            LogUtil.d("createPdfFromRecyclerView, isSuccess: $it")
            dissLoading()
            if (!it) {
                shortToast(R.string.build_failed)
                return@convertHtmlToPdf
            }
            val intent = Intent(this, ShortEssayPdfActivity::class.java)
            intent.putExtra("path", path)
            startActivity(intent)
        }
    }


    /**
     * 简答题
     */
    fun shortAnswer() {
        // Renders the short-answer set. Its next button always exports the PDF, as this is the
        // last section.
        LogUtil.d("shortAnswer")
        mDatabind.titleTv.text = "简答题"
        val videoVo = mDao?.getVideoCacheVOWithId(mDbId)

        val fillBankOrSentenceCompletionVo = JSON.parseObject(
            videoVo?.shortAnswer,
            VideoFillBankOrSentenceCompletionVO::class.java
        )
        mDatabind.rv.apply {
            adapter = mVideoShortAnswerAdapter
            layoutManager = LinearLayoutManager(this@VideoQuestionsActivity)
        }
        mDatabind.nextDownIv.setImageResource(R.drawable.vector_download)

        if (fillBankOrSentenceCompletionVo?.questions == null ||
            fillBankOrSentenceCompletionVo.questions.isNotEmpty() && fillBankOrSentenceCompletionVo.questions.any {
                it.isSubmitAnswer.not()
            }
        ) {
            mDatabind.submitRefreshIv.setImageResource(R.drawable.vector_sum_question)
        } else {
            mDatabind.submitRefreshIv.setImageResource(R.drawable.vector_refresh)
        }

        mDatabind.nextDownRl.setOnClickListener {
            saveQuestion()
        }

        mDatabind.submitRefreshRl.setOnClickListener {
            val questions = fillBankOrSentenceCompletionVo?.questions
            // Once every answer is submitted, refresh clears each question's submission flag,
            // input and evaluation locally and saves that. It then calls shortAnswer again to
            // re-read and redraw, with no network request.
            if (questions != null && questions.all { it.isSubmitAnswer }) {
                fillBankOrSentenceCompletionVo.questions?.forEach {
                    it.isSubmitAnswer = false
                    it.inputContents = null
                    it.evaluation = null
                }
                // 刷新题目
                mDao?.upDateShortAnswer(JSON.toJSONString(fillBankOrSentenceCompletionVo), mDbId)
                shortAnswer()
            } else {
                // The adapter may return null or an empty collection, and in both cases nothing is
                // sent.
                val shortAnswers = mVideoShortAnswerAdapter.submitAnswer()
                if (shortAnswers?.isNotEmpty() == true) {
                    VideoUtils.videoShortAnswer(videoVo?.name ?: "", shortAnswers, object : HttpStringCallBack() {
                        override fun onSuccess(r: String?) {
                            mDao?.upDateShortAnswer(
                                JSON.toJSONString(fillBankOrSentenceCompletionVo),
                                mDbId
                            )
                        }

                        override fun onFailure(e: HttpException?) {
                            dissLoading()
                            shortToast(e?.message)
                        }

                        override fun onStart() {
                            showLoading()
                        }
                    })
                }
            }
        }
        mDatabind.quizSectionTitle.text = fillBankOrSentenceCompletionVo.quiz_section_title
        mVideoShortAnswerAdapter.submitList(
            fillBankOrSentenceCompletionVo.questions
        )
    }

}
