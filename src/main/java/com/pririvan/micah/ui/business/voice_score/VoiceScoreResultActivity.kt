/*
 * Shows the result screen for one stored pronunciation-scoring record, found in the local voice
 * score cache by the file path passed in the launching intent. setLanguageProficiencySub loads the
 * cached score JSON, an optional shared comparison result and an optional reference (azure) score,
 * then fills the overall and speed dials, the four-axis radar chart and a mode-specific detail
 * section. In sentence mode, tapping a word looks up its translation from the database cache or
 * the network and reports the outcome through an app-wide OcrVm LiveData. The observer registered
 * in initData consumes that LiveData and opens a bottom dialog with the word's phonetics and
 * phoneme scores.
 */
package com.pririvan.micah.ui.business.voice_score

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityVoiceScoreResultBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.utils.VoiceScoreUtils
import com.pririvan.micah.view.tooltipopwordtv.listeners.SelectableWordListeners
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.RadarDataVo
import com.pririvan.micah.vo.ShareVoiceScore2AppVO
import com.pririvan.micah.vo.StkouyuVO
import com.pririvan.micah.vo.WordInfoVO
import com.pririvan.micah.vo.room.BaiduTranslateCacheVO
import com.just.agentweb.AgentWebUtils
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.io.File
import java.util.Collections

class VoiceScoreResultActivity : BaseVbActivity<ActivityVoiceScoreResultBinding>() {
    var data: ArrayList<String>? = null
    var original: String? = null
    var mAudioDir: File? = null
    /**
     * Word most recently tapped in the sentence view, set by the tooltip listener and read later
     * by showBaiduTranDialog for the score and phonemes.
     */
    var mCurrentWordInfoVO: WordInfoVO? = null

    /**
     * Reads the cached record for the intent's filePath and drives every section of the screen;
     * without a filePath extra nothing is shown.
     */
    private fun setLanguageProficiencySub() {
        val filePath = intent.getStringExtra("filePath")
        if (filePath != null) {
            val wordCache = DbHelp.newInstance().voiceScoreCacheDao!!.geStkouyuScoreVoWithPath(filePath)

            // An empty stored share result, or one that fails to parse, becomes null, and a null
            // share result hides every comparison view in the dials and radar.
            val shareScoreResultVO = if (TextUtils.isEmpty(wordCache?.shareScoreResult)) {
                null
            } else {
                try {
                    JSON.parseObject(wordCache?.shareScoreResult, ShareVoiceScore2AppVO.VoiceScoreResultVO::class.java)
                } catch (e: Exception) {
                    e.apply {
                        LogUtil.d("setLanguageProficiencySub: ${toString()}")
                    }

                    null
                }
            }
            // Strip the _1 .. _6 markers from the stored score before parsing it
            var stkouyuScore = wordCache?.stkouyuScore
            stkouyuScore = stkouyuScore?.replace("_1", "")
            stkouyuScore = stkouyuScore?.replace("_2", "")
            stkouyuScore = stkouyuScore?.replace("_3", "")
            stkouyuScore = stkouyuScore?.replace("_4", "")
            stkouyuScore = stkouyuScore?.replace("_5", "")
            stkouyuScore = stkouyuScore?.replace("_6", "")
            val currentScore = StringUtils.parseObject(stkouyuScore, StkouyuVO::class.java)
            // A score that cannot be parsed or has no result closes the screen with an error
            // toast, because every later step dereferences currentScore.result.
            if (currentScore == null || currentScore.result == null) {
                finish()

                shortToast("评分异常")
                return
            }

            // The reference score is looked up through the record's azureFilePath and may be null;
            // boostOptimization handles that case by omitting the comparison lines.
            val azureScore = StringUtils.parseObject(
                DbHelp.newInstance().voiceScoreCacheDao!!.geStkouyuScoreWithPath(wordCache?.azureFilePath), StkouyuVO::class.java)


            if (wordCache != null) {
                // The heading suffix is chosen by indexing OcrUtils.pronunciationArr with the
                // record's stored tightness value.
                mDatabind.currentScoreTv.text = "综合得分（${OcrUtils.pronunciationArr[wordCache.tightness]}）"
            } else {
                mDatabind.currentScoreTv.text = "综合得分"
            }

            currentScore(currentScore, shareScoreResultVO)

            languageProficiencyAnalysis(currentScore, shareScoreResultVO)

            // Only sentence records get the selectable word view and the tips card, and only
            // paragraph records get the per-sentence list; any other coreType shows neither.
            if (TextUtils.equals(wordCache?.coreType, "sent.eval.pro")) {
                explainWholeSentence(currentScore)

                boostOptimization(currentScore, azureScore, wordCache?.azureFilePath)
            } else if (TextUtils.equals(wordCache?.coreType, "para.eval")) {
                explainWholeEval(currentScore)
            }
        }
    }


