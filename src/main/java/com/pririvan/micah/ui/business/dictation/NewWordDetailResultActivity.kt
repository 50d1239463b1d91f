/*
 * Shows one word's detail screen. It has the word and its phonetic transcription, filtered level
 * tags, short translations grouped by part of speech, a timeline of inflected forms and a
 * collapsible English-English dictionary section. initData reads cached rows from three DAOs
 * obtained through DbHelp and builds the views from them. When no dictionary explanation is
 * cached, tapping the section header starts a request, and the observers registered in initView on
 * the app-wide TextToolVm LiveData handle the result. Those observers cache the result through
 * newWordCacheDao and call data() to render it. The fields data, idiom, word, mDatalist and
 * currentClickDetailIndex carry state between these steps, and each observer posts null once it
 * has handled a value, ignoring nulls on arrival.
 */
package com.pririvan.micah.ui.business.dictation

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityNewWordDetailResultBinding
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
import com.pririvan.micah.utils.ScreenUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.view.En2EnDictationResultItemView
import com.pririvan.micah.view.tagflowlayout.TagFlowAdapter
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vo.EnEnDictionaryIdiomResponseVO
import com.pririvan.micah.vo.EnEnDictionaryResponseVO

import java.util.Locale
import java.util.TreeMap

/**
 * 翻译
 */
class NewWordDetailResultActivity : BaseVbActivity<ActivityNewWordDetailResultBinding>() {


    /**
     * Every definition parsed from data, including entries whose vocabulary differs from word.
     * Only the matching ones are displayed, but the whole list is written back to the cache when a
     * collocation result is attached to one entry.
     */
    private var mDatalist: MutableList<EnEnDictionaryResponseVO.EnglishDefinitionsDTO>? = null
    /**
     * JSON array of definitions. An empty string means nothing is cached yet, and that decides
     * whether a header tap fetches from the network or only toggles the section.
     */
    private var data: String = ""
    /**
     * JSON of the idiom response, or empty when none has been cached or fetched.
     */
    private var idiom: String = ""
    private var word: String = ""
    /**
     * Position of the tapped definition within the filtered list built in data(), not within
     * mDatalist. -1 means nothing has been tapped yet.
     */
    private var currentClickDetailIndex: Int = -1

