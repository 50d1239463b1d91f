/*
 * Hosts a text box and a set of text tools (email reply and proofreading, trendy-word explanation,
 * summary, grammar detection, translation, English dictionary, AI-trace removal and web page
 * summary). Most tool branches follow the same steps: validate the trimmed input, store it in
 * originalStr, show loading and send an HttpUtils request whose callback handles only failure.
 * Success is picked up by the LiveData observers registered in initData on TextToolVm, DictationVm
 * and VoiceScoreVm. Each observer dismisses loading, opens a result activity and usually posts
 * null, so a value is acted on once. Input can also come from the clipboard, speech, OCR or a
 * share intent, whose shareAction extra clicks a tool button automatically. Grammar detection goes
 * through an optional ad gate, optional content review and an optional CompositionCorrection pass
 * before its server request, and its outcome is read in setCheckSentenceData.
 */
package com.pririvan.micah.ui.business.text_tool

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.chat.section.chat.ChatPresenter
import com.pririvan.micah.databinding.ActivityTextToolInputBinding
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.handle.CheckSentenceHandle
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.exercise_explanation.ExerciseExplanationShowAdDialogFragment
import com.pririvan.micah.utils.AdUtils
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.HtmlFetcher
import com.pririvan.micah.utils.HttpDbUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vm.VoiceScoreVm
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.EnEnDictionaryResponseVO
import com.pririvan.micah.vo.ExplanationTrendyWordsResponseVO
import com.kongzue.dialogx.dialogs.BottomDialog
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.youdao.composition.correction.online.CompositionCorrection
import com.youdao.composition.correction.online.CorrectListener
import com.youdao.composition.correction.online.model.english.EnglishResult
import java.nio.charset.StandardCharsets

class TextToolInputActivity : BaseVbActivity<ActivityTextToolInputBinding>() {
    /**
     * Holds the trimmed input captured by the last tool click. grammarDetection and
     * setCheckSentenceData read it after asynchronous steps, so they use the text as it was at
     * click time rather than the current box contents.
     */
    var originalStr = ""

    /**
     * Created lazily. postGrammarDetection queues the request path on it after a successful post,
     * and setCheckSentenceData removes that message once a complete result arrives.
     */
    private val mCheckSentenceHandle: CheckSentenceHandle by lazy {
        CheckSentenceHandle()
    }

