/*
 * Runs a base detail screen for a spoken-answer exercise. A recording from the record button is
 * uploaded as a wav file, then posted with a JSON question payload to an AI endpoint. The answer
 * is read from ImageCalledVm.intendedAnswerByVoiceResponseVO in initData, which plays a sound,
 * stores the result on the matching list item, calls the subclass hook and updates the check view.
 * The screen also builds tip text in one of two forms: tappable words whose translations come from
 * the local cache or the network and open in a bottom dialog through OcrVm.baiDuTranslateResult,
 * or a masked hint with only first letters shown. Subclasses supply the question text and context,
 * the navigation buttons and the tip view.
 */
package com.pririvan.micah.ui.business.image_called

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityImageCalledDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ext.vibrate2
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.listener.DictationRecordListener
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.DictionaryUtils
import com.pririvan.micah.utils.DictationRecordUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.RingingUtils
import com.pririvan.micah.utils.SearchImageUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.view.CheckView
import com.pririvan.micah.view.tooltipopwordtv.utils.WordUtils
import com.pririvan.micah.vm.ImageCalledVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.room.BaiduTranslateCacheVO
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.io.File
import java.util.Locale

/**
 * Subclasses must provide questionText and questionContext for the upload payload, the last and
 * next handlers, the per-result hook and tipView, which resultLayout calls.
 */
abstract class BaseImageCalledDetailActivity: BaseVbActivity<ActivityImageCalledDetailBinding>() {
    abstract val questionText: String
    abstract val questionContext: String
    /**
     * Holds the expected answer. It is sent as intended_answer, and initData uses it to find the
     * list item, by equal text, that receives the result.
     */
    var mCurrentWord = ""

    val mVm: ImageCalledVm by lazy {
        App.instance.getVm(ImageCalledVm::class.java)
    }

    /**
     * Hook called after recording starts, after a recording result and after a recording error.
     * The default does nothing.
     */
    open fun setBottomBtn(){}

    /**
     * Backslashes are doubled before quotes are escaped. The reverse order would double the
     * backslash just added for each quote. Example: a"b\c becomes a\"b\\c.
     */
    private fun jsonEscape(s: String): String = s.replace("\\", "\\\\").replace("\"", "\\\"")

    /**
     * A null fileName returns before any work. Without a business VO the recording is deleted and
     * an internal-error toast is shown. Otherwise the file is uploaded first, and the AI request
     * is sent only from the upload's onSuccess, using the returned temp name.
     */
    fun postOpenAiAliOss(filePath: String, fileName: String?) {
        if (fileName == null) return
        val businessVO = App.instance.getVm(ImageCalledVm::class.java).intendedAnswerByVoiceBusinessVO.value
        if (businessVO == null) {
            ToastUtil.showShortToast(R.string.internal_error)
            FileUtils.deleteFile("${filePath}/${fileName}")
            return
        }
        // Failures below dismiss the loading state here. On a result, the initData observer calls
        // dissLoading when a non-null answer arrives.
        showLoading()
        AliOssUtils.uploadWavFile(
            businessVO, true, filePath, fileName, AliOssUtils.TMP1_ACTION_PREFIX,
            object : AliOssListener {
                override fun onFailed(msg: String?) {
                    dissLoading()
                    shortToast(msg)
                }

                override fun onSuccess(tempFileName: String) {
                    // Builds the request id from businessId, a fixed suffix and a random id. For
                    // businessId "b1" this gives "b1_intendedAnswerByVoice/<random>". onSuccess
                    // saves it to SettingConfig.
                    val surfId = businessVO.businessId + "_intendedAnswerByVoice/" + OcrUtils.openAiShortEssayRandomUUID()
                    val questionTextTmp = questionText
                    var contentText = ""
                    // The "context" key is sent only when questionContext is non-empty. Values are
                    // escaped before they are interpolated into the JSON text.
                    if (questionContext.isEmpty()) {
                        // Example: question "Name it" and mCurrentWord "cat" give
                        // {"question":"Name it","intended_answer":"cat"}.
                        contentText = "{\"question\":\"${jsonEscape(questionTextTmp)}\",\"intended_answer\":\"${jsonEscape(mCurrentWord)}\"}"
                    } else {
                        contentText =
                            "{\"context\":\"${jsonEscape(questionContext)}\",\"question\":\"${jsonEscape(questionTextTmp)}\",\"intended_answer\":\"${jsonEscape(mCurrentWord)}\"}"
                    }
                    // Passes the request id, the JSON payload, the uploaded temp file name and the
                    // type string "image". The other two arguments are null.
                    HttpUtils.postGoogleFileOrImgAi(
                        businessVO,
                        surfId,
                        null,
                        contentText,
                        tempFileName,
                        "image",
                        null,
                        object : HttpStringCallBack() {
                            override fun onFailure(e: HttpException?) {
                                dissLoading()
                                shortToast(e?.message)
                            }

                            // The local wav under filePath is removed here, after the request
                            // completes, and not in onSuccess or onFailure.
                            override fun onFinish() {
                                FileUtils.deleteFile("${filePath}/${fileName}")
                            }

                            override fun onSuccess(result: String?) {
                                SettingConfig.instance().setOpenAiHttpIds(surfId)
                            }
                        })
                }

            })

    }

