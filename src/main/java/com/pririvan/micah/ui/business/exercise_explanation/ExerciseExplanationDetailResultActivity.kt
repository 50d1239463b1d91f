/*
 * Shows the extracted exercises cached under one database id and lets the user correct them and
 * ask for answers. Each ResultsDTO becomes an expandable card with its title, context, shared
 * options and selections, plus one row per question. Underline and math edits are made through
 * dialogs; they change the in-memory list, and the affected views are then rebuilt. Tapping a
 * question's answer button does one of three things: reopens a stored answer, opens an essay
 * guide, or sends a request through HttpUtils. Those requests are answered through LiveData on the
 * app-wide ExerciseExplanationVm, whose observers here match each result to a question by dbId,
 * store the answer and open a result screen, then post null so the same value is not handled
 * twice.
 */
package com.pririvan.micah.ui.business.exercise_explanation

import android.content.Intent
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.elyeproj.loaderviewlibrary.LoaderTextView
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.databinding.ActivityExerciseExplanationDetailResultBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.shortessay.GuideShortEssayActivity
import com.pririvan.micah.utils.AdUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.view.ReadMoreOption
import com.pririvan.micah.view.expandablelib.ExpandableLayout
import com.pririvan.micah.vm.ExerciseExplanationVm
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.ExerciseTutorExtractAnswerRequestVO
import com.pririvan.micah.vo.ExerciseTutorExtractAnswerRequestVO.QuestionsDTO.ReferenceSolution
import com.pririvan.micah.vo.ExerciseTutorExtractExerciseImageResponseVO.ResultsDTO
import com.pririvan.micah.vo.ExerciseTutorExtractReviewAnswerVO

import io.github.kexanie.library.MathView

import kotlin.jvm.internal.Ref

/**
 * The parsed results live in mData and the cache key in dbId; the render methods and the LiveData
 * observers both read these, and the observers write answers back into the same question objects.
 */
class ExerciseExplanationDetailResultActivity : BaseVbActivity<ActivityExerciseExplanationDetailResultBinding>() {


    /**
     * Null until initData parses the cache row, or when parsing fails. The question objects inside
     * are edited in place by the dialogs and observers, and setData and question render from them.
     */
    var mData: List<ResultsDTO>? = null
    /**
     * Key of the cache row, and also the prefix of the request ids, which join it to a question
     * dbId with "&%&" between them.
     */
    var dbId = ""


