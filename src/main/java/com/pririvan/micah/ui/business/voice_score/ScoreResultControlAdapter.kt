/*
 * Shows a list of practice sentences as cards. At most one card is expanded (isShowControl) to
 * show its play, score, record and share controls. Click handlers change the isShowControl and
 * isPlay flags on the shared item list and call notifyItemChanged, so onBindViewHolder runs again
 * and is where speech is started through play or stopped. During speech, word-boundary callbacks
 * reach highlightWord, which stores a coloured copy of the sentence in playSentence and rebinds
 * the row. Cached scores, recordings and translations are read through DbHelp DAOs, keyed by dbId
 * from setTranRandomUuid, the sentence and a core type.
 */
package com.pririvan.micah.ui.business.voice_score

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.down.DownloadManager
import com.pririvan.micah.down.IDownloadManager
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.VoiceScoreListener
import com.pririvan.micah.listener.WordBoundaryListener
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.utils.VoiceScoreUtils
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vm.VoiceScoreVm
import com.pririvan.micah.vo.ShareVoiceScore2AppVO
import com.pririvan.micah.vo.StkouyuResponseWordVO
import com.pririvan.micah.vo.StkouyuVO
import com.pririvan.micah.vo.VoiceScoreControlItemVO
import com.pririvan.micah.vo.VoiceScoreSpeakerWordInfo
import com.kongzue.dialogx.dialogs.WaitDialog

import java.io.File
import java.util.ArrayList

/**
 * Every row uses one layout. A row's look and its click handlers are rebuilt on every bind from
 * the item's flags and from cache rows read during that bind.
 */
