/*
 * Builds study plans for one word book and stores them in the local database. It also assembles
 * each word's Chinese meanings, phonetics and part of speech from up to three sources, tried in
 * turn: the book's own detail rows, the word dictionary cache and the Baidu translation cache.
 * addPlan selects book words and passes them through fetchNewBaiduList. That step starts Baidu
 * lookups only for words neither cache holds, and drops words whose lookup does not succeed.
 * addPlan then writes one plan row plus detail, dictation and sentence-writing rows for each word.
 * addSearchPlan builds a lighter plan from search words synchronously, and any null DAO simply
 * yields no data.
 */
package com.pririvan.micah.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.chat.section.chat.ChatPresenter
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.StudyBooksDetailDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.BaiDuTranListener
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vo.BaiduTransVO
import com.pririvan.micah.vo.StudyBookDetailVO
import com.pririvan.micah.vo.room.DictationChildCacheVO
import com.pririvan.micah.vo.room.StudyBookDetailCacheVO
import com.pririvan.micah.vo.room.StudyPlanCacheVO
import com.pririvan.micah.vo.room.StudyPlanDetailCacheVO
import com.pririvan.micah.vo.room.StudyWriteSentenceCacheVO
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

class StudyPlanVm : ViewModel() {

    /**
     * Observable flag that starts as false; no method in this class reads or changes it.
     */
    val refreshHistoryList = MutableLiveData(false)

