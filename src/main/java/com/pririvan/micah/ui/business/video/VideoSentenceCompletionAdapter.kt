/*
 * Shows quiz questions in two layouts: items whose type equals "Type 4", ignoring case, get a
 * full-sentence translation row, and all others get a fill-in-the-blank row. Both bindings write
 * the learner's answers back into the item's inputContents through change listeners, so the item
 * list holds the state that submitAnswer later checks. When an item is submitted and has a
 * translationEvaluation, the translation row also shows a score label, an example sentence and a
 * Markdown explanation. submitAnswer validates every item before it builds any request.
 */
package com.pririvan.micah.ui.business.video

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.pririvan.micah.databinding.LayoutVideoFillBlankItemBinding
import com.pririvan.micah.databinding.LayoutVideoFullFillBlankItemBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.view.tooltipopwordtv.utils.isVisible
import com.pririvan.micah.vo.VideoFillBankOrSentenceCompletionVO
import com.pririvan.micah.vo.VideoFullSentenceTranslateRequestVo

class VideoSentenceCompletionAdapter :
    BaseMultiItemAdapter<VideoFillBankOrSentenceCompletionVO.QuestionsDTO>() {

    /**
     * View type ids returned by onItemViewType and registered with addItemType below, so the two
     * must match.
     */
    companion object {
        private const val FILL_BANK = 0
        private const val FULL_FILL_BANK = 1
    }

    init {
        addItemType(FILL_BANK, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<VideoFillBankOrSentenceCompletionVO.QuestionsDTO, ItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                return ItemVH(
                    LayoutVideoFillBlankItemBinding.inflate(LayoutInflater.from(context), parent, false)
                )
            }

            override fun onBind(holder: ItemVH, position: Int, item: VideoFillBankOrSentenceCompletionVO.QuestionsDTO?) {
                item ?: return
                // Example: at position 0 with translation "A" and blank sentence "B", the text is
                // "1. A<br>B", with the <br> between the translation and the sentence that holds
                // the blank.
                val sentenceWithBlank = "${position + 1}. ${item.sentence_translation}" + "<br>" + item.sentence_with_blank
                holder.viewBinding.fillText.setFillText(sentenceWithBlank, item)
                // Answers are stored on the item, not the view, so they survive view recycling and
                // reach submitAnswer.
                holder.viewBinding.fillText.setInputValueChangedListener {
                    item.inputContents = it
                }
                if (item.submitAnswer) {
                    holder.viewBinding.fillText.setFillText(sentenceWithBlank, item)
                }

            }
        }).addItemType(FULL_FILL_BANK, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<VideoFillBankOrSentenceCompletionVO.QuestionsDTO, HeaderVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH {
                return HeaderVH(
                    LayoutVideoFullFillBlankItemBinding.inflate(LayoutInflater.from(context), parent, false)
                )
            }

            override fun onBind(holder: HeaderVH, position: Int, item: VideoFillBankOrSentenceCompletionVO.QuestionsDTO?) {
                item ?: return

                val text = "${position + 1}. ${item.sentence_translation}"
                holder.viewBinding.tv.text = text
                // Deferred with post so it runs after this bind; the prompt's pixel width,
                // measured with the view's paint, becomes the input's default underline length.
                holder.viewBinding.tv.post {
                    val width = holder.viewBinding.tv.paint.measureText(text).toInt()
                    holder.viewBinding.customFillTv.setDefaultUnderlineLength(width.toFloat())
                }
                holder.viewBinding.customFillTv.setInputValueChangedListener {
                    LogUtil.d("setInputValueChangedListener: " + JSON.toJSONString(it))
                    item.inputContents = it
                }
                // Restores the saved first answer or clears the field; without the else branch, a
                // reused holder would show another question's text.
                if (item.inputContents?.isNotEmpty() == true && !item.inputContents?.get(0).isNullOrEmpty()) {
                    holder.viewBinding.customFillTv.setText(item.inputContents!![0])
                } else {
                    holder.viewBinding.customFillTv.setText("")
                }
                // Marking appears only when both conditions hold: the item was submitted and an
                // evaluation exists.
                val showMark = item.submitAnswer && item.translationEvaluation != null

                holder.viewBinding.customFillMarkView.isVisible(showMark)
                //评分
                holder.viewBinding.scoreTv.isVisible(showMark && !item.translationEvaluation?.rating_expression.isNullOrEmpty())
                holder.viewBinding.explanationAndSummaryLl.isVisible(showMark)
                holder.viewBinding.writeSentencesEgTv.isVisible(showMark)
                holder.viewBinding.explanationAndSummaryTv.isVisible(showMark)
                if (showMark) {
                    holder.viewBinding.customFillMarkView.setOnClickListener {
                    }
                    // Maps rating_expression "1" to "5" to a label. Any other value, including
                    // null, gives an empty label.
                    holder.viewBinding.scoreTv.text = when(item.translationEvaluation?.rating_expression) {
                        "1" -> "Keep Trying"
                        "2" -> "Could be Better"
                        "3" -> "Well Done"
                        "4" -> "Great Job"
                        "5" -> "Perfect"
                        else -> {
                            ""
                        }
                    }

                    if (!item.translationEvaluation?.example_translation?.example.isNullOrEmpty()) {
                        holder.viewBinding.writeSentencesEgTv.text = "eg: ${item.translationEvaluation?.example_translation?.example}"
                    } else {
                        holder.viewBinding.writeSentencesEgTv.text = ""
                    }
                    // The explanation text is rendered as Markdown into its view.
                    MarkDownUtils.setMarkdown(holder.viewBinding.explanationAndSummaryTv, item.translationEvaluation.explanation_and_summary)
                }else {
                    // Cleared so that a recycled row does not show a previous item's evaluation.
                    holder.viewBinding.scoreTv.text = ""
                    holder.viewBinding.writeSentencesEgTv.text = ""
                    holder.viewBinding.explanationAndSummaryTv.text = ""
                }


            }

        }).onItemViewType { position, list ->
            val item = list[position]
            // Both sides are lowercased, so "type 4" and "TYPE 4" also select the translation
            // layout.
            if (TextUtils.equals(item.type.lowercase(), "Type 4".lowercase())) {
                FULL_FILL_BANK
            }else {
                FILL_BANK
            }
        }
    }

    class ItemVH(val viewBinding: LayoutVideoFillBlankItemBinding):
        RecyclerView.ViewHolder(viewBinding.root)
    /**
     * Holds the binding for the full-sentence translation row.
     */
    class HeaderVH(val viewBinding: LayoutVideoFullFillBlankItemBinding): RecyclerView.ViewHolder(viewBinding.root)

    /**
     * On the first failed check it shows a toast and returns an empty list. An empty list also
     * comes back when every answer is valid but no item has type "Type 4".
     */
    fun submitAnswer(): List<VideoFullSentenceTranslateRequestVo> {
        val checkList = ArrayList<VideoFullSentenceTranslateRequestVo>()
        for (questionsDTO in items) {
            // A null or empty answer list counts as unanswered, and so does any single null or
            // empty entry checked below.
            if (questionsDTO.inputContents.isNullOrEmpty()) {
                shortToast("请完成所有题目")
                return checkList
            }
            questionsDTO.inputContents?.forEach {
                if( it.isNullOrEmpty()) {
                    shortToast("请完成所有题目")
                    return checkList
                }
            }
            if (TextUtils.equals(questionsDTO.type.lowercase(), "Type 4".lowercase())) {
                // The length is counted before trimming, so a 13-character answer is rejected and
                // a 14-character one passes, even if it is padded with spaces.
                if (questionsDTO.inputContents!![0].length < 14) {
                    shortToast("翻译输入有误")
                    return checkList
                }
            }
        }
        /**
         * This second pass runs only after every item has passed the checks, so a failed check
         * never produces a partial list.
         */
        for (questionsDTO in items) {
            if (TextUtils.equals(questionsDTO.type.lowercase(), "Type 4".lowercase())) {
                val video = VideoFullSentenceTranslateRequestVo()
                val myTranslation = VideoFullSentenceTranslateRequestVo.MyTranslationDTO()
                myTranslation.original_sentence = questionsDTO.sentence_translation

                // The trimmed first answer is paired with sentence_translation, which is sent as
                // original_sentence.
                myTranslation.my_translation = questionsDTO.inputContents!![0].trim()
                video.my_translation = myTranslation
                checkList.add(video)
            }
        }
        return checkList
    }

}