    override fun initData() {
        dbId = intent?.getStringExtra("dbId") ?: ""
        try {
            // The cached JSON content for this id is parsed as a list of ResultsDTO; a parse
            // failure or an empty list closes the screen with a no-data toast.
            mData = JSON.parseArray(DbHelp.newInstance().exerciseTutorExtractCacheDao?.getContent(dbId),
                ResultsDTO::class.java
            )
        } catch (e: Exception) {
            finish(); shortToast(R.string.no_data)
        }
        // An empty list counts as no data, so setData only runs when there is at least one result.
        if (mData.isNullOrEmpty()) {
            finish(); shortToast(R.string.no_data)
        } else {
            setData()
        }

    }


    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Final answer path. A response whose analyze_and_answers is empty shows errorStr, or a
        // generic message when errorStr is empty, and is then cleared without opening anything.
        App.getInstance().getVm(ExerciseExplanationVm::class.java).exerciseTutorCommonResponseVO.observe(this)
        {
            val responseVO = it ?: return@observe
            if (responseVO.analyze_and_answers.isNullOrEmpty()) {
                dissLoading()
                if (!responseVO.errorStr.isNullOrEmpty()) {
                    shortToast(responseVO.errorStr)
                } else {
                    shortToast(R.string.not_handle_this_type_of_issue)
                }
                // Clearing the value keeps the same message from being shown again when the
                // observer is attached again.
                App.getInstance().getVm(ExerciseExplanationVm::class.java).exerciseTutorCommonResponseVO.postValue(null)
                return@observe
            }
            dissLoading()
            // The response is serialized into the answer of each question whose dbId equals
            // responseVO.dbId, and the answer screen is opened for each match with the cache id
            // and that question's id.
            mData?.forEach { result ->
                result.questions?.forEach { question ->
                    if (TextUtils.equals(question.dbId, responseVO.dbId)) {
                        question.apply {
                            answer = JSON.toJSONString(responseVO)
                            startActivity(Intent(this@ExerciseExplanationDetailResultActivity,
                                ExerciseExplanationAnswerResultActivity::class.java).apply {
                                putExtra("originalDbId", this@ExerciseExplanationDetailResultActivity.dbId)
                                putExtra("itemDbId", question.dbId)
                            })
                        }
                    }
                }
            }
            // Posting null after use stops the observer from acting on the same response again
            // when it is re-attached.
            App.getInstance().getVm(ExerciseExplanationVm::class.java).exerciseTutorCommonResponseVO.postValue(null)
        }
        // Expects a pair [question dbId, converted text]; null and other sizes are ignored. It
        // opens the scientific-concept answer screen and stores the text as that question's
        // answer.
        App.getInstance().getVm(ExerciseExplanationVm::class.java)
            .scientificTextToMathjaxResponseStr.observe(this) {
                if (it != null && it.size == 2) {
                    dissLoading()
                    startActivity(Intent(this@ExerciseExplanationDetailResultActivity,
                        ScientificConceptAnswerResultActivity::class.java).apply {
                        putExtra("originalDbId", dbId)
                        putExtra("itemDbId", it[0])
                    })
                    mData?.forEach { result ->
                        result.questions?.forEach { question ->
                            if (TextUtils.equals(question.dbId, it[0])) {
                                question.answer = it[1]
                            }
                        }
                    }
                    App.getInstance().getVm(ExerciseExplanationVm::class.java).scientificTextToMathjaxResponseStr.postValue(null)
                }
            }
        // Expects [question dbId, flag, text]. A flag of "y" sends the text for conversion, keyed
        // by dbId and the question id, and the converted result comes back through
        // scientificTextToMathjaxResponseStr above; any other flag shows the text as a message.
        App.getInstance().getVm(ExerciseExplanationVm::class.java)
            .scientificConceptResponseStr.observe(this) {
                if (it != null && it.size == 3) {
                    if (TextUtils.equals(it[1], "y")) {
                        HttpUtils.scientificConceptTextToMathjax(dbId + "&%&" + it[0],
                            it[2], object : HttpStringCallBack() {
                                // Loading stays on until the conversion observer or this failure
                                // callback dismisses it.
                                override fun onFailure(e: HttpException?) {
                                    dissLoading()
                                    shortToast(e?.message)
                                }

                                override fun onSuccess(responseStr: String?) {
                                }
                            }
                        )
                        // The unconverted text is stored as the answer at once; the conversion
                        // observer overwrites it once the converted text arrives.
                        mData?.forEach { result ->
                            result.questions?.forEach { question ->
                                if (TextUtils.equals(question.dbId, it[0])) {
                                    question.answer = it[2]
                                }
                            }
                        }
                        App.getInstance().getVm(ExerciseExplanationVm::class.java).scientificConceptResponseStr.postValue(null)
                    } else {
                        dissLoading()
                        shortToast(it[2])
                        App.getInstance().getVm(ExerciseExplanationVm::class.java).scientificConceptResponseStr.postValue(null)
                    }
                }
            }
        // Continues a math request started in answer(). mCurrentRequestVo is set only when that
        // request's onSuccess ran, so without it there is nothing to continue and the value is
        // cleared.
        App.getInstance().getVm(ExerciseExplanationVm::class.java)
            .exercisetutorMathResponseVOs.observe(this) {
                val ll = it ?: return@observe
                if (mCurrentRequestVo == null) {
                    dissLoading()
                    shortToast(R.string.no_data)
                    App.getInstance().getVm(ExerciseExplanationVm::class.java).exercisetutorMathResponseVOs.postValue(null)
                    mCurrentRequestVo = null
                    return@observe
                }
                val businessVO: BusinessVO?
                if (ll.solution != null && !StringUtils.openAiStringIsEmpty(ll.solution.code_output)) {
                    val referenceSolution = ReferenceSolution().apply {
                        explanation = ll.solution.explanation
                        python_code_output = ll.solution.code_output
                    }
                    mCurrentRequestVo?.questions?.reference_solution = referenceSolution
                    businessVO = App.getInstance().getVm(ExerciseExplanationVm::class.java).mathBusinessVo2.value
                } else {
                    businessVO = App.getInstance().getVm(ExerciseExplanationVm::class.java).mathBusinessVo3.value
                }
                // The request id saved in answer() is reused, so the later response can still be
                // tied to the same question.
                HttpUtils.exerciseTutorMathExtract(businessVO, mCurrentRequestVo, mCurrentRequestID,
                    object : HttpStringCallBack() {
                        override fun onFailure(e: HttpException?) {
                            dissLoading()
                            shortToast(e?.message)
                        }

                        override fun onSuccess(responseStr: String?) {
                        }
                    })
                App.getInstance().getVm(ExerciseExplanationVm::class.java).exercisetutorMathResponseVOs.postValue(null)
            }
        // Expects [question dbId, converted text] for a math question whose conversion was
        // requested in question(). The views registered under that id in reviewMapView and
        // loaderTextViewMapView swap the loader for the MathView.
        App.getInstance().getVm(ExerciseExplanationVm::class.java)
            .questionTextToMathjaxResponseStr.observe(this) {
                if (it != null && it.size == 2) {
                    val mathView = reviewMapView[it[0]]
                    val loaderTextView = loaderTextViewMapView[it[0]]
                    mathView?.visibility = View.VISIBLE
                    mathView?.setBlackText(it[1])
                    loaderTextView?.visibility = View.GONE
                    // The state becomes 2 when text came back and 3 when it is empty; question()
                    // treats 0 and 1 as still pending and shows the loader for them.
                    mData?.forEach { result ->
                        result.questions?.forEach { question ->
                            if (TextUtils.equals(question.dbId, it[0])) {
                                question.apply {
                                    review_question_text = it[1]
                                    if (!TextUtils.isEmpty(it[1])) {
                                        review_question_text_state = 2
                                    } else {
                                        review_question_text_state = 3
                                    }
                                }
                            }
                        }
                    }
                    App.getInstance().getVm(ExerciseExplanationVm::class.java).questionTextToMathjaxResponseStr.postValue(null)
                }
            }
    }


    /**
     * Rebuilds the whole list. It clears parentLayout and inflates one expandable card per result,
     * filling the header and content through titleTv, questionContextTv, publicOption and
     * question.
     */
    fun setData() {
        mDatabind.parentLayout.removeAllViews()
        mData?.forEach { item ->
            val rootView = View.inflate(this, R.layout.layout_exercise_explanation_detail_item, null)
            mDatabind.parentLayout.addView(rootView)
            val expandableLayout = rootView.findViewById<ExpandableLayout>(R.id.expandableLayout)
            val titleTV = expandableLayout.headerLayout.findViewById<TextView>(R.id.tvParent)
            val childView = expandableLayout.contentLayout.findViewById<LinearLayout>(R.id.child_view)
            val questionContextTV = expandableLayout.contentLayout.findViewById<TextView>(R.id.expandable_text)
            val publicOptionsTv = expandableLayout.contentLayout.findViewById<TextView>(R.id.publicOptionsTv)
            val selectionsTv = expandableLayout.contentLayout.findViewById<TextView>(R.id.selectionsTv)
            titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            titleTV.setTextColor(App.getInstance().getColor(R.color.black))
            //Title
            titleTv(titleTV, item)
            //question context
            questionContextTv(questionContextTV, item)
            //Public Options
            publicOption(item, publicOptionsTv)
            //public_selections
            val selectionS = StringBuilder()
            // Selections are joined with a newline when any entry has more than three English
            // words by StringUtils.getEnWordCount, else with a comma; for example ["red", "blue"]
            // gives "red, blue".
            if (!item.public_selections.isNullOrEmpty()) {
                var addEnter = false
                item.public_selections?.forEach {
                    if (StringUtils.getEnWordCount(it) > 3) {
                        addEnter = true
                    }
                }
                item.public_selections?.forEach {
                    if (selectionS.isNotEmpty()) {
                        if (addEnter) {
                            selectionS.append("\n")
                        } else {
                            selectionS.append(", ")
                        }
                    }
                    selectionS.append(it)
                }
            }
            // A missing or empty selection list hides the view.
            selectionsTv.visibility = if (selectionS.isNotEmpty()) View.VISIBLE else View.GONE
            selectionsTv.text = selectionS.toString()
            //question
            question(titleTV, questionContextTV, childView, item)
            // Tapping the header toggles the content open or closed.
            expandableLayout.headerLayout.setOnClickListener {
                expandableLayout.hideOrShow()
            }
            // 只有一项时默认展开
            if (mData?.size == 1) {
                expandableLayout.headerLayout.performClick()
            }
        }
    }

    /**
     * Renders the question rows of one result into childView, replacing any earlier rows. The
     * dialog callbacks below call it again after an edit to redraw from the changed data, and
     * titleTV and questionContextTv are passed along so those callbacks can redraw the title and
     * context too.
     */
    fun question(
        titleTV: TextView,
        questionContextTv: TextView,
        childView: LinearLayout, item: ResultsDTO,
    ) {
        childView.removeAllViews()
        // hasUnderline is true when the serialized options of any question in this result contain
        // "<u>". It makes each option row of this result editable in optionLv.
        var hasUnderline = false
        item.questions.forEach {
            val tempJSON = JSON.toJSONString(it.options)
            if (tempJSON.contains("<u>")) {
                hasUnderline = true
            }
        }
        item.questions.forEach { question ->
            val rootView = View.inflate(this,
                R.layout.layout_exercise_explanation_detail_question,
                null)
            childView.addView(rootView)
            val questionTV = rootView.findViewById<TextView>(R.id.question_tv)
            val extraTextTV = rootView.findViewById<TextView>(R.id.extra_text_tv)
            val optionLv = rootView.findViewById<LinearLayout>(R.id.option_ll)
            val answerIv = rootView.findViewById<View>(R.id.answer_iv)
            val questionMathView = rootView.findViewById<MathView>(R.id.question_math_view)
            val loaderTextView = rootView.findViewById<LoaderTextView>(R.id.loader_view)


            // When the untagged rewrite text occurs inside question_text, the rewrite is widened
            // to the whole question_text with its tags kept. Example: question_text "Read: the cat
            // sat" and rewrite "the <u>cat</u> sat" give "Read: the <u>cat</u> sat". Later redraws
            // leave that result unchanged.
            if (!question.rewrite_question_text_with_underlined_tags.isNullOrEmpty() && !question.question_text.isNullOrEmpty()) {
                val removeUnderline = question.rewrite_question_text_with_underlined_tags.replace("<u>", "").replace("</u>", "")
                if (question.question_text.contains(removeUnderline)) {
                    question.rewrite_question_text_with_underlined_tags =
                        question.question_text.replace(removeUnderline, question.rewrite_question_text_with_underlined_tags)
                }
            }
            // questionS keeps the raw source text that is handed to the edit dialogs, while
            // questionT is the displayed form. The source is taken in this order: tagged rewrite
            // (parsed as HTML), then question_text, then full_question_text.
            var questionS = question.rewrite_question_text_with_underlined_tags
            val questionT: SpannableStringBuilder = if (!question.rewrite_question_text_with_underlined_tags.isNullOrEmpty()) {
                SpannableStringBuilder(Html.fromHtml(question.rewrite_question_text_with_underlined_tags))
            } else if (!question.question_text.isNullOrEmpty()) {
                questionS = question.question_text
                SpannableStringBuilder(question.question_text)
            } else {
                questionS = question.full_question_text
                SpannableStringBuilder(question.full_question_text)
            }
            // Phonic types and questions with a tagged rewrite let the user edit underlines by
            // tapping the text; the dialog result replaces the rewrite and the rows are redrawn.
            if (ExerciseExplanationInputActivity.PHONIC_TYPES.contains(item.main_type) || !question.rewrite_question_text_with_underlined_tags.isNullOrEmpty()) {
                questionTV.setOnClickListener {
                    ExerciseExplanationQuestionUnderlineDialogFragment.showUnderlineDialog(supportFragmentManager, questionS)
                        ?.setExerciseExplanationUnderlineListener { result ->
                            LogUtil.d("result: $result")
                            question.rewrite_question_text_with_underlined_tags = result
                            this.question(titleTV, questionContextTv, childView, item)
                        }
                }
            } else if (TextUtils.equals(item.question_field, "math")) {
                // Math questions are shown in a MathView instead of the plain text view, which is
                // hidden below.
                questionMathView.visibility = View.VISIBLE
                loaderTextView.visibility = View.GONE
                // For text carrying a review tag, the reviewed text is shown when present, else
                // question_text. States 0 and 1 mean a conversion is pending, so the loader is
                // shown instead.
                if (ExerciseExplanationInputActivity.containsReviewTag(questionS)) {
                    if (!question.review_question_text.isNullOrEmpty()) {
                        questionMathView.setBlackText(question.review_question_text)
                    } else {
                        questionMathView.setBlackText(question.question_text)
                    }
                    if (question.review_question_text_state == 0 || question.review_question_text_state == 1) {
                        questionMathView.visibility = View.GONE
                        loaderTextView.visibility = View.VISIBLE
                    }
                    // sameCache tells the converter whether the source text still equals the
                    // cached question's text (question_text, or full_question_text when that is
                    // empty). It stays false when no cached question has this dbId.
                    val sameCache = Ref.BooleanRef()
                    JSON.parseArray(DbHelp.newInstance().exerciseTutorExtractCacheDao?.getContent(dbId),
                        ResultsDTO::class.java)
                        .forEach {
                            it?.questions?.forEach { q ->
                                if (TextUtils.equals(q.dbId, question.dbId)) {
                                    sameCache.element = TextUtils.equals(
                                        if (!q.question_text.isNullOrEmpty()) q.question_text else q.full_question_text,
                                        questionS)
                                }
                            }
                        }
                    // Only state 0 starts a request, so redraws while a request is pending (state
                    // 1) or after it has ended (2 or 3) do not send it again.
                    if (question.review_question_text_state == 0) {
                        HttpUtils.questionTextToMathjax(sameCache.element, dbId + "&%&" + question.dbId, questionS,
                            object : HttpStringCallBack() {
                                // On failure the state becomes 3 and the MathView is shown with
                                // the text already set above.
                                override fun onFailure(e: HttpException?) {
                                    question.review_question_text_state = 3
                                    questionMathView.visibility = View.VISIBLE
                                    loaderTextView.visibility = View.GONE
                                }

                                // On success the views are registered under the question dbId, so
                                // the questionTextToMathjaxResponseStr observer can update them
                                // when the converted text arrives.
                                override fun onSuccess(responseStr: String?) {
                                    question.review_question_text_state = 1
                                    reviewMapView[question.dbId] = questionMathView
                                    loaderTextViewMapView[question.dbId] = loaderTextView
                                }
                            })
                    }
                } else {
                    questionMathView.setBlackText(question.question_text)
                }
                questionTV.visibility = View.GONE
                // Editing math text: an unchanged result is ignored. Otherwise the old
                // question_text is replaced by the new text in each context field of the result
                // that holds it, the title and context are redrawn, and the review state is reset
                // to 0 so the next redraw requests a fresh conversion.
                questionMathView.setOnClickListener {
                    ExerciseExplanationMathDialogFragment.showUnderlineDialog(supportFragmentManager, questionS)
                        ?.setExerciseExplanationUnderlineListener { result ->
                            LogUtil.d("result: $result")
                            if (TextUtils.equals(questionS, result)) {
                                return@setExerciseExplanationUnderlineListener
                            }
                            if (!item.question_context.isNullOrEmpty() && !question.question_text.isNullOrEmpty()) {
                                item.question_context = item.question_context.replace(question.question_text, result)
                            }
                            if (!item.reading_comprehension_context.isNullOrEmpty() && !question.question_text.isNullOrEmpty()) {
                                item.reading_comprehension_context = item.reading_comprehension_context.replace(
                                    question.question_text, result)
                            }
                            if (!item.public_question_context.isNullOrEmpty() && !question.question_text.isNullOrEmpty()) {
                                item.public_question_context = item.public_question_context.replace(question.question_text, result)
                            }
                            if (!item.full_question_title.isNullOrEmpty() && !question.question_text.isNullOrEmpty()) {
                                item.full_question_title = item.full_question_title.replace(question.question_text, result)
                            }
                            titleTv(titleTV, item)
                            this.questionContextTv(questionContextTv, item)
                            question.apply {
                                review_question_text_state = 0
                                review_question_text = ""
                                question_text = result
                            }
                            this.question(titleTV, questionContextTv, childView, item)
                        }
                }
            }
            questionTV.text = questionT
            // Extra text follows the same order as the question text: the tagged rewrite first,
            // then extra_text, both parsed as HTML. With neither, the view is hidden, and
            // extraTextS keeps the raw text for the dialog.
            var extraTextS: String? = question.extra_text
            val extraTextT: SpannableStringBuilder
            if (!question.rewrite_extra_text_with_underlined_tags.isNullOrEmpty()) {
                extraTextTV.visibility = View.VISIBLE
                extraTextS = question.rewrite_extra_text_with_underlined_tags
                extraTextT = SpannableStringBuilder(Html.fromHtml(question.rewrite_extra_text_with_underlined_tags))
            } else if (!question.extra_text.isNullOrEmpty()) {
                extraTextTV.visibility = View.VISIBLE
                extraTextS = question.extra_text
                extraTextT = SpannableStringBuilder(Html.fromHtml(question.extra_text))
            } else {
                extraTextTV.visibility = View.GONE
                extraTextT = SpannableStringBuilder("")
            }
            // Same underline editing as for the question text, but the result is written to
            // rewrite_extra_text_with_underlined_tags.
            if (ExerciseExplanationInputActivity.PHONIC_TYPES.contains(item.main_type) || !question.rewrite_extra_text_with_underlined_tags.isNullOrEmpty()) {
                extraTextTV.setOnClickListener {
                    ExerciseExplanationQuestionUnderlineDialogFragment.showUnderlineDialog(supportFragmentManager, extraTextS)
                        ?.setExerciseExplanationUnderlineListener { result ->
                            LogUtil.d("result: $result")
                            question.rewrite_extra_text_with_underlined_tags = result
                            this.question(titleTV, questionContextTv, childView, item)
                        }
                }
            }
            extraTextTV.text = extraTextT
            // The answer button shows only when question_text is non-empty and the field is not
            // "political". For multiple-choice results it is also hidden when the result has no
            // public options and none of its questions has options.
            var showAnswerIv = true
            if (TextUtils.equals(item.sub_type, "multiple-choice")) {
                // Options are drawn for each question of a multiple-choice result.
                this.optionLv(optionLv, hasUnderline, question.options)
                val publicOption = if (item.public_options.isNullOrEmpty()) {
                    item.questions.filter {
                        !it.options.isNullOrEmpty()
                    }.isNotEmpty()
                } else true
                if (!publicOption) {
                    showAnswerIv = false
                }
            }
            showAnswerIv = showAnswerIv && !TextUtils.isEmpty(question.question_text)
                    && !TextUtils.equals("political", item.question_field)
            answerIv.visibility = if (showAnswerIv) View.VISIBLE else View.GONE
            // The click handler takes one of three paths: the English essay guide, reopening a
            // stored answer, or requesting a new answer through answer().
            answerIv.setOnClickListener {
                if (TextUtils.equals("english", item.question_field) && TextUtils.equals(item.main_type, "essay")) {
                    // The essay prompt joins question_context, the public examples, the public
                    // images and the question text plus its extra text, one per line. The question
                    // text is picked in the same order as in answer().
                    val essayQuestion = StringBuilder()
                    if (!item.question_context.isNullOrEmpty()) {
                        essayQuestion.append(item.question_context)
                    }
                    item.public_examples?.forEach { example ->
                        if (essayQuestion.isNotEmpty()) {
                            essayQuestion.append("\n")
                        }
                        essayQuestion.append(example)
                    }
                    item.public_images?.forEach { image ->
                        if (essayQuestion.isNotEmpty()) {
                            essayQuestion.append("\n")
                        }
                        essayQuestion.append(image)
                    }
                    val extraText = if (!question.rewrite_extra_text_with_underlined_tags.isNullOrEmpty()) {
                        "\n" + question.rewrite_extra_text_with_underlined_tags
                    } else if (!question.extra_text.isNullOrEmpty()) {
                        "\n" + question.extra_text
                    } else {
                        ""
                    }
                    val questionText = if (!question.rewrite_question_text_with_underlined_tags.isNullOrEmpty()) {
                        question.rewrite_question_text_with_underlined_tags + extraText
                    } else if (!question.question_text.isNullOrEmpty()) {
                        question.question_text + extraText
                    } else {
                        question.full_question_text + extraText
                    }
                    if (essayQuestion.isNotEmpty()) {
                        essayQuestion.append("\n")
                    }
                    essayQuestion.append(questionText)
                    startActivity(Intent(this, GuideShortEssayActivity::class.java).apply {
                        putExtra("question", essayQuestion.toString())
                    })
                    return@setOnClickListener
                }
                // 题目内容与缓存不一致时清空已有答案和审核结果
                var answerReset = false
                // The question is compared with its row in the cache: the question text, both
                // tagged rewrites, and the options and public options when the cached copy has
                // any. On a difference the stored answer is cleared, mData is saved as the cache
                // content, and the question's review items are reset to state 0 with empty text.
                JSON.parseArray(DbHelp.newInstance().exerciseTutorExtractCacheDao?.getContent(dbId),
                    ResultsDTO::class.java)
                    .forEach { cacheItem ->
                        cacheItem.questions?.forEach { cacheQuestion ->
                            if (TextUtils.equals(question.dbId, cacheQuestion.dbId)) {
                                LogUtil.d("question: " + question.rewrite_question_text_with_underlined_tags)
                                LogUtil.d("dbItemQuestion: " + cacheQuestion.rewrite_question_text_with_underlined_tags)
                                LogUtil.d("dboptions: " + JSON.toJSONString(cacheQuestion.options))
                                LogUtil.d("options: " + JSON.toJSONString(question.options))
                                cacheQuestion.answer
                                if (TextUtils.equals(question.question_text, cacheQuestion.question_text)
                                    && TextUtils.equals(question.rewrite_question_text_with_underlined_tags,
                                        cacheQuestion.rewrite_question_text_with_underlined_tags)
                                    && TextUtils.equals(question.rewrite_extra_text_with_underlined_tags,
                                        cacheQuestion.rewrite_extra_text_with_underlined_tags)
                                    && (cacheQuestion.options.isNullOrEmpty()
                                            || TextUtils.equals(JSON.toJSONString(cacheQuestion.options),
                                        JSON.toJSONString(question.options)))
                                    && (cacheItem.public_options.isNullOrEmpty()
                                            || TextUtils.equals(JSON.toJSONString(cacheItem.public_options),
                                        JSON.toJSONString(item.public_options)))
                                ) {
                                    // Leaves only the inner loop, moving on to the next cached
                                    // question; the answer is kept.
                                    return@forEach
                                }
                                question.answer = ""
                                // Saving mData here also writes every other in-memory edit made on
                                // this screen to the cache.
                                DbHelp.newInstance().exerciseTutorExtractCacheDao
                                    ?.upDateContentString(JSON.toJSONString(mData), dbId)
                                val reviewList = JSON.parseArray(
                                    DbHelp.newInstance().exerciseTutorExtractCacheDao?.getReview(dbId),
                                    ExerciseTutorExtractReviewAnswerVO::class.java)
                                // The review list is written back even when no entry matched this
                                // question.
                                reviewList?.forEach { reviewAnswer ->
                                    if (TextUtils.equals(reviewAnswer.questionId, question.dbId)) {
                                        reviewAnswer.questionItem.apply {
                                            state = 0
                                            review = ""
                                        }
                                        reviewAnswer.answerItem.apply {
                                            state = 0
                                            review = ""
                                        }
                                        reviewAnswer.explainItem.apply {
                                            state = 0
                                            review = ""
                                        }
                                    }
                                }
                                DbHelp.newInstance().exerciseTutorExtractCacheDao
                                    ?.upDateReviewString(JSON.toJSONString(reviewList), dbId)
                                answerReset = true
                            }
                        }
                    }
                // A non-empty answer that was not just reset is shown directly. Scientific-concept
                // questions, as judged by HttpUtils.isScientificConcept, open their own screen;
                // all others open the general answer screen.
                if (!TextUtils.isEmpty(question.answer) && !answerReset) {
                    if (HttpUtils.isScientificConcept(item.question_field, item.main_type)) {
                        startActivity(Intent(answerIv.context, ScientificConceptAnswerResultActivity::class.java).apply {
                            putExtra("originalDbId", dbId)
                            putExtra("itemDbId", question.dbId)
                        })
                        return@setOnClickListener
                    }
                    startActivity(Intent(answerIv.context, ExerciseExplanationAnswerResultActivity::class.java).apply {
                        putExtra("originalDbId", dbId)
                        putExtra("itemDbId", question.dbId)
                    })
                    return@setOnClickListener
                }
                // Otherwise a new answer is requested.
                answer(item, question)
            }
        }
    }


    /**
     * Shows a result's shared options as HTML. They are joined by <br><br> when any option has
     * more than three English words, else by commas; with no options the view is hidden.
     */
    fun publicOption(item: ResultsDTO, publicOptionsTv: TextView) {
        val publicOptionLV = StringBuilder()
        if (!item.public_options.isNullOrEmpty()) {

            //判断是否要加回车
            var addEnter = false
            item.public_options?.forEach {
                if (StringUtils.getEnWordCount(it) > 3) {
                    addEnter = true
                }
            }
            item.public_options?.forEach {
                if (publicOptionLV.isNotEmpty()) {
                    if (addEnter) {
                        publicOptionLV.append("<br><br>")
                    } else {
                        publicOptionLV.append(", ")
                    }
                }
                publicOptionLV.append(it)
            }
            // The options become editable only for phonic types where some question has
            // underlined_content but neither a tagged rewrite nor options of its own; questions
            // with either are skipped.
            var questionUnderline = false
            item.questions?.forEach {
                if (ExerciseExplanationInputActivity.PHONIC_TYPES.contains(item.main_type)) {
                    if (!it.rewrite_question_text_with_underlined_tags.isNullOrEmpty()
                        || !it.options.isNullOrEmpty()
                    ) {
                        return@forEach
                    } else if (!it.underlined_content.isNullOrEmpty()) {
                        questionUnderline = true
                    }
                }
            }
            if (questionUnderline) {
                // The dialog works on the options as a JSON array string and returns one; the
                // parsed list replaces public_options and the view is redrawn.
                publicOptionsTv.setOnClickListener {
                    ExerciseExplanationOptionUnderlineDialogFragment.showUnderlineDialog(supportFragmentManager,
                        JSON.toJSONString(item.public_options))
                        ?.setExerciseExplanationUnderlineListener { result ->
                            LogUtil.d("result: $result")
                            item.public_options = JSON.parseArray(result, String::class.java)
                            publicOption(item, publicOptionsTv)
                        }
                }
            }
        }
        publicOptionsTv.visibility = if (publicOptionLV.isNotEmpty()) View.VISIBLE else View.GONE
        publicOptionsTv.text = Html.fromHtml(publicOptionLV.toString())
    }

    /**
     * Builds the context text: question_context followed by the public examples, joined by blank
     * lines when any example has more than three English words, else by commas.
     */
    fun questionContextTv(questionContextTv: TextView, item: ResultsDTO) {
        val questionContext = StringBuilder()
        if (!item.question_context.isNullOrEmpty()) {
            questionContext.append(item.question_context)
        }
        if (!item.public_examples.isNullOrEmpty()) {
            //判断是否要加回车
            var addEnter = false
            item.public_examples?.forEach {
                if (StringUtils.getEnWordCount(it) > 3) {
                    addEnter = true
                }
            }
            item.public_examples?.forEach {
                // A separator is also put between question_context and the first example when the
                // context is not empty.
                if (questionContext.isNotEmpty()) {
                    if (addEnter) {
                        questionContext.append("\n\n")
                    } else {
                        questionContext.append(", ")
                    }
                }
                questionContext.append(it)
            }
        }
        val spannableString = SpannableString(questionContext.toString())
        item.questions?.forEach { question ->
            if (!ExerciseExplanationInputActivity.PHONIC_TYPES.contains(item.main_type)) {
                if (!question.rewrite_question_text_with_underlined_tags.isNullOrEmpty()) {
                    return@forEach
                }
                if (!question.underlined_content.isNullOrEmpty()) {
                    question.underlined_content.forEach { underline ->
                        val start = questionContext.toString().indexOf(underline)
                        if (start >= 0) {
                            spannableString.setSpan(UnderlineSpan(), start, underline.length + start,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            }
        }
        questionContextTv.visibility = if (questionContext.isNotEmpty()) View.VISIBLE else View.GONE
        if (questionContext.isNotEmpty()) {
            questionContextTv.text = spannableString
            // ReadMoreOption collapses the text with expand and collapse labels. The underline
            // spans survive because the spannable itself is passed in.
            ReadMoreOption.Builder(this).textLength(5).textLengthType(1)
                .moreLabel(" \u5c55\u5f00 ").lessLabel(" \u6536\u8d77 ")
                .moreLabelColor(App.getInstance().getColor(R.color.colorPrimary))
                .lessLabelColor(App.getInstance().getColor(R.color.colorPrimary)).labelUnderLine(false)
                .expandAnimation(true).build().addReadMoreTo(questionContextTv, spannableString)
        }
    }

    /**
     * The title is full_question_title, else the first non-empty question_text among the
     * questions, else sub_type.
     */
    fun titleTv(titleTv: TextView, item: ResultsDTO) {
        var title: String? = item.full_question_title
        if (title.isNullOrEmpty()) {
            item.questions?.forEach {
                if (!title.isNullOrEmpty()) {
                    return@forEach
                }
                if (!it.question_text.isNullOrEmpty()) {
                    title = it.question_text
                }
            }
        }
        titleTv.text = if (title.isNullOrEmpty()) item.sub_type else title
    }

    /**
     * Both are set only in the answer request's onSuccess; the math observer reads them to
     * continue that request.
     */
    var mCurrentRequestID: String? = null
    var mCurrentRequestVo: ExerciseTutorExtractAnswerRequestVO? = null
    /**
     * Views of math questions waiting for converted text, keyed by question dbId. question() fills
     * them and the conversion observer reads them; a later registration for the same dbId
     * overwrites the entry.
     */
    val reviewMapView = HashMap<String, MathView>()
    val loaderTextViewMapView = HashMap<String, View>()
    /**
     * Builds an answer request for one question of a result. Result-level fields are copied only
     * when non-empty, and the request carries a single question entry built from the shown text.
     */
    fun answer(item: ResultsDTO, question: ResultsDTO.QuestionsDTO) {
        val exerciseTutorExtractAnswerRequestVO = ExerciseTutorExtractAnswerRequestVO()
        val questions = ExerciseTutorExtractAnswerRequestVO.QuestionsDTO()
        exerciseTutorExtractAnswerRequestVO.questions = questions

        //赋值
        questions.main_type = item.main_type
        questions.sub_type = item.sub_type
        if (!item.public_examples.isNullOrEmpty()) {
            questions.public_examples = item.public_examples
        }
        if (!item.question_field.isNullOrEmpty()) {
            questions.question_field = item.question_field
        }
        if (!item.public_options.isNullOrEmpty()) {
            questions.public_options = item.public_options
        }
        if (!item.public_selections.isNullOrEmpty()) {
            questions.public_selections = item.public_selections
        }
        if (!item.question_context.isNullOrEmpty()) {
            questions.question_context = item.question_context
        }
        if (!item.full_question_title.isNullOrEmpty()) {
            questions.full_question_title = item.full_question_title
        }
        val questionsItems = ArrayList<ExerciseTutorExtractAnswerRequestVO.QuestionsDTO.Questions>()
        val questionsItem = ExerciseTutorExtractAnswerRequestVO.QuestionsDTO.Questions()
        questionsItems.add(questionsItem)
        questions.questions = questionsItems

        //填充questions.questions中的question_text中和underlined_content
        var extraText =
            if (!question.rewrite_extra_text_with_underlined_tags.isNullOrEmpty()) {
                "\n" + question.rewrite_extra_text_with_underlined_tags
            } else if (!question.extra_text.isNullOrEmpty()) {
                "\n" + question.extra_text
            } else {
                ""
            }
        // The question text uses the same order as the display, with the extra text appended on a
        // new line.
        if (!question.rewrite_question_text_with_underlined_tags.isNullOrEmpty()) {
            questionsItem.question_text =
                question.rewrite_question_text_with_underlined_tags + extraText
        } else if (!question.question_text.isNullOrEmpty()) {
            questionsItem.question_text = question.question_text + extraText
        } else {
            questionsItem.question_text = question.full_question_text + extraText
        }
        // underlined_content is sent only for non-phonic types without a tagged rewrite, where the
        // underlines are not already carried as tags in the text.
        if (!ExerciseExplanationInputActivity.PHONIC_TYPES.contains(item.main_type)
            && question.rewrite_question_text_with_underlined_tags.isNullOrEmpty()
        ) {
            if (question.underlined_content != null && question.underlined_content.isNotEmpty()) {
                questionsItem.underlined_content = question.underlined_content
            }
        }
        if (question.options != null && question.options.isNotEmpty()) {
            questionsItem.options = question.options
        }
        // A missing cache time counts as 0, which makes needUpdate true. The limit is 20 * 60 * 60
        // * 1000 = 72,000,000 ms, so a cache older than 20 hours needs an update.
        val cacheTime = DbHelp.newInstance().exerciseTutorExtractCacheDao?.geTime(dbId) ?: 0L
        val needUpdate = System.currentTimeMillis() - cacheTime > 20 * 60 * 60 * 1000
        var imageFileName = ""
        // The stored image file name is looked up only when the result or the question has images.
        if (!item.public_images.isNullOrEmpty() || !question.images.isNullOrEmpty()) {
            DbHelp.newInstance().exerciseTutorExtractCacheDao?.getFileName(dbId)?.let {
                imageFileName = it
            }
        }
        // 填充questions.public_images
        if (imageFileName.isEmpty() || (imageFileName.isNotEmpty() && needUpdate)) {
            if (!item.public_images.isNullOrEmpty()) {
                questions.public_images = item.public_images
            }
        }
        // 填充question.images
        if (imageFileName.isEmpty() || (imageFileName.isNotEmpty() && needUpdate)) {
            if (!question.images.isNullOrEmpty()) {
                questionsItem.images = question.images
            }
        }
        // Loading stays visible after success; the observers in initView dismiss it once the
        // result arrives.
        showLoading()
        HttpUtils.exerciseTutorExtract(exerciseTutorExtractAnswerRequestVO, dbId + "&%&" + question.dbId, imageFileName, needUpdate, object : HttpStringCallBack() {
            override fun onFailure(e: HttpException?) {
                dissLoading()
                shortToast(e?.message)
            }

            // The request and its id are kept for the math observer, which may continue this
            // request.
            override fun onSuccess(responseStr: String?) {
                mCurrentRequestVo = exerciseTutorExtractAnswerRequestVO
                mCurrentRequestID = dbId + "&%&" + question.dbId
            }

        })
    }

    /**
     * Draws one HTML row per option. With hasUnderline each row opens the underline dialog; the
     * result is written back at its index into the same list, which is the question's options, and
     * the rows are then redrawn.
     */
    fun optionLv(optionLv: LinearLayout, hasUnderline: Boolean, list: ArrayList<String>?) {
        optionLv.removeAllViews()
        list?.forEachIndexed { index, option ->
            val rootView = View.inflate(this, R.layout.exercise_explanation_option_item, null)
            optionLv.addView(rootView)
            val optionTV = rootView.findViewById<TextView>(R.id.option_tv)
            if (hasUnderline) {
                optionTV.setOnClickListener {
                    ExerciseExplanationQuestionUnderlineDialogFragment.showUnderlineDialog(supportFragmentManager, option)
                        ?.setExerciseExplanationUnderlineListener { result ->
                            LogUtil.d("result: $result")
                            list[index] = result
                            this.optionLv(optionLv, true, list)
                        }
                }
            }
            optionTV.text = Html.fromHtml(option)
        }
    }

    companion object {
        /**
         * The dbId and time extras are added only when present.
         */
        fun start(activity: BaseActivity, dbId: String?, time: Long?) {
            val intent = Intent(activity, ExerciseExplanationDetailResultActivity::class.java)
            if (!dbId.isNullOrEmpty()) {
                intent.putExtra("dbId", dbId)
            }
            if (time != null) {
                intent.putExtra("time", time)
            }
            activity.startActivity(intent)
        }

        /**
         * Without an ad, or when rewardAd grants nothing (including a null result), the answer
         * count is raised and the screen opens at once. Otherwise the ad dialog's listener opens
         * it when the ad closes, and a verified reward resets the count.
         */
        fun startActivity(activity: BaseActivity, dbId: String?, time: Long?) {
            LogUtil.d("startActivity")
            if (AdUtils.needShowAd("exercise_explanation")) {
                // Loading covers the ad request and is dismissed in its callback.
                activity.showLoading()
                AdUtils.rewardAd("YOUR_REWARD_AD_SLOT_ID") { isReward ->
                    activity.dissLoading()
                    if (isReward == true) {
                        ExerciseExplanationShowAdDialogFragment.show(activity.supportFragmentManager)
                            ?.setShowAdListener(ExerciseExplanationDetailResultStartListener(activity, dbId, time))
                    } else {
                        CommonConfig.instance().addExerciseExplanationAnswerCount()
                        start(activity, dbId, time)
                    }
                }
                return
            }
            CommonConfig.instance().addExerciseExplanationAnswerCount()
            start(activity, dbId, time)
        }
    }

}
