/*
 * Shows text handed over from TextToolVm as a list of sentences, and fills in each sentence's
 * translation and phrase analysis from a database cache keyed by the original text. It then
 * applies saved reading settings for text size, theme, spacing and Chinese display, and observes
 * several shared LiveData results: word explanation, Baidu translation, sentence translation,
 * phrase analysis, easier rewrite, collocations and talk-about-content. Each observer returns
 * early on null, hides loading, shows a dialog or starts a result activity, and then posts null so
 * the same result is not handled twice. The current selection lives in the companion object, so it
 * is shared across instances and must be reset in onDestroy. A draggable floating button opens the
 * question input, behind a reward-ad check when AdUtils requires one.
 */
package com.pririvan.micah.ui.business.immersive_reader

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityImmersiveReadBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.HistoryMsgDao
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.text_tool.GetCollocationsByDefinitionResultActivity
import com.pririvan.micah.utils.AdUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vo.ImmersiveReaderGetPhrasesInSentenceResponseVO
import com.pririvan.micah.vo.ImmersiveReaderSentenceTranslateDbVo
import com.pririvan.micah.vo.ImmersiveReaderSetVo
import com.pririvan.micah.vo.VocabularyExplanationResponseVO
import com.kongzue.dialogx.dialogs.BottomDialog
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.utils.DisplayUtils
import java.util.HashMap
import java.util.Locale

class ImmersiveReaderActivity : BaseVbActivity<ActivityImmersiveReadBinding>() {

    /**
     * Display labels for the text sizes, paired by index with SIZE_VALUE; both arrays must keep
     * the same length because onClick bounds the index by SIZE_NAME.size but setTextSize reads
     * both.
     */
    val SIZE_NAME by lazy { arrayOf("超小", "小号", "默认", "大号", "超大") }
    /**
     * Text sizes applied to every item; index 2 (18f) is the starting size before the saved index
     * is loaded.
     */
    val SIZE_VALUE by lazy { arrayOf(14f, 16f, 18f, 20f, 22f) }

    val mAdapter by lazy {
        ImmersiveReaderAdapter()
    }

    /**
     * Index into SIZE_NAME and SIZE_VALUE, kept within 0..4 by onClick; initView replaces it with
     * the saved index.
     */
    var currentSizeIndex = 2

    companion object {
        /**
         * Static selection state shared by everything that references the companion; it outlives
         * any one activity, which is why onDestroy resets every field.
         */
        var currentSelectView: View? = null

        /**
         * The -1 defaults mark "no selection"; showClickWordData checks currentIndex against the
         * item range before using it.
         */
        var currentSelectContent = ""
        var currentSelectContext = ""
        var currentIndex = -1
        var currentSelectContentStartIndex = -1
        var currentSelectContentEndIndex = -1
        var currentTags: String? = ""
        /**
         * Caches explanations keyed by "context + space + word" (see showClickWordData); cleared
         * in onDestroy.
         */
        val wordResponseMap: HashMap<String, VocabularyExplanationResponseVO> by lazy {
            hashMapOf()
        }
    }

    /**
     * The itemView argument is not used; after 200 ms it scrolls to the last adapter position,
     * giving the list time to lay out new items first.
     */
    fun scrollToPosition(itemView: View) {
        Utils.runOnUiThreadDelayed({
            mDatabind.immersiveText.scrollToPosition(mAdapter.itemCount - 1)
            LogUtil.d("scrollToPosition scrollToPosition")
        }, 200)


    }

    /**
     * bottomDialog holds the word-explanation sheet from showClickWordData; dialog holds the
     * talk-about-content sheet, which the floating button dismisses before opening the input
     * dialog.
     */
    var bottomDialog: BottomDialog? = null
    var dialog: BottomDialog? = null


