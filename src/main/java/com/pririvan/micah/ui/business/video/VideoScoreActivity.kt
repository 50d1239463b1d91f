/*
 * Plays a video one subtitle sentence at a time and lets the user record themselves reading the
 * current sentence, then shows pronunciation scores for it. On start it loads the subtitle text
 * named by the intent's "name" extra. It prefers a subtitle list cached in the DAO and otherwise
 * parses the SRT. It then merges fragments into whole sentences and selects the sentence around
 * "start_play". startPlay and endPlay bound the current sentence; a polling runnable pauses
 * playback at endPlay, and the play, rewind and forward controls seek back to startPlay. A
 * recording is scored, stored on the current Subtitle and rendered; tapping a scored word opens a
 * translation dialog through the shared OcrVm LiveData.
 */
package com.pririvan.micah.ui.business.video

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityVideoScoreBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.VideoInfoCacheDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.handle.VideoStopHandle
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.DictationRecordListener
import com.pririvan.micah.listener.VoiceScoreListener
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.voice_score.ScoreResultResultPhonemesAdapter
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.DictationRecordUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.utils.VoiceScoreUtils
import com.pririvan.micah.utils.srt.SRTParser
import com.pririvan.micah.view.tooltipopwordtv.listeners.SelectableWordListeners
import com.pririvan.micah.view.tooltipopwordtv.utils.isVisible
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.StkouyuVO
import com.pririvan.micah.vo.Subtitle
import com.pririvan.micah.vo.WordInfoVO
import com.pririvan.micah.vo.room.BaiduTranslateCacheVO
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import java.io.File

class VideoScoreActivity : BaseVbActivity<ActivityVideoScoreBinding>() {
    /**
     * Set in onWordSelected before a translation is looked up; showBaiduTranDialog reads its
     * scores and phonemes when the result arrives.
     */
    var mCurrentWordInfoVO: WordInfoVO? = null //当前分数结果的解析

    /**
     * Index into mLocalSrts of the sentence on screen; only setItem assigns it, together with
     * startPlay and endPlay.
     */
    var mCurrectIndex: Int = 0
    private var name: String = ""
    private var srt: String = ""
    /**
     * Starts as the intent's "start_play" value, then becomes the timeIn of the selected sentence;
     * compared directly with the player's currentPositionWhenPlaying.
     */
    private var startPlay: Long = 0
    /**
     * timeOut of the selected sentence; checkRunnable pauses the video once the position reaches
     * it.
     */
    private var endPlay: Long = 0
    /**
     * Sentence list produced by mergeSubtitles; null until the subtitle callback in initView has
     * run, so later code reaches it through ?. or !!.
     */
    private var mLocalSrts: ArrayList<Subtitle>? = null
    val mDao: VideoInfoCacheDao? by lazy {
        DbHelp.newInstance().videoInfoCacheDao
    }
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Set in onBackPressed so that a video URL arriving afterwards in play() does not set up the
     * released player.
     */
    private var onBackPressed: Boolean = false

    /**
     * Posted by play() only after setUp succeeds; both onBackPressed and onDestroy remove it.
     */
    val checkRunnable = object : Runnable {
        override fun run() {
            // Polls every 10 ms and pauses once playback reaches endPlay, so only the current
            // sentence plays. It always reposts itself, so it keeps running until onBackPressed
            // or onDestroy removes it.
            if (mDatabind.videoPlayer.currentPositionWhenPlaying >= endPlay) {
                mDatabind.videoPlayer.onVideoPause()
            }
            handler.postDelayed(this, 10)
        }
    }
    val mHandler: VideoStopHandle by lazy {
        VideoStopHandle()
    }

