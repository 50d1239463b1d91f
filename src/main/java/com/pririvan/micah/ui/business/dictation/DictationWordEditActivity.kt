/*
 * Lets the user review, reorder and extend a list of dictation words, then stores it as a
 * dictation set. Strings from the intent are filtered, deduplicated and queued in mData, and
 * setData turns them into adapter rows one word at a time. When a word has no cached data, a
 * network translation is requested and the chain pauses until an OcrVm LiveData observer resumes
 * it. The adapter's rows, in their dragged order, are what save writes under one originalId, sends
 * as a chat text message and signals to DictationVm. An adapter data observer keeps the word
 * counter in the menu title in step with the rows.
 */
package com.pririvan.micah.ui.business.dictation

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter.base.dragswipe.listener.OnItemDragListener
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityDictationEditWordBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ext.vibrate
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.BaiduTransVO
import com.pririvan.micah.vo.DictationWordItem
import com.pririvan.micah.vo.ImDictationJopMsgVO
import com.pririvan.micah.vo.room.DictationCacheVO
import com.pririvan.micah.vo.room.DictationChildCacheVO
import com.pririvan.micah.vo.room.WordCacheVO
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import org.angmarch.views.NiceSpinner
import java.io.File

class DictationWordEditActivity : BaseVbActivity<ActivityDictationEditWordBinding>() {
    /**
     * Queue of words not yet turned into rows. setData removes its head on each step, so it is
     * empty once loading ends, and the add-words dialog appends to it again before restarting the
     * chain.
     */
    var mData: ArrayList<String>? = null

    val mAdapter: DictationWordEditAdapter by lazy {
        DictationWordEditAdapter()
    }

