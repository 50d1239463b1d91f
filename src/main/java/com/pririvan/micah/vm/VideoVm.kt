/*
 * Holds LiveData pairs for video-related requests and their responses, and checks and reshapes
 * generated quiz data before it is used. The filter functions keep only questions whose [BLANK]
 * markers line up with their word and answer lists and whose answers appear in the completed
 * sentence. They edit the passed object in place and return it, or return null when nothing usable
 * remains. delete removes a cached video from the database and from disk, upHttpState stores a
 * JSON progress stage for a row, and upVideoSentenceCompletionAnswer merges translation
 * evaluations into the stored sentence-completion questions.
 */
package com.pririvan.micah.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.oss.common.utils.HttpUtil
import com.pririvan.micah.App
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.VideoUtils
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.HttpState
import com.pririvan.micah.vo.VideoFillBankOrSentenceCompletionVO
import com.pririvan.micah.vo.VideoSearchResponseVO
import com.pririvan.micah.vo.WordSentenceEvaluateResponseVO

// 获取词汇解释
// 获取单选题， 填空题
// 获取句子补全

class VideoVm : ViewModel() {
    val interFileReviewer = MutableLiveData<BusinessVO?>(null) // 访问review
    val removeName = MutableLiveData<String?>(null)

    val searchVideoByChat = MutableLiveData<BusinessVO?>(null) // 访问SearchVideoByChat

    val searchVideoResponseVO = MutableLiveData<VideoSearchResponseVO?>(null) // 访问SearchVideo 接口

    val preBySrt = MutableLiveData<BusinessVO?>(null) // 发送预处理信息
    val preBySrtResponseVO = MutableLiveData<String?>(null) // 发送字幕安重要(多余)性排序

    val multipleChoice = MutableLiveData<BusinessVO?>(null) // 发走单选信息处理
    val multipleChoiceResponseVO =
        MutableLiveData<String?>(null) // 接受单选信息

    val fillBlank = MutableLiveData<BusinessVO?>(null) // 处理填空题
    val geminitts_female_leda = MutableLiveData<BusinessVO?>(null) // 词汇音频地址
    val fillBlankResponseVO = MutableLiveData<String?>(null) // 接收后台 id

    val sentenceCompletion = MutableLiveData<BusinessVO?>(null) // 句补
    val sentenceCompletionAnswerResponseVO = MutableLiveData<String?>(null) // 句补翻译返回
    val sentenceCompletionResponseVO =
        MutableLiveData<String?>(null) // 句补返回

    val evaluateShortAnswer = MutableLiveData<BusinessVO?>(null) // 翻译提交
    val evaluateShortAnswerResponseVO =
        MutableLiveData<String?>(null) // 翻译解析提交返回

    fun delete(name: String) {
        DbHelp.newInstance().videoInfoCacheDao?.deleteWitName(name)
        // Both file names are URL-encoded and then passed through VideoUtils.base64Name, so the
        // subtitle and video paths are built the same way.
        val decodeSrtName = HttpUtil.urlEncode("$name.srt", "utf-8")
        val decodeVideoName = HttpUtil.urlEncode("$name.mp4", "utf-8")
        val localSrtPath = FileUtils.getVideoCachePath() + "/" + VideoUtils.base64Name(decodeSrtName)
        val localVideoPath = FileUtils.getVideoCachePath() + "/" + VideoUtils.base64Name(decodeVideoName)
        FileUtils.deleteFile(localSrtPath)
        FileUtils.deleteFile(localVideoPath)
        // The removed name is posted on the VideoVm returned by App.instance.getVm, and postValue
        // lets this run from any thread.
        App.instance.getVm(VideoVm::class.java).removeName.postValue(name)
    }

    /**
     * 过滤多选题
     */
    fun filterAndProcessQuestions(multiVO: VideoFillBankOrSentenceCompletionVO?): VideoFillBankOrSentenceCompletionVO? {
        if (multiVO == null || multiVO.questions.isNullOrEmpty()) return null

        val newQuestions = multiVO.questions?.filter { dto ->
            val blankCount = Regex(Regex.escape("[BLANK]")).findAll(dto.sentence_with_blank).count()
            blankCount > 0 && blankCount == dto.word_to_transform?.size && blankCount == dto.correct_answer?.size
        }?.filter { dto ->
            val completedSentenceLower = dto.completed_sentence.lowercase()
            dto.correct_answer?.all {
                completedSentenceLower.contains(it.lowercase())
            } ?: true
        }?.map { dto ->
            dto.sentence_with_blank = insertWordsToBlanks(dto.sentence_with_blank, dto.word_to_transform)
            dto
        } ?: return null // 如果新的questions列表为null，则返回null
        if (newQuestions.isEmpty()) return null

        multiVO.questions = newQuestions

        return multiVO
    }