    override fun initView() {
        name = intent.getStringExtra("name") ?: ""
        startPlay = intent.getLongExtra("start_play", 0)

        // 设置全屏
        GSYVideoType.setShowType(4)
        // 设置16:9自适应视频
        val videoParams = mDatabind.videoPlayer.layoutParams
        val width = App.getInstance().resources.displayMetrics.widthPixels
        // Integer arithmetic gives a 16:9 box, for example a 1080 px wide screen gets 1080 * 9 /
        // 16 = 607 px of height.
        val height = (width * 9 / 16)
        videoParams.height = height
        mDatabind.videoPlayer.layoutParams = videoParams
        // The callback receives the SRT text; an empty or null result shows a toast and closes the
        // screen.
        AliOssUtils.getVideoPlaySrt("$name.srt") {
            LogUtil.d("srt--> $it")
            if (it.isNullOrEmpty()) {
                LogUtil.d("srt is null")
                shortToast(R.string.no_data)
                finish()
            } else {
                srt = it
                // A cached subtitle list for this name wins over parsing; the SRT is parsed only
                // when the cache gives nothing.
                val findSrtListWithName = mDao?.findSrtListWithName(name)
                var subtitles: MutableList<Subtitle>? =
                    JSON.parseArray(findSrtListWithName, Subtitle::class.java)
                if (subtitles.isNullOrEmpty()) {
                    subtitles = SRTParser.getSubtitlesFromFile(it, true)
                }
                if (subtitles.isNullOrEmpty()) {
                    finish()
                    shortToast(R.string.no_data)
                } else {
                    // Sentences rather than raw fragments become the unit of playback, recording
                    // and scoring.
                    mLocalSrts = mergeSubtitles(subtitles)
                    // Every sentence whose range contains startPlay is selected in turn, so with
                    // overlapping ranges the last match stays current.
                    mLocalSrts?.forEachIndexed { index, subtitle ->
                        LogUtil.d("---->>>>> " + subtitle.text)
                        if (subtitle.timeIn <= startPlay && startPlay <= subtitle.timeOut) {
                            setItem(index)
                        }
                    }
                    // When startPlay falls in a gap, the first sentence starting after it is
                    // chosen, or the last one if none does; with ranges 0–2000 and 3000–5000, a
                    // startPlay of 2500 gives index 1 and 9000 also gives index 1.
                    if (mLocalSrts!!.none { it.timeIn <= startPlay && startPlay <= it.timeOut }) {
                        val next = mLocalSrts!!.indexOfFirst { it.timeIn > startPlay }
                        setItem(if (next >= 0) next else mLocalSrts!!.size - 1)
                    }
                    // The player's own subtitle overlay is hidden because the current sentence is
                    // shown in textTv instead.
                    mDatabind.videoPlayer.setSubTitleVisibility(View.GONE)
                    LogUtil.d(JSON.toJSONString(mLocalSrts))
                    // true allows play() one delayed retry if setUp fails.
                    play(true)
                }
            }
        }
        mDatabind.playIv.setOnClickListener {
            // Replay is refused while the recorder reports it is running, so the video cannot play
            // over a recording.
            if (DictationRecordUtils.sIsRunning()) {
                shortToast("评分中，请稍后")
                return@setOnClickListener
            }
            LogUtil.d("OnClick--> startPlay: $startPlay  currentState:$endPlay")
            LogUtil.d(
                "OnClick-->  currentPositionWhenPlaying: ${mDatabind.videoPlayer.currentPositionWhenPlaying}  currentState:${mDatabind.videoPlayer.currentState}"
            )
            // Inside the current sentence the tap goes to the player's own start handling;
            // otherwise the player is resumed unless it reports state 2, and it seeks back to the
            // sentence start.
            if (startPlay <= mDatabind.videoPlayer.currentPositionWhenPlaying && mDatabind.videoPlayer.currentPositionWhenPlaying <= endPlay) {
                //播放中
                mDatabind.videoPlayer.clickStart()
            } else {
                //没有播放或者播放完毕
                if (mDatabind.videoPlayer.currentState != 2) {
                    mDatabind.videoPlayer.onVideoResume()
                }
                mDatabind.videoPlayer.seekTo(startPlay)
            }
        }

        mDatabind.myRecordIv.setOnClickListener {
            // Doubles as stop: a tap during speech stops it; otherwise it plays back the stored
            // recording of the current sentence, or a toast says there is none.
            if (TextToSpeakUtils.isRunning) {
                TextToSpeakUtils.stop()
            } else {
                val myVideoPath = mLocalSrts?.get(mCurrectIndex)?.myVideoPath
                if (TextUtils.isEmpty(myVideoPath)) {
                    shortToast("暂无录音")
                } else {
                    TextToSpeakUtils.speakLocal(myVideoPath)
                }
            }
        }
        mDatabind.recordButton.setTotalDuration(30 * 1000L)
        // Pressing and releasing the record button drive startRecording and stopRecord; the result
        // arrives later through the listener set in startRecording.
        mDatabind.recordButton.onStartRecord = {
            startRecording()
        }
        mDatabind.recordButton.onStopRecord = {
            DictationRecordUtils.stopRecord()
        }
        mDatabind.fastRewindIv.setOnClickListener {
            fastRewindOrRewind(true)
        }
        mDatabind.fastForwardIv.setOnClickListener {
            fastRewindOrRewind(false)
        }
    }