    @SuppressLint("SetTextI18n")
    private fun data() {
        val mDatabinding = mDatabind
        mDatalist = JSON.parseArray(data, EnEnDictionaryResponseVO.EnglishDefinitionsDTO::class.java)
        val idiomVo = JSON.parseObject(idiom, EnEnDictionaryIdiomResponseVO::class.java)
        LogUtil.d("idiomVo: " + mDatalist?.size)
        val childView = mDatabinding.parentLl.contentLayout.findViewById<LinearLayout>(R.id.child_view)
        // 添加多个子项
        mDatalist?.filter {
            // Locale.ROOT keeps the case folding independent of the device language, so a word
            // such as "ITEM" matches "item" under every locale.
            it.vocabulary.lowercase(Locale.ROOT) == word.lowercase(Locale.ROOT)
        }?.forEachIndexed { index, it ->
            val manyExplainDetailItemView = En2EnDictationResultItemView(this)
            manyExplainDetailItemView.bind(this@NewWordDetailResultActivity, it, idiomVo, index) {
                currentClickDetailIndex = it
            }
            childView.addView(manyExplainDetailItemView)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // The word extra is required. If it is missing or empty, the screen shows a toast and
        // closes, and return skips all remaining setup.
        this.word = intent?.getStringExtra("word") ?: ""
        if (TextUtils.isEmpty(this.word)) {
            shortToast(R.string.no_data)
            finish()
            return
        }
        mDatabind.speakImg.setOnClickListener {
            TextToSpeakUtils.dictionarySpeak(word) {

            }
        }
        val newWordCacheDao = DbHelp.newInstance().newWordCacheDao
        val newWordCacheVoWithWord = newWordCacheDao?.getNewWordCacheVoWithWord(word)

        val baiDuTranslateCacheDao = DbHelp.newInstance().baiDuTranslateCacheDao
        val baiduTranslateCacheVoWithWord = baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(word)

        // Absent rows become empty strings, so the checks below treat "no cache row" and "no
        // cached explanation" the same way.
        data = newWordCacheVoWithWord?.explain ?: ""
        idiom = newWordCacheVoWithWord?.idiom ?: ""

        // Renders immediately only when an explanation is cached and toggles the section's
        // visibility. Otherwise rendering waits for a header tap and the network result.
        if (!TextUtils.isEmpty(data)) {
            data()
            mDatabind.parentLl.hideOrShow()
        }

        // TreeMap iterates in key order, not insertion order, so the rows appear sorted by these
        // labels' character codes. "原型" is always present, so a size above 1 means at least one
        // inflected form was found.
        val exchangeMap = TreeMap<String, String>()
        exchangeMap["原型"] = this.word
        val getBaiduExchange = OcrUtils.getBaiduExchange(baiduTranslateCacheVoWithWord?.translate)
        getBaiduExchange?.word_done?.apply {
            if (isNotEmpty()) {
                // Only the first form of each list is shown. For example, word_past ["went",
                // "gone"] yields just "went".
                exchangeMap.put("过去分词", this[0])
            }
        }
        getBaiduExchange?.word_ing?.apply {
            if (isNotEmpty()) {
                exchangeMap.put("现在分词", this[0])
            }
        }
        getBaiduExchange?.word_past?.apply {
            if (isNotEmpty()) {
                exchangeMap.put("过去式", this[0])
            }
        }
        getBaiduExchange?.word_pl?.apply {
            if (isNotEmpty()) {
                exchangeMap.put("复数", this[0])
            }
        }
        getBaiduExchange?.word_third?.apply {
            if (isNotEmpty()) {
                exchangeMap.put("第三人称单数", this[0])
            }
        }
        // With only the base form there is nothing to compare, so the divider and the whole
        // inflection block are hidden.
        if (exchangeMap.size > 1) {
            mDatabind.line.visibility = View.VISIBLE
            mDatabind.wordExchangerLayout.visibility = View.VISIBLE
            mDatabind.wordExchangerLayout.headerLayout.findViewById<TextView>(R.id.tvParent).text = "单词变形"
            mDatabind.wordExchangerLayout.headerLayout.setOnClickListener {
                mDatabind.wordExchangerLayout.hideOrShow()
            }
            val childView = mDatabind.wordExchangerLayout.contentLayout.findViewById<LinearLayout>(R.id.child_view)

            // Builds a vertical timeline in which the row's position comes from childCount before
            // the add. The first row shows the circle and hides the top connectors and the label.
            // The last row, at position size - 1, shows line4 and makes line2 invisible. With 3
            // entries, row 0 has the circle and row 2 ends the line.
            for ((k, v) in exchangeMap) {
                val itemView = View.inflate(this, R.layout.layout_word_exchange_item, null)
                val line1 = itemView.findViewById<View>(R.id.line1)
                val line2 = itemView.findViewById<View>(R.id.line2)
                val line3 = itemView.findViewById<View>(R.id.line3)
                val line4 = itemView.findViewById<View>(R.id.line4)
                val circleView = itemView.findViewById<View>(R.id.circle_view)
                val chineseTv = itemView.findViewById<TextView>(R.id.chinese_tv)
                val wordTv = itemView.findViewById<TextView>(R.id.word_tv)
                chineseTv.visibility = if (childView.childCount == 0) View.INVISIBLE else View.VISIBLE
                line1.visibility = if (childView.childCount == 0) View.INVISIBLE else View.VISIBLE
                circleView.visibility = if (childView.childCount == 0) View.VISIBLE else View.GONE
                line4.visibility = if (childView.childCount == exchangeMap.size - 1) View.VISIBLE else View.GONE
                line3.visibility = if (childView.childCount == 0) View.INVISIBLE else View.VISIBLE
                line2.visibility = if (childView.childCount == exchangeMap.size - 1) View.INVISIBLE else View.VISIBLE

                // Replaces the visibility chosen above for the label, so the first row's label
                // ends up GONE rather than INVISIBLE.
                if (childView.childCount > 0) {
                    chineseTv.text = k
                    chineseTv.visibility = View.VISIBLE
                } else {
                    chineseTv.visibility = View.GONE
                }
                wordTv.text = v
                childView.addView(itemView)
            }
            mDatabind.wordExchangerLayout.show()
        } else {
            mDatabind.line.visibility = View.GONE
            mDatabind.wordExchangerLayout.visibility = View.GONE

        }
        // 展开词典释义
        mDatabind.parentLl.headerLayout.setOnClickListener {
            // Nothing is cached, so a tap shows loading and requests the dictionary. Only the
            // failure path is handled here; success is dealt with by the
            // enToEnDictionaryResponseVo observer in initView, which also dismisses loading.
            if (TextUtils.isEmpty(data)) {
                showLoading()
                HttpUtils.enEnDictionary(word, object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        dissLoading()
                        shortToast(e?.message)
                    }

                })
            } else {
                mDatabind.parentLl.hideOrShow()
            }
        }

