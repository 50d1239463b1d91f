/*
 * Plays one remotely stored video beside a scrollable list of its subtitle lines, and keeps the
 * highlighted line in step with playback. It also opens word explanations, vocabulary lists and
 * fill-in-the-blank questions built from those subtitles. initView reads the video name and an
 * optional start and end time from the intent, makes sure a cache row exists, downloads the .srt
 * text, builds the subtitle list through setSrtData and calls play. initData registers player
 * callbacks and observers on app-wide view models; network results are posted there, and each
 * observer posts null once it has handled a value. Segment playback works through startPlay,
 * endPlay, needStopWithCode and a stop message sent with mHandler.
 */
package com.pririvan.micah.ui.business.video

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityVideoPlayBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.VideoInfoCacheDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.handle.VideoStopHandle
import com.pririvan.micah.http.HttpUtils.fetchBaiduTran
import com.pririvan.micah.http.HttpUtils.immersiveReaderVocabularyExplanation
import com.pririvan.micah.http.ShortEssayCallback
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.immersive_reader.EasierRewriteResultActivity
import com.pririvan.micah.ui.business.immersive_reader.ImmersiveReaderActivity.Companion.currentSelectContent
import com.pririvan.micah.ui.business.immersive_reader.ImmersiveReaderActivity.Companion.currentSelectContext
import com.pririvan.micah.ui.business.immersive_reader.ImmersiveReaderActivity.Companion.wordResponseMap
import com.pririvan.micah.ui.business.immersive_reader.ImmersiveReaderGetPhrasesResultActivity
import com.pririvan.micah.ui.business.text_tool.GetCollocationsByDefinitionResultActivity
import com.pririvan.micah.ui.main.CheckVipDialog
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.StringUtils.getEnWordCount
import com.pririvan.micah.utils.StringUtils.isSentenceEnd
import com.pririvan.micah.utils.StringUtils.openAiStringIsEmpty
import com.pririvan.micah.utils.Utils.runOnUiThreadDelayed
import com.pririvan.micah.utils.VideoUtils
import com.pririvan.micah.utils.srt.SRTParser
import com.pririvan.micah.utils.srt.SRTUtils.textTimeToMillis
import com.pririvan.micah.view.tooltipopwordtv.utils.WordUtils
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vm.VideoVm
import com.pririvan.micah.vo.BaiduTrainslateJudgeResVo
import com.pririvan.micah.vo.HttpState
import com.pririvan.micah.vo.ImmersiveReaderWordVo
import com.pririvan.micah.vo.PreBySrtResponseVO
import com.pririvan.micah.vo.Subtitle
import com.pririvan.micah.vo.VocabularyExplanationResponseVO
import com.pririvan.micah.vo.room.BaiduTranslateCacheVO
import com.pririvan.micah.vo.room.VideoInfoCacheVO
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.shaohui.bottomdialog.BottomDialog

