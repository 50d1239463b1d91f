/*
 * Runs a two-language chat translation screen: the user picks a first and a second language, then
 * types text or holds one of two record buttons, and results are kept as ChatTranslateCacheVO rows
 * in the database and shown in a RecyclerView. Online, recordings are uploaded through AliOssUtils
 * and sent to a Gemini or Whisper endpoint chosen by selectNetwork, and the finished row ids come
 * back through ChatTranslateVm LiveData to addItemData(dbId). Offline, recorded PCM is cut into
 * float chunks, recognized one chunk at a time by the Global speech recognizer, joined, checked by
 * detectedText and translated by the Global translator, whose listener appends the row.
 * currentLanguageIndex (1 or 2) picks the source slot for every path. languageCanUse limits
 * non-VIP users to a few zh pairs or a free quota.
 */
package com.pririvan.micah.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ListView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityMainChatBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.observeKeyboardChange
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.rtranslator.Global
import com.pririvan.micah.rtranslator.tools.CustomLocale
import com.pririvan.micah.rtranslator.tools.Tools
import com.pririvan.micah.rtranslator.tools.gui.LanguageListAdapter
import com.pririvan.micah.rtranslator.voice_translation.neural_networks.NeuralNetworkApiResult
import com.pririvan.micah.rtranslator.voice_translation.neural_networks.translation.Translator
import com.pririvan.micah.rtranslator.voice_translation.neural_networks.voice.RecognizerMultiListener
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.text_tool.TextToolInputActivity
import com.pririvan.micah.ui.me.SettingActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.HttpDbUtils
import com.pririvan.micah.utils.LanguageUtils
import com.pririvan.micah.utils.LocalUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.view.recordbutton.OnRecordListener2
import com.pririvan.micah.view.recordbutton.RecordConstraintLayout
import com.pririvan.micah.vm.ChatTranslateVm
import com.pririvan.micah.vm.LoginVm
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.room.ChatTranslateCacheVO
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import kotlin.concurrent.thread
import kotlin.math.roundToInt

/**
 * Holds the shared state for both input modes: the language slots live in the application-wide
 * Global, while the chunk queue, the last recognized text and the duplicate guard live here and
 * are read by the callbacks below.
 */
class MainChatTranslateActivity : BaseVbActivity<ActivityMainChatBinding>() {

    /**
     * The two tags are sentinel entries in the language list; showList adds them as CustomLocale
     * values and the item click handler recognizes them by comparing the locale's language string.
     */
    companion object{
        val dialog_search_tag = "搜索"
        val dialog_local_tag = "根据位置选择语言"
    }

    /**
     * Base codes the online AI path accepts; it lists both old and new codes (iw/he, in/id) so
     * either form of Hebrew and Indonesian passes a contains check.
     */
    private val aiSupportLanguage by lazy {
        arrayOf("ar","bn","bg","zh","hr","cs","da","nl","en","et","fi","fr","de","el","iw",
            "he","hi","hu","id","in","it","ja","ko","lv","lt","no","pl","pt","ro","ru","sr","sk",
            "sl","es","sw","sv","th","tr","uk","vi","af","hy","az","be","bs","is","kn","kk","ms",
            "ne","fa","tl","cy","ca","gl","mk","ta","ur")
    }

    /**
     * A subset of aiSupportLanguage; isSupportGemini excludes these codes, so for them
     * selectNetwork returns 1 and translateText sends false as the Gemini flag.
     */
    private val aiGptSupportLanguage by lazy {
        arrayOf("af","hy","az","be","bs","is","kn","kk","ms",
            "ne","fa","tl","cy","ca","gl","mk","ta","ur")
    }

    /**
     * Partner languages a non-VIP user may pair with zh; languageIsSupport compares the other side
     * by exact match, so "zh-CN" is not in this list while "zh" is.
     */
    private val vipSupport by lazy {
        arrayOf("zh", "en", "ja", "es","ru")
    }

    private val mAdapter by lazy { ChatTranslateAdapter() }
    /**
     * Collects the raw PCM bytes that the record buttons stream in; it is checked for sound, then
     * either dropped or converted to float chunks for offline recognition, and reset at the start
     * of each recording.
     */
    private val audioDataStream by lazy { ByteArrayOutputStream() }
    private var dialog: AlertDialog? = null
    private var global: Global? = null
    private var listView: LanguageListAdapter? = null
    private var listViewGui: ListView? = null
    private var progressBar: ProgressBar? = null
    private var reloadButton: ImageButton? = null
    /**
     * True only while a location-based choice of the second language is in progress;
     * languageIsSupport then lets any zh-first pair through for non-VIP users.
     */
    private var sIsClickLocalSelect = false
    private var smoothScroller: RecyclerView.SmoothScroller? = null
    private var orginalText = ""
    private var orginalTextOfLanguage = ""
    /**
     * 1 means the first language is spoken or typed and translated into the second; 2 reverses it.
     * Record buttons A and B and the two text buttons set it.
     */
    private var currentLanguageIndex = 1
    private var lastOfflineTranslateText = "" //这个是在使用离线翻译时在translateListener里判断是否是重复翻译文本
    private var lastOfflineTesultID: Long = -1 //这个是在使用离线翻译时在translateListener里判断是否是重复翻译的文本

    /**
     * Queue of offline audio chunks: speechRecognizer fills it on a worker thread,
     * processNextChunk sends the head and removes it, and the recognizer callback asks for the
     * next one until it is empty.
     */
    private var audioChunks: MutableList<FloatArray> = mutableListOf()
    /**
     * Joins the text recognized for each chunk with single spaces; when the queue runs dry the
     * whole string goes to detectedText.
     */
    private var audioTranslateChunks = StringBuilder()

    /**
     * Receives offline translation results from the Global translator; it is registered in the
     * initSuccess observer and removed in onDestroy.
     */
    private var translateListener: Translator.TranslateListener = object : Translator.TranslateListener {
        override fun onFailure(reasons: IntArray, st: Long) {
            LogUtil.d("onTranslatedText onFailure reasons: $reasons  value: $st")
            shortToast(R.string.parsing_failed)
            dissLoading()
        }

        override fun onTranslatedText(text: String, resultID: Long, isFinal: Boolean, languageOfText: CustomLocale) {
            // Partial results are ignored, so only one row is added per final translation.
            if (!isFinal) {
                return
            }
            dissLoading()
            LogUtil.d("onTranslatedText text: " + text + "   resultID:" + resultID + "  isFinal:" + isFinal + "  languageOfText: " + languageOfText)
            if (StringUtils.hasForbiddenWords(text)){
                shortToast(R.string.risk_error1)
                return
            }
            // A row is added only when both the text and the resultID differ from the last added
            // ones; for example the same text arriving under a new resultID is skipped.
            if (!TextUtils.equals(lastOfflineTranslateText, text) && resultID != lastOfflineTesultID) {
                addItemData(text, languageOfText.language)
                lastOfflineTranslateText = text
                lastOfflineTesultID = resultID
            }
        }
    }

    /**
     * Receives offline speech recognition results for one chunk, which can hold two hypotheses
     * with their own language codes and scores.
     */
    private val speechRecognizerCallback = object : RecognizerMultiListener {
        override fun onError(errorCodes: IntArray?, st: Long) {
            dissLoading()
            shortToast(R.string.parsing_failed)
            LogUtil.d("onSpeechRecognizedResult onError: $st")
        }

        override fun onSpeechRecognizedResult(text1: String?, languageCode1: String?, confidenceScore1: Double, text2: String?, languageCode2: String?, confidenceScore2: Double) {
            // The recognizer may call back off the main thread, and the body below touches views
            // and the adapter, so it is posted to the UI thread.
            runOnUiThread {
                LogUtil.d("onSpeechRecognizedResult text1: $text1")
                LogUtil.d("onSpeechRecognizedResult languageCode1: $languageCode1")
                LogUtil.d("onSpeechRecognizedResult confidenceScore1: $confidenceScore1")
                LogUtil.d("onSpeechRecognizedResult text2: $text2")
                LogUtil.d("onSpeechRecognizedResult languageCode2: $languageCode2")
                LogUtil.d("onSpeechRecognizedResult confidenceScore2: $confidenceScore2")

                var text: String? = ""
                var confidenceScore: Double
                // Picks whichever hypothesis matches the current source language after
                // LanguageUtils normalization, and remembers its code for the row being built.
                if (TextUtils.equals(LanguageUtils.getLanguage(languageCode1), LanguageUtils.getLanguage(getAiFromLanguage()))) {
                    orginalTextOfLanguage = languageCode1 ?: "en"
                    text = text1
                    confidenceScore = confidenceScore1
                } else if (TextUtils.equals(LanguageUtils.getLanguage(languageCode2), LanguageUtils.getLanguage(getAiFromLanguage()))) {
                    orginalTextOfLanguage = languageCode2 ?: "en"
                    text = text2
                    confidenceScore = confidenceScore2
                } else {
                    // When neither hypothesis matches the source language the score is set to 0.0
                    // and text stays empty, so isContentRecognized rejects it below.
                    confidenceScore = 0.0
                }
                // A score of -0.5 or lower, or empty or fully bracketed text, stops the whole
                // recording: the queue and the joined text are cleared and a row with empty
                // original text is still added.
                if (confidenceScore <= -0.5 || !isContentRecognized(text)) {
                    orginalText = ""
                    audioChunks.clear()
                    audioTranslateChunks.clear()
                    dissLoading()
                    addItemData(orginalText, orginalTextOfLanguage)
                    return@runOnUiThread
                }

                // A space is added only between pieces, so chunks "hello" and "world" become
                // "hello world".
                if (audioTranslateChunks.isNotEmpty()) {
                    audioTranslateChunks.append(" ")
                }
                audioTranslateChunks.append(text)

                // Chunks are recognized one after another; only after the last chunk's result does
                // the joined text go on to language detection and translation.
                if (audioChunks.isNotEmpty()) {
                    processNextChunk()
                } else {
                    detectedText(audioTranslateChunks.toString())
                }
            }
        }
    }

