/*
 * Pages through VIP balance-change records with pull-to-refresh and a trailing load-more footer.
 * initView wires both and starts page 1. fetchData requests a page and, depending on isFirstPage,
 * either replaces or appends the filtered rows. pageNo, isFirstPage and the footer state are
 * shared by the footer callbacks, onRefresh and the response callback.
 */
package com.pririvan.micah.ui.me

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
import com.pririvan.micah.vo.BalanceChangeVO
import com.pririvan.micah.vo.GetBalanceChangeLog

class VipHistoryActivity : BaseVbActivity<AcitivityBalanceChangeBinding>() , SwipeRefreshLayout.OnRefreshListener {

    var mAdapter: VipHistoryAdapter? = null
    var helper: QuickAdapterHelper? = null
    /**
     * True until the first response finishes, and reset by a refresh. It decides whether a
     * successful page replaces the list or is appended to it.
     */
    var isFirstPage = true
    var pageNo = 1

    override fun initData() {

    }

    override fun initView() {
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        mAdapter = VipHistoryAdapter()
        helper = QuickAdapterHelper.Builder(mAdapter!!)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun onLoad() {
                    // The page is advanced before the request. If that request fails, onFinish
                    // steps it back, so a failed page 2 leaves pageNo at 1 and a retry asks for
                    // page 2 again.
                    pageNo++
                    fetchData(pageNo)
                }
                override fun isAllowLoading(): Boolean {
                    return !mDatabind.srl.isRefreshing
                }

                override fun onFailRetry() {
                    onLoad()
                }

            })
            .build()

        mDatabind.balanceRecyclerview.layoutManager = LinearLayoutManager(this)
        mDatabind.balanceRecyclerview.adapter = helper?.adapter

        mDatabind.srl.setOnRefreshListener(this)
        mDatabind.srl.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary)

        val that = this
        mDatabind.srl.post {
            mDatabind.srl.isRefreshing = true
            that.fetchData(that.pageNo)
        }
    }

    fun fetchData(pageNo: Int) {
        HttpUtils.post()
            .url("https://service.example/biz/user/getBalanceChangeLog")
            .params(GetBalanceChangeLog(pageNo.toString(), null))
            .enqueue(object : HttpVoCallBack<BalanceChangeVO>(BalanceChangeVO::class.java) {
                var succeeded = false
                override fun onSuccess(body: BalanceChangeVO) {
                    succeeded = true
                    LogUtil.d("BalanceChangeVO: " + body.list.size + " ")
                    if (mAdapter != null) {
                        // Only entries with state 8 or 9 are kept, so a page can add fewer rows
                        // than the server returned, or none at all.
                        val list = body.list.filter { it: BalanceChangeVO.ListVO -> it.state == 8 || it.state == 9 }
                        if (isFirstPage) mAdapter?.submitList(list)
                        else mAdapter?.addAll(list)
                        // The footer is marked finished once the returned page reaches the page
                        // total, for example pageNo 3 with pages 3.
                        helper?.trailingLoadState = LoadState.NotLoading(body.pageNo >= body.pages)
                    }
                }

                override fun onFinish() {
                    if (!succeeded && !isFirstPage) {
                        // The parameter shadows the field, so the field is set to the failed page
                        // minus one.
                        this@VipHistoryActivity.pageNo = pageNo - 1
                        helper?.trailingLoadState = LoadState.Error(Exception("load failed"))
                    }
                    isFirstPage = false
                    mDatabind.srl.isRefreshing = false
                }
            })
    }

    override fun onRefresh() {
        // A refresh that arrives during a load-more is dropped and its spinner hidden, so a page-1
        // reply and a later-page reply cannot both land.
        if (helper?.trailingLoadState is LoadState.Loading) {
            mDatabind.srl.isRefreshing = false
            return
        }
        isFirstPage = true
        pageNo = 1
        helper?.trailingLoadState = LoadState.None
        fetchData(pageNo)
    }
}
