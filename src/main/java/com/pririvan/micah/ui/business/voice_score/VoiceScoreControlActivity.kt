/*
 * Shows a list of sentences or words with their pronunciation-assessment results for one cached
 * record, and lets the user change speech settings, share the scores and add words to a new-word
 * list. initData picks the mode from the intent. A sentence record is read straight from the local
 * database. A word list becomes rows one word at a time: baiduTran looks up or requests a
 * translation, and the baiDuTranslateResult observer adds the row and calls baiduTran again.
 * Observers registered in initVM on app-wide view models drive the later updates. Speaker, rate
 * and strictness choices live in companion fields that are reloaded from SettingConfig on create
 * and on destroy, and onDestroy may send the collected scores as an IM message.
 */
package com.pririvan.micah.ui.business.voice_score

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityVoiceScoreControlBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vm.VoiceScoreVm
import com.pririvan.micah.vo.ImVoiceScoreResultMsgVO
import com.pririvan.micah.vo.ParseToSentenceResponseVO
import com.pririvan.micah.vo.ShareVoiceScore2AppVO
import com.pririvan.micah.vo.StkouyuVO
import com.pririvan.micah.vo.VoiceScoreControlItemVO
import com.pririvan.micah.vo.room.BaiduTranslateCacheVO
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

/*
* 语音评测控制器
* */
class VoiceScoreControlActivity : BaseVbActivity<ActivityVoiceScoreControlBinding>() {
    /**
     * Id of the split-cache record being shown, read from either the splitDbId or the
     * extractDbIdDbId extra; every database lookup here is keyed by it, and several of them assert
     * it non-null with !!.
     */
    private var dbId: String? = ""
    /**
     * Words still to be turned into rows, already filtered in initData; null in sentence mode and
     * when the word extra is absent.
     */
    private var wordItemData: List<String>? = null
    /**
     * Position of the next word baiduTran will look up; it only grows, and the word loop ends once
     * it equals the size of wordItemData.
     */
    private var mCurrentWordItemDataIndex = 0
    /**
     * Rows given to the adapter; the unfold methods replace the list, while the word loop and
     * disposeSentenceData append to it.
     */
    private var mData: ArrayList<VoiceScoreControlItemVO>? = null
    private var mAdapter: ScoreResultControlAdapter? = null
    /**
     * Set true once baiduTran has run out of words; after that, translate results no longer add
     * rows.
     */
    private var sIsWordItemDataHasCheckEnd = false
    /**
     * When set to a translation cache id, a matching baiDuTranslateResult opens the translation
     * dialog instead of feeding the word loop, and the field is then cleared.
     */
    var showBottomDialogDbId: String? = null

    companion object {
        /**
         * Read by the share builder: when false, a "<br />" is appended after the text of each row
         * except the last.
         */
        var sIsSplitSentence = false

        /**
         * 当前选中的发音评估严格度
         * @see OcrUtils.pronunciationArr
         */
        var mCurrentPronunciationAssessmentTightnessIndex =
            SettingConfig.instance().pronunciationAssessmentIndex

        /**
         * Speaker code and speech rate chosen in the settings dialog. Like the strictness index
         * they are shared static state, loaded from SettingConfig in initData and reset to it in
         * onDestroy, so this class keeps a choice only while the screen is open.
         */
        var mCurrentSpeaker = SettingConfig.instance().speaker
        var mCurrentRote = SettingConfig.instance().speakerRote
    }

    /**
     * Reloading the companion fields first discards any dialog choice left by an earlier instance.
     * mAdapter is created in initView, so the mAdapter?. calls below only take effect if initView
     * has already run.
     */
    override fun initData() {
        mCurrentPronunciationAssessmentTightnessIndex =
            SettingConfig.instance().pronunciationAssessmentIndex
        mCurrentSpeaker = SettingConfig.instance().speaker
        mCurrentRote = SettingConfig.instance().speakerRote
        mData = ArrayList()
        initVM()
        // A non-empty splitDbId selects sentence mode. Otherwise extractDbIdDbId is tried as the
        // word-mode record, and with neither the screen closes with a toast.
        dbId = intent.getStringExtra("splitDbId")
        if (!TextUtils.isEmpty(dbId)) {
            //分句
            initTitle()
            mAdapter?.setTranRandomUuid(dbId)
            disposeSentenceData()
            setShare()
        } else {
            dbId = intent.getStringExtra("extractDbIdDbId")
            val wordItemData = intent.getStringExtra("wordItemData")
            if (!TextUtils.isEmpty(dbId)) {
                //词汇
                initTitle()
                mAdapter?.setTranRandomUuid(dbId)
                // With a word list the rows come from the translation loop; without one, the
                // record's text is shown split into lines.
                if (wordItemData != null) {
                    sIsWordItemDataHasCheckEnd = false
                    val wordList = ArrayList<String>()
                    // Parses the extra as a JSON array of strings and keeps only the words that
                    // pass the device check below.
                    for (item in JSON.parseArray(wordItemData, String::class.java)) {
                        val voiceScoreCacheVO =
                            DbHelp.newInstance().voiceScoreSplitCacheDao?.getVoiceScoreCacheVOWithId(
                                dbId!!
                            )
                        val device = voiceScoreCacheVO?.device ?: 0L
                        // For a record whose device is 2, a word is kept only if a share score for
                        // it with core type word.eval.pro is stored; words [a, b] with a score
                        // only for b give wordList = [b]. Other devices keep every word.
                        if (device == 2L) {
                            //判断一下 score是否有数据
                            val score = DbHelp.newInstance().voiceScoreCacheDao?.getShareScoreResult(
                                dbId!!, item, "word.eval.pro"
                            )
                            if (TextUtils.isEmpty(score)) {
                                //没有评测结果,不展示
                                continue
                            }
                        }
                        wordList.add(item)
                    }
                    this.wordItemData = wordList
                    // This loading indicator is dismissed in baiduTran once every word has been
                    // handled.
                    showLoading()
                    baiduTran()
                } else {
                    if (dbId != null) {
                        //展开
                        disposeUnfoldLessData()
                    }
                }
                // At this point the word loop may not have added any rows yet; setShare runs again
                // from the hasVoiceScore observer.
                setShare()
            } else {
                // Neither extra named a record, so there is nothing to show.
                finish()
                shortToast(R.string.request_failed)
            }
        }
    }

