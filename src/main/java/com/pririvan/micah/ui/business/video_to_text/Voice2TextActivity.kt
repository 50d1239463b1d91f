/*
 * Takes an audio or video file passed in by intent, or a saved history record, and shows its
 * duration, billable minutes and cost for the chosen language, transcription type and scene. It
 * then extracts the audio track from a video if needed, splits the audio, stores a cache row,
 * uploads the pieces and asks the view model to transcribe them. The path runs initData →
 * handleSharedAudio → setView, which wires the OK button, then disposeData → upData → upOss →
 * Voice2TextVm.fetchOpenAiRecursive. The voice2TxtResult LiveData observed in initData opens the
 * result screen. The path, index, price and progress fields are shared state across these steps,
 * and onDestroy removes temporary files.
 */
package com.pririvan.micah.ui.business.video_to_text

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityVideoToTextBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.VoiceToTextCacheDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.me.TopUpActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.FFmpegUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.TimeUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.view.OptionPickerView
import com.pririvan.micah.vm.Voice2TextVm
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.DbAudioTranscriptions
import com.pririvan.micah.vo.room.VoiceToTextCacheVO
import com.kongzue.dialogx.dialogs.WaitDialog
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Voice2TextActivity : BaseVbActivity<ActivityVideoToTextBinding>() {
    /**
     * The order matches currentLanguageTypeIndex (0 English, 1 Chinese, 2 other), because the
     * picker index is stored as is and setRateHv switches on it.
     */
    val languages: Array<String> by lazy {
        arrayOf(
            App.instance.getString(R.string.english),
            App.instance.getString(R.string.chinese),
            App.instance.getString(R.string.other_languages)
        )
    }
    /**
     * Index 0 selects the speech rate set and the 126-minute cap; any other index selects the
     * music rate set and the 66-minute cap.
     */
    val tranType: Array<String> by lazy {
        arrayOf(
            App.instance.getString(R.string.text),
            App.instance.getString(R.string.music)
        )
    }
    /**
     * Index 0 is the default scene and 1 the lecture or live-show variant; setRateHv ignores the
     * scene when the language index is 2.
     */
    val trantScenes: Array<String> by lazy {
        arrayOf(
            App.instance.getString(R.string.universal),
            App.instance.getString(R.string.on_site)
        )
    }

    // 0英 1中 2其他
    var currentLanguageTypeIndex = 0
    /**
     * Like the language index, these start at 0 to match the pickers' default selection set in
     * initView.
     */
    var currentTranTypeIndex = 0
    var currentTranScenesIndex = 0

    /**
     * Billable minutes come from TimeUtils.calculateMinutes on the duration plus 1000 ms. They
     * drive the cost, the button cap and the ad offer, which applies at 2 minutes or less.
     */
    var calculateMinutes: Int = 0
    /**
     * Raw duration in milliseconds, without the extra 1000 ms. setRateHv passes it to
     * TimeUtils.splitFiles to build per-piece prices.
     */
    var fileDuration: Long = 0

    /**
     * Set only for video input, and deleted in onDestroy and after audio extraction.
     */
    var videoFilePath: String? = null
    /**
     * Set for audio input and history records, and replaced by the extracted track path in
     * disposeData. onDestroy keeps it only while a cache row points at it.
     */
    var audioFilePath: String? = null

    var currentBusinessVO: BusinessVO? = null

    /**
     * The shown rate is also used for the balance check. For VIP accounts it is half of cus_rate,
     * rounded to 3 places, so "0.25" becomes 0.125.
     */
    var displayRateBig: BigDecimal? = null
    /**
     * The full cus_rate, used for the per-piece charges sent with the request.
     */
    var postRateBig: BigDecimal? = null

    /**
     * When this is null, every ?. call below is skipped, so nothing is read from or written to the
     * cache.
     */
    val mVoiceToTextCacheDao: VoiceToTextCacheDao? by lazy {
        DbHelp.newInstance().voiceToTextCacheDao
    }

    /**
     * One price per piece. Its size sets how many request entries upData builds, and its sum
     * becomes the charge on the first entry.
     */
    val filesPrice = ArrayList<Double>()
    /**
     * Non-empty when a saved record is reopened. It switches the duration source, the name passed
     * to removeDbId, the upload resume path, and deletion of the old row.
     */
    var historyDbId: String? = null

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.languageTypeTv.setOnClickListener(this)
        mDatabind.transcriptionTypeTv.setOnClickListener(this)
        mDatabind.transcriptionScenesTv.setOnClickListener(this)
        mDatabind.languageTypeTv.setTextRight(languages[0])
        mDatabind.transcriptionTypeTv.setTextRight(tranType[0])
        mDatabind.transcriptionScenesTv.setTextRight(trantScenes[0])
        // The balance shown here is read once; only the cost line is recomputed by setRateHv.
        mDatabind.balanceTv.setTextRight(SettingConfig.instance().balance)
    }

    override fun initData() {
        handIntent(intent)
        // The LiveData lives in an app-wide view model and carries a cache id. After handling it
        // is reset to null so a stale id is not delivered again, and null or empty values are
        // ignored.
        App.instance.getVm(Voice2TextVm::class.java).voice2TxtResult.observe(this) {
            if (TextUtils.isEmpty(it)) {
                return@observe
            }
            dissLoading()
            LogUtil.d("voice2TxtResult: $it")
            // An empty resultFile in the cache row for that id is treated as a failed request.
            val voiceFilePath = mVoiceToTextCacheDao?.getVO(it!!)?.resultFile

            if (TextUtils.isEmpty(voiceFilePath)) {
                shortToast(R.string.request_failed)
                App.instance.getVm(Voice2TextVm::class.java).voice2TxtResult.value = null
            } else {
                App.instance.getVm(Voice2TextVm::class.java).voice2TxtResult.value = null
                startActivity(Intent(this, VoiceToTxtResultActivity::class.java).apply {
                    putExtra("dbId", it)
                })
                // Closing here means going back from the result screen does not return to this
                // form.
                finish()

            }
        }
    }

    private fun handIntent(intent: Intent?) {
        if (intent != null) {
            LogUtil.d("handIntent: ${intent.action}  type: ${intent.type}")
            handleSharedAudio(intent)
        }
    }

    /**
     * The audio extra wins over the video extra; with neither, the history id is tried. If all
     * three are absent, setView never runs. A fresh uuid serves as cache id, file-name key and
     * upload-name key.
     */
    private fun handleSharedAudio(intent: Intent) {
        val audioFileUri = intent.getParcelableExtra<Uri>("audioFilePath")
        val videoFileUri = intent.getParcelableExtra<Uri>("videoFilePath")
        historyDbId = intent.getStringExtra("historyDbId")
        LogUtil.d("handleSharedAudio audioFileUri: $audioFileUri")
        LogUtil.d("handleSharedAudio videoFileUri: $videoFileUri")

        val uuid = OcrUtils.openAiShortEssayRandomUUID()
        when {
            audioFileUri != null -> {
                mDatabind.contentLayout.visibility = View.GONE
                showLoading(App.instance.getString(R.string.file_parsing))
                // The resolved local path arrives in the callback, which hides the loader, shows
                // the form and calls setView with the source uri so the duration can be read from
                // it.
                com.pririvan.micah.camerax.utils.FileUtils.getRealPathFromURI(App.instance, audioFileUri, uuid) { path ->
                    dissLoading()
                    mDatabind.contentLayout.visibility = View.VISIBLE
                    audioFilePath = path
                    setView(uuid, audioFileUri, null)

                }
            }

            videoFileUri != null -> {
                mDatabind.contentLayout.visibility = View.GONE
                showLoading(App.instance.getString(R.string.file_parsing))
                com.pririvan.micah.camerax.utils.FileUtils.getRealPathFromURI(App.instance, videoFileUri, uuid) { path ->
                    mDatabind.contentLayout.visibility = View.VISIBLE
                    dissLoading()
                    videoFilePath = path
                    setView(uuid, null, videoFileUri)
                }
            }

            else -> {
                // A history record has no uri, so setView takes the duration from the cache row
                // instead.
                if (!TextUtils.isEmpty(historyDbId)) {
                    audioFilePath =
                        mVoiceToTextCacheDao?.getFilePath(historyDbId!!)
                    setView(uuid, null, null)
                }

            }
        }
    }

    /**
     * Returns milliseconds. It reads container metadata first and falls back to MediaPlayer when
     * the key is missing. Any exception yields 0, which setView treats as an empty file. It is
     * called on the IO dispatcher.
     */
    fun retrieveAudioDuration(uri: Uri?): Long {
        if (uri == null) {
            return 0
        }
        LogUtil.d("handleSharedAudio start retrieveAudioDuration")
        val retriever = MediaMetadataRetriever()

        return try {
            retriever.setDataSource(App.instance, uri)
            val durationStr =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            if (durationStr != null) {
                durationStr.toLong()
            } else {
                // The player is released right after its duration is read; a failure here is
                // caught below and yields 0.
                MediaPlayer.create(App.instance, uri).run {
                    // 释放前读取时长
                    val playerDuration = this.duration.toLong()
                    this.release()
                    playerDuration
                }
            }
        } catch (e: Exception) {
            LogUtil.d("handleSharedAudio retrieveAudioDuration: $e")
            0
        } finally {
            // Released on every path, including the MediaPlayer fallback and exceptions.
            retriever.release()
        }
    }

    /**
     * The cap depends only on the type. For example, 127 billable minutes disables a text
     * transcription but not a music one with 66 or fewer minutes.
     */
    fun setBtnEnable() {
        when (currentTranTypeIndex) {
            0 -> {
                mDatabind.okBtn.isEnabled =
                    calculateMinutes <= 126
            }

            else -> {
                mDatabind.okBtn.isEnabled =
                    calculateMinutes <= 66
            }
        }
    }

    /**
     * 设置价格
     */
    @SuppressLint("SetTextI18n")
    fun setRateHv(): Boolean {
        // Picks one of ten BusinessVO values: 2 types × (2 languages × 2 scenes + 1 other-language
        // value). Returns whether the balance covers the cost. A null VO closes the screen; a null
        // des returns false without touching the rate or cost views.
        val vm = App.instance.getVm(Voice2TextVm::class.java)
        when (currentTranTypeIndex) {
            0 -> {
                currentBusinessVO = when (currentLanguageTypeIndex) {
                    0 -> {
                        when (currentTranScenesIndex) {
                            0 -> vm.speechTcEnDefaultBusinessVO.value
                            else -> vm.speechTcEnLectureBusinessVO.value
                        }
                    }

                    1 -> {
                        when (currentTranScenesIndex) {
                            0 -> vm.speechTcZhDefaultBusinessVO.value
                            else -> vm.speechTcZhLectureBusinessVO.value
                        }
                    }

                    else -> vm.speechTcOtherDefaultBusinessVO.value
                }
            }

            else -> {
                currentBusinessVO = when (currentLanguageTypeIndex) {
                    0 -> {
                        when (currentTranScenesIndex) {
                            0 -> vm.musicTcEnDefaultBusinessVO.value
                            else -> vm.musicTcEnLiveShowBusinessVO.value
                        }
                    }

                    1 -> {
                        when (currentTranScenesIndex) {
                            0 -> vm.musicTcZhDefaultBusinessVO.value
                            else -> vm.musicTcZhLiveShowBusinessVO.value
                        }
                    }

                    else -> vm.musicTcOtherDefaultBusinessVO.value
                }
            }

        }
        if (currentBusinessVO == null) {
            shortToast("数据异常，请稍后重试")
            finish()
            return false
        }

        if (currentBusinessVO!!.des == null) {
            return false
        }

        displayRateBig = if (SettingConfig.instance().sIsVip()) {
            BigDecimal(currentBusinessVO!!.des!!.cus_rate).multiply(BigDecimal("0.5"))
                .setScale(3, RoundingMode.HALF_UP)
        } else {
            BigDecimal(currentBusinessVO!!.des!!.cus_rate)
        }
        // Charges always use the full rate, so VIP halving affects only the displayed cost and the
        // balance check.
        postRateBig = BigDecimal(currentBusinessVO!!.des!!.cus_rate)

        mDatabind.rateTv.setTextRight(displayRateBig?.toPlainString())
        val minutesBig = BigDecimal(calculateMinutes)


        var isEnough = true

        // filesPrice is rebuilt only when splitFiles returns pieces; otherwise the previous prices
        // stay. Each price is postRate times one split value.
        val files = TimeUtils.splitFiles(fileDuration)
        if (files.isNotEmpty()) {
            filesPrice.clear()
            for (f in files) {
                filesPrice.add(postRateBig!!.multiply(BigDecimal(f)).toDouble())
            }
        }
        // Uses the displayed rate. For example, 0.125 × 10 minutes = 1.250 is enough for a balance
        // of 2.
        isEnough =
            displayRateBig!!.multiply(minutesBig).toDouble() <= SettingConfig.instance().balance.toDouble()

        if (isEnough) {
            mDatabind.costTv.setTextRight(displayRateBig!!.multiply(minutesBig).toString())
        } else {
            // The prefix 余额不足 is exactly four characters, so span 0..4 colors it red and the rest
            // takes the detail color.
            val priceTxt = "余额不足 ${displayRateBig!!.multiply(minutesBig)}"
            val priceSpannableString = SpannableString(priceTxt)
            priceSpannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                0,
                4,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            priceSpannableString.setSpan(
                ForegroundColorSpan(App.instance.getColor(R.color.text_detail)),
                4,
                priceTxt.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mDatabind.costTv.setTextRight(priceSpannableString)
        }
        return isEnough
    }

    @SuppressLint("SetTextI18n")
    private fun setView(uuid: String, audioFileUri: Uri?, videoFileUri: Uri?) {
        LogUtil.d("handleSharedAudio audioFilePath: $audioFilePath   videoFilePath: $videoFilePath ")
        val file = when {
            !TextUtils.isEmpty(audioFilePath) -> File(audioFilePath!!)
            !TextUtils.isEmpty(videoFilePath) -> File(videoFilePath!!)
            else -> null
        }

        // The path must point to an existing local file; otherwise the screen shows an empty-file
        // toast and closes.
        if (file != null && file.exists()) {
            lifecycleScope.launch {
                // Audio uri reads metadata on IO. No video uri means a history record, whose
                // cached duration (or 0) is used. Otherwise the video uri's metadata is read.
                val durationMillis = when {
                    audioFileUri != null -> {
                        withContext(Dispatchers.IO) {
                            retrieveAudioDuration(audioFileUri)
                        }
                    }

                    videoFileUri == null -> {
                        // 历史记录从缓存中读取时长
                        if (!TextUtils.isEmpty(historyDbId)) {
                            mVoiceToTextCacheDao?.getVO(historyDbId!!)?.fileDuration ?: 0L
                        } else {
                            0L
                        }
                    }

                    else -> {
                        withContext(Dispatchers.IO) {
                            retrieveAudioDuration(videoFileUri)
                        }
                    }
                }
                LogUtil.d("handleSharedAudio durationMillis: $durationMillis")
                // Zero covers failed metadata reads and history rows without a duration, and
                // closes the screen.
                if (durationMillis <= 0) {
                    shortToast(R.string.file_is_empty)
                    finish()
                    return@launch
                }
                runOnUiThread {
                    fileDuration = durationMillis
                    // The extra 1000 ms is added to the minutes, the shown duration and the split
                    // count, while fileDuration and the cache row keep the raw value.
                    calculateMinutes = TimeUtils.calculateMinutes(durationMillis + 1000)

                    // The display name comes from removeDbId, given the history id when reopening
                    // and the fresh uuid otherwise.
                    val fileName =
                        if (!TextUtils.isEmpty(historyDbId)) App.instance.getVm(Voice2TextVm::class.java)
                            .removeDbId(historyDbId, file.name) else App.instance.getVm(
                            Voice2TextVm::class.java
                        ).removeDbId(uuid, file.name)

                    mDatabind.fileNameTv.text = fileName
                    mDatabind.fileDurationTv.text =
                        TimeUtils.calculateHoursMinutesAndSeconds(durationMillis + 1000)
                    mDatabind.billingTimeTv.setTextRight("$calculateMinutes")

                    // The listener below uses the affordability computed at this moment.
                    val isEnough = setRateHv()
                    setBtnEnable()
                    val splitFileCount =
                        TimeUtils.splitFileCounts(durationMillis + 1000)
                    val splitFiles = TimeUtils.splitFiles(durationMillis + 1000)
                    LogUtil.d("splitFileCount: $splitFileCount")
                    LogUtil.d("splitFiles: $splitFiles")
                    // With enough balance, the job is charged. Without it, jobs of 2 minutes or
                    // less can run free after a rewarded ad (isEnough false makes every charge
                    // "0"), and longer ones open the top-up screen.
                    mDatabind.okBtn.setOnClickListener {
                        if (!isEnough) {
                            if (calculateMinutes <= 2) {
                                Voice2TxtShowAdDialogFragment.show(supportFragmentManager)
                                    ?.setShowAdListener {
                                        if (it) {
                                            disposeData(
                                                uuid, splitFileCount, durationMillis, false
                                            )
                                        }
                                    }
                            } else {
                                startActivity(
                                    Intent(
                                        this@Voice2TextActivity,
                                        TopUpActivity::class.java
                                    )
                                )
                            }
                        } else {
                            disposeData(uuid, splitFileCount, durationMillis, true)
                        }
                    }
                }
            }
        } else {
            LogUtil.d("handleSharedAudio file is null, ignore ")
            shortToast(R.string.file_is_empty)
            finish()
        }
    }

    /**
     * For video, a first FFmpeg run with only "-i" produces probe output. The regex takes the word
     * after "Audio: ", so "Audio: aac (LC)" gives "aac". A second run copies that stream without
     * re-encoding into the upload folder. Audio input goes straight to upData.
     */
    fun disposeData(uuid: String, splitFileCount: Int, durationMillis: Long, isEnough: Boolean) {
        if (!TextUtils.isEmpty(videoFilePath)) {
            FFmpeg.executeAsync(arrayOf("-i", videoFilePath)) { _, _ ->
                val lastCommandOutput = Config.getLastCommandOutput()
                val regex = "Audio: (\\w+)".toRegex()
                val match = regex.find(lastCommandOutput)
                val audioCodec = match?.groups?.get(1)?.value
                LogUtil.d("lastCommandOutput info: ${lastCommandOutput}")
                LogUtil.d("Audio codec: $audioCodec")
                if (TextUtils.isEmpty(audioCodec)) {
                    shortToast(R.string.conversion_failed)
                } else {
                    val videoFile = File(videoFilePath!!)
                    LogUtil.d("videoFile: ${videoFile.name}")
                    LogUtil.d("videoFile length: ${videoFile.length()}")
                    // The name is the video name with spaces and hyphens removed, up to the first
                    // dot, plus the codec; "my clip-1.mp4" becomes "myclip1.aac".
                    audioFilePath = "${FileUtils.getUpOssPath()}/${
                        videoFile.name.replace(" ", "").replace("-", "").split(".")[0]
                    }.${audioCodec}"
                    LogUtil.d("audioFilePath: $audioFilePath")
                    showLoading(App.instance.getString(R.string.converting))
                    FFmpeg.executeAsync(
                        arrayOf("-i", videoFilePath, "-vn", "-acodec", "copy", audioFilePath)
                    ) { _, _ ->
                        dissLoading()
                        // The video is deleted once extraction ends, whether or not it produced
                        // output.
                        FileUtils.deleteFile(videoFilePath)
                        val audioFile = File(audioFilePath!!)
                        LogUtil.d("audioFilePath length: ${audioFile.length()}")
                        LogUtil.d("LastCommandOutput: ${Config.getLastCommandOutput()}")
                        // Only a non-empty output continues, because an empty file means the copy
                        // failed.
                        if (audioFile.exists() && audioFile.length() > 0) {
                            upData(uuid, splitFileCount, durationMillis, isEnough)
                        } else {
                            shortToast(R.string.conversion_failed)
                        }

                    }
                }
            }
        } else {
            upData(uuid, splitFileCount, durationMillis, isEnough)
        }
    }

    /**
     * Progress state for upOss: the last fraction shown, the total bytes of all pieces, and the
     * bytes of fully uploaded pieces.
     */
    var currentProgress = 0f
    var totalSize: Long = 0L
    var upSuccessSize: Long = 0L

    /**
     * A history row in state 1 resumes by uploading its stored pieces and reusing its stored
     * request list. Otherwise the audio is transcoded and split by FFmpegUtils.getAudioInfo, the
     * old history row is replaced by a new state-0 row keyed by uuid, and the pieces are uploaded.
     * Both paths end in fetchOpenAiRecursive.
     */
    private fun upData(uuid: String, splitFileCount: Int, durationMillis: Long, isEnough: Boolean) {
        LogUtil.d("historyDbId: $historyDbId")
        if (!TextUtils.isEmpty(historyDbId)) {
            val state = mVoiceToTextCacheDao?.getState(historyDbId!!)
            // State 1 is written by upOss.onFailed, so only a failed upload leads to this resume
            // branch.
            if (state == 1L) {
                val audioList: MutableList<String> =
                    JSON.parseArray(mVoiceToTextCacheDao?.getSplitList(historyDbId!!), String::class.java)
                LogUtil.d("historyDb audioList: ${audioList.size}")
                if (audioList.isNotEmpty()) {
                    WaitDialog.show(App.instance.getString(R.string.preparing))
                    currentProgress = 0f
                    for (audio in audioList) {
                        totalSize += File(audio).length()
                    }
                    LogUtil.d("upOss totalSize: $totalSize")
                    upOss(audioList[0], audioList, historyDbId!!) {
                        WaitDialog.show(App.instance.getString(R.string.text_extraction_wait))
                        val vm = App.instance.getVm(Voice2TextVm::class.java)

                        val requestVoList = JSON.parseArray(
                            mVoiceToTextCacheDao?.getRequestVo(historyDbId!!),
                            DbAudioTranscriptions::class.java
                        )
                        vm.fetchOpenAiRecursive(historyDbId!!, requestVoList)
                        return@upOss
                    }
                    // Returning here skips the transcoding path below; an empty stored list falls
                    // through to it.
                    return
                }

            }
        }
        dissLoading()
        showLoading(App.instance.getString(R.string.transcoding))
        FFmpegUtils.getAudioInfo(
            audioFilePath ?: "", currentTranTypeIndex, splitFileCount, durationMillis
        ) {
            dissLoading()
            if (!it.isNullOrEmpty()) {

                // The reopened record is replaced by the new uuid row, so history keeps one entry
                // per file.
                if (!TextUtils.isEmpty(historyDbId)) {
                    mVoiceToTextCacheDao?.delete(historyDbId!!)
                }

                val requestVoList = ArrayList<DbAudioTranscriptions>()

                val fileNameList = ArrayList<String>()

                for (f in it) {
                    totalSize += File(f).length()
                    fileNameList.add(getTmp1TranscName(f, uuid))
                }

                // Entries are built per price, with names matched by index, and businessNo is
                // "<businessId>_transcribe/<name>". When paid, the first entry carries the whole
                // sum and the rest "0"; prices [1.5, 0.5] give "2.0" on entry 0.
                for (index in filesPrice.indices) {
                    val businessNo = "${currentBusinessVO?.businessId}_transcribe/${fileNameList[index]}"
                    requestVoList.add(DbAudioTranscriptions().apply {
                        this.businessNo =
                            businessNo
                        this.fileName = fileNameList[index]
                        // 第一个分片计费
                        this.charge = if (isEnough && index == 0) {
                            filesPrice.sum().toString()
                        } else "0"
                    })
                }

                // Written before uploading so that a failed upload can find the split list and
                // request list again under this id.
                mVoiceToTextCacheDao?.insert(
                    VoiceToTextCacheVO(
                        id = uuid,
                        filePath = audioFilePath!!,
                        fileDuration = durationMillis,
                        splitCount = splitFileCount.toLong(),
                        state = 0,
                        splitList = JSON.toJSONString(it),
                        requestVo = JSON.toJSONString(requestVoList),
                        txtList = "",
                        resultFile = "",
                        cost = 0,
                        time = System.currentTimeMillis()
                    )
                )

                WaitDialog.show(App.instance.getString(R.string.preparing))
                currentProgress = 0f
                LogUtil.d("upOss totalSize: $totalSize")
                upOss(it[0], it, uuid) {
                    WaitDialog.show(App.instance.getString(R.string.text_extraction_wait))
                    App.instance.getVm(Voice2TextVm::class.java)
                        .fetchOpenAiRecursive(uuid, ArrayList(requestVoList))
                }

            } else {
                shortToast(R.string.processing_failed)
            }
        }
    }


    // 将分片文件依次上传到oss
    private fun upOss(audio: String, audioList: MutableList<String>, id: String, success: () -> Unit) {
        // Uploads pieces one after another. Each success removes the head from the caller's list
        // and recurses until the list is empty. It then deletes every piece named in the stored
        // split list, sets state 4 and calls success. The removal is in memory only, so the stored
        // list keeps every piece.
        AliOssUtils.upShareVideoFile(audio, getTmp1TranscName(audio, id), object : AliOssListener {
            override fun onSuccess(url: String?) {
                upSuccessSize += File(audio).length()
                LogUtil.d("upOss upSuccessSize: $upSuccessSize")
                audioList.remove(audio)
                if (audioList.size > 0) {
                    upOss(audioList[0], audioList, id, success)
                } else {
                    LogUtil.d("upOss success")
                    JSON.parseArray<String>(
                        mVoiceToTextCacheDao?.getSplitList(id),
                        String::class.java
                    )?.forEach {
                        FileUtils.deleteFile(it)
                    }
                    mVoiceToTextCacheDao?.updateState(4, id)
                    success()
                }
            }

            // Marking state 1 lets a later visit to this record resume the upload in upData; the
            // history list is refreshed and the screen closes.
            override fun onFailed(url: String) {
                dissLoading()
                App.instance.getVm(Voice2TextVm::class.java).refreshHistoryList.postValue(true)
                shortToast(R.string.file_upload_failed)
                mVoiceToTextCacheDao?.updateState(1, id)
                finish()
            }
        }) {
            Utils.runOnUiThread {
                // Fraction = (current piece progress + finished bytes) / total bytes; for example,
                // 1 MB + 2 MB of 10 MB gives 0.3, shown as "30%". The dialog is redrawn only after
                // a rise of at least 3 points.
                val progressTemp = (it + upSuccessSize).toFloat() / totalSize.toFloat()
                if (progressTemp - currentProgress >= 0.03) {
                    val format = String.format(
                        App.instance.getString(R.string.file_uploading),
                        "${(progressTemp * 100).toInt()}%"
                    )
                    WaitDialog.show(format, progressTemp)
                    currentProgress = progressTemp
                }
            }
        }
    }

    /**
     * Builds "<base>_<count>_<index>.mp3", with both numbers padded to two digits below 10; ("a",
     * 3) gives a_03_01.mp3, a_03_02.mp3 and a_03_03.mp3.
     */
    fun generateOssFileNames(ossFileName: String, fileCount: Int): List<String> {
        val ossFileNames = mutableListOf<String>()

        val fileCountStr = if (fileCount <= 9) "0$fileCount" else fileCount.toString()

        for (i in 1..fileCount) {
            val fileName = if (i <= 9) {
                "${ossFileName}_${fileCountStr}_0$i.mp3"
            } else {
                "${ossFileName}_${fileCountStr}_$i.mp3"
            }
            ossFileNames.add(fileName)
        }
        return ossFileNames
    }

    /**
     * Keeps the "_NN_NN.mp3" suffix at the end of a piece path, so "x_03_02.mp3" with id "u"
     * becomes "tmp1_transc_<accountId>_u_03_02.mp3". A path without the suffix gets none.
     */
    fun getTmp1TranscName(path: String, id: String): String {
        val regex = "_\\d{2}_\\d{2}\\.mp3$".toRegex()
        val matchResult = regex.find(path)
        val fileName = matchResult?.value ?: ""
        return "tmp1_transc_${SettingConfig.instance().accountId}_${id}$fileName"
    }

    /**
     * Every picker opens at index 0 whatever is currently selected, and each choice recomputes the
     * rate. Only the type picker also rechecks the button cap, since the cap depends on type
     * alone.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.language_type_tv -> {
                OptionPickerView().apply {
                    arguments = Bundle().apply {
                        putString("title", App.instance.resources.getString(R.string.language))
                        putStringArray("data", languages)
                        putInt("default", 0)
                    }
                }.show { index, str ->
                    currentLanguageTypeIndex = index
                    mDatabind.languageTypeTv.setTextRight(str.toString())
                    setRateHv()
                }
            }

            R.id.transcription_type_tv -> {
                OptionPickerView().apply {
                    arguments = Bundle().apply {
                        putString("title", App.instance.resources.getString(R.string.transcription_type))
                        putStringArray("data", tranType)
                        putInt("default", 0)
                    }
                }.show { index, str ->
                    currentTranTypeIndex = index
                    mDatabind.transcriptionTypeTv.setTextRight(str.toString())
                    setRateHv()
                    setBtnEnable()
                }
            }

            R.id.transcription_scenes_tv -> {
                OptionPickerView().apply {
                    arguments = Bundle().apply {
                        putString("title", App.instance.resources.getString(R.string.transcription_scenes))
                        putStringArray("data", trantScenes)
                        putInt("default", 0)
                    }
                }.show { index, str ->

                    currentTranScenesIndex = index
                    mDatabind.transcriptionScenesTv.setTextRight(str.toString())
                    setRateHv()
                }
            }
        }
    }

    override fun onDestroy() {
        // The audio file is kept while a cache row references it, so history and upload resume can
        // still use it; the video copy is always removed.
        if (!TextUtils.isEmpty(audioFilePath) && mVoiceToTextCacheDao?.getVoWithFilePath(audioFilePath!!) == null) {
            com.pririvan.micah.camerax.utils.FileUtils.deleteFile(App.instance, audioFilePath!!)
        }
        FileUtils.deleteFile(videoFilePath)
        super.onDestroy()

    }
}