    /**
     * Reports the new plan id through callback, or "" when there is nothing new. When some words
     * need a Baidu lookup, callback runs from inside the HTTP or translation listener callbacks
     * rather than directly in this call.
     */
    fun addPlan(bookId: String, callback: (String) -> Unit) {
        val bookDetailDao = DbHelp.newInstance().studyBooksDetailDao
        val planDao = DbHelp.newInstance().studyPlanDao
        val planDetailDao = DbHelp.newInstance().studyPlanDetailDao
        val childCacheDao = DbHelp.newInstance().dictationChildCacheDao
        val writeSentenceDao = DbHelp.newInstance().studyWriteSentenceDao

        // 查询当前方案数量
        val planCount = planDao?.getPlanCountWithBookId(bookId) ?: 0
        // A null plan DAO counts as zero existing plans for the book.
        LogUtil.d("planCount: $planCount")

        // 选出数据
        val bookDetailVOList = bookDetailDao?.getLimitVO(bookId, 20, planCount)
        if (bookDetailVOList.isNullOrEmpty()) {
            shortToast("暂无新数据")
            callback("")
            return
        }
        // Only words that are already cached, or whose Baidu lookup succeeded, reach the
        // row-writing step. An empty result is reported with "" and the same toast as an empty
        // selection.
        fetchNewBaiduList(bookDetailVOList) { bookDetailVOList2 ->

            if (bookDetailVOList2.isEmpty()) {
                callback("")
                shortToast("暂无新数据")
                return@fetchNewBaiduList
            }
            // 生成方案ID
            val planId = OcrUtils.openAiShortEssayRandomUUID()
            // Collects each written word and is shuffled after the loop. The plan's display text
            // "first...last" and its stored content therefore follow a random order, not book
            // order. The list is non-empty here because bookDetailVOList2 was checked above.
            val needIgVocabulary = arrayListOf<String>()

            // 生成 plan detail & child
            bookDetailVOList2.forEach { cVO ->
                // 写入 study_plan_detail
                needIgVocabulary.add(cVO.vocabulary)
                // Two rows are written for each word: a plan detail row with blank explain and
                // idiom, and a dictation child row. The child row stores the JSON list from
                // getChineseExplanation, the book's example text, and the formatted phonetic from
                // getPh, with every progress field at zero or blank.
                planDetailDao?.insert(
                    StudyPlanDetailCacheVO(
                        id = OcrUtils.openAiShortEssayRandomUUID(),
                        bookId = bookId,
                        planId = planId,
                        vocabulary = cVO.vocabulary,
                        explain = "",
                        idiom = ""
                    )
                )
                // 写入 dictation_child_cache
                childCacheDao?.insert(
                    DictationChildCacheVO(
                        id = OcrUtils.openAiShortEssayRandomUUID(),
                        originalId = planId,
                        word = cVO.vocabulary,
                        needShowImage = "",
                        image = "",
                        defaultTranslate = JSON.toJSONString(
                            getChineseExplanation(bookId, cVO.vocabulary)
                        ),
                        exampleSentence = bookDetailDao?.getExampleAndTranslation(
                            bookId, cVO.vocabulary
                        ) ?: "",
                        ph = getPh(cVO.vocabulary),
                        dictationType = 0,
                        state = 0,
                        dictationResult = "",
                        audioUrl = "",
                        audioPath = "",
                        writeResult = "",
                        errorResult = "",
                        lock = 0
                    )
                )

                // 写入 study_write_sentence
                val allExampleAndTranslationList = JSON.parseArray(
                    cVO.exampleAndTranslation,
                    StudyBookDetailVO.ExampleAndTranslationDTO::class.java
                )
                // Examples whose English sentence starts with "-" are skipped. The list is null
                // when the stored text parses to null, and that case leaves both example fields
                // blank.
                val effectiveSentenceList = allExampleAndTranslationList?.filter { dto ->
                    !dto.example_sentence.startsWith("-")
                }
                var randomTranslationDto: StudyBookDetailVO.ExampleAndTranslationDTO? = null

                if (!effectiveSentenceList.isNullOrEmpty()) {
                    // One usable example is chosen at random for each word, so two plans for the
                    // same words can hold different sentences.
                    randomTranslationDto = effectiveSentenceList.random()
                }

                // The part of speech is also picked at random by getRandomPart, drawing on the
                // same book DAO first.
                writeSentenceDao?.insert(
                    StudyWriteSentenceCacheVO(
                        id = OcrUtils.openAiShortEssayRandomUUID(),
                        planId = planId,
                        partOfSpeech = getRandomPart(
                            bookId,
                            cVO.vocabulary,
                            bookDetailDao
                        ),
                        vocabulary = cVO.vocabulary,
                        chineseExample = randomTranslationDto?.chinese_translation ?: "",
                        englishExample = randomTranslationDto?.example_sentence ?: "",
                        writeContent = "",
                        result = "",
                        state = "0"
                    )
                )
            }

            // 项目要打乱
            Collections.shuffle(needIgVocabulary)

            // 写入 study_plan
            planDao?.insert(
                StudyPlanCacheVO(
                    id = planId,
                    bookId = bookId,
                    display = "默认任务, ${needIgVocabulary.first()}...${needIgVocabulary.last()}",
                    content = JSON.toJSONString(
                        needIgVocabulary
                    ),
                    isDefault = "y",
                    progress = "0",
                    time = System.currentTimeMillis()
                )
            )

            // Called only after every row and the plan itself have been inserted, so receivers can
            // query the plan right away.
            callback(planId)
        }
    }