    /**
     * Builds one row per sentence of the record's parsed sentence JSON. Sentences without a stored
     * result are skipped when device is 1 (stkouyuScore) or 2 (shareScoreResult), and any other
     * device value shows every sentence. Only the first row added gets isShowControl.
     */
    private fun disposeSentenceData() {
        val dao = DbHelp.newInstance().voiceScoreSplitCacheDao
        val cacheVO = dao?.getVoiceScoreCacheVOWithId(dbId!!)
        if (cacheVO != null) {
            LogUtil.d("id: " + dbId + "   sentence: " + cacheVO.sentence)
            val parseToSentenceVO = StringUtils.parseObject(
                cacheVO.sentence, ParseToSentenceResponseVO::class.java
            )
            if (parseToSentenceVO?.sentences != null) {
                for (item in parseToSentenceVO.sentences) {
                    // The core type derived from the sentence text is part of the key of the
                    // per-sentence score row, so the same derivation is used wherever that row is
                    // read.
                    val coreType = StringUtils.getVoiceScoreCoreType(item.sentence)
                    //先去本地数据库拿
                    val localItem = DbHelp.newInstance().voiceScoreCacheDao!!.getVoiceScoreCacheVOWithId(
                        dbId, item.sentence, coreType
                    )
                    if (cacheVO.device == 1L) {
                        if (TextUtils.isEmpty(localItem?.stkouyuScore)) {
                            //没有评测结果,不展示
                            continue
                        }
                    } else if (cacheVO.device == 2L) {
                        //判断一下 score是否有数据
                        if (TextUtils.isEmpty(localItem?.shareScoreResult)) {
                            //没有评测结果,不展示
                            continue
                        }
                    }
                    val voiceScoreControlItemVO = VoiceScoreControlItemVO()
                    voiceScoreControlItemVO.sentence = item.sentence
                    voiceScoreControlItemVO.sentenceTranslate = item.chinese_translation
                    voiceScoreControlItemVO.reading_style = item.reading_style
                    if (mData != null && mData!!.size == 0) {
                        voiceScoreControlItemVO.isShowControl = true
                    }
                    mData?.add(voiceScoreControlItemVO)
                }
                mAdapter?.setData(mData)
            } else {
                // The sentence JSON did not parse or had no sentences. A missing cache record, by
                // contrast, leaves the screen open and empty.
                finish()
            }
        }
    }

