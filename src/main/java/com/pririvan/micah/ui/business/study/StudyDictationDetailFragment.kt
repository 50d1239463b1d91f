/*
 * Runs one dictation item of a study plan. The user spells a word letter by letter or reads a
 * phrase aloud, and the recording is judged in stages before a pass or fail is stored. For
 * dictation, fetchSpell sends the recording to a spelling recognizer. It may then ask for a
 * transcription, and it ends in fetchSentenceScore or scoreResultError. Translation, transcription
 * and sentence answers arrive on shared ViewModel LiveData, whose observers are attached in
 * onResume and removed in onPause; they check that a returned id ends with mCurrentOriginalStr.
 * Outcomes are written to the dictation cache under planId and the word, and initData replays a
 * stored outcome when the page is rebuilt.
 */
package com.pririvan.micah.ui.business.study

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.FragmentStudyDictationDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.VoiceScoreListener
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.VoiceScoreUtils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vo.OpenAiVoice2TextVO
import com.pririvan.micah.vo.WordSpellResponseVO
import java.io.File
import java.util.ArrayList
import java.util.Locale
import android.Manifest
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.permissionx.guolindev.PermissionX
import com.pririvan.micah.db.dao.DictationChildCacheDao
import com.pririvan.micah.db.dao.StudyBooksDetailDao
import com.pririvan.micah.db.dao.StudyWriteSentenceDao
import com.pririvan.micah.down.DownloadManager
import com.pririvan.micah.down.IDownloadManager
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.listener.DictationRecordListener
import com.pririvan.micah.ui.business.dictation.DictationPhonicResultWordsAdapter
import com.pririvan.micah.ui.business.voice_score.ScoreResultResultPhonemesAdapter
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.DictationRecordUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.FreeVoiceVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vm.StudyPlanVm
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.StkouyuVO
import com.pririvan.micah.vo.StudyBookDetailVO
import com.pririvan.micah.vo.WordSentenceEvaluateResponseVO
import com.stkouyu.SkEgnManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Holds the page state for one word or phrase. The DAO lookups and writes are keyed by the pair
 * (planId, mCurrentOriginalStr), and the record, click and result paths use !! on both. So
 * initData must have set them before any of those paths runs.
 */
class StudyDictationDetailFragment : BaseVbFragment<FragmentStudyDictationDetailBinding>() {
    /**
     * Key of the plan whose rows this page reads and writes. Its progress from getPlanProgress is
     * compared with "2", which turns the page into a review that hides recording and translation
     * input.
     */
    internal var planId: String? = null

    /**
     * 书籍id
     **/
    private var bookId: String? = null
    /**
     * Dictation rows per plan and word. State is 1 after a pass and 2 after a fail. Each row also
     * holds the result text, the error history, the write flag, the lock value, and the local path
     * and url of the user's recording.
     */
    private val mDictationChileDao by lazy {
        DbHelp.newInstance().dictationChildCacheDao
    }
    private val mStudyBooksDetailDao by lazy {
        DbHelp.newInstance().studyBooksDetailDao
    }
    /**
     * Holds the generated example sentence for the word, its chineseExample and the stored
     * evaluation JSON that setWriteView renders.
     */
    internal val mStudyWriteSentenceDao by lazy {
        DbHelp.newInstance().studyWriteSentenceDao
    }

    /**
     * The word or phrase under test, read from argument "data". Returned request ids are compared
     * against its ending, recognitions are compared with its lower-cased form, and the hint button
     * builds its text from it.
     */
    internal var mCurrentOriginalStr: String? = ""
    private var sIsRecordScoreIng = false
    /**
     * Last recorded file, set in the recorder's onResult. fetchSpell and fetchSentenceScore send
     * its name together with FileUtils.getVoiceScorePath().
     */
    private var mCurrentFile: File? = null
    /**
     * True when the spelling recognizer returned exactly the word, false when its result only
     * contained the word. openAiVoice2WordObserver uses it when a transcription has no hyphenated
     * spelling or is empty.
     */
    private var sIsSpellOk = true
    private var spellVoResult = ""
    /**
     * Recognized text from the last spelling result. Later callbacks show it as the wrong answer
     * when the attempt fails.
     */
    private var spellVoResultRecognition = ""
    /**
     * Pronunciation score set through setAsrResultPronunciation. mBaiduTranObserver still passes a
     * phonetic mismatch when this is 90 or more.
     */
    private var asrResultPronunciation = 0
    /**
     * Explanation text from StudyPlanVm, serialized to JSON with its square brackets removed and
     * shown in expandTextView.
     */
    private var defaultTranslate = ""
    private var scoreMode = 0

    /**
     * Each observer is created once and kept in a field. removeObserver in onPause only detaches
     * the same instance that onResume passed to observe.
     */
    private val mOpenAiVoice2WordObserver by lazy { openAiVoice2WordObserver(this) }
    private val mSpeechToText001Return by lazy { speechToText001ReturnObserver(this) }
    private val mWordSentenceEvaluateObserver by lazy { wordSentenceEvaluateObserver(this) }

    /**
     * Returns true when any of the four pairings match. The pairings combine the two cached
     * phonetic forms of mCurrentOriginalStr with the two given forms, after the mapping. The word
     * parameter is only logged. Example: a cached phAm of "sɪn" becomes "θɪŋ", so a given phEn of
     * "θɪŋ" counts as a match.
     */
    private fun comparedPh(word: String?, phEn: String?, phAm: String?): Boolean {
        val wordCacheDao = DbHelp.newInstance().wordCacheDao
        // Map n -> ŋ and s -> θ on both sides before comparing the phonetics
        val originalPhEn = wordCacheDao?.getWordCacheVOWithWord(mCurrentOriginalStr!!)?.phEn
            ?.replace("n", "ŋ")?.replace("s", "θ") ?: ""
        val originalPhAm = wordCacheDao?.getWordCacheVOWithWord(mCurrentOriginalStr!!)?.phAm
            ?.replace("n", "ŋ")?.replace("s", "θ") ?: ""
        val phEnReplace = phEn?.replace("n", "ŋ")?.replace("s", "θ") ?: ""
        val phAmReplace = phAm?.replace("n", "ŋ")?.replace("s", "θ") ?: ""
        LogUtil.d("word: $mCurrentOriginalStr  originalPhEn: $originalPhEn  originalPhAm: $originalPhAm")
        LogUtil.d("word: $word  phEn: $phEnReplace  phAm: $phAmReplace")

        return TextUtils.equals(originalPhEn, phEnReplace)
                || TextUtils.equals(originalPhAm, phAmReplace)
                || TextUtils.equals(originalPhAm, phEnReplace)
                || TextUtils.equals(originalPhEn, phAmReplace)
    }

    /**
     * Requests a translation of word under the category "baiduNewWordTran". The id is a random
     * UUID joined to the word by "&&&&", which is the marker the translation observers split on to
     * recover the word. The callback itself reacts to neither outcome.
     */
    private fun fetchNewBaidu(word: String) {
        HttpUtils.fetchBaiduTran(
            word, OcrUtils.openAiShortEssayRandomUUID() + "&&&&" + word,
            "baiduNewWordTran",
            object : HttpStringCallBack() {
                override fun onFailure(e: HttpException?) {
                }

                override fun onSuccess(response: String?) {
                }
            }
        )
    }

    /**
     * Asks for a transcription of the spelling audio named by filePath, using the dictation
     * business settings held in DictationVm. For business "B1", random id U and word "cat", the id
     * is "B1_wordSpellAudioTranscriptions/U&&&&cat". Its ending is what openAiVoice2WordObserver
     * compares with the current word. On success the id is saved in SettingConfig. On failure the
     * message is shown and the record button returns to its idle state.
     */
    private fun fetchOpenAi(filePath: String) {
        LogUtil.d("fetchOpenAi content: $mCurrentOriginalStr")
        LogUtil.d("fetchOpenAi file: $filePath")
        val businessVO = App.instance.getVm(DictationVm::class.java).dictationBusinessVo.value
        val wordSpellAudioTranscriptionsId = "${businessVO?.businessId}_wordSpellAudioTranscriptions/" +
                "${OcrUtils.openAiShortEssayRandomUUID()}&&&&${mCurrentOriginalStr}"
        HttpUtils.posOpenAiFile(businessVO, wordSpellAudioTranscriptionsId, filePath,
            object : HttpStringCallBack() {
                override fun onFailure(e: HttpException?) {
                    scoreToastError(e?.message)
                }

                override fun onSuccess(response: String?) {
                    SettingConfig.instance().setOpenAiHttpIds(wordSpellAudioTranscriptionsId)
                }
            })
    }

    /**
     * Counts vowel groups by scanning left to right. At each position it takes the longest listed
     * group, trying 3, then 2, then 1 letters, and skips any other letter; null input gives 0.
     * Example: "beautiful" matches "eau", then "i", then "u", so the count is 3. A lone "y" is not
     * in the list and is never counted.
     */
    fun countVowelCombinations(input: String?): Int {
        // 定义所有英语元音组合（包括复合元音）
        val vowelCombinations = listOf(
            // 单个元音
            "a", "e", "i", "o", "u",
            // 常见复合元音
            "ai", "ay", "ea", "ee", "oa", "ow", "oy", "ue", "ui", "ie",
            // 长元音组合
            "oo", "oy", "oi", "ew", "eau"
        )

        var count = 0
        var index = 0
        input?.lowercase()?.let { pinyinStr ->
            while (index < pinyinStr.length) {
                var found = false
                // 尝试最长可能的元音组合（3字符->2字符->1字符）
                for (length in 3 downTo 1) {
                    if (index + length <= pinyinStr.length) {
                        val substring = pinyinStr.substring(index, index + length)
                        if (substring in vowelCombinations) {
                            count++
                            index += length
                            found = true
                            break
                        }
                    }
                }

                if (!found) {
                    index++ // 跳过辅音
                }
            }
        }

        return count
    }

