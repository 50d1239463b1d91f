/*
 * Shows a list of saved voice-score history records and opens or manages each one. setData stores
 * the list and redraws it, and onBindViewHolder fills each row from its record. A tap starts
 * VoiceScoreControlActivity in split or full mode, chosen by the record's coreType. A long press
 * opens a PowerMenu that either sends the record's original text back to VoiceScoreVm and closes
 * the history screen, or confirms and deletes the record from both cache DAOs.
 */
package com.pririvan.micah.ui.business.voice_score

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vm.VoiceScoreVm
import com.pririvan.micah.vo.VoiceScoreHistoryVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem

import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

class VoiceScoreHistoryAdapter : RecyclerView.Adapter<VoiceScoreHistoryAdapter.MyViewHolder>() {

    /**
     * Stays null until setData receives a non-null list, and getItemCount reports 0 until then.
     */
    private var dataList: List<VoiceScoreHistoryVO>? = null

    /**
     * Holds the most recent long-press menu so that its own item listener can dismiss it; each
     * long press replaces it.
     */
    var powerMenu: PowerMenu? = null

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val content: TextView = view.findViewById(R.id.content_tv)
        val time: TextView = view.findViewById(R.id.time_tv)
        val state: TextView = view.findViewById(R.id.state_tv)
        val otherTv = view.findViewById<View>(R.id.other_tv)
        val parent: View = view.findViewById(R.id.parent)
        val vsTv: View = view.findViewById(R.id.vs_tv)
        val userTv: TextView = view.findViewById(R.id.user_tv)
        val shareLayout: View = view.findViewById(R.id.share_layout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val holder = LayoutInflater.from(parent.context).inflate(R.layout.layout_voice_score_history_item, parent, false)
        return MyViewHolder(view = holder)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = dataList ?: return
        val item = data[position] ?: return
        // The other_tv marker is shown only for records whose device value equals 1.
        holder.otherTv.visibility = if (item.device == 1L) View.VISIBLE else View.GONE
        holder.content.text = item.content.trim().toString()

        val format: Format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        holder.time.text = format.format(item.time)

        // The share row appears only when shareUserName is non-empty; otherwise it is hidden so a
        // recycled holder does not keep a previous name.
        if (!TextUtils.isEmpty(item.shareUserName)) {
            holder.shareLayout.visibility = View.VISIBLE
            holder.userTv.text = item.shareUserName
        } else {
            holder.shareLayout.visibility = View.GONE
        }

        if (item.coreType == "sent.eval.pro") {
            holder.state.text = App.getInstance().getString(R.string.split_score_voice)
        } else if (item.coreType == "para.eval") {
            holder.state.text = App.getInstance().getString(R.string.full_score_voice)
        }

        holder.parent.setOnClickListener {
            when (item.coreType) {
                "sent.eval.pro" -> {
                    // The static flag is set before startActivity, so the launched activity sees
                    // the mode of the record that was tapped.
                    VoiceScoreControlActivity.sIsSplitSentence = true
                    holder.parent.context.startActivity(Intent(holder.parent.context, VoiceScoreControlActivity::class.java).apply {
                        putExtra("splitDbId", item.id)
                    })
                }
                "para.eval" -> {
                    VoiceScoreControlActivity.sIsSplitSentence = false
                    // The content is cut at ASCII and full-width punctuation, and empty pieces are
                    // dropped. Pieces keep their spaces, so "cat, dog." gives ["cat", " dog"].
                    val referenceWords = item.content.split(",", ".", "!", "?", "，","。","！","？",":",";","；","\"","“","”","、","：").filter {
                        TextUtils.isEmpty(it).not()
                    }
                    // True when every fragment is a single English word (also when there are none)
                    var isWord = true
                    // isWord ends false if StringUtils.getEnWordCount reports anything other than
                    // 1 for any piece. Content with no pieces keeps it true.
                    if (referenceWords.isNotEmpty()) {
                        isWord = true
                        referenceWords.forEach { word ->
                            val count = StringUtils.getEnWordCount(word)
                            if (count != 1) {
                                isWord = false
                                return@forEach
                            }
                        }
                    }
                    LogUtil.d("referenceWords all Is Word: $isWord")
                    if (isWord) {
                        // When every piece counts as one word, the pieces go as a JSON array
                        // string such as ["cat"," dog"]. An empty list is still sent as a JSON
                        // array.
                        fullModeStartActivity(holder.parent.context, item.id, JSON.toJSONString(referenceWords))
                        return@setOnClickListener
                    }
                    fullModeStartActivity(holder.parent.context, item.id)
                }
            }
        }

        holder.parent.setOnLongClickListener {
            onSingleSectionWithIconsClicked(it, item.id, item.content, item.coreType)
            true
        }
    }

