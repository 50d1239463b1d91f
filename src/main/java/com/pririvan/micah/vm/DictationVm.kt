/*
 * Holds the LiveData state for the dictation and video screens and runs the video fill-blank
 * question request. fetchFillBlankByword reads the cached word list for a cache id and keeps only
 * the longer words. It sends them to HttpUtils.videoQuestion and, on success, records a
 * DICTATION_FILL_BLANK_DOING state through upState before notifying the caller.
 * filterSentenceCompletion prunes a returned question set to the questions whose blanks and
 * answers agree.
 */
package com.pririvan.micah.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.business.dictation.Direction
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.HttpState
import com.pririvan.micah.vo.NaturalLanguageExcueListWordsResponseVO
import com.pririvan.micah.vo.NaturalLanguageToListWordsResponseVO
import com.pririvan.micah.vo.OpenAiVoice2TextVO
import com.pririvan.micah.vo.PickUpSpellingWordsResponseVO
import com.pririvan.micah.vo.ScanImgToWordsResponseVO
import com.pririvan.micah.vo.VideoFillBankOrSentenceCompletionVO

class DictationVm : ViewModel() {
    // dictation模块

    //听写请求的蒙层显示数据
    val dictationBusinessVo = MutableLiveData<BusinessVO?>(null)

    // 拍照识词
    val pickUpSpellingWordsBusinessVo = MutableLiveData<BusinessVO?>(null)

    /**
     * Most features pair a nullable BusinessVO holder with a holder for that request's result, and
     * every holder here starts as null.
     */
    val speechToText001BusinessVo = MutableLiveData<BusinessVO?>(null)
    val speechToText001Return = MutableLiveData<OpenAiVoice2TextVO?>(null)

    // 自然语言转换听写词组
    val naturalLanguageToListWordsBusinessVo = MutableLiveData<BusinessVO?>(null)
    val naturalLanguageToListWordsReturnVo = MutableLiveData<NaturalLanguageToListWordsResponseVO?>(null)

    // 加载自然语言转换的词
    val naturalLanguageExcuteListWordsBusinessVo = MutableLiveData<BusinessVO?>(null)
    val naturalLanguageExcuteListWordsReturnVo = MutableLiveData<NaturalLanguageExcueListWordsResponseVO?>(null)

    // 扫描图片获取词库
    val scanImgToWordsResponseVOResponseVO = MutableLiveData<ScanImgToWordsResponseVO?> (null)

    // 检测听写
    val dictationVoice2TextsBusinessVo = MutableLiveData<BusinessVO?>(null)
    val dictationVoice2Text = MutableLiveData<OpenAiVoice2TextVO?>(null)

    // Ocr提取词库
    val extractWordFromDocMsBusinessVo = MutableLiveData<BusinessVO?>(null)
    val microsoftOcrReturnStr = MutableLiveData<List<String>?>(null)

    // 同一个文件保存的path，根据status来读取这里
    val compressPath = MutableLiveData<String?>(null)

    // 识别照片词
    val pickUpSpellingWordsResponse = MutableLiveData<PickUpSpellingWordsResponseVO?>(null)

    // 全局加载框
    val showLoad = MutableLiveData<String?>(null)

    // 听写-刷新适配器
    val refreshAdapterEnableDrag = MutableLiveData<Direction>()
    // 刷新历史记录列表
    val refreshHistoryList = MutableLiveData<Boolean?>(false)

    // 视频模块

    // 生成句子功能
    val getWordSentenceBusinessVo = MutableLiveData<BusinessVO?>(null)
    val getWordSentenceReturnId = MutableLiveData<String?>(null)

    // 翻译
    val evaluateTranslationBusinessVo = MutableLiveData<BusinessVO?>(null)
    val evaluateTranslationReturnId = MutableLiveData<String?>(null)

    // 视频填空且词库
    val fillBlankBywordListBusinessVo = MutableLiveData<BusinessVO?>(null)
    val fillBlankBywordListReturnId = MutableLiveData<String?>(null)