    /**
     * The listener is set before recording starts so that every callback of this session reaches
     * this activity. Recording is started on the UI thread and followed by a bottom-button
     * refresh.
     */
    fun startRecording() {
        DictationRecordUtils.setListener(object : DictationRecordListener {
            // A null file gives a null name, so postOpenAiAliOss returns at once and nothing is
            // uploaded. Recorder teardown is posted to the UI thread, while setBottomBtn runs on
            // the callback's thread.
            override fun onResult(file: File?, mills: Long) {
                postOpenAiAliOss(FileUtils.getVoiceScorePath(), file?.name)
                Utils.runOnUiThread {
                    DictationRecordUtils.destroy()
                }
                setBottomBtn()
            }

            override fun onError(msg: String?) {
                DictationRecordUtils.destroy()
                setBottomBtn()
                shortToast(msg)
            }

            override fun onSoundSize(db: Int) {
                LogUtil.d("onSoundSize: $db")
                // Each loudness level reported by the recorder is passed to the record button's
                // animation.
                mDatabind.recordButton.feedAmplitude(db)
            }

        })
        Utils.runOnUiThread {
            DictationRecordUtils.startRecord()
            setBottomBtn()
        }

    }

    /**
     * Does nothing when the intent carries isFromResult=true. Only the last path segment of
     * questionVoiceName is used, looked up in the local voice folder. Example: "a/b/q1.mp3" plays
     * getVoicePath()/q1.mp3, but only if that file exists. Null or empty names are skipped.
     */
    fun speakQuestion(questionVoiceName: String?) {
        if (!intent.getBooleanExtra("isFromResult", false)) {
            LogUtil.d("questionVoiceName: $questionVoiceName")
            if (questionVoiceName != null) {
                if (questionVoiceName.isNotEmpty() && File("${FileUtils.getVoicePath()}/${questionVoiceName.substringAfterLast("/")}").exists()) {
                    LogUtil.d("questionVoiceName: $questionVoiceName 22")
                    TextToSpeakUtils.speakLocal(
                        "${FileUtils.getVoicePath()}/${questionVoiceName.substringAfterLast("/")}",
                        null,
                        false
                    )
                }
            }

        }
    }

    abstract fun lastBtnClick()

    abstract fun nextBtnClick()

