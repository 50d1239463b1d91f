/*
 * Shows the stored dictation history and reloads it from the database in three cases: from
 * initData, on a swipe-to-refresh, and whenever the shared DictationVm's refreshHistoryList value
 * becomes true. Each reload builds a fresh adapter and switches between the list and the
 * empty-state image and text.
 */
package com.pririvan.micah.ui.business.dictation

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityVoiceScoreHistoryBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.vm.DictationVm

class DictationHistoryActivity : BaseVbActivity<ActivityVoiceScoreHistoryBinding>(), SwipeRefreshLayout.OnRefreshListener {
    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.sl.setOnRefreshListener(this)
        mDatabind.sl.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary)
        mDatabind.rv.layoutManager = LinearLayoutManager(mContext)
    }

    override fun initData() {
        loadData()
        val vm = App.getInstance().getVm(DictationVm::class.java)
        // Only a true value triggers a reload. Null and false are ignored, so posting false
        // afterwards consumes the signal without starting a second load.
        vm.refreshHistoryList.observe(this) { isHaveData: Boolean? ->
            if (isHaveData != null && isHaveData!=false) {
                loadData()
                vm.refreshHistoryList.postValue(false)
            }
        }
    }

    override fun onRefresh() {
        loadData()
    }


    private fun loadData() {
        // Rows are read straight through the DAO. A null DAO gives null, which the visibility
        // checks below treat like an empty list.
        val vOs =
            DbHelp.newInstance().dictationCacheDao?.vOs
        val adapter =
            DictationHistoryAdapter()
        adapter.setData(vOs)
        mDatabind.rv.adapter = adapter
        mDatabind.noDataIv.setVisibility(if (vOs == null || vOs.isEmpty()) View.VISIBLE else View.GONE)
        mDatabind.noDataTv.setVisibility(if (vOs == null || vOs.isEmpty()) View.VISIBLE else View.GONE)
        mDatabind.rv.setVisibility(if (vOs == null || vOs.isEmpty()) View.GONE else View.VISIBLE)
        // Clears the swipe spinner after every load, including loads that did not come from a
        // swipe.
        mDatabind.sl.isRefreshing = false
    }

}