    /**
     * Completes asynchronously with the words that are usable for a plan, in the input order. A
     * word is usable if it needed no lookup, or if its lookup reported success.
     */
    private fun fetchNewBaiduList(
        bookDetailVOList: List<StudyBookDetailCacheVO>,
        callback: (List<StudyBookDetailCacheVO>) -> Unit
    ) {
        // An empty input completes at once with an empty list.
        if (bookDetailVOList.isEmpty()) {
            callback(emptyList())
            return
        }
        LogUtil.d("fetchNewBaiduList: ${bookDetailVOList.size}")
        // needBaidu is true only for words with no entry in either cache. Only those words cost a
        // network call.
        val filteredList = bookDetailVOList.filter { needBaidu(it.vocabulary) }
        LogUtil.d("fetchNewBaiduList: filteredList: ${filteredList.size}")
        // If every word is already cached, the full input is returned without any requests.
        if (filteredList.isEmpty()) {
            callback(bookDetailVOList)
            return
        }
        // Completion is counted across requests that may finish on different threads. Hence the
        // atomic counter and the synchronized set. Whichever response brings the count to
        // totalFetchTasks builds the result.
        val totalFetchTasks = filteredList.size
        val finishTaskList = AtomicInteger(0)
        val successfulVocabularies =
            Collections.synchronizedSet(mutableSetOf<String>()) // ✅ 线程安全 Set

        filteredList.forEach { vo: StudyBookDetailCacheVO ->
            LogUtil.d("baiDuTranListeners:  ${vo.vocabulary}")
            // The request tag joins a fresh id and the word with "&&&&", which makes each request
            // distinct even for repeated words.
            val callId = OcrUtils.openAiShortEssayRandomUUID()
            HttpUtils.fetchBaiduTran(
                vo.vocabulary,
                "${callId}&&&&${vo.vocabulary}",
                "baiduTranListener",
                object : HttpStringCallBack() {
                    // A failed request counts as finished without adding the word to the success
                    // set, so that word is dropped. Example: three words, two needing lookup, one
                    // failing and one succeeding gives total 2 and returns two words.
                    override fun onFailure(e: HttpException) {
                        if (finishTaskList.incrementAndGet() == totalFetchTasks) {
                            // 全部完成
                            val resultList = bookDetailVOList.filter {
                                // needBaidu is evaluated again at completion time, so the check
                                // sees the caches as they are then.
                                !needBaidu(it.vocabulary) || successfulVocabularies.contains(
                                    it.vocabulary
                                )
                            }
                            callback(resultList)
                            LogUtil.d(
                                "fetchNewBaiduList:  onFailure invoke: ${resultList.size}"
                            )
                        }
                    }

                    // HTTP success only means the request went out. The actual outcome arrives
                    // later through a BaiDuTranListener registered with ChatPresenter.
                    override fun onSuccess(response: String?) {
                        // Every pending word registers its own listener on the same presenter.
                        // Each listener therefore reacts only to results for its own word and
                        // ignores the rest.
                        val listener = object : BaiDuTranListener {
                            override fun result(
                                messageId: String?,
                                vocabulary: String?,
                                success: Boolean
                            ) {
                                if (TextUtils.equals(vocabulary, vo.vocabulary)) {
                                    LogUtil.d("baiDuTranListeners:  $vocabulary  $success")
                                    // The listener unregisters itself on its first matching
                                    // result, so a later result for the same word is not counted
                                    // twice by this listener.
                                    ChatPresenter.getInstance()
                                        .removeBaiDuTranListenersListener(this)
                                    if (success) {
                                        vocabulary?.let { successfulVocabularies.add(it) } // ✅ 使用线程安全的 Set
                                    }
                                    // Uses the same completion check as onFailure, so the final
                                    // callback fires once, from whichever path finishes last.
                                    if (finishTaskList.incrementAndGet() == totalFetchTasks) {
                                        // 全部完成
                                        val resultList = bookDetailVOList.filter {
                                            !needBaidu(it.vocabulary) || successfulVocabularies.contains(
                                                it.vocabulary
                                            )
                                        }
                                        callback(resultList)
                                        LogUtil.d(
                                            "fetchNewBaiduList:  invoke: ${resultList.size}"
                                        )
                                    }
                                }
                            }
                        }
                        // Registration happens only after the HTTP call succeeds. The listener
                        // stays registered until a result for its word arrives.
                        ChatPresenter.getInstance().addBaiDuTranListenersListener(listener)
                    }
                }
            )
        }
    }