    /**
     * Inserts, removals and full changes on the adapter refresh the counter in the menu title.
     * Moves from dragging are not handled, since they never change the count. The observer is
     * registered in initView and unregistered in onDestroy.
     */
    val observer: RecyclerView.AdapterDataObserver by lazy {
        object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                LogUtil.d("RecyclerView  RecyclerView  onChanged ")
                setTitleItemCount()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                LogUtil.d("RecyclerView  RecyclerView  onItemRangeInserted ")
                setTitleItemCount()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                LogUtil.d("RecyclerView  RecyclerView  onItemRangeRemoved ")
                setTitleItemCount()
            }

        }

    }


    /**
     * Records whether the bottom bar is at rest on screen. hideBottomView and showBottomView check
     * it first, so a stream of scroll events in one direction starts the 300 ms animation only
     * once.
     */
    private var isBottomViewVisible = true


    /**
     * Compares words exactly, so case matters. A null list counts as no match.
     */
    private fun containsWord(itemsList: List<DictationWordItem>?, word: String): Boolean {
        if (itemsList == null) {
            return false
        }
        itemsList.forEach { item ->
            if (item.word == word) {
                return true
            }
        }
        return false
    }


    /**
     * The request id is a fresh UUID joined to the word with &&&&, so the new-word observer can
     * recover the word by splitting; for example "abc&&&&run" yields "run". Only failure is
     * handled in this callback: it posts a two-entry list starting with "n", which the observer
     * answers with a toast.
     */
    private fun fetchNewBaidu(word: String) {
        val newUUID: String = OcrUtils.openAiShortEssayRandomUUID()
        val id = newUUID + "&&&&" + word
        HttpUtils.fetchBaiduTran(word, id, "baiduNewWordTran",
            object : HttpStringCallBack() {
                override fun onFailure(error: HttpException) {
                    App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(
                        arrayListOf("n", error.message ?: "")
                    )
                }
            })
    }

    private fun handleBottomViewTranslation(dy: Int) {
        // A positive dy hides the bar; zero or a negative dy shows it again.
        if (dy > 0) { // 向下滚动
            hideBottomView(mDatabind.bottomView)
        } else { // 向上滚动
            showBottomView(mDatabind.bottomView)
        }
    }

    private fun hideBottomView(target: View) {
        if (!isBottomViewVisible) {
            return
        }
        // Moves the bar down by its own height plus its bottom margin, so it fully leaves the
        // visible area. The cast requires the bar to sit in a ConstraintLayout.
        val layoutParams = target.layoutParams as ConstraintLayout.LayoutParams
        val margin = layoutParams.bottomMargin
        target.animate().translationY(target.height.toFloat() + margin).setDuration(300)
        isBottomViewVisible = false
    }

    private fun showBottomView(target: View) {
        if (isBottomViewVisible) {
            return
        }
        target.animate().translationY(0f).setDuration(300)
        isBottomViewVisible = true
    }


    /**
     * Reuses the id of an existing cached translation row for this word, otherwise uses a new
     * UUID. The baiDuTranslateResult observer later looks the row up by the id in result[1]. On
     * failure it posts a list starting with "n", which makes the observer drop this word and
     * continue with the queue.
     */
    fun fetchBaidu(word: String) {
        val oldDbVO = DbHelp.newInstance().getBaiDuTranslateCacheDao()?.getBaiduTranslateCacheVoWithWord(word)
        val id = oldDbVO?.id ?: OcrUtils.openAiShortEssayRandomUUID()
        HttpUtils.fetchBaiduTran(word, id, "baiduTran", object : HttpStringCallBack() {
            override fun onFailure(error: HttpException) {
                App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(
                    arrayListOf("n", error.message ?: "")
                )
            }
        })
    }

    /**
     * Chooses the meaning by the configured grade. Up to 5, primarySchool is used as stored. From
     * 6 to 8, middleSchool is used with each "," separator replaced, e.g. ["run","dash"] becomes
     * ["run | dash"]. Above 8, the first entry of parts supplies its means, serialized and
     * stripped of square brackets, with middleSchool as the fallback when there are none. A null
     * field gives "".
     */
    fun getDefaultTranslate(dbVo: WordCacheVO): String {
        return if (SettingConfig.instance().getGrade() <= 5) { // 小学
            dbVo.primarySchool ?: ""
        } else if (SettingConfig.instance().getGrade() <= 8) { // 初中
            dbVo.middleSchool?.replace("\",\"", " | ") ?: ""
        } else { // 高中及以上
            val parts = JSON.parseArray(
                dbVo.parts,
                BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO.PartsVO::class.java
            )
            val part = parts?.firstOrNull()
            val means = part?.means
            if (means?.isNotEmpty() == true) {
                val string = JSON.toJSONString(means)
                StringUtils.removeSquareBrackets(string)
            } else {
                dbVo.middleSchool ?: ""
            }
        }
    }


    /**
     * Id of the dictation set being edited; empty means a new set. It decides whether incoming
     * words are sorted, whether translations come from stored child rows, and whether save
     * overwrites records or creates new ones.
     */
    var originalId: String = ""

    override fun initData() {
        originalId = intent.getStringExtra("originalId") ?: ""
        val platformDataSources = intent.getStringArrayListExtra("data")
        // Empty and null strings are dropped here.
        var text = platformDataSources?.mapNotNull {
            if (TextUtils.isEmpty(it)) {
                null
            } else {
                it
            }
        }
        if (originalId.isEmpty()) {
            // New lists are ordered by length and then by text, e.g. [apple, cat, be] becomes [be,
            // cat, apple]. An edited list keeps its incoming order.
            text = text?.sortedWith(compareBy({ it.length }, { it }))
        }
        LogUtil.d("text: ${text}")
        // distinct keeps the first of any case-sensitive duplicates. A missing "data" extra leaves
        // mData null and closes the screen.
        mData = text?.distinct()?.toCollection(ArrayList())
        if (mData == null) {
            finish()
            return
        }
        LogUtil.d("text: ${JSON.toJSONString(mData)}")
        setData(true)


        // Resumes the chain after fetchBaidu. "n" means the request failed; the word was already
        // taken off mData, so setData(false) moves on without a row for it. Any other status looks
        // up the cache row by the id in result[1]. "y" also copies the translation into the word
        // table before the row is built.
        App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.observe(this) { result ->
            LogUtil.d("DictationWordEditActivity baiDuTranslateResult: ${result}")
            if (result != null && result.size == 2 && mData != null) {
                if (TextUtils.equals(result[0], "n")) {
                    setData(false)
                } else {
                    val oldDbVO =
                        DbHelp.newInstance().getBaiDuTranslateCacheDao()?.getBaiduTranslateCacheVOWithId(result[1])
                    if (TextUtils.equals(result[0], "y")) {
                        OcrUtils.baiDuTranslateToWordDb(oldDbVO?.word)
                    }
                    val wordCacheVOWithWord =
                        DbHelp.newInstance().getWordCacheDao()?.getWordCacheVOWithWord(oldDbVO?.word ?: "")
                    setItemData(wordCacheVOWithWord, oldDbVO?.word ?: "")
                    setData(false)
                    // Clears the value once it has been handled; null results are ignored by this
                    // observer.
                    App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)
                }
            }
        }

        // Handles replies to fetchNewBaidu and decides what gets stored as a new word. A status
        // other than "y", or an empty result[1], gives a toast. Otherwise the word is taken from
        // the request id, and its cached simple means are checked. A word whose labelled parts are
        // all "n." and that lists a word_proto stores its first proto form instead. Every other
        // word is stored as it is.
        App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.observe(this) { result ->
            if (result != null) {
                if (result.size == 2) {
                    if (TextUtils.equals(result[0], "y")) {
                        if (!TextUtils.isEmpty(result[1])) {
                            LogUtil.d("mBaiduNewWordTranObserver  : ${result[1]}  ")
                            var wordStr = result[1]
                            // the request id carries the word after the separator
                            if (wordStr.contains("&&&&")) {
                                wordStr = wordStr.split("&&&&")[1]
                            }
                            val findTranslateString =
                                DbHelp.newInstance().getBaiDuTranslateCacheDao()?.findTranslateStringWithWord(wordStr)
                            val vo = OcrUtils.getBaiduTranSimpleMeansVO(findTranslateString)
                            run checkParts@{
                                // Without parts the check ends, and the word itself is stored
                                // below.
                                val parts = vo?.symbols?.firstOrNull()?.parts ?: return@checkParts
                                val filterParts = parts.filter { element ->
                                    TextUtils.isEmpty(element.part).not()
                                }
                                // any part other than a noun keeps the word itself
                                filterParts.forEach { part ->
                                    if (!TextUtils.equals(part.part, "n.")) {
                                        return@checkParts
                                    }
                                }
                                // Reached only when every non-empty part label is "n.", or when
                                // none carry a label. An uncached proto form is fetched first and
                                // comes back through this same observer; a cached one is stored at
                                // once.
                                if (vo?.exchange?.word_proto?.isNotEmpty() == true) {
                                    val wordProto = vo.exchange.word_proto[0]
                                    val wordCache = DbHelp.newInstance().getBaiDuTranslateCacheDao()
                                        ?.getBaiduTranslateCacheVoWithWord(wordProto)
                                    if (wordCache == null) {
                                        fetchNewBaidu(wordProto)
                                    } else {
                                        dissLoading()
                                        DbHelp.newInstance().getNewWordCacheDao()?.insertNewWord(wordProto)
                                    }
                                    App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(
                                        null
                                    )
                                    // Leaves the whole observer, so the original word is not
                                    // stored as well.
                                    return@observe
                                }
                            }
                            // Stores the word itself: parts were missing, a non-noun part was
                            // found, or no proto form was listed.
                            dissLoading()
                            DbHelp.newInstance().getNewWordCacheDao()?.insertNewWord(wordStr)
                            App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(null)
                        } else {
                            dissLoading()
                            shortToast(R.string.internal_error)
                        }
                    } else {
                        dissLoading()
                        shortToast(R.string.internal_error)
                    }
                }
            }
        }
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Paired with the unregister in onDestroy.
        mAdapter.registerAdapterDataObserver(observer)

        mAdapter.isEmptyViewEnable = true
        mAdapter.setEmptyViewLayout(this, R.layout.empty_view)

        // Drag is limited to vertical moves, and the adapter is passed as the data callback below.
        // Reordering therefore changes mAdapter.items, whose order save and onBackPressed use.
        val quickDragAndSwipe = QuickDragAndSwipe()
            .setDragMoveFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN)
            .setSwipeMoveFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)


        val itemDragListener = object : OnItemDragListener {
            // Fades the card and the spinner back to white over 300 ms, reversing the tint applied
            // in onItemDragStart.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                LogUtil.d("drag end")
                val holder = viewHolder as QuickViewHolder
                ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE).apply {
                    addUpdateListener { animation ->
                        holder.itemView.findViewById<View>(R.id.card_view)
                            .setBackgroundColor(animation.animatedValue as Int)
                        holder.itemView.findViewById<NiceSpinner>(R.id.power_Spinner_view)
                            .setBackgroundColor(animation.animatedValue as Int)
                    }
                    duration = 300
                    start()
                }
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {

            }

            // Vibrates, then tints the held row. A null holder only skips the tint.
            override fun onItemDragStart(holder: RecyclerView.ViewHolder?, pos: Int) {
                vibrate(this@DictationWordEditActivity)
                LogUtil.d("drag start")
                val holder = holder as QuickViewHolder? ?: return
                ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245, 245, 245)).apply {
                    addUpdateListener { animation ->
                        holder.itemView.findViewById<View>(R.id.card_view)
                            .setBackgroundColor(animation.animatedValue as Int)
                        holder.itemView.findViewById<NiceSpinner>(R.id.power_Spinner_view)
                            .setBackgroundColor(animation.animatedValue as Int)
                    }
                    duration = 300
                    start()
                }
            }

        }

        quickDragAndSwipe.attachToRecyclerView(mDatabind.rv).setDataCallback(mAdapter).setItemDragListener(itemDragListener)
            .setItemSwipeListener(null)

        mDatabind.rv.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }

        mDatabind.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                handleBottomViewTranslation(dy)
            }
        })

        // Rejects an empty list, or more than 70 words, the same limit the title counter marks.
        // Otherwise it saves, asks DictationVm to build fill-in-the-blank content for the saved
        // id, opens the detail screen with that id and closes this screen.
        mDatabind.startLearningTv.setOnClickListener {

            if (mAdapter.items.isEmpty()) {
                shortToast("请添加单词")
                return@setOnClickListener
            }

            if (mAdapter.items.size > 70) {
                shortToast("您准备的单词数量超过了我们的处理能力，请去掉一些后再次提交！")
                return@setOnClickListener
            }

            // Returns the id the records were written under: the existing originalId, or a new
            // UUID.
            val temp = save()

            App.instance.getVm(DictationVm::class.java).fetchFillBlankByword(temp, null)

            val intent = Intent(this, DictationDetailActivity::class.java)
            intent.putExtra("originalId", temp)
            startActivity(intent)

            finish()
        }

        // A typed word is queued only when no current row has exactly the same word. The queue is
        // then sorted by length and text, and the chain restarts. Existing rows keep their places,
        // and the new rows are appended after them.
        mDatabind.addWordsTv.setOnClickListener {
            InputWordDialogFragment.showInputWordDialog(this.supportFragmentManager)
                .setInputWordInterface { inputWordList ->
                    if (mData == null) {
                        mData = arrayListOf()
                    }
                    inputWordList.forEach { item ->
                        val b = containsWord(mAdapter.items, item)
                        if (b.not()) {
                            mData?.add(item)
                        }
                    }
                    mData?.sortWith(compareBy({ it.length }, { it }))


                    setData(true)
                }
        }
    }


    /**
     * Leaves without asking only when the stored children for originalId match the current rows.
     * Words and translations are compared in order, as JSON strings, ignoring case, with the row
     * values trimmed. Any difference, including a reorder or a changed translation, opens a dialog
     * asking whether to save.
     */
    override fun onBackPressed() {
        val childDb = DbHelp.newInstance().getDictationChildCacheDao()
        val localWords = arrayListOf<String?>()
        val localTranslates = arrayListOf<String?>()
        // Collects the stored words and translations in the order the DAO returns them, which must
        // match row order for the comparison below to pass.
        childDb?.getVOsWithOriginalId(originalId)?.forEach { item ->
            localWords.add(item.word)
            localTranslates.add(item.defaultTranslate)
        }

        val adapterWords = arrayListOf<String>()
        val adapterTranslates = arrayListOf<String>()
        mAdapter.items.forEach { item ->
            adapterWords.add(item.word.trim())
            adapterTranslates.add(item.defaultTranslate.trim())
        }

        LogUtil.d("DictationWordEditActivity localWords: ${JSON.toJSONString(localWords)}")
        LogUtil.d("DictationWordEditActivity adapterWords: ${JSON.toJSONString(adapterWords)}")
        LogUtil.d(
            "DictationWordEditActivity words: ${
                !TextUtils.equals(
                    JSON.toJSONString(localWords).lowercase(),
                    JSON.toJSONString(adapterWords).lowercase()
                )
            }"
        )
        LogUtil.d("DictationWordEditActivity localTranslates: ${JSON.toJSONString(localTranslates)}")
        LogUtil.d("DictationWordEditActivity adapterTranslates: ${JSON.toJSONString(adapterTranslates)}")

        // Case is ignored, so changing only a word's capitalization leaves without a prompt.
        if (TextUtils.equals(JSON.toJSONString(localWords).lowercase(), JSON.toJSONString(adapterWords).lowercase())
            && TextUtils.equals(
                JSON.toJSONString(localTranslates).lowercase(),
                JSON.toJSONString(adapterTranslates).lowercase()
            )
        ) {
            super.onBackPressed()
            return
        }

        // OK saves and then finishes; Cancel leaves without saving.
        MessageDialog.build()
            .setTheme(DialogX.THEME.AUTO)
            .setTitle(R.string.tip).setMessage("是否保存")
            .setOkButton(R.string.ok)
            .setCancelButton(R.string.cancel)
            .setOkButton { dialog, v ->
                save()
                finish()
                false
            }
            .setCancelButton { dialog, v ->
                super.onBackPressed()
                false
            }
            .show(this)
    }

    /**
     * Holds the counter shown in the menu. It is null until the menu exists, so earlier counter
     * updates do nothing; onCreateOptionsMenu refreshes the counter once the item is found.
     */
    var actionDoneItem: MenuItem? = null

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_dictation_word_edit, menu)
        actionDoneItem = menu?.findItem(R.id.action_done)

        setTitleItemCount()

        return true
    }

    override fun onDestroy() {
        mAdapter.unregisterAdapterDataObserver(observer)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> {
                save()
                finish()
            }

            android.R.id.home -> {
                // Home goes through the same unsaved-changes check as the back key.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Replaces all stored records with the current rows and returns their id. An empty list only
     * shows a toast and returns "" without writing. Each row gets a new child id on every save,
     * and the chat message children use UUIDs separate from the stored rows.
     */
    fun save(): String {
        if (mAdapter.items.isEmpty()) {
            shortToast("请添加单词")
            return ""
        }
        val dictationDb = DbHelp.newInstance().getDictationCacheDao()
        val childDb = DbHelp.newInstance().getDictationChildCacheDao()


        var name = ""
        // The name must be read before the parent row is deleted below, or it would be lost.
        if (originalId.isNotEmpty()) {
            if (dictationDb != null) {
                val vOWithId = dictationDb.getVOWithId(originalId)
                name = vOWithId?.name ?: ""
            }
        }

        val tempOriginalId: String
        if (originalId.isNotEmpty()) {
            tempOriginalId = originalId
            dictationDb?.delete(originalId)

            // Audio files of the old children are deleted, because the children are recreated
            // below with empty audio paths.
            childDb?.getVOsWithOriginalId(originalId)?.forEach { item ->
                if (item.audioPath.isNotEmpty() && File(item.audioPath).exists()) {
                    FileUtils.deleteFile(item.audioPath)
                }
            }

            childDb?.deleteWithOriginalId(originalId)
        } else {
            tempOriginalId = OcrUtils.openAiShortEssayRandomUUID()
        }

        // Builds the chat payload: a fresh id, the current time, the set's name and one child per
        // row with its lock set to 0.
        val imMsgVO = ImDictationJopMsgVO()
        val children = arrayListOf<ImDictationJopMsgVO.ImDictationChild>()
        imMsgVO.id = OcrUtils.openAiShortEssayRandomUUID()
        imMsgVO.time = System.currentTimeMillis()
        imMsgVO.items = children
        imMsgVO.name = name
        val wordss = arrayListOf<String?>()
        mAdapter.items.forEach { item ->
            val childId = OcrUtils.openAiShortEssayRandomUUID()

            val childItem = ImDictationJopMsgVO.ImDictationChild()
            // The message carries the trimmed word, while the stored child keeps the word as
            // entered.
            childItem.word = item.word.trim()
            childItem.id = OcrUtils.openAiShortEssayRandomUUID()
            childItem.ph = item.ph ?: ""
            childItem.defaultTranslate = item.defaultTranslate
            childItem.exampleSentence = item.exampleSentence ?: ""
            childItem.lock = 0

            children.add(childItem)
            wordss.add(item.word)
            childDb?.insert(
                DictationChildCacheVO(
                    id = childId,
                    originalId = tempOriginalId,
                    needShowImage = "",
                    word = item.word,
                    image = "",
                    defaultTranslate =  item.defaultTranslate,
                    exampleSentence = item.exampleSentence ?: "",
                    ph = item.ph ?: "",
                    lock = 0,
                    dictationType = 0,
                    dictationResult = "",
                    audioUrl = "",
                    audioPath = "",
                    writeResult = "",
                    errorResult = "",
                    state = 0
                )
            )
        }

        val currentTimeMillis = System.currentTimeMillis()
        // The parent row stores the words as a JSON array string in row order, e.g. ["be","cat"],
        // under the same id as the children.
        dictationDb?.insert(
            DictationCacheVO(
                tempOriginalId,
                JSON.toJSONString(wordss),
                name,
                "",
                "",
                0,
                randomStart = "0",
                currentTimeMillis
            )
        )

        // Uses the current user's own name as the message recipient and marks the message with the
        // FROM_DICTATION_CREATE_JOP attribute.
        val imMsg =
            EMMessage.createTextSendMessage(JSON.toJSONString(imMsgVO), EMClient.getInstance().currentUser)
        imMsg.setAttribute("FROM_DICTATION_CREATE_JOP", true)
        EMClient.getInstance().chatManager()
            .sendMessage(imMsg)

        App.instance.getVm(DictationVm::class.java).refreshHistoryList.postValue(true)
        return tempOriginalId
    }

    /**
     * Handles one word per call and repeats until mData is empty, then calls dissLoading. It takes
     * the head of mData and removes it. A cached row is added, and setData calls itself again. If
     * there is no cached row, the screen shows loading and fetches a translation, and the observer
     * calls setData again. If a translation is cached but the word row is missing or has no parts,
     * it is converted first. Example: [be, cat], both cached, adds two rows through nested calls,
     * and a third call finds the queue empty.
     */
    fun setData(isShow: Boolean) {
        if (mData.isNullOrEmpty()) {
            dissLoading()
            return
        }
        val firstWord = mData?.get(0) ?: ""
        LogUtil.d("----> setData: $firstWord")
        var vo = DbHelp.newInstance().getWordCacheDao()?.getWordCacheVOWithWord(firstWord)

        val str = DbHelp.newInstance().getBaiDuTranslateCacheDao()?.findTranslateStringWithWord(firstWord)

        if (TextUtils.isEmpty(str) == false) {
            if (vo == null || TextUtils.isEmpty(vo.parts)) {
                OcrUtils.baiDuTranslateToWordDb(firstWord)
                vo = DbHelp.newInstance().getWordCacheDao()?.getWordCacheVOWithWord(firstWord)
            }
        }

        mData?.remove(firstWord)
        if (vo == null) {
            showLoading("背单词计划准备中")
            fetchBaidu(firstWord)
            return
        } else {
            setItemData(vo, firstWord)
            setData(false)
        }
    }

    /**
     * A null cache row adds nothing. When editing, the stored child translation is used whenever
     * the lookup returns one; otherwise the grade-based default is used.
     */
    fun setItemData(vo: WordCacheVO?, word: String) {
        if (vo == null) return
        val item = DictationWordItem()
        item.word = word

        if (originalId.isNotEmpty()) {
            val childDb = DbHelp.newInstance().getDictationChildCacheDao()
            item.defaultTranslate = childDb?.getDefaultTranslate(originalId, word) ?: getDefaultTranslate(vo)
        } else {
            item.defaultTranslate = getDefaultTranslate(vo)
        }

        // Only the phonetic of the configured accent is shown. If that field is empty, ph is not
        // assigned here.
        if (SettingConfig.instance().getConventions() == 0) {  // 0 英音 1 美音
            if (TextUtils.isEmpty(vo.phEn).not()) {
                item.ph = String.format(resources.getString(R.string.british_ipa), OcrUtils.ipadStr(vo.phEn))
            }
        } else {
            if (TextUtils.isEmpty(vo.phAm).not()) {
                item.ph = String.format(resources.getString(R.string.american_ipa), OcrUtils.ipadStr(vo.phAm))
            }
        }
        mAdapter.addData(item)
    }

    /**
     * The count turns red once it passes 70: 71 shows "71/70" in red, while 70 stays white.
     */
    fun setTitleItemCount() {
        val titlePrefix = if (mAdapter.items.size > 70) {
            "<big><font color='#FF0000'>${mAdapter.items.size}</font>/70</big>"
        } else {
            "<big><font color='#FFffff'>${mAdapter.items.size}</font>/70</big>"
        }

        actionDoneItem?.title = Html.fromHtml(titlePrefix)
    }
}
