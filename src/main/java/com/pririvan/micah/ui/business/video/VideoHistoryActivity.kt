/*
 * Lists cached video records from the local database, leaving out the record named
 * VideoUtils.VIDEO_LIST_FILE_NAME, and supports pull-to-refresh. loadData reads the DAO in an IO
 * coroutine and passes the filtered list to the main thread. There it submits the list and toggles
 * the empty-state views. Deletions arrive through the shared VideoVm's removeName live data. The
 * observer removes the matching row and then resets the value to null.
 */
package com.pririvan.micah.ui.business.video

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityVoiceScoreHistoryBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.VideoInfoCacheDao
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.DatabaseExecutor
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.VideoUtils
import com.pririvan.micah.vm.VideoVm
import com.pririvan.micah.vo.room.VideoInfoCacheVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 视频历史记录
 */
class VideoHistoryActivity : BaseVbActivity<ActivityVoiceScoreHistoryBinding>(), SwipeRefreshLayout.OnRefreshListener {

    val mVideoHistoryAdapter by lazy { VideoHistoryAdapter() }
    /**
     * Resolved on first use. When it is null, loadData returns without touching any view.
     */
    val mDao: VideoInfoCacheDao? by lazy { DbHelp.newInstance().videoInfoCacheDao }
    override fun initData() {
        loadData()
        /**
         * 删除数据
         */
        val removeName: MutableLiveData<String?> = App.instance.getVm(VideoVm::class.java).removeName
        // The observer is tied to this activity's lifecycle, so removals are applied only while
        // the activity is active.
        removeName.observe(this) {
            // Null is the reset value posted at the end of this block, so it is skipped.
            if (null == it) {
                return@observe
            }
            LogUtil.d("removeName: $it")
            var removeItem:VideoInfoCacheVO? = null
            // The whole list is scanned and the last match is kept, so if several rows share a
            // name only the last one is removed.
            mVideoHistoryAdapter.items.forEachIndexed { index, info ->
                if(TextUtils.equals(info.name,it)){
                    LogUtil.d("notifyItemRemoved: $index")
                    removeItem = info
                }
            }
            if(removeItem != null){
                mVideoHistoryAdapter.remove(removeItem!!)
            }
            // The empty state is recomputed from the adapter after removal. The list's own
            // visibility is changed only in loadData.
            mDatabind.noDataIv.visibility =
                if (mVideoHistoryAdapter.items.isEmpty()) View.VISIBLE else View.GONE
            mDatabind.noDataTv.visibility =
                if (mVideoHistoryAdapter.items.isEmpty()) View.VISIBLE else View.GONE
            // postValue clears the name asynchronously. The observer then receives null and
            // returns early, so the same name is not handled twice.
            removeName.postValue(null)
        }
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.sl.setOnRefreshListener(this)
        mDatabind.sl.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary
        )
        mDatabind.rv.adapter = mVideoHistoryAdapter
        mDatabind.rv.layoutManager = LinearLayoutManager(mContext)
        mDatabind.sl.isRefreshing = true
    }


    private fun loadData(){
        mDao?.let {
            CoroutineScope(Dispatchers.IO).launch {
                val filter =
                    mDao?.videos?.filter { !TextUtils.equals(VideoUtils.VIDEO_LIST_FILE_NAME, it.name) }
                DatabaseExecutor.executeOnMainThread {
                    mVideoHistoryAdapter.submitList(filter)
                    mDatabind.noDataIv.visibility =
                        if (filter.isNullOrEmpty()) View.VISIBLE else View.GONE
                    mDatabind.noDataTv.visibility =
                        if (filter.isNullOrEmpty()) View.VISIBLE else View.GONE
                    mDatabind.rv.visibility =
                        if (!filter.isNullOrEmpty()) View.VISIBLE else View.GONE
                    // Stops the spinner, whether it was started in initView or by a swipe gesture.
                    mDatabind.sl.isRefreshing = false
                }
            }
        }

    }

    override fun onRefresh() {
        loadData()
    }
}