    override fun initData() {
        // The observer lives on a view model that the App provides, and it receives both the cache
        // hits posted from onWordSelected and the failures posted by fetchBaidu.
        val vm = App.getInstance().getVm(OcrVm::class.java)
        vm.baiDuTranslateResult.observe(this) {
            LogUtil.d("VideoScoreActivity baiDuTranslateResult: $it")
            // Only two-element lists are handled: "y" plus a cache id opens the dialog, and any
            // other first element shows the second element as a message; null, including the reset
            // below, is ignored.
            if (null != it && it.size == 2) {
                dissLoading()
                val y: String = it[0]
                if (TextUtils.equals(y, "y")) {
                    showBaiduTranDialog(DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVOWithId(it[1]))
                    dissLoading()
                } else {
                    shortToast(it[1])
                }
                // Clears the value after handling so the same result is not delivered again.
                App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
            }
        }
    }


    /**
     * Joins consecutive fragments until one ends a sentence. Start times come from the first
     * fragment and end times from the last. For example, "Hello," at 1000–2000 followed by
     * "world." at 2000–3000 becomes "Hello, world." at 1000–3000. Empty input returns an empty
     * list.
     */
    fun mergeSubtitles(subtitles: List<Subtitle>): ArrayList<Subtitle> {
        val mergedSubtitles: ArrayList<Subtitle> = ArrayList<Subtitle>()
        var currentSubtitle: Subtitle? = null
        val textBuilder = StringBuilder()
        for (subtitle in subtitles) {
            if (currentSubtitle == null) {
                currentSubtitle = Subtitle()
                currentSubtitle.startTime = subtitle.startTime
                currentSubtitle.timeIn = subtitle.timeIn
            }
            // Each fragment is trimmed and followed by one space; the final trim removes the
            // trailing space.
            textBuilder.append(subtitle.text.trim()).append(" ")
            currentSubtitle.endTime = subtitle.endTime
            currentSubtitle.timeOut = subtitle.timeOut
            // A closing period, question mark or exclamation mark ends a sentence, also when
            // followed by a single or double quote; a trailing "..." does not, so "Wait..." joins
            // the next fragment.
            val text = subtitle.text.trim()
            // 检查是否是句子的结束部分
            if ((text.endsWith(".") && !text.endsWith("..."))
                || text.endsWith("?")
                || text.endsWith("!")
                || text.endsWith("?'")
                || text.endsWith("!'")
                || text.endsWith(".'")
                || text.endsWith("?\"")
                || text.endsWith("!\"")
                || text.endsWith(".\"")
            ) {
                // 创建合并后的字幕对象
                val mergedSubtitle = Subtitle()
                mergedSubtitle.startTime = currentSubtitle.startTime
                mergedSubtitle.endTime = currentSubtitle.endTime
                mergedSubtitle.timeIn = currentSubtitle.timeIn
                mergedSubtitle.timeOut = currentSubtitle.timeOut
                mergedSubtitle.text = textBuilder.toString().trim()
                mergedSubtitles.add(mergedSubtitle)
                // 重置 currentSubtitle 和文本构建器
                currentSubtitle = null
                textBuilder.clear()
            }
        }
        // 处理最后一条的字幕
        if (textBuilder.length > 0&& currentSubtitle!=null) {
            val mergedSubtitle = Subtitle()
            mergedSubtitle.startTime = currentSubtitle.startTime
            mergedSubtitle.endTime = currentSubtitle.endTime
            mergedSubtitle.timeIn = currentSubtitle.timeIn
            mergedSubtitle.timeOut = currentSubtitle.timeOut
            mergedSubtitle.text = textBuilder.toString().trim()
            mergedSubtitles.add(mergedSubtitle)
        }
        return mergedSubtitles
    }

    /**
     * Only the current sentence's recording file is deleted here. The speech, recorder and player
     * are shut down, and polling is stopped. The flag and the cleared video callbacks keep late
     * callbacks from touching the player before super finishes the screen.
     */
    override fun onBackPressed() {
        deleteCurrectRecordFile()
        TextToSpeakUtils.destroy()
        DictationRecordUtils.destroy()
        mDatabind.videoPlayer.releaseVideos()
        handler.removeCallbacks(checkRunnable)
        onBackPressed = true
        mDatabind.videoPlayer.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Pending work on both handlers is dropped here as well, which covers exits that do not go
        // through onBackPressed.
        mHandler.removeMessages()
        handler.removeCallbacks(checkRunnable)
        super.onDestroy()
        LogUtil.d("isDestroyed--> onDestroy")
    }

