/*
 * Runs a word-dictation chat screen whose list is filled from two local tables: child messages
 * (mMsgDao) and dictation tasks (mDictationDao). Typed text goes through btnSend and voice
 * transcriptions go straight to sendText, which sends the current word of the latest task and that
 * task's earlier exchanges to HttpUtils.chatAiDictation. On success it stores a user row and an
 * empty AI row, then posts their ids to AiDictationVm.addItemVO. The initData observer of that
 * LiveData rebuilds the list from those ids. mAdapter holds rows oldest first, older pages are
 * prepended from the database, and a task card row (from "3") is appended whenever
 * mMsgDao.getVOs(0) returns nothing.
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
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.AiDictationCacheDao
import com.pririvan.micah.db.dao.AiDictationChildCacheDao
import com.pririvan.micah.ext.observeKeyboardChange
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.AiDictationVm
import com.pririvan.micah.vm.ChatVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.AiDictationAdapterItemVO
import com.pririvan.micah.vo.AiDictationResponseVO
import com.pririvan.micah.vo.AiDictationWordDetailVO
import com.pririvan.micah.vo.ChatTranslateVoice2TextResponseVO
import com.pririvan.micah.vo.room.AiDictationChildCacheVO
import com.pririvan.micah.vo.room.AiHelpMsgCacheVO

class MainAiDictationActivity : BaseMessageActivity() {
    /**
     * Rows are ordered oldest at index 0 and newest last; scroll, paging and the task-card checks
     * all rely on that order.
     */
    private val mAdapter: AiDictationAdapter by lazy { AiDictationAdapter() }
    var mQuickAdapterHelper: QuickAdapterHelper? = null
    private val mAiDictationVm: AiDictationVm by lazy {
        App.getInstance().getVm(
            AiDictationVm::class.java
        )
    }
    /**
     * Both DAOs are nullable and every use goes through ?., so a null DAO turns reads into null
     * and silently skips writes.
     */
    private val mMsgDao: AiDictationChildCacheDao? by lazy { DbHelp.newInstance().aiDictationChildCacheDao }
    private val mDictationDao: AiDictationCacheDao? by lazy { DbHelp.newInstance().aiDictationCacheDao }
    /**
     * Copies the arguments into a new row one to one, except that correctResult is stored as
     * evaluation.
     */
    fun getItemVo(
        id: String,
        originalId: String,
        msg: String,
        aiMsg: String,
        correctResult: String,
        time: Long,
        from: String,
        state: Long
    ): AiDictationAdapterItemVO {
        val vo = AiDictationAdapterItemVO()
        vo.id = id
        vo.originalId = originalId
        vo.msg = msg
        vo.aiMsg = aiMsg
        vo.evaluation = correctResult
        vo.time = time
        vo.from = from
        vo.state = state
        return vo
    }

    /**
     * Adapts a stored child row to a list row by passing its fields to the overload above in the
     * same order.
     */
    fun getItemVo(vo: AiDictationChildCacheVO): AiDictationAdapterItemVO {
        return getItemVo(
            vo.id,
            vo.originalId,
            vo.msg,
            vo.aiMsg,
            vo.correctResult,
            vo.time,
            vo.from,
            vo.state
        )
    }


    /**
     * Takes a stored row id, not a row. If the id is missing from mMsgDao nothing changes; if it
     * is already listed the row is replaced in place, otherwise it is appended.
     */
    private fun addItemData(vo: String) {
        emptyView()
        val aiDictationVO = mMsgDao?.getVOWithId(vo)
        aiDictationVO?.let { aiDictationVO ->
            val index = mAdapter.items.indexOfFirst { TextUtils.equals(it.id, aiDictationVO.id) }
            LogUtil.d("addItemData find index: $index itemCount: ${mAdapter.itemCount}")
            if (index != -1 && index < mAdapter.itemCount) {
                mAdapter.set(index, getItemVo(aiDictationVO))
                // Every position whose id matches posts its own scroll, so the scroll runs after
                // the replaced row has been laid out.
                mAdapter.items.forEachIndexed { i, it ->
                    if (TextUtils.equals(it.id, aiDictationVO.id)) {
                        LogUtil.d("addItemData targetPosition: $i")
                        mDatabind.recyclerView.post {
                            // smoothScroller comes from the base class and the !! throws if it has
                            // not been set.
                            smoothScroller!!.targetPosition = i
                            mDatabind.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                        }
                    }
                }
                return
            } else {
                LogUtil.d("addItemData itemCount: ${mAdapter.itemCount}")
                // Before appending, the current last two rows are rebound if they carry an AI
                // reply. For example, with 5 rows, indices 3 and 4 are checked.
                if (mAdapter.itemCount >= 2) {
                    if (!mAdapter.items[mAdapter.itemCount - 2].aiMsg.isNullOrEmpty()) {
                        mAdapter.notifyItemChanged(mAdapter.itemCount - 2)
                    }
                    if (!mAdapter.items[mAdapter.itemCount - 1].aiMsg.isNullOrEmpty()) {
                        mAdapter.notifyItemChanged(mAdapter.itemCount - 1)
                    }
                }
                mAdapter.add(mAdapter.itemCount, getItemVo(aiDictationVO))
                scrollToLast()
                return
            }
        }
    }

    /**
     * Appends a placeholder task card with a fresh random id, from "3", state 2 and empty text,
     * but only when getVOs(0) returns null or an empty list.
     */
    private fun addNewTaskCustomView() {
        val childs: MutableList<AiDictationChildCacheVO>? = mMsgDao?.getVOs(0)
        if (!childs.isNullOrEmpty()) {
            return
        }
        LogUtil.d("addNewTaskCustomView 1")
        mAdapter.add(
            getItemVo(
                OcrUtils.openAiShortEssayRandomUUID(),
                "",
                "",
                "",
                "",
                System.currentTimeMillis(),
                "3",
                2
            )
        )
    }

    override fun initData() {
        super.initData()
        loadFirstLocalData()
        // Handles the ids posted by sendText. Null and empty lists are ignored, and posting null
        // at the end clears the value so it is not handled twice.
        mAiDictationVm.addItemVO.observe(this) {
            LogUtil.d("addItemVO: ${it?.size}")
            it?.let {
                if (it.isNotEmpty()) {
                    // Collects rows whose id has no database record before removing any. This
                    // includes the task card, which is never stored, so the card is dropped here
                    // and re-added only if the table is still empty.
                    val deleteTaskLs = mAdapter.items.filter { mMsgDao?.getVOWithId(it.id) == null }
                    deleteTaskLs.forEach {
                        mAdapter.remove(it)
                    }
                    it.forEach {
                        addItemData(it)
                    }
                    addNewTaskCustomView()
                    mAiDictationVm.addItemVO.postValue(null)
                }
            }

        }
        /**
         * 监听保存生词成功
         */
        val addNewWordsLS = App.getInstance().getVm(OcrVm::class.java).addNewWord
        // Expects a two-element list: "y" plus a non-empty second element means success, anything
        // else shows add_failed. Either way loading is dismissed and the value is reset to null.
        addNewWordsLS.observe(this) {
            if (it?.size != 2) {
                return@observe
            }
            dissLoading()
            if (TextUtils.equals(it[0], "y") && !TextUtils.isEmpty(it[1])) {
                addNewWordsLS.postValue(null)
            } else {
                shortToast(R.string.add_failed)
                addNewWordsLS.postValue(null)
            }
        }
    }

    override fun initView() {
        super.initView()
        // The flag is true for one keyboard state. With at least 3 rows the list scrolls to the
        // last row after 100 ms, giving the resize time to settle.
        observeKeyboardChange(this) {
            if (mAdapter.itemCount >= 3 && it) {
                mDatabind.recyclerView.postDelayed({
                    smoothScroller?.targetPosition = mAdapter.itemCount - 1
                    mDatabind.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                }, 100)
            }
            // Example: with 4 rows whose last is the task card, index 3 is removed and index 2 is
            // rebound as the new last row.
            if (mAdapter.itemCount > 1 && it &&
                TextUtils.equals(
                    mAdapter.items[mAdapter.itemCount - 1].from,
                    "3"
                )
            ) {
                // 最后一条是任务卡片时将其移除
                mAdapter.removeAt(mAdapter.itemCount - 1)
                mAdapter.notifyItemChanged(mAdapter.itemCount - 1)
            }
        }
    }

    override fun setTitle() {
        mDatabind.titleSpinnerView.visibility = View.GONE
        mDatabind.titleTv.visibility = View.VISIBLE
        mDatabind.titleTv.setText(App.getInstance().getText(R.string.word_hunter))
    }

    /**
     * The leading load-state adapter calls loadLocalData when the top of the list is reached.
     * isAllowLoading always returns true, so paging stops only when leadingLoadState is set to
     * NotLoading(true).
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
            })
            .build()
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(mContext)
        mDatabind.recyclerView.adapter = mQuickAdapterHelper?.adapter
    }

    fun emptyView() {
        mDatabind.noDataLl.visibility = View.GONE
    }

    /**
     * Loads the first page with getVOs(0) and drops rows whose from is empty. It then reverses the
     * list, so the first row the DAO returns ends up at the bottom.
     */
    fun loadFirstLocalData() {
        val adapterDataList = mutableListOf<AiDictationAdapterItemVO>()
        val list1: MutableList<AiDictationChildCacheVO>? = mMsgDao?.getVOs(0)
        list1?.let {
            val listWithFrom = list1.filter { it.from.length > 0 }
            listWithFrom.forEach { adapterDataList.add(getItemVo(it)) }
        }
        mAdapter.submitList(adapterDataList.reversed().toMutableList())
        addNewTaskCustomView()
        // The scroll is posted so it runs after the submitted list is laid out. The load state is
        // only set 2 seconds later, which keeps the leading loader from firing straight away.
        mDatabind.recyclerView.post {
            if (mAdapter.itemCount >= 1) {
                mDatabind.recyclerView.scrollToPosition(mAdapter.itemCount - 1)
            }
            // 延迟2秒后更新顶部加载状态
            Utils.runOnUiThreadDelayed({
                // A full page of 20 or more rows (counted after the filter) assumes more may
                // exist. For example, 20 rows give NotLoading(false) and 12 rows give
                // NotLoading(true).
                if (adapterDataList.isNotEmpty() && adapterDataList.size >= 20) {
                    mQuickAdapterHelper?.leadingLoadState = LoadState.NotLoading(false) // 表示这一轮是成功的，并且还可以继续加载
                } else {
                    mQuickAdapterHelper?.leadingLoadState = LoadState.NotLoading(true) // 表示这一轮是成功，且没有更多了
                }
            }, 2000)
        }
        emptyView()
    }


    // 加载本地数据
    fun loadLocalData() {
        // The offset counts only non-card rows, so the card does not shift paging. For example, 20
        // messages plus a card query getVOs(20).
        val ls = mAdapter.items.filter { !TextUtils.equals("3", it.from) }
        val adapterCount = ls.size
        LogUtil.d("loadLocalData, adapterCount: $adapterCount")
        val list = mutableListOf<AiDictationAdapterItemVO>()
        val listFromDb: MutableList<AiDictationChildCacheVO>? = mMsgDao?.getVOs(adapterCount)
        listFromDb?.let {
            val listWithFrom = listFromDb.filter { it.from.length > 0 }
            listWithFrom.forEach { list.add(getItemVo(it)) }
        }
        LogUtil.d("loadLocalData, list.size: ${list.size} ")
        LogUtil.d("loadLocalData---------------------------------------")
        // The older page is reversed and inserted at index 0, so it sits above the rows already
        // shown.
        mAdapter.addAll(0, list.reversed())
        if (list.isNotEmpty() && list.size >= 20) {
            mQuickAdapterHelper?.leadingLoadState = LoadState.NotLoading(false) // 表示这一轮是成功的，并且还可以继续加载
        } else {
            mQuickAdapterHelper?.leadingLoadState = LoadState.NotLoading(true) // 表示这一轮是成功，且没有更多了
        }
        addNewTaskCustomView()
        emptyView()
    }

    /**
     * Starts a smooth scroll to the newest row; does nothing on an empty list and throws if
     * smoothScroller is null.
     */
    fun scrollToLast() {
        if (mAdapter.itemCount >= 1) {
            smoothScroller!!.targetPosition = mAdapter.itemCount - 1
            mDatabind.recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    /**
     * 找到最后一个听写任务中状态为1的单词，
     * 把当前单词、用户答案和下一个单词按固定的JSON格式，
     * 连同该任务已有的对话一起发送给AI
     */
    fun sendText(content: String) {
        // Uses the task returned by getLastVO and stops if it has no words.
        val LastNotEndWords = mDictationDao?.getLastVO()
        LogUtil.d("LastNotEndWords $LastNotEndWords")
        if (LastNotEndWords?.words.isNullOrEmpty()) {
            return
        }
        var currentIndex = 0;
        val detailLs = JSON.parseArray(
            LastNotEndWords?.wordsDetail,
            AiDictationWordDetailVO::class.java
        )
        var currentVO: AiDictationWordDetailVO? = null
        // The last entry with state 1 wins, because later matches overwrite earlier ones. For
        // example, states [2,1,1,0] give currentIndex 2 and the next word at index 3.
        detailLs.forEachIndexed { index, aiDictationWordDetailVO ->
            if (aiDictationWordDetailVO.state == 1) {
                currentIndex = index
                currentVO = aiDictationWordDetailVO
            }
        }
        if (currentVO != null && LastNotEndWords != null && !LastNotEndWords.id.isNullOrEmpty()) {
            // getOrNull returns null past the end, so the last word is sent with empty
            // next_vocabulary fields.
            var nextWord = detailLs.getOrNull(currentIndex + 1)
            // The word, example sentence and user answer are inserted into the JSON text exactly
            // as they are.
            val json = """
{
  "vocabulary_challenge": {
    "current_vocabulary": {
      "vocabulary": "${currentVO?.word}",
      "example_sentence": "${currentVO?.example_sentence ?: ""}"
    },
    "user_answer": "$content",
    "next_vocabulary": {
      "vocabulary": "${nextWord?.word ?: ""}",
      "example_sentence": "${nextWord?.example_sentence ?: ""}"
    }
  }
}
""".trim()
            showLoading()
            // One id ties the pair together: the user row gets "_1", the AI row gets "_2", and the
            // request key joins the task id and this id with "&%&".
            val sendId = OcrUtils.openAiShortEssayRandomUUID()
            val userMsgId = sendId + "_1"
            val aisMsgId = sendId + "_2"
            val messageList = arrayListOf<AiHelpMsgCacheVO>()
            // 把该任务已有的对话加入上下文
            val thisTaskContentLs = mutableListOf<AiDictationAdapterItemVO>()
            // The context is built only from rows already in the adapter for this task, so
            // exchanges not loaded into the list are not sent.
            mAdapter.items.forEach { it1 ->
                if (TextUtils.equals(it1.originalId, LastNotEndWords.id)) {
                    thisTaskContentLs.add(it1)
                }
            }
            // For rows with an AI reply, the feedback field of the parsed reply replaces msg. Rows
            // from "1" become role 1 and rows from "2" become role 2, while task cards (from "3")
            // are skipped.
            thisTaskContentLs.forEach {
                var content = it.msg
                if (!it.aiMsg.isNullOrEmpty()) {
                    content =
                        JSON.parseObject(it.aiMsg, AiDictationResponseVO::class.java).feedback
                }
                if (TextUtils.equals(it.from, "1")) {
                    messageList.add(
                        AiHelpMsgCacheVO("", "", content!!, "", 1, "", 0, 0)
                    )
                } else if (TextUtils.equals(it.from, "2")) {
                    messageList.add(
                        AiHelpMsgCacheVO("", "", content!!, "", 2, "", 0, 0)
                    )
                }
            }


            HttpUtils.chatAiDictation(
                messageList,
                "${LastNotEndWords.id}&%&${sendId}",
                json, object : HttpStringCallBack() {

                    // The response body is not used here. The user row (from "1", state 1) and an
                    // empty AI row (from "2", state 0) are stored, and their ids are posted so the
                    // observer in initData appends both.
                    override fun onSuccess(body: String) {
                        mDatabind.etSendmessage.setText("")
                        dissLoading()
                        //添加进数据库
                        mMsgDao?.insert(
                            AiDictationChildCacheVO(
                                userMsgId,
                                LastNotEndWords.id,
                                content,
                                "",
                                "1",
                                1L,
                                "",
                                System.currentTimeMillis()
                            )
                        )
                        //添加进数据库
                        mMsgDao?.insert(
                            AiDictationChildCacheVO(
                                aisMsgId,
                                LastNotEndWords.id,
                                "",
                                "",
                                "2",
                                0L,
                                "",
                                System.currentTimeMillis()
                            )
                        )
                        mAiDictationVm.addItemVO.postValue(mutableListOf(userMsgId, aisMsgId))
                    }

                    // On failure nothing is stored and the input text is kept, so the user can
                    // send again.
                    override fun onFailure(e: HttpException?) {
                        showToast(e?.message)
                        dissLoading()
                    }
                })
        } else {
            LogUtil.d("LastNotEndWords is null, ignore")
        }
    }

    /**
     * Sending is refused while getRequestVos returns any rows. The size limit is measured in UTF-8
     * bytes, not characters.
     */
    override fun btnSend(str: String) {
        // 打印所有任务
        LogUtil.d("************************************************")
        mDictationDao?.getVOs()?.forEach {
            LogUtil.d("id: ${it.id}  task:${it.words}")
        }
        LogUtil.d("************************************************")
        var unRequestTask = mMsgDao?.getRequestVos()
        // 还有未返回的请求
        if (!unRequestTask.isNullOrEmpty()) {
            shortToast(R.string.thinking_about_problem_please_wait)
            return
        }
        val utf8Bytes = str.toByteArray(
            Charsets.UTF_8
        )
        val dataLength = utf8Bytes.size
        LogUtil.d("toByteArray  size:  $dataLength")
        //超过3072字节时带上内容重新打开本页面
        if (dataLength > 3072) {
            val intent = Intent(this, MainAiDictationActivity::class.java)
            intent.putExtra(
                "shareContent",
                str
            )
            startActivity(intent)
        } else {
            sendText(str)
        }
    }

    /**
     * After both tables are cleared, addNewTaskCustomView finds no rows and adds a fresh task card
     * to the emptied list.
     */
    override fun deleteAllData() {
        mMsgDao?.deleteAll()
        mDictationDao?.deleteAll()
        mAdapter.submitList(null)
        addNewTaskCustomView()
        emptyView()
    }

    /**
     * The trimmed transcription goes straight to sendText, without btnSend's pending-request and
     * size checks.
     */
    override fun transcribeResponseStr(vo: ChatTranslateVoice2TextResponseVO) {
        val transcriptionStr = vo.transcription
        sendText(transcriptionStr.trim())
    }
}