class ScoreResultControlAdapter : BaseQuickAdapter<VoiceScoreControlItemVO, QuickViewHolder>() {
    val vm = App.instance.getVm(VoiceScoreVm::class.java)!!
    /**
     * Holds each word the speech engine reports during the current play. It is created on the
     * first play and cleared at the start of every play.
     */
    private var mWordBoundaryStringBuild: ArrayList<String>? = null
    /**
     * Key of the split-sentence cache record, passed in through setTranRandomUuid. While it is
     * empty, onBindViewHolder skips the device lookup. The share handler dereferences it with !!.
     */
    private var dbId: String? = ""
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Every view type gets the same holder layout, so viewType is ignored.
        return QuickViewHolder(R.layout.layout_score_result_control, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        vo: VoiceScoreControlItemVO?
    ) {
        // A null item leaves the reused holder showing whatever it was last bound to.
        vo ?: return
        val cardView = holder.getView<CardView>(R.id.card_view)
        val controlLayout: View = holder.getView(R.id.control_layout)
        val sentenceTv = holder.getView<TextView>(R.id.sentence_tv)
        val lastScoreTv = holder.getView<TextView>(R.id.last_score_tv)
        val actionTranslateTv = holder.getView<TextView>(R.id.action_translate_tv)
        val translateSentenceTv = holder.getView<TextView>(R.id.translate_sentence_tv)
        val startScoreIv = holder.getView<ImageView>(R.id.start_score_iv)
        val playAzureIv = holder.getView<ImageView>(R.id.play_azure_iv)
        val playAzureTv = holder.getView<TextView>(R.id.play_azure_tv)
        val playAzureLl = holder.getView<View>(R.id.play_azure_ll)
        val startScoreLl = holder.getView<View>(R.id.start_score_ll)
        val myRecordLl = holder.getView<View>(R.id.my_record_ll)
        val shareIv = holder.getView<View>(R.id.share_iv)
        translateSentenceTv.text = vo.sentenceTranslate
        translateSentenceTv.visibility = if (vo.isShowSentenceTranslate) View.VISIBLE else View.GONE
        actionTranslateTv.visibility = if (vo.isNeedShowSentenceTranslateView) View.VISIBLE else View.GONE
        // The word count picks the text style. A two-word sentence is centred, bold and 18sp. Five
        // or more words are left-aligned at 16sp, or at 14sp when the activity is in
        // split-sentence mode.
        val wordCount = StringUtils.getEnWordCount(vo.sentence)

        if (wordCount <= 4) {
            sentenceTv.gravity = Gravity.CENTER
            sentenceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
            sentenceTv.setTypeface(null, Typeface.BOLD)
        } else {
            if (!VoiceScoreControlActivity.sIsSplitSentence) {
                sentenceTv.gravity = Gravity.START
                sentenceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
                sentenceTv.setTypeface(null, Typeface.NORMAL)
            } else {
                sentenceTv.gravity = Gravity.START
                sentenceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                sentenceTv.setTypeface(null, Typeface.NORMAL)
            }
        }
        // A device value of 1L marks a record from another device, which the play, score and
        // my-record handlers refuse or treat differently. The click lambdas below capture this
        // local, so they all share the value read at this bind.
        var device = 0L
        if (!TextUtils.isEmpty(dbId)) {
            device = DbHelp.newInstance().voiceScoreSplitCacheDao?.getVoiceScoreCacheVOWithId(dbId!!)?.device ?: 0L
        }


        // The core type joins dbId and the sentence as the key for the score cache and the
        // recording path. The lastScoreTv and myRecordLl handlers reuse the same value.
        val core = StringUtils.getVoiceScoreCoreType(vo.sentence)
        val voiceScoreCacheVO = DbHelp.newInstance().voiceScoreCacheDao!!
            .getVoiceScoreCacheVOWithId(dbId, vo.sentence, core)
        // A missing cache row passes null content here, and every later use of result is
        // null-checked.
        val result = StringUtils.parseObject(
            content = voiceScoreCacheVO?.stkouyuScore,
            clazz = StkouyuVO::class.java
        )
        // The last score appears only when the parsed score has a result section. An overall of 85
        // shows as "85分", coloured by VoiceScoreUtils.
        if (result != null && result.result != null) {
            lastScoreTv.visibility = View.VISIBLE
            lastScoreTv.text = "${result.result.overall}分"

            VoiceScoreUtils.setScoreTvColor(lastScoreTv, result.result.overall)
        } else {
            lastScoreTv.visibility = View.GONE
        }
        controlLayout.visibility = if (vo.isShowControl) View.VISIBLE else View.GONE
        // Only the expanded row writes its 1-based position into the activity title, so the third
        // of ten rows shows "3/10".
        if (vo.isShowControl) {
            (controlLayout.context as VoiceScoreControlActivity).setTileIndex(
                "${position + 1}/${itemCount}")

            // INVISIBLE rather than GONE keeps the share icon's space in the layout whether or not
            // a score exists.
            shareIv.visibility =
                if (result != null && result.result != null) View.VISIBLE else View.INVISIBLE
        } else {
            shareIv.visibility = View.INVISIBLE
        }
        // Holders are reused, so old text and link handling are cleared first. clickSpan sets a
        // movement method again only for expanded rows.
        sentenceTv.text = ""
        sentenceTv.movementMethod = null
        // Binding a row flagged isPlay starts speech. play returns early while this sentence is
        // already being synthesized, so the rebinds that highlightWord triggers do not restart it.
        if (vo.isPlay) {
            play(position)
            playAzureIv.setBackgroundResource(R.drawable.vector_voice_score_stop_azure)
            playAzureIv.contentDescription = "Stop"
            playAzureTv.setText(R.string.stop_voice)
            // While synthesis runs and a highlighted copy exists, that copy replaces the clickable
            // word spans.
            if (TextToSpeakUtils.sIsSynthesizing && !TextUtils.isEmpty(vo.playSentence)) {
                sentenceTv.text = vo.playSentence
            } else {
                val wordVOList = StringUtils.spiltSentenceToWords(vo.sentence)
                val clickableSpan = clickSpan(sentenceTv, vo, wordVOList, vo.sentence)
                sentenceTv.text = clickableSpan
                sentenceTv.setTextColor(App.instance.getColor(R.color.black))
            }

        } else {
            // Expanded rows get tappable per-word spans. Collapsed rows show the plain sentence in
            // grey.
            if (vo.isShowControl) {
                val wordVOList = StringUtils.spiltSentenceToWords(vo.sentence)
                val clickableSpan = clickSpan(sentenceTv, vo, wordVOList, vo.sentence)
                sentenceTv.text = clickableSpan
            } else {
                sentenceTv.text = vo.sentence
                sentenceTv.setTextColor(App.instance.getColor(R.color.color_aaa))
            }
            // Binding a row that is not playing stops speech when no row is flagged as playing.
            // This includes rows that are only rebound by the click handlers below.
            if (items.none { it.isPlay }) {
                TextToSpeakUtils.stop()
            }
            playAzureIv.setBackgroundResource(R.drawable.vector_voice_score_play_azure)
            playAzureIv.contentDescription = "Play"
            playAzureTv.setText(R.string.play_voice)

        }
        // Tapping a card expands it, then collapses every other card and clears their play flags.
        // Each change is notified separately, so only the affected rows rebind. The tap is ignored
        // while speech is running.
        cardView.setOnClickListener {
            if (TextToSpeakUtils.isRunning) {
                return@setOnClickListener
            }
            // items is the adapter's live list, so flags set here are what the next bind reads.
            val listData = items
            LogUtil.d("cardView.setOnClickListener pos: $position")
            if (!listData[position].isShowControl) {
                listData[position].isShowControl = true
                notifyItemChanged(position)
            }
            for ((index, value) in listData.withIndex()) {
                if (value.isPlay && index != position) {
                    value.isPlay = false
                    notifyItemChanged(index)
                }
                if (value.isShowControl && index != position) {
                    value.isShowControl = false
                    notifyItemChanged(index)
                    LogUtil.d("cardView.setOnClickListener index: $index")
                }
            }
        }
        //句子翻译
        actionTranslateTv.setOnClickListener {
            if (TextToSpeakUtils.isRunning) {
                return@setOnClickListener
            }
            // Toggles the translation line and rebinds only this row, using the payload form of
            // notifyItemChanged.
            vo.isShowSentenceTranslate = !vo.isShowSentenceTranslate
            notifyItemChanged(position, R.id.translate_sentence_tv)
        }
        //跳转评分结果
        lastScoreTv.setOnClickListener {
            if (TextToSpeakUtils.isRunning) {
                LogUtil.d("TextToSpeakUtils isRunning, Ignore")
                return@setOnClickListener
            }
            LogUtil.d("dbId: $dbId")
            LogUtil.d("vo.sentence: ${vo.sentence}")
            LogUtil.d("core: ${core}")
            // With no stored score file path the tap does nothing. Otherwise the result screen
            // opens on that path.
            val path = DbHelp.newInstance().voiceScoreCacheDao!!
                .geStkouyuFilePth(dbId, vo.sentence, core) ?: return@setOnClickListener
            LogUtil.d("core: ${core}")
            VoiceScoreResultActivity.result(it.context as BaseActivity, path)
        }
        // Sharing copies the split-cache record's fields into a ShareVoiceScore2AppVO, then adds
        // the score parsed at bind time. Without a parsed score nothing is sent.
        shareIv.setOnClickListener {
            val voDto = DbHelp.newInstance().voiceScoreSplitCacheDao?.getVoiceScoreCacheVOWithId(
                dbId!!
            )
            if (voDto == null) {
                shortToast(R.string.internal_error)
                return@setOnClickListener
            }
            val items = ArrayList<ShareVoiceScore2AppVO.ShareVoiceScore2AppItemVO>()
            val shareVO = ShareVoiceScore2AppVO()
            shareVO.dbId = voDto.id
            shareVO.original = voDto.original
            shareVO.sentences = voDto.sentence
            shareVO.checkSpellingError = voDto.checkSpellingError
            device = voDto.device
            shareVO.time = voDto.time
            shareVO.items = items

            if (result != null && result.result != null) {
                val newResult = ShareVoiceScore2AppVO.VoiceScoreResultVO()
                newResult.overAll = result.result.overall
                newResult.speed = result.result.speed
                newResult.pronunciation = result.result.pronunciation
                newResult.fluency = result.result.fluency
                newResult.integrity = result.result.integrity
                newResult.rhythm = result.result.rhythm
                val voScore = ShareVoiceScore2AppVO.ShareVoiceScore2AppItemVO()
                voScore.sentence = voiceScoreCacheVO?.sentence
                voScore.coreType = voiceScoreCacheVO?.coreType
                voScore.tightness = voiceScoreCacheVO?.tightness ?: 0
                voScore.result = newResult
                voScore.time = voiceScoreCacheVO?.time ?: System.currentTimeMillis()
                voScore.audioUrl = result.audioUrl
                items.add(voScore)
                val list = ArrayList<Int>()
                val list1 = ArrayList<String>()
                val audioList = ArrayList<String>()
                // The parallel lists carry one score and one sentence per scored sentence; two
                // sentences scored 70 and 90 give [70, 90]. With no per-sentence breakdown, they
                // hold the overall score and this card's sentence. Only one audio URL is sent.
                if (result.result.sentences.isNullOrEmpty()) {
                    list.add(result.result.overall)
                    list1.add(vo.sentence)
                } else {
                    for (i in result.result.sentences) {
                        list.add(i.overall)
                        list1.add(i.sentence)
                    }

                }
                audioList.add(result.audioUrl)
                HttpUtils.shareVoiceScore(
                    dbId,
                    shareVO,
                    result.result.overall,
                    list1,
                    audioList,
                    list
                )
            }
        }
        //试听原句
        playAzureIv.setOnClickListener {
            // While speech is running, only the row that is already playing accepts the tap, so
            // the tap acts as stop.
            if (TextToSpeakUtils.isRunning && !vo.isPlay) {
                return@setOnClickListener
            }
            // Playback is offered only in split-sentence mode or for a single-word sentence;
            // otherwise a toast explains that the mode is not supported.
            if (VoiceScoreControlActivity.sIsSplitSentence || StringUtils.getEnWordCount(vo.sentence) == 1 ) {
                if (device == 1L) {
                    shortToast(R.string.other_devices_not_support)
                    return@setOnClickListener
                }
                val listData = items
                for ((index, value) in listData.withIndex()) {
                    if (value.isPlay && index != position) {
                        value.isPlay = false
                        notifyItemChanged(index)
                    }
                }
                // Stopping clears playSentence so the next bind shows the clickable words, not the
                // last highlight. If no row is left flagged, that rebind also stops speech through
                // the check on isPlay in the not-playing branch above.
                vo.isPlay = !vo.isPlay
                if (!vo.isPlay) {
                    vo.playSentence = null
                }
                notifyItemChanged(position)
            } else {
                shortToast(R.string.mode_not_supported)
            }
        }
        //开始评分
        startScoreIv.setOnClickListener {
            // Scoring is refused while speech runs and for records from another device.
            if (TextToSpeakUtils.isRunning) {
                return@setOnClickListener
            }
            if (device == 1L) {
                shortToast(R.string.other_devices_not_support)
                return@setOnClickListener
            }
            // Every isPlay flag is cleared first, this row's included, so nothing keeps speaking
            // once recording starts.
            val listData = items
            for ((index, value) in listData.withIndex()) {
                if (value.isPlay) {
                    value.isPlay = false
                    notifyItemChanged(index)
                }
            }
            // Finds the cached reference speech for this sentence with the activity's current
            // speaker, target language and rate.
            val ttsCacheVo = DbHelp.newInstance().ttsCacheDao?.findTtsCacheVO(
                "1",
                vo.sentence,
                VoiceScoreControlActivity.mCurrentSpeaker, SettingConfig.instance().conventionsToLanguage,
                VoiceScoreControlActivity.mCurrentRote
            )
            val ttsVoiceFile = FileUtils.getTtsVoiceFile(ttsCacheVo?.audio)
            // In split-sentence mode, for more than one word, when the reference audio file exists
            // and no score is yet stored for its path, that audio is scored first. The record
            // dialog then opens with the reference path on success, or with an empty path on
            // failure.
            if (VoiceScoreControlActivity.sIsSplitSentence && StringUtils.getEnWordCount(vo.sentence) > 1 && ttsVoiceFile != null && ttsVoiceFile.exists()
                && TextUtils.isEmpty(
                    DbHelp.newInstance().voiceScoreCacheDao?.geStkouyuScoreWithPath(
                        ttsVoiceFile.path
                    )
                )
            ) {
                WaitDialog.show("准备中，请稍后")
                VoiceScoreUtils.score(ttsCacheVo?.id,
                    ttsVoiceFile.path,
                    vo.sentence,
                    FileUtils.getTtsPath(App.instance),
                    ttsVoiceFile.name,
                    object : VoiceScoreListener {
                        override fun success(filePath: String) {
                            showRecordVoiceDialogFragment(
                                startScoreIv.context as BaseActivity,
                                vo.sentence,
                                ttsVoiceFile.path
                            )
                        }

                        override fun fail(error: String) {
                            showRecordVoiceDialogFragment(
                                startScoreIv.context as BaseActivity,
                                vo.sentence,
                                ""
                            )
                            WaitDialog.dismiss(startScoreIv.context as VoiceScoreControlActivity)

                        }
                    })

            } else {
                // Otherwise the record dialog opens at once. showRecordVoiceDialogFragment
                // dismisses this wait dialog as soon as the record dialog is created.
                WaitDialog.show("正在评分，请稍后")
                showRecordVoiceDialogFragment(
                    startScoreIv.context as BaseActivity,
                    vo.sentence,
                    ttsVoiceFile?.path
                )

            }


        }
        //我的录音
        myRecordLl.setOnClickListener {
            // While speech runs, a tap here only stops it and does not start the recording.
            if (TextToSpeakUtils.isRunning) {
                TextToSpeakUtils.stop()
                return@setOnClickListener
            }
            // A record from another device has its audio fetched and played by otherDeviceMyRecord
            // instead of a local path lookup.
            if (device == 1L) {
                otherDeviceMyRecord(myRecordLl.context, vo.sentence, core)
                return@setOnClickListener
            }
            val path = DbHelp.newInstance().voiceScoreCacheDao!!
                .geStkouyuFilePth(dbId, vo.sentence, core)
            if (TextUtils.isEmpty(path)) {
                shortToast("暂无录音")
                return@setOnClickListener
            }
            TextToSpeakUtils.speakLocal(path)
        }

    }

