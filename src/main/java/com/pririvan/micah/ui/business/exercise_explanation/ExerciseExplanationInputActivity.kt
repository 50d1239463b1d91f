/*
 * Collects exercise text that is typed, pasted or read from a camera scan, then looks it up in a
 * local cache before asking the server to extract exercises. The cache key is the input with
 * punctuation removed, lowercased and trimmed. Results come back through the shared
 * ExerciseExplanationVm: showLoad drives the loading indicator, and
 * exercisetutorExtractExerciseResponseVO opens the detail screen by its dbId. The companion insert
 * filters the extracted parts, blanks repeated reading contexts and public options, builds review
 * records for math questions, and stores everything as one cache row whose id it returns. insert
 * reads this activity's live input when it is running, so its key is built from the same text the
 * start button searched with.
 */
package com.pririvan.micah.ui.business.exercise_explanation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.alibaba.fastjson.JSON
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityImmsersiveReaderInputBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.observeKeyboardChange
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.voice_score.VoiceSplitWaitingDialogFragment
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.ExerciseExplanationVm
import com.pririvan.micah.vo.ExerciseTutorExtractExerciseImageResponseVO
import com.pririvan.micah.vo.ExerciseTutorExtractReviewAnswerVO
import com.pririvan.micah.vo.room.ExerciseTutorExtractCacheVO

class ExerciseExplanationInputActivity : BaseVbActivity<ActivityImmsersiveReaderInputBinding>() {
    /**
     * Keeps the raw text from the moment start was pressed. The server receives it unchanged; only
     * the normalized copy is used for the cache lookup.
     */
    private var originalStr = ""
    /**
     * The view model is obtained from App rather than scoped to this activity, so its LiveData
     * values are shared with any other code that gets it from App.
     */
    private val mExerciseExplanationVm by lazy {
        App.instance.getVm(ExerciseExplanationVm::class.java)
    }
    
    /**
     * Replaces the whole field and moves the cursor to the end. Null leaves the field untouched,
     * while an empty string clears it.
     */
    private fun setEt(str: String?) {
        if (str == null) {
            return
        }
        mDatabind.completionEt.setText(str)
        mDatabind.completionEt.setSelection(mDatabind.completionEt.text.length)
    }
    
    /**
     * Appends content on a new line under any existing text, or sets it alone when the field is
     * empty. Unlike setEt, the cursor is not moved.
     */
    private fun setView(content: String?) {
        val sb = StringBuilder()
        val oldText = mDatabind.completionEt.text
        if (!TextUtils.isEmpty(oldText)) {
            sb.append(oldText).append("\n")
        }
        sb.append(content)
        mDatabind.completionEt.setText(sb)
    }
    
    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.pasteTv.setOnClickListener(this)
        mDatabind.clearTextIv.setOnClickListener(this)
        mDatabind.startBtn.setOnClickListener(this)
        mDatabind.cameraGetTxtIv.setOnClickListener(this)
        
        mDatabind.completionEt.setHint(R.string.input_processed_content5)
        
