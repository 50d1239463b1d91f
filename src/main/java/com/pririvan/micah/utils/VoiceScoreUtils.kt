/*
 * Drives a cloud speech-evaluation engine (SkEgnManager) to score, recognise and play English
 * recordings, and stores finished scores in the local cache. Each public scoring method builds a
 * RecordSetting for one core type from SettingConfig and VoiceScoreControlActivity values. It then
 * either submits an existing audio file with existsAudioTrans or starts a live recording with
 * startRecord, and relays engine callbacks to a VoiceScoreListener or OnRecorderListener. Most
 * entry points first pass through initSdk, which initialises the engine only while it has no
 * engine type and otherwise runs the request at once. The score path chooses the core type from
 * the text and can send a customised pronunciation map rebuilt from an earlier stored result. A
 * successful score is written through insertScoreDb, which also signals OcrVm and VoiceScoreVm.
 * The two colour helpers map a score to a text colour.
 */
package com.pririvan.micah.utils

import android.text.TextUtils
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.listener.VoiceScoreListener
import com.pririvan.micah.ui.business.voice_score.VoiceScoreControlActivity
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vm.VoiceScoreVm
import com.pririvan.micah.vo.CustomizedPronRequestVO
import com.pririvan.micah.vo.StkouyuResponseWordVO
import com.pririvan.micah.vo.StkouyuVO
import com.pririvan.micah.vo.room.VoiceScoreCacheVO
import com.stkouyu.SkEgnManager
import com.stkouyu.listener.OnInitEngineListener
import com.stkouyu.listener.OnPlayerListener
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.EngineSetting
import com.stkouyu.setting.RecordSetting

/**
 * Holds no engine state of its own: every method reaches the shared engine through
 * SkEgnManager.getInstance(App.instance), so settings and listeners set here act on that one
 * instance.
 */
object VoiceScoreUtils {
    /**
     * Fixed score of 75, the same value textColorWithScore uses as the lowest score shown in black
     * instead of red.
     */
    val minOverAll = 75
    /**
     * Scores an existing audio file against the reference text with the asr.eval core type once
     * initSdk reports the engine ready. The raw result JSON goes to listener.success without any
     * warning check. Both a failed start and a failed engine initialisation end in listener.fail.
     * With a null listener, results are only logged.
     */
    fun asrEval(text: String, filePath: String, fileName: String, listener: VoiceScoreListener?) {
        LogUtil.d("------------>stkouyu asrEval")
        initSdk({
            val mRecordSetting = RecordSetting()
            mRecordSetting.refText = text
            mRecordSetting.recordFilePath = filePath
            mRecordSetting.recordName = fileName
            mRecordSetting.coreType = "asr.eval"
            mRecordSetting.isNeedRequestParamsInResult = true
            // 开启标点符号
            mRecordSetting.setPunctuate(1)
            // 不开启itn(english number digital indicator)
            mRecordSetting.setItn(0)
            // 默认开启
            mRecordSetting.setVADEnabled(true)
            // 0代表不加松；0.6代表中等；1.0代表最大限度；
            mRecordSetting.setSlack(1.0)

            // A conventions value of 0 selects the British dictionary and any other value selects
            // the American one; every request builder in this object repeats this rule.
            if (SettingConfig.instance().conventions == 0) {
                mRecordSetting.dict_dialect = "en_br"
            } else {
                mRecordSetting.dict_dialect = "en_us"
            }

            // 结果中是否需要请求参数
            mRecordSetting.setNeedRequestParamsInResult(true)
            // 在结果中是否需要音频url
            mRecordSetting.setNeedAttachAudioUrlInResult(true)
            // 词典风格设为IPA88
            mRecordSetting.setDict_type("IPA88")
            // 显示缺陷音辞典
            mRecordSetting.setReadtypeDiagnosis(1)
            // 年龄组：0-5岁为2，其余为3
            mRecordSetting.setAgegroup(if (SettingConfig.instance()
                    .age >= 0 && SettingConfig.instance().age < 6
            ) 2 else 3)
            //是否开启咬字检测开关
            mRecordSetting.setDetect_nonscorable(1)
            mRecordSetting.recordFilePath = filePath
            mRecordSetting.recordName = fileName

            // 参数配置完成后，调用评测接口
            SkEgnManager.getInstance(App.instance).existsAudioTrans(mRecordSetting,
                object : OnRecorderListener() {
                    override fun onPause() {
                        LogUtil.d("------------>stkouyu asrEval onPause")
                    }

                    override fun onRecordEnd() {
                        LogUtil.d("------------>stkouyu asrEval onRecordEnd")
                    }

                    override fun onRecording(volume: Int, progress: Int) {
                        LogUtil.d("------------>stkouyu asrEval onRecording: $volume :: $progress")
                    }

                    // Unlike freeVoiceScore and stkouyuScore, this hands the JSON on unfiltered,
                    // so engine warnings reach the caller as a success.
                    override fun onScore(json: String) {
                        LogUtil.d("------------>stkouyu asrEval onScore: $json")
                        listener?.success(json)
                    }

                    override fun onStart() {
                        LogUtil.d("------------>stkouyu asrEval onStart: $fileName")
                    }

                    override fun onStartRecordFail(err: String) {
                        LogUtil.d("------------>stkouyu asrEval Fail: $err")
                        listener?.fail(err)
                    }

                    override fun onTick(left: Long, percent: Double) {
                        LogUtil.d("------------>stkouyu asrEval onTick: $left :: $percent")
                    }
                },
                4096,
                0
            )
        }, { msg ->
            listener?.fail(msg)
        })
    }