    /**
     * Builds a plan synchronously from the search words found in the book, returning its id
     * prefixed with "search-", or "" when none match. Unlike addPlan, it makes no Baidu lookups
     * and writes no dictation or sentence rows. A null DAO makes every word count as missing.
     */
    fun addSearchPlan(bookId: String, searchWords: List<String>?): String {
        val bookDetailDao = DbHelp.newInstance().studyBooksDetailDao
        val planDao = DbHelp.newInstance().studyPlanDao
        val planDetailDao = DbHelp.newInstance().studyPlanDetailDao

        // 选出数据
        val bookDetailVOList = searchWords?.filter { word ->
            bookDetailDao?.getBookDetail(bookId, word) != null
        }
        // A null word list and a list with no matches are treated the same way.
        if (bookDetailVOList.isNullOrEmpty()) {
            shortToast("暂无搜索结果")
            return ""
        }

        // 生成方案ID
        val planId = "search-${OcrUtils.openAiShortEssayRandomUUID()}"
        val needIgVocabulary = arrayListOf<String>()

        // 生成 plan detail & child
        bookDetailVOList.forEach { word ->
            // 按道理，这里一定不能为null, 因为进来的时候就过滤过了
            val cVO = bookDetailDao?.getBookDetail(bookId, word)
            // Each word is looked up a second time here because the filter above kept only the
            // word, not its detail row.
            if (cVO != null) {
                // 写入 study_plan_detail
                needIgVocabulary.add(cVO.vocabulary)
                planDetailDao?.insert(
                    StudyPlanDetailCacheVO(
                        id = OcrUtils.openAiShortEssayRandomUUID(),
                        bookId = bookId,
                        planId = planId,
                        vocabulary = cVO.vocabulary,
                        explain = "",
                        idiom = ""
                    )
                )
            }

            // 写入 study_plan
            planDao?.insert(
                StudyPlanCacheVO(
                    id = planId,
                    bookId = bookId,
                    display = "",
                    content = JSON.toJSONString(
                        needIgVocabulary
                    ),
                    isDefault = "y",
                    progress = "0",
                    time = System.currentTimeMillis()
                )
            )
        }
        // Plan and detail rows share this id, so it can be used to query both.
        return planId
    }