    /**
     * Registers two observers. One handles AI answers for the current word; the other handles
     * translation lookups started by tapping words in the tip text.
     */
    override fun initData() {
        App.instance.getVm(ImageCalledVm::class.java).intendedAnswerByVoiceResponseVO.observe(
            this
        ) { result ->
            if (result != null) {
                dissLoading()
                // The answer counts as correct only when its trimmed, lowercased form is
                // "correct", so " Correct\n" passes. Any other non-null value vibrates the device
                // and plays the wrong-answer sound.
                if (!TextUtils.equals("correct", result.trim().lowercase(Locale.ROOT))) {
                    vibrate2(this)
                }
                RingingUtils.createAndStart()
                    .soundCorrect(TextUtils.equals("correct", result.trim().lowercase(Locale.ROOT)))
                // Only the first list item whose text equals mCurrentWord gets the result. Nothing
                // is stored if no item matches or the list is null.
                mVm.imageCalledFromUserList.value?.find { TextUtils.equals(it.text, mCurrentWord) }?.result = result
                intendedAnswerByVoiceResponseVO(result)
                resultLayout(result, true)
                // Resets the value to null so each answer is handled once. LiveData redelivers its
                // last value to a newly registered observer, which would otherwise replay it.
                App.instance.getVm(ImageCalledVm::class.java).intendedAnswerByVoiceResponseVO.postValue(null)
            }
        }
        // Expects a two-element list: ["y", cacheId] after a local cache hit, or ["n",
        // errorMessage] from fetchBaidu failures. Lists of any other size are ignored and loading
        // stays visible.
        App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.observe(this) { strings ->
            LogUtil.d("VoiceScoreControlActivity baiDuTranslateResult: $strings")
            if (strings != null && strings.size == 2) {
                if (TextUtils.equals(strings[0], "y")) {
                    // Opens the dialog for the cache row with that id. A missing row arrives as
                    // null, and the dialog then dismisses itself.
                    showBaiduTranDialog(DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVOWithId(strings[1]))
                    dissLoading()
                    App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
                }
                // Runs for both "y" and "n", so an "n" result only clears the loading state and
                // the value.
                dissLoading()
                App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
            }
        }
    }

