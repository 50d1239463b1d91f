/*
 * Renders one four-option multiple-choice question and manages how it is answered. setQuestions
 * binds a question object, restores the text styles captured at construction and shows the current
 * selection. Tapping an option row or its checkbox writes that index into the bound object's
 * selectedIndex until submitAnswer locks the view. submitAnswer finds the correct option by
 * matching seq against correct_answer, then styles the correct box, the user's pick and the rest,
 * showing the Markdown explanation only for a wrong pick. The checkbox, text and row lists share
 * indexes, so index i means the same option in each.
 */
package com.pririvan.micah.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.vo.VideoChoiceQuestionVO
import java.util.Locale

class ChoiceQuestionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The bound question; the user's selection and the computed correct index are written back
     * into this object, so they live with the data rather than the view.
     */
    private var mData: VideoChoiceQuestionVO.QuestionsDTO? = null
    /**
     * Set by submitAnswer and cleared by setQuestions; while true, the click listeners ignore taps
     * so the result display stays fixed.
     */
    private var isAnswerSubmitted = false
    enum class CheckState {
        UNCHECKED, CHECKED, CORRECT, WRONG, DISABLED
    }


    private val checkBoxes = mutableListOf<CheckBox>()
    private val tvs = mutableListOf<TextView>()
    private val lls = mutableListOf<LinearLayout>()
    /**
     * Colors and typefaces are captured once in init so setQuestions can undo the green italic
     * styling that submitAnswer puts on the correct option.
     */
    private val tvDefaultColors = mutableListOf<ColorStateList>()
    private val tvDefaultTypefaces = mutableListOf<Typeface?>()


    init {
        orientation = VERTICAL
        // Passing true attaches the layout to this view, which is what lets the findViewById calls
        // below find the option views.
        LayoutInflater.from(context).inflate(R.layout.view_video_question, this, true)

        // 选项
        checkBoxes.add(findViewById(R.id.option_cb1))
        checkBoxes.add(findViewById(R.id.option_cb2))
        checkBoxes.add(findViewById(R.id.option_cb3))
        checkBoxes.add(findViewById(R.id.option_cb4))

        tvs.add(findViewById(R.id.option_tv1))
        tvs.add(findViewById(R.id.option_tv2))
        tvs.add(findViewById(R.id.option_tv3))
        tvs.add(findViewById(R.id.option_tv4))
        // Runs before any restyling, so the stored values are the layout's originals.
        tvs.forEach {
            tvDefaultColors.add(it.textColors)
            tvDefaultTypefaces.add(it.typeface)
        }

        lls.add(findViewById(R.id.option_ll1))
        lls.add(findViewById(R.id.option_ll2))
        lls.add(findViewById(R.id.option_ll3))
        lls.add(findViewById(R.id.option_ll4))


        // 选项布局点击事件
        lls.forEachIndexed { i, v ->
            v.setOnClickListener {
                // Row and checkbox share the same handler, so tapping either one selects option i;
                // tapping an already selected option keeps it selected instead of toggling it off.
                if (isAnswerSubmitted) return@setOnClickListener
                mData?.selectedIndex = i
                updateSelectionUI()
            }
        }


        // 复选框点击事件
        checkBoxes.forEachIndexed { i, v ->
            v.setOnClickListener {
                if (isAnswerSubmitted) return@setOnClickListener
                mData?.selectedIndex = i
                updateSelectionUI()
            }
        }
    }

    // 动态设置CheckBox状态
    private fun setCheckBoxState(checkBox: CheckBox, state: CheckState) {
        // Each state sets enabled, checked and drawable together; CORRECT and WRONG differ only in
        // drawable, and DISABLED shows the unselected drawable with input turned off.
        when (state) {
            CheckState.UNCHECKED -> {
                checkBox.apply {
                    isEnabled = true
                    isChecked = false
                    buttonDrawable = ContextCompat.getDrawable(this@ChoiceQuestionView.context, R.drawable.vector_check_unselect)
                }
            }
            CheckState.CHECKED -> {
                checkBox.apply {
                    isEnabled = true
                    isChecked = true
                    buttonDrawable = ContextCompat.getDrawable(this@ChoiceQuestionView.context, R.drawable.vector_check_selected_selected)
                }
            }
            CheckState.CORRECT -> {
                checkBox.apply {
                    isEnabled = false // 提交后禁用
                    isChecked = true
                    buttonDrawable = ContextCompat.getDrawable(this@ChoiceQuestionView.context, R.drawable.vector_check_selected_correct)
                }
            }
            CheckState.WRONG -> {
                checkBox.apply {
                    isEnabled = false // 提交后禁用
                    isChecked = true
                    buttonDrawable = ContextCompat.getDrawable(this@ChoiceQuestionView.context, R.drawable.vector_check_selected_error)
                }
            }
            CheckState.DISABLED -> {
                checkBox.apply {
                    isEnabled = false
                    isChecked = false // 未选中的
                    buttonDrawable = ContextCompat.getDrawable(this@ChoiceQuestionView.context, R.drawable.vector_check_unselect)
                }
            }
        }
    }

    // 更新选择UI
    private fun updateSelectionUI() {
        // Single choice: only the box whose index equals selectedIndex becomes CHECKED and the
        // others UNCHECKED, e.g. selectedIndex 2 checks only the third box; if selectedIndex
        // matches no index, all four are unchecked.
        checkBoxes.forEachIndexed { i, v ->
            v.isChecked = mData?.selectedIndex == i
            setCheckBoxState(v, if (mData?.selectedIndex == i) CheckState.CHECKED else CheckState.UNCHECKED)
        }
    }

    // 绑定数据
    fun setQuestions(data: VideoChoiceQuestionVO.QuestionsDTO) {
        // Only four-option questions fit the four fixed rows; any other size returns without
        // binding, leaving the previous question on screen.
        if (data.options.size != 4) {
            // 异常
            return
        }
        mData = data
        // Clearing the flag and hiding the explanation lets a reused view take a new answer.
        isAnswerSubmitted = false
        findViewById<TextView>(R.id.explanationText).visibility = GONE
        tvs.forEachIndexed { i, tv ->
            tv.typeface = tvDefaultTypefaces[i]
            tv.setTextColor(tvDefaultColors[i])
        }
        findViewById<TextView>(R.id.questionText).text = data.number.toString() + ". " + data.question

        // 选项
        tvs[0].text = data.options[0].seq + ". " + data.options[0].option
        tvs[1].text = data.options[1].seq + ". " + data.options[1].option
        tvs[2].text = data.options[2].seq + ". " + data.options[2].option
        tvs[3].text = data.options[3].seq + ".  " + data.options[3].option

        updateSelectionUI()
    }





    // 提交答案
    fun submitAnswer() {
        isAnswerSubmitted = true

        // 先隐藏详解
        val exv = findViewById<TextView>(R.id.explanationText)
        exv.visibility = GONE
        // Case-insensitive match of each seq against correct_answer, e.g. answer "b" with seqs A
        // to D gives correctIndex 1; if no seq matches, correctIndex keeps its earlier value.
        mData?.options?.forEachIndexed { i, v ->
            if (TextUtils.equals(mData?.correct_answer?.lowercase(Locale.ROOT), v.seq.lowercase(Locale.ROOT))) {
                mData?.correctIndex = i
            }
        }

        // 根据答案设置状态
        checkBoxes.forEachIndexed { i, v ->
            if (mData?.correctIndex == i) {
                setCheckBoxState(v, CheckState.CORRECT)
                tvs[mData?.correctIndex ?: 0].setTypeface(null, Typeface.ITALIC)
                tvs[mData?.correctIndex ?: 0].setTextColor(App.instance.getColor(R.color.green))
            } else if (mData?.selectedIndex == i) {
                if (mData?.correctIndex != i) {
                    // 显示错误和详解

                    exv.visibility = VISIBLE
                    // A null explanation is rendered as an empty string.
                    MarkDownUtils.setMarkdown(exv, mData?.explanation ?: "")

                    setCheckBoxState(v, CheckState.WRONG)
                    tvs[mData?.correctIndex ?: 0].setTextColor(App.instance.getColor(R.color.green))
                    tvs[mData?.correctIndex ?: 0].setTypeface(null, Typeface.ITALIC)

                } else {
                    setCheckBoxState(v, CheckState.DISABLED)
                }
            } else {
                setCheckBoxState(v, CheckState.DISABLED)
            }
        }
    }

}
