/*
 * Shows past word-check sessions from the cache DAO, newest first, with pull-to-refresh. initView
 * wires the refresh layout and the list layout manager. initData and onRefresh both run loadData,
 * which queries and filters the records, converts them to WordCheckHistoryVo, sorts them and
 * switches between the list and the empty-state views. All DAO reads in loadData run synchronously
 * on the calling thread.
 */
package com.pririvan.micah.ui.main

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityVoiceScoreHistoryBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.WordCheckHistoryVo

class AiWordCheckHistoryActivity : BaseVbActivity<ActivityVoiceScoreHistoryBinding>(),
    SwipeRefreshLayout.OnRefreshListener {


    val mDao by lazy { DbHelp.newInstance().aiWordCheckCacheDao }
    val mAiWordHistoryHistoryAdapter by lazy { AiWordHistoryHistoryAdapter() }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.sl.setOnRefreshListener(this)
        mDatabind.sl.setColorSchemeResources(
            R.color.colorAccent, R.color.colorPrimary,
        )
        mDatabind.rv.layoutManager = LinearLayoutManager(mContext)
    }

    override fun initData() {
        loadData()
    }

    private fun loadData() {
        // Keeps only records whose originalId has a non-empty stored result, so sessions without a
        // result never appear.
        val earliestList =
            mDao?.getEarliestByOriginalIdAndUserInputNotEmpty()?.filter {
                !TextUtils.isEmpty(
                    mDao?.getResult(
                        it.originalId
                    )
                )
            }
        LogUtil.d(JSON.toJSONString(earliestList))


        // 转换为新 VO 列表
        val newList = ArrayList<WordCheckHistoryVo>()
        // Each history entry copies originalId and time, and uses the stored result text as its
        // content, or "" when that result is null.
        earliestList?.forEach { oldVO ->
            val newVO = WordCheckHistoryVo().apply {
                originalId = oldVO.originalId

                time = oldVO.time

                val result = mDao?.getResult(oldVO.originalId) ?: ""
                content = result
            }
            newList.add(newVO)
        }
        // 按时间倒序排序
        if (newList.size > 1) {
            // Sorts newest first: times 100, 300, 200 become 300, 200, 100.
            newList.sortByDescending { it.time }
        }

        // The same lazy adapter instance is reassigned and given fresh data on every load.
        mDatabind.rv.adapter = mAiWordHistoryHistoryAdapter.apply {
            setData(newList)
        }
        // The empty state follows the filtered list, so a null DAO, no records or no records with
        // results all show it.
        mDatabind.noDataIv.visibility = if (earliestList.isNullOrEmpty()) View.VISIBLE else View.GONE
        mDatabind.noDataTv.visibility = if (earliestList.isNullOrEmpty()) View.VISIBLE else View.GONE
        mDatabind.rv.visibility = if (earliestList.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Stops the refresh spinner after every load, the initial one included.
        mDatabind.sl.isRefreshing = false
    }

    override fun onRefresh() {
        loadData()
    }
}
