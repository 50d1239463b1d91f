/*
 * Collects English reference text for pronunciation scoring, typed, pasted, read from a photo by
 * OCR, filled by a generated short story or pushed from another device, and hands it to
 * VoiceScoreControlActivity. The start button stores the text in the voiceScoreSplitCacheDao table
 * and runs a spelling check, while the split button asks the server to split it into sentences.
 * Results come back as string lists posted to the app-wide VoiceScoreVm LiveData fields, which
 * observers registered in initData consume and then reset. DictationVm.showLoad drives the loading
 * overlay, and the cache row id links the request, the LiveData result and the next screen.
 */
package com.pririvan.micah.ui.business.voice_score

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
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityVoiceScoreInputBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.observeKeyboardChange
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.CreateShortStoryListener
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.VoiceScoreVm
import com.pririvan.micah.vo.CheckSpellingErrorResponseVO
import com.pririvan.micah.vo.CreateShortStoryResponseVO
import com.pririvan.micah.vo.EnglishContentRequestVO
import com.pririvan.micah.vo.ParseToSentenceRequestVO
import com.pririvan.micah.vo.ParseToSentenceRequestVO2
import com.pririvan.micah.vo.StoryTopicVO
import com.pririvan.micah.vo.room.VoiceScoreSplitCacheVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog

