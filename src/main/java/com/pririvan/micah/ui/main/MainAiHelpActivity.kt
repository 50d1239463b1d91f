/*
 * Runs a language-practice chat screen: typed or transcribed messages go out through
 * HttpUtils.chat, and replies come back as LiveData on app-wide view models that initData
 * observes. Each exchange is stored in the history DAO as two rows sharing a dbId. The row with
 * suffix _1 holds the user's text and the row with suffix _2 holds the answer, and adapter items
 * are re-read from these rows rather than taken from the payload. When a first reply asks for
 * tools, a result for each requested function is collected into chatRequest2VO, and fetchQuestion
 * sends a second request once none is blank; that reply comes back on chatResponse02VO. Observers
 * post null after handling, and word and translation lookups are shown through DictionaryUtils.
 */
package com.pririvan.micah.ui.main

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.leading.LeadingLoadStateAdapter
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.HistoryMsgDao
import com.pririvan.micah.ext.observeKeyboardChange
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.utils.DictionaryUtils
import com.pririvan.micah.utils.HttpDbUtils
import com.pririvan.micah.utils.LocalUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.ChatVm
import com.pririvan.micah.vm.ExerciseExplanationVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.ChatRequest2VO
import com.pririvan.micah.vo.ChatResponseVO
import com.pririvan.micah.vo.ChatTranslateVoice2TextResponseVO
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainAiHelpActivity : BaseMessageActivity() {
    private val mAdapter by lazy { AiHelpAdapter() }

    /**
     * These values are stored in SettingConfig.aiHelpLanguage. Every check in this class compares
     * only against ENGLISH_LANGUAGE, so any other value selects the Spanish texts and the es-ES
     * proofreading target.
     */
    companion object {
        val ENGLISH_LANGUAGE = "English"
        val RUSSIAN_LANGUAGE = "Russian"
    }

    private val mHistoryMsgDao by lazy { DbHelp.newInstance().historyMsgDao }
    /**
     * Holds the second-round request while it is being built. It is set when a first reply lists
     * function calls and filled in by the tool branches and the math observer. It is reset to null
     * whenever a new first or second reply arrives, so math results that come in afterwards are
     * ignored.
     */
    private var chatRequest2VO: ChatRequest2VO? = null

    override fun initData() {
        super.initData()
        loadLocalData()

        // Each posted list holds history row ids. Every id is reloaded from the DAO and then
        // either replaces the matching adapter item or is appended. Posting null afterwards makes
        // any re-delivery hit the empty check and return.
        App.instance.getVm(ChatVm::class.java).addItemVO.observe(this) {
            LogUtil.d("addItemVO: " + it?.size)
            if (it.isNullOrEmpty()) {
                return@observe
            }
            for (id in it) {
                addItemData(id!!)
            }
            App.instance.getVm(ChatVm::class.java).addItemVO.postValue(null)
        }
        // Handles the first reply for a dbId. A reply whose _1 row is no longer stored, for
        // example because error() or loadLocalData deleted it, is cleared and dropped. Otherwise
        // the input type is saved and the reply is checked, then either shown at once or turned
        // into tool calls for a second request.
        App.instance.getVm(ChatVm::class.java).chatResponse01VO.observe(this) { chatResponseVO ->
            LogUtil.d("chatResponseVO dbId: " + JSON.toJSONString(chatResponseVO))
            if (chatResponseVO == null) {
                return@observe
            }
            //判断本地是否存在
            if (mHistoryMsgDao?.getVO(chatResponseVO!!.dbId + "_1") == null) {
                //清空数据
                LogUtil.d("chatResponseVO has no local question data")
                App.instance.getVm(ChatVm::class.java).chatResponse01VO.postValue(null)
                return@observe
            }
            // Writes the reply's type_of_user_input into both rows and replaces any visible copy
            // with the re-read row. Nothing happens when the field is null.
            fun updateTypeOfUserInput() {
                chatResponseVO?.response?.type_of_user_input?.apply {
                    //更新本地数据
                    mHistoryMsgDao?.upDateTypeOfInput(this, chatResponseVO!!.dbId + "_1")
                    mHistoryMsgDao?.upDateTypeOfInput(this, chatResponseVO!!.dbId + "_2")

                    //查找正在列表显示的item，更新数据
                    for ((index, vo) in mAdapter.items.withIndex()) {
                        if (TextUtils.equals(vo.id,chatResponseVO!!.dbId + "_1")
                            || TextUtils.equals(vo.id, chatResponseVO!!.dbId + "_2")) {
                            mAdapter.set(index, mHistoryMsgDao?.getVO(vo.id)!!)
                        }
                    }
                }
            }
            // 更新数据库type_of_user_input字段
            updateTypeOfUserInput()

            // 先置空
            chatRequest2VO = null

            // When this check is true, the observer stops here without posting null or showing the
            // _2 row.
            val hasTaiWanAndCountries = App.instance.getVm(ChatVm::class.java).
                hasTaiWanAndCountries(chatResponseVO.response?.message)
            LogUtil.d("hasTaiWanAndCountries: " + hasTaiWanAndCountries)
            if (hasTaiWanAndCountries){
                return@observe
            }
            // isEmpty() != false is true for a null message as well as an empty one. error() then
            // removes both rows and puts the question back into the input box.
            if (chatResponseVO.response?.message?.isEmpty() != false) {
                LogUtil.d("vo.response?.message: " + chatResponseVO.response?.message)
                error(chatResponseVO.dbId, chatResponseVO.isContentReview)
                App.instance.getVm(ChatVm::class.java).chatResponse01VO.postValue(null)
                return@observe
            }

            //如果chat2 需要调工具
            val btnId = chatResponseVO?.dbId + "_2"
            // An empty or null list means no tool results are needed, so the _2 row is only posted
            // for display.
            val functionList = App.instance.getVm(ChatVm::class.java).filterCalling(chatResponseVO)
            LogUtil.d("functionList: " + functionList?.size)
            //没有工具调用，直接发消息
            if (functionList.isNullOrEmpty()) {
                App.instance.getVm(ChatVm::class.java).addItemVO.postValue(listOf(btnId))
            } else {
                //组装请求2请求参数
                chatRequest2VO = ChatRequest2VO().apply {
                    dbId = chatResponseVO.dbId
                }
                chatRequest2VO?.last_model_message = ChatResponseVO.ResponseDTO().apply {
                    this.call_function = arrayListOf<ChatResponseVO.ResponseDTO.CallFunctionDTO>().apply {
                        this.addAll(chatResponseVO.response!!.call_function)
                    }
                    this.message = chatResponseVO.response!!.message
                }
                // current_time is local time with its UTC offset, in the form yyyy-MM-ddTHH:mm:ss
                // followed by an offset such as +08:00.
                val dateString = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).format(Date())
                chatRequest2VO?.current_time = dateString
                val functionResponseList = arrayListOf<ChatRequest2VO.FunctionResponseDTO>()
                chatRequest2VO?.function_response = functionResponseList
                // Both loops walk this same filtered list, so functionResponseList[index] is the
                // entry made for functions[index]. Each entry gets its own dbID, which the math
                // observer uses to find it.
                val functions = functionList.filterNotNull()
                for (functionVO in functions) {
                    functionResponseList.add(ChatRequest2VO.FunctionResponseDTO().apply {
                        function_name = functionVO.function_name
                        your_question = functionVO.question
                        dbID = OcrUtils.openAiShortEssayRandomUUID()
                    })
                }
                // Every entry must end with a non-empty result before fetchQuestion sends
                // anything. Each branch either sets a fallback result and calls fetchQuestion, or
                // starts a request whose failure does the same. fetchQuestion returns early while
                // any result is still blank. For example, with two calls where the first fails the
                // token check, the first fetchQuestion sees the second entry still blank and
                // returns; only the call that fills the second entry sends.
                for ((index, functionVO) in functions.withIndex()){
                    val itemData = functionResponseList[index]
                    val randomUUID = itemData.dbID

                    //算数题
                    if (TextUtils.equals(functionVO.function_name, "basicArithmeticExpression")){
                        //判断token 是否充足
                        if (!HttpDbUtils.checkTokesLimitCanUse(App.instance.getVm(ExerciseExplanationVm::class.java).mathBusinessVo.value, false)){
                            // Without enough tokens for the math tool, the result falls back to
                            // none and the loop moves on to the next function.
                            itemData.result = "none"
                            fetchQuestion()
                            continue
                        }
                        // Only failure is handled in this callback. The
                        // exercisetutorMathResponseVOs observer below fills the result by matching
                        // this dbID.
                        HttpUtils.chatExerciseTutorExtract(
                            "{\"questions\":" + JSON.toJSONString(functionVO.question) + "}", randomUUID,
                            object : HttpStringCallBack() {
                                override fun onFailure(exception: HttpException?) {
                                    itemData.result = "none"
                                    fetchQuestion()
                                }
                            })
                    }
                    //外部数据搜索
                    else if (TextUtils.equals(functionVO.function_name, "externalDataSearchEngine")){
                        //判断token 是否充足
                        if (!HttpDbUtils.checkTokesLimitCanUse(App.instance.getVm(ChatVm::class.java).searchExternalData.value, false)){
                            // When the token check blocks search, the no-results sentence is
                            // stored as the tool result so the second request can still go out.
                            itemData.result = "There were no results found for your search criteria."
                            fetchQuestion()
                            continue
                        }
                        // As with the math tool, only failure is handled here, again by storing
                        // the no-results sentence.
                        HttpUtils.chatSearchData(functionVO.question, randomUUID,
                            object : HttpStringCallBack() {
                                override fun onFailure(exception: HttpException?) {
                                    itemData.result = "There were no results found for your search criteria."
                                    fetchQuestion()
                                }
                            })
                    }
                    //暂无更多工具类型
                    else {
                        // Unknown function names get none at once, so they never hold up the
                        // second request.
                        itemData.result = "none"
                        fetchQuestion()
                    }
                }
            }
            // Cleared on every path that reaches here, including after tool requests were started;
            // the pending state lives on in chatRequest2VO.
            App.instance.getVm(ChatVm::class.java).chatResponse01VO.postValue(null)
        }
        // Handles the reply to the second request, and also the reply that fetchQuestion builds on
        // failure, which carries only dbId and isContentReview.
        App.instance.getVm(ChatVm::class.java).chatResponse02VO.observe(this) { chatResponseVO ->
            LogUtil.d("chatResponseVO dbId: " + chatResponseVO)
            if (chatResponseVO == null) {
                return@observe
            }
            //判断本地是否存在
            if (mHistoryMsgDao?.getVO(chatResponseVO!!.dbId + "_1") == null) {
                LogUtil.d("chatResponseVO has no local question data")
                return@observe
            }
            // 先置空
            chatRequest2VO = null

            val btnId = chatResponseVO?.dbId + "_2"
            val response = chatResponseVO.response
            response?.apply {
                // The message is passed through StringUtils.getJsonValueOrString with key message
                // before the emptiness check, so its result decides which branch runs.
                message = StringUtils.getJsonValueOrString(message, "message")
            }
            // A null response, as on the failure path from fetchQuestion, or an empty message goes
            // to error(), which deletes both rows.
            if (chatResponseVO.response?.message.isNullOrEmpty()) {
                error(chatResponseVO.dbId, chatResponseVO.isContentReview)
                App.instance.getVm(ChatVm::class.java).chatResponse02VO.postValue(null)
            } else {
                App.instance.getVm(ChatVm::class.java).addItemVO.postValue(listOf(btnId))
                App.instance.getVm(ChatVm::class.java).chatResponse01VO.postValue(null)
                App.instance.getVm(ChatVm::class.java).chatResponse02VO.postValue(null)
                return@observe
            }
            // Reached only after the error branch. addItemData refreshes the empty view first and
            // returns if the row for this id is gone.
            App.instance.getVm(ChatVm::class.java).addItemVO.postValue(listOf(btnId))
        }
        // The value is a bare dbId. The proofreading result is read from its _1 row in the
        // database, and the visible item is replaced and redrawn.
        App.instance.getVm(ChatVm::class.java).multiTranslateProofreadResponseVO.observe(this) {
            LogUtil.d("multiTranslateProofreadResponseVO dbId: " + it)
            if (it == null) {
                return@observe
            }
            val btnId = it + "_1"
            for ((index, item) in mAdapter.items.withIndex()){
                if (TextUtils.equals(item.id, btnId)){
                    LogUtil.d("multiTranslateProofreadResponseVO notifyItemChanged: " + index)
                    val dbVo = DbHelp.newInstance().historyMsgDao?.getVO(btnId)
                    if (dbVo != null){
                        mAdapter.set(index, dbVo)
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
            App.instance.getVm(ChatVm::class.java).multiTranslateProofreadResponseVO.postValue(null)
        }
        App.instance.getVm(ChatVm::class.java).exercisetutorMathResponseVOs.observe(this) { mathResponseVO ->
            if (chatRequest2VO == null || mathResponseVO == null) {
                return@observe
            }
            // Only the entry whose dbID matches is filled. A null or empty explanation becomes
            // none. Otherwise the explanation, prefixed with the code output when there is one,
            // has the marker string removed; for example, code_output 42 and explanation 6 x 7
            // give 42. 6 x 7.
            chatRequest2VO?.function_response?.forEach {
                if (TextUtils.equals(mathResponseVO.dbID, it.dbID)) {
                    if (mathResponseVO.solution?.explanation?.isEmpty() != false) {
                        it.result = "none"
                    } else {
                        if (mathResponseVO.solution.code_output?.isEmpty() != false) {
                            it.result = mathResponseVO.solution.explanation.replace("ec#**#ia", "")
                        } else {
                            it.result = (mathResponseVO.solution.code_output + ". " + mathResponseVO.solution.explanation)
                                .replace("ec#**#ia", "")
                        }
                    }
                }
            }
            // fetchQuestion sends only if this result filled the last blank entry.
            fetchQuestion()
            App.instance.getVm(ChatVm::class.java).exercisetutorMathResponseVOs.postValue(null)
        }

        // The value is a two-item list: a status, where y leads to the success path, and the
        // looked-up text. Any other size is ignored.
        App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.observe(this) {
            if (it.isNullOrEmpty() || it.size != 2) {
                return@observe
            }
            if (TextUtils.equals(it[0], "y") && !TextUtils.isEmpty(it[1])) {
                LogUtil.d("mBaiduNewWordTranObserver  : " + it[1] + "  ")
                // 结果中含 "&&&&" 时，单词在其后
                val word = if (it[1].contains("&&&&")) it[1].split("&&&&")[1] else it[1]
                val translateString = DbHelp.newInstance().baiDuTranslateCacheDao?.findTranslateStringWithWord(word)
                val simpleMeansVO = OcrUtils.getBaiduTranSimpleMeansVO(translateString)
                // parts keeps only the non-empty part labels of the first symbol in the cached
                // entry.
                val parts = simpleMeansVO?.symbols?.firstOrNull()?.parts?.filter { partVO -> !TextUtils.isEmpty(partVO.part) }
                // 只有名词词性且有原形时，按原形处理
                if (simpleMeansVO != null && parts != null
                    && parts.all { partVO -> TextUtils.equals(partVO.part, "n.") }
                    && !simpleMeansVO.exchange?.word_proto.isNullOrEmpty()) {
                    // When every labelled part is n. and a base form exists, the first base form
                    // is stored instead of the word; apples with only noun parts and base form
                    // apple stores apple. all() is true on an empty list, so an entry with no
                    // labelled parts also takes this branch. If the base form has no cached entry
                    // yet, DictionaryUtils is asked to fetch it and nothing is stored on this
                    // pass, with loading left showing.
                    val protoWord: String? = simpleMeansVO.exchange.word_proto[0]
                    val baiDuVO = DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(protoWord!!)
                    if (baiDuVO == null) {
                        DictionaryUtils.fetchNewBaidu(protoWord!!)
                        App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(null)
                        return@observe
                    }
                    dissLoading()
                    DbHelp.newInstance().newWordCacheDao?.insertNewWord(protoWord)
                    App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(null)
                    return@observe
                }
                // Otherwise the word itself is added to the new-word cache.
                dissLoading()
                DbHelp.newInstance().newWordCacheDao?.insertNewWord(word)
                App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(null)
            } else {
                //弹出失败信息提示
                dissLoading()
                shortToast(R.string.internal_error)
            }
        }
        // Loading is dismissed before the null check, so even the null posted at the end hides it.
        // On y, the second item is a cache id used to load and show the dictionary view; otherwise
        // it is error text shown as a toast.
        App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.observe(this) {
            dissLoading()
            if (it.isNullOrEmpty() || it.size != 2) {
                return@observe
            }
            if (TextUtils.equals(it[0], "y")) {
                val baiduDao = DbHelp.newInstance().baiDuTranslateCacheDao
                val baiDuVO = baiduDao?.getBaiduTranslateCacheVOWithId(it[1])
                DictionaryUtils.setBaiduView(
                    this, baiDuVO
                )
            } else {
                shortToast(it[1])
            }

            App.instance.getVm(OcrVm::class.java).baiDuTranslateResult.postValue(null)

        }
        // On y, the second item is translated text shown in a dialog. Otherwise it is a key into
        // the translate cache. When a cached entry exists, its abbreviation is looked up in the
        // dictionary cache and shown; if either lookup finds nothing, request_failed is shown.
        App.instance.getVm(OcrVm::class.java).translateResult.observe(this) {
            if (it.isNullOrEmpty() || it.size != 2) {
                return@observe
            }
            dissLoading()

            if (TextUtils.equals(it[0], "y")) {
                DictionaryUtils.setTranslateDialogView(
                    this, it[1]
                )
            } else {
                val translateDao = DbHelp.newInstance().translateCacheDao
                val translateCacheVO = translateDao?.getTranslateCacheVO(it[1])
                if (translateCacheVO == null) {
                    App.instance.getVm(OcrVm::class.java).translateResult.postValue(null)
                    //显示错误信息
                    shortToast(R.string.request_failed)
                    return@observe
                }
                //数据库有消息，尝试查找下百度的消息
                val baiDuVO = DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(translateCacheVO!!.abbreviation)
                if (baiDuVO != null){
                    App.instance.getVm(OcrVm::class.java).translateResult.postValue(null)
                    //显示百度翻译数据
                    DictionaryUtils.setBaiduView(this, baiDuVO)
                    return@observe
                }

                //显示错误信息
                shortToast(R.string.request_failed)
            }

            App.instance.getVm(OcrVm::class.java).translateResult.postValue(null)

        }
    }

    /**
     * Reloads one history row and puts it on screen. emptyView runs before the row is added. An id
     * already in the adapter is replaced in place and scrolled to; a new id is appended and the
     * list scrolls to the end.
     */
    private fun addItemData(id: String) {
        emptyView()
        val msgCacheVO = mHistoryMsgDao?.getVO(id)
        if (msgCacheVO == null) {
            return
        }
        var index = -1
        for ((_index, item) in mAdapter.items.withIndex()) {
            if (TextUtils.equals(item.id, msgCacheVO.id)) {
                index = _index
                break
            }
        }
        LogUtil.d("addItemData find index: " + index)
        if (index != -1) {
            mAdapter.set(index, msgCacheVO)
            // This second pass finds the replaced row and posts a smooth scroll to it, so the
            // scroll runs after layout. smoothScroller must be non-null here, or !! throws.
            for ((_index, item) in mAdapter.items.withIndex()) {
                if (TextUtils.equals(item.id, msgCacheVO.id)) {
                    LogUtil.d("addItemData targetPosition: " + _index)
                    mDatabind?.recyclerView?.post {
                        this.smoothScroller!!.targetPosition = _index
                        val smoothScroller = this.smoothScroller
                        mDatabind?.recyclerView?.layoutManager?.startSmoothScroll(smoothScroller)
                    }
                }
            }
            return
        }
        LogUtil.d("itemCount: " + mAdapter.getItemCount())
        mAdapter.add(mAdapter.getItemCount(), msgCacheVO)
        // Appending an answer row also redraws the item four places from the end, or item 0 in
        // short lists. With 6 items after the add, index 2 is redrawn; with 3 items, index 0 is
        // redrawn.
        if (id.endsWith("_2")) {
            if (mAdapter.getItemCount() >= 4) {
                mAdapter.notifyItemChanged(mAdapter.getItemCount() - 4)
            } else {
                mAdapter.notifyItemChanged(0)
            }
        }
        if (mAdapter.getItemCount() >= 1) {
            this.smoothScroller!!.targetPosition = mAdapter.getItemCount() - 1
            val smoothScroller = this.smoothScroller
            mDatabind?.recyclerView?.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * customLl, which holds the dictation and word-check shortcuts, is shown only while the
     * keyboard is closed and the language is English. Opening the keyboard also scrolls to the
     * last message.
     */
    override fun initView() {
        super.initView()
        LocalUtils.fetchAddress()

        mDatabind?.customLl?.visibility = View.VISIBLE
        this.observeKeyboardChange { isOpen ->
            mDatabind?.apply {
                this.customLl.visibility =
                    if (isOpen == true || !TextUtils.equals(SettingConfig.instance().aiHelpLanguage, ENGLISH_LANGUAGE)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
            if (this.smoothScroller != null && mAdapter.itemCount >= 1 && isOpen == true) {
                this.smoothScroller?.targetPosition = mAdapter.itemCount - 1
                mDatabind?.recyclerView?.layoutManager?.startSmoothScroll(this.smoothScroller)
            }
        }

        val customView = View.inflate(this, R.layout.layout_ai_help_custom_layout, null)
        customView.findViewById<View>(R.id.dictation_ll).setOnClickListener {
            startActivity(Intent(this, MainAiDictationActivity::class.java))
        }
        customView.findViewById<View>(R.id.word_check_ll).setOnClickListener {
            startActivity(Intent(this, MainAiWordCheckActivity::class.java))
        }

        mDatabind?.apply {
            customLl.addView(customView)
        }
    }

    /**
     * Picking a spinner entry stores the language and sets the shortcut bar's visibility. It then
     * empties the adapter and calls loadLocalData, which reads from offset 0 because the adapter
     * is now empty.
     */
    override fun setTitle() {
        val list = arrayListOf<String>()
        list.add("Practice your English")
        list.add("Practica tu español")
        mDatabind?.apply {
            titleSpinnerView.setVisibility(View.VISIBLE)
            titleTv.setVisibility(View.GONE)
            titleSpinnerView.attachDataSource(list)
            titleSpinnerView.setOnSpinnerItemSelectedListener { parent, _, position, id ->
                LogUtil.d("select text: " + parent.getItemAtPosition(position).toString())
                if (TextUtils.equals(list[0], parent.getItemAtPosition(position) as String)){
                    customLl.visibility = View.VISIBLE
                    SettingConfig.instance().aiHelpLanguage = ENGLISH_LANGUAGE
                }
                else{
                    customLl.visibility = View.GONE
                    SettingConfig.instance().aiHelpLanguage = RUSSIAN_LANGUAGE
                }

                mAdapter.submitList(null)
                loadLocalData()
            }
            // The initial selection is set after layout from the stored language. Choosing index 0
            // or 1 here also sets the shortcut bar's visibility as a side effect.
            titleSpinnerView.post {
                titleSpinnerView.setSelectedIndex(
                    if (TextUtils.equals(SettingConfig.instance().aiHelpLanguage, ENGLISH_LANGUAGE)){
                        customLl.visibility = View.VISIBLE
                        0
                    }else{
                        customLl.visibility = View.GONE
                        1
                    }
                )
            }
        }

    }

    /**
     * Built in setRv. While it is null, loadLocalData's load-state updates do nothing.
     */
    var mQuickAdapterHelper: QuickAdapterHelper? = null

    /**
     * Reaching the top triggers the leading loader, which calls loadLocalData to prepend the next
     * page. Loading is always allowed here; the end state is set by loadLocalData.
     */
    override fun setRv() {
        mQuickAdapterHelper = QuickAdapterHelper.Builder(mAdapter)
            .setLeadingLoadStateAdapter(object : LeadingLoadStateAdapter.OnLeadingListener {
                override fun onLoad() {
                    LogUtil.d("onLoad onLoad onLoad onLoadonLoad onLoad")
                    loadLocalData()
                }

                override fun isAllowLoading(): Boolean {
                    return true
                }

            }).build()
        mDatabind?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mQuickAdapterHelper?.adapter
        }
    }

    /**
     * Sending is refused while the DAO still reports a pending request for this chat. Text over
     * 3072 bytes is not sent here but handed to a new MainAiHelpActivity as the shareContent
     * extra; Kotlin encodes as UTF-8, so 1100 three-byte characters already exceed the limit.
     * Otherwise a non-empty editDbId resends under that id, and an empty one gets a new id from
     * sendText's default.
     */
    override fun btnSend(str: String) {
        if (this.mHistoryMsgDao?.getRequestVos(HistoryMsgDao.chatFrom())?.isNotEmpty() == true) {
            shortToast(R.string.thinking_about_problem_please_wait)
            return
        }
        val byte = str.toByteArray()
        val size = byte.size
        LogUtil.d("toByteArray  size:  " + size)
        if (size > 3072) {
            val aiHelpIntent = Intent(this, MainAiHelpActivity::class.java)
            aiHelpIntent.putExtra("shareContent", str)
            startActivity(aiHelpIntent)
        } else {
            if (editDbId.isNullOrEmpty() || editDbId.length == 0) {
                sendText(str, "", true)
            } else {
                sendText(str, "", true, editDbId)
            }
        }
    }


    /**
     * Shows the placeholder only when the adapter has no items and fills its texts in English or
     * Spanish from aiHelpLanguage. When a nickname is set, it follows the greeting after a comma.
     */
    fun emptyView() {
        mDatabind?.apply {
            this.noDataLl.visibility = if (mAdapter.items.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            val hello = if (TextUtils.equals(SettingConfig.instance().aiHelpLanguage, ENGLISH_LANGUAGE)){
                "Hello"
            }else{
                "Hola"
            }
            if (SettingConfig.instance().nickName.isNullOrEmpty()) {
                this.emptyTv.setText(hello)
            } else {
                this.emptyTv.setText(hello + ", " + SettingConfig.instance().nickName)
            }

            this.emptyContentTv1.setText(
                if (TextUtils.equals(SettingConfig.instance().aiHelpLanguage, ENGLISH_LANGUAGE))
                    "It's time to shine!"
                else "¡Descubre un nuevo mundo con el español!"

            )

            this.emptyContentTv.setText(
                if (TextUtils.equals(SettingConfig.instance().aiHelpLanguage, ENGLISH_LANGUAGE))
                    "Let's practice your English."
                else "¡Amplía tus horizontes y conoce nuevas culturas."

            )
        }
    }

    /**
     * Deletes every stored row for this chat source, then clears the list and shows the
     * placeholder.
     */
    override fun deleteAllData() {
        mHistoryMsgDao?.deleteWithFrom(HistoryMsgDao.chatFrom())
        mAdapter.submitList(null)
        emptyView()
    }

    /**
     * Undoes a failed exchange: both rows are deleted, the _1 item's text is put back into the
     * input with the cursor at its end, and the matching items are removed. Indices are removed in
     * reverse order so the earlier ones stay valid. isContentReview picks which toast is shown.
     */
    fun error(dbId: String, isContentReview: Boolean) {
        val btnId = dbId + "_1"
        val btnId2 = dbId + "_2"
        mHistoryMsgDao?.deleteWithId(btnId)
        mHistoryMsgDao?.deleteWithId(btnId2)
        val indexList = arrayListOf<Int>()
        for ((index, item) in mAdapter.items.withIndex()) {
            if (TextUtils.equals(btnId, item.id) || TextUtils.equals(btnId2, item.id)) {
                if (TextUtils.equals(btnId, item.id)) {
                    mDatabind?.etSendmessage?.setText(item.text)
                    mDatabind?.etSendmessage?.setSelection(item.text.length)
                }
                indexList.add(index)
            }
        }
        for (index in indexList.reversed()) {
            mAdapter.remove(mAdapter.items[index])
        }
        if (isContentReview) {
            shortToast(R.string.risk_error)
        } else {
            shortToast(R.string.glitch_with_system)
        }
    }

    /**
     * Sends the second request once every function entry has a non-empty result, and returns while
     * any entry is still blank. The dbId is kept for the call and its failure path but stripped
     * from the request body, along with each entry's dbID, so these entries can no longer be
     * matched afterwards.
     */
    fun fetchQuestion() {
        val questions = chatRequest2VO?.function_response?.filter { TextUtils.isEmpty(it.result) }
        if (!questions.isNullOrEmpty()) {
            return
        }
        val dbId = chatRequest2VO?.dbId
        // 第二次请求不带dbId
        chatRequest2VO?.dbId = null
        chatRequest2VO?.function_response?.forEach {
            it.dbID = null
        }
        HttpUtils.chat(chatRequest2VO, dbId, object : HttpStringCallBack() {
            override fun onFailure(exception: HttpException?) {
                val responseVO = ChatResponseVO()
                responseVO.dbId = dbId
                // A failure is marked as content review only when its error code equals the fixed
                // code compared here. The built reply goes to the chatResponse02VO observer, which
                // calls error() if the question row still exists.
                responseVO.isContentReview = TextUtils.equals("55555", exception?.errorCode)
                App.instance.getVm(ChatVm::class.java).chatResponse02VO.postValue(
                    responseVO
                )
            }
        })
    }

    /**
     * 加载本地消息数据列表
     **/
    fun loadLocalData() {
        // Before paging, every still-pending request row and its partner (its id with _2 replaced
        // by _1) is deleted, so an unanswered exchange is not left in the list.
        mHistoryMsgDao?.getRequestVos(HistoryMsgDao.chatFrom())?.apply {
            for (vo in this) {
                mHistoryMsgDao?.deleteWithId(vo.id)
                val answerId = vo.id.replace("_2", "_1")
                mHistoryMsgDao?.deleteWithId(answerId)
            }
        }
        // The current item count is the offset, so each call fetches the next page. The page is
        // reversed before display, then submitted when the list is empty and prepended otherwise.
        val list = mHistoryMsgDao?.getVOs(HistoryMsgDao.chatFrom(), mAdapter.itemCount)
        LogUtil.d(
            "loadLocalData; " + list?.size + " CHAT_from: " + HistoryMsgDao.chatFrom()
                    + " mAdapter.itemCount: " + mAdapter.itemCount
        )
        if (!list.isNullOrEmpty()) {
            val desList = list.reversed()
            if (mAdapter.itemCount == 0) {
                mAdapter.submitList(desList)
            } else {
                mAdapter.addAll(0, desList)
            }
        }
        LogUtil.d("list.size: " + list?.size)
        // A page under 20 rows marks the end, so the leading loader stops: 20 rows keep it active,
        // while 7 rows end it. When the total is an exact multiple of 20, one more empty load is
        // needed to reach the end.
        if (list.isNullOrEmpty() || list.size < 20) {
            mQuickAdapterHelper?.leadingLoadState = LoadState.NotLoading(true) //不满20条，就不显示加载更多
        } else {
            mQuickAdapterHelper?.leadingLoadState = LoadState.NotLoading(false)
        }
        // Scrolls to the last item after layout; this also happens after a page is prepended.
        mDatabind?.recyclerView?.post {
            if (mAdapter.itemCount >= 1) {
                mDatabind?.recyclerView?.scrollToPosition(mAdapter.itemCount - 1)
            }
        }
        emptyView()
    }

    /**
     * Posts a message under dbId, which defaults to a new id and is editDbId when editing. On
     * success, the edit state is left, the input cleared and, if asked, a proofreading request
     * sent. English mode targets conventionsToLanguage and Spanish mode targets es-ES, giving a
     * body such as {"original_content":"hi"},{"target_lan":"es-ES"}.
     */
    fun sendText(
        str: String,
        translate: String,
        needMultiTranslateProofread: Boolean,
        dbId: String = OcrUtils.openAiShortEssayRandomUUID()
    ) {
        showLoading()

        HttpUtils.chat(
            dbId,
            str,
            translate,
            object : HttpStringCallBack() {
                override fun onFailure(exception: HttpException?) {
                    showToast(exception?.message)
                    dissLoading()
                }

                override fun onSuccess(body: String) {
                    if (!TextUtils.isEmpty(editDbId)) {
                        editDbId = ""
                        toTxtModel()
                    }
                    mDatabind?.etSendmessage?.setText("")
                    dissLoading()
                    if (needMultiTranslateProofread) {
                        val targetLanguage = if (TextUtils.equals(SettingConfig.instance().aiHelpLanguage, ENGLISH_LANGUAGE))
                            SettingConfig.instance().conventionsToLanguage
                        else "es-ES"
                        HttpUtils.multiTranslateProofread(
                            "{\"original_content\":" + JSON.toJSONString(str) + "},"
                                    + "{\"target_lan\":\"" + targetLanguage + "\"}",
                            body, null
                        )
                    }
                }
            }
        )
    }

    /**
     * Sends the trimmed transcription without proofreading. A translation goes along only when the
     * detected language is not en and a translation is present; otherwise an empty string is sent.
     */
    override fun transcribeResponseStr(vo: ChatTranslateVoice2TextResponseVO) {
        // 识别语言不是英文时，附带翻译结果
        val translation = if (!TextUtils.equals("en", vo.detected_speech_language) && !TextUtils.isEmpty(vo.translation))
            vo.translation
        else ""
        sendText(vo.transcription.trim(), translation, false)
    }
}
