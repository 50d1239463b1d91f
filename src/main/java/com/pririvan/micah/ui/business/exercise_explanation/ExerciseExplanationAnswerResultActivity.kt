/*
 * Shows the stored answer for one question from a cached exercise-extraction record. initData
 * reads two IDs from the intent and calls showData, which loads the cached JSON for originalDbId,
 * finds the question whose dbId equals itemDbId and hands it to one of three renderers: a phonics
 * layout, a general HTML/Markdown layout, or a math layout built on MathView. Each renderer clears
 * parentLl and fills it with inflated title/content cards. The math renderer also reads review
 * records through the DAO, may write them back with changed states and may start one textToMathjax
 * request. The app-wide LiveData observed in initView calls showData again whenever it is set to
 * true.
 */
package com.pririvan.micah.ui.business.exercise_explanation

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.alibaba.fastjson.JSON
import com.elyeproj.loaderviewlibrary.LoaderTextView
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityExerciseExplanationAnswerResultBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.view.UnderLineSelectableTextView
import com.pririvan.micah.vm.ExerciseExplanationVm
import com.pririvan.micah.vo.ExerciseTutorExtractAnswerResponseVO
import com.pririvan.micah.vo.ExerciseTutorExtractExerciseImageResponseVO
import com.pririvan.micah.vo.ExerciseTutorExtractReviewAnswerVO

import io.github.kexanie.library.MathView

class ExerciseExplanationAnswerResultActivity : BaseVbActivity<ActivityExerciseExplanationAnswerResultBinding>() {

