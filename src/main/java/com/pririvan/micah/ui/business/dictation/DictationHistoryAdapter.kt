/*
 * Binds dictation cache rows into history list items and gives each item a tap action and a
 * long-press action. A tap opens DictationResultActivity when the child cache has lock items for
 * the row id, first finishing any open instance of it; otherwise the tap opens
 * DictationDetailActivity. A long press shows a PowerMenu that can rename, edit or delete the row.
 * Rename and delete write through the DAO and then post true to DictationVm.refreshHistoryList,
 * which the history screen observes so it can rebuild the list.
 */
package com.pririvan.micah.ui.business.dictation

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
import com.alibaba.fastjson.JSON
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vo.room.DictationCacheVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import java.text.SimpleDateFormat
import java.util.Locale

class DictationHistoryAdapter : RecyclerView.Adapter<DictationHistoryAdapter.MyViewHolder>() {
    /**
     * Stays null until setData receives a non-null list; getItemCount reports 0 while it is null.
     */
    private var dataList: List<DictationCacheVO>? = null
    /**
     * Holds the most recently built menu so its item listener can dismiss it. Each long press
     * replaces it.
     */
    var powerMenu: PowerMenu? = null

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        dataList?.get(position)?.also { vo ->
            holder.otherTv.setVisibility(if (vo.deviceType == 0) View.GONE else View.VISIBLE)
            when(vo.deviceType){
                1 -> holder.otherTv.setText(R.string.other_devices)
                2 -> holder.otherTv.setText(R.string.send_job)
                else -> holder.otherTv.setText(R.string.local_devices)
            }
            // With no name, the words text is passed through StringUtils.removeSquareBrackets,
            // split on commas, trimmed and rejoined with ", ". For example, the pieces "a" and "
            // b" become "a, b".
            if (vo.name.isEmpty()) {
                val arr: List<String> = StringUtils.removeSquareBrackets(vo.words).split(",")
                val sb = StringBuilder()
                for (i in arr.indices) {
                    if (i > 0) {
                        sb.append(", ")
                    }
                    sb.append(arr[i].trim())
                }
                holder.content.setText(sb)
            } else {
                holder.content.setText(vo.name)
            }
            // A new formatter is created for each bind; it uses the device's default locale and
            // time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            holder.time.setText(sdf.format(vo.time))
            holder.parent.setOnClickListener { v ->
                if (DbHelp.newInstance().dictationChildCacheDao?.getLockItemsWithOriginalId(vo.id) != null) {
                    if (DbHelp.newInstance().dictationChildCacheDao?.getLockItemsWithOriginalId(vo.id)?.size!! >
                            0){
                        // 已经提交，进入结果列表编辑
                        ActivityLifecycleHandler.instance()
                            .finishActivity(DictationResultActivity::class.java)
                        // The row id travels under "dbId". The early return stops the detail
                        // screen from also opening.
                        v.context.startActivity(
                            Intent(v.context, DictationResultActivity::class.java)
                                .putExtra("dbId", vo.id)
                        )
                        return@setOnClickListener
                    }
                }
                // Rows without lock items open the detail screen, with the same id passed under
                // "originalId".
                v.context.startActivity(
                    Intent(v.context, DictationDetailActivity::class.java)
                        .putExtra("originalId", vo.id)
                )
            }
            // The text currently shown, either the name or the joined words, becomes the rename
            // default. Returning true consumes the long press, so the tap listener does not also
            // fire.
            holder.parent.setOnLongClickListener { v ->
                onSingleSectionWithIconsClicked(v, holder.content.text.toString(), vo)
                true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_voice_score_history_item, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.content_tv)
        val state: TextView = itemView.findViewById(R.id.state_tv)
        val time: TextView = itemView.findViewById(R.id.time_tv)
        val otherTv: TextView = itemView.findViewById(R.id.other_tv)
        val parent: View = itemView.findViewById(R.id.parent)
    }

