/*
 * Shows locally cached short-essay records as a RecyclerView list, one row per record with a
 * title, a formatted time, a status label and an unread marker. setData supplies the list and
 * turns on the detailed status label, and onBindViewHolder fills each row and wires its tap and
 * long-press handlers. A tap marks evaluated records as read through the DAO and posts to OcrVm's
 * refreshHistoryList. It then picks a target screen from the record's state, posting the record's
 * text to OcrVm before starting that screen. A long press builds a popup menu, kept in powerMenu,
 * that either deletes the record after a confirmation dialog or copies its id and time and then
 * calls wXOpenCustomerServiceChat.
 */
package com.pririvan.micah.ui.business.shortessay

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
import com.pririvan.micah.ui.business.voice_score.PreShortEssayActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OAuthUtils
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.PreAnalyzeResultVO
import com.pririvan.micah.vo.room.ShortEssayCacheVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import java.text.SimpleDateFormat
import java.util.Locale

class ShortEssayHistoryAdapter : RecyclerView.Adapter<ShortEssayHistoryAdapter.MyViewHolder>() {
    /**
     * Stays null until setData receives a non-null list, so getItemCount reports 0 and no rows are
     * bound before that.
     */
    private var dataList: List<ShortEssayCacheVO>? = null
    /**
     * Only setData changes this flag, setting it to true together with dataList, so rows bound
     * after the first setData use the detailed label branch below.
     */
    private var needShowStateView: Boolean = false
    /**
     * Holds the most recently built menu so the item listener can dismiss it; each long press
     * replaces it.
     */
    var powerMenu: PowerMenu? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_short_essay_history_item, parent, false))
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = dataList?.get(position)
        // The title arrives through a callback rather than a return value, so the row text is
        // written whenever getShortEssayTitle invokes it.
        OcrUtils.getShortEssayTitle(data) {
            holder.content.text = it
        }

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        holder.time.text = format.format(data?.time)

        LogUtil.d("ShortEssayHistoryAdapter onBindViewHolder: $position")

        // Gives the base label. Other states, including -1, leave the text the recycled view
        // already had, and the needShowStateView block below overwrites it.
        when (data?.state) {
            0, 1 -> {
                holder.state.text = App.getInstance().getString(R.string.unsubmitted)
            }
            2 -> {
                holder.state.text = App.getInstance().getString(R.string.waiting)
            }
            3, 4 -> {
                holder.state.text = App.getInstance().getString(R.string.finished)
            }
        }

        // Unread marker only for finished, failed or other-device entries
        if ((data?.state == -1 || data?.state == 3 || data?.state == 4) && TextUtils.equals("n", data?.isRead)) {
            // Shown only when isRead is exactly "n". A finished row (state 3) whose isRead is "y"
            // or null hides the marker.
            holder.read.visibility = View.VISIBLE
        } else {
            holder.read.visibility = View.GONE
        }

        // Applies a fuller mapping that replaces the text set above, adding a label for state -1
        // and a specific error text for state 4.
        if (needShowStateView) {
            holder.state.visibility = View.VISIBLE

            // Resets the colour to grey on every bind, because a recycled view may still carry the
            // red set for a failed row.
            holder.state.setTextColor(App.getInstance().resources.getColor(R.color.color_777, null))
            when (data?.state) {
                -1 -> {
                    holder.state.text = App.getInstance().getString(R.string.other_devices)
                }
                0, 1 -> {
                    holder.state.text = App.getInstance().getString(R.string.unsubmitted)
                }
                2 -> {
                    holder.state.text = App.getInstance().getString(R.string.waiting)
                }
                3 -> {
                    holder.state.text = App.getInstance().getString(R.string.finished)
                }
                4 -> {
                    var et = ""
                    // An errorCode of 1 or 2 gets its own message; any other value, null included,
                    // falls back to handle_errors.
                    when (data?.errorCode) {
                        1 -> {
                            et = App.getInstance().getString(R.string.risk_error2)
                        }
                        2 -> {
                            et = App.getInstance().getString(R.string.request_imeout_error)
                        }
                        else -> {
                            et = App.getInstance().getString(R.string.handle_errors)
                        }
                    }
                    holder.state.setTextColor(App.getInstance().resources.getColor(R.color.red, null))
                    holder.state.text = et
                }
            }
        } else {
            holder.state.visibility = View.GONE
        }

        // The listener captures this bind's data, so a tap acts on the record that was shown when
        // the row was bound.
        holder.parent.setOnClickListener {
            val ctx = holder.state.context
            // Only records that have an evaluationId are written as read ("y"); posting
            // refreshHistoryList then signals observers that the list changed.
            if (data?.evaluationId != null) {
                val dao = DbHelp.newInstance().shortEssayCacheDao
                dao?.upDateIsRead("y", data.id)
                val vm = App.getInstance().getVm(OcrVm::class.java)
                vm?.refreshHistoryList?.postValue(true)
            }

            // If title, question and content are all null or empty, the row opens the result
            // screen directly with the record id under "data", whatever its state.
            if (TextUtils.isEmpty(data?.title) && TextUtils.isEmpty(data?.question) && TextUtils.isEmpty(data?.content)) {
                val intent = Intent(ctx, ShortEssayResultActivity::class.java)
                intent.putExtra("data", data?.id)
                ctx.startActivity(intent)
                return@setOnClickListener
            }

            when (data?.state) {
                // The content is posted to the shared OcrVm before the activity starts, so the new
                // PreShortEssayActivity can read it. Any open instance of that activity is
                // finished first, so only the relaunched one remains.
                0 -> {
                    val vm = App.getInstance().getVm(OcrVm::class.java)
                    vm?.shortEssayFormatOcrImgToStr?.postValue(data?.content)
                    ActivityLifecycleHandler.instance().finishActivity(PreShortEssayActivity::class.java)
                    val intent = Intent(ctx, PreShortEssayActivity::class.java)
                    intent.putExtra("id", data?.id)
                    intent.putExtra("from_history", true)
                    ctx.startActivity(intent)
                }
                1, 2, 3, 4 -> {
                    // States 1 to 4 pack question, title and content into a PreAnalyzeResultVO,
                    // serialise it with fastjson and post it as the list ["y", json], then restart
                    // ShortEssayActivity with the record id.
                    val evaluation = PreAnalyzeResultVO()
                    evaluation.writing_requirements = data?.question
                    evaluation.title_of_composition = data?.title
                    evaluation.content_of_composition = data?.content
                    val vm = App.getInstance().getVm(OcrVm::class.java)
                    vm?.preAnalyzeResultStr?.postValue(arrayListOf("y", JSON.toJSONString(evaluation)))
                    ActivityLifecycleHandler.instance().finishActivity(ShortEssayActivity::class.java)
                    val intent = Intent(ctx, ShortEssayActivity::class.java)
                    intent.putExtra("id", data?.id)
                    ctx.startActivity(intent)
                }
                -1 -> {
                    // State -1 shows the stored result by id without posting anything to the view
                    // model.
                    val intent = Intent(ctx, ShortEssayResultActivity::class.java)
                    intent.putExtra("data", data?.id)
                    ctx.startActivity(intent)
                }
            }
        }

        // Returning true consumes the long press, so the click handler does not also run for it.
        holder.parent.setOnLongClickListener {
            onSingleSectionWithIconsClicked(it, data)
            true
        }
    }

    /**
     * Menu actions are chosen by item title, so each label added here must equal the string
     * compared in onItemClick.
     */
    fun onSingleSectionWithIconsClicked(view: View, data: ShortEssayCacheVO?) {
        val menu: PowerMenu? = PowerMenu.Builder(view.context)
                .addItem(PowerMenuItem("删除", false)) // add an item.
                .addItem(PowerMenuItem(
                        App.getInstance().getString(R.string.customer_service), false)) // add an item.
                .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT) // Animation start point (TOP | LEFT).
                .setMenuRadius(10f) // sets the corner radius.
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
                        // The customer-service item is matched against the same resource string it
                        // was built from, and the delete item against the same literal.
                        when (item?.title) {
                            App.getInstance().getString(R.string.customer_service) -> {
                                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                // The clipboard text has two lines, the record id and its time in
                                // the same pattern used for the row.
                                Utils.copyString(
                                        view.context,
                                        "事件id:${data?.id}\n时间:${format.format(data?.time)}"
                                )
                                shortToast(R.string.copy_success)
                                OAuthUtils.getInstance().wXOpenCustomerServiceChat()
                            }
                            "删除" -> {
                                // The dialog is shown on the activity that
                                // ActivityLifecycleHandler reports as current, not on the view's
                                // context.
                                MessageDialog.build()
                                    .setTheme(DialogX.THEME.AUTO)
                                    .setTitle(R.string.tip)
                                    .setMessage(R.string.sure_delete)
                                    .setOkButton(R.string.ok)
                                    .setCancelButton(R.string.cancel)
                                    .setOkButton { _, _ ->
                                        if (data != null) {
                                            // Deletes by id only when the record is non-null, then
                                            // posts refreshHistoryList so observers can reload the
                                            // list.
                                            val dao = DbHelp.newInstance().shortEssayCacheDao
                                            dao?.delete(data.id)
                                            val vm = App.getInstance().getVm(OcrVm::class.java)
                                            vm?.refreshHistoryList?.postValue(true)
                                        }
                                        false
                                    }
                                    .setCancelButton { _, _ ->
                                        false
                                    }
                                    .show(ActivityLifecycleHandler.instance().currentActivity)
                            }
                        }
                    }
                })
                .build()
        // Stored before showing so that onItemClick's powerMenu?.dismiss() closes this menu and
        // not an earlier one.
        powerMenu = menu
        menu?.showAsAnchorRightBottom(view)
    }

    fun setData(data: List<ShortEssayCacheVO>?) {
        LogUtil.d("ShortEssayHistoryAdapter, ${data?.size}")
        // A null list leaves the current rows and the flag untouched, while an empty list is
        // accepted and clears all rows.
        if (data == null) {
            return
        }

        this.dataList = data
        needShowStateView = true
        // Redraws every row, since no diff is computed between the old and new lists.
        notifyDataSetChanged()
    }

    /**
     * Each view is looked up once per inflated row and reused on every later bind.
     */
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content = itemView.findViewById<TextView>(R.id.content_tv)
        val state = itemView.findViewById<TextView>(R.id.state_tv)
        val time = itemView.findViewById<TextView>(R.id.time_tv)
        val read = itemView.findViewById<View>(R.id.read_tv)
        val parent = itemView.findViewById<View>(R.id.parent)
    }
}