import okhttp3.Call
import retrofit2.Response

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class VideoPlayActivity: BaseVbActivity<ActivityVideoPlayBinding>() {
    /**
     * Set just before the activity finishes through back. play() checks it so that a video URL
     * arriving after the user has left does not set up the player.
     */
    private var onBackPressed = false
    /**
     * Position in ms that the next play() passes to setSeekOnStart. It is reset to 0 only after a
     * segment stop has been scheduled.
     */
    private var startPlay = 0L
    /**
     * End of the segment to play, in ms; 0 means no segment. Taken from the intent or from a
     * tapped vocabulary entry.
     */
    var endPlay = 0L
    /**
     * When true, a stop is scheduled for endPlay. Any pause, and any manual seek from a subtitle
     * row, sets it back to false so playback continues past the segment.
     */
    var needStopWithCode = false
    /**
     * Set by the question button. The fill-blank observer opens the question screen only while
     * this is true, so a result posted before any tap shows nothing.
     */
    var showQuestion = false
    /**
     * Target vocabulary that still needs a translation after the selected word's own translation
     * has finished; empty means no second request. It is cleared after that second response
     * arrives.
     */
    var nextNeedBaiDuTranslateStr = ""
    private var orientationUtils: OrientationUtils? = null
    /**
     * Shared by the subtitle RecyclerView and the position callback, which reads the first and
     * last visible rows from it.
     */
    private val linearLayoutManager = LinearLayoutManager(App.instance)
    /**
     * Keys the cache rows in mDao and forms the remote file names name + ".srt" and name + ".mp4".
     */
    private var name = ""
    private var mp4 = ""
    /**
     * Raw subtitle text, used by SRTParser in setSrtData and passed to the player in play().
     */
    private var srt = ""
    /**
     * Kept so the position callback can tell whether the vocabulary sheet is currently open.
     */
    var mVocabularyDialog: BottomDialog? = null
    /**
     * The DAO may be null, so every call goes through ?. and a missing DAO yields null results.
     */
    val mDao: VideoInfoCacheDao? by lazy { DbHelp.newInstance().getVideoInfoCacheDao() }
    /**
     * Adapter with two listeners: the first handles a tap on a word inside a line, the second
     * handles a tap on a whole row.
     */
    private val mVoiceSrtAdapter: VoiceSrtAdapter by lazy {
        VoiceSrtAdapter().also {
            it.setClickListener(
                { wordString, sentenceString ->
                    currentSelectContext = sentenceString!!
                    currentSelectContent = wordString!!
                    LogUtil.d("word: ${wordString}   sentence: $sentenceString")
                    // Playback is paused so the video does not keep running while the explanation
                    // loads and its dialog is shown.
                    if (mDatabind.videoPlayer.isInPlayingState) {
                        mDatabind.videoPlayer.onVideoPause()
                    }
                    // The key is sentence, a space, then word, the same form showClickWordData
                    // writes. On a hit the cached response is reposted to the observer with no
                    // network call and no loading indicator.
                    if (wordResponseMap.get("$sentenceString $currentSelectContent") != null) {
                        App.instance.getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationResponseVo.postValue(
                            wordResponseMap.get("$sentenceString $currentSelectContent")
                        )
                    } else {
                        // This loading indicator is dismissed by the explanation observer, or by
                        // the failure branch below.
                        showLoading()
                        immersiveReaderVocabularyExplanation(
                            sentenceString,
                            wordString,
                            object : ShortEssayCallback<VocabularyExplanationResponseVO>() {
                                override fun onResponse(
                                    isSuccess: Boolean,
                                    call: Call?,
                                    response: Response<VocabularyExplanationResponseVO>?
                                ) {
                                    // A fresh result is posted to the same LiveData as a cached
                                    // one, so both go through a single observer path.
                                    if (response != null && isSuccess) {
                                        App.instance.getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationResponseVo.postValue(
                                            response.body()
                                        )
                                    } else {
                                        // The failure path dismisses loading itself, because
                                        // nothing reaches the observer in this case.
                                        dissLoading()
                                        LogUtil.d("HttpUtils onFailure GetCollocationsByDefinition")
                                        shortToast(R.string.service_busy)
                                    }
                                }
                            })
                    }
                }, { adapter, _, position ->
                    val item = adapter.getItem(position) as Subtitle?
                    if (item != null) {
                        // A row tap only seeks once the player has left the NORMAL and PREPAREING
                        // states, so taps made before the video is set up are ignored.
                        LogUtil.d("videoPlayer currentState: ${mDatabind.videoPlayer.currentState}")
                        if (mDatabind.videoPlayer.currentState != GSYVideoView.CURRENT_STATE_NORMAL && GSYVideoView.CURRENT_STATE_PREPAREING != mDatabind.videoPlayer.currentState) {
                            // After playback has completed, the row's start time is stored in
                            // startPlay and play() builds the player again, seeking through
                            // setSeekOnStart instead of seekTo.
                            if (GSYVideoView.CURRENT_STATE_AUTO_COMPLETE == mDatabind.videoPlayer.currentState) {
                                startPlay = item.timeIn
                                play(retryOnError = false)
                            } else {
                                // A manual seek cancels any pending segment stop and leaves
                                // segment mode.
                                needStopWithCode = false
                                mHandler.removeMessages()
                                mDatabind.videoPlayer.seekTo(item.timeIn)
                            }
                        }
                    }
                })
        }
    }
    /**
     * Carries the segment stop: play() and the vocabulary sheet call sendMsg with a duration and
     * mStopListener, while a pause, a row-tap seek and onDestroy remove pending messages.
     */
    val mHandler by lazy { VideoStopHandle() }
    /**
     * Passed with every scheduled stop. It is built with this activity.
     */
    private val mStopListener by lazy { PlayerStopListener(this) }

    /**
     * Selects the Exo2 player manager through PlayerFactory, then registers the player callbacks
     * and every result observer for this screen.
     */
    override fun initData() {
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        // The adapter gets the cache row id for name, or an empty string when no row or no DAO is
        // found.
        mVoiceSrtAdapter.setDbId(mDao?.findId(name) ?: "")
        // Receives the playback position in ms and chooses the row whose timeIn..timeOut range
        // contains position + 1. If ranges overlap, the last match wins; if none matches, the
        // index stays -1. For example, position 4999 falls within a row spanning 5000..7000,
        // because 5000 is in range.
        mDatabind.videoPlayer.setCrtListener {
            var currentDefaultIndex = -1
            mVoiceSrtAdapter.items.forEachIndexed { index, subtitle ->
                val timeIn = subtitle.timeIn
                val timeOut = subtitle.timeOut
                if (timeIn <= it + 1 && it + 1 <= timeOut) {
                    currentDefaultIndex = index
                    LogUtil.d("LastDefault: ${mVoiceSrtAdapter.getLastDefault()}  currentDefaultIndex: $index")
                }
            }
            // While the vocabulary sheet is visible, the list is always scrolled to the current
            // row.
            if (mVocabularyDialog != null && mVocabularyDialog!!.isVisible) {
                scrollToTop(currentDefaultIndex)
            } else {
                val first = linearLayoutManager.findFirstVisibleItemPosition()
                val last = linearLayoutManager.findLastVisibleItemPosition()
                if (currentDefaultIndex >= 0 && currentDefaultIndex >= mVoiceSrtAdapter.itemCount) {
                    return@setCrtListener
                }
                // When the list shows its first row, or the current row is on screen, scrollToTop
                // moves that row near the top. Otherwise the row is only highlighted, so a user
                // who scrolled away is not pulled back. For example, with rows 10..18 visible and
                // current row 25, setDefault alone runs.
                if (first == 0 || (first <= currentDefaultIndex && currentDefaultIndex <= last)) {
                    LogUtil.d("CrtListener currentPos $currentDefaultIndex: 可见")
                    scrollToTop(currentDefaultIndex)
                } else {
                    LogUtil.d("CrtListener currentPos $currentDefaultIndex: 不可见")
                    mVoiceSrtAdapter.setDefault(currentDefaultIndex)
                }
            }
        }
        mDatabind.videoPlayer.setGSYStateUiListener {
            LogUtil.d("setGSYStateUiListener: $it")
            // Any pause, whether from the user or from the stop listener, drops the pending stop
            // and segment mode, so resuming plays on normally.
            if (it == GSYVideoView.CURRENT_STATE_PAUSE) {
                mHandler.removeMessages()
                needStopWithCode = false
            }
        }

        // These view models come from App.instance and are shared beyond this activity. Each
        // observer here ignores null and posts null after handling a value, so the same value is
        // not handled again when observation restarts.
        val preBySrtResponseVO = App.instance.getVm(VideoVm::class.java).preBySrtResponseVO
        preBySrtResponseVO.observe(this) {
            if (it == null) {
                return@observe
            }
            // When the vocabulary list result arrives, vocabularyBtn reads the cache row again,
            // which enables the question button if the list is not empty.
            vocabularyBtn()
            preBySrtResponseVO.postValue(null)
        }

        val fillBlankResponseVO = App.instance.getVm(VideoVm::class.java).fillBlankResponseVO
        // The value is the cache row id for this video. An empty id means there is no data to
        // show.
        fillBlankResponseVO.observe(this) {
            if (it == null) {
                return@observe
            }
            dissLoading()
            // The result is consumed only when showQuestion is set, which comes from a tap on the
            // question button.
            if (!showQuestion) {
                return@observe
            }
            if (it.isEmpty()) {
                shortToast(getString(R.string.no_data))
            } else {
                val intent = Intent(this, VideoQuestionsActivity::class.java)
                intent.putExtra("dbId", it)
                intent.putExtra("state", VideoQuestionsActivity.QuestionsState.FILL_IN_THE_BLANK)
                startActivity(intent)
                fillBlankResponseVO.postValue(null)
            }
        }
        val immersiveReaderVocabularyExplanationResponseVo =
            App.instance.getVm(TextToolVm::class.java)
            .immersiveReaderVocabularyExplanationResponseVo
        // Handles a word explanation in up to three steps. First it picks a dictionary form of the
        // word. Then it makes sure translations of that form and of the response's
        // target_vocabulary are cached, fetching the missing ones one at a time. Finally it shows
        // the dialog through showClickWordData.
        immersiveReaderVocabularyExplanationResponseVo.observe(this) {
            if (it == null) {
                return@observe
            }
            LogUtil.d("immersiveReaderVocabularyExplanationResponseVo: $it")
            // A response without a Chinese translation or an English definition is treated as no
            // data. It is consumed and loading is dismissed.
            if (it.result == null || TextUtils.isEmpty(it.result.chinese_translation)
                || TextUtils.isEmpty(it.result.english_definition)
            ) {
                shortToast(R.string.no_data)
                immersiveReaderVocabularyExplanationResponseVo.postValue(null)
                dissLoading()
                return@observe
            }
            val part_of_speech = (it.result.part_of_speech ?: "").lowercase()
            var curSelectStr = currentSelectContent
            var maybeNeedTranslate = curSelectStr
            val curWordCount = getEnWordCount(currentSelectContent)
            // Only a single tapped word tagged as a noun or verb is reduced. A noun prefers a
            // distinct singular_form; otherwise a distinct base_form is used. For example, tapping
            // "running" with part_of_speech "verb" and base_form "run" gives curSelectStr "run".
            if (curWordCount == 1 && (part_of_speech.contains("noun") || part_of_speech.contains("verb"))) {
                if (part_of_speech.contains("noun") && !TextUtils.isEmpty(it.result.singular_form)
                    && !TextUtils.equals(currentSelectContent, it.result.singular_form)
                    && !openAiStringIsEmpty(it.result.singular_form)
                ) {
                    maybeNeedTranslate = it.result.singular_form
                } else if (!TextUtils.isEmpty(it.result.base_form)
                    && !TextUtils.equals(currentSelectContent, it.result.base_form)
                    && !openAiStringIsEmpty(it.result.base_form)
                ) {
                    maybeNeedTranslate = it.result.base_form
                }
                curSelectStr = maybeNeedTranslate
            }
            // A multi-word selection skips all translation work and falls through to the direct
            // display at the end of the observer.
            if (getEnWordCount(curSelectStr) == 1) {
                // If both the chosen form and target_vocabulary already have cached translations,
                // the dialog is shown at once.
                val existBaiDuData =
                    (DbHelp.newInstance().getBaiDuTranslateCacheDao()?.getBaiduTranslateCacheVoWithWord(
                        curSelectStr) != null)
                        && (DbHelp.newInstance().getBaiDuTranslateCacheDao()
                    ?.getBaiduTranslateCacheVoWithWord(it.result.target_vocabulary) != null)
                if (existBaiDuData) {
                    dissLoading()
                    LogUtil.d("immersiveReaderVocabularyExplanationResponseVo  showClickWordData1111")
                    showClickWordData(it)
                    immersiveReaderVocabularyExplanationResponseVo.postValue(null)
                    return@observe  //如果存在百度翻译数据的话，弹框已经弹出
                }
                // formNeedTranslate is true when the chosen form has no cached translation.
                // vocabularyNeedTranslate is true when target_vocabulary differs from the form and
                // is also uncached.
                val formNeedTranslate =
                    DbHelp.newInstance().getBaiDuTranslateCacheDao()
                        ?.getBaiduTranslateCacheVoWithWord(curSelectStr) == null
                val vocabularyNeedTranslate =
                    !TextUtils.equals(curSelectStr, it.result.target_vocabulary)
                            && DbHelp.newInstance().getBaiDuTranslateCacheDao()
                        ?.getBaiduTranslateCacheVoWithWord(it.result.target_vocabulary) == null
                // When both need translating, the target is remembered here. It is requested only
                // after the form's result is handed to the baiDuTranslateResult observer.
                if (formNeedTranslate && vocabularyNeedTranslate) {
                    nextNeedBaiDuTranslateStr = it.result.target_vocabulary
                }
                LogUtil.d("immersiveReaderVocabularyExplanationResponseVo  formNeedTranslate: $formNeedTranslate vocabularyNeedTranslate: $vocabularyNeedTranslate ")
                // Translates the chosen form first. This handler reads sentence_trans_result,
                // while the other two translation handlers read trans_result.
                if (formNeedTranslate) {
                    fetchBaiduTran(
                        curSelectStr,
                        OcrUtils.openAiShortEssayRandomUUID(),
                        "baiduTran",
                        object : ShortEssayCallback<BaiduTrainslateJudgeResVo>() {
                            override fun onResponse(
                                isSuccess: Boolean,
                                call: Call,
                                response: Response<BaiduTrainslateJudgeResVo>?
                            ) {
                                if (response == null) {
                                    return
                                }
                                val result = response.body()?.result
                                if (result != null) {
                                    val sentenceTransResult = result.sentence_trans_result
                                    if (sentenceTransResult != null && sentenceTransResult.isNotEmpty()) {
                                        // The first entry's dst is cached under the chosen form,
                                        // which is used as both word fields.
                                        val formTranslate = sentenceTransResult[0]
                                        DbHelp.newInstance().getBaiDuTranslateCacheDao()
                                            ?.insertVoWithWord(
                                                BaiduTranslateCacheVO(
                                                    curSelectStr,
                                                    curSelectStr,
                                                    formTranslate.dst,
                                                    System.currentTimeMillis()
                                                )
                                            )
                                        // The pair [form, translation] goes to the
                                        // baiDuTranslateResult observer, which only accepts lists
                                        // of exactly two items. Returning here stops this callback
                                        // from also showing the dialog.
                                        if (!TextUtils.isEmpty(nextNeedBaiDuTranslateStr)) {
                                            // the vocabulary itself is translated by the baiDuTranslateResult observer
                                            App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(
                                                arrayListOf(curSelectStr, formTranslate.dst))
                                            return
                                        }
                                    }
                                } else {
                                    shortToast(R.string.HTTP_RESOURCE_TRANSLATE_ERROR)
                                }
                                dissLoading()
                                LogUtil.d("ImmersiveReader onResponse sentenceTransResult trans_result showClickWordData2")
                                // The callback reads the LiveData's current value rather than this
                                // observer's argument, then posts null so the response is not
                                // handled again.
                                showClickWordData(immersiveReaderVocabularyExplanationResponseVo.value)
                                immersiveReaderVocabularyExplanationResponseVo.postValue(null)
                            }

                            override fun onFailure(call: Call, t: java.io.IOException) {
                                super.onFailure(call, t)
                                shortToast(R.string.HTTP_RESOURCE_TRANSLATE_ERROR)
                                dissLoading()
                                LogUtil.d("ImmersiveReader onResponse sentenceTransResult trans_result showClickWordData3")
                                showClickWordData(immersiveReaderVocabularyExplanationResponseVo.value)
                                immersiveReaderVocabularyExplanationResponseVo.postValue(null)
                            }
                        })
                    // Returning here keeps the branch below from starting a second request at the
                    // same time; any pending target translation follows through
                    // nextNeedBaiDuTranslateStr.
                    return@observe
                }
                // This is reached only when the form is already cached and target_vocabulary is
                // not.
                if (vocabularyNeedTranslate) {
                    fetchBaiduTran(
                        it.result.target_vocabulary,
                        OcrUtils.openAiShortEssayRandomUUID(),
                        "baiduTran",
                        object : ShortEssayCallback<BaiduTrainslateJudgeResVo>() {
                            override fun onResponse(
                                isSuccess: Boolean,
                                call: Call,
                                response: Response<BaiduTrainslateJudgeResVo>?
                            ) {
                                if (response == null) {
                                    return
                                }
                                val result = response.body()?.result
                                if (result != null) {
                                    val trans_result = result.trans_result
                                    if (trans_result != null && trans_result.isNotEmpty()) {
                                        val vocabularyTranslate = trans_result[0]
                                        // The translation is cached under target_vocabulary from
                                        // the explanation response, which is used as both word
                                        // fields.
                                        val baiDuTranslateCacheVO = BaiduTranslateCacheVO(
                                            it.result.target_vocabulary,
                                            it.result.target_vocabulary,
                                            vocabularyTranslate.dst,
                                            System.currentTimeMillis()
                                        )
                                        DbHelp.newInstance().getBaiDuTranslateCacheDao()
                                            ?.insertVoWithWord(baiDuTranslateCacheVO)
                                    }
                                } else {
                                    shortToast(R.string.HTTP_RESOURCE_TRANSLATE_ERROR)
                                }
                                dissLoading()
                                LogUtil.d("ImmersiveReader onResponse sentenceTransResult trans_result showClickWordData4")
                                showClickWordData(immersiveReaderVocabularyExplanationResponseVo.value)
                                immersiveReaderVocabularyExplanationResponseVo.postValue(null)
                            }

                            override fun onFailure(call: Call, t: java.io.IOException) {
                                super.onFailure(call, t)
                                shortToast(R.string.HTTP_RESOURCE_TRANSLATE_ERROR)
                                dissLoading()
                                LogUtil.d("ImmersiveReader onResponse sentenceTransResult trans_result showClickWordData5")
                                showClickWordData(immersiveReaderVocabularyExplanationResponseVo.value)
                                immersiveReaderVocabularyExplanationResponseVo.postValue(null)
                            }
                        })
                    return@observe
                }
                // Neither translation is needed, so the dialog is shown directly.
                dissLoading()
                LogUtil.d("immersiveReaderVocabularyExplanationResponseVo  showClickWordData2222")
                showClickWordData(it)
                immersiveReaderVocabularyExplanationResponseVo.postValue(null)
                return@observe
            }
            // A multi-word selection ends here: the explanation is shown without any translation
            // caching.
            dissLoading()
            LogUtil.d("immersiveReaderVocabularyExplanationResponseVo  showClickWordData1111")
            showClickWordData(it)
            immersiveReaderVocabularyExplanationResponseVo.postValue(null)
        }
        val baiDuTranslateResult = App.instance.getVm(OcrVm::class.java).baiDuTranslateResult
        // This is the second step of the word chain. It receives [word, translation] from the
        // first translation, and then translates nextNeedBaiDuTranslateStr if one is pending.
        baiDuTranslateResult.observe(this) {
            LogUtil.d("ImmersiveReaderActivity baiDuTranslateResult: $it")
            if (it == null || it.size != 2) {
                return@observe
            }
            LogUtil.d("baiDuTranslateResult  nextNeedBaiDuTranslateStr: $nextNeedBaiDuTranslateStr")
            // With no pending word, the chain ends here. The dialog is shown and both LiveData
            // values are cleared.
            if (TextUtils.isEmpty(nextNeedBaiDuTranslateStr)) {
                dissLoading()
                LogUtil.d("baiDuTranslateResult  showClickWordData")
                showClickWordData(App.instance.getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationResponseVo.value)
                App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
                App.instance.getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationResponseVo.postValue(
                    null)
                return@observe
            }
            // Cleared before the request starts, so this value cannot trigger the observer a
            // second time.
            App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
            fetchBaiduTran(
                nextNeedBaiDuTranslateStr,
                OcrUtils.openAiShortEssayRandomUUID(),
                "baiduTran",
                object : ShortEssayCallback<BaiduTrainslateJudgeResVo>() {
                    override fun onResponse(
                        isSuccess: Boolean,
                        call: Call,
                        response: Response<BaiduTrainslateJudgeResVo>?
                    ) {
                        dissLoading()
                        if (response == null) {
                            return
                        }
                        val result = response.body()?.result
                        if (result != null) {
                            val trans_result = result.trans_result
                            if (trans_result != null && trans_result.isNotEmpty()) {
                                val vocabularyTranslate = trans_result[0]
                                val baiDuTranslateCacheVO = BaiduTranslateCacheVO(
                                    nextNeedBaiDuTranslateStr,
                                    nextNeedBaiDuTranslateStr,
                                    vocabularyTranslate.dst,
                                    System.currentTimeMillis()
                                )
                                DbHelp.newInstance().getBaiDuTranslateCacheDao()
                                    ?.insertVoWithWord(baiDuTranslateCacheVO)
                            }
                        } else {
                            shortToast(R.string.HTTP_RESOURCE_TRANSLATE_ERROR)
                        }
                        // Reset so the next word tap begins without a leftover pending target.
                        nextNeedBaiDuTranslateStr = ""
                        dissLoading()
                        LogUtil.d("baiDuTranslateResult  showClickWordData2")
                        showClickWordData(App.instance.getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationResponseVo.value)
                        App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
                        App.instance.getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationResponseVo.postValue(
                            null)
                    }

                    override fun onFailure(call: Call, t: java.io.IOException) {
                        super.onFailure(call, t)
                        shortToast(R.string.HTTP_RESOURCE_TRANSLATE_ERROR)
                        dissLoading()
                        LogUtil.d("baiDuTranslateResult  showClickWordData3")
                        showClickWordData(App.instance.getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationResponseVo.value)
                        App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
                        App.instance.getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationResponseVo.postValue(
                            null)
                    }
                })
        }


        val immersiveReaderSentenceTranslationResponseVo =
            App.instance.getVm(TextToolVm::class.java)
            .immersiveReaderSentenceTranslationResponseVo
        // A non-empty refined_translation acts only as a signal. The subtitle JSON stored under
        // name is read again and replaces the adapter's items, so the list shows whatever
        // translations that stored JSON holds.
        immersiveReaderSentenceTranslationResponseVo.observe(this) {
            if (it == null) {
                return@observe
            }
            dissLoading()
            val subtitleJson = mDao?.findSrtListWithName(name)
            if (it.result?.refined_translation != null && !it.result.refined_translation.isEmpty() && subtitleJson != null && subtitleJson.isNotEmpty()) {
                LogUtil.d("name: $name")
                val list = JSON.parseArray(subtitleJson, Subtitle::class.java)
                if (list != null && !list.isEmpty()) {
                    mVoiceSrtAdapter.items = list
                    mVoiceSrtAdapter.notifyItemChangedTranDefault()
                } else {
                    shortToast(R.string.translate_error)
                }
                immersiveReaderSentenceTranslationResponseVo.postValue(null)
            } else {
                shortToast(R.string.translate_error)
                immersiveReaderSentenceTranslationResponseVo.postValue(null)
            }
        }

        val immersiveReaderGetPhrasesResponseVo =
            App.instance.getVm(TextToolVm::class.java).immersiveReaderGetPhrasesResponseVo
        // Keeps only phrases longer than one word. The result is dropped as no data only when no
        // such phrase exists and there is also no sentence explanation.
        immersiveReaderGetPhrasesResponseVo.observe(this) {
            if (it == null) {
                return@observe
            }
            dissLoading()
            val phraseNeedList =
                it.phrase_analysis?.filter { dto -> getEnWordCount(dto.phrase) > 1 }?.toMutableList()
            if (phraseNeedList == null || phraseNeedList.isEmpty()) {
                //如果两个都是空的话，该忧郁展示也是空的
                if (TextUtils.isEmpty(it.sentence_analysis?.explanation)) {
                    shortToast(R.string.no_data)
                    immersiveReaderGetPhrasesResponseVo.postValue(null)
                    return@observe
                }
            }
            // Writes the filtered list back into the posted object before it is serialized for the
            // next screen.
            it.phrase_analysis = phraseNeedList
            // The result screen opens after 500 ms. The LiveData is cleared right away, because
            // the delayed block already holds its own reference to the object.
            runOnUiThreadDelayed({
                val intent =
                    Intent(this, ImmersiveReaderGetPhrasesResultActivity::class.java)
                intent.putExtra("data", JSON.toJSONString(it))
                startActivity(intent)
            }, 500)
            immersiveReaderGetPhrasesResponseVo.postValue(null)
        }
        val easierRewriteResponseVo = App.instance.getVm(TextToolVm::class.java).easierRewriteResponseVo
        easierRewriteResponseVo.observe(this) {
            if (it == null) {
                return@observe
            }
            LogUtil.d("easierRewriteResponseVo --> ${JSON.toJSONString(it)}")
            dissLoading()
            // A rewrite counts as data only when both reformulation and break_down are present.
            if (it.reformulation.isNullOrEmpty() || it.break_down.isNullOrEmpty()) {
                shortToast(R.string.no_data)
                easierRewriteResponseVo.postValue(null)
                return@observe
            }
            val intent = Intent(this, EasierRewriteResultActivity::class.java)
            intent.putExtra("data", JSON.toJSONString(it))
            startActivity(intent)
            easierRewriteResponseVo.postValue(null)
        }

        val addNewWord = App.instance.getVm(OcrVm::class.java).addNewWord
        addNewWord.observe(this) {
            // The value is a two-item list. "y" together with a non-empty second item counts as
            // success and is consumed with no toast; any other pair shows the add-failed toast.
            if (it == null || it.size != 2) {
                return@observe
            }
            dissLoading()
            if (TextUtils.equals(it[0], "y") && !TextUtils.isEmpty(it[1])) {
                addNewWord.postValue(null)
                return@observe
            }
            shortToast(R.string.add_failed)
            addNewWord.postValue(null)
        }
        val getCollocationsByDefinitionResponseVo =
            App.instance.getVm(TextToolVm::class.java).getCollocationsByDefinitionResponseVo
        getCollocationsByDefinitionResponseVo.observe(this) {
            if (it == null) {
                return@observe
            }
            dissLoading()
            // Results open only when both collocations and patterns are non-empty.
            if (it.results == null || it.results!!.collocations == null || it.results!!.collocations!!.isEmpty() ||
                it.results!!.patterns == null || it.results!!.patterns!!.isEmpty()
            ) {
                shortToast(R.string.no_data)
                getCollocationsByDefinitionResponseVo.postValue(null)
                return@observe
            }
            LogUtil.d("---> $it")
            val intent = Intent(this, GetCollocationsByDefinitionResultActivity::class.java)
            intent.putExtra("data", JSON.toJSONString(it))
            startActivity(intent)
            getCollocationsByDefinitionResponseVo.postValue(null)
        }
    }

    /**
     * Reads the intent extras, prepares the cache row and the layout, downloads the subtitles,
     * starts playback and wires the bottom controls.
     */
    override fun initView() {
        name = intent.getStringExtra("name") ?: ""
        startPlay = intent.getLongExtra("start_play", 0)
        endPlay = intent.getLongExtra("end_play", 0)
        // An end time greater than 0 turns on segment mode for the first play().
        needStopWithCode = endPlay > 0
        LogUtil.d("VideoPlayActivity, name: $name  startPlay: $startPlay   endPlay: $endPlay")
        // Stays disabled until vocabularyBtn finds a non-empty vocabulary list.
        mDatabind.questionIv.isEnabled = false

        orientationUtils = OrientationUtils(this, mDatabind.videoPlayer)
        // Ensures a cache row exists for name, with a random id and empty fields, so later lookups
        // by name return a row.
        if (mDao?.getVideoCacheVOWithName(name) == null) {
            val videoInfoCacheVO =
                VideoInfoCacheVO(OcrUtils.openAiShortEssayRandomUUID(), name, "", "", "", "", "",
                    "",
                    "", "", "", "", "", "", "", System.currentTimeMillis())
            mDao?.insert(videoInfoCacheVO)
        }


        mDatabind.rv.layoutManager = linearLayoutManager
        mDatabind.rv.adapter = mVoiceSrtAdapter

        GSYVideoType.setShowType(4)
        val player = mDatabind.videoPlayer
        val layoutParams = player.layoutParams
        // Gives the player a 16:9 area at full screen width. For example, a width of 1080 px gives
        // 1080 * 9 / 16 = 607 px with integer division.
        layoutParams.height =
            App.instance.resources.displayMetrics.widthPixels * 9 / 16
        player.layoutParams = layoutParams

        AliOssUtils.getVideoPlaySrt(name + ".srt") {
            LogUtil.d("srt-->  $it")
            // With no subtitles, the video's entry is deleted through VideoVm and the screen
            // closes.
            if (it == null || it.isEmpty()) {
                LogUtil.d("srt is null")
                shortToast(R.string.no_data)
                App.instance.getVm(VideoVm::class.java).delete(name)
                finish()
                return@getVideoPlaySrt
            }
            srt = it
            setSrtData()
            // vocabularyBtn returns true when the cached vocabulary list is missing or empty.
            val needCallPreBySrt = vocabularyBtn()
            if (needCallPreBySrt) {
                val stateJson = mDao?.findVideoHttpState(name) ?: ""
                val state = StringUtils.parseObject(stateJson, HttpState::class.java)
                // The vocabulary list is requested when no state is stored, when the state is
                // NO_HTTP, or when a VOCABULARY_DOING state is older than 15 * 60 * 1000 = 900,000
                // ms. A newer in-progress state is left alone.
                if (state == null || state.state == HttpState.VideoHttpState.NO_HTTP
                    || (state.state == HttpState.VideoHttpState.VOCABULARY_DOING
                            && System.currentTimeMillis() - state.time > 15 * 60 * 1000)
                ) {
                    VideoUtils.fetchVocabularyList(it, name, null)
                }
            }
            // In portrait the list below the player shows the subtitles, so the player's own
            // subtitle view is hidden; onConfigurationChanged switches it again.
            player.setSubTitleVisibility(View.GONE)
            play(retryOnError = true)
        }
        // Builds the list shown in the vocabulary sheet: each structure_list entry becomes a
        // VocabularyListDTO and is appended to vocabulary_list.
        mDatabind.vocabularyIv.setOnClickListener { _: View? ->
            LogUtil.d("vocabularyIv vocabularyIv")
            val videoVO =
                DbHelp.newInstance().getVideoInfoCacheDao()?.getVideoCacheVOWithName(name)
            val response = StringUtils.parseObject(videoVO?.vocabularyList, PreBySrtResponseVO::class.java)
            if (response?.vocabulary_list.isNullOrEmpty() && response != null) {
                response.vocabulary_list = mutableListOf()
            }
            response?.structure_list?.forEach {
                val vocabularyListDTO =
                    PreBySrtResponseVO.VocabularyListDTO().apply {
                        vocabulary = it.sentence_structure
                        precise_definition = it.explanation
                        chinese_translation = it.chinese_translation
                        chinese_explanation_of_example_sentence =
                            it.chinese_explanation_of_example_sentence
                        example_sentence = it.example_sentence
                    }
                response?.vocabulary_list?.add(vocabularyListDTO)
            }
            // An empty list opens the VIP dialog for non-VIP users. VIP users get a toast instead,
            // because the list may still be being fetched.
            if (response?.vocabulary_list.isNullOrEmpty() && !SettingConfig.instance()
                    .sIsVip()
            ) {
                CheckVipDialog.startOnlyVip()
                return@setOnClickListener
            }
            if (response == null || response.vocabulary_list == null
                || response.vocabulary_list.isEmpty()
            ) {
                if (!SettingConfig.instance().sIsVip()) {
                    CheckVipDialog.startOnlyVip()
                } else {
                    shortToast("正在请求中...")
                }
                return@setOnClickListener
            }
            showVocabularyList(response?.vocabulary_list)
        }
        // Non-VIP users without cached fill-blank data get the VIP dialog. Everyone else sets
        // showQuestion and has the row id posted, right away if data is cached or after
        // videoFillBlank returns.
        mDatabind.questionIv.setOnClickListener { _: View? ->
            val json = mDao?.findFillBlankWithName(name)
            if ((json == null || json.isEmpty()) && !SettingConfig.instance()
                    .sIsVip()
            ) {
                CheckVipDialog.startOnlyVip()
                return@setOnClickListener
            }
            showQuestion = true
            if ((json == null || json.isEmpty())) {
                VideoUtils.videoFillBlank(name, object : ShortEssayCallback<String?>() {
                    override fun onResponse(flag: Boolean, call: Call?, response: Response<String?>?) {
                        val result = response?.body()
                        if (result != null) {
                            // The response is merged into the row found by id before that id is
                            // posted to the fill-blank observer.
                            VideoUtils.mergeResult(mDao?.findId(name), result)
                            App.instance.getVm(VideoVm::class.java).fillBlankResponseVO.postValue(
                                mDao?.findId(name) ?: "")
                        } else {
                            shortToast(R.string.service_busy)
                        }
                    }
                })
            } else {
                App.instance.getVm(VideoVm::class.java).fillBlankResponseVO.postValue(mDao?.findId(name) ?: "")
            }
        }
        mDatabind.playIv.setOnClickListener { _: View? ->
            mDatabind.videoPlayer.clickStart()
        }
        mDatabind.fastRewindIv.setOnClickListener {
            fastRewindOrRewind(true)
        }
        mDatabind.fastForwardIv.setOnClickListener {
            fastRewindOrRewind(false)
        }
    }

    fun fastRewindOrRewind(isRewind: Boolean) {
        if (mVoiceSrtAdapter.items.isEmpty()) {
            return
        }
        val currentDefaultIndex = mVoiceSrtAdapter.getCurrentDefaultIndex()
        val currentSentenceStartIndex = getSentenceStartIndex(currentDefaultIndex)
        val currentSentenceEndIndex = getSentenceEndIndex(currentDefaultIndex)
        LogUtil.d("currentSentenceStartIndex: $currentSentenceStartIndex currentSentenceEndIndex: $currentSentenceEndIndex")
        val resIndex = if (isRewind) {
            //快退
            if (currentSentenceStartIndex == 0) {
                0
            } else {
                getSentenceStartIndex(currentSentenceStartIndex - 1)
            }
        } else {
            //快进
            if (currentSentenceEndIndex == mVoiceSrtAdapter.itemCount - 1) {
                currentSentenceStartIndex
            } else {
                getSentenceStartIndex(currentSentenceEndIndex + 1)
            }
        }
        mDatabind.videoPlayer.seekTo(mVoiceSrtAdapter.items[resIndex].timeIn)
        scrollToTop(resIndex)
    }

    /**
     * Returns the first index from index onward whose text ends a sentence, or the last index if
     * none does. An index outside the checked range returns 0. With the rows above, index 1 gives
     * 2.
     */
    fun getSentenceEndIndex(index: Int): Int {
        var curIndex = index
        if (curIndex < 0 || curIndex > mVoiceSrtAdapter.itemCount) {
            return 0
        }
        if (curIndex != mVoiceSrtAdapter.itemCount - 1) {
            val curSentenceStr = mVoiceSrtAdapter.items[curIndex].text
            if (!isSentenceEnd(curSentenceStr)) {
                for (i in curIndex until mVoiceSrtAdapter.itemCount) {
                    val curSentenceStr = mVoiceSrtAdapter.items[i].text
                    if (isSentenceEnd(curSentenceStr)) {
                        return i
                    }
                }
                curIndex = mVoiceSrtAdapter.itemCount - 1
            }
        }
        return curIndex
    }

    /**
     * Scans backward from index - 1 to 0 for a row that ends a sentence and returns the row after
     * it, or 0 if none is found. With the rows above, index 3 gives 3 and index 2 gives 1.
     */
    fun getSentenceStartIndex(index: Int): Int {
        if (index == 0) {
            return 0
        }
        for (i in index - 1 downTo -1 + 1) {
            val curSentenceStr = mVoiceSrtAdapter.items[i].text
            if (isSentenceEnd(curSentenceStr)) {
                return i + 1
            }
        }
        return 0
    }

    override fun onBackPressed() {
        orientationUtils.let {
            // In landscape, back first leaves full screen through the fullscreen button instead of
            // closing the screen.
            if (it != null && it.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                mDatabind.videoPlayer.fullscreenButton.performClick()
                return
            }
        }
        // The flag and the cleared callbacks keep a later URL callback or player event from
        // touching the closing screen.
        onBackPressed = true
        mDatabind.videoPlayer.setVideoAllCallBack(null)
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val player = mDatabind.videoPlayer
        val layoutParams = player.layoutParams
        // Landscape gives the player the full screen height, shows subtitles on the player and
        // hides the external controls. Portrait restores the 16:9 height, the list and the bottom
        // controls.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.height = resources.displayMetrics.heightPixels
            mDatabind.videoPlayer.setSubTitleVisibility(View.VISIBLE)
            mDatabind.bottomLayout.visibility = View.GONE
            mDatabind.videoPlayer.setNeedShowBottom(false)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.height =
                App.instance.resources.displayMetrics.widthPixels * 9 / 16
            mDatabind.videoPlayer.setSubTitleVisibility(View.GONE)
            mDatabind.bottomLayout.visibility = View.VISIBLE
            mDatabind.videoPlayer.setNeedShowBottom(true)
        }
        player.layoutParams = layoutParams
    }

    /**
     * Releases the player, the orientation listener and any pending stop message before the
     * activity is torn down.
     */
    override fun onDestroy() {
        mDatabind.videoPlayer.releaseVideos()
        GSYVideoManager.releaseAllVideos()
        if (orientationUtils != null) {
            orientationUtils!!.releaseListener()
        }
        mHandler.removeMessages()
        super.onDestroy()
        LogUtil.d("isDestroyed--> onDestroy")
    }

    override fun onPause() {
        super.onPause()
        mDatabind.videoPlayer.onVideoPause()
    }

    /**
     * Position in ms to restore on resume. When it is positive and the player is back in the
     * NORMAL state, the player is rebuilt at that position, paused and not retried, and the value
     * is reset to 0.
     */
    var startToScore = 0L
    override fun onResume() {
        super.onResume()
        LogUtil.d("onResume--> ${mDatabind.videoPlayer.currentState}")
        if (startToScore > 0 && GSYVideoView.CURRENT_STATE_NORMAL == mDatabind.videoPlayer.currentState) {
            startPlay = startToScore
            LogUtil.d("onResume startToScore--> $startToScore")
            play(false, false)
            startToScore = 0
        }
    }

    /**
     * Fetches the URL of name + ".mp4" asynchronously and sets up the player on the UI thread. If
     * setup fails and retryOnError is set, one retry follows after 1500 ms; the retry passes
     * false, so there is at most one.
     */
    fun play(retryOnError: Boolean, startPlaying: Boolean = true) {
        AliOssUtils.getFileUrl(name + ".mp4") {
            LogUtil.d("mp4--> $it  ")
            LogUtil.d("isDestroyed--> $onBackPressed")
            if (!onBackPressed) {
                runOnUiThread {
                    val player = mDatabind.videoPlayer
                    val setup = player.setUp(it, true, name)
                    LogUtil.d("setup--> $setup")
                    if (!setup) {
                        if (retryOnError) {
                            runOnUiThreadDelayed({ play(false) }, 1500)
                        } else {
                            shortToast("播放错误")
                        }
                    } else {
                        // Connects the activity's bottom bar, time labels, seek bar and play
                        // button to the player.
                        player.setTv(
                            mDatabind.bottomLayout,
                            mDatabind.currentTv,
                            mDatabind.totalTv,
                            mDatabind.seekBarView,
                            mDatabind.playIv
                        )
                        player.setSubTitle(srt)
                        val backButton: View = player.backButton
                        backButton.visibility = View.VISIBLE

                        player.setNeedOrientationUtils(false)
                        player.setNeedShowWifiTip(false)
                        // A fresh tag on every setup, taken from the current time.
                        player.setPlayTag(System.currentTimeMillis().toString())
                        player.setIsTouchWiget(true)

                        player.fullscreenButton.setOnClickListener {
                            orientationUtils?.resolveByClick()
                        }

                        player.backButton.setOnClickListener { onBackPressed() }
                        // Applies the pending start position when the player starts.
                        if (startPlay > 0) {
                            player.setSeekOnStart(startPlay)
                        }
                        // Schedules a stop after endPlay - startPlay ms. For example, start 10,000
                        // and end 14,500 give a stop after 4,500 ms. startPlay is then reset so
                        // the next play() does not seek there again.
                        if (endPlay > 0 && endPlay > startPlay && needStopWithCode) {
                            val duration = endPlay - startPlay
                            LogUtil.d("videoPlayer onVideoPaus duration: $duration")
                            mHandler.sendMsg(duration, mStopListener)
                            startPlay = 0
                        }
                    }
                    mDatabind.videoPlayer.startPrepare()
                    // If the player is still in NORMAL one second after preparing, a tap on the
                    // play button is simulated. Otherwise, with startPlaying false, the video is
                    // paused at once.
                    if (startPlaying) {
                        runOnUiThreadDelayed({
                            LogUtil.d("mDatabind.videoPlayer.currentState: ${mDatabind.videoPlayer.currentState}")
                            if (mDatabind.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_NORMAL) {
                                mDatabind.playIv.performClick()
                            }
                        }, 1000)
                    } else {
                        mDatabind.videoPlayer.onVideoPause()
                    }
                }
            }
        }
    }

    /**
     * Null is ignored. The response is cached under sentence plus word only when its
     * target_vocabulary matches the current selection regardless of case. The dialog uses the
     * dialogx BottomDialog, which is a different class from the sheet kept in mVocabularyDialog.
     */
    private fun showClickWordData(it: VocabularyExplanationResponseVO?) {
        it ?: return
        if (it.result.target_vocabulary.lowercase() == currentSelectContent.lowercase()) {
            wordResponseMap.put("$currentSelectContext $currentSelectContent", it)
        }
        com.kongzue.dialogx.dialogs.BottomDialog.show(ShowClickWordDataBinder(it, this, R.layout.fragment_dialog_immersive_reader_vocabulary_explanation))
            .show()
    }

    /**
     * Does nothing if the row is already highlighted. Otherwise it highlights the row and scrolls
     * so the row before it sits at the top, giving one line of context. For example, row 7 puts
     * row 6 at offset 0, and row 0 stays at 0.
     */
    fun scrollToTop(currentDefault: Int) {
        if (mVoiceSrtAdapter.getLastDefault() != currentDefault) {
            mVoiceSrtAdapter.setDefault(currentDefault)
            val position = (currentDefault - 1).coerceAtLeast(0)
            linearLayoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * Runs on the IO dispatcher. It reuses the parsed list stored for name; otherwise it parses
     * srt, works out each line's word ranges and stores the result. The list is then submitted on
     * the UI thread.
     */
    fun setSrtData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val json = mDao?.findSrtListWithName(name)
            val res = JSON.parseArray(json, Subtitle::class.java)

            val subtitles = if (res.isNullOrEmpty()) {
                val temp = SRTParser.getSubtitlesFromFile(srt, true)

                temp.forEach {
                    // selectText is the line text with a trailing space added if it lacks one.
                    // Every word offset below refers to selectText, not to text.
                    it.selectText =
                        if (!it.text.endsWith(" ")) "${it.text} " else it.text

                    val wordList = mutableListOf<ImmersiveReaderWordVo>()
                    WordUtils.getWordIndices(it.selectText).forEach { info ->
                        val curWord = it.selectText.subSequence(info.start, info.end).toString()
                        // A one-word span keeps its range, with a trailing period dropped from
                        // both word and end. For example, "home." at 10..15 becomes "home" at
                        // 10..14.
                        if (getEnWordCount(curWord) == 1) {
                            wordList.add(ImmersiveReaderWordVo().apply {
                                start = info.start
                                end = info.end
                                word = curWord
                                if (curWord.endsWith(".")) {
                                    end = info.end - 1
                                    word = curWord.substring(0, curWord.length - 1)
                                }
                            })
                        } else {
                            // A multi-word span is split on spaces. Each piece's start is the span
                            // start plus the piece's indexOf within the span, and the same
                            // trailing-period rule applies.
                            curWord.split(" ").filterNot { TextUtils.isEmpty(it) }.forEach { curStr ->
                                wordList.add(ImmersiveReaderWordVo().apply {
                                    start = info.start + curWord.indexOf(curStr)
                                    end = start + curStr.length
                                    word = curStr
                                    if (curStr.endsWith(".")) {
                                        end = start + curStr.length - 1
                                        word = curStr.substring(0, curStr.length - 1)
                                    }
                                })
                            }
                        }
                    }

                    it.words = wordList
                }
                // Stored so that the next opening of this video takes the cached branch instead of
                // parsing again.
                mDao?.upDateSrtListWithName(JSON.toJSONString(temp), name)
                temp
            } else {
                res
            }
            runOnUiThread {
                mVoiceSrtAdapter.submitList(subtitles)
            }
        }
    }

    /**
     * Opens the vocabulary sheet at two thirds of the screen height, with an item count and a
     * layout listener. Tapping an entry that has exactly two timestamps seeks to the first one and
     * schedules a stop at the second. For example, 62,000 and 65,500 ms give a stop after 3,500
     * ms.
     */
    fun showVocabularyList(vocabularyList: List<PreBySrtResponseVO.VocabularyListDTO>?) {
        mVocabularyDialog =
            BottomDialog.create(supportFragmentManager).setTag("Vocabulary")
                .setLayoutRes(R.layout.fragment_dialog_video_vocabulary_list)
                .setViewListener { v ->
                    val adapter = VideoVocabularyListAdapter()
                    // This local manager shadows the field; the position callback keeps using the
                    // field, which belongs to the subtitle list.
                    val linearLayoutManager = LinearLayoutManager(mContext)
                    val rv = v.findViewById<RecyclerView>(R.id.rv)
                    rv.layoutManager = linearLayoutManager
                    rv.adapter = adapter

                    val countTv = v.findViewById<TextView>(R.id.count_tv)
                    adapter.setData(vocabularyList, name)
                    countTv.text = (vocabularyList?.size ?: 0).toString()

                    v.viewTreeObserver.addOnGlobalLayoutListener(
                        VocabularyLayoutListener(
                            v, vocabularyList, this, linearLayoutManager
                        )
                    )
                    adapter.setClickListener { adapter, _, pos ->
                        val data =
                            adapter.items[pos] as PreBySrtResponseVO.VocabularyListDTO?
                        if (data?.timestamp_of_example_sentence != null
                            && !data.timestamp_of_example_sentence.isEmpty()
                            && data.timestamp_of_example_sentence.size == 2
                        ) {
                            val startTime =
                                textTimeToMillis(data.timestamp_of_example_sentence[0]!!)
                            val endTime =
                                textTimeToMillis(data.timestamp_of_example_sentence[1]!!)
                            mDatabind.videoPlayer.seekTo(startTime)
                            endPlay = endTime
                            needStopWithCode = true
                            val duration = endPlay - startTime
                            LogUtil.d("videoPlayer onVideoPaus duration: $duration")
                            mHandler.sendMsg(duration, mStopListener)
                        }
                    }
                }.setHeight(App.instance.resources.displayMetrics.heightPixels * 2 / 3)
                .setCancelOutside(true)
        mVocabularyDialog?.show()
    }

    /**
     * needCallPreBySrt is null when there is no row, no parsed object or no list; true when the
     * list is empty; false when it has items. Only false enables the question button and starts a
     * fill-blank request with no callback. The method returns true for both null and true.
     */
    fun vocabularyBtn(): Boolean {
        val videoVO = mDao?.getVideoCacheVOWithName(name)
        val preBySrtResponseVO =
            StringUtils.parseObject(videoVO?.vocabularyList, PreBySrtResponseVO::class.java)
        val needCallPreBySrt = preBySrtResponseVO?.vocabulary_list?.isEmpty()
        if (needCallPreBySrt == false) {
            mDatabind.questionIv.isEnabled = true
            VideoUtils.videoFillBlank(name, null)
        } else {
            mDatabind.questionIv.isEnabled = false
        }
        return needCallPreBySrt != false
    }

}