    /**
     * Gives every word range from wordVOList its own colour span: black and tappable when the row
     * is expanded, grey when it is collapsed. The start and end indices must lie inside
     * originalContent, or setSpan throws.
     */
    private fun clickSpan(
        view: TextView,
        vo: VoiceScoreControlItemVO,
        wordVOList: ArrayList<VoiceScoreSpeakerWordInfo>,
        originalContent: String
    ): SpannableString {
        val ssBuilder = SpannableString(originalContent)
        for (wordInfo in wordVOList) {
            var span = ForegroundColorSpan(App.instance.getColor(R.color.color_aaa))
            if (vo.isShowControl) {
                span = ForegroundColorSpan(Color.BLACK)
                // A ClickableSpan gets taps only when the TextView has LinkMovementMethod, which
                // is set again for each word.
                view.movementMethod = LinkMovementMethod.getInstance()
                ssBuilder.setSpan(
                    getClickableSpan(),
                    wordInfo.startIndex,
                    wordInfo.endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                view.movementMethod = null
            }
            ssBuilder.setSpan(
                span,
                wordInfo.startIndex,
                wordInfo.endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
        return ssBuilder
    }

    /**
     * LinkMovementMethod selects the tapped span's bounds, so selectionStart and selectionEnd give
     * the tapped word. Its translation is shown from cache, or else fetched.
     */
    private fun getClickableSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                val textView = widget as TextView
                val startIndex = textView.selectionStart
                val endIndex = textView.selectionEnd
                if (startIndex != -1 && endIndex != -1) {
                    LogUtil.d("onClick startIndex: $startIndex")
                    LogUtil.d("onClick endIndex: $endIndex")
                    LogUtil.d(
                        "subSequence endIndex: ${
                            textView.text.subSequence(
                                startIndex,
                                endIndex
                            )
                        }"
                    )
                    // A cached, non-empty translation is shown straight away: its record id goes
                    // to the activity, and "y" plus that id is posted to OcrVm. Otherwise a new id
                    // is made and a fetch starts, and a failure posts "n" with the error message.
                    val baiduTranslateCacheVO =
                        DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                            textView.text.subSequence(
                                startIndex,
                                endIndex
                            ).toString()
                        )
                    if (baiduTranslateCacheVO != null && !TextUtils.isEmpty(baiduTranslateCacheVO.translate)) {
                        (textView.context as VoiceScoreControlActivity).showBottomDialogDbId =
                            baiduTranslateCacheVO.id
                        (textView.context as VoiceScoreControlActivity).showLoading()
                        // The click runs on the main thread, so the LiveData value can be set
                        // directly rather than posted.
                        App.instance.getVm(OcrVm::class.java)?.baiDuTranslateResult?.value =
                            arrayListOf("y", baiduTranslateCacheVO.id)
                    } else {
                        val dbId = OcrUtils.openAiShortEssayRandomUUID()
                        (textView.context as VoiceScoreControlActivity).showLoading()
                        (textView.context as VoiceScoreControlActivity).showBottomDialogDbId =
                            dbId
                        HttpUtils.fetchBaiduTran(
                            textView.text.subSequence(
                                startIndex,
                                endIndex
                            ).toString(),
                            dbId,
                            "baiduTran",
                            object : HttpStringCallBack() {
                                override fun onFailure(error: HttpException) {
                                    App.instance.getVm(OcrVm::class.java)?.baiDuTranslateResult?.postValue(
                                        arrayListOf("n", error.message ?: "")
                                    )
                                }
                            }
                        )
                    }
                }


            }

