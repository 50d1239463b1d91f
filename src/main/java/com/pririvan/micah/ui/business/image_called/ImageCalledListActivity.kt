/*
 * Lists word-game entries read from a JSON file fetched through AliOssUtils, with pull-to-refresh
 * and an add action in the toolbar. loadData parses the file text and hands its word_game list to
 * the adapter. It then switches between the list and the no-data views and stops the refresh
 * spinner. initData shows the spinner before the first load, and onRefresh reloads after a swipe.
 * Tapping a row or the add item first goes through AdUtils.showWhatIsCalled, and only its callback
 * opens the entry through the shared ImageCalledVm or starts an image scan with code 15.
 */
package com.pririvan.micah.ui.business.image_called

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityVoiceScoreHistoryBinding
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.AdUtils
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vm.ImageCalledVm
import com.pririvan.micah.vo.ImageCalledListResponseVO

class ImageCalledListActivity : BaseVbActivity<ActivityVoiceScoreHistoryBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    val mAdapter: ImageCalledListAdapter by lazy { ImageCalledListAdapter() }

    private fun loadData() {
        AliOssUtils.fetchJsonFileStr("aice_wordgame.json") {
            LogUtil.d("result: $it")
            val vo = StringUtils.parseObject(
                it,
                ImageCalledListResponseVO::class.java
            )
            // An empty or unparsable result does not clear the adapter. The old rows stay in it,
            // hidden only by the visibility switches below.
            if (!vo?.word_game.isNullOrEmpty()) {
                mAdapter.submitList(vo?.word_game)
            }
            mDatabind.noDataIv.visibility = if (vo?.word_game.isNullOrEmpty()) View.VISIBLE else View.GONE
            mDatabind.noDataTv.visibility = if (vo?.word_game.isNullOrEmpty()) View.VISIBLE else View.GONE
            mDatabind.rv.visibility = if (vo?.word_game.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The spinner is cleared in every callback, whether or not data arrived, so the
            // spinner from initData or a swipe always stops.
            mDatabind.sl.isRefreshing = false
        }
    }

    override fun initData() {
        // The spinner is shown by hand for the first load; a swipe shows it itself and then calls
        // onRefresh.
        mDatabind.sl.isRefreshing = true
        loadData()
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mDatabind.sl.setOnRefreshListener(this)
        mDatabind.sl.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary
        )

        mDatabind.rv.layoutManager = LinearLayoutManager(mContext)
        mDatabind.rv.adapter = mAdapter
        // The row is looked up by position only when the ad callback runs. It is then passed, with
        // this activity, to the ImageCalledVm held by App.
        mAdapter.setOnItemClickListener { adapter, _, i ->
            AdUtils.showWhatIsCalled(this) {
                val dto = adapter.items[i]
                App.instance.getVm(ImageCalledVm::class.java).disponseData(this, dto)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The result of super is ignored: returning true always shows the inflated menu.
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_image_called_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add -> {
                AdUtils.showWhatIsCalled(this) { OcrUtils.scanImg(this, 15) }
            }
        }

        // Every item, action_add included, still falls through to super, so the add action does
        // not mark the event as handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onRefresh() {
        loadData()
    }
}
