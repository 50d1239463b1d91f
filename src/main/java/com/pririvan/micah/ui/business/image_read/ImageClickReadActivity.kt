/*
 * Shows an image whose OCR text blocks are cached as JSON in a database row, lets the user tap
 * words for explanations, and plays the blocks back as streamed speech. The row id arrives as the
 * "dbId" intent extra. setView reads the image size and loads the picture; after the view has laid
 * it out, disposeData maps each block's box_2d into image pixels, then into display scale, and
 * hands the blocks to both the image view and the list adapter. Asynchronous results arrive
 * through LiveData held by app-wide view models: each observer ignores null, handles one value,
 * then posts null so the value is not handled again. The explanation, translation and dialog steps
 * share state through nextNeedBaiDuTranslateStr and the static selection fields and response cache
 * on ImmersiveReaderActivity.
 */
package com.pririvan.micah.ui.business.image_read

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityImageClickReadBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.ImageClickReadCacheDao
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.business.immersive_reader.ImmersiveReaderActivity
import com.pririvan.micah.ui.business.text_tool.GetCollocationsByDefinitionResultActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.view.tagflowlayout.TagFlowAdapter
import com.pririvan.micah.view.tagflowlayout.TagFlowLayout
import com.pririvan.micah.view.tooltipopwordtv.utils.WordUtils
import com.pririvan.micah.vm.ImageClickReadVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vo.ImageClickReadResponseVO
import com.pririvan.micah.vo.ImmersiveReaderWordVo
import com.pririvan.micah.vo.VocabularyExplanationResponseVO
import com.pririvan.micah.webSocket.AudioStreamCallback
import com.pririvan.micah.webSocket.AudioWebSocketClient
import com.pririvan.micah.webSocket.WebSocketOpenListener
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.io.File

