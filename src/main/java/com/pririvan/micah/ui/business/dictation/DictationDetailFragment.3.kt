package com.pririvan.micah.ui.business.dictation

import android.Manifest
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentDictationDetailBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.FreeVoiceVm
import com.pririvan.micah.vo.OpenAiVoice2TextVO
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import kotlin.text.Regex

class DictationDetailFragment : BaseVbFragment<FragmentDictationDetailBinding>() {

    private var mCurrentOriginalStr: String? = ""
    private var sIsSpellOk: Boolean = true
    private var spellVoResultRecognition: String = ""

    /**
     * 听写结果处理
     */
    private val mOpenAiVoice2TextObserver by lazy {
        // A null value means the last result was already handled, since each handled result is
        // replaced with null. This keeps a result that is delivered again from being scored twice.
        Observer<OpenAiVoice2TextVO?> {
            if (it == null) return@Observer
            // Hyphens become spaces, so "well-known" and "well known" give the same words before
            // comparing.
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
                        // The word counts differ but the letters match once spaces are removed
                        // (for example "every day" and "everyday"), so the original sentence is
                        // scored instead of the recognized one.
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
        Observer<OpenAiVoice2TextVO?> { openAiVoice2TextVO ->
            LogUtil.d("dictationVoice2Text $mCurrentOriginalStr :  $openAiVoice2TextVO")

            if (openAiVoice2TextVO == null) return@Observer

            if (!TextUtils.isEmpty(openAiVoice2TextVO.text)) {
                // The result's dbId must end with the word now shown; a result for any other word
                // is rejected and not scored.
                if (!openAiVoice2TextVO.dbId.endsWith(mCurrentOriginalStr!!)) {
                    dismissProgress()
                    shortToast(R.string.internal_error)
                    return@Observer
                }

                val text = openAiVoice2TextVO.text
                // Runs of commas, periods and whitespace count as one separator, but a trailing
                // one leaves an empty last part, so "apple." splits into two parts.
                val regex = Regex("[,.\\s]+")
                val result = regex.split(text)
                result.forEach { LogUtil.d("--> $it") }
                if (result.size == 1) {
                    // A lone hyphenated part is read as the word spelled letter by letter, as in
                    // "a-p-p-l-e", and is compared after its hyphens are removed.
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
                    // With several parts, only the hyphenated ones are taken as spelling attempts;
                    // plain words around them are ignored.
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
                                // This path returns early, so the result is cleared here instead
                                // of at the end.
                                App.getInstance().getVm(DictationVm::class.java).dictationVoice2Text.postValue(null)
                                return@Observer
                            }
                        }
                        // The first spelling that does not match the word is reported as the
                        // error.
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
                        // No spelling was heard, so the outcome falls back on sIsSpellOk; three or
                        // more spellings are always an error.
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
                // Empty text also falls back on sIsSpellOk, and the error shows
                // spellVoResultRecognition instead of the recognized text.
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
     * The fragment's mContext must be a DictationDetailActivity, or the cast throws.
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
        // If the permission is denied, start() is not called and nothing else happens.
        if (!allGranted) {
            return
        }

        fragment.start()
    }
}