    /**
     * Scores an existing file as one sentence (sent.eval.pro) and returns the raw JSON. It calls
     * existsAudioTrans directly without initSdk, so the engine must already have been initialised
     * by another entry point. No age group is set here.
     */
    fun dictationScoreSentence(
        content: String,
        path: String,
        fileName: String,
        listener: VoiceScoreListener?
    ) {
        val mRecordSetting = RecordSetting("sent.eval.pro", content)
        // Any path containing "tts" forces slack 0.0 whatever the tightness setting; for example a
        // file under a tts folder is scored without loosening.
        if (path.contains("tts")) {
            mRecordSetting.slack = 0.0
        } else {
            // The tightness index is read from a static field of VoiceScoreControlActivity: 0
            // gives 0.0, 2 gives -1.0, and 1 or any other value falls to -0.6.
            when (VoiceScoreControlActivity.mCurrentPronunciationAssessmentTightnessIndex) {
                0 -> {
                    // 不加松
                    mRecordSetting.slack = 0.0
                }
                2 -> {
                    // 最大限度
                    mRecordSetting.slack = -1.0
                }
                else -> {
                    // 中等
                    mRecordSetting.slack = -0.6
                }
            }
        }
        // 结果中是否需要请求参数
        mRecordSetting.setNeedRequestParamsInResult(true)
        if (SettingConfig.instance().conventions == 0) {
            mRecordSetting.dict_dialect = "en_br"
        } else {
            mRecordSetting.dict_dialect = "en_us"
        }
        // 在结果中是否需要音频url
        mRecordSetting.setNeedAttachAudioUrlInResult(true)
        // 词典风格设为IPA88
        mRecordSetting.setDict_type("IPA88")
        // 显示缺陷音辞典
        mRecordSetting.setReadtypeDiagnosis(1)
        //是否开启咬字检测开关
        mRecordSetting.setDetect_nonscorable(1)
        // 录音文件保存路径
        mRecordSetting.recordFilePath = path
        // 录音文件名称
        mRecordSetting.recordName = fileName
        // 评测已有音频
        SkEgnManager.getInstance(App.instance).existsAudioTrans(
            mRecordSetting,
            object : OnRecorderListener() {
                override fun onPause() {
                    LogUtil.d("------------>stkouyu exists onPause")
                }

                override fun onRecordEnd() {
                    LogUtil.d("------------>stkouyu exists onRecordEnd")
                }

                override fun onRecording(volume: Int, progress: Int) {
                    LogUtil.d("------------>stkouyu exists onRecording: $volume :: $progress")
                }

                // The JSON is forwarded as received, with no parsing or warning check.
                override fun onScore(json: String) {
                    LogUtil.d("------------>stkouyu exists onScore: $json")
                    listener?.success(json)
                }

                override fun onStart() {
                    LogUtil.d("------------>stkouyu exists onStart: $fileName")
                }

                override fun onStartRecordFail(err: String) {
                    LogUtil.d("------------>stkouyu exists Fail: $err")
                    listener?.fail(err)
                }

                override fun onTick(left: Long, percent: Double) {
                    LogUtil.d("------------>stkouyu exists onTick: $left :: $percent")
                }
            },
            4096,
            0
        )
    }


