package com.pririvan.micah.ui.business.dictation

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentDictationDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.DictationChildCacheDao
import com.pririvan.micah.db.dao.NewWordCacheDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.VoiceScoreListener
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.VoiceScoreUtils
import com.pririvan.micah.vm.FreeVoiceVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.OpenAiVoice2TextVO
import com.pririvan.micah.vo.WordSpellResponseVO
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.Locale

/**
 * Scores a recorded spelling against the reference word, sends doubtful results on for a second
 * check, and files looked-up words through the translation observers.
 */
class DictationDetailFragment : BaseVbFragment<FragmentDictationDetailBinding>() {

    private var asrResultPronunciation = 0
    private var mCurrentFile: File? = null
    private var originalId: String? = null
    private var mCurrentOriginalStr: String? = ""
    private var sIsSpellOk = true
    private var spellVoResult = ""
    private var spellVoResultRecognition = ""

    private val mDictationChileDao: DictationChildCacheDao? by lazy {
        DbHelp.newInstance().dictationChildCacheDao
    }

    /**
     * Needs both the reference text and a recorded file. If either is null, the attempt is
     * reported as a spelling mistake and no request is made.
     */
    private fun fetchSpell() {
        if (mCurrentOriginalStr == null || mCurrentFile == null) {
            scoreToastError(getString(R.string.spelling_mistake))
            return
        }

        VoiceScoreUtils.freeVoiceWordSpell(mCurrentOriginalStr!!, FileUtils.voiceScorePath, mCurrentFile!!.name, object : VoiceScoreListener {
            override fun success(result: String) {
                val resultVO: WordSpellResponseVO? = JSON.parseObject(result, WordSpellResponseVO::class.java)
                // A missing result, missing audio URL or empty recognition counts as a dictation
                // error before anything is stored.
                if (resultVO == null || resultVO.result == null || resultVO.audioUrl == null || TextUtils.isEmpty(resultVO.result!!.recognition)) {
                    scoreToastError(getString(R.string.dictation_error))
                    return
                }
                spellVoResultRecognition = resultVO.result!!.recognition
                // The local path and remote URL are saved for this originalId and word before
                // grading, so they are kept whatever the outcome.
                mDictationChileDao?.upDateDictationAudioPath(mCurrentFile?.path, originalId, mCurrentOriginalStr)
                mDictationChileDao?.upDateDictationAudioUrl(resultVO.audioUrl, originalId, mCurrentOriginalStr)
                val audioUrl: String = resultVO.audioUrl!!
                // The URL must contain at least one "/". The second segment names the file, so
                // "a/b/c" gives "b.mp3".
                val listAudioUrl: List<String> = audioUrl.split("/")
                val fileAudioUrlName: String = listAudioUrl[1] + ".mp3"

                // Stripping spaces turns letter-by-letter output such as "C A T" into "cat". The
                // reference is only lowercased, so a reference containing a space never matches
                // exactly.
                val recognition = resultVO.result!!.recognition!!.replace(" ", "").lowercase(Locale.ROOT)
                LogUtil.d("recognition:  $recognition")
                LogUtil.d("refText:  $mCurrentOriginalStr")
                //识分数要高
                if (TextUtils.equals(recognition, mCurrentOriginalStr?.lowercase(Locale.ROOT))) {
                    // An exact match with confidence under 50 is not trusted and goes to the
                    // second check, still flagged as correct.
                    if (resultVO.result!!.confidence < 50) {
                        sIsSpellOk = true
                        fetchOpenAi(fileAudioUrlName)
                        return
                    }
                    //m n 判断
                    var isContinue = false
                    if (resultVO.result!!.details != null) {
                        for (i in resultVO.result!!.details!!) {
                            if (TextUtils.equals("m", i.word) || TextUtils.equals("n", i.word)) {
                                if (i.confidence < 90) {
                                    isContinue = true
                                }
                            }
                        }
                    }
                    return if (isContinue) {
                        sIsSpellOk = true
                        fetchOpenAi(fileAudioUrlName)
                    } else {
                        fetchSentenceScore()//句子评分
                    }
                    //识别结果包含原词时，多出的字符数按元音数放宽
                } else if (recognition.contains(mCurrentOriginalStr?.lowercase(Locale.ROOT)!!)) {
                    val recognitionReplayContentLength = recognition.length - mCurrentOriginalStr!!.length
                    LogUtil.d("recognitionReplayContentLength: $recognitionReplayContentLength")

                    val numberOfYuan = countVowelCombinations(mCurrentOriginalStr?.lowercase())
                    LogUtil.d("元音数: $numberOfYuan")
                    // The allowance is the count plus 2, or plus 3 once the count reaches three. A
                    // count of 2 allows 4 extra characters and a count of 3 allows 6. Anything
                    // longer is an error.
                    val isNumberOfYuanGuild = if (numberOfYuan >= 3) numberOfYuan + 3 else numberOfYuan + 2
                    val isPoor = recognitionReplayContentLength in 0..isNumberOfYuanGuild
                    return if (isPoor) {
                        // Within the allowance, the attempt goes to the second check flagged as
                        // not correct.
                        sIsSpellOk = false
                        fetchOpenAi(fileAudioUrlName)
                    } else {
                        scoreResultError(resultVO.result!!.recognition)
                    }
                } else {
                    return scoreResultError(resultVO.result!!.recognition)
                }
            }

            override fun fail(error: String) {
                scoreToastError(error)
            }

        })
    }