            // Keeps the plain text look: no underline or link colour
            override fun updateDrawState(ds: TextPaint) {

            }
        }
    }

    /**
     * Plays a recording that was scored on another device. If the stored file path already
     * contains the last segment of audioUrl, that file plays. Otherwise the old file is deleted,
     * its stored path is cleared, the audio is downloaded, and the new path is saved before
     * playing. For an audioUrl of "x/y/abc", the file is saved as "abc.opus".
     */
    private fun otherDeviceMyRecord(context: Context, sentence: String, core: String) {
        val voiceScoreCacheVO = DbHelp.newInstance().voiceScoreCacheDao!!
            .getVoiceScoreCacheVOWithId(dbId, sentence, core)
        val stkouyuResponseWordVO = StringUtils.parseObject(
            content = voiceScoreCacheVO?.stkouyuScore,
            clazz = StkouyuResponseWordVO::class.java
        )
        val path = voiceScoreCacheVO?.filePath

        // The toast shows when there is no cache row, no parsed score, or an empty audioUrl.
        if (voiceScoreCacheVO == null || stkouyuResponseWordVO == null || TextUtils.isEmpty(stkouyuResponseWordVO.audioUrl)) {
            shortToast("暂无录音")
            return
        }
        val audioUrlSplit = stkouyuResponseWordVO.audioUrl.split("/")
        val aacName = audioUrlSplit[audioUrlSplit.lastIndex]
        val name = "$aacName.opus"
        if (!TextUtils.isEmpty(path)) {
            if (path!!.contains(aacName)) {
                TextToSpeakUtils.playLoadWith(path)
                return
            }
        }
        // A stored path that belongs to a different recording is removed from disk and from the
        // cache row before the new download.
        if (path != null && !path.contains(aacName)) {
            LogUtil.d("deleteFile: $path")
            FileUtils.deleteFile(path)
            DbHelp.newInstance().voiceScoreCacheDao!!.upDateFilePath(
                "",
                voiceScoreCacheVO.originalId,
                voiceScoreCacheVO.sentence,
                core
            )
        }
        (context as VoiceScoreControlActivity).showLoading()
        DownloadManager.getInstance().download(
            "http://${stkouyuResponseWordVO.audioUrl}",
            FileUtils.getVoiceScorePath(),
            name,
            null,
            object : IDownloadManager.DownloadCallback {
                override fun onStart(totalSize: String?) {
                    LogUtil.d("DownloadManager, onStart")
                }

                override fun onProgress(
                    downloadSize: Long,
                    totalSize: Long
                ) {
                    LogUtil.d("DownloadManager, onProgress: $downloadSize  total: $totalSize")
                }

                // Loading is dismissed before the null check, so a null file does not leave the
                // spinner showing.
                override fun onFinish(file: File?) {
                    (context as VoiceScoreControlActivity).dissLoading()
                    file ?: return
                    LogUtil.d("DownloadManager, onFinish: ${file.path}")
                    DbHelp.newInstance().voiceScoreCacheDao!!
                        .upDateFilePath(
                            file.path,
                            voiceScoreCacheVO.originalId, voiceScoreCacheVO.sentence, core
                        )
                    TextToSpeakUtils.playLoadWith(file.path)
                }

                // Both errors and cancellation end the same way: loading is dismissed and the user
                // is told there is no recording.
                override fun onError(e: java.lang.Exception) {
                    LogUtil.d("DownloadManager, onError: $e")
                    (context as VoiceScoreControlActivity).dissLoading()
                    shortToast("暂无录音")
                }

                override fun onCancel() {
                    LogUtil.d("DownloadManager, onCancel")
                    (context as VoiceScoreControlActivity).dissLoading()
                    shortToast("暂无录音")
                }

            }
        )
    }

    /**
     * Streams speech for the row at position with its reading style, the current speaker and the
     * current rate. Each word boundary highlights the spoken word. On completion, playSentence and
     * isPlay are cleared and the row rebinds, which stops speech once no row is flagged.
     */
    private fun play(position: Int) {
        val vo = items[position]

        val sentence = vo.sentence

        // Rebinds of a playing row call this again, and the early return keeps the speech already
        // running for this sentence.
        if (TextToSpeakUtils.isContentSynthesizing(sentence)) {

            return

        }


        if (mWordBoundaryStringBuild == null) {

            mWordBoundaryStringBuild = ArrayList()

        }

        mWordBoundaryStringBuild?.clear()

        // A new word list for each play means no word starts marked isUsed. highlightWord marks
        // words in this list as they are spoken.
        val wordVOList = StringUtils.spiltSentenceToWords(vo.sentence)

        TextToSpeakUtils.startSpeakingSsmlStream(

            vo.sentence,

            vo.reading_style,

            object : WordBoundaryListener {

                override fun onWordBoundary(currentString: String?) {

                    currentString?.let {

                        mWordBoundaryStringBuild?.add(it)

                        highlightWord(wordVOList, position, it)

                    }

                }

                override fun onCompleted(path: String) {

                    // The row is changed and rebound only on the UI thread, which adapter
                    // notifications require.
                    Utils.runOnUiThread {

                        vo.playSentence = null

                        vo.isPlay = false

                        notifyItemChanged(position)

                    }

                }

            }, VoiceScoreControlActivity.mCurrentSpeaker, VoiceScoreControlActivity.mCurrentRote
        )

    }

    /**
     * Opens the record dialog for the sentence. Each recording it returns is scored against path,
     * the reference audio, under dbId. Success opens the result screen on the score file; failure
     * shows the error as a toast. If the dialog call returns null, no listener is attached.
     */
    private fun showRecordVoiceDialogFragment(activity: BaseActivity, sentence: String, path: String?) {
        val dialog = RecordVoiceDialogFragment.showRecordVoiceDialog(
            activity, sentence, path, dbId
        )
        // Closes any wait dialog the caller showed before the record dialog appeared.
        WaitDialog.dismiss()

        dialog?.setRecordResultListener { file, time ->
            WaitDialog.show("评分中，请稍后")
            VoiceScoreUtils.score(
                dbId, path, sentence, FileUtils.getVoiceScorePath(),
                file.name, object : VoiceScoreListener {
                    override fun fail(error: String) {
                        WaitDialog.dismiss()

                        ToastUtil.showShortToast(error)
                    }

                    override fun success(filePath: String) {
                        VoiceScoreResultActivity.result(activity, filePath)
                        WaitDialog.dismiss()
                    }

                }
            )
        }
    }

    /**
     * A null list is ignored and the current items stay. Any other list replaces the items through
     * submitList.
     */
    fun setData(l: List<VoiceScoreControlItemVO>?) {
        if (l == null) {
            return
        }
        LogUtil.d("ScoreResultControlAdapter, setData: ${l.size}")
        submitList(l)
    }

    /**
     * Sets dbId, the key for cache lookups, scoring and sharing. Rows bound after this call use
     * it.
     */
    fun setTranRandomUuid(uuid: String?) {
        this.dbId = uuid
    }

    /**
     * Highlights the first word equal to the reported string that is not yet marked used, then
     * marks it. In "the cat saw the dog", the first "the" boundary colours position 0 and the
     * second colours the later "the". If nothing matches, the row is left as it is.
     */
    fun highlightWord(wordVOList: ArrayList<VoiceScoreSpeakerWordInfo>, position: Int, currentString: String) {
        val vo = items[position]
        for (wordVO in wordVOList) {
            if (wordVO.word == currentString && !wordVO.isUsed) {
                wordVO.isUsed = true
                // The highlight runs one character past the word, clamped to the sentence length.
                // In an 11-character sentence whose last word ends at 11, end becomes 12 and is
                // then cut back to 11.
                var end = wordVO.endIndex + 1
                while (end > vo.sentence.length) {
                    end--
                }
                val mainContent = vo.sentence.substring(wordVO.startIndex, end)//小单词
                val newContent = "<font color='#F79633'>${mainContent}</font>"
                val originalBefore = vo.sentence.substring(0, wordVO.startIndex)
                val originalAfter = vo.sentence.substring(end)
                val originalContent = "${originalBefore}${newContent}${originalAfter}"
                // The sentence is rebuilt with the word wrapped in a font colour tag. The parsed
                // result is kept in playSentence, which onBindViewHolder shows while synthesis
                // runs.
                vo.playSentence = Html.fromHtml(originalContent)
                // Word boundaries can be reported off the main thread, so the rebind of just the
                // sentence view is posted to the UI thread.
                Utils.runOnUiThread {
                    notifyItemChanged(position, R.id.sentence_tv)
                }
                // Stopping at the first match means each reported boundary colours exactly one
                // word.
                break
            }
        }


    }


}
