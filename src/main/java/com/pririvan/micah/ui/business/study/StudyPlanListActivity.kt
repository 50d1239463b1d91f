/*
 * Shows the study plans cached for one book id in a swipe-to-refresh list. initData reads the id,
 * watches StudyPlanVm's refreshHistoryList flag and starts a first load; a pull gesture and a true
 * flag each call loadData again. loadData works on an IO coroutine and, when the DAO holds no
 * plans for the book, asks StudyPlanVm to add one before data() reloads. data() refills list from
 * the DAO and hands a copy to the main thread, where the adapter and the empty-state views are
 * updated.
 */
package com.pririvan.micah.ui.business.study

import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityStudyPlanListBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.DatabaseExecutor
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vm.StudyPlanVm
import com.pririvan.micah.vo.room.StudyPlanCacheVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StudyPlanListActivity : BaseVbActivity<ActivityStudyPlanListBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stays empty when the "bookId" extra is missing, in which case initData returns before any
     * load.
     */
    private var bookId: String = ""

    /**
     * Nullable: when DbHelp offers no DAO, loadData does nothing and the list is never filled.
     */
    private val studyPlanDao by lazy { DbHelp.newInstance().studyPlanDao }
    /**
     * Written off the main thread by loadData and data, so every write goes through
     * synchronized(list).
     */
    val list: ArrayList<StudyPlanCacheVO> = ArrayList()
    private val adapter: StudyPlanListAdapter by lazy { StudyPlanListAdapter() }

    private fun data() {
        // Clears and refills list under its lock, so overlapping loads cannot interleave; the main
        // thread only reads the snapshot taken here.
        val snapshot = synchronized(list) {
            list.clear()
            studyPlanDao?.getVOs(bookId)?.let {
                for (item in it) {
                    list.add(item)
                }
            }
            ArrayList(list)
        }

        // View changes must run on the main thread; it gets the copy so a later clear of list
        // cannot change rows the adapter is showing.
        DatabaseExecutor.executeOnMainThread {
            mDatabind.rv.adapter = adapter.also {
                it.setData(snapshot)
            }
            // 空数据视图
            mDatabind.noDataIv.visibility = if (snapshot.isEmpty()) View.VISIBLE else View.GONE
            mDatabind.noDataTv.visibility = if (snapshot.isEmpty()) View.VISIBLE else View.GONE
            mDatabind.rv.visibility = if (snapshot.isNotEmpty()) View.VISIBLE else View.GONE
            // Turns off the spinner started in initView or by a pull gesture.
            mDatabind.sl.isRefreshing = false
        }
    }

    private fun loadData() {
        studyPlanDao?.let {
            CoroutineScope(Dispatchers.IO).launch {
                synchronized(list) { list.clear() }

                // 本地计划
                val localCaches = studyPlanDao?.getVOs(bookId)
                // With no cached plans (null or empty), addPlan creates one for this book and
                // data() runs from its callback; otherwise data() reloads at once.
                if (localCaches.isNullOrEmpty()) {
                    // 需要本地创建
                    App.instance.getVm(StudyPlanVm::class.java).addPlan(bookId) {
                        data()
                    }
                } else {
                    data()
                }
            }
        }

    }

    override fun initData() {
        bookId = intent.getStringExtra("bookId") ?: ""
        if (TextUtils.isEmpty(bookId)) return
        LogUtil.d("bookId: $bookId")

        // Only a true value triggers a load; posting false back means a value LiveData delivers
        // again later is ignored.
        App.instance.getVm(StudyPlanVm::class.java).refreshHistoryList.observe(this) {
            if (it != null && it != false) {
                loadData()
                App.instance.getVm(StudyPlanVm::class.java).refreshHistoryList.postValue(false)
            }
        }

        loadData()
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mDatabind.sl.setOnRefreshListener(this)
        mDatabind.sl.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary
        )
        // Stays on until the first data() call reaches the main thread.
        mDatabind.sl.isRefreshing = true
        mDatabind.rv.layoutManager = LinearLayoutManager(mContext)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_study_plan_list, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                // Opens the search dialog for the current book id.
                StudySearchVocabularyDialogFragment.showUpNickDialog(
                    supportFragmentManager,
                    bookId
                )
            }
            else -> {}
        }
        // Returns the superclass result for the search item as well.
        return super.onOptionsItemSelected(item)
    }

    override fun onRefresh() {
        loadData()
    }
}
