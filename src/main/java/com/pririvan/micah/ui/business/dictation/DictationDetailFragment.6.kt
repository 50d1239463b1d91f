package com.pririvan.micah.ui.business.dictation

import android.Manifest
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentDictationDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.down.DownloadManager
import com.pririvan.micah.down.IDownloadManager
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.DictationRecordUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.utils.VoiceScoreUtils
import com.pririvan.micah.vo.BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO
import com.pririvan.micah.vo.BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.ExchangeVO
import com.pririvan.micah.vo.BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO.PartsVO
import com.stkouyu.SkEgnManager
import java.io.File
import kotlin.text.Regex

class DictationDetailFragment : BaseVbFragment<FragmentDictationDetailBinding>() {
    private var originalId: String? = null
    private var randomStart = false
    private var mCurrentOriginalStr: String? = ""
    private var defaultTranslate = ""
    private var exampleSentence = ""

    override fun onClick(view: View?) {
        super.onClick(view)
        val id = view?.id
        if (id == R.id.addNewWordTv) {
            /**
             * 添加新单词触发逻辑
             */
            val wordTranslate =
                DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                    mCurrentOriginalStr!!
                )
            // With no cached translation, this branch only starts a fetch and inserts nothing
            // itself.
            if (wordTranslate == null) {
                showLoading()
                fetchNewBaidu(mCurrentOriginalStr!!)
            } else {
                val translateJson =
                    DbHelp.newInstance().baiDuTranslateCacheDao?.findTranslateStringWithWord(mCurrentOriginalStr!!)
                var hasNonNounPart = false
                val simpleMeansVO: SimpleMeansVO? = OcrUtils.getBaiduTranSimpleMeansVO(translateJson)
                // Only the first symbol's parts are inspected; parts with an empty name are
                // ignored.
                if (simpleMeansVO != null && simpleMeansVO.symbols != null && simpleMeansVO.symbols[0] != null && simpleMeansVO.symbols[0].parts != null) {
                    val partsVOS: List<PartsVO> = simpleMeansVO.symbols[0].parts.filter {
                        !TextUtils.isEmpty(it.part)
                    }
                    if (partsVOS.isNotEmpty()) {
                        for (partsVO in partsVOS) {
                            // Any part other than "n." keeps the word as entered; only pure-noun
                            // words fall through to the prototype check.
                            if (!TextUtils.equals(partsVO.part, "n.")) {
                                hasNonNounPart = true
                                break
                            }
                        }
                    }
                    // A pure-noun word with a prototype (for example a plural) is saved as
                    // word_proto[0] instead of the form shown.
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
                        // This return keeps the inflected form itself from also being inserted
                        // below.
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
            // One English word gets the star and example hints; anything longer gets first letters
            // with underlines.
            if (StringUtils.getEnWordCount(mCurrentOriginalStr) == 1) {
                /**
                 * 提示解决方案
                 * 单词全部显示为 * 时，显示首字母，其余字母仍显示成 *；否则显示例句
                 */
                val wordTv = mDatabind?.wordTv
                //暂时只考虑 单词
                val wordText = wordTv?.text.toString()
                // If the word is no longer all stars, the first-letter hint was already used, so
                // this second hint shows the translation with a masked example, or the phonetic
                // when there is no example.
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
                        // Forms are tried in the order added, with the word itself last. Each
                        // attempt starts again from exampleSentence, and the loop stops matching
                        // after the first form that yields stars, so only that one form is masked.
                        for (word in replaceWords) {
                            if (!isReplace) {
                                // The mask length always follows the current word, not the matched
                                // form, so "went" masked for "go" becomes "**".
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
                        // In random mode the phonetic stays hidden even after the example is
                        // shown.
                        if (!randomStart) {
                            mDatabind?.wordPh?.visibility = View.VISIBLE
                        }
                    } else {
                        mDatabind?.wordPh?.visibility = View.VISIBLE
                    }
                    view?.visibility = View.GONE
                } else {
                    // This reveals only the first letter from the real word and keeps the
                    // remaining stars, e.g. "*****" for "apple" becomes "a****".
                    wordTv?.text = mCurrentOriginalStr?.get(0).toString() + wordText.substring(1)
                    // In random mode a second hint is offered only if an example sentence exists
                    // and has not yet been appended to the translation.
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
                        // Each word contributes its first letter plus two spaces, with one
                        // separating space before every word after the first, so letter i sits at
                        // i*4 and the underline covers the two spaces after it. For "to be" the
                        // text is "t   b  " (7 chars), underlined at [1,3) and [5,7).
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
            mDatabind?.audioRecordView?.stopAnim()
            mDatabind?.audioRecordView?.visibility = View.GONE

            // Stops whichever recorder is active: the SkEgn engine when it reports RECORDING,
            // otherwise DictationRecordUtils.
            if (SkEgnManager.getInstance(App.getInstance()).engineStatus == SkEgnManager.engine_status.RECORDING) {
                SkEgnManager.getInstance(App.getInstance()).stopRecord()
            } else {
                DictationRecordUtils.stopRecord()
            }
        } else if (id == R.id.record_iv) {
            // Recording is refused while speech playback, dictation recording or scoring recording
            // is running.
            if (TextToSpeakUtils.isRunning() || DictationRecordUtils.sIsRunning()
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
                }
            }
        } else if (id == R.id.play_my_voice_tv) {
            if (TextToSpeakUtils.isRunning() || DictationRecordUtils.sIsRunning()
                || VoiceScoreUtils.isRecording()
            ) {
                shortToast(R.string.speak_running)
            } else {
                val audioUrl =
                    mDictationChileDao?.getAudioUrl(originalId!!, mCurrentOriginalStr!!)
                val audioPath =
                    mDictationChileDao?.getAudioPath(originalId!!, mCurrentOriginalStr!!)
                // Playback needs a stored URL or local path; with neither, there is nothing to
                // play.
                if (audioUrl == null && audioPath == null) {
                    shortToast("暂无录音")
                    return
                }
                // The file name is the last URL segment plus ".opus", e.g. "host/a/abc" gives
                // "abc.opus".
                val audioUrlItems = audioUrl?.split("/")
                val audioUrlName =
                    audioUrlItems?.get(audioUrlItems.size - 1) + ".opus"
                // The download happens only when no local path is stored yet; a path that is
                // already saved is played directly.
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
                                        // Saving the downloaded path means later taps play the
                                        // local file without downloading again.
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
            // Dictionary speech starts only when text-to-speech is idle.
            if (TextToSpeakUtils.isRunning()) {
                shortToast(R.string.speak_running)
                return
            }
            TextToSpeakUtils.dictionarySpeak(mCurrentOriginalStr) {
            }
        }
    }
}
