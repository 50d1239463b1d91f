/*
 * Shows the user's order history as a paged list, keeping only entries whose tradeStatus is
 * TRADE_SUCCESS and whose projectName lacks "vip". The first load and each swipe refresh request
 * page 1 and replace the list, while the trailing load-more adapter bumps pageNo and appends the
 * next page. pageNo and isFirstPage are shared between fetchData's callbacks and the refresh and
 * load-more listeners. onFinish is where the refresh spinner stops and a failed page advance is
 * rolled back.
 */
package com.pririvan.micah.ui.me

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.pririvan.micah.R
import com.pririvan.micah.databinding.AcitivityBalanceChangeBinding
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.http.HttpVoCallBack
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.GetBalanceChangeLog
import com.pririvan.micah.vo.TopUpHistoryVO
import java.util.Locale

/**
 * 充值记录
 */
class TopUpHistoryActivity : BaseVbActivity<AcitivityBalanceChangeBinding>(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Last requested page, starting at 1; it is incremented before a load-more request and
     * decremented again if that request does not succeed.
     */
    var pageNo = 1

    /**
     * Whether the next successful response replaces the list instead of appending to it; it is
     * cleared after every finished request, including a failed first load.
     */
    var isFirstPage = true

    var mAdapter: TopUpHistoryAdapter? = null

    var helper: QuickAdapterHelper? = null

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mAdapter = TopUpHistoryAdapter()
        helper = QuickAdapterHelper.Builder(mAdapter!!)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {

                override fun onLoad() {
                    pageNo++
                    fetchData(pageNo)
                }

                override fun onFailRetry() {
                }

                // Load-more waits while a pull-to-refresh is in progress, so the two requests do
                // not overlap.
                override fun isAllowLoading(): Boolean {
                    return !mDatabind.srl.isRefreshing
                }

            })
            .build()
        mDatabind.balanceRecyclerview.layoutManager = LinearLayoutManager(this)
        mDatabind.balanceRecyclerview.adapter = helper?.adapter

        mDatabind.srl.setOnRefreshListener(this)
        mDatabind.srl.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary)
        // Runs once the view has been laid out, showing the spinner and loading page 1.
        mDatabind.srl.post {
            mDatabind.srl.isRefreshing = true
            fetchData(pageNo)
        }
    }

    fun fetchData(pageNo: Int) {
        val pageNoStr = pageNo.toString()
        HttpUtils.post()
            .url("https://backend.example/biz/user/getUserOrderList")
            .params(GetBalanceChangeLog(pageNoStr, null))
            .enqueue(object : HttpVoCallBack<TopUpHistoryVO>(TopUpHistoryVO::class.java) {

                override fun onSuccess(body: TopUpHistoryVO) {
                    LogUtil.d("BalanceChangeVO: ${body.list.size} ")
                    val list = body.list
                    val newList = ArrayList<TopUpHistoryVO.ListVO>()
                    // Only successful top-ups, VIP purchases excluded
                    for (listVO in list) {
                        // Lowercasing with Locale.ROOT makes the check case-insensitive and
                        // independent of locale, so "VIP Month" is excluded too.
                        if (TextUtils.equals(listVO.tradeStatus, "TRADE_SUCCESS") && !listVO.projectName.lowercase(Locale.ROOT).contains("vip")) {
                            newList.add(listVO)
                        }
                    }
                    mAdapter?.let {
                        if (isFirstPage) {
                            it.submitList(newList)
                        } else {
                            it.addAll(newList)
                        }
                        // Marks the end when the server's pageNo reaches pages, e.g. page 3 of 3
                        // stops further load-more, even when filtering left that page empty.
                        helper?.trailingLoadState = LoadState.NotLoading(body.pageNo >= body.pages)
                    }
                }

                override fun onFinish() {
                    if (helper?.trailingLoadState is LoadState.Loading) {
                        // The next-page request did not succeed; allow it to be requested again.
                        this@TopUpHistoryActivity.pageNo--
                        helper?.trailingLoadState = LoadState.NotLoading(false)
                    }
                    isFirstPage = false
                    mDatabind.srl.isRefreshing = false
                }
            })
    }

    override fun onRefresh() {
        // A refresh that starts during load-more is dropped and its spinner stopped, mirroring the
        // check in isAllowLoading.
        if (helper?.trailingLoadState is LoadState.Loading) {
            mDatabind.srl.isRefreshing = false
            return
        }
        isFirstPage = true
        pageNo = 1
        // Clears the load-more state before page 1 is fetched again; the response then sets it to
        // NotLoading.
        helper?.trailingLoadState = LoadState.None
        fetchData(pageNo)
    }

    override fun initData() {
    }
}
