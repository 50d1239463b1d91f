/*
 * Lists locally cached free-voice recordings and keeps the list in step with deletions. loadData
 * reads every cached entry through the DAO and keeps the ones that can be shown. It then either
 * reveals the empty-state views or installs a new FreeVoiceHistoryAdapter. It runs at start, on
 * swipe-to-refresh, and each time the shared FreeVoiceVm.refreshHistoryList flag turns true.
 */
package com.pririvan.micah.ui.business.free_voice

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityVoiceScoreHistoryBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.FreeVoiceVm
import com.pririvan.micah.vo.StkouyuVO

class FreeVoiceHistoryActivity :
    BaseVbActivity<ActivityVoiceScoreHistoryBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    override fun initData() {
        loadData()

        val viewModel = App.instance.getVm(FreeVoiceVm::class.java)
        // Reloads whenever FreeVoiceVm.refreshHistoryList becomes true, for example after the
        // adapter deletes a row. Afterwards the same flag is set back to false.
        viewModel?.refreshHistoryList?.observe(this, {
            if (it != null && it) {
                loadData()

                // Clearing the flag lets a later true count as a new signal, and an observer
                // attached later is not replayed a stale true.
                viewModel?.refreshHistoryList?.postValue(false)
            }
        })
    }

    override fun initView() {
        // 让标题栏左侧显示返回箭头
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Pulling the list calls onRefresh, and loadData clears isRefreshing on both of its exit
        // paths.
        mDatabind.sl.setOnRefreshListener(this)
        mDatabind.sl.setColorSchemeResources(
            R.color.colorAccent, R.color.colorPrimary
        )
        mDatabind.rv.layoutManager = LinearLayoutManager(mContext)
    }

    override fun onRefresh() {
        loadData()
    }

    private fun loadData() {
        val freeVoiceCacheDao = DbHelp.newInstance().freeVoiceCacheDao
        val freeVoiceCacheVOList = freeVoiceCacheDao?.freeVoiceCacheVOs
            ?.filter {
                val scoreVO = StringUtils.parseObject(it.score, StkouyuVO::class.java)
                (it.state == 2 && scoreVO != null && scoreVO.result != null && scoreVO.result!!.sentences != null) || it.state == 1
            }
        // A null DAO yields a null list and ends here too.
        if (freeVoiceCacheVOList == null || freeVoiceCacheVOList.isEmpty()) {
            mDatabind.rv.visibility = View.GONE
            mDatabind.noDataIv.visibility = View.VISIBLE
            mDatabind.noDataTv.visibility = View.VISIBLE
            mDatabind.sl.isRefreshing = false
            return
        }

        // A fresh adapter is built on each load instead of updating the old one.
        mDatabind.rv.adapter = FreeVoiceHistoryAdapter()
            .apply {
                setData(freeVoiceCacheVOList)
            }
        mDatabind.noDataIv.visibility = if (freeVoiceCacheVOList.isEmpty()) View.VISIBLE else View.GONE
        mDatabind.noDataTv.visibility = if (freeVoiceCacheVOList.isEmpty()) View.VISIBLE else View.GONE
        mDatabind.rv.visibility = if (freeVoiceCacheVOList.isNotEmpty()) View.VISIBLE else View.GONE
        mDatabind.sl.isRefreshing = false
    }
}
