package com.pririvan.micah.ui.business.study

import android.Manifest
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentStudyDictationDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.StudyBooksDetailDao
import com.pririvan.micah.db.dao.StudyWriteSentenceDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.FreeVoiceVm
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.OpenAiVoice2TextVO
import com.permissionx.guolindev.PermissionX
import java.util.Locale

class StudyDictationDetailFragment : BaseVbFragment<FragmentStudyDictationDetailBinding>() {

    var mCurrentOriginalStr: String? = ""
    private var sIsSpellOk = true
    private var spellVoResultRecognition: String = ""

    /**
     * 上传录音文件，用于识别录音内容
     */
    private fun postVoiceOpenAi(dictationDir: String, wavFileName: String?) {
        // With no file name there is nothing to upload, so no message is shown either.
        if (wavFileName == null) {
            return
        }

        // Without the business entity nothing can be uploaded. The recorded wav is deleted so the
        // failed attempt leaves no file behind.
        val entityBa = App.instance.getVm(DictationVm::class.java).speechToText001BusinessVo.value as BusinessVO?
        if (entityBa == null) {
            ToastUtil.showShortToast(R.string.internal_error)
            FileUtils.deleteFile("$dictationDir/$wavFileName")
            return
        }
        AliOssUtils.uploadWavFile(
            entityBa, true, dictationDir, wavFileName, "tmp1_word_trans_",
            PostVoiceOpenAiCallback(entityBa, this, dictationDir, wavFileName)
        )
    }

    /**
     * The observers take the fragment as a parameter, so every lambda reads the fragment's current
     * state when it runs.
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
                // Both sides are normalised the same way. Any hyphen left becomes a space, and
                // Locale.ROOT keeps lowercasing independent of the device language.
                val recognition = StringUtils.removeSpecialCharacters(openAiVoice2TextVO.text)
                    .replace("-", " ").lowercase(Locale.ROOT)
                val originalStr = StringUtils.removeSpecialCharacters(fragment.mCurrentOriginalStr)
                    .replace("-", " ").lowercase(Locale.ROOT)
                LogUtil.d("recognition: $recognition   originalStr:$originalStr")
                // Equal word counts mean the text is compared word for word. Otherwise spaces are
                // ignored, so "any one" still matches "anyone".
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
                // Clears the consumed result, because LiveData hands its last value to any
                // observer that subscribes later.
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

                if (!TextUtils.isEmpty(openAiVoice2TextVO.text)) {

                    // open ai return id not is fragment current
                    if (!openAiVoice2TextVO.dbId.endsWith(fragment.mCurrentOriginalStr!!)) {
                        fragment.dismissProgress()
                        fragment.shortToast(R.string.internal_error)
                        return@Observer
                    }

                    val recognition = openAiVoice2TextVO.text

                    // Splits on runs of commas, periods and whitespace. For example, "c-a-t" stays
                    // one token, while "the c-a-t" gives two tokens.
                    val recognitionSplit = recognition.split("[,.\\s]+".toRegex()).toTypedArray()
                    for (word in recognitionSplit) {
                        LogUtil.d("--> $word")
                    }
                    // A single token is the whole answer. Hyphens are removed, so a spelled
                    // "c-a-t" compares as "cat" against the lowercased current word.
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
                        // With several tokens, only hyphenated ones count as a letter-by-letter
                        // spelling of the word.
                        val heightSpell: MutableList<String> = ArrayList()
                        for (word in recognitionSplit) {
                            if (word.contains("-")) {
                                heightSpell.add(word)
                            }
                        }
                        // Exactly one spelled token decides the result on its own.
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

                                // Clears here because this early return skips the clear at the end
                                // of the observer.
                                App.instance.getVm(DictationVm::class.java).dictationVoice2Text.postValue(null)
                                return@Observer
                            }

                            // The first spelling must match. If it does, only a non-matching
                            // second spelling reports an error.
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
                            // No spelled token was found, so the outcome falls back to sIsSpellOk.
                            if (fragment.sIsSpellOk) {
                                fragment.fetchSentenceScore()
                            } else {
                                fragment.scoreResultError(openAiVoice2TextVO.text)
                            }
                        } else {
                            // Three or more spelled tokens are always reported as an error,
                            // showing the full recognised text.
                            fragment.scoreResultError(openAiVoice2TextVO.text)
                        }
                    }
                } else {
                    // Empty recognised text is judged by sIsSpellOk, and the stored
                    // spellVoResultRecognition is shown on failure.
                    if (fragment.sIsSpellOk) {
                        fragment.fetchSentenceScore()
                    } else {
                        fragment.scoreResultError(fragment.spellVoResultRecognition)
                    }
                }

                App.instance.getVm(DictationVm::class.java).dictationVoice2Text.postValue(null)
            }


        /**
         * 录音转文字的结果，填入输入框
         */
        private fun speechToText001ReturnObserver(fragment: StudyDictationDetailFragment): Observer<OpenAiVoice2TextVO?> =
            Observer { openAiVoice2TextVO: OpenAiVoice2TextVO? ->
                LogUtil.d("mSpeechToText001Return " + openAiVoice2TextVO)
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
                // Puts the cursor after the inserted text so the user can keep typing.
                fragment.mDatabind?.writeTranslateEt?.setSelection(openAiVoice2TextVO.text.length)

                App.instance.getVm(DictationVm::class.java).speechToText001Return.postValue(null)
            }

        private fun studyBooksDetailDao(): StudyBooksDetailDao {
            return DbHelp.newInstance().studyBooksDetailDao
        }

        private fun studyWriteSentenceDao(): StudyWriteSentenceDao {
            return DbHelp.newInstance().studyWriteSentenceDao
        }

        private fun wordSentenceEvaluateObserver(fragment: StudyDictationDetailFragment): Observer<String?> =
            Observer { s: String? ->
                LogUtil.d("mWordSentenceEvaluateObserver " + fragment.mCurrentOriginalStr + " :  " + s)
                // The value is a return id. Null and empty values are the cleared state and are
                // ignored.
                if (s == null || TextUtils.isEmpty(s)) {
                    return@Observer
                }

                // Like the other observers, only an id ending with the current word is accepted.
                if (!s.endsWith(fragment.mCurrentOriginalStr!!)) {
                    fragment.dissLoading()
                    fragment.shortToast(R.string.internal_error)
                    App.instance.getVm(DictationVm::class.java).evaluateTranslationReturnId.postValue(null)
                    return@Observer
                }

                fragment.setWriteView()
                App.instance.getVm(DictationVm::class.java).evaluateTranslationReturnId.postValue(null)
            }

        private fun onClickNoOp() {

        }

        private fun onClickRecordPermission(fragment: StudyDictationDetailFragment) {
            // The cast requires this fragment to be hosted in StudyDictationDetailActivity; any
            // other host throws.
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
                        // Recording starts only when every requested permission is granted. A
                        // denial does nothing further.
                        fragment.start()
                    }
                }
        }
    }

}
