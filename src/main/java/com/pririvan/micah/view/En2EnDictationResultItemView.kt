/*
 * Renders one English-English dictionary definition card. `bind` fills it from three sources: the
 * definition record, the optional idiom record, and the word's cached row in the local database.
 * That row's parts list can hide the whole card for single words, and its inflection list drives
 * the highlight in the example sentence. The more-detail action first reports the index to the
 * caller. It then either opens the collocations screen with data already stored on the record or
 * sends a collocations request while the activity shows its loading state.
 */
package com.pririvan.micah.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.business.text_tool.GetCollocationsByDefinitionResultActivity
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vo.BaiduTrans2VO
import com.pririvan.micah.vo.BaiduTransVO
import com.pririvan.micah.vo.EnEnDictionaryIdiomResponseVO
import com.pririvan.micah.vo.EnEnDictionaryResponseVO
import com.pririvan.micah.vo.GetCollocationsByDefinitionRequestVO

class En2EnDictationResultItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Child views of the inflated layout, assigned once in init; bind only changes their text and
     * visibility.
     */
    private val partOfSpeechTv: TextView
    private val definitionTv: TextView
    private val exampleSentenceEnTv: TextView
    private val exampleSentenceCnTv: TextView
    private val synonymsTitleTv: TextView
    private val synonymsTv: TextView
    private val antonymsTitleTv: TextView
    private val antonymsTv: TextView
    private val originTitleTv: TextView
    private val originTv: TextView
    private val moreDetailTv: TextView

    init {
        // Attaching to this FrameLayout makes the findViewById calls below search this card's own
        // children.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_new_word_en_en_dictation_result_item, this, true)
        partOfSpeechTv = findViewById(R.id.part_of_speech_tv)
        definitionTv = findViewById(R.id.definition_tv)
        exampleSentenceEnTv = findViewById(R.id.example_sentence_en_tv)
        exampleSentenceCnTv = findViewById(R.id.example_sentence_cn_tv)
        synonymsTitleTv = findViewById(R.id.synonyms_title_tv)
        synonymsTv = findViewById(R.id.synonyms_tv)
        antonymsTitleTv = findViewById(R.id.antonyms_title_tv)
        antonymsTv = findViewById(R.id.antonyms_tv)
        originTitleTv = findViewById(R.id.origin_title_tv)
        originTv = findViewById(R.id.origin_tv)
        moreDetailTv = findViewById(R.id.more_detail_tv)
    }

    fun bind(
        activity: BaseActivity,
        data: EnEnDictionaryResponseVO.EnglishDefinitionsDTO,
        enEnDictionaryIdiomResponseVO: EnEnDictionaryIdiomResponseVO?,
        index: Int,
        onMoreDetailClick: (index: Int) -> Unit
    ) {
        // The cache row is read synchronously on every bind; a null DAO or missing row turns the
        // later JSON inputs into empty strings.
        val dictionaryWordCache = DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(data.vocabulary)
        // allPartList decides whether the cache check runs at all; partList is the narrower set
        // for which a one-word vocabulary shows more detail.
        val allPartList = listOf("noun", "verb", "adjective", "adverb", "pronoun", "preposition", "interjection", "conjunction", "modal")
        val partList = listOf("noun", "verb", "adjective", "adverb", "preposition")
        val vocabularyWordCount = StringUtils.getEnWordCount(data.vocabulary)
        // Any part of speech containing "modal", e.g. "modal verb", becomes "modal"; others pass
        // unchanged, so "phrasal verb" fails the allPartList check and skips the hiding logic.
        val currentPartOfSpeech = when {
            data.part_of_speech.contains("modal") -> "modal"
            else -> data.part_of_speech
        }
        val validPartList = mutableListOf<String>()
        if (allPartList.contains(currentPartOfSpeech)){
            val partsList = JSON.parseArray(dictionaryWordCache?.parts ?: "", BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO.PartsVO::class.java)
            // The safe call covers a null result from parsing; each cached abbreviation is mapped
            // to a full name, and unknown ones become "", which never equals currentPartOfSpeech
            // but still makes validPartList non-empty.
            partsList?.forEach {
                val part = when (it.part) {
                    "n." -> {
                        "noun"
                    }

                    "adv." -> {
                        "adverb"
                    }

                    "pron." -> {
                        "pronoun"
                    }

                    "v.", "vi.", "vt." -> {
                        "verb"
                    }

                    "adj." -> {
                        "adjective"
                    }

                    "prep." -> {
                        "preposition"
                    }

                    "conj." -> {
                        "conjunction"
                    }

                    "int." -> {
                        "interjection"
                    }

                    "modal" -> {
                        "modal"
                    }
                    else -> {
                        ""
                    }
                }
                validPartList.add(part)
            }
            // Example: cached parts "n." and "vt." give ["noun", "verb"], so an "adjective"
            // definition of a one-word vocabulary hides the card. With no cache row or no parts,
            // the card always stays shown. Nothing later in bind sets this view back to VISIBLE.
            if (vocabularyWordCount == 1 && validPartList.isNotEmpty() && !validPartList.contains(currentPartOfSpeech)){
                this.visibility = View.GONE
                return
            }
        }
        partOfSpeechTv.text = data.part_of_speech
        // When the idiom record has typically_used text, it is appended after a blank line below
        // the definition.
        val typicallyUsed = enEnDictionaryIdiomResponseVO?.result?.interpretation?.typically_used
        val definition = when {
            TextUtils.isEmpty(typicallyUsed) -> {
                data.definition
            }

            else -> {
                "${data.definition}\n\n$typicallyUsed"
            }
        }
        definitionTv.text = definition
        when {
            // Origin is shown only when both the English and the simplified Chinese text are
            // non-empty; the two are then joined by a blank line and rendered as Markdown.
            enEnDictionaryIdiomResponseVO?.result?.origin?.english.isNullOrEmpty() -> {
                originTitleTv.visibility = View.GONE
                originTv.visibility = View.GONE
            }

            enEnDictionaryIdiomResponseVO?.result?.origin?.simplified_chinese.isNullOrEmpty() -> {
                originTitleTv.visibility = View.GONE
                originTv.visibility = View.GONE
            }

            else -> {
                originTitleTv.visibility = View.VISIBLE
                originTv.visibility = View.VISIBLE
                MarkDownUtils.setMarkdown(
                    originTv,
                    "${enEnDictionaryIdiomResponseVO?.result?.origin?.english}\n\n${enEnDictionaryIdiomResponseVO?.result?.origin?.simplified_chinese}"
                )
            }
        }
        // The exchange JSON holds the inflected forms; each missing field contributes nothing, and
        // the base vocabulary is added last.
        val exchangeVO = JSON.parseObject(
            dictionaryWordCache?.exchange ?: "",
            BaiduTrans2VO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.ExchangeVO::class.java
        )
        val exchangeList = mutableListOf<String>()
        exchangeList.addAll(exchangeVO?.word_done ?: emptyList())
        exchangeList.addAll(exchangeVO?.word_past ?: emptyList())
        exchangeList.addAll(exchangeVO?.word_ing ?: emptyList())
        exchangeList.addAll(exchangeVO?.word_third ?:emptyList())
        exchangeList.addAll(exchangeVO?.word_pl ?: emptyList())
        exchangeList.add(data.vocabulary)

        // Highlight the word (or one of its inflected forms) in the example sentence; the last matching form wins
        var startIndex = -1
        var endIndex = -1
        var exampleSentence: CharSequence = data.example_sentence?.sentence ?: ""
        // Each form is escaped, so characters such as a hyphen are literal, and matched
        // case-insensitively between word boundaries. Only its first occurrence counts. Since
        // vocabulary is last, it wins when present. Example: vocabulary "run" with "ran" in
        // word_past on "She ran home": only "ran" matches, range 4..6, so startIndex 4 and
        // endIndex 7.
        exchangeList.forEach {
            val regex = "\\b${Regex.escape(it)}\\b".toRegex(RegexOption.IGNORE_CASE)
            val matchResult = regex.find(exampleSentence, 0)
            if (matchResult != null){
                startIndex = matchResult.range.first
                endIndex = matchResult.range.last + 1
            }
        }
        // endIndex is exclusive, so this skips the case where nothing matched.
        if (startIndex >= 0 && startIndex < endIndex){
            val ssb = SpannableString(exampleSentence)
            ssb.setSpan(StyleSpan(Typeface.BOLD_ITALIC), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(ForegroundColorSpan(App.instance.getColor(R.color.colorPrimary)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            exampleSentence = ssb
        }
        exampleSentenceEnTv.text = exampleSentence
        exampleSentenceCnTv.text = data.example_sentence?.chinese_translation
        // Each title and its list share the same emptiness test, so they are always shown or
        // hidden together.
        if (data.synonyms.isNullOrEmpty()){
            synonymsTitleTv.visibility = View.GONE
        } else {
            synonymsTitleTv.visibility = View.VISIBLE
        }
        if (data.synonyms.isNullOrEmpty()){
            synonymsTv.visibility = View.GONE
        } else {
            synonymsTv.visibility = View.VISIBLE
        }
        if (data.antonyms.isNullOrEmpty()){
            antonymsTitleTv.visibility = View.GONE
        } else {
            antonymsTitleTv.visibility = View.VISIBLE
        }
        if (data.antonyms.isNullOrEmpty()){
            antonymsTv.visibility = View.GONE
        } else {
            antonymsTv.visibility = View.VISIBLE
        }
        synonymsTv.text = data.synonyms.joinToString(", ")
        antonymsTv.text = data.antonyms.joinToString(", ")
        // Examples: one-word "verb" shows the action, one-word "pronoun" hides it, two-word
        // "phrasal verb" shows it, and a multi-word "idiom" entry hides it.
        val moreDetailVisible = when {
            vocabularyWordCount == 1 && partList.contains(currentPartOfSpeech) -> true
            vocabularyWordCount >= 2 && !currentPartOfSpeech.contains("idiom") -> true
            else -> false
        }
        moreDetailTv.visibility = if (moreDetailVisible) View.VISIBLE else View.GONE
        // The listener is replaced on each bind, capturing this call's data and index.
        moreDetailTv.setOnClickListener {
            onMoreDetailClick(index)
            // Collocations already on the record open the result screen directly, passed as the
            // "data" extra; otherwise a request is built from the word, part of speech and
            // definition.
            if (!TextUtils.isEmpty(data.collocations_definition)){
                val intent = Intent(activity, GetCollocationsByDefinitionResultActivity::class.java)
                intent.putExtra("data", data.collocations_definition)
                activity.startActivity(intent)
                return@setOnClickListener
            }
            activity.showLoading()
            val requestVO = GetCollocationsByDefinitionRequestVO()
            val targetWordVO = GetCollocationsByDefinitionRequestVO.TargetWordDTO()
            targetWordVO.word = data.vocabulary
            targetWordVO.part_of_speech = data.part_of_speech
            targetWordVO.definition = data.definition
            requestVO.target_word = targetWordVO
            // Only onFailure is overridden here; it clears the loading state and shows the
            // exception message as a toast.
            HttpUtils.getCollocationsByDefinition(requestVO, object : HttpStringCallBack() {
                override fun onFailure(exception: HttpException?) {
                    activity.dissLoading()
                    shortToast(exception?.message)
                }
            })
        }
    }
}
