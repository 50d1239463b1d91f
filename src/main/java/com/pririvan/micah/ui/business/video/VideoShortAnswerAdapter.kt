/*
 * Binds short-answer questions to list rows and collects the typed answers for submission. Each
 * row shows the numbered sentence, an optional translation and a fill-in field. The field writes
 * its inputs back into the item, so answers survive row recycling and submitAnswer can read them
 * later. Once an item is submitted and has an evaluation, the row also shows a tap-blocking
 * overlay, the score and the Markdown explanation.
 */
package com.pririvan.micah.ui.business.video

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.R
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.view.CustomFillTextView
import com.pririvan.micah.view.tooltipopwordtv.utils.isVisible
import com.pririvan.micah.vo.VideoFillBankOrSentenceCompletionVO
import com.pririvan.micah.vo.VideoShortAnswerRequestVO

class VideoShortAnswerAdapter :
    BaseQuickAdapter<VideoFillBankOrSentenceCompletionVO.QuestionsDTO, QuickViewHolder>() {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: VideoFillBankOrSentenceCompletionVO.QuestionsDTO?
    ) {
        if (item == null) {
            return
        }
        val tv = holder.getView<TextView>(R.id.tv)
        val translateTv = holder.getView<TextView>(R.id.translate_tv)
        val customFillTv = holder.getView<CustomFillTextView>(R.id.custom_fill_tv)
        val customFillMarkView = holder.getView<View>(R.id.custom_fill_mark_view)
        val scoreTv = holder.getView<TextView>(R.id.score_tv)
        val explanationAndSummaryTv = holder.getView<TextView>(R.id.explanation_and_summary_tv)

        val sentenceTranslation = item.sentence_translation
        translateTv.isVisible(!sentenceTranslation.isNullOrEmpty())
        val content = "${position + 1}. ${item.completed_sentence}"
        tv.text = content
        translateTv.text = sentenceTranslation ?: ""
        // Posted to the view's queue, so the sizing runs after the current bind. The underline
        // gets the pixel width of the whole numbered text, for example "1. " plus the sentence at
        // position 0.
        tv.post {
            customFillTv.setDefaultUnderlineLength(tv.paint.measureText(content).toInt().toFloat())
        }
        // Stores every change on the item itself. submitAnswer reads these stored inputs, not the
        // views.
        customFillTv.setInputValueChangedListener { inputContents ->
            LogUtil.d("setInputValueChangedListener: ${JSON.toJSONString(inputContents)}")
            item.inputContents = inputContents
        }
        // Restores a saved first answer on rebind. An empty or missing first input clears the text.
        if (!item.inputContents.isNullOrEmpty() && !item.inputContents!![0].isNullOrEmpty()) {
            customFillTv.setText(item.inputContents!![0])
        } else {
            customFillTv.setText("")
        }
        // The overlay, score and explanation are shown together only when the item is submitted
        // and has an evaluation.
        customFillMarkView.isVisible(item.submitAnswer && item.evaluation != null)
        scoreTv.isVisible(item.submitAnswer && item.evaluation != null)
        explanationAndSummaryTv.isVisible(item.submitAnswer && item.evaluation != null)
        if (item.submitAnswer && item.evaluation != null) {
            // Swallows taps on the mark overlay once the answer is evaluated
            customFillMarkView.setOnClickListener {
            }
            scoreTv.text = "评分：${item.evaluation!!.score}"
            // An evaluated item must carry explanation_and_summary, or the non-null assertion
            // throws.
            val explanationAndSummary = item.evaluation!!.explanation_and_summary!!
            MarkDownUtils.setMarkdown(explanationAndSummaryTv, explanationAndSummary)
        } else {
            // Clears the old result text so a recycled row does not show a previous item's score.
            scoreTv.text = ""
            explanationAndSummaryTv.text = ""
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_video_full_fill_blank_item, parent)
    }

    /**
     * Shows a toast and returns null if any item has no inputs or has an empty input slot. Shows a
     * different toast and returns an empty list when a first answer is under 30 characters.
     * Otherwise it returns one entry per item.
     */
    fun submitAnswer(): ArrayList<VideoShortAnswerRequestVO.ShortAnswerDTO>? {
        val shortAnswerList = ArrayList<VideoShortAnswerRequestVO.ShortAnswerDTO>()
        items.forEachIndexed { index, _ ->
            val itemData = items[index]
            if (itemData.inputContents.isNullOrEmpty()) {
                shortToast("请完成所有题目")
                return null
            }
            // Every input slot is checked, although only the first slot is sent.
            if (itemData.inputContents!!.isNotEmpty()) {
                for (inputContent in itemData.inputContents!!) {
                    if (inputContent.isNullOrEmpty()) {
                        shortToast("请完成所有题目")
                        return null
                    }
                }
            }
            // Length is measured before trimming, so surrounding spaces count. A 29-character
            // answer stops validation at this item, even if later items are long enough.
            if (itemData.inputContents!![0]!!.length < 30) {
                shortToast("输入内容过于简单")
                return shortAnswerList
            }
        }

        // This second pass runs only after every item has passed. seq is 1-based, so three items
        // give seq 1, 2 and 3, each with its trimmed first input.
        items.forEachIndexed { index, _ ->
            val itemData = items[index]
            val shortAnswerItemDTO = VideoShortAnswerRequestVO.ShortAnswerDTO()
            shortAnswerItemDTO.seq = index + 1
            shortAnswerItemDTO.question = itemData.completed_sentence
            shortAnswerItemDTO.my_response = itemData.inputContents!![0]!!.trim()
            shortAnswerList.add(shortAnswerItemDTO)
        }
        return shortAnswerList
    }
}