    /**
     * 词性和释义
     */
    fun getChineseExplanation(bookId: String, vocabulary: String): List<String> {
        // Returns display lines of part of speech and meaning. Book detail rows are used first,
        // and the dictionary and Baidu caches only when those give nothing. A null DAO or
        // unparsable JSON falls through to the next source.
        val bookDetailDao = DbHelp.newInstance().studyBooksDetailDao
        val resultList = mutableListOf<String>()
        // A null result from the book DAO leaves begonia null, and that is handled the same as an
        // empty list.
        val begonia =
            JSON.parseArray(
                bookDetailDao?.getChineseExplanation(bookId, vocabulary),
                StudyBookDetailVO.ChineseExplanationDTO::class.java
            )
        begonia?.forEach { dto ->
            val chineseExplanationVO = dto
            // Each entry has the form "part  meaning", with two spaces, and comes in the order
            // stored in the book.
            resultList.add("${chineseExplanationVO.part_of_speech}  ${chineseExplanationVO.chinese_explanation}")
        }
        // The fallback below keeps the list to at most two non-blank entries, whereas the book
        // path above can return any number.
        if (resultList.isEmpty()) {
            val wordCacheDao = DbHelp.newInstance().wordCacheDao
            // 读取词典 sqlite
            val wordCacheVOWithWord = wordCacheDao?.getWordCacheVOWithWord(vocabulary)
            // The grade setting picks the school-level meaning: up to 5 uses primarySchool, up to
            // 8 uses middleSchool, and higher grades skip this source.
            if (SettingConfig.instance().grade <= 5
                && !TextUtils.isEmpty(wordCacheVOWithWord?.primarySchool)
            ) {
                resultList.add(wordCacheVOWithWord?.primarySchool ?: "")
            } else if (SettingConfig.instance().grade <= 8
                && !TextUtils.isEmpty(wordCacheVOWithWord?.middleSchool)
            ) {
                resultList.add(wordCacheVOWithWord?.middleSchool ?: "")
            }
            if (resultList.isNotEmpty()) {
                // Only the first school meaning is kept, with square-bracketed text removed by
                // StringUtils.
                val temp = StringUtils.removeSquareBrackets(resultList[0])
                resultList.clear()
                resultList.add(temp)
            }

            // 但是, 如果还是没有的话, 就啥也不再做优化了, 直接拿到所有的做合并, 至多拿前面的两组词性
            var parts: List<BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO.PartsVO>? =
                StringUtils.parseArray(
                    wordCacheVOWithWord?.parts,
                    BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO.PartsVO::class.java
                )
            LogUtil.d("----->> ${JSON.toJSONString(wordCacheVOWithWord)}")
            // The Baidu cache parts are used only when the dictionary has no parts and no school
            // meaning was found.
            if (parts.isNullOrEmpty()) {
                // 如果词典表没值, 那么查一下百度表
                val cacheDao = DbHelp.newInstance().baiDuTranslateCacheDao
                val baiduTranslateCacheVO =
                    cacheDao?.getBaiduTranslateCacheVoWithWord(vocabulary)
                val symbolsVO =
                    OcrUtils.getBaiduTranSymbolsVO(baiduTranslateCacheVO?.translate)
                if (resultList.isEmpty() && !symbolsVO.isNullOrEmpty()) {
                    parts = symbolsVO[0].parts
                }
            }

            // Each part adds one joined line until the list holds two entries. The return only
            // skips the remaining parts; it does not leave the method.
            parts?.forEach { partsVO: BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO.PartsVO ->
                if (resultList.size >= 2) {
                    return@forEach
                }
                // For each meaning only the text before its first "，" is kept. With more than five
                // meanings only the first five are used. Example: seven meanings starting "a，b"
                // and "c" yield "a，c，…" with five pieces.
                if (partsVO.means?.isNotEmpty() == true && partsVO.means.size > 5) {
                    val sb = StringBuilder()
                    for (i in 0 until 5) {
                        if (sb.isNotEmpty()) {
                            sb.append("，")
                        }
                        sb.append(
                            StringUtils.removeSquareBrackets(
                                partsVO.means[i].split("，")[0]
                            )
                        )
                    }
                    resultList.add(sb.toString())
                } else {
                    val sb = StringBuilder()
                    partsVO.means?.size?.let {
                        for (i in 0 until it) {
                            if (sb.isNotEmpty()) {
                                sb.append("，")
                            }
                            sb.append(
                                StringUtils.removeSquareBrackets(
                                    partsVO.means[i].split("，")[0]
                                )
                            )
                        }
                    }
                    resultList.add(sb.toString())
                }
            }
            // 多余的位置填空即可
            val missingParts = 2 - resultList.size
            // Pads the list to two entries with blanks.
            if (missingParts > 0) {
                for (i in 0 until missingParts) {
                    resultList.add("")
                }
            }
        }
        // Blank entries are dropped here, including the padding and the lines built from parts
        // that had no meanings. The result can therefore be empty.
        return resultList.filter { it.isNotEmpty() }
    }

    /**
     * Returns a phonetic formatted with the British or American resource string, or "" when no
     * source has one. The dictionary cache is tried before the Baidu cache.
     */
    fun getPh(vocabulary: String): String {
        val wordCacheDao = DbHelp.newInstance().wordCacheDao
        val wordCacheVOWithWord = wordCacheDao?.getWordCacheVOWithWord(vocabulary)
        if (wordCacheVOWithWord != null) {
            // conventions 0 prefers British. If the British form is empty, the American form is
            // used. Any other conventions value uses only American, and when that is empty the
            // method falls through to the Baidu cache even if a British form exists.
            if (SettingConfig.instance().conventions == 0
                && !TextUtils.isEmpty(wordCacheVOWithWord.phEn)
            ) {
                return String.format(
                    App.getInstance().resources.getString(R.string.british_ipa),
                    OcrUtils.ipadStr(wordCacheVOWithWord.phEn)
                )
            } else if (!TextUtils.isEmpty(wordCacheVOWithWord.phAm)) {
                return String.format(
                    App.getInstance().resources.getString(R.string.american_ipa),
                    OcrUtils.ipadStr(wordCacheVOWithWord.phAm)
                )
            }
        }

        // The Baidu cache is consulted only when the dictionary row is missing or gave no usable
        // phonetic. The same rule is applied to its first symbols entry.
        val cacheDao = DbHelp.newInstance().baiDuTranslateCacheDao
        val baiduTranslateCacheVO =
            cacheDao?.getBaiduTranslateCacheVoWithWord(vocabulary)
        val symbolsVO = OcrUtils.getBaiduTranSymbolsVO(baiduTranslateCacheVO?.translate)
        if (!symbolsVO.isNullOrEmpty()) {
            if (SettingConfig.instance().conventions == 0
                && !TextUtils.isEmpty(symbolsVO[0].ph_en)
            ) {
                return String.format(
                    App.getInstance().resources.getString(R.string.british_ipa),
                    OcrUtils.ipadStr(symbolsVO[0].ph_en)
                )
            } else if (!TextUtils.isEmpty(symbolsVO[0].ph_am)) {
                return String.format(
                    App.getInstance().resources.getString(R.string.american_ipa),
                    OcrUtils.ipadStr(symbolsVO[0].ph_am)
                )
            }
        }

        return ""
    }

