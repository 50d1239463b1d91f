/*
 * Shows a history list of cached exercise extraction records, one row per record, each with a
 * title taken from the record's stored JSON content and the record's formatted time. Titles are
 * worked out once per record id in onBindViewHolder and kept in mNameMap, so the DAO lookup and
 * parse run only the first time an id is bound. A tap opens the detail screen for the record id. A
 * long press opens a one-item popup menu, then a confirm dialog, and then the record is removed
 * from both the list and the DAO. setData replaces the whole list and rebinds every row.
 */
package com.pririvan.micah.ui.business.exercise_explanation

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
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.ExerciseTutorExtractExerciseImageResponseVO
import com.pririvan.micah.vo.room.ExerciseTutorExtractCacheVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem

import java.text.SimpleDateFormat
import java.util.Locale

class ExerciseExplanationHistoryAdapter: RecyclerView.Adapter<ExerciseExplanationHistoryAdapter.MyViewHolder>() {

    /**
     * Maps record id to its resolved title; having the key at all, even with an empty string,
     * marks the id as done, and neither setData nor delete clears entries.
     */
    private val mNameMap = hashMapOf<String, String>()

    class MyViewHolder (itemView: View): RecyclerView.ViewHolder(itemView) {
        val time: TextView = itemView.findViewById(R.id.time_tv)
        val content: TextView = itemView.findViewById(R.id.content_tv)
        val parent: View = itemView.findViewById(R.id.parent)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Backing list, replaced by setData and shrunk by the delete confirmation.
     */
    private var dataList = arrayListOf<ExerciseTutorExtractCacheVO>()

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = dataList[position]
        // Reads and parses the stored content only for ids without a cached title; a parse
        // exception is logged and treated as no list, which later caches an empty title.
        val extractList: List<ExerciseTutorExtractExerciseImageResponseVO.ResultsDTO>? =  if (mNameMap[item.id] == null) {
            try {
                val extractStr = DbHelp.newInstance().exerciseTutorExtractCacheDao?.getContent(item.id)
                JSON.parseArray(extractStr, ExerciseTutorExtractExerciseImageResponseVO.ResultsDTO::class.java)
            } catch (e: Exception) {
                LogUtil.d("array e: $e")
                null
            }
        } else null

        if (mNameMap[item.id] == null) {
            if (extractList != null && extractList.isNotEmpty()) {
                val firstQuestionTitle = extractList[0]
                // The first result's full_question_title is used; if it is empty, its
                // question_context is used instead.
                val flag = firstQuestionTitle?.full_question_title ?: ""
                var s: String? = if (TextUtils.isEmpty(flag)) firstQuestionTitle.question_context ?: ""  else flag
                // Fallback: takes the first non-empty question_text across all results in order.
                // For example, results [A: "", "x"] and [B: "y"] give "x"; once s is set, each
                // later inner loop breaks at its first question.
                if (TextUtils.isEmpty(s)){
                    for (result in extractList) {
                        var question =  result.questions
                        firstQ@for (questionTitle in question) {
                            s = if (TextUtils.isEmpty(s)) {
                                if (!TextUtils.isEmpty(questionTitle.question_text)){
                                    questionTitle.question_text
                                } else {
                                    continue@firstQ
                                }
                            } else {
                                break@firstQ
                            }
                        }
                    }
                }

                // An empty string is cached as well, so that id is not queried or parsed again.
                mNameMap[item.id] = s ?: ""
                holder.content.text = mNameMap[item.id]
            } else {
                // A null or empty list also caches an empty title, so the DAO is not hit again for
                // this id.
                mNameMap[item.id] = ""
                holder.content.text = mNameMap[item.id]
            }
        } else {
            holder.content.text = mNameMap[item.id]
        }

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        holder.time.text = format.format(item.time)
        // The row's context must be a BaseActivity for this cast to succeed.
        holder.parent.setOnClickListener {
            ExerciseExplanationDetailResultActivity.startActivity(holder.parent.context as BaseActivity, item.id, null)
        }

