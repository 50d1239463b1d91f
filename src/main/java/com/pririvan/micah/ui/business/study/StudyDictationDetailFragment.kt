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
import com.pririvan.micah.utils.TextToSpeechUtils
import com.pririvan.micah.utils.VoiceScoreUtils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vo.OpenAiVoice2TextVO
import com.pririvan.micah.vo.ScoreResultVO
import com.pririvan.micah.vo.WordSpellResponseVO
import java.io.File
import java.util.ArrayList
import java.util.Locale

class StudyDictationDetailFragment : BaseVbFragment<FragmentStudyDictationDetailBinding>() {
    internal var planId: String? = null

    /**
     * 书籍id
     **/
    private var bookId: String? = null
    private val mDictationChileDao by lazy {
        DbHelp.newInstance().dictationChildCacheDao
    }
    private val mStudyBooksDetailDao by lazy {
        DbHelp.newInstance().studyBooksDetailDao
    }
    internal val mStudyWriteSentenceDao by lazy {
        DbHelp.newInstance().studyWriteSentenceDao
    }

    internal var mCurrentOriginalStr: String? = ""
    private var sIsRecordScoreIng = false
    private var mCurrentFile: File? = null
    private var sIsSpellOk = true
    private var spellVoResult = ""
    private var spellVoResultRecognition = ""
    private var asrResultPronunciation = 0
    private var defaultTranslate = ""

    private val mOpenAiVoice2TextObserver by lazy {
        Observer<OpenAiVoice2TextVO> {
            if (!TextUtils.isEmpty(it.text)) {
                val originWord = mCurrentOriginalStr ?: ""
                val sb = StringBuilder()
                for (ch in originWord) {
                    // Keeps only ASCII letters and digits, so "It's ok" compares as "Itsok".
                    if (ch.code in (65 .. 90) || ch.code in (97 .. 122) || ch.code in (48 .. 57)) {
                        sb.append(ch)
                    }
                }
                val word = sb.toString()

                val recognitionWord = it.text?.replace(" ", "")?.lowercase()

                LogUtil.d("word: $word  recognitionWord: $recognitionWord")
                mBaseVb.scoreWriteView.setDefaultScore()
                LogUtil.d("语音识别结果: "+it.text)
                spellVoResult = it.text

                spellVoResult = spellVoResult.replace("$".toRegex(), "")
                spellVoResult = spellVoResult.replace(".", "")
                spellVoResult = spellVoResult.replace("!", "")
                spellVoResult = spellVoResult.replace("&quot;", "")
                spellVoResult = spellVoResult.replace(":", "")
                spellVoResult = spellVoResult.replace(",", "")
                spellVoResult = spellVoResult.replace("lf", "if")
                spellVoResult = spellVoResult.replace("a-", "a ")
                spellVoResult = spellVoResult.replace("is.", "is")
                spellVoResult = spellVoResult.replace("€", "e")
                spellVoResult = spellVoResult.replace("lt's", "It's")

                if (originWord.matches("^[a-zA-Z]+$".toRegex()) && originWord.contains(" ")) return@Observer
                // The comparison ignores case. word has no spaces or punctuation left, while the
                // cleaned transcription keeps its spaces.
                if (TextUtils.equals(spellVoResult.lowercase(), word.lowercase())) {
                    mBaseVb.dictationView.setCurrentStatusCorrect(word, asrResultPronunciation)
                    // spellVoResultRecognition must contain "/xp:", otherwise index 1 throws. The
                    // part before it is read as the British phonetic and the part after as the
                    // American one.
                    val phEn: String = spellVoResultRecognition.split("/xp:")[0]
                    val phAm: String = spellVoResultRecognition.split("/xp:")[1]
                    if (StringUtils.getEnWordCount(word) > 1) {
                        if (!comparedPh(word, phEn, phAm)) {
                            sIsSpellOk = false
                            fetchOpenAi(spellVoResultRecognition.split("/")[1] + ".mp3")
                            return@Observer
                        }
                        fetchSentenceScore(spellVoResult)
                    } else {
                        fetchOpenAi(spellVoResultRecognition.split("/")[1] + ".mp3")
                    }
                } else {
                    TextToSpeechUtils.liveReportError(requireActivity())
                    scoreResultError("", false)
                }
            } else {
                TextToSpeechUtils.jiaoJieToast(requireActivity())
            }
        }
    }

    private val mGetWordSentenceObserver by lazy {
        Observer<String> {
            mBaseVb.scoreWriteView.setDefaultScore()
            mBaseVb.textSentence.text = it
            mBaseVb.dictationView.upDateSentence(it)
            // This sentence becomes the reference text for all later comparisons and cache keys.
            mCurrentOriginalStr = it
            LogUtil.d("mGetWordSentenceObserver: $mCurrentOriginalStr")
            mBaseVb.baseLeft.performClick()
            fetchSpell()
        }
    }

