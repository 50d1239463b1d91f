/*
 * Holds the observable state for a set of text tools and builds the word-level data for the
 * immersive reader. Most members are MutableLiveData holders, usually a BusinessVO next to a typed
 * response, that start as null and are not assigned anywhere in this class. The logic lives in
 * setData, getTags and startImmersiveReaderActivity. setData splits each extracted sentence into
 * word spans on an IO coroutine, loads cached word tags from the Room DAO in batches, and decides
 * from the user's grade whether each word is marked. It posts the growing result to
 * originalStrLiveData and listLiveData, then switches to the main thread, may show a rewarded ad,
 * and opens ImmersiveReaderActivity through startImmersiveReaderActivity.
 */
package com.pririvan.micah.vm

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.R
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.WordCacheDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.listener.ShowGuideAdListener
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.business.immersive_reader.ImmerisiveReaderInputActivity
import com.pririvan.micah.ui.business.immersive_reader.ImmersiveReaderActivity
import com.pririvan.micah.ui.business.immersive_reader.ImmersiveReaderClickAdDialogFragment
import com.pririvan.micah.utils.AdUtils
import com.pririvan.micah.utils.DatabaseExecutor
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.view.tooltipopwordtv.utils.WordUtils
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.EasierRewriteResponseVo
import com.pririvan.micah.vo.EmailProofreadResponseVO
import com.pririvan.micah.vo.EmailReplyResponseVO
import com.pririvan.micah.vo.EnEnDictionaryIdiomResponseVO
import com.pririvan.micah.vo.EnEnDictionaryResponseVO
import com.pririvan.micah.vo.ExplanationTrendyWordsResponseVO
import com.pririvan.micah.vo.GetCollocationsByDefinitionResponseO
import com.pririvan.micah.vo.ImmersiveReaderExtractSentenceResponseVO
import com.pririvan.micah.vo.ImmersiveReaderGetPhrasesInSentenceResponseVO
import com.pririvan.micah.vo.ImmersiveReaderItemVO
import com.pririvan.micah.vo.ImmersiveReaderSentenceTranslateResponseVO2
import com.pririvan.micah.vo.ImmersiveReaderTalkToContentResponseVO
import com.pririvan.micah.vo.ImmersiveReaderWordVo
import com.pririvan.micah.vo.MultilingualTranslationResponseVO
import com.pririvan.micah.vo.RemoveAiTranceResponseVO
import com.pririvan.micah.vo.SummaryInEnAndChResponseVO
import com.pririvan.micah.vo.VocabularyExplanationResponseVO
import com.pririvan.micah.vo.room.WordCacheVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Each tool's state is read through the public MutableLiveData fields below, so any holder can be
 * set or posted from outside this class.
 */
class TextToolVm : ViewModel() {

    /**
     * Starts as an empty string rather than null, unlike the other holders here.
     */
    val ocrImgToStr = MutableLiveData("")

    // 词意解释
    val explanationTrendyWordsOpenAiBusinessVo = MutableLiveData<BusinessVO>(null)
    val listTrendyWordsBusinessVo = MutableLiveData<BusinessVO>(null)
    val explanationTrendyWordsClaudeBusinessVo = MutableLiveData<BusinessVO>(null)

    val listTrendyWordsResponse = MutableLiveData<List<String>>(null)
    /**
     * Because this is a LinkedHashMap, iteration follows the order in which keys were inserted.
     */
    val explanationTrendyWordsResponseVo = MutableLiveData<LinkedHashMap<String, ExplanationTrendyWordsResponseVO>>(null)
    val explanationTrendyWordsRequestId = MutableLiveData<Map<String, String>>(null)

    // 更地道的表达
    val moreAuthenticRnExpressionBusinessVo = MutableLiveData<BusinessVO>(null)

    // 语法检查
    val checkSentenceOpenAiReturnStr = MutableLiveData<List<String>>(null)
    val checkSentenceReturnStr = MutableLiveData<String>(null)

    // 内容总结（中英文）
    val summaryInEnAndChBusinessVo = MutableLiveData<BusinessVO>(null)
    val summaryInEnAndChBusinessResponseVo = MutableLiveData<SummaryInEnAndChResponseVO>(null)

    // 邮件回复
    val emailReplyEnBusinessVo = MutableLiveData<BusinessVO>(null)
    val emailReplyEnResponseVo = MutableLiveData<EmailReplyResponseVO>(null)

    // 邮件校对
    val emailProofreadREnBusinessVo = MutableLiveData<BusinessVO>(null)
    val emailProofreadREnResponseVo = MutableLiveData<EmailProofreadResponseVO>(null)