        // Returning true consumes the long press, so the click listener does not also fire.
        holder.parent.setOnLongClickListener {
            onSingleSectionWithIconsClicked(it, item)
            true
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_voice_score_history_item, parent, false)

        return MyViewHolder(itemView)
    }


    /**
     * Kept as a field so the item click listener can dismiss the menu; it is rebuilt on every long
     * press.
     */
    var powerMenu: PowerMenu? = null

    /** 单节 图标 */
    fun onSingleSectionWithIconsClicked(v: View, vo: ExerciseTutorExtractCacheVO) {
        // Builds a menu with one item, whose title is the same literal that onItemClick compares
        // against.
        powerMenu = PowerMenu.Builder(v.context)
            .addItem(PowerMenuItem("删除"))
            .setMenuRadius(10f)
            .setMenuShadow(10f)
            .setAnimation(MenuAnimation.SHOWUP_TOP_LEFT)
            .setTextColor(ContextCompat.getColor(v.context, R.color.black))
            .setTextSize(18)
            .setTextGravity(Gravity.CENTER)
            .setTextTypeface(
                Typeface.create(
                    "sans-serif-medium",
                    Typeface.BOLD
                )
            )
            .setSelectedTextColor(ContextCompat.getColor(v.context, R.color.colorPrimary))
            .setMenuColor(Color.WHITE)
            .setSelectedMenuColor(ContextCompat.getColor(v.context, R.color.colorPrimary))
            .setOnMenuItemClickListener(object : OnMenuItemClickListener<PowerMenuItem> {
                override fun onItemClick(position: Int, item: PowerMenuItem?) {
                    //在onItemClick里关闭弹窗口
                    powerMenu?.dismiss()
                    if (item?.title == "删除") {
                        // The confirm dialog is shown on the activity that
                        // ActivityLifecycleHandler reports as current.
                        MessageDialog.build()
                            .setTheme(DialogX.THEME.AUTO)
                            .setTitle(R.string.tip)
                            .setMessage(R.string.sure_delete)
                            .setOkButton(R.string.ok)
                            .setCancelButton(R.string.cancel)
                            .setOkButton { _, _ ->
                                dataList.forEachIndexed { index, e ->
                                    if (TextUtils.equals(e.id, vo.id)) {
                                        // Notifies each index whose id matches, before the list
                                        // actually changes; remove(vo) then drops the first
                                        // element equal to vo.
                                        notifyItemRemoved(index)
                                    }
                                }
                                dataList.remove(vo)
                                // Deletes the stored row by id, so the record does not come back
                                // on the next load.
                                DbHelp.newInstance().exerciseTutorExtractCacheDao?.delete(vo.id)
                                false
                            }
                            .setCancelButton { _, _ ->
                                false
                            }
                            .show(ActivityLifecycleHandler.instance().currentActivity)
                    }
                }
            }).build()

        val location = IntArray(2)
        v.getLocationOnScreen(location)

        LogUtil.d("location[1]: " + location[1])

        // If the row's top edge is in the upper half of the screen, the menu opens below it;
        // otherwise it is shifted up by the row height. For example, on a 2000 px screen a row at
        // y = 1200 is past 1000, so the menu is shifted up.
        if (location[1] <= App.instance.resources.displayMetrics.heightPixels/2) {
            powerMenu?.showAsAnchorRightBottom(v)
        } else {
            powerMenu?.showAsAnchorRightBottom(v, 0, -v.measuredHeight)
        }
    }


    fun setData(dataList: List<ExerciseTutorExtractCacheVO>?) {
        LogUtil.d("ExerciseExplanationHistoryAdapter, ${dataList?.size}")

        // A null list leaves the current rows untouched; otherwise the list is replaced, and
        // cached titles for ids that remain are reused.
        if (dataList == null) return
        this.dataList.clear()
        this.dataList.addAll(dataList)

        notifyDataSetChanged()
    }
}
