/*
 * Drives the video features: chat-based video search over a remotely held video list file,
 * building quiz content (sentence completion, multiple choice, fill-in-the-blank, vocabulary) from
 * a video's subtitle file, grading answers, and opening the player behind an optional rewarded ad.
 * Each quiz path reads the video's row from VideoInfoCacheDao and uses its id, or a fresh random
 * id, as the request's dbId. It then writes back a JSON HttpState so that repeat calls within
 * TIME_OUT are skipped. The search path first finds a usable remote file record, either cached in
 * the database or fetched through fetchVideoListData and then getFile. It passes the user's text
 * through appReview and only then posts the query. The direct OkHttp helpers each run through get
 * before building their request.
 */
package com.pririvan.micah.utils

import android.content.Intent
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.VideoInfoCacheDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.InterContentReviewCheckListener
import com.pririvan.micah.listener.ShowGuideAdListener
import com.pririvan.micah.chat.section.chat.ChatPresenter
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.business.exercise_explanation.ExerciseExplanationShowAdDialogFragment
import com.pririvan.micah.ui.business.video.VideoPlayActivity
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.VideoVm
import com.pririvan.micah.vo.AlifileResponseVO
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.FillBlankRequestVO
import com.pririvan.micah.vo.FillBlankRequestVO.TextContentDTO
import com.pririvan.micah.vo.GeminiFileResponseVO
import com.pririvan.micah.vo.GeminiHistoryVO
import com.pririvan.micah.vo.GooglePostFileUrl
import com.pririvan.micah.vo.HttpState
import com.pririvan.micah.vo.HttpState.VideoHttpState
import com.pririvan.micah.vo.InterFileReviewResponseVO
import com.pririvan.micah.vo.PreBySrtResponseVO
import com.pririvan.micah.vo.VideoFullSentenceTranslateRequestVo
import com.pririvan.micah.vo.VideoShortAnswerRequestVO
import com.pririvan.micah.vo.VideoShortAnswerRequestVO.ShortAnswerDTO
import com.pririvan.micah.vo.room.VideoInfoCacheVO
import java.io.File
import java.io.IOException
import java.util.TreeMap
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Holds no mutable state apart from the lazy DAO below, so every method works from the database,
 * SettingConfig, CommonConfig and the view models at call time.
 */
object VideoUtils {

    /**
     * Resolved on first access and reused by the search path. The quiz methods fetch their own DAO
     * from DbHelp on each call instead. If it is null, every ?. call on it is skipped and its
     * lookups yield null.
     */
    val videoInfoCacheDao: VideoInfoCacheDao? by lazy {
        DbHelp.newInstance().videoInfoCacheDao
    }

     /**
      * Maps the user's grade from SettingConfig to a difficulty phrase that quiz requests send
      * verbatim. The ranges are half-open: grade 5 gives A1 to A2, grade 6 gives A2 to B1, and
      * grade 11 gives B1 to B2. Grade 12 or more, and any negative grade, falls to B2 to C1.
      */
     fun preferQuizDifficulty(): String {
        val aiceLevel = SettingConfig.instance().grade

        var prefer_quiz_difficulty : String
        if (aiceLevel in (0 until 6)) {
            prefer_quiz_difficulty = "English level A1 to A2, Top 10%"
        } else if (aiceLevel in (6 until  9)) {
            prefer_quiz_difficulty = "English level A2 to B1, Top 10%"
        } else if (aiceLevel in (9 until 12)) {
            prefer_quiz_difficulty = "English level B1 to B2, Top 10%"
        } else {
            prefer_quiz_difficulty = "English level B2 to C1, Top 10%"
        }
        return prefer_quiz_difficulty
    }

     /**
      * Encodes only the part before the last dot and keeps the extension unchanged, so "clip.mp4"
      * becomes Base64Utils.encode("clip") followed by ".mp4". With no dot, both substring calls
      * return the whole name, so "clip" becomes encode("clip") followed by ".clip".
      */
     fun base64Name(fileName: String): String {
        val oldName = fileName.substringBeforeLast('.')
        val suffix = fileName.substringAfterLast('.')
        LogUtil.d("base64Name name: $oldName  suffix: $suffix")
        val encryptNewName = Base64Utils.encode(oldName)
        LogUtil.d("base64Name Encrypt name: $encryptNewName")
        return "$encryptNewName.$suffix"
    }


    /**
     * Opens VideoPlayActivity with the video name under the "name" extra. startVideoDetail calls
     * this after its ad and watch-count handling.
     */
    fun start(activity: BaseActivity,name: String) {
        val intent = Intent(activity, VideoPlayActivity::class.java)
        intent.putExtra("name", name)
        activity.startActivity(intent)
    }

