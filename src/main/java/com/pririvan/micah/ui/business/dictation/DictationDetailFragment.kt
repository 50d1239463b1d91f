/*
 * Shows one dictation item: a word or phrase from the "data" argument, keyed together with
 * "originalId". It records the learner reading the item aloud and decides whether the reading
 * matches. Single words are recorded by DictationRecordUtils and checked by fetchSpell, or by
 * asrEval in random-start mode; these may hand off to fetchOpenAi and its observer, then to
 * fetchSentenceScore. Phrases go through VoiceScoreUtils.freeVoiceSentence straight to
 * fetchSentenceScore. Every attempt ends in scoreResultWordCorrect, scoreResultSentenceCorrect,
 * scoreResultError or scoreToastError, which persist state and switch the result views; LiveData
 * observers added in onResume and removed in onPause deliver asynchronous results.
 */
package com.pririvan.micah.ui.business.dictation

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.FragmentDictationDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.DictationChildCacheDao
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.VoiceScoreListener
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MyGlideUrlWithId
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.VoiceScoreUtils
import com.pririvan.micah.view.bottomnavigationviewex.BottomNavigationViewInner
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.StkouyuResponseWordVO
import java.io.File
import java.util.Locale
import android.Manifest
import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.pririvan.micah.db.dao.NewWordCacheDao
import com.pririvan.micah.down.DownloadManager
import com.pririvan.micah.down.IDownloadManager
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.listener.DictationRecordListener
import com.pririvan.micah.ui.business.voice_score.ScoreResultResultPhonemesAdapter
import com.pririvan.micah.utils.DictationRecordUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.FreeVoiceVm
import com.pririvan.micah.vo.BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO
import com.pririvan.micah.vo.BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.ExchangeVO
import com.pririvan.micah.vo.BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO.PartsVO
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.OpenAiVoice2TextVO
import com.pririvan.micah.vo.StkouyuFreeRecordVo
import com.pririvan.micah.vo.StkouyuVO
import com.pririvan.micah.vo.WordSpellResponseVO
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnRecorderListener
import kotlin.text.Regex