    /**
     * 自由录音评测
     * json 结果字段中，overall为总分
     */
    fun freeVoiceScore(
        content: String,
        path: String,
        fileName: String,
        listener: VoiceScoreListener?,
        coreType: String = "para.eval"
    ) {
        // If the engine reports RECORDING it is recycled before the new evaluation. initSdk then
        // runs the request, initialising the engine only if currentEngineType is null.
        LogUtil.d("freeVoiceScore engineStatus: ${SkEgnManager.getInstance(App.instance).engineStatus}")
        if (SkEgnManager.getInstance(App.instance).engineStatus == SkEgnManager.engine_status.RECORDING) {
            SkEgnManager.getInstance(App.instance).recycle()
        }
        initSdk({
            val mRecordSetting = RecordSetting(coreType, content)
            // 0代表不加松；0.6代表中等；1.0代表最大限度；
            when (SettingConfig.instance().pronunciationAssessmentIndex) {
                0 -> {
                    // 不加松
                    mRecordSetting.slack = 0.0
                }
                2 -> {
                    // 最大限度
                    mRecordSetting.slack = -1.0
                }
                else -> {
                    // 中等
                    mRecordSetting.slack = -0.6
                }
            }
            if (SettingConfig.instance().conventions == 0) {
                mRecordSetting.dict_dialect = "en_br"
            } else {
                mRecordSetting.dict_dialect = "en_us"
            }

            // 结果中是否需要请求参数
            mRecordSetting.setNeedRequestParamsInResult(true)
            // 在结果中是否需要音频url
            mRecordSetting.setNeedAttachAudioUrlInResult(true)
            // 词典风格设为IPA88
            mRecordSetting.setDict_type("IPA88")
            // 显示缺陷音辞典
            mRecordSetting.setReadtypeDiagnosis(1)
            // 年龄组：0-5岁为2，其余为3
            mRecordSetting.setAgegroup(if (SettingConfig.instance()
                    .age >= 0 && SettingConfig.instance().age < 6
            ) 2 else 3)
            //是否开启咬字检测开关
            mRecordSetting.setDetect_nonscorable(1)
            // 录音文件保存路径
            mRecordSetting.recordFilePath = path
            // 录音文件名称
            mRecordSetting.recordName = fileName

            // 评测已有音频
            SkEgnManager.getInstance(App.instance).existsAudioTrans(mRecordSetting,
                object : OnRecorderListener() {
                    override fun onPause() {
                        LogUtil.d("------------>stkouyu exists onPause")
                    }

                    override fun onRecordEnd() {
                        LogUtil.d("------------>stkouyu exists onRecordEnd")
                    }

                    override fun onRecording(volume: Int, progress: Int) {
                        LogUtil.d("------------>stkouyu exists onRecording: $volume :: $progress")
                    }

                    override fun onScore(json: String) {
                        LogUtil.d("------------>stkouyu exists onScore: $json")
                        // Filters the result before reporting. The message starts as the retry
                        // text. If the JSON parses and has warnings, only the first warning's code
                        // is read: 1001 or 1006 keep the retry text (fail); 1002 to 1005 fail with
                        // the environment text when overall is below 69 and succeed otherwise; any
                        // other code succeeds. With no warnings, an unparsed result or an empty
                        // error field succeeds, and a non-empty error fails with the retry text.
                        // Example: code 1003 with overall 72 clears the message and
                        // listener.success gets the raw JSON.
                        val vo = StringUtils.parseObject(json, StkouyuVO::class.java)
                        var errStr = "我们无法处理您的录音，请重新录音，谢谢"
                        if (vo != null && vo.result?.warning != null && vo.result?.warning!!.size > 0) {
                            when ((vo.result?.warning!![0] as StkouyuResponseWordVO.ResultDTO.WarningDTO).code) {
                                1001, 1006 -> {
                                }
                                1002, 1003, 1004, 1005 -> {
                                    errStr = if (vo.result.overall < 69) {
                                        "您的录音环境可能有问题，我们无法准确评估，请重新录音"
                                    } else {
                                        ""
                                    }
                                }
                                else -> {
                                    errStr = ""
                                }
                            }
                        } else if (vo == null || TextUtils.isEmpty(vo.error)) {
                            errStr = ""
                        }
                        // A non-empty message means failure; success always carries the original
                        // JSON string, not the parsed object.
                        if (!TextUtils.isEmpty(errStr)) {
                            listener?.fail(errStr)
                        } else {
                            listener?.success(json)
                        }
                    }

                    override fun onStart() {
                        LogUtil.d("------------>stkouyu exists onStart: $fileName")
                    }

                    override fun onStartRecordFail(err: String) {
                        LogUtil.d("------------>stkouyu exists Fail: $err")
                        listener?.fail(err)
                    }

                    override fun onTick(left: Long, percent: Double) {
                        LogUtil.d("------------>stkouyu exists onTick: $left :: $percent")
                    }
                },
                4096,
                0
            )
        }, { msg ->
            listener?.fail(msg)
        })
    }

