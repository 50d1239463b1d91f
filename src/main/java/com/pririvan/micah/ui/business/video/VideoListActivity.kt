/*
 * Lists the names of cached videos with pull-to-refresh. The first load and each refresh run the
 * same path: if the DAO has no video records, the video file is downloaded first, then the list is
 * read. Names are collected on an IO coroutine. They are then handed to setAdapter, which returns
 * to the UI thread to hide the loading state, install a fresh adapter and stop the refresh
 * spinner.
 */
package com.pririvan.micah.ui.business.video

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityVideoListBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.AliOssUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoListActivity : BaseVbActivity<ActivityVideoListBinding>(), SwipeRefreshLayout.OnRefreshListener {

    val mDao by lazy {
        DbHelp.newInstance().videoListCacheDao
    }

    private fun loadData(first: Boolean = false) {
        showLoading()

        val videoCacheList = mDao?.videos
        // A null DAO and an empty table both lead to the download.
        if (videoCacheList.isNullOrEmpty()) {
            AliOssUtils.downloadVideoFile(
                this
            ) {
                readVideoListFile()
            }
        } else {
            readVideoListFile()
        }
    }

    override fun initData() {
        loadData(true)
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.sl.setOnRefreshListener(this)
        mDatabind.sl.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary)

        mDatabind.rv.layoutManager = LinearLayoutManager(mContext)
    }

    override fun onRefresh() {
        loadData()
    }

    fun readVideoListFile() {
        // Checked again after any download. If there are still no records, the screen closes with
        // an error toast.
        if (mDao?.videos.isNullOrEmpty()) {
            finish()
            "内部错误".shortToast()
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            val jsonMap = ArrayList<String>()

            mDao?.videos?.forEach { jsonMap.add(it.name) }

            // Called from the IO coroutine, which is why setAdapter posts its work to the UI
            // thread.
            setAdapter(jsonMap)
        }
    }

    fun setAdapter(list: List<String>) {
        runOnUiThread {
            dissLoading()

            // A new adapter is installed on every load, so a refresh replaces the whole list
            // instead of updating it.
            mDatabind.rv.adapter = VideoListAdapter().apply {
                setData(list)
            }

            mDatabind.sl.isRefreshing = false
        }
    }
}
