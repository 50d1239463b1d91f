/*
 * Adapter for cached free-voice entries. Each row shows the profanity-filtered text, a formatted
 * timestamp, and either the overall score or a red failure label. Tapping a row opens
 * FreeVoiceInputActivity with the whole entry as the "history" extra. A long press opens a
 * one-item menu; after confirmation it deletes the database row and the audio file. It then posts
 * true to FreeVoiceVm.refreshHistoryList so the hosting list reloads. The rows come only from
 * setData.
 */
package com.pririvan.micah.ui.business.free_voice

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.VoiceScoreUtils
import com.pririvan.micah.vm.FreeVoiceVm
import com.pririvan.micah.vo.StkouyuVO
import com.pririvan.micah.vo.room.FreeVoiceCacheVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import java.text.SimpleDateFormat
import java.util.Locale

class FreeVoiceHistoryAdapter : RecyclerView.Adapter<FreeVoiceHistoryAdapter.MyViewHolder>() {

    private var dataList: List<FreeVoiceCacheVO>? = null
    /**
     * Holds the most recently built menu so its own click listener can dismiss it; each long press
     * replaces it.
     */
    var powerMenu: PowerMenu? = null


    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        dataList ?: return

        val data = dataList?.get(position) ?: return
        holder.content.text = StringUtils.filterProfanity(data.text)

        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        holder.time.text = simpleDateFormat.format(data.time)

        // Only a state 2 entry whose score parses down to result.sentences shows a number,
        // coloured by VoiceScoreUtils. Any other state gets the red failure text.
        if (data.state == 2) {
            val scoreVO = StringUtils.parseObject(data.score, StkouyuVO::class.java)
            if (scoreVO != null && scoreVO.result != null && scoreVO.result?.sentences != null) {
                val score = scoreVO.result!!.overall
                VoiceScoreUtils.setScoreTvColor(holder.scoreTv, score)
                // For an overall of 85 this reads 85分.
                holder.scoreTv.text = "${score}分"
            }
        } else {
            holder.scoreTv.setTextColor(holder.scoreTv.context.getColor(R.color.red))
            holder.scoreTv.text = "失败"
        }

        holder.parent.setOnClickListener {
            val intent = Intent(
                it.context, FreeVoiceInputActivity::class.java
            )
            // The entry travels whole in the intent, so FreeVoiceCacheVO must fit one of the
            // putExtra overloads.
            intent.putExtra("history", data)  // 传递数据
            it.context.startActivity(intent)
        }

        // Returning true consumes the long press, so the tap listener does not also fire.
        holder.parent.setOnLongClickListener {
            // Both the id and the path are passed so a delete can remove the row and its file
            // together.
            onSingleSectionWithIconsClicked(it, data.id, data.path)
            true
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_free_voice_history_item,
                parent,
                false
            )

        return MyViewHolder(view)
    }

    /**
     * Builds a menu with a single delete item and anchors it to the pressed row. A confirmation
     * dialog opens only when that item is picked.
     */
    private fun onSingleSectionWithIconsClicked(
        view: View,
        dbId: String,
        path: String
    ) {
        powerMenu = PowerMenu.Builder(view.context)
            .addItem(PowerMenuItem("删除")) // add an item.
            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point
            .setMenuRadius(10f) // sets the corner radius.
            .setMenuShadow(10f) // sets the shadow.
            .setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.black
                )
            ) // set the text color.
            .setTextSize(18) // Set the text size
            .setTextGravity(Gravity.CENTER) // Set text position
            .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD)) // Set the text font
            .setSelectedTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.colorPrimary
                )
            ) // Change the color of the text when it is selected.
            .setMenuColor(Color.WHITE) // Change the background color.
            .setSelectedMenuColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.colorPrimary
                )
            ) // Change the background color when it is selected.
            .setOnMenuItemClickListener(object : OnMenuItemClickListener<PowerMenuItem> {
                override fun onItemClick(position: Int, item: PowerMenuItem?) {
                    powerMenu?.dismiss()
                    // The match is on the title text, so it must stay identical to the item added
                    // above.
                    if (item?.title == "删除") {
                        MessageDialog.build()
                            .setTheme(DialogX.THEME.AUTO)
                            .setTitle(R.string.tip)
                            .setMessage(R.string.sure_delete)
                            .setOkButton(R.string.ok)
                            .setCancelButton(R.string.cancel)
                            .setOkButton { _, _ ->
                                val freeVoiceCacheDao =
                                    DbHelp.newInstance().freeVoiceCacheDao
                                // The adapter never edits its own list. It removes the row and
                                // then the file, then signals through the view model. The
                                // activity's observer reloads and swaps in a new adapter.
                                freeVoiceCacheDao?.delete(dbId)
                                FileUtils.deleteFile(path)

                                val viewModel = App.instance.getVm(FreeVoiceVm::class.java)
                                viewModel?.refreshHistoryList?.postValue(true)
                                false
                            }
                            .setCancelButton { _, _ -> false }
                            .show(ActivityLifecycleHandler.instance().currentActivity)
                    }
                }
            })
            .build()
        powerMenu?.showAsAnchorRightBottom(view)
    }

    override fun getItemCount(): Int {
        // There are no rows until setData has supplied a list.
        dataList ?: return 0
        return dataList?.size!!
    }

    fun setData(dataList: List<FreeVoiceCacheVO>?) {
        LogUtil.d("FreeVoiceHistoryAdapter, ${dataList?.size}")
        // A null list leaves the previous rows untouched. Otherwise the list replaces the old one
        // and every row is redrawn.
        dataList ?: return

        this.dataList = dataList
        notifyDataSetChanged()
    }

    /**
     * The four views are looked up once per inflated row.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content = itemView.findViewById<TextView>(R.id.content_tv)
        val time = itemView.findViewById<TextView>(R.id.time_tv)
        val scoreTv = itemView.findViewById<TextView>(R.id.score_tv)
        val parent = itemView.findViewById<View>(R.id.parent)
    }

}