    private val mWordSentenceEvaluateObserver by lazy {
        Observer<String> {
            // Cleared first so that a failing response still ends the recording state.
            sIsRecordScoreIng = false
            mBaseVb.scoreWriteView.setDefaultScore()
            // Clears the cached audio URL when the local file is gone. Any exception here is
            // ignored so the score is still handled.
            try {
                if (FileUtils.isNotExistTTSFile(mCurrentFile?.path)) {
                    DbHelp.newInstance().dictationChildCacheDao.upDateDictationAudioUrl(
                        null,
                        this.planId,
                        this.mCurrentOriginalStr,
                    )
                }
            } catch (e: Exception) {
            }
            val scoreResultVO = StringUtils.parseObject(it, ScoreResultVO::class.java)
            if (scoreResultVO == null || scoreResultVO.rec_paper == null) {
                scoreToastError(getString(R.string.dictation_error))
                return@Observer
            }
            // With no sentence in the result, returns without caching the response or showing
            // anything.
            val vo = scoreResultVO.rec_paper.readChapter.sentence.lastOrNull()
                ?: return@Observer
            // The raw response is cached before the verdict is shown.
            DbHelp.newInstance().dictationChildCacheDao.upDateDictationRespJson(
                it,
                this.planId,
                this.mCurrentOriginalStr,
            )
            if (vo.is_rejected) {
                scoreResultError("")
            } else {
                val value = StringUtils.MD5(vo.total_score)
                scoreResultWordCorrect(value)
            }
        }
    }

    private val mSpeechToText001Return by lazy {
        Observer<OpenAiVoice2TextVO> {

            spellVoResult = it.text

            spellVoResult = spellVoResult.replace("$".toRegex(), "")
            spellVoResult = spellVoResult.replace(".", "")
            spellVoResult = spellVoResult.replace("!", "")
            spellVoResult = spellVoResult.replace("&quot;", "")
            spellVoResult = spellVoResult.replace(":", "")
            spellVoResult = spellVoResult.replace(",", "")
            spellVoResult = spellVoResult.replace("lf", "if")
            spellVoResult = spellVoResult.replace("a-", "a ")
            spellVoResult = spellVoResult.replace("is.", "is")
            spellVoResult = spellVoResult.replace("€", "e")
            spellVoResult = spellVoResult.replace("lt's", "It's")

            // Accepted when the cleaned text equals the target ignoring case, or when the raw text
            // starts with the lowercased target. The raw text itself is not lowercased.
            if (TextUtils.equals(spellVoResult.lowercase(), mCurrentOriginalStr?.lowercase())) {
                val spellMp3 = spellVoResultRecognition.split("/")[1] + ".mp3"
                LogUtil.d(spellMp3)
                fetchSpell()
            } else {
                if (it.text?.startsWith(mCurrentOriginalStr?.lowercase() ?: "") == true) {
                    val spellMp3 = spellVoResultRecognition.split("/")[1] + ".mp3"
                    LogUtil.d(spellMp3)
                    fetchSpell()
                } else {
                    TextToSpeechUtils.jiaoJieToast(requireActivity())
                }
            }
        }
    }

    private val mOpenAiVoice2WordObserver by lazy {
        Observer<OpenAiVoice2TextVO> {
            if (!TextUtils.isEmpty(it.text)) {
                // Needs an exact match ignoring case. Spaces are dropped only from the value
                // passed on.
                if (TextUtils.equals(it.text?.lowercase(), mCurrentOriginalStr?.lowercase())) {
                    scoreResultWordCorrect(it.text?.replace(" ", ""))
                } else {
                    TextToSpeechUtils.liveReportError(requireActivity())
                    scoreResultError("", false)
                }
            } else {
                scoreResultError("", false)
            }
        }
    }

    private val mBaiduTranObserver by lazy {
        Observer<ArrayList<String>> {
            if (it.isNotEmpty()) {
                // Keeps the first translation up to the first "和" or ";". It then drops commas,
                // "、" and full-width parenthesised text.
                var defaultTranslate = it.get(0)
                if (defaultTranslate.contains("和")) {
                    defaultTranslate = defaultTranslate.split("和")[0]
                }
                if (defaultTranslate.contains(";")) {
                    defaultTranslate = defaultTranslate.split(";")[0]
                }
                defaultTranslate = defaultTranslate.replace(",", "")
                defaultTranslate = defaultTranslate.replace("，", "")
                defaultTranslate = defaultTranslate.replace("、", "")
                defaultTranslate = defaultTranslate.replace("（.*?）".toRegex(), "")
                defaultTranslate = defaultTranslate.replace("(.*?)".toRegex(), "")
                this.defaultTranslate = defaultTranslate
                mBaseVb.dictationView.setItemEnd(this.defaultTranslate)
            }
            // Spoken whether or not a translation came back, with underscores removed first.
            TextToSpeechUtils.speak(mCurrentOriginalStr?.replace("_", ""))
        }
    }

    private val mBaiduNewWordTranObserver by lazy {
        Observer<ArrayList<String>> {
            TextToSpeechUtils.speak(mCurrentOriginalStr?.replace("_", ""))
        }
    }

