/*
 * Binds vocabulary entries to list rows and wires each row's actions. Each row picks which word
 * form to show and highlights the entry inside its example sentence. It also shows a play time
 * when the sentence has exactly two timestamps. The add button stores the base form at once when a
 * cached translation exists; otherwise it requests a translation, with OnAddNewWordFailureCallback
 * handling failure. The look-more link requests collocations through CollocationsFailureCallback,
 * and play taps go to the listener set by setClickListener.
 */
package com.pririvan.micah.ui.business.video

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.srt.SRTUtils
import com.pririvan.micah.vo.GetCollocationsByDefinitionRequestVO
import com.pririvan.micah.vo.PreBySrtResponseVO
import com.shuyu.gsyvideoplayer.utils.CommonUtil

class VideoVocabularyListAdapter :
    BaseQuickAdapter<PreBySrtResponseVO.VocabularyListDTO, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: PreBySrtResponseVO.VocabularyListDTO?
    ) {
        if (item == null) {
            return
        }
        val wordTv = holder.getView<TextView>(R.id.word_tv)
        val partTv = holder.getView<TextView>(R.id.part_tv)
        val lookMoreTv = holder.getView<TextView>(R.id.look_more)
        val preciseDefinitionTv = holder.getView<TextView>(R.id.precise_definition_tv)
        val chineseTranslationTv = holder.getView<TextView>(R.id.chinese_translation_tv)
        val exampleSentenceTv = holder.getView<TextView>(R.id.example_sentence_tv)
        val chineseExplanationOfExampleSentenceTv = holder.getView<TextView>(R.id.chinese_explanation_of_example_sentence_tv)
        val videoPlayTimeTv = holder.getView<TextView>(R.id.time_tv)
        val addNewWordTv = holder.getView<ImageView>(R.id.addNewWordTv)
        val videoPlayLayout = holder.getView<LinearLayout>(R.id.play_ll)
        val bottomView = holder.getView<View>(R.id.bottom_view)

        // The bottom spacer appears only on the last row, judged by itemCount at bind time.
        bottomView.visibility = if (position == itemCount - 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A multi-word entry shows the phrase with no add button. A single word shows its base
        // form when one exists, and a zero word count falls back to the base form. The add button
        // is shown only when that base form is one word.
        if (StringUtils.getEnWordCount(item.vocabulary) > 1) {
            wordTv.text = item.vocabulary
            addNewWordTv.visibility = View.GONE
        } else if (StringUtils.getEnWordCount(item.vocabulary) == 1) {
            if (item.base_form.isNullOrEmpty()) {
                wordTv.text = item.vocabulary
                addNewWordTv.visibility = View.GONE
            } else {
                wordTv.text = item.base_form
                addNewWordTv.visibility = if (StringUtils.getEnWordCount(item.base_form) == 1) View.VISIBLE else View.GONE
            }
        } else {
            wordTv.text = item.base_form
            addNewWordTv.visibility = if (StringUtils.getEnWordCount(item.base_form) == 1) View.VISIBLE else View.GONE
        }
        // Look-more needs the displayed text to be a single word and a part of speech. It reads
        // wordTv, so it follows the choice made above.
        lookMoreTv.visibility = if ((StringUtils.getEnWordCount(wordTv.text.toString()) ==  1 && !item.part_of_speech.isNullOrEmpty())) View.VISIBLE else View.GONE
        partTv.text = item.part_of_speech
        preciseDefinitionTv.text = item.precise_definition
        chineseTranslationTv.text = item.chinese_translation
        val exampleSentenceStringBuilder = SpannableString(item.example_sentence ?: "")
        val vocabulary = item.vocabulary ?: ""
        val indexBegin: Int = (item.example_sentence ?: "").indexOf(vocabulary)
        if (indexBegin >= 0) {
            val indexLast = indexBegin + vocabulary.length
            // An empty vocabulary matches at 0 with an end of 0, so this range is empty and no
            // span is set.
            if (indexBegin in 0..<indexLast) {
                exampleSentenceStringBuilder.setSpan(ForegroundColorSpan(App.instance.getColor(R.color.colorPrimary)), indexBegin, indexLast, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        exampleSentenceTv.text = exampleSentenceStringBuilder
        chineseExplanationOfExampleSentenceTv.text = item.chinese_explanation_of_example_sentence
        // Requires exactly two timestamps. Only the first, taken as the start, is converted to
        // milliseconds and formatted for display, and the cast expects it to be a String.
        if (item.timestamp_of_example_sentence.isNullOrEmpty() || item.timestamp_of_example_sentence!!.size != 2) {
            videoPlayLayout.visibility = View.GONE
        } else {
            videoPlayLayout.visibility = View.VISIBLE
            val beginTime = SRTUtils.textTimeToMillis(item.timestamp_of_example_sentence!![0] as String)
            videoPlayTimeTv.text = CommonUtil.stringForTime(beginTime)
        }
        // base_form must be non-null here. The button is visible only when base_form is a single
        // word.
        addNewWordTv.setOnClickListener {
            val cacheDao = DbHelp.newInstance().baiDuTranslateCacheDao
            val cacheVo = cacheDao?.getBaiduTranslateCacheVoWithWord(item.base_form!!)
            // A cached translation means the word can be stored at once. Otherwise a progress
            // indicator is shown and a translation is fetched, tagged with a random UUID and the
            // word joined by four ampersands.
            if (cacheVo != null) {
                val newWordCacheDao = DbHelp.newInstance().newWordCacheDao
                newWordCacheDao?.insertNewWord(item.base_form)
            } else {
                val currentActivity =
                    ActivityLifecycleHandler.instance().currentActivity as BaseActivity
                currentActivity.showProgress()
                val uuid = OcrUtils.openAiShortEssayRandomUUID()
                HttpUtils.fetchBaiduTran(
                    item.base_form,
                    "$uuid&&&&${item.base_form}",
                    "addNewbaiduTran",
                    OnAddNewWordFailureCallback()
                )
            }
        }
        videoPlayLayout.setOnClickListener {
            // Passes the position captured at bind time, not the holder's current position.
            mOnItemClickListener?.onClick(this@VideoVocabularyListAdapter, videoPlayLayout, position)
        }
        lookMoreTv.setOnClickListener {
            val wordStr = wordTv.text.toString()
            if ((StringUtils.getEnWordCount(wordStr) != 1 && !item.part_of_speech.isNullOrEmpty())) return@setOnClickListener

            val activity: BaseActivity
            // Prefers the row's own context when it is a BaseActivity; otherwise it uses the
            // activity the lifecycle handler reports as current.
            if (lookMoreTv.context is BaseActivity) {
                activity = lookMoreTv.context as BaseActivity
            } else {
                activity = ActivityLifecycleHandler.instance().currentActivity as BaseActivity
            }
            // On failure, CollocationsFailureCallback dismisses this progress indicator and toasts
            // the error.
            activity.showProgress()
            // The request carries the displayed word with the item's part of speech and precise
            // definition.
            val requestData = GetCollocationsByDefinitionRequestVO()
            val targetWord = GetCollocationsByDefinitionRequestVO.TargetWordDTO()
            targetWord.word = wordStr
            targetWord.part_of_speech = item.part_of_speech
            targetWord.definition = item.precise_definition
            requestData.target_word = targetWord
            HttpUtils.getCollocationsByDefinition(requestData, CollocationsFailureCallback(activity))
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.layout_video_study_vocabulary_list_item, parent)
    }

    /**
     * A null or empty list is ignored, which keeps the previous rows and videoName. Otherwise the
     * list replaces the rows and videoName is stored.
     */
    fun setData(videoVocabularyList: List<PreBySrtResponseVO.VocabularyListDTO>?, videoName: String) {
        LogUtil.d("VideoVocabularyListAdapter, ${videoVocabularyList?.size}")
        if (!videoVocabularyList.isNullOrEmpty()) {
            submitList(videoVocabularyList)
            this.videoName = videoName
        }
    }

    fun setClickListener(onItemClickListener: OnItemClickListener<PreBySrtResponseVO.VocabularyListDTO>) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Receives play-layout taps. It stays null until setClickListener is called, and until then
     * taps do nothing.
     */
    private var mOnItemClickListener: OnItemClickListener<PreBySrtResponseVO.VocabularyListDTO>? = null

    private var videoName: String = ""
}
