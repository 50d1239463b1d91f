/*
 * Renders a chat-style word-check list in which each WordCheckVO's type picks both the layout and
 * the binder. Type 1 rows show numbered prompt words with an ignore button. Type 2 rows show the
 * user's answer with a correct or incorrect mark read from the cache DAO. Type 3 rows offer level
 * tags that start a new check, and type 4 rows show a markdown result with a share button. Binders
 * read and write the DAO during bind and on clicks, then call back into the hosting
 * MainAiWordCheckActivity.
 */
package com.pririvan.micah.ui.main

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityMainAiHelpBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.AiWordCheckCacheDao
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MarkDownUtils
import com.pririvan.micah.utils.OAuthUtils
import com.pririvan.micah.utils.ScreenUtils
import com.pririvan.micah.view.tagflowlayout.TagFlowAdapter
import com.pririvan.micah.view.tagflowlayout.TagFlowLayout
import com.pririvan.micah.vm.AiDictationVm
import com.pririvan.micah.vo.WordCheckVO
import com.hyphenate.easeui.utils.EaseDateUtils
import java.util.Date
import java.util.Locale

class AiWordCheckAdapter : BaseQuickAdapter<WordCheckVO, QuickViewHolder>() {
    /**
     * Looked up from App on first use by a binder or click handler.
     */
    private val mAiDictationVm by lazy {
        App.instance.getVm(AiDictationVm::class.java)
    }
    /**
     * Calls on it all use ?., so reads give null and writes are skipped when it is null.
     */
    private val mWordCheckDao by lazy {
        DbHelp.newInstance().aiWordCheckCacheDao
    }

    /**
     * Labels for the type-3 tag row; the 1-based position of the tapped tag (1 to 3) is what
     * clickCustomView receives.
     */
    val tagsArr = arrayOf("已掌握5000以下", "已掌握5000到10000", "已掌握10000以上")

    /**
     * Null items and types outside 1–4 bind nothing and leave the inflated layout as it is.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, vo: WordCheckVO?) {
        vo?.let {
            if (vo.type == 1) {
                setSystemView(holder, position, vo)
            } else if (vo.type == 2) {
                setUserView(holder, position, vo)
            } else if (vo.type == 3) {
                setCustomView(holder, position, vo)
            } else if (vo.type == 4) {
                setResultView(holder, position, vo)
            }
        }
    }




    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Type 3 has no branch of its own, so it gets the task layout through else, like any
        // unknown type; setCustomView needs that layout to contain tag_flow_layout.
        return when (viewType) {
            1 -> {
                QuickViewHolder(R.layout.ai_word_check_system_item, parent)
            }

            2 -> {
                QuickViewHolder(R.layout.ai_word_check_user_item, parent)
            }

            4 -> {
                QuickViewHolder(R.layout.ai_word_check_result, parent)
            }

            else -> {
                QuickViewHolder(R.layout.ai_word_check_task, parent)
            }
        }
    }


    private fun setCustomView(holder: QuickViewHolder, position: Int, vo: WordCheckVO) {
        val mTagFlowLayout = holder.getView<TagFlowLayout>(R.id.tag_flow_layout)

        // 创建适配器
        mTagFlowLayout.adapter = TagFlowAdapter.create(tagsArr.toMutableList()) { adapter ->
            adapter.setView { parent, position, item ->
                TextView(parent.context).apply {
                    text = item
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)          // 设置字号
                    gravity = Gravity.CENTER
                    setTextColor(App.instance.getColor(R.color.black))
                    setBackgroundResource(R.drawable.bg_tag_selector)
                    setPadding(                                     // 统一 padding
                        ScreenUtils.dpToPx(12),
                        ScreenUtils.dpToPx(4),
                        ScreenUtils.dpToPx(12),
                        ScreenUtils.dpToPx(4)
                    )
                }
            }
        }

        // The listener's index is 0-based and is shifted by one, so the first tag sends 1.
        mTagFlowLayout.setOnTagClickListener { view, index, parent ->
            LogUtil.d("点击了第 ${index + 1} 个标签")

            // The adapter must be hosted in MainAiWordCheckActivity, because this cast throws
            // otherwise.
            val context = holder.itemView.context as MainAiWordCheckActivity
            clickCustomView(index + 1, context)
        }
    }

    /**
     * Shows loading and asks the view model to start a check at the chosen level. When it calls
     * back, this hides loading, clears the whole list, asks the activity for a new word and
     * reveals the bottom bar.
     */
    fun clickCustomView(index: Int, context: MainAiWordCheckActivity) {
        context.showLoading()
        mAiDictationVm.firstAddWordCheck(index) {
            context.dissLoading()
            submitList(null)
            context.addNewWord()
            // Requires the activity's binding to be ActivityMainAiHelpBinding.
            val binding = context.mDatabind as ActivityMainAiHelpBinding
            binding.bottomLl.visibility = View.VISIBLE
        }
    }

