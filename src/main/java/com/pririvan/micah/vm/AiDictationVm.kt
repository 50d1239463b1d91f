/*
 * Manages two features on local database tables: word-dictation tasks with their chat messages,
 * and a vocabulary-level test built from remote word lists. A dictation task stores its words plus
 * per-word details. The first detail starts in state 1 and the rest in state 0. addRangeWordsTask
 * creates the task, addNewFistMsg posts its opening message, and change and restart rebuild a task
 * and its messages. A vocabulary test downloads and decrypts a list through addWordCheck.
 * filterAndTake then picks unseen words, rows are inserted, and per-word states are tracked in
 * wordCheckStateVO. getNextCocaFileName chooses the next list from the score.
 */
package com.pririvan.micah.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.utils.AESUtil
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vo.AiDictationResponseVO
import com.pririvan.micah.vo.AiDictationWordDetailVO
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.WordCheckStateVO
import com.pririvan.micah.vo.WordToIdiomEnRequestVO
import com.pririvan.micah.vo.room.AiDictationCacheVO
import com.pririvan.micah.vo.room.AiDictationChildCacheVO
import com.pririvan.micah.vo.room.AiWordCheckCacheVO
import java.io.IOException
import java.util.Collections
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class AiDictationVm : ViewModel() {

    /**
     * addItemVO updates are posted through the instance App returns for this class, so observers
     * of that instance receive them.
     */
    private val mAiDictationVm by lazy { App.getInstance().getVm(AiDictationVm::class.java) }
    val mMsgDao by lazy { DbHelp.newInstance().aiDictationChildCacheDao }
    private val mDictationDao by lazy { DbHelp.newInstance().aiDictationCacheDao }
    private val mWordCheckDao by lazy { DbHelp.newInstance().aiWordCheckCacheDao }

    val deleteHistoryList = MutableLiveData<Int>(null)
    /**
     * Carries the ids of messages that were inserted or deleted, so an observer can refresh those
     * rows; it is posted with postValue, so callers may be on any thread.
     */
    val addItemVO = MutableLiveData<List<String>>(null)

    val vocabularyChallengeEnBusinessVO = MutableLiveData<BusinessVO>(null)
    val vocabularyChallengeEnResponseVO = MutableLiveData<AiDictationResponseVO>(null)

    val wordToIdiomEnBusinessVO = MutableLiveData<BusinessVO>(null)
    val wordCheckResponseBusinessVO = MutableLiveData<AiDictationResponseVO>(null)
    /**
     * Per-row test state strings keyed by word row id; rows start at "0" when inserted and are
     * replaced with setValue, so updates must happen on the main thread.
     */
    val wordCheckStateVO = MutableLiveData<List<WordCheckStateVO>>(null)

    val lexiconAssessmentsBusinessVO = MutableLiveData<BusinessVO>(null)
    val lexiconAssessmentsResponseVO = MutableLiveData<String>(null)

    fun addNewFistMsg(
        taskId: String
    ) {
        // If no task row matches the id, including the "" that addRangeWordsTask returns when no
        // words came back, nothing is inserted or posted.
        val itemVO = mDictationDao?.getVOWithId(taskId)
        val cacheWord = itemVO
        if (cacheWord == null) {
            LogUtil.d("addNewTask is null ignore")
            return
        }
        val words = JSON.parseArray(
            cacheWord.wordsDetail,
            AiDictationWordDetailVO::class.java
        )
        // A task with an empty detail list gets no opening message.
        if (!words.isNullOrEmpty()) {
            val word = words[0]
            val msgId = OcrUtils.openAiShortEssayRandomUUID()
            val dao = mMsgDao
            if (dao != null) {
                val msg = App.getInstance()
                    .getString(R.string.ai_dictation_first_msg)
                // The string resource takes the first word as its format argument, so the opening
                // message always names the word whose detail has state 1.
                val sendMsg = String.format(msg, word.word)
                dao.insert(
                    AiDictationChildCacheVO(
                        msgId,
                        taskId,
                        sendMsg,
                        "",
                        "2",
                        1,
                        "",
                        System.currentTimeMillis(),
                    )
                )

            }
            // The id is posted even when the message DAO is null and nothing was inserted.
            val msgIds = ArrayList<String>()
            msgIds.add(msgId)
            mAiDictationVm.addItemVO.postValue(msgIds)
        }
    }

    /**
     * 生成一个单词听写list
     */
    fun addRangeWordsTask(
        range: Int
    ): String {

        // The most recent task is first cut down to its state-2 words. This runs before the
        // dictated-word set is built, so words dropped here no longer count as dictated and can be
        // chosen again.
        val itemVO = mDictationDao?.getLastVO()
        if (itemVO != null) {
            val detailList = JSON.parseArray(
                itemVO.wordsDetail,
                AiDictationWordDetailVO::class.java
            )
            val notDoneDetailList = detailList.filter { it.state == 2 }

            if (notDoneDetailList.isNotEmpty()) {
                val notDoneWords = ArrayList<String>()
                notDoneDetailList.forEach {
                    notDoneWords.add(it.word)
                }
                mDictationDao?.upDateWords(
                    JSON.toJSONString(notDoneWords),
                    itemVO.id
                )
                mDictationDao?.upDateWordsDetail(
                    JSON.toJSONString(notDoneDetailList),
                    itemVO.id
                )
            }
        }

        //所有听写过的单词小写集合
        val dictationWords = arrayListOf<String>()
        mDictationDao?.getAllWords()?.forEach { wordJson ->
            val words = JSON.parseArray(wordJson, String::class.java)
            words?.forEach {
                val word = it.lowercase(Locale.ROOT)
                if (!dictationWords.contains(word)) {
                    dictationWords.add(word)
                }
            }
        }

        LogUtil.d("getRangeWords, range: $range")

        // Ranges 8 and up map to a COCA tag, range minus 7; for example, range 9 queries tag "2".
        // Lower ranges index dictationRangeArray, so they must fall within that array's bounds.
        val taskWords = if (range >= 8) {
            val level = range - 7
            val cocaDao = DbHelp.newInstance().cocaDao
            cocaDao?.getRandomWordsWithTag(
                level.toString(),
                dictationWords
            )
        } else {
            val cacheDao = DbHelp.newInstance().wordCacheDao
            cacheDao?.getAiDictationWords(
                OcrUtils.dictationRangeArray[range],
                dictationWords
            )
        }

        LogUtil.d("taskWords: ${JSON.toJSONString(taskWords)}")

        // Only a null result skips creation; an empty word list still inserts a task, and
        // addNewFistMsg then finds no words and posts nothing.
        taskWords?.also {
            val wordsDetail = ArrayList<AiDictationWordDetailVO>()
            it.forEachIndexed { index, item ->
                val word = item
                val wordsDetailVO = AiDictationWordDetailVO()
                wordsDetailVO.word = word
                if (index == 0) {
                    wordsDetailVO.state = 1  //正在进行的单词
                } else {
                    wordsDetailVO.state = 0  //未开始
                }
                wordsDetail.add(wordsDetailVO)
            }

            val taskId = OcrUtils.openAiShortEssayRandomUUID()
            val wordsJson = JSON.toJSONString(it)
            val wordsDetailJson = JSON.toJSONString(wordsDetail)

            // The range is stored on the task so change can start the next task at the same range.
            mDictationDao?.insert(
                AiDictationCacheVO(
                    taskId,
                    wordsJson,
                    wordsDetailJson,
                    0,
                    range.toLong(),
                    System.currentTimeMillis()
                )
            )

            it.forEach { word ->
                dictationWords.contains(word)
            }

            val requestVO = WordToIdiomEnRequestVO()
            requestVO.words = it
            // Requests idiom data for the new task's words, keyed by the task id, with no
            // callback.
            HttpUtils.wordToIdiom(taskId, JSON.toJSONString(requestVO), null)

            return taskId
        }

        return ""

    }

    /**
     * Before the download starts, unstarted test rows are deleted and the state list is cleared.
     * The callback always runs on the UI thread. It receives "" for a network failure, a
     * non-success status or an empty body, and the decrypted text otherwise.
     */
    fun addWordCheck(
        name: String,
        result: (String) -> Unit
    ) {
        //清理未开始的测试数据
        mWordCheckDao?.deleteAllUnstarted()
        wordCheckStateVO.postValue(null)

        HttpUtils.get()
            .url("https://wordbank.example/$name.json")
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Utils.runOnUiThread {
                        LogUtil.d("firstAddWordCheck, onFailure: $e")
                        result.invoke("")
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is read on OkHttp's callback thread before switching threads; only
                    // the resulting string crosses to the UI thread.
                    val encryptStr = if (response.isSuccessful) response.body?.string() else null
                    Utils.runOnUiThread {
                        if (encryptStr.isNullOrEmpty()) {
                            result.invoke("")
                            return@runOnUiThread
                        }
                        val decryptStr = AESUtil.aesCbcDecrypt(encryptStr)
                        result.invoke(decryptStr)
                    }
                }
            })
    }

    /**
     * 只保留状态为2的单词，删除该消息并开启新的听写任务
     */
    fun change(
        taskId: String,
        msgId: String
    ) {
        // An unknown task id returns before any row or message is changed.
        val itemVO = mDictationDao?.getVOWithId(taskId)
        val cacheWord = itemVO
        if (cacheWord == null) {
            LogUtil.d("change is null ignore")
            return
        }
        val detailList = JSON.parseArray(
            cacheWord.wordsDetail,
            AiDictationWordDetailVO::class.java
        )
        val notDoneDetailList = detailList.filter { it.state == 2 }
        val notDoneWords = ArrayList<String>()
        notDoneDetailList.forEach {
            notDoneWords.add(it.word)
        }
        mDictationDao?.upDateWords(
            JSON.toJSONString(notDoneWords),
            taskId
        )
        mDictationDao?.upDateWordsDetail(JSON.toJSONString(notDoneDetailList), taskId)

        mMsgDao?.delete(msgId)
        val msgIds = ArrayList<String>()
        msgIds.add(msgId)
        mAiDictationVm.addItemVO.postValue(msgIds)

        //开启下次听写任务
        val newTaskId = addRangeWordsTask(cacheWord.range.toInt())
        addNewFistMsg(newTaskId)
    }

    /**
     * 更新词汇量测试中单词的状态
     */
    fun changeWordCheckStateVO(
        id: String,
        state: String
    ) {
        // Works on a copy of the list, so the LiveData receives a new list instance. A found entry
        // is changed in place, so that object is shared with the previous list.
        val wordStateList = wordCheckStateVO.value?.toMutableList() ?: mutableListOf()
        val wordCheck = wordStateList.find {
            it.id == id
        }
        // For example, with [{a,"0"}], calling with ("a","1") updates that entry, while calling
        // with ("b","0") appends a second entry.
        if (wordCheck != null) {
            wordCheck.state = state
        } else {
            val wordCheckStateVO = WordCheckStateVO()
            wordCheckStateVO.id = id
            wordCheckStateVO.state = state
            wordStateList.add(wordCheckStateVO)
        }
        wordCheckStateVO.value = wordStateList
    }

    /**
     * 增加词汇量测试
     * 过滤已使用的词汇并随机选择单词
     */
    fun filterAndTake(
        bookId: String,
        list: List<String>,
        count: Int = 5
    ): List<String> {
        val usedWords = mWordCheckDao?.getUsedWord(bookId) ?: emptyList()
        LogUtil.d("filterAndTake, usedWords: ${JSON.toJSONString(usedWords)}")
        // For example, with 100 words, 97 of them used and count 5, only 3 candidates remain, so
        // the fallback applies.
        val random = list.filterNot { it in usedWords }.shuffled().take(count)

        // When fewer than count unused words remain, the book's usage history is deleted and words
        // are drawn from the whole list, so used words may repeat. A list shorter than count
        // returns all of its words, shuffled.
        val selectedWords = if (random.isEmpty() || random.size < count) {
            //没选到，删除已玩过的记录，然后再选一次
            mWordCheckDao?.deleteWithBookId(bookId)
            list.shuffled().take(count)
        } else {
            random
        }
        LogUtil.d("select word: " + JSON.toJSONString(selectedWords))
        return selectedWords
    }

    /**
     * 增加词汇量测试
     * 首次测试
     */
    fun firstAddWordCheck(
        level: Int,
        result: () -> Unit
    ) {
        // Level 1 maps to list 03, level 2 to list 07, and any other value to list 14.
        val fileName = when (level) {
            1 -> "COCA_level_03"
            2 -> "COCA_level_07"
            else -> "COCA_level_14"
        }
        addWordCheck(fileName) { response ->
            LogUtil.d("addWordCheck, onResponse: $response")
            val list = JSON.parseArray(response, String::class.java)
            // This callback runs on the UI thread, which changeWordCheckStateVO's setValue relies
            // on.
            if (response.isEmpty()) {
                result.invoke()
                return@addWordCheck
            }
            val selectedWords = filterAndTake(fileName, list)
            val originalId = OcrUtils.openAiShortEssayRandomUUID()
            // The test's own row (no word, not in any round) keeps its assessment as its result.
            mWordCheckDao?.insert(AiWordCheckCacheVO(originalId, "", "", "", "", "", "", 1, System.currentTimeMillis()))
            // One id groups this round's words, while originalId ties every round back to the test
            // row.
            val wordCheckId = OcrUtils.openAiShortEssayRandomUUID()
            selectedWords.forEach { word ->
                val wordId = OcrUtils.openAiShortEssayRandomUUID()
                changeWordCheckStateVO(wordId, "0")
                mWordCheckDao?.insert(
                    AiWordCheckCacheVO(
                        wordId,
                        wordCheckId,
                        originalId,
                        fileName,
                        word,
                        "",
                        "",
                        0,
                        System.currentTimeMillis()
                    )
                )
            }
            result.invoke()
        }
    }

    /**
     * 获取下一个 COCA 级别的文件名。
     *
     * 规则：
     * - score >= 85 → 升3级
     * - score >= 75 → 升2级
     * - score >= 60 → 升1级
     * - score >= 40 → 降1级
     * - score >= 20 → 降2级
     * - 否则 → 降3级
     * 结果限制在 1 到 17 级之间
     *
     * @param currentLevel 当前 COCA 级别（如 "COCA_level_08"）
     * @param score 当前分数
     * @return 下一个 COCA 级别的文件名，无法解析级别时返回 currentLevel
     */
    fun getNextCocaFileName(currentLevel: String, score: Float): String {
        // A name without the prefix, or with a non-numeric suffix, returns unchanged.
        val currentNumString = currentLevel.removePrefix("COCA_level_")
        val currentNum = currentNumString.toIntOrNull() ?: return currentLevel

        val delta = when {
            score >= 85f -> 3    // 升3级
            score >= 75f -> 2    // 升2级
            score >= 60f -> 1    // 升1级
            score >= 40f -> -1   // 降一级
            score >= 20f -> -2   // 降两级
            else -> -3           // 降三级
        }
        // For example, "COCA_level_14" with score 78 gives 14+2=16, so "COCA_level_16".
        // "COCA_level_02" with score 10 gives 2-3=-1, which is clamped to "COCA_level_01". The
        // %02d format keeps the two-digit names.
        val nextNum = (currentNum + delta).coerceIn(1, 17)
        return "COCA_level_%02d".format(nextNum)
    }

    /**
     * 增加词汇量测试
     * 接口请求
     */
    fun otherWordCheck(
        currentLevel: String,
        originalId: String,
        rate: Float,
        result: () -> Unit
    ) {
        LogUtil.d("otherWordCheck currentLevel: $currentLevel  rate: $rate")
        // The rate is used as the score, on the same thresholds as getNextCocaFileName.
        val fileName = getNextCocaFileName(currentLevel, rate)
        LogUtil.d("otherWordCheck getNextCocaFileName: $fileName")
        addWordCheck(fileName) { response ->
            LogUtil.d("addWordCheck, onResponse: $response")
            val list = JSON.parseArray(response, String::class.java)
            // An empty response ends here after invoking result.
            if (response.isEmpty()) {
                result.invoke()
                return@addWordCheck
            }
            // Unlike firstAddWordCheck, no test row is inserted here; new rows reuse the caller's
            // originalId.
            val selectedWords = filterAndTake(fileName, list)

            val wordCheckId = OcrUtils.openAiShortEssayRandomUUID()
            selectedWords.forEach { word ->
                val wordId = OcrUtils.openAiShortEssayRandomUUID()
                changeWordCheckStateVO(wordId, "0")
                mWordCheckDao?.insert(
                    AiWordCheckCacheVO(
                        wordId,
                        wordCheckId,
                        originalId,
                        fileName,
                        word,
                        "",
                        "",
                        0,
                        System.currentTimeMillis()
                    )
                )
            }
            result.invoke()
        }
    }

    /**
     * 重新听写
     */
    fun restart(taskId: String) {
        val itemVO = mDictationDao?.getVOWithId(taskId)
        val cacheWord = itemVO
        if (cacheWord == null) {
            LogUtil.d("restart is null ignore")
            return
        }
        val newWords = JSON.parseArray(cacheWord.words, String::class.java)
        val newWordsDetail =
            JSON.parseArray(cacheWord.wordsDetail, AiDictationWordDetailVO::class.java)

        // Shuffling happens in place, and the details are rebuilt in the new order. Details whose
        // word is not in words are dropped.
        Collections.shuffle(newWords)

        val newWordsDetailList = ArrayList<AiDictationWordDetailVO>()
        newWords.forEachIndexed { index, word ->
            newWordsDetail.forEach {
                if (TextUtils.equals(word, it.word)) {
                    // The detail objects are reused and their states reset, so earlier progress is
                    // cleared: the first shuffled word becomes 1 and the others 0.
                    if (index == 0) {
                        it.state = 1  //正在进行的单词
                    } else {
                        it.state = 0  //未开始
                    }
                    newWordsDetailList.add(it)
                }
            }
        }

        mDictationDao?.upDateWords(
            JSON.toJSONString(newWords),
            taskId
        )
        mDictationDao?.upDateWordsDetail(JSON.toJSONString(newWordsDetailList), taskId)

        val msgIds = arrayListOf<String>()

        //先把需要替换的找到，存到列表里
        val deleteIds = mMsgDao?.getIdsWithOriginalId(taskId)
        deleteIds?.forEach {
            msgIds.add(it)
        }
        //然后全都删掉，重新发一条
        mMsgDao?.deleteWithOriginalId(taskId)

        // The new opening message names newWords[0], which matches the detail that was set to
        // state 1.
        val msgId = OcrUtils.openAiShortEssayRandomUUID()
        mMsgDao?.insert(
            AiDictationChildCacheVO(
                msgId,
                taskId,
                String.format(
                    App.getInstance().getString(R.string.ai_dictation_first_msg),
                    newWords[0]
                ),
                "",
                "2",
                1,
                "",
                System.currentTimeMillis(),
            )
        )

        //顺手把全部需要更新的msg id 更新掉
        msgIds.add(msgId)
        mAiDictationVm.addItemVO.postValue(msgIds)
    }
}