    /**
     * 提分攻略
     */
    private fun boostOptimization(currentScore: StkouyuVO, azureScore: StkouyuVO?, azureFilePath: String?) {
        mDatabind.boostOptimizationCard.visibility = View.VISIBLE


        val list = arrayListOf<String>()

        // Words with a nonzero readType are collected; when there are none, the list opens with a
        // line saying the reading matched the reference text.
        val currentScores = currentScore.result.words
        val filterDto = arrayListOf<StkouyuVO.ResultDTO.WordsDTO>()
        currentScores.forEach {
            if (it.readType != 0) {
                filterDto.add(it)
            }
        }
        if (filterDto.isEmpty()) {
            list.add("您朗读的文本和参考文本一致")
        }

        val speed = currentScore.result.speed
        // The expected speed is the reference speed divided by the TTS rate stored for the
        // reference audio file, e.g. reference 150 at rate 1.5 gives 100, so a user speed of 90 is
        // reported as below expectation. Without a cache entry or a reference score, only the raw
        // speed is reported.
        if (azureFilePath != null && azureScore != null && azureScore.result != null) {
            val ttsCacheVO = DbHelp.newInstance().ttsCacheDao!!.findTtsCacheVO(File(azureFilePath).name)

            LogUtil.d("File(azureFilePath).name: ${File(azureFilePath).name}")
            LogUtil.d("File(azureFilePath).name ttsVo.rate: ${ttsCacheVO?.rate}")
            LogUtil.d("File(azureFilePath).name div ttsVo.rate: ${ttsCacheVO?.rate?.toFloat()?.let { azureScore.result?.speed!! / it }}")

            if (ttsCacheVO != null) {
                if ((azureScore.result.speed / ttsCacheVO.rate!!.toFloat()) > currentScore.result.speed) {
                    list.add("您的语速是${currentScore.result.speed}词/分钟, 低于预期值")
                } else if ((azureScore.result.speed / ttsCacheVO.rate!!.toFloat()) == currentScore.result.speed.toFloat()) {
                    list.add("您的语速是${currentScore.result.speed}词/分钟, 符合预期值")
                } else {
                    list.add("您的语速是${currentScore.result.speed}词/分钟, 高于预期值")
                }
            } else {
                list.add("您的语速是${currentScore.result.speed}词/分钟")
            }
        } else {
            list.add("您的语速是${currentScore.result.speed}词/分钟")
        }


        if (azureScore != null && azureScore.result != null) {
            // Pauses are compared only when a reference exists, e.g. reference 3 and user 5 gives
            // a line about 2 extra pauses; any count up to the reference passes.
            if (azureScore.result.pause_count >= currentScore.result.pause_count) {
                list.add("您朗读过程中停顿了${currentScore.result.pause_count}次，符合预期")
            } else {
                list.add("您朗读过程中比预期多了${currentScore.result.pause_count - azureScore.result.pause_count}次停顿")
            }
        }

        if (currentScore.result.liaison != null && currentScore.result.liaison.size > 0) {
            // The liaison and plosion pairs the user produced are listed in reverse of their
            // stored order.
            currentScore.result.liaison.reversed().forEach {
                list.add("您在${it.first.word}和${it.second.word}之间使用了连读技巧")
            }
        }

        if (currentScore.result.plosion != null && currentScore.result.plosion.size > 0) {
            currentScore.result.plosion.reversed().forEach {
                list.add("您在${it.first.word}和${it.second.word}之间使用了爆音技巧")
            }
        }

        // Each reference liaison pair that has no user pair with the same first and second words
        // is reported as missed; when the user result has no liaison list at all, every reference
        // pair is reported.
        azureScore?.result?.liaison?.apply {
            if (currentScore.result.liaison == null) {
                azureScore.result.liaison.forEach {
                    list.add("您在${it.first.word}和${it.second.word}之间忽略了连读技巧")
                }
            } else {
                azureScore.result.liaison.forEach { azureLiaison ->
                    var check = false
                    currentScore.result.liaison.forEach {
                        if (TextUtils.equals(it.first.word, azureLiaison.first.word) &&
                            TextUtils.equals(it.second.word, azureLiaison.second.word)
                        ) {
                            check = true
                        }
                    }

                    if (!check) {
                        list.add("您在${azureLiaison.first.word}和${azureLiaison.second.word}之间忽略了连读技巧")
                    }
                }
            }
        }

        // Same matching as the liaison block above, applied to plosion pairs.
        azureScore?.result?.plosion?.apply {
            if (currentScore.result.plosion == null) {
                azureScore.result.plosion.forEach {
                    list.add("您在${it.first.word}和${it.second.word}之间忽略了爆音技巧")
                }
            } else {
                azureScore.result.plosion.forEach { azurePlosion ->
                    var check = false
                    currentScore.result.plosion.forEach {
                        if (TextUtils.equals(it.first.word, azurePlosion.first.word) &&
                            TextUtils.equals(it.second.word, azurePlosion.second.word)
                        ) {
                            check = true
                        }
                    }

                    if (!check) {
                        list.add("您在${azurePlosion.first.word}和${azurePlosion.second.word}之间忽略了爆音技巧")
                    }
                }
            }
        }

        // Only "rise" and "fall" ending tones add a line, judged against the reference tone when
        // one exists; any other value adds nothing.
        if (TextUtils.equals(currentScore.result.rear_tone, "rise")) {
            if (azureScore != null && azureScore.result != null) {
                if (TextUtils.equals(azureScore.result.rear_tone, currentScore.result.rear_tone)) {
                    list.add("您在句末用了升调，符合预期")
                } else {
                    list.add("您在句末用了升调，不符合预期")
                }
            } else {
                list.add("您在句末用了升调")
            }
        } else if (TextUtils.equals(currentScore.result.rear_tone, "fall")) {
            if (azureScore != null && azureScore.result != null) {
                if (TextUtils.equals(azureScore.result.rear_tone, currentScore.result.rear_tone)) {
                    list.add("您在句末用了降调，符合预期")
                } else {
                    list.add("您在句末用了降调，不符合预期")
                }
            } else {
                list.add("您在句末用了降调")
            }
        }

        // Clearing the container first keeps a repeated call from stacking duplicate rows.
        mDatabind.boostOptimizationLl.removeAllViews()

        list.forEach {
            val rv = View.inflate(this, R.layout.boost_optimization_item_layout, null)
            rv.findViewById<TextView>(R.id.boost_optimization_tv).text = it;
            mDatabind.boostOptimizationLl.addView(rv)
        }

    }