    fun setResultView(holder: QuickViewHolder, position: Int, item: WordCheckVO) {
        val contentTv = holder.getView<TextView>(R.id.content_tv)
        val timestamp = holder.getView<TextView>(R.id.timestamp)
        val share_iv = holder.getView<View>(R.id.share_iv)

        MarkDownUtils.setMarkdown(contentTv, item.content)

        setTimestamp(position, timestamp, item.time)

        share_iv.setOnClickListener {
            // Picks one of four drawables, share_lexiconassessment_1 to _4. If a name is not
            // found, getIdentifier returns 0 and decodeResource returns null, which the ?. in the
            // log tolerates.
            val random = (1..4).random()
            val id = App.instance.resources.getIdentifier("share_lexiconassessment_$random", "drawable", App.instance.packageName)
            // 通过ID获取图片并转换为Bitmap
            val thumbData = BitmapFactory.decodeResource(App.instance.resources, id)

            LogUtil.d("thumbData: "+thumbData?.byteCount)
            // The decoded thumbnail, possibly null, is passed along with the title and page path.
            OAuthUtils.getInstance().wXMiniProgramObject("", "快来测试你的词汇量吧！", "pages/lexiconassessment/lexiconassessment", thumbData)
        }
    }

    /**
     * The view type equals the item's type field, so onCreateViewHolder and onBindViewHolder
     * switch on the same number.
     */
    override fun getItemViewType(position: Int, list: List<WordCheckVO>): Int {
        return list[position].type
    }

    fun setSystemView(holder: QuickViewHolder, position: Int, item: WordCheckVO) {
        val contentTv = holder.getView<TextView>(R.id.content_tv)
        val timestamp = holder.getView<TextView>(R.id.timestamp)
        val ignore_ll = holder.getView<View>(R.id.ignore_ll)

        // The ignore button shows only while no user input is cached for this word.
        val userInput = mWordCheckDao?.getUserInput(item.id)
        ignore_ll.visibility =
            if (userInput.isNullOrEmpty()) View.VISIBLE else View.GONE

        // 获取当前位置及之前所有type为1的数据的数量
        val index = items.take(position + 1)
            .count { it.type == 1 }

        // 将索引值添加到内容前
        val content = "$index. ${item.content}"


        LogUtil.d("setSystemView: $content")

        contentTv.text = content
        // Logs the text actually shown 200 ms later and forces a redraw.
        contentTv.postDelayed({
            LogUtil.d("setSystemView contentTv: ${contentTv.text}")
            contentTv.invalidate()
        }, 200)




        setTimestamp(position, timestamp, item.time)

        // The DAO writes come before notifyItemChanged, so the rebind sees the stored input and
        // hides the button. Then a type-2 answer row with the same id is added, the activity
        // advances and the view model state is set to "2".
        ignore_ll.setOnClickListener {
            mWordCheckDao?.upDateWordState(3, item.id)
            mWordCheckDao?.upDateWordResult("incorrect", item.id)
            mWordCheckDao?.upDateWordUserInput("不认识", item.id)
            notifyItemChanged(position)
            // context here is the adapter's own context property.
            val activity = context as MainAiWordCheckActivity
            activity.addItem(
                System.currentTimeMillis(),
                "不认识",
                2,
                item.id
            )
            (context as MainAiWordCheckActivity).next()
            mAiDictationVm.changeWordCheckStateVO(item.id,"2")
        }
    }

    /**
     * The first row always shows its time. Later rows hide the label when
     * EaseDateUtils.isCloseEnough judges the time near the previous item's, and 0L is used if that
     * item is null.
     */
    fun setTimestamp(position: Int, timeStampView: TextView, time: Long) {
        if (position == 0) {
            timeStampView.text = EaseDateUtils.getTimestampString(App.instance, Date(time))
            timeStampView.visibility = View.VISIBLE
        } else {
            val previousCommon = getItem(position - 1)

            if (EaseDateUtils.isCloseEnough(time, previousCommon?.time ?: 0L)) {
                timeStampView.visibility = View.GONE
            } else {
                timeStampView.text = EaseDateUtils.getTimestampString(App.instance, Date(time))
                timeStampView.visibility = View.VISIBLE
            }
        }
    }

    fun setUserView(holder: QuickViewHolder, position: Int, item: WordCheckVO) {
        val contentTv = holder.getView<TextView>(R.id.content_tv)
        val correctTv = holder.getView<ImageView>(R.id.correct_tv)
        val timestamp = holder.getView<TextView>(R.id.timestamp)

        // The result is lowercased, so "Correct" or "CORRECT" matches; null or any other value
        // gets the incorrect icon.
        val result = mWordCheckDao?.getResult(item.id)?.lowercase(Locale.ROOT)
        if (TextUtils.equals(result, "correct")) {
            correctTv.setBackgroundResource(R.drawable.vector_correct)
        }else{
            correctTv.setBackgroundResource(R.drawable.vector_incorrect)
        }
        // Visibility depends on the result stored under the original record's id, not this row's
        // id, so the mark stays hidden until that original has a result.
        val originalId = mWordCheckDao?.getOriginalId(item.id)
        val result1 = mWordCheckDao?.getResult(originalId)
        correctTv.visibility = if (!TextUtils.isEmpty(result1)) View.VISIBLE else View.GONE
        contentTv.text = item.content
        setTimestamp(position, timestamp, item.time)
    }
}
