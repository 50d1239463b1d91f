/*
 * Shows the cached exercise-explanation history in a list with pull-to-refresh. Each load reads
 * all records from the DAO on an IO coroutine, then on the main thread installs a fresh adapter
 * and toggles the empty-state views. A shared view-model flag lets other screens ask for a reload.
 */
package com.pririvan.micah.ui.business.exercise_explanation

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

class ExerciseExplanationHistoryActivity : BaseVbActivity<ActivityVoiceScoreHistoryBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    override fun initData() {
        loadData()
        // Reload the list when a refresh is requested, then reset the flag
        App.instance.getVm(TextToolVm::class.java).refreshHistoryList.observe(this) {
            it?.let {
                if (it) {
                    loadData()
                    // Posting false means the reset value is ignored by the check above, so one
                    // request causes one reload.
                    App.instance.getVm(TextToolVm::class.java).refreshHistoryList.postValue(false)
                }
            }
        }
    }

    private fun loadData() {
        DbHelp.newInstance().exerciseTutorExtractCacheDao?.apply {
            // The database read runs off the main thread, and the view changes are then sent back
            // to it.
            CoroutineScope(Dispatchers.IO).launch {
                // The local copy holds a single snapshot, so the adapter and the empty checks
                // below all see the same list.
                val vos = vos
                DatabaseExecutor.executeOnMainThread {
                    mDatabind.rv.adapter =
                        ExerciseExplanationHistoryAdapter().apply { setData(vos) }
                    // A null or empty result shows both no-data views and hides the list, and any
                    // non-empty result does the reverse.
                    mDatabind.noDataIv.visibility =
                        if (vos.isNullOrEmpty()) View.VISIBLE else View.GONE
                    mDatabind.noDataTv.visibility =
                        if (vos.isNullOrEmpty()) View.VISIBLE else View.GONE
                    mDatabind.rv.visibility =
                        if (!vos.isNullOrEmpty()) View.VISIBLE else View.GONE
                    // Stops the spinner started in initView or by a pull, after the data has been
                    // applied.
                    mDatabind.sl.isRefreshing = false
                }
            }
        }
    }


    override fun initView() {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }
        mDatabind.sl.setOnRefreshListener(this)
        mDatabind.sl.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary
        )
        mDatabind.rv.layoutManager = LinearLayoutManager(mContext)
        // The spinner shows at once and stays until loadData finishes on the main thread.
        mDatabind.sl.isRefreshing = true
    }


    override fun onRefresh() {
        // A pull-to-refresh runs the same full reload as the initial load.
        loadData()
    }
}