    /**
     * Creates the voice-score directory from FileUtils.getVoiceScorePath when it does not yet
     * exist and keeps it in mAudioDir.
     */
    private fun initAudio() {
        val rootAudioPath = FileUtils.getVoiceScorePath()
        mAudioDir = File(rootAudioPath)
        if (!mAudioDir!!.exists()) {
            mAudioDir!!.mkdirs()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun currentScore(currentScore: StkouyuVO, shareScore: ShareVoiceScore2AppVO.VoiceScoreResultVO?) {
        mDatabind.currentScoreDashboardView.setPercent(currentScore.result.overall)
        mDatabind.scoreVoiceAmountVs.visibility = if (shareScore != null) View.VISIBLE else View.GONE
        mDatabind.otherScoreVoiceAmountTv.visibility = if (shareScore != null) View.VISIBLE else View.GONE
        shareScore?.apply {
            mDatabind.otherScoreVoiceAmountTv.text = "${this.overAll}"
        }
        mDatabind.scoreVoiceAmountTv.text = "${currentScore.result.overall}"

        // The label follows the first range that contains the overall score, e.g. 75 falls in
        // 70..79; a score outside 0..100 leaves the label unchanged.
        when (currentScore.result.overall) {
            in 0..49 -> {
                mDatabind.scoreVoiceAmountDescTv.text = "有点离谱了"
            }
            in 50..59 -> {
                mDatabind.scoreVoiceAmountDescTv.text = "加把劲"
            }
            in 60..69 -> {
                mDatabind.scoreVoiceAmountDescTv.text = "合格"
            }
            in 70..79 -> {
                mDatabind.scoreVoiceAmountDescTv.text = "中等"
            }
            in 80..89 -> {
                mDatabind.scoreVoiceAmountDescTv.text = "良好"
            }
            in 90..100 -> {
                mDatabind.scoreVoiceAmountDescTv.text = "优秀"
            }
        }


        // The speed dial treats 400 as full scale, so a speed of 200 sets it to 50.
        mDatabind.wordSpeedDashboardView.setPercent(currentScore.result.speed * 100 / 400)
        mDatabind.wordSpeedAmountVs.visibility = if (shareScore != null) View.VISIBLE else View.GONE
        mDatabind.otherWordSpeedAmountTv.visibility = if (shareScore != null) View.VISIBLE else View.GONE
        shareScore?.apply {
            mDatabind.otherWordSpeedAmountTv.text = "${this.speed}"
        }

        mDatabind.wordSpeedAmountTv.text = "${currentScore.result.speed}"

        val ss = (currentScore.result.speed)

        // Speed tiers are checked in order, so a speed of exactly 80 takes the first label;
        // anything above 360 takes the final label.
        when (ss) {
            in 0..80 -> {
                mDatabind.wordSpeedAmountDescTv.text = "入门"
            }
            in 80..120 -> {
                mDatabind.wordSpeedAmountDescTv.text = "青铜"
            }
            in 121..150 -> {
                mDatabind.wordSpeedAmountDescTv.text = "白银"
            }
            in 151..180 -> {
                mDatabind.wordSpeedAmountDescTv.text = "黄金"
            }
            in 181..220 -> {
                mDatabind.wordSpeedAmountDescTv.text = "铂金"
            }
            in 221..250 -> {
                mDatabind.wordSpeedAmountDescTv.text = "钻石"
            }
            in 251..280 -> {
                mDatabind.wordSpeedAmountDescTv.text = "星耀"
            }
            in 281..320 -> {
                mDatabind.wordSpeedAmountDescTv.text = "王者"
            }
            in 321..360 -> {
                mDatabind.wordSpeedAmountDescTv.text = "传奇"
            }
            else -> {
                mDatabind.wordSpeedAmountDescTv.text = "Eminem"
            }
        }
    }


    /**
     * Paragraph mode: hides the word view and inflates one row per sentence with its text and
     * score, colouring the text by score through VoiceScoreUtils.
     */
    private fun explainWholeEval(currentScore: StkouyuVO) {
        mDatabind.explainWholeSentenceSelectTv.visibility = View.GONE
        mDatabind.explainWholeRv.visibility = View.VISIBLE
        mDatabind.explainWholeRv.removeAllViews()

        currentScore.result.sentences.forEach { sentences ->
            val rv = View.inflate(this, R.layout.layout_score_result_eval_item, null)

            val sentenceTv = rv.findViewById<TextView>(R.id.sentence_tv)
            val scoreTv = rv.findViewById<TextView>(R.id.score_tv)
            sentenceTv.text = sentences.sentence
            scoreTv.text = "${sentences.overall}分"
            VoiceScoreUtils.setScoreTvColor(sentenceTv, sentences.overall)
            mDatabind.explainWholeRv.addView(rv)
        }
    }

    /**
     * Sentence mode: hides the paragraph list and feeds the word results to the selectable text
     * view, which is hidden when the result has no word list.
     */
    private fun explainWholeSentence(currentScore: StkouyuVO) {
        mDatabind.explainWholeRv.visibility = View.GONE
        if (currentScore.result.words != null) {
            mDatabind.explainWholeSentenceSelectTv.visibility = View.VISIBLE
            mDatabind.explainWholeSentenceSelectTv.setData(currentScore.result.words)
        } else {
            mDatabind.explainWholeSentenceSelectTv.visibility = View.GONE
        }

        mDatabind.explainWholeSentenceSelectTv.setToolTipListener(object : SelectableWordListeners {
            override fun onWordSelected(view: TextView, rangeStart: Int, rangeEnd: Int, vo: WordInfoVO?) {
                LogUtil.d("ToolTipListener>>>>> ${vo?.word}")
                if (vo != null && vo.word != null) {
                    // Words without phonemes are ignored, because the dialog needs the phoneme
                    // list for its adapter and closes itself when it is missing.
                    if (vo.wordsDTO.phonemes == null) {
                        return
                    }
                    mCurrentWordInfoVO = vo
                    // Use the cached translation if there is one, otherwise fetch it
                    val baiduTranslateCacheVo = DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(vo.word)
                    val logId = baiduTranslateCacheVo?.id ?: null
                    if (logId == null) {
                        fetchBaidu(vo.word)
                    } else {
                        LogUtil.d("baiduTran postValue local : $logId")
                        App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.value = ArrayList<String>().apply { add("y"); add(logId); }
                    }
                }
            }
        })
    }

    /**
     * Shows the loading indicator, which the LiveData observer hides, and requests a translation
     * with a fresh id from OcrUtils.openAiShortEssayRandomUUID; a failure is posted as the marker
     * "n" with the error message.
     */
    private fun fetchBaidu(word: String?) {
        val openLogId = OcrUtils.openAiShortEssayRandomUUID()
        showLoading()
        HttpUtils.fetchBaiduTran(word, openLogId, "baiduTran",
            object : HttpStringCallBack() {
                override fun onFailure(e: HttpException) {
                    App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(ArrayList<String>().apply { add("n"); add(e.message ?: "") })
                }
            })
    }

    /**
     * Builds the word detail bottom dialog from a translation cache entry and the tapped word; it
     * dismisses itself when either the entry or the word's phonemes are missing.
     */
    private fun showBaiduTranDialog(baiduTranslateCacheVO: BaiduTranslateCacheVO?) {
        BottomDialog.show(object : OnBindView<BottomDialog>(R.layout.voice_score_result_translate_dialog_layout) {
            override fun onBind(dialog: BottomDialog?, v: View) {
                val baiduTranSymbolsPhsDetailVO = mCurrentWordInfoVO?.wordsDTO?.phonemes
                if (baiduTranslateCacheVO == null || baiduTranSymbolsPhsDetailVO == null) {
                    LogUtil.w("getBaiduTranslateCacheVOWithId is null, ignore")
                    dialog?.dismiss()
                    return
                }
                val wordTv = v.findViewById<TextView>(R.id.word_tv)
                val ipa_or_chinese_translation_tv = v.findViewById<TextView>(R.id.ipa_or_chinese_translation_tv)
                val speak_img = v.findViewById<View>(R.id.speak_img)

                val rv = v.findViewById<RecyclerView>(R.id.rv)
                val score_tv = v.findViewById<TextView>(R.id.score_tv)



                // The speak button stays hidden unless phonetic symbols are found below.
                speak_img?.visibility = View.GONE

                speak_img?.setOnClickListener {
                    TextToSpeakUtils.dictionarySpeak(baiduTranslateCacheVO.word) {

                    }
                }
                wordTv?.text = baiduTranslateCacheVO.word


                // The overall score of the tapped word sets both the text and the colour of the
                // score label.
                val overall = mCurrentWordInfoVO?.wordsDTO?.scores?.overall
                score_tv?.apply {
                    VoiceScoreUtils.setScoreTvColor(this, overall)

                    text = "${overall}分"
                }


                // Only the first symbol entry parsed from the stored translation is used; a
                // conventions setting of 0 picks the British transcription, any other value picks
                // the American one.
                val baiduTranSymbolsVOList = OcrUtils.getBaiduTranSymbolsVO(baiduTranslateCacheVO.translate)
                if (baiduTranSymbolsVOList != null && !baiduTranSymbolsVOList.isEmpty()) {
                    if (SettingConfig.instance().getConventions() == 0) {
                        ipa_or_chinese_translation_tv?.text = String.format(resources.getString(R.string.british_ipa), OcrUtils.ipadStr(baiduTranSymbolsVOList[0].ph_en))
                    } else {
                        ipa_or_chinese_translation_tv?.text = String.format(resources.getString(R.string.american_ipa), OcrUtils.ipadStr(baiduTranSymbolsVOList[0].ph_am))
                    }
                    speak_img?.visibility = View.VISIBLE
                }

                // Phonemes of the tapped word are listed left to right in a horizontal list.
                rv?.layoutManager = LinearLayoutManager(App.instance, LinearLayoutManager.HORIZONTAL, false)
                rv?.adapter = ScoreResultResultPhonemesAdapter(mCurrentWordInfoVO?.wordsDTO?.phonemes!!)
            }
        })
    }

    /**
     * Draws the radar chart: a grey layer of 100 on all four axes, then the user's scores and,
     * when present, the shared user's scores, and writes the same values into the text fields.
     */
    private fun languageProficiencyAnalysis(currentScore: StkouyuVO, shareScore: ShareVoiceScore2AppVO.VoiceScoreResultVO?) {
        mDatabind.radarView.setRotationEnable(false)
        mDatabind.radarView.setMaxValue(110f)
        mDatabind.radarView.setVertexLineColor(getColor(R.color.color_FCBF31))
        mDatabind.radarView.setLayerLineColor(getColor(R.color.color_FCBF31))

        val floats = ArrayList<Float>()
        Collections.addAll(floats, 100f, 100f, 100f, 100f)
        mDatabind.radarView.addData(RadarDataVo(floats, getColor(R.color.color_E9E9E9)), 0)


        mDatabind.accuracyScoreTv.text = "${currentScore.result.pronunciation}"
        mDatabind.fluencyScoreTv.text = "${currentScore.result.fluency}"
        mDatabind.completenessScoreTv.text = "${currentScore.result.integrity}"
        mDatabind.prosodyScoreTv.text = "${currentScore.result.rhythm}"
        //[完整度，韵律度，流畅度，准确度]
        val arrayList = ArrayList<Float>()

        // Values must be added in the axis order noted above; the share series below repeats that
        // order so both polygons line up.
        arrayList.add(currentScore.result.integrity.toFloat())
        arrayList.add(currentScore.result.rhythm.toFloat())
        arrayList.add(currentScore.result.fluency.toFloat())
        arrayList.add(currentScore.result.pronunciation.toFloat())
        mDatabind.radarView.addData(RadarDataVo(arrayList, getColor(R.color.color_F47835)).apply {
            setValueTextEnable(false)
            setLineWidth(AgentWebUtils.dp2px(App.instance, 1f))
        }, 2000)

        mDatabind.accuracyScoreVs.visibility = if (shareScore != null) View.VISIBLE else View.GONE
        mDatabind.fluencyScoreVs.visibility = if (shareScore != null) View.VISIBLE else View.GONE
        mDatabind.completenessScoreVs.visibility = if (shareScore != null) View.VISIBLE else View.GONE
        mDatabind.prosodyScoreVs.visibility = if (shareScore != null) View.VISIBLE else View.GONE
        mDatabind.otherAccuracyScoreTv.visibility = if (shareScore != null) View.VISIBLE else View.GONE
        mDatabind.otherFluencyScoreTv.visibility = if (shareScore != null) View.VISIBLE else View.GONE
        mDatabind.otherCompletenessScoreTv.visibility = if (shareScore != null) View.VISIBLE else View.GONE
        mDatabind.otherProsodyScoreTv.visibility = if (shareScore != null) View.VISIBLE else View.GONE
        shareScore?.apply {

            val shareArrayList = ArrayList<Float>()

            shareArrayList.add(integrity.toFloat())
            shareArrayList.add(rhythm.toFloat())
            shareArrayList.add(fluency.toFloat())
            shareArrayList.add(pronunciation.toFloat())
            mDatabind.radarView.addData(RadarDataVo(shareArrayList, getColor(R.color.share_user_view_color2)).apply {
                setValueTextEnable(false)
                setLineWidth(AgentWebUtils.dp2px(App.instance, 1f))
            }, 2000)


            mDatabind.otherCompletenessScoreTv.text = "${this.integrity}"
            mDatabind.otherProsodyScoreTv.text = "${this.rhythm}"
            mDatabind.otherFluencyScoreTv.text = "${this.fluency}"
            mDatabind.otherAccuracyScoreTv.text = "${this.pronunciation}"
        }
    }

    /**
     * Sets a dark-text status bar and makes sure the voice-score directory exists.
     */
    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.color_Fbbb26))