    /**
     * Sends mCurrentFile for scoring against content, which defaults to the current word. A null
     * content only shows the spelling error toast and restores the record button. The file must
     * already be set. A success goes straight to scoreResultWordCorrect, which stores the raw
     * result as a pass; a failure only toasts.
     */
    private fun fetchSentenceScore(content: String? = mCurrentOriginalStr) {
        LogUtil.d("fetchSentenceScore content: $content")
        LogUtil.d("fetchSentenceScore content: $mCurrentFile")
        if (content == null) {
            scoreToastError(App.instance.getString(R.string.spelling_mistake))
            return
        }
        VoiceScoreUtils.dictationScoreSentence(
            if (StringUtils.getEnWordCount(mCurrentOriginalStr) > 1) {
                content
            } else {
                // A single word is scored as: the word, its letters spelled out, the word again
                "$content ${content.toCharArray().joinToString(
                    separator = " ",
                    transform = { "$it" },
                )} $content"
            }, FileUtils.getVoiceScorePath(),
            mCurrentFile!!.name, object : VoiceScoreListener {
                override fun fail(error: String) {
                    scoreToastError(error)
                }

                override fun success(result: String) {
                    scoreResultWordCorrect(result)
                }
            }
        )
    }

    /**
     * Checks a letter-by-letter spelling recording and picks the next stage. A result without
     * recognition or audio url ends with the dictation error toast. Otherwise the local path and
     * the returned url are saved on the dictation row first, so the play-my-voice button can use
     * them even if the attempt later fails.
     */
    private fun fetchSpell() {
        if (mCurrentOriginalStr == null || mCurrentFile == null) {
            scoreToastError(getString(R.string.spelling_mistake))
            return
        }
        VoiceScoreUtils.freeVoiceWordSpell(
            mCurrentOriginalStr!!, FileUtils.getVoiceScorePath(),
            mCurrentFile!!.name, object : VoiceScoreListener {
                override fun fail(error: String) {
                    scoreToastError(error)
                }

                override fun success(result: String) {
                    val wordSpellVO = StringUtils.parseObject<WordSpellResponseVO>(result, WordSpellResponseVO::class.java)
                    if (wordSpellVO?.result == null || wordSpellVO?.audioUrl == null || TextUtils.isEmpty(
                            wordSpellVO.result.recognition,
                        )
                    ) {
                        scoreToastError(getString(R.string.dictation_error))
                        return
                    }
                    spellVoResultRecognition = wordSpellVO.result.recognition
                    mDictationChileDao?.upDateDictationAudioPath(
                        mCurrentFile?.path,
                        this@StudyDictationDetailFragment.planId,
                        this@StudyDictationDetailFragment.mCurrentOriginalStr,
                    )
                    mDictationChileDao?.upDateDictationAudioUrl(
                        wordSpellVO.audioUrl,
                        this@StudyDictationDetailFragment.planId,
                        this@StudyDictationDetailFragment.mCurrentOriginalStr,
                    )
                    // Name of the audio handed to fetchOpenAi: the second "/"-separated part of
                    // audioUrl plus ".mp3". For example, "bucket/abc123" gives "abc123.mp3".
                    val spellMp3 = wordSpellVO.audioUrl.split("/")[1] + ".mp3"
                    // Spaces are removed and case is folded so that a recognition of "C A T"
                    // compares equal to "cat".
                    val recognition = wordSpellVO.result?.recognition?.replace(" ", "")?.lowercase(Locale.ROOT)
                    LogUtil.d("recognition:  $recognition")
                    LogUtil.d("refText:  $mCurrentOriginalStr")

                    when {
                        // 识别结果与原词一致
                        recognition == mCurrentOriginalStr?.lowercase(Locale.ROOT) -> {
                            // Any detail entry for the letter "m" or "n" with confidence under 90
                            // marks the spelling as doubtful. It is then treated like a low
                            // overall confidence.
                            var isMN = false
                            wordSpellVO?.result?.details?.map {
                                if (TextUtils.equals("m", it.word) || TextUtils.equals("n", it.word)) {
                                    if (it.confidence < 90) {
                                        isMN = true
                                    }
                                }
                            }
                            // An exact match with overall confidence below 50, or with a doubtful
                            // m or n, is rechecked by transcription with sIsSpellOk true. Any
                            // other exact match is scored directly.
                            if (wordSpellVO?.result?.confidence!! < 50) {
                                sIsSpellOk = true
                                fetchOpenAi(spellMp3)
                            } else {
                                if (isMN) {
                                    sIsSpellOk = true
                                    fetchOpenAi(spellMp3)
                                } else {
                                    fetchSentenceScore()
                                }
                            }
                        }

                        // 识别结果包含原词
                        recognition?.contains(mCurrentOriginalStr?.lowercase(Locale.ROOT) ?: "") == true -> {
                            // A recognition that contains the word plus extra letters is allowed
                            // up to a vowel-based margin. Example: "beautiful" has 3 vowel groups,
                            // giving a margin of 6, so a recognition of 9 to 15 letters goes to
                            // transcription with sIsSpellOk false and a longer one fails. "cat"
                            // has 1 group, so its margin is 3.
                            val mCurrentOriginalStrLength = mCurrentOriginalStr!!.length
                            val recognitionReplayContentLength = recognition.length - mCurrentOriginalStrLength
                            LogUtil.d("recognitionReplayContentLength: $recognitionReplayContentLength")

                            var ys = countVowelCombinations(mCurrentOriginalStr?.lowercase(Locale.ROOT))
                            LogUtil.d("元音数: "+ys)
                            if (ys >= 3) ys += 3
                            else ys += 2

                            if (recognitionReplayContentLength in 0 .. ys) {
                                sIsSpellOk = false
                                fetchOpenAi(spellMp3)
                            } else {
                                scoreResultError(wordSpellVO.result.recognition)
                            }
                        }

                        // 其他情况：报错
                        else -> {
                            scoreResultError(wordSpellVO.result.recognition)
                        }
                    }
                }
            }
        )
    }

    private fun clearWriteTranslate(){
        mDatabind?.writeTranslateEt?.setText("")
    }

    /**
     * 获取造句结果
     */
    private fun getWordSentence(z: Boolean, back: HttpStringCallBack? = null) {
        // Requests a generated example sentence, using the write row for this word and the
        // sentence business settings; if either is missing it only hides the loading. z picks the
        // "_loadingWordSpellGenerateSentence/" id prefix over "_wordSpellGenerateSentence/". Both
        // ids end in "&%&" plus the word, which mGetWordSentenceObserver checks.
        val bean = mStudyWriteSentenceDao?.getVO(
            planId!!,
            mCurrentOriginalStr!!
        )

        val dictationVm: DictationVm = App.instance.getVm(DictationVm::class.java)
        val businessVO = dictationVm.getWordSentenceBusinessVo.value
        if (bean == null || businessVO == null) {
            dissLoading()
            return
        }
        // An empty part of speech is filled with a random part from the first cached translation
        // entry of the word. Repeated requests can therefore ask for different parts; with no
        // cached entry it stays empty.
        var part_of_speech = bean.partOfSpeech
        if (part_of_speech.isEmpty()) {
            val baiduTranslateCache =
                DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                    mCurrentOriginalStr!!
                )
            val baiduTranslateResponse =
                OcrUtils.getBaiduTranSymbolsVO(baiduTranslateCache?.translate)
            if (baiduTranslateResponse != null && baiduTranslateResponse.isNotEmpty()) {
                val parts = baiduTranslateResponse[0].parts
                part_of_speech = parts.random().part
            }
        }
        // The word is escaped with JSONObject.quote and stripped of its outer quotes so it fits
        // inside the hand-built JSON. For "cat" with part "n." the body is
        // {"vocabulary":{"target_vocabulary":"cat","part_of_speech":"n."}}.
        val jsonBodyStr = "{\"vocabulary\":{\"target_vocabulary\":\"" + JSONObject.quote(mCurrentOriginalStr).removeSurrounding("\"") +
                "\",\"part_of_speech\":\"" + part_of_speech + "\"}}"
        HttpUtils.getWordSentence(
            businessVO,
            if (z) businessVO.businessId + "_loadingWordSpellGenerateSentence/" + bean.id + "&%&" + mCurrentOriginalStr else businessVO.businessId + "_wordSpellGenerateSentence/" + bean.id + "&%&" + mCurrentOriginalStr,
            jsonBodyStr, back
        )
    }

    private fun getWordSentenceToEvaluate(resultStr: String) {
        // Sends the user's translation of the stored chineseExample for evaluation. A missing row,
        // missing business settings or empty example shows the internal error toast and sends
        // nothing. The request id ends with "&%&" and the word, which is the ending
        // wordSentenceEvaluateObserver checks. Only the failure callback hides the loading here.
        val bean = mStudyWriteSentenceDao?.getVO(
            planId!!,
            mCurrentOriginalStr!!
        )
        val dictationVm: DictationVm = App.instance.getVm(DictationVm::class.java)
        val businessVO = dictationVm.evaluateTranslationBusinessVo.value
        if (bean == null || businessVO == null) {
            shortToast(this,R.string.internal_error)
            return
        }
        if(TextUtils.isEmpty(bean.chineseExample)){
            shortToast(this,R.string.internal_error)
            return
        }
        showLoading()
        //用户输入的译文转义后再拼入 JSON
        val myTranslation = JSONObject.quote(resultStr).removeSurrounding("\"")
        HttpUtils.getWordSentence(
            businessVO,
            businessVO.businessId + "_wordSpellEvaluateTranslation/" + bean.id + "&%&" + mCurrentOriginalStr,
            "{\"my_translation\":{\"original_sentence\":\"" + JSONObject.quote(bean.chineseExample).removeSurrounding("\"") +
                    "\",\"target_vocabulary\":\"" + JSONObject.quote(mCurrentOriginalStr).removeSurrounding("\"") +
                    "\",\"my_translation\":\"" + myTranslation + "\"}}",
            object : HttpStringCallBack() {
                override fun onFailure(e: HttpException?) {
                    shortToast(this@StudyDictationDetailFragment,e?.message)
                    this@StudyDictationDetailFragment.dissLoading();
                }
            }
        )
    }

    /**
     * 单词的句子回调
     */
    private val mGetWordSentenceObserver by lazy {
        // Handles the id posted when a generated sentence is ready. An id for another word shows
        // an error; a matching id redraws the write area. Both paths reset the value to null,
        // because re-observing in onResume redelivers the current value and would otherwise run
        // the same id again.
        Observer<String?> { it ->
            LogUtil.d("getWordSentenceReturnId " + mCurrentOriginalStr + " :  " + it)
            if (it != null && !TextUtils.isEmpty(it)) {
                if (!it.endsWith(mCurrentOriginalStr!!)) {
                    dissLoading()
                    shortToast(this,R.string.internal_error)
                    App.instance.getVm(DictationVm::class.java).getWordSentenceReturnId.postValue(null)
                    return@Observer
                }
                setWriteView()
                App.instance.getVm(DictationVm::class.java).getWordSentenceReturnId.postValue(null)
            }
        }
    }

    private val mOpenAiVoice2TextObserver by lazy {
        // Forwards each voice2Text value to a companion observer built for this fragment.
        Observer<OpenAiVoice2TextVO?> { vo ->
            onOpenAiVoice2Text(vo)
        }
    }

    /**
     * Builds a fresh companion observer on every call and runs it at once with the value.
     */
    private fun onOpenAiVoice2Text(vo: OpenAiVoice2TextVO?) = openAiVoice2TextObserver(this).onChanged(vo)

    /**
     * 百度翻译结果回调, 用于判定拼写结果
     */
    private val mBaiduTranObserver by lazy {
        // Judges a spelling through the translation of the recognized word. The value must be a
        // list of exactly two items, a status and the returned text; other sizes are ignored. A
        // status other than "y" or an empty text fails the attempt with the last recognition.
        Observer<ArrayList<*>?> { list ->
            LogUtil.d("mBaiduTranObserver  list: " + list?.size + " spellVoResultRecognition: " + spellVoResultRecognition + " ")
            if (list == null || list.size != 2) {
                return@Observer
            }
            if (TextUtils.equals(list[0] as CharSequence?, "y").not() || TextUtils.isEmpty(
                    list[1] as CharSequence?
                )
            ) {
                dismissProgress()
                shortToast(this, R.string.internal_error)
                scoreResultError(spellVoResultRecognition)
                App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
            } else {
                LogUtil.d("mBaiduTranObserver  : " + list[1] as String + "  ")
                // Text after "&&&&" is the word, so "U&&&&cat" gives "cat".
                val str: String = if ((list[1] as CharSequence).contains("&&&&")) {
                    (list[1] as CharSequence).split("&&&&")[1]
                } else {
                    list[1] as String
                }
                val wordsCacheDao = DbHelp.newInstance().wordCacheDao
                // Only a result ending with the last recognition belongs to this attempt. Its
                // phonetics are saved to the word cache and compared with the target word's
                // phonetics. A phonetic mismatch still passes when asrResultPronunciation is 90 or
                // more.
                if ((list[1] as String).endsWith(spellVoResultRecognition) ) {
                    OcrUtils.baiDuTranslateToWordDb(str)
                    val phEn = wordsCacheDao?.getWordCacheVOWithWord(str)?.phEn
                    val phAm = wordsCacheDao?.getWordCacheVOWithWord(str)?.phAm
                    if (!comparedPh(str, phEn, phAm)) {
                        if (asrResultPronunciation < 90) {
                            scoreResultError(spellVoResultRecognition)
                        } else {
                            scoreResultWordCorrect(spellVoResult)
                        }
                    } else {
                        scoreResultWordCorrect(spellVoResult)
                    }
                } else {
                    dismissProgress()
                    shortToast(this, R.string.internal_error)
                    scoreResultError(spellVoResultRecognition)
                }
                App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
            }
        }
    }

    /**
     * 生词翻译结果回调, 只有名词词性时改用单词原型
     */
    private val mBaiduNewWordTranObserver by lazy {
        // Adds a word to the new-word list once its translation is cached, and stores a noun-only
        // word as its base form. Example: if "apples" has only "n." parts and its word_proto
        // starts with "apple", then "apple" is stored. If "apple" has no cached translation yet,
        // it is requested, and this pass returns without hiding the loading.
        Observer<ArrayList<*>?> { list ->
            LogUtil.d("mBaiduNewWordTranObserver  list: " + list?.size + " spellVoResultRecognition: " + spellVoResultRecognition + " ")
            if (list == null || list.size != 2) {
                return@Observer
            }
            if (TextUtils.equals(list[0] as CharSequence?, "y").not() || TextUtils.isEmpty(
                    list[1] as CharSequence?
                )
            ) {
                dissLoading()
                shortToast(this, R.string.internal_error)
                App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(null)
            } else {
                LogUtil.d("mBaiduNewWordTranObserver  : " + list[1] as String + "  ")
                val str: String = if ((list[1] as CharSequence).contains("&&&&")) {
                    (list[1] as CharSequence).split("&&&&")[1]
                } else {
                    list[1] as String
                }
                //是否能找到单词原型
                val translateStr =
                    DbHelp.newInstance().baiDuTranslateCacheDao?.findTranslateStringWithWord(str)
                val baiduTranslateResponse =
                    OcrUtils.getBaiduTranSimpleMeansVO(translateStr)
                // Parts with a blank name are dropped before the noun test. all() is true on an
                // empty list, so a first symbol with no named part also counts as noun-only.
                if (baiduTranslateResponse?.symbols?.firstOrNull()?.parts?.filter { it.part.isNullOrEmpty().not() }?.all { TextUtils.equals(it.part,"n.") } == true
                    && baiduTranslateResponse.exchange?.word_proto?.isNullOrEmpty()
                        ?.not() == true
                ) {
                    val wordNew = baiduTranslateResponse.exchange?.word_proto?.get(0)!!
                    val newProtoStr =
                        DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                            wordNew
                        )
                    //没找到原型单词的翻译的时候, 请求原型单词的翻译
                    if (newProtoStr == null ) {
                        fetchNewBaidu(wordNew)
                        App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(null)
                        return@Observer
                    }
                    dissLoading()
                    DbHelp.newInstance().newWordCacheDao?.insertNewWord(wordNew)
                    App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(null)
                    return@Observer
                }
                dissLoading()
                DbHelp.newInstance().newWordCacheDao?.insertNewWord(str)

                App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(null)
            }
        }
    }

    /**
     * 上传录音文件，用于识别录音内容
     */
    private fun postVoiceOpenAi(dictationDir: String, wavFileName: String?) {
        // Uploads the recorded spoken translation with the speech-to-text business settings under
        // the prefix "tmp1_word_trans_". PostVoiceOpenAiListener receives the upload outcome.
        // Missing settings delete the recording and show an error. A null file name returns
        // without resetting the record button.
        if (wavFileName == null) {
            return
        }

        val entityBa = App.instance.getVm(DictationVm::class.java).speechToText001BusinessVo.value as BusinessVO?
        if (entityBa == null) {
            ToastUtil.showShortToast(R.string.internal_error)
            FileUtils.deleteFile("$dictationDir/$wavFileName")
            return
        }
        AliOssUtils.uploadWavFile(
            entityBa, true, dictationDir, wavFileName, "tmp1_word_trans_",
            PostVoiceOpenAiListener(entityBa, this, dictationDir, wavFileName)
        )
    }

    /**
     * The observers here take the fragment as a parameter. As members of the companion object,
     * they may read its private fields and call its private methods.
     */
    companion object {

        /**
         * 句子的识别结果，与原句比较
         */
        private fun openAiVoice2TextObserver(fragment: StudyDictationDetailFragment): Observer<OpenAiVoice2TextVO?> =
            Observer { openAiVoice2TextVO: OpenAiVoice2TextVO? ->
                if (openAiVoice2TextVO == null) {
                    return@Observer
                }
                // Both sides drop special characters, turn hyphens into spaces and are lower-cased
                // before comparing. With equal word counts, equal text is scored using the
                // recognition, and different text fails with the recognition shown. Example:
                // original "ice cream" and recognition "icecream" differ in count and fall to the
                // space-free check below.
                val recognition = StringUtils.removeSpecialCharacters(openAiVoice2TextVO.text)
                    .replace("-", " ").lowercase(Locale.ROOT)
                val originalStr = StringUtils.removeSpecialCharacters(fragment.mCurrentOriginalStr)
                    .replace("-", " ").lowercase(Locale.ROOT)
                LogUtil.d("recognition: $recognition   originalStr:$originalStr")
                if (StringUtils.getEnWordCount(recognition) == StringUtils.getEnWordCount(originalStr)) {
                    if (StringUtils.equalStr(originalStr, recognition)) {
                        fragment.fetchSentenceScore(recognition)
                    } else {
                        fragment.scoreResultError(recognition)
                    }
                } else if (StringUtils.equalStr(originalStr.replace(" ", ""), recognition.replace(" ", ""))) {
                    // 词数不同但去掉空格后一致，按原句计分
                    fragment.fetchSentenceScore(originalStr)
                } else {
                    fragment.scoreResultError(recognition)
                }
                // Clears voice2Text so that the handled value is not delivered again when the
                // observer is re-attached.
                App.instance.getVm(FreeVoiceVm::class.java).voice2Text.postValue(null)
            }

        /**
         * 单词的评测结果
         */
        private fun openAiVoice2WordObserver(fragment: StudyDictationDetailFragment): Observer<OpenAiVoice2TextVO?> =
            Observer { openAiVoice2TextVO: OpenAiVoice2TextVO? ->
                LogUtil.d("dictationVoice2Text " + fragment.mCurrentOriginalStr + " :  " + openAiVoice2TextVO)
                if (openAiVoice2TextVO == null) {
                    return@Observer
                }

                // Judges the transcription of a spelling attempt. A dbId that does not end with
                // the current word belongs to another page, so it is dropped with an error and the
                // LiveData is reset.
                if (!TextUtils.isEmpty(openAiVoice2TextVO.text)) {

                    // open ai return id not is fragment current
                    if (!openAiVoice2TextVO.dbId.endsWith(fragment.mCurrentOriginalStr!!)) {
                        fragment.dismissProgress()
                        fragment.shortToast(R.string.internal_error)
                        App.instance.getVm(DictationVm::class.java).dictationVoice2Text.postValue(null)
                        return@Observer
                    }

                    val recognition = openAiVoice2TextVO.text

                    // Splits on commas, dots and whitespace. "C-A-T" gives one token that becomes
                    // "cat" after lower-casing and hyphen removal, and is then scored. A trailing
                    // dot leaves an extra empty token, so "c-a-t." goes to the multi-token branch
                    // with one hyphenated token.
                    val recognitionSplit = recognition.split("[,.\\s]+".toRegex()).toTypedArray()
                    for (word in recognitionSplit) {
                        LogUtil.d("--> $word")
                    }
                    if (recognitionSplit.size == 1) {//听写单词的情况
                        val trim =
                            if (recognitionSplit[0].lowercase(Locale.ROOT).trim { it <= ' ' }
                                    .contains("-")
                            ) {
                                recognitionSplit[0].lowercase(Locale.ROOT).trim { it <= ' ' }
                                    .replace("-", "")
                            } else {
                                recognitionSplit[0].lowercase(Locale.ROOT).trim { it <= ' ' }
                            }
                        if (TextUtils.equals(trim,
                                (fragment.mCurrentOriginalStr)?.lowercase(Locale.ROOT)
                        )) {
                            fragment.fetchSentenceScore()
                        } else {
                            fragment.scoreResultError(recognitionSplit[0].lowercase(Locale.ROOT)
                                .trim { it <= ' ' })
                        }

                    } else {
                        // Hyphenated tokens are taken as spelled-out letters. "cat, c-a-t" yields
                        // one, while "c-a-t c-a-t" yields two.
                        val heightSpell: MutableList<String> = ArrayList()
                        for (word in recognitionSplit) {
                            if (word.contains("-")) {
                                heightSpell.add(word)
                            }
                        }
                        if (heightSpell.size == 1) {
                            if (TextUtils.equals(
                                    heightSpell[0].replace("-", "").lowercase(Locale.ROOT).trim { it <= ' ' },
                                    (fragment.mCurrentOriginalStr)?.lowercase(Locale.ROOT)
                                )
                            ) {
                                fragment.fetchSentenceScore()
                            } else {
                                fragment.scoreResultError(heightSpell[0].lowercase(Locale.ROOT)
                                    .trim { it <= ' ' })
                            }
                        } else if (heightSpell.size == 2) {
                            val spell1 = heightSpell[0].replace("-", "")
                            val spell2 = heightSpell[1].replace("-", "")

                            if (TextUtils.equals(spell1,
                                    spell2) && TextUtils.equals(spell1.lowercase(Locale.ROOT).trim { it <= ' ' },
                                    (fragment.mCurrentOriginalStr)?.lowercase(Locale.ROOT)
                                )
                            ) {//兼容，如果两个完全相同的单词音节，则作为一次计算
                                fragment.fetchSentenceScore()

                                App.instance.getVm(DictationVm::class.java).dictationVoice2Text.postValue(null)
                                return@Observer
                            }

                            if (TextUtils.equals(spell1.lowercase(Locale.ROOT).trim { it <= ' ' },
                                    (fragment.mCurrentOriginalStr)?.lowercase(Locale.ROOT)
                                )
                            ) {
                                if (!TextUtils.equals(spell2.lowercase(Locale.ROOT).trim { it <= ' ' },
                                        (fragment.mCurrentOriginalStr)?.lowercase(Locale.ROOT)
                                    )
                                ) {
                                    fragment.scoreResultError(heightSpell[1].lowercase(Locale.ROOT)
                                        .trim { it <= ' ' })
                                }

                            } else {
                                fragment.scoreResultError(heightSpell[0].lowercase(Locale.ROOT)
                                    .trim { it <= ' ' })
                            }

                        } else if (heightSpell.isEmpty()) {
                            if (fragment.sIsSpellOk) {
                                fragment.fetchSentenceScore()
                            } else {
                                fragment.scoreResultError(openAiVoice2TextVO.text)
                            }
                        } else {
                            fragment.scoreResultError(openAiVoice2TextVO.text)
                        }
                    }
                } else {
                    // An empty transcription uses the same fallback, but failing with the earlier
                    // spelling recognition instead.
                    if (fragment.sIsSpellOk) {
                        fragment.fetchSentenceScore()
                    } else {
                        fragment.scoreResultError(fragment.spellVoResultRecognition)
                    }
                }

                // Reset so that the same value is not handled again after the next onResume.
                App.instance.getVm(DictationVm::class.java).dictationVoice2Text.postValue(null)
            }


        /**
         * 录音转文字的结果，填入输入框
         */
        private fun speechToText001ReturnObserver(fragment: StudyDictationDetailFragment): Observer<OpenAiVoice2TextVO?> =
            Observer { openAiVoice2TextVO: OpenAiVoice2TextVO? ->
                LogUtil.d("mSpeechToText001Return " + openAiVoice2TextVO)
                // Puts a transcribed spoken translation into writeTranslateEt with the cursor at
                // its end. A foreign id, a failed transcription or an empty one hides the loading
                // and shows a toast instead. Every path that received a value resets the LiveData
                // to null.
                if (openAiVoice2TextVO == null) {
                    return@Observer
                }

                // open ai return id not is fragment current
                if (!openAiVoice2TextVO.dbId.endsWith(fragment.mCurrentOriginalStr!!)) {
                    fragment.dissLoading()
                    fragment.scoreToastError(App.instance.getString(R.string.internal_error))
                    App.instance.getVm(DictationVm::class.java).speechToText001Return.postValue(null)
                    return@Observer
                }

                if (!openAiVoice2TextVO.isSuccess || TextUtils.isEmpty(openAiVoice2TextVO.text)) {
                    fragment.dissLoading()
                    fragment.scoreToastError(App.instance.getString(R.string.voice_not_recognized))
                    App.instance.getVm(DictationVm::class.java).speechToText001Return.postValue(null)
                    return@Observer
                }

                fragment.dissLoading()
                fragment.waitStudySentenceRecordView()
                fragment.mDatabind?.writeTranslateEt?.setText(openAiVoice2TextVO.text?: "")
                fragment.mDatabind?.writeTranslateEt?.setSelection(openAiVoice2TextVO.text.length)

                App.instance.getVm(DictationVm::class.java).speechToText001Return.postValue(null)
            }

        private fun studyBooksDetailDao(): StudyBooksDetailDao? {
            return DbHelp.newInstance().studyBooksDetailDao
        }

        private fun studyWriteSentenceDao(): StudyWriteSentenceDao? {
            return DbHelp.newInstance().studyWriteSentenceDao
        }

        private fun wordSentenceEvaluateObserver(fragment: StudyDictationDetailFragment): Observer<String?> =
            Observer { s: String? ->
                LogUtil.d("mWordSentenceEvaluateObserver " + fragment.mCurrentOriginalStr + " :  " + s)
                // Handles the evaluation-ready id. An empty value is ignored and an id ending with
                // another word shows an error. Otherwise setWriteView redraws from the stored
                // evaluation, and both non-empty paths reset the LiveData.
                if (s == null || TextUtils.isEmpty(s)) {
                    return@Observer
                }

                if (!s.endsWith(fragment.mCurrentOriginalStr!!)) {
                    fragment.dissLoading()
                    fragment.shortToast(R.string.internal_error)
                    App.instance.getVm(DictationVm::class.java).evaluateTranslationReturnId.postValue(null)
                    return@Observer
                }

                fragment.setWriteView()
                App.instance.getVm(DictationVm::class.java).evaluateTranslationReturnId.postValue(null)
            }

        /*点击译文输入框时弹出键盘*/
        private fun onWriteTranslateClick(fragment: StudyDictationDetailFragment, view: View) {
            Utils.showSoftKeyboard(fragment.mContext, view)
        }

        private fun onClickNoOp() {

        }

        private fun onClickRecordPermission(fragment: StudyDictationDetailFragment) {
            // Asks for RECORD_AUDIO, casting mContext to StudyDictationDetailActivity. A denial
            // that allows an explanation shows the reason dialog. start() runs only when every
            // requested permission is granted.
            PermissionX.init(fragment.mContext as StudyDictationDetailActivity)
                .permissions(Manifest.permission.RECORD_AUDIO)
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        App.instance.getString(R.string.need_record_permissions),
                        App.instance.getString(R.string.ok)
                    )
                }
                .request { allGranted: Boolean, grantedList: List<String?>?, deniedList: List<String?>? ->
                    if (allGranted) {
                        fragment.start()
                    }
                }
        }
    }

    /**
     * Redraws the translation exercise from the stored write row. With an evaluation it shows the
     * result panels; without one it shows the input with the Chinese example. Copying and
     * long-press on the input are disabled either way. The replay button asks for a new sentence
     * and passes SetWriteViewCallBack to the request.
     */
    private fun setWriteView() {
        dissLoading()
        val writeSentence = mStudyWriteSentenceDao?.getVO(planId!!, mCurrentOriginalStr!!)
        val writePronunciationVO = JSON.parseObject(
            writeSentence?.result,
            WordSentenceEvaluateResponseVO::class.java
        )
        mDatabind?.apply {
            writeTranslateEt.isLongClickable = false
            writeTranslateEt.setTextIsSelectable(false)
        }
        if (null != writePronunciationVO && null != writePronunciationVO.evaluation) {
            mDatabind?.apply {
                bottomLl.visibility = View.GONE

                studyWriteLayout.visibility = View.GONE
                studyWriteResultLayout.visibility = View.VISIBLE
                studyDictationResultLayout.visibility = View.VISIBLE

                writeSentencesEgTitle.visibility = View.GONE
                writeSentencesEgTv.visibility = View.GONE

                // The suggested example translation is shown only when it is present and the
                // rating is not "Perfect".
                val example = writePronunciationVO.evaluation!!.example_translation?.example
                if (!TextUtils.isEmpty(example) && !TextUtils.equals(
                        "Perfect",
                        writePronunciationVO.evaluation!!.rating_expression
                    )
                ) {
                    writeSentencesEgTitle.visibility = View.VISIBLE
                    writeSentencesEgTv.visibility = View.VISIBLE
                    writeSentencesEgTv.text =
                        writePronunciationVO.evaluation!!.example_translation?.example
                }
                writeSentencesOriginalAndTranslate.text =
                    "${writeSentence?.chineseExample}\n\n${writePronunciationVO.my_translation}"
            }

            // Replay is offered only when the stored Chinese example equals the translation of a
            // book example whose sentence does not start with "-". It stays hidden while the plan
            // progress is "2".
            var isVisibility = false

            val bookDetailCacheVO =
                mStudyBooksDetailDao?.getBookDetail(bookId!!, mCurrentOriginalStr!!)

            val exampleAndTranslation = JSON.parseArray(
                bookDetailCacheVO?.exampleAndTranslation,
                StudyBookDetailVO.ExampleAndTranslationDTO::class.java
            )
            if (null != exampleAndTranslation) {
                val list = exampleAndTranslation.filter {
                    !it.example_sentence.startsWith("-")
                }
                for (example in list) {
                    if (TextUtils.equals(
                            example.chinese_translation,
                            writeSentence?.chineseExample
                        )
                    ) {
                        isVisibility = true
                        break
                    }
                }
            }
            mDatabind?.apply {
                replayImg.visibility = if (isVisibility) {
                    val planStatus = DbHelp.newInstance().studyPlanDao?.getPlanProgress(planId!!)
                    if (TextUtils.equals("2", planStatus)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                } else {
                    View.GONE
                }
            }

            // "incorrect" is shown in red. Anything else is green, labeled with rating_expression
            // when present; otherwise the label keeps its previous text.
            if (TextUtils.equals(writePronunciationVO.evaluation!!.correct_ornot, "incorrect")) {
                mDatabind?.writeSentencesResultCorrect?.text = "Incorrect"
                mDatabind?.writeSentencesResultCorrect?.setTextColor(
                    App.instance.resources
                        .getColor(R.color.red, null)
                )
            } else {
                if (!TextUtils.isEmpty(writePronunciationVO.evaluation!!.rating_expression)) {
                    mDatabind?.writeSentencesResultCorrect?.text =
                        writePronunciationVO.evaluation!!.rating_expression
                }
                mDatabind?.writeSentencesResultCorrect?.setTextColor(
                    App.instance.resources
                        .getColor(R.color.green, null)
                )
            }

            mDatabind?.explanationAndSummaryTv?.text =
                writePronunciationVO.evaluation!!.explanation_and_summary
        } else {
            // No evaluation yet: show the translation input and hide both result panels. The input
            // itself stays hidden when the row has no Chinese example.
            mDatabind?.bottomLl?.visibility = View.VISIBLE
            waitStudySentenceRecordView()
            mDatabind?.apply {
                studyDictationResultLayout.visibility = View.GONE
                studyWriteResultLayout.visibility = View.GONE
                studyWriteLayout.visibility =
                    if (TextUtils.isEmpty(writeSentence?.chineseExample)) View.GONE else View.VISIBLE
                studyWriteContentTv.text = writeSentence?.chineseExample ?: ""
            }
        }
        // Replay clears the typed translation and requests a sentence with the loading id prefix.
        mDatabind?.replayImg?.setOnClickListener {
            showLoading()
            mDatabind?.writeTranslateEt?.setText("")
            getWordSentence(true, SetWriteViewCallBack(this))
        }
    }

    /**
     * Installs the recorder callbacks and starts recording on the UI thread. The mode is chosen by
     * whether studyWriteLayout is visible. Translation mode records for up to 60 000 ms and
     * uploads for transcription; dictation mode uses the recorder's default length and goes to
     * fetchSpell.
     */
    private fun start() {
        DictationRecordUtils.setListener(object : DictationRecordListener {
            override fun onSoundSize(size: Int) {
                if (mDatabind?.audioRecordView?.visibility == View.VISIBLE) {
                    // The reported volume is doubled before display, and only while the animated
                    // view is visible.
                    mDatabind?.audioRecordView?.setVolume(size * 2)
                }
            }

            // On a recorder error, returns to the idle state of the current mode, shows the
            // message and releases the recorder.
            override fun onError(msg: String?) {
                if (mDatabind?.studyWriteLayout?.visibility == View.VISIBLE) {
                    waitStudySentenceRecordView()
                } else {
                    waitRecordView()
                }
                msg.shortToast()
                DictationRecordUtils.destroy()
            }

            override fun onResult(file: File?, duration: Long) {
                // The file is stored before the UI-thread hop because fetchSpell and
                // fetchSentenceScore read mCurrentFile rather than a parameter.
                mCurrentFile = file
                Utils.runOnUiThread {
                    if (mDatabind?.studyWriteLayout?.visibility == View.VISIBLE) {
                        postVoiceOpenAi(FileUtils.getVoiceScorePath(), file?.name)
                    } else {
                        fetchSpell()
                    }
                }
                voiceScoreView()
                DictationRecordUtils.destroy()
            }
        })
        Utils.runOnUiThread {
            recordingView()
            Utils.hideSoftKeyboard(mContext, mDatabind?.writeTranslateEt)
            mDatabind?.audioRecordView?.startAnim()

            if (mDatabind?.studyWriteLayout?.visibility == View.VISIBLE) {
                DictationRecordUtils.startRecord(60 * 1000L)
            } else {
                DictationRecordUtils.startRecord()
            }
        }
    }

    /**
     * Registers this fragment as click listener for the buttons handled in onClick, wires the
     * input watcher and starts in the dictation idle state.
     */
    override fun initView() {
        LogUtil.d("DictationDetailFragment initView")

        mDatabind?.promptTv?.setOnClickListener(this)
        mDatabind?.recordIv?.setOnClickListener(this)
        mDatabind?.audioRecordView?.setOnClickListener(this)
        mDatabind?.playMyVoiceTv?.setOnClickListener(this)
        mDatabind?.wordPh?.setOnClickListener(this)
        mDatabind?.addNewWordTv?.setOnClickListener(this)

        mDatabind?.exchangeTextIv?.setOnClickListener(this)
        mDatabind?.cancelTranslateBtn?.setOnClickListener(this)
        mDatabind?.submitTranslateBtn?.setOnClickListener(this)

        mDatabind?.writeTranslateEt?.setOnClickListener { onWriteTranslateClick(this, it) }

        mDatabind?.exchangeTextIv?.visibility = View.GONE

        mDatabind?.writeTranslateEt?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon and the submit button style follow whether the input is empty.
                // onClick also ignores a submit with empty text.
                mDatabind?.clearTextIv?.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                if (s.isNullOrEmpty()) {
                    mDatabind?.submitTranslateBtn?.setBackgroundResource(R.drawable.bg_voice_score_paste)
                    mDatabind?.submitTranslateBtn?.setTextColor(App.instance.getColor(R.color.color_aaa))
                } else {
                    mDatabind?.submitTranslateBtn?.setBackgroundResource(R.drawable.bg_voice_score_paste2)
                    mDatabind?.submitTranslateBtn?.setTextColor(App.instance.getColor(R.color.white))
                }
            }

        })

        waitRecordView()
    }

    override fun initData() {
        // Reads the arguments "data", "planId" and "bookId"; if any is missing the page stays
        // unfilled. A write row without a Chinese example starts sentence generation at once.
        mCurrentOriginalStr = arguments?.getString("data")
        planId = arguments?.getString("planId")
        bookId = arguments?.getString("bookId")

        LogUtil.d("DictationDetailFragment, mCurrentOriginalStr: $mCurrentOriginalStr planId:$planId")

        if (mCurrentOriginalStr == null || planId == null || bookId == null) {
            return
        }

        val mStudyWriteVO = mStudyWriteSentenceDao?.getVO(planId!!, mCurrentOriginalStr!!)
        if (TextUtils.isEmpty(mStudyWriteVO?.chineseExample)) {
            getWordSentence(false)
        }

        val mDictationVO = mDictationChileDao?.getVO(planId!!, mCurrentOriginalStr!!)
        defaultTranslate =
            StringUtils.removeSquareBrackets(
            JSON.toJSONString(App.instance.getVm(StudyPlanVm::class.java).getChineseExplanation(bookId!!, mCurrentOriginalStr!!)))
        mDatabind?.expandTextView?.text = defaultTranslate

        mDatabind?.wordPh?.text = App.instance.getVm(StudyPlanVm::class.java).getPh(mCurrentOriginalStr!!)

        val wordCount = StringUtils.getEnWordCount(mCurrentOriginalStr)
        LogUtil.d("getEnWordCount: $wordCount")

        mDatabind?.wordTv?.letterSpacing = 0.5f

        if (wordCount == 1) {
            // A single word is hidden as one asterisk per character, so "apple" becomes "*****".
            val asterisks = "*".repeat(mCurrentOriginalStr?.length ?: 0)
            mDatabind?.wordTv?.text = asterisks
            mDatabind?.howRecordTv?.setText(R.string.spell_out_word_letter_by_letter)
        } else {

            mDatabind?.howRecordTv?.setText(R.string.read_this_phrase)

            // 创建存储空格的 StringBuilder
            val spaceBuilder = StringBuilder()
            // Each word slot is three spaces plus a single separator, so underlines start every 4
            // characters. For 3 words the text is 11 characters long, with spans at 0-3, 4-7 and
            // 8-11.
            for (i in 0 until wordCount) {
                if (spaceBuilder.isNotEmpty()) {
                    spaceBuilder.append(" ")
                }
                spaceBuilder.append("   ") // 三个空格用来设置下划线
            }

            // 创建 SpannableString 并设置下划线
            val spannableString = SpannableString(spaceBuilder)
            for (i in 0 until wordCount) {
                val underlineSpan = UnderlineSpan()
                spannableString.setSpan(
                    underlineSpan, i * 4, i * 4 + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // 设置 SpannableString 到 TextView
            mDatabind?.wordTv?.text = spannableString
        }

        val dbHelp = DbHelp.newInstance()
        val progress = dbHelp.getStudyPlanDao()?.getPlanProgress(planId!!)
        // In review (progress "2") the word and phonetics are revealed, and a word whose state is
        // not 1 is drawn in colorPrimary.
        if (TextUtils.equals(progress, "2")) {
            mDatabind?.wordTv?.text = mCurrentOriginalStr
            mDatabind?.promptTv?.visibility = View.GONE
            mDatabind?.wordPh?.visibility = View.VISIBLE
            if (mDictationChileDao?.getState(planId!!, mCurrentOriginalStr!!) != 1) {
                mDatabind?.wordTv?.setTextColor(resources.getColor(R.color.colorPrimary))
            }
        }
        // Replays a stored outcome. State 1 goes through scoreResultWordCorrect, which writes the
        // same values back and moves on to the translation exercise. State 2 goes through
        // scoreResultError with isDefeat true, so nothing is stored again.
        if (mDictationVO?.state == 1) {
            scoreResultWordCorrect(
                mDictationVO.dictationResult,
                TextUtils.equals(mDictationVO.writeResult, "y")
            )
        } else if (mDictationVO?.state == 2) {
            scoreResultError(
                mDictationVO.dictationResult,
                TextUtils.equals(mDictationVO.writeResult, "y"),
                true
            )
            if (TextUtils.equals(
                DbHelp.newInstance().getStudyPlanDao()?.getPlanProgress(planId!!),
                "2"
            )) {
                mDatabind?.bottomLl?.visibility = View.GONE
                mDatabind?.studyWriteLayout?.visibility = View.GONE
            }
        }
        // In review, the recording controls and the translation input are hidden, and the result
        // panel is forced visible for a passed word.
        if (TextUtils.equals(
            DbHelp.newInstance().getStudyPlanDao()?.getPlanProgress(planId!!),
            "2"
        )) {
            mDatabind?.bottomLl?.visibility = View.GONE
            mDatabind?.studyWriteLayout?.visibility = View.GONE
            if (mDictationVO?.state == 1) {
                mDatabind?.studyDictationResultLayout?.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.exchange_text_iv -> {
                mDatabind?.bottomVoiceLl?.visibility = View.GONE
            }
            // Adds the word to the new-word list from its cached translation. Without a cached
            // translation it is requested first, and mBaiduNewWordTranObserver completes the
            // insert.
            R.id.addNewWordTv -> {
                val word = DbHelp.newInstance()
                    .baiDuTranslateCacheDao
                    ?.getBaiduTranslateCacheVoWithWord(mCurrentOriginalStr!!)
                if (word == null) {
                    showLoading()
                    fetchNewBaidu(mCurrentOriginalStr!!)
                } else {
                    val translate = DbHelp.newInstance()
                        .baiDuTranslateCacheDao
                        ?.findTranslateStringWithWord(mCurrentOriginalStr!!)
                    val simpleMeansVO = OcrUtils.getBaiduTranSimpleMeansVO(translate)
                    var add = false
                    // Only nouns (or no named part at all) are reduced to their base form
                    if (simpleMeansVO?.symbols?.firstOrNull()?.parts?.filter { !TextUtils.isEmpty(it.part) }?.all { TextUtils.equals(it.part, "n.") } == true
                        && !simpleMeansVO?.exchange?.word_proto.isNullOrEmpty()
                    ) {
                        add = true
                    }
                    if (add) {
                        //考虑到单复数形式的单词
                        val originalWord: String? =
                            simpleMeansVO?.exchange?.word_proto?.get(0)
                        val simpleMeansVO2 = DbHelp.newInstance()
                            .baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(originalWord!!)
                        if (simpleMeansVO2 == null) {
                            showLoading()
                            fetchNewBaidu(originalWord!!)
                        } else {
                            DbHelp.newInstance()
                                .newWordCacheDao
                                ?.insertNewWord(originalWord)
                        }
                    } else {
                        DbHelp.newInstance()
                            .newWordCacheDao
                            ?.insertNewWord(mCurrentOriginalStr)
                    }
                }
            }

            R.id.prompt_tv -> {

                // For a single word, the first press reveals the first letter, so "*****" becomes
                // "a****". A later press, once any letter shows, reveals the phonetics and hides
                // the button.
                val content = if (StringUtils.getEnWordCount(mCurrentOriginalStr) == 1) {
                    // 单词
                    val text = mDatabind?.wordTv?.text.toString()
                    // 找到是否"*" 没有的话提示
                    var findH = true
                    text?.forEach { c ->
                        if (c != '*') {
                            findH = false
                        }
                    }
                    if (!findH) {
                        mDatabind?.wordPh?.visibility = View.VISIBLE
                        view?.visibility = View.GONE
                        return
                    }
                    mCurrentOriginalStr?.get(0).toString() + text.substring(1)
                } else {
                    // A phrase is split on whitespace and hyphens, and each initial is shown
                    // followed by two underlined spaces. For "take off" the text is "t   o  " with
                    // underlines at 1-3 and 5-7; the button then hides.
                    val strings = mCurrentOriginalStr?.split("[\\s-]+".toRegex())?.filter { !TextUtils.isEmpty(it) }
                    if (!strings.isNullOrEmpty()) {
                        //首字母（不包含PH音标）
                        var sBuilder = StringBuilder()
                        strings.forEach { sentence ->
                            if (sBuilder.isNotEmpty()) {
                                sBuilder.append(" ")
                            }
                            sBuilder.append(sentence[0] + "  ")
                        }
                        val result = SpannableString(sBuilder)
                        for (index in strings.indices) {
                            result.setSpan(UnderlineSpan(), 4 * index + 1, 4 * index + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                        mDatabind?.wordTv?.text = result
                        view?.visibility = View.GONE
                    }
                    return
                }
                mDatabind?.wordTv?.text = content
                mDatabind?.promptTv?.setText(R.string.prompt_again)
            }
            // Tapping the animated recorder ends recording in whichever engine is running. The
            // outcome then arrives through that engine's own callback.
            R.id.audioRecordView ->{
                showProgress()
                mDatabind?.audioRecordView?.stopAnim()
                mDatabind?.audioRecordView?.visibility = View.GONE
                if (SkEgnManager.getInstance(App.instance).engineStatus == SkEgnManager.engine_status.RECORDING) {
                    SkEgnManager.getInstance(App.instance).stopRecord()
                }else{
                    DictationRecordUtils.stopRecord()
                }
            }
            R.id.record_iv -> {
                // 录音检测
                if (TextToSpeakUtils.isRunning || DictationRecordUtils.sIsRunning() || VoiceScoreUtils.isRecording()) {
                    shortToast(R.string.speak_running)
                } else {
                    OcrUtils.showPermissionAgreeDialog(
                        mContext as StudyDictationDetailActivity, Manifest.permission.RECORD_AUDIO,
                        "背单词需要使用麦克风录音，请开启麦克风权限以继续使用此功能。你可以通过系统”设置“进行权限的管理。"
                    ) {
                        scoreMode = 0
                        DictationRecordUtils.initBiso(object : OnBisoListener {
                            override fun onStart() {
                                mDatabind?.audioRecordView?.visibility = View.VISIBLE
                                mDatabind?.audioRecordView?.setTextOnly(R.string.dictation_recording)
                                mDatabind?.audioRecordView?.startAnim()
                            }
                            override fun onScoreComplete(isSuc: Boolean, text: String?) {
                                // The result text appears 3000 ms after scoring completes, posted
                                // to the main thread. A null text falls back to a fixed failure
                                // message.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    CoroutineScope(Dispatchers.Main).launch {
                                        mDatabind?.bottomVoiceLl?.visibility = View.VISIBLE
                                        mDatabind?.audioRecordView?.setTextOnly(isSuc, text ?: "跟读失败")
                                    }
                                }, 3000)
                            }
                        })
                    }
                }


            }
            R.id.play_my_voice_tv -> {//播放我的录音

                // 检查播放状态
                if (TextToSpeakUtils.isRunning || DictationRecordUtils.sIsRunning() || VoiceScoreUtils.isRecording()) {
                    shortToast(R.string.speak_running)
                } else {
                    // Prefers the local recording. A url without a local path is downloaded over
                    // http into the voice score directory, named after the url's last segment plus
                    // ".opus", so "b/dir/abc" becomes "abc.opus". The saved path makes later plays
                    // local.
                    val audioUrl = mDictationChileDao?.getAudioUrl(planId!!, mCurrentOriginalStr!!)
                    val audioPath = mDictationChileDao?.getAudioPath(planId!!, mCurrentOriginalStr!!)
                    // 播放录音
                    if (audioUrl == null && audioPath == null) {
                        shortToast("暂无录音")
                    } else {
                        val name = audioUrl?.split("/")?.let {
                            it[it.size - 1]
                        }
                        val targetFileName = name + ".opus"
                        if (!audioPath.isNullOrEmpty() || audioUrl == null) {
                            TextToSpeakUtils.playLoadWith(audioPath)
                            return
                        }
                        showProgress()
                        DownloadManager.getInstance().download("http://" + audioUrl, FileUtils.getVoiceScorePath(), targetFileName, null, object : IDownloadManager.DownloadCallback {
                            override fun onStart(path: String?) {
                                LogUtil.d("DownloadManager, onStart")
                            }

                            override fun onProgress(progress: Long, total: Long) {
                                LogUtil.d("DownloadManager, onProgress: $progress  total: $total")
                            }

                            override fun onFinish(file: File?) {
                                dismissProgress()
                                if (file == null) {
                                    return
                                }
                                LogUtil.d("DownloadManager, onFinish: ${file.path}")
                                mDictationChileDao?.upDateDictationAudioPath(file.path, planId!!, mCurrentOriginalStr!!)
                                TextToSpeakUtils.playLoadWith(file.path)
                            }

                            override fun onCancel() {
                                LogUtil.d("DownloadManager, onCancel")
                                dismissProgress()
                                shortToast("暂无录音")
                            }

                            override fun onError(error: Exception) {
                                LogUtil.d("DownloadManager, onError: $error")
                                dismissProgress()
                                shortToast("暂无录音")
                            }
                        })
                    }
                }
            }
            R.id.word_ph -> {
                if (TextToSpeakUtils.isRunning) {
                    shortToast(R.string.speak_running)
                } else {
                    TextToSpeakUtils.dictionarySpeak(mCurrentOriginalStr) {
                        LogUtil.d("语音合成 翻译停止播放")
                    }
                }

            }
            R.id.submit_translate_btn -> {
                //提交翻译
                val translateText = mDatabind?.writeTranslateEt?.text?.toString()
                // Only non-empty text is sent for evaluation.
                if (!TextUtils.isEmpty(translateText)) {
                    getWordSentenceToEvaluate(translateText!!)
                }
            }
            R.id.cancel_translate_btn -> {
                //显示听写结果
                mDatabind?.bottomLl?.visibility = View.GONE
                mDatabind?.studyWriteLayout?.visibility = View.GONE
                mDatabind?.studyDictationResultLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stops handling results while paused. It detaches every observer attached in onResume and
     * stops speech. Values posted meanwhile stay in their LiveData and reach the observers on the
     * next onResume.
     */
    override fun onPause() {
        super.onPause()
        LogUtil.d("----> onPause")
        mDatabind?.audioRecordView?.onPause()
        App.getInstance().getVm(DictationVm::class.java).dictationVoice2Text.removeObserver(
            mOpenAiVoice2WordObserver
        )

        App.getInstance().getVm(DictationVm::class.java).getWordSentenceReturnId.removeObserver(
            mGetWordSentenceObserver
        )

        App.getInstance().getVm(DictationVm::class.java).evaluateTranslationReturnId.removeObserver(
            mWordSentenceEvaluateObserver
        )

        App.getInstance().getVm(DictationVm::class.java).speechToText001Return.removeObserver(
            mSpeechToText001Return
        )
        App.getInstance().getVm(FreeVoiceVm::class.java).voice2Text.removeObserver(
            mOpenAiVoice2TextObserver
        )


        App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult.removeObserver(
            mBaiduTranObserver
        )

        App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.removeObserver(
            mBaiduNewWordTranObserver
        )

        App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.removeObserver(
            mBaiduNewWordTranObserver
        )

        TextToSpeakUtils.stop()
    }


    /**
     * Attaches the observers again, bound to this fragment's lifecycle. A LiveData that still
     * holds an unhandled value delivers it now.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.d("----> onResume")
        mDatabind?.audioRecordView?.onResume()
        App.getInstance().getVm(DictationVm::class.java).dictationVoice2Text.observe(
            this,
            mOpenAiVoice2WordObserver
        )

        App.getInstance().getVm(DictationVm::class.java).getWordSentenceReturnId.observe(
            this,
            mGetWordSentenceObserver
        )

        App.getInstance().getVm(DictationVm::class.java).speechToText001Return.observe(
            this,
            mSpeechToText001Return
        )
        App.getInstance().getVm(DictationVm::class.java).evaluateTranslationReturnId.observe(
            this,
            mWordSentenceEvaluateObserver
        )
        App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult.observe(
            this,
            mBaiduTranObserver
        )

        App.getInstance().getVm(FreeVoiceVm::class.java).voice2Text.observe(
            this,
            mOpenAiVoice2TextObserver
        )
        App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.observe(
            this,
            mBaiduNewWordTranObserver
        )
    }


    /**
     * Recording state: the record button gives way to the animated recorder, which doubles as the
     * stop button.
     */
    fun recordingView() {
        LogUtil.d("recordingView")
        mDatabind?.recordIv?.visibility = View.GONE
        mDatabind?.audioRecordView?.visibility = View.VISIBLE
        mDatabind?.howRecordTv?.visibility = View.GONE
        mDatabind?.recordDescTv?.setText(R.string.click_ripple_end_recording)
    }


    /**
     * Shows a failed result. Unless isDefeat is true, it also records it: the result text, state
     * 2, the error appended to the stored JSON history, and the write flag "y" or "n" from
     * isWrite. Example: a history of ["kat"] plus "cap" becomes ["kat","cap"]. Play-my-voice
     * appears only when both url and path are stored, and bottomLl appears only when getLock
     * returns 0.
     */
    fun scoreResultError(errorMsg: String?, isWrite: Boolean = false, isDefeat: Boolean = false) {
        dismissProgress()
        mDatabind?.let {
            it.studyDictationResultLayout.visibility = View.VISIBLE
            it.resultErrorTv.visibility = View.VISIBLE
            it.wordPronunciationScoreRv.visibility = View.GONE
            it.dictationResultLayout.visibility = View.GONE
            it.phonicsRv.visibility = View.GONE

            val isHaveCache =
                mDictationChileDao?.getAudioUrl(planId!!, mCurrentOriginalStr!!) != null && mDictationChileDao?.getAudioPath(
                    planId!!,
                    mCurrentOriginalStr!!
                ) != null

            it.playMyVoiceTv.visibility = if (isHaveCache) View.VISIBLE else View.GONE

            it.wordPronunciationScoreTitleTv.setText(R.string.recognition_results)

            if (StringUtils.getEnWordCount(mCurrentOriginalStr) > 1) {
                it.memorizeTv.setText(R.string.memorize_phrases)

            } else {
                if (isWrite) {
                    it.memorizeTv.setText(R.string.dictate_words)

                } else {
                    it.memorizeTv.setText(R.string.memorize_words)
                }
            }

            it.wordResultCorrect.setText("Incorrect")
            it.wordResultCorrect.setTextColor(
                App.getInstance().resources?.getColor(R.color.red, null)!!
            )
            // Hyphens are shown as spaces, so "c-a-t" reads "c a t".
            it.resultErrorTv.setText(errorMsg?.replace("-", " "))
            waitRecordView()

            it.bottomLl.visibility =
                if (mDictationChileDao?.getLock(planId!!, mCurrentOriginalStr!!) == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            it.correctLl.visibility = if (isWrite) View.GONE else View.VISIBLE

            if (!isDefeat && planId != null && mCurrentOriginalStr != null) {

                mDictationChileDao?.upDateDictationResult(
                    errorMsg ?: "",
                    planId!!, mCurrentOriginalStr!!,
                )

                mDictationChileDao?.upDateState(
                    2,
                    planId!!, mCurrentOriginalStr!!
                )

                var list =
                    JSON.parseArray(
                        mDictationChileDao?.getErrorResult(
                            planId!!,
                            mCurrentOriginalStr!!
                        ), String::class.java
                    )
                if (list == null || list!!.isEmpty()) {
                    list = ArrayList()
                }
                list!!.add(errorMsg)
                mDictationChileDao?.upDateDictationErrorResult(
                    JSON.toJSONString(list),
                    planId!!, mCurrentOriginalStr!!,
                )

                if (isWrite) {
                    mDictationChileDao?.upDateWriteResult(
                        "y",
                        planId!!, mCurrentOriginalStr!!,
                    )
                } else {
                    mDictationChileDao?.upDateWriteResult(
                        "n",
                        planId!!, mCurrentOriginalStr!!,
                    )
                }

            }


        }

    }

    /**
     * 评分结果
     */
    fun scoreResultWordCorrect(str: String, correct: Boolean = false) {
        // Stores a pass (state 1) with the raw scoring JSON in str and the write flag, then shows
        // it. correctLl is hidden for a correct write result unless the plan progress is "2".
        if (planId != null && mCurrentOriginalStr != null) {
            mDictationChileDao?.upDateDictationResult(str, planId!!, mCurrentOriginalStr!!)
            // 更新状态
            mDictationChileDao?.upDateState(1, planId!!, mCurrentOriginalStr!!)
            if (correct) {
                mDictationChileDao?.upDateWriteResult("y", planId!!, mCurrentOriginalStr!!)
            } else {
                mDictationChileDao?.upDateWriteResult("n", planId!!, mCurrentOriginalStr!!)
            }
        }
        dismissProgress()
        mDatabind?.apply {
            studyDictationResultLayout.visibility = View.VISIBLE
            wordTv.text = mCurrentOriginalStr
            promptTv.visibility = View.GONE
            wordPh.visibility = View.VISIBLE
            resultErrorTv.visibility = View.GONE
            correctLl.visibility =
                if (correct && !TextUtils.equals(DbHelp.newInstance().studyPlanDao?.getPlanProgress(planId!!), "2")
                ) View.GONE else View.VISIBLE
            wordResultCorrect.text = "Correct"
            wordResultCorrect.setTextColor(App.instance.resources.getColor(R.color.green, null))
            if (correct) {
                memorizeTv.setText(R.string.dictate_words)
            } else {
                memorizeTv.setText(R.string.memorize_words)
            }
            playMyVoiceTv?.visibility =
                if (mDictationChileDao?.getAudioUrl(planId!!, mCurrentOriginalStr!!) != null && mDictationChileDao?.getAudioPath(
                        planId!!,
                        mCurrentOriginalStr!!
                    ) != null
                ) View.VISIBLE else View.GONE
        }
        // Parses str as a scoring result. The best-scoring whole-word entry with readType 0 feeds
        // the phoneme score row.
        val vo = StringUtils.parseObject(str, StkouyuVO::class.java)
        LogUtil.d(" vo11.result: " + JSON.toJSONString(vo?.result?.words))
        if (vo?.result != null && vo?.result?.words != null && vo.result?.words?.size!! > 0) {
            val words = vo?.result?.words
            var worList = words?.filter { word: StkouyuVO.ResultDTO.WordsDTO ->
                TextUtils.equals(word.word, mCurrentOriginalStr) && word.readType == 0
            }
            LogUtil.d(" vo22.result: " + JSON.toJSONString(worList))
            val vo2 = worList?.maxByOrNull {
                it.scores.overall
            }
            LogUtil.d(" vo33.result: " + JSON.toJSONString(vo2?.phonemes))
            if (vo2?.phonemes != null && vo2?.phonemes!!.size > 0) {
                mDatabind?.apply {
                    wordPronunciationScoreLayout.visibility = View.VISIBLE
                    wordPronunciationScoreRv.visibility = View.VISIBLE
                    wordPronunciationScoreTitleTv.setText(R.string.word_pronunciation_score)
                    wordPronunciationScoreTv.text = "${vo2.scores.overall}分"
                    val manager = LinearLayoutManager(App.instance, LinearLayoutManager.HORIZONTAL, false)
                    wordPronunciationScoreRv.layoutManager = manager
                    wordPronunciationScoreRv.adapter = ScoreResultResultPhonemesAdapter(vo2.phonemes)
                }
            } else {
                mDatabind?.apply {
                    wordPronunciationScoreLayout.visibility = View.GONE
                    wordPronunciationScoreRv.visibility = View.GONE
                }
            }
            val str = StringBuilder()

            // The letter row first takes single-letter entries with readType 0. If they do not
            // spell the word, it tries those with readType other than 4. If that still fails, the
            // row is rebuilt letter by letter from the best-scoring matching entry, each used
            // once. Example: "cat" with entries c, a, a, t reads "caat"; the rebuild gives c, a, t
            // and is kept. A rebuild that still differs empties the row, hiding it. Comparisons
            // are case-sensitive.
            var wordItem = vo?.result?.words?.filter {
                it.word.length == 1 && it.readType == 0
            }?.toMutableList()

            wordItem?.forEach {
                str.append(it.word)
            }

            if (!TextUtils.equals(mCurrentOriginalStr, str)) {

                val wordItemError = vo?.result?.words?.filter {
                    it.word.length == 1 && it.readType != 4
                }?.toMutableList()
                // wordItem now refers to the same list, so the clear and addAll below decide what
                // the adapter shows.
                wordItem = wordItemError

                str.clear()
                wordItemError?.forEach {
                    str.append(it.word)
                }

                if (!TextUtils.equals(mCurrentOriginalStr, str)) {
                    // 如果数据不对，就人为整理
                    var array = ArrayList<StkouyuVO.ResultDTO.WordsDTO>()

                    mCurrentOriginalStr?.forEachIndexed { index, c ->
                        val itemList = wordItemError?.filter {
                            TextUtils.equals(it.word, c.toString())
                        }
                        val item = itemList?.maxByOrNull {
                            it.scores.overall
                        }

                        if (item != null) {
                            array.add(item)
                            wordItemError?.remove(item)
                        }
                    }

                    str.clear()
                    array?.forEach {
                        str.append(it.word)
                    }
                    wordItemError?.clear()
                    if (TextUtils.equals(mCurrentOriginalStr, str)) {
                        wordItemError?.addAll(array!!)
                    }
                }
            }

            if (!wordItem.isNullOrEmpty()) {
                mDatabind?.phonicsRv?.visibility = View.VISIBLE
                mDatabind?.dictationResultLayout?.visibility = View.VISIBLE
                mDatabind?.phonicsRv?.layoutManager = LinearLayoutManager(App.instance, LinearLayoutManager.HORIZONTAL, false)
                mDatabind?.phonicsRv?.adapter = DictationPhonicResultWordsAdapter(wordItem!!)
            } else {
                mDatabind?.phonicsRv?.visibility = View.GONE
                mDatabind?.dictationResultLayout?.visibility = View.GONE
            }
        }

        // After a pass the translation exercise follows: a sentence is generated when none is
        // stored, otherwise it is drawn.
        val writeVo = mStudyWriteSentenceDao?.getVO(planId!!, mCurrentOriginalStr!!)
        if (writeVo != null) {
            LogUtil.d("writeVo.chineseExample: ${writeVo.chineseExample}")
            if (TextUtils.isEmpty(writeVo.chineseExample)) {
                showLoading()
                getWordSentence(true)
            } else {
                setWriteView()
            }
        }
    }

    fun  scoreToastError(toastTip:String?){
        // Shows the optional message and returns to the idle state of the current mode.
        toastTip?.run {
            shortToast(this)
        }
        if(mDatabind?.studyWriteLayout?.isVisible == true){
            waitStudySentenceRecordView()
        }else{
            waitRecordView()
        }
    }
    fun setAsrResultPronunciation(focusScore:Int){
        this.asrResultPronunciation=focusScore
    }
    fun  voiceScoreView(){
        // Waiting-for-score state, shown between the end of recording and the result.
        LogUtil.d("voiceScoreView")
        mDatabind?.recordIv?.visibility= View.VISIBLE
        mDatabind?.audioRecordView?.visibility= View.GONE
        mDatabind?.howRecordTv?.visibility= View.GONE
        sIsRecordScoreIng = true
        mDatabind?.recordIv?.setBackgroundResource(R.drawable.vector_wait_score)
        mDatabind?.recordIv?.contentDescription = "Scoring"
        mDatabind?.recordDescTv?.text = getString(R.string.recognizing_score, ". . .")
    }

    // 等待录音
    fun waitRecordView(){
        // Idle state for dictation. The voice meter is reset 200 ms later, after the hide and show
        // changes above have settled.
        dismissProgress()
        LogUtil.d("waitRecordView")
        mDatabind?.recordIv?.visibility= View.VISIBLE
        mDatabind?.audioRecordView?.postDelayed(
            {
                mDatabind?.audioRecordView?.resetVoice()
            },200
        )
        mDatabind?.recordIv?.setBackgroundResource(R.drawable.vector_voice_score_start_record)
        mDatabind?.recordIv?.contentDescription = "Record"
        mDatabind?.recordDescTv?.setText(R.string.click_microphone_start_dictation)
        mDatabind?.howRecordTv?.visibility= View.VISIBLE
    }

    // 等待录音
    fun waitStudySentenceRecordView(){
        // Same idle state as waitRecordView but with the translation recording prompt and
        // howRecordTv hidden, used while the translation exercise is showing.
        dismissProgress()
        LogUtil.d("waitRecordView")
        mDatabind?.recordIv?.visibility= View.VISIBLE
        mDatabind?.audioRecordView?.postDelayed(
            {
                mDatabind?.audioRecordView?.resetVoice()
            },200
        )
        mDatabind?.recordIv?.setBackgroundResource(R.drawable.vector_voice_score_start_record)
        mDatabind?.recordIv?.contentDescription = "Record"
        mDatabind?.recordDescTv?.setText(R.string.click_microphone_start_recording)
        mDatabind?.howRecordTv?.visibility= View.GONE
    }
}