    /**
     * Key of the cached record; it is passed to getContent, getReview and upDateReviewString. It
     * stays empty until initData reads the intent extras.
     */
    var originalDbId: String = ""
    /**
     * Id of the single question to show; it is compared with each question's dbId in showData and
     * with each review record's questionId in showMathCommon.
     */
    var itemDbId: String = ""

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))

        setSupportActionBar(mDatabind!!.toolbar)

        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The view model comes from App.instance, so this LiveData is shared across the app and is
        // not tied to this activity's lifecycle.
        val textToMathjaxResponseStr =
            App.instance.getVm(ExerciseExplanationVm::class.java).textToMathjaxResponseStr
        textToMathjaxResponseStr.observe(this, Observer { hasUpdated ->
            LogUtil.d("checkCompositionPromptResultStr: " + hasUpdated)
            // Null is the reset value written at the bottom of this observer, so it is ignored. A
            // false value skips the redraw but is still reset.
            if (hasUpdated == null) return@Observer
            if (hasUpdated) {
                showData()
            }
            // The value goes back to null after each delivery, so an observer registered later
            // does not receive a stale true and redraw again. postValue delivers on the main
            // thread, and that delivery then stops at the null check.
            textToMathjaxResponseStr.postValue(null)
        })
    }

    /**
     * The IDs must be set before showData runs, because showData reads both. A missing extra
     * becomes an empty string instead of null.
     */
    override fun initData() {
        originalDbId = intent.getStringExtra("originalDbId") ?: ""
        itemDbId = intent.getStringExtra("itemDbId") ?: ""
        showData()
    }

    /**
     * getContent is expected to hold a JSON array of ResultsDTO. The safe-call chain tolerates a
     * null DAO or a null parse result, and in that case nothing is drawn. Each renderer starts
     * with removeAllViews, so if more than one question matched itemDbId, only the last match
     * would stay on screen.
     */
    fun showData() {
        val exerciseTutorExtractCacheDao =
            DbHelp.newInstance().exerciseTutorExtractCacheDao

        val exerciseTutorExtractExerciseImageResponseVO = JSON.parseArray(
            exerciseTutorExtractCacheDao?.getContent(
                originalDbId
            ),
            ExerciseTutorExtractExerciseImageResponseVO.ResultsDTO::class.java
        )

        exerciseTutorExtractExerciseImageResponseVO?.forEach {
            it.questions?.forEach { dto ->
                if (!TextUtils.equals(dto.dbId, itemDbId)) return@forEach

                // The phonics check uses the parent result's main_type. Only non-phonics results
                // are split further by question_field, and only the exact value "math" goes to the
                // MathView renderer.
                if (ExerciseExplanationInputActivity.PHONIC_TYPES.contains(it.main_type)) {
                    showPhonic(dto)
                } else {
                    if (TextUtils.equals("math", it.question_field)) {
                        showMathCommon(dto.answer)
                    } else {
                        showCommon(dto.answer)
                    }
                }
            }
        }
    }

    /**
     * dto.answer is a JSON ExerciseTutorExtractAnswerResponseVO. Each analyze_and_answers entry
     * can add up to two cards: one for words from the question text and one for the options. The
     * text for each card is built as HTML in sb, with lines joined by <br>.
     */
    private fun showPhonic(dto: ExerciseTutorExtractExerciseImageResponseVO.ResultsDTO.QuestionsDTO) {
        LogUtil.d("showPhonic: " + dto.answer)
        val exerciseTutorExtractAnswerResponseVO = JSON.parseObject(
            dto.answer,
            ExerciseTutorExtractAnswerResponseVO::class.java
        )


        val sb = StringBuilder()


        mDatabind!!.parentLl.removeAllViews()


        exerciseTutorExtractAnswerResponseVO?.analyze_and_answers?.forEach { dto1 ->
            sb.clear()

            // Entries with an empty word are dropped first, so a list of only empty words adds no
            // card. dto1 may itself be null.
            val ipaForWordInQuestionText = dto1?.ipa_for_word_in_question_text?.filter { !TextUtils.isEmpty(it.word) }
            if (!ipaForWordInQuestionText.isNullOrEmpty()) {
                val view =
                    View.inflate(this, R.layout.layout_question_phonic_answer_result_item, null)

                mDatabind!!.parentLl.addView(view)

                val titleTv = view.findViewById<TextView>(R.id.title_tv)
                val contentTv = view.findViewById<TextView>(R.id.content_tv)

                titleTv.text = "原题"

                for (item in ipaForWordInQuestionText) {
                    if (sb.isNotEmpty()) sb.append("<br>")


                    var word = item.word

                    // An underline is only added when the word has no <u> markup of its own.
                    // indexOf finds the first occurrence: for word "cake" and underlined_part "a",
                    // start is 1 and end is 2, so only the "a" is underlined. If the part is not
                    // found, start is -1 and the word stays as it was.
                    if (!TextUtils.isEmpty(item.underlined_part) && !word.contains("<u>")) {
                        val spannableString = SpannableString(item.word)
                        val start = word.indexOf(item.underlined_part)
                        val end = start + item.underlined_part.length
                        if (start >= 0 && start < end) {

                            spannableString.setSpan(
                                UnderlineSpan(),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // The span is turned back into HTML markup so that it survives being
                            // appended to the HTML string that Html.fromHtml renders later.
                            word =
                                UnderLineSelectableTextView.convertSpannableToHtml(
                                    spannableString
                                )
                        }
                    }


                    // The IPA is normalised by removing <u> tags and adding slashes when there are
                    // none. For example "keɪk" becomes "/keɪk/", while "/ke<u>ɪ</u>k/" only loses
                    // its tags.
                    var ipas = if (!TextUtils.isEmpty(item.full_ipas)) {
                        if (!item.full_ipas.contains("/")) {
                            "/" + item.full_ipas.replace("<u>", "").replace("</u>", "") + "/"
                        } else {
                            item.full_ipas.replace("<u>", "").replace("</u>", "")
                        }
                    } else {
                        ""
                    }

                    // The symbols for the underlined part get the same slash-and-tag normalisation
                    // as full_ipas above.
                    val ipasForUnderlinedPart =
                        if (!TextUtils.isEmpty(item.symbols_for_underlined_part)) {
                            if (!item.symbols_for_underlined_part.contains("/")) {
                                "/" + item.symbols_for_underlined_part.replace(
                                    "<u>",
                                    ""
                                ).replace(
                                    "</u>",
                                    ""
                                ) + "/"
                            } else {
                                item.symbols_for_underlined_part.replace("<u>", "").replace(
                                    "</u>",
                                    ""
                                )
                            }
                        } else {
                            ""
                        }



                    if (sb.isNotEmpty()) sb.append("<br>")
                    // Four non-breaking spaces separate the word from its IPA. Plain spaces would
                    // be collapsed when the HTML is rendered.
                    sb.append("${word}&nbsp;&nbsp;&nbsp;&nbsp;${ipas}")
                    // The explanation sentence needs both the underlined text and its symbols. It
                    // prints the word without <u> tags, even though the word line above keeps the
                    // underline.
                    if (!TextUtils.isEmpty(item.underlined_part) && !TextUtils.isEmpty(
                            ipasForUnderlinedPart
                        )
                    ) {
                        sb.append("<br>")
                        sb.append("例词“${word.replace("<u>", "").replace("</u>", "")}”中“${item.underlined_part}”的发音是${ipasForUnderlinedPart}。")
                    }
                }
                // Real newlines are turned into <br>. Html.fromHtml would otherwise treat them as
                // plain whitespace.
                contentTv.text =
                    Html.fromHtml(sb.toString().replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY);
            }
            // sb is cleared so the options card starts empty instead of repeating the
            // question-word text.
            sb.clear()


            // Options with empty text are dropped. An empty list after filtering adds no options
            // card.
            val ipaForOptions = dto1?.ipa_for_options?.filter { !TextUtils.isEmpty(it.option) }
            if (!ipaForOptions.isNullOrEmpty()) {
                val view2 =
                    View.inflate(this, R.layout.layout_question_phonic_answer_result_item, null)

                mDatabind!!.parentLl.addView(view2)

                val titleTv2 = view2.findViewById<TextView>(R.id.title_tv)
                val contentTv2 = view2.findViewById<TextView>(R.id.content_tv)

                titleTv2.text = "选项"


                for (item in ipaForOptions) {
                    if (sb.isNotEmpty()) sb.append("<br>")

                    // option starts as the tagless text from the answer. The loop below may
                    // replace it with the question's own option string.
                    var option = item.option
                    // 题目原本的选项里可能带有<u>标签，而item.option不一定带有，所以按去掉标签后的内容匹配原选项
                    dto.options.forEach {
                        if (TextUtils.equals(it.replace("<u>", "").replace("</u>", ""), item.option.replace("<u>", "").replace("</u>", ""))) {
                            option = it
                        }
                    }

                    val ipas = if (!TextUtils.isEmpty(item.full_ipas)) {
                        if (!item.full_ipas.contains("/")) {
                            "/" + item.full_ipas.replace("<u>", "").replace("</u>", "") + "/"
                        } else {
                            item.full_ipas.replace("<u>", "").replace("</u>", "")
                        }
                    } else {
                        ""
                    }

                    val ipasForUnderlinedPart =
                        if (!TextUtils.isEmpty(item.symbols_for_underlined_part)) {
                            if (!item.symbols_for_underlined_part.contains("/")) {
                                "/" + item.symbols_for_underlined_part.replace(
                                    "<u>",
                                    ""
                                ).replace(
                                    "</u>",
                                    ""
                                ) + "/"
                            } else {
                                item.symbols_for_underlined_part.replace("<u>", "")
                                    .replace("</u>", "")
                            }
                        } else {
                            ""
                        }
                    if (sb.isNotEmpty()) sb.append("<br>")
                    sb.append("${option}&nbsp;&nbsp;&nbsp;&nbsp;${ipas}")
                    // A sentence is added only when symbols exist. The explicit underlined_part is
                    // used first; if it is empty, the underlined text is taken from the option's
                    // own <u> markup.
                    if (!TextUtils.isEmpty(ipasForUnderlinedPart)) {
                        if (!TextUtils.isEmpty(item.underlined_part)) {
                            sb.append("<br>")
                            sb.append("选项“${option.replace("<u>", "").replace("</u>", "")}”中“${item.underlined_part}”的发音是${ipasForUnderlinedPart}。")
                        } else if (option.contains("<u>")) {
                            sb.append("<br>")
                            sb.append("选项“${option.replace("<u>", "").replace("</u>", "")}”中“${extractContentBetweenTags(option)}”的发音是${ipasForUnderlinedPart}。")
                        }
                    }
                }

                contentTv2.text =
                    Html.fromHtml(sb.toString().replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY);
            }
        }

        // After the loop, sb still holds the last entry's options HTML. It is empty when that last
        // entry had no options, because the clear at the options step came after it.
        mDatabind!!.optionsTv.text =
            Html.fromHtml(sb.toString().replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY);
    }

    // 提取并返回指定标签内的内容
    fun extractContentBetweenTags(data: String): String {
        return try {
            // The lazy (.*?) stops at the first closing tag, so "c<u>a</u>t" gives "a". When the
            // text has two tagged segments, only the first is returned. Text without tags is
            // returned whole.
            val regex = "<u>(.*?)</u>".toRegex()
            val matchResult = regex.find(data)
            matchResult?.groupValues?.get(1) ?: data
        } catch (e: Exception) {
            data
        }
    }

    /**
     * For each analyze_and_answers entry, this adds up to three cards in order: the question, the
     * reference answer and the explanation. A card is skipped when its text is empty. MathView is
     * hidden on every card here, and all text is shown through TextViews.
     */
    private fun showCommon(dataStr: String) {
        LogUtil.d("showCommon: " + dataStr)
        val exerciseTutorExtractAnswerResponseVO = JSON.parseObject(
            dataStr,
            ExerciseTutorExtractAnswerResponseVO::class.java
        )

        val sb = StringBuilder()

        mDatabind!!.parentLl.removeAllViews()

        exerciseTutorExtractAnswerResponseVO?.analyze_and_answers?.forEach { dto ->

            if (!TextUtils.isEmpty(dto.instruction_of_the_question)) {
                // The instruction and question_text are joined with a blank line (<br><br>) only
                // when both are present.
                sb.append(dto.instruction_of_the_question)
            }
            if (!TextUtils.isEmpty(dto.question_text)) {
                if (sb.isNotEmpty()) sb.append("<br><br>")
                sb.append(dto.question_text)
            }
            if (sb.isNotEmpty()) {
                // 添加题目
                val view =
                    View.inflate(this, R.layout.layout_question_comm_answer_result_item, null)

                mDatabind!!.parentLl.addView(view)

                val titleTv = view.findViewById<TextView>(R.id.title_tv)
                val contentTv = view.findViewById<TextView>(R.id.content_tv)
                val mathView = view.findViewById<MathView>(R.id.math_view)

                titleTv.text = "原题"
                var content = sb.toString()
                // "\\n" in Kotlin is a backslash followed by n, so both escaped newlines from the
                // JSON text and real newline characters become <br>.
                content = content.replace("\\n", "<br>").replace("\n", "<br>")

                mathView.text = content
                mathView.visibility = View.GONE

                contentTv.text =
                    Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
                contentTv.visibility = View.VISIBLE
            }
            // sb is shared by all three cards and is cleared after each one, so every card gets
            // only its own text.
            sb.clear()

            if (!TextUtils.isEmpty(dto.correct_answer)) {
                if (sb.isNotEmpty()) sb.append("<br><br>")
                sb.append(dto.correct_answer)
            }
            if (sb.isNotEmpty()) {
                // 添加参考答案
                val view =
                    View.inflate(this, R.layout.layout_question_comm_answer_result_item, null)

                mDatabind!!.parentLl.addView(view)

                val titleTv = view.findViewById<TextView>(R.id.title_tv)
                val contentTv = view.findViewById<TextView>(R.id.content_tv)
                val mathView = view.findViewById<MathView>(R.id.math_view)

                titleTv.text = "参考答案"
                var content = sb.toString()
                content = content.replace("\\n", "<br>").replace("\n", "<br>")

                mathView.visibility = View.GONE

                contentTv.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
                contentTv.visibility = View.VISIBLE
            }
            sb.clear()

            // The explanation parts are joined with "\n\n". The HTML branch turns these into
            // <br><br>, and the Markdown branch keeps them as a paragraph break.
            if (!TextUtils.isEmpty(dto.detailed_explanation)) {
                sb.append(dto.detailed_explanation)
            }
            if (!TextUtils.isEmpty(dto.additional_notes)) {
                if (sb.isNotEmpty()) sb.append("\n\n")
                sb.append(dto.additional_notes)
            }
            if (sb.isNotEmpty()) {
                // 添加讲解
                val view =
                    View.inflate(this, R.layout.layout_question_comm_answer_result_item, null)
                // The MathView is hidden before the card is attached, so this card only ever shows
                // one of the two text views.
                val mathView = view.findViewById<MathView>(R.id.math_view)
                mathView.visibility = View.GONE

                mDatabind!!.parentLl.addView(view)

                val titleTv = view.findViewById<TextView>(R.id.title_tv)
                val contentTv = view.findViewById<TextView>(R.id.content_tv)
                val contentTv2 = view.findViewById<TextView>(R.id.content_tv2)

                titleTv.text = "Aice讲解"
                val analysisAndAnswersContent = sb.toString()
                // The Markdown check runs on the trimmed text. Markdown goes into content_tv2
                // through MarkDownUtils, and anything else goes into content_tv as HTML. The
                // visibility of both views is set in each branch, so exactly one of them shows.
                if (MarkDownUtils.isMarkdown(analysisAndAnswersContent.trim())) {
                    contentTv2.visibility = View.VISIBLE
                    contentTv.visibility = View.GONE
                    MarkDownUtils.setMarkdown(contentTv2, sb.toString().trim())
                } else {
                    contentTv2.visibility = View.GONE
                    contentTv.visibility = View.VISIBLE
                    var content = sb.toString()
                    content = content.replace("\\n", "<br>").replace("\n", "<br>")

                    contentTv.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
                }
            }
            sb.clear()
        }
    }

    /**
     * Three cards (question, reference answer, explanation) are attached first, each showing only
     * its loader. Their text comes from the answer JSON and may be replaced by review strings. A
     * card's MathView is revealed only when its state ends up as 2 or -1. In any other state the
     * loader stays visible until showData runs again.
     */
    private fun showMathCommon(dataStr: String) {
        LogUtil.d("showMathCommon")

        mDatabind!!.parentLl.removeAllViews()

        // The views found here are kept in locals because they are filled and made visible only at
        // the end of the method.
        val view =
            View.inflate(this, R.layout.layout_question_comm_answer_result_item, null)

        val titleTv = view.findViewById<TextView>(R.id.title_tv)
        val contentTv = view.findViewById<TextView>(R.id.content_tv)
        val mathView = view.findViewById<MathView>(R.id.math_view)

        val loaderView = view.findViewById<LoaderTextView>(R.id.loader_view)

        titleTv.text = "原题"

        mathView.visibility = View.GONE
        contentTv.visibility = View.GONE

        loaderView.visibility = View.VISIBLE

        mDatabind!!.parentLl.addView(view)

        val view2 =
            View.inflate(this, R.layout.layout_question_comm_answer_result_item, null)

        val titleTv2 = view2.findViewById<TextView>(R.id.title_tv)
        val contentTv2 = view2.findViewById<TextView>(R.id.content_tv)
        val mathView2 = view2.findViewById<MathView>(R.id.math_view)
        val loaderView2 = view2.findViewById<LoaderTextView>(R.id.loader_view)

        titleTv2.text = "参考答案"

        mathView2.visibility = View.GONE
        contentTv2.visibility = View.GONE

        loaderView2.visibility = View.VISIBLE

        mDatabind!!.parentLl.addView(view2)

        val view3 =
            View.inflate(this, R.layout.layout_question_comm_answer_result_item, null)

        val titleTv3 = view3.findViewById<TextView>(R.id.title_tv)
        val contentTv3 = view3.findViewById<TextView>(R.id.content_tv)
        val mathView3 = view3.findViewById<MathView>(R.id.math_view)
        val loaderView3 = view3.findViewById<LoaderTextView>(R.id.loader_view)

        titleTv3.text = "Aice讲解"

        mathView3.visibility = View.GONE
        contentTv3.visibility = View.GONE

        loaderView3.visibility = View.VISIBLE

        mDatabind!!.parentLl.addView(view3)


        val exerciseTutorExtractAnswerResponseVO = JSON.parseObject(
            dataStr,
            ExerciseTutorExtractAnswerResponseVO::class.java
        )

        // These hold review text for the current question and stay empty when no review record
        // matches itemDbId.
        var questionString =
            ""
        var answerString =
            ""
        var explanationString =
            ""

        val exerciseTutorExtractCacheDao = DbHelp.newInstance().exerciseTutorExtractCacheDao

        // getReview is expected to hold a JSON array of ExerciseTutorExtractReviewAnswerVO for the
        // same cached record. This list is changed and written back further down.
        val reviewJsonStr = exerciseTutorExtractCacheDao?.getReview(originalDbId)
        LogUtil.d("reviewJsonStr: " + reviewJsonStr)

        val exerciseTutorExtractReviewAnswerVOList = JSON.parseArray(
            reviewJsonStr,
            ExerciseTutorExtractReviewAnswerVO::class.java
        )

        // The question and answer reviews have <p> tags removed and are trimmed. The explanation
        // review is kept unchanged. If several records match, the last non-empty value of each
        // wins.
        exerciseTutorExtractReviewAnswerVOList?.forEach { dto ->
            if (TextUtils.equals(dto.questionId, itemDbId)) {
                if (!TextUtils.isEmpty(dto.questionItem.review)) {
                    questionString =
                        dto.questionItem.review.replace("<p>", "").replace("</p>", "").trim()
                }
                if (!TextUtils.isEmpty(dto.answerItem.review)) {
                    val answer = dto.answerItem.review
                    answerString =
                        answer.replace("<p>", "").replace("</p>", "").trim()
                }
                if (!TextUtils.isEmpty(dto.explainItem.review)) {
                    val answer = dto.explainItem.review
                    explanationString = answer
                }
            }
        }


        val original = StringBuilder()

        val reference = StringBuilder()

        val explanationStringBuilder = StringBuilder()

        val analysisAndAnswersDTOList = exerciseTutorExtractAnswerResponseVO?.analyze_and_answers

        // Only the first analyze_and_answers entry is rendered. A null or empty list makes mod
        // null and leaves all three texts empty.
        val mod = analysisAndAnswersDTOList?.firstOrNull()

        // The text is built the same way as in showCommon, except that the explanation parts are
        // joined with <br><br> instead of newlines.
        if (mod != null) {
            if (!TextUtils.isEmpty(mod.instruction_of_the_question)) {
                original.append(mod.instruction_of_the_question)
            }
            if (!TextUtils.isEmpty(mod.question_text)) {
                if (original.isNotEmpty()) original.append("<br><br>")
                original.append(mod.question_text)
            }

            if (!TextUtils.isEmpty(mod.correct_answer)) {
                if (reference.isNotEmpty()) reference.append("<br><br>")
                reference.append(mod.correct_answer)
            }

            if (!TextUtils.isEmpty(mod.detailed_explanation)) {
                if (explanationStringBuilder.isNotEmpty()) explanationStringBuilder.append("<br><br>")
                explanationStringBuilder.append(mod.detailed_explanation)
            }

            if (!TextUtils.isEmpty(mod.additional_notes)) {
                if (explanationStringBuilder.isNotEmpty()) explanationStringBuilder.append("<br><br>")
                explanationStringBuilder.append(mod.additional_notes)
            }
        }

        // All three states start at 2. If no review record matches, they stay at 2 and every card
        // shows the text taken from the answer JSON.
        var questionStates = 2

        var answerStates = 2

        var explanationStates = 2

        // Inside run, return@forEach still only skips the current record; it does not leave the
        // loop or the method.
        run {

            exerciseTutorExtractReviewAnswerVOList?.forEach { dto ->
                LogUtil.d("itemDbId : " + itemDbId)

                if (!TextUtils.equals(dto.questionId, itemDbId)) {
                    return@forEach
                }

                // When the assembled text contains a review tag, the stored state is used.
                // Otherwise the stored state is forced to 2 and the whole list is written back, so
                // later calls read 2 as well.
                questionStates =
                    if (ExerciseExplanationInputActivity.containsReviewTag(original.toString())) {
                        dto.questionItem.state
                    } else {
                        dto.questionItem.state = 2

                        DbHelp.newInstance().exerciseTutorExtractCacheDao?.upDateReviewString(
                            JSON.toJSONString(
                                exerciseTutorExtractReviewAnswerVOList
                            ), originalDbId
                        )

                        2
                    }

                // The answer state follows the same rule, based on the reference text.
                answerStates =
                    if (ExerciseExplanationInputActivity.containsReviewTag(reference.toString())) {
                        dto.answerItem.state
                    } else {
                        dto.answerItem.state = 2

                        DbHelp.newInstance().exerciseTutorExtractCacheDao?.upDateReviewString(
                            JSON.toJSONString(
                                exerciseTutorExtractReviewAnswerVOList
                            ), originalDbId
                        )

                        2
                    }
                // The explanation state follows the same rule, based on the explanation text. Each
                // forced branch rewrites the full list JSON, so one pass can write it up to three
                // times.
                explanationStates =
                    if (ExerciseExplanationInputActivity.containsReviewTag(explanationStringBuilder.toString())) {
                        dto.explainItem.state
                    } else {
                        dto.explainItem.state = 2

                        DbHelp.newInstance().exerciseTutorExtractCacheDao?.upDateReviewString(
                            JSON.toJSONString(
                                exerciseTutorExtractReviewAnswerVOList
                            ), originalDbId
                        )

                        2
                    }

                LogUtil.d("questionState: " + questionStates + "  answerState: " + answerStates + " explainState: " + explanationStates)
                // Because of the else-if chain, at most one request starts per matching record,
                // and the order is question, then answer, then explanation. The request key joins
                // originalDbId, itemDbId and the item's itemId with "&%&".
                if (dto.questionItem.state == 0) {
                    HttpUtils.textToMathjax(
                        originalDbId + "&%&" + itemDbId + "&%&" + dto.questionItem.itemId,
                        original.toString(),
                        object : HttpStringCallBack() {
                            // The callback sets the stored state to 1 and saves the list. The card
                            // on screen only changes when showData runs again, for example when
                            // the observed LiveData becomes true.
                            override fun onSuccess(resultStr: String) {
                                dto.questionItem.state = 1
                                questionStates = 1

                                DbHelp.newInstance().exerciseTutorExtractCacheDao?.upDateReviewString(
                                    JSON.toJSONString(
                                        exerciseTutorExtractReviewAnswerVOList
                                    ), originalDbId
                                )
                            }
                        })
                } else if (dto.answerItem.state == 0) {
                    HttpUtils.textToMathjax(
                        originalDbId + "&%&" + itemDbId + "&%&" + dto.answerItem.itemId,
                        reference.toString(),
                        object : HttpStringCallBack() {
                            override fun onSuccess(resultStr: String) {
                                dto.answerItem.state = 1
                                answerStates = 1

                                DbHelp.newInstance().exerciseTutorExtractCacheDao?.upDateReviewString(
                                    JSON.toJSONString(
                                        exerciseTutorExtractReviewAnswerVOList
                                    ), originalDbId
                                )
                            }
                        })
                } else if (dto.explainItem.state == 0) {
                    HttpUtils.textToMathjax(
                        originalDbId + "&%&" + itemDbId + "&%&" + dto.explainItem.itemId,
                        explanationStringBuilder.toString(),
                        object : HttpStringCallBack() {
                            override fun onSuccess(resultStr: String) {
                                dto.explainItem.state = 1
                                explanationStates = 1

                                DbHelp.newInstance().exerciseTutorExtractCacheDao?.upDateReviewString(
                                    JSON.toJSONString(
                                        exerciseTutorExtractReviewAnswerVOList
                                    ), originalDbId
                                )
                            }
                        })
                }
            }
        }


        // Review text replaces the assembled question only when the state is 2. For example, state
        // 2 with questionString "x" shows "x", while state 1 keeps the text from the answer JSON.
        if (questionStates == 2 && !TextUtils.isEmpty(questionString)) {
            original.clear()
            original.append(questionString)
        }
        var originalStr = original.toString()
        originalStr = originalStr.replace("\\n", "<br>").replace("\n", "<br>")

        // The text is always set, but the view stays hidden behind the loader unless the state is
        // 2 or -1.
        mathView.text = originalStr

        if (questionStates == 2 || questionStates == -1) {
            mathView.visibility = View.VISIBLE
            loaderView.visibility = View.GONE
        }

        if (answerStates == 2 && !TextUtils.isEmpty(answerString)) {
            reference.clear()
            reference.append(answerString)
        }
        var referenceStr = reference.toString()
        referenceStr = referenceStr.replace("\\n", "<br>").replace("\n", "<br>")

        // The answer card uses setBlackText, while the other two cards use the text property.
        mathView2.setBlackText(referenceStr)

        if (answerStates == 2 || answerStates == -1) {
            mathView2.visibility = View.VISIBLE
            loaderView2.visibility = View.GONE
        }

        // The explanation review is used as it is, with its <p> tags, because only the question
        // and answer reviews had them removed.
        if (explanationStates == 2 && !TextUtils.isEmpty(explanationString)) {
            explanationStringBuilder.clear()
            explanationStringBuilder.append(explanationString)
        }

        var explanationStr = explanationStringBuilder.toString()
        explanationStr = explanationStr.replace("\\n", "<br>").replace("\n", "<br>")

        mathView3.text = explanationStr

        // The loader of the explanation card stays visible for any state other than 2 or -1, such
        // as 0 or 1.
        if (explanationStates == 2 || explanationStates == -1) {
            mathView3.visibility = View.VISIBLE
            loaderView3.visibility = View.GONE
        }
    }
}