        mDatabind.wordTv.text = word
        val baiduTranSymbolsVO = OcrUtils.getBaiduTranSymbolsVO(baiduTranslateCacheVoWithWord?.translate)

        // Only the first symbols entry is used. Convention 0 prefers ph_en and falls back to
        // ph_am. Any other value uses ph_am alone, with no fallback, leaving ipaTv untouched when
        // ph_am is empty.
        if (baiduTranSymbolsVO != null && baiduTranSymbolsVO.isNotEmpty()) {
            if (SettingConfig.instance().conventions == 0) {
                if (!TextUtils.isEmpty(baiduTranSymbolsVO[0].ph_en)) {
                    mDatabind.ipaTv.text = OcrUtils.ipadStr(baiduTranSymbolsVO[0].ph_en)
                } else if (!TextUtils.isEmpty(baiduTranSymbolsVO[0].ph_am)) {
                    mDatabind.ipaTv.text = OcrUtils.ipadStr(baiduTranSymbolsVO[0].ph_am)
                }
            } else {
                if (!TextUtils.isEmpty(baiduTranSymbolsVO[0].ph_am)) {
                    mDatabind.ipaTv.text = OcrUtils.ipadStr(baiduTranSymbolsVO[0].ph_am)
                }
            }
        }

        val wordCacheDao = DbHelp.newInstance().wordCacheDao

        val wordCacheVOWithWord = wordCacheDao?.getWordCacheVOWithWord(word)
        var tags = wordCacheVOWithWord?.tags

        // tags is a JSON array string. When the word cache has none, or holds an empty array, a
        // list is rebuilt from the translation cache's core tags and then its other tags, skipping
        // empty strings.
        if (TextUtils.isEmpty(tags) || TextUtils.equals("[]", tags)) {
            val tagsList: MutableList<String> = ArrayList();

            val baiduTranTags = OcrUtils.getBaiduTranTags(baiduTranslateCacheVoWithWord?.translate)

            baiduTranTags?.core?.forEach {
                if (!TextUtils.isEmpty(it)) {
                    tagsList.add(it)
                }
            }
            baiduTranTags?.other?.forEach {
                if (!TextUtils.isEmpty(it)) {
                    tagsList.add(it)
                }
            }

            tags = JSON.toJSONString(tagsList)
        }

        // 支持的标签
        val tagsList: MutableList<String> = ArrayList();
        // The renames run on the raw JSON text, so they also change any longer tag containing
        // these substrings. For example, "4k常用" becomes "常用" and "高考词汇" becomes "高中词汇".
        val tagsArray = tags?.replace("4k常用", "常用")?.replace("中学", "初中")?.replace("高考", "高中")?.replace("IELTS", "雅思")?.replace("TOEFL", "托福")

        // Yields null when tags is null, in which case no tags are added. Otherwise only tags
        // listed in dictationShowRangeArray are kept, in their original order.
        val toJSONObject = JSON.parseArray(tagsArray, String::class.java)
        if (toJSONObject != null) {
            tagsList.addAll(toJSONObject.filter {
                OcrUtils.dictationShowRangeArray.contains(it)
            })
        }