class ImageClickReadActivity : BaseVbActivity<ActivityImageClickReadBinding>() {
    /**
     * Holds a second word waiting for translation. It is set only when both the chosen form and
     * target_vocabulary lack a cached translation. The baiDuTranslateResult observer fetches it
     * after the first result arrives, and that fetch's onSuccess clears it so a later result goes
     * on to show the dialog.
     */
    var nextNeedBaiDuTranslateStr = ""
    /**
     * Key of the cache row this screen shows. The sentence-translation and audio callbacks read it
     * again later to re-load the row.
     */
    var dbId: String = ""
    override fun initData() {
        // A missing extra becomes an empty id, and that empty id is passed to every lookup below.
        dbId = intent.getStringExtra("dbId") ?: ""
        mImageAdapter.setDbId(dbId!!)
        val info = DbHelp.newInstance().imageClickReadCacheDao?.getInfoWithId(dbId!!)
        // The path falls back to "" both when the DAO is null and when the row has no path, so the
        // empty check below covers both cases.
        val path = DbHelp.newInstance().imageClickReadCacheDao?.getPathWithId(dbId!!) ?: ""
        val response = JSON.parseObject(info, ImageClickReadResponseVO::class.java)
        LogUtil.d("imageInfoResponseVo: " + path + "  " + File(path!!).exists())
        // Without an image path there is nothing to show, so the row is deleted and the screen
        // closes with a parse-failure toast.
        if (path!!.isEmpty()) {
            DbHelp.newInstance().imageClickReadCacheDao?.delete(dbId)
            finish()
            R.string.parsing_failed.shortToast()
        } else {
            // Loads the picture only. Blocks are laid over it later, when disposeData runs after
            // layout.
            setView(path, dbId!!)
        }

        // The value posted here is the id of a cache row whose parse result has just been stored.
        // The view model comes from the App instance, so the same LiveData is shared with other
        // screens.
        val imageInfoResponseVo = App.instance.getVm(ImageClickReadVm::class.java).imageInfoResponseVo
        imageInfoResponseVo.observe(this) {
            // Null is the reset value this observer posts at the end of its own handling, so it is
            // skipped.
            if (it == null) return@observe
            val infoX = DbHelp.newInstance().imageClickReadCacheDao?.getInfoWithId(it)
            val path = DbHelp.newInstance().imageClickReadCacheDao?.getPathWithId(it)
            val response = JSON.parseObject(infoX, ImageClickReadResponseVO::class.java)
            LogUtil.d("imageInfoResponseVo: " + infoX)
            // A row with no text blocks or no path counts as a failed parse. It is deleted rather
            // than shown.
            if (response?.text_blocks.isNullOrEmpty() || path.isNullOrEmpty()) {
                dissLoading()
                DbHelp.newInstance().imageClickReadCacheDao?.delete(it)
                finish()
                R.string.parsing_failed.shortToast()
                return@observe
            }
            // Each block's selectText gets exactly one trailing space added when missing, so
            // "Hello" becomes "Hello " and "Hello " stays as it is. All word offsets below index
            // into selectText, not original_text.
            response?.text_blocks!!.forEach { text_blocksDTO ->
                text_blocksDTO.selectText =
                    if (text_blocksDTO.original_text.endsWith(" ")) text_blocksDTO.original_text else "${text_blocksDTO.original_text} "
                val words = ArrayList<ImmersiveReaderWordVo>()
                // Spans come from WordUtils.getWordIndices, with end exclusive as used by
                // subSequence. A single-word span is stored whole. A span holding several words is
                // broken up in the else branch.
                WordUtils.getWordIndices(text_blocksDTO.selectText).forEachIndexed { _, indices ->
                    val subString =
                        text_blocksDTO.selectText.toString().subSequence(indices.start, indices.end).toString()
                    if (StringUtils.getEnWordCount(subString) == 1) {
                        val wordVo = ImmersiveReaderWordVo()
                        wordVo.start = indices.start
                        wordVo.end = indices.end
                        wordVo.word = subString
                        // A trailing period is dropped from both the word and its span. For
                        // example, "end." at start 4 and end 8 becomes word "end" with end 7, so
                        // the period is not part of the tappable word.
                        if (subString.endsWith(".")) {
                            wordVo.end = indices.end - 1
                            wordVo.word = subString.substring(0, subString.length - 1)
                        }
                        words.add(wordVo)
                    } else {
                        // A multi-word span is split on spaces. Each piece's start comes from
                        // indexOf, searching after the previous piece. In "the cat the", the
                        // second "the" gets offset 8 relative to indices.start.
                        var searchFrom = 0
                        subString.split(" ")
                            .filterNot { it.isEmpty() }
                            .forEach { wordSplit ->
                                val wordVo = ImmersiveReaderWordVo()
                                // indexOf runs on subString, so indices.start is added back to
                                // give an offset in selectText.
                                wordVo.start = indices.start + subString.indexOf(wordSplit, searchFrom)
                                searchFrom = wordVo.start - indices.start + wordSplit.length
                                wordVo.end = wordVo.start + wordSplit.length
                                wordVo.word = wordSplit
                                // The same trailing-period trim as for single words, applied to
                                // each split piece.
                                if (wordSplit.endsWith(".")) {
                                    wordVo.end = wordVo.end - 1
                                    wordVo.word = wordSplit.substring(0, wordSplit.length - 1)
                                }
                                words.add(wordVo)
                            }
                    }
                }
                // Each block gets a fresh random id. The speech queue in initView sends this id,
                // and the audio callbacks use it to match results back to blocks and list items.
                text_blocksDTO.dbId = OcrUtils.openAiShortEssayRandomUUID()
                text_blocksDTO.words = words
            }
            // Writes the enriched blocks (words and ids) back to the row. disposeData, the audio
            // callbacks and the translation observer all re-read the row and need these fields.
            mDao?.upDateInfo(
                JSON.toJSONString(response),
                it
            )
            setView(path, it)
            // Resets the shared LiveData. Otherwise a new observer of the same app-wide LiveData
            // would receive this id again on subscribing.
            App.instance.getVm(ImageClickReadVm::class.java).imageInfoResponseVo.postValue(null)
        }
        val immersiveReaderVocabularyExplanationResponseVo =
            App.instance.getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationResponseVo
        immersiveReaderVocabularyExplanationResponseVo.observe(this) {
            if (it == null) return@observe
            LogUtil.d("immersiveReaderVocabularyExplanationResponseVo: $it")
            if (it.result != null) {
                // Both a Chinese translation and an English definition are required. If either is
                // missing, the result is dropped with a no-data toast.
                if (TextUtils.isEmpty(it.result.chinese_translation) || TextUtils.isEmpty(it?.result?.english_definition)) {
                    R.string.no_data.shortToast()
                    immersiveReaderVocabularyExplanationResponseVo.postValue(null)
                    dissLoading()
                    return@observe
                }
                // part_of_speech is lowercased, and the checks below use contains. So "pronoun"
                // also matches "noun", and "adverb" also matches "verb".
                val asPartOfSpeech = (it.result.part_of_speech ?: "").lowercase()
                var needSearchWord = ImmersiveReaderActivity.currentSelectContent
                // For a single selected word tagged noun or verb, the lookup switches to a
                // different dictionary form. Nouns prefer singular_form; otherwise base_form is
                // used. A form is used only if it is non-empty, differs from the selection and
                // passes openAiStringIsEmpty. Example: selecting "cats" with singular_form "cat"
                // gives needSearchWord "cat".
                if (StringUtils.getEnWordCount(ImmersiveReaderActivity.currentSelectContent) == 1 &&
                    (asPartOfSpeech.contains("noun") || asPartOfSpeech.contains("verb"))
                ) {
                    if (asPartOfSpeech.contains("noun") && !TextUtils.isEmpty(it.result.singular_form)
                        && !TextUtils.equals(ImmersiveReaderActivity.currentSelectContent, it.result.singular_form)
                        && !StringUtils.openAiStringIsEmpty(it.result.singular_form)
                    ) {
                        needSearchWord = it.result.singular_form
                    } else if (!TextUtils.isEmpty(it.result.base_form) &&
                        !TextUtils.equals(ImmersiveReaderActivity.currentSelectContent, it.result.base_form) &&
                        !StringUtils.openAiStringIsEmpty(it.result.base_form)
                    ) {
                        needSearchWord = it.result.base_form
                    }
                }
                if (StringUtils.getEnWordCount(needSearchWord) == 1) {
                    // When translations of both the chosen form and target_vocabulary are already
                    // cached, no fetch is made and control drops to the dialog display below.
                    if (DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(needSearchWord) != null
                        && DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(it.result.target_vocabulary) != null
                    ) {
                    } else {

                        val formNeedTranslate = DbHelp.newInstance().baiDuTranslateCacheDao
                            ?.getBaiduTranslateCacheVoWithWord(needSearchWord) == null
                        // target_vocabulary needs no separate fetch when it is the same word as
                        // needSearchWord, because that word is already handled by
                        // formNeedTranslate.
                        val vocabularyNeedTranslate =
                            if (TextUtils.equals(needSearchWord, it.result.target_vocabulary)
                            ) false else DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                                it.result.target_vocabulary
                            ) == null

                        // When both are missing, the form is fetched now and target_vocabulary is
                        // queued. Example: "cats" → "cat", neither cached: "cat" is fetched here
                        // and "cats" is left in nextNeedBaiDuTranslateStr.
                        if (formNeedTranslate && vocabularyNeedTranslate) {
                            nextNeedBaiDuTranslateStr = it.result.target_vocabulary
                        }
                        LogUtil.d("immersiveReaderVocabularyExplanationResponseVo  formNeedTranslate: $formNeedTranslate vocabularyNeedTranslate: $vocabularyNeedTranslate ")
                        // This return does not post null, on purpose. The explanation must stay in
                        // the LiveData, because the baiDuTranslateResult observer reads it through
                        // .value to show the dialog. The loading indicator stays up until then.
                        if (formNeedTranslate) {
                            HttpUtils.fetchBaiduTran(needSearchWord, OcrUtils.openAiShortEssayRandomUUID(), "baiduTran",
                                object : HttpStringCallBack() {
                                    override fun onFailure(e: HttpException?) {
                                        R.string.no_data.shortToast()
                                        dissLoading()
                                    }
                                })
                            return@observe
                        } else if (vocabularyNeedTranslate) {
                            HttpUtils.fetchBaiduTran(
                                it.result.target_vocabulary, OcrUtils.openAiShortEssayRandomUUID(), "baiduTran",
                                object : HttpStringCallBack() {
                                    override fun onFailure(e: HttpException?) {
                                        R.string.no_data.shortToast()
                                        dissLoading()
                                    }
                                })
                            return@observe
                        }

                        dissLoading()
                        LogUtil.d("immersiveReaderVocabularyExplanationResponseVo  showClickWordData2222")
                        showClickWordData(it)
                        immersiveReaderVocabularyExplanationResponseVo.postValue(null)
                        return@observe
                    }
                }
                // Reached for multi-word selections and when no translation fetch was needed. The
                // dialog shows at once and the explanation is cleared.
                dissLoading()
                LogUtil.d("immersiveReaderVocabularyExplanationResponseVo  showClickWordData1111")
                showClickWordData(it)
                immersiveReaderVocabularyExplanationResponseVo.postValue(null)
            } else {
                R.string.no_data.shortToast()
                immersiveReaderVocabularyExplanationResponseVo.postValue(null)
                dissLoading()
            }
        }

