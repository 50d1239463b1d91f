/*
 * Lists immersive-reader cache entries read from the database. loadData reads every row in an IO
 * coroutine and drops rows with empty sentences. It then switches to the main thread to set a new
 * adapter, toggle the empty-state views and stop the refresh spinner. It runs at start, on
 * swipe-to-refresh, and whenever the shared TextToolVm refreshHistoryList flag turns true.
 */
package com.pririvan.micah.ui.business.immersive_reader

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityVoiceScoreHistoryBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.DatabaseExecutor
import com.pririvan.micah.vm.TextToolVm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImmersiveReaderHistoryActivity : BaseVbActivity<ActivityVoiceScoreHistoryBinding>(), SwipeRefreshLayout.OnRefreshListener {

    override fun initData() {
        loadData()

        // 监听刷新列表
        App.instance.getVm(TextToolVm::class.java).refreshHistoryList.observe(this) {
            // Null and false are ignored, so resetting the flag to false below does not trigger
            // another reload.
            if (it == null || it == false) {
                return@observe
            }
            loadData()
            // Resets the flag so that one true signal causes exactly one reload.
            App.instance.getVm(TextToolVm::class.java).refreshHistoryList.postValue(false)
        }
    }

    private fun loadData() {
        // When the DAO is null, nothing is loaded.
        DbHelp.newInstance().immersiveReaderCacheDao?.let { ocrTranslateHistoryDao ->
            CoroutineScope(Dispatchers.IO).launch {
                val all = ocrTranslateHistoryDao.getVOs()
                // If getVOs returns null, list stays null and the empty-state views are shown.
                val list = all?.filter { !TextUtils.isEmpty(it.sentences) }

                DatabaseExecutor.executeOnMainThread {
                    // Each load builds a new adapter, which replaces the previous list.
                    mDatabind.rv.adapter = ImmersiveReaderHistoryAdapter().apply {
                        this.setData(list)
                    }
                    mDatabind.noDataIv.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
                    mDatabind.noDataTv.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
                    mDatabind.rv.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mDatabind.sl.isRefreshing = false
                }
            }
        }
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.sl.setOnRefreshListener(this)
        mDatabind.sl.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary)
        mDatabind.rv.layoutManager = LinearLayoutManager(mContext)
        // The spinner starts on, and the main-thread callback in loadData turns it off.
        mDatabind.sl.isRefreshing = true
    }

    override fun onRefresh() {
        loadData()
    }
}