class VoiceScoreInputActivity: BaseVbActivity<ActivityVoiceScoreInputBinding>(),
    CreateShortStoryListener {
    /**
     * Upper limit on the English word count reported by StringUtils.getEnWordCount; it turns the
     * counter red and blocks both the start and split actions.
     */
    private val maxCount=1200

    /**
     * Uses a cached check result when the row for uuid has one and posts it as [uuid, "y", json];
     * otherwise it sends a request. Empty content, or no cache row for uuid, does nothing, so the
     * caller must insert the row first.
     */
    private fun checkSpellingError(uuid: String, eqStartContent: String) {
        LogUtil.d("checkSpellingError content: $eqStartContent")
        if(!TextUtils.isEmpty(eqStartContent)) {
            val voiceScoreSplitCacheDao = DbHelp.newInstance().voiceScoreSplitCacheDao
            val voiceScoreCacheVOWithId = voiceScoreSplitCacheDao?.getVoiceScoreCacheVOWithId(uuid)
            if (voiceScoreCacheVOWithId != null) {
                if (!TextUtils.isEmpty(voiceScoreCacheVOWithId.checkSpellingError)) {
                    val returnJson = ArrayList<String>()
                    returnJson.add(uuid)
                    returnJson.add("y")
                    returnJson.add(voiceScoreCacheVOWithId.checkSpellingError!!)
                    App.instance.getVm(VoiceScoreVm::class.java)
                        ?.checkSpellingErrorReturnJson
                        ?.postValue(returnJson)
                } else {
                    val vo = EnglishContentRequestVO()
                    vo.english_content = eqStartContent
                    val vm = App.instance.getVm(VoiceScoreVm::class.java)
                    // Without the business config the request cannot be built, so the user sees a
                    // request-failed toast and the overlay that the start button opened is closed.
                    if (vm.checkSpellingErrorBusinessVo.value == null) {
                            shortToast(App.instance.resources.getString(R.string.request_failed))
                            dissLoading()
                    } else {
                        // Request key shared with SettingConfig.openAiHttpIds, e.g. businessId
                        // "b1" and uuid "u9" give "b1_checkSpellingError/u9".
                        val id = vm.checkSpellingErrorBusinessVo.value!!.businessId + "_checkSpellingError/" + uuid
                        HttpUtils.checkSpellingError(vm.checkSpellingErrorBusinessVo.value,
                            vo,
                            id,
                            vm.checkSpellingErrorBusinessVo.value?.des?.prompt_var,
                            object : HttpStringCallBack() {
                                override fun onFailure(e: HttpException) {
                                    shortToast(e.message)
                                    dissLoading()
                                }

                                override fun onSuccess(content: String?) {
                                    // If the request is still pending after 15 s, go on as if no spelling errors were found
                                    Utils.runOnUiThreadDelayed({
                                        // The key still being listed means no result has cleared
                                        // it yet; removing it keeps this fallback from being
                                        // treated as pending again.
                                        if (SettingConfig.instance()
                                                .openAiHttpIds.contains(id)
                                        ) {
                                            dissLoading()
                                            SettingConfig.instance()
                                                .removeOpenAiHttpIds(id)
                                            val returnJson = ArrayList<String>()
                                            returnJson.add(uuid)
                                            returnJson.add("y")
                                            // A fake no-error payload, so the
                                            // checkSpellingErrorReturnJson observer takes the
                                            // have_any_error == "n" branch and opens the control
                                            // screen directly.
                                            returnJson.add("{\"have_any_error\":\"n\"}")
                                            App.instance.getVm(VoiceScoreVm::class.java)
                                                ?.checkSpellingErrorReturnJson
                                                ?.postValue(returnJson)
                                        }
                                    }, 15 * 1000L)
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Null leaves the editor unchanged and "" clears it; the cursor is moved to the end so more
     * typed or pasted text follows the existing content.
     */
    private fun setEt(str: String?) {
        if(str==null){
            return;
        }
        mDatabind.completionEt.setText(str)
        mDatabind.completionEt.setSelection(mDatabind.completionEt.text.length)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        mDatabind.completionEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Shows the clear icon only for non-empty text and updates the word counter; for
            // example, 1201 words shows "1201" in red because it exceeds maxCount.
            override fun afterTextChanged(s: Editable?) {
                mDatabind.clearTextIv.visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
                mDatabind.currentAmountTv.text = s?.let {
                    StringUtils.getEnWordCount(it.toString()).toString()
                } ?: "0"
                mDatabind.currentAmountTv.setTextColor(
                    getColor(
                        if (StringUtils.getEnWordCount(s.toString()) > maxCount) R.color.red else R.color.color_727272
                    )
                )
            }
        })

        // Loading protocol: empty or null is ignored, "n" hides the overlay, and any other string
        // is shown as the loading message. Posting null afterwards consumes the value, so a later
        // observer is not handed the same event again.
        val showLoad = App.instance.getVm(DictationVm::class.java).showLoad
        showLoad.observe(this) {
            LogUtil.d("showLoad: " + it)
            if (TextUtils.isEmpty(it)) return@observe
            if (TextUtils.equals("n",it)) {
                dissLoading()
                showLoad.postValue(null)
                return@observe
            }
            showLoading(it!!)
            showLoad.postValue(null)
        }

        // OCR text is appended on a new line when the editor already has text, then the field is
        // reset to "" so the text is not inserted twice.
        val ocrImgToStr = App.instance.getVm(VoiceScoreVm::class.java).ocrImgToStr
        ocrImgToStr.observe(this) {
            LogUtil.d("VoiceScoreVm ocrImgToStr:  $it")
            if (TextUtils.isEmpty(it)) return@observe
            setEt(
                if(!TextUtils.isEmpty(
                        mDatabind.completionEt.text
                    )) "${mDatabind.completionEt.text}\n$it" else it
            )
            ocrImgToStr.postValue("")
        }

        // Text from another device replaces the editor content instead of being appended.
        val otherDeviceContent = App.instance.getVm(VoiceScoreVm::class.java).otherDeviceContent
        otherDeviceContent.observe(this) {
            LogUtil.d("VoiceScoreVm otherDeviceContent:  $it")
            if (TextUtils.isEmpty(it)) return@observe
            setEt(it)
            otherDeviceContent.postValue("")
        }

        // Expects [status, payload]; status "n" means payload is an error message, otherwise
        // payload is CreateShortStoryResponseVO JSON whose englishStory fills the editor. Any
        // other list size is ignored.
        val createShortStoryReturnVO = App.instance.getVm(VoiceScoreVm::class.java).createShortStoryReturnVO
        createShortStoryReturnVO.observe(this) {
            LogUtil.d("VoiceScoreVm createShortStoryReturnVO: ${it?.size}")
            dissLoading()
            if (it==null||it.size!=2) return@observe
            if (TextUtils.equals(it[0],"n")){
                shortToast(it[1])
                return@observe
            }
            val statusVO = StringUtils.parseObject(it[1],CreateShortStoryResponseVO::class.java)
            if(TextUtils.isEmpty(statusVO?.englishStory)){
                shortToast(R.string.risk_error)
            }else{
                setEt(statusVO?.englishStory)
            }
            createShortStoryReturnVO.postValue(null)
        }

        // Expects [cacheId, status, payload]. The waiting dialog shown after a split request is
        // closed first, whatever the result.
        val parseToSentenceReturnJson = App.instance.getVm(VoiceScoreVm::class.java).parseToSentenceReturnJson
        parseToSentenceReturnJson.observe(this) {
            LogUtil.d("VoiceScoreVm parseToSentenceReturnJson:  ${it?.size}")
            dissLoading()
            val findFragment = VoiceSplitWaitingDialogFragment.findFragment()
            findFragment?.dismiss()
            if (it==null||it.size!=3) return@observe
            if (TextUtils.equals(it[1],"n")){
                shortToast(it[2])
                return@observe
            }
            // Set before starting the activity so VoiceScoreControlActivity sees sentence mode,
            // and the cache row is passed as splitDbId.
            VoiceScoreControlActivity.sIsSplitSentence = true
            val intent = Intent(this, VoiceScoreControlActivity::class.java)
            intent.putExtra("splitDbId", it[0])
            startActivity(intent)
            parseToSentenceReturnJson.postValue(null)
        }

        // Expects [cacheId, status, json], as posted by checkSpellingError or its 15 s fallback;
        // status "n" shows json as an error message.
        val checkSpellingErrorReturnJson = App.instance.getVm(VoiceScoreVm::class.java).checkSpellingErrorReturnJson
        checkSpellingErrorReturnJson.observe(this) {
            LogUtil.d("VoiceScoreVm checkSpellingErrorReturnJson:  ${it?.size}")
            dissLoading()
            if (it==null||it.size!=3) return@observe
            if (TextUtils.equals(it[1], "n")){
                shortToast(it[2])
                return@observe
            }
            val wordItemData = ArrayList<String>()
            val voiceScoreSplitCacheDao = DbHelp.newInstance().voiceScoreSplitCacheDao
            val contentCache = voiceScoreSplitCacheDao?.getVoiceScoreContentCacheVOWithId(it[0])
            // Splits the cached text at runs of ASCII or full-width punctuation and quote marks;
            // empty pieces are dropped next.
            val split = contentCache?.split("[,.!?，。！？:;；\"“”、：]+".toRegex())
            val referenceWords = if (voiceScoreSplitCacheDao==null ||split==null) null else split.filter {
                !TextUtils.isEmpty(it)
            }.let {
                ArrayList(it)
            }
            referenceWords?.forEach {
                LogUtil.d("referenceWords: "+it.trim().toString())
                wordItemData.add(it.trim().toString())
            }
            // True when every piece has at most four words, e.g. "apple, banana, red car." gives
            // "apple", " banana", " red car", all within the limit. An empty list also gives true,
            // and a missing DAO or cache gives false.
            val referenceWordsAllIsWord = referenceWords?.all {
                StringUtils.getEnWordCount(it)<=4
            }?:false
            val statusVO = StringUtils.parseObject(it[2], CheckSpellingErrorResponseVO::class.java)
            // No spelling errors opens the control screen at once; otherwise the dialog lets the
            // user continue anyway or go back and edit.
            if (TextUtils.equals("n",statusVO?.have_any_error)){
                VoiceScoreControlActivity.sIsSplitSentence = false
                if(referenceWordsAllIsWord){
                    // In word-list mode the trimmed pieces go along as a JSON array, e.g.
                    // ["apple","banana","red car"].
                    fullModeStartActivity(it[0], JSON.toJSONString(wordItemData))
                }else{
                    fullModeStartActivity(it[0])
                }
            }else{
                MessageDialog.build().setTheme(DialogX.THEME.AUTO)
                    .setTitle(R.string.tip)
                    .setMessage(R.string.sure_revise)
                    .setOkButton(R.string.continue_go)
                    .setCancelButton(R.string.return_revise)
                    .setOkButton { baseDialog, v ->
                        VoiceScoreControlActivity.sIsSplitSentence = false
                        LogUtil.d("referenceWords all Is Word: "+referenceWordsAllIsWord)
                        if(referenceWordsAllIsWord){
                            fullModeStartActivity(it[0], JSON.toJSONString(wordItemData))
                        }else{
                            fullModeStartActivity(it[0])
                        }
                        false
                    }
                    .setCancelButton { baseDialog, v -> false }
                    .show(this)
            }
            // Clears the consumed result so the same list does not trigger another navigation.
            checkSpellingErrorReturnJson.postValue(null)
        }
    }

    /**
     * Opens VoiceScoreControlActivity in full mode with the cache row id; wordItemData is added
     * only when it is non-empty.
     */
    fun fullModeStartActivity(extractDbIdDbId: String, wordItemData: String? = null){
        LogUtil.d("wordItemData: "+wordItemData)
        dissLoading()
        val intent = Intent(this, VoiceScoreControlActivity::class.java)
        intent.putExtra("extractDbIdDbId", extractDbIdDbId)
        if(!TextUtils.isEmpty(wordItemData))intent.putExtra("wordItemData", wordItemData)
        startActivity(intent)
    }

    /**
     * All six buttons route to onClick below through this activity as listener.
     */
    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)//显示导航返回箭头
        mDatabind.pasteTv.setOnClickListener(this)
        mDatabind.cameraVoiceScoreIv.setOnClickListener(this)
        mDatabind.randomOneTv.setOnClickListener(this)
        mDatabind.startVoiceScore.setOnClickListener(this)
        mDatabind.splitVoiceScore.setOnClickListener(this)
        mDatabind.clearTextIv.setOnClickListener(this)

        // Scrolls to the bottom when the keyboard appears so the end of the input stays in view.
        observeKeyboardChange(this){isKeyboardVisible ->
            if(isKeyboardVisible)
                mDatabind.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.camera_voice_score_iv->{
                // The trailing lambda, which starts OcrUtils.scanImg with request code 88, is
                // handed to OcrUtils.showPermissionAgreeDialog together with the CAMERA permission
                // and its explanation text.
                OcrUtils.showPermissionAgreeDialog(this, Manifest.permission.CAMERA,
                    "通过拍照获取参考文本需要使用摄像头拍照，请开启摄像头权限以继续使用此功能。你可以通过系统“设置“进行权限的管理。"){
                    OcrUtils.scanImg(this, 88)
                }
            }

            R.id.clear_text_iv->{
               setEt("")
            }

            // Clipboard text is appended after a space when the editor is not empty, otherwise it
            // replaces the empty content.
            R.id.paste_tv -> {
                val clipText = Utils.getClipString()
                if(!TextUtils.isEmpty(mDatabind.completionEt.text)){
                    setEt("${mDatabind.completionEt.text} $clipText")
                }else {
                    setEt(clipText)
                }
            }

            // The keyboard is hidden before the 100 ms delay and the dialog opens afterwards; this
            // activity is its listener, so the chosen topic arrives in startCreate.
            R.id.random_one_tv->{
                hideKeyboard()
                Utils.runOnUiThreadDelayed({
                    CreateShortStoryDialogFragment.show(supportFragmentManager).setCreateShortStoryListener(this)
                },100L)
            }

            // Text is trimmed and Chinese punctuation is converted before the checks, which run in
            // order: empty, over maxCount, then not plain English. The first failure shows a toast
            // and stops.
            R.id.start_voice_score->{
                val completion = StringUtils.replaceChPunctuationToEn(mDatabind.completionEt.text.toString().trim())
                if (TextUtils.isEmpty(completion)) {
                    shortToast(R.string.input_is_empty)
                    return
                }
                if (StringUtils.getEnWordCount(completion)>maxCount){
                    shortToast(R.string.content_exceeds_limit)
                    return
                }
                if (!StringUtils.isEnglishWithPunctuation(completion)){
                    shortToast(R.string.please_enter_plain_english)
                    return
                }
                val referenceWordsStr = completion.split("[,.!?，。！？:;；\"“”、：]+".toRegex()).filter { !TextUtils.isEmpty(it) }
                val referenceWords = ArrayList<String>()
                referenceWordsStr.forEach {
                    referenceWords.add(it.trim().toString())
                }
                val referenceWordsAllIsWord = referenceWordsStr.all {
                        StringUtils.getEnWordCount(it)<=4
                }
                val voiceScoreSplitCacheDao = DbHelp.newInstance().voiceScoreSplitCacheDao
                // A row with the same text and device 0 is reused and its time refreshed;
                // otherwise a new row is inserted with empty result fields and device 0. Either
                // way the row exists before checkSpellingError reads it back by uuid.
                val voiceScoreCacheVO = voiceScoreSplitCacheDao?.getVoiceScoreCacheVO(completion,0L)
                var uuid = OcrUtils.openAiShortEssayRandomUUID()
                if(voiceScoreCacheVO!=null&&!TextUtils.isEmpty(voiceScoreCacheVO.id)){
                    uuid = voiceScoreCacheVO.id
                    voiceScoreSplitCacheDao.upDateTime(System.currentTimeMillis(),uuid)
                }else {
                    voiceScoreSplitCacheDao?.insert(
                        VoiceScoreSplitCacheVO(
                            uuid,
                            completion,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            0L,
                            "",
                            System.currentTimeMillis()
                        )
                    )
                }
                // The overlay shown here is closed by the result observer or by the failure paths
                // in checkSpellingError.
                showLoading()
                checkSpellingError(uuid,completion)
            }

            // Unlike the start action, this text is not trimmed before the same three checks.
            R.id.split_voice_score->{
                hideKeyboard()
                val completion = StringUtils.replaceChPunctuationToEn(mDatabind.completionEt.text.toString())
                if (TextUtils.isEmpty(completion)) {
                    shortToast(R.string.input_is_empty)
                    return
                }
                if (StringUtils.getEnWordCount(completion)>maxCount){
                    shortToast(R.string.content_exceeds_limit)
                    return
                }
                if (!StringUtils.isEnglishWithPunctuation(completion)){
                    shortToast(R.string.please_enter_plain_english)
                    return
                }
                val voiceScoreSplitCacheDao = DbHelp.newInstance().voiceScoreSplitCacheDao
                val voiceScoreCacheVO = voiceScoreSplitCacheDao?.getVoiceScoreCacheVO(completion,0L)
                // A cached sentence split skips the request and is posted straight to
                // parseToSentenceReturnJson with the cached row id.
                if(voiceScoreCacheVO!=null&&!TextUtils.isEmpty(voiceScoreCacheVO.sentence)){
                    val returnJson = ArrayList<String>()
                    returnJson.add(voiceScoreCacheVO.id)
                    returnJson.add("y")
                    returnJson.add(voiceScoreCacheVO.sentence!!)
                    App.instance.getVm(VoiceScoreVm::class.java)
                        ?.parseToSentenceReturnJson
                        ?.postValue(returnJson)
                }else {
                    var uuid = OcrUtils.openAiShortEssayRandomUUID()
                    // A matching row is reused only when its device is not 1; otherwise a new row
                    // with a fresh uuid is inserted.
                    if(voiceScoreCacheVO!=null&&!TextUtils.isEmpty(voiceScoreCacheVO.id)&&voiceScoreCacheVO.device!=1L){
                        uuid = voiceScoreCacheVO.id
                        voiceScoreSplitCacheDao.upDateTime(System.currentTimeMillis(),uuid)
                    }else {
                        voiceScoreSplitCacheDao?.insert(
                            VoiceScoreSplitCacheVO(
                                uuid,
                                completion,
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                0L,
                                "",
                                System.currentTimeMillis()
                            )
                        )
                    }
                    val contentCache = DbHelp.newInstance().voiceScoreSplitCacheDao?.getVoiceScoreContentCacheVOWithId(uuid!!)
                    val split = contentCache?.split("[,.!?，。！？:;；\"“”、：]+".toRegex())
                    val referenceWords = split?.filter {
                        !TextUtils.isEmpty(it)
                    }?.let {
                        ArrayList(it)
                    }
                    // True when at least one piece does not count as exactly one word.
                    val skipSecondPrompt = referenceWords?.let {
                        it.isNotEmpty() && it.any {
                            StringUtils.getEnWordCount(it) != 1
                        }
                    } ?: false
                    // Rejects input made of several single-word pieces, e.g. "apple. banana."
                    // gives two one-word pieces and is refused, while "apple" alone is still sent.
                    // This returns before the overlay is shown, but after the row was stored.
                    if (!skipSecondPrompt && referenceWords != null && referenceWords.size > 1) {
                        shortToast("同学，请输入完整的句子或者段落")
                        return
                    }
                    // Request name keyed by the cache row id, e.g. "parseToSentence/u9".
                    val formatname = "parseToSentence/$uuid"
                    var textToSentenceRequestVO = ParseToSentenceRequestVO()
                    textToSentenceRequestVO.text_content = completion
                    var textToSentenceRequestVO2 = ParseToSentenceRequestVO2()
                    // Options come from every OcrUtils.express entry whose key appears in the
                    // configured speaker. When several match, the last one in iteration order
                    // wins; when none match, options keep their default.
                    OcrUtils.express.forEach { (key, value) ->
                        if(SettingConfig.instance().speaker.contains(key)){
                            textToSentenceRequestVO2.options = value.toMutableList()
                        }
                    }
                    showLoading()
                    // The server call receives the text request first and the options second.
                    var params = ArrayList<Any>()
                    params.add(textToSentenceRequestVO)
                    params.add(textToSentenceRequestVO2)
                    HttpUtils.getParseToSentence(params,formatname,object : HttpStringCallBack() {
                        // Success only opens the waiting dialog; the parseToSentenceReturnJson
                        // observer dismisses it when a result is posted.
                        override fun onSuccess(content: String?) {
                            dissLoading()
                            VoiceSplitWaitingDialogFragment.show(supportFragmentManager)
                        }

                        override fun onFailure(e: HttpException) {
                            shortToast(e.message)
                            dissLoading()
                        }

                    })
                }
            }
        }
    }

    /**
     * Returning true makes the inflated about and history items visible.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_about, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shared text-to-speech resources are released when this screen is destroyed.
        TextToSpeakUtils.destroy()
    }

    /**
     * Both items hide the keyboard first; the about dialog opens after a 100 ms delay. Every item
     * still falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_about) {
            hideKeyboard()
            Utils.runOnUiThreadDelayed({
                AboutVoiceScoreDialogFragment.showAboutVoiceScore(supportFragmentManager)
            },100L)
        }
        if (id == R.id.action_history) {
            hideKeyboard()
            startActivity(Intent(this, VoiceScoreHistoryActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Deferred with post so the clipboard is read after onResume returns; the paste button is
        // hidden when the clipboard is empty or only whitespace.
        mDatabind.pasteTv.post {
            val clipText = Utils.getClipString()
            LogUtil.d("clipText: " + clipText)
            LogUtil.d(
                "clipText isVisible: " + (!TextUtils.isEmpty(clipText) && !TextUtils.isEmpty(
                    clipText?.trim().toString()
                ))
            )
            mDatabind.pasteTv.visibility =
                if (TextUtils.isEmpty(clipText) || TextUtils.isEmpty(clipText?.trim().toString())) View.GONE else View.VISIBLE
        }
    }

    /**
     * A null topic is ignored. The overlay opens in onStart and is closed here only on failure;
     * the createShortStoryReturnVO observer also calls dissLoading when a result is posted.
     */
    override fun startCreate(topic: String?) {
        topic?:return
        val params = StoryTopicVO()
        params.story_topic = topic
        HttpUtils.getCreateShortStory(params, object : HttpStringCallBack() {
            override fun onFailure(e: HttpException) {
                shortToast(e.message)
                dissLoading()
            }

            override fun onStart() {
                showLoading()
            }
        })
    }
}