@SuppressLint("SetTextI18n")
@Suppress("DEPRECATION")
class DictationDetailFragment :
    BaseVbFragment<FragmentDictationDetailBinding>() {

    /**
     * Set by the recorder callbacks in start() (onResult for words, onScore for phrases). Only its
     * name is passed to the scorers, which look it up in FileUtils.getVoiceScorePath().
     */
    var mCurrentFile: File? = null
    private var sIsRecordScoreIng = false
    /**
     * Target text from the "data" argument. Its English word count picks the word or phrase path
     * throughout, and together with originalId it forms the key for every DictationChildCacheDao
     * call.
     */
    private var mCurrentOriginalStr: String? = ""
    /**
     * Written by fetchSpell just before fetchOpenAi. mOpenAiVoice2WordObserver reads it when the
     * transcription is empty or has no hyphenated token: true scores the recording, false marks it
     * wrong.
     */
    private var sIsSpellOk = true
    /**
     * Raw scoring JSON kept by asrEval. mBaiduTranObserver passes it to scoreResultWordCorrect
     * when a different spelling is accepted.
     */
    private var spellVoResult: String = ""
    /**
     * Recognized word, normalized. It is the cache key in asrEval, the expected suffix of the
     * translation id in mBaiduTranObserver, and the text shown by error paths that have no
     * transcript.
     */
    private var spellVoResultRecognition: String = ""
    /**
     * From the "originalId" argument. Several DAO calls below use originalId!!, so those paths
     * expect initData to have found it.
     */
    private var originalId: String? = null
    /**
     * From the "random_start" argument or setRandomStart. It chooses asrEval over fetchSpell,
     * hides the spelled-letter row, and changes prompt and hint behavior.
     */
    private var randomStart = false
    /**
     * Pronunciation score from asrEval. mBaiduTranObserver accepts a phonetically different
     * spelling when this is 90 or more.
     */
    private var asrResultPronunciation: Int = 0
    /**
     * Translation with square brackets removed. Other methods append the example after "\n\neg: ".
     */
    private var defaultTranslate: String = ""
    /**
     * Empty when the cached item has no example. prompt_tv and the correct-result view then skip
     * the example text.
     */
    private var exampleSentence: String = ""

    /**
     * Created on first use. Every call goes through ?., so a null DAO skips both reads and writes
     * instead of throwing.
     */
    private val mDictationChileDao: DictationChildCacheDao? by lazy {
        DbHelp.newInstance().dictationChildCacheDao
    }

    /**
     * Random-start check for one word. It scores the recording with VoiceScoreUtils.asrEval and
     * accepts an exact normalized match at once. A different spelling is sent through the
     * translation cache to mBaiduTranObserver, which compares phonetics. It needs both a target
     * and a recorded file, or it ends with the spelling_mistake toast.
     */
    private fun asrEval() {
        if (mCurrentOriginalStr != null && mCurrentFile != null) {
            VoiceScoreUtils.asrEval(
                mCurrentOriginalStr!!,
                FileUtils.getVoiceScorePath(),
                mCurrentFile!!.name,
                object : VoiceScoreListener {
                    override fun success(result: String) {
                        // A null parse falls to the ?: run branch below and ends as
                        // dictation_error.
                        var vo =
                            JSON.parseObject(result, StkouyuResponseWordVO::class.java)
                        vo?.run {
                            // Both the result and the uploaded audioUrl are required. Without
                            // either, the attempt is aborted with a toast instead of being marked
                            // wrong.
                            if (vo.result != null && vo.audioUrl != null
                            ) {
                                // If the recognition has a different getEnWordCount than the
                                // target, or is empty, the recording counts as failed. This is not
                                // a wrong answer, so no error history is written.
                                if (!TextUtils.isEmpty(vo.result.recognition)) {
                                    // 判断评分的单词和原单词是否匹配的上
                                    if (StringUtils.getEnWordCount(vo.result.recognition) != StringUtils.getEnWordCount(
                                            mCurrentOriginalStr
                                        )
                                    ) {
                                        scoreToastError(getString(R.string.dictation_error))
                                        return
                                    }
                                } else {
                                    scoreToastError(getString(R.string.dictation_error))
                                    return
                                }
                                // Stored for mBaiduTranObserver: a spelling whose phonetics differ
                                // is still accepted when this is at least 90.
                                setAsrResultPronunciation(vo.result.pronunciation)
                                // Path and URL are saved before the verdict, so play_my_voice_tv
                                // can replay this attempt whether it ends correct or wrong.
                                mDictationChileDao?.upDateDictationAudioPath(
                                    mCurrentFile?.path, originalId, mCurrentOriginalStr
                                )
                                mDictationChileDao?.upDateDictationAudioUrl(
                                    vo.audioUrl, originalId, mCurrentOriginalStr
                                )
                                // Both sides are lowercased and trimmed, and leading punctuation
                                // is removed from the recognition. For example, "Cat " and target
                                // "cat" both become "cat" and go straight to
                                // scoreResultWordCorrect.
                                val recognition =
                                    StringUtils.removePunctuationFromStart(vo.result.recognition)
                                        .lowercase(Locale.ROOT).trim()
                                val refText = mCurrentOriginalStr?.lowercase(Locale.ROOT)?.trim()


                                LogUtil.d("recognition:  $recognition")
                                LogUtil.d("refText:  $refText")
                                // Kept in fields because, for a mismatch, the verdict comes later
                                // in mBaiduTranObserver. It needs the JSON for the correct case
                                // and the word for the error case.
                                spellVoResult = result
                                spellVoResultRecognition = recognition
                                if (TextUtils.equals(recognition, refText)) {
                                    scoreResultWordCorrect(result)
                                } else {
                                    // 首先检查单词缓存表中是否有对应的
                                    val wordCacheVo =
                                        DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(
                                            spellVoResultRecognition
                                        )
                                    val baiDuTranslateCacheVo =
                                        DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                                            spellVoResultRecognition
                                        )
                                    // If the recognized word already has a cached phonetic or
                                    // translation, the observer gets it directly and the network
                                    // is skipped. Otherwise fetchBaidu starts a lookup.
                                    if ((wordCacheVo != null && (!wordCacheVo.phAm.isNullOrEmpty() || !wordCacheVo.phEn.isNullOrEmpty()))
                                        || !baiDuTranslateCacheVo?.translate.isNullOrEmpty()
                                    ) {
                                        // Uses the two-element shape mBaiduTranObserver expects:
                                        // the flag "y" and the bare word. The word also passes
                                        // that observer's endsWith check.
                                        App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.value =
                                            arrayListOf(
                                                "y", spellVoResultRecognition
                                            )
                                    } else {
                                        // 单词没拼对
                                        // 检查百度翻译中是否有对应的音标
                                        fetchBaidu(spellVoResultRecognition)
                                    }


                                }
                            } else {
                                scoreToastError(getString(R.string.dictation_error))
                            }
                        } ?: run {
                            scoreToastError(getString(R.string.dictation_error))
                        }
                    }

                    // Engine failures abort with the engine message and return the record button;
                    // nothing is stored.
                    override fun fail(error: String) {
                        scoreToastError(error)
                    }

                })
        } else {
            scoreToastError(getString(R.string.spelling_mistake))
        }



    }


    private fun displayBitmap(imgUrls: String?, isFirst: Boolean) {
        LogUtil.d("setWordImage--->  displayBitmap: $imgUrls")
        var width = App.instance.resources.displayMetrics.widthPixels
        width -= BottomNavigationViewInner.dp2px(App.instance, 32.0f)


        val height: Int = App.instance.resources.displayMetrics.heightPixels / 3


        Glide.with(this)
            .load(MyGlideUrlWithId(imgUrls ?: "", mCurrentOriginalStr!!))
            .override(width, height)
            .fitCenter()
            .error(R.drawable.vector_replay_load_image)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    LogUtil.d("setWordImage---> onLoadFailed: $e")
                    mDatabind?.topWordContent?.visibility = View.GONE
                    mDatabind?.wordImageLoaderView?.visibility = View.GONE
                    mDatabind?.wordImageIv?.visibility = View.VISIBLE
                    mDatabind?.wordLayout?.visibility = View.GONE
                    mDatabind?.wordImageTitle?.visibility = View.VISIBLE
                    mDatabind?.bottomLl?.visibility = View.VISIBLE
                    howRecordTv(true)
                    return false;
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    LogUtil.d("setWordImage---> onResourceReady")
                    mDatabind?.topWordContent?.visibility = View.GONE
                    mDatabind?.wordImageLoaderView?.visibility = View.GONE
                    mDatabind?.wordImageIv?.visibility = View.VISIBLE
                    mDatabind?.wordLayout?.visibility = View.GONE
                    mDatabind?.wordImageTitle?.visibility = View.VISIBLE
                    mDatabind?.bottomLl?.visibility = View.VISIBLE
                    howRecordTv(true)
                    return false;
                }
            }).transform(RoundedCorners(BottomNavigationViewInner.dp2px(App.instance, 6.0f)))
            .into(mDatabind?.wordImageIv!!)
    }

    /**
     * 调用百度翻译
     */
    private fun fetchBaidu(word: String) {
        // The id is a random UUID, then "&&&&", then the word; mBaiduTranObserver keeps the part
        // after "&&&&". Both callbacks are empty, so this file reacts to the lookup only through
        // the OcrVm observers.
        HttpUtils.fetchBaiduTran(
            word,
            OcrUtils.openAiShortEssayRandomUUID() + "&&&&" + word,
            "baiduTran",
            object : HttpStringCallBack() {
                override fun onFailure(t: HttpException?) {
                }

                override fun onSuccess(t: String?) {
                }
            }
        )


    }

    /**
     * 调用百度翻译
     */
    private fun fetchNewBaidu(word: String) {
        // Same request shape as fetchBaidu but tagged "baiduNewWordTran". The add-new-word flow
        // finishes in mBaiduNewWordTranObserver, which may call this again with a base form.
        HttpUtils.fetchBaiduTran(
            word,
            OcrUtils.openAiShortEssayRandomUUID() + "&&&&" + word,
            "baiduNewWordTran",
            object : HttpStringCallBack() {
                override fun onFailure(t: HttpException?) {
                }

                override fun onSuccess(t: String?) {
                }
            }
        )
    }


    /**
     * 拼写评测
     */
    private fun fetchOpenAi(file: String) {
        LogUtil.d("fetchOpenAi content: $mCurrentOriginalStr")
        LogUtil.d("fetchOpenAi file: $file")
        val dictationBusinessVo =
            App.instance.getVm(DictationVm::class.java).dictationBusinessVo.value
        val id = OcrUtils.openAiShortEssayRandomUUID()
        // The id is businessId, "_wordSpellAudioTranscriptions/", a fresh UUID, "&&&&", then the
        // target. mOpenAiVoice2WordObserver drops any reply whose dbId does not end with the
        // current target.
        val businessId =
            "${dictationBusinessVo?.businessId}_wordSpellAudioTranscriptions/${id}&&&&${mCurrentOriginalStr}"
        HttpUtils.posOpenAiFile(
            dictationBusinessVo,
            businessId,
            file,
            object : HttpStringCallBack() {
                // A failure ends the attempt through scoreToastError, which resets the record
                // button without storing a wrong answer.
                override fun onFailure(t: HttpException?) {
                    scoreToastError(t?.message)
                }

                // On success only the id is recorded in SettingConfig. The verdict is made later
                // by mOpenAiVoice2WordObserver, and nothing here dismisses the progress indicator.
                override fun onSuccess(t: String?) {
                    SettingConfig.instance().setOpenAiHttpIds(businessId)
                }
            }
        )
    }


    /**
     * 句子评测
     */
    private fun fetchSentenceScore(refText: String? = mCurrentOriginalStr) {
        LogUtil.d("fetchSentenceScore content: $refText")
        LogUtil.d("fetchSentenceScore content: $mCurrentFile")
        // Null only when mCurrentOriginalStr is null (the default) or a caller passes null.
        if (refText == null) {
            scoreToastError(App.instance.getString(R.string.spelling_mistake))
            return
        }
        var resultParams = refText
        // For one word the reference becomes the word, its letters spaced out, then the word
        // again; for example "cat" becomes "cat c a t cat". Saying the word and spelling it both
        // score, and scoreResultWordCorrect later reads the single-letter entries. The count uses
        // mCurrentOriginalStr, not refText.
        if (StringUtils.getEnWordCount(mCurrentOriginalStr) <= 1) {
            // 将输入的字符串拆分成字符数组
            val characters = refText.toCharArray()
            // 使用空格将字符分隔开
            val separatedString =
                characters.joinToString(separator = " ", transform = { it.toString() })
            // 把单词 再重复一遍
            resultParams += " $separatedString $refText"
        }
        // Scores mCurrentFile's name inside the voice-score directory. Success goes to
        // scoreResultWordCorrect, which forwards phrases to scoreResultSentenceCorrect.
        VoiceScoreUtils.dictationScoreSentence(
            resultParams,
            FileUtils.getVoiceScorePath(),
            mCurrentFile!!.name,
            object : VoiceScoreListener {
                override fun success(result: String) {
                    scoreResultWordCorrect(result)
                }

                override fun fail(error: String) {
                    scoreToastError(error)
                }

            }
        )
    }

    /**
     * Default single-word check with VoiceScoreUtils.freeVoiceWordSpell. An exact match goes to
     * fetchSentenceScore, or to fetchOpenAi when recognition is uncertain. A recognition
     * containing the target plus a few extra letters goes to fetchOpenAi with sIsSpellOk false.
     * Anything else goes to scoreResultError.
     */
    private fun fetchSpell() {
        if (mCurrentOriginalStr == null || mCurrentFile == null) {
            scoreToastError(getString(R.string.spelling_mistake))
            return
        }

        VoiceScoreUtils.freeVoiceWordSpell(mCurrentOriginalStr!!, FileUtils.getVoiceScorePath(), mCurrentFile!!.name, object : VoiceScoreListener {
            override fun success(result: String) {
                val resultVO: WordSpellResponseVO? = JSON.parseObject(result, WordSpellResponseVO::class.java)
                // A missing parse, result, audioUrl or recognition is a failed attempt, not a
                // wrong answer.
                if (resultVO == null || resultVO.result == null || resultVO.audioUrl == null || TextUtils.isEmpty(resultVO.result!!.recognition)) {
                    scoreToastError(getString(R.string.dictation_error))
                    return
                }
                // Kept so mOpenAiVoice2WordObserver can show it if the transcription comes back
                // empty while sIsSpellOk is false.
                spellVoResultRecognition = resultVO.result!!.recognition
                mDictationChileDao?.upDateDictationAudioPath(mCurrentFile?.path, originalId, mCurrentOriginalStr)
                mDictationChileDao?.upDateDictationAudioUrl(resultVO.audioUrl, originalId, mCurrentOriginalStr)
                val audioUrl: String = resultVO.audioUrl!!
                // The file name for fetchOpenAi is the second "/"-separated segment of audioUrl
                // plus ".mp3". For example, "a/b/c" gives "b.mp3".
                val listAudioUrl: List<String> = audioUrl.split("/")
                val fileAudioUrlName: String = listAudioUrl[1] + ".mp3"

                // Spaces are removed so spelled-out letters join up. For example, "C A T" becomes
                // "cat" and equals target "cat".
                val recognition = resultVO.result!!.recognition!!.replace(" ", "").lowercase(Locale.ROOT)
                LogUtil.d("recognition:  $recognition")
                LogUtil.d("refText:  $mCurrentOriginalStr")
                //识分数要高
                if (TextUtils.equals(recognition, mCurrentOriginalStr?.lowercase(Locale.ROOT))) {
                    // Confidence below 50 is not trusted. The audio goes to fetchOpenAi with
                    // sIsSpellOk true, so an empty or dash-free transcription still proceeds to
                    // sentence scoring.
                    if (resultVO.result!!.confidence < 50) {
                        sIsSpellOk = true
                        fetchOpenAi(fileAudioUrlName)
                        return
                    }
                    //m n 判断
                    var isContinue = false
                    // Any detail entry for the letter m or n below 90 confidence sends the audio
                    // to fetchOpenAi. Otherwise the match is scored directly by
                    // fetchSentenceScore.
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
                    // Extra length is recognition length minus target length. The allowance is the
                    // vowel-group count plus 2, or plus 3 when there are 3 or more groups. For
                    // target "cat" (1 group, allowance 3), "cats" gives 1 and goes to fetchOpenAi;
                    // "cattttt" gives 4 and is an error.
                    val recognitionReplayContentLength = recognition.length - mCurrentOriginalStr!!.length
                    LogUtil.d("recognitionReplayContentLength: $recognitionReplayContentLength")

                    val numberOfYuan = countVowelCombinations(mCurrentOriginalStr?.lowercase())
                    LogUtil.d("元音数: $numberOfYuan")
                    val isNumberOfYuanGuild = if (numberOfYuan >= 3) numberOfYuan + 3 else numberOfYuan + 2
                    val isPoor = recognitionReplayContentLength in 0..isNumberOfYuanGuild
                    // sIsSpellOk false means a later transcription without hyphenated spelling is
                    // reported as wrong instead of scored.
                    return if (isPoor) {
                        sIsSpellOk = false
                        fetchOpenAi(fileAudioUrlName)
                    } else {
                        scoreResultError(resultVO.result!!.recognition)
                    }
                } else {
                    // A recognition that neither equals nor contains the target is reported as the
                    // engine returned it, with casing and spaces kept.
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
        if (mCurrentFile == null) {
            return
        }
        val gainBusinessVo: BusinessVO? = App.getInstance().getVm(FreeVoiceVm::class.java).mp3FreeVoiceBusinessVo.value
        if (gainBusinessVo == null) {
            scoreToastError(getString(R.string.internal_error))
            FileUtils.deleteFile(mCurrentFile?.path)
            return
        }
        val mp3Name = "$fileAudioUrlName.mp3"

        val fileName = OcrUtils.openAiShortEssayRandomUUID()
        // The request id is "<businessId>_audioTranscriptions2/<uuid>".
        val openAiTranscriptionsFilePath = gainBusinessVo.businessId + "_audioTranscriptions2" + "/" + fileName
        HttpUtils.postGoogleFileOrImgAi(gainBusinessVo, openAiTranscriptionsFilePath, null, "", mp3Name,
            "image", null, FetchTranscriptionsOpenAiCallback(openAiTranscriptionsFilePath, this))
    }

    /**
     * 百度的翻译
     */
    private val mBaiduTranObserver: Observer<ArrayList<String>?> by lazy {
        // Decides an asrEval mismatch. Only two-element lists are handled, and the first must be
        // "y" with a non-empty second. If the id ends with spellVoResultRecognition, the
        // translation is stored and phonetics are compared. A phonetic mismatch with pronunciation
        // below 90 is an error; otherwise the stored JSON is scored as correct.
        Observer<ArrayList<String>?> {
            LogUtil.d("mBaiduTranObserver  list: ${it?.size} spellVoResultRecognition: $spellVoResultRecognition ")
            if (it?.size == 2) {
                //翻译可靠，不能是空
                if (TextUtils.equals(it[0], "y") && !TextUtils.isEmpty(it[1])) {
                    LogUtil.d("mBaiduTranObserver  : ${it[1]}  ")
                    // Accepts either the "uuid&&&&word" form built in fetchBaidu or the bare word
                    // posted by asrEval on a cache hit.
                    val newWord = if (it[1].contains("&&&&")) it[1].split("&&&&")[1] else it[1]
                    val wordCacheDao = DbHelp.newInstance().wordCacheDao
                    // A result for any other word ends as an internal_error toast plus a wrong
                    // answer, so a stale reply is never scored as correct.
                    if (it[1].endsWith(spellVoResultRecognition)) {
                        // Runs before the two wordCacheDao reads below, which look up newWord's
                        // phonetics.
                        OcrUtils.baiDuTranslateToWordDb(newWord)
                        val phEn = wordCacheDao?.getWordCacheVOWithWord(newWord)?.phEn
                        val phAm = wordCacheDao?.getWordCacheVOWithWord(newWord)?.phAm
                        val comparedPh: Boolean = comparedPh(newWord, phEn, phAm)
                        // An answer is wrong only when both checks fail: the phonetics differ and
                        // the pronunciation is below 90.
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
                    // Posting null clears the result, so re-observing in onResume does not replay
                    // it. The null is ignored above because its size check fails.
                    val ocrVm = App.getInstance().getVm(OcrVm::class.java)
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
    private val mBaiduNewWordTranObserver: Observer<ArrayList<String>?> by lazy {
        // Finishes the add-new-word flow. If every non-empty part of speech in the first symbol is
        // "n." and a base form exists, the base form is added instead. For example, cached
        // "apples" with parts [n.] and word_proto ["apple"] inserts "apple". all() on an empty
        // part list is true, so that case follows the same rule.
        Observer<ArrayList<String>?> {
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
                    val parts = baiduTranSimpleMeans?.symbols?.firstOrNull()?.parts
                    //词性只有名词时，有原形则改用原形
                    val isOnlyNounPart =
                        parts?.filter { !TextUtils.isEmpty(it.part) }?.all { TextUtils.equals(it.part, "n.") } ?: false

                    val wordProto = baiduTranSimpleMeans?.exchange?.word_proto
                    if (isOnlyNounPart && baiduTranSimpleMeans != null && wordProto != null && wordProto.isNotEmpty()) {
                        val key = baiduTranSimpleMeans.exchange.word_proto[0]
                        val db = DbHelp.newInstance()
                        val baiDuTranslateCacheDao = db.baiDuTranslateCacheDao
                        val result = baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(key)
                        if (result == null) {
                            // Looks up the uncached base form; its reply re-enters this observer.
                            // The loading indicator stays up until then.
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
                    // An unreliable result only dismisses loading and toasts; this branch does not
                    // post null.
                    dissLoading()
                    shortToast(R.string.internal_error)
                }

            }

        }
    }

    /**
     * 听写结果处理
     */
    private val mOpenAiVoice2TextObserver by lazy {
        // Handles a phrase transcription from FreeVoiceVm.voice2Text; hyphens become spaces and
        // both sides are lowercased. With equal word counts the transcript must match and is
        // scored as given. Otherwise both are compared with spaces removed. For example,
        // "ice-cream" becomes "ice cream" (2 words), and the transcript "icecream" matches, so
        // fetchSentenceScore("ice cream") runs.
        Observer<OpenAiVoice2TextVO?> {
            // Null is the cleared state posted at the end of this observer.
            if (it == null) return@Observer
            val reStr = StringUtils.removeSpecialCharacters(it.text).replace("-", " ")
            val recognitionStr = reStr.lowercase()
            val originalStr =
                StringUtils.removeSpecialCharacters(mCurrentOriginalStr).replace("-", " ").lowercase()

            LogUtil.d("recognition: $recognitionStr   originalStr:$originalStr")
            when (StringUtils.getEnWordCount(recognitionStr)) {
                StringUtils.getEnWordCount(originalStr) -> {
                    if (StringUtils.equalStr(originalStr, recognitionStr)) {
                        fetchSentenceScore(recognitionStr)
                    } else {
                        scoreResultError(recognitionStr)
                    }
                }

                else -> {
                    if (StringUtils.equalStr(originalStr.replace(" ", ""), recognitionStr.replace(" ", ""))) {
                        fetchSentenceScore(originalStr)
                    } else {
                        scoreResultError(recognitionStr)
                    }
                }
            }
            // 清空已处理的识别结果
            App.getInstance().getVm(FreeVoiceVm::class.java).voice2Text.postValue(null)
        }
    }

    /**
     * 单词发音识别
     */
    private val mOpenAiVoice2WordObserver by lazy {
        // Judges the transcription that follows fetchOpenAi for a single word. The text is split
        // on runs of commas, periods and whitespace. Hyphenated tokens count as spelled-out
        // letters and are compared with the hyphens removed. For example, "Cat, c-a-t" splits into
        // "Cat" and "c-a-t"; the only hyphenated token gives "cat", which matches.
        Observer<OpenAiVoice2TextVO?> { openAiVoice2TextVO ->
            LogUtil.d("dictationVoice2Text $mCurrentOriginalStr :  $openAiVoice2TextVO")

            if (openAiVoice2TextVO == null) return@Observer

            if (!TextUtils.isEmpty(openAiVoice2TextVO.text)) {
                // The dbId must end with the current target, which is the same suffix as the id
                // built in fetchOpenAi. A reply for another item aborts with internal_error.
                if (!openAiVoice2TextVO.dbId.endsWith(mCurrentOriginalStr!!)) {
                    dismissProgress()
                    shortToast(R.string.internal_error)
                    return@Observer
                }

                val text = openAiVoice2TextVO.text
                val regex = Regex("[,.\\s]+")
                val result = regex.split(text)
                result.forEach { LogUtil.d("--> $it") }
                // A single token is compared with any hyphens removed, so "C-A-T" becomes "cat".
                // The error text keeps the hyphens, and scoreResultError shows them as spaces.
                if (result.size == 1) {
                    when (result[0].lowercase().trim().toString().contains("-")) {
                        true -> {
                            // 判断和原始单词是否一样
                            if (TextUtils.equals(
                                    result[0].lowercase().trim().toString().replace("-", ""),
                                    mCurrentOriginalStr?.lowercase()
                                )
                            ) {
                                fetchSentenceScore()
                            } else {
                                scoreResultError(result[0].lowercase().trim().toString())
                            }
                        }

                        false ->
                            // 判断和原始单词是否一样
                            if (TextUtils.equals(
                                    result[0].lowercase().trim().toString(),
                                    mCurrentOriginalStr?.lowercase()
                                )
                            ) {
                                fetchSentenceScore()
                            } else {
                                scoreResultError(result[0].lowercase().trim().toString())
                            }
                    }

                } else {
                    // With several tokens, only hyphenated ones count. One must match the target.
                    // Two must both match: matching ones return early after clearing, otherwise
                    // the first mismatching one is shown. With none, sIsSpellOk decides; with
                    // three or more it is an error.
                    val wordWithDash = result.filter { it.contains("-") }
                    if (wordWithDash.size == 1) {
                        if (TextUtils.equals(
                                wordWithDash[0].replace("-", "").lowercase().trim().toString(),
                                mCurrentOriginalStr?.lowercase()
                            )
                        ) {
                            fetchSentenceScore()
                        } else {
                            scoreResultError(wordWithDash[0].lowercase().trim().toString())
                        }
                    } else if (wordWithDash.size == 2) {
                        // 两个带"-"的是一样的
                        if (TextUtils.equals(
                                wordWithDash[0].replace("-", ""),
                                wordWithDash[1].replace("-", "")
                            )
                        ) {
                            // 判断是否和 原始单词一样
                            if (TextUtils.equals(
                                    wordWithDash[0].replace("-", "").lowercase().trim().toString(),
                                    mCurrentOriginalStr?.lowercase()
                                )
                            ) {
                                fetchSentenceScore()
                                App.getInstance().getVm(DictationVm::class.java).dictationVoice2Text.postValue(null)
                                return@Observer
                            }
                        }
                        if (!TextUtils.equals(
                                wordWithDash[0].replace("-", "").lowercase().trim().toString(),
                                mCurrentOriginalStr?.lowercase()
                            )
                        ) {
                            scoreResultError(wordWithDash[0].lowercase().trim().toString())
                        } else if (!TextUtils.equals(
                                wordWithDash[1].replace("-", "").lowercase().trim().toString(),
                                mCurrentOriginalStr?.lowercase()
                            )
                        ) {
                            scoreResultError(wordWithDash[1].lowercase().trim().toString())
                        }
                    } else {
                        if (wordWithDash.isEmpty()) {
                            if (sIsSpellOk) {
                                fetchSentenceScore()
                            } else {
                                scoreResultError(openAiVoice2TextVO.text)
                            }
                        } else {
                            scoreResultError(openAiVoice2TextVO.text)
                        }
                    }
                }
            } else {
                // For an empty transcript only sIsSpellOk decides. When it is false, the error
                // shows the recognition kept by fetchSpell.
                if (sIsSpellOk) {
                    fetchSentenceScore()
                } else {
                    scoreResultError(spellVoResultRecognition)
                }
            }

            // 清空已处理的识别结果
            App.getInstance().getVm(DictationVm::class.java).dictationVoice2Text.postValue(null)
        }
    }

    /**
     * Requests RECORD_AUDIO through PermissionX with the host activity. mContext must be a
     * DictationDetailActivity for the cast to succeed. A full grant leads to start().
     */
    private fun requestRecordAudioPermission(fragment: DictationDetailFragment) {
        PermissionX
            .init(fragment.mContext as DictationDetailActivity)
            .permissions(Manifest.permission.RECORD_AUDIO)
            .onExplainRequestReason { scope, deniedList ->
                explainRecordAudioPermission(scope, deniedList)
            }
            .request { allGranted, grantedList, deniedList ->
                onRecordAudioPermissionResult(fragment, allGranted, grantedList, deniedList)
            }
    }

    /**
     * Runs when PermissionX reports denied permissions that need a reason. The dialog re-requests
     * exactly those.
     */
    private fun explainRecordAudioPermission(scope: ExplainScope, deniedList: List<String>) {
        val permissionReason =
            App.getInstance().getString(R.string.need_record_permissions)
        val buttonText = App.getInstance().getString(R.string.ok)
        scope.showRequestReasonDialog(
            deniedList,
            permissionReason,
            buttonText
        )
    }

    private fun onRecordAudioPermissionResult(
        fragment: DictationDetailFragment,
        allGranted: Boolean,
        grantedList: MutableList<String>,
        deniedList: MutableList<String>
    ) {
        // A partial or refused grant ends silently, and the record button stays in its waiting
        // state.
        if (!allGranted) {
            return
        }

        fragment.start()
    }

    /**
     * Correct result for a phrase. It stores the JSON with state 1, reveals the phrase, and shows
     * per-word scores when the readType 0 count equals the reference word count. For "ice-cream
     * cone", the reference words are ice, cream and cone. Three entries are relabeled with these
     * spellings in order; any other count shows no list.
     */
    private fun scoreResultSentenceCorrect(resultStr: String) {
        LogUtil.d("scoreResultSentenceCorrect: $resultStr")
        val originalId = originalId
        val originalStr = mCurrentOriginalStr
        if (originalId != null && originalStr != null) {
            // State 1 marks correct and scoreResultError writes 2; initData restores from these
            // values.
            mDictationChileDao?.upDateDictationResult(resultStr, originalId, originalStr)
            mDictationChileDao?.upDateState(1, originalId, originalStr)
        }
        dismissProgress()
        mDatabind?.bottomLl?.visibility = View.GONE
        // Letter spacing 0.5 is used while masked and reset to 0 once the answer shows.
        mDatabind?.wordTv?.letterSpacing = 0F
        mDatabind?.wordTv?.text = mCurrentOriginalStr
        mDatabind?.promptTv?.visibility = View.GONE
        mDatabind?.resultLayout?.visibility = View.VISIBLE
        mDatabind?.resultErrorTv?.visibility = View.GONE
        mDatabind?.phonicsRv?.visibility = View.GONE
        mDatabind?.dictationResultLayout?.visibility = View.GONE
        mDatabind?.phonicsRv?.visibility = View.GONE
        // line22 is re-anchored below result_layout with a 30 dp gap whenever a result is
        // displayed.
        val constraintLayoutParams = mDatabind?.line22?.layoutParams as ConstraintLayout.LayoutParams
        constraintLayoutParams.topToBottom = com.pririvan.micah.R.id.result_layout
        constraintLayoutParams.topMargin = App.instance.dpToPx(30)
        mDatabind?.wordResultCorrect?.setText(com.pririvan.micah.R.string.correct)
        mDatabind?.wordResultCorrect?.setTextColor(App.instance.resources.getColor(com.pririvan.micah.R.color.green, null))
        mDatabind?.memorizeTv?.setText(com.pririvan.micah.R.string.memorize_phrases)
        // Shown only when both the uploaded audio URL and the local audio path are cached
        mDatabind?.playMyVoiceTv?.isVisible = mDictationChileDao?.getAudioUrl(originalId!!, mCurrentOriginalStr!!) != null && (mDictationChileDao?.getAudioPath(originalId!!, mCurrentOriginalStr!!) != null)
        // After any verdict the drag direction is opened fully through DictationVm.
        App.instance.getVm(DictationVm::class.java).refreshAdapterEnableDrag.setValue(Direction.allow_all)

        val stkouyuVO = JSON.parseObject(resultStr, StkouyuVO::class.java)
        if (stkouyuVO != null) {
            if (stkouyuVO.result != null && stkouyuVO.result.words != null) {
                mDatabind?.wordPronunciationScoreLayout?.visibility = View.VISIBLE
                mDatabind?.wordPronunciationScoreRv?.visibility = View.VISIBLE
                mDatabind?.wordPronunciationScoreTitleTv?.setText(com.pririvan.micah.R.string.sentence_pronunciation_score)
                mDatabind?.wordPronunciationScoreTv?.text = "${stkouyuVO.result.overall}分"
                val filter = stkouyuVO.result.words.filter { it.readType == 0 }
                if (filter.isNotEmpty()) {
                    val refWords = mCurrentOriginalStr?.split("[\\s-]+".toRegex())?.filter { it.isNotEmpty() }
                    LogUtil.d("vo.refText: ${stkouyuVO.refText}")
                    LogUtil.d("refWords.size: ${refWords?.size}")
                    LogUtil.d("vo.result.words.size: ${filter.size}")
                    if (refWords != null && refWords.size == filter.size) {

                        var refWordIndex = 0
                        filter.forEach {
                            it.word = refWords[refWordIndex]
                            refWordIndex++
                        }
                        mDatabind?.wordPronunciationScoreRv?.layoutManager = LinearLayoutManager(App.instance, LinearLayoutManager.HORIZONTAL, false)

                        mDatabind?.wordPronunciationScoreRv?.adapter = ScoreResultResultSentenceAdapter(filter)

                    }

                }
            }
        }

    }

    /**
     * Begins a recording. More than one English word uses VoiceScoreUtils.freeVoiceSentence with a
     * 10000 argument and decides in onScore. One word or fewer uses DictationRecordUtils and
     * passes the file to fetchSpell or asrEval. Both paths show recordingView first.
     */
    private fun start() {
        if (StringUtils.getEnWordCount(mCurrentOriginalStr) > 1) {
            // Start time of the current silent stretch, reset to null whenever speech is detected.
            var vad0StartTime: Long? = null
            // The name is fixed here so onScore can rebuild the path the recorder wrote to.
            val fileName = "free_voice_${System.currentTimeMillis()}.wav"
            val savePath = FileUtils.getVoiceScorePath()
            VoiceScoreUtils.freeVoiceSentence(0, savePath, fileName, object : OnRecorderListener() {
                override fun onStart() {
                    Utils.runOnUiThread {
                        recordingView()
                        mDatabind?.audioRecordView?.startAnim()
                    }
                }

                override fun onTick(duration: Long, volume: Double) {
                }

                override fun onRecording(vad: Int, volume: Int) {
                    // Stop recording after 10 seconds of continuous silence (vad == 0)
                    if (vad == 0) {
                        if (vad0StartTime == null) {
                            vad0StartTime = System.currentTimeMillis()
                        } else {
                            val vad0EndTime = System.currentTimeMillis()
                            LogUtil.d("onRecording vad=0 duration: ${vad0EndTime - vad0StartTime!!}")
                            // After 10000 ms of silence, the click runs onClick's audioRecordView
                            // branch. That branch shows progress and stops the engine, which then
                            // leads to onScore.
                            if (vad0EndTime - vad0StartTime!! >= 10000) {
                                mDatabind?.audioRecordView?.performClick()
                            }
                        }
                    } else {
                        vad0StartTime = null
                    }
                    // The volume is scaled by 5 for the ripple view; the single-word recorder
                    // below uses 2.
                    mDatabind?.audioRecordView?.setVolume(volume * 5)

                }

                override fun onRecordEnd() {

                }

                override fun onPause() {
                }

                override fun onScore(recording: String?) {
                    LogUtil.d("onScore: $recording")
                    val parseObject = StringUtils.parseObject(recording, StkouyuFreeRecordVo::class.java)
                    // A usable result sets mCurrentFile so fetchSentenceScore can find the file.
                    // Missing data shows a fixed toast and returns to waiting.
                    if (parseObject != null && parseObject.result != null) {
                        mCurrentFile = File("$savePath/$fileName")
                        Utils.runOnUiThread {
                            showProgress()
                        }

                        mDictationChileDao?.upDateDictationAudioPath(mCurrentFile?.path, originalId, mCurrentOriginalStr)
                        mDictationChileDao?.upDateDictationAudioUrl(parseObject.audioUrl, originalId!!, mCurrentOriginalStr)
                        val recognition = parseObject.result.recognition.trim()
                        val userStr = StringUtils.removeSpecialCharacters(recognition)
                        // Hyphens become spaces on the target only; the recognized text keeps its
                        // own spacing.
                        val originalStr = StringUtils.removeSpecialCharacters(mCurrentOriginalStr).replace("-", " ")
                        LogUtil.d("recognition: $userStr   originalStr:$originalStr")
                        // A match is scored against the recognized text, not the stored target.
                        if (StringUtils.equalStr(originalStr, userStr)) {
                            fetchSentenceScore(userStr)
                        } else {
                            scoreResultError(userStr.lowercase(Locale.ROOT).trim())
                        }
                    } else {
                        scoreToastError("录音异常")
                        waitRecordView()
                    }

                }

                override fun onStartRecordFail(errMsg: String?) {
                    scoreToastError(errMsg)
                    waitRecordView()
                }

            }, 10000)
        } else {
            // The listener is set before startRecord, and destroy() runs after every result or
            // error, so each recording gets a fresh listener.
            DictationRecordUtils.setListener(object : DictationRecordListener {
                override fun onError(error: String?) {
                    waitRecordView()
                    error?.shortToast()
                    DictationRecordUtils.destroy()
                }

                // Runs on the UI thread. Random-start items go to asrEval and others to
                // fetchSpell, then the button switches to the scoring state.
                override fun onResult(file: File?, type: Long) {
                    mCurrentFile = file
                    Utils.runOnUiThread {
                        if (!randomStart) {
                            fetchSpell()
                        } else {
                            asrEval()
                        }
                        voiceScoreView()
                        DictationRecordUtils.destroy()
                    }
                }

                override fun onSoundSize(size: Int) {
                    // Volume updates apply only while the ripple view is visible.
                    if (mDatabind?.audioRecordView?.visibility == View.VISIBLE) {
                        mDatabind?.audioRecordView?.setVolume(size * 2)
                    }
                }

            })
            Utils.runOnUiThread {
                recordingView()
                mDatabind?.audioRecordView?.startAnim()
                DictationRecordUtils.startRecord()
            }
        }


    }

    companion object {
        /**
         * Runs 200 ms after waitRecordView. The companion has no instance, so the fragment is
         * passed in.
         */
        private fun hideAudioRecordView(fragment: DictationDetailFragment) {
            fragment.mDatabind?.audioRecordView?.visibility = View.GONE
        }
    }

    // Phonetics are normalized (n -> ŋ, s -> θ) before the cached and recognized spellings are compared
    fun comparedPh(word: String, phEnIn: String?, phAmIn: String?): Boolean {
        // Returns true when any pairing of the target's and the recognized word's UK or US
        // phonetics is equal after the normalization. Missing values become "", so two missing
        // phonetics also compare equal. For example, target "sin" normalizes to "θiŋ" and equals a
        // recognized "θiŋ".
        val wordCacheDao = DbHelp.newInstance().wordCacheDao

        val originalPhEn =
            wordCacheDao?.getWordCacheVOWithWord(mCurrentOriginalStr!!)?.phEn
                ?.replace("n", "ŋ")
                ?.replace("s", "θ") ?: ""
        val originalPhAm =
            wordCacheDao?.getWordCacheVOWithWord(mCurrentOriginalStr!!)?.phAm
                ?.replace("n", "ŋ")
                ?.replace("s", "θ") ?: ""
        val phEn = phEnIn?.replace("n", "ŋ")?.replace("s", "θ")?: ""
        val phAm = phAmIn?.replace("n", "ŋ")?.replace("s", "θ")?: ""
        LogUtil.d("word: $mCurrentOriginalStr  originalPhEn: ${originalPhEn}  originalPhAm: ${originalPhAm}")
        LogUtil.d("word: $word  phEn: ${phEn}  phAm: $phAm")

        return TextUtils.equals(originalPhEn, phEn)
                || TextUtils.equals(originalPhAm, phAm)
                ||TextUtils.equals(originalPhAm, phEn)
                ||TextUtils.equals(originalPhEn, phAm)
    }

    // Longer combinations are counted and removed first so their letters are not counted again
    fun countVowelCombinations(s: String?): Int {
        // Gives fetchSpell its vowel-group count. Each match is removed, so letters are never
        // counted twice. For "beautiful", "ea" counts 1 and leaves "butiful"; then i counts 1 and
        // u counts 2, for a total of 4. A null input gives 0, and y is never counted.
        if (s == null) return 0
        val specialCombinations = listOf("ion", "det")
        val vowelCombinations = listOf("ea", "ee", "ai", "oo", "ou","au", "ei", "oe", "oa", "ue", "ui", "ie")
        val singleVowels = listOf("a", "e", "i", "o", "u")

        var count = 0
        var remainingString = s

        specialCombinations.forEach { comb ->
            if (remainingString?.contains(comb) == true) {
                count += Regex(comb).findAll(remainingString!!).count()
                remainingString = remainingString?.replace(comb, "")
            }
        }

        vowelCombinations.forEach { comb ->
            if (remainingString?.contains(comb) == true) {
                count += Regex(comb).findAll(remainingString!!).count()
                remainingString = remainingString?.replace(comb, "")
            }
        }

        singleVowels.forEach { vowel ->
            if (remainingString?.contains(vowel) == true) {
                count += Regex(vowel).findAll(remainingString!!).count()
                remainingString = remainingString?.replace(vowel, "")
            }
        }

        return count
    }

    /**
     * true shows a fixed answer prompt. false picks read_this_word for exactly one English word
     * and read_this_phrase for every other count, zero included.
     */
    fun howRecordTv(showAnswer: Boolean) {
        if (showAnswer) {
            mDatabind?.howRecordTv?.text = "请读出答案"
        } else {
            if (StringUtils.getEnWordCount(mCurrentOriginalStr) == 1) {
                mDatabind?.howRecordTv?.setText(R.string.read_this_word)
            } else {
                mDatabind?.howRecordTv?.setText(R.string.read_this_phrase)
            }
        }
    }

    /**
     * Reads the "data", "random_start" and "originalId" arguments; the rest runs only when both
     * the string and the id are present. It fills the translation, phonetic and base-form lines
     * from the caches and masks the target. In random-start lists it reveals locked items, and
     * finally restores a saved verdict.
     */
    override fun initData() {
        mCurrentOriginalStr = arguments?.getString("data")
        randomStart = arguments?.getBoolean("random_start") ?: false
        originalId = arguments?.getString("originalId")
        if (mCurrentOriginalStr != null && originalId != null) {
            val vo = mDictationChileDao?.getVO(originalId!!, mCurrentOriginalStr!!)
            LogUtil.d("DictationDetailFragment, mCurrentOriginalStr: $mCurrentOriginalStr originalId:$originalId  image:${vo?.image}")
            defaultTranslate = StringUtils.removeSquareBrackets(vo?.defaultTranslate)
            exampleSentence = vo?.exampleSentence ?: ""
            mDatabind?.expandTextView?.setText(defaultTranslate)
            mDatabind?.wordPh?.setText(vo?.ph)

            val baiDuTranslateCacheDao = DbHelp.newInstance().baiDuTranslateCacheDao
            val resultVO = OcrUtils.getBaiduTranSimpleMeansVO(
                baiDuTranslateCacheDao?.findTranslateStringWithWord(mCurrentOriginalStr!!)
            )
            // Collects word_means entries containing the first base form followed by 的. That
            // prefix is removed and the entries are joined with single spaces.
            val protoBuilder = StringBuilder()
            if ( resultVO != null) {
                resultVO.exchange?.word_proto?.let { protoList ->
                    if (protoList.isNotEmpty()) {
                        resultVO.word_means?.forEach {
                            if (it.contains("${protoList[0]}的")) {
                                if (protoBuilder.isNotEmpty()) protoBuilder.append(" ")
                                protoBuilder.append(it.replace("${protoList[0]}的",""))
                            }
                        }
                    }
                }
            }
            LogUtil.d("protoBuilder: $protoBuilder")
            mDatabind?.protoTv?.setText(protoBuilder)
            val wordCount = StringUtils.getEnWordCount(mCurrentOriginalStr)
            LogUtil.d("getEnWordCount: $wordCount")
            // Only single words can be added to the new-word list, so the button is hidden for
            // phrases.
            mDatabind?.addNewWordTv?.visibility = if (StringUtils.getEnWordCount(mCurrentOriginalStr) == 1)  View.VISIBLE else View.GONE
            mDatabind?.wordTv?.letterSpacing = 0.5F
            if (wordCount == 1) {
                // A word is masked with one "*" per character, so "cat" shows "***"; prompt_tv
                // later reveals the first one.
                mDatabind?.wordTv?.text = "*".repeat(mCurrentOriginalStr?.length ?: 0)
                if (!randomStart) {
                    mDatabind?.howRecordTv?.setText(R.string.read_this_word)
                }
            } else {
                if (!randomStart) {
                    mDatabind?.howRecordTv?.setText(R.string.read_this_phrase)
                }
                // Each word becomes three spaces, words are separated by one space, and each block
                // is underlined at i*4 to i*4+3. For example, 2 words give a 7-character string
                // underlined at 0..3 and 4..7.
                val stringBuilder = StringBuilder()
                for (i in 0 until wordCount) {
                    if (stringBuilder.isNotEmpty()) {
                        stringBuilder.append(" ")
                    }
                    stringBuilder.append("   ")
                }
                val spannableString = SpannableString(stringBuilder)
                for (i in 0 until wordCount) {
                    spannableString.setSpan(UnderlineSpan(), i * 4, i * 4 + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                mDatabind?.wordTv?.text = spannableString
            }
            val cacheVO = DbHelp.newInstance().dictationCacheDao?.getVOWithId(originalId)
            // This local shadows the field. It comes from the parent dictation's cache row, where
            // "1" marks a random-start list; the field comes from the arguments.
            val randomStart = cacheVO?.randomStart ?: "0"
            if (TextUtils.equals(randomStart, "1")) {
                val lock = mDictationChileDao?.getLock(originalId!!, mCurrentOriginalStr!!)
                // Lock 1 reveals the word, its phonetic and the translation with the example.
                // State 2 additionally colors the word colorPrimary.
                if (lock != null && lock == 1) {
                    mDatabind?.wordTv?.text = mCurrentOriginalStr
                    mDatabind?.promptTv?.visibility = View.GONE
                    mDatabind?.wordPh?.visibility = View.VISIBLE

                    val translate = if (!TextUtils.isEmpty(exampleSentence)) {
                        // Up to 8 collapsed lines leave room for the appended example.
                        mDatabind?.expandTextView?.setMaxCollapsedLines(8)
                        defaultTranslate + "\n\neg: " + exampleSentence
                    } else {
                        defaultTranslate
                    }

                    val state = mDictationChileDao?.getState(originalId!!, mCurrentOriginalStr!!)
                    if (state != null && state == 2) {
                        mDatabind?.wordTv?.setTextColor(resources.getColor(R.color.colorPrimary))
                    }
                    mDatabind?.expandTextView?.setText(translate)
                }
            }

            // Restores a stored verdict. The error is replayed with unMatch true, so the stored
            // message is not written or appended to the error history again.
            if (vo?.state == 1) {
                scoreResultWordCorrect(vo.dictationResult ?: "")
            } else if (vo?.state == 2) {
                scoreResultError(vo.dictationResult, true)
            }
        }
    }

    override fun initView() {
        LogUtil.d("DictationDetailFragment initView")
        // All these views route to onClick; the screen starts waiting to record.
        mDatabind?.promptTv?.setOnClickListener(this)
        mDatabind?.recordIv?.setOnClickListener(this)
        mDatabind?.audioRecordView?.setOnClickListener(this)
        mDatabind?.playMyVoiceTv?.setOnClickListener(this)
        mDatabind?.wordPh?.setOnClickListener(this)
        mDatabind?.addNewWordTv?.setOnClickListener(this)
        waitRecordView()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        val id = view?.id
        // Adds the target to the new-word list. With no cached translation, it fetches one and
        // mBaiduNewWordTranObserver finishes. If every cached part of speech is "n." and a base
        // form exists, the base form is added, fetched first when uncached. Otherwise the target
        // itself is inserted.
        if (id == R.id.addNewWordTv) {
            /**
             * 添加新单词触发逻辑
             */
            val wordTranslate =
                DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                    mCurrentOriginalStr!!
                )
            if (wordTranslate == null) {
                showLoading()
                fetchNewBaidu(mCurrentOriginalStr!!)
            } else {
                val translateJson =
                    DbHelp.newInstance().baiDuTranslateCacheDao?.findTranslateStringWithWord(mCurrentOriginalStr!!)
                var hasNonNounPart = false
                val simpleMeansVO: SimpleMeansVO? = OcrUtils.getBaiduTranSimpleMeansVO(translateJson)
                if (simpleMeansVO != null && simpleMeansVO.symbols != null && simpleMeansVO.symbols.firstOrNull() != null && simpleMeansVO.symbols[0].parts != null) {
                    val partsVOS: List<PartsVO> = simpleMeansVO.symbols[0].parts.filter {
                        !TextUtils.isEmpty(it.part)
                    }
                    // An empty part list leaves hasNonNounPart false, so the base-form rule still
                    // applies, as in the observer.
                    if (partsVOS.isNotEmpty()) {
                        for (partsVO in partsVOS) {
                            if (!TextUtils.equals(partsVO.part, "n.")) {
                                hasNonNounPart = true
                                break
                            }
                        }
                    }
                    if (!hasNonNounPart && simpleMeansVO.exchange != null && simpleMeansVO.exchange.word_proto != null && !simpleMeansVO.exchange.word_proto.isEmpty()) {
                        //是否有原型词
                        val originalWord: String = simpleMeansVO.exchange.word_proto[0]
                        val baiduTranslateCacheVo =
                            DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                                originalWord
                            )
                        if (baiduTranslateCacheVo == null) {
                            showLoading()
                            fetchNewBaidu(originalWord)
                        } else {
                            val newWordCacheDao = DbHelp.newInstance().newWordCacheDao
                            newWordCacheDao?.insertNewWord(originalWord)
                        }
                        return
                    }
                }
                /**
                 * 什么都不需要，直接添加到数据库
                 */
                val newWordCacheDao = DbHelp.newInstance().newWordCacheDao
                newWordCacheDao?.insertNewWord(mCurrentOriginalStr)
            }
        } else if (id == R.id.prompt_tv) {
            // For one word, the first press on a fully masked word reveals its first letter. A
            // later press shows the example sentence with the word masked, plus the phonetic, and
            // hides the button.
            if (StringUtils.getEnWordCount(mCurrentOriginalStr) == 1) {
                /**
                 * 提示解决方案
                 * 单词全部显示为 * 时，显示首字母，其余字母仍显示成 *；否则显示例句
                 */
                val wordTv = mDatabind?.wordTv
                //暂时只考虑 单词
                val wordText = wordTv?.text.toString()
                if (!wordText.all { it == '*' }) {
                    if (!TextUtils.isEmpty(exampleSentence)) {
                        //已有拿到的句子 直接查询是否有可直接替换的词汇
                        val replaceWords: MutableList<String> = mutableListOf()
                        val wordCacheVo =
                            DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(
                                mCurrentOriginalStr!!
                            )
                        var exchangeVO: ExchangeVO? = wordCacheVo?.exchange?.let {
                            JSON.parseObject(
                                it, ExchangeVO::class.java
                            )
                        }
                        exchangeVO?.word_done?.forEach {
                            replaceWords.add(it)
                        }
                        exchangeVO?.word_past?.forEach {
                            replaceWords.add(it)
                        }
                        exchangeVO?.word_pl?.forEach {
                            replaceWords.add(it)
                        }
                        exchangeVO?.word_ing?.forEach {
                            replaceWords.add(it)
                        }
                        exchangeVO?.word_third?.forEach {
                            replaceWords.add(it)
                        }
                        replaceWords.add(mCurrentOriginalStr!!)
                        var changeSentence = exampleSentence
                        var isReplace = false
                        // Each candidate is tried against the unmodified example, inflected forms
                        // first and the target last. It stops at the first candidate that leaves a
                        // mask, which always has the target's length. The match ignores case and
                        // escapes special characters. For example, "cat" with plural "cats" turns
                        // "Cats sleep." into "*** sleep.".
                        for (word in replaceWords) {
                            if (!isReplace) {
                                val newWord =
                                    "*".repeat(mCurrentOriginalStr?.length ?: 0)
                                changeSentence =
                                    exampleSentence.replace(Regex("(?i)" + Regex.escape(word)), newWord)
                                if (changeSentence.contains(newWord)) {
                                    isReplace = true
                                }
                            }
                        }
                        val resultSb = "$defaultTranslate\n\neg: $changeSentence"
                        // "eg:" is colored colorPrimary and the rest color_626262. markIndex is
                        // the first "eg:" in the combined text.
                        val markIndex = resultSb.indexOf("eg:")
                        val textSpan = SpannableString(resultSb)
                        textSpan.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.colorPrimary)),
                            markIndex,
                            markIndex + 3,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        textSpan.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.color_626262)),
                            markIndex + 3,
                            resultSb.length,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        mDatabind?.expandTextView?.setMaxCollapsedLines(8)
                        mDatabind?.expandTextView?.setText(textSpan)
                        if (!randomStart) {
                            mDatabind?.wordPh?.visibility = View.VISIBLE
                        }
                    } else {
                        mDatabind?.wordPh?.visibility = View.VISIBLE
                    }
                    view?.visibility = View.GONE
                } else {
                    // Keeps the mask for the remaining letters, so "***" for "cat" becomes "c**".
                    wordTv?.text = mCurrentOriginalStr?.get(0).toString() + wordText.substring(1)
                    // Outside random start the button stays, reading prompt_again. In random start
                    // it stays only if an example exists that is not already in defaultTranslate;
                    // otherwise it hides.
                    if (!randomStart) {
                        mDatabind?.promptTv?.setText(R.string.prompt_again)
                    } else if (!TextUtils.isEmpty(exampleSentence) && !defaultTranslate.contains("\n\neg: ")) {
                        mDatabind?.promptTv?.setText(R.string.prompt_again)
                    } else {
                        view?.visibility = View.GONE
                    }
                }
            } else {
                /**
                 * 单词数量不为1，显示首字母和下划线
                 */
                val childList: MutableList<String> = ArrayList()
                mCurrentOriginalStr?.let {
                    childList.addAll(
                        it.split("[\\s-]+".toRegex()).filter {
                            !TextUtils.isEmpty(it)
                        }
                    )
                }
                if (childList.isNotEmpty()) {
                    // For phrases, one press shows each word's first letter followed by two
                    // underlined spaces. For example, "ice cream" gives "i", two spaces, a space,
                    // "c", two spaces, underlined at 1..3 and 5..7.
                    val topStringBuilder = StringBuilder()
                    for (child in childList) {
                        if (topStringBuilder.isNotEmpty()) {
                            topStringBuilder.append(" ")
                        }
                        topStringBuilder.append("${child[0]}  ")
                    }
                    val span = SpannableString(topStringBuilder)
                    for (index in childList.indices) {
                        val underlineSpan = UnderlineSpan()
                        span.setSpan(
                            underlineSpan,
                            index * 4 + 1,
                            index * 4 + 3,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    mDatabind?.wordTv?.text = span
                    view?.visibility = View.GONE
                }
            }
        } else if (id == R.id.audioRecordView) {
            //停止录音
            showProgress()
            // Stopping goes to whichever recorder is active: SkEgnManager when it reports
            // RECORDING (the phrase path), otherwise DictationRecordUtils. Their callbacks then
            // deliver the result.
            mDatabind?.audioRecordView?.stopAnim()
            mDatabind?.audioRecordView?.visibility = View.GONE

            if (SkEgnManager.getInstance(App.getInstance()).engineStatus == SkEgnManager.engine_status.RECORDING) {
                SkEgnManager.getInstance(App.getInstance()).stopRecord()
            } else {
                DictationRecordUtils.stopRecord()
            }
        } else if (id == R.id.record_iv) {
            // Recording is refused while speech playback, the dictation recorder or the scoring
            // recorder is busy. Otherwise an explanation dialog runs first, and its callback
            // requests the permission.
            if (TextToSpeakUtils.isRunning || DictationRecordUtils.sIsRunning()
                || VoiceScoreUtils.isRecording()
            ) {
                shortToast(R.string.speak_running)
                return
            } else {
                OcrUtils.showPermissionAgreeDialog(
                    mContext as DictationDetailActivity,
                    Manifest.permission.RECORD_AUDIO,
                    "背单词需要使用麦克风录音，请开启麦克风权限以继续使用此功能。你可以通过系统”设置“进行权限的管理。"
                ) {
                    requestRecordAudioPermission(this)
                }
            }
        } else if (id == R.id.play_my_voice_tv) {
            if (TextToSpeakUtils.isRunning || DictationRecordUtils.sIsRunning()
                || VoiceScoreUtils.isRecording()
            ) {
                shortToast(R.string.speak_running)
            } else {
                // Prefers the local path. With only the URL, it downloads the last "/" segment
                // plus ".opus" into the voice-score directory, so "a/b/c" becomes "c.opus". The
                // saved path lets later plays skip the download.
                val audioUrl =
                    mDictationChileDao?.getAudioUrl(originalId!!, mCurrentOriginalStr!!)
                val audioPath =
                    mDictationChileDao?.getAudioPath(originalId!!, mCurrentOriginalStr!!)
                if (audioUrl == null && audioPath == null) {
                    shortToast("暂无录音")
                    return
                }
                val audioUrlItems = audioUrl?.split("/")
                val audioUrlName =
                    audioUrlItems?.get(audioUrlItems.size - 1) + ".opus"
                // TextUtils.isEmpty treats both null and "" as a missing path.
                if (TextUtils.isEmpty(audioPath) && audioUrl != null) {
                    showProgress()
                    DownloadManager.getInstance()
                        .download("http://$audioUrl",
                            FileUtils.getVoiceScorePath(),
                            audioUrlName,
                            null,
                            object : IDownloadManager.DownloadCallback {
                                override fun onCancel() {
                                    LogUtil.d("DownloadManager, onCancel")
                                    dismissProgress()
                                    shortToast("暂无录音")

                                }

                                override fun onError(e: Exception?) {
                                    LogUtil.d("DownloadManager, onError: $e")
                                    dismissProgress()
                                    shortToast("暂无录音")
                                }

                                override fun onFinish(file: File?) {
                                    dismissProgress()
                                    if (file != null) {
                                        LogUtil.d("DownloadManager, onFinish: ${file.path}")
                                        mDictationChileDao?.upDateDictationAudioPath(
                                            file.path,
                                            originalId!!, mCurrentOriginalStr!!
                                        )
                                        TextToSpeakUtils.playLoadWith(file.path)
                                    }
                                }

                                override fun onProgress(
                                    progress: Long,
                                    total: Long
                                ) {
                                    LogUtil.d("DownloadManager, onProgress: $progress  total: $total")
                                }

                                override fun onStart(supportedLength: String?) {
                                    LogUtil.d("DownloadManager, onStart")
                                }
                            })
                } else {
                    TextToSpeakUtils.playLoadWith(audioPath)
                }
            }

        } else if (id == R.id.word_ph) {
            // Tapping the phonetic speaks the target unless playback is already running.
            if (TextToSpeakUtils.isRunning) {
                shortToast(R.string.speak_running)
                return
            }
            TextToSpeakUtils.dictionarySpeak(mCurrentOriginalStr) {
            }
        }
    }

    /**
     * Recording state: the mic button and prompt are hidden and the ripple shows. Tapping the
     * ripple stops recording.
     */
    fun recordingView() {
        LogUtil.d("recordingView")
        mDatabind?.recordIv?.visibility = View.GONE
        mDatabind?.audioRecordView?.visibility = View.VISIBLE
        mDatabind?.howRecordTv?.visibility = View.GONE
        mDatabind?.recordDescTv?.setText(R.string.click_ripple_end_recording)
    }

    /**
     * The view models come from App, so all detail fragments reach the same LiveData. Observers
     * are removed here and re-added in onResume, so only the resumed fragment acts on results.
     * Playback is stopped as well.
     */
    override fun onPause() {
        super.onPause()
        LogUtil.d("----> onPause")
        mDatabind?.audioRecordView?.onPause()
        App.instance.getVm(DictationVm::class.java).dictationVoice2Text
            .removeObserver(mOpenAiVoice2WordObserver)
        App.instance.getVm(FreeVoiceVm::class.java).voice2Text.removeObserver(mOpenAiVoice2TextObserver)
        App.instance.getVm(OcrVm::class.java).baiDuTranslateResult
            .removeObserver(mBaiduTranObserver)
        App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult
            .removeObserver(mBaiduNewWordTranObserver)
        TextToSpeakUtils.stop()
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d("----> onResume")
        mDatabind?.audioRecordView?.onResume()
        // LiveData gives a newly added observer its current value. That is why handled results are
        // reset to null and every observer ignores null.
        App.instance.getVm(DictationVm::class.java).dictationVoice2Text
            .observe(this, mOpenAiVoice2WordObserver)
        App.instance.getVm(OcrVm::class.java).baiDuTranslateResult
            .observe(this, mBaiduTranObserver)
        App.instance.getVm(FreeVoiceVm::class.java).voice2Text
            .observe(this, mOpenAiVoice2TextObserver)
        App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult
            .observe(this, mBaiduNewWordTranObserver)
    }

    /**
     * Wrong-answer path. It shows the message with hyphens as spaces. In random start with image
     * flag "1", it shows the answer for locked items and a first-letter hint otherwise. Unless
     * unMatch is true, it stores the message with state 2 and appends it to the error list, so
     * ["kat"] plus "cet" becomes ["kat","cet"].
     */
    fun scoreResultError(message: String?, unMatch: Boolean = false) {
        dismissProgress()

        if (randomStart) {
            val showImage = mDictationChileDao?.getNeedShowImage(
                originalId!!, mCurrentOriginalStr!!
            )
            if (showImage == "1") {
                mDatabind?.wordCorrectLayout?.visibility = View.VISIBLE
                if (mDictationChileDao?.getLock(
                        originalId!!, mCurrentOriginalStr!!
                    ) == 1
                ) {
                    mDatabind?.wordCorrectTitleTv?.text = "答案"
                    mDatabind?.wordCorrectTv?.text = mCurrentOriginalStr
                } else {
                    mDatabind?.wordCorrectTitleTv?.text = "提示"
                    mDatabind?.wordCorrectTv?.letterSpacing = 0.5f
                    // Hint: keep the first character and mask the rest with '*'
                    val strHidden = "*".repeat(
                        mCurrentOriginalStr?.length ?: 0
                    )
                    val strHead = mCurrentOriginalStr?.get(0).toString()
                    val hiddenOne = strHidden.substring(1)
                    val specStr = "$strHead$hiddenOne"
                    mDatabind?.wordCorrectTv?.text = specStr
                }
            }
        }
        mDatabind?.resultLayout?.visibility = View.VISIBLE
        mDatabind?.resultErrorTv?.visibility = View.VISIBLE
        mDatabind?.wordPronunciationScoreRv?.visibility = View.GONE
        mDatabind?.dictationResultLayout?.visibility = View.GONE
        mDatabind?.phonicsRv?.visibility =
            View.GONE
        // The replay button needs both the uploaded URL and the local path in the cache.
        mDatabind?.playMyVoiceTv?.visibility = if (mDictationChileDao?.getAudioUrl(
                originalId!!,
                mCurrentOriginalStr!!
            ) != null && mDictationChileDao?.getAudioPath(
                originalId!!,
                mCurrentOriginalStr!!
            ) != null
        ) View.VISIBLE else View.GONE
        mDatabind?.wordPronunciationScoreTitleTv?.setText(R.string.recognition_results)
        if (StringUtils.getEnWordCount(mCurrentOriginalStr) > 1) {
            mDatabind?.memorizeTv?.setText(R.string.memorize_phrases)
        } else {
            mDatabind?.memorizeTv?.setText(R.string.memorize_words)
        }
        val line22Params = mDatabind?.line22?.layoutParams as ConstraintLayout.LayoutParams
        line22Params.topToBottom = R.id.result_layout
        line22Params.topMargin = App.instance.dpToPx(30)

        mDatabind?.wordResultCorrect?.setText(R.string.mistake)
        mDatabind?.wordResultCorrect?.setTextColor(
            App.instance.resources.getColor(R.color.red, null)
        )
        mDatabind?.resultErrorTv?.text =
            message?.replace("-", " ")
        App.instance.getVm(DictationVm::class.java).refreshAdapterEnableDrag.value =
            Direction.allow_all
        waitRecordView()
        // The bottom area stays visible only for unlocked items (lock 0).
        mDatabind?.bottomLl?.visibility =
            if (mDictationChileDao?.getLock(
                    originalId!!,
                    mCurrentOriginalStr!!
                ) == 0
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }
        if (!unMatch && originalId != null && mCurrentOriginalStr != null) {
            mDictationChileDao?.upDateDictationResult(
                message.orEmpty(),
                originalId!!,
                mCurrentOriginalStr!!
            )
            mDictationChileDao?.upDateState(
                2,
                originalId!!,
                mCurrentOriginalStr!!
            )

            val errorListStr = mDictationChileDao?.getErrorResult(
                originalId!!,
                mCurrentOriginalStr!!
            )
            // A null or empty stored list starts a new one, so the first error gives a one-element
            // array.
            var errorList = JSON.parseArray(errorListStr, String::class.java)
            if (errorList == null || errorList.isEmpty()) {
                errorList = ArrayList()
            }
            errorList.add(message)
            mDictationChileDao?.upDateDictationErrorResult(
                JSON.toJSONString(errorList),
                originalId!!,
                mCurrentOriginalStr!!
            )
        }
    }

    /**
     * Correct-answer path for one word; phrases are forwarded to scoreResultSentenceCorrect. It
     * stores state 1 and reveals the word, phonetic and example. From the scoring JSON, the best
     * readType 0 whole-word entry gives the phoneme list and the single-letter entries give the
     * spelled-letter row.
     */
    fun scoreResultWordCorrect(str: String) {
        //单词
        if (StringUtils.getEnWordCount(mCurrentOriginalStr) > 1) {
            scoreResultSentenceCorrect(str)
            return
        }
        if (originalId != null && mCurrentOriginalStr != null) {
            mDictationChileDao?.upDateDictationResult(str, originalId!!, mCurrentOriginalStr!!)
            //更新状态
            mDictationChileDao?.upDateState(1, originalId!!, mCurrentOriginalStr!!)
        }
        dismissProgress()
        mDatabind?.resultLayout?.visibility = View.VISIBLE
        mDatabind?.wordCorrectLayout?.visibility = View.GONE
        mDatabind?.bottomLl?.visibility = View.GONE
        mDatabind?.wordTv?.text = mCurrentOriginalStr
        mDatabind?.promptTv?.visibility = View.GONE
        mDatabind?.wordPh?.visibility = View.VISIBLE
        mDatabind?.resultLayout?.visibility = View.VISIBLE
        mDatabind?.resultErrorTv?.visibility = View.GONE

        if (!TextUtils.isEmpty(exampleSentence)) {
            mDatabind?.expandTextView?.maxCollapsedLines = 8
            mDatabind?.expandTextView?.text = "$defaultTranslate\n\neg: $exampleSentence"
        }
        val params = mDatabind?.line22?.layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom = R.id.result_layout
        params.topMargin = dpToPx(App.instance, 30)
        mDatabind?.wordResultCorrect?.setText(R.string.correct)
        mDatabind?.wordResultCorrect?.setTextColor(
            App.instance.resources.getColor(
                R.color.green,
                null
            )
        )
        mDatabind?.memorizeTv?.setText(R.string.memorize_words)
        //如果有本地录音
        mDatabind?.playMyVoiceTv?.visibility =
            if (mDictationChileDao?.getAudioUrl(
                    originalId!!,
                    mCurrentOriginalStr!!
                ) != null
            ) {
                val audioPath = mDictationChileDao?.getAudioPath(originalId!!, mCurrentOriginalStr!!)
                if (audioPath != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }

        App.instance.getVm(DictationVm::class.java).refreshAdapterEnableDrag.value = Direction.allow_all
        val resultWordBean = JSON.parseObject(str, StkouyuVO::class.java)
        // Nothing more is shown when the JSON has no words, for example the "" that initData
        // passes for a stored correct result without data.
        if (resultWordBean == null || resultWordBean.result == null || resultWordBean.result.words == null || resultWordBean.result.words.size <= 0) return
        val list: List<StkouyuVO.ResultDTO.WordsDTO> = ArrayList(resultWordBean.result.words.filter {
            TextUtils.equals(
                it.word,
                mCurrentOriginalStr
            ) && it.readType == 0
        })
        // Several whole-word entries can exist because fetchSentenceScore repeats the word; the
        // highest overall score wins.
        val wordsDTO = list.maxByOrNull {
            it.scores.overall
        }
        if (wordsDTO != null && wordsDTO.phonemes != null && wordsDTO.phonemes.size > 0) {
            mDatabind?.wordPronunciationScoreLayout?.visibility = View.VISIBLE
            mDatabind?.wordPronunciationScoreRv?.visibility = View.VISIBLE
            mDatabind?.wordPronunciationScoreTitleTv?.setText(R.string.word_pronunciation_score)
            mDatabind?.wordPronunciationScoreTv?.text = "${wordsDTO.scores.overall}分"
            val cycleLayoutManager = LinearLayoutManager(
                App.instance,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            mDatabind?.wordPronunciationScoreRv?.layoutManager = cycleLayoutManager
            mDatabind?.wordPronunciationScoreRv?.adapter =
                ScoreResultResultPhonemesAdapter(wordsDTO.phonemes)
        } else {
            mDatabind?.wordPronunciationScoreLayout?.visibility = View.GONE
            mDatabind?.wordPronunciationScoreRv?.visibility = View.GONE
        }

        // The letter row tries readType 0 single characters first, then any readType except 4,
        // then a greedy pick. TextUtils.equals compares the StringBuilder with the target by
        // content.
        var currentList: MutableList<StkouyuVO.ResultDTO.WordsDTO> =
            resultWordBean.result.words.filter { it.word.length == 1 && it.readType == 0 }
                .toMutableList()
        var temp = StringBuilder()
        for (dto in currentList) {
            temp.append(dto.word)
        }
        if (!TextUtils.equals(mCurrentOriginalStr, temp)) {
            currentList =
                resultWordBean.result.words.filter { it.word.length == 1 && it.readType != 4 }
                    .toMutableList()
            temp = StringBuilder()
            for (dto in currentList) {
                temp.append(dto.word)
            }
            if (!TextUtils.equals(mCurrentOriginalStr, temp)) {
                // Greedy pick: for each target character, take the highest-scoring remaining
                // matching letter and remove it. For "cat" with c(80), a(60), a(90), t(70), the
                // first two tries give "caat", then the pick gives c80, a90, t70. The result is
                // kept only if it spells the target; otherwise the row is empty.
                val tempList = mutableListOf<StkouyuVO.ResultDTO.WordsDTO>()
                val currentString = mCurrentOriginalStr
                if (currentString != null) {
                    for (i in currentString.indices) {
                        val compareString: Char = currentString[i]
                        val listLoop: MutableList<StkouyuVO.ResultDTO.WordsDTO> = ArrayList()
                        for (item in currentList) {
                            if (TextUtils.equals(item.word, compareString.toString())) {
                                listLoop.add(item)
                            }
                        }
                        val wordTemp: StkouyuVO.ResultDTO.WordsDTO? =
                            listLoop.maxByOrNull { dto -> dto.scores.overall }
                        if (wordTemp != null) {
                            tempList.add(wordTemp)
                            currentList.remove(wordTemp)
                        }
                    }
                }
                temp = StringBuilder()
                for (dto in tempList) {
                    temp.append(dto.word)
                }
                currentList.clear()
                if (TextUtils.equals(mCurrentOriginalStr, temp)) {
                    currentList.addAll(tempList)
                }
            }
        }

        //漏字母判断
        if (currentList.isNotEmpty() && !randomStart) {
            mDatabind?.phonicsRv?.visibility = View.VISIBLE
            mDatabind?.dictationResultLayout?.visibility = View.VISIBLE
            mDatabind?.phonicsRv?.layoutManager =
                LinearLayoutManager(App.instance, LinearLayoutManager.HORIZONTAL, false)
            mDatabind?.phonicsRv?.adapter = DictationPhonicResultWordsAdapter(currentList)
        } else {
            mDatabind?.phonicsRv?.visibility = View.GONE
            mDatabind?.dictationResultLayout?.visibility = View.GONE
        }
    }

    /**
     *  中止听写
     */
    fun scoreToastError(err: String?) {
        // Aborts the attempt without a verdict: nothing is stored and the record button returns.
        // The drag direction is right_to_left while the stored state is 0 (unanswered) and
        // allow_all otherwise.
        if (err != null) shortToast(err)
        if (mDictationChileDao?.getState(originalId!!, mCurrentOriginalStr!!) == 0){
            App.instance.getVm(DictationVm::class.java).refreshAdapterEnableDrag.value = Direction.right_to_left
        }else {
            App.instance.getVm(DictationVm::class.java).refreshAdapterEnableDrag.value = Direction.allow_all
        }
        waitRecordView()
        dismissProgress()
    }




    fun setAsrResultPronunciation(asrResultPronunciation: Int) {
        this.asrResultPronunciation = asrResultPronunciation
    }


    /**
     * Changes which single-word check the next recording uses and how prompts and hints behave.
     * initData also assigns it from the arguments.
     */
    fun setRandomStart(randomStart: Boolean) {
        this.randomStart = randomStart
    }




    /**
     * Scoring state after a single-word recording: the mic button shows the waiting drawable and
     * the ripple is hidden until a verdict or abort calls waitRecordView.
     */
    fun voiceScoreView() {
        LogUtil.d("voiceScoreView")
        mDatabind?.recordIv?.visibility = View.VISIBLE
        mDatabind?.audioRecordView?.visibility = View.GONE
        mDatabind?.howRecordTv?.visibility = View.GONE
        sIsRecordScoreIng = true
        mDatabind?.recordIv?.setBackgroundResource(R.drawable.vector_wait_score)
        mDatabind?.recordIv?.contentDescription = "Scoring"
        mDatabind?.recordDescTv?.text = getString(R.string.recognizing_score, ". . .")

    }


    /**
     * Idle state, reached at the end of every abort and error path. It dismisses progress itself,
     * so callers need not.
     */
    fun waitRecordView() {
        dismissProgress()

        LogUtil.d("waitRecordView")
        mDatabind?.recordIv?.visibility = View.VISIBLE
        mDatabind?.audioRecordView?.run {
            // hideAudioRecordView runs 200 ms later, posted on audioRecordView. If
            // the binding is null, nothing is posted.
            postDelayed({ hideAudioRecordView(this@DictationDetailFragment) }, 200)
        }
        mDatabind?.recordIv?.setBackgroundResource(R.drawable.vector_voice_score_start_record)
        mDatabind?.recordIv?.contentDescription = "Record"
        mDatabind?.recordDescTv?.setText(R.string.click_microphone_start_dictation)
        mDatabind?.howRecordTv?.visibility = View.VISIBLE
    }
}


/**
 * 百度翻译返回
 */
class BaiduTranslateResult {

    var macaw: Int = 0
    var baiduTranslate: BaiduTranslate? = null

}

/**
 * 百度翻译返回
 */
class BaiduTranslate {

    var from: String? = null

    // 结果
    var transResult: List<BaiduTransResult> = ArrayList()

}

class BaiduTransResult {

    var src: String? = null
    var dst: String? = null

}
