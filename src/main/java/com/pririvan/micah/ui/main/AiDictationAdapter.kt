/*
 * Renders an AI dictation chat list in which each item's from code selects one of three layouts: a
 * user message, a system reply, or a picker of word-range tags. getItemViewType turns from into
 * the view type that onCreateViewHolder inflates, and onBindViewHolder sends the same code to
 * setUserView, setSystemView or setCustomView. System items parse the AI JSON reply to show the
 * verdict, correct answer, next word and correct-rate counts, and they wire buttons that add a new
 * word, pick a new range, start the next task or share a word list. Starting a task from the
 * picker or the next button goes through showAd, which can require a rewarded ad before the task
 * runs. The cache DAOs and view model are lazy fields shared by all of these paths.
 */
package com.pririvan.micah.ui.main

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.github.ybq.android.spinkit.SpinKitView
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.AiDictationCacheDao
import com.pririvan.micah.db.dao.AiDictationChildCacheDao
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.listener.ShowGuideAdListener
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.business.dictation.DictationResultActivity
import com.pririvan.micah.ui.business.exercise_explanation.ExerciseExplanationShowAdDialogFragment
import com.pririvan.micah.utils.AdUtils
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.utils.OAuthUtils
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.ScreenUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.view.CustomActionCopyTextView
import com.pririvan.micah.view.tagflowlayout.TagFlowAdapter
import com.pririvan.micah.view.tagflowlayout.TagFlowLayout
import com.pririvan.micah.vm.AiDictationVm
import com.pririvan.micah.vo.AiDicationShareVo
import com.pririvan.micah.vo.AiDictationAdapterItemVO
import com.pririvan.micah.vo.AiDictationResponseVO
import com.pririvan.micah.vo.AiDictationWordDetailVO
import com.hyphenate.easeui.utils.EaseDateUtils
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

class AiDictationAdapter : BaseQuickAdapter<AiDictationAdapterItemVO, QuickViewHolder>() {
    /**
     * Range labels shown by the picker in tag order; a tag's index plus one is the range id passed
     * on, so ids 1 to 7 are the named stages and ids 8 to 15 are COCA20K_1 to COCA20K_8, matching
     * the label mapping in setSystemView.
     */
    val tagsArr = arrayOf(
        "小学阶段", "初中阶段",
        "高中阶段",
        "CET4",
        "CET6",
        "考研",
        "IELTS",
        "COCA20K_1",
        "COCA20K_2",
        "COCA20K_3",
        "COCA20K_4",
        "COCA20K_5",
        "COCA20K_6",
        "COCA20K_7",
        "COCA20K_8"
    )

    private val mAiDictationVm: AiDictationVm by lazy {
        App.instance.getVm(AiDictationVm::class.java)
    }
    /**
     * Nullable DAO; every call site uses safe calls, so a null DAO gives null counts or falls back
     * to an empty list, 0 or an empty string.
     */
    private val mDictationDao: AiDictationCacheDao? by lazy {
        DbHelp.newInstance().aiDictationCacheDao
    }
    private val mMsgDao: AiDictationChildCacheDao? by lazy {
        DbHelp.newInstance().aiDictationChildCacheDao
    }


