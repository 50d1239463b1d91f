/*
 * Shows the cached voice-to-text jobs in a RecyclerView and lets the user open, retry or delete
 * each one. setData replaces the list and redraws every row. onBindViewHolder fills a row from the
 * job's state: 3 with a result file means success, 0 means in progress, and anything else means
 * failure. For finished jobs it reads a two-line preview on the IO dispatcher. A tap opens the
 * result screen. A long-press builds a popup menu whose retry either reopens Voice2TextActivity
 * (state 1) or goes through tryAgainOpenAi, and whose delete removes the files and the database
 * row, then asks the view model to refresh.
 */
package com.pririvan.micah.ui.business.video_to_text

import android.annotation.SuppressLint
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.TimeUtils
import com.pririvan.micah.vm.Voice2TextVm
import com.pririvan.micah.vo.DbAudioTranscriptions
import com.pririvan.micah.vo.room.VoiceToTextCacheVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.io.readLines
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VoiceToTextHistoryAdapter : RecyclerView.Adapter<VoiceToTextHistoryAdapter.MyViewHolder>() {

    /**
     * Stays null until setData gets a non-null list; getItemCount reports 0 until then.
     */
    private var dataList: List<VoiceToTextCacheVO>? = null
    /**
     * Rebuilt on every long-press and kept here so the menu's own click listener can dismiss it.
     */
    var powerMenu: PowerMenu? = null

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        dataList?.let {
            val voiceToTextCacheVo = it[position] ?: return
            // The text after the last slash is passed, together with the record id, to the view
            // model's removeDbId, and the result becomes the row's title.
            val fileName =
                voiceToTextCacheVo.filePath.substringAfterLast("/")

            val vm = App.instance.getVm(Voice2TextVm::class.java)
            val content = vm.removeDbId(voiceToTextCacheVo.id, fileName)
            holder.content.text = content
            // The tag records which job this holder shows, so the async preview below can tell
            // whether the holder was recycled for another row before the file read finished.
            holder.textTv.tag = voiceToTextCacheVo.id

            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
            holder.time.text = simpleDateFormat.format(voiceToTextCacheVo.time)
            // Adds 1000 ms to the stored duration before it is formatted.
            val showCalculateTime = voiceToTextCacheVo.fileDuration + 1000

            holder.durationTv.text =
                TimeUtils.calculateHoursMinutesAndSeconds(showCalculateTime)

            // Success needs both a non-empty resultFile and state 3. State 3 with an empty
            // resultFile fails both branches and is shown as failed.
            if (!TextUtils.isEmpty(voiceToTextCacheVo.resultFile) && voiceToTextCacheVo.state == 3L) {
                holder.loader_view.visibility = View.GONE
                holder.textTv.visibility = View.GONE
                // 读取前两行文件的内容
                val file = File(voiceToTextCacheVo.resultFile)
                // If the result file is missing, the preview and the loader both stay hidden, but
                // the row still shows success.
                if (file.exists()) {
                    holder.textTv.visibility = View.GONE
                    holder.loader_view.visibility = View.VISIBLE
                    (holder.textTv.context as VoiceToTextHistoryActivity).lifecycleScope.launch(Dispatchers.IO) {
                        val lines = file.readLines()

                        // 获取前两行
                        val line1 = if (lines.size >= 1) lines[0] else ""
                        // Short files yield empty strings. A one-line file "abc" shows "abc " as
                        // the preview.
                        val line2 = if (lines.size >= 2) lines[1] else ""

                        (holder.textTv.context as VoiceToTextHistoryActivity).runOnUiThread {
                            // Drops the result if the holder now carries another job's id, so a
                            // stale preview never lands on a reused row.
                            if (holder.textTv.tag != voiceToTextCacheVo.id) return@runOnUiThread
                            holder.textTv.text = "$line1 $line2"
                            holder.textTv.visibility = View.VISIBLE
                            holder.loader_view.visibility = View.GONE
                        }
                    }
                }

                holder.state.text = "转录成功"
                holder.state.setTextColor(App.instance.getColor(R.color.green))
                holder.enterImg.visibility = View.VISIBLE
            } else if (voiceToTextCacheVo.state == 0L) {
                holder.state.text = "转录中"
                holder.state.setTextColor(App.instance.getColor(R.color.colorAccent))
                holder.enterImg.visibility = View.GONE
            } else {
                holder.state.setTextColor(App.instance.getColor(R.color.red))
                holder.state.text = "转录失败"
                holder.enterImg.visibility = View.GONE
            }

            holder.parent.setOnClickListener {
                // Uses the same condition as the success branch, so only finished jobs open
                // VoiceToTxtResultActivity, which receives the record id as "dbId".
                if (!TextUtils.isEmpty(voiceToTextCacheVo.resultFile) && voiceToTextCacheVo.state == 3L) {
                    holder.parent.context.startActivity(
                        Intent(
                            holder.parent.context,
                            VoiceToTxtResultActivity::class.java
                        )
                            .also { it ->
                                it.putExtra("dbId", voiceToTextCacheVo.id)
                            })
                }
            }

            holder.parent.setOnLongClickListener { view ->
                onSingleSectionWithIconsClicked(view, voiceToTextCacheVo)
                // Returning true consumes the long-press so no normal click fires after it.
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_voice_to_text_history_item, parent, false)
        return MyViewHolder(
            itemView
        )
    }

    /**
     * Builds the menu items from the job's state, then shows the menu above or below the pressed
     * row depending on where the row sits on screen.
     */
    private fun onSingleSectionWithIconsClicked(
        view: View,
        voiceToTextCacheVO: VoiceToTextCacheVO
    ) {
        val powerMenuItemList = arrayListOf<PowerMenuItem>()
        if (needAgainUpAli(voiceToTextCacheVO) || needAgainUpOpenAi(voiceToTextCacheVO)) {
            powerMenuItemList.add(
                PowerMenuItem("重试")
            )
        }
        // Delete is not offered while a job is in progress (state 0).
        if (voiceToTextCacheVO.state != 0L) {
            powerMenuItemList.add(
                PowerMenuItem("删除")
            )
        }
        // With no items there is no menu. For example, state 0 with no ".error" in txtList shows
        // nothing.
        if (powerMenuItemList.isEmpty()) {
            return
        }

        powerMenu = PowerMenu.Builder(view.context)
            .addItemList(powerMenuItemList)
            .setMenuRadius(10f)
            .setMenuShadow(10f)
            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
            .setTextColor(ContextCompat.getColor(view.context, R.color.black))
            .setTextSize(18)
            .setTextGravity(Gravity.CENTER)
            .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
            .setSelectedTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
            .setMenuColor(Color.WHITE)
            .setSelectedMenuColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
            .setOnMenuItemClickListener(object : OnMenuItemClickListener<PowerMenuItem> {
                override fun onItemClick(position: Int, item: PowerMenuItem?) {
                    powerMenu?.dismiss()
                    // Dispatches on the item title, so these strings must match the titles added
                    // above.
                    when (item?.title) {
                        "重试" -> {
                            // The state 1 path wins. Voice2TextActivity is reopened with the
                            // record id as "historyDbId" instead of retrying here.
                            if (needAgainUpAli(voiceToTextCacheVO)) {
                                view.context.startActivity(
                                    Intent(
                                        view.context,
                                        Voice2TextActivity::class.java
                                    )
                                        .apply {
                                            putExtra("historyDbId", voiceToTextCacheVO.id)
                                        }
                                )
                            } else {
                                // A state -1 job created less than 240 s ago is refused. One made
                                // 100 s ago shows the toast; one made 300 s ago is retried.
                                if (voiceToTextCacheVO.state == -1L && System.currentTimeMillis() - voiceToTextCacheVO.time < 240 * 1000) {
                                    shortToast("请求频繁，稍后重试")
                                } else {
                                    tryAgainOpenAi(voiceToTextCacheVO.id)
                                }
                            }
                        }

                        "删除" -> {
                            MessageDialog.build()
                                .setTheme(DialogX.THEME.AUTO)
                                .setTitle(R.string.tip)
                                .setMessage(R.string.sure_delete)
                                .setOkButton(R.string.ok)
                                .setCancelButton(R.string.cancel)
                                .setOkButton { _, _ ->
                                    FileUtils.deleteFile(voiceToTextCacheVO.filePath)
                                    // Removes the audio file and the result file first, then the
                                    // database row.
                                    FileUtils.deleteFile(voiceToTextCacheVO.resultFile)
                                    DbHelp.newInstance().voiceToTextCacheDao?.delete(
                                        voiceToTextCacheVO.id
                                    )
                                    // postValue lets observers of refreshHistoryList reload the
                                    // list, which comes back through setData.
                                    App.instance.getVm(Voice2TextVm::class.java)?.refreshHistoryList?.postValue(
                                        true
                                    )
                                    false
                                }
                                .setCancelButton { _, _ ->
                                    false
                                }
                                .show(ActivityLifecycleHandler.instance().currentActivity)
                        }

                        else -> {}
                    }
                }

            })
            .build()

        // location[1] is the row's top edge in screen pixels.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val y = location[1]
        LogUtil.d("location[1]: $y")
        // 获取屏幕高度的一半
        val screenHeight = App.instance.resources.displayMetrics.heightPixels / 2
        // On a 2000 px screen the half mark is 1000. A row at y 400 gets the menu below it; a row
        // at y 1200 has the menu shifted up by the row's measured height.
        if (y <= screenHeight) {
            powerMenu?.showAsAnchorRightBottom(view);
        } else {
            val offsetY = -view.measuredHeight
            powerMenu?.showAsAnchorRightBottom(view, 0, offsetY);
        }
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    fun needAgainUpAli(
        voiceToTextCacheVO: VoiceToTextCacheVO
    ): Boolean {
        // State 1 is the only case routed back to Voice2TextActivity for retry.
        return voiceToTextCacheVO.state == 1L
    }

    /**
     * 状态为 2 或 -1，或 txtList 中包含 ".error" 时需要重新识别
     */
    fun needAgainUpOpenAi(voiceToTextCacheVO: VoiceToTextCacheVO): Boolean {
        return if (voiceToTextCacheVO.state == 2L || (voiceToTextCacheVO.state == -1L)) {
            true
        } else {
            if (voiceToTextCacheVO.txtList.length > 0) {
                // Checks the raw stored JSON text rather than the parsed list, so ".error"
                // anywhere in the string counts.
                val spit = voiceToTextCacheVO.txtList.contains(".error")

                spit
            } else {
                false
            }
        }
    }

    /**
     * A null list is ignored and the previous data stays. Otherwise the list reference is kept as
     * given, and every row is rebound.
     */
    fun setData(dataList: List<VoiceToTextCacheVO>?) {
        LogUtil.d("VoiceToTextHistoryAdapter, " + dataList?.size)
        if (dataList == null) {
            return
        }
        this.dataList = dataList
        notifyDataSetChanged()
    }

    /**
     * Loads the stored request chunks and text paths for the record as JSON strings, then collects
     * the chunks that need another transcription.
     */
    fun tryAgainOpenAi(dbId: String) {
        val requestVo: String? = DbHelp.newInstance().voiceToTextCacheDao?.getRequestVo(dbId)
        val txtList: String? = DbHelp.newInstance().voiceToTextCacheDao?.getTxtList(dbId)

        // Each entry describes one uploaded audio chunk, and txtListList holds the text output
        // paths produced so far.
        val requestVoList: List<DbAudioTranscriptions>? =
            JSON.parseArray(requestVo, DbAudioTranscriptions::class.java)
        val txtListList: List<String>? = JSON.parseArray(txtList, String::class.java)

        // 对于 txtList 缺失的情况，需要根据文件名称反馈来查询 txt文件
        val targetList = ArrayList<DbAudioTranscriptions>()

        //遍历 requestVoList
        requestVoList?.forEach {
            // Removes ".mp3" to get a base name, so "part_3.mp3" becomes "part_3". That name is
            // then substring-matched against every text path.
            val regexFileName = it.fileName.replace(".mp3", "")
            var contain = false
            txtListList?.forEach { file ->
                if (file.contains(regexFileName)) {
                    contain = true
                }
            }
            // A chunk with no matching text path has no output yet, so it is queued for retry.
            if (!contain) {
                if (!targetList.contains(it)) {
                    targetList.add(it)
                }
            }
        }

        // Second pass: text paths marked ".error" pull their chunk back in. The base name is the
        // file name up to its first dot, so "/x/part_3.error" gives "part_3". The contains checks
        // keep any chunk from being queued twice.
        txtListList?.forEach {
            if (it.contains(".error")) {
                val fileName = it.substringAfterLast("/")
                val regexFileName = fileName.split(".")[0]
                requestVoList?.forEach { vo ->
                    if (vo.fileName.contains(regexFileName) && !targetList.contains(vo)) {
                        targetList.add(vo)
                    }
                }
            }
        }

        LogUtil.d("----###--->>> tryAgainOpenAi params: $targetList")

        // When nothing needs retrying, no loading text is posted and no request is made.
        if (targetList.isNotEmpty()) {
            App.instance.getVm(Voice2TextVm::class.java)?.showLoading?.postValue(
                App.instance.getString(
                    R.string.text_extraction_wait
                )
            )
            // Hands only the collected chunks, with the record id, to the view model's
            // fetchOpenAiRecursive.
            App.instance.getVm(Voice2TextVm::class.java)?.fetchOpenAiRecursive(dbId, targetList)
        }
    }

    /**
     * Looks up each row's views once at creation so binding does no findViewById calls.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val content: TextView = itemView.findViewById(R.id.content_tv)
        val state: TextView = itemView.findViewById(R.id.state_tv)
        val time: TextView = itemView.findViewById(R.id.time_tv)
        val durationTv: TextView = itemView.findViewById(R.id.duration_tv)
        val textTv: TextView = itemView.findViewById(R.id.text_tv)
        val parent: View = itemView.findViewById(R.id.parent)
        val enterImg: View = itemView.findViewById(R.id.enter_img)
        val loader_view: View = itemView.findViewById(R.id.loader_view)
    }

}