    /**
     * Reports through function whether message passes content review, with a user-facing error
     * string on rejection. Review runs only when the business descriptor's app_review flag is "y";
     * otherwise the result is an immediate pass.
     */
    fun appReview(businessVO: BusinessVO,message:String,dbId: String,function: ((r: Boolean, info: String) -> Unit)? ) {
        if (TextUtils.equals(businessVO.des.app_review, "y")) {
            HttpUtils.interContentReview(message, dbId, object : HttpStringCallBack() {
                override fun onSuccess(s: String) {
                    // A server reply of exactly "y" is an immediate pass. Any other reply means
                    // the verdict arrives later through ChatPresenter.
                    if (TextUtils.equals(s, "y")) {
                        function?.invoke(true, "")
                    } else {
                        // The listener unregisters itself on its first verdict. The delayed check
                        // below relies on this to tell whether a verdict has already come.
                        val listener = object : InterContentReviewCheckListener {
                            override fun correct(
                                interFileReviewResponseVO: InterFileReviewResponseVO?,
                                isCorrect: Boolean
                            ) {
                                LogUtil.d("InterContentReviewCheckListener correct: $isCorrect")
                                ChatPresenter.getInstance().removeInterContentReviewCheckListener(this)
                                if (isCorrect) {
                                    function?.invoke(true, "")
                                } else {
                                    function?.invoke(false, App.instance.getString(R.string.risk_error1))
                                }
                            }
                        }
                        LogUtil.d("interContentReview listener: $listener")
                        ChatPresenter.getInstance().addInterContentReviewCheckListener(listener)
                        // After the 15000 delay, a listener that is still registered means no
                        // verdict arrived, so the call fails with risk_error1 and the listener is
                        // dropped. If a verdict came first, has is false and function is not
                        // invoked a second time.
                        Utils.runOnUiThreadDelayed({
                            val has =
                                ChatPresenter.getInstance().hasContentReviewCheckListener(listener)
                            if (has) {
                                function?.invoke(false, App.instance.getString(R.string.risk_error1))
                                ChatPresenter.getInstance()
                                    .removeInterContentReviewCheckListener(listener)
                            }
                        }, 15000)
                    }
                }

                // A failed review request counts as a rejection, not a pass.
                override fun onFailure(e: HttpException) {
                    function?.invoke(
                        false,
                        App.instance.getString(R.string.risk_error1)
                    )
                }
            })
        }else {
            function?.invoke(true, "")
        }
    }



    /**
     * Name under which the video list is cached locally and looked up remotely. It is also sent as
     * the file name when no remote file record is available.
     */
    val VIDEO_LIST_FILE_NAME = "aice_video.txt"

    /**
     * Milliseconds that a DOING state stays current in checkNeedHttp; 240000 ms is four minutes.
     */
    val TIME_OUT = 240000

    /**
     * Entry point for chat video search. A cached remote file record is used when geminiFileCanUse
     * accepts it; otherwise a fresh one is fetched, and it is cached only when the fetch
     * succeeded. The query is posted in both branches, so a failed fetch still sends it, with a
     * null record.
     */
    fun searchVideoByChat(
        text: String,
        history: ArrayList<GeminiHistoryVO>? = null,
        httpResult: (r: Boolean) -> Unit
    ) {

        val localGeminiFile = videoInfoCacheDao?.findGeminiFileWithName(VIDEO_LIST_FILE_NAME)
        val geminiFileCanUse = geminiFileCanUse(localGeminiFile)
        LogUtil.d("VideoUtils, searchVideoByChat localGeminiFile: $localGeminiFile  geminiFileCanUse:$geminiFileCanUse ")
        if (geminiFileCanUse) {
            val vo = JSON.parseObject(localGeminiFile, GeminiFileResponseVO::class.java)
            searchVideoByChatPostAi(text, vo, history, httpResult)
        } else {
            fetchVideoListData { geminiFile, result ->
                if (geminiFile != null && result) {
                    videoInfoCacheDao?.upDateGeminiFileWithFileName(JSON.toJSONString(geminiFile), VIDEO_LIST_FILE_NAME)
                }
                searchVideoByChatPostAi(text, geminiFile, history, httpResult)
            }
        }
    }