    /**
     * Binds by the item's from string: "1" is a user message, "2" a system reply and "3" the range
     * picker; any other value, or a null item, leaves the holder as it is.
     */
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        vo: AiDictationAdapterItemVO?
    ) {
        vo?.let {
            if (TextUtils.equals("1", it.from)) {
                setUserView(holder, position, it)
                return
            }
            if (TextUtils.equals("2", it.from)) {
                setSystemView(holder, position, it)
                return
            }
            if (TextUtils.equals("3", it.from)) {
                setCustomView(holder, position, it)
                return
            }
        }
    }

    /**
     * viewType comes from getItemViewType, which is from parsed as an Int, so 1 and 2 get the user
     * and system layouts and every other value, including 3, gets the add-task layout.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return when (viewType) {
            1 -> {
                QuickViewHolder(R.layout.ai_dication_user_item, parent)
            }

            2 -> {
                QuickViewHolder(R.layout.ai_dication_system_item, parent)
            }

            else -> {
                QuickViewHolder(R.layout.ai_dictation_add_task, parent)
            }
        }
    }

    private fun setCustomView(
        holder: QuickViewHolder,
        position: Int,
        vo: AiDictationAdapterItemVO
    ) {
        val tagFlowLayout = holder.getView<TagFlowLayout>(R.id.tag_flow_layout)
        // One tag view is built per entry of tagsArr, and each one runs three DAO queries scoped
        // to vo.time, so the shown rate counts only answers recorded before this picker item.
        tagFlowLayout.adapter = TagFlowAdapter.create<String>(tagsArr.toMutableList()) {
            setView { parent, index, t ->
                val tv = TextView(parent.context)
                // index + 1 turns the zero-based tag position into the range id, so the first tag
                // queries range 1.
                val tagsBeforeTime = mDictationDao?.getAllTagIdsBefore(vo.time, index + 1L.toLong()) ?: emptyList()
                val answer = mMsgDao?.countCorrectChildBeforeTimeWithOriginalId(tagsBeforeTime, vo.time)
                val allQuestion = mMsgDao?.countByOriginalId(tagsBeforeTime, vo.time)
                val a= answer.toString().toBigDecimal()
                val q= allQuestion.toString().toBigDecimal()
                val builder = SpannableStringBuilder().apply {
                    append(t)
                    append("\n")
                    append(
                        if(q.compareTo(BigDecimal.ZERO) == 0){
                            "未统计"
                        }else{
                            // The rate is correct times 100 divided by total, rounded half up to a
                            // whole number; for example 2 correct of 3 gives 200/3 = 66.67, shown
                            // as "67%". toPlainString keeps 100 as "100" even after
                            // stripTrailingZeros turns it into 1E+2.
                            val zhengquelv: String =
                                a.multiply(BigDecimal(100)).divide(q, 0, RoundingMode.HALF_UP).stripTrailingZeros()
                                    .toPlainString() + "%"
                            "正确率："+zhengquelv
                        }
                    )
                    // The span starts after the tag text and its newline, so only the rate line
                    // shrinks: at 14sp text, 0.7142857 scales it to about 10sp.
                    setSpan(
                        RelativeSizeSpan(0.7142857f),
                        t.length + 1,
                        this.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                tv.text = builder
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f) // 设置字体大小
                tv.gravity = Gravity.CENTER
                tv.setTextColor(App.instance.getColor(R.color.black)) // 设置字体颜色
                tv.setBackgroundResource(R.drawable.bg_tag_selector) // 直接使用 setBackgroundResource
                tv.setPadding(
                    ScreenUtils.dpToPx(12),
                    ScreenUtils.dpToPx(4),
                    ScreenUtils.dpToPx(12),
                    ScreenUtils.dpToPx(4)
                ) // 设置填充
                tv
            }
        }
        // The listener's position is zero-based, and adding one gives the same range id as the tag
        // label computation above.
        tagFlowLayout.setOnTagClickListener { view, position, parent ->
            LogUtil.d("点击了第 ${position + 1} 个标签")
            clickCustomView(
                position + 1,
                holder.itemView.context as BaseActivity
            )
        }
    }

    /**
     * position is the one-based range id; the new range task is built and passed to addNewFistMsg
     * only when showAd lets the runnable run.
     */
    fun clickCustomView(
        position: Int,
        context: BaseActivity
    ) {
        showAd(Runnable {
            mAiDictationVm.addNewFistMsg(
                mAiDictationVm.addRangeWordsTask(position)
            )
        }, context)
    }

    /**
     * 根据item位置获取itemType
     */
    override fun getItemViewType(position: Int, list: List<AiDictationAdapterItemVO>): Int {
        return list[position].from.toInt()
    }

    /**
     * The first row always shows its timestamp. Later rows hide it when EaseDateUtils judges it
     * close enough to the previous item's time. A missing previous item counts as time 0.
     */
    fun setTimestamp(
        position: Int,
        timeStampView: TextView,
        l: Long
    ) {
        if (position == 0) {
            timeStampView.setText(EaseDateUtils.getTimestampString(App.instance, Date(l)));
            timeStampView
                .setVisibility(View.VISIBLE);
        } else {

            // show time stamp unless it is close enough to the previous message
            val item = getItem(position - 1)
            val lastMessageTime: Long = item?.time ?: 0
            if (EaseDateUtils.isCloseEnough(l, lastMessageTime)) {
                timeStampView
                    .setVisibility(View.GONE);
            } else {
                timeStampView.setText(
                    EaseDateUtils
                        .getTimestampString(App.instance, Date(l))
                );
                timeStampView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holders are recycled, so visibility is set on every bind, and an empty message hides the
     * bubble rather than showing an empty one.
     */
    fun setUserView(holder: QuickViewHolder, position: Int, item: AiDictationAdapterItemVO) {
        val contentTv = holder.getView<CustomActionCopyTextView>(R.id.content_tv)
        setTimestamp(position, holder.getView<TextView>(R.id.timestamp), item.time)
        contentTv.visibility =
            if (TextUtils.isEmpty(item.msg)) {
                View.GONE
            } else {
                View.VISIBLE
            }

        contentTv.text = item.msg
    }


    var shareFile: File? = null

    /**
     * Binds a system reply, which starts from item.msg and is replaced by the parsed AI JSON when
     * aiMsg is non-empty. Every optional view is hidden and every text cleared first so a recycled
     * holder carries nothing over from an earlier item.
     */
    @SuppressLint("SetTextI18n")
    fun setSystemView(
        holder: QuickViewHolder,
        position: Int,
        item: AiDictationAdapterItemVO
    ) {
        val spinKit = holder.getView<SpinKitView>(R.id.spin_kit);
        val contentTv = holder.getView<CustomActionCopyTextView>(R.id.content_tv)
        val addNewWordIv = holder.getView<ImageView>(R.id.add_new_word_iv)
        val timestamp = holder.getView<TextView>(R.id.timestamp)
        val exampleSentenceTv = holder.getView<TextView>(R.id.example_sentence_tv)
        val correctAnswerTv = holder.getView<TextView>(R.id.correct_answer_tv)
        val correctAnswerLl = holder.getView<View>(R.id.correct_answer_ll)
        val correctTv = holder.getView<TextView>(R.id.correct_tv)
        val rangeTv = holder.getView<TextView>(R.id.range_tv)
        val nextTv = holder.getView<TextView>(R.id.next_tv)
        val shareTv = holder.getView<TextView>(R.id.share_tv)
        val correctRateTv = holder.getView<TextView>(R.id.correct_rate_tv)
        // Task record for this reply, looked up by originalId; it supplies the range for the label
        // and for the next button.
        val vo = mDictationDao?.getVOWithId(item.originalId)

        setTimestamp(position, timestamp, item.time)

        // A state of 0 shows the spinner, which marks a reply that is still pending.
        spinKit.visibility = if (0L == item.state) View.VISIBLE else View.GONE
        correctTv.visibility = View.GONE
        correctAnswerTv.visibility = View.GONE
        addNewWordIv.visibility = View.GONE
        // item.aiMsg?.isEmpty() != false is true both for null and for an empty string, so the
        // range button needs a non-empty AI reply to show.
        rangeTv.visibility = if (item.aiMsg?.isEmpty() != false) View.GONE else View.VISIBLE
        nextTv.visibility = View.GONE
        shareTv.visibility = View.GONE
        contentTv.visibility = View.GONE
        correctRateTv.visibility = View.GONE
        correctAnswerLl.visibility = View.GONE
        // The range button is enabled only on the last item of the list, so older replies show it
        // greyed and unclickable.
        if (item.aiMsg?.isEmpty() != false || position != itemCount - 1) {
            rangeTv.setTextColor(App.instance.getColor(R.color.list_pressed_material))
            rangeTv.isEnabled = false
        } else {
            rangeTv.setTextColor(App.instance.getColor(R.color.colorPrimary))
            rangeTv.isEnabled = true
        }
        var currentVocabulary = ""

        exampleSentenceTv.text = ""
        correctTv.text = ""
        contentTv.text = ""
        correctAnswerTv.text = ""
        var msg: String? = ""

        // Counts of correct answers and of all system replies before this item's time, shown as
        // "correct/total", for example "3/5"; a null DAO prints "null/null".
        val correctCount = mMsgDao?.countCorrectChildBeforeTime(item.time)
        val allSystemCount = mMsgDao?.allSystemCount(item.time)
        correctRateTv.text = "$correctCount/$allSystemCount"
        msg = item.msg // 默认先取原始文本

        // 处理 AI 消息分支
        item.aiMsg?.takeUnless { it.isEmpty() }?.let { aiJson ->
            JSON.parseObject(aiJson, AiDictationResponseVO::class.java).apply {
                // 解析反馈+正误状态
                evaluation?.takeUnless { it.isEmpty() }?.let {
                    correctTv.visibility = View.VISIBLE
                    // The verdict is compared case-insensitively. Only "correct" reveals the
                    // correct-rate line, and "n/a" shows the AI hint label only when
                    // user_behaviour, trimmed and lowercased, is "i don't know".
                    when (evaluation.lowercase()) {
                        "correct" -> {
                            correctRateTv.visibility = View.VISIBLE
                            correctTv.setTextColor(App.instance.getColor(R.color.green))
                            correctTv.text = "Correct"
                        }

                        "incorrect" -> {
                            correctTv.setTextColor(App.instance.getColor(R.color.red))
                            correctTv.text = "Incorrect"
                        }

                        "n/a" -> {
                            if (user_behaviour.lowercase().trim().equals("i don't know")) {
                                correctTv.setTextColor(App.instance.getColor(R.color.blue))
                                correctTv.text = "AI提示"
                            } else {
                                correctTv.text = ""
                            }
                        }

                        else -> correctTv.text = ""
                    }

                    // 错误状态处理

                    if (!correct_answer.isNullOrEmpty()) {
                        correctAnswerTv.visibility = View.VISIBLE
                        correctAnswerTv.text = "正确答案：${correct_answer}"
                        correctAnswerLl.visibility = View.VISIBLE

                        if (!current_vocabulary.isNullOrEmpty()) {
                            currentVocabulary = current_vocabulary
                            addNewWordIv.visibility = View.VISIBLE
                        }
                    }
                }
                // feedback replaces the original text whenever aiMsg parses, even when feedback
                // itself is null or empty, and that hides the content bubble below.
                msg = feedback // 覆盖 AI 反馈内容

                // 下一个单词处理
                if (!StringUtils.openAiStringIsEmpty(next_vocabulary?.vocabulary)) {
                    exampleSentenceTv.visibility = View.VISIBLE
                    if (!next_vocabulary?.example_sentence.isNullOrEmpty()) {
                        exampleSentenceTv.text =
                            "Next：${next_vocabulary?.vocabulary}\n\nFor Example: ${next_vocabulary?.example_sentence}"
                    } else {
                        exampleSentenceTv.text = "Next：${next_vocabulary?.vocabulary}"
                    }
                } else if (itemCount - 1 == position) {
                    nextTv.visibility = View.VISIBLE
                    shareTv.visibility = View.VISIBLE
                }
            }
        }

        // 内容块显示
        if (!msg.isNullOrEmpty()) {
            contentTv.visibility = View.VISIBLE
            if (vo != null) {

                // Range ids 1 to 7 map to named stages; larger ids subtract 7, so range 8 shows
                // COCA20K_1 and 15 shows COCA20K_8. The label is only set when there is content
                // and a task record.
                rangeTv.text = when (vo.range) {
                    1L -> "小学阶段"
                    2L -> "初中阶段"
                    3L -> "高中阶段"
                    4L -> "CET4"
                    5L -> "CET6"
                    6L -> "考研"
                    7L -> "IELTS"
                    else -> {
                        "COCA20K_${vo.range - 7L}"
                    }
                }
            }


        }
        // The markdown is always applied, with "" for null, so a recycled view never keeps an
        // earlier item's content.
        MarkDownUtils.setMarkdown(contentTv,msg ?: "")

        //添加单词
        addNewWordIv.setOnClickListener {
            // If the word has no cached translation, a translation request is started under a
            // progress dialog and the handler returns without inserting. Here only the failure
            // callback is handled, which dismisses the dialog. A cached word is inserted into the
            // new-word table directly.
            if (currentVocabulary.isNotEmpty()) {
                val baiduTranslateCacheVo =
                    DbHelp.newInstance().baiDuTranslateCacheDao?.getBaiduTranslateCacheVoWithWord(
                        currentVocabulary
                    )
                if (baiduTranslateCacheVo == null) {
                    (it.context as BaseActivity).showProgress()
                    val random = OcrUtils.openAiShortEssayRandomUUID()
                    HttpUtils.fetchBaiduTran(
                        currentVocabulary,
                        random + "&&&&" + currentVocabulary,
                        "addNewbaiduTran",
                        object : HttpStringCallBack() {
                            override fun onFailure(e: HttpException) {
                                (it.context as BaseActivity).dissLoading()
                            }

                        })
                    return@setOnClickListener
                }
            }
            DbHelp.newInstance().newWordCacheDao?.insertNewWord(currentVocabulary)
        }

        // Refreshes this row, then appends an item built with "3", the from code that binds to
        // setCustomView, so the range picker appears at the bottom and the list scrolls to it.
        rangeTv.setOnClickListener {
            Utils.hideSoftKeyboard(it.context, it)
            notifyItemChanged(position)
            val activity = it.context as MainAiDictationActivity
            add(
                activity.getItemVo(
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
            activity.scrollToLast()
        }
        nextTv.setOnClickListener {

            // Reuses this task's range, or range 1 when there is no task record, so the next task
            // stays at the same level.
            val runnable = Runnable {
                val range = (vo?.range ?: 1L).toInt()
                mAiDictationVm.addNewFistMsg(
                    mAiDictationVm.addRangeWordsTask(
                        range
                    )
                )
            }
            showAd(runnable, it.context as BaseActivity)

        }

        shareTv.setOnClickListener {
            // The task's word details are a JSON array. Entries without an example sentence go
            // into words, and the rest become idioms with their sentence. A missing record yields
            // "" and no entries.
            val wordsDetail = mDictationDao?.getWordsDetailWithId(item.originalId) ?: ""
            val vo = AiDicationShareVo()
            vo.words = mutableListOf()
            vo.idioms = mutableListOf()
            (it.context as BaseActivity).showProgress()

            JSON.parseArray(wordsDetail, AiDictationWordDetailVO::class.java)?.forEach {
                if (it.example_sentence.isNullOrEmpty()) {
                    vo.words.add(it.word)
                } else {
                    vo.idioms.add(AiDicationShareVo.IdiomsDTO().apply {
                        idiom = it.word
                        example_sentence = it.example_sentence
                    })
                }
            }

            val jsoStr = JSON.toJSONString(vo)
            // The upload name joins a fixed prefix, the current milliseconds and the account id
            // with every "ai" removed, so each share writes a new file.
            val accountId = SettingConfig.instance().accountId.replace("ai", "")
            val fileName = "tmp7_wordhunter_" + System.currentTimeMillis() + "_" + accountId
            val file = File(FileUtils.getSplitTxtPath(), "${fileName}.txt")
            try {
                file.writeText(jsoStr)
                LogUtil.d("up file:  $jsoStr")
                LogUtil.d("写入结果已保存至: ${file.absolutePath}")
                AliOssUtils.uploadFile(
                    false,
                    true,
                    file.path,
                    "$fileName.txt",
                    object : AliOssListener {
                        override fun onFailed(ossUrl: String?) {
                            LogUtil.d("up file: onFailed $ossUrl")
                            shortToast("分享失败")
                            (it.context as BaseActivity).dissLoading()
                        }

                        // substringBeforeLast(".") drops the last extension from the returned
                        // value; for example "abc.txt" becomes "abc", which is passed as the first
                        // argument when building the mini-program share. The progress dialog is
                        // dismissed on both the success and the failure path.
                        override fun onSuccess(appId: String?) {
                            LogUtil.d("up file: onSuccess $appId")
                            val randomDrawableBitmap =
                                DictationResultActivity.Share.getRandomDrawableBitmap(
                                    listOf(
                                        "share_wordhunter_1",
                                        "share_wordhunter_2",
                                        "share_wordhunter_3",
                                        "share_wordhunter_4"
                                    )
                                )
                            OAuthUtils.getInstance().wXMiniProgramObject(
                                appId?.substringBeforeLast("."),
                                "词汇猎人 | 你能挑战多少词汇呢？",
                                "pages/wordhunter/wordhunter?sharewordhunter=",
                                randomDrawableBitmap
                            )
                            (it.context as BaseActivity).dissLoading()
                        }
                    })
            } catch (e: Exception) {
                LogUtil.d("shareTv: e:$e")
                shortToast("分享失败")
                (it.context as BaseActivity).dissLoading()
            }
        }
    }

    /**
     * Runs the action directly for VIP users and whenever the task count plus one is not a
     * multiple of 3. For example, with 2 stored tasks, 2 + 1 = 3 asks a non-VIP user for an ad,
     * and with 3 tasks it does not.
     */
    fun showAd(runnable: Runnable, activity: BaseActivity) {
        val taskCount = (mDictationDao?.getVOs()?.size ?: 0)
        LogUtil.d("taskCount: $taskCount")
        if (!SettingConfig.instance().sIsVip() && (taskCount + 1) % 3 == 0) {
            activity.showLoading()
            AdUtils.rewardAd("REWARD_AD_CODE_ID") {
                val isSuc=it
                activity.dissLoading()
                // When the ad call reports success, the action runs only on rewardVerify; closing
                // the dialog without the reward leaves it unrun. Any other result runs the action
                // at once.
                if (isSuc == true) {
                   val dialog =  ExerciseExplanationShowAdDialogFragment.show(activity.supportFragmentManager)
                    dialog?.setShowAdListener(object : ShowGuideAdListener {
                        override fun closed(isClosed: Boolean) {
                        }

                        override fun dialogClosed() {
                        }

                        override fun rewardVerify() {
                            runnable.run()
                        }
                    })
                } else {
                    runnable.run()
                }
            }
        } else {
            runnable.run()
        }
    }
}
