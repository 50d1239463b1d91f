/*
 * Binds each choice question into a ChoiceQuestionView and allows submission only when every
 * question has a selection. submitAnswer calls getAllChoiceQuestionStates first. Only if every
 * item passes does it set isSubmitAnswer on all items and redraw the list. The redraw makes
 * onBindViewHolder call the view's submitAnswer on each row. The flag stays on the items, so rows
 * bound later still show the submitted state.
 */
package com.pririvan.micah.ui.business.video

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.R
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.view.ChoiceQuestionView
import com.pririvan.micah.vo.VideoChoiceQuestionVO

class VideoChoiceQuestionAdapter : BaseQuickAdapter<VideoChoiceQuestionVO.QuestionsDTO, QuickViewHolder>() {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: VideoChoiceQuestionVO.QuestionsDTO?
    ) {
        item?.let {
            val choiceQuestionView = holder.getView<ChoiceQuestionView>(R.id.choice_question_view)
            choiceQuestionView.setQuestions(it)
            // Runs after setQuestions, so the submitted display is applied to the question just
            // loaded into this recycled view.
            if (it.isSubmitAnswer) {
                choiceQuestionView.submitAnswer()
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_video_choice_question_item, parent)
    }

    /**
     * 是否所有题目都回答完成
     */
    fun getAllChoiceQuestionStates(): Boolean {
        // A negative selectedIndex counts as unanswered. The loop visits every item without
        // stopping early, and an empty list returns true.
        var isSubmitAnswer = true
        items.forEach {
            if (it.selectedIndex < 0) {
                isSubmitAnswer = false
            }
        }
        return isSubmitAnswer
    }

    fun submitAnswer(): Boolean {
        if(!getAllChoiceQuestionStates()){
            "请完成所有题目".shortToast()
            return false
        }
        items.forEach {
            it.isSubmitAnswer = true
        }
        // A full redraw is needed because the submitted flag is read only during binding.
        notifyDataSetChanged()
        return true
    }


}