    // 去除 AI 痕迹
    val removeAiTraceBusinessVo = MutableLiveData<BusinessVO>(null)
    val removeAiTraceResponseVo = MutableLiveData<RemoveAiTranceResponseVO>(null)

    // url 内容总结
    val summaryUrlContentBusinessVo = MutableLiveData<BusinessVO>(null)
    val summaryUrlContentResponseVo = MutableLiveData<String>(null)

    // 多国语言翻译
    val multilingualTranslationBusinessVo = MutableLiveData<BusinessVO>(null)
    val multilingualTranslationResponseVo = MutableLiveData<MultilingualTranslationResponseVO>(null)

    val multilingualTranslationStep1BusinessVo = MutableLiveData<BusinessVO>(null)
    val multilingualTranslationStep1ResponseVo = MutableLiveData<MultilingualTranslationResponseVO>(null)

    // 英文 > 英文词典
    val enToEnDictionaryBusinessVo = MutableLiveData<BusinessVO>(null)
    val enToEnDictionaryResponseVo = MutableLiveData<EnEnDictionaryResponseVO>(null)

    val enToEnDictionaryIdiomBusinessVo = MutableLiveData<BusinessVO>(null)
    val enToEnDictionaryIdiomResponseVo = MutableLiveData<EnEnDictionaryIdiomResponseVO>(null)

    val getCollocationsByDefinitionBusinessVo = MutableLiveData<BusinessVO>(null)
    val getCollocationsByDefinitionResponseVo = MutableLiveData<GetCollocationsByDefinitionResponseO>(null)

    // 沉浸译读
    val immersiveReaderExtractSentenceBusinessVo = MutableLiveData<BusinessVO>(null)
    val immersiveReaderExtractSentenceResponseVo = MutableLiveData<ImmersiveReaderExtractSentenceResponseVO>(null)

    /**
     * Written only by setData, which posts the same originalStr once per processed sentence.
     */
    val originalStrLiveData = MutableLiveData<String>(null)
    /**
     * setData posts a fresh ArrayList copy after every sentence. Because postValue delivers only
     * the latest value that is pending when the main thread runs, observers may skip intermediate
     * lists.
     */
    val listLiveData = MutableLiveData<ArrayList<ImmersiveReaderItemVO>>(null)

    val immersiveReaderVocabularyExplanationBusinessVo = MutableLiveData<BusinessVO>(null)
    val immersiveReaderVocabularyExplanationResponseVo = MutableLiveData<VocabularyExplanationResponseVO>(null)

    val immersiveReaderSentenceTranslationBusinessVo = MutableLiveData<BusinessVO>(null)
    val immersiveReaderSentenceTranslationResponseVo = MutableLiveData<ImmersiveReaderSentenceTranslateResponseVO2>(null)

    val immersiveReaderGetPhrasesBusinessVo = MutableLiveData<BusinessVO>(null)
    val immersiveReaderGetPhrasesResponseVo = MutableLiveData<ImmersiveReaderGetPhrasesInSentenceResponseVO>(null)

    val immersiveEasierRewriteBusinessVo = MutableLiveData<BusinessVO>(null)
    val easierRewriteResponseVo = MutableLiveData<EasierRewriteResponseVo>(null)
    val immersiveReaderTalkAboutContentBusinessVo = MutableLiveData<BusinessVO>(null)
    val immersiveReaderTalkAboutContentResponseVo = MutableLiveData<ImmersiveReaderTalkToContentResponseVO>(null)

    // 英语听说
    val readingTutorAioOcrAndSplitSentenceBusinessVo = MutableLiveData<BusinessVO>(null)
    val readingTutorAioOcrAndSplitSentenceResponseVo = MutableLiveData<ImmersiveReaderGetPhrasesInSentenceResponseVO>(null)

    // 刷新历史列表
    val refreshHistoryList = MutableLiveData<Boolean>(false)

    /**
     * Returns the tags of the first prefetched entry whose word equals vo.word (case-sensitive).
     * Failing that, it does a single DAO lookup. Returns "" (no tags) when neither has the word.
     */
    fun getTags(dao: WordCacheDao?, list: List<WordCacheVO>?, vo: ImmersiveReaderWordVo): String? {
        var tags: String? = ""
        // forEach is inline, so the return inside the lambda leaves getTags itself and ends the
        // scan at the first match.
        list?.forEach { item ->
            if (TextUtils.equals(vo.word, item.word)) {
                tags = item.tags
                return tags
            }
        }
        // This is reached only when the list is null or holds no equal word. The single lookup
        // passes the word with its original case.
        if (dao != null) {
            val wordCacheVo = dao.getWordCacheVOWithExchange(vo.word)
            if (wordCacheVo != null) {
                tags = wordCacheVo.tags
                return tags
            }
        }
        return tags
    }

