/*
 * Shows cached short-essay history records in a pull-to-refresh list. Rows are read from the DAO
 * on DatabaseExecutor and filtered there, and the result is posted back to the main thread for
 * display. initData reads an optional int array of states from the arguments, turns the spinner on
 * and loads once. Later loads come from pull-to-refresh or from the shared OcrVm LiveData emitting
 * true. loadHistory owns the filtering, and showHistory stops the spinner, fills the adapter and
 * switches between the list and the empty views.
 */
package com.pririvan.micah.ui.business.shortessay

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pririvan.micah.App
import com.pririvan.micah.databinding.FragmentShortResultHistoryBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.db.dao.ShortEssayCacheDao
import com.pririvan.micah.ui.base.BaseVbFragment
import com.pririvan.micah.utils.DatabaseExecutor
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.room.ShortEssayCacheVO

class ShortResultHistoryFragment : BaseVbFragment<FragmentShortResultHistoryBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    private val mAdapter: ShortEssayHistoryAdapter by lazy { ShortEssayHistoryAdapter() }
    /**
     * State values used to narrow the DAO query; when null or empty, loadHistory reads every
     * cached row instead.
     */
    var mList: IntArray? = null
    var needShowStateView: Boolean? = false
    override fun initData() {
        mList = arguments?.getIntArray("data")
        needShowStateView = arguments?.getBoolean("needShowStateView", false)
        mDatabind?.sl?.isRefreshing = true
        setData()

        // The observer is bound to this fragment's lifecycle, and only a true value triggers a
        // reload, so posting false or null does nothing.
        App.instance.getVm(OcrVm::class.java)?.refreshHistoryList?.observe(this, Observer {
            if (it != null && it) {
                setData()
            }
        })
    }

    override fun initView() {
        mDatabind?.sl?.setOnRefreshListener(this)
        mDatabind?.sl?.setColorSchemeResources(com.pririvan.micah.R.color.colorAccent,
            com.pririvan.micah.R.color.colorPrimary)
        mDatabind?.rv?.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = mAdapter
        }
    }

    override fun onRefresh() {
        setData()
    }

    private fun setData() {
        // If the DAO is null, no load runs and the spinner turned on in initData stays on.
        DbHelp.newInstance().getShortEssayCacheDao()?.let {
            // 把数据放到异步线程中去进行
            DatabaseExecutor.execute { loadHistory(it) }
        }

    }

    /**
     * Runs on the DatabaseExecutor thread, so it must not touch views; it only builds the list and
     * hands it to the main thread.
     */
    private fun loadHistory(
        dao: ShortEssayCacheDao,
    ) {
        val list = ArrayList<ShortEssayCacheVO>()
        if (mList != null && mList!!.size > 0) {
            for (cacheVO in dao.getShortEssayCacheVOsWithStates(mList!!)) {
                // Rows with state -1 are kept only when both evaluation and improve are non-empty.
                // Other rows need content plus either question or title, so a state 0 row with
                // content and title but no question is still kept.
                if (cacheVO.state == -1) {
                    if (!TextUtils.isEmpty(cacheVO.evaluation)
                        && !TextUtils.isEmpty(cacheVO.improve)
                    ) {
                        list.add(cacheVO)
                    }
                } else {
                    if (!TextUtils.isEmpty(cacheVO.content)
                        && (!TextUtils.isEmpty(cacheVO.question) || !TextUtils.isEmpty(cacheVO.title))
                    ) {
                        list.add(cacheVO)
                    }
                }
            }
        } else {
            // Same filter as above; the two branches differ only in which DAO query supplies the
            // rows.
            for (cacheVO in dao.getShortEssayCacheVOs()) {
                if (cacheVO.state == -1) {
                    if (!TextUtils.isEmpty(cacheVO.evaluation)
                        && !TextUtils.isEmpty(cacheVO.improve)
                    ) {
                        list.add(cacheVO)
                    }
                } else {
                    if (!TextUtils.isEmpty(cacheVO.content)
                        && (!TextUtils.isEmpty(cacheVO.question) || !TextUtils.isEmpty(cacheVO.title))
                    ) {
                        list.add(cacheVO)
                    }
                }
            }
        }
        // 子线程中完成计算工作之后，传递给主线程
        DatabaseExecutor.executeOnMainThread { showHistory(list) }

    }

    /**
     * Runs on the main thread; the adapter gets the new list before the visibility switch.
     */
    private fun showHistory(list: MutableList<ShortEssayCacheVO>) {

        LogUtil.d("list: ${list.size}")
        mDatabind?.sl?.isRefreshing = false
        mAdapter.setData(list)
        // An empty list hides the RecyclerView and shows the no-data image and text; a non-empty
        // list does the reverse.
        if (list.isEmpty()) {
            mDatabind?.rv?.visibility = View.GONE
            mDatabind?.noDataIv?.visibility = View.VISIBLE
            mDatabind?.noDataTv?.visibility = View.VISIBLE
        } else {
            mDatabind?.rv?.visibility = View.VISIBLE
            mDatabind?.noDataIv?.visibility = View.GONE
            mDatabind?.noDataTv?.visibility = View.GONE
        }
    }


}
