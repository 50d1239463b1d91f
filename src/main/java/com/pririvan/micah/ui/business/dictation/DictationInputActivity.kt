/*
 * Screen where the user builds a dictation word list from typed or pasted text, a camera photo or
 * a spoken request, and then hands the words to a selection or edit screen. initData subscribes to
 * LiveData held in the shared DictationVm taken from App. Each observer ignores null, handles one
 * value and then posts null, so a value is not handled again when a new observer attaches. Several
 * observers start the next HTTP request and handle only its failure here, showing a toast and
 * hiding the loading view. Clicks arrive in onClick, and the voice path records audio, uploads it
 * through postOpenAi and deletes the local file once the request finishes.
 */
package com.pririvan.micah.ui.business.dictation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityDictationInputBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.observeKeyboardChange
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.listener.DictationRecordListener
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.study.StudyBookListActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.DictationRecordUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.ToastUtil
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.view.recordbutton.OnRecordListener
import com.pririvan.micah.view.recordbutton.RecordButton
import com.pririvan.micah.vm.ChatVm
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vo.AzureOcrResult
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.ImageSelectTextVO
import com.pririvan.micah.vo.ImageSelectTextVO.ImageSelectTextItemVO
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.permissionx.guolindev.PermissionX
import java.io.File

class DictationInputActivity : BaseVbActivity<ActivityDictationInputBinding>() {