    /**
     * Resolves the video URL asynchronously, then sets up the player on the UI thread. A failed
     * setUp with isRetry true retries once after 1500 ms with isRetry false; a second failure
     * shows a toast.
     */
    fun play(isRetry: Boolean) {
        AliOssUtils.getFileUrl("$name.mp4") { mp4 ->
            LogUtil.d("mp4--> $mp4  ")
            LogUtil.d("isDestroyed--> $onBackPressed")
            if (!onBackPressed) {
                runOnUiThread {
                    mDatabind.videoPlayer.setFromPlayActivity(false)
                    val setup = mDatabind.videoPlayer.setUp(mp4, true, name)
                    LogUtil.d("setup--> $setup")
                    if (!setup) {
                        if (isRetry) {
                            Utils.runOnUiThreadDelayed({
                                play(isRetry = false)
                            }, 1500L)
                        } else {
                            shortToast("播放错误")
                        }
                    } else {
                        mDatabind.videoPlayer.setTv(null, null, null, null, mDatabind.playIv)
                        mDatabind.videoPlayer.setSubTitle(srt)
                        mDatabind.videoPlayer.backButton.isVisible(true)
                        mDatabind.videoPlayer.setNeedOrientationUtils(false)
                        // 优化等待
                        mDatabind.videoPlayer.isNeedShowWifiTip = false
                        // A fresh timestamp tag is given to the player on each successful setup.
                        mDatabind.videoPlayer.setPlayTag(System.currentTimeMillis().toString())
                        mDatabind.videoPlayer.setIsTouchWiget(true)
                        mDatabind.videoPlayer.fullscreenButton.isVisible(false)
                        mDatabind.videoPlayer.backButton.setOnClickListener {
                            onBackPressed()
                        }
                        // Playback is started at the selected sentence rather than at zero when
                        // startPlay is positive.
                        if (startPlay > 0) {
                            mDatabind.videoPlayer.setSeekOnStart(startPlay)
                        }
                        handler.post(checkRunnable)
                        mDatabind.videoPlayer.startPrepare()
                    }
                    // Runs whether or not setUp succeeded: after 1000 ms, a player still in state
                    // 0 gets a simulated play tap, and the bottom controls are revealed.
                    Utils.runOnUiThreadDelayed({
                        LogUtil.d("mDatabind.videoPlayer.currentState: ${mDatabind.videoPlayer.currentState}")
                        if (mDatabind.videoPlayer.currentState == 0) {
                            mDatabind.playIv.performClick()
                        }
                        mDatabind.bottomLayout.visibility = View.VISIBLE
                    }, 1000L)
                }
            }
        }
    }

    /**
     * 删除当前的录音文件
     */
    fun deleteCurrectRecordFile() {
        val myVideoPath = mLocalSrts?.get(mCurrectIndex)?.myVideoPath
        LogUtil.d("deleteCurrectRecordFile: $myVideoPath")
        // The path is cleared afterwards so the playback button reports that there is no
        // recording.
        FileUtils.deleteFile(myVideoPath)
        mLocalSrts?.get(mCurrectIndex)?.myVideoPath = ""
    }

    /**
     * true steps to the previous sentence and false to the next, clamped to the list; with five
     * sentences, rewinding at index 0 stays at 0 and forwarding at 4 stays at 4. Speech is
     * stopped, the player resumed unless in state 2, and it seeks to the new startPlay.
     */
    fun fastRewindOrRewind(isFastRewind: Boolean) {
        if (mLocalSrts.isNullOrEmpty()) {
            return
        }
        var index = if (isFastRewind) mCurrectIndex - 1 else mCurrectIndex + 1
        if (index < 0) {
            index = 0
        }
        if (index >= mLocalSrts!!.size) {
            index = mLocalSrts!!.size - 1
        }
        TextToSpeakUtils.destroy()
        setItem(index)
        if (mDatabind.videoPlayer.currentState != 2) {
            mDatabind.videoPlayer.onVideoResume()
        }
        mDatabind.videoPlayer.seekTo(startPlay)
    }

    /**
     * Needs mLocalSrts loaded and index in range. It moves the playback bounds, shows the sentence
     * text, and shows that sentence's stored score or clears the score panel.
     */
    fun setItem(index: Int) {
        mCurrectIndex = index
        startPlay = mLocalSrts!![index].timeIn
        endPlay = mLocalSrts!![index].timeOut
        mDatabind.textTv.text = mLocalSrts!![index].text
        voiceScoreResult(mLocalSrts?.get(mCurrectIndex)?.myVideoScore)
    }