    /**
     * Supplies most of the result LiveData observed in initData, plus the trendy-word fields that
     * onDestroy and the explanation click reset.
     */
    private val textToolVm: TextToolVm by lazy {
        App.instance.getVm(TextToolVm::class.java)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        // Clears the trendy-word LiveData so that an observer added later, such as one from a new
        // instance of this screen, is not handed the previous run's ids, responses or word list.
        // postValue applies the null asynchronously on the main thread.
        textToolVm.explanationTrendyWordsRequestId.postValue(null)
        textToolVm.explanationTrendyWordsResponseVo.postValue(null)
        textToolVm.listTrendyWordsResponse.postValue(null)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the clipboard read until after the resume pass. The paste button is shown
        // only when the clipboard holds text that is not blank after trimming, so a clipboard of
        // only spaces hides it.
        mDatabind.pasteTv.post {
            val clipText = Utils.getClipString()
            LogUtil.d("clipText: $clipText")
            LogUtil.d(
                "clipText isVisible: ${
                    !TextUtils.isEmpty(clipText)
                            && !TextUtils.isEmpty(clipText?.trim())
                }"
            )
            mDatabind.pasteTv.isVisible = !TextUtils.isEmpty(clipText)
                    && !TextUtils.isEmpty(clipText?.trim())
        }
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        setSupportActionBar(mDatabind.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // Every view registered here routes to onClick below, with this activity as the shared
        // listener.
        mDatabind.pasteTv.setOnClickListener(this)
        mDatabind.clearTextIv.setOnClickListener(this)
        mDatabind.voiceIv.setOnClickListener(this)
        mDatabind.cameraGetTxtIv.setOnClickListener(this)
        mDatabind.emailReplyLl.setOnClickListener(this)
        mDatabind.emailSummaryLl.setOnClickListener(this)
        mDatabind.explanationTrendyWordsLl.setOnClickListener(this)
        mDatabind.grammarDetectionLl.setOnClickListener(this)
        mDatabind.multilingualTranslationLl.setOnClickListener(this)
        mDatabind.textSummaryLl.setOnClickListener(this)
        mDatabind.enEnDictionaryLl.setOnClickListener(this)
        mDatabind.removeAiTrace.setOnClickListener(this)
        mDatabind.webTranslateLl.setOnClickListener(this)
        mDatabind.targetLanguageLayout.setOnClickListener(this)
        // The label starts from the saved target language. The translation branch reads the label,
        // not SettingConfig, so the label is what decides the language sent.
        mDatabind.targetLanguageTv.text = SettingConfig.instance().targetLanguage
        // Returning false leaves every event to the EditText itself, so cursor placement and its
        // own scrolling still work. The flags only stop an enclosing scroll container from taking
        // the gesture.
        mDatabind.completionEt.setOnTouchListener { v, event ->
            if (event != null && event.action == MotionEvent.ACTION_DOWN && v != null) {
                // On DOWN and MOVE the parent is told not to intercept, so dragging inside a long
                // text scrolls the box instead of the page around it.
                v.parent?.requestDisallowInterceptTouchEvent(true)
            }
            if (event != null && event.action == MotionEvent.ACTION_MOVE && v != null) {
                v.parent?.requestDisallowInterceptTouchEvent(true)
            }
            if (event != null && event.action == MotionEvent.ACTION_UP && v != null) {
                // UP releases the lock so the parent can intercept and scroll again on the next
                // gesture.
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(view: View?) {
        // Most branches reject empty or out-of-range input with a toast and return before any
        // request is sent. After a request is sent, loading is dismissed here only on failure; on
        // success it stays up until an observer in initData calls dissLoading.
        when (view?.id) {
            R.id.paste_tv -> {
                val clipText = Utils.getClipString()
                // Pasted text is appended after a single space, so "abc" plus clipboard "def"
                // gives "abc def". setEt ignores a null clipboard and puts the cursor at the end.
                if (!TextUtils.isEmpty(mDatabind.completionEt.text)) {
                    setEt("${mDatabind.completionEt.text} $clipText")
                } else {
                    setEt(clipText)
                }
            }

            R.id.clear_text_iv -> {
                setEt("")
            }

            R.id.voice_iv -> {
                // The explanation dialog comes first and the system permission request runs only
                // from its callback. The recording sheet opens only when every requested
                // permission is granted; otherwise nothing further happens.
                OcrUtils.showPermissionAgreeDialog(
                    mContext as TextToolInputActivity,
                    android.Manifest.permission.RECORD_AUDIO,
                    "语法检测需要使用麦克风录音，请开启麦克风权限以继续使用此功能。"
                            + "你可以通过系统”设置“进行权限的管理。"
                ) {
                    PermissionX.init(mContext as TextToolInputActivity)
                        .permissions(android.Manifest.permission.RECORD_AUDIO)
                        .onExplainRequestReason { scope: ExplainScope, deniedList: MutableList<String> ->
                            scope.showRequestReasonDialog(
                                deniedList,
                                App.instance.getString(R.string.need_record_permissions),
                                App.instance.getString(R.string.ok)
                            )
                        }
                        .request { allGranted, grantedList: MutableList<String>, deniedList: MutableList<String> ->
                            if (allGranted) {
                                BottomDialog.show(DictationBindView(this@TextToolInputActivity, R.layout.fragment_dialog_record_voice_create_word))
                            }
                        }
                }
            }

            R.id.camera_get_txt_iv -> {
                // Uses the same consent-first pattern as the microphone branch, here for the
                // camera, before OcrUtils.scanImg runs.
                OcrUtils.showPermissionAgreeDialog(
                    this,
                    android.Manifest.permission.CAMERA,
                    "通过拍照提取图片文本需要使用摄像头拍照，请开启摄像头权限以继续使用此功能。"
                            + "你可以通过系统“设置”进行权限的管理。"
                ) {
                    OcrUtils.scanImg(this, 88)
                }
            }

            R.id.email_reply_ll -> {
                originalStr = mDatabind.completionEt.text.toString().trim()
                if (TextUtils.isEmpty(originalStr)) {
                    shortToast(R.string.you_have_write_something)
                    return
                }
                // Limits are counted in UTF-8 bytes, not characters. ASCII takes one byte and
                // common Chinese characters three, so 7 Chinese characters (21 bytes) pass the
                // floor while a 19-letter English word does not. The accepted range is 20 to 4000
                // bytes inclusive.
                LogUtil.d("originalStr.length: ${originalStr.toByteArray(StandardCharsets.UTF_8).size}")
                if (!(20 <= originalStr.toByteArray(StandardCharsets.UTF_8).size
                            && originalStr.toByteArray(StandardCharsets.UTF_8).size < 4001)
                ) {
                    shortToast(R.string.content_exceeds_limit)
                    return
                }
                Utils.hideSoftKeyboard(this, mDatabind.completionEt)
                showLoading()
                HttpUtils.emailReply(originalStr, object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        this@TextToolInputActivity.dissLoading()
                        shortToast(e?.message)
                    }
                })
            }

            R.id.email_summary_ll -> {
                originalStr = mDatabind.completionEt.text.toString().trim()
                if (TextUtils.isEmpty(originalStr)) {
                    shortToast(R.string.you_have_write_something)
                    return
                }
                // Uses the same 20 to 4000 byte window as email reply, but the text goes to
                // emailProofread instead.
                LogUtil.d("originalStr.length: ${originalStr.toByteArray(StandardCharsets.UTF_8).size}")
                if (!(20 <= originalStr.toByteArray(StandardCharsets.UTF_8).size
                            && originalStr.toByteArray(StandardCharsets.UTF_8).size < 4001)
                ) {
                    shortToast(R.string.content_exceeds_limit)
                    return
                }
                Utils.hideSoftKeyboard(this, mDatabind.completionEt)
                showLoading()
                HttpUtils.emailProofread(originalStr, object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        this@TextToolInputActivity.dissLoading()
                        shortToast(e?.message)
                    }
                })
            }

            R.id.explanation_trendy_words_ll -> {
                originalStr = mDatabind.completionEt.text.toString().trim()
                if (TextUtils.isEmpty(originalStr)) {
                    shortToast(R.string.you_have_write_something)
                    return
                }
                // Only input accepted by StringUtils.isEnglishWithPunctuation passes, up to 200
                // words as counted by getEnWordCount. There is no lower bound beyond being
                // non-empty.
                if (!StringUtils.isEnglishWithPunctuation(originalStr)) {
                    shortToast(R.string.please_submit_in_English)
                    return
                }
                val count = StringUtils.getEnWordCount(originalStr)
                LogUtil.d("originalStr count: $count")
                if (count > 200) {
                    shortToast(R.string.content_exceeds_limit)
                    return
                }

                // Old ids and responses are cleared before a new run because the response observer
                // compares the map size with the id list size. A list left over from an earlier
                // run could otherwise match the new responses.
                textToolVm.explanationTrendyWordsRequestId.postValue(null)
                textToolVm.explanationTrendyWordsResponseVo.postValue(null)

                Utils.hideSoftKeyboard(this, mDatabind.completionEt)
                showLoading()
                // Generated before the word-list shortcut below, even though only the
                // listTrendyWords request uses it.
                val openAiDbId = OcrUtils.openAiShortEssayRandomUUID()
                val words = mutableListOf<String>()
                // Splits on ASCII and full-width punctuation but keeps spaces. For example, "rizz,
                // slay." gives "rizz", " slay" and a trailing empty piece, and the null-or-empty
                // check drops the empty piece.
                val reg = "[,.!?，。！？:;；\"“”、：]+".toRegex()
                val randomWords = originalStr.split(reg)
                randomWords.forEach {
                    if (!it.isNullOrEmpty()) {
                        words.add(it)
                    }
                }
                val originalStrIsWords = words.all {
                    StringUtils.getEnWordCount(it) == 1
                }
                LogUtil.d("originalStr all Is Word: $originalStrIsWords")
                if (originalStrIsWords) {
                    // Loading stays shown; the listTrendyWordsResponse observer in initData
                    // continues with explanationTrendyWords.
                    textToolVm.listTrendyWordsResponse.postValue(words)
                    return
                }
                HttpUtils.listTrendyWords(openAiDbId, originalStr, object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        this@TextToolInputActivity.dissLoading()
                        shortToast(e?.message)
                    }
                })
            }

            R.id.text_summary_ll -> {
                originalStr = mDatabind.completionEt.text.toString().trim()
                if (TextUtils.isEmpty(originalStr)) {
                    shortToast(R.string.you_have_write_something)
                    return
                }
                LogUtil.d("originalStr.length: ${originalStr.toByteArray(StandardCharsets.UTF_8).size}")
                // Summary needs 100 to 6000 UTF-8 bytes inclusive. A 40-letter English sentence
                // (40 bytes) is rejected as too short, while 34 Chinese characters (102 bytes)
                // pass.
                if (!(100 <= originalStr.toByteArray(StandardCharsets.UTF_8).size
                            && originalStr.toByteArray(StandardCharsets.UTF_8).size < 6001)
                ) {
                    shortToast(R.string.content_exceeds_limit)
                    return
                }
                Utils.hideSoftKeyboard(this, mDatabind.completionEt)
                showLoading()
                HttpUtils.summaryInEnAndCh(originalStr, object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        this@TextToolInputActivity.dissLoading()
                        shortToast(e?.message)
                    }
                })
            }

            R.id.grammar_detection_ll -> {
                originalStr = mDatabind.completionEt.text.toString().trim()
                if (TextUtils.isEmpty(originalStr)) {
                    shortToast(R.string.you_have_write_something)
                    return
                }
                if (!StringUtils.isEnglishWithPunctuation(originalStr)) {
                    shortToast(R.string.please_submit_in_English)
                    return
                }
                val count = StringUtils.getEnWordCount(originalStr)
                LogUtil.d("originalStr count: $count")
                // Accepts 2 to 200 words inclusive, so a single word is rejected here, unlike the
                // dictionary branch.
                if (!(2 <= count && count < 201)) {
                    shortToast(R.string.content_exceeds_limit)
                    return
                }

                val vo = App.instance.getVm(TextToolVm::class.java).moreAuthenticRnExpressionBusinessVo.value
                // Without loaded business settings the click ends with request_failed before any
                // ad or request. When present, vo is passed on to the ad listener or to
                // grammarDetection, which reads its app_review flag.
                if (vo == null) {
                    shortToast(App.instance.resources.getString(R.string.request_failed))
                    return
                }
                // When an ad is required, detection runs only after the ad closes with a verified
                // reward, which resets the click count. If rewardAd returns anything but true,
                // the click count is raised and detection runs directly.
                if (AdUtils.needShowAd("grammar_detection")) {//需要展示激励视频
                    showLoading()
                    AdUtils.rewardAd("REWARD_AD_CODE_ID") {
                        this@TextToolInputActivity.dissLoading()
                        if (it == true) {
                            val dialog =
                                ExerciseExplanationShowAdDialogFragment.show(this@TextToolInputActivity.supportFragmentManager)
                            dialog?.setShowAdListener(GrammarDetectionAdListener(this@TextToolInputActivity, vo))
                        } else {
                            CommonConfig.instance().addGrammarDetectionClickCount()
                            grammarDetection(vo)
                        }
                    }
                } else {
                    CommonConfig.instance().addGrammarDetectionClickCount()
                    grammarDetection(vo)
                }

            }

            R.id.multilingual_translation_ll -> {
                // Carriage returns become newlines after trimming, so "a\r\nb" is sent as
                // "a\n\nb". The byte count stays the same because both characters are one byte
                // each.
                originalStr = mDatabind.completionEt.text.toString().trim().replace(Regex("\r"), "\n")
                if (TextUtils.isEmpty(originalStr)) {
                    shortToast(R.string.you_have_write_something)
                    return
                }
                LogUtil.d("originalStr.length: ${originalStr.toByteArray(StandardCharsets.UTF_8).size}")
                // Only an upper limit of 8000 UTF-8 bytes applies. The target language is whatever
                // the label shows, which may come from a share extra that was never saved to
                // SettingConfig.
                if (originalStr.toByteArray(StandardCharsets.UTF_8).size > 8000) {
                    shortToast(R.string.content_exceeds_limit)
                    return
                }
                showLoading(getString(R.string.translating))
                HttpUtils.multilingualTranslation(
                    originalStr,
                    mDatabind.targetLanguageTv.text.toString(),
                    object : HttpStringCallBack() {
                        override fun onFailure(e: HttpException?) {
                            this@TextToolInputActivity.dissLoading()
                            shortToast(e?.message)
                        }
                    })
            }

            R.id.en_en_dictionary_ll -> {
                originalStr = mDatabind.completionEt.text.toString().trim()
                if (TextUtils.isEmpty(originalStr)) {
                    shortToast(R.string.you_have_write_something)
                    return
                }
                if (!StringUtils.isEnglishWithPunctuation(originalStr)) {
                    shortToast(R.string.please_submit_in_English)
                    return
                }
                // Allows at most 6 words. The cleanup keeps only letters, digits, hyphens and
                // spaces, so "well-being!" becomes "well-being" and "don't" becomes "dont".
                val count = StringUtils.getEnWordCount(originalStr)
                LogUtil.d("originalStr count: $count")
                if (count > 6) {
                    shortToast(R.string.content_exceeds_limit)
                    return
                }
                val reg = "[^A-Za-z0-9- ]".toRegex()
                val replaceStr = originalStr.replace(reg, "")
                LogUtil.d("replaceStr: $replaceStr")
                Utils.hideSoftKeyboard(this, mDatabind.completionEt)
                showLoading()
                HttpUtils.enEnDictionary(replaceStr, object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException?) {
                        this@TextToolInputActivity.dissLoading()
                        shortToast(e?.message)
                    }
                })
            }

            R.id.remove_ai_trace -> {
                originalStr = mDatabind.completionEt.text.toString().trim()
                if (TextUtils.isEmpty(originalStr)) {
                    shortToast(R.string.you_have_write_something)
                    return
                }
                LogUtil.d("originalStr.length: ${originalStr.toByteArray(StandardCharsets.UTF_8).size}")
                // Only a floor of 300 UTF-8 bytes applies here, with no ceiling. The text is
                // wrapped in a one-field JSON object under ai_generated_text before sending.
                if (!(originalStr.toByteArray(StandardCharsets.UTF_8).size >= 300)) {
                    shortToast(R.string.content_exceeds_limit)
                    return
                }
                Utils.hideSoftKeyboard(this, mDatabind.completionEt)
                showLoading()
                HttpUtils.removeAiTrace(
                    JSON.toJSONString(mapOf("ai_generated_text" to originalStr)),
                    object : HttpStringCallBack() {
                        override fun onFailure(e: HttpException?) {
                            this@TextToolInputActivity.dissLoading()
                            shortToast(e?.message)
                        }
                    })
            }

            R.id.web_translate_ll -> {
                originalStr = mDatabind.completionEt.text.toString().trim()
                if (TextUtils.isEmpty(originalStr)) {
                    shortToast(R.string.you_have_write_something)
                    return
                }
                Utils.hideSoftKeyboard(this, mDatabind.completionEt)
                showLoading("解析中...")
                // fetchHtmlAuto takes the raw input plus a success lambda and a failure lambda. A
                // null or empty result is treated like a failure. A non-empty one is wrapped as
                // original_url_content JSON and sent with a fresh id, and loading stays up until
                // the summaryUrlContentResponseVo observer runs.
                HtmlFetcher.fetchHtmlAuto(this, originalStr, { content ->
                    LogUtil.d("HtmlFetcher: result: $content")
                    if (!content.isNullOrEmpty()) {
                        HttpUtils.videoQuestion(
                            App.instance.getVm(TextToolVm::class.java).summaryUrlContentBusinessVo.value,
                            "summaryUrlContent",
                            JSON.toJSONString(mapOf("original_url_content" to content)),
                            OcrUtils.openAiShortEssayRandomUUID(),
                            object : HttpStringCallBack() {
                                override fun onFailure(e: HttpException?) {
                                    this@TextToolInputActivity.dissLoading()
                                    shortToast(e?.message)
                                }
                            })
                    } else {
                        dissLoading()
                        shortToast("网页解析失败")
                    }
                }, {
                    dissLoading()
                    shortToast("网页解析失败")
                })
            }

            R.id.target_language_layout -> {
                // Choice index 3 opens LangnageDialogFragment. A pick made there only updates the
                // label, not SettingConfig, and the return skips the shared code below so that
                // auto-translation waits for that pick. Any other choice is saved to SettingConfig
                // and shown on the label.
                OcrUtils.showTargetLanguageTranslateDialog(SettingConfig.instance().targetLanguage) { text, which ->
                    if (which == 3) {
                        LangnageDialogFragment.show(
                            this@TextToolInputActivity.supportFragmentManager
                        ).setTargetLanguageListener { targetLanguage ->
                            mDatabind.targetLanguageTv.text = targetLanguage
                            // When the screen was opened to translate shared text, choosing a
                            // language immediately reruns the translation branch through
                            // performClick.
                            if (TextUtils.equals(intent.getStringExtra("shareAction"), "multilingualTranslation")) {
                                mDatabind.multilingualTranslationLl.performClick()
                            }
                        }
                        return@showTargetLanguageTranslateDialog
                    } else {
                        SettingConfig.instance().setTargetLanguage(text.toString())
                        mDatabind.targetLanguageTv.text = text
                    }
                    if (TextUtils.equals(intent.getStringExtra("shareAction"), "multilingualTranslation")) {
                        mDatabind.multilingualTranslationLl.performClick()
                    }
                }
            }
        }
    }

    override fun initData() {
        mDatabind.completionEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The clear icon tracks whether the box holds any text at all, whitespace
                // included.
                mDatabind.clearTextIv.isVisible = !TextUtils.isEmpty(s)
            }
        })

        val shareAction = intent.getStringExtra("shareAction")
        val shareContent = intent.getStringExtra("shareContent")
        val toLanguage = intent.getStringExtra("toLanguage")
        // Shared text replaces the box content with emoji removed. It is set before the
        // shareAction click below, so that branch reads the shared text.
        if (!TextUtils.isEmpty(shareContent)) {
            mDatabind.completionEt.setText(StringUtils.removeAllEmoji(shareContent))
        }
        // The share action clicks the matching tool button, so it passes the same validation and
        // toasts as a user tap; unknown actions are ignored. LiveData hands its latest value to an
        // observer once the observer's lifecycle is active, so results are still received by the
        // observers added below.
        if (!TextUtils.isEmpty(shareAction)) {
            when (shareAction) {
                "grammarDetection" -> {
                    mDatabind.grammarDetectionLl.performClick()
                }

                "textSummary" -> {
                    mDatabind.textSummaryLl.performClick()
                }

                "emailReply" -> {
                    mDatabind.emailReplyLl.performClick()
                }

                "emailSummary" -> {
                    mDatabind.emailSummaryLl.performClick()
                }

                "explanationTrendyWords" -> {
                    mDatabind.explanationTrendyWordsLl.performClick()
                }

                "multilingualTranslation" -> {
                    // With a toLanguage extra, the label is set (but not saved) and translation
                    // runs at once. Without one, the language picker opens, and its selection
                    // triggers translation through the shareAction check in onClick.
                    if (!TextUtils.isEmpty(toLanguage)) {
                        mDatabind.targetLanguageTv.text = toLanguage
                        mDatabind.multilingualTranslationLl.performClick()
                    } else {
                        mDatabind.targetLanguageLayout.performClick()
                    }
                }

                else -> {}
            }
        }
        // showLoad carries a loading message. An empty or null value is ignored, "n" dismisses
        // loading, and any other text replaces the current loading dialog with that text. Each
        // value is cleared after use so it is acted on once.
        val showLoadLiveData = App.instance.getVm(DictationVm::class.java).showLoad
        showLoadLiveData.observe(this) {
            LogUtil.d("showLoad: $it")
            if (TextUtils.isEmpty(it)) {
                return@observe
            }
            if (TextUtils.equals("n", it)) {
                this.dissLoading()
                showLoadLiveData.postValue(null)
                return@observe
            }
            this.dissLoading()
            this.showLoading(it!!)
            showLoadLiveData.postValue(null)
        }
        val ocrImgToStrLiveData = App.instance.getVm(VoiceScoreVm::class.java).ocrImgToStr
        // Recognised text is appended on a new line after any existing text, then cleared so it is
        // not appended a second time.
        ocrImgToStrLiveData.observe(this) {
            LogUtil.d("ocrImgToStr: $it")
            if (TextUtils.isEmpty(it)) {
                return@observe
            }
            setView(it!!)
            ocrImgToStrLiveData.postValue(null)
        }
        val speechToText001ReturnLiveData = App.instance.getVm(DictationVm::class.java).speechToText001Return
        // A successful result with text is appended like OCR text; a failed or empty one shows
        // we_not_understand_your_request. In both cases loading is dismissed and the value
        // cleared.
        speechToText001ReturnLiveData.observe(this) {
            LogUtil.d("speechToText001Return: $it")
            if (it == null) {
                return@observe
            }
            if (it.isSuccess && !TextUtils.isEmpty(it.text)) {
                this.dissLoading()
                setView(it.text)
                speechToText001ReturnLiveData.postValue(null)
            } else {
                this.dissLoading()
                shortToast(R.string.we_not_understand_your_request)
                speechToText001ReturnLiveData.postValue(null)
            }
        }
        textToolVm.listTrendyWordsResponse.apply {
            // Inside apply, this is the LiveData, so postValue(null) clears the word list after it
            // is handed to explanationTrendyWords. Loading stays until the response observer below
            // finishes.
            observe(this@TextToolInputActivity) {
                LogUtil.d("listTrendyWordsResponse: $it")
                if (it == null) {
                    return@observe
                }
                if (it.isEmpty()) {
                    this@TextToolInputActivity.dissLoading()
                    shortToast(R.string.no_data)
                    return@observe
                }
                HttpUtils.explanationTrendyWords(true,"", it, RequestFailedCallback(this@TextToolInputActivity))
                this.postValue(null)
            }
        }
        textToolVm.explanationTrendyWordsRequestId.apply {
            // Only an empty id list is handled here, shown as no data. A non-empty list is left in
            // place for the response observer, which compares sizes against it.
            observe(this@TextToolInputActivity) {
                if (it == null) {
                    return@observe
                }
                LogUtil.d("explanationTrendyWordsRequestIds : $it")
                if (it.isEmpty()) {
                    this@TextToolInputActivity.dissLoading()
                    shortToast(R.string.no_data)
                    return@observe
                }
            }
        }
        // Waits until the response map has exactly as many entries as there are request ids;
        // smaller maps are ignored while loading stays shown. With 3 ids, for example, the maps of
        // size 1 and 2 are skipped and size 3 is processed. This observer does not clear its own
        // value; the next explanation click and onDestroy do.
        textToolVm.explanationTrendyWordsResponseVo.observe(this) {
            if (it == null) {
                return@observe
            }
            LogUtil.d("explanationTrendyWordsResponseVo  explanationTrendyWordsResponseVo size: ${it.size}")
            LogUtil.d("explanationTrendyWordsResponseVo  explanationTrendyWordsRequestId size: ${this@TextToolInputActivity.textToolVm.explanationTrendyWordsRequestId.value?.size}")
            if (it.isEmpty()) {
                this@TextToolInputActivity.dissLoading()
                shortToast(R.string.no_data)
                return@observe
            }
            if (this@TextToolInputActivity.textToolVm.explanationTrendyWordsRequestId.value != null
                && it.size == this@TextToolInputActivity.textToolVm.explanationTrendyWordsRequestId.value!!.size
            ) {
                this@TextToolInputActivity.dissLoading()
                val tmpData = mutableMapOf<String, ExplanationTrendyWordsResponseVO>()
                // Keeps only entries whose explanation_of_ling and
                // interpretation_in_simplified_chinese both pass openAiStringIsEmpty's test. If 1
                // of 3 responses lacks the Chinese interpretation, 2 entries reach the result
                // screen.
                it.entries.forEach { entries ->
                    val vo = (entries.value) as ExplanationTrendyWordsResponseVO
                    if (vo.results != null && !StringUtils.openAiStringIsEmpty(vo.results.explanation_of_ling)
                        && !StringUtils.openAiStringIsEmpty(vo.results.interpretation_in_simplified_chinese)
                    ) {
                        tmpData[entries.key] = entries.value
                    }
                }
                LogUtil.d("explanationTrendyWordsResponseVo success: $tmpData")
                if (tmpData.isEmpty()) {
                    this@TextToolInputActivity.dissLoading()
                    shortToast(R.string.no_data)
                    return@observe
                }
                val intent = Intent(
                    this@TextToolInputActivity,
                    ExplanationTrendyWordsResultActivity::class.java
                )
                // The filtered map goes as a JSON string, together with the box text as it is now
                // rather than originalStr.
                intent.putExtra("data", JSON.toJSONString(tmpData))
                intent.putExtra("original", mDatabind.completionEt.text.toString())
                startActivity(intent)
            }
        }

        // Any non-null value triggers setCheckSentenceData, which checks for a complete
        // three-element list itself and clears the value.
        textToolVm.checkSentenceOpenAiReturnStr.observe(this) {
            if (it == null) return@observe

            this.setCheckSentenceData()
        }

        val summaryInEnAndChBusinessResponseVoObserver = textToolVm.summaryInEnAndChBusinessResponseVo
        summaryInEnAndChBusinessResponseVoObserver.observe(this) {
            if (it == null) {
                return@observe
            }
            this.dissLoading()
            // Accepts a summary list of one or two items only; an empty list, a null list or three
            // or more items count as no data.
            if (it.summary == null
                || it.summary.isEmpty()
                || it.summary.size >= 3
            ) {
                shortToast(R.string.no_data)
                summaryInEnAndChBusinessResponseVoObserver.postValue(null)
                return@observe
            }

            // With two items, English comes from the first and Chinese from the second; with one
            // item, both come from that item. Both must be non-empty for the result screen to
            // open.
            val en = if (it.summary.size == 2) {
                it.summary[0].english
            } else {
                it.summary[0].english
            }
            val ch = if (it.summary.size == 2) {
                it.summary[1].chinese
            } else {
                it.summary[0].chinese
            }
            if (TextUtils.isEmpty(ch) || TextUtils.isEmpty(en)) {
                shortToast(R.string.no_data)
                summaryInEnAndChBusinessResponseVoObserver.postValue(null)
                return@observe
            }
            val intent = Intent(this@TextToolInputActivity, SummaryResultActivity::class.java)
            intent.putExtra("english", en)
            intent.putExtra("chinese", ch)
            startActivity(intent)

            summaryInEnAndChBusinessResponseVoObserver.postValue(null)
        }
        val emailReplyEnResponseVoObserver = textToolVm.emailReplyEnResponseVo
        // The email reply, proofread, AI-trace and translation observers share one shape. Each
        // dismisses loading, checks its key text field, passes the whole response as the data
        // extra with the current box text, opens its result activity and clears the value.
        emailReplyEnResponseVoObserver.observe(this) {
            if (it == null) {
                return@observe
            }
            this.dissLoading()
            if (TextUtils.isEmpty(it.responses)) {
                shortToast(R.string.no_data)
                emailReplyEnResponseVoObserver.postValue(null)
                return@observe
            }
            val intent = Intent(this@TextToolInputActivity, EmailReplyResultActivity::class.java)
            intent.putExtra("data", it)
            intent.putExtra("original", mDatabind.completionEt.text.toString())
            startActivity(intent)

            emailReplyEnResponseVoObserver.postValue(null)
        }
        val emailProofreadREnResponseVoObserver = textToolVm.emailProofreadREnResponseVo
        emailProofreadREnResponseVoObserver.observe(this) {
            if (it == null) {
                return@observe
            }
            this.dissLoading()
            // Proofreading counts as a result when at least one of evaluation, warning or
            // proofread is non-empty.
            if (it.result == null
                || (TextUtils.isEmpty(it.result.evaluation)
                        && TextUtils.isEmpty(it.result.warning)
                        && TextUtils.isEmpty(it.result.proofread)
                        )
            ) {
                emailProofreadREnResponseVoObserver.postValue(null)
                shortToast(R.string.no_data)
                return@observe
            }
            val intent = Intent(this@TextToolInputActivity, EmailProofreadResultActivity::class.java)
            intent.putExtra("data", it)
            intent.putExtra("original", mDatabind.completionEt.text.toString())
            startActivity(intent)

            emailProofreadREnResponseVoObserver.postValue(null)
        }
        val removeAiTraceResponseVoObserver = textToolVm.removeAiTraceResponseVo
        removeAiTraceResponseVoObserver.observe(this) {
            if (it == null) {
                return@observe
            }
            this.dissLoading()
            if (it.result == null
                || TextUtils.isEmpty(it.result.human_written)
            ) {
                removeAiTraceResponseVoObserver.postValue(null)
                shortToast(R.string.no_data)
                return@observe
            }
            val intent = Intent(this@TextToolInputActivity, RemoveAiTraceResultActivity::class.java)
            intent.putExtra("data", it)
            intent.putExtra("original", mDatabind.completionEt.text.toString())
            startActivity(intent)

            removeAiTraceResponseVoObserver.postValue(null)
        }
        val multilingualTranslationResponseVoObserver = textToolVm.multilingualTranslationResponseVo
        multilingualTranslationResponseVoObserver.observe(this) {
            if (it == null) {
                return@observe
            }
            this.dissLoading()
            if (TextUtils.isEmpty(it.refined_translation)) {
                multilingualTranslationResponseVoObserver.postValue(null)
                shortToast(R.string.no_data)
                return@observe
            }
            val intent = Intent(this@TextToolInputActivity, MultilingualTranslateResultActivity::class.java)
            intent.putExtra("data", it)
            intent.putExtra("original", mDatabind.completionEt.text.toString())
            startActivity(intent)

            multilingualTranslationResponseVoObserver.postValue(null)
        }
        val enToEnDictionaryResponseVo = this.textToolVm.enToEnDictionaryResponseVo
        // Keeps only definitions where the definition, the example sentence and its Chinese
        // translation are all non-empty. Loading is not dismissed up front, because the idiom path
        // continues to use it.
        enToEnDictionaryResponseVo.observe(this@TextToolInputActivity) {
            if (it == null) {
                return@observe
            }
            val tmpData = mutableListOf<EnEnDictionaryResponseVO.EnglishDefinitionsDTO>()
            val data = it.english_definitions
            data?.forEach { obj ->
                if (!TextUtils.isEmpty(obj.definition)
                    && obj.example_sentence != null
                    && !TextUtils.isEmpty(obj.example_sentence.sentence)
                    && !TextUtils.isEmpty(obj.example_sentence.chinese_translation)
                ) {
                    tmpData.add(obj)
                }
            }
            if (tmpData.isNullOrEmpty()) {
                shortToast(R.string.no_data)
                this@TextToolInputActivity.dissLoading()
                return@observe
            }
            // When exactly one usable definition remains and it is an idiom, an extra idiom lookup
            // is made and this value is left in place, because the idiom observer rebuilds the
            // list from it. Otherwise the list is shown and the value cleared.
            if (tmpData.size == 1 && TextUtils.equals(tmpData[0].part_of_speech, "idiom")) {
                HttpUtils.enEnDictionaryIdiom(
                    tmpData[0].vocabulary,
                    ShowErrorMessageCallback(this@TextToolInputActivity)
                )
            } else {
                this@TextToolInputActivity.dissLoading()
                val intent =
                    Intent(this@TextToolInputActivity, EnEnDictationResultActivity::class.java)
                intent.putExtra("data", JSON.toJSONString(tmpData))
                startActivity(intent)
                enToEnDictionaryResponseVo.postValue(null)
            }
        }
        val enToEnDictionaryIdiomResponseVo = this.textToolVm.enToEnDictionaryIdiomResponseVo
        // Combines the idiom response with the definitions still held in
        // enToEnDictionaryResponseVo, filtered by the same rule as above. If that value is gone,
        // tmpData stays null and is serialized as such. Both LiveData are cleared afterwards.
        enToEnDictionaryIdiomResponseVo.observe(this@TextToolInputActivity) { enToEnDictionaryIdiomResponseVO ->
            if (enToEnDictionaryIdiomResponseVO == null) {
                return@observe
            }
            this@TextToolInputActivity.dissLoading()
            val enToEnDictionaryResponseVO =
                this.textToolVm.enToEnDictionaryResponseVo.value
            var tmpData: MutableList<EnEnDictionaryResponseVO.EnglishDefinitionsDTO>? = null
            val data = enToEnDictionaryResponseVO?.english_definitions
            if (enToEnDictionaryResponseVO != null && data != null) {
                val list = mutableListOf<EnEnDictionaryResponseVO.EnglishDefinitionsDTO>()
                data.forEach { obj ->
                    if (!TextUtils.isEmpty(obj.definition)
                        && obj.example_sentence != null
                        && !TextUtils.isEmpty(obj.example_sentence.sentence)
                        && !TextUtils.isEmpty(obj.example_sentence.chinese_translation)
                    ) {
                        list.add(obj)
                    }
                }
                tmpData = list
            }
            val intent =
                Intent(this@TextToolInputActivity, EnEnDictationResultActivity::class.java)
            intent.putExtra("data", JSON.toJSONString(tmpData))
            intent.putExtra("idiom", JSON.toJSONString(enToEnDictionaryIdiomResponseVO))
            startActivity(intent)
            enToEnDictionaryIdiomResponseVo.postValue(null)
            this@TextToolInputActivity.textToolVm.enToEnDictionaryResponseVo.postValue(null)
        }
        val summaryUrlContentResponseVo = this.textToolVm.summaryUrlContentResponseVo
        summaryUrlContentResponseVo.observe(this@TextToolInputActivity) {
            if (it == null) {
                return@observe
            }
            // A non-null but empty string counts as a failed page parse.
            if (TextUtils.isEmpty(it)) {
                this@TextToolInputActivity.dissLoading()
                shortToast("网页解析失败")
                summaryUrlContentResponseVo.postValue(null)
                return@observe
            }
            this@TextToolInputActivity.dissLoading()
            val intent =
                Intent(this@TextToolInputActivity, SummaryUrlContentResultActivity::class.java)
            intent.putExtra("data", it)
            startActivity(intent)

            summaryUrlContentResponseVo.postValue(null)
        }
    }

    /**
     * Requires a fileId. Without business settings it reports internal_error and deletes the file
     * at "$base64/$fileId", so base64 serves as the directory part of that path. Otherwise the
     * file is uploaded through AliOssUtils with OpenAiUploadListener, and base64 must then be
     * non-null or the !! throws.
     */
    internal fun postOpenAi(base64: String?, fileId: String?) {
        if (fileId == null) {
            return
        }
        val vo = App.instance.getVm(DictationVm::class.java).speechToText001BusinessVo.value
        if (vo == null) {
            ToastUtil.showShortToast(R.string.internal_error)
            FileUtils.deleteFile("$base64/$fileId")
            return
        }
        showLoading()
        AliOssUtils.uploadWavFile(
            vo,
            true,
            base64!!,
            fileId,
            AliOssUtils.TMP1_ACTION_PREFIX,
            OpenAiUploadListener(vo, base64, fileId, this))
    }

    /**
     * A result counts only as a three-element list. If element 1 equals "y", element 2 is passed
     * as the OpenAi extra along with originalStr. The ocr extra comes from checkSentenceReturnStr,
     * which grammarDetectionWithVip fills with the JSON of its correction result. The screen opens
     * if either part is present, otherwise request_failed is shown, and both values are cleared in
     * every case.
     */
    private fun setCheckSentenceData() {
        val checkSentenceOpenAiReturnStr = textToolVm.checkSentenceOpenAiReturnStr
        if (checkSentenceOpenAiReturnStr.value != null
            && checkSentenceOpenAiReturnStr.value?.size == 3
        ) {
            // Cancels the message that postGrammarDetection queued through sendCheckSentenceIdMsg,
            // before the result screen opens.
            mCheckSentenceHandle.removeCheckSentenceIdMsg()
            dissLoading()
            val intent = Intent(this, CheckSentenceResultActivity::class.java)
            var noReturn = true
            val openAiCheck = textToolVm.checkSentenceReturnStr.value
            if (!TextUtils.isEmpty(openAiCheck)) {
                intent.putExtra("ocr", openAiCheck)
                noReturn = false
            }
            if (TextUtils.equals(
                    checkSentenceOpenAiReturnStr.value?.let { it[1] },
                    "y"
                )
            ) {
                intent.putExtra(
                    "OpenAi",
                    checkSentenceOpenAiReturnStr.value?.let { it[2] })
                intent.putExtra("originalStr", originalStr)
                noReturn = false
            }
            if (!noReturn) {
                startActivity(intent)
            } else {
                shortToast(R.string.request_failed)
                dissLoading()
            }
        } else {
            shortToast(R.string.request_failed)
            dissLoading()
        }
        textToolVm.checkSentenceReturnStr.postValue(null)
        checkSentenceOpenAiReturnStr.postValue(null)
    }

    /**
     * Null is ignored and leaves the box unchanged; otherwise the text replaces the content and
     * the cursor moves to the end.
     */
    private fun setEt(text: String?) {
        text ?: return
        mDatabind.completionEt.setText(text)
        mDatabind.completionEt.setSelection(mDatabind.completionEt.text.length)
    }

    /**
     * Appends rather than replaces: an existing "abc" plus "def" becomes "abc\ndef", and an empty
     * box just receives the text. The cursor position is not adjusted.
     */
    private fun setView(text: String) {
        val stringBuilder = StringBuilder()
        val textEdit = mDatabind.completionEt.text
        if (!TextUtils.isEmpty(textEdit)) {
            stringBuilder.append(textEdit)
            stringBuilder.append("\n")
        }
        stringBuilder.append(text)
        mDatabind.completionEt.setText(stringBuilder)
    }

    /**
     * Runs after the ad gate. When vo.des.app_review is "y", the input first goes through
     * interContentReview; a "y" body proceeds at once, and any other body registers a
     * GrammarDetectionReviewListener with ChatPresenter. Without review, detection starts
     * directly.
     */
    internal fun grammarDetection(vo: BusinessVO) {
        val dbId = OcrUtils.openAiShortEssayRandomUUID()
        if (TextUtils.equals(vo.des.app_review, "y")) {
            showLoading(App.instance.getString(R.string.grammar_detection_checking))
            HttpUtils.interContentReview(originalStr, dbId, object : HttpStringCallBack() {
                override fun onSuccess(body: String) {
                    if (TextUtils.equals(body, "y")) {
                        this@TextToolInputActivity.showLoading(App.instance.getString(R.string.grammar_detection_checking))
                        this@TextToolInputActivity.handleGrammarDetection(originalStr, dbId)
                        return
                    }
                    val listener =
                        GrammarDetectionReviewListener(this@TextToolInputActivity, dbId)
                    ChatPresenter.getInstance().addInterContentReviewCheckListener(listener)
                    // Sets a 15000 ms timeout. Only if the listener is still registered at that
                    // moment is the wait treated as failed: loading is dismissed, risk_error1 is
                    // shown and the listener is removed.
                    Utils.runOnUiThreadDelayed({
                        if (ChatPresenter.getInstance().hasContentReviewCheckListener(listener)) {
                            Utils.runOnUiThread {
                                this@TextToolInputActivity.dissLoading()
                                shortToast(App.instance.getString(R.string.risk_error1))
                            }
                            ChatPresenter.getInstance()
                                .removeInterContentReviewCheckListener(listener)
                        }
                    }, 15000)
                }

                // A failed review request is reported the same way as a timeout, with risk_error1.
                override fun onFailure(e: HttpException) {
                    this@TextToolInputActivity.dissLoading()
                    shortToast(App.instance.getString(R.string.risk_error1))
                }
            })
        } else {
            showLoading(App.instance.getString(R.string.grammar_detection_checking))
            this.handleGrammarDetection(originalStr, dbId)
        }
    }

    /**
     * Runs CompositionCorrection on the text, then sends a corrected copy to postGrammarDetection.
     * A result without sentence feedback, or an error callback, ends with request_failed and no
     * server request.
     */
    private fun grammarDetectionWithVip(oStr: String, dbId: String) {
        var str = oStr
        Utils.hideSoftKeyboard(this, mDatabind.completionEt)
        CompositionCorrection.correctionEnglishText(
            str,
            "default",
            null,
            true,
            null,
            true,
            object : CorrectListener<EnglishResult> {
                override fun onResult(result: EnglishResult, requestId: String) {
                    LogUtil.d("onResult: " + JSON.toJSONString(result))
                    if (result.essayFeedback?.sentsFeedback == null) {
                        shortToast(R.string.request_failed)
                        this@TextToolInputActivity.dissLoading()
                        return
                    }
                    // Non-VIP users have a counter that rises on every non-VIP call. The call made
                    // when the count has already reached MAX_VIP_FREE_GRAMMAR_DETECTION turns off
                    // further use and reports it once with upChatVipOther. If the maximum were 3,
                    // runs 1 to 4 would be corrected here, and from run 5 handleGrammarDetection
                    // would send the text straight to postGrammarDetection.
                    if (!SettingConfig.instance().sIsVip()) {
                        if (SettingConfig.instance().getGrammarDetectionYouDaoCount()
                            >= HttpDbUtils.MAX_VIP_FREE_GRAMMAR_DETECTION
                            && SettingConfig.instance().isGrammarDetectionYouDaoCanUse()
                        ) {
                            LogUtil.d("grammarDetectionYouDaoCount vip limit addCount, count:${SettingConfig.instance().getGrammarDetectionYouDaoCount()} post")
                            SettingConfig.instance().setGrammarDetectionYouDaoCanUse(false)
                            HttpDbUtils.upChatVipOther(
                                HttpDbUtils.VIP_OTHER_GRAMMAR_DETECTION,
                                null
                            )
                        }
                        SettingConfig.instance().addGrammarDetectionYouDaoCount()
                        LogUtil.d("grammarDetectionYouDaoCount, count:${SettingConfig.instance().getGrammarDetectionYouDaoCount()}")
                    }
                    // The raw result is stored as JSON for setCheckSentenceData's ocr extra before
                    // the text is rewritten.
                    textToolVm.checkSentenceReturnStr.postValue(JSON.toJSONString(result))
                    // Each sentence with at least one error position is replaced by its corrected
                    // form. String.replace changes every occurrence, so a sentence that appears
                    // twice is corrected in both places.
                    result.essayFeedback?.sentsFeedback?.forEach {
                        if (it.errorPosInfos != null && it.errorPosInfos.size > 0) {
                            str = str.replace(it.rawSent, it.correctedSent)
                        }
                    }
                    postGrammarDetection(str, dbId)
                }

                override fun onError(errorCode: Int?, msg: String?, requestId: String?) {
                    LogUtil.d("onError:  errorCode:${errorCode},msg:${msg},requestId:${requestId}")
                    shortToast(R.string.request_failed)
                    this@TextToolInputActivity.dissLoading()
                }
            }
        )
    }

    /**
     * Uses the correction pass for VIP users or while the free allowance is still open; otherwise
     * the text is posted unchanged.
     */
    internal fun handleGrammarDetection(oStr: String, dbId: String) {
        LogUtil.d("grammarDetectionYouDaoCount, count:${SettingConfig.instance().getGrammarDetectionYouDaoCount()}")
        LogUtil.d("isGrammarDetectionYouDaoCanUse: ${SettingConfig.instance().isGrammarDetectionYouDaoCanUse()}")
        if (SettingConfig.instance().sIsVip()
            || SettingConfig.instance().isGrammarDetectionYouDaoCanUse()
        ) {
            grammarDetectionWithVip(oStr, dbId)
        } else {
            postGrammarDetection(oStr, dbId)
        }
    }

    private fun postGrammarDetection(oStr: String, dbId: String) {
        Utils.hideSoftKeyboard(this, mDatabind.completionEt)
        // The request path is businessId + "_moreAuthenticEnExpression/" + dbId, for example
        // "b1_moreAuthenticEnExpression/abc". If the business settings are missing, StringBuilder
        // appends "null" in place of the id.
        val dbPath = StringBuilder().apply {
            append(
                App.instance.getVm(TextToolVm::class.java)
                    .moreAuthenticRnExpressionBusinessVo.value?.businessId
            )
            append("_moreAuthenticEnExpression/")
            append(dbId)
        }.toString()
        HttpUtils.moreAuthenticEnExpression(dbPath, oStr, object : HttpStringCallBack() {
            override fun onFailure(e: HttpException?) {
                this@TextToolInputActivity.dissLoading()
                shortToast(e?.message)
            }

            override fun onSuccess(body: String?) {
                // Success only queues the path on mCheckSentenceHandle. Loading stays, and the
                // outcome is later read in setCheckSentenceData, which removes that message.
                mCheckSentenceHandle.sendCheckSentenceIdMsg(dbPath)
            }
        })
    }
}