    /**
     * Set by the microsoftOcrReturnStr observer and read by the pickUpSpellingWordsResponse
     * observer for page size and word boxes, so a word response is matched with whichever OCR
     * result was parsed most recently.
     */
    private var  mCurrentAzureOcrResult : AzureOcrResult? = null
    /**
     * Filled only by the start button, after Chinese punctuation has been converted to English.
     */
    private var mCurrentOriginalStr: String? = ""
    /**
     * Every observer posts null after it handles a value, because LiveData gives its last value to
     * each new observer, and a value still held would be replayed when the activity is recreated.
     */
    @SuppressLint("SetTextI18n")
    override fun initData() {
        LogUtil.d("DictationInputActivity, initData")
        val showLoad = App.instance.getVm(DictationVm::class.java).showLoad
        showLoad.observe(this) {
            LogUtil.d("showLoad: $it")
            // The loading protocol works like this: null or an empty string is ignored, "n" hides
            // the loading view, and any other string is shown as the loading message, so
            // "Uploading" shows and "n" hides.
            if(TextUtils.isEmpty(it)){
                return@observe
            }
            if(TextUtils.equals("n", it)){
                dissLoading()
                showLoad.postValue(null)
                return@observe
            }
            // Non-null here, because the isEmpty check above already returned on null.
            showLoading(it!!)
            showLoad.postValue(null)
        }
        val microsoftOcrReturnStr = App.instance.getVm(DictationVm::class.java).microsoftOcrReturnStr
        microsoftOcrReturnStr.observe(this) {
            LogUtil.d("microsoftOcrReturnStr " + it?.size)
            // The value must be exactly three elements: index 0 is the image path, index 1 a
            // status flag, and index 2 either an error message or the OCR JSON. Any other size is
            // ignored.
            if(it == null || it.size != 3){
                return@observe
            }
            LogUtil.d("microsoftOcrReturnStr it[1]: " + it[1])
            // When the flag is "n", index 2 is the error text shown to the user, and no request is
            // made.
            if(TextUtils.equals("n", it[1] as CharSequence)){
                dissLoading()
                shortToast(it[2] as String)
                microsoftOcrReturnStr.postValue(null)
                return@observe
            }
            mCurrentAzureOcrResult = StringUtils.parseObject(it[2] as String, AzureOcrResult::class.java)
            val path = it[0] as String
            // Sends the path and the full OCR text. Only failure is handled in this callback, so
            // on success the loading view stays up until a later value hides it.
            HttpUtils.pickUpSpellingWords(path, mCurrentAzureOcrResult?.analyzeResult?.content, object : HttpStringCallBack(){
                override fun onFailure(e: HttpException?) {
                    shortToast(e?.message)
                    dissLoading()
                }
            })
            microsoftOcrReturnStr.postValue(null)
        }

        val pickUpSpellingWordsResponse = App.instance.getVm(DictationVm::class.java).pickUpSpellingWordsResponse
        pickUpSpellingWordsResponse.observe(this) { it ->
            LogUtil.d("pickUpSpellingWordsResponse $it")
            // Loading is hidden before the null check, so the null this observer posts at its end
            // also reaches dissLoading.
            dissLoading()
            if(it ==null){
                return@observe
            }
            // Merges the two server lists without removing duplicates. An empty result means no
            // filtering, and below every candidate word then counts as suggested.
            val wordsToCheck: ArrayList<String> = arrayListOf()
            if (it.advanced_words_for_dest_grade != null){
                wordsToCheck.addAll(it.advanced_words_for_dest_grade)
            }
            if (it.words_to_spell != null){
                wordsToCheck.addAll(it.words_to_spell)
            }
            val imageSelectTextVO = ImageSelectTextVO()
            val words = arrayListOf<ImageSelectTextItemVO>()
            // Page size of the first OCR page, or 0 when the result has no such data. It travels
            // with the words so the next screen can place each polygon.
            val w = mCurrentAzureOcrResult?.analyzeResult?.pages?.get(0)?.width?:0
            val h = mCurrentAzureOcrResult?.analyzeResult?.pages?.get(0)?.height?:0
            imageSelectTextVO.apply {
                this.w = w
                this.h = h
                // Uses the current value of compressPath at this moment, not the path given in the
                // OCR value.
                filePath = App
                    .instance
                    .getVm(DictationVm::class.java).compressPath.value
                // The list is attached before it is filled. Words added by the loop below still
                // reach the JSON built at the intent.
                this.words = words
            }
            // Only first-page words are offered. Single characters, text that fails
            // isEnglishWithPunctuation1 and text that contains symbols are skipped and never
            // listed.
            mCurrentAzureOcrResult?.analyzeResult?.pages?.get(0)?.words?.forEach { wordsTDTO ->
                val content = wordsTDTO.content
                // 过滤掉不需要的
                if(content.length == 1 || !StringUtils.isEnglishWithPunctuation1(content) || StringUtils.isIncludeSymbols(content)){
                    return@forEach
                }

                val imageSelectTextItemVO = ImageSelectTextItemVO()
                imageSelectTextItemVO.apply {
                    text = content
                    polygon = wordsTDTO.polygon
                    // For grade 8 and below, a word is preselected only if its cached entry has
                    // tags containing "小学" and it is in wordsToCheck, or wordsToCheck is empty.
                    // For example, with wordsToCheck ["apple"], a tagged "apple" is selected but a
                    // tagged "pear" is not. Higher grades skip the word cache.
                    var isSelect = if(SettingConfig.instance().grade <= 8){
                        run {
                            val wordCacheDao = DbHelp.newInstance().wordCacheDao
                            val wordCacheVO = wordCacheDao?.getWordCacheVOWithWord(content)
                            val tags = wordCacheVO?.tags
                            tags != null && tags.contains("小学")&&(wordsToCheck.isEmpty() || wordsToCheck.contains(content))
                        }
                    }else{
                        // 初中及以上年级选择建议单词列表的
                        wordsToCheck.isEmpty() || wordsToCheck.contains(content)
                    }
                    // isDefault keeps the initial choice next to isSelect, which the user may
                    // change later.
                    val default = isSelect
                    this.isSelect = isSelect
                    this.isDefault = default
                }
                words.add(imageSelectTextItemVO)
            }
            // Fallback for grade 8 and below. If the server suggested words but the cache rule
            // selected none, selection is redone from the server list alone. For example, with
            // wordsToCheck ["cat"] and no cached tags, "cat" becomes selected.
            if(SettingConfig.instance().grade <= 8 && wordsToCheck.isNotEmpty()){
                val selectWords = arrayListOf<ImageSelectTextItemVO>()
                words.forEach {
                    if(it.isSelect){
                        selectWords.add(it)
                    }
                }
                if(selectWords.isEmpty()){
                    words.forEach {
                        it.isSelect = wordsToCheck.contains(it.text)
                        it.isDefault = it.isSelect
                    }
                }
            }
            val intent = Intent(this, OcrImgSelectWordActivity::class.java)
            // The whole VO goes as JSON under "data". Phrases are added only when the list is
            // non-empty, so the receiver must handle a missing extra.
            intent.putExtra("data", JSON.toJSONString(imageSelectTextVO))

            if(!it.phrases_to_master.isNullOrEmpty()){
                intent.putStringArrayListExtra(
                    "phrases_to_master",
                    ArrayList(it.phrases_to_master)
                )
            }

            startActivity(intent)
            pickUpSpellingWordsResponse.postValue(null)
        }

        val speechToText001Return =
            App.instance.getVm(DictationVm::class.java).speechToText001Return
        speechToText001Return.observe(this) {
            LogUtil.d("speechToText001Return: $it")
            if(it == null){
                return@observe
            }
            // A failed transcript or an empty one ends the chain with the same "not understood"
            // toast.
            if(!it.isSuccess || TextUtils.isEmpty(it.text)){
                dissLoading()
                shortToast(R.string.we_not_understand_your_request)
                speechToText001Return.postValue(null)
                return@observe
            }
            // Sends the transcript together with its dbId. Success is not handled in this
            // callback.
            HttpUtils.naturalLanguageToListword(it.dbId, it.text, object : HttpStringCallBack(){
                override fun onFailure(e: HttpException?) {
                    shortToast(e?.message)
                    dissLoading()
                }
            })

            speechToText001Return.postValue(null)

        }
        val naturalLanguageToListWordsReturnVo = App.instance.getVm(DictationVm::class.java).naturalLanguageToListWordsReturnVo
        naturalLanguageToListWordsReturnVo.observe(this) {
            LogUtil.d("naturalLanguageToListWordsReturnVo: $it")
            if(it == null){
                return@observe
            }
            // Continues only when the request text is present and request_for_words_or_phrases is
            // exactly "y". Any other value, including "Y", is treated as not understood.
            if(!it.isSuccess || it.result == null || TextUtils.isEmpty(it.result.requestion)){
                dissLoading()
                shortToast(R.string.we_not_understand_your_request)
                naturalLanguageToListWordsReturnVo.postValue(null)
                return@observe
            }
            if(!TextUtils.equals("y", it.result.request_for_words_or_phrases)){
                dissLoading()
                shortToast(R.string.we_not_understand_your_request)
                naturalLanguageToListWordsReturnVo.postValue(null)
                return@observe
            }
            // Passes the request text and amount through unchanged.
            HttpUtils.naturalLanguageExecuteListWord(it.dbId, it.result.requestion, it.result.amount, object : HttpStringCallBack(){
                override fun onFailure(e: HttpException?) {
                    shortToast(e?.message)
                    dissLoading()
                }
            })
            naturalLanguageToListWordsReturnVo.postValue(null)

        }
        val naturalLanguageExcuteListWordsReturnVo = App.instance.getVm(DictationVm::class.java).naturalLanguageExcuteListWordsReturnVo
        naturalLanguageExcuteListWordsReturnVo.observe(this) {
            LogUtil.d("naturalLanguageToListWordsReturnVo: $it")
            if(it == null){
                return@observe
            }
            // A null or empty word list is treated like a failure.
            if(!it.isSuccess || it.result == null || it.result.words_or_phrases == null || it.result.words_or_phrases.isEmpty()) {
                dissLoading()
                shortToast(R.string.we_not_understand_your_request)
                naturalLanguageExcuteListWordsReturnVo.postValue(null)
                return@observe
            }
            val intent = Intent(this, DictationWordEditActivity::class.java)
            val words = arrayListOf<String>()
            // Drops entries that contain "{", ":" or "}". For example, ["apple", "{\"a\":1}"]
            // keeps only "apple". If every entry is dropped, the empty check below shows the
            // failure toast.
            for (s in  it.result.words_or_phrases){
                if("{" in s) continue
                if(":" in s) continue
                if("}" in s) continue
                words.add(s)
            }
            if(words.isEmpty()) {
                dissLoading()
                shortToast(R.string.we_not_understand_your_request)
                naturalLanguageExcuteListWordsReturnVo.postValue(null)
                return@observe
            }
            intent.putStringArrayListExtra("data", words)
            startActivity(intent)
            dissLoading()
            naturalLanguageExcuteListWordsReturnVo.postValue(null)

        }

        val scanImgToWordsResponseVO =
            App.instance.getVm(DictationVm::class.java).scanImgToWordsResponseVOResponseVO
        scanImgToWordsResponseVO.observe(this) {
            LogUtil.d("scanImgToWordsResponseVOResponseVO: ${JSON.toJSONString(it)}")
            if(it == null){
                return@observe
            }
            if(!it.isSuccess || it.vocabulary_words == null || it.vocabulary_words.isEmpty()) {
                dissLoading()
                shortToast(R.string.we_not_understand_your_request)
                scanImgToWordsResponseVO.postValue(null)
                return@observe
            }
            val intent = Intent(this, DictationWordEditActivity::class.java)
            val words = arrayListOf<String>()
            // Scanned vocabulary is copied unchanged, without the brace and colon filter used for
            // spoken requests.
            for (s in  it.vocabulary_words){
                words.add(s)
            }
            if(words.isEmpty()) {
                dissLoading()
                shortToast(R.string.we_not_understand_your_request)
                scanImgToWordsResponseVO.postValue(null)
                return@observe
            }
            intent.putStringArrayListExtra("data", words)
            startActivity(intent)
            dissLoading()
            scanImgToWordsResponseVO.postValue(null)

        }
    }