    /**
     * Builds a row from the text just translated plus orginalText and orginalTextOfLanguage, which
     * detectedText or the recognizer callback must have set before this call; the network flag
     * records whether the device was online when the row was made.
     */
    private fun addItemData(text: String, languageCode: String){
        val isNetWorkConnect = EaseCommonUtils.isNetWorkConnected(App.getInstance())
        val vo = ChatTranslateCacheVO(
            OcrUtils.openAiShortEssayRandomUUID(),
            "${currentLanguageIndex}", orginalText, getAiFromLanguage(), orginalTextOfLanguage, text,
            languageCode, languageCode, "",0,"n", if (isNetWorkConnect) "y" else "n", "",0,
            System.currentTimeMillis()
        )
        // The row is written to the database before it is shown, so it reappears when initData
        // loads the history on the next visit.
        DbHelp.newInstance().chatTranslateCacheDao?.insert(vo)
        mAdapter.add(mAdapter.itemCount, vo)
        // The target is the last index, so each new row scrolls into view using the slow
        // snap-to-start scroller built in initView.
        if(mAdapter.itemCount >= 1) {
            smoothScroller!!.targetPosition = mAdapter.itemCount - 1
            mDatabind.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Shows a row written elsewhere (by upVideoFileSuccess or a server reply): it reads the row by
     * id, replaces it in place if the adapter already holds that id, and otherwise appends it and
     * scrolls. A missing row returns without change.
     */
    fun addItemData(dbId: String){
        var chatTranslateCacheVO: ChatTranslateCacheVO? = DbHelp.newInstance().chatTranslateCacheDao?.getVo(dbId)?: return
        // A placeholder with the same id may already be on screen, so matching by id turns a later
        // result into an update instead of a second row.
        val index = mAdapter.items.indexOfFirst {
            TextUtils.equals(it.id, chatTranslateCacheVO?.id)
        }
        LogUtil.d("addItemData find index: $index")
        if (index != -1) {
            mAdapter.set(index, chatTranslateCacheVO!!)
            return
        }
        mAdapter.add(mAdapter.itemCount, chatTranslateCacheVO!!)
        if(mAdapter.itemCount >= 1) {
            smoothScroller!!.targetPosition = mAdapter.itemCount - 1
            mDatabind.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Sends the head chunk to the offline recognizer with the current direction and removes it;
     * the next call comes from speechRecognizerCallback once this chunk's result arrives.
     */
    private fun processNextChunk() {
        if (audioChunks.isEmpty()) {
            LogUtil.d("All audio chunks processed.")
            return
        }
        // The second code is always "en" here: for index 1 the pair is first language and "en",
        // for index 2 it is "en" and the second language.
        val fromLanguage = if (currentLanguageIndex == 1) getFirstLanguage() else "en"
        val toLanguage = if (currentLanguageIndex == 1) "en" else global?.secondLanguage?.language ?: "en"
        val global = application as Global
        val recognizer = global.speechRecognizer
        recognizer?.recognize(audioChunks.first(), 2, fromLanguage, toLanguage)
        // The chunk is removed right after recognize is called, so a callback that checks
        // audioChunks sees only the chunks still waiting.
        audioChunks.removeFirst()
    }

    /**
     * Refreshes the first-language labels from Global and resets the input hint, since the hint
     * follows getAiFromLanguage.
     */
    private fun setFirstLanguage() {
        val firstLanguage = global?.firstLanguage
        LogUtil.d("getFirstLanguage getDisplayName:  " + firstLanguage?.getDisplayName(firstLanguage.locale))
        LogUtil.d("getFirstLanguage language: " + firstLanguage?.language)
        mDatabind.firstLanguageName.setText(firstLanguage?.getDisplayName(firstLanguage.locale),true)
        mDatabind.languageATv.text = firstLanguage?.getDisplayName(firstLanguage.locale) ?: ""
        mDatabind.editText.hint = LanguageUtils.getEnterTextPromptLanguage(getAiFromLanguage())
    }

    /**
     * Validates a code and stores it in the given slot (1 or 2); it is the common setter for
     * search, location, swap and intent-driven changes, and shows a toast and returns without
     * change for unsupported codes.
     */
    private fun setListViewGui(languageNumber: Int, code: String?, isShowToast: Boolean = true) {
        LogUtil.d("setListViewGui languageNumber: $languageNumber  code: $code")
        val supportedLanguages = Translator.getSupportedLanguages(mContext,0)
        val realCode = LanguageUtils.getLanguage(code)
        // Without the offline SDK only the AI list and codes containing "en" or "zh" are allowed;
        // with it, languages from the offline model list are also accepted.
        if (!offlineSdkIsInit()){
            if (!aiSupportLanguage.contains(realCode)
                && !realCode.contains("en")
                && !realCode.contains("zh")){
                ToastUtil.showShortToast(R.string.not_supported_yet)
                return
            }
        }else {
            if (!aiSupportLanguage.contains(realCode)
                && !supportedLanguages.contains(CustomLocale(code))
                && !realCode.contains("en")
                && !realCode.contains("zh")
            ) {
                ToastUtil.showShortToast(R.string.not_supported_yet)
                return
            }
        }
        LogUtil.d("setTargetLanguageListener: $code")
        val clickLanguage = CustomLocale(code)
        // Every accepted code is saved as a search entry; showList later offers these saved codes
        // as extra rows in the dialog.
        SettingConfig.instance().setSearchLanguageCode(code)

        // The labels are refreshed only when Global's setter returns true.
        when (languageNumber) {
            1 -> {
                if (global?.setFirstLanguage(clickLanguage, isShowToast) == true) {
                    setFirstLanguage()
                }
            }

            2 -> {
                if (global?.setSecondLanguage(clickLanguage, isShowToast) == true) {
                    setSecondLanguage()
                }
            }
        }
    }

    private fun setSecondLanguage() {
        val language = global?.secondLanguage
        LogUtil.d("getSecondLanguage getDisplayName:  " + language?.getDisplayName(language.locale))
        LogUtil.d("getSecondLanguage language: " + language?.language)
        mDatabind.secondLanguageName.setText(language?.getDisplayName(language.locale),true)
        mDatabind.languageBTv.text = language?.getDisplayName(language.locale) ?: ""
        mDatabind.editText.hint = LanguageUtils.getEnterTextPromptLanguage(getAiFromLanguage())
    }

    /**
     * Opens the language picker for slot 1 or 2; the list widgets are looked up from the inflated
     * layout and kept in fields so showList and its click handler can reach them.
     */
    private fun showLanguageListDialog(languageNumber: Int) {
        var title = ""

        title = when (languageNumber) {
            1 -> App.getInstance().getString(R.string.dialog_select_first_language)
            2 -> App.getInstance().getString(R.string.dialog_select_second_language)
            else -> ""
        }

        val dialogView = layoutInflater.inflate(R.layout.dialog_languages, null)
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setTitle(title)
        dialog = dialogBuilder.create()
        // Adds 16 dp of top padding above the list; the title comes from the builder.
        dialog?.setView(dialogView, 0, Tools.convertDpToPixels(this, 16f), 0, 0)
        dialog?.show()

        listViewGui = dialogView.findViewById(R.id.list_view_dialog)
        progressBar = dialogView.findViewById(R.id.progressBar3)
        reloadButton = dialogView.findViewById(R.id.reloadButton)

        // An empty slot shows "en" as the checked item.
        when (languageNumber) {
            1 -> {
                if (global?.firstLanguage == null) {
                    showList(languageNumber, CustomLocale("en"))
                } else {
                    showList(languageNumber, global!!.firstLanguage)
                }
            }

            2 -> {
                if (global?.secondLanguage == null) {
                    showList(languageNumber, CustomLocale("en"))
                } else {
                    showList(languageNumber, global!!.secondLanguage)

                }
            }
        }
    }

    /**
     * Fills the picker: online it shows a short fixed list plus the sentinel rows and recent
     * searches; offline it shows only the languages the offline translator supports.
     */
    private fun showList(languageNumber: Int, checked: CustomLocale) {
        reloadButton?.visibility = View.GONE
        progressBar?.visibility = View.VISIBLE
        val languagesList: ArrayList<CustomLocale?>
        // The online list starts with the five vipSupport languages in the same order.
        if (EaseCommonUtils.isNetWorkConnected(App.getInstance())) {
            languagesList = arrayListOf()
            languagesList.add(CustomLocale("zh"))
            languagesList.add(CustomLocale("en"))
            languagesList.add(CustomLocale("ja"))
            languagesList.add(CustomLocale("es"))
            languagesList.add(CustomLocale("ru"))

            // Caps how many saved searches are added: the check is size <= limitSize before each
            // add, so 2 allows three entries and 1 allows two.
            var limitSize = 2
            if (languageNumber == 2) {
                // Only slot 2 offers the location-based choice.
                languagesList.add(CustomLocale(dialog_local_tag))
            }
            // A checked language outside the fixed five is added so it can show as selected, and
            // it uses up one search slot.
            val containsCheck = languagesList.contains(checked)
            if (!containsCheck) {
                languagesList.add(checked)
                limitSize = 1
            }
            val noCurrent = if (languageNumber == 1) {
                global?.secondLanguage
            } else {
                global?.firstLanguage
            }
            // The language held by the other slot is dropped so both slots can't hold the same
            // entry.
            languagesList.remove(noCurrent)
            val newLanguageList = ArrayList<CustomLocale>()

            val searches = SettingConfig.instance().searchLanguageCode
            if (searches != null) {
                for (params in searches) {
                    val language = CustomLocale(params)
                    // A saved search is skipped if it is already listed or shares its base
                    // language with the other slot after LanguageUtils normalization.
                    if (!newLanguageList.contains(language)
                        && !languagesList.contains(language)
                        && !TextUtils.equals(
                            LanguageUtils.getLanguage(noCurrent?.language),
                            LanguageUtils.getLanguage(params)
                        )
                        && newLanguageList.size <= limitSize
                    ) {
                        newLanguageList.add(language)
                    }
                }
            }
            languagesList.addAll(newLanguageList)

            // The search sentinel always comes last in the online list.
            languagesList.add(CustomLocale(dialog_search_tag))
        } else {
            // Offline, the sentinel rows and saved searches are not shown, only the offline
            // model's languages.
            languagesList = Translator.getSupportedLanguages(mContext,0)
        }
        progressBar?.visibility = View.GONE
        listViewGui?.visibility = View.VISIBLE
        listView = LanguageListAdapter(this, languagesList, checked)

        listViewGui?.adapter = listView
        // Clicks fall into three cases: the search sentinel opens a search fragment, the location
        // sentinel starts a location lookup, and a normal language is checked against the VIP
        // rules and stored.
        listViewGui?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            mDatabind.editText.let { Utils.hideSoftKeyboard(this, it) }
            val listView = listView
            val selectedLanguage =
                listView?.getItem(position) as CustomLocale
            LogUtil.d("selectedLanguageCode: " + selectedLanguage.language)
            // sIsClickLocalSelect is cleared first so a pending location choice does not loosen
            // the VIP check below.
            if (TextUtils.equals(dialog_search_tag,selectedLanguage.language)) {
                sIsClickLocalSelect = false
                if (languageNumber == 1){
                    // The sentinel text is passed as a language code; it is neither in vipSupport
                    // nor contains "zh", so for a non-VIP user without the free flag this check
                    // fails and the VIP dialog opens.
                    if (!languageCanUse(dialog_search_tag, getSecondLanguage())){
                        CheckVipDialog.start()
                        return@OnItemClickListener
                    }
                }else{
                    if (!languageCanUse(getFirstLanguage(),dialog_search_tag)){
                        CheckVipDialog.start()
                        return@OnItemClickListener
                    }
                }
                // The picked code goes through setListViewGui, which validates it and saves it as
                // a search entry; the picker closes only after a non-empty code arrives.
                MainLangnageDialogFragment.show(supportFragmentManager).setTargetLanguageListener {
                    if (TextUtils.isEmpty(it)) {
                        shortToast(R.string.no_data)
                        return@setTargetLanguageListener
                    }
                    this@MainChatTranslateActivity.setListViewGui(languageNumber, it)
                    sIsClickLocalSelect = false
                    dialog?.dismiss()
                }
                return@OnItemClickListener
            }else if (TextUtils.equals(dialog_local_tag,selectedLanguage.language)) {
                sIsClickLocalSelect = true
                dialog?.dismiss()
                // Coordinates are read from SettingConfig inside the callback; the request body is
                // a JSON object whose location array holds the first two stored values.
                LocalUtils.getLatitudeAndLongitude(this){
                    val latitudeAndLongitude = SettingConfig.instance().latitudeAndLongitude
                    LogUtil.d("latitudeAndLongitude: ${JSON.toJSONString(SettingConfig.instance().latitudeAndLongitude)}")
                    if (latitudeAndLongitude != null && latitudeAndLongitude.isNotEmpty()){
                        showProgress()
                        // The success callback only logs; on failure an empty string is posted so
                        // the observer falls back to a default pair.
                        HttpUtils.localToIso639(
                            OcrUtils.openAiShortEssayRandomUUID(),
                            "{\"location\":[${latitudeAndLongitude[0]},${latitudeAndLongitude[1]}]}",
                            object : HttpStringCallBack(){
                                override fun onFailure(e: HttpException?) {
                                    LogUtil.d("localToIso639 onFail: $e")
                                    shortToast("localToIso639 onFail: $e")
                                    App.getInstance().getVm(ChatTranslateVm::class.java).localIso639Response.postValue("")
                                }

                                override fun onSuccess(s: String?) {
                                    LogUtil.d("localToIso639 onSuccess: $s")
                                }

                            })
                    }else{
                        //没有经纬度时iso639为空，直接走取消逻辑
                        App.getInstance().getVm(ChatTranslateVm::class.java).localIso639Response.postValue("")
                    }
                }
                return@OnItemClickListener
            }
            // The clicked item is always taken from the adapter built on languagesList, so this
            // check is true for list clicks.
            if (languagesList.contains(
                    listView.getItem(position) as CustomLocale
                )
            ) {
                when (languageNumber) {
                    1 -> {
                        // Slot 1's candidate is checked with the current second language, and slot
                        // 2's with the current first language, so the pair that would result is
                        // what languageCanUse sees.
                        if (!languageCanUse(selectedLanguage.language?:"",getSecondLanguage())){
                            CheckVipDialog.start()
                            return@OnItemClickListener
                        }
                        if (global?.setFirstLanguage(selectedLanguage) == true) {
                            setFirstLanguage()
                        }
                    }

                    2 -> {
                        if (!languageCanUse(getFirstLanguage(),selectedLanguage.language?:"")){
                            CheckVipDialog.start()
                            return@OnItemClickListener
                        }
                        if (global?.setSecondLanguage(selectedLanguage) == true) {
                            setSecondLanguage()
                            sIsClickLocalSelect = false
                        }
                    }
                }
            }
            dialog?.dismiss()
        }
    }

    /**
     * Online text translation: sends the text with its direction and two flags, AI support when
     * both normalized codes are in aiSupportLanguage and Gemini when both pass isSupportGemini. No
     * row is added here.
     */
    private fun translateText(text: String) {
        showLoading()
        val fromLanguage = LanguageUtils.getLanguage(getAiFromLanguage())
        val toLanguage = LanguageUtils.getLanguage(getAiToLanguage())
        // For example from "zh-CN" to "af": LanguageUtils gives the base codes, both are in
        // aiSupportLanguage so isAiSupport is true, but "af" is in aiGptSupportLanguage so the
        // Gemini flag is false.
        val isAiSupport = aiSupportLanguage.contains(fromLanguage) && aiSupportLanguage.contains(toLanguage)
        HttpUtils.chatTranslation(
            text, "${currentLanguageIndex}", fromLanguage, toLanguage, isAiSupport,
            isSupportGemini(fromLanguage) && isSupportGemini(toLanguage),
            object : HttpStringCallBack() {
                override fun onFailure(e: HttpException?) {
                    dissLoading()
                    shortToast(e?.message)
                }

                @SuppressLint("SetTextI18n")
                override fun onSuccess(s: String?) {
                    // A successful request counts against the free quota and clears the input box.
                    addCountChatTranslate()
                    mDatabind.editText.setText("")
                }
            })
    }

    /**
     * Counts a free translation for a non-VIP user who still has the free flag and uses a pair
     * outside the always-free zh pairs; when the count has reached
     * HttpDbUtils.MAX_VIP_FREE_CHAT_TRANSLATE the free flag is turned off and the change is
     * reported.
     */
    fun addCountChatTranslate(){
        if (!SettingConfig.instance().isFreeChatTranslate){
            LogUtil.d("chat translate vip limit addCount, isLimit ignore")
            return
        }
        if (SettingConfig.instance().sIsVip()){
            LogUtil.d("chat translate vip limit addCount, isVip ignore")
            return
        }
        if (languageIsSupport(LanguageUtils.getLanguage(getAiFromLanguage()),LanguageUtils.getLanguage(getAiToLanguage()))){
            LogUtil.d("chat translate vip limit addCount, languageIsSupport， ignore")
            return
        }
        // The vip check here repeats the early return above, so this block runs whenever control
        // reaches it.
        if (!SettingConfig.instance().sIsVip()){
            // The limit is checked before adding, so the count still goes up once after the flag
            // is cleared.
            if (SettingConfig.instance().countChatTranslate >= HttpDbUtils.MAX_VIP_FREE_CHAT_TRANSLATE){
                LogUtil.d("chat translate vip limit addCount, count:${SettingConfig.instance().countChatTranslate} post")
                SettingConfig.instance().setFreeChatTranslate(false)
                HttpDbUtils.upChatVipOther(HttpDbUtils.VIP_OTHER_CHAT_TRANSLATE, null)
            }
            SettingConfig.instance().addCountChatTranslate()
            LogUtil.d("chat translate vip limit addCount, count:${SettingConfig.instance().countChatTranslate}")
        }
    }

    /**
     * Offline support needs both raw slot codes, not the normalized AI codes, to be in the offline
     * translator's language list.
     */
    fun checkOfflineSupport():Boolean {
        val languagesList = Translator.getSupportedLanguages(mContext,0)
        val from = getFirstLanguage()
        val to = getSecondLanguage()
        return languagesList.contains(CustomLocale(from)) && languagesList.contains(CustomLocale(to))
    }

    /**
     * Reads 16-bit little-endian signed PCM and scales each sample by 1/32768; bytes 0x00 0x80
     * become -32768 and so -1.0. An odd trailing byte is dropped because the size is halved with
     * integer division.
     */
    fun convertByteArrayToFloatArray(byteArray: ByteArray): FloatArray {
        val floatArray = FloatArray(byteArray.size / 2)
        val byteBuffer = ByteBuffer.wrap(byteArray)
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN) // 设置字节序

        // Each ByteBuffer.short read advances the position by two bytes, so the loop walks the
        // samples in order.
        for (i in floatArray.indices) {
            val sample = byteBuffer.short // 读取16位有符号整数
            floatArray[i] = sample / 32768.0f // 归一化到 [-1.0, 1.0]
        }

        return floatArray
    }

    /**
     * Offline text pipeline: rejects empty or forbidden text, detects the language, requires it to
     * match the current source language, then either adds the text directly or asks the
     * translator, whose result comes back through translateListener.
     */
    fun detectedText(text: String?){
        LogUtil.d("detectedText text: $text")
        if (TextUtils.isEmpty(text)){
            // The failure listener only logs the array and shows the parse-failed toast, so its
            // contents are not used.
            translateListener.onFailure(IntArray(13),0)
            return
        }
        if (StringUtils.hasForbiddenWords(text)){
            dissLoading()
            shortToast(R.string.risk_error1)
            return
        }
        val global = application as Global
        // The local is the same application object as the global field; it is used to reach the
        // translator.
        global.translator!!.detectLanguage(NeuralNetworkApiResult(text), true, object : Translator.DetectLanguageListener{
            override fun onDetectedText(result: NeuralNetworkApiResult?) {
                LogUtil.d("onDetectedText,  result: ${result?.language?.language}")
                // The detected code and the source code are compared after LanguageUtils
                // normalization, so "zh" and "zh-CN" can match.
                if (result?.language != null && TextUtils.equals(
                        LanguageUtils.getLanguage(getAiFromLanguage()),
                        LanguageUtils.getLanguage(result.language.language)
                    )) {
                    val languagesList = Translator.getSupportedLanguages(mContext,0)
                    // Either the detected locale or the normalized source code being in the
                    // offline list is enough to continue.
                    if (languagesList.contains(result.language) || languagesList.contains(CustomLocale(LanguageUtils.getLanguage(getAiFromLanguage())))) {
                        // The target is the other slot: the second language when index is 1,
                        // otherwise the first.
                        val neededToLanguage = if (currentLanguageIndex == 1) this@MainChatTranslateActivity.global?.secondLanguage else this@MainChatTranslateActivity.global?.firstLanguage
                        LogUtil.d("translator currentLanguageIndex: $currentLanguageIndex")
                        LogUtil.d("translator getDisplayName:  " + neededToLanguage?.getDisplayName(neededToLanguage.locale))
                        LogUtil.d("translator language: " + neededToLanguage?.language)
                        if (!TextUtils.isEmpty(mDatabind.editText.text?.toString())) {
                            mDatabind.editText.setText("")
                        }
                        orginalText = text ?: ""
                        orginalTextOfLanguage = result.language?.language ?: ""

                        // When the source already equals the target the text is shown as its own
                        // translation and the translator is not called.
                        if (TextUtils.equals(orginalTextOfLanguage, neededToLanguage?.language)) {
                            addItemData(orginalText, orginalTextOfLanguage)
                            dissLoading() //内部语言和翻译目标语言一致
                            return
                        }
                        // The result arrives in translateListener.onTranslatedText, which reads
                        // orginalText and orginalTextOfLanguage set just above.
                        global.translator!!.translate(orginalText, result.language, neededToLanguage, 1, false)
                    } else {
                        dissLoading()
                        ToastUtil.showShortToast(R.string.not_supported_yet)
                    }
                } else {
                    dissLoading()
                    shortToast("您输入的语言有误，请重新输入")
                }
            }

            override fun onFailure(reasons: IntArray?, st: Long) {
                LogUtil.d("onDetectedText,  Failure")
                shortToast(R.string.parsing_failed)
                dissLoading()
            }

        })
    }

    /**
     * Returns the source code for the AI services: "en" is replaced by SettingConfig's
     * conventionsToLanguage, then "zh" becomes "zh-CN", "iw" becomes "he" and "in" becomes "id".
     */
    fun getAiFromLanguage(): String {
        var language = if (currentLanguageIndex == 1) {
            getFirstLanguage()
        } else {
            getSecondLanguage()
        }
        // The steps run in order, so if conventionsToLanguage is "zh" the next step still turns it
        // into "zh-CN".
        if (TextUtils.equals("en", language)) {
            language = SettingConfig.instance().conventionsToLanguage
        }
        if (TextUtils.equals("zh", language)) {
            language = "zh-CN"
        }
        if (TextUtils.equals("iw", language)) {
            language = "he"
        }
        if (TextUtils.equals("in", language)) {
            language = "id"
        }
        return language
    }

    /**
     * Same mapping as getAiFromLanguage but for the other slot, so it returns the target code.
     */
    fun getAiToLanguage(): String {
        var language = if (currentLanguageIndex == 1) {
            getSecondLanguage()
        } else {
            getFirstLanguage()
        }
        if (TextUtils.equals("en", language)) {
            language = SettingConfig.instance().conventionsToLanguage
        }
        if (TextUtils.equals("zh", language)) {
            language = "zh-CN"
        }
        if (TextUtils.equals("iw", language)) {
            language = "he"
        }
        if (TextUtils.equals("in", language)) {
            language = "id"
        }
        return language
    }

    /**
     * Falls back to "en" when Global holds no first language.
     */
    fun getFirstLanguage(): String {
        return global?.firstLanguage?.language ?: "en"
    }

    fun getSecondLanguage(): String {
        return global?.secondLanguage?.language ?: "en"
    }

    /**
     * Returns true only when the login state value is exactly 1; null or any other value gives
     * false.
     */
    fun imIsInit(): Boolean{
        val emLoginSate = App.getInstance().getVm(LoginVm::class.java).emLoginSate.value
        if (emLoginSate!= null && emLoginSate == 1){
            return true
        }
        return false
    }

    /**
     * Sets up the screen data: applies a language from the intent, registers the offline callbacks
     * and the ChatTranslateVm observers, loads saved rows and may add a one-time notice row for
     * the offline model.
     */
    override fun initData() {
        val currentLanguage = intent.getStringExtra("language")
        if (!currentLanguage.isNullOrEmpty()) {
            var canUseLanguage = false
            var language = currentLanguage
            // Matching is by substring and the loop does not stop, so the last matching entry in
            // array order becomes the base code used below.
            aiSupportLanguage.forEach {
                if (currentLanguage.contains(it)) {
                    canUseLanguage = true
                    language = it
                }
            }
            if (!canUseLanguage) {
                shortToast(R.string.not_supported_yet)
                finish()
                return
            }

            LogUtil.d("fromLanguage: " + currentLanguage)
            LogUtil.d("getFirstLanguage(): " + getFirstLanguage())
            LogUtil.d("getSecondLanguage(): " + getSecondLanguage())
            LogUtil.d("language: $language")
            // The requested language is paired with zh: if it already fills one slot, the other is
            // set to zh; otherwise it replaces the slot that is not zh, or when neither is zh the
            // pair becomes zh and the requested language.
            if ((currentLanguage.contains(getFirstLanguage()))) {
                if (!getSecondLanguage().contains("zh")) {
                    global?.setSecondLanguage(CustomLocale("zh"), true)
                }
            } else {
                if ((currentLanguage.contains(getSecondLanguage()))) {
                    if (!getFirstLanguage().contains("zh")) {
                        global?.setFirstLanguage(CustomLocale("zh"), true)
                    }
                } else {
                    // For example with "fr" requested, first "zh" and second "en": the first
                    // branches fail and this one makes the second slot "fr".
                    if ((getFirstLanguage().contains("zh"))) {
                        global?.setSecondLanguage(CustomLocale(language), true)
                    } else {
                        if (getSecondLanguage().contains("zh")) {
                            global?.setFirstLanguage(CustomLocale(language), true)
                        } else {
                            global?.setFirstLanguage(CustomLocale("zh"), true)
                            global?.setSecondLanguage(CustomLocale(language), true)
                        }
                    }
                }
            }
            setFirstLanguage()
            setSecondLanguage()
        }

        // AliOssUtils is set up here because postAi later uploads recordings through it.
        AliOssUtils.init({

        }, {

        })

        // The offline recognizer and translator exist once the SDK reports success; callbacks are
        // added only if absent, so a repeated emission does not register them twice.
        App.getInstance().getVm(ChatTranslateVm::class.java).initSuccess.observe(this){
            global?.speechRecognizer?.let {
                if (!it.hasMultiCallback(speechRecognizerCallback)){
                    global?.speechRecognizer?.addMultiCallback(speechRecognizerCallback)
                }
            }
            global?.translator?.let {
                if (!it.hasCallback(translateListener)){
                    global?.translator?.addCallback(translateListener)
                }
            }
        }

        // A non-empty id means the row is ready; it is shown through addItemData(dbId), then the
        // value is reset to null so a later observer start does not show it again.
        App.getInstance().getVm(ChatTranslateVm::class.java).translateResponseId.observe(this){
            LogUtil.d("geminiTranscribeAndTranslateResponseId: $it")
            if (TextUtils.isEmpty(it)) {
                return@observe
            }
            dissLoading()
            addItemData(it!!)
            App.getInstance().getVm(ChatTranslateVm::class.java).translateResponseId.postValue(null)
        }

        // Handles a transcription-only reply: the row must exist and have original text; if it
        // also has a translation it is shown, otherwise a follow-up translation request is sent
        // for the same id.
        App.getInstance().getVm(ChatTranslateVm::class.java).transcribeResponseId.observe(this){
            LogUtil.d("transcribeAndNeedToTranslateResponseId: $it")
            if (TextUtils.isEmpty(it)) {
                return@observe
            }
            val vo = DbHelp.newInstance().chatTranslateCacheDao?.getVo(it!!)
            if (vo == null) {
                dissLoading()
                shortToast(R.string.request_failed)
                App.getInstance().getVm(ChatTranslateVm::class.java).transcribeResponseId.postValue(null)
                return@observe
            }
            // An empty original means the speech produced no text, so the request is reported as
            // failed and nothing is shown.
            if (vo.original.isEmpty()) {
                dissLoading()
                shortToast(R.string.request_failed)
                App.getInstance().getVm(ChatTranslateVm::class.java).transcribeResponseId.postValue(null)
                return@observe
            }
            if (vo.original.isNotEmpty() && vo.translate.isNotEmpty()) {
                dissLoading()
                addItemData(it!!)
                App.getInstance().getVm(ChatTranslateVm::class.java).transcribeResponseId.postValue(null)
                return@observe
            }
            // On failure the row is still shown with its original text; success only logs, and the
            // finished translation is expected through translateResponseId.
            HttpUtils.transcribeToTranslate(it!!, object : HttpStringCallBack() {
                override fun onFailure(e: HttpException?) {
                    LogUtil.d("transcribeToTranslate onFail: $e")
                    dissLoading()
                    addItemData(it)
                }

                override fun onSuccess(s: String?) {
                    LogUtil.d("transcribeToTranslate onSuccess: $s")

                }

            })
            App.getInstance().getVm(ChatTranslateVm::class.java).transcribeResponseId.postValue(null)
        }

        // Receives the ISO 639 code found from the location: null means already handled, empty
        // means no country was found, and a code equal to the first language moves the first
        // language elsewhere before the second is set.
        App.getInstance().getVm(ChatTranslateVm::class.java).localIso639Response.observe(this){
            if (it == null){
                return@observe
            }
            // With no code the second slot gets a default partner: "zh" when the first language
            // contains "en", otherwise "en".
            if (TextUtils.isEmpty(it)){
                //判断不出国家时为空，先默认走en-zh
                val language = global?.firstLanguage?.language
                if (language != null && language.contains("en")){
                    setListViewGui(2,"zh")
                }else{
                    setListViewGui(2,"en")
                }
            }else{
                //不为空，如果和当前语言一样，走修正逻辑
                var firstLanguageStr = global?.firstLanguage?.language?:""
                // The found code equals the first slot, so the first slot is replaced by the
                // system language, or by "zh"/"en" when that is the same code or not in
                // aiSupportLanguage.
                if (TextUtils.equals(it,firstLanguageStr)){
                    //如果搜索的语言为本地语言，则取系统语言
                    val systemLocale = Locale.getDefault()
                    val userLanguage = systemLocale.language
                    if (TextUtils.equals(it,userLanguage)
                        || !aiSupportLanguage.contains(userLanguage)){
                        //如果搜索的语言为系统语言，或者系统语言不在支持的范围内，则修改为en或zh
                        if (it.contains("en")){
                            setListViewGui(1,"zh",false)
                        }else{
                            setListViewGui(1,"en",false)
                        }
                    }else{
                        setListViewGui(1,userLanguage,false)
                    }
                    // The first slot is changed before the second so setListViewGui does not
                    // reject the code as taken by the other slot; both calls pass false to skip
                    // Global's toast.
                    setListViewGui(2,it,false)
                }else{
                    setListViewGui(2,it)
                }
            }
            // Resetting to null marks the reply as handled, which the null check at the top relies
            // on.
            App.getInstance().getVm(ChatTranslateVm::class.java).localIso639Response.postValue(null)
            dismissProgress()
        }

        mAdapter.submitList(
            DbHelp.newInstance().chatTranslateCacheDao?.getVos()
        )
        // Posting waits until the list has been laid out so the jump to the last saved row works.
        mDatabind.recyclerView.post {
            if (mAdapter.itemCount >= 1) {
                mDatabind.recyclerView.scrollToPosition(mAdapter.itemCount - 1)
            }
        }

        // The notice row is added only when the offline model file is absent, Utils reports at
        // least 8.0 total memory and the SettingConfig flag is still set; the flag is cleared
        // below so it appears once.
        if (!SettingActivity.downLoadFileExists() && Utils.getTotalMemoryInfo() >=8.0){
            if (SettingConfig.instance().isNeedAddOffLineTranslateTag){
                val text: String
                val windowTitle = if (Locale.getDefault().language.contains("zh")){
                    "系统提示:"
                }else{
                    "System Notification:"
                }
                text = if (Locale.getDefault().language.contains("zh")){
                    App.getInstance().getString(R.string.offlineTranslationModuleDownloadPrompt_ch)
                }else{
                    App.getInstance().getString(R.string.offlineTranslationModuleDownloadPrompt_en)
                }
                // The flag is cleared before the row is stored, so the notice is not repeated even
                // if this screen opens again.
                SettingConfig.instance().setNeedAddOffLineTranslateTag()
                val vo = ChatTranslateCacheVO(
                    OcrUtils.openAiShortEssayRandomUUID(),
                    "1", windowTitle, "en", "en", text, "en", "en",
                    "",0,"n", "n", "",0,
                    System.currentTimeMillis()
                )
                DbHelp.newInstance().chatTranslateCacheDao?.insert(vo)
                mAdapter.add(mAdapter.itemCount, vo)
                if(mAdapter.itemCount >= 1){
                    smoothScroller!!.targetPosition = mAdapter.itemCount - 1
                    mDatabind.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                }
            }
        }

    }

    /**
     * Builds the views: it caches Global, wires click listeners, sets up the list and scroller,
     * and attaches the two record-button listeners that drive the voice path.
     */
    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        val global = application as Global
        this.global = global

        // Posted so the voice overlay is hidden after the first layout pass.
        mDatabind.inputVoiceCenterLayout.post {
            mDatabind.inputVoiceCenterLayout.visibility = View.GONE
        }
        mDatabind.firstLanguageSelector.setOnClickListener(this)
        mDatabind.secondLanguageSelector.setOnClickListener(this)
        mDatabind.languageTextAIv.setOnClickListener(this)
        mDatabind.languageTextBIv.setOnClickListener(this)
        mDatabind.sendTextIv.setOnClickListener(this)
        mDatabind.languageBBtnMask.setOnClickListener(this)
        mDatabind.languageABtnMask.setOnClickListener(this)
        // The masks start hidden; each is shown over the other record button while one button is
        // held.
        mDatabind.languageBBtnMask.isVisible = false
        mDatabind.languageABtnMask.isVisible = false
        mDatabind.exchangeImg.setOnClickListener(this)
        // SNAP_TO_START puts the target row's top at the list's top edge.
        smoothScroller = object : LinearSmoothScroller(mContext){
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // 200 ms per inch of screen, so at 440 dpi a pixel takes about 0.45 ms and 1000 px
                // about 450 ms; RecyclerView's default is 25 ms per inch, eight times faster.
                return 200f / displayMetrics.densityDpi
            }
        }

        mDatabind.recyclerView.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }

        setFirstLanguage()
        setSecondLanguage()

        mDatabind.sendTextIv.setBackgroundResource(R.drawable.vector_back_voice)
        mDatabind.sendTextIv.contentDescription = "Voice"
        // Swaps the send button between a voice icon and a send icon as the input becomes empty or
        // not; onClick reads the text again to choose the action.
        mDatabind.editText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)){
                    mDatabind.sendTextIv.setBackgroundResource(R.drawable.vector_back_voice)
                    mDatabind.sendTextIv.contentDescription = "Voice"
                }else{
                    mDatabind.sendTextIv.setBackgroundResource(R.drawable.send_icon)
                    mDatabind.sendTextIv.contentDescription = "Send"
                }
            }

        })

        // Button A records in the first language (index 1); its callbacks show the voice overlay,
        // track cancel-by-slide and pass finished recordings to translateVideo.
        mDatabind.languageABtn.setRecordListener(object : OnRecordListener2 {
            // Raw PCM bytes are appended as they arrive; hasSound and the offline path read the
            // whole buffer after recording ends.
            override fun setRecordDataListener(recordData: ByteArray) {
                LogUtil.d("setRecordDataListener: ${recordData.size}")
                audioDataStream.write(recordData)
            }

            override fun onAction(event: MotionEvent) {
                when (event.action) {
                    // While A is held, B's mask is shown and B is switched off, so only one
                    // recording runs at a time.
                    MotionEvent.ACTION_DOWN -> {
                        LogUtil.d("onAction--> languageABtn.isVisible: ${mDatabind.languageABtnMask.isVisible}")
                        LogUtil.d("onAction--> bbbb true")
                        mDatabind.languageBBtnMask.isVisible = true
                        mDatabind.languageBBtn.setIsAction(false)
                    }

                    MotionEvent.ACTION_UP -> {
                        LogUtil.d("onAction--> bbbb false")
                        mDatabind.languageBBtnMask.isVisible = false
                        mDatabind.languageBBtn.setIsAction(true)
                    }
                }
            }

            // True when the finger slides up into the cancel area: the prompt turns red and the
            // volume animation stops; sliding back restarts it after 50 ms.
            override fun scrollUp(isUp: Boolean) {
                LogUtil.d("scrollUp: $isUp")
                if (isUp){
                    mDatabind.inputVoiceStateTv.setTextColor(
                        App.getInstance().resources.getColor(
                            R.color.red,
                            null
                        ))
                    mDatabind.backImg.visibility = View.VISIBLE
                    mDatabind.audioRecordView.visibility = View.GONE
                    mDatabind.audioRecordView.stopAnim()
                    mDatabind.inputVoiceStateTv.setText(LanguageUtils.getReleaseToCancel(getAiFromLanguage()))
                }else{
                    mDatabind.inputVoiceStateTv.setTextColor(
                        App.getInstance().resources.getColor(
                            R.color.color_777,
                            null
                        ))
                    mDatabind.backImg.visibility = View.GONE
                    mDatabind.audioRecordView.visibility = View.VISIBLE
                    LogUtil.d("mDatabind.audioRecordView.isRunning: ${mDatabind.audioRecordView.isRunning}")
                    mDatabind.audioRecordView.postDelayed({
                        mDatabind.audioRecordView.startAnim()
                    },50L)
                    mDatabind.inputVoiceStateTv.setText(
                        LanguageUtils.getReleaseToSend(getAiFromLanguage())
                    )
                }
            }

            // The volume is doubled only to enlarge the animation, and is ignored while the
            // animation is stopped.
            override fun onRecord(volume: Int) {
                if (mDatabind.audioRecordView.isRunning) {
                    mDatabind.audioRecordView.setVolume(volume * 2)
                }
            }

            // Hides the overlay and lifts B's mask, then sends the file on only if the buffered
            // audio has sound; silent recordings are deleted and the buffer cleared.
            override fun onRecordFinishSuccess(path: File, duration: Long) {
                LogUtil.d("languageABtn onRecordFinish: ${path.absolutePath}")
                mDatabind.inputVoiceCenterLayout.visibility = View.GONE
                mDatabind.audioRecordView.stopAnim()
                mDatabind.audioRecordView.visibility = View.GONE
                mDatabind.languageBBtnMask.isVisible = false
                LogUtil.d("onRecordFinishSuccess File length: ${path.length()}")
                // The check reads the in-memory buffer, not the file on disk.
                val hasSound = Utils.hasSound(audioDataStream.toByteArray())
                LogUtil.d("onRecordFinishSuccess File hasSound: ${hasSound}")
                if (hasSound){
                    translateVideo(FileUtils.getVoiceScorePath(), path.name,duration)
                }else {
                    shortToast(R.string.sound_not_recognized)
                    FileUtils.deleteFile(path.absolutePath)
                    audioDataStream.reset()
                }
            }

            override fun onRecordFinishError(error: String) {
                shortToast(error)
                mDatabind.audioRecordView.stopAnim()
                audioDataStream.reset()
                mDatabind.inputVoiceCenterLayout.visibility = View.GONE
                mDatabind.audioRecordView.visibility = View.GONE
                mDatabind.languageBBtnMask.isVisible = false
            }

            // Returning false cancels the recording: offline without the offline SDK, or a pair
            // the user may not use, stops it before any audio is captured.
            override fun onStartRecord(recordConstraintLayout: RecordConstraintLayout): Boolean {
                if (!EaseCommonUtils.isNetWorkConnected(App.getInstance()) && !offlineSdkIsInit()){
                    shortToast(R.string.offline_translation_component_not_init)
                    return false
                }
                // Both slot codes are checked as they are, not the normalized AI codes.
                val isUseable = languageCanUse(getFirstLanguage(),getSecondLanguage())
                if (!isUseable){
                    CheckVipDialog.start()
                    return false
                }
                // The index is set before recording so getAiFromLanguage gives A's language for
                // the prompts below and for the later translation.
                currentLanguageIndex = 1
                // Online recordings may run to MAX_DURATION, offline ones only to MIN_DURATION.
                if (EaseCommonUtils.isNetWorkConnected(App.getInstance())) {
                    recordConstraintLayout.setDuration(RecordConstraintLayout.MAX_DURATION)
                } else {
                    recordConstraintLayout.setDuration(RecordConstraintLayout.MIN_DURATION)
                }
                LogUtil.d("languageABtn onStartRecord")

                // The buffer is cleared before a new recording so audio from an earlier one is not
                // mixed in.
                audioDataStream.reset()
                mDatabind.inputVoiceCenterLayout.visibility = View.VISIBLE
                mDatabind.inputVoiceTitleTv.text = LanguageUtils.getSayLanguage(getAiFromLanguage())
                mDatabind.inputVoiceStateTv.text = LanguageUtils.getReleaseToSend(getAiFromLanguage())
                return true
            }
        })

        // Button B mirrors A for the second language (index 2), with A's mask shown while B is
        // held.
        mDatabind.languageBBtn.setRecordListener(object : OnRecordListener2 {
            override fun setRecordDataListener(recordData: ByteArray) {
                audioDataStream.write(recordData)
            }

            override fun onAction(event: MotionEvent) {
                when (event.action) {
                    // Re-setting the click listener on A's mask routes taps to onClick, which has
                    // no branch for the mask ids, so taps on the covered button do nothing.
                    MotionEvent.ACTION_DOWN -> {
                        LogUtil.d("onAction--> languageBBtn.isVisible: ${mDatabind.languageBBtnMask.isVisible}")
                        LogUtil.d("onAction--> aaaa true")
                        mDatabind.languageABtnMask.isVisible = true
                        mDatabind.languageABtnMask.setOnClickListener(this@MainChatTranslateActivity)
                        mDatabind.languageABtn.setIsAction(false)
                    }

                    MotionEvent.ACTION_UP -> {
                        LogUtil.d("onAction--> aaaa false")
                        mDatabind.languageABtnMask.isVisible = false
                        mDatabind.languageABtn.setIsAction(true)
                    }
                }
            }

            override fun scrollUp(isUp: Boolean) {
                LogUtil.d("scrollUp: $isUp")
                if (isUp){
                    mDatabind.inputVoiceStateTv.setTextColor(
                        App.getInstance().resources.getColor(
                            R.color.red,
                            null
                        ))
                    mDatabind.backImg.visibility = View.VISIBLE
                    mDatabind.audioRecordView.visibility = View.GONE
                    mDatabind.audioRecordView.stopAnim()
                    mDatabind.inputVoiceStateTv.setText(LanguageUtils.getReleaseToCancel(
                        getAiFromLanguage()
                    ))
                }else{
                    mDatabind.inputVoiceStateTv.setTextColor(
                        App.getInstance().resources.getColor(
                            R.color.color_777,
                            null
                        ))
                    mDatabind.backImg.visibility = View.GONE
                    mDatabind.audioRecordView.visibility = View.VISIBLE
                    mDatabind.audioRecordView.postDelayed({
                        mDatabind.audioRecordView.startAnim()
                    },50L)
                    mDatabind.inputVoiceStateTv.setText(LanguageUtils.getReleaseToSend(
                        getAiFromLanguage()
                    ))
                }
            }

            override fun onRecord(volume: Int) {
                if (mDatabind.audioRecordView.isRunning) {
                    mDatabind.audioRecordView.setVolume(volume * 2)
                }
            }

            // Same flow as A's finish handler, lifting A's mask instead.
            override fun onRecordFinishSuccess(path: File, duration: Long) {
                mDatabind.languageABtnMask.isVisible = false
                LogUtil.d("languageBBtn onRecordFinish")
                mDatabind.inputVoiceCenterLayout.visibility = View.GONE
                mDatabind.audioRecordView.stopAnim()
                mDatabind.audioRecordView.visibility = View.GONE

                LogUtil.d("onRecordFinishSuccess File length: ${path.length()}")
                val hasSound = Utils.hasSound(audioDataStream.toByteArray())
                LogUtil.d("onRecordFinishSuccess File hasSound: ${hasSound}")
                if (hasSound){
                    translateVideo(FileUtils.getVoiceScorePath(), path.name,duration)
                }else {
                    shortToast(R.string.sound_not_recognized)
                    FileUtils.deleteFile(path.absolutePath)
                    audioDataStream.reset()
                }
            }

            override fun onRecordFinishError(error: String) {
                shortToast(error)
                audioDataStream.reset()
                mDatabind.audioRecordView.stopAnim()
                mDatabind.inputVoiceCenterLayout.visibility = View.GONE
                mDatabind.audioRecordView.visibility = View.GONE
                mDatabind.languageABtnMask.isVisible = false
            }

            // Same checks as A, with index 2, so B's recording is translated from the second
            // language into the first.
            override fun onStartRecord(recordConstraintLayout: RecordConstraintLayout): Boolean {
                if (!EaseCommonUtils.isNetWorkConnected(App.getInstance()) && !offlineSdkIsInit()){
                    shortToast(R.string.offline_translation_component_not_init)
                    return false
                }
                val isUseable = languageCanUse(getFirstLanguage(),getSecondLanguage())
                if (!isUseable){
                    CheckVipDialog.start()
                    return false
                }
                currentLanguageIndex = 2
                if (EaseCommonUtils.isNetWorkConnected(App.getInstance())) {
                    recordConstraintLayout.setDuration(RecordConstraintLayout.MAX_DURATION)
                } else {
                    recordConstraintLayout.setDuration(RecordConstraintLayout.MIN_DURATION)
                }
                LogUtil.d("languageBBtn onStartRecord")

                mDatabind.inputVoiceCenterLayout.visibility = View.VISIBLE
                mDatabind.inputVoiceTitleTv.text = LanguageUtils.getSayLanguage(getAiFromLanguage())
                mDatabind.inputVoiceStateTv.text = LanguageUtils.getReleaseToSend(getAiFromLanguage())
                // Unlike A, B also shows the other button's mask here at start.
                mDatabind.languageABtnMask.isVisible = true
                audioDataStream.reset()
                return true
            }

        })
        // After confirmation all saved rows are deleted from the database and the list is cleared;
        // canceling leaves them.
        mDatabind.deleteRl.setOnClickListener {
            MessageDialog.build()
                .setTheme(DialogX.THEME.AUTO)
                .setTitle(R.string.tip)
                .setMessage(R.string.sure_to_clear_all_conversation_history)
                .setOkButton(R.string.ok)
                .setCancelButton(R.string.cancel)
                .setOkButton { baseDialog, v ->
                    DbHelp.newInstance().chatTranslateCacheDao?.deleteAll()
                    mAdapter.submitList(null)
                    false
                }
                .setCancelButton { baseDialog, v ->
                    false
                }
                .show(this);
        }

        // Runs on both keyboard show and hide, since isShow is not read, and keeps the last row in
        // view.
        observeKeyboardChange { isShow ->
            if (mAdapter.itemCount >= 1) {
                smoothScroller!!.targetPosition = mAdapter.itemCount - 1
                mDatabind.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
            }
        }

    }

    /**
     * Text wrapped in matching brackets, such as "(noise)" or "[music]", is treated as a
     * non-speech marker, as is null or empty text; half-width and full-width bracket pairs are
     * both checked.
     */
    fun isContentRecognized(text: String?): Boolean {
        return !TextUtils.isEmpty(text) && text != null && !(text.startsWith("[") && text.endsWith("]")) && !(text.startsWith("(") && text.endsWith(
            ")"
        )) && !(text.startsWith("【") && text.endsWith("】")) && !(text.startsWith("（") && text.endsWith(
            "）"
        ))
    }

    /**
     * True only for codes in aiSupportLanguage outside aiGptSupportLanguage; "ja" gives true, "af"
     * false, and an unlisted code false.
     */
    fun isSupportGemini(language: String):Boolean{
        return !aiGptSupportLanguage.contains(language) && aiSupportLanguage.contains(language)
    }

    /**
     * Used for the GPT side; selectNetwork gets the same split from isSupportGemini.
     */
    fun isSupportGpt(language: String):Boolean{
        return aiGptSupportLanguage.contains(language)
    }


    /**
     * VIP users and users with the free flag may use any pair; others only the pairs
     * languageIsSupport allows.
     */
    fun languageCanUse(first:String,second:String):Boolean{
        if (SettingConfig.instance().sIsVip()){
            LogUtil.d("chat translate vip limit languageCanUse, isVip true")
            return true
        }
        if (SettingConfig.instance().isFreeChatTranslate){
            LogUtil.d("chat translate vip limit languageCanUse, isFree true")
            return true
        }
        val result = languageIsSupport(first,second)
        LogUtil.d("chat translate vip limit languageCanUse, $result")
        return result
    }

    /**
     * Allows zh with any vipSupport partner in either order, and any zh-first pair during a
     * location choice. For example ("zh-CN", "ja") gives true, while ("fr", "ja") gives false.
     */
    fun languageIsSupport(first:String,second:String):Boolean{
        if (first.contains("zh") && sIsClickLocalSelect){
            LogUtil.d("chat translate vip limit isSupport, first:zh and sIsClickLocalSelect, true")
            return true
        }else if (first.contains("zh") && second in vipSupport){
            LogUtil.d("chat translate vip limit isSupport, first:zh  second:$second true")
            return true
        }else if (second.contains("zh") && first in vipSupport){
            LogUtil.d("chat translate vip limit isSupport, first:$first  second:zh true")
            return true
        }
        LogUtil.d("chat translate vip limit isSupport, first:$first  second:$second false")
        return false
    }

    /**
     * Only an explicit true from initSuccess counts; before the first emission the value is null
     * and this returns false.
     */
    fun offlineSdkIsInit(): Boolean{
        return App.getInstance().getVm(ChatTranslateVm::class.java).initSuccess.value == true
    }

    /**
     * Routes clicks by view id: slot pickers, text-mode buttons, the swap button and the send
     * button. Unmatched ids, such as the masks, do nothing.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.firstLanguageSelector) {
            showLanguageListDialog(1)
            return
        }
        if (v?.id == R.id.secondLanguageSelector) {
            showLanguageListDialog(2)
            return
        }
        // Switches to text input in the first language; the hint follows the new index.
        if (v?.id == R.id.language_text_a_iv) {
            currentLanguageIndex = 1
            mDatabind.bottomTextLayout.visibility = View.VISIBLE
            mDatabind.bottomVoiceLayout.visibility = View.GONE
            mDatabind.editText.hint = LanguageUtils.getEnterTextPromptLanguage(getAiFromLanguage())
            return
        }
        if (v?.id == R.id.language_text_b_iv) {
            currentLanguageIndex = 2
            mDatabind.bottomTextLayout.visibility = View.VISIBLE
            mDatabind.bottomVoiceLayout.visibility = View.GONE
            mDatabind.editText.hint = LanguageUtils.getEnterTextPromptLanguage(getAiFromLanguage())
            return
        }
        // Swaps the two languages through setListViewGui, with toasts off.
        if (v?.id == R.id.exchange_img) {
            val firstLanguage = global?.firstLanguage
            // The first language is read before the first call overwrites slot 1; otherwise slot 2
            // would receive the old second language and both slots would match.
            val firstLanguageStr = if (global != null && firstLanguage != null) firstLanguage.language else null
            setListViewGui(
                1,
                global?.secondLanguage?.language,
                false
            )
            setListViewGui(
                2,
                firstLanguageStr,
                false
            )
            return
        }
        // With an empty box the button acts as a voice toggle; otherwise the text goes to the
        // online or offline translation path.
        if (v?.id == R.id.send_text_iv) {
            val text = mDatabind.editText.text?.toString()
            if (TextUtils.isEmpty(text)) {
                mDatabind.bottomTextLayout.visibility = View.GONE
                mDatabind.bottomVoiceLayout.visibility = View.VISIBLE
                Utils.hideSoftKeyboard(mContext, mDatabind.editText)
                return
            }
            // Kotlin's toByteArray uses UTF-8, so 100 CJK characters already reach 300 bytes while
            // 299 ASCII characters do not.
            val byteCount = text?.toByteArray()?.size ?: 0
            LogUtil.d("byteCount: $byteCount")
            // Long text is offered to TextToolInputActivity with the target code instead of being
            // translated here.
            if (byteCount >= 300) {
                MessageDialog.build()
                    .setTheme(DialogX.THEME.AUTO)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.text_to_long_multilingual_translation)
                    .setOkButton(R.string.continue_go)
                    .setCancelButton(R.string.cancel)
                    .setOkButton { baseDialog, v ->
                        val toLanguage = getAiToLanguage()
                        val intent = Intent(this, TextToolInputActivity::class.java)
                        intent.putExtra("shareAction", "multilingualTranslation")
                        intent.putExtra("shareContent", text)
                        intent.putExtra("toLanguage", toLanguage)
                        startActivity(intent)
                        mDatabind.editText.setText("")
                        false
                    }
                    .setCancelButton { baseDialog, v ->
                        false
                    }
                    .show(this)

                return
            }

            // Online, the pair check runs before the request; offline needs the SDK and both
            // languages in the offline list.
            if (EaseCommonUtils.isNetWorkConnected(App.getInstance())) {
                val isUseable = languageCanUse(getFirstLanguage(),getSecondLanguage())
                if (isUseable){
                    translateText(text!!)
                }else{
                    CheckVipDialog.start()
                }
            } else {
                if (!offlineSdkIsInit()){
                    shortToast(R.string.offline_translation_component_not_init)
                    return
                }
                if (checkOfflineSupport()) {
                    showLoading()
                    detectedText(text)
                } else {
                    shortToast(R.string.not_supported_yet)
                }
            }
        }
    }

    /**
     * Global outlives this activity, so its listeners are removed here so they no longer call into
     * a destroyed screen.
     */
    override fun onDestroy() {
        global?.speechRecognizer?.removeMultiCallback(speechRecognizerCallback)
        global?.translator?.removeCallback(translateListener)
        mAdapter.destroy()
        super.onDestroy()
    }

    /**
     * Uploads a finished recording and starts the server job: i selects the Gemini (0) or Whisper
     * (other) business config and endpoint, and on success the returned id is saved as a
     * placeholder row.
     */
    fun postAi(filePath: String, fileName:String?,i: Int){
        if (fileName == null){
            return
        }
        var bus: BusinessVO? = null
        // Each endpoint needs its own business config from ChatTranslateVm; if it is missing the
        // local file is deleted and nothing is sent.
        if (i == 0){
            bus = App.getInstance().getVm(ChatTranslateVm::class.java).geminiTranscribeBusinessVO.value
        }else{
            bus = App.getInstance().getVm(ChatTranslateVm::class.java).whisperTranscribeBusinessVO.value
        }
        if (bus == null) {
            ToastUtil.showShortToast(R.string.internal_error)
            FileUtils.deleteFile("$filePath/$fileName")
            return
        }
        // The target code is captured before the upload, so a language change during the upload
        // does not affect this request.
        val fromLanguage = getAiToLanguage()
        showLoading()
        AliOssUtils.uploadWavFile(bus,true, filePath, fileName, "tmp1_shortcon_", object : AliOssUtils.UPFileCallback() {
            override fun success(
                timestamp: String,
                url: String,
                localFilePath: String?,
                localFileName: String?,
                lessonFileName: String
            ) {
                LogUtil.d("PUT--> 录音文件上传阿里云成功 timestamp:$timestamp  url:$url")
                // The local file is deleted as soon as the upload reports success, before the URL
                // is checked.
                FileUtils.deleteFile("$localFilePath/$localFileName")
                if (url.isEmpty()) {
                    dissLoading()
                    shortToast(R.string.internal_error)
                    return
                }
                // Both endpoints take the timestamp, the target code and the uploaded URL, and
                // both reply with an id.
                if (i == 0){
                    LogUtil.d("geminiTranscribeAndTranslate--> 入队请求ai语音识别")
                    HttpUtils.geminiTranscribeAndTranslate(timestamp, fromLanguage,url, object : HttpStringCallBack() {
                        override fun onFailure(e: HttpException?) {
                            dissLoading()
                            LogUtil.d("geminiTranscribe onFail $e")
                            shortToast(R.string.internal_error)
                        }

                        // The reply body is used as the row id; the finished row is later shown by
                        // the ChatTranslateVm observers, which also hide the loading view.
                        override fun onSuccess(s: String?) {
                            LogUtil.d("geminiTranscribe onSuccess $s")
                            if (!TextUtils.isEmpty(s)) {
                                upVideoFileSuccess(s!!, fromLanguage, lessonFileName)
                            }
                        }

                    })
                }else{
                    LogUtil.d("whisperAndTranslate--> 入队请求ai语音识别")
                    HttpUtils.whisperAndTranslate(timestamp, fromLanguage, url, object : HttpStringCallBack() {
                        override fun onFailure(e: HttpException?) {
                            dissLoading()
                            LogUtil.d("translateCreate onFail $e")
                            shortToast(R.string.request_failed)
                        }

                        override fun onSuccess(s: String?) {
                            LogUtil.d("translateCreate onSuccess $s")
                            if (!TextUtils.isEmpty(s)) {
                                upVideoFileSuccess(s!!, fromLanguage, lessonFileName)
                            }
                        }

                    })
                }
            }

            // Upload failure only hides the loading view and shows a toast; the local file is not
            // deleted here.
            override fun fail(lessonFileName: String, message: String) {
                LogUtil.d("onProgress fail")
                dissLoading()
                shortToast(R.string.request_failed)
            }

            override fun onProgress(lessonFileName: String, currentSize: Long, totalSize: Long) {

            }
        })
    }

    /**
     * Splits 16 kHz 16-bit PCM into equal chunks for the offline recognizer, with the last chunk
     * holding the remainder; length is in milliseconds.
     */
    fun processAudioStreamInChunks(audioDataStream: ByteArray, length: Long) {
        // Half the rounded seconds plus one: 45000 ms gives 45, then 22, then 23 seconds per
        // chunk.
        var chunkSecond: Int = (length / 1000.0).roundToInt() / 2
        if (chunkSecond != 0) chunkSecond++
        LogUtil.d("processAudioStreamInChunks chunk second: $chunkSecond")
        // Bytes per chunk are 16000 samples × 2 bytes × seconds; 23 s gives 736000 bytes, so a 45
        // s buffer of 1440000 bytes becomes chunks of 736000 and 704000 bytes.
        val chunkSize = 16000 * 2 * chunkSecond // 每个块的大小（16kHz、16位）
        var offset = 0

        // Each slice is converted to floats at once and queued for processNextChunk.
        while (offset < audioDataStream.size) {
            val end = minOf(offset + chunkSize, audioDataStream.size)
            val chunk = audioDataStream.copyOfRange(offset, end)
            audioChunks.add(convertByteArrayToFloatArray(chunk))
            offset = end
        }
        LogUtil.d("processAudioStreamInChunks, chunks result list size: ${audioChunks.size}")
    }


    /**
     * 0 sends audio to Gemini when the normalized source code passes isSupportGemini; any other
     * code, including one outside aiSupportLanguage, gives 1.
     */
    fun selectNetwork():Int{
        val language = LanguageUtils.getLanguage(getAiFromLanguage())
        return if (isSupportGemini(language)) {
            //gemini
            0
        } else {
            //gpt
            1
        }
    }


    /**
     * Offline voice path: the file is deleted at once because recognition reads the buffered PCM;
     * conversion runs on a new thread and then starts the chunk chain.
     */
    fun speechRecognizer(filePath: String, fileName: String?,duration:Long){
        FileUtils.deleteFile("$filePath/$fileName")
        showLoading()
        thread{
            audioChunks.clear()
            audioTranslateChunks.clear()
            // Recordings up to 29500 ms go as one chunk; longer ones are split by
            // processAudioStreamInChunks.
            if (duration <= 29500){
                val bytes = audioDataStream.toByteArray()
                audioChunks.add(convertByteArrayToFloatArray(bytes))
            }else{
                val bytes = audioDataStream.toByteArray()
                processAudioStreamInChunks(bytes, duration)
            }
            // The buffer is cleared after conversion so the next recording starts empty.
            audioDataStream.reset()
            processNextChunk()
        }
    }

    /**
     * Online the file goes to postAi with the endpoint from selectNetwork; offline it is
     * recognized on the device only if both languages are in the offline list, otherwise a
     * not-supported toast is shown.
     */
    fun translateVideo(filePath: String, fileName:String?,duration:Long) {
        if (EaseCommonUtils.isNetWorkConnected(App.getInstance())) {
            val selectInt = selectNetwork()
            LogUtil.d("selectInt: $selectInt")
            postAi(filePath,fileName,selectInt)
        } else {
            if (checkOfflineSupport()) {
                speechRecognizer(filePath,fileName,duration)
            } else {
                ToastUtil.showShortToast(R.string.not_supported_yet)
            }
        }
    }

    /**
     * Stores a placeholder row under the server's id with empty original and translated text;
     * addItemData(dbId) later finds this id and replaces the row on screen.
     */
    fun upVideoFileSuccess(dbID: String,toLanguage:String,tempFileName: String){
        val vo = ChatTranslateCacheVO(
            dbID,
            "${currentLanguageIndex}", "", getAiFromLanguage(), "", "", toLanguage, "",
            "",0,"y", "n", "",0,
            System.currentTimeMillis()
        )
        DbHelp.newInstance().chatTranslateCacheDao?.insert(vo)
    }

}
