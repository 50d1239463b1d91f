/*
 * Binds each cached study plan as a numbered row labelled with a range of its words. When a row is
 * tapped, it opens the screen that matches the plan's stored progress, in some cases after a
 * rewarded ad. setData replaces the rows. onBindViewHolder parses the plan's JSON word array to
 * build the label and sets a click handler. That handler checks AdUtils and CommonConfig's study
 * plan counter, then calls start, which reads the progress from the DAO and picks the activity to
 * open.
 */
package com.pririvan.micah.ui.business.study

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.listener.ShowGuideAdListener
import com.pririvan.micah.utils.AdUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vm.StudyPlanVm
import com.pririvan.micah.vo.room.StudyPlanCacheVO

class StudyPlanListAdapter : RecyclerView.Adapter<StudyPlanListAdapter.MyViewHolder>() {

    private var dataList = ArrayList<StudyPlanCacheVO>()
    private val studyPlanVm by lazy { App.instance.getVm(StudyPlanVm::class.java) }

    override fun onBindViewHolder(holder: MyViewHolder, i: Int) {
        val data = dataList[i]

        // content holds a JSON array of strings; sorting it ignoring case puts the first and last
        // words of the range in alphabetical order.
        val list = JSON.parseArray(data.content, String::class.java)
            .sortedWith(String.CASE_INSENSITIVE_ORDER)
        var firstWroldText = ""
        var lastWroldText = ""
        // Scanning forward keeps the last word with a non-empty getPh, and the reverse scan keeps
        // the first. Example: sorted ["apple","Bob","cat"] where only "cat" has no ph gives
        // "apple......Bob". If no word has a ph, both ends stay empty.
        for (w in list) {
            if (!TextUtils.isEmpty(studyPlanVm.getPh(w))) {
                lastWroldText = w
            }
        }
        for (w in list.reversed()) {
            if (!TextUtils.isEmpty(studyPlanVm.getPh(w))) {
                firstWroldText = w
            }
        }
        // Numbers count down: with 3 plans, position 0 shows "3." and position 2 shows "1.".
        holder.text.text = "${itemCount - i}. $firstWroldText......$lastWroldText "

        holder.hv.setOnClickListener {
            // The casts of the row's context mean this adapter only works inside
            // StudyPlanListActivity, which shows loading until the reward ad reports back.
            if (AdUtils.needShowAd("study_plan")) {
                (holder.text.context as StudyPlanListActivity).showLoading()
                AdUtils.rewardAd("YOUR_REWARD_AD_ID") { isSuccess ->
                    LogUtil.d("StudyPlanListAdapter rewardAd: $isSuccess")
                    (holder.text.context as StudyPlanListActivity).dissLoading()

                    // After a successful ad load, the plan opens only when the dialog reports
                    // closed(true), and a verified reward resets the study plan count. If the ad
                    // load fails, the count goes up and the plan opens anyway.
                    if (isSuccess == true) {
                        // 弹出广告对话框并监听回调。
                        (holder.hv.context as StudyPlanListActivity).supportFragmentManager.let {
                            StudyShowAdDialogFragment.show(it)
                        }?.setShowAdListener(object : ShowGuideAdListener {
                            override fun closed(isClosed: Boolean) {
                                if (isClosed) {
                                    start(holder, data)
                                }
                            }

                            override fun dialogClosed() {

                            }

                            override fun rewardVerify() {
                                CommonConfig.instance().clearStudyPlanCount()
                            }
                        })
                    } else {
                        CommonConfig.instance().addStudyPlanCount()
                        start(holder, data)
                    }
                }
            } else {
                // When no ad is due, each open adds to the count that AdUtils is consulted with.
                CommonConfig.instance().addStudyPlanCount()
                start(holder, data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_study_plan_list_item, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val hv: View = itemView.findViewById(R.id.parent_cl)
        val text: TextView = itemView.findViewById(R.id.text_left2)
    }

    /**
     * A null list leaves the current rows untouched. Otherwise the rows are fully replaced and the
     * whole list is redrawn.
     */
    fun setData(list: List<StudyPlanCacheVO>?) {
        LogUtil.d("StudyPlanListAdapter, ${list?.size}")
        if (list == null) return
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun start(holder: MyViewHolder, data: StudyPlanCacheVO) {
        // Progress is looked up by plan id. "0" opens the vocabulary list with the plan's words,
        // "1" opens dictation detail, and "2" opens the result screen. Any other value, including
        // a null from a missing DAO, shows an internal error toast.
        when (DbHelp.newInstance().studyPlanDao?.getPlanProgress(data.id)) {
            "0" -> {
                // run makes the context the receiver, so startActivity is called on the row's
                // context.
                holder.hv.context.run {
                    val intent = Intent(holder.hv.context, StudyVocabularyListActivity::class.java)
                    intent.putExtra("planId", data.id)
                    intent.putExtra("data", data.content)
                    startActivity(intent)
                }
            }
            "1" -> {
                holder.hv.context.run {
                    val intent = Intent(holder.hv.context, StudyDictationDetailActivity::class.java)
                    intent.putExtra("planId", data.id)
                    startActivity(intent)
                }
            }
            "2" -> {
                holder.hv.context.run {
                    val intent = Intent(holder.hv.context, StudyResultActivity::class.java)
                    intent.putExtra("planId", data.id)
                    startActivity(intent)
                }
            }
            else -> {
                shortToast(R.string.internal_error)
            }
        }
    }
}