    /**
     * 获取词性
     */
    fun getRandomPart(bookId: String, vocabulary: String, bookDetailDao: StudyBooksDetailDao?): String {
        // 1. 优先从 Study 表取
        val allPartsOfSpeechDto =
            JSON.parseArray(
                bookDetailDao?.getChineseExplanation(bookId, vocabulary),
                StudyBookDetailVO.ChineseExplanationDTO::class.java
            )

        // Step 1 picks one explanation at random. If that entry's part of speech is empty, the
        // method moves to the next source even when other entries have one.
        val chineseExplanationVO =
            if (allPartsOfSpeechDto.isNullOrEmpty()) null
            else allPartsOfSpeechDto.random()
        // A random choice means repeated calls for the same word can return different parts of
        // speech.
        if (chineseExplanationVO != null && !chineseExplanationVO.part_of_speech.isNullOrEmpty()) {
            return chineseExplanationVO.part_of_speech
        }

        // 2. 再从词典表取
        val wordCacheDao = DbHelp.newInstance().wordCacheDao
        val wordCacheVOWithWord = wordCacheDao?.getWordCacheVOWithWord(vocabulary)
        // 读取词典表的
        val allParts: List<BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO.PartsVO>? =
            StringUtils.parseArray(
                wordCacheVOWithWord?.parts,
                BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO.PartsVO::class.java
            )
        // The dictionary step follows the same rule: one random part, and a fall-through if its
        // label is empty.
        val randomParts =
            if (allParts.isNullOrEmpty()) null
            else allParts.random()
        if (randomParts != null && !randomParts.part.isNullOrEmpty()) {
            return randomParts.part
        }

        // 3. 最后一步, 拿百度表的
        val cacheDao = DbHelp.newInstance().baiDuTranslateCacheDao
        val baiduTranslateCacheVO =
            cacheDao?.getBaiduTranslateCacheVoWithWord(vocabulary)
        val symbolsVO = OcrUtils.getBaiduTranSymbolsVO(baiduTranslateCacheVO?.translate)
        if (symbolsVO.isNullOrEmpty()) {
            return ""
        }

        val parts = symbolsVO[0].parts
        if (parts.isNullOrEmpty()) {
            return ""
        }

        // Unlike the first two steps, the Baidu step picks only among entries with a non-empty
        // label, so it returns "" only when none has one.
        val nonEmptyParts = parts.filterNotNull().filter { it.part?.isNotEmpty() == true }
        if (nonEmptyParts.isNotEmpty()) {
            return nonEmptyParts.random().part
        }
        return ""
    }

    /**
     * True only when the word has no row in the dictionary cache and no row in the Baidu
     * translation cache. A null DAO counts as having no row.
     */
    fun needBaidu(vocabulary: String): Boolean {
        val wordCacheDao = DbHelp.newInstance().wordCacheDao
        if (wordCacheDao?.getWordCacheVOWithWord(vocabulary) == null) {
            val cacheDao = DbHelp.newInstance().baiDuTranslateCacheDao
            if (cacheDao?.getBaiduTranslateCacheVoWithWord(vocabulary) == null) {
                return true
            }
        }
        return false
    }
}