    /*******************************************************************语音测评********************************************************************/
    fun startRecording() {
        // Recording is ignored while the player position is still 0.
        if (mDatabind.videoPlayer.currentPositionWhenPlaying == 0L) {
            return
        }
        // 点击开始录音
        if (mDatabind.videoPlayer.isInPlayingState) {
            mDatabind.videoPlayer.onVideoPause()
        }

        // 停止文本朗读
        TextToSpeakUtils.destroy()

        // 启动录音
        DictationRecordUtils.setListener(object : DictationRecordListener {
            override fun onSoundSize(sound: Int) {
                LogUtil.d("onSoundSize: $sound")
                // Feeds the amplitude into the record button's visual feedback.
                mDatabind.recordButton.feedAmplitude(sound)
            }

            override fun onError(message: String) {
                // Re-renders from the stored score, so an earlier score for this sentence stays
                // visible after an error.
                voiceScoreView()
                shortToast(message)
                DictationRecordUtils.destroy()
            }

            override fun onResult(file: File?, duration: Long) {
                showLoading("评分中，请稍后")
                if (null == file) {
                    dissLoading()
                    voiceScoreView()
                    shortToast("评分失败")
                    return
                }
                // The sentence text is read from the current index when the file arrives, and
                // scoring runs in "sent.eval.pro" mode.
                VoiceScoreUtils.freeVoiceScore(
                    mLocalSrts!![mCurrectIndex].text,
                    FileUtils.getVoiceScorePath(),
                    file.name,
                    object : VoiceScoreListener {
                        override fun fail(error: String) {
                            dissLoading()
                            // A failed score deletes the new file and keeps whatever result was
                            // stored before.
                            FileUtils.deleteFile(file.path)
                            shortToast(error)
                            voiceScoreView()
                        }

                        override fun success(result: String) {
                            LogUtil.d(result)
                            dissLoading()
                            // Both the raw JSON result and the recording path are stored on the
                            // current sentence, so they come back when it is selected again.
                            mLocalSrts?.get(mCurrectIndex)?.myVideoScore = result
                            mLocalSrts?.get(mCurrectIndex)?.myVideoPath = file.path ?: ""
                            voiceScoreView()
                        }

                    }, "sent.eval.pro"
                )
            }
        })
        Utils.runOnUiThread {
            // Recording is started on the UI thread with a 32000 ms argument.
            DictationRecordUtils.startRecord(32000L)
        }
    }


    fun voiceScoreView() {
        LogUtil.d("voiceScoreView")
        val score = mLocalSrts?.get(mCurrectIndex)?.myVideoScore
        voiceScoreResult(score)
    }