    /**
     * Starts the full-paragraph mode under the "extractDbIdDbId" key. wordItemData is attached
     * only when it is non-empty, so a null or empty value launches without a word list.
     */
    fun fullModeStartActivity(context: Context, dbId: String?, wordItemData: String? = null) {
        val intent = Intent(context, VoiceScoreControlActivity::class.java).apply {
            putExtra("extractDbIdDbId", dbId)
            if (TextUtils.isEmpty(wordItemData).not()) {
                putExtra("wordItemData", wordItemData)
            }
        }
        context.startActivity(intent)
    }

    override fun getItemCount(): Int {
        return if (dataList == null) {
            0
        } else {
            dataList!!.size
        }
    }

    /**
     * Builds a fresh menu anchored to the long-pressed row. The listener branches on the item
     * title, so the titles passed to addItem must match the strings in the when branches.
     */
    fun onSingleSectionWithIconsClicked(v: View, dbId: String, sentence: String, coreType: String) {
        powerMenu = PowerMenu.Builder(v.context)
            .addItem(PowerMenuItem("编辑"))
            .addItem(PowerMenuItem("删除"))
            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
            .setMenuRadius(10f)
            .setMenuShadow(10f)
            .setTextColor(ContextCompat.getColor(v.context, R.color.black))
            .setTextSize(18)
            .setTextGravity(Gravity.CENTER)
            .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
            .setSelectedTextColor(ContextCompat.getColor(v.context, R.color.colorPrimary))
            .setMenuColor(Color.WHITE)
            .setSelectedMenuColor(ContextCompat.getColor(v.context, R.color.colorPrimary))
            .setOnMenuItemClickListener(object : OnMenuItemClickListener<PowerMenuItem> {
                override fun onItemClick(position: Int, item: PowerMenuItem?) {
                    powerMenu?.dismiss()
                    when (item?.title) {
                        "编辑" -> {
                            // Looks up the split-cache row by dbId. A missing row or DAO posts an
                            // empty string instead of its original text.
                            val historyItem = DbHelp.newInstance().voiceScoreSplitCacheDao?.getVoiceScoreCacheVOWithId(dbId)
                            App.getInstance().getVm(VoiceScoreVm::class.java)?.otherDeviceContent?.postValue(historyItem?.original ?: "")
                            (v.context as VoiceScoreHistoryActivity).finish()
                        }
                        "删除" ->{
                            MessageDialog.build().setTheme(DialogX.THEME.AUTO).setTitle(R.string.tip)
                                .setMessage(R.string.sure_delete)
                                .setOkButton(R.string.ok).setCancelButton(R.string.cancel)
                                .setOkButton { _, _ ->
                                    if (coreType == "para.eval") {
                                        // Paragraph records and sentence records update the
                                        // split-cache row for dbId through different DAO methods.
                                        // The cache row matching id, sentence and coreType is then
                                        // deleted.
                                        DbHelp.newInstance().voiceScoreSplitCacheDao?.upDateCheckSpellingError("", dbId)
                                    } else {
                                        DbHelp.newInstance().voiceScoreSplitCacheDao?.upDateSentence("", dbId)
                                    }
                                    DbHelp.newInstance().voiceScoreCacheDao?.delete(dbId, sentence, coreType)
                                    // Posting true asks observers of refreshHistoryList to reload,
                                    // because the adapter does not remove the row itself.
                                    App.getInstance().getVm(OcrVm::class.java).refreshHistoryList.postValue(true)
                                    // Returning false from the button listener lets DialogX close
                                    // the dialog.
                                    false
                                }.setCancelButton { _, _ ->
                                    false
                                }.show(ActivityLifecycleHandler.instance().currentActivity)
                        }
                    }
                }
            })
            .build()
        powerMenu?.showAsAnchorRightBottom(v)
    }

    fun setData(newData: List<VoiceScoreHistoryVO>?) {
        LogUtil.d("VoiceScoreHistoryAdapter, ${newData?.size}")
        // A null list is ignored and the previous data stays shown. Any non-null list replaces it
        // and redraws every row.
        if (newData == null) return
        dataList = newData;

        notifyDataSetChanged()
    }
}
