/*
 * Collects English text typed, pasted from the clipboard or read by OCR from a camera photo, and
 * turns it into a list of sentences for the immersive reader. On start, the text is normalized and
 * looked up in the immersive reader cache DAO. A cache hit is posted straight into textToolVm's
 * sentence LiveData; a miss shows progress and calls HttpUtils.immersiveReaderExtractSentence. The
 * sentence observer filters the list and drops repeated sentences, then resolves the source text
 * on Dispatchers.IO. It inserts or updates the cache row and hands text and sentences to
 * textToolVm.setData on the main thread. Each observer posts null after handling a value, and the
 * null then fails its early-return check.
 */
package com.pririvan.micah.ui.business.immersive_reader

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityImmsersiveReaderInputBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.observeKeyboardChange
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.voice_score.VoiceSplitWaitingDialogFragment
import com.pririvan.micah.utils.DatabaseExecutor
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vo.ImmersiveReaderExtractSentenceResponseVO
import com.pririvan.micah.vo.room.ImmersiveReaderCacheVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImmerisiveReaderInputActivity: BaseVbActivity<ActivityImmsersiveReaderInputBinding>(), View.OnClickListener {

    /**
     * Normalized input text. onClick writes it before the lookup, and the sentence observer's IO
     * coroutine overwrites it from a background thread. setData then reads it on the main thread.
     */
    var originalStr: String = ""

    /**
     * Fetched once, on first use, from App.getInstance().getVm rather than through an
     * activity-scoped provider.
     */
    private val textToolVm: TextToolVm by lazy {
        App.getInstance().getVm(TextToolVm::class.java)
    }

    /**
     * A null argument leaves the editor untouched, while an empty string clears it. Either way,
     * the cursor is moved to the end of the new text.
     */
    private fun setEt(data: String?) {
        data ?: return
        mDatabind.completionEt.setText(data)
        mDatabind.completionEt.setSelection(mDatabind.completionEt.text.length)
    }

    /**
     * Appends data on its own line below any existing text. Unlike setEt, it does not move the
     * cursor.
     */
    private fun setView(data: String?) {
        val sb = StringBuilder()
        val stringC = mDatabind.completionEt.text
        if (!TextUtils.isEmpty(stringC)) {
            sb.append(stringC)
            sb.append("\n")
        }
        sb.append(data)
        mDatabind.completionEt.setText(sb)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Loading messages from DictationVm. An empty value is ignored, and "n" closes the loading
        // view. Any other text replaces the current loading view with one showing that text.
        App.getInstance().getVm(DictationVm::class.java).showLoad.also { liveData ->
            liveData.observe(this) {
                LogUtil.d("showLoad: $it")
                if (TextUtils.isEmpty(it)) {
                    return@observe
                }
                if (TextUtils.equals("n", it)) {
                    dissLoading()
                    liveData.postValue(null)
                    return@observe
                }
                dissLoading()
                showLoading(it!!)
                liveData.postValue(null)
            }
        }
        // OCR output is cleaned by OcrUtils.processOcrStr and then added below the current text,
        // so several scans accumulate.
        textToolVm.ocrImgToStr.also { liveData ->
            liveData.observe(this) {
                LogUtil.d("ocrImgToStr: $it")
                if (TextUtils.isEmpty(it)) {
                    return@observe
                }
                setView(OcrUtils.processOcrStr(it))
                liveData.postValue(null)
            }
        }
        textToolVm.immersiveReaderExtractSentenceResponseVo.also { liveData ->
            liveData.observe(this) { response ->
                response ?: return@observe
                // Keeps only sentences of at most 80 English words, as StringUtils.getEnWordCount
                // counts them. A null result list also leads to the no-data branch.
                val results = response.result?.filter {
                    StringUtils.getEnWordCount(it.sentence) <= 80
                }
                // Nothing usable remains, so every loading indicator opened on the start path is
                // closed here before returning.
                if (results.isNullOrEmpty()) {
                    shortToast(R.string.no_data)
                    liveData.postValue(null)
                    dissLoading()
                    VoiceSplitWaitingDialogFragment.findFragment()?.dismissFragment()
                    return@observe
                }
                // Drop sentences that repeat the one right before them
                val distinctResults = mutableListOf<ImmersiveReaderExtractSentenceResponseVO.ResultDTO>()
                distinctResults.add(results[0])
                var count = 1
                // count is the length of the current run of identical sentences, and only an
                // element that starts a run is kept. For example, [A, A, B, A] gives counts 1, 2,
                // 1, 1 and keeps [A, B, A], so repeats that are not adjacent survive.
                for (i in 1 until results.size) {
                    if (TextUtils.equals(results[i].sentence, results[i-1].sentence)) {
                        ++count
                    } else {
                        count = 1
                    }
                    if (count == 1) {
                        distinctResults.add(results[i])
                    }
                }

                // The response is changed in place, so both the cache write and setData see the
                // filtered list.
                response.result = distinctResults

                CoroutineScope(Dispatchers.IO).launch {
                    // When the response carries the id of a cached row, that row's stored text
                    // replaces the value set in onClick. A missing DAO or a null result leaves it
                    // empty.
                    originalStr = DbHelp.newInstance().getImmersiveReaderCacheDao()?.getContent(response.dbId)
                        ?: ""
                    val sb = StringBuilder()
                    // With no stored text, the sentences are joined with single spaces. For
                    // example, ["Hi.", "Bye."] becomes "Hi. Bye.".
                    if (TextUtils.isEmpty(originalStr)) {
                        response.result?.forEach { dto ->
                            if (sb.isNotEmpty()) {
                                sb.append(" ")
                            }
                            sb.append(dto.sentence)
                        }
                        originalStr = sb.toString()
                    }

                    LogUtil.d("immersiveReaderExtractSentenceResponseVo originalStr: $originalStr")
                    val db = DbHelp.newInstance().getImmersiveReaderCacheDao()
                    val vos = db?.getVOs()
                    var vo: ImmersiveReaderCacheVO? = null
                    // Scans every cached row, comparing with StringUtils.cleanStringAndEquals
                    // rather than exact equality. The loop does not stop early, so the last
                    // matching row wins.
                    if (db != null && !vos.isNullOrEmpty()) {
                        vos.forEach { fromLocalVO ->
                            if (StringUtils.cleanStringAndEquals(fromLocalVO.content, originalStr)) {
                                vo = fromLocalVO
                            }
                        }
                    }
                    var fromLocalSentences: ImmersiveReaderExtractSentenceResponseVO? =
                        JSON.parseObject(
                            vo?.sentences,
                            ImmersiveReaderExtractSentenceResponseVO::class.java
                        )
                    // With a DAO there are three cases. With no matching row, a new row is
                    // inserted with a random id, the text, the response JSON, a zero and the
                    // current time. With a matching row whose sentences do not parse, that row's
                    // sentences are replaced by the new response. With parsed sentences present,
                    // the cached copy is used and the new response is discarded.
                    if (db != null) {
                        if (vo == null) {
                            fromLocalSentences = response
                            LogUtil.d("ImmersiveReader  local vo is null")
                            db.insert(
                                ImmersiveReaderCacheVO(
                                    OcrUtils.openAiShortEssayRandomUUID(),
                                    originalStr,
                                    JSON.toJSONString(response),
                                    "",
                                    "",
                                    "",
                                    "",
                                    0,
                                    System.currentTimeMillis()
                                )
                            )
                        } else {
                            if (fromLocalSentences == null) {
                                fromLocalSentences = response
                                LogUtil.d("ImmersiveReader  local SentencesVO  is null")
                                db.upDateSentencesWithContent(
                                    JSON.toJSONString(response),
                                    originalStr
                                )
                            } else {
                                LogUtil.d("ImmersiveReader use local data")
                            }
                        }
                    }

                    // UI and ViewModel work goes back to the main thread. The loading view and
                    // waiting dialog close only when setData invokes its callback, and the
                    // LiveData is cleared afterwards.
                    DatabaseExecutor.executeOnMainThread {
                        textToolVm.setData(originalStr, fromLocalSentences) {
                            dissLoading(this@ImmerisiveReaderInputActivity)
                            VoiceSplitWaitingDialogFragment.findFragment()?.dismissFragment()
                        }
                        liveData.postValue(null)
                    }
                }
            }
        }

    }

    override fun initView() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        mDatabind.pasteTv.setOnClickListener(this)
        mDatabind.clearTextIv.setOnClickListener(this)
        mDatabind.startBtn.setOnClickListener(this)
        mDatabind.cameraGetTxtIv.setOnClickListener(this)
        // When the keyboard opens, the scroll view jumps to the top, bringing the start of the
        // input back into view.
        observeKeyboardChange { isKeyOpen ->
            if (isKeyOpen) {
                mDatabind.scrollView.fullScroll(ScrollView.FOCUS_UP)
            }
        }
        mDatabind.completionEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the editor holds text, so clearing also hides
                // it.
                mDatabind.clearTextIv.visibility = if(TextUtils.isEmpty(s)) View.GONE else View.VISIBLE
            }

        })
        // Text passed in through the "data" extra pre-fills the editor with the cursor at its end.
        val data = intent.getStringExtra("data")
        if (!TextUtils.isEmpty(data)) {
            mDatabind.completionEt.setText(intent.getStringExtra("data"))
            mDatabind.completionEt.setSelection(intent.getStringExtra("data")?.length ?: 0)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.start_btn -> {
                // Chinese punctuation becomes English punctuation and newlines become spaces
                // before StringUtils.replaceAllSpaces runs. The empty and Asian-language checks
                // below therefore see the normalized string.
                originalStr = StringUtils.replaceAllSpaces(
                    StringUtils.replaceChPunctuationToEn(mDatabind.completionEt.text.toString())
                    .replace("\n", " "))
                if (TextUtils.isEmpty(originalStr)) {
                    shortToast(R.string.you_have_write_something)
                    return
                } else if(StringUtils.containsAsianLanguages(originalStr)) {
                    shortToast(R.string.wrong_language_format)
                    return
                }
                // Inserts a space after a period that runs straight into a capital letter:
                // "end.Next" becomes "end. Next". This also splits forms such as "U.S" into "U.
                // S".
                originalStr = originalStr.replace(Regex("\\.(?=[A-Z])"), ". ")
                Utils.hideSoftKeyboard(this, mDatabind.completionEt)
                val immersiveReaderCacheDao = DbHelp.newInstance().getImmersiveReaderCacheDao()
                var fromLocalSentencesStr: String? = null
                if (immersiveReaderCacheDao != null) {
                    // The cache is looked up by the exact normalized text. The fuzzy match in the
                    // observer is used only after sentences arrive.
                    fromLocalSentencesStr = immersiveReaderCacheDao.getSentences(originalStr)
                }
                val fromLocalSentences = JSON.parseObject(fromLocalSentencesStr, ImmersiveReaderExtractSentenceResponseVO::class.java)
                // A missing row, unparsable JSON or an empty sentence list all count as a miss and
                // go to the network.
                if (fromLocalSentences == null || fromLocalSentences.result.isNullOrEmpty()) {
                    showProgress()
                    HttpUtils.immersiveReaderExtractSentence(originalStr, object : HttpStringCallBack(){
                        override fun onFailure(e: HttpException?) {
                            dissLoading()
                            VoiceSplitWaitingDialogFragment.findFragment()?.dismissFragment()
                            shortToast(e?.message)
                        }

                        // The response body is not read here. On success, the progress view is
                        // swapped for the waiting dialog, which the sentence observer closes
                        // later.
                        override fun onSuccess(response: String?) {
                            dissLoading()
                            VoiceSplitWaitingDialogFragment.show(supportFragmentManager)
                        }

                    })
                    return
                }
                val immersiveReaderDao = DbHelp.newInstance().getImmersiveReaderCacheDao()
                // The cached row's id is attached so that the observer's getContent call can
                // recover the stored text. The cached result then goes through the same observer
                // as a fresh one.
                fromLocalSentences.dbId = immersiveReaderDao?.getId(originalStr)
                showProgress("处理中...",false)
                textToolVm.immersiveReaderExtractSentenceResponseVo.postValue(fromLocalSentences)
            }

            // Calls setEt with an empty string, which clears the editor; the text watcher then
            // hides the clear icon.
            R.id.clear_text_iv -> setEt("")
            R.id.paste_tv -> {
                val txt = Utils.getClipString()
                if (!TextUtils.isEmpty(mDatabind.completionEt.text)) {
                    // Clipboard text is added after a single space instead of replacing what is
                    // already in the editor.
                    setEt("${mDatabind.completionEt.text} $txt")
                } else {
                    setEt(txt)
                }
            }

            R.id.camera_get_txt_iv -> {
                // scanImg runs only from the callback given to the permission dialog. The OCR
                // result comes back through textToolVm.ocrImgToStr.
                OcrUtils.showPermissionAgreeDialog(
                    this,
                    Manifest.permission.CAMERA,
                    "通过拍照提取图片文本需要使用摄像头拍照，请开启摄像头权限以继续使用此功能。你可以通过系统“设置”进行权限的管理。"
                ) {
                    OcrUtils.scanImg(this, 8)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        val inflater: MenuInflater = this.menuInflater
        // Inflates R.menu.menu_dicatation into the action bar. Returning true makes the menu show.
        inflater.inflate(R.menu.menu_dicatation, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_history -> {
                // The history item opens ImmersiveReaderHistoryActivity, then still falls through
                // to the superclass handler like any other item.
                startActivity(Intent(this, ImmersiveReaderHistoryActivity::class.java))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, posted to the paste button's message queue, so the button reflects
        // clipboard changes made while the screen was away.
        mDatabind.pasteTv.post {
            val clipText = Utils.getClipString()
            LogUtil.d("clipText: $clipText")
            // The button shows only for clipboard text that has something besides whitespace. The
            // first isEmpty check handles null before trim would turn it into "null".
            val isVisible = !TextUtils.isEmpty(clipText) && !TextUtils.isEmpty(clipText?.trim().toString())
            LogUtil.d("clipText isVisible: $isVisible")
            mDatabind.pasteTv.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    companion object {
        val arrayOfWords: Array<String> = arrayOf(
            "all", "another", "any", "anybody", "anyone", "anything", "each", "other", "others", "everybody", "everyone", "everything", "few", "many", "lot", "lots",
            "nobody", "none", "nothing", "some", "somebody", "someone", "something", "both", "neither", "several", "much", "more", "most", "less",
            "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven", "twelve", "myself", "yourself", "himself", "herself",
            "itself", "ourselves", "yourselves", "themselves", "yours", "his", "hers", "its", "ours", "your", "her", "our", "their", "theirs", "this",
            "that", "these", "those", "where", "who", "whom", "whose", "which", "what", "when", "you", "she", "they", "them", "him", "have", "had",
            "has", "having", "are", "were", "was", "will", "shall", "could", "should", "would", "need", "needed", "needs", "needing", "may", "might",
            "maybe", "can", "too", "also", "either", "does", "doing", "did", "done", "how", "for", "the", "say", "and", "but", "however", "from", "back",
            "under", "over", "day", "days", "morning", "before", "after", "afternoon", "evening", "well", "nice", "not", "yes", "yeah", "said", "says",
            "saying", "look", "looks", "looking", "looked", "out", "dear", "pair", "now", "today", "yesterday", "tomorrow", "twenty", "thirty", "first",
            "far", "near", "help", "here", "there", "word", "every", "people", "father", "mother", "year", "years", "month", "months", "hour", "hours",
            "use", "used", "using", "uses", "know", "knows", "knowing", "knew", "known", "tell", "tells", "told", "telling", "going", "goes", "went", "gone",
            "been", "being", "about", "see", "sees", "saw", "seeing", "seen", "watch", "watches", "watched", "watching", "good", "better", "best", "bad",
            "red", "blue", "green", "yellow", "black", "white", "home", "homes", "down", "into", "onto", "else", "take", "takes", "taking", "took", "taken",
            "off", "while", "away", "next", "because", "since", "like", "liking", "likes", "liked", "love", "loving", "loved", "loves", "man", "men", "woman",
            "women", "end", "until", "till", "just", "come", "comes", "coming", "came", "true", "false", "week", "weeks", "time", "times", "read", "reading",
            "reads", "write", "writes", "wrote", "written", "writing", "make", "makes", "making", "made", "give", "gives", "giving", "gave", "given",
            "then", "than", "call", "calls", "calling", "called", "work", "works", "working", "worked", "never", "always", "noon", "little", "want", "wants",
            "wanted", "wanting", "wanna", "usually", "often", "sometimes", "play", "plays", "playing", "played", "life", "live", "lives", "living", "lived",
            "add", "adds", "added", "adding", "with", "without", "very", "ago", "only", "get", "gets", "getting", "got", "such", "whether", "forward",
            "ask", "asks", "asking", "asked", "jinping", "Jinping", "Shanghai", "Beijing", "Xinjiang", "Taiwan", "Xizang", "Tibet", "FLG", "flg", "Flg")
    }
}