    /**
     * True when any pairing of stored and heard British or American phonetics matches. Every side
     * first maps n to ŋ and s to θ, so n/ŋ and s/θ confusions do not fail a match. A word missing
     * from the cache gives "", which matches only an empty heard phonetic. Throws if
     * mCurrentOriginalStr is null.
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
     * The request key is a random id, then "&&&&", then the word. Both callbacks do nothing here.
     */
    private fun fetchNewBaidu(word: String) {
        HttpUtils.fetchBaiduTran(
            word, OcrUtils.openAiShortEssayRandomUUID() + "&&&&" + word,
            "baiduNewWordTran",
            object : HttpStringCallBack {
                override fun onFailure(e: HttpException?) {
                }

                override fun onSuccess(response: String?) {
                }
            }
        )
    }

    private fun fetchOpenAi(filePath: String) {
        LogUtil.d("fetchOpenAi content: $mCurrentOriginalStr")
        LogUtil.d("fetchOpenAi file: $filePath")
        val businessVO = App.instance.getVm(DictationVm::class.java).dictationBusinessVo.value
        // The id has the form "<businessId>_wordSpellAudioTranscriptions/<uuid>&&&&<text>". A null
        // businessVO puts "null" in front. The id is stored in SettingConfig only on success.
        val wordSpellAudioTranscriptionsId = "${businessVO?.businessId}_wordSpellAudioTranscriptions/" +
                "${OcrUtils.openAiShortEssayRandomUUID()}&&&&${mCurrentOriginalStr}"
        HttpUtils.posOpenAiFile(businessVO, wordSpellAudioTranscriptionsId, filePath,
            object : HttpStringCallBack {
                override fun onFailure(e: HttpException?) {
                    scoreToastError(e?.message)
                }

                override fun onSuccess(response: String?) {
                    SettingConfig.instance().setOpenAiHttpIds(wordSpellAudioTranscriptionsId)
                }
            })
    }

    /**
     * Counts vowel groups greedily. At each position it tries three letters, then two, then one,
     * so each group is counted once. "beautiful" gives eau, i, u = 3. A null input gives 0.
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

    private fun fetchSentenceScore(content: String? = mCurrentOriginalStr) {
        LogUtil.d("fetchSentenceScore content: $content")
        LogUtil.d("fetchSentenceScore content: $mCurrentFile")
        if (content == null) {
            scoreToastError(App.instance.getString(R.string.spelling_mistake))
            return
        }
        // Throws if mCurrentFile is null. The call from the spell path comes after fetchSpell has
        // checked it.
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
                    // Needs a result, an audio URL and a non-empty recognition. If any is missing,
                    // this ends as a scoring error before anything is cached.
                    if (wordSpellVO?.result == null || wordSpellVO?.audioUrl == null || TextUtils.isEmpty(
                            wordSpellVO.result.recognition,
                        )
                    ) {
                        scoreToastError(getString(R.string.dictation_error))
                        return
                    }
                    spellVoResultRecognition = wordSpellVO.result.recognition
                    // The local file path and the returned URL are both cached against planId and
                    // the current text.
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
                    // audioUrl needs at least one "/". The second segment names the mp3, so
                    // "a/b1/c" gives "b1.mp3".
                    val spellMp3 = wordSpellVO.audioUrl.split("/")[1] + ".mp3"
                    // Spaces are removed and the text is lowercased with Locale.ROOT, so the
                    // comparison does not depend on the device locale.
                    val recognition = wordSpellVO.result?.recognition?.replace(" ", "")?.lowercase(Locale.ROOT)
                    LogUtil.d("recognition:  $recognition")
                    LogUtil.d("refText:  $mCurrentOriginalStr")

                    when {
                        // 识别结果与原词一致
                        recognition == mCurrentOriginalStr?.lowercase(Locale.ROOT) -> {
                            // Any "m" or "n" letter detail with confidence under 90 marks the
                            // attempt doubtful.
                            var isMN = false
                            wordSpellVO?.result?.details?.map {
                                if (TextUtils.equals("m", it.word) || TextUtils.equals("n", it.word)) {
                                    if (it.confidence < 90) {
                                        isMN = true
                                    }
                                }
                            }
                            // An overall confidence under 50, or a doubtful m/n, sends the audio
                            // to transcription with sIsSpellOk true instead of scoring it
                            // directly.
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
                            val mCurrentOriginalStrLength = mCurrentOriginalStr!!.length
                            val recognitionReplayContentLength = recognition.length - mCurrentOriginalStrLength
                            LogUtil.d("recognitionReplayContentLength: $recognitionReplayContentLength")

                            var ys = countVowelCombinations(mCurrentOriginalStr?.lowercase(Locale.ROOT))
                            LogUtil.d("元音数: "+ys)
                            // The vowel count becomes how many extra recognized characters are
                            // still accepted. Three or more groups allow 3 more; fewer groups
                            // allow 2. "apple" has 2 groups, so up to 4 extra characters are
                            // allowed.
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
}
