/*
 * Shows a paged, pull-to-refresh list of balance changes. fetchData posts one page number to the
 * balance log service. The reply replaces the list for the first page or is appended for later
 * pages, and it marks the footer finished once the reply's pageNo reaches pages. pageNo and
 * isFirstPage are shared by the refresh listener, the footer's load and retry callbacks and the
 * replies. A reply is applied only while its page still equals pageNo.
 */
package com.pririvan.micah.ui.me

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.QuickAdapterHelper
import com.chad.library.adapter.base.loadState.LoadState
import com.chad.library.adapter.base.loadState.trailing.TrailingLoadStateAdapter
import com.pririvan.micah.R
import com.pririvan.micah.databinding.AcitivityBalanceChangeBinding
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.http.HttpVoCallBack
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.BalanceChangeVO
import com.pririvan.micah.vo.GetBalanceChangeLog

class BalanceChangeActivity : BaseVbActivity<AcitivityBalanceChangeBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    var mAdapter : BalanceChangeAdapter?= null
    var helper: QuickAdapterHelper? = null

    /**
     * Stays true until a request for the current page finishes. It decides between replacing and
     * appending rows, and whether a failure shows the footer error.
     */
    var isFirstPage = true
    var pageNo = 1

    fun fetchData(page: Int) {
        HttpUtils.post()
            .url("https://service.company.example/biz/user/getBalanceChangeLog")
            .params(GetBalanceChangeLog(page.toString(), null))
            .enqueue(object : HttpVoCallBack<BalanceChangeVO>(BalanceChangeVO::class.java) {
                override fun onSuccess(body: BalanceChangeVO) {
                    LogUtil.d("BalanceChangeVO: ${body.list.size} ")
                    // A reply for a page that a refresh has since replaced is dropped.
                    if (mAdapter != null && page == pageNo) {
                        val list = ArrayList<BalanceChangeVO.ListVO>()
                        // 只保留金额为正且状态不是8、9的记录
                        body.list.forEach {
                            if (it.amount>0 && it.state!=8 && it.state!=9) {
                                list.add(it)
                            }
                        }
                        // After a refresh, page 1 replaces every row loaded before. Pages 2 and on
                        // are appended to the end.
                        if (isFirstPage) {
                            mAdapter?.submitList(list)
                        } else {
                            mAdapter?.addAll(list)
                        }
                        // A reply with pageNo 3 and pages 3 gives NotLoading(true), which marks
                        // the end of the list.
                        helper?.trailingLoadState = LoadState.NotLoading(body.pageNo>=body.pages)
                    }
                }

                override fun onFailure(error: HttpException) {
                    // A later page that failed shows the footer's retry, which asks for it again.
                    if (!isFirstPage && page == pageNo) {
                        helper?.trailingLoadState = LoadState.Error(error)
                    }
                }

                // Clears the refresh spinner and the first-page flag, but only for the request
                // that still matches pageNo.
                override fun onFinish() {
                    if (page != pageNo) return
                    isFirstPage = false
                    mDatabind.srl.isRefreshing = false
                }
            })
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mAdapter = BalanceChangeAdapter()
        helper = QuickAdapterHelper.Builder(mAdapter!!)
            .setTrailingLoadStateAdapter(object: TrailingLoadStateAdapter.OnTrailingListener {
                override fun isAllowLoading(): Boolean {
                    return true
                }

                // Asks again for the same pageNo that failed, without moving it on.
                override fun onFailRetry() {
                    fetchData(pageNo)
                }

                // pageNo moves on before the request, so the reply for this page passes the page
                // == pageNo check.
                override fun onLoad() {
                    pageNo++
                    fetchData(pageNo)
                }
            })
            .build()
        mDatabind.balanceRecyclerview.layoutManager = LinearLayoutManager(this)
        mDatabind.balanceRecyclerview.adapter = helper?.adapter

        mDatabind.srl.setOnRefreshListener(this)
        mDatabind.srl.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary)
        mDatabind.srl.post { // 布局完成后再显示刷新动画并加载第一页
            mDatabind.srl.isRefreshing = true
            fetchData(pageNo)
        }

    }

    override fun initData() {
    }

    override fun onRefresh() {
        isFirstPage = true
        pageNo = 1
        // With pageNo back at 1 and the footer reset, a reply still on its way for an older page
        // fails the page == pageNo check and is dropped.
        helper?.trailingLoadState = LoadState.None
        fetchData(pageNo)
    }
}