    /**
     * 自由录音识别
     */
    fun freeVoiceSentence(
        realtime_feedback: Int,
        filePath: String,
        fileName: String,
        listener: OnRecorderListener?,
        duration: Int? = 60000
    ) {
        // Records live from the microphone with the asr.rec recognition core type through
        // startRecord, not existsAudioTrans. Every engine callback is logged and then forwarded
        // one to one to the caller's OnRecorderListener. An engine initialisation failure is
        // reported through that same listener's onStartRecordFail. A null duration falls back to
        // 60000, the same as the default.
        initSdk({
            val mRecordSetting = RecordSetting()
            // 录音文件名称
            mRecordSetting.recordName = fileName
            // 录音文件保存路径
            mRecordSetting.recordFilePath = filePath
            // 选用计算请求方式
            mRecordSetting.coreType = "asr.rec"
            // 结果中是否需要请求参数
            mRecordSetting.setNeedRequestParamsInResult(true)
            // 在结果中是否需要音频url
            mRecordSetting.setNeedAttachAudioUrlInResult(true)
            // 开启实时回调
            mRecordSetting.setRealtime_feedback(realtime_feedback)
            // 开启标点符号
            mRecordSetting.setPunctuate(1)
            // 不开启itn
            mRecordSetting.setItn(0)
            // 默认开启
            mRecordSetting.setVADEnabled(true)

            // 最大录音时间
            mRecordSetting.setDuration(duration ?: 60000)
            // 设置回调间隔
            mRecordSetting.setDurationInterval(1000)
            // 设置实时回调时间间隔，单位是ms
            mRecordSetting.setSeek(1000)
            // 包长
            mRecordSetting.setRef_length(1000)

            // 参数配置完成后，调用录音接口进行录音。
            SkEgnManager.getInstance(App.instance).startRecord(mRecordSetting,
                object : OnRecorderListener() {
                    // The wrapper only adds logging, so the caller sees callbacks in the order the
                    // engine emits them.
                    override fun onPause() {
                        LogUtil.d("SkEgnManager  onPause")
                        listener?.onPause()
                    }

                    override fun onRecordEnd() {
                        LogUtil.d("SkEgnManager onRecordEnd")
                        listener?.onRecordEnd()
                    }

                    override fun onRecording(volume: Int, progress: Int) {
                        LogUtil.d("SkEgnManager onRecording: 状态 $volume  音强 $progress")
                        listener?.onRecording(volume, progress)
                    }

                    override fun onScore(json: String) {
                        LogUtil.d("SkEgnManager onScore: $json")
                        listener?.onScore(json)
                    }

                    override fun onStart() {
                        LogUtil.d("SkEgnManager  onStart")
                        listener?.onStart()
                    }

                    override fun onStartRecordFail(err: String) {
                        LogUtil.d("SkEgnManager  onStartRecordFail: $err")
                        listener?.onStartRecordFail(err)
                    }

                    override fun onTick(left: Long, percent: Double) {
                        LogUtil.d("SkEgnManager  onTick: 剩余时间 $left  百分比 $percent")
                        listener?.onTick(left, percent)
                    }
                }
            )
        }, { msg ->
            listener?.onStartRecordFail(msg)
        })
    }

    /**
     * 拼写单词，返回json
     * */
    fun freeVoiceWordSpell(
        content: String,
        path: String,
        fileName: String,
        listener: VoiceScoreListener?
    ) {
        // Evaluates a spelled word (wordspell.eval) from an existing file and returns the raw
        // JSON. Slack is fixed at 1.0 regardless of any user tightness setting. The age group
        // follows the same 0 to 5 rule as asrEval.
        LogUtil.d("freeVoiceWordSpell")
        initSdk({
            val mRecordSetting = RecordSetting("wordspell.eval", content)
            // 0代表不加松；0.6代表中等；1.0代表最大限度；
            mRecordSetting.slack = 1.0
            if (SettingConfig.instance().conventions == 0) {
                mRecordSetting.dict_dialect = "en_br"
            } else {
                mRecordSetting.dict_dialect = "en_us"
            }

            // 结果中是否需要请求参数
            mRecordSetting.setNeedRequestParamsInResult(true)
            // 在结果中是否需要音频url
            mRecordSetting.setNeedAttachAudioUrlInResult(true)
            // 词典风格设为IPA88
            mRecordSetting.setDict_type("IPA88")
            // 显示缺陷音辞典
            mRecordSetting.setReadtypeDiagnosis(1)
            //是否开启咬字检测开关
            mRecordSetting.setDetect_nonscorable(1)
            // 年龄组：0-5岁为2，其余为3
            mRecordSetting.setAgegroup(if (SettingConfig.instance()
                    .age >= 0 && SettingConfig.instance().age < 6
            ) 2 else 3)
            // The content is given again as refText, in addition to being passed to the
            // RecordSetting constructor.
            mRecordSetting.setRefText(content)

            mRecordSetting.recordFilePath = path
            // 录音文件名称
            mRecordSetting.recordName = fileName
            // 评测已有音频
            SkEgnManager.getInstance(App.instance).existsAudioTrans(mRecordSetting,
                object : OnRecorderListener() {
                    override fun onPause() {
                        LogUtil.d("------------>stkouyu exists onPause")
                    }

                    override fun onRecordEnd() {
                        LogUtil.d("------------>stkouyu exists onRecordEnd")
                    }

                    override fun onRecording(volume: Int, progress: Int) {
                        LogUtil.d("------------>stkouyu exists onRecording: $volume :: $progress")
                    }

                    override fun onScore(json: String) {
                        LogUtil.d("------------>stkouyu exists onScore: $json")
                        listener?.success(json)
                    }

                    override fun onStart() {
                        LogUtil.d("------------>stkouyu exists onStart: $fileName")
                    }

                    override fun onStartRecordFail(err: String) {
                        LogUtil.d("------------>stkouyu exists Fail: $err")
                        listener?.fail(err)
                    }

                    override fun onTick(left: Long, percent: Double) {
                        LogUtil.d("------------>stkouyu exists onTick: $left :: $percent")
                    }
                }
            )
        }, { msg ->
            listener?.fail(msg)
        })
    }