    /**
     * Saves the index with setting slot 0, updates the size label, writes the new size into every
     * item, and redraws the whole list because all rows change.
     */
    private fun setTextSize() {
        //持久化文字尺寸
        SettingConfig.instance().setImmersiveReaderSetting(currentSizeIndex, 0)
        // Example: a text_big_iv click at index 2 makes it 3, so the label becomes SIZE_NAME[3]
        // and every item gets 20f.
        mDatabind.sizeTv.text = SIZE_NAME[currentSizeIndex]
        mAdapter.items.forEach {
            it.textSize = SIZE_VALUE[currentSizeIndex]
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 设置皮肤
     * */
    private fun setThemes() {
        //皮肤显示 icon
        val themesIvs = arrayOf(
            mDatabind.themesIv1,
            mDatabind.themesIv2,
            mDatabind.themesIv3,
            mDatabind.themesIv4,
            mDatabind.themesIv5,
            mDatabind.themesIv6
        )

        //皮肤按钮
        val themesTvs = arrayOf(
            mDatabind.themesTv1,
            mDatabind.themesTv2,
            mDatabind.themesTv3,
            mDatabind.themesTv4,
            mDatabind.themesTv5,
            mDatabind.themesTv6
        )

        //六套皮肤的颜色值
        val themesColorValue = arrayOf(
            getColor(R.color.white),
            getColor(R.color.color_e0e0e0),
            getColor(R.color.color_f8f3e3),
            getColor(R.color.color_add172),
            getColor(R.color.color_a3bfe5),
            getColor(R.color.color_c5aee8)
        )

        // Each theme button's tag must be a numeric string from 0 to 5; it indexes
        // themesColorValue, themesIvs and themesTvs and is saved with setting slot 2. A click
        // colours the content, status bar and toolbar, shows only the matching check icon, and
        // clears the chosen button's label while the others show "Aa".
        for (index in 0 until themesTvs.size) {
            themesTvs[index].setOnClickListener {
                val type = (it.tag as String).toInt()
                //持久化皮肤索引
                SettingConfig.instance().setImmersiveReaderSetting(type, 2)
                //设置主布局背景颜色
                mDatabind.contentLayout.setBackgroundColor(themesColorValue[type])
                //顶部状态栏颜色
                setStatusBarColorWithDarkText(themesColorValue[type])
                //toolbar的颜色
                mDatabind.toolbar.setBackgroundColor(themesColorValue[type])

                //控制皮肤选中皮肤按钮
                themesIvs.forEachIndexed { index, imageView ->
                    imageView.visibility = if (type == index) View.VISIBLE else View.GONE
                }
                //设置六个皮肤按钮的文字
                themesTvs.forEachIndexed { index, v ->
                    if (type == index) {
                        v.text = ""
                    } else {
                        v.text = "Aa"
                    }
                }
            }
        }
        // Clicking the saved theme's button applies it at start-up through the same listener, so
        // the colours and the saved value follow a single path.
        themesTvs[immersiveReaderSetVo.themesIndex].performClick()
    }

    /**
     * Created on first use; setMaxNumber(2000) sets the dialog's limit of 2000.
     */
    val inputTextMsgDialog: InputTextMsgDialog by lazy {
        InputTextMsgDialog(
            this,
            R.style.dialog
        ).apply {
            setMaxNumber(2000)
        }
    }

    /**
     * The full source text; it is the key for both database caches, for the floating button's
     * cache lookup and for the talk-about-content request.
     */
    var originalContent = ""

    /**
     * 沉浸式阅读设置
     * */
    val immersiveReaderSetVo: ImmersiveReaderSetVo by lazy {
        // Read once, on first access; initView and setThemes take the spacing, Chinese, size and
        // theme values from this object.
        SettingConfig.instance().immersiveReaderSetting
    }


    /**
     * Target vocabulary that still needs a Baidu translation after the first request; set only
     * when both the chosen form and the target vocabulary are missing from the cache, and cleared
     * once the second fetch starts.
     */
    var nextNeedBaiDuTranslateStr = ""

    /**
     * Takes the hand-off values first, then sets both LiveData to null so a later screen does not
     * reuse them; if nothing was handed over, originalContent is "" and the list is null.
     */
    override fun initData() {
        originalContent = App.getInstance().getVm(TextToolVm::class.java).originalStrLiveData.value?:""
        val listLiveData = App.getInstance().getVm(TextToolVm::class.java).listLiveData.value
        LogUtil.d("")
        App.getInstance().getVm(TextToolVm::class.java).originalStrLiveData.value = null
        App.getInstance().getVm(TextToolVm::class.java).listLiveData.value = null

        //查询句子翻译缓存
        DbHelp.newInstance().immersiveReaderCacheDao?.getSentenceTranslate(originalContent).also {
            // The cache holds a JSON array; a cached sentence that matches a list sentence under
            // cleanStringAndEquals copies its translation in, with isShowTranslate set to false. A
            // null result from parseArray skips the loop.
            JSON.parseArray(it, ImmersiveReaderSentenceTranslateDbVo::class.java)?.forEach { dbVo ->
                listLiveData?.forEach { item ->
                    if (StringUtils.cleanStringAndEquals(dbVo.sentence, item.sentence)) {
                        item.translate = dbVo.translate
                        item.isShowTranslate = false
                    }
                }
            }
        }

        //查询句子分析缓存
        DbHelp.newInstance().immersiveReaderCacheDao?.getSentencePhrase(originalContent)
            .also {
                // Same matching as above for phrase analyses, keyed by original_sentence and
                // stored in item.phrases.
                JSON.parseArray(it, ImmersiveReaderGetPhrasesInSentenceResponseVO::class.java)
                    ?.forEach { dbVo ->
                        listLiveData?.forEach { item ->
                            if (StringUtils.cleanStringAndEquals(
                                    dbVo.original_sentence,
                                    item.sentence
                                )
                            ) {
                                item.phrases = dbVo
                            }
                        }
                    }
            }


        // Sizes are set before setData so the first draw already uses the current size.
        listLiveData?.forEachIndexed { index, it ->
            it.textSize = SIZE_VALUE[currentSizeIndex]
        }

        mAdapter.setData(originalContent, listLiveData)
        val immersiveReaderVocabularyExplanationResponseVo =
            App.getInstance().getVm(TextToolVm::class.java)
                .immersiveReaderVocabularyExplanationResponseVo
        // Word-explanation flow: it needs both chinese_translation and english_definition, or it
        // shows "no data" and resets. For a single noun or verb it may switch to the singular or
        // base form, then checks the Baidu cache for that form and for target_vocabulary, and
        // fetches whatever is missing before showing the sheet.
        immersiveReaderVocabularyExplanationResponseVo.observe(this) {
            if (it == null) {
                return@observe
            }
            LogUtil.d("immersiveReaderVocabularyExplanationResponseVo: ${it}")
            if (it.result == null || TextUtils.isEmpty(it.result.chinese_translation) || TextUtils.isEmpty(
                    it.result.english_definition
                )
            ) {
                shortToast(R.string.no_data)
                immersiveReaderVocabularyExplanationResponseVo.postValue(null)
                dissLoading()
                return@observe
            }

            // Matching below uses contains, so any part of speech containing "noun" or "verb" (for
            // example "pronoun" or "adverb") also takes the form branch.
            val lowerCase = (it.result.part_of_speech ?: "").lowercase()

            // 单词如果是名词或者动词需要在百度翻译中去掉 ing 或者 es
            var selectContent = currentSelectContent
            // Example: the selection "running" with part_of_speech "verb" and base_form "running"?
            // No: with base_form "run", selectContent becomes "run". The noun branch is tried
            // first, so a noun with a usable singular_form never reaches base_form.
            if (StringUtils.getEnWordCount(currentSelectContent) == 1
                && (lowerCase.contains("noun") || lowerCase.contains("verb"))
            ) {
                //单数形式
                if (lowerCase.contains("noun")
                    && !TextUtils.isEmpty(it.result.singular_form)
                    && !TextUtils.equals(currentSelectContent, it.result.singular_form)
                    && !StringUtils.openAiStringIsEmpty(it.result.singular_form)
                ) {
                    // Only used when the form is non-empty, differs from the selection and does
                    // not count as empty under openAiStringIsEmpty.
                    selectContent = it.result.singular_form
                //基础形式
                } else if (!TextUtils.isEmpty(it.result.base_form)
                    && !TextUtils.equals(currentSelectContent, it.result.base_form)
                    && !StringUtils.openAiStringIsEmpty(it.result.base_form)
                ) {
                    selectContent = it.result.base_form
                }
            }

            // formNeedTranslate means the chosen form is not cached; vocabularyNeedTranslate means
            // target_vocabulary differs from the form and is not cached.
            var formNeedTranslate = false
            var vocabularyNeedTranslate = false

            //单词
            if (StringUtils.getEnWordCount(selectContent) == 1) {
                // This branch runs when either word is missing from the Baidu cache; if both are
                // cached, it falls through to showing the sheet directly.
                if (DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                        selectContent
                    ) == null
                    || DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(it.result.target_vocabulary) == null
                ) {
                    formNeedTranslate = DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(selectContent) == null

                    // When the form equals target_vocabulary, vocabularyNeedTranslate stays false,
                    // so the same word is not fetched twice.
                    if (!TextUtils.equals(selectContent, it.result.target_vocabulary)) {
                        vocabularyNeedTranslate =
                            DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                                it.result.target_vocabulary
                            ) == null

                    }

                    // Example: neither "run" nor "running" is cached, so "running" is kept for
                    // later and "run" is fetched first; the baiDuTranslateResult observer then
                    // starts the second fetch.
                    if (formNeedTranslate && vocabularyNeedTranslate) {
                        nextNeedBaiDuTranslateStr = it.result.target_vocabulary
                    }

                    LogUtil.d("immersiveReaderVocabularyExplanationResponseVo  formNeedTranslate: $formNeedTranslate vocabularyNeedTranslate: $vocabularyNeedTranslate ")

                    // Each fetch's onFinish shows the sheet from the explanation still held in the
                    // LiveData and then resets both LiveData, so the early return here leaves that
                    // value in place until then.
                    if (formNeedTranslate) {
                        val baiduTranUuid = OcrUtils.openAiShortEssayRandomUUID()
                        HttpUtils.fetchBaiduTran(
                            selectContent,
                            baiduTranUuid,
                            "baiduTran",
                            object : HttpStringCallBack() {
                                override fun onFinish() {
                                    dissLoading()
                                    LogUtil.d("immersiveReaderVocabularyExplanationResponseVo  showClickWordData2222")
                                    showClickWordData(
                                        App.getInstance().getVm(TextToolVm::class.java)
                                            .immersiveReaderVocabularyExplanationResponseVo.value
                                    )
                                    App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
                                    App.getInstance().getVm(TextToolVm::class.java)
                                        .immersiveReaderVocabularyExplanationResponseVo
                                        .postValue(null)
                                }

                            }

                        )
                        return@observe
                    } else if (vocabularyNeedTranslate) {
                        // Only the target vocabulary is missing, so one fetch is enough and no
                        // follow-up string is stored.
                        val baiduTranUuid = OcrUtils.openAiShortEssayRandomUUID()
                        HttpUtils.fetchBaiduTran(
                            it.result.target_vocabulary,
                            baiduTranUuid,
                            "baiduTran",
                            object : HttpStringCallBack() {
                                override fun onFinish() {
                                    dissLoading()

                                    LogUtil.d("immersiveReaderVocabularyExplanationResponseVo  showClickWordData")
                                    showClickWordData(
                                        App.getInstance().getVm(TextToolVm::class.java)
                                            .immersiveReaderVocabularyExplanationResponseVo.value
                                    )
                                    App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
                                    App.getInstance().getVm(TextToolVm::class.java)
                                        .immersiveReaderVocabularyExplanationResponseVo
                                        .postValue(null)
                                }

                            }
                        )
                        return@observe
                    }

                    // Both words are cached: show the sheet at once and reset the explanation.
                    dissLoading()
                    LogUtil.d("immersiveReaderVocabularyExplanationResponseVo  showClickWordData2222")
                    showClickWordData(it)
                    immersiveReaderVocabularyExplanationResponseVo.postValue(null)
                    return@observe
                }
            }

            // Reached for phrases, or for single words whose part of speech is neither noun nor
            // verb, where no Baidu cache lookup is made.
            dissLoading()
            LogUtil.d("immersiveReaderVocabularyExplanationResponseVo  showClickWordData1111")
            showClickWordData(it)
            immersiveReaderVocabularyExplanationResponseVo.postValue(null)
        }

        val baiDuTranslateResult = App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult
        // Only a two-element result is handled; null, which the observers post to reset, and any
        // other size are ignored.
        baiDuTranslateResult.observe(this) {

            LogUtil.d("ImmersiveReaderActivity baiDuTranslateResult: $it")
            if (it == null || it.size != 2) {
                return@observe
            }

            LogUtil.d("baiDuTranslateResult  nextNeedBaiDuTranslateStr: $nextNeedBaiDuTranslateStr")

            // A pending target vocabulary means a second lookup is needed: the current result is
            // reset, the fetch is started and the pending string is cleared, so the next
            // two-element result falls through to the display branch below.
            if (!TextUtils.isEmpty(nextNeedBaiDuTranslateStr)) {
                App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
                val baiduTranUuid = OcrUtils.openAiShortEssayRandomUUID()
                HttpUtils.fetchBaiduTran(
                    nextNeedBaiDuTranslateStr,
                    baiduTranUuid,
                    "baiduTran",
                    object : HttpStringCallBack() {
                        override fun onFinish() {
                            dissLoading()

                            LogUtil.d("immersiveReaderVocabularyExplanationResponseVo  showClickWordData")
                            showClickWordData(
                                App.getInstance().getVm(TextToolVm::class.java)
                                    .immersiveReaderVocabularyExplanationResponseVo.value
                            )
                            App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
                            App.getInstance().getVm(TextToolVm::class.java)
                                .immersiveReaderVocabularyExplanationResponseVo
                                .postValue(null)
                        }

                    }
                )
                nextNeedBaiDuTranslateStr = ""
                return@observe
            }

            // No follow-up pending: show the explanation that is still held in TextToolVm, then
            // reset both LiveData.
            dissLoading()
            LogUtil.d("baiDuTranslateResult  showClickWordData")
            showClickWordData(App.getInstance().getVm(TextToolVm::class.java)
                .immersiveReaderVocabularyExplanationResponseVo.value)
            App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
            App.getInstance().getVm(TextToolVm::class.java)
                .immersiveReaderVocabularyExplanationResponseVo
                .postValue(null)
        }


        val immersiveReaderSentenceTranslationResponseVo =
            App.getInstance().getVm(TextToolVm::class.java)
                .immersiveReaderSentenceTranslationResponseVo
        // Writes the refined translation into the sentence at currentIndex; this relies on
        // currentIndex still pointing at that sentence when the result arrives. Only entries whose
        // original_sentence matches it under cleanStringAndEquals are applied.
        immersiveReaderSentenceTranslationResponseVo.observe(this) {
            if (it == null) {
                return@observe
            }
            dissLoading()
            // An empty or missing refined_translation list shows the translate-error toast and
            // resets the LiveData.
            if (it.result?.refined_translation == null || it.result.refined_translation.isEmpty()) {
                shortToast(R.string.translate_error)
                immersiveReaderSentenceTranslationResponseVo.postValue(null)
                return@observe
            }
            it.result?.refined_translation?.forEach { item ->
                if (StringUtils.cleanStringAndEquals(
                        mAdapter.items[currentIndex].sentence,
                        item.original_sentence
                    )
                ) {
                    mAdapter.items[currentIndex].translate = item.refined_translation
                    mAdapter.notifyItemChanged(currentIndex)
                }
            }
            immersiveReaderSentenceTranslationResponseVo.postValue(null)
        }
        val immersiveReaderGetPhrasesResponseVo =
            App.getInstance().getVm(TextToolVm::class.java)
                .immersiveReaderGetPhrasesResponseVo
        immersiveReaderGetPhrasesResponseVo.observe(this) {
            if (it == null) {
                return@observe
            }
            dissLoading()
            // Keeps only multi-word phrases; single words are dropped. When none are left and
            // there is no sentence explanation either, there is nothing to show.
            var formatDatas = it.phrase_analysis?.filter {
                StringUtils.getEnWordCount(it.phrase) > 1
            }
            if (formatDatas.isNullOrEmpty()) {
                if (TextUtils.isEmpty(it.sentence_analysis?.explanation)) {
                    shortToast(R.string.no_data)
                    immersiveReaderGetPhrasesResponseVo.postValue(null)
                    return@observe
                }
            }
            // currentSelectView is the shared-element source for the transition named
            // "original_view"; without it, "no data" is shown instead of the result screen.
            if (currentSelectView != null) {
                it.phrase_analysis = formatDatas
                // The launch runs 500 ms later, but the LiveData is reset right away; the lambda
                // has already captured the result, so the reset does not affect what is sent.
                Utils.runOnUiThreadDelayed({

                    val intent = Intent(
                        this,
                        ImmersiveReaderGetPhrasesResultActivity::class.java
                    )
                    intent.putExtra("data", JSON.toJSONString(it))
                    startActivity(
                        intent,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            this,
                            currentSelectView!!,
                            "original_view"
                        ).toBundle()
                    )
                }, 500)

                // Posting null makes the observer run again with null, which the guard at the top
                // ignores.
                immersiveReaderGetPhrasesResponseVo.postValue(null)
            } else {
                shortToast(R.string.no_data)
                immersiveReaderGetPhrasesResponseVo.postValue(null)
            }
        }
        val easierRewriteResponseVo =
            App.getInstance().getVm(TextToolVm::class.java)
                .easierRewriteResponseVo
        easierRewriteResponseVo.observe(this) {
            if (it == null) {
                return@observe
            }
            dissLoading()
            // All three parts must be present: the original sentence plus non-empty reformulation
            // and break_down lists.
            if (TextUtils.isEmpty(it.original_sentence)
                || it.reformulation == null
                || it.reformulation.isEmpty()
                || it.break_down == null
                || it.break_down.isEmpty()
            ) {
                shortToast(R.string.no_data)
                easierRewriteResponseVo.postValue(null)
                return@observe
            }
            // Same delayed shared-element launch as the phrase result, passing the whole result as
            // JSON under "data".
            if (currentSelectView != null) {
                Utils.runOnUiThreadDelayed({

                    val intent = Intent(
                        this,
                        EasierRewriteResultActivity::class.java
                    )
                    intent.putExtra("data", JSON.toJSONString(it))
                    startActivity(
                        intent,
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            this,
                            currentSelectView!!,
                            "original_view"
                        ).toBundle()

                    )
                }, 500)

                easierRewriteResponseVo.postValue(null)
            } else {
                shortToast(R.string.no_data)
                easierRewriteResponseVo.postValue(null)
            }
        }
        val getCollocationsByDefinitionResponseVo =
            App.getInstance().getVm(TextToolVm::class.java)
                .getCollocationsByDefinitionResponseVo
        getCollocationsByDefinitionResponseVo.observe(this) {
            if (it == null) {
                return@observe
            }
            dissLoading()
            // Both collocations and patterns must be non-empty; if either is empty, the result
            // screen is not opened.
            if (it.results?.collocations.isNullOrEmpty() || it.results?.patterns.isNullOrEmpty()) {
                shortToast(R.string.no_data)
                getCollocationsByDefinitionResponseVo.postValue(null)
                return@observe
            }
            LogUtil.d("---> $it")
            val intent = Intent(this, GetCollocationsByDefinitionResultActivity::class.java)
            intent.putExtra("data", JSON.toJSONString(it))
            startActivity(intent)

            getCollocationsByDefinitionResponseVo.postValue(null)
        }
        val immersiveReaderTalkAboutContentResponseVo =
            App.getInstance().getVm(TextToolVm::class.java)
                .immersiveReaderTalkAboutContentResponseVo
        immersiveReaderTalkAboutContentResponseVo.observe(this) {
            if (it == null) {
                return@observe
            }
            dissLoading()
            // Needs a non-empty your_answers; the sheet is stored in dialog so the floating button
            // can dismiss it later.
            if (it.result == null || TextUtils.isEmpty(it.result.your_answers)) {
                shortToast(R.string.no_data)
                immersiveReaderTalkAboutContentResponseVo.postValue(null)
                return@observe
            }
            dialog = BottomDialog.show(
                WordWhereBindView(it, R.layout.fragment_dialog_immersive_reader_talk_to_content)
            )

            immersiveReaderTalkAboutContentResponseVo.postValue(null)

        }
    }

    /**
     * Sets a white status bar first; the saved theme applied later in setThemes then replaces that
     * colour.
     */
    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Removes stored history messages under the immersive-reader tag each time the screen is
        // built.
        mHistoryMsgDao?.delete(HistoryMsgDao.IMMERSIVE_READER_TAG)

        mDatabind.textSmallIv.setOnClickListener(this)
        mDatabind.textBigIv.setOnClickListener(this)
        mDatabind.lvDrawerRight.setOnClickListener(this)
        //是否增加间距
        mDatabind.increaseSpacingSc.isChecked = immersiveReaderSetVo.increaseSpacingSc == 0
        //是否显示中文
        mDatabind.showChineseSc.isChecked = immersiveReaderSetVo.showChinese == 0

        // Both switches were given their checked state before their listeners are attached, so the
        // starting state is not saved again. A stored value of 0 means on and 1 means off.
        mDatabind.immersiveText.layoutManager = LinearLayoutManager(mContext)
        //增加间距
        mDatabind.increaseSpacingSc.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                // Spacing uses setting slot 1; the full refresh lets the adapter redraw rows with
                // the new spacing.
                SettingConfig.instance().setImmersiveReaderSetting(0, 1)
            }else{
                SettingConfig.instance().setImmersiveReaderSetting(1, 1)
            }
            mAdapter.notifyDataSetChanged()
        }
        //显示中文
        mDatabind.showChineseSc.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                // Chinese display uses setting slot 3; unlike spacing, it does not refresh the
                // list here.
                SettingConfig.instance().setImmersiveReaderSetting(0, 3)
            }else{
                SettingConfig.instance().setImmersiveReaderSetting(1, 3)
            }
        }

        // A sent message shows loading and calls the talk-about-content request with the original
        // text; onFinish only hides loading, and the reply is handled by the matching observer in
        // initData.
        inputTextMsgDialog.setmOnTextSendListener(object : InputTextMsgDialog.OnTextSendListener {
            override fun onTextSend(msg: String) {
                LogUtil.d("inputTextMsgDialog onTextSend: $msg")
                showLoading()
                HttpUtils.immersiveReaderTalkAboutContent(originalContent, msg,
                    object : HttpStringCallBack() {
                        override fun onFinish() {
                            dissLoading()
                        }
                    }
                )
            }

            override fun dismiss() {
                LogUtil.d("inputTextMsgDialog dismiss")
            }

        })

        // The adapter is attached before setTextSize, which changes adapter items and calls
        // notifyDataSetChanged.
        mDatabind.immersiveText.adapter = mAdapter
        // The saved index replaces the default; setTextSize then saves it again and applies it to
        // all items.
        currentSizeIndex = immersiveReaderSetVo.getCurrentSizeIndex()
        setTextSize()
        setThemes()
        showView()
    }

    /**
     * An open settings drawer is closed first; only when it is closed does Back leave the screen.
     */
    override fun onBackPressed() {
        if (mDatabind.dragView.isDrawerOpen(mDatabind.lvDrawerRight)) {
            mDatabind.dragView.closeDrawer(mDatabind.lvDrawerRight)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Size changes stop at the ends: at index 4 text_big_iv does nothing, and at index 0
     * text_small_iv does nothing.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.text_big_iv -> {
                if (currentSizeIndex + 1 < SIZE_NAME.size) {
                    currentSizeIndex += 1
                    setTextSize()
                }
            }

            R.id.text_small_iv -> {
                if (currentSizeIndex - 1 >= 0) {
                    currentSizeIndex -= 1
                    setTextSize()
                }
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_immersive_reader, menu)
        return true
    }


    /**
     * The companion fields are static, so they are reset here; otherwise the next reader would
     * start with this screen's selection, view reference and cached explanations.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentSelectContent = ""
        currentSelectContext = ""
        currentIndex = -1
        currentSelectContentStartIndex = -1
        currentTags = ""
        currentSelectContentEndIndex = -1
        currentSelectView = null
        wordResponseMap.clear()
    }

    /**
     * The menu action toggles the right-hand drawer; the event is still passed on to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_open -> {
                if (mDatabind.dragView.isDrawerOpen(mDatabind.lvDrawerRight)) {
                    mDatabind.dragView.closeDrawer(mDatabind.lvDrawerRight)
                } else {
                    mDatabind.dragView.openDrawer(mDatabind.lvDrawerRight)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Recreates the floating question button after a state restore.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        showView()
    }

    /**
     * Created on first use; may be null, which the safe call in initView allows for.
     */
    val mHistoryMsgDao by lazy { DbHelp.newInstance().historyMsgDao }

    /**
     * 显示输入窗口对话框
     */
    fun showInputTextMsgDialog() {
        // Does nothing when getWaitDialogType() returns 0; otherwise it closes any open word sheet
        // before showing the input dialog.
        LogUtil.d("showInputTextMsgDialog: ${getWaitDialogType()}")
        if (getWaitDialogType() == 0) {
            return;
        }
        bottomDialog?.dismiss()
        inputTextMsgDialog.run {
            show()
        }
    }

    /**
     * Dismisses the dialog if it is showing, and always cancels it.
     */
    private fun dismissInputDialog() {
        if (inputTextMsgDialog.isShowing) {
            inputTextMsgDialog.dismiss()
        }
        inputTextMsgDialog.cancel()
    }

    /**
     * Does nothing unless vo is non-null and currentIndex is inside the adapter's item range.
     */
    fun showClickWordData(vo: VocabularyExplanationResponseVO?) {
        if (vo != null && currentIndex >= 0 && currentIndex < mAdapter.items.size) {
            // The explanation is cached only when its target vocabulary equals the selection,
            // ignoring case; a base or singular form returned for another word is not stored under
            // the selection.
            if (TextUtils.equals(
                    vo.result.target_vocabulary.lowercase(Locale.ROOT),
                    currentSelectContent.lowercase(
                        Locale.ROOT
                    )
                )
            ) {
                wordResponseMap[currentSelectContext + " " + currentSelectContent] = vo
            }

            // Only the word span whose start and end equal the stored selection indexes is marked:
            // the default look is turned off and the part of speech is attached.
            mAdapter.items[currentIndex].words.forEach {
                if (it.start == currentSelectContentStartIndex && it.end == currentSelectContentEndIndex) {
                    it.isShowDefault = false
                    it.part_of_speech = vo.result.part_of_speech
                }
            }
            mAdapter.notifyItemChanged(currentIndex)

            // The input dialog is closed before the explanation sheet opens, so they do not stack.
            dismissInputDialog()

            bottomDialog = BottomDialog.show(
                ShowClickWordDataOnBind(vo, this, R.layout.fragment_dialog_immersive_reader_vocabulary_explanation)
            )
        }
    }


    /**
     * Any existing float with the tag "immersiveReader" is removed first, so repeated calls
     * (initView, onRestoreInstanceState) leave one button; the new one is built 1000 ms later
     * through the content layout's message queue.
     */
    fun showView() {
        LogUtil.d("showViewshowViewshowViewshowView")
        if (EasyFloat.isShow("immersiveReader")) {
            EasyFloat.dismiss("immersiveReader")
        }
        mDatabind.contentLayout.postDelayed({
            // Shown only in this activity and draggable, with side pattern RESULT_HORIZONTAL,
            // starting 60 dp from the right edge and 100 dp from the bottom.
            EasyFloat.with(this)
                .setLayout(R.layout.layout_immersive_reader_question) { }
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setTag("immersiveReader")
                .setDragEnable(true)
                .setLocation(
                    App.getInstance().resources.displayMetrics.widthPixels - dpToPx(60),
                    App.getInstance().resources.displayMetrics.heightPixels - dpToPx(100)
                )
                .hasEditText(false)
                .setMatchParent(widthMatch = false, heightMatch = false)
                .setAnimator(DefaultAnimator())
                .setDisplayHeight { context ->
                    DisplayUtils.rejectedNavHeight(
                        context = context
                    )
                }
                .registerCallback {
                    createResult { isCreated, msg, view ->
                        view?.setOnClickListener {
                            // The cached record for this text supplies the id used for the ad
                            // dialog and for the request count.
                            val vo =
                                DbHelp.newInstance().immersiveReaderCacheDao?.getVo(originalContent)

                            // When an ad is required, the reward-ad callback decides: true opens
                            // the ad dialog fragment with this record's id; any other value clears
                            // the count and goes straight to the input dialog.
                            if (AdUtils.needShowAd("immersive_reader_ask_request")) {
                                AdUtils.rewardAd("YOUR_REWARD_AD_SLOT_ID")
                                {
                                    if (it == true) {
                                        val fragmentManager = supportFragmentManager
                                        val bundle = Bundle()
                                        bundle.putString("dbId", vo?.id)
                                        val fragment =
                                            ImmersiveReaderAskQuestionAdDialogFragment.show(fragmentManager, bundle)
                                        fragment?.setShowAdListener(ShowGuideAdListenerImpl(vo, this@ImmersiveReaderActivity))
                                    } else {
                                        dialog?.dismiss()
                                        ImmersiveReaderAskQuestionAdDialogFragment.clearImmersiveReaderRequestCount(vo?.id)
                                        showInputTextMsgDialog()
                                    }
                                }

                            } else {
                                // No ad needed: close the talk-about-content sheet if one is open
                                // and show the input dialog.
                                dialog?.dismiss()
                                showInputTextMsgDialog()
                            }
                        }
                    }
                }
                .show()
        }, 1000)

    }


}
