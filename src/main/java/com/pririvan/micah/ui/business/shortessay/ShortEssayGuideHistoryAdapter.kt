/*
 * Shows cached writing-guidance records as a RecyclerView list, one row per record with its title,
 * timestamp, a state label and an unread badge. setData swaps in the list and redraws everything,
 * and onBindViewHolder fills each row from the record and wires its tap and long-press handlers. A
 * tap marks the record read in the database and signals the shared OcrVm through
 * refreshHistoryList. It then opens a result screen or the guide screen, depending on the record's
 * state. A long press opens a popup menu that either deletes the record after a confirm dialog or
 * copies its id and time before opening customer-service chat.
 */
package com.pririvan.micah.ui.business.shortessay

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
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OAuthUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.PreAnalyzeResultVO
import com.pririvan.micah.vo.room.ShortEssayGuideCacheVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import java.text.SimpleDateFormat
import java.util.Locale

class ShortEssayGuideHistoryAdapter : RecyclerView.Adapter<ShortEssayGuideHistoryAdapter.MyViewHolder>() {
    /**
     * Null until setData gets a non-null list. The adapter keeps the reference it is given, and
     * getItemCount reports 0 until then.
     */
    private var dataList: MutableList<ShortEssayGuideCacheVO>? = null
    /**
     * Rebuilt on every long press and kept as a field so the menu's own item listener can dismiss
     * it.
     */
    var powerMenu: PowerMenu? = null

    fun setData(dataList: MutableList<ShortEssayGuideCacheVO>?) {
        LogUtil.d("ShortEssayHistoryAdapter, ${dataList?.size}")
        // A null list is ignored, so whatever rows were shown before stay on screen.
        if (dataList == null) {
            return
        }
        this@ShortEssayGuideHistoryAdapter.dataList = dataList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_short_essay_history_item, parent, false)
        return MyViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val vo = dataList?.get(position)
        holder.content.text = vo?.title
        // A fresh formatter is made on each bind, and the row shows the time to the second using
        // the device's default locale.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val date = vo?.time
        holder.time.text = formatter.format(date)

        // The unread badge shows only when the record exists, its state is -1, 3 or 4, and isRead
        // is exactly "n". For example, state 0 with isRead "n" keeps it hidden, and so does state
        // 3 with isRead "y".
        if (vo == null || (vo.state != -1 && vo.state != 3 && vo.state != 4)
            || !TextUtils.equals("n", vo.isRead)) {
            holder.read.visibility = View.GONE
        } else {
            holder.read.visibility = View.VISIBLE
        }

        // The guide-article marker needs both guideShortEssay and withoutGuideShortEssay to be
        // non-empty; if either is null or empty, the marker is hidden.
        holder.guideArticleTv.visibility = if (vo?.guideShortEssay.isNullOrEmpty()
            || vo?.withoutGuideShortEssay.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Reset to grey before the state switch because holders are recycled. Without it, a row
        // that once showed red error text would stay red for a later record.
        holder.state.setTextColor(App.instance.resources.getColor(R.color.color_777, null))
        // Only states 0, 1, 2 and -1 set text here; other values, or a null record, leave the
        // state text as it was.
        when (vo?.state) {
            //正常完成
            0 -> holder.state.text = App.instance.getString(R.string.finished)
            // 错误
            2 -> {
                // An errorCode of 2 picks the timeout message; any other code gets the generic
                // handling-error message.
                val text = if (vo.errorCode == 2) {
                    App.instance.getString(R.string.request_imeout_error)
                } else {
                    App.instance.getString(R.string.handle_errors)
                }
                holder.state.setTextColor(App.instance.resources.getColor(R.color.red, null))
                holder.state.text = text
            }
            // 等待中
            1 -> holder.state.text = App.instance.getString(R.string.waiting)
            // 其他设备
            -1 -> holder.state.text = App.instance.getString(R.string.other_devices)
        }
        holder.parent.setOnClickListener {
            val context = holder.state.context
            if (vo == null) {
                return@setOnClickListener
            }
            // Marks the record read before navigating. The posted refresh lets the list be
            // reloaded so the badge can disappear.
            DbHelp.newInstance().shortEssayGuideDao?.upDateIsRead("y", vo.id)
            App.instance.getVm(OcrVm::class.java)?.refreshHistoryList?.postValue(true)

            // State -1 opens ShortEssayResultActivity with the record id and fromType 1. State 1
            // only shows a toast. Every other state rebuilds and reopens the guide screen.
            when (vo.state) {
                -1 -> {
                    val intent = Intent(context, ShortEssayResultActivity::class.java)
                    intent.putExtra("data", vo.id)
                    intent.putExtra("fromType", 1)
                    context.startActivity(intent)
                }
                1 -> shortToast("指导中，请稍后")
                else -> {
                    // The record's question and title are packed into a PreAnalyzeResultVO, with
                    // the composition content left empty. They are posted as a "y"-prefixed JSON
                    // pair on preAnalyzeResultStr before the guide activity starts.
                    val preAnalyzeResultVO = PreAnalyzeResultVO()
                    preAnalyzeResultVO.writing_requirements = vo.question
                    preAnalyzeResultVO.title_of_composition = vo.title
                    preAnalyzeResultVO.content_of_composition = ""
                    App.instance.getVm(OcrVm::class.java).preAnalyzeResultStr.postValue(
                        arrayListOf("y", JSON.toJSONString(preAnalyzeResultVO))
                    )
                    // 关闭之前的指导页面
                    ActivityLifecycleHandler.instance().finishActivity(ShortEssayGuideActivity::class.java)
                    // The new guide screen gets only the record id, under the "id" extra.
                    val intent = Intent(context, ShortEssayGuideActivity::class.java)
                    intent.putExtra("id", vo.id)
                    context.startActivity(intent)
                }
            }
        }
        // Returning true consumes the long press, so the tap listener does not also fire.
        holder.parent.setOnLongClickListener {
            onSingleSectionWithIconsClicked(it, vo)
            return@setOnLongClickListener true
        }
    }