        // keyboard change listener
        observeKeyboardChange(this) { isVisible ->
            if (isVisible) {
                // When the keyboard opens, the scroll view jumps to its top so the input stays in
                // view.
                mDatabind.scrollView.fullScroll(View.FOCUS_UP)
            }
        }
        mDatabind.completionEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while there is text, so clearing through setEt("")
                // also hides it.
                mDatabind.clearTextIv.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
            }
        })
        // A "data" extra prefills the field, with the cursor placed after its last character.
        if (!TextUtils.isEmpty(intent.getStringExtra("data"))) {
            mDatabind.completionEt.setText(intent.getStringExtra("data"))
            mDatabind.completionEt.setSelection(intent.getStringExtra("data")?.length ?: 0)
        }
    }
    
    @SuppressLint("SetTextI18n")
    override fun initData() {
        // showLoad works as a small protocol. Null or empty values are ignored, "n" closes the
        // loading indicator, and any other string replaces the indicator with one showing that
        // text.
        mExerciseExplanationVm.showLoad.observe(
            this
        ) { content ->
            LogUtil.d("showLoad: $content")
            if (TextUtils.isEmpty(content)) {
                return@observe
            }
            if (TextUtils.equals("n", content)) {
                dissLoading()
                // Resetting to null after handling keeps the same message from being replayed when
                // the observer is attached again.
                mExerciseExplanationVm.showLoad.postValue(null)
            } else {
                dissLoading()
                showLoading(content)
                mExerciseExplanationVm.showLoad.postValue(null)
            }
        }
        
        mExerciseExplanationVm.exercisetutorExtractExerciseResponseVO.observe(this) {
            if (it == null) {
                return@observe
            }
            LogUtil.d("exercisetutorExtractExerciseResponseVO: $it")
            // The response is accepted only if some part has questions and a question_field listed
            // in QUESTION_FIELD. For example, results whose only part has the field "art" fall
            // into the error path.
            if (it.results?.filter { part -> !part.questions.isNullOrEmpty() && QUESTION_FIELD.contains(part.question_field) && !part.questions.isNullOrEmpty() }.isNullOrEmpty()) {
                // The server's errorStr is shown when present; otherwise a generic system message
                // is shown.
                if (it.errorStr.isNullOrEmpty()) {
                    shortToast(R.string.glitch_with_system)
                } else {
                    shortToast(it.errorStr)
                }
                mExerciseExplanationVm.exercisetutorExtractExerciseResponseVO.postValue(null)
                dissLoading()
                return@observe
            }
            // Only the cache row id is passed, with a null time, so the detail screen works from
            // the stored row.
            ExerciseExplanationDetailResultActivity.startActivity(this, it.dbId, null)
            dissLoading()
            mExerciseExplanationVm.exercisetutorExtractExerciseResponseVO.postValue(null)
        }
    }
    
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.start_btn -> {
                originalStr = mDatabind.completionEt.text.toString()
                if (TextUtils.isEmpty(originalStr)) {
                    shortToast(R.string.you_have_write_something)
                    return
                }
                // Inputs that differ only in case, surrounding whitespace or characters that
                // removePunctuation1 strips map to the same cache key.
                val contentStr = StringUtils.removePunctuation1(originalStr).lowercase()
                    .trim()
                
                val dbDao = DbHelp.newInstance().exerciseTutorExtractCacheDao
                val resultVO = dbDao?.getVoWithSimpleContent(contentStr)
                // On a cache hit, the stored id and time open the detail screen at once, and no
                // request is sent.
                if (!TextUtils.isEmpty(resultVO?.id)) {
                    LogUtil.d("Start local data")
                    ExerciseExplanationDetailResultActivity.startActivity(this, resultVO?.id, resultVO?.time)
                    return
                }
                showLoading()
                // Only onFailure is overridden. It closes the loading indicator and any open
                // VoiceSplitWaitingDialogFragment, then shows the error message.
                HttpUtils.exerciseTutorExtractExerciseFromText(
                    OcrUtils.openAiShortEssayRandomUUID(),
                    originalStr,
                    object :
                        HttpStringCallBack() {
                        override fun onFailure(error: HttpException?) {
                            dissLoading()
                            (VoiceSplitWaitingDialogFragment.findFragment())?.dismissFragment()
                            shortToast(error?.message)
                        }
                    }
                )
            }
            R.id.clear_text_iv -> {
                setEt("")
            }
            R.id.paste_tv -> {
                val clipText = Utils.getClipString()
                // Pasting into a non-empty field appends the clipboard text after a single space;
                // pasting into an empty field replaces it.
                if (!TextUtils.isEmpty(mDatabind.completionEt.text)) {
                    setEt(mDatabind.completionEt.text.toString() + " " + clipText)
                    return
                }
                setEt(clipText)
            }
            
            R.id.camera_get_txt_iv -> {
                // The scan starts only from the callback of the camera permission dialog.
                OcrUtils.showPermissionAgreeDialog(
                    this,
                    Manifest.permission.CAMERA,
                    "\u901a\u8fc7\u62cd\u7167\u63d0\u53d6\u56fe\u7247\u6587\u672c\u9700\u8981\u4f7f\u7528\u6444\u50cf\u5934\u62cd\u7167\uff0c\u8bf7\u5f00\u542f\u6444\u50cf\u5934\u6743\u9650\u4ee5\u7ee7\u7eed\u4f7f\u7528\u6b64\u529f\u80fd\u3002\u4f60\u53ef\u4ee5\u901a\u8fc7\u7cfb\u7edf\u201c\u8bbe\u7f6e\u201d\u8fdb\u884c\u6743\u9650\u7684\u7ba1\u7406\u3002"
                ) {
                    OcrUtils.scanImg(this, 7)
                }
            }
        }
    }
    
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // The inflated menu supplies action_history, which opens the history list; other items
        // fall through to the superclass.
        menuInflater.inflate(R.menu.menu_dicatation, menu)
        return true
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_history -> {
                startActivity(Intent(this, ExerciseExplanationHistoryActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }
    
    companion object {
        
        val PHONIC_TYPES = listOf(
            "phonic",
            "phonics",
            "phonetics"
        )
        
        val REVIEW_TAG = listOf(
            "^",
            "sqr(",
            "sqrt(",
            "\u221A",
            ")/",
            "/(",
            "sin(",
            "cos(",
            "tan(",
            "cot(",
        )
        
        /**
         * Returns true at the first tag found as a plain, case-sensitive substring. For example,
         * "x^2" matches "^", "sqrt(9)" matches "sqrt(", and "SIN(x)" matches nothing.
         */
        fun containsReviewTag(str: String): Boolean {
            LogUtil.d("containsReviewTag: $str")
            REVIEW_TAG.forEach {
                if (str.contains(it)) {
                    return true
                }
            }
            return false
        }
        
        /**
         * Fields must match these lowercase names exactly to be displayed or cached.
         */
        val QUESTION_FIELD = listOf(
            "english",
            "nature",
            "history",
            "math",
            "physics",
            "logical",
            "chemistry"
        )
        
        /**
         * Returns "" and writes nothing when no part has questions in a known field; otherwise it
         * returns the id of the inserted row.
         */
        fun insert(vo: ExerciseTutorExtractExerciseImageResponseVO, fileName: String): String {
            val results = vo.results?.filter { it.questions?.isNotEmpty() == true && QUESTION_FIELD.contains(it.question_field) }
            LogUtil.d("ExerciseExplanationInputActivity, insert results: ${results?.size}")
            if (results.isNullOrEmpty()) {
                return ""
            }
            var topicText = ""
            val future = mutableSetOf<String>()
            for (openAiVO in results) {
                // Among reading-comprehension parts sharing the same question_context, the first
                // keeps its text. Each later one has both contexts blanked, and continue skips
                // re-adding the context to the set.
                if (TextUtils.equals("reading-comprehension", openAiVO?.main_type) && !openAiVO.question_context.isNullOrEmpty()) {
                    if (future.contains(openAiVO.question_context)) {
                        openAiVO.question_context = ""
                        openAiVO.reading_comprehension_context = ""
                        continue
                    }
                    future.add(openAiVO.question_context!!)
                }
            }
            
            // drop public options already seen in an earlier result
            val futureFlag = mutableSetOf<String>()
            // Public options are compared by their JSON form, so a later part whose options
            // serialize identically to an earlier one's has them set to null.
            results.forEachIndexed { index, result ->
                val key = JSON.toJSONString(result.public_options)
                if (futureFlag.contains(key)) {
                    result.public_options = null
                    return@forEachIndexed
                }
                futureFlag.add(key)
            }
            
            // When the input activity is not alive, topicText stays "" and the row cannot be found
            // by the start button's text lookup.
            val mainActivity = ActivityLifecycleHandler.instance().getActivity(ExerciseExplanationInputActivity::class.java) as ExerciseExplanationInputActivity?
            
            if (mainActivity != null) {
                val completionText = mainActivity.mDatabind.completionEt.text.toString()
                val contentStr = StringUtils.removePunctuation1(completionText).lowercase()
                    .trim()
                topicText = contentStr
            }
            val id = OcrUtils.openAiShortEssayRandomUUID()
            
            // Every question gets its own dbId before serialization. Math review records point
            // back to questions through this id.
            results.forEach { openAiVO ->
                openAiVO.questions?.forEach { questionVO ->
                    questionVO.dbId = OcrUtils.openAiShortEssayRandomUUID()
                }
            }
            
            val exerciseTutorExtractReviewAnswerVOList = mutableListOf<ExerciseTutorExtractReviewAnswerVO>()
            // Only parts whose field is "math" produce review records. Each of their questions
            // gets one record holding question, answer and explain items, each with a fresh itemId
            // and state 0.
            results.forEach { openAiVO ->
                if (!TextUtils.equals(openAiVO.question_field, "math")) return@forEach
                openAiVO.questions?.forEach { questionVO ->
                    val answerVO = ExerciseTutorExtractReviewAnswerVO()
                    answerVO.questionId = questionVO.dbId
                    val questionItem = ExerciseTutorExtractReviewAnswerVO.QuestionItem()
                    val answerItem = ExerciseTutorExtractReviewAnswerVO.AnswerItem()
                    val explainItem = ExerciseTutorExtractReviewAnswerVO.ExplainItem()
                    questionItem.itemId = OcrUtils.openAiShortEssayRandomUUID()
                    questionItem.state = 0
                    answerItem.itemId = OcrUtils.openAiShortEssayRandomUUID()
                    answerItem.state = 0
                    explainItem.itemId = OcrUtils.openAiShortEssayRandomUUID()
                    explainItem.state = 0
                    answerVO.questionItem = questionItem
                    answerVO.answerItem = answerItem
                    answerVO.explainItem = explainItem
                    exerciseTutorExtractReviewAnswerVOList.add(answerVO)
                }
            }
            
            // Serialization happens after all the blanking and id assignment above, so the stored
            // JSON includes those changes.
            val exerciseStr = JSON.toJSONString(results)
            val dbDao = DbHelp.newInstance().exerciseTutorExtractCacheDao
            // The row holds the id, the normalized topic text, the results JSON, the review-record
            // JSON, fileName and the current time in milliseconds.
            dbDao?.insert(
                ExerciseTutorExtractCacheVO(
                    id,
                    topicText,
                    exerciseStr,
                    JSON.toJSONString(exerciseTutorExtractReviewAnswerVOList),
                    fileName,
                    System.currentTimeMillis()
                )
            )
            return id
        }
    }
    
    override fun onResume() {
        super.onResume()
        // The clipboard check is deferred with post until after onResume returns. The paste button
        // then shows only when the clipboard holds text that is not just whitespace.
        mDatabind.pasteTv.post {
            val clipText = Utils.getClipString()
            LogUtil.d("clipText: $clipText")
            LogUtil.d("clipText isVisible: ${!TextUtils.isEmpty(clipText) && !TextUtils.isEmpty(clipText?.trim())}")
            mDatabind.pasteTv.visibility = if (!TextUtils.isEmpty(clipText) && !TextUtils.isEmpty(clipText?.trim())) View.VISIBLE else View.GONE
        }
    }
}