    /**
     * Runs success only when the engine is usable. If SkEgnManager has no current engine type, it
     * configures the EngineSetting singleton and starts cloud initialisation. The success or
     * failed callback then fires later from the init listener, not from this call. If an engine
     * type already exists, success runs immediately and synchronously, with no new initialisation.
     * Credentials come from CommonConfig and the account id from SettingConfig.
     */
    fun initSdk(success: () -> Unit, failed: (String) -> Unit) {
        if (SkEgnManager.getInstance(App.instance).currentEngineType == null) {
            val mEngineSetting = EngineSetting.getInstance(App.instance)
            // 日志等级
            mEngineSetting.logLevel = 3
            // 是否将sdk运行的log写进日志文件
            mEngineSetting.setEnableSaveLogCatToFile(true)

            // The listener is attached to the settings object before initCloudEngine is called, so
            // the init result can reach the caller's callbacks.
            mEngineSetting.setOnInitEngineListener(object : OnInitEngineListener {
                override fun onInitEngineFailed(msg: String) {
                    LogUtil.d("------------>stkouyu onInitEngineFailed: $msg")
                    failed.invoke(msg)
                }

                override fun onInitEngineSuccess() {
                    LogUtil.d("------------>stkouyu onInitEngineSuccess")
                    success.invoke()
                }

                override fun onStartInitEngine() {
                    LogUtil.d("------------>stkouyu onStartInitEngine")
                }
            })
            SkEgnManager.getInstance(App.instance).initCloudEngine(
                CommonConfig.instance().keyStkouyu,
                CommonConfig.instance().keyStkouyuSecret,
                SettingConfig.instance().accountId,
                mEngineSetting
            )
        } else {
            success.invoke()
        }
    }

    /**
     * Saves or replaces one cached score, keyed by originalId, trimmed content and core type. A
     * null originalId or a missing DAO returns without writing anything. Otherwise the split-cache
     * timestamp for originalId is refreshed and both view models are flagged before the row is
     * written, so those updates happen for new and existing rows alike.
     */
    fun insertScoreDb(
        originalId: String?,
        path: String,
        fileName: String,
        azureFilePath: String?,
        content: String,
        core_type: String,
        json: String,
        isAzure: Boolean
    ) {
        LogUtil.d("insertScoreDb path:$path azureFilePath:$azureFilePath fileName:$fileName content:$content originalId:$originalId")
        if (originalId == null) {
            return
        }
        val voiceScoreCacheDao = DbHelp.newInstance().voiceScoreCacheDao ?: return
        // Trimming before the lookup and the writes makes " Hello " and "Hello" address the same
        // cached row.
        val content = content.trim()
        val currentTimeMillis = System.currentTimeMillis()
        DbHelp.newInstance().voiceScoreSplitCacheDao?.upDateTime(currentTimeMillis, originalId)
        App.instance.getVm(OcrVm::class.java).refreshHistoryList.postValue(true)
        App.instance.getVm(VoiceScoreVm::class.java).hasNewTitle.postValue(true)
        // When no row exists for the key, a new VoiceScoreCacheVO is inserted. It records the
        // current tightness index, and the JSON is placed in the Azure slot or the stkouyu slot
        // according to isAzure, leaving the other slot empty.
        if (voiceScoreCacheDao.getVoiceScoreCacheVOWithId(
                originalId,
                content,
                core_type
            ) == null
        ) {
            if (isAzure) {
                voiceScoreCacheDao.insert(
                    VoiceScoreCacheVO(
                        0,
                        originalId,
                        content.trim(),
                        core_type,
                        path,
                        0,
                        VoiceScoreControlActivity.mCurrentPronunciationAssessmentTightnessIndex,
                        azureFilePath,
                        json,
                        "",
                        "",
                        currentTimeMillis
                    )
                )
            } else {
                voiceScoreCacheDao.insert(
                    VoiceScoreCacheVO(
                        0,
                        originalId,
                        content.trim(),
                        core_type,
                        path,
                        0,
                        VoiceScoreControlActivity.mCurrentPronunciationAssessmentTightnessIndex,
                        azureFilePath,
                        "",
                        json,
                        "",
                        currentTimeMillis
                    )
                )
            }
        } else {
            // For an existing row, the file at its previously stored filePath is deleted before
            // the row is updated to point at the new path.
            FileUtils.deleteFile(
                voiceScoreCacheDao.getVoiceScoreCacheVOWithId(
                    originalId,
                    content,
                    core_type
                )?.filePath
            )
            // The Azure update does not pass a tightness index, while the stkouyu update stores
            // the current one.
            if (isAzure) {
                voiceScoreCacheDao.upDateAzureScore(
                    json,
                    path,
                    azureFilePath,
                    currentTimeMillis,
                    originalId,
                    content,
                    core_type
                )
            } else {
                voiceScoreCacheDao.upDateStkouyuScore(
                    json,
                    path,
                    azureFilePath,
                    VoiceScoreControlActivity.mCurrentPronunciationAssessmentTightnessIndex,
                    currentTimeMillis,
                    originalId,
                    core_type,
                    content
                )
            }
        }
    }

    /**
     * Reports false while no engine type exists, so it does not create or initialise the engine
     * just to answer.
     */
    fun isRecording(): Boolean {
        return if (SkEgnManager.getInstance(App.instance).currentEngineType == null) {
            false
        } else SkEgnManager.getInstance(App.instance).engineStatus == SkEgnManager.engine_status.RECORDING
    }

