/*
 * Binds each cached click-read record to a history row that shows its desc and formatted time.
 * Tapping a row opens ImageClickReadActivity for that record's id. A long press opens a one-item
 * PowerMenu that leads to a delete confirmation. Confirming the delete removes the record's file,
 * deletes the database row, then posts true to OcrVm.refreshHistoryList, which the history
 * activity observes to reload the list and build a new adapter. dataList changes only through
 * setData, which ignores null.
 */
package com.pririvan.micah.ui.business.image_read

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
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.room.ImageClickReadCacheVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

class ImageClickReadHistoryAdapter : RecyclerView.Adapter<ImageClickReadHistoryAdapter.MyViewHolder>() {
    /**
     * Each row's views are looked up once when the holder is created, so binding does no view
     * lookups.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: TextView = itemView.findViewById(R.id.content_tv)
        val state: TextView = itemView.findViewById(R.id.state_tv)
        val time: TextView = itemView.findViewById(R.id.time_tv)
        val otherTv: View = itemView.findViewById(R.id.other_tv)
        val parent: View = itemView.findViewById(R.id.parent)
        val vsTv: View = itemView.findViewById(R.id.vs_tv)

        val userTv: TextView = itemView.findViewById(R.id.user_tv)
        val shareLayout: View = itemView.findViewById(R.id.share_layout)
    }

    /**
     * Stays null until setData receives a non-null list. Until then getItemCount reports 0.
     */
    private var dataList: List<ImageClickReadCacheVO>? = null

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val record = dataList?.get(position)

        if (record == null) {
            return
        }

        holder.content.text = record.desc

        // Format.format accepts either a Date or a Number of epoch milliseconds as record.time.
        // The pattern uses the device locale.
        val format: Format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val oldTime = format.format(record.time)

        holder.time.text = oldTime

        // The state label is hidden for every record.
        holder.state.visibility = View.GONE

        holder.parent.setOnClickListener {
            // The row's context is cast to BaseActivity before starting the screen.
            val baseActivity = holder.parent.context as BaseActivity

            val intent = Intent(holder.parent.context, ImageClickReadActivity::class.java)
            // The "dbId" extra carries the record's id to ImageClickReadActivity.
            intent.putExtra("dbId", record.id)
            baseActivity.startActivity(intent)
        }

        holder.parent.setOnLongClickListener {
            // Returning true consumes the long press, so the tap listener does not also fire.
            onSingleSectionWithIconsClicked(it, record.id)
            return@setOnLongClickListener true
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.layout_voice_score_history_item,
            parent,
            false
        )

        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {

        if (dataList == null) {
            return 0
        }

        return dataList!!.size
    }

    /**
     * A new menu is built on each long press. It is stored in powerMenu so the item listener can
     * dismiss it.
     */
    fun onSingleSectionWithIconsClicked(view: View, dbId: String) {

        powerMenu = PowerMenu.Builder(view.context)
            .addItem(PowerMenuItem("删除"))
            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT).
            .setMenuRadius(10f) // sets the corner radius.
            .setMenuShadow(10f) // sets the shadow.
            .setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.black
                )
            )
            .setTextSize(18)
            .setTextGravity(Gravity.CENTER)
            .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
            .setSelectedTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.colorPrimary
                )
            )
            .setMenuColor(Color.WHITE)
            .setSelectedMenuColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.colorPrimary
                )
            )
            .setOnMenuItemClickListener(object : OnMenuItemClickListener<PowerMenuItem?> {
                override fun onItemClick(position: Int, item: PowerMenuItem?) {
                    powerMenu?.dismiss()

                    // The position is ignored. The choice is matched by title against the sole
                    // item's text.
                    if (item?.title == "删除") {
                        MessageDialog.build()
                            .setTheme(DialogX.THEME.AUTO)
                            .setTitle(R.string.tip)
                            .setMessage(R.string.sure_delete)
                            .setOkButton(R.string.ok)
                            .setCancelButton(R.string.cancel)
                            .setOkButton { baseDialog, v ->

                                // 删除文件
                                val imageClickReadCacheDao = DbHelp.newInstance().imageClickReadCacheDao
                                // The file path is looked up by id before the row is deleted
                                // below, because after deletion getPathWithId would have no row to
                                // read.
                                FileUtils.deleteFile(imageClickReadCacheDao?.getPathWithId(dbId))

                                val imageClickReadCacheDao2 = DbHelp.newInstance().imageClickReadCacheDao

                                // The row is removed from the database only after its file has
                                // been deleted.
                                imageClickReadCacheDao2?.delete(dbId)

                                // Posting true makes the history activity reload, which drops the
                                // deleted record from the list.
                                App.instance.getVm(OcrVm::class.java).refreshHistoryList.postValue(true)

                                return@setOkButton false
                            }
                            .setCancelButton { dialog, v ->
                                return@setCancelButton false
                            }
                            .show(ActivityLifecycleHandler.instance().currentActivity)
                    }

                }
            })
            .build()
        // The menu is anchored to the right-bottom of the long-pressed row.
        powerMenu?.showAsAnchorRightBottom(view)
    }

    /**
     * A null list leaves the current data and rows unchanged.
     */
    fun setData(dataList: List<ImageClickReadCacheVO>?) {
        LogUtil.d("ImageClickReadHistoryAdapter, ${dataList?.size}")

        if (dataList == null) {
            return
        }
        this.dataList = dataList

        // Rebinds every row, since no per-item change information is kept.
        notifyDataSetChanged()
    }

    /**
     * Holds the most recently built menu. It is replaced on each long press.
     */
    var powerMenu: PowerMenu? = null


}
