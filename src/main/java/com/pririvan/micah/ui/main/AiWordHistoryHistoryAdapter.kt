/*
 * Shows saved word-check history entries and lets the user open or delete each one. setData
 * supplies the list, and onBindViewHolder fills each row with the entry's content and formatted
 * time. A tap opens MainAiWordCheckActivity for the entry's originalId, and a long press pops up a
 * one-item PowerMenu. Choosing that item asks for confirmation in a MessageDialog, then deletes
 * the entry through DbHelp and calls remove to drop the row.
 */
package com.pririvan.micah.ui.main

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
import com.pririvan.micah.R
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.WordCheckHistoryVo
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import java.text.SimpleDateFormat
import java.util.Locale

class AiWordHistoryHistoryAdapter : RecyclerView.Adapter<AiWordHistoryHistoryAdapter.MyViewHolder>() {

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.content_tv)
        val state: TextView = itemView.findViewById(R.id.state_tv)
        val time: TextView = itemView.findViewById(R.id.time_tv)
        val otherTv: TextView = itemView.findViewById(R.id.other_tv)
        val parent: View = itemView.findViewById(R.id.parent)
    }

    /**
     * Null until setData receives a non-null list. It holds the caller's own ArrayList, so remove
     * also shrinks the list that the caller passed in.
     */
    private var dataList: ArrayList<WordCheckHistoryVo>? = null

    /**
     * Kept as a field so the item listener, which is built before the menu exists, can reach the
     * menu and dismiss it.
     */
    var powerMenu: PowerMenu? = null

    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {
        val vo = dataList?.get(i)
        vo?.let {
            holder.otherTv.visibility = View.GONE
            holder.content.text = it.content
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            holder.time.text = sdf.format(it.time)
            holder.parent.setOnClickListener {
                val context = holder.parent.context
                val intent = Intent(holder.parent.context, MainAiWordCheckActivity::class.java)
                // Only originalId travels with the intent, so the opened screen gets no other part
                // of the entry.
                intent.putExtra("originalId", vo.originalId)
                context.startActivity(intent)
            }
            holder.parent.setOnLongClickListener { p0 ->
                p0?.let {
                    // Current position, since earlier removals shift items without rebinding
                    onSingleSectionWithIconsClicked(it, vo.originalId, holder.bindingAdapterPosition)
                }
                // Returning true marks the long press as handled, so the tap listener does not
                // also fire and open the entry.
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_voice_score_history_item, parent, false)
        return MyViewHolder(view)
    }

    /**
     * dbId is the entry's originalId and index is the adapter position at long-press time; the
     * listener captures both and uses them only if OK is pressed.
     */
    private fun onSingleSectionWithIconsClicked(view: View, dbId: String,index:Int) {
        powerMenu = PowerMenu.Builder(view.context)
            .addItem(PowerMenuItem("删除"))
            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT).
            .setMenuRadius(10f)
            .setMenuShadow(10f)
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

                    // Compares against the title of the only item added above, so the two strings
                    // must stay identical.
                    if (item?.title == "删除") {
                        MessageDialog.build()
                            .setTheme(DialogX.THEME.AUTO)
                            .setTitle(R.string.tip)
                            .setMessage(R.string.sure_delete)
                            .setOkButton(R.string.ok)
                            .setCancelButton(R.string.cancel)
                            .setOkButton { dialog, v ->
                                DbHelp.newInstance().aiWordCheckCacheDao?.deleteWithOriginalId(dbId)
                                // Both DAO calls use the same id and are each skipped when
                                // aiWordCheckCacheDao is null; the row is removed from the list
                                // either way.
                                DbHelp.newInstance().aiWordCheckCacheDao?.delete(dbId)
                                remove(index)
                                false
                            }
                            .setCancelButton { dialog, v ->
                                false
                            }
                            .show(ActivityLifecycleHandler.instance().currentActivity)
                    }
                }
            })
            .build()
        powerMenu?.showAsAnchorRightBottom(view)
    }

    override fun getItemCount(): Int {
        return if (dataList == null) 0 else dataList!!.size
    }


    /**
     * Out-of-range indexes are ignored. With 3 items, index 3 returns early. With an empty or null
     * list, size - 1 is -1, so every index returns, including the -1 a detached holder reports.
     */
    fun remove(index: Int) {
        val size = dataList?.size ?: 0
        if (index < 0 || index > size - 1) {
            return
        }

        dataList?.removeAt(index)
        notifyItemRemoved(index)
    }

    fun setData(dataList: ArrayList<WordCheckHistoryVo>?) {
        LogUtil.d("AiWordHistoryHistoryAdapter, ${dataList?.size}")
        // A null argument is ignored, so the previous list stays shown rather than being cleared.
        if (dataList == null) return
        this.dataList = dataList
        notifyDataSetChanged()
    }

}