    /**
     * 获取视频填空词的方法
     */
    fun fetchFillBlankByword(dbId: String, back: HttpStringCallBack?) {
        // Stays null when the cache lookup or parse gives no list, and the isNotEmpty check below
        // treats that the same as an empty list.
        var  filteredWords: ArrayList<String>? = null
        // The cached value for dbId is expected to be a JSON array of strings.
        val words = JSON.parseArray(
            DbHelp.newInstance().dictationCacheDao?.getWordsWithId(dbId),
            String::class.java)
        filteredWords = words?.let { originalList ->
            val filteredList = ArrayList<String>()
            // Only words longer than three characters are kept, so ["cat","tree","apple"] becomes
            // ["tree","apple"].
            for (word in originalList) {
                if (word.length > 3) {
                    filteredList.add(word)
                }
            }
            filteredList
        }
        // The request is sent only when at least one word survives the filter.
        if (filteredWords?.isNotEmpty() == true){
            // The busy-overlay data is read from the instance that App.instance.getVm returns, and
            // the body for the example above is {"vocabulary_words":["tree","apple"]}.
            HttpUtils.videoQuestion(App.instance.getVm(DictationVm::class.java).fillBlankBywordListBusinessVo.value,
                "dictationFillBlank",
                "{\"vocabulary_words\":${JSON.toJSONString(filteredWords)}}",
                dbId, object : HttpStringCallBack() {
                    // Each override only forwards to back, which may be null, so a null callback
                    // just drops the event.
                    override fun onFailure(e: HttpException?) {
                        back?.onFailure(e)
                    }

                    override fun onStart() {
                        back?.onStart()
                    }

                    override fun onSuccess(response: String?) {
                        // The DOING state is written to the cache before the caller's onSuccess,
                        // so the caller already sees the new state when it reads it.
                        upState(HttpState.VideoHttpState.DICTATION_FILL_BLANK_DOING, dbId)
                        back?.onSuccess(response)
                    }
                })
        } else {
            // On this path onStart is never called, and the failure carries the code "-1".
            back?.onFailure(HttpException("-1"))
        }
    }

    /**
     * Returns the same vo with its questions narrowed, or null when vo is null, it has no
     * questions, or no question passes the checks.
     */
    fun filterSentenceCompletion(vo: VideoFillBankOrSentenceCompletionVO?): VideoFillBankOrSentenceCompletionVO? {
        if (vo == null) return null
        // 过滤questions
        if (vo.questions.isNullOrEmpty()) return null
        val filteredQuestions = vo.questions?.filter {
            // 检查 [BLANK] 数量、sentence_with_blank 不为空、所有 correct_answer 都在 completed_sentence 中
            // [BLANK] 数量
            val blankCount = "\\[BLANK]".toRegex().findAll(it.sentence_with_blank).count()
            // sentence_with_blank 不为空
            blankCount != 0 &&
                    // sentence_with_blank 对应
                    it.correct_answer?.isNotEmpty() == true && blankCount == it.correct_answer?.size &&
                    // all
                    it.completed_sentence.lowercase().let { lower ->
                        it.correct_answer?.all { answer ->
                            // 全部包含correct_answer，且都为小写
                            lower.contains(answer.lowercase())
                        } ?: true
                    }.also { allAnswersExist ->
                        LogUtil.d("allAnswersExist: $allAnswersExist")
                    }
        }
        if (filteredQuestions.isNullOrEmpty()) return null
        // Replaces the question list on the passed-in vo itself, so callers holding that object
        // see the filtered list.
        vo.questions = ArrayList(filteredQuestions)
        return vo
    }


    /**
     * Stores the state with the current time as JSON in the cache row for dbId, and the safe call
     * skips the write when the DAO is null.
     */
    fun upState(state: HttpState.VideoHttpState, dbId: String) {
        val httpState = HttpState()
        httpState.state = state
        httpState.time = System.currentTimeMillis()
        DbHelp.newInstance().dictationCacheDao?.upQuestionState(JSON.toJSONString(httpState), dbId)
    }
}