    /**
     * Posts the user's text, plus optional chat history, against the video list file.
     * Preconditions are checked in order: the searchVideoByChat business from VideoVm must be set,
     * then appReview must pass. Either failure reports false without sending a request.
     */
    fun searchVideoByChatPostAi(
        text: String,
        geminiFile: GeminiFileResponseVO? = null,
        history: ArrayList<GeminiHistoryVO>? = null,
        httpResult: (r: Boolean) -> Unit
    ) {
        val business = App.instance.getVm(VideoVm::class.java).searchVideoByChat.value
        if (business == null) {
            ToastUtil.showShortToast(R.string.internal_error)
            httpResult.invoke(false)
            return
        }

        val localVideoInfo = videoInfoCacheDao?.getVideoCacheVOWithName(VIDEO_LIST_FILE_NAME)
        // Reusing the cached row's id keeps dbId stable across searches. A fresh id is generated
        // only until the first successful search creates the row.
        val dbId = localVideoInfo?.id ?: OcrUtils.openAiShortEssayRandomUUID()
        appReview(business,text,dbId) { r, info ->
            if (!r) {
                info.shortToast()
                httpResult.invoke(false)
                return@appReview
            }

            // For example, businessId 7 and dbId "abc" give "7_searchVideoByChat/abc", which is
            // recorded through setOpenAiHttpIds on success.
            val httpId = "${business.businessId}_searchVideoByChat/$dbId"
            val fileName: String
            // With a file record, the request uses a fixed file name and carries the record's uri
            // and mimeType. Without one, it names VIDEO_LIST_FILE_NAME and sends no file URL.
            val googlePostFileUrl: GooglePostFileUrl? = if (geminiFile != null) {
                fileName = "geminifile"
                val googlePostFileUrl = GooglePostFileUrl()
                googlePostFileUrl.uri = geminiFile.uri
                googlePostFileUrl.mimeType = geminiFile.mimeType
                googlePostFileUrl
            } else {
                fileName = VIDEO_LIST_FILE_NAME
                null
            }

            // The body is {"user_message":...}, where JSON.toJSONString quotes and escapes text,
            // so quotes or newlines in the user's message still form valid JSON.
            HttpUtils.postGoogleVideoFileWithHistory(
                business,
                httpId,
                "{\"user_message\":${JSON.toJSONString(text)}} ",
                fileName,
                "file",
                googlePostFileUrl,
                history,
                object : HttpStringCallBack() {
                    override fun onSuccess(s: String?) {
                        SettingConfig.instance().setOpenAiHttpIds(httpId)
                        httpResult.invoke(true)
                        // The row is inserted only on the first successful search, so later
                        // searches find it and reuse its id. Its fields other than id, name and
                        // time are left empty.
                        if (localVideoInfo == null) {
                            videoInfoCacheDao?.insert(VideoInfoCacheVO(dbId, VIDEO_LIST_FILE_NAME, "", "", "", "", "", "", "", "", "", "", "", "", "", System.currentTimeMillis()))
                        }
                    }

                    // The exception message, which may be null, is shown as a toast before false
                    // is reported.
                    override fun onFailure(e: HttpException?) {
                        e?.message.shortToast()
                        httpResult.invoke(false)
                    }
                })
        }
    }

    /**
     * Accepts serialized file-record JSON only when it parses, its state is exactly "ACTIVE", and
     * TimeUtils.isExpired reports that expirationTime has not passed. Empty input, a null parse
     * result, or any other state returns false.
     */
    fun geminiFileCanUse(localGeminiFileData: String?): Boolean {
        if (localGeminiFileData.isNullOrEmpty()) {
            return false
        }
        val geminiFile = JSON.parseObject(localGeminiFileData, GeminiFileResponseVO::class.java) ?: return false
        if (TextUtils.equals(geminiFile.state, "ACTIVE")) {
            return !TimeUtils.isExpired(geminiFile.expirationTime)
        }
        return false
    }



    /**
     * 一级密钥有效就返回true
     * 如果无效再去主动请求
     * 如果主动请求成功则继续执行，否则返回false
     * */
    fun get(key: String, function: ((r: Boolean) -> Unit)?) {
        // Only an empty key triggers getSDKList. Its success is reported as true without checking
        // the reply body, and its failure as false. A non-empty key passes at once without
        // contacting the server.
        if (TextUtils.isEmpty(key)) {
            HttpUtils.getSDKList(object : HttpStringCallBack() {
                override fun onSuccess(s: String) {
                    function?.invoke(true)
                }

                override fun onFailure(e: HttpException?) {
                    function?.invoke(false)
                }
            })
        } else {
            function?.invoke(true)
        }
    }