    fun onSingleSectionWithIconsClicked(view: View, content: String, vo: DictationCacheVO) {
        val list: List<PowerMenuItem>
        // Only deviceType 0 rows offer editing. The click listener matches these titles as literal
        // strings, so the labels here and in its when branches must stay identical.
        if (vo.deviceType == 0) {
            list = listOf(
                PowerMenuItem("名称"),
                PowerMenuItem("编辑"),
                PowerMenuItem("删除")
            )
        } else {
            list = listOf(
                PowerMenuItem("名称"),
                PowerMenuItem("删除")
            )
        }

        powerMenu = PowerMenu.Builder(view.context) // to initialize PowerMenu.Builder with default style
            .addItemList(list)
            .setMenuRadius(10f) // sets the corner radius.
            .setMenuShadow(10f) // sets the shadow.
            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // sets the animation from the top-left.
            .setTextColor(ContextCompat.getColor(view.context, R.color.black))
            .setTextSize(18)
            .setTextGravity(Gravity.CENTER)
            .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
            .setSelectedTextColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
            .setMenuColor(Color.WHITE)
            .setSelectedMenuColor(ContextCompat.getColor(view.context, R.color.colorPrimary))
            .setOnMenuItemClickListener(object : OnMenuItemClickListener<PowerMenuItem?> {
                override fun onItemClick(position: Int, item: PowerMenuItem?) {
                    // The menu is dismissed before any branch runs, so it is gone before a dialog
                    // or a new screen appears.
                    powerMenu?.dismiss()
                    when (item?.title) {
                        "名称" ->
                            DictationUpHistoryNameDialogFragment.showUpNickDialog((view.context as BaseActivity).supportFragmentManager, content)?.setRenameListener { newName ->
                                DbHelp.newInstance().dictationCacheDao?.upName(newName!!, vo.id)
                                DbHelp.newInstance().dictationCacheDao?.upTime(System.currentTimeMillis(), vo.id)
                                App.getInstance().getVm(DictationVm::class.java)?.refreshHistoryList?.postValue(true)
                            }

                        "编辑" -> {
                            val list = mutableListOf<String>()
                            // The words are stored as JSON array text. They are parsed into
                            // strings and sent as an ArrayList extra "data", with the row id under
                            // "originalId".
                            for (s in JSON.parseArray(vo.words, String::class.java)) {
                                list.add(s)
                            }
                            LogUtil.d("text: " + JSON.toJSONString(list))
                            val intent =
                                Intent(view.context, DictationWordEditActivity::class.java)
                            intent.putStringArrayListExtra("data", ArrayList(list))
                            intent.putExtra("originalId", vo.id)
                            view.context.startActivity(intent)
                        }

                        "删除" -> {
                            // Deletion waits for confirmation. OK deletes the row by id and posts
                            // a refresh. Both callbacks return false, which in DialogX lets the
                            // dialog close normally. The dialog is shown on whatever activity
                            // ActivityLifecycleHandler reports as current.
                            MessageDialog.build().setTheme(DialogX.THEME.AUTO)
                                .setTitle(R.string.tip)
                                .setMessage(R.string.sure_delete)
                                .setOkButton(R.string.ok)
                                .setCancelButton(R.string.cancel)
                                .setOkButton { _, _ ->
                                    DbHelp.newInstance().dictationCacheDao?.delete(vo.id)
                                    App.getInstance().getVm(DictationVm::class.java)?.refreshHistoryList?.postValue(true)
                                    false
                                }.setCancelButton { _, _ ->
                                    false
                                }
                                .show(ActivityLifecycleHandler.instance().currentActivity)
                        }
                    }
                }
            })
            .build()

        // The menu placement depends on the item's top edge on screen. In the upper half, the menu
        // opens below the item. Otherwise it is moved up by the item's measured height. For
        // example, on a 2000 px screen an item at y 1200 is past 1000, so the offset applies.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        if (location[1] <= App.getInstance().resources.displayMetrics.heightPixels / 2) {
            LogUtil.d("location[1]: ${location[1]}")
            powerMenu?.showAsAnchorRightBottom(view)
        } else {
            LogUtil.d("location[1]: ${location[1]}")
            powerMenu?.showAsAnchorRightBottom(view, 0, -view.measuredHeight)
        }
    }


    /**
     * A null list is ignored and the previous data stays. Otherwise the given list reference is
     * kept and every item is redrawn.
     */
    fun setData(showList: List<DictationCacheVO>?) {
        LogUtil.d("DictationHistoryAdapter, ${showList?.size}")
        showList?: return
        this.dataList = showList
        notifyDataSetChanged()
    }
}
