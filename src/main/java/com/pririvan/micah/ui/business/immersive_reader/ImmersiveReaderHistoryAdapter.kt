/*
 * Displays cached immersive-reader entries in a RecyclerView, each row showing shortened text and
 * a formatted timestamp. setData replaces the list and redraws it. A tap parses the row's cached
 * sentence JSON and passes it, with the text, to the shared TextToolVm; a long press opens a
 * one-item popup menu. Both the delete path and the unreadable-cache path remove the entry by its
 * content and post refreshHistoryList, so the list is reloaded through the view model instead of
 * being edited here. The row's context is cast to BaseActivity to show and hide progress, so rows
 * must be hosted by such an activity.
 */
package com.pririvan.micah.ui.business.immersive_reader

import android.graphics.Color
import android.graphics.Typeface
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
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vo.ImmersiveReaderExtractSentenceResponseVO
import com.pririvan.micah.vo.room.ImmersiveReaderCacheVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem

import java.text.SimpleDateFormat
import java.util.Locale

class ImmersiveReaderHistoryAdapter : RecyclerView.Adapter<ImmersiveReaderHistoryAdapter.MyViewHolder>() {
    /**
     * Stays null until setData receives a non-null list; until then getItemCount reports 0 rows.
     */
    private var dataList: List<ImmersiveReaderCacheVO>? = null
    /**
     * Keeps the most recently built menu so its own item listener can dismiss it.
     */
    var powerMenu: PowerMenu? = null

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val itemVO = dataList?.get(position) ?: return
        // Text of 150 characters or more is cut to its first 150, so a 200-character entry shows
        // characters 0 to 149, while a 149-character entry is shown whole.
        if (itemVO.content.length >= 150) {
            holder.content.text = itemVO.content.subSequence(0, 150)
        } else {
            holder.content.text = itemVO.content
        }
        // A new formatter is created on every bind, using the device's default locale.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        holder.time.text = format.format(itemVO.time)
        holder.parent.setOnClickListener {
            val sentenceVO = JSON.parseObject(itemVO.sentences, ImmersiveReaderExtractSentenceResponseVO::class.java)
            if (sentenceVO == null) {
                // Cached sentences can't be read: drop the entry and refresh the history list
                DbHelp.newInstance().immersiveReaderCacheDao?.delete(itemVO.content)
                App.getInstance().getVm(TextToolVm::class.java).refreshHistoryList.postValue(true)
                (holder.parent.context as BaseActivity).dismissProgress()
                shortToast(R.string.no_data)
                return@setOnClickListener
            }
            (holder.parent.context as BaseActivity).showProgress("处理中...", false)
            App.getInstance().getVm(TextToolVm::class.java).setData(itemVO.content, sentenceVO) {
                (holder.parent.context as BaseActivity).dismissProgress()
            }
        }
        // Returning true consumes the long press, so the row's click listener does not also fire.
        holder.parent.setOnLongClickListener {
            onSingleSectionWithIconsClicked(it, itemVO)
            true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder = MyViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.layout_voice_score_history_item,
            parent,
            false
        )
    )

    override fun getItemCount(): Int = dataList?.size ?: 0

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.content_tv)
        val time: TextView = itemView.findViewById(R.id.time_tv)
        val parent: View = itemView.findViewById(R.id.parent)
    }


    /**
     * Builds a new popup on every long press. Its single "删除" item asks for confirmation and then
     * deletes the cache entry whose content matches the row.
     */
    fun onSingleSectionWithIconsClicked(view: View, vo: ImmersiveReaderCacheVO) {
        powerMenu = PowerMenu.Builder(view.context)
            .addItem(PowerMenuItem("删除"))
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
                    // The match is on the item title, so this literal must equal the one passed to
                    // addItem.
                    if (item?.title == "删除") {
                        MessageDialog.build()
                            .setTheme(DialogX.THEME.AUTO)
                            .setTitle(R.string.tip)
                            .setMessage(R.string.sure_delete)
                            .setOkButton(R.string.ok)
                            .setCancelButton(R.string.cancel)
                            .setOkButton { dialog, v ->
                                DbHelp.newInstance().immersiveReaderCacheDao?.delete(vo.content)
                                App.getInstance().getVm(TextToolVm::class.java).refreshHistoryList.postValue(true)
                                false
                            }
                            .setCancelButton { dialog, v ->
                                false
                            }
                            .show(ActivityLifecycleHandler.instance().getCurrentActivity())
                    }
                }
            })
            .build()

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        LogUtil.d("location[1]: " + location[1])
        // Rows whose top lies in the lower half of the screen move the menu up by the row's
        // height. On a 2000 px tall screen, a row at y=1200 gets the offset, while a row at y=800
        // uses the default anchor position.
        if (location[1] > App.getInstance().getResources().displayMetrics.heightPixels / 2) {
            powerMenu?.showAsAnchorRightBottom(view, 0, -view.measuredHeight)
        } else {
            powerMenu?.showAsAnchorRightBottom(view)
        }
    }

    fun setData(dataList: List<ImmersiveReaderCacheVO>?) {
        LogUtil.d("ImmersiveReaderHistoryAdapter, ${dataList?.size}")
        // A null list returns early, keeping the previous data and skipping the redraw.
        this.dataList = dataList ?: return
        notifyDataSetChanged()
    }
}