    //词汇
    private fun baiduTran() {
        LogUtil.d("baiduTran mCurrentWordItemDataIndex: $mCurrentWordItemDataIndex")
        // One step of the word loop: it handles the word at the current index and returns, and the
        // baiDuTranslateResult observer calls it again after each result. For words [a, b], index
        // 0 sends a and the index becomes 1. The observer then adds a and calls back, b is sent
        // and the index becomes 2. The next call finds 2 == size and hands mData to the adapter.
        if (wordItemData != null && mCurrentWordItemDataIndex != wordItemData!!.size) {
            val baiduTranslateCacheVO =
                DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                    wordItemData!![mCurrentWordItemDataIndex]
                )
            // No cached translation, so a request is made. Its failure posts ["n", message], which
            // the observer skips without adding a row but still advances the loop.
            if (baiduTranslateCacheVO?.id == null) {
                fetchBaidu(wordItemData!![mCurrentWordItemDataIndex])
            } else {
                LogUtil.d("baiduTran postValue local : " + baiduTranslateCacheVO.id)
                // A cached translation is delivered as ["y", id] through setValue, which requires
                // the main thread, so the observer sees the same shape as for a fetched one.
                App.getInstance().getVm(OcrVm::class.java)?.baiDuTranslateResult?.value =
                    arrayListOf(
                        "y", baiduTranslateCacheVO.id
                    )
            }
            // The index advances before any result is handled, so the observer's next call moves
            // on to the following word.
            mCurrentWordItemDataIndex++
            return
        } else {
            // Reached when all words are done or wordItemData is null; this ends the loading
            // started in initData.
            LogUtil.d("baiduTran setData: ${mData?.size}")
            mAdapter?.setData(mData)
            sIsWordItemDataHasCheckEnd = true
            dissLoading()
        }
    }

    /**
     * Requests a translation under the tag baiduTran. Only the failure path is handled here,
     * posting an ["n", message] pair to baiDuTranslateResult.
     */
    private fun fetchBaidu(s: String) {
        HttpUtils.fetchBaiduTran(
            s, OcrUtils.openAiShortEssayRandomUUID(),
            "baiduTran", object : HttpStringCallBack() {
                override fun onFailure(e: HttpException) {
                    App.getInstance().getVm(OcrVm::class.java)?.baiDuTranslateResult?.postValue(
                        arrayListOf(
                            "n", e.message ?: ""
                        )
                    )
                }
            }
        )
    }

    /**
     * Like fetchBaidu, but tagged baiduNewWordTran and with the word appended to the random id
     * after "&&&&". The baiDuNewWordTranslateResult observer splits on that separator and takes
     * the part after it as the word. Failures post ["n", message], which that observer reports
     * with a toast.
     */
    internal fun fetchNewBaidu(s: String) {
        HttpUtils.fetchBaiduTran(
            s, OcrUtils.openAiShortEssayRandomUUID()
                    + "&&&&"
                    + s, "baiduNewWordTran", object : HttpStringCallBack() {
                override fun onFailure(e: HttpException) {
                    App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(
                        arrayListOf(
                            "n", e.message ?: ""
                        )
                    )
                }
            }
        )
    }

    /**
     * Shows each non-empty line of the record's original text as its own row, so "a\n\nb" gives
     * two rows, a and b. The unfold toggle is made visible only with more than one row, so
     * single-line text never offers it.
     */
    private fun disposeUnfoldLessData() {
        val cacheVO = DbHelp.newInstance().voiceScoreSplitCacheDao?.getVoiceScoreCacheVOWithId(
            dbId!!
        )
        if (cacheVO != null) {
            mData = java.util.ArrayList()
            for (item in cacheVO.original.split("\n")
                .filter { it.isNotEmpty() }) {
                val voiceScoreControlItemVO = VoiceScoreControlItemVO()
                voiceScoreControlItemVO.sentence = item
                voiceScoreControlItemVO.isNeedShowSentenceTranslateView = false
                if (mData != null && mData!!.size == 0) {
                    voiceScoreControlItemVO.isShowControl = true
                }
                mData?.add(voiceScoreControlItemVO)
            }
            mAdapter?.setData(mData)
            if (mData?.size != null && (mData?.size ?: 0) > 1) {
                mDatabind.unfoldLayout.visibility = View.VISIBLE
                mDatabind.unfoldIv.setBackgroundResource(R.drawable.vector_unfold_less)
            }
        }
    }

    /**
     * Collapses the record's whole original text into one row and switches the toggle icon. The
     * toggle in initView calls this when more than one row is shown, and disposeUnfoldLessData
     * when one is.
     */
    private fun disposeUnfoldMoreData() {
        val cacheVO = DbHelp.newInstance().voiceScoreSplitCacheDao?.getVoiceScoreCacheVOWithId(
            dbId!!
        )
        if (cacheVO != null) {
            mData = java.util.ArrayList()
            val voiceScoreControlItemVO = VoiceScoreControlItemVO()
            voiceScoreControlItemVO.sentence = cacheVO.original
            voiceScoreControlItemVO.isNeedShowSentenceTranslateView = false
            if (mData != null && mData!!.size == 0) {
                voiceScoreControlItemVO.isShowControl = true
            }
            mData?.add(voiceScoreControlItemVO)
            mAdapter?.setData(mData)
            mDatabind.unfoldIv.setBackgroundResource(R.drawable.vector_unfold_more)
        }
    }

    private fun setShare() {
        // Collects rows whose stored score is missing or has no result; the share button is shown
        // only when there are none. While mData is still empty the list is empty too, so the
        // button is shown.
        val dataList = mData?.filter {
            val coreType = StringUtils.getVoiceScoreCoreType(it.sentence)
            val stkouyuScore =
                DbHelp.newInstance().voiceScoreCacheDao!!.geStkouyuScore(dbId, it.sentence, coreType)
            val stkouyuVO = StringUtils.parseObject(stkouyuScore, StkouyuVO::class.java)
            return@filter stkouyuVO == null || stkouyuVO.result == null
        }
        mDatabind.shareLayout.visibility = if (dataList != null && dataList.isNotEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // The click handler reads the database again rather than reusing the filter above, so it
        // picks up scores stored after setShare last ran.
        mDatabind.shareLayout.setOnClickListener {
            val voiceScoreCacheVO =
                DbHelp.newInstance().voiceScoreSplitCacheDao?.getVoiceScoreCacheVOWithId(
                    dbId!!
                )
            if (voiceScoreCacheVO == null) {
                shortToast(R.string.internal_error)
                return@setOnClickListener
            }
            val shareItem = java.util.ArrayList<ShareVoiceScore2AppVO.ShareVoiceScore2AppItemVO>()
            val shareVoiceScore2AppVO = ShareVoiceScore2AppVO()
            shareVoiceScore2AppVO.dbId = voiceScoreCacheVO.id
            shareVoiceScore2AppVO.original = voiceScoreCacheVO.original
            shareVoiceScore2AppVO.sentences = voiceScoreCacheVO.sentence
            shareVoiceScore2AppVO.checkSpellingError = voiceScoreCacheVO.checkSpellingError
            shareVoiceScore2AppVO.time = voiceScoreCacheVO.time
            shareVoiceScore2AppVO.items = shareItem
            val scoreList = java.util.ArrayList<Int>()
            var totalScore = 0
            val replaceList2 = java.util.ArrayList<String>()
            val mutableListOf = ArrayList<String>()
            if (mData != null) {
                // Only rows whose score row exists and has a parsed result contribute; the others
                // are left out of shareItem, scoreList and both text lists.
                for ((index, value) in mData!!.withIndex()) {
                    val coreType = StringUtils.getVoiceScoreCoreType(value.sentence)
                    // This per-sentence score row shadows the outer split-cache record of the same
                    // name.
                    val voiceScoreCacheVO = DbHelp.newInstance().voiceScoreCacheDao!!.getVoiceScoreCacheVOWithId(
                        dbId, value.sentence, coreType
                    )
                    var stkouyuVO = StringUtils.parseObject(
                        voiceScoreCacheVO?.stkouyuScore, StkouyuVO::class.java
                    )
                    if (voiceScoreCacheVO != null) {
                        if (stkouyuVO != null && stkouyuVO.result != null) {
                            val shareVoiceScoreResultVO =
                                ShareVoiceScore2AppVO.VoiceScoreResultVO()
                            shareVoiceScoreResultVO.overAll = stkouyuVO.result.overall
                            shareVoiceScoreResultVO.speed = stkouyuVO.result.speed
                            shareVoiceScoreResultVO.pronunciation = stkouyuVO.result.pronunciation
                            shareVoiceScoreResultVO.fluency = stkouyuVO.result.fluency
                            shareVoiceScoreResultVO.integrity = stkouyuVO.result.integrity
                            shareVoiceScoreResultVO.rhythm = stkouyuVO.result.rhythm
                            val item = ShareVoiceScore2AppVO.ShareVoiceScore2AppItemVO()
                            item.sentence = voiceScoreCacheVO.sentence
                            item.coreType = voiceScoreCacheVO.coreType
                            item.tightness = voiceScoreCacheVO.tightness
                            item.time = voiceScoreCacheVO.time
                            item.audioUrl = stkouyuVO.audioUrl
                            item.result = shareVoiceScoreResultVO
                            shareItem.add(item)
                            // When the result is split into sentences, each sentence adds its own
                            // score and text. The line break goes after the last sentence of every
                            // row except the final row. Rows R1 (sentences s1, s2) and R2 (s3)
                            // give texts [s1, s2<br />, s3] and three scores.
                            if (!stkouyuVO.result.sentences.isNullOrEmpty()) {
                                mutableListOf.add(stkouyuVO.audioUrl)
                                for ((index2, stkouyuVO2) in stkouyuVO.result.sentences.withIndex()) {
                                    totalScore += stkouyuVO2.overall
                                    scoreList.add(stkouyuVO2.overall)
                                    if (!sIsSplitSentence) {
                                        if (index2 == stkouyuVO.result.sentences.size - 1) {
                                            if (index != mData!!.size - 1) {
                                                replaceList2.add(stkouyuVO2.sentence + "<br />")
                                            } else {
                                                replaceList2.add(stkouyuVO2.sentence)
                                            }
                                        } else {
                                            replaceList2.add(stkouyuVO2.sentence)
                                        }
                                    } else {
                                        replaceList2.add(stkouyuVO2.sentence)
                                    }
                                }
                            } else {
                                // Without sentences, the overall score and the row's own text are
                                // used, with the same line-break rule applied per row.
                                totalScore += stkouyuVO.result.overall
                                scoreList.add(stkouyuVO.result.overall)
                                if (!sIsSplitSentence) {
                                    if (index != mData!!.size - 1) {
                                        replaceList2.add(value.sentence + "<br />")
                                    } else {
                                        replaceList2.add(value.sentence)
                                    }
                                } else {
                                    replaceList2.add(value.sentence)
                                }
                                mutableListOf.add(stkouyuVO.audioUrl)
                            }
                        }
                    }
                }
            }
            // With no scores the average below would divide by zero, so nothing is shared.
            if (scoreList.isEmpty()) {
                return@setOnClickListener
            }
            // The average uses integer division, so scores 80, 91 and 70 give 241 / 3 = 80.
            HttpUtils.shareVoiceScore(
                dbId, shareVoiceScore2AppVO, (totalScore / scoreList.size),
                replaceList2, mutableListOf, scoreList
            )
        }
    }

    /**
     * Creates the adapter that the mAdapter?. calls in initData depend on.
     */
    override fun initView() {
        mDatabind.rv.layoutManager = LinearLayoutManager(this)
        mAdapter = ScoreResultControlAdapter()
        mDatabind.rv.adapter = mAdapter
        mDatabind.unfoldLayout.setOnClickListener {
            if (mData == null) {
                return@setOnClickListener
            }
            // One row means the text is collapsed, so it is expanded into lines; more than one row
            // means it is expanded, so it is collapsed into one.
            if (mData!!.size <= 1) {
                disposeUnfoldLessData()
            } else {
                disposeUnfoldMoreData()
            }
        }
    }

    /**
     * Before teardown, this handles a record whose device is 0. Its stored score rows that have a
     * score and a recorded file path not containing "tts" are packed into an
     * ImVoiceScoreResultMsgVO. The result is sent as a text message addressed to the current IM
     * user, marked with the FROM_VOICE_SCORE attribute. No message is sent when no row qualifies.
     */
    override fun onDestroy() {
        if (dbId != null) {
            val voiceScoreCacheVO =
                DbHelp.newInstance().voiceScoreSplitCacheDao?.getVoiceScoreCacheVOWithId(dbId!!)
            if (voiceScoreCacheVO != null) {
                if (voiceScoreCacheVO.device == 0L) {
                    val cacheDao = DbHelp.newInstance().voiceScoreCacheDao
                    val msgVO = ImVoiceScoreResultMsgVO()
                    msgVO.id = voiceScoreCacheVO.id
                    msgVO.original = voiceScoreCacheVO.original
                    msgVO.sentence = voiceScoreCacheVO.sentence
                    msgVO.time = voiceScoreCacheVO.time
                    msgVO.check_spelling_error = voiceScoreCacheVO.checkSpellingError
                    val itemList = ArrayList<ImVoiceScoreResultMsgVO.ImVoiceScoreResultMsgItemVO>()
                    val list = cacheDao?.geStkouyuScoreVoWithIds(voiceScoreCacheVO.id)
                        ?.filter {
                            (!it.stkouyuScore.isNullOrEmpty()
                                    && !it.filePath.isNullOrEmpty()
                                    && !it.filePath.contains("tts"))
                        }
                    list?.forEach {
                        val item = ImVoiceScoreResultMsgVO.ImVoiceScoreResultMsgItemVO()
                        item.original_id = it.originalId
                        item.sentence = it.sentence
                        item.core_type = it.coreType
                        item.file_path = it.filePath
                        item.file_duration = it.fileDuration
                        item.tightness = it.tightness
                        item.azure_file_path = it.azureFilePath
                        item.azure_score = it.azureScore
                        item.stkouyu_score = it.stkouyuScore
                        item.time = it.time
                        itemList.add(item)
                    }
                    msgVO.items = itemList
                    if ((msgVO.items?.size ?: 0) > 0) {
                        val message = EMMessage.createTextSendMessage(
                            JSON.toJSONString(msgVO),
                            EMClient.getInstance().currentUser
                        )
                        LogUtil.d(" sendMessage  FROM_VOICE_SCORE")
                        message.setAttribute(
                            "FROM_VOICE_SCORE", true
                        )
                        EMClient.getInstance().chatManager().sendMessage(message)
                    }
                }
            }
        }
        // After super.onDestroy, the speech engine is released and the shared settings are reset
        // to the stored config.
        super.onDestroy()
        TextToSpeakUtils.destroy()
        mCurrentPronunciationAssessmentTightnessIndex =
            SettingConfig.instance().pronunciationAssessmentIndex
        mCurrentSpeaker = SettingConfig.instance().speaker
        mCurrentRote = SettingConfig.instance().speakerRote
    }

    /**
     * Sets the index label; empty strings are ignored, so an earlier label stays.
     */
    fun setTileIndex(str: String) {
        LogUtil.d("setTileIndex------> $str")
        if (TextUtils.isEmpty(str)) {
            return
        }
        mDatabind.indexTv.text = str
    }

    /**
     * Wires the close button and the settings sheet, then fills in the title time. The sheet reads
     * the companion fields each time it opens, so it shows the choices made earlier while this
     * screen is open.
     */
    private fun initTitle() {
        mDatabind.closeLayout.setOnClickListener {
            finish()
        }
        mDatabind.settingLayout.setOnClickListener {
            BottomDialog.show(object : OnBindView<BottomDialog>(R.layout.voice_score_setting_dialog_layout) {
                override fun onBind(dialog: BottomDialog?, v: View) {
                    // conventions 1 selects the US speaker lists and any other value the GB lists.
                    // The current speaker code is mapped to its display name through the same
                    // index in the paired arrays.
                    val currentSpeakerName = if (SettingConfig.instance().conventions == 1)
                        OcrUtils.speakersUsNameArray[OcrUtils.speakersUsArray.indexOf(mCurrentSpeaker)] else
                        OcrUtils.speakersGBNameArray[OcrUtils.speakersGBArray.indexOf(mCurrentSpeaker)]

                    val speakersArray = if (SettingConfig.instance().conventions == 1) OcrUtils.speakersUsNameArray else OcrUtils.speakersGBNameArray
                    val speaker1Tv = v.findViewById<TextView>(R.id.speaker1_tv)
                    val speaker2Tv = v.findViewById<TextView>(R.id.speaker2_tv)
                    val speaker3Tv = v.findViewById<TextView>(R.id.speaker3_tv)
                    // Only the first three names of the chosen list are shown.
                    speaker1Tv.text = speakersArray[0]
                    speaker2Tv.text = speakersArray[1]
                    speaker3Tv.text = speakersArray[2]
                    settingRoteTvClick(true, speaker1Tv, speaker2Tv, speaker3Tv)
                    settingTvColor(currentSpeakerName, speaker1Tv, speaker2Tv, speaker3Tv)

                    // The five fixed rates are extended with the stored rate when it is not one of
                    // them, then sorted numerically. A stored "1.2" gives 0.7, 0.8, 0.9, 1, 1.1,
                    // 1.2 and shows the sixth view. The highlight then uses mCurrentRote, not the
                    // stored rate.
                    val rateList = mutableListOf("0.7", "0.8", "0.9", "1", "1.1")
                    if (!rateList.contains(SettingConfig.instance().speakerRote)) {
                        rateList.add(SettingConfig.instance().speakerRote)
                    }
                    if (rateList.size > 1) {
                        rateList.sortBy { it.toFloat() }
                    }
                    val rate1Tv = v.findViewById<TextView>(R.id.rate1_tv)
                    val rate2Tv = v.findViewById<TextView>(R.id.rate2_tv)
                    val rate3Tv = v.findViewById<TextView>(R.id.rate3_tv)
                    val rate4Tv = v.findViewById<TextView>(R.id.rate4_tv)
                    val rate5Tv = v.findViewById<TextView>(R.id.rate5_tv)
                    val rate6Tv = v.findViewById<TextView>(R.id.rate6_tv)
                    rate6Tv.visibility = View.GONE
                    rate1Tv.text = rateList[0]
                    rate2Tv.text = rateList[1]
                    rate3Tv.text = rateList[2]
                    rate4Tv.text = rateList[3]
                    rate5Tv.text = rateList[4]
                    if (rateList.size == 6) {
                        rate6Tv.visibility = View.VISIBLE
                        rate6Tv.text = rateList[5]
                    }
                    settingRoteTvClick(
                        false, rate1Tv, rate2Tv, rate3Tv, rate4Tv, rate5Tv, rate6Tv
                    )
                    settingTvColor(
                        mCurrentRote, rate1Tv, rate2Tv, rate3Tv, rate4Tv, rate5Tv, rate6Tv
                    )

                    // The strictness labels come from the layout. A tap stores the index of the
                    // label text in OcrUtils.pronunciationArr, and the highlight reads the entry
                    // at the current index, so the layout texts have to equal those entries.
                    val pronunciationAssessmentTightness1Tv =
                        v.findViewById<TextView>(R.id.pronunciation1_tv)
                    val pronunciationAssessmentTightness2Tv =
                        v.findViewById<TextView>(R.id.pronunciation2_tv)
                    val pronunciationAssessmentTightness3Tv =
                        v.findViewById<TextView>(R.id.pronunciation3_tv)
                    settingPronunciationTvClick(
                        pronunciationAssessmentTightness1Tv,
                        pronunciationAssessmentTightness2Tv,
                        pronunciationAssessmentTightness3Tv
                    )
                    settingTvColor(
                        OcrUtils.pronunciationArr[mCurrentPronunciationAssessmentTightnessIndex],
                        pronunciationAssessmentTightness1Tv,
                        pronunciationAssessmentTightness2Tv,
                        pronunciationAssessmentTightness3Tv
                    )
                }
            })
        }
        setTitleTime()
    }

    /**
     * Shows the record's time as yyyy-MM-dd HH:mm in the default locale. Format.format rejects
     * null, so a null dbId or a missing record throws; the exception is only logged and the label
     * stays unchanged.
     */
    private fun setTitleTime() {
        try {
            val format: Format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            mDatabind.titleTimeTv.text = format.format(if (dbId == null) null else DbHelp.newInstance().voiceScoreSplitCacheDao?.getVoiceScoreCacheVOWithId(
                dbId!!
            )?.time)
        } catch (e: Exception) {
            LogUtil.w("VoiceScoreControlActivity e------> $e")
        }
    }

    /**
     * Registers observers on app-wide view models, tied to this activity's lifecycle. After
     * handling a value most of them post null, which each handler ignores, so a later registration
     * does not receive the same value again.
     */
    private fun initVM() {
        (App.getInstance().getVm(VoiceScoreVm::class.java))?.apply {
            extractPhraseFromTextReturnJson?.observe(this@VoiceScoreControlActivity) {
                LogUtil.d("VoiceScoreVm extractPhraseFromTextReturnJson:  ${it?.size}")
                // Expects a three-element list. An "n" in the middle slot closes the screen with
                // the third element as the message, but only if no rows have been built yet.
                if (it == null || it.size != 3) {
                    return@observe
                }
                if (TextUtils.equals(it[1], "n")) {
                    if (mData == null || mData!!.size == 0) {
                        shortToast(it[2])
                        finish()
                    }
                    return@observe
                }
                extractPhraseFromTextReturnJson?.postValue(null)
            }
        }

        // Expects [flag, cache id]. A null mData or any other shape is ignored without advancing
        // the word loop.
        App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult.observe(
            this@VoiceScoreControlActivity
        ) {
            LogUtil.d("VoiceScoreControlActivity baiDuTranslateResult: $it")
            if (it != null && it.size == 2 && mData != null) {
                if (TextUtils.equals(it[0], "y")) {
                    val baiduTranslateCacheVO = DbHelp.newInstance().baiDuTranslateCacheDao
                        ?.getBaiduTranslateCacheVOWithId(it[1])
                    // A result for the id awaiting a dialog shows that dialog and returns before
                    // the word loop is touched.
                    if (!TextUtils.isEmpty(showBottomDialogDbId) && TextUtils.equals(
                            showBottomDialogDbId, it[1]
                        )
                    ) {
                        showBaiduTranDialog(baiduTranslateCacheVO)
                        showBottomDialogDbId = null
                        dissLoading()
                        App.getInstance().getVm(OcrVm::class.java).baiDuTranslateResult?.postValue(null)
                        return@observe
                    }
                    // While the loop is running, each successful result becomes a plain word row,
                    // and only the first row gets the control panel.
                    if (wordItemData != null && !sIsWordItemDataHasCheckEnd) {
                        val voiceScoreControlItemVO = VoiceScoreControlItemVO()
                        voiceScoreControlItemVO.sentence = baiduTranslateCacheVO?.word
                        voiceScoreControlItemVO.isShowControl = mData != null && mData!!.size == 0
                        voiceScoreControlItemVO.isNeedShowSentenceTranslateView = false
                        voiceScoreControlItemVO.isShowSentenceTranslate = false
                        voiceScoreControlItemVO.isRecord = false
                        voiceScoreControlItemVO.isPlay = false
                        mData?.add(voiceScoreControlItemVO)
                    }
                }
                // Clearing and then calling baiduTran continues the loop for both "y" and "n"
                // results, so a failed word is simply skipped.
                App.getInstance().getVm(OcrVm::class.java)?.baiDuTranslateResult?.postValue(null)
                baiduTran()
            }
        }

        (App.getInstance().getVm(VoiceScoreVm::class.java))?.apply {
            // Receives the text of a sentence that has just been scored. Every row with exactly
            // that text is redrawn, and share visibility is recomputed.
            hasVoiceScore?.observe(this@VoiceScoreControlActivity) {
                if (TextUtils.isEmpty(it) || mData == null) {
                    return@observe
                }
                for (index in 0 until mData!!.size) {
                    if (TextUtils.equals(mData!![index].sentence, it)) {
                        LogUtil.d("hasVoiceScore notifyItemChanged: $index")
                        mAdapter?.notifyItemChanged(index)
                    }
                }
                setShare()
                App.getInstance().getVm(VoiceScoreVm::class.java)?.hasVoiceScore?.postValue(null)
            }
        }

        // Handles the result of adding a word to the new-word list. When the second slot contains
        // "&&&&", the word is the part after it.
        App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.observe(
            this@VoiceScoreControlActivity
        ) {
            if (it == null || it.size != 2) {
                return@observe
            }
            if (TextUtils.equals(it[0], "y") && !TextUtils.isEmpty(it[1])) {
                LogUtil.d("mBaiduNewWordTranObserver  : ${it[1]}  ")
                val word = if (it[1].contains("&&&&")) {
                    it[1].split("&&&&")[1]
                } else {
                    it[1]
                }
                val translate =
                    DbHelp.newInstance().baiDuTranslateCacheDao?.findTranslateStringWithWord(
                        word
                    )
                val vo = OcrUtils.getBaiduTranSimpleMeansVO(translate)
                // 只有全部词性都是名词时才查它的原形
                var isNoun = false
                if (vo != null){
                    val vos = vo.symbols
                    if (vos != null){
                        val symbolsVO = vos.firstOrNull()
                        if (symbolsVO != null){
                            val parts = symbolsVO.parts
                            if (parts != null){
                                // Parts with an empty label are dropped before the check, so
                                // ["n.", ""] counts as all nouns while ["n.", "v."] does not. A
                                // list left empty also yields true, because all on an empty list
                                // is true.
                                isNoun = parts.filter { item -> !TextUtils.isEmpty(item.part) }
                                    .all { item -> TextUtils.equals(item.part, "n.") }
                            }
                        }
                    }
                }

                // For a noun with a recorded base form, the first base form replaces the word. If
                // it has no cached translation it is fetched, and this observer runs again for it
                // with loading still shown; otherwise it is stored directly.
                if (isNoun && vo != null){
                    val exchange = vo.exchange
                    exchange?.apply {
                        if (!word_proto.isNullOrEmpty()){
                            val newWord = word_proto[0]
                            if (DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(newWord) == null) {
                                fetchNewBaidu(newWord)
                                App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(
                                    null
                                )
                                return@observe
                            }else{
                                dissLoading()
                                DbHelp.newInstance().newWordCacheDao?.insertNewWord(newWord)
                                App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(
                                    null
                                )
                                return@observe
                            }
                        }
                    }
                }

                // Reached when the word is not a noun or has no base form, so the word itself is
                // stored.
                dissLoading()
                //添加到新词
                DbHelp.newInstance().newWordCacheDao?.insertNewWord(
                    word
                )
                App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(
                    null
                )
            } else {
                // A failure or an empty key ends loading and shows an error toast; the value is
                // not cleared on this path.
                dissLoading()
                shortToast(R.string.internal_error)
            }
        }
    }

    /**
     * Attaches the same click handler to each view. For speaker views, the tapped display name is
     * looked up in the GB names first, then the US names, and the code at the same index becomes
     * mCurrentSpeaker; a name in neither list leaves it unchanged. For rate views, the text itself
     * becomes mCurrentRote. The group is then re-highlighted.
     */
    internal fun settingRoteTvClick(isSpeaker: Boolean = false, vararg views: TextView) {
        for (view in views) {
            view.setOnClickListener {
                val obj = view.text.toString()
                if (isSpeaker) {
                    if (OcrUtils.speakersGBNameArray.contains(obj)) {
                        mCurrentSpeaker =
                            OcrUtils.speakersGBArray[OcrUtils.speakersGBNameArray.indexOf(obj)]
                    } else if (OcrUtils.speakersUsNameArray.contains(obj)) {
                        mCurrentSpeaker =
                            OcrUtils.speakersUsArray[OcrUtils.speakersUsNameArray.indexOf(obj)]
                    }
                    LogUtil.d("mCurrentSpeaker: $mCurrentSpeaker")
                } else {
                    mCurrentRote = obj
                    LogUtil.d("mCurrentRote: $mCurrentRote")
                }
                settingTvColor(obj, *views)
            }
        }
    }

    /**
     * Stores the tapped label's position in OcrUtils.pronunciationArr, which is -1 when the label
     * is not in that array, and re-highlights the group.
     */
    internal fun settingPronunciationTvClick(vararg views: TextView) {
        for (view in views) {
            view.setOnClickListener {
                val obj = view.text.toString()
                mCurrentPronunciationAssessmentTightnessIndex = OcrUtils.pronunciationArr.indexOf(obj)
                settingTvColor(obj, *views)
            }
        }
    }

    /**
     * Colors the views whose text equals obj with the primary color and all others black; if none
     * match, none is highlighted.
     */
    internal fun settingTvColor(obj: String, vararg textViews: TextView) {
        for (textView in textViews) {
            if (TextUtils.equals(textView.text.toString(), obj)) {
                textView.setTextColor(getColor(R.color.colorPrimary))
            } else {
                textView.setTextColor(getColor(R.color.black))
            }
        }
    }

    /**
     * Fills the translation sheet from a cached translation; a null entry closes the sheet at
     * once.
     */
    private fun showBaiduTranDialog(baiduTranslateCacheVO: BaiduTranslateCacheVO?) {
        BottomDialog.show(object : OnBindView<BottomDialog>(
            R.layout.voice_score_translate_dialog_layout
        ) {
            override fun onBind(dialog: BottomDialog?, v: View) {
                if (baiduTranslateCacheVO == null) {
                    LogUtil.w("getBaiduTranslateCacheVOWithId is null, ignore")
                    dialog?.dismiss()
                } else {
                    val wordTv = v.findViewById<TextView>(R.id.word_tv)
                    val ckTv = v.findViewById<TextView>(R.id.ipa_or_chinese_translation_tv)
                    val ipaLv = v.findViewById<View>(R.id.ipa_lv)
                    val interpretationLv =
                        v.findViewById<LinearLayout>(R.id.interpretation_lv)
                    val lookMoreTv = v.findViewById<View>(R.id.look_more)
                    val speakImg = v.findViewById<View>(R.id.speak_img)
                    val addNewWordTv = v.findViewById<View>(R.id.addNewWordTv)
                    // The add-to-new-words action is offered only when the text is a single
                    // English word.
                    addNewWordTv.visibility =
                        if (StringUtils.getEnWordCount(baiduTranslateCacheVO.word) == 1) View.VISIBLE else View.GONE
                    addNewWordTv.setOnClickListener {
                        // Without a cached translation, the word is fetched under the new-word tag
                        // and the baiDuNewWordTranslateResult observer finishes the job. With one,
                        // the same noun and base-form rule as that observer is applied here
                        // directly, without a loading indicator unless a base form must be
                        // fetched.
                        if (DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                                baiduTranslateCacheVO.word
                            ) == null
                        ) {
                            showLoading()
                            fetchNewBaidu(baiduTranslateCacheVO.word)
                            return@setOnClickListener
                        }else{
                            val translate =
                                DbHelp.newInstance().baiDuTranslateCacheDao?.findTranslateStringWithWord(
                                    baiduTranslateCacheVO.word
                                )
                            val vo = OcrUtils.getBaiduTranSimpleMeansVO(translate)
                            // 只有全部词性都是名词时才查它的原形
                            var isNoun = false
                            if (vo != null){
                                val vos = vo.symbols
                                if (vos != null){
                                    val symbolsVO = vos.firstOrNull()
                                    if (symbolsVO != null){
                                        val parts = symbolsVO.parts
                                        if (parts != null){
                                            isNoun = parts.filter { item -> !TextUtils.isEmpty(item.part) }
                                                .all { item -> TextUtils.equals(item.part, "n.") }
                                        }
                                    }
                                }
                            }

                            if (isNoun && vo != null){
                                val exchange = vo.exchange
                                exchange?.apply {
                                    if (!word_proto.isNullOrEmpty()){
                                        val newWord = word_proto[0]
                                        val dbItem = DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(newWord)
                                        if (dbItem == null) {
                                            showLoading()
                                            fetchNewBaidu(
                                                newWord
                                            )
                                            return@setOnClickListener
                                        }else{
                                            //添加到新词
                                            DbHelp.newInstance().newWordCacheDao?.insertNewWord(
                                                newWord
                                            )
                                            return@setOnClickListener
                                        }
                                    }
                                }
                            }

                            //添加到新词
                            DbHelp.newInstance().newWordCacheDao?.insertNewWord(
                                baiduTranslateCacheVO.word
                            )
                        }
                    }
                    // Reveals the rows hidden beyond the first four and then hides the button
                    // itself.
                    lookMoreTv.setOnClickListener {
                        for (i in 0 until interpretationLv.childCount) {
                            val childView = interpretationLv.getChildAt(i)
                            childView.visibility = View.VISIBLE
                        }
                        lookMoreTv.visibility = View.GONE
                    }
                    speakImg.setOnClickListener {
                        TextToSpeakUtils.dictionarySpeak(baiduTranslateCacheVO.word) {

                        }
                    }
                    wordTv.text = baiduTranslateCacheVO.word
                    ipaLv.visibility = View.GONE
                    speakImg.visibility = View.GONE
                    // Entries with symbols give phonetics and parts of speech; otherwise a plain
                    // translation string is shown if there is one.
                    val baiduTranSymbolsVO = OcrUtils.getBaiduTranSymbolsVO(
                        baiduTranslateCacheVO.translate
                    )
                    val resultDst =
                        OcrUtils.getBaiduDst(baiduTranslateCacheVO.translate)
                    if (baiduTranSymbolsVO != null) {
                        if (!baiduTranSymbolsVO.isEmpty()) {
                            // conventions 0 shows the British phonetic and any other value the
                            // American one, both taken from the first symbol.
                            if (SettingConfig.instance()
                                    .conventions == 0
                            ) {
                                ckTv.text = String.format(
                                    resources.getString(R.string.british_ipa),
                                    OcrUtils.ipadStr(
                                        baiduTranSymbolsVO[0].ph_en
                                    )
                                )
                            } else {
                                ckTv.text = String.format(
                                    resources.getString(R.string.american_ipa),
                                    OcrUtils.ipadStr(
                                        baiduTranSymbolsVO[0].ph_am
                                    )
                                )
                            }
                            ipaLv.visibility = View.VISIBLE
                        }
                        // Without parts, the rest of onBind is skipped and the default views stay
                        // in place.
                        val parts = baiduTranSymbolsVO.firstOrNull()?.parts ?: return
                        if (parts.isNotEmpty()) {
                            // Up to four parts are shown; any beyond that are inflated but hidden
                            // until look more is tapped.
                            lookMoreTv.visibility =
                                if (parts.size > 4) View.VISIBLE else View.GONE
                            interpretationLv.removeAllViews()
                            for (index in parts.indices) {
                                val item = parts[index]
                                val inflate = View.inflate(
                                    mContext, R.layout.baidu_translate_item, null
                                )
                                val abbreviationTv =
                                    inflate.findViewById<TextView>(R.id.abbreviation_tv)
                                val translationItemTv =
                                    inflate.findViewById<TextView>(R.id.translation_tv)
                                abbreviationTv.text = item.part
                                // Meanings are joined with a full-width comma and the trailing one
                                // is cut off, so [x, y] builds "x，y，" and shows "x，y".
                                val sb = StringBuilder()
                                for (string in item.means) {
                                    sb.append(string)
                                    sb.append("\uff0c")
                                }
                                translationItemTv.text =
                                    sb.substring(0, sb.length - 1)
                                inflate.visibility = if (index <= 3) View.VISIBLE else View.GONE
                                interpretationLv.addView(inflate)
                            }
                        }
                    } else if (!TextUtils.isEmpty(resultDst)) {
                        // The fallback shows the plain translation in a single row without a
                        // part-of-speech label.
                        interpretationLv.removeAllViews()
                        val view = View.inflate(mContext, R.layout.baidu_translate_item, null)
                        val interpretationTv =
                            view.findViewById<TextView>(R.id.translation_tv)
                        val abbreviationTv = view.findViewById<TextView>(R.id.abbreviation_tv)
                        interpretationTv.text = resultDst
                        abbreviationTv.visibility = View.GONE
                        lookMoreTv.visibility = View.GONE
                        interpretationLv.addView(view)
                    }
                }
            }
        })
    }
}
