package com.pririvan.micah.ui.business.study

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentStudyDictationDetailBinding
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
import com.stkouyu.SkEgnManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class StudyDictationDetailFragment : BaseVbFragment<FragmentStudyDictationDetailBinding>() {

    private var mCurrentOriginalStr: String? = ""
    private var planId: String? = null

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.exchange_text_iv -> {
                mDatabind?.bottomVoiceLl?.visibility = View.GONE
            }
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
                    if (simpleMeansVO?.symbols?.get(0)?.parts?.filter { !TextUtils.isEmpty(it.part) }?.all { TextUtils.equals(it.part, "n.") } == true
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
                        // An uncached base form is fetched first; a cached one is inserted
                        // directly.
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

                val content = if (StringUtils.getEnWordCount(mCurrentOriginalStr) == 1) {
                    // 单词
                    val text = mDatabind?.wordTv?.text.toString()
                    // 找到是否"*" 没有的话提示
                    var findH = true
                    // findH stays true only while every character is '*', which also holds for
                    // empty text. Once the first letter has been revealed, a second tap shows the
                    // phonetic view instead and hides this button.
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
                    // Reveals the first letter and keeps the rest masked, so "apple" shown as
                    // "*****" becomes "a****".
                    mCurrentOriginalStr?.get(0).toString() + text.substring(1)
                } else {
                    // Hyphens count as separators too, so "well-known word" gives [well, known,
                    // word], and each part gets its own hint letter.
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
                            // Each word takes exactly four characters (its letter, two spaces,
                            // then a separating space), so the span at 4*index+1 until 4*index+3
                            // underlines the two blanks after each letter. For "red apple" the
                            // text is "r   a  " and the spans are 1..3 and 5..7; the last span
                            // ends at the text length.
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
            R.id.audioRecordView ->{
                showProgress()
                mDatabind?.audioRecordView?.stopAnim()
                mDatabind?.audioRecordView?.visibility = View.GONE
                // Only one recorder can be active, so this stops the engine when it reports
                // RECORDING and stops the dictation recorder otherwise.
                if (SkEgnManager.getInstance(App.instance).engineStatus == SkEgnManager.engine_status.RECORDING) {
                    SkEgnManager.getInstance(App.instance).stopRecord()
                }else{
                    DictationRecordUtils.stopRecord()
                }
            }
            R.id.record_iv -> {
                // 录音检测
                if (TextToSpeakUtils.isRunning() || DictationRecordUtils.sIsRunning() || VoiceScoreUtils.isRecording()) {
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
                                // The result text and the voice bar appear only after a 3000 ms
                                // delay, on the main thread.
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
                if (TextToSpeakUtils.isRunning() || DictationRecordUtils.sIsRunning() || VoiceScoreUtils.isRecording()) {
                    shortToast(R.string.speak_running)
                } else {
                    val audioUrl = getMDictationChileDao()?.getAudioUrl(planId!!, mCurrentOriginalStr!!)
                    val audioPath = getMDictationChileDao()?.getAudioPath(planId!!, mCurrentOriginalStr!!)
                    // 播放录音
                    if (audioUrl == null && audioPath == null) {
                        shortToast("暂无录音")
                    } else {
                        // The last path segment of the URL becomes the file name with ".opus"
                        // appended, so "host/a/b/123" is saved as "123.opus".
                        val name = audioUrl?.split("/")?.let {
                            it[it.size - 1]
                        }
                        val targetFileName = name + ".opus"
                        // A stored local path always wins. Downloading happens only when there is
                        // no local path and a URL exists.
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
                                // With no file, only the progress indicator is dismissed and
                                // nothing plays.
                                if (file == null) {
                                    return
                                }
                                LogUtil.d("DownloadManager, onFinish: ${file.path}")
                                // The downloaded path is saved against this plan and word, so
                                // later taps play the local file through the branch above.
                                getMDictationChileDao()?.upDateDictationAudioPath(file.path, planId!!, mCurrentOriginalStr!!)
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
                if (TextToSpeakUtils.isRunning()) {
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
                // An empty or missing answer is ignored and nothing is submitted.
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

}