    /**
     * 朗读结果
     */
    fun voiceScoreResult(seq: String?) {
        val parseObject = StringUtils.parseObject(seq, StkouyuVO::class.java)
        if (null != parseObject && null != parseObject.result) {
            mDatabind.fluencyScoreTv.text = parseObject.result.fluency.toString()
            mDatabind.accuracyScoreTv.text = parseObject.result.pronunciation.toString()
            mDatabind.integrityScoreTv.text = parseObject.result.integrity.toString()
            mDatabind.overallScoreTv.text = parseObject.result.overall.toString()
            mDatabind.scoreResultLl.visibility = View.VISIBLE

            if (parseObject.result?.words.isNullOrEmpty()) {
                mDatabind.explainWholeSentenceSelectTv.visibility = View.GONE
            } else {
                mDatabind.explainWholeSentenceSelectTv.visibility = View.VISIBLE
                mDatabind.explainWholeSentenceSelectTv.setData(parseObject.result?.words)
            }
            // The word listener is replaced each time a score is shown.
            mDatabind.explainWholeSentenceSelectTv.setToolTipListener(object :
                SelectableWordListeners {
                override fun onWordSelected(
                    anchorView: TextView,
                    wordId: Int,
                    sentenceId: Int,
                    word: WordInfoVO?
                ) {
                    LogUtil.d("ToolTipListener>>>>> ${word?.word}")
                    // Words without phonemes are ignored because the dialog's phoneme list needs
                    // them.
                    if (word?.word == null || word.wordsDTO?.phonemes == null) {
                        return
                    }
                    mCurrentWordInfoVO = word
                    val baiduTranslateCacheVoWithWord =
                        DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                            word.word
                        )
                    // A cached translation is delivered at once by setting the LiveData value on
                    // the main thread as "y" plus its id; with no cached id the translation is
                    // fetched.
                    if (baiduTranslateCacheVoWithWord?.id == null) {
                        fetchBaidu(word.word)
                    } else {
                        LogUtil.d("baiduTran postValue local : ${baiduTranslateCacheVoWithWord.id}")
                        val value = App.getInstance()
                            .getVm(OcrVm::class.java).baiDuTranslateResult
                        val list: ArrayList<String> = ArrayList()
                        list.add("y") //y或n
                        list.add(baiduTranslateCacheVoWithWord.id)
                        value.value = list
                    }
                }
            })
        } else {
            mDatabind.fluencyScoreTv.text = ""
            mDatabind.integrityScoreTv.text = ""
            mDatabind.accuracyScoreTv.text = ""
            mDatabind.overallScoreTv.text = ""
            mDatabind.scoreResultLl.visibility = View.GONE
        }
    }

    private fun fetchBaidu(word: String) {
        // Shows a loading state, which the initData observer dismisses. This callback object
        // overrides only onFailure, which posts "n" plus the error message, or an empty string
        // when there is none.
        val random16 = OcrUtils.openAiShortEssayRandomUUID()
        showLoading()
        HttpUtils.fetchBaiduTran(word, random16, "baiduTran", object : HttpStringCallBack() {

            override fun onFailure(e: HttpException) {
// 查询百度翻译的结果:字符串+主键索引  y:有结果，n:网络出错了
                val value = App.getInstance()
                    .getVm(OcrVm::class.java).baiDuTranslateResult

                val list: ArrayList<String> = ArrayList()
                list.add("n") //y或n
                list.add(e.message ?: "")
                value.postValue(list)
            }
        })
    }

    /**
     * 百度翻译
     */
    private fun showBaiduTranDialog(baiduTranslateCacheVO: BaiduTranslateCacheVO?) {
        BottomDialog.show(object :
            OnBindView<BottomDialog?>(R.layout.voice_score_result_translate_dialog_layout) {
            override fun onBind(dialog: BottomDialog?, v: View) {
                if (baiduTranslateCacheVO == null || mCurrentWordInfoVO == null || mCurrentWordInfoVO!!.wordsDTO?.phonemes == null) {
                    LogUtil.w("getBaiduTranslateCacheVOWithId is null, ignore")
                    dialog?.dismiss()
                    return
                }
                val wordTv = v.findViewById<TextView>(R.id.word_tv)
                val ipaOrChineseTranslationTv =
                    v.findViewById<TextView>(R.id.ipa_or_chinese_translation_tv)
                val speak = v.findViewById<View>(R.id.speak_img)
                val wordResultRV = v.findViewById<RecyclerView>(R.id.rv)
                val scoreTv = v.findViewById<TextView>(R.id.score_tv)

                // The speak button stays hidden unless phonetic symbols are found below.
                speak.visibility = View.GONE
                speak.setOnClickListener {
                    TextToSpeakUtils.dictionarySpeak(baiduTranslateCacheVO.word) {
                    }
                }
                wordTv.text = baiduTranslateCacheVO.word
                VoiceScoreUtils.setScoreTvColor(
                    scoreTv, mCurrentWordInfoVO?.wordsDTO?.scores?.overall
                )
                scoreTv.text =
                    "${mCurrentWordInfoVO?.wordsDTO?.scores?.overall}分"
                val symbols = OcrUtils.getBaiduTranSymbolsVO(baiduTranslateCacheVO.translate)
                if (!symbols.isNullOrEmpty()) {
                    // A conventions value of 0 selects the British transcription, and any other
                    // value selects the American one.
                    val text: String = if (SettingConfig.instance().conventions == 0) {
                        this@VideoScoreActivity.resources.getString(R.string.british_ipa)
                            .format(OcrUtils.ipadStr(symbols[0]?.ph_en))
                    } else {
                        this@VideoScoreActivity.resources.getString(R.string.american_ipa)
                            .format(OcrUtils.ipadStr(symbols[0]?.ph_am))
                    }
                    ipaOrChineseTranslationTv.text = text
                    speak.visibility = View.VISIBLE
                }
                wordResultRV.layoutManager =
                    LinearLayoutManager(App.getInstance(), RecyclerView.HORIZONTAL, false)
                wordResultRV.adapter =
                    ScoreResultResultPhonemesAdapter(
                        mCurrentWordInfoVO?.wordsDTO?.phonemes!!,
                    )
            }

        })
    }
}
