/*
 * Shows the detail page for one word of a study plan, built from several local caches and filled
 * in on demand from the network. initData reads the word, book id and plan id from the intent
 * extras. It then fills the Chinese meanings, the word-form timeline, the book's extra sections
 * and any cached English-English definitions. The header of parentLl fetches the definitions when
 * none are cached, and the three TextToolVm observers registered in initView render the responses
 * and write them back to the plan cache. The fields data, idiom, mDatalist and
 * currentClickDetailIndex carry state between those callbacks, and every observer posts null once
 * it has consumed a value.
 */
package com.pririvan.micah.ui.business.study

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityStudyVocabularyDetailResultBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.text_tool.GetCollocationsByDefinitionResultActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.view.En2EnDictationResultItemView
import com.pririvan.micah.view.expandablelib.ExpandableLayout
import com.pririvan.micah.vm.StudyPlanVm
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vo.BaiduTransVO
import com.pririvan.micah.vo.EnEnDictionaryIdiomResponseVO
import com.pririvan.micah.vo.EnEnDictionaryResponseVO
import com.pririvan.micah.vo.StudyBookDetailVO
import com.pririvan.micah.vo.room.StudyPlanDetailCacheVO
import java.util.Locale
import java.util.TreeMap

class StudyVocabularyDetailResultActivity : BaseVbActivity<ActivityStudyVocabularyDetailResultBinding>() {
    /**
     * Full parsed definition list from data, before the per-word filter in enToEnData;
     * currentClickDetailIndex indexes into this list, and the collocations observer writes the
     * whole list back to the cache.
     */
    private var mDatalist: List<EnEnDictionaryResponseVO.EnglishDefinitionsDTO>? = null
    /**
     * JSON array of definitions, from the plan cache or a network response; while it is empty, a
     * header click starts a request instead of toggling the section.
     */
    private var data = "" //翻译数据
    /**
     * JSON of the idiom response, passed to every definition item view; it is empty unless the
     * plan cache or the idiom observer has filled it.
     */
    private var idiom = "" //成语数据
    private var word = ""
    /**
     * Stays -1 until a definition item is clicked; after that it holds the item's position in
     * mDatalist, not in the filtered list shown on screen.
     */
    private var currentClickDetailIndex = -1
    private var planId: String? = ""
    private var bookId: String? = ""
    /**
     * Both DAOs are created lazily from DbHelp and are used only through safe calls, so a null DAO
     * skips that step.
     */
    private val mStudyBooksDetailDao by lazy { DbHelp.newInstance().getStudyBooksDetailDao() }
    private val mStudyPlanDetailDao by lazy { DbHelp.newInstance().getStudyPlanDetailDao() }