    /**
     * Turns extracted sentences into ImmersiveReaderItemVO rows with word spans, tags and marking
     * flags, then leads to the reader. With a null vo it only shows a toast and returns, so finish
     * is never called. All processing runs on Dispatchers.IO in a CoroutineScope created here.
     */
    fun setData(originalStr: String, vo: ImmersiveReaderExtractSentenceResponseVO?, finish: () -> Unit) {
        if (null == vo) {
            shortToast(R.string.no_data)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            val list = ArrayList<ImmersiveReaderItemVO>()
            // One DAO instance is shared by the batch queries and every getTags fallback, across
            // all sentences.
            val dao = DbHelp.newInstance().wordCacheDao
            vo.result.forEach { dto ->
                val words = ArrayList<ImmersiveReaderWordVo>()
                val arrayOfWords = ArrayList<String>()
                // Word indices come from str, a copy that always ends in a space, but each
                // fragment is cut from dto.sentence. The two strings agree at every index before
                // the added space.
                val str = if (dto.sentence.endsWith(" ")) {
                    dto.sentence
                } else {
                    "${dto.sentence} "
                }

                // Each index range is one fragment that may hold one or several words.
                // StringUtils.getEnWordCount chooses which branch handles it.
                WordUtils.getWordIndices(str).forEach { wordIndex ->
                    val word = dto.sentence.subSequence(wordIndex.start, wordIndex.end).toString()
                    if (StringUtils.getEnWordCount(word) == 1) {
                        val wordVo = ImmersiveReaderWordVo()
                        wordVo.start = wordIndex.start
                        wordVo.end = wordIndex.end
                        wordVo.word = word
                        wordVo.tags = ""
                        // A trailing period is dropped from both the text and the span. For
                        // example, "end." at 10..14 becomes "end" at 10..13, with the end index
                        // exclusive as in subSequence.
                        if (word.endsWith(".")) {
                            wordVo.end = wordIndex.end - 1
                            wordVo.word = word.substring(0, word.length - 1)
                        }
                        words.add(wordVo)
                    } else {
                        // 多个单词组成的片段按空格拆分，逐个生成单词
                        val list = word.split(" ").filter { it.isNotEmpty() }
                        // Each piece's start is the fragment start plus indexOf of the piece
                        // within the fragment. For example, "New York" at 5 gives "New" at 5..8
                        // and "York" at 9..13.
                        list.forEach { word1 ->
                            val wordVo = ImmersiveReaderWordVo()
                            wordVo.start = wordIndex.start + word.indexOf(word1)
                            wordVo.end = wordVo.start + word1.length
                            wordVo.word = word1
                            wordVo.tags = ""
                            if (word.endsWith(".")) {
                                wordVo.end = wordIndex.end - 1
                                wordVo.word = word.substring(0, word.length - 1)
                            }
                            words.add(wordVo)
                        }
                    }

                    // Collects each distinct raw fragment, keeping any trailing period or inner
                    // spaces, as keys for the batch cache query. getTags later matches against the
                    // trimmed wordVo.word values.
                    if (!arrayOfWords.contains(word)) {
                        arrayOfWords.add(word)
                    }
                }

                val tagsList = ArrayList<WordCacheVO>()

                // 分批（每批 500 个）查询单词缓存
                val lastStartIndex = (0 until arrayOfWords.size step 500).lastOrNull() ?: -1
                if (lastStartIndex >= 0) {
                    for (i in 0..lastStartIndex step 500) {
                        val words1 = arrayOfWords.subList(i, min(i + 500, arrayOfWords.size))
                        // With a null DAO, tagsList stays empty and getTags also skips its DAO
                        // fallback, so every word gets empty tags.
                        val wordCacheVOs = dao?.getWordCacheVOsWithWords(words1)
                        if (wordCacheVOs != null) {
                            tagsList.addAll(wordCacheVOs)
                        }
                    }
                }

                // Only words that pass this filter get tags and an isShowDefault value here. Words
                // of two characters or fewer, words with an apostrophe, a dollar sign or a digit,
                // and words whose lowercase form is in ImmerisiveReaderInputActivity.arrayOfWords
                // keep empty tags and whatever isShowDefault ImmersiveReaderWordVo starts with.
                words.forEach { wordVo ->
                    // 是否显示标记
                    if (wordVo.word.length > 2 && !wordVo.word.contains("'") && !wordVo.word.contains("$") && !StringUtils.containsDigits(wordVo.word)
                        && !ImmerisiveReaderInputActivity.arrayOfWords.contains(wordVo.word.lowercase())
                    ) {
                        // The grade is read from SettingConfig once per word. Grades 0..3 mark
                        // every word. Grades 4..6, 7..9, 10..11 and 12 hide a word when its tags
                        // contain any of the lower-level labels listed for that band, and empty or
                        // null tags always leave it marked. For grade 8, tags "中学 CET4" hide the
                        // word.
                        val grade = SettingConfig.instance().grade
                        if (grade in 0..3) {
                            val tags = getTags(dao, tagsList, wordVo)
                            wordVo.isShowDefault = true
                            wordVo.tags = tags
                        } else if (grade in 4..6) {
                            val tags = getTags(dao, tagsList, wordVo)
                            wordVo.tags = tags
                            wordVo.isShowDefault = TextUtils.isEmpty(tags) || tags == null || !(tags.contains("小学"))
                        } else if (grade in 7..9) {
                            // 对于初中生，只显示中学及以上的
                            val tags = getTags(dao, tagsList, wordVo)
                            wordVo.tags = tags
                            wordVo.isShowDefault = TextUtils.isEmpty(tags) || tags == null || !(tags.contains("小学") || tags.contains("中学"))
                        } else if (grade in 10..11) {
                            // 对于高中生，只显示高考及以上的
                            val tags = getTags(dao, tagsList, wordVo)
                            wordVo.tags = tags
                            wordVo.isShowDefault = TextUtils.isEmpty(tags) || tags == null || !(tags.contains("小学") || tags.contains("中学") || tags.contains("高考"))
                        } else if (grade == 12) {
                            // 对于大学生，只显示 CET4  及以上的
                            val tags = getTags(dao, tagsList, wordVo)
                            wordVo.tags = tags
                            // Grade 12 checks four labels. A word with no cached tags still gets
                            // isShowDefault true, because empty tags pass the first test.
                            wordVo.isShowDefault = TextUtils.isEmpty(tags) || tags == null || !(tags.contains("小学") || tags.contains("中学") || tags.contains("高考") || tags.contains("CET4"))
                        } else {
                            // Grades outside 0..12 still get their tags filled in, but the word is
                            // never marked by default.
                            wordVo.tags = getTags(dao, tagsList, wordVo)
                            wordVo.isShowDefault = false
                        }
                    }
                }

                // This local vo shadows the vo parameter, so from here to the end of the sentence
                // loop vo means the new item.
                val vo = ImmersiveReaderItemVO()
                vo.sentence = dto.sentence
                vo.words = words
                list.add(vo)

                // Both values are posted after each sentence, and listLiveData receives a copy of
                // the growing list each time. Observers may therefore see a partial list before the
                // last sentence is added.
                originalStrLiveData.postValue(originalStr)
                listLiveData.postValue(ArrayList(list))
            }

            // Runs once, after every sentence has been processed. finish is invoked here first,
            // before any ad or navigation.
            DatabaseExecutor.executeOnMainThread {
                finish()

                // The as cast requires the current activity to be a non-null BaseActivity;
                // otherwise it throws.
                val activity = ActivityLifecycleHandler.instance().currentActivity as BaseActivity
                // CommonConfig's immersive reader click count goes up on each path that opens the
                // reader without a verified reward. Only rewardVerify clears it.
                if (AdUtils.needShowAd("immersive_reader_click")) {

                    // Only a reward of exactly true shows the dialog. A false or null reward takes
                    // the path with no ad and opens the reader directly.
                    AdUtils.rewardAd("REWARD_AD_SLOT_ID") { reward ->
                        if (reward == true) {
                            val fragment = ImmersiveReaderClickAdDialogFragment.show(activity.supportFragmentManager)
                            fragment?.setShowAdListener(object : ShowGuideAdListener {
                                // The reader opens when the dialog's ad closes, without regard to
                                // the rewardVerify flag passed in.
                                override fun closed(rewardVerify: Boolean) {
                                    startImmersiveReaderActivity(activity, finish)
                                }

                                override fun dialogClosed() {
                                    // 什么都不用处理...
                                }

                                override fun rewardVerify() {
                                    CommonConfig.instance().clearImmersiveReaderClickCount()
                                }
                            })
                        } else {
                            CommonConfig.instance().addImmersiveReaderClickCount()
                            startImmersiveReaderActivity(activity, finish)
                        }
                    }

                } else {
                    CommonConfig.instance().addImmersiveReaderClickCount()
                    startImmersiveReaderActivity(activity, finish)
                }
            }
        }
    }

    /**
     * Opens the reader with an Intent that carries no extras, so no data reaches the reader
     * through it. It then calls finish again on the UI thread 1500 ms later.
     */
    fun startImmersiveReaderActivity(activity: BaseActivity, finish: () -> Unit) {
        val intent = Intent(activity, ImmersiveReaderActivity::class.java)
        activity.startActivity(intent)

        Utils.runOnUiThreadDelayed({
            finish()
        }, 1500L)
    }
}