        initAudio()


    }

    /**
     * Renders the result first, then observes the app-wide translation LiveData, which holds pairs
     * of a "y" or "n" marker and either a cache id or an error message.
     */
    override fun initData() {
        setLanguageProficiencySub()

        App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.observe(this) {
            LogUtil.d("VoiceScoreResultActivity baiDuTranslateResult: $it")
            // Null or malformed values are skipped, which also covers the null posted below to
            // reset the LiveData.
            if (it == null || it.size != 2) {
                return@observe
            }

            dissLoading()

            // On "y" the cache entry is loaded by id and shown in the dialog; on any other marker
            // the second item is shown as a toast.
            if (TextUtils.equals(it[0], "y")) {
                val logId = DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVOWithId(it[1])
                showBaiduTranDialog(logId)

                dissLoading()
            } else {
                shortToast(it[1])
            }

            // The LiveData lives outside this activity and replays its last value to new
            // observers, so clearing it keeps an old result from reopening the dialog later.
            App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
        }
    }

    companion object {
        /**
         * Entry point for opening a result by file path: an empty path does nothing, word records
         * open RecordVoiceWordResultFragment's dialog, and every other record starts this activity
         * with the path as the "filePath" extra.
         */
        fun result(activity: BaseActivity, filePath: String) {
            if (TextUtils.isEmpty(filePath)) {
                return
            }

            val coreType = DbHelp.newInstance().voiceScoreCacheDao?.geStkouyuScoreVoWithPath(filePath)?.coreType
            if (coreType == "word.eval.pro") {
                RecordVoiceWordResultFragment.showRecordVoiceDialog(activity, filePath)
                return
            }

            val intent = Intent(activity, VoiceScoreResultActivity::class.java)
            intent.putExtra("filePath", filePath)
            activity.startActivity(intent)
        }
    }

    /**
     * When SettingConfig asks for encouragement, the time is recorded first and the normal back
     * action runs only from Utils.encouragement's callback.
     */
    override fun onBackPressed() {
        if (SettingConfig.instance().needShowEncouragement()) {
            SettingConfig.instance().setEncouragementTime()

            Utils.encouragement(this) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
}