    /**
     * 中文解释
     */
    private fun chineseExplanation() {
        // Clears translateLl first, so the list holds only the current meanings. Each trimmed
        // meaning becomes one inflated row, and part-of-speech tags get styled only when
        // StringUtils reports symbols in the text.
        val studyPlanVm = App.getInstance().getVm(StudyPlanVm::class.java)
        val translate = studyPlanVm.getChineseExplanation(bookId!!, word)
        mDatabind.translateLl.removeAllViews()
        for (item in translate) {
            val child = View.inflate(this, R.layout.layout_new_word_detail_translate_item, null)
            val itemTrim = item.trim()
            if (StringUtils.isContainsSymbols(itemTrim)) {
                val spannableString = SpannableString(itemTrim)
                val symbolList =
                    arrayOf("n.", "v.", "int.", "vi.", "vt.", "pl.", "adj.", "prep.", "pron.", "conj.", "adv.")
                // For each tag, only its first occurrence is styled (indexOf), and matching is by
                // substring. In "adv. quickly", "adv." spans 0–4, and "v." is also found at index
                // 2, so both sets of spans apply to the overlapping range.
                for (symbol in symbolList) {
                    if (itemTrim.contains(symbol)) {
                        // Bold italic, primary colour and an 18dp absolute size together mark the
                        // tag inside the meaning.
                        val styleSpan = StyleSpan(Typeface.BOLD_ITALIC)
                        val start = itemTrim.indexOf(symbol)
                        val end = start + symbol.length
                        spannableString.setSpan(styleSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString.setSpan(
                            ForegroundColorSpan(App.getInstance().getColor(R.color.colorPrimary)),
                            start,
                            end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        spannableString.setSpan(
                            AbsoluteSizeSpan(dpToPx(this, 18)),
                            start,
                            end,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
                child.findViewById<TextView>(R.id.translate_tv).text = spannableString
            } else {
                child.findViewById<TextView>(R.id.translate_tv).text = itemTrim
            }
            mDatabind.translateLl.addView(child)
        }
    }

    /**
     * 英译英
     */
    private fun enToEnData() {
        // Parses the cached JSON again on every call, so mDatalist always mirrors the current data
        // string.
        mDatalist = JSON.parseArray(data, EnEnDictionaryResponseVO.EnglishDefinitionsDTO::class.java)
        val idiomVo = JSON.parseObject(idiom, EnEnDictionaryIdiomResponseVO::class.java)
        LogUtil.d("idiomVo: ${mDatalist?.size}")
        val child2 = mDatabind.parentLl.contentLayout.findViewById<LinearLayout>(R.id.child_view)
        mDatalist?.let { datas ->
            val dataList = datas.filter {
                TextUtils.equals(it.vocabulary!!.lowercase(Locale.ROOT), word.lowercase(Locale.ROOT))
            }
            dataList.forEachIndexed { index, enEnDictionaryResponseVO ->
                var itemView = En2EnDictationResultItemView(this)
                // The index is the position within the filtered list. The click records the
                // definition's position in the full list for the collocations observer.
                itemView.bind(this, enEnDictionaryResponseVO, idiomVo, index) {
                    // Looks up the clicked object by identity in the unfiltered list, because the
                    // index passed to bind counts only the filtered entries.
                    currentClickDetailIndex = datas.indexOfFirst { d -> d === enEnDictionaryResponseVO }
                }
                child2.addView(itemView)
            }
        }
    }


    /**
     * 单词变形
     */
    private fun exchangeData() {
        // Reads the word-form data from the word cache first and falls back to the Baidu translate
        // cache only when that parse gives null.
        val wordExchangeVO =
            StringUtils.parseObject(
                DbHelp.newInstance().getWordCacheDao()
                    ?.getWordCacheVOWithWord(word)?.exchange, BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.ExchangeVO::class.java
            ) ?: OcrUtils.getBaiduExchange(DbHelp.newInstance().getBaiDuTranslateCacheDao()?.getBaiduTranslateCacheVoWithWord(word)?.translate)
        // A TreeMap sorts its keys by char code, not by insertion order, which puts 原型 first and
        // decides the row order in the timeline.
        val map = TreeMap<String, String>()
        map["原型"] = word
        // Each form is added only when its list is non-empty, and only its first element is used.
        if (wordExchangeVO?.word_done != null && !wordExchangeVO.word_done.isEmpty()) {
            map["过去分词"] = wordExchangeVO.word_done[0]
        }
        if (wordExchangeVO?.word_ing != null && !wordExchangeVO.word_ing.isEmpty()) {
            map["现在分词"] = wordExchangeVO.word_ing[0]
        }
        if (wordExchangeVO?.word_past != null && !wordExchangeVO.word_past.isEmpty()) {
            map["过去式"] = wordExchangeVO.word_past[0]
        }
        if (wordExchangeVO?.word_pl != null && !wordExchangeVO.word_pl.isEmpty()) {
            map["复数"] = wordExchangeVO.word_pl[0]
        }
        if (wordExchangeVO?.word_third != null && !wordExchangeVO.word_third.isEmpty()) {
            map["第三人称单数"] = wordExchangeVO.word_third[0]
        }
        // 原型 is always present, so a size above 1 means at least one other form was found;
        // otherwise the divider and the whole section are hidden.
        if (map.size > 1) {
            mDatabind.line.visibility = View.VISIBLE
            mDatabind.wordExchangerLayout.visibility = View.VISIBLE
            val tvParent = mDatabind.wordExchangerLayout.headerLayout.findViewById<TextView>(R.id.tvParent)
            tvParent.text = "单词变形"
            mDatabind.wordExchangerLayout.headerLayout.setOnClickListener {
                mDatabind.wordExchangerLayout.hideOrShow()
            }
            val child = mDatabind.wordExchangerLayout.contentLayout.findViewById<LinearLayout>(R.id.child_view)
            for (key in map.keys) {
                val childitem = View.inflate(this, R.layout.layout_word_exchange_item, null)
                val line1 = childitem.findViewById<View>(R.id.line1)
                val line2 = childitem.findViewById<View>(R.id.line2)
                val line3 = childitem.findViewById<View>(R.id.line3)
                val line4 = childitem.findViewById<View>(R.id.line4)
                val circle = childitem.findViewById<View>(R.id.circle_view)
                val chineseTv = childitem.findViewById<TextView>(R.id.chinese_tv)
                val wordTv = childitem.findViewById<TextView>(R.id.word_tv)
                // child.childCount is the index of the row being built. With word_past and word_pl
                // (size 3), row 0 shows the circle and hides line1 and line3, row 1 shows both
                // lines, and row 2 shows line4 and hides line2.
                chineseTv.visibility = if (child.childCount == 0) View.INVISIBLE else View.VISIBLE
                line1.visibility = if (child.childCount == 0) View.INVISIBLE else View.VISIBLE
                circle.visibility = if (child.childCount == 0) View.VISIBLE else View.GONE
                line4.visibility = if (child.childCount == map.size - 1) View.VISIBLE else View.GONE
                line3.visibility = if (child.childCount == 0) View.INVISIBLE else View.VISIBLE
                line2.visibility = if (child.childCount == map.size - 1) View.INVISIBLE else View.VISIBLE
                // This block sets the final visibility of the label, overriding the INVISIBLE set
                // above: the first row (the base form) has no label.
                if (child.childCount > 0) {
                    chineseTv.text = key
                    chineseTv.visibility = View.VISIBLE
                } else {
                    chineseTv.visibility = View.GONE
                }
                wordTv.text = map[key]
                child.addView(childitem)
            }
            mDatabind.wordExchangerLayout.show()
        } else {
            mDatabind.line.visibility = View.GONE
            mDatabind.wordExchangerLayout.visibility = View.GONE
        }
    }

    private fun otherInfo() {
        // With no detail row for this book and word, the whole extra-info area is hidden and no
        // section is built.
        val wordDetail = mStudyBooksDetailDao?.getBookDetail(bookId!!, word)
        if (wordDetail == null) {
            mDatabind.otherInfoLl.visibility = View.GONE
            return
        }
        mDatabind.otherInfoLl.removeAllViews()
        // One builder is reused across the sections and cleared before each parsed list, so text
        // never carries over between sections.
        val sb = StringBuilder()
        if (wordDetail.synonyms.isNotEmpty()) {
            setOtherInfoItem("同义词", wordDetail.synonyms)
        }
        if (wordDetail.antonyms.isNotEmpty()) {
            setOtherInfoItem("反义词", wordDetail.antonyms)

        }
        if (wordDetail.exampleAndTranslation.isNotEmpty()) {
            sb.clear()
            // Entries are separated by a blank line, and each shows the sentence with its
            // translation on the next line; a section is added only if something was appended.
            JSON.parseArray(wordDetail.exampleAndTranslation, StudyBookDetailVO.ExampleAndTranslationDTO::class.java)
                ?.forEach { exampleTranslation ->
                    if (sb.isNotEmpty()) {
                        sb.append("\n\n")
                    }
                    sb.append(exampleTranslation.example_sentence)
                    sb.append("\n")
                    sb.append(exampleTranslation.chinese_translation)
                }
            sb.takeIf { str -> str.isNotEmpty() }?.let {
                setOtherInfoItem("例句", sb.toString())

            }
        }
        if (wordDetail.derivation?.isNotEmpty() == true) {
            sb.clear()
            // Derived forms are plain strings joined one per line, with no translation.
            JSON.parseArray(wordDetail.derivation, String::class.java)
                ?.forEach { derivation ->
                    if (sb.isNotEmpty()) {
                        sb.append("\n")
                    }
                    sb.append(derivation)
                }

            sb.takeIf { str -> str.isNotEmpty() }?.let {
                setOtherInfoItem("词形拓展", sb.toString())

            }
        }
        if (wordDetail.commonPhrases.isNotEmpty()) {
            sb.clear()
            JSON.parseArray(wordDetail.commonPhrases, StudyBookDetailVO.CommonPhrasesDTO::class.java)
                ?.forEach { collocation ->
                    if (sb.isNotEmpty()) {
                        sb.append("\n\n")
                    }
                    sb.append(collocation.phrase)
                    sb.append("\n")
                    sb.append(collocation.chinese_translation)
                }
            sb.takeIf { str -> str.isNotEmpty() }?.let {
                setOtherInfoItem("常用短语", sb.toString())

            }
        }
        if (wordDetail.proverbs.isNotEmpty()) {
            sb.clear()
            JSON.parseArray(wordDetail.proverbs, StudyBookDetailVO.ProverbsDTO::class.java)
                ?.forEach { collocation ->
                    if (sb.isNotEmpty()) {
                        sb.append("\n\n")
                    }
                    sb.append(collocation.proverb)
                    sb.append("\n")
                    sb.append(collocation.chinese_translation)
                }
            sb.takeIf { str -> str.isNotEmpty() }?.let {
                setOtherInfoItem("谚语", sb.toString())

            }
        }
        if (wordDetail.tipsAndExample?.isNotEmpty() == true) {
            // This is the only section whose header uses the primary colour; the others use the
            // default color_333.
            setOtherInfoItem("特别注意", wordDetail.tipsAndExample, R.color.colorPrimary)
        }
    }

    /**
     * Adds one expandable section to otherInfoLl, sets the header label and colour, puts the value
     * in a single child text view, opens it with show(), and makes a header click toggle it.
     */
    private fun setOtherInfoItem(key: String, value: String, color: Int = R.color.color_333) {
        val item = View.inflate(this, R.layout.layout_study_vocabulary_detail_item, null)
        mDatabind.otherInfoLl.addView(item)
        val parentLl: ExpandableLayout = item.findViewById(R.id.parent_ll)
        parentLl.headerLayout.findViewById<TextView>(R.id.tvParent).setTextColor(App.getInstance().getColor(color))
        parentLl.headerLayout.findViewById<TextView>(R.id.tvParent).text = key
        val child = View.inflate(this, R.layout.layout_study_vocabulary_detail_child, null)
        val contentTv = child.findViewById<TextView>(R.id.content_tv)
        contentTv.text = value
        parentLl.contentLayout.findViewById<LinearLayout>(R.id.child_view).addView(child)
        parentLl.show()
        parentLl.headerLayout.setOnClickListener {
            parentLl.hideOrShow()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // The book id comes from the "booId" extra. Missing extras become empty strings, so the !!
        // on bookId and planId below cannot hit null.
        word = intent?.getStringExtra("word") ?: ""
        bookId = intent?.getStringExtra("booId") ?: ""
        planId = intent?.getStringExtra("planId") ?: ""
        // All three values must be non-empty; otherwise only a no-data toast is shown and the page
        // stays unfilled.
        if (!TextUtils.isEmpty(word) && !TextUtils.isEmpty(planId) && !TextUtils.isEmpty(bookId)) {
            mDatabind.wordTv.text = word
            var planDetailCacheVO: StudyPlanDetailCacheVO? = null
            val level = mStudyBooksDetailDao?.getAsterisk(bookId!!, word)

            // A level of 0 or null hides the star text. 1 and 2 give that many stars, and any
            // other value shows three, so a level of 5 still reads ★★★.
            level?.takeIf { it != 0L }?.let {
                val star = when (it) {
                    1L -> "★"
                    2L -> "★★"
                    else -> "★★★"
                }
                mDatabind.starTv.visibility = View.VISIBLE
                mDatabind.starTv.text = star

            } ?: let {
                mDatabind.starTv.visibility = View.GONE
            }
            mDatabind.speakImg.setOnClickListener {
                TextToSpeakUtils.dictionarySpeak(word) {}
            }
            mDatabind.ipaTv.visibility = View.GONE
            // The phonetic text is hidden first and shown only when StudyPlanVm returns a
            // non-empty string.
            App.getInstance().getVm(StudyPlanVm::class.java).getPh(word).takeIf { !TextUtils.isEmpty(it) }?.let {
                mDatabind.ipaTv.visibility = View.VISIBLE
                mDatabind.ipaTv.text = it
            }

            chineseExplanation()
            exchangeData()
            otherInfo()

            // Definitions cached for this plan and word are rendered at once, and the section is
            // toggled from its initial state.
            planDetailCacheVO = mStudyPlanDetailDao?.getVO(planId!!, word)
            data = planDetailCacheVO?.explain ?: ""
            idiom = planDetailCacheVO?.idiom ?: ""
            if (!TextUtils.isEmpty(data)) {
                enToEnData()
                mDatabind.parentLl.hideOrShow()
            }
            // With no cached definitions, a click shows loading and requests them. Only failure is
            // handled here; otherwise the loading indicator is dismissed by the TextToolVm
            // observers below.
            mDatabind.parentLl.headerLayout.setOnClickListener {
                if (TextUtils.isEmpty(data)) {
                    showLoading()
                    HttpUtils.enEnDictionary(word, object : HttpStringCallBack() {
                        override fun onFailure(e: HttpException?) {
                            dissLoading()
                            shortToast(e?.message)
                        }
                    })
                } else {
                    mDatabind.parentLl.hideOrShow();
                }
            }
        } else {
            shortToast(R.string.no_data)
        }
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The observers live on the shared TextToolVm held by App. Each posts null after use, so
        // the last value is not delivered again to a later observer, and null values return at
        // once.
        App.getInstance().getVm(TextToolVm::class.java).getCollocationsByDefinitionResponseVo.observe(this) {
            if (it == null) {
                return@observe
            }
            dissLoading()
            // A result counts only when both collocations and patterns are non-empty; otherwise a
            // no-data toast is shown.
            if (it.results?.collocations == null || it.results.collocations.isNullOrEmpty() || it.results.patterns == null || it.results.patterns.isNullOrEmpty()
            ) {
                shortToast(R.string.no_data)
            } else {
                // This local data is the collocations JSON and shadows the field of the same name.
                val data = JSON.toJSONString(it)
                mDatalist?.takeIf {
                    it.size > currentClickDetailIndex
                }?.let {
                    // Stores the collocations JSON on the definition clicked last (its mDatalist
                    // position) and rewrites the whole list into the plan cache, so a later visit
                    // can reuse it.
                    it[currentClickDetailIndex].collocations_definition = data
                    mStudyPlanDetailDao?.upExplainWithWord(JSON.toJSONString(mDatalist), planId!!, word)
                }
                LogUtil.d("---> $it")
                startActivity(Intent(this, GetCollocationsByDefinitionResultActivity::class.java).apply {
                    this.putExtra("data", data)
                })
            }
            App.getInstance().getVm(TextToolVm::class.java).getCollocationsByDefinitionResponseVo.postValue(null)
        }
        App.getInstance().getVm(TextToolVm::class.java).enToEnDictionaryResponseVo.observe(this) {
            if (it == null) {
                return@observe
            }
            // Keeps only definitions that have a definition, an example sentence and its Chinese
            // translation; the idiom observer applies the same filter.
            val dataList = it.english_definitions?.filter {
                (!TextUtils.isEmpty(it.definition) && it.example_sentence != null && !TextUtils.isEmpty(it.example_sentence.sentence) && !TextUtils.isEmpty(
                    it.example_sentence.chinese_translation
                ))
            }?.run {
                ArrayList(this)
            }
            if (dataList.isNullOrEmpty()) {
                shortToast(R.string.no_data)
                dissLoading()
                App.getInstance().getVm(TextToolVm::class.java).enToEnDictionaryResponseVo.postValue(null)
            } else {
                // The filtered list becomes the page state and is cached for this plan and word
                // before any rendering.
                data = JSON.toJSONString(dataList)
                LogUtil.d("planId: $planId  word: $word ")
                mStudyPlanDetailDao?.upExplainWithWord(data, planId!!, word)
                // A single entry tagged "idiom" needs a second request. The definition response is
                // left in the view model on purpose, because the idiom observer rebuilds the list
                // from its value; it is cleared here only if that request fails.
                if (dataList.size == 1 && TextUtils.equals(dataList[0].part_of_speech, "idiom")) {
                    HttpUtils.enEnDictionaryIdiom(dataList[0].vocabulary, object : HttpStringCallBack() {
                        override fun onFailure(e: HttpException?) {
                            dissLoading()
                            shortToast(e?.message)
                            App.getInstance().getVm(TextToolVm::class.java).enToEnDictionaryResponseVo.postValue(null)
                        }
                    })
                } else {
                    dissLoading()
                    App.getInstance().getVm(TextToolVm::class.java).enToEnDictionaryResponseVo.postValue(null)
                    // Renders from the new data, then calls show() rather than hideOrShow(), so
                    // the section always ends up open.
                    enToEnData()
                    mDatabind.parentLl.show();
                }
            }
        }
        App.getInstance().getVm(TextToolVm::class.java).enToEnDictionaryIdiomResponseVo.observe(this) {
            if (it == null) {
                return@observe
            }
            dissLoading()
            // Rebuilds the definition list from the response still held in the view model, because
            // data alone does not carry the idiom request's context.
            val dataList =
                App.getInstance().getVm(TextToolVm::class.java).enToEnDictionaryResponseVo.value?.english_definitions?.filter {
                    (!TextUtils.isEmpty(it.definition) && it.example_sentence != null && !TextUtils.isEmpty(it.example_sentence.sentence) && !TextUtils.isEmpty(
                        it.example_sentence.chinese_translation
                    ))
                }?.run { ArrayList(this) }
            data = JSON.toJSONString(dataList)
            idiom = JSON.toJSONString(it)
            enToEnData()
            mDatabind.parentLl.show()
            // The idiom JSON is cached next to the definitions cached earlier, and then both
            // view-model values are cleared so neither is delivered again.
            mStudyPlanDetailDao?.upIdiomWithWord(idiom, planId!!, word)
            App.getInstance().getVm(TextToolVm::class.java).enToEnDictionaryIdiomResponseVo.postValue(null)
            App.getInstance().getVm(TextToolVm::class.java).enToEnDictionaryResponseVo.postValue(null)
        }
    }
}
