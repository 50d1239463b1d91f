/*
 * Shows fill-in-the-blank sentences through FillTextView, numbered from one, with a translation
 * line first when one exists. Text typed into the blanks reaches each item's inputContents through
 * the input listener. submitAnswer checks those lists, then marks the items and the adapter-wide
 * flag as submitted and redraws the list.
 */
package com.pririvan.micah.ui.business.video

import android.content.Context
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.R
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.view.FillTextView
import com.pririvan.micah.vo.VideoFillBankOrSentenceCompletionVO

class VideoFillBankAdapter : BaseQuickAdapter<VideoFillBankOrSentenceCompletionVO.QuestionsDTO, QuickViewHolder>() {

    /**
     * Adapter-wide flag, set only by submitAnswer and never cleared in this class. When it is
     * true, each bind sets the fill text a second time after the listener is attached.
     */
    private var sIsSubmitAnswer:Boolean = false

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: VideoFillBankOrSentenceCompletionVO.QuestionsDTO?
    ) {
        item?.let {
            val fillTextView = holder.getView<FillTextView>(R.id.fill_text)
            if (!it.sentence_translation.isNullOrEmpty()) {
                // For position 0 with translation "T", the text becomes "1. T<br>" followed by the
                // sentence with blanks.
                fillTextView.setFillText("${position + 1}. ${it.sentence_translation}<br>${it.sentence_with_blank}", it)
            } else {
                fillTextView.setFillText("${position + 1}. ${it.sentence_with_blank}", it)
            }
            // The latest list of blank contents is stored on the item itself. The answers
            // therefore survive view recycling, and they are what submitAnswer validates.
            fillTextView.setInputValueChangedListener { result ->
                LogUtil.d("$position: ${JSON.toJSONString(result)}")
                it.inputContents = result
                return@setInputValueChangedListener
            }

            if(sIsSubmitAnswer){
                if (!it.sentence_translation.isNullOrEmpty()) {
                    fillTextView.setFillText("${position + 1}. ${it.sentence_translation}<br>${it.sentence_with_blank}", it)
                } else {
                    fillTextView.setFillText("${position + 1}. ${it.sentence_with_blank}", it)
                }
            }
        }

    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_video_fill_blank_item, parent)
    }

    //提交答案
    fun submitAnswer(): Boolean {
        // Returns false at the first item whose input list is null or empty, or contains a null or
        // empty entry. In that case it shows a toast and flags no item, because all items are
        // checked before any is marked.
        items.forEachIndexed { index, questionsDTO ->
            if(questionsDTO.inputContents.isNullOrEmpty()){
                "请完成所有题目".shortToast()
                return false
            }
            questionsDTO.inputContents?.forEach { it ->
                if(it.isNullOrEmpty()){
                    "请完成所有题目".shortToast()
                    return false
                }
            }
        }
        //回答完成，标记所有题目已提交
        items.forEach { it ->
            it.isSubmitAnswer = true
        }
        // Setting this flag before the redraw means every rebinding row takes the submitted path.
        sIsSubmitAnswer = true
        notifyDataSetChanged()
        return true
    }
}