    /**
     * The activity itself is the click listener for every button, so all clicks are handled by the
     * id switch in onClick.
     */
    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.pasteTv.setOnClickListener(this)
        mDatabind.cameraVoiceScoreIv.setOnClickListener(this)
        mDatabind.clearTextIv.setOnClickListener(this)
        mDatabind.startBtn.setOnClickListener(this)
        mDatabind.voiceIv.setOnClickListener(this)
        mDatabind.newWordBtn.setOnClickListener(this)
        mDatabind.bookListBtn.setOnClickListener(this)
        mDatabind.cameraGetTxtIv.setOnClickListener(this)

        // When the keyboard opens, the view scrolls to the bottom so the input field stays
        // visible.
        observeKeyboardChange(this) {
            if (it) {
                mDatabind.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
            }
        }

        mDatabind.completionEt.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The clear icon is shown only while the field has text. It hides again when the field
            // is cleared through setEt("").
            override fun afterTextChanged(s: Editable?) {
                mDatabind.clearTextIv.visibility= if(TextUtils.isEmpty(s)){
                    View.GONE
                }else{
                    View.VISIBLE
                }
            }

        })
    }
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            // The clipboard text is appended after a space when the field already has text. For
            // example, "cat" plus clipboard "dog" gives "cat dog".
            R.id.paste_tv -> {
                val clipString = Utils.getClipString()
                if(!TextUtils.isEmpty(mDatabind.completionEt.text)){
                    setEt("${mDatabind.completionEt.text} $clipString")
                }else{
                    setEt(clipString)
                }
            }

            R.id.book_list_btn -> {
                startActivity(Intent(v!!.context, StudyBookListActivity::class.java))
            }

            R.id.start_btn -> {
                // Punctuation is converted before validation, so text with Chinese punctuation can
                // still pass the English check.
                mCurrentOriginalStr = StringUtils.replaceChPunctuationToEn(mDatabind.completionEt.text.toString())
                if(TextUtils.isEmpty(mCurrentOriginalStr)){
                    shortToast("请输入内容")
                    return
                }
                if (!StringUtils.isEnglishWithPunctuation(mCurrentOriginalStr)) {
                    shortToast(R.string.please_submit_in_English)
                    return
                }
                Utils.hideSoftKeyboard(this, mDatabind.completionEt)
                // The words are taken from the converted text and passed under "data". The edit
                // screen then starts directly, without a server request.
                val referenceWords = StringUtils.getEnWords(mCurrentOriginalStr)
                LogUtil.d("referenceWords: $referenceWords")
                LogUtil.d("referenceWords: ${referenceWords.size}")
                val intent = Intent(this, DictationWordEditActivity::class.java)
                intent.putStringArrayListExtra("data", referenceWords)
                startActivity(intent)
            }

            R.id.clear_text_iv -> {
                setEt("")
            }

            R.id.new_word_btn -> {
                startActivity(Intent(this, NewWordActivity::class.java))
            }

            // A permission explanation appears first. The scan starts only from the callback, so
            // it does not run while the explanation is still open.
            R.id.camera_voice_score_iv -> {
                OcrUtils.showPermissionAgreeDialog(this@DictationInputActivity, Manifest.permission.CAMERA, "通过拍照获取图片内容需要使用摄像头拍照，请开启摄像头权限以继续使用此功能。你可以通过系统“设置”进行权限的管理。"){
                    OcrUtils.scanImg(this,4)
                }
            }
            R.id.camera_get_txt_iv -> {
                OcrUtils.showPermissionAgreeDialog(this@DictationInputActivity, Manifest.permission.CAMERA, "通过拍照提取图片文本需要使用摄像头拍照，请开启摄像头权限以继续使用此功能。你可以通过系统“设置”进行权限的管理。"){
                    OcrUtils.scanImg(this,3)
                }
            }
            // Permission is handled in two steps: the app's own explanation dialog first, then the
            // PermissionX request. The record dialog opens only if every requested permission is
            // granted.
            R.id.voice_iv -> {
                OcrUtils.showPermissionAgreeDialog(
                    mContext as DictationInputActivity,
                    Manifest.permission.RECORD_AUDIO,
                    "背单词需要使用麦克风录音，请开启麦克风权限以继续使用此功能。你可以通过系统”设置“进行权限的管理。"
                ) {
                    PermissionX.init(mContext as DictationInputActivity)
                        .permissions(Manifest.permission.RECORD_AUDIO)
                        .onExplainRequestReason { scope, deniedList ->
                            scope.showRequestReasonDialog(deniedList, App.instance.getString(R.string.need_record_permissions), App.instance.getString(R.string.ok))
                        }
                        .request { allGranted, _, _ ->
                            if (allGranted) {
                                val fragment = R.layout.fragment_dialog_record_voice_create_word
                                BottomDialog.show(object : OnBindView<BottomDialog>(fragment) {
                                    override fun onBind(
                                        dialog: BottomDialog?,
                                        view: View,
                                    ) {
                                        val controlBtn = view.findViewById<RecordButton>(R.id.control_btn)
                                        val tv = view.findViewById<TextView>(R.id.tv)
                                        tv.setText(R.string.press_hold_to_speak)
                                        // The result listener is set on DictationRecordUtils
                                        // before recording can start, so onResult and onError are
                                        // handled by this dialog.
                                        DictationRecordUtils.setListener(object :DictationRecordListener{
                                            override fun onError(error: String?) {
                                                shortToast(error)
                                                dialog?.dismiss()
                                            }

                                            override fun onResult(file: File?, skr: Long) {
                                                // A result with skr under 2000 is rejected with a
                                                // toast and is not uploaded.
                                                if(skr < 2000){
                                                    shortToast("说话时间太短")
                                                    return
                                                }
                                                DictationRecordUtils.destroy()
                                                // The upload path is built from getVoiceScorePath
                                                // and the file's name, so the recording is expected
                                                // to be saved in that directory.
                                                postOpenAi(FileUtils.getVoiceScorePath(), file?.name)
                                                LogUtil.d("onResult: ${file?.length()}")
                                            }

                                            override fun onSoundSize(size: Int) {

                                            }

                                        })
                                        controlBtn.setRecordListener(object :OnRecordListener {
                                            override fun onRecord() {
                                                LogUtil.d("onRecord")
                                            }

                                            override fun onRecordFinish() {
                                                LogUtil.d("onRecordFinish")
                                                tv.setText(R.string.press_hold_to_speak)
                                                // Touch interception was turned off when recording
                                                // started and is turned back on here, so the
                                                // press-and-hold gesture belongs to the button only
                                                // while recording.
                                                dialog?.setAllowInterceptTouch(true)
                                                DictationRecordUtils.stopRecord()
                                                 dialog?.dismiss()
                                            }

                                            override fun onStartRecord() {
                                                tv.setText(R.string.release_to_send)
                                                LogUtil.d("onStartRecord, ${Thread.currentThread()}")
                                                dialog?.setAllowInterceptTouch(false)
                                                // Recording runs inside the dialog, and the result
                                                // comes back through the listener set above.
                                                DictationRecordUtils.startRecord(20000)
                                            }

                                        })
                                    }
                                })
                            }
                        }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_dicatation, menu)
        // The menu is shared with other input screens; only dictation has settings.
        menu?.findItem(R.id.action_setting)?.isVisible = true
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.action_history){
            startActivity(Intent(this, DictationHistoryActivity::class.java))
        } else if (item.itemId == R.id.action_setting) {
            startActivity(Intent(this, DictationSettingActivity::class.java))
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The clipboard is read in a posted runnable, so it runs after the resume pass. The paste
        // action shows only when the clipboard has text that is not blank after trimming, so "   "
        // hides it.
        mDatabind.pasteTv.post {
            val clipString = Utils.getClipString()
            LogUtil.d("clipText: $clipString")
            LogUtil.d("clipText isVisible: ${!TextUtils.isEmpty(clipString) && !TextUtils.isEmpty(clipString?.trim())}")
            mDatabind.pasteTv.visibility = if(TextUtils.isEmpty(clipString) || TextUtils.isEmpty(clipString?.trim())){
                View.GONE
            }else{
                View.VISIBLE
            }
        }
    }

    /**
     * The file name is required, so null does nothing. Without a transcribe BusinessVO in ChatVm,
     * the recording is deleted and an error is shown. Otherwise the file is uploaded, and the
     * upload result is sent on with an id of the form businessId + "_audioTranscriptions3/" + a
     * random UUID, for example "42_audioTranscriptions3/<uuid>".
     */
    fun postOpenAi(filePath: String?, fileName: String?) {
        if (fileName == null) {
            return
        }
        var businessVO: BusinessVO = App.instance.getVm(ChatVm::class.java).transcribeBusinessVO.value ?: run {
            ToastUtil.showShortToast(R.string.internal_error)
            FileUtils.deleteFile(filePath + '/' + fileName)
            return
        }
        showLoading()
        AliOssUtils.uploadWavFile(
            businessVO,
            true,
            filePath!!,
            fileName,
            AliOssUtils.TMP1_ACTION_PREFIX,
            object : AliOssListener {
                override fun onFailed(msg: String?) {
                    dissLoading()
                    shortToast(msg)
                }

                override fun onSuccess(msgBodyVo: String) {
                    var uuid = OcrUtils.openAiShortEssayRandomUUID()
                    var httpIds = businessVO.businessId + "_audioTranscriptions3/" + uuid
                    HttpUtils.postGoogleFileOrImgAi(businessVO, httpIds, null, "", msgBodyVo, "image", null, object : HttpStringCallBack(){
                        override fun onFailure(e: HttpException?) {
                            dissLoading()
                            shortToast(e?.message)
                        }

                        override fun onSuccess(result: String?) {
                            // The id is saved only when the request succeeds.
                            SettingConfig.instance().setOpenAiHttpIds(httpIds)
                        }

                        override fun onFinish() {
                            // onFinish deletes the local recording, whether the request succeeded
                            // or failed.
                            FileUtils.deleteFile(filePath + '/' + fileName)
                        }
                    })
                }

            })

    }

    /**
     * Null is ignored and the field is left unchanged. After setting text, the cursor moves to the
     * end, so appended clipboard text keeps the caret after the last character.
     */
    private fun setEt(text: String?){
        if(text == null){
            return
        }
        mDatabind.completionEt.setText(text)
        mDatabind.completionEt.setSelection(mDatabind.completionEt.text.length)
    }
}