    /**
     * Builds a two-item popup anchored to the pressed row. When data is null, delete does nothing
     * and the copied text contains "null".
     */
    fun onSingleSectionWithIconsClicked(
        view: View,
        data: ShortEssayGuideCacheVO?,
    ) {
        powerMenu = PowerMenu.Builder(view.context)
            .addItem(PowerMenuItem("删除"))
            .addItem(PowerMenuItem(App.instance.getString(R.string.customer_service)))
            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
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
                override fun onItemClick(
                    position: Int,
                    item: PowerMenuItem?,
                ) {
                    // The menu is dismissed before the chosen action runs.
                    powerMenu?.dismiss()
                    // Items are matched by their title text, so these branch values must equal the
                    // titles passed to addItem.
                    when (item?.title) {
                        App.instance.getString(R.string.customer_service) -> {
                            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            // Copies the record's id and formatted time to the clipboard, shows a
                            // success toast, then calls OAuthUtils to open the customer-service
                            // chat.
                            Utils.copyString(
                                view.context,
                                "事件id:" + data?.id + "\n时间:" + formatter.format(data?.time)
                            ).let {
                                shortToast(R.string.copy_success)
                                OAuthUtils.getInstance().wXOpenCustomerServiceChat()
                            }
                        }
                        "删除" -> {

                            // Deletion is confirmed through a dialog shown on the current
                            // activity; only the OK handler touches the database.
                            MessageDialog.build()
                                .setTheme(DialogX.THEME.AUTO)
                                .setTitle(R.string.tip)
                                .setMessage(R.string.sure_delete)
                                .setOkButton(R.string.ok)
                                .setCancelButton(R.string.cancel)
                                .setOkButton { baseDialog, v ->
                                    data?.let {
                                        // Deletes by id and then posts refreshHistoryList, so the
                                        // visible list can be reloaded without the row.
                                        DbHelp.newInstance().shortEssayGuideDao?.delete(it.id)
                                        App.instance.getVm(OcrVm::class.java)?.refreshHistoryList?.postValue(true)
                                    }
                                    return@setOkButton false
                                }
                                .setCancelButton { baseDialog, v -> return@setCancelButton false }
                                .show(ActivityLifecycleHandler.instance().currentActivity)
                        }
                    }
                }
            }).build()
        // The popup appears anchored at the row's bottom-right corner.
        powerMenu?.showAsAnchorRightBottom(view)
    }


    override fun getItemCount(): Int {
        // Reports 0 until setData has supplied a non-null list.
        return dataList?.size ?: 0
    }

    /**
     * Each row's views are looked up once per holder and reused across binds.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.content_tv)
        val state: TextView = itemView.findViewById(R.id.state_tv)
        val time: TextView = itemView.findViewById(R.id.time_tv)
        val read: View = itemView.findViewById(R.id.read_tv)
        val parent: View = itemView.findViewById(R.id.parent)
        val guideArticleTv: View = itemView.findViewById(R.id.guide_article_tv)
    }
}