        // Expects a two-element list. Any other shape, including null, is ignored, and the held
        // explanation then stays in its LiveData.
        App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.observe(this){
            LogUtil.d("ImmersiveReaderActivity baiDuTranslateResult: $it")
            if (!(it == null || it.size != 2)) {
                LogUtil.d("baiDuTranslateResult  nextNeedBaiDuTranslateStr: $nextNeedBaiDuTranslateStr")
                // No word is queued, so every needed translation is in place. The held explanation
                // is shown, then both LiveData values are cleared.
                if (TextUtils.isEmpty(nextNeedBaiDuTranslateStr)) {
                    dissLoading()
                    LogUtil.d("baiDuTranslateResult  showClickWordData")
                    showClickWordData(
                        App.instance.getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationResponseVo.value
                    )
                    App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
                    App.instance.getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationResponseVo.postValue(
                        null
                    )
                } else {
                    // The result is cleared first, so the result of the queued fetch is seen as a
                    // new value. onSuccess empties the queue, so a later result takes the branch
                    // above.
                    App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
                    HttpUtils.fetchBaiduTran(
                        nextNeedBaiDuTranslateStr,
                        OcrUtils.openAiShortEssayRandomUUID(),
                        "baiduTran",
                        object : HttpStringCallBack() {
                            override fun onFailure(e: HttpException?) {
                                R.string.no_data.shortToast()
                                dissLoading()
                            }

                            override fun onSuccess(response: String?) {
                                nextNeedBaiDuTranslateStr = ""
                            }
                        })
                }
            }
        }
        val immersiveReaderSentenceTranslationResponseVo =
            App.instance.getVm(TextToolVm::class.java).immersiveReaderSentenceTranslationResponseVo
        immersiveReaderSentenceTranslationResponseVo.observe(this) {
            if (it == null) return@observe
            dissLoading()
            // An empty refined_translation counts as a failed sentence translation.
            if (it.result?.refined_translation.isNullOrEmpty()) {
                R.string.translate_error.shortToast()
                immersiveReaderSentenceTranslationResponseVo.postValue(null)
            } else {
                // The row is re-read, and each block's translate is copied onto the adapter item
                // with the same id. Only the translate field of existing items is updated; the
                // list itself is not replaced.
                val infoX = mDao?.getInfoWithId(dbId)
                val response = JSON.parseObject(infoX, ImageClickReadResponseVO::class.java)
                response.text_blocks?.forEach {
                    mImageAdapter.items.forEach { itX ->
                        if (it.id == itX.id) {
                            itX.translate = it.translate
                        }
                    }
                }
                mImageAdapter.notifyItemChangedTranDefault()
                immersiveReaderSentenceTranslationResponseVo.postValue(null)
            }
        }
        val addNewWord = App.instance.getVm(OcrVm::class.java).addNewWord
        addNewWord.observe(this) {
            // Expects a two-element list. It counts as success only when the first item is "y" and
            // the second is non-empty. On success the loading indicator just closes; any other
            // shape shows an add-failed toast.
            if (it == null || it.size != 2) return@observe
            dissLoading()
            if (TextUtils.equals(it[0] as CharSequence?, "y") && !TextUtils.isEmpty(it[1] as CharSequence?)) {
                addNewWord.postValue(null)
            } else {
                R.string.add_failed.shortToast()
                addNewWord.postValue(null)
            }
        }
        val getCollocationsByDefinitionResponseVo =
            App.instance.getVm(TextToolVm::class.java).getCollocationsByDefinitionResponseVo
        getCollocationsByDefinitionResponseVo.observe(this) {
            if (it == null) return@observe
            dissLoading()
            // The result screen opens only when both collocations and patterns are non-empty. The
            // whole response goes to it as a JSON string in the "data" extra.
            if (!it.results?.collocations.isNullOrEmpty() && !it.results?.patterns.isNullOrEmpty()) {
                LogUtil.d("---> $it")
                val i = Intent(this, GetCollocationsByDefinitionResultActivity::class.java)
                i.putExtra("data", JSON.toJSONString(it))
                startActivity(i)
                getCollocationsByDefinitionResponseVo.postValue((null))
            } else {
                R.string.no_data.shortToast()
                getCollocationsByDefinitionResponseVo.postValue((null))
            }
        }
    }


    /**
     * Pixel size of the image file, read in setView from the decoded bounds. disposeData uses it
     * to scale box_2d and to turn pixel polygons into display coordinates.
     */
    var imageH: Int = 0
    var imageW: Int = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))
        // The list shows one item per text block, filled from disposeData through submitList.
        mDatabind.rv.apply {
            layoutManager = linearLayoutManager
            adapter = mImageAdapter
        }
        mDatabind.btn.setOnClickListener {
            // The speech queue is built from the list as it is now: one (block id, original_text)
            // pair per item, in list order. The ids are the ones assigned when the row was parsed.
            val data = mImageAdapter.items.map {
                Pair(it.dbId, it.original_text)
            }
            showLoading("语音请求中...")
            val audioWebSocketClient = AudioWebSocketClient()
            audioWebSocketClient.connect(object : WebSocketOpenListener {
                override fun onFailure(
                    webSocketClient: AudioWebSocketClient,
                    t: Throwable
                ) {
                    // Connection failures are handled on the UI thread, where loading is closed
                    // and the error message is shown as a toast.
                    runOnUiThread {
                        dissLoading()
                        t.message.shortToast()
                    }
                }

                override fun onClosed(
                    webSocketClient: AudioWebSocketClient,
                    i: Int,
                    s: String
                ) {
                }

                override fun open(
                    webSocketClient: AudioWebSocketClient
                ) {
                    // Blocks are sent once the socket is open. The callbacks below are tied to
                    // each block by the id sent with its text.
                    webSocketClient.sendTextsWithQueue(
                        data, object :
                            AudioStreamCallback {
                            override fun onResult(file: String, id: String) {
                                runOnUiThread {
                                    // The row is re-read for each result, so each audio file is
                                    // added on top of those already saved. The block whose dbId
                                    // equals the result id gets the file, and the whole JSON is
                                    // written back.
                                    val infoX = DbHelp.newInstance().imageClickReadCacheDao?.getInfoWithId(dbId)
                                    val response =
                                        StringUtils.parseObject(infoX, ImageClickReadResponseVO::class.java)
                                    LogUtil.d("AudioWebSocketClient onResult 1: $response")
                                    if (response != null) {
                                        response.text_blocks?.forEach {
                                            if (TextUtils.equals(it.dbId, id)) {
                                                LogUtil.d("AudioWebSocketClient onResult dbId: $dbId")
                                                it.setAudio(file)
                                            }
                                        }
                                        LogUtil.d("AudioWebSocketClient onResult: $response")
                                        mDao?.upDateInfo(JSON.toJSONString(response), dbId)
                                    }
                                }
                            }

                            override fun onStart(id: String) {
                                dissLoading()
                                LogUtil.d("AudioWebSocketClient onStart: $id")
                                runOnUiThread {
                                    // When a block starts playing, its list item is highlighted
                                    // and the image is panned and zoomed so that block's polygon
                                    // is centred.
                                    mImageAdapter.items.forEachIndexed { index, it ->
                                        if (TextUtils.equals(it.dbId, id)) {
                                            mImageAdapter.setDefault(index)
                                            mDatabind.img.movePolygonCenterToImageViewCenterWithScale(it)
                                        }
                                    }
                                }

                            }

                            override fun onAllStreamsDataDone() {
                                LogUtil.d("AudioWebSocketClient onAllStreamsDataDone")
                                // Closes the socket once every queued stream has finished.
                                audioWebSocketClient.close()
                                dissLoading()
                            }

                            override fun onError(error: String, id: String) {
                            }

                        })
                }

            })

        }
    }

    /**
     * Built with the application context, so it does not hold a reference to this Activity.
     */
    private val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(App.instance)
    /**
     * Resolved on first use. It may be null, and every call through it is then skipped.
     */
    private val mDao: ImageClickReadCacheDao? by lazy {
        DbHelp.newInstance().imageClickReadCacheDao
    }
    private val mImageAdapter: ImageClickReadAdapter by lazy {
        val adapter = ImageClickReadAdapter()
        // First listener: a word tap. The word and its sentence are stored in
        // ImmersiveReaderActivity's static fields, which the explanation observer and
        // showClickWordData read.
        adapter.setClickListener({ word, context ->
            ImmersiveReaderActivity.currentSelectContext = context
            ImmersiveReaderActivity.currentSelectContent = word
            LogUtil.d("word: $word   sentence: $context")
            if (ImmersiveReaderActivity.wordResponseMap[context + " " + ImmersiveReaderActivity.currentSelectContent] != null) {
                App.instance.getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationResponseVo.postValue(
                    ImmersiveReaderActivity.wordResponseMap[context + " " + ImmersiveReaderActivity.currentSelectContent]
                )
            } else {
                showLoading()
                // A miss shows loading and requests the explanation; a failure toasts the error
                // and closes loading.
                HttpUtils.immersiveReaderVocabularyExplanation(
                    context,
                    word,
                    object : HttpStringCallBack() {
                        override fun onFailure(e: HttpException?) {
                            e?.message.shortToast()
                            dissLoading()
                        }

                        override fun onSuccess(response: String?) {
                            ImmersiveReaderActivity.currentSelectContent = word
                        }

                    })
            }
        }, { _, _, position ->
            val itemData = mImageAdapter.getItem(position)
            if (itemData != null) {
                mImageAdapter.setDefault(position)
                mDatabind.img.movePolygonCenterToImageViewCenterWithScale(itemData)
            }
        })
        adapter
    }


    fun setView(path: String, dbId: String) {
        // The loading overlay shows while the row has no parse result yet. The imageInfoResponseVo
        // observer later calls setView again with the parsed data.
        mDatabind.loadingView.visibility =
            if (DbHelp.newInstance().imageClickReadCacheDao?.getInfoWithId(dbId).isNullOrEmpty()) View.VISIBLE else View.GONE
        val options = BitmapFactory.Options()
        // inJustDecodeBounds reads only the width and height without allocating pixels. If the
        // file cannot be decoded, both are -1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        imageW = options.outWidth
        imageH = options.outHeight
        Glide.with(this)
            .load(path)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // A load failure closes the screen. Returning false lets Glide go on with its
                    // own failure handling.
                    dissLoading()
                    "图片加载失败".shortToast()
                    this@ImageClickReadActivity.finish()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    LogUtil.d("onResourceReady onResourceReady")
                    // displayRect is only correct after the loaded drawable has been laid out, so
                    // disposeData waits for the next global layout. The listener removes itself so
                    // it runs once per load.
                    mDatabind.img.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            mDatabind.img.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            LogUtil.d("onResourceReady $dbId")
                            disposeData(dbId)
                        }
                    })
                    return false
                }
            })
            .into(mDatabind.img)
    }

    @SuppressLint("SetTextI18n")
    private fun showClickWordData(immersiveReaderVocabularyExplanationResponseVo: VocabularyExplanationResponseVO?) {
        if (immersiveReaderVocabularyExplanationResponseVo == null) return
        // The response is cached under the sentence + word key only when its target_vocabulary
        // equals the selection, ignoring case. A response for some other word is not stored under
        // this selection.
        if (TextUtils.equals(
                immersiveReaderVocabularyExplanationResponseVo.result.target_vocabulary.lowercase(),
                ImmersiveReaderActivity.currentSelectContent.lowercase()
            )
        ) {
            ImmersiveReaderActivity.wordResponseMap[ImmersiveReaderActivity.currentSelectContext + " " + ImmersiveReaderActivity.currentSelectContent] =
                immersiveReaderVocabularyExplanationResponseVo
        }
        BottomDialog.show(object :
            OnBindView<BottomDialog>(R.layout.fragment_dialog_immersive_reader_vocabulary_explanation) {
            @SuppressLint("SetTextI18n")
            override fun onBind(dialog: BottomDialog?, v: View) {
                val englishDefinitionTv = v.findViewById<TextView>(R.id.english_definition_tv)
                englishDefinitionTv.text = immersiveReaderVocabularyExplanationResponseVo.result.english_definition
                val chineseTv = v.findViewById<TextView>(R.id.chinese_translation_tv)
                val chinese2Tv = v.findViewById<TextView>(R.id.chinese2_translation_tv)
                val wordWhereTv = v.findViewById<TextView>(R.id.word_where_tv)
                val tag_flow_layout = v.findViewById<TagFlowLayout>(R.id.tag_flow_layout)
                val originalLl = v.findViewById<View>(R.id.original_ll)
                val originalTitleTv = v.findViewById<TextView>(R.id.original_title)
                val originalTv = v.findViewById<TextView>(R.id.original_tv)
                val wordTv = v.findViewById<TextView>(R.id.word_tv)
                val partTv = v.findViewById<TextView>(R.id.part_tv)
                val speakImg = v.findViewById<View>(R.id.speak_img)
                val ipaTv = v.findViewById<TextView>(R.id.ipa_tv)
                val egTv = v.findViewById<TextView>(R.id.eg_tv)
                val lookMoreLl = v.findViewById<View>(R.id.look_more)
                val addNewWordIv = v.findViewById<View>(R.id.add_new_word_iv)
                val verbAttributeTv = v.findViewById<TextView>(R.id.transitive_tv)

                wordWhereTv.visibility = View.GONE
                lookMoreLl.visibility = View.GONE

                // Word read aloud by the speak button; switches to the singular/base form when one is shown
                var word = immersiveReaderVocabularyExplanationResponseVo.result.target_vocabulary
                wordTv.text = word

                chineseTv.text = immersiveReaderVocabularyExplanationResponseVo.result.chinese_translation
                chinese2Tv.text = immersiveReaderVocabularyExplanationResponseVo.result.chinese_translation
                egTv.visibility =
                    if (!immersiveReaderVocabularyExplanationResponseVo.result.example_sentence.isNullOrEmpty()) View.VISIBLE else View.GONE
                egTv.text =
                    "e.g.: ${StringUtils.replaceChPunctuationToEn(immersiveReaderVocabularyExplanationResponseVo.result.example_sentence)}"
                val asPartOfSpeech =
                    (immersiveReaderVocabularyExplanationResponseVo.result.part_of_speech ?: "").lowercase()
                // form starts as target_vocabulary and may switch to the singular or base form
                // below. The add-new-word button, the translation-cache lookup and the tag list
                // all use it.
                var form = word
                // Chinese appears only when the showChinese setting is 0. Single words use
                // chineseTv and multi-word phrases use chinese2Tv, so at most one of them is
                // visible.
                chineseTv.visibility =
                    if (SettingConfig.instance().immersiveReaderSetting.showChinese == 0 &&
                        StringUtils.getEnWordCount(form) == 1
                    ) View.VISIBLE else View.GONE
                chinese2Tv.visibility =
                    if (SettingConfig.instance().immersiveReaderSetting.showChinese == 0 &&
                        StringUtils.getEnWordCount(form) > 1
                    ) View.VISIBLE else View.GONE

                originalLl.visibility = View.GONE
                // Same form choice as in the explanation observer, checked against form instead of
                // the selection. When a form is chosen, the "Singular Form" or "Base Form" row is
                // shown and the speak button uses that form.
                if (StringUtils.getEnWordCount(form) == 1) {
                    if (asPartOfSpeech.contains("noun") || asPartOfSpeech.contains("verb")) {
                        if (asPartOfSpeech.contains("noun") && !TextUtils.isEmpty(immersiveReaderVocabularyExplanationResponseVo.result.singular_form)
                            && !TextUtils.equals(form, immersiveReaderVocabularyExplanationResponseVo.result.singular_form)
                            && !StringUtils.openAiStringIsEmpty(immersiveReaderVocabularyExplanationResponseVo.result.singular_form)
                        ) {
                            originalTv.text = immersiveReaderVocabularyExplanationResponseVo.result.singular_form
                            form = immersiveReaderVocabularyExplanationResponseVo.result.singular_form
                            originalTitleTv.text = "Singular Form"
                            originalLl.visibility = View.VISIBLE
                            word = immersiveReaderVocabularyExplanationResponseVo.result.singular_form
                        } else if (!TextUtils.isEmpty(immersiveReaderVocabularyExplanationResponseVo.result.base_form)
                            && !TextUtils.equals(form, immersiveReaderVocabularyExplanationResponseVo.result.base_form)
                            && !StringUtils.openAiStringIsEmpty(immersiveReaderVocabularyExplanationResponseVo.result.base_form)
                        ) {
                            originalTv.text = immersiveReaderVocabularyExplanationResponseVo.result.base_form
                            form = immersiveReaderVocabularyExplanationResponseVo.result.base_form
                            originalTitleTv.text = "Base Form"
                            originalLl.visibility = View.VISIBLE
                            word = immersiveReaderVocabularyExplanationResponseVo.result.base_form
                        }
                    }
                }
                // Only a single-word form can be saved. A tap stores form, so after a switch the
                // singular or base form is saved rather than the selected text.
                addNewWordIv.visibility =
                    if (StringUtils.getEnWordCount(form) == 1) View.VISIBLE else View.GONE
                addNewWordIv.setOnClickListener {
                    DbHelp.newInstance().newWordCacheDao?.insertNewWord(form)
                }
                tag_flow_layout.visibility = View.GONE
                LogUtil.d("showClickWordData form: $form")
                val translateCacheVO = DbHelp.newInstance().baiDuTranslateCacheDao
                    ?.getBaiduTranslateCacheVoWithWord(form)

                LogUtil.d("getBaiduTranslateCacheVoWithWord translateCacheVO: $translateCacheVO")
                // Tags are collected from the cached translation of form: core entries first, then
                // other entries, with empty ones dropped. They are joined into a JSON array
                // string, and showRs is null when no translation is cached.
                val showRs =
                    if (!translateCacheVO?.translate.isNullOrEmpty()) OcrUtils.getBaiduTranTags(translateCacheVO?.translate)
                        .let {
                            val list = ArrayList<String>()
                            it?.core?.forEach { core ->
                                if (!TextUtils.isEmpty(core))
                                    list.add(core)
                            }
                            it?.other?.forEach { other ->
                                if (!TextUtils.isEmpty(other)) list.add(other)
                            }
                            JSON.toJSONString(list)
                        } else null

                if (!showRs.isNullOrEmpty()) {
                    run {
                        tag_flow_layout.visibility = View.VISIBLE
                        // The renames run as plain text replacements on the whole JSON string, so
                        // they hit any tag containing those substrings. Only the resulting tags
                        // listed in OcrUtils.dictationShowRangeArray are kept.
                        val showData =
                            showRs.replace("4k常用", "常用")
                                .replace("中学", "初中")
                                .replace("高考", "高中")
                                .replace("IELTS", "雅思")
                                .replace("TOEFL", "托福")
                        val list = ArrayList<String>()
                        JSON.parseArray(showData, String::class.java)
                            ?.filter { OcrUtils.dictationShowRangeArray.contains(it) }
                            ?.forEach { tag -> list.add(tag) }
                        // Each tag becomes a TextView at 10sp with 12dp horizontal and 4dp
                        // vertical padding on the tag background.
                        tag_flow_layout.adapter = TagFlowAdapter.create(list) {
                            setView { parent, position, t ->
                                val tv = TextView(parent.context)
                                tv.text = t
                                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                                tv.setBackgroundResource(R.drawable.bg_tag_selector)
                                tv.setPadding(
                                    this@ImageClickReadActivity.dpToPx(12),
                                    this@ImageClickReadActivity.dpToPx(4),
                                    this@ImageClickReadActivity.dpToPx(12),
                                    this@ImageClickReadActivity.dpToPx(4)
                                )
                                tv
                            }
                        }
                    }
                }

                partTv.visibility = View.GONE
                // Part of speech and phonetics show only when the selected text, not form, is a
                // single word.
                if (StringUtils.getEnWordCount(ImmersiveReaderActivity.currentSelectContent) == 1) {
                    run {
                        if (!TextUtils.isEmpty(immersiveReaderVocabularyExplanationResponseVo.result.part_of_speech)
                            && !StringUtils.openAiStringIsEmpty(immersiveReaderVocabularyExplanationResponseVo.result.part_of_speech)
                        ) {
                            partTv.text = immersiveReaderVocabularyExplanationResponseVo.result.part_of_speech
                            partTv.visibility = View.VISIBLE
                        } else {
                            partTv.visibility = View.GONE
                        }

                        ipaTv.visibility = View.GONE
                        // Phonetics come from the cached translation of form first. With the
                        // conventions setting at 0 and a non-empty ph_en, British is shown;
                        // otherwise ph_am is used if present. Example: setting 0, empty ph_en,
                        // present ph_am gives the American line.
                        if (translateCacheVO != null) {
                            OcrUtils.getBaiduTranSymbolsVO(translateCacheVO.translate)
                                ?.let {
                                    if (it.isNullOrEmpty()) return@let
                                    else if (SettingConfig.instance().conventions == 0 &&
                                        !it[0].ph_en.isNullOrEmpty()
                                    ) {
                                        ipaTv.visibility = View.VISIBLE
                                        ipaTv.text = String.format(
                                            resources.getString(R.string.british_ipa),
                                            OcrUtils.ipadStr(it[0].ph_en)
                                        )
                                    } else if (!it[0].ph_am.isNullOrEmpty()) {
                                        ipaTv.visibility = View.VISIBLE
                                        ipaTv.text = String.format(
                                            resources.getString(R.string.american_ipa),
                                            OcrUtils.ipadStr(it[0].ph_am)
                                        )
                                    }
                                }
                        }

                        // If the cache gave no phonetics, the response's own ipa_symbols are tried
                        // with the same British-then-American rule.
                        if (ipaTv.visibility != View.VISIBLE && immersiveReaderVocabularyExplanationResponseVo.result.ipa_symbols != null) {
                            if (SettingConfig.instance().conventions == 0 &&
                                !TextUtils.isEmpty(immersiveReaderVocabularyExplanationResponseVo.result.ipa_symbols?.bre)
                            ) {
                                ipaTv.visibility = View.VISIBLE
                                ipaTv.text = String.format(
                                    resources.getString(R.string.british_ipa),
                                    OcrUtils.ipadStr(immersiveReaderVocabularyExplanationResponseVo.result.ipa_symbols?.bre)
                                )
                            } else if (!TextUtils.isEmpty(immersiveReaderVocabularyExplanationResponseVo.result.ipa_symbols?.ame)) {
                                ipaTv.visibility = View.VISIBLE
                                ipaTv.text = String.format(
                                    resources.getString(R.string.american_ipa),
                                    OcrUtils.ipadStr(immersiveReaderVocabularyExplanationResponseVo.result.ipa_symbols?.ame)
                                )
                            }
                        }
                    }
                }

                verbAttributeTv.visibility = View.GONE
                // The label compares partTv's text, which was set above only for single-word
                // selections. An exact "verb" gets (vi) or (vt) from verb_attribute, and an exact
                // "noun" gets [C] or [U] from noun_attribute. Values such as "phrasal verb" get no
                // label.
                if (TextUtils.equals("verb", partTv.text.toString().lowercase()) &&
                    !TextUtils.isEmpty(immersiveReaderVocabularyExplanationResponseVo.result.verb_attribute)
                ) {
                    if (TextUtils.equals(
                            immersiveReaderVocabularyExplanationResponseVo.result.verb_attribute,
                            "intransitive"
                        )
                    ) {
                        verbAttributeTv.visibility = View.VISIBLE
                        verbAttributeTv.text = "(vi)"
                    } else if (TextUtils.equals(
                            immersiveReaderVocabularyExplanationResponseVo.result.verb_attribute,
                            "transitive"
                        )
                    ) {
                        verbAttributeTv.visibility = View.VISIBLE
                        verbAttributeTv.text = "(vt)"
                    }
                } else if (TextUtils.equals("noun", partTv.text.toString().lowercase())) {
                    if (TextUtils.equals(
                            immersiveReaderVocabularyExplanationResponseVo.result.noun_attribute,
                            "countable"
                        )
                    ) {
                        verbAttributeTv.visibility = View.VISIBLE
                        verbAttributeTv.text = "[C]"
                    } else if (TextUtils.equals(
                            immersiveReaderVocabularyExplanationResponseVo.result.noun_attribute,
                            "uncountable"
                        )
                    ) {
                        verbAttributeTv.visibility = View.VISIBLE
                        verbAttributeTv.text = "[U]"
                    }
                }
                speakImg.setOnClickListener {
                    // Speaks word, which is the singular or base form when one was shown, and
                    // otherwise target_vocabulary.
                    TextToSpeakUtils.dictionarySpeak(word) {}
                }
            }
        }).show()
    }

    fun disposeData(dbId: String) {
        // The row is parsed again here, so the data comes from the cache, not from the adapter.
        // Polygons computed below are not written back.
        val response = JSON.parseObject(
            DbHelp.newInstance().imageClickReadCacheDao?.getInfoWithId(dbId),
            ImageClickReadResponseVO::class.java
        )
        if (response != null && !response.text_blocks.isNullOrEmpty()) {
            // box_2d is [top, left, bottom, right] scaled to 0..1000; turn it into an image-pixel polygon
            response.text_blocks?.forEach {
                if (it.polygon.isNullOrEmpty()) {
                    // Example: box_2d [100, 200, 300, 400] on a 2000×1000 image gives left 400,
                    // top 100, right 800 and bottom 300. The polygon is then [400,100, 800,100,
                    // 800,300, 400,300]. Blocks that already carry a polygon keep it.
                    it.polygon = convertToPolygon(
                        it.box_2d[1] * (imageW / 1000f),
                        it.box_2d[0] * (imageH / 1000f),
                        it.box_2d[3] * (imageW / 1000f),
                        it.box_2d[2] * (imageH / 1000f)
                    )
                }
            }
            val displayRect: RectF? = mDatabind.img.displayRect
            if (displayRect != null) {
                val displayWidth: Float = displayRect.width()
                val displayHeight: Float = displayRect.height()
                LogUtil.d("图片实际显示宽高: $displayWidth x $displayHeight")
                response.text_blocks?.forEach {
                    // Scales pixel polygons by display size over image size. Example: a
                    // 2000-pixel-wide image drawn 1000 wide gives scaleX 0.5, so x 400 becomes
                    // 200. No displayRect left/top offset is added, so points are relative to the
                    // drawn image's corner.
                    convertToVertexes(it, displayWidth.div(imageW), displayHeight.div(imageH))
                }
                // With no displayRect the image view gets no blocks, but the list is still filled
                // below.
                mDatabind.img.setData(response.text_blocks)
            }
            mImageAdapter.submitList(response.text_blocks)
            dissLoading()
        }
    }

    companion object {
        /**
         * Returns the rectangle's corners as flat x,y pairs, clockwise from the top-left:
         * top-left, top-right, bottom-right, bottom-left.
         */
        fun convertToPolygon(left: Float, top: Float, right: Float, bottom: Float): List<Float> {
            return listOf(
                left, top,
                right, top,
                right, bottom,
                left, bottom
            )
        }

        fun convertToVertexes(
            vo: ImageClickReadResponseVO.TextBlocksDTO,
            scaleX: Float,
            scaleY: Float
        ) {
            // Anything other than exactly four x,y pairs returns early and leaves selectLocal
            // unchanged. Even-indexed values are x and are scaled by scaleX; odd-indexed values
            // are y and are scaled by scaleY.
            if (vo.polygon.size != 8) { // Each PointF requires 2 values
                return
            }

            val vertexes = ArrayList<PointF>()

            vertexes.add(
                PointF(
                    vo.polygon[0] * scaleX,
                    vo.polygon[1] * scaleY
                )
            )  // Vertex 1

            vertexes.add(
                PointF(
                    vo.polygon[2] * scaleX,
                    vo.polygon[3] * scaleY
                )
            )   // Vertex 2

            vertexes.add(
                PointF(
                    vo.polygon[4] * scaleX,
                    vo.polygon[5] * scaleY
                )
            )  // Vertex 3

            vertexes.add(
                PointF(
                    vo.polygon[6] * scaleX,
                    vo.polygon[7] * scaleY
                )
            )  // Vertex 4

            // Replaces the block's selectLocal with the four scaled corners, in the same order as
            // in the polygon.
            vo.selectLocal = vertexes
        }
    }
}