    /**
     * Plays an audio file through the engine once it is ready. A fresh player listener, which only
     * logs, is attached before every play and replaces the previous one. An engine initialisation
     * failure is shown to the user as a short toast.
     */
    fun playWithPath(path: String) {
        initSdk({
            SkEgnManager.getInstance(App.instance).setPlayerListener(object :
                OnPlayerListener {
                override fun onPlayEnd() {
                    LogUtil.d("------------>stkouyu onPlayEnd")
                }

                override fun onPlayStart() {
                    LogUtil.d("------------>stkouyu onPlayStart")
                }

                override fun onPlayStartFail(errCode: String?) {
                    LogUtil.d("------------>stkouyu onPlayStartFail $errCode")
                }

                override fun onTick(left: Long, percent: Double) {
                }
            })
            SkEgnManager.getInstance(App.instance).playWithPath(path)
        }, { msg ->
            shortToast(msg)
        })
    }

    /*
     * 评测就调用本方法
     *
     * 1、初始化
     * 2、判断是否为合成音频（如果是，就不加松）
     * 3、主协议添加字典协议，表明是英音还是美音
     * 4、接收返回数据
     * */
    fun score(
        originalId: String?,
        azureFilePath: String?,
        content: String,
        path: String,
        fileName: String,
        listener: VoiceScoreListener?
    ) {
        // Public entry for scoring a recording: stkouyuScore runs only after initSdk reports
        // success, and an initialisation failure goes straight to listener.fail.
        initSdk({
            stkouyuScore(originalId, azureFilePath, content, path, fileName, listener)
        }, { msg ->
            listener?.fail(msg)
        })
    }