    /**
     * Entering this screen finishes any open ImageCalledResultActivity. Last and next taps are
     * ignored while speech playback is running.
     */
    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.color_f6f6f6))
        ActivityLifecycleHandler.instance()
            .finishActivity(ImageCalledResultActivity::class.java)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        mDatabind.lastBtn.setOnClickListener {
            if (TextToSpeakUtils.isRunning) return@setOnClickListener
            lastBtnClick()
        }
        mDatabind.nextBtn.setOnClickListener {
            if (TextToSpeakUtils.isRunning) return@setOnClickListener
            nextBtnClick()
        }
        mDatabind.recordButton.onStartRecord = {
            startRecording()
        }
        // Stopping only ends the recorder. Upload follows through the listener's onResult set in
        // startRecording.
        mDatabind.recordButton.onStopRecord = {
            DictationRecordUtils.stopRecord()
        }
    }

    /**
     * Only onFailure is overridden here. It posts ["n", message] to OcrVm, with "" when the
     * message is null, so the observer in initData can clear loading.
     */
    private fun fetchBaidu(word: String) {
        HttpUtils.fetchBaiduTran(
            word,
            OcrUtils.openAiShortEssayRandomUUID(),
            "baiduTran",
            object :
                HttpStringCallBack() {
                override fun onFailure(e: HttpException) {
                    App.instance.getVm(OcrVm::class.java)
                        ?.run {
                            this.baiDuTranslateResult.postValue(
                                ArrayList<String>().apply {
                                    add("n")
                                    add(e.message ?: "")
                                }
                            )
                        }
                }
            }
        )
    }

    /**
     * Sets textView when it is non-null and returns a SpannableString. canClick makes each
     * eligible word tappable; otherwise a hint is built that shows only first letters. Empty input
     * yields an empty string in both places.
     */
    fun getAndSetTipText(textView: TextView?, fullText: String, canClick: Boolean): SpannableString {
        if (fullText.isEmpty()) {
            textView?.text = SpannableString("")
            return SpannableString("")
        }
        val fullText2 = fullText.trim()
        val stopWords = setOf(
            "a", "the", "of", "to", "be", "for", "as", "and", "my", "your", "his", "her", "their",
            "am", "is", "are", "I", "you", "it", "he", "she", "they"
        )

        if (canClick) {
            // Spans are placed on this normalized copy, which has newlines turned to spaces and a
            // trailing space added. The indices from getWordIndices therefore refer to this text,
            // not to fullText2.
            var fullText = fullText2.replace("\n", " ").trim()
            if (!fullText.endsWith(" ")) fullText += " "
            val spannable = SpannableString(fullText)
            val wordIndices = WordUtils.getWordIndices(fullText)

            for (info in wordIndices) {
                LogUtil.d("getWordIndices: $info  word.start: ${info.start} word.end: ${info.end}")
                val word = fullText.subSequence(info.start, info.end).toString()
                val clickableSpan = object : ClickableSpan() {

                    // On a cache hit the ["y", id] list is set synchronously with value, which
                    // opens the dialog through the observer. On a miss, loading is shown and
                    // fetchBaidu is called.
                    override fun onClick(widget: View) {
                        if (TextUtils.isEmpty(word)) return
                        LogUtil.d("clickableSpan: $word")
                        val localWord = DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(word)
                        if (localWord?.id == null) {
                            showLoading()
                            fetchBaidu(word)
                        } else {
                            LogUtil.d("baiduTran postValue local : ${localWord.id}")
                            val list = ArrayList<String>()
                            list.add("y")
                            list.add(localWord.id)
                            App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.value = list
                        }

                    }

                    // A transparent background and no underline make tappable words look like
                    // plain text.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.bgColor = Color.TRANSPARENT
                        ds.isUnderlineText = false
                    }
                }
                // A word becomes tappable only if it is longer than two characters, has no "$", is
                // not a stop word and has no digits. Examples: "apple" qualifies; "an", "The" and
                // "ab12" do not.
                if (word.length > 2 && !word.contains("$") && !stopWords.contains((word.lowercase(Locale.ROOT))) && !StringUtils.containsDigits(
                        word
                    )
                ) {
                    spannable.setSpan(
                        clickableSpan,
                        info.start,
                        info.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        ForegroundColorSpan(App.instance.getColor(R.color.black)),
                        info.start,
                        info.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            textView?.text = spannable
            textView?.highlightColor = Color.TRANSPARENT
            // LinkMovementMethod is needed for ClickableSpan taps to reach onClick. The
            // transparent highlight hides the press color.
            textView?.movementMethod = LinkMovementMethod.getInstance()
            // The return value is not the spannable shown. It is the plain text with newlines
            // replaced and no added trailing space.
            return SpannableString(fullText2.replace("\n", " "))
        } else {
            // A single-word text is shown as is when it is a stop word. Otherwise it is masked to
            // its first letter plus one dot per remaining character, so "apple" becomes "a••••".
            if (StringUtils.getEnWordCount(fullText2) == 1) {
                if (stopWords.contains(fullText2.lowercase(Locale.ROOT))) {
                    textView?.text = SpannableString(fullText2)
                    return SpannableString(fullText2)
                } else {
                    val dots = "•".repeat(fullText2.length)
                    val hiddenWord = "${fullText2[0]}${dots.substring(1)}"
                    val spannable = SpannableString(hiddenWord)
                    textView?.text = spannable
                    return SpannableString(hiddenWord)
                }

            }
            // The lookbehind and lookahead split keeps each whitespace character and hyphen as its
            // own token. Example: "well-known to" gives ["well","-","known"," ","to"].
            val tokens = fullText2.split("(?<=[\\s\\n-])|(?=[\\s\\n-])".toRegex())
            val result = StringBuilder()
            val underlineRanges = mutableListOf<Pair<Int, Int>>()

            for (token in tokens) {
                when (token) {
                    "-" -> result.append(token)
                    " " -> result.append("  ")
                    "\n" -> result.append("\n")
                    else -> {
                        // A separating space goes before each word except at the start or right
                        // after a newline, which makes a space token show as three blanks in
                        // total.
                        if (result.isNotEmpty() && result.last() != '\n') {
                            result.append(" ")
                        }
                        if (stopWords.contains(token.lowercase(Locale.ROOT))) {
                            result.append(token)
                        } else {
                            // Keep the first letter and underline the blanks that follow it
                            val firstLetter = token[0]
                            // The underline starts one past the current length, which skips the
                            // kept first letter and covers only the five blanks. Trace for "to
                            // go": "to" is kept (length 2), the space adds two (4), the separator
                            // adds one (5); then start=6, "g" is appended (6), five blanks follow
                            // (11), giving an underline over 6..11.
                            val start = result.length + 1
                            result.append(firstLetter)
                            repeat(5) { result.append(" ") }
                            val end = result.length
                            underlineRanges.add(Pair(start, end))
                        }
                    }
                }

            }

            val spannable = SpannableString(result)
            for ((start, end) in underlineRanges) {
                spannable.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView?.text = spannable
            return spannable
        }
    }

    /**
     * Speech, the cached user list, image search, the countdown and the recorder are all torn down
     * before the default back handling closes the screen.
     */
    override fun onBackPressed() {
        TextToSpeakUtils.destroy()
        App.instance.getVm(ImageCalledVm::class.java).imageCalledFromUserList.postValue(null)
        SearchImageUtils.destroy()
        mDatabind.countdownView.destroy()
        DictationRecordUtils.destroy()
        super.onBackPressed()
    }

    abstract fun intendedAnswerByVoiceResponseVO(result: String)
    /**
     * Handles three cases, all of which keep the record button visible. A trimmed,
     * case-insensitive "correct" shows a check with the tip. An empty result unchecks and hides
     * the tip. Any other text shows a cross with the tip. isExit is passed through to CheckView.
     */
    public fun resultLayout(result: String, isExit: Boolean = true) {
        LogUtil.d("resultLayout: $result")
        if (TextUtils.equals(
                "correct", result.trim()
                    .lowercase(Locale.ROOT)
            )
        ) {
            mDatabind.let {
                it.recordButton.visibility = View.VISIBLE
                tipView(true)
                it.checkView.check(CheckView.CheckType.CHECK, isExit)
            }
        } else {
            if (result.isEmpty()) {
                mDatabind.let {
                    it.recordButton.visibility = View.VISIBLE
                    tipView(false)
                    it.checkView.uncheck()
                }
            } else {
                mDatabind.let {
                    it.recordButton.visibility = View.VISIBLE
                    tipView(true)
                    it.checkView.check(CheckView.CheckType.CROSS, isExit)
                }
            }
        }
    }

    abstract fun tipView(show: Boolean = false)

    /**
     * A null row, for example an id no longer in the cache, makes the dialog dismiss itself right
     * after binding.
     */
    private fun showBaiduTranDialog(vo: BaiduTranslateCacheVO?) {
        BottomDialog.show(object :
            OnBindView<BottomDialog>(R.layout.voice_score_translate_dialog_layout) {
            override fun onBind(dialog: BottomDialog?, v: View) {
                if (vo == null) {
                    LogUtil.w("getBaiduTranslateCacheVOWithId is null, ignore")
                    dialog?.dismiss()
                } else {
                    val word = v.findViewById<TextView>(R.id.word_tv)
                    val ipaOrChineseTranslation = v.findViewById<TextView>(R.id.ipa_or_chinese_translation_tv)
                    val ipaLl = v.findViewById<View>(R.id.ipa_lv)
                    val interpretationLv = v.findViewById<LinearLayout>(R.id.interpretation_lv)
                    val lookMore = v.findViewById<View>(R.id.look_more)
                    val speakImg = v.findViewById<View>(R.id.speak_img)
                    val addNewWordTv = v.findViewById<View>(R.id.addNewWordTv)
                    // The add-word button is shown only for single-word entries that are also
                    // found in the cache by their word.
                    val isCanal = if (StringUtils.getEnWordCount(vo.word) == 1) {
                        DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(vo.word) != null
                    } else {
                        false
                    }
                    addNewWordTv.visibility = if (isCanal) View.VISIBLE else View.GONE
                    addNewWordTv.setOnClickListener {
                        val cacheString = DbHelp.newInstance().baiDuTranslateCacheDao?.findTranslateStringWithWord(vo.word)
                        val simpleMeans = OcrUtils.getBaiduTranSimpleMeansVO(cacheString)
                        val means = simpleMeans?.symbols?.firstOrNull()
                        val means1 = means?.parts
                        // canAdd is true only when the first symbol's parts, with empty labels
                        // ignored, are all "n." (an empty list also passes). In that case, if
                        // word_proto is non-empty, its first form is used: it is inserted when
                        // cached, or fetched otherwise, and vo.word is not added. In every other
                        // case vo.word itself is inserted.
                        val canAdd = simpleMeans != null && simpleMeans.symbols != null && means != null && means1 != null && means1.filter { !TextUtils.isEmpty(it.part) }
                            .none { !TextUtils.equals(it.part, "n.") }
                        if (canAdd) {
                            if (simpleMeans != null) {
                                val wordProto = simpleMeans.exchange?.word_proto
                                if (!wordProto.isNullOrEmpty()) {
                                    val originalWord = wordProto[0]
                                    val newWord =
                                        DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(originalWord)
                                    if (newWord == null) {
                                        showLoading()
                                        DictionaryUtils.fetchNewBaidu(originalWord)
                                    } else
                                        DbHelp.newInstance().newWordCacheDao?.insertNewWord(originalWord)
                                    return@setOnClickListener
                                }
                            }
                        }
                        DbHelp.newInstance().newWordCacheDao?.insertNewWord(vo.word)
                    }
                    // Reveals the rows hidden beyond the first four and then hides the button.
                    lookMore.setOnClickListener {
                        for (i in 0 until interpretationLv.childCount) {
                            val child = interpretationLv.getChildAt(i)
                            child.visibility = View.VISIBLE
                        }
                        lookMore.visibility = View.GONE
                    }
                    speakImg.setOnClickListener {
                        TextToSpeakUtils.dictionarySpeak(vo.word) {}
                    }

                    word.text = vo.word
                    // Phonetics and the speak icon start hidden. Phonetics appear only when
                    // symbols are present.
                    ipaLl.visibility = View.GONE
                    speakImg.visibility = View.GONE
                    val simpleMeans = OcrUtils.getBaiduTranSymbolsVO(vo.translate)
                    val dst = OcrUtils.getBaiduDst(vo.translate)
                    if (simpleMeans != null) {
                        if (simpleMeans.isNotEmpty()) {
                            // A conventions value of 0 selects the British ph_en; any other value
                            // selects the American ph_am. Only the first symbol is used.
                            val headIpadText: String? = if (SettingConfig.instance().getConventions() == 0) {
                                String.format(
                                    resources.getString(R.string.british_ipa),
                                    OcrUtils.ipadStr(simpleMeans[0].ph_en)
                                )
                            } else {
                                String.format(
                                    resources.getString(R.string.american_ipa),
                                    OcrUtils.ipadStr(simpleMeans[0].ph_am)
                                )
                            }
                            ipaOrChineseTranslation.text = headIpadText
                            ipaLl.visibility = View.VISIBLE
                        }
                        val parts = simpleMeans.firstOrNull()?.parts
                        // With no parts, onBind returns here and leaves the interpretation list as
                        // the layout defines it.
                        if (parts.isNullOrEmpty()) return
                        // More than four parts shows the button. Rows at index 0 to 3 are visible
                        // and later rows stay hidden until it is tapped.
                        lookMore.visibility = if (parts.size > 4) View.VISIBLE else View.GONE
                        interpretationLv.removeAllViews()
                        parts.forEachIndexed { index, partsVO ->
                            val itemView = View.inflate(mContext, R.layout.baidu_translate_item, null)
                            val tv = itemView.findViewById<TextView>(R.id.abbreviation_tv)
                            val tv2 = itemView.findViewById<TextView>(R.id.translation_tv)
                            tv.text = partsVO.part
                            val sb = StringBuilder()
                            // Meanings are joined with a full-width comma, and the last comma is
                            // removed. Example: ["x","y"] gives "x，y".
                            for (s in partsVO.means) {
                                sb.append("$s，")
                            }
                            val meansStrTemp = sb.toString().removeSuffix("，")
                            var meansStr = meansStrTemp.trim()

                            val prefixes = arrayOf("n.", "v.", "int.", "vi.", "vt.", "pl.", "adj.", "prep.", "pron.", "conj.", "adv.")
                            // Each prefix that the text begins with is removed wherever it occurs
                            // in the text, and the result is not trimmed again. Example: "n. word"
                            // becomes " word".
                            for (prefix in prefixes) {
                                if (meansStr.startsWith(prefix)) {
                                    meansStr = meansStr.replace(prefix, "")
                                }
                            }

                            tv2.text = meansStr
                            itemView.visibility = if (index <= 3) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            interpretationLv.addView(itemView)
                        }
                    } else {
                        // Without symbol data, the plain dst translation is shown as a single row
                        // with the part label hidden. Nothing is added when dst is empty.
                        if (!TextUtils.isEmpty(dst)) {
                            interpretationLv.removeAllViews()
                            val itemView = View.inflate(mContext, R.layout.baidu_translate_item, null)
                            val tv = itemView.findViewById<TextView>(R.id.translation_tv)
                            val tv2 = itemView.findViewById<TextView>(R.id.abbreviation_tv)
                            tv.text = dst
                            tv2.visibility = View.GONE
                            lookMore.visibility = View.GONE
                            interpretationLv.addView(itemView)
                        }
                    }
                }
            }
        })
    }
}