    /**
     * OpenAi音频转录
     */
    private fun fetchTranscriptionsOpenAi(fileAudioUrlName: String?) {
        LogUtil.d("fetchTranscriptionsOpenAi content: $mCurrentOriginalStr")
        // Without a recorded file this returns without any message.
        if (mCurrentFile == null) {
            return
        }
        val gainBusinessVo: BusinessVO? = App.getInstance().getVm(FreeVoiceVm::class.java).mp3FreeVoiceBusinessVo.value
        // Missing business data deletes the recording from disk as well as reporting the error.
        if (gainBusinessVo == null) {
            scoreToastError(getString(R.string.internal_error))
            FileUtils.deleteFile(mCurrentFile?.path)
            return
        }
        // ".mp3" is appended to whatever name is passed in.
        val mp3Name = "$fileAudioUrlName.mp3"

        val fileName = OcrUtils.openAiShortEssayRandomUUID()
        // The upload path is "<businessId>_audioTranscriptions2/<uuid>". The fetch after upload
        // swaps that folder part for "%2F", so "42_audioTranscriptions2/u" becomes "42%2Fu".
        val openAiTranscriptionsFilePath = gainBusinessVo.businessId + "_audioTranscriptions2" + "/" + fileName
        HttpUtils.postGoogleFileOrImgAi(gainBusinessVo, openAiTranscriptionsFilePath, null, "", mp3Name,
            "image", null, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    scoreToastError(App.getInstance().getString(R.string.internal_error))
                }

                // OkHttp runs this on a background thread. A null body or a parse failure lands in
                // the catch and shows the same internal error.
                override fun onResponse(call: Call, response: Response) {
                    try {
                        val asrContent = response.body!!.string()
                        LogUtil.d("fetchTranscriptionsOpenAi openAiAnalyzeHandwriting->: $asrContent")
                        if (!asrContent.isNullOrBlank()) {
                            val openAiVoice2TextVO = JSON.parseObject(asrContent, OpenAiVoice2TextVO::class.java)
                            if (openAiVoice2TextVO != null && !openAiVoice2TextVO.text.isNullOrEmpty()) {
                                val replace = openAiTranscriptionsFilePath.replace("_audioTranscriptions2/", "%2F")
                                HttpUtils.getHttpOpenAiString(fileName, replace, call, mOpenAiVoice2WordObserver)
                                return
                            }
                        }
                        // A blank body or an empty text field falls through to here.
                        scoreToastError(App.getInstance().getString(R.string.internal_error))
                    } catch (e: Exception) {
                        scoreToastError(App.getInstance().getString(R.string.internal_error))
                    }
                }
            })
    }

    /**
     * 百度的翻译
     */
    private val mBaiduTranObserver: Observer<ArrayList<String>> by lazy {
        // Expects exactly two entries: a "y" flag and the translated text. Any other size,
        // including the null posted after handling, is ignored.
        Observer<ArrayList<String>> {
            LogUtil.d("mBaiduTranObserver  list: ${it?.size} spellVoResultRecognition: $spellVoResultRecognition ")
            if (it?.size == 2) {
                //翻译可靠，不能是空
                if (TextUtils.equals(it[0], "y") && !TextUtils.isEmpty(it[1])) {
                    LogUtil.d("mBaiduTranObserver  : ${it[1]}  ")
                    // When the text contains "&&&&", the word is the part after the first
                    // separator.
                    val newWord = if (it[1].contains("&&&&")) it[1].split("&&&&")[1] else it[1]
                    val wordCacheDao = DbHelp.newInstance().wordCacheDao
                    // This check uses the full text, not the split word.
                    if (it[1].endsWith(spellVoResultRecognition)) {
                        OcrUtils.baiDuTranslateToWordDb(newWord)
                        val phEn = wordCacheDao?.getWordCacheVOWithWord(newWord)?.phEn
                        val phAm = wordCacheDao?.getWordCacheVOWithWord(newWord)?.phAm
                        val comparedPh: Boolean = comparedPh(newWord, phEn, phAm)
                        // Either a phonetic match or a pronunciation score of 90 or more is enough
                        // to pass.
                        if (!comparedPh && asrResultPronunciation < 90) {
                            scoreResultError(spellVoResultRecognition)
                        } else {
                            scoreResultWordCorrect(spellVoResult)
                        }
                    } else {
                        dismissProgress()
                        shortToast(R.string.internal_error)
                        scoreResultError(spellVoResultRecognition)
                    }
                    val ocrVm = App.getInstance().getVm(OcrVm::class.java)
                    // Clears the stored result so it is not delivered again. The null this sends
                    // is ignored by the size check.
                    ocrVm.baiDuTranslateResult.postValue(null)
                } else {
                    dismissProgress()
                    shortToast(R.string.internal_error)
                    scoreResultError(spellVoResultRecognition)
                    val ocrVm = App.getInstance().getVm(OcrVm::class.java)
                    ocrVm.baiDuTranslateResult.postValue(null)

                }

            }

        }
    }


    /**
     * 百度的翻译
     */
    private val mBaiduNewWordTranObserver: Observer<ArrayList<String>> by lazy {
        Observer<ArrayList<String>> {
            LogUtil.d("mBaiduNewWordTranObserver  listaaa: ${it?.size} spellVoResultRecognition: $spellVoResultRecognition ")
            if (it?.size == 2) {
                //翻译可靠，不能是空
                if (TextUtils.equals(it[0], "y") && !TextUtils.isEmpty(it[1])) {
                    LogUtil.d("mBaiduNewWordTranObserver  : ${it[1]}  ")
                    val newWord = if (it[1].contains("&&&&")) it[1].split("&&&&")[1] else it[1]

                    val db = DbHelp.newInstance()
                    val baiDuTranslateRes = db.baiDuTranslateCacheDao
                    val baiduTranSimpleMeans =
                        OcrUtils.getBaiduTranSimpleMeansVO(baiDuTranslateRes?.findTranslateStringWithWord(newWord))
                    val parts = baiduTranSimpleMeans?.symbols?.get(0)?.parts
                    //词性只有名词时，有原形则改用原形
                    val isOnlyNounPart =
                        parts?.filter { !TextUtils.isEmpty(it.part) }?.all { TextUtils.equals(it.part, "n.") } ?: false

                    val wordProto = baiduTranSimpleMeans?.exchange?.word_proto
                    if (isOnlyNounPart && baiduTranSimpleMeans != null && wordProto != null && wordProto.isNotEmpty()) {
                        val key = baiduTranSimpleMeans.exchange.word_proto[0]
                        val db = DbHelp.newInstance()
                        val baiDuTranslateCacheDao = db.baiDuTranslateCacheDao
                        val result = baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(key)
                        // If the prototype is not cached yet, it is fetched first. Otherwise the
                        // prototype, not the heard word, is saved as the new word.
                        if (result == null) {
                            fetchNewBaidu(key)
                            val ocrVm = App.getInstance().getVm(OcrVm::class.java)
                            ocrVm.baiDuNewWordTranslateResult.postValue(null)
                        } else {
                            dissLoading()
                            val newWordCacheDao: NewWordCacheDao? = DbHelp.newInstance().newWordCacheDao
                            newWordCacheDao?.insertNewWord(key)
                            val ocrVm = App.getInstance().getVm(OcrVm::class.java)
                            ocrVm.baiDuNewWordTranslateResult.postValue(null)
                        }
                    } else {
                        dissLoading()
                        val newWordCacheDao: NewWordCacheDao? = DbHelp.newInstance().newWordCacheDao
                        newWordCacheDao?.insertNewWord(newWord)
                        val ocrVm = App.getInstance().getVm(OcrVm::class.java)
                        ocrVm.baiDuNewWordTranslateResult.postValue(null)
                    }

                } else {
                    dissLoading()
                    shortToast(R.string.internal_error)
                }

            }

        }
    }

}
