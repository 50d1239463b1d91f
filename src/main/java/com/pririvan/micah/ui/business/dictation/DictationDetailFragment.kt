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
import com.pririvan.micah.cfg.Constants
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
import com.google.gson.Gson
import java.io.File
import java.util.Locale

class DictationDetailFragment :
    BaseVbFragment<FragmentDictationDetailBinding>() {

    private var mCurrentFile: File? = null
    private var sIsRecordScoreIng = false
    private var mCurrentOriginalStr: String? = ""
    private var sIsSpellOk = true
    private var spellVoResult: String = ""
    private var spellVoResultRecognition: String = ""
    private var originalId: String? = null
    private var randomStart = false
    private var asrResultPronunciation: Int = 0
    private var defaultTranslate: String = ""
    private var exampleSentence: String = ""

    /**
     * The DAO may be null, in which case every cache write in this class is skipped.
     */
    private val mDictationChileDao: DictationChildCacheDao? by lazy {
        DbHelp.newInstance().dictationChildCacheDao
    }

    /**
     * 获取音频回调
     */
    private val mOpenAiVoice2TextObserver by lazy {
        // Expects result[0] to be JSON with a non-null baiduTranslate and at least one
        // transResult. The first dst becomes the current text.
        Observer<java.util.ArrayList<String>> { result ->
            Gson().fromJson(result[0], BaiduTranslateResult::class.java).run {
                mCurrentOriginalStr = baiduTranslate!!.transResult[0].dst
                if (mCurrentOriginalStr.isNullOrEmpty().not()) {
                    mDatabind?.wordsContent?.visibility = View.VISIBLE
                    // The transcribed text is stored against the recording path and originalId
                    // before it is shown, so the cache row exists for the later URL and path
                    // updates.
                    mDictationChileDao?.insertDictationAudioContent(
                        mCurrentFile?.path,
                        mCurrentOriginalStr,
                        originalId
                    )
                    mDatabind?.wordsContent?.display(mCurrentOriginalStr)
                    mDatabind?.bottomLl?.visibility = View.VISIBLE
                    mDatabind?.wordImageTitle?.visibility = View.VISIBLE
                    mDatabind?.wordImageTitle?.text = mCurrentOriginalStr.toString().trim()
                    // randomStart is one-shot: scoring starts automatically once, then the flag is
                    // cleared so later loads only show the record prompt.
                    if (randomStart) {
                        howRecordTv(false)
                        asrEval()
                        randomStart = false
                    } else {
                        howRecordTv(true)
                    }
                    // Navigation is re-enabled only once non-empty text has been loaded.
                    mViewModel.leftClickable.value = true
                    mViewModel.rightClickable.value = true
                    need2Load()
                }
            }
        }
    }

    /**
     * 获取单词发音回调
     */
    private val mOpenAiVoice2WordObserver by lazy {
        Observer<java.util.ArrayList<String>> { url ->
            if (TextUtils.isEmpty(url[0])) {
                when (url[0]) {
                    Constants.HttpConstant.EMPTY_URL -> {
                        scoreToastError(getString(R.string.error_no_word_sound))
                    }
                }
            } else {
                // 更新数据库数据
                mDictationChileDao?.upDateDictationAudioUrl(
                    url[0],
                    originalId,
                    mCurrentOriginalStr
                )
                // The list must hold two entries. The second is the reference text used for
                // scoring, and the URL is stored before scoring starts.
                fetchSentenceScore(url.get(1))
            }
        }
    }

    /**
     * 百度翻译回调
     */
    private val mBaiduTranObserver by lazy {
        Observer<java.util.ArrayList<String>> {
            scoreToastError(getString(R.string.spelling_mistake))
        }
    }

    /**
     * 百度翻译回调
     */
    private val mBaiduNewWordTranObserver by lazy {
        Observer<java.util.ArrayList<String>> {
            scoreToastError(getString(R.string.spelling_mistake))
        }
    }


    private fun asrEval() {
        // Both the text and the recording file are required. Otherwise no evaluation is attempted.
        if (mCurrentOriginalStr != null && mCurrentFile != null) {
            VoiceScoreUtils.asrEval(
                mCurrentOriginalStr!!,
                FileUtils.voiceScorePath,
                mCurrentFile!!.name,
                object : VoiceScoreListener {
                    override fun success(result: String) {
                        var vo =
                            JSON.parseObject(result, StkouyuResponseWordVO::class.java)
                        vo?.run {
                            if (vo.result != null && vo.audioUrl != null
                            ) {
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
                                // The audio path and URL are stored only after the recognition
                                // passes both checks above.
                                setAsrResultPronunciation(vo.result.pronunciation)
                                mDictationChileDao?.upDateDictationAudioPath(
                                    mCurrentFile?.path, originalId, mCurrentOriginalStr
                                )
                                mDictationChileDao?.upDateDictationAudioUrl(
                                    vo.audioUrl, originalId, mCurrentOriginalStr
                                )
                                // Both sides are lowercased with Locale.ROOT so the device
                                // language cannot change case mapping. Only the recognition has
                                // leading punctuation stripped.
                                val recognition =
                                    StringUtils.removePunctuationFromStart(vo.result.recognition)
                                        .lowercase(Locale.ROOT).trim()
                                val refText = mCurrentOriginalStr?.lowercase(Locale.ROOT)?.trim()


                                LogUtil.d("recognition:  $recognition")
                                LogUtil.d("refText:  $refText")
                                // The raw result and the normalized recognition are kept for the
                                // later translation branch.
                                spellVoResult = result
                                spellVoResultRecognition = recognition
                                // Only an exact match after normalization counts as correct.
                                // Anything else is treated as a spelling that may be a different
                                // real word.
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
                                    // If either cache already knows the recognized word (a
                                    // phonetic or a translation), the "y" marker and the word go
                                    // straight to OcrVm without a network call.
                                    if ((wordCacheVo != null && (!wordCacheVo.phAm.isNullOrEmpty() || !wordCacheVo.phEn.isNullOrEmpty()))
                                        || !baiDuTranslateCacheVo?.translate.isNullOrEmpty()
                                    ) {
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
        // The image width is the screen width minus 32dp, for example 1080px at density 3 gives
        // 984px. The height is a third of the screen height.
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
                    // Returning false lets Glide still set the error drawable or resource into the
                    // view. Both outcomes leave the same layout visible.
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
        HttpUtils.fetchBaiduTran(
            word,
            OcrUtils.openAiShortEssayRandomUUID() + "&&&&" + word,
            "baiduTran",
            object : HttpStringCallBack {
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
        HttpUtils.fetchBaiduTran(
            word,
            OcrUtils.openAiShortEssayRandomUUID() + "&&&&" + word,
            "baiduNewWordTran",
            object : HttpStringCallBack {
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
        // The format is "<businessId>_wordSpellAudioTranscriptions/<uuid>&&&&<text>". A null
        // business VO yields the literal "null" prefix.
        val businessId =
            "${dictationBusinessVo?.businessId}_wordSpellAudioTranscriptions/${id}&&&&${mCurrentOriginalStr}"
        HttpUtils.posOpenAiFile(
            dictationBusinessVo,
            businessId,
            file,
            object : HttpStringCallBack {
                override fun onFailure(t: HttpException?) {
                    scoreToastError(t?.message)
                }

                override fun onSuccess(t: String?) {
                    // The id is saved only after the upload succeeds.
                    SettingConfig.instance().openAiHttpIds = businessId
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
        // A null reference stops scoring with an error. mCurrentFile must still be non-null
        // further down.
        if (refText == null) {
            scoreToastError(App.instance.getString(R.string.spelling_mistake))
            return
        }
        var resultParams = refText
        // For one-word text the reference is padded with the word spelled out and then repeated,
        // for example "cat" becomes "cat c a t cat". The count is taken from mCurrentOriginalStr,
        // not refText.
        if (StringUtils.getEnWordCount(mCurrentOriginalStr) <= 1) {
            // 将输入的字符串拆分成字符数组
            val characters = refText.toCharArray()
            // 使用空格将字符分隔开
            val separatedString =
                characters.joinToString(separator = " ", transform = { it.toString() })
            // 把单词 再重复一遍
            resultParams += " $separatedString $refText"
        }
        VoiceScoreUtils.dictationScoreSentence(
            resultParams,
            FileUtils.voiceScorePath,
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