        mDatabind.tagFlowLayout.visibility = if (tagsList.isNotEmpty()) View.VISIBLE else View.GONE

        // Each tag is a small 8sp text view with 8dp horizontal and 4dp vertical padding on the
        // selector background.
        mDatabind.tagFlowLayout.adapter = TagFlowAdapter.create(tagsList) { setView { parent, position, item -> TextView(parent.context).apply {
            text = item
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
            setBackgroundResource(R.drawable.bg_tag_selector)
            setPadding(ScreenUtils.dpToPx(8), ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(8), ScreenUtils.dpToPx(4))
        } } }
        // Collects one line per part of speech from the first symbols entry, capped at five
        // meanings. A part with 7 meanings keeps the first 5, serialized as a JSON array with its
        // square brackets stripped.
        val dataList = ArrayList<String>()
        if (baiduTranSymbolsVO != null && baiduTranSymbolsVO.isNotEmpty()) {
            val partsList = baiduTranSymbolsVO[0].parts
            val builder = StringBuilder()
            partsList?.forEach { part ->
                if (builder.isNotEmpty()) {
                    builder.append("\n\n")
                }
                if (part.means?.isNotEmpty() == true && part.means?.size!! > 5) {
                    dataList.add(StringUtils.removeSquareBrackets(JSON.toJSONString(part.means?.subList(0, 5))))
                } else {
                    dataList.add(StringUtils.removeSquareBrackets(JSON.toJSONString(part.means)))
                }
            }
        }
        // Clears previous rows so a repeated call to initData does not stack duplicate
        // translations.
        mDatabind.translateLl.removeAllViews()
        for (data in dataList) {
            val itemView = View.inflate(this, R.layout.layout_new_word_detail_translate_item, null)
            val content = data.trim().toString()
            // Only text that StringUtils reports as containing symbols gets styled. Each marker in
            // the list is highlighted at its first occurrence only, because the position comes
            // from indexOf.
            if (StringUtils.isContainsSymbols(content)) {
                // 创建SpannableString
                val spannableString = SpannableString(content)
                // 所有词性标记
                val partsOfSpeech = arrayOf("n.", "v.", "vi.", "vt.", "pl.", "adj.", "prep.", "pron.", "conj.", "adv.")

                for (pos in partsOfSpeech) {
                    if (content.contains(pos)) {
                        val start = content.indexOf(pos)
                        val end = start + pos.length
                        spannableString.setSpan(StyleSpan(Typeface.BOLD_ITALIC), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableString.setSpan(ForegroundColorSpan(App.instance.getColor(R.color.colorPrimary)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        // AbsoluteSizeSpan takes pixels, so 18dp is converted first to keep the
                        // marker size consistent across screen densities.
                        spannableString.setSpan(AbsoluteSizeSpan(dpToPx(18)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                }
                itemView.findViewById<TextView>(R.id.translate_tv).text = spannableString
            } else {
                itemView.findViewById<TextView>(R.id.translate_tv).text = content

            }
            mDatabind.translateLl.addView(itemView)
        }
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val getCollocationsByDefinitionResponseVo = App.instance.getVm(TextToolVm::class.java).getCollocationsByDefinitionResponseVo
        // Fires when a collocations-by-definition result arrives. A null value is the cleared
        // state, posted after handling, and is skipped.
        getCollocationsByDefinitionResponseVo.observe(this) {
            if (it == null) return@observe
            dissLoading()
            val results = it.results
            // Both collocations and patterns must be non-empty; otherwise the screen toasts and
            // clears the value without opening the result screen.
            if (results == null || results.collocations.isNullOrEmpty() || results.patterns.isNullOrEmpty()) {
                shortToast(R.string.no_data)
                getCollocationsByDefinitionResponseVo.postValue(null)
                return@observe
            }
            val data = JSON.toJSONString(it)
            // 存数据
            val shownList = mDatalist?.filter { item ->
                item.vocabulary.lowercase(Locale.ROOT) == word.lowercase(Locale.ROOT)
            }
            // shownList is built with the same filter as data(), so currentClickDetailIndex points
            // at the tapped item. filter keeps the same element objects, so setting the field also
            // changes the entry inside mDatalist, and the whole list is then saved.
            if (mDatalist != null && shownList != null && currentClickDetailIndex >= 0 && shownList.size > currentClickDetailIndex) {
                shownList[currentClickDetailIndex].collocations_definition = data
                val newWordCacheDao = DbHelp.newInstance().newWordCacheDao
                newWordCacheDao?.upExplainWithWord(JSON.toJSONString(mDatalist), word)
            }

            LogUtil.d("---> $it")
            val intent = Intent(this@NewWordDetailResultActivity, GetCollocationsByDefinitionResultActivity::class.java)
            intent.putExtra("data", data)
            startActivity(intent)
            // Clearing the value stops LiveData from redelivering this result to an observer that
            // re-attaches later, which would reopen the result screen.
            getCollocationsByDefinitionResponseVo.postValue(null)
        }


        val enToEnDictionaryResponseVo = App.instance.getVm(TextToolVm::class.java).enToEnDictionaryResponseVo
        enToEnDictionaryResponseVo.observe(this@NewWordDetailResultActivity) {
            if (it == null) return@observe
            // Keeps only definitions that have a definition text, an example sentence and that
            // sentence's Chinese translation.
            val data = it.english_definitions?.filter { item ->
                !TextUtils.isEmpty(item.definition) && item.example_sentence != null && !TextUtils.isEmpty(item.example_sentence.sentence) && !TextUtils.isEmpty(item.example_sentence.chinese_translation)
            }
            if (data == null || data.isEmpty()) {
                shortToast(R.string.no_data)
                dissLoading()
                enToEnDictionaryResponseVo.postValue(null)
                return@observe
            }

            // The filtered definitions become the new data and are cached before any idiom lookup,
            // so the explanation is stored even if that lookup fails.
            this@NewWordDetailResultActivity.data = JSON.toJSONString(data)
            // 存数据
            DbHelp.newInstance().newWordCacheDao?.upExplainWithWord(this@NewWordDetailResultActivity.data, word)
            // Loading stays visible while the idiom request runs. This value is not cleared on
            // this path, because the idiom observer reads it back to rebuild data.
            if (data.size == 1 && TextUtils.equals(data[0].part_of_speech, "idiom")) {
                // 如果只有一个词义，并且词性为 idiom，则调用idiom接口
                HttpUtils.enEnDictionaryIdiom(data[0].vocabulary, object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        dissLoading()
                        shortToast(e?.message)
                        enToEnDictionaryResponseVo.postValue(null)
                    }
                })
            } else {
                dissLoading()
                this@NewWordDetailResultActivity.data()
                mDatabind.parentLl.show()
                enToEnDictionaryResponseVo.postValue(null)
            }
        }


        val enToEnDictionaryIdiomResponseVo = App.instance.getVm(TextToolVm::class.java).enToEnDictionaryIdiomResponseVo
        // Rebuilds data from the still-held dictionary value with the same filter, stores only the
        // idiom (the explanation was saved earlier) and renders. It then clears both LiveData
        // values, ending the request sequence.
        enToEnDictionaryIdiomResponseVo.observe(this) {
            if (it == null) return@observe
            dissLoading()
            val enEnDictionaryResponseVO = App.instance.getVm(TextToolVm::class.java).enToEnDictionaryResponseVo.value
            val data = enEnDictionaryResponseVO?.english_definitions?.filter { item ->
                !TextUtils.isEmpty(item.definition) && item.example_sentence != null && !TextUtils.isEmpty(item.example_sentence.sentence) && !TextUtils.isEmpty(item.example_sentence.chinese_translation)
            }
            this.data = JSON.toJSONString(data)
            this.idiom = JSON.toJSONString(it)
            // 存数据
            DbHelp.newInstance().newWordCacheDao?.upIdiomWithWord(this.idiom, word)
            this.data()
            mDatabind.parentLl.show()
            enToEnDictionaryIdiomResponseVo.postValue(null)
            App.instance.getVm(TextToolVm::class.java).enToEnDictionaryResponseVo.postValue(null)
        }
    }
}