    /**
     * 过滤句子填空
     */
    fun filterSentenceCompletion(sentenceCompletionVO: VideoFillBankOrSentenceCompletionVO?): VideoFillBankOrSentenceCompletionVO? {
        if (sentenceCompletionVO == null || sentenceCompletionVO.questions.isNullOrEmpty()) return null

        // Questions with an empty type are dropped. "Type 4" questions only need a non-empty
        // sentence_translation. Other types need at least one blank, no blank left in
        // completed_sentence, a blank count equal to the correct_answer size, and every answer
        // found case-insensitively in completed_sentence.
        val newQuestions = sentenceCompletionVO.questions?.filterNot { dto ->
            TextUtils.isEmpty(dto.type)
        }?.filter { dto ->
            if (TextUtils.equals("Type 4", dto.type)) {
                !(dto.sentence_translation.isNullOrEmpty())
            } else {
                val blankCount = Regex(Regex.escape("[BLANK]")).findAll(dto.sentence_with_blank).count()
                val completedBlankCount = Regex(Regex.escape("[BLANK]")).findAll(dto.completed_sentence).count()
                completedBlankCount == 0 && blankCount != 0 && blankCount == dto.correct_answer?.size
            }
        }?.filter { dto ->
            if (TextUtils.equals("Type 4", dto.type)) {
                true
            } else {
                val completedSentenceLower = dto.completed_sentence.lowercase()
                dto.correct_answer?.all {
                    completedSentenceLower.contains(it.lowercase())
                } ?: true
            }
        } ?: return null // 如果新的questions列表为null，则返回null

        // A result made up only of "Type 4" questions is treated as unusable and returns null.
        val hasWord = newQuestions.any { !TextUtils.equals("Type 4", it.type) }
        if (hasWord && newQuestions.isNotEmpty()) {
            sentenceCompletionVO.questions = newQuestions
            return sentenceCompletionVO
        }
        return null
    }

    fun insertWordsToBlanks(sentenceWithBlank: String, wordsToTransform: List<String>): String {
        var index = 0
        // The index is captured by the lambda and advances once per match, so the n-th blank gets
        // the n-th word. Blanks beyond the list get no suffix: "[BLANK] and [BLANK]" with ["a"]
        // gives "[BLANK] (a) and [BLANK]".
        return sentenceWithBlank.replace(Regex(Regex.escape("[BLANK]"))) {
            val word = wordsToTransform.getOrNull(index)
            val wordSuffix = if (word == null) "" else " ($word)"
            index += 1
            "[BLANK]$wordSuffix"
        }
    }

    fun upHttpState(activity: String, dbId: String) {
        val dao = DbHelp.newInstance().videoInfoCacheDao
        val httpState = HttpState().apply {
            time = System.currentTimeMillis()
        }

        // An unrecognized activity string leaves the state unset, but the timestamp is still
        // written.
        when (activity) {
            "preVideoSrt" -> {
                httpState.state = HttpState.VideoHttpState.VOCABULARY_END
            }
            "multipleChoice" -> {
                httpState.state = HttpState.VideoHttpState.MULTIPLE_CHOICE_END
            }
            "FillBlank" -> {
                httpState.state = HttpState.VideoHttpState.FILL_BLANK_END
            }
            "sentenceCompletion" -> {
                httpState.state = HttpState.VideoHttpState.SENTENCE_COMPLETION_END
            }
        }
        dao?.upDateHttpState(JSON.toJSONString(httpState), dbId)
    }

    fun upVideoSentenceCompletionAnswer(dbId: String, answer: List<WordSentenceEvaluateResponseVO>?) {
        val dao = DbHelp.newInstance().videoInfoCacheDao
        val dbVideoSentenceCompletion = dao!!.findSentenceCompletionWithId(dbId) ?: ""
        val dbVideoSentenceCompletionVO = StringUtils.parseObject(dbVideoSentenceCompletion, VideoFillBankOrSentenceCompletionVO::class.java)
        // The "Type 4" match here ignores case, while filterSentenceCompletion compares it
        // exactly.
        val onlyTypeFourList = dbVideoSentenceCompletionVO?.questions?.filter { "Type 4".lowercase() == it.type.lowercase() }
        // Evaluations are paired with questions by position, so the counts must match; otherwise
        // an empty string is posted and nothing is saved.
        if (onlyTypeFourList.isNullOrEmpty() || answer.isNullOrEmpty() || onlyTypeFourList.size != answer.size) {
            sentenceCompletionAnswerResponseVO.postValue("")
            return
        }
        var index = 0
        onlyTypeFourList.forEach {
            it.translationEvaluation = answer[index++].evaluation
        }
        // Every question, not only the "Type 4" ones, is marked as submitted before the JSON is
        // written back.
        dbVideoSentenceCompletionVO?.questions?.forEach {
            it.submitAnswer = true
        }
        val dao1 = DbHelp.newInstance().videoInfoCacheDao
        if (dao1 != null) {
            val sentenceCompletion = JSON.toJSONString(dbVideoSentenceCompletionVO)
            dao1.upDateSentenceCompletion(sentenceCompletion, dbId)
        }
        sentenceCompletionAnswerResponseVO.postValue(dbId)
    }

}