    /**
     * Sends a pairing of the given file name and remote URL to the server. Both values are
     * inserted as plain text between quotes, so a null argument is sent as the string "null".
     */
    fun postRemoteData(fileName:String?,googleUrl:String?,function: ((data: String?, result: Boolean) -> Unit)?) {
        val activeKey = CommonConfig.instance().keyInternalEventReport
        get(activeKey) {
            if (it) {
                val map = TreeMap<String, String>()

                // The header reads the key from CommonConfig again instead of using activeKey, so
                // it reflects whatever value is held after get finishes. getFile and
                // fetchVideoListData do the same with their keys.
                map["Authorization"] = ("Bearer " + CommonConfig.instance().keyInternalEventReport)
                map["Content-Type"] = "application/json"

                val json = "{\n" +
                        "  \"gfile\":\"${googleUrl}\",\n" +
                        "  \"alifile\":\"${fileName}\"\n" +
                        "}"
                LogUtil.d("VideoUtils jsonParams: $json")

                HttpUtils.post()
                        .url("https://www.app.example/ossfileinfo/updatefile")
                        .addHears(map)
                        .stringParams(json)
                        .enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                LogUtil.d("VideoUtils, postRemote db Data: onFailure: $e")
                                function?.invoke(e.message, false)
                            }

                            // Any HTTP response, whatever its status code, is reported as success
                            // with the raw body. Only transport errors report false.
                            override fun onResponse(call: Call, response: Response) {
                                val data = response.body?.string()
                                LogUtil.d("VideoUtils, postRemoteD onResponse: $data")
                                function?.invoke(data, true)
                            }
                        })

            } else {
                function?.invoke(null, false)
            }
        }
    }

    /**
     * Looks up a remote file record by name and returns it only when it is usable; in every other
     * case the result is null and false.
     */
    fun getFile(name: String, function: ((data: GeminiFileResponseVO?, result: Boolean) -> Unit)?) {
        val activeKey = CommonConfig.instance().keyAlterv9beta
        get(activeKey) {
            if (it) {
                val map = TreeMap<String, String>()

                map["Authorization"] = ("Bearer " + CommonConfig.instance().keyAlterv9beta)
                map["Content-Type"] = "application/json"

                HttpUtils.get()
                        .url("https://ai.app.example/alterv9beta?geminigetfile=$name")
                        .addHears(map)
                        .enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                LogUtil.d("VideoUtils, getFile onFailure: $e")
                                function?.invoke(null, false)
                            }

                            override fun onResponse(call: Call, response: Response) {
                                val data = response.body?.string()
                                LogUtil.d("VideoUtils, getFile Data: $data  code: ${response.code}")
                                // Before parsing, the body must be non-blank and contain both
                                // "uri" and "mimeType"; it must then pass geminiFileCanUse. A
                                // record that exists but is not ACTIVE, or has expired, gives the
                                // same null and false as a missing one.
                                if (!data.isNullOrBlank() && data.contains("uri") && data.contains("mimeType")) {
                                    if (geminiFileCanUse(data)) {
                                        val geminiFile = JSON.parseObject(data, GeminiFileResponseVO::class.java)
                                        function?.invoke(geminiFile, true)
                                    } else {
                                        function?.invoke(null, false)
                                    }
                                } else {
                                    function?.invoke(null, false)
                                }
                            }
                        })
            } else {
                function?.invoke(null, false)
            }
        }
    }

    /**
     * Finds the video list's remote file record in two steps. The first request maps
     * VIDEO_LIST_FILE_NAME to a gfile name, then getFile fetches that record and reports straight
     * to function.
     */
    fun fetchVideoListData(function: ((data: GeminiFileResponseVO?, result: Boolean) -> Unit)?) {
        // The cached value is read only for the log line; this method always goes to the network.
        val localGeminiFileData = videoInfoCacheDao?.findGeminiFileWithName(VIDEO_LIST_FILE_NAME)
        LogUtil.d("VideoUtils, fetchVideoListData localGeminiFile: $localGeminiFileData  geminiFileCanUse:${geminiFileCanUse(localGeminiFileData)} ")
        val activeKey = CommonConfig.instance().keyInternalEventReport
        get(activeKey) {
            if (it) {
                val map = TreeMap<String, String>()

                map["Authorization"] = ("Bearer " + CommonConfig.instance().keyInternalEventReport)
                map["Content-Type"] = "application/json"

                HttpUtils.get()
                        .url("https://www.app.example/ossfileinfo/getfile?alifile=$VIDEO_LIST_FILE_NAME")
                        .addHears(map)
                        .enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                LogUtil.d("VideoUtils, fetchVideoListData onFailure: $e")
                                function?.invoke(null, false)
                            }

                            override fun onResponse(call: Call, response: Response) {
                                val data = response.body?.string()
                                LogUtil.d("VideoUtils, fetchVideoListData Data: $data  code: ${response.code}")

                                // An unparsable body or an empty gfile ends the chain with null
                                // and false before getFile is called.
                                val alifile = StringUtils.parseObject(data, AlifileResponseVO::class.java)
                                if (alifile == null || TextUtils.isEmpty(alifile.gfile)) {
                                    function?.invoke(null, false)
                                    return
                                }
                                getFile(alifile.gfile, function)
                            }
                        })

            } else {
                function?.invoke(null, false)
            }
        }
    }

    /**
     * Requests sentence-completion items for the video name. It runs only when the row's
     * vocabulary analysis has a non-empty vocabulary_list. Outside debug, it also stops when
     * sentenceCompletion is already stored or an earlier request is still within TIME_OUT. isDebug
     * bypasses those two checks but not the vocabulary check.
     */
    fun videoSentenceCompletion(name: String, back: HttpStringCallBack?, isDebug: Boolean = false) {
        val videoInfoCacheDao = DbHelp.newInstance().videoInfoCacheDao
        val localVideoInfo = videoInfoCacheDao?.getVideoCacheVOWithName(name)
        val selected = ArrayList<String>()
        val preBySrt = StringUtils.parseObject(localVideoInfo?.vocabularyList, PreBySrtResponseVO::class.java)
        LogUtil.d("videoSentenceCompletion 1")
        if (!preBySrt?.vocabulary_list.isNullOrEmpty()) {
            LogUtil.d("videoSentenceCompletion 2")
            // 判断是不是有句子缩写数据了
            if (!isDebug && !localVideoInfo?.sentenceCompletion.isNullOrEmpty()) {
                return
            }
            LogUtil.d("videoSentenceCompletion 3")
            // 判断需不需要短请求
            val needHttp = checkNeedHttp(localVideoInfo?.httpState, VideoHttpState.SENTENCE_COMPLETION_DOING)
            // While an earlier request is still pending, back is told the work has started, and no
            // new request is sent.
            if (!isDebug && !needHttp) {
                back?.onStart()
                return
            }
            LogUtil.d("videoSentenceCompletion 4")

            // Blank lines in the subtitles are collapsed in two passes, triple newlines to double
            // and then double to single, so "Hi\n\n2" becomes "Hi\n2". Four newlines in a row end
            // up as two.
            AliOssUtils.getVideoPlaySrt("$name.srt") { srtPath ->
                var srtText = File(srtPath).readText().replace("\n\n\n","\n\n").replace("\n\n","\n")
                val fillBlankRequestVO = FillBlankRequestVO()
                fillBlankRequestVO.prefer_quiz_difficulty = preferQuizDifficulty()
                val textContentDTO = TextContentDTO()
                textContentDTO.subtitles = srtText
                fillBlankRequestVO.text_content = textContentDTO
                val dbId = localVideoInfo?.id ?: OcrUtils.openAiShortEssayRandomUUID()
                // Entries tagged v., vt., vi. or n. contribute their base_form; every other entry
                // contributes vocabulary. The list keeps vocabulary_list order and is followed by
                // each structure_list sentence_structure.
                preBySrt?.vocabulary_list?.let {
                    for (item in it) {
                        if (TextUtils.equals(item.part_of_speech, "v.") || TextUtils.equals(item.part_of_speech, "vt.") || TextUtils.equals(item.part_of_speech, "vi.") || TextUtils.equals(item.part_of_speech, "n.")) {
                            selected.add(item.base_form)
                        } else {
                            selected.add(item.vocabulary)
                        }
                    }
                }

                preBySrt?.structure_list?.let {
                    for (item in it) {
                        selected.add(item.sentence_structure)
                    }
                }

                fillBlankRequestVO.vocabularies_selected = selected

                HttpUtils.videoQuestion(
                    App.instance.getVm(VideoVm::class.java).sentenceCompletion.value,
                    "sentenceCompletion",
                    JSON.toJSONString(fillBlankRequestVO),
                    dbId,
                    object : HttpStringCallBack() {
                        override fun onStart() {
                            back?.onStart()
                        }

                        override fun onFailure(e: HttpException?) {
                            back?.onFailure(e)
                        }

                        // Success only records SENTENCE_COMPLETION_DOING with the current time
                        // under dbId. back receives no onSuccess, and the reply s is not read
                        // here.
                        override fun onSuccess(s: String?) {
                            val httpState = HttpState()
                            httpState.state = VideoHttpState.SENTENCE_COMPLETION_DOING
                            httpState.time = System.currentTimeMillis()
                            videoInfoCacheDao?.upDateHttpState(JSON.toJSONString(httpState), dbId)
                        }
                    }
                )
            }
        }
    }

    /**
     * Uses the same gating as videoSentenceCompletion but without the vocabulary precondition.
     * Outside debug, it returns when multipleChoice is already stored, and it only calls
     * back.onStart while a recent MULTIPLE_CHOICE_DOING state is held.
     */
    fun videoMultipleChoice(name: String, back: HttpStringCallBack?, isDebug: Boolean = false) {
        val videoInfoCacheDao = DbHelp.newInstance().videoInfoCacheDao
        val localVideoInfo = videoInfoCacheDao?.getVideoCacheVOWithName(name)
        if (!isDebug && !localVideoInfo?.multipleChoice.isNullOrEmpty()) {
            return
        }
        val needHttp = checkNeedHttp(localVideoInfo?.httpState, VideoHttpState.MULTIPLE_CHOICE_DOING)
        if (!isDebug && !needHttp) {
            back?.onStart()
            return
        }

        AliOssUtils.getVideoPlaySrt("$name.srt") { srtPath ->
            var srtText = File(srtPath).readText().replace("\n\n\n","\n\n").replace("\n\n","\n")

            val dbId = localVideoInfo?.id ?: OcrUtils.openAiShortEssayRandomUUID()
            // The body is built by hand. The subtitles pass through JSON.toJSONString for
            // escaping, while the difficulty phrase is inserted directly between quotes; the
            // phrases from preferQuizDifficulty contain no quote characters.
            HttpUtils.videoQuestion(
                App.instance.getVm(VideoVm::class.java).multipleChoice.value,
                "multipleChoice",
                "{\"text_content\":{\"subtitles\":${JSON.toJSONString(srtText)}},\"prefer_quiz_difficulty\":\"${preferQuizDifficulty()}\"}",
                dbId,
                object : HttpStringCallBack() {
                    override fun onStart() {
                        back?.onStart()
                    }

                    override fun onFailure(e: HttpException?) {
                        back?.onFailure(e)
                    }

                    // As with the other generators, success only stamps the DOING state and does
                    // not reach back.
                    override fun onSuccess(s: String?) {
                        val httpState = HttpState()
                        httpState.state = VideoHttpState.MULTIPLE_CHOICE_DOING
                        httpState.time = System.currentTimeMillis()
                        videoInfoCacheDao?.upDateHttpState(JSON.toJSONString(httpState), dbId)
                    }
                }
            )
        }
    }

    /**
     * Grades the user's short answers against the video's subtitles. Unlike the generators, it has
     * no cache or state check, writes nothing to the database, and forwards success to back.
     */
    fun videoShortAnswer(name: String, shortAnswer: ArrayList<ShortAnswerDTO>, back: HttpStringCallBack?) {
        val videoInfoCacheDao = DbHelp.newInstance().videoInfoCacheDao
        val localVideoInfo = videoInfoCacheDao?.getVideoCacheVOWithName(name)
        AliOssUtils.getVideoPlaySrt("$name.srt") { srtPath ->
            var srtText = File(srtPath).readText().replace("\n\n\n","\n\n").replace("\n\n","\n")

            val shortAnswerRequest = VideoShortAnswerRequestVO()
            shortAnswerRequest.short_answer = shortAnswer
            val textContentDTO = VideoShortAnswerRequestVO.TextContentDTO()
            textContentDTO.subtitles = srtText
            shortAnswerRequest.text_content = textContentDTO

            val dbId = localVideoInfo?.id ?: OcrUtils.openAiShortEssayRandomUUID()
            HttpUtils.videoQuestion(
                App.instance.getVm(VideoVm::class.java).evaluateShortAnswer.value,
                "shortAnswer",
                JSON.toJSONString(shortAnswerRequest),
                dbId,
                object : HttpStringCallBack() {
                    override fun onStart() {
                        back?.onStart()
                    }

                    override fun onFailure(e: HttpException?) {
                        back?.onFailure(e)
                    }

                    override fun onSuccess(s: String?) {
                        back?.onSuccess(s)
                    }
                }
            )
        }
    }

    /**
     * Builds fill-in-the-blank items for VIP users only. Gating matches videoSentenceCompletion,
     * keyed on fillBlank and FILL_BLANK_DOING. Selected words follow the same part-of-speech rule,
     * but no structure entries are added.
     */
    fun videoFillBlank(name: String, back: HttpStringCallBack?, isDebug: Boolean = false) {
        if (!SettingConfig.instance().sIsVip()) {
            return
        }
        val videoInfoCacheDao = DbHelp.newInstance().videoInfoCacheDao
        val localVideoInfo = videoInfoCacheDao?.getVideoCacheVOWithName(name)
        val selected = ArrayList<String>()
        val preBySrt = StringUtils.parseObject(localVideoInfo?.vocabularyList, PreBySrtResponseVO::class.java)
        LogUtil.d("videoFillBlank 1")
        if (!preBySrt?.vocabulary_list.isNullOrEmpty()) {
            LogUtil.d("videoFillBlank 2")
            if (!isDebug && !localVideoInfo?.fillBlank.isNullOrEmpty()) {
                return
            }
            LogUtil.d("videoFillBlank 3")
            val needHttp = checkNeedHttp(localVideoInfo?.httpState, VideoHttpState.FILL_BLANK_DOING)
            if (!isDebug && !needHttp) {
                back?.onStart()
                return
            }
            LogUtil.d("videoFillBlank 4")

            AliOssUtils.getVideoPlaySrt("$name.srt") { srtPath ->
                var srtText = File(srtPath).readText().replace("\n\n\n","\n\n").replace("\n\n","\n")
                val fillBlankRequestVO = FillBlankRequestVO()
                fillBlankRequestVO.prefer_quiz_difficulty = preferQuizDifficulty()
                val textContentDTO = TextContentDTO()
                textContentDTO.subtitles = srtText
                fillBlankRequestVO.text_content = textContentDTO
                val dbId = localVideoInfo?.id ?: OcrUtils.openAiShortEssayRandomUUID()
                preBySrt?.vocabulary_list?.let {
                    for (item in it) {
                        if (TextUtils.equals(item.part_of_speech, "v.") || TextUtils.equals(item.part_of_speech, "vt.") || TextUtils.equals(item.part_of_speech, "vi.") || TextUtils.equals(item.part_of_speech, "n.")) {
                            selected.add(item.base_form)
                        } else {
                            selected.add(item.vocabulary)
                        }
                    }
                }

                fillBlankRequestVO.vocabularies_selected = selected

                HttpUtils.videoQuestion(
                    App.instance.getVm(VideoVm::class.java).fillBlank.value,
                    "FillBlank",
                    JSON.toJSONString(fillBlankRequestVO),
                    dbId,
                    object : HttpStringCallBack() {
                        override fun onStart() {
                            back?.onStart()
                        }

                        override fun onFailure(e: HttpException?) {
                            back?.onFailure(e)
                        }

                        override fun onSuccess(s: String?) {
                            val httpState = HttpState()
                            httpState.state = VideoHttpState.FILL_BLANK_DOING
                            httpState.time = System.currentTimeMillis()
                            videoInfoCacheDao?.upDateHttpState(JSON.toJSONString(httpState), dbId)
                        }
                    }
                )
            }
        }
    }

    /**
     * Decides whether a generator should send a request, given the row's stored HttpState JSON. A
     * missing, empty or unparsable state returns false. A different stored state returns true,
     * since a row holds one state at a time and another generator may have overwritten it. The
     * same state returns true only after more than TIME_OUT ms: a SENTENCE_COMPLETION_DOING
     * stamped 100000 ms ago gives false, and one stamped 300000 ms ago gives true.
     */
    fun checkNeedHttp(httpStateJson: String?, state: VideoHttpState): Boolean {
        val httpState = StringUtils.parseObject(httpStateJson ?: "", HttpState::class.java) ?: return false

        return if (httpState.state != state) {
            true
        } else {
            // 判断超时
            httpState.state == state && System.currentTimeMillis() - httpState.time > TIME_OUT
        }
    }

    /**
     * Grades full-sentence translations using the business held by DictationVm rather than
     * VideoVm. No subtitles are read, and success is forwarded. The database is read only to reuse
     * the row id as dbId.
     */
    fun videoFullTranslateAnswer(name: String, shortAnswer: List<VideoFullSentenceTranslateRequestVo>, back: HttpStringCallBack?) {
        val videoInfoCacheDao = DbHelp.newInstance().videoInfoCacheDao
        val localVideoInfo = videoInfoCacheDao?.getVideoCacheVOWithName(name)
        val dbId = localVideoInfo?.id ?: OcrUtils.openAiShortEssayRandomUUID()
        HttpUtils.videoQuestion(
                App.instance.getVm(DictationVm::class.java).evaluateTranslationBusinessVo.value,
                "sentenceCompletionAnswer",
                JSON.toJSONString(shortAnswer),
                dbId,
                object : HttpStringCallBack() {
                    override fun onStart() {
                        back?.onStart()
                    }

                    override fun onFailure(e: HttpException?) {
                        back?.onFailure(e)
                    }

                    override fun onSuccess(s: String?) {
                        back?.onSuccess(s)
                    }
                }
        )
    }

    fun clickVocabularyIv(name: String) {

    }

    /**
     * Opens the player, showing a rewarded ad first when AdUtils.needShowAd("watch_video") says
     * so. The loading indicator covers the ad request and is dismissed whatever the outcome.
     */
    fun startVideoDetail(activity: BaseActivity,name: String) {
        if (AdUtils.needShowAd("watch_video")) {
            activity.showLoading()
            AdUtils.rewardAd("REWARD_AD_UNIT_ID") {
                activity.dissLoading()
                // The check it == true also excludes null. From this branch the player opens only
                // when the dialog reports closed with timeLowLimit true. rewardVerify resets the
                // watch count but does not open the player itself.
                if (it == true) {
                    val fragment = ExerciseExplanationShowAdDialogFragment.show(activity.supportFragmentManager)
                    fragment?.setShowAdListener(object : ShowGuideAdListener {
                        override fun closed(timeLowLimit: Boolean) {
                            if (timeLowLimit) {
                                start(activity, name)
                            }
                        }

                        override fun rewardVerify() {
                            CommonConfig.instance().clearWatchCount()
                        }

                        override fun dialogClosed() {
                        }
                    })
                } else {
                    // When no ad is shown, the video opens anyway and counts as a watch, the same
                    // as on the no-ad path below.
                    CommonConfig.instance().addWatchCount()
                    start(activity, name)
                }
            }
        } else {
            CommonConfig.instance().addWatchCount()
            start(activity, name)
        }
    }

    /**
     * For VIP users, sends the subtitle file at path srt for vocabulary analysis. The file is read
     * on the calling thread before any request is made.
     */
    fun fetchVocabularyList(srt: String, name: String, back: HttpStringCallBack?) {
        if (!SettingConfig.instance().sIsVip()) {
            return
        }

        val file = File(srt)
        var srtText = file.readText().replace("\n\n\n","\n\n").replace("\n\n","\n")
        LogUtil.d("subtitles-->  $srtText")
        val videoInfoCacheDao = DbHelp.newInstance().videoInfoCacheDao
        val localVideoInfo = videoInfoCacheDao?.getVideoCacheVOWithName(name)
        val dbId = localVideoInfo?.id ?: OcrUtils.openAiShortEssayRandomUUID()
        HttpUtils.videoQuestion(
                App.instance.getVm(VideoVm::class.java).preBySrt.value,
                "preVideoSrt",
                "{\"subtitles\":${JSON.toJSONString(srtText)}}",
                dbId,
                object : HttpStringCallBack() {
                    override fun onStart() {
                        back?.onStart()
                    }

                    override fun onFailure(e: HttpException?) {
                        back?.onFailure(e)
                    }

                    override fun onSuccess(s: String?) {
                        val httpState = HttpState()
                        httpState.state = VideoHttpState.VOCABULARY_DOING
                        httpState.time = System.currentTimeMillis()
                        // The first success for a video creates its row with the name and a
                        // VOCABULARY_DOING state. Later successes update that row's state and
                        // time. back.onSuccess runs after the database write.
                        if (localVideoInfo == null) {
                            videoInfoCacheDao?.insert(
                                VideoInfoCacheVO(dbId, name, "", "", "", "", "", "", "", "",
                                    JSON.toJSONString(httpState), "", "", "", "",
                                    System.currentTimeMillis())
                            )
                        } else {
                            videoInfoCacheDao?.upDateHttpState(JSON.toJSONString(httpState), localVideoInfo.id)
                            videoInfoCacheDao?.upDateTime(System.currentTimeMillis(), localVideoInfo.id)
                        }
                        back?.onSuccess(s)
                    }
                }
        )
    }

    /**
     * Stores a fill-in-the-blank result on the video's record.
     */
    fun mergeResult(id: String?, result: String) {
        if (id == null) return
        DbHelp.newInstance().videoInfoCacheDao?.upDateFillBlank(result, id)
    }
}
