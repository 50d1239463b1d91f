/*
 * Lists cached short-essay guide records from the Room DAO in a pull-to-refresh RecyclerView. Each
 * load runs the query on DatabaseExecutor's background thread, filters the rows by state, and then
 * binds them on the main thread. Loads happen on initData, on a swipe, and whenever OcrVm's
 * refreshHistoryList emits true.
 */
package com.pririvan.micah.ui.business.shortessay

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.FragmentShortResultHistoryBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.DatabaseExecutor
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.room.ShortEssayGuideCacheVO

class ShortResultGuideHistoryFragment : BaseVbFragment<FragmentShortResultHistoryBinding>(),
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read from the "needShowStateView" argument in initData. It is null when the fragment has no
     * arguments.
     */
    var needShowStateView: Boolean? = false

    private val mAdapter: ShortEssayGuideHistoryAdapter by lazy {
        ShortEssayGuideHistoryAdapter()
    }

    override fun initData() {
        needShowStateView = arguments?.getBoolean("needShowStateView", false)
        setData()
        // Only a true emission reloads; false or null is ignored. The observer is tied to this
        // fragment's lifecycle.
        App.instance.getVm(OcrVm::class.java)?.refreshHistoryList?.observe(this@ShortResultGuideHistoryFragment) {
            if (it != null && it) {
                setData()
            }
        }
    }

    override fun initView() {
        mDatabind?.apply {
            sl.apply {
                setOnRefreshListener(this@ShortResultGuideHistoryFragment)
                setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary)
            }
            rv.apply {
                layoutManager = LinearLayoutManager(mContext)
                adapter = mAdapter
            }
        }
    }

    /**
     * If the DAO is null nothing runs, so neither the list nor the refresh spinner is touched.
     */
    private fun setData() {
        val shortEssayGuideDao = DbHelp.newInstance().shortEssayGuideDao
        shortEssayGuideDao?.let {
            DatabaseExecutor.execute {
                val list = shortEssayGuideDao.getShortEssayGuideCacheVOs()
                val infoList = ArrayList<ShortEssayGuideCacheVO>()
                list.forEach {
                    // Keeps states 0, 1 and 2, and keeps state -1 only with a non-empty guide. For
                    // example, state -1 with an empty guide is dropped, and so is state 3.
                    if (it.state == 0 || it.state == 1 || it.state == 2 || (it.state == -1 && !TextUtils.isEmpty(
                            it.guide
                        ))
                    ) {
                        infoList.add(it)
                    }
                }
                DatabaseExecutor.executeOnMainThread {
                    LogUtil.d("list: " + infoList.size)
                    // Every binding access uses ?., so a null binding skips the UI updates while
                    // the adapter still receives the data.
                    mDatabind?.sl?.apply {
                        isRefreshing = false
                    }
                    mAdapter.setData(infoList)
                    // An empty filtered list hides the RecyclerView and shows the no-data image
                    // and text. A non-empty list reverses this.
                    if (infoList.isEmpty()) {
                        mDatabind?.apply {
                            rv.visibility = View.GONE
                            noDataIv.visibility = View.VISIBLE
                            noDataTv.visibility = View.VISIBLE
                        }
                    } else {
                        mDatabind?.apply {
                            rv.visibility = View.VISIBLE
                            noDataIv.visibility = View.GONE
                            noDataTv.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * The spinner started by the swipe is cleared in setData's main-thread step.
     */
    override fun onRefresh() {
        setData()
    }
}