    private fun stkouyuScore(
        originalId: String?,
        azureFilePath: String?,
        content: String,
        path: String,
        fileName: String,
        listener: VoiceScoreListener?
    ) {
        val coreType = if (StringUtils.getEnWordCount(content) == 1) {
            "word.eval.pro"
        } else if (VoiceScoreControlActivity.sIsSplitSentence || path.contains("tts")) {
            "sent.eval.pro"
        } else {
            "para.eval"
        }

        val contentStrBuild = StringBuilder()
        var pron: CustomizedPronRequestVO? = null
        // A customised pronunciation is built only for sent.eval.pro on non-tts audio with a
        // non-empty azureFilePath. It reads the stkouyu JSON cached for that path and parses it as
        // StkouyuVO.
        if (!TextUtils.isEmpty(azureFilePath) && coreType == "sent.eval.pro" && !path.contains(
                "tts"
            )
        ) {
            val str = DbHelp.newInstance().voiceScoreCacheDao?.geStkouyuScoreWithPath(azureFilePath)
            if (!TextUtils.isEmpty(azureFilePath)) {
                val azureResponse = StringUtils.parseObject(str, StkouyuVO::class.java)
                val words = azureResponse?.result?.words
                // Words with readType 4 are left out. If the stored JSON does not parse or has no
                // words, newWords is null and the plain content is sent unchanged.
                val newWords =
                    if (azureResponse == null || azureResponse.result == null || words == null) {
                        null
                    } else {
                        val array = ArrayList<StkouyuVO.ResultDTO.WordsDTO>()
                        words.forEach {
                            if (it.readType != 4) {
                                array.add(it)
                            }
                        }
                        array
                    }
                if (newWords != null) {
                    pron = CustomizedPronRequestVO()
                    pron.type = "IPA88"
                    val map = HashMap<String, Array<String>>()
                    var index = 0
                    // The first pass looks only at parts with charType 0. wordCountMap counts how
                    // often each exact part text occurs, and wordCountWithSuffix starts each text
                    // at 1 as its next suffix number. Example: parts the, cat, the give {the=2,
                    // cat=1} and {the=1, cat=1}.
                    val wordCountMap = LinkedHashMap<String, Int>()
                    val wordCountWithSuffix = LinkedHashMap<String, Int>()
                    newWords.forEach {
                        it.word_parts?.forEach { part ->
                            if (part.charType == 0) {
                                if (wordCountMap.keys.contains(part.part)) {
                                    wordCountMap[part.part] = (wordCountMap[part.part] ?: 1) + 1
                                } else {
                                    wordCountMap[part.part] = 1
                                }
                                if (!wordCountWithSuffix.keys.contains(part.part)) {
                                    wordCountWithSuffix[part.part] = 1
                                }
                            }
                        }
                    }

                    LogUtil.d("wordCountMap: $wordCountMap")
                    LogUtil.d("wordCountWithSuffix: $wordCountWithSuffix")

                    // The second pass rebuilds the reference text and fills the map. index counts
                    // entries of the filtered word list, one per word rather than per part, and is
                    // compared with plosion.first.index to flag the current word.
                    newWords.forEach {
                        it.word_parts?.forEach { part ->
                            if (part.charType == 0) {
                                LogUtil.d("part.part: ${part.part} index: $index")
                                var isPlosion = false
                                if (azureResponse?.result != null && azureResponse.result?.plosion != null) {
                                    azureResponse.result?.plosion?.forEach { plosion ->
                                        if (plosion.first.index == index) {
                                            isPlosion = true
                                        }
                                    }
                                }
                                LogUtil.d("isPlosion: $isPlosion")
                                // Parts of at most two characters, such as "a" or "is", are
                                // appended as they are and get no map entry.
                                if (part.part.length <= 2
                                ) {
                                    if (contentStrBuild.isEmpty()) {
                                        contentStrBuild.append(part.part)
                                    } else {
                                        contentStrBuild.append(" ").append(part.part)
                                    }
                                } else {
                                    val times = wordCountMap[part.part]
                                    // A text that occurs once is appended unchanged and mapped to
                                    // a phoneme string. That string is built from all phonemes of
                                    // the enclosing word, joined with no separator.
                                    if (times != null && times == 1) {
                                        if (contentStrBuild.isEmpty()) {
                                            contentStrBuild.append(part.part)
                                        } else {
                                            contentStrBuild.append(" ").append(part.part)
                                        }
                                        // 末尾爆破音在失去爆破时不计入发音
                                        val phone = StringBuilder()
                                        // Every phoneme but the last is kept. The last is kept
                                        // when the word has a single phoneme. It is dropped only
                                        // when the word is flagged for plosion and
                                        // OcrUtils.containsPlosionArr accepts it. Example:
                                        // phonemes p1, p2, p3 on a flagged word whose p3 is
                                        // accepted give "p1p2".
                                        it.phonemes.forEachIndexed { i, phonemesDTO ->
                                            if (i < it.phonemes.size - 1) {
                                                phone.append(phonemesDTO.phoneme)
                                            } else {
                                                if (it.phonemes.size == 1) {
                                                    phone.append(phonemesDTO.phoneme)
                                                } else {
                                                    if (isPlosion && OcrUtils.containsPlosionArr(phonemesDTO?.phoneme)) {

                                                    } else {
                                                        phone.append(phonemesDTO.phoneme)
                                                    }
                                                }
                                            }
                                        }
                                        map[part.part] = arrayOf(phone.toString())
                                    } else {
                                        // 重复出现的单词加序号后缀区分
                                        val text = "${part.part}_${wordCountWithSuffix[part.part]}"

                                        if (contentStrBuild.isEmpty()) {
                                            contentStrBuild.append(text)
                                        } else {
                                            contentStrBuild.append(" ").append(text)
                                        }

                                        val phone = StringBuilder()
                                        it.phonemes.forEachIndexed { i, phonemesDTO ->
                                            if (i < it.phonemes.size - 1) {
                                                phone.append(phonemesDTO.phoneme)
                                            } else {
                                                if (it.phonemes.size == 1) {
                                                    phone.append(phonemesDTO.phoneme)
                                                } else {
                                                    if (isPlosion && OcrUtils.containsPlosionArr(phonemesDTO?.phoneme)) {
                                                    } else {
                                                        phone.append(phonemesDTO.phoneme)
                                                    }
                                                }
                                            }
                                        }
                                        map[text] = arrayOf(phone.toString())

                                        // The suffix is advanced only after use, which is why each
                                        // repeat gets a distinct number.
                                        wordCountWithSuffix[part.part] =
                                            (wordCountWithSuffix[part.part] ?: 1) + 1
                                    }
                                }
                            } else {
                                // Parts whose charType is not 0 are appended with no separating
                                // space, so a part following "cat" is joined directly to it, for
                                // example "cat.".
                                contentStrBuild.append(part.part)
                            }
                        }
                        index += 1
                    }
                    LogUtil.d("contentStrBuild: $contentStrBuild")
                    map.forEach {
                        LogUtil.d("${it.key}: ${it.value.reversed().joinToString(", ")}")
                    }
                    // pron is non-null whenever newWords was, even if every part was short and the
                    // map ended up empty.
                    pron.pron = map
                }
            }
        }

        // With no rebuilt text (no custom pronunciation, or nothing appended), the original
        // content is the reference text.
        if (contentStrBuild.isEmpty()) {
            contentStrBuild.append(content)
        }

        val mRecordSetting = RecordSetting(coreType, contentStrBuild.toString())
        // 参数设置 0代表不加松；0.6代表中等；1.0代表最大限度；
        LogUtil.d("path path path path path ------>>> $path")
        // Slack follows the same rule as dictationScoreSentence: tts audio gets 0.0, and otherwise
        // the activity's tightness index maps 0 to 0.0, 2 to -1.0 and anything else to -0.6.
        if (path.contains("tts")) {
            mRecordSetting.slack = 0.0
        } else {
            when (VoiceScoreControlActivity.mCurrentPronunciationAssessmentTightnessIndex) {
                0 -> {
                    // 不加松
                    mRecordSetting.slack = 0.0
                }
                2 -> {
                    // 最大限度
                    mRecordSetting.slack = -1.0
                }
                else -> {
                    // 中等
                    mRecordSetting.slack = -0.6
                }
            }
        }
        // 结果中是否需要请求参数
        mRecordSetting.setNeedRequestParamsInResult(true)
        if (SettingConfig.instance().conventions == 0) {
            mRecordSetting.dict_dialect = "en_br"
        } else {
            mRecordSetting.dict_dialect = "en_us"
        }
        // 在结果中是否需要音频url
        mRecordSetting.setNeedAttachAudioUrlInResult(true)
        // 词典风格设为IPA88
        mRecordSetting.setDict_type("IPA88")
        // 显示缺陷音辞典
        mRecordSetting.setReadtypeDiagnosis(1)
        // 年龄组：0-5岁为2，其余为3
        if ("para.eval" == coreType) {
            // The age group is only set for para.eval; word and sentence scoring do not send it.
            mRecordSetting.setAgegroup(if (SettingConfig.instance().age >= 0 && SettingConfig.instance().age < 6) 2 else 3)
        }
        //是否开启咬字检测开关
        mRecordSetting.setDetect_nonscorable(1)
        // 录音文件保存路径
        mRecordSetting.recordFilePath = path

        if (pron != null) {
            // The pronunciation object is serialised with fastjson and sent as the customized_pron
            // parameter alongside the rebuilt reference text.
            val pronString = JSON.toJSONString(pron)
            LogUtil.d("customized_pron: $pronString")
            mRecordSetting.setCustomized_pron(pronString)
        }
        // 录音文件名称
        mRecordSetting.recordName = fileName
        // 评测已有音频
        SkEgnManager.getInstance(App.instance).existsAudioTrans(
            mRecordSetting,
            object : OnRecorderListener() {
                override fun onPause() {
                    LogUtil.d("------------>stkouyu exists onPause")
                }

                override fun onRecordEnd() {
                    LogUtil.d("------------>stkouyu exists onRecordEnd")
                }

                override fun onRecording(volume: Int, progress: Int) {
                    LogUtil.d("------------>stkouyu exists onRecording: $volume :: $progress")
                }

                // The message starts empty here, unlike freeVoiceScore. Only the first warning is
                // inspected: 1002 to 1005 fail with the environment text when overall is below 69;
                // 1001 or 1006 fail with the retry text. Every other code, a result with no
                // warnings and unparsable JSON all take the success path. Example: code 1004 with
                // overall 80 is stored and reported as a success.
                override fun onScore(json: String) {
                    LogUtil.d("------------>stkouyu exists onScore: $json")
                    val vo = StringUtils.parseObject(json, StkouyuVO::class.java)
                    var errStr = ""
                    if (vo != null && vo.result?.warning != null && vo.result?.warning!!.size > 0) {
                        when ((vo.result?.warning!![0] as StkouyuResponseWordVO.ResultDTO.WarningDTO).code) {
                            1002, 1003, 1004, 1005 -> {
                                if (vo.result.overall < 69) {
                                    errStr = "您的录音环境可能有问题，我们无法准确评估，请重新录音"
                                }
                            }
                            1001, 1006 -> {
                                errStr = "我们无法处理您的录音，请重新录音，谢谢"
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(errStr)) {
                        listener?.fail(errStr)
                    } else {
                        // The cache is written with the original content and the combined path
                        // "$path/$fileName", even when a suffixed reference text was sent, so
                        // later lookups match on the user's text.
                        insertScoreDb(
                            originalId,
                            "$path/$fileName",
                            fileName,
                            azureFilePath,
                            content,
                            coreType,
                            json,
                            false
                        )
                        // The success callback receives the saved file path, not the JSON; the
                        // JSON itself is only kept in the cache row.
                        listener?.success("$path/$fileName")
                        // VoiceScoreVm is told which content now has a score, after the cache
                        // write has been issued.
                        App.instance.getVm(VoiceScoreVm::class.java)?.hasVoiceScore?.postValue(
                            content
                        )
                    }
                }

                override fun onStart() {
                    LogUtil.d("------------>stkouyu exists onStart: $fileName")
                }

                override fun onStartRecordFail(err: String) {
                    LogUtil.d("------------>stkouyu exists Fail: $err")
                    listener?.fail(err)
                }

                override fun onTick(left: Long, percent: Double) {
                    LogUtil.d("------------>stkouyu exists onTick: $left :: $percent")
                }
            },
            4096,
            0
        )
    }

    /**
     * A missing score is shown in red, the same colour as a low score.
     */
    fun setScoreTvColor(tv: TextView, score: Int?) {
        if (score == null) {
            tv.setTextColor(App.instance.getColor(R.color.red))
        } else {
            val textColor = textColorWithScore(score)
            tv.setTextColor(textColor)
        }
    }

    /**
     * Scores 90 to 100 are green and 75 to 89 black. Everything else is red, including values
     * above 100 or below 0. Example: 89 is black and 101 is red.
     */
    fun textColorWithScore(score: Int): Int {
        return if (score in 90..100) {
            App.instance.getColor(R.color.green)
        } else if (score in 75..89) {
            App.instance.getColor(R.color.black)
        } else {
            App.instance.getColor(R.color.red)
        }
    }
}
