/*
 * Displays the cached study books in a three-column grid and refreshes that cache from a JSON
 * bookshelf file fetched through AliOssUtils. loadData runs on the first data load and on every
 * pull-to-refresh. When the fetched string is null or empty, it prunes cached books whose id is
 * not in a fixed built-in array, together with their detail rows. Otherwise it replaces each
 * listed book's cache row with one built from the parsed entry. setData reads the cached rows,
 * hands them to the adapter and posts the visibility and spinner changes to the main thread.
 */
package com.pririvan.micah.ui.business.study

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityStudyBooksBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.DatabaseExecutor
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.vo.StudyBooksReponseVO
import com.pririvan.micah.vo.room.StudyBooksCacheVO
import com.luck.picture.lib.decoration.GridSpacingItemDecoration

class StudyBookListActivity : BaseVbActivity<ActivityStudyBooksBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    private val mStudyBookListAdapter: StudyBookListAdapter by lazy {
        StudyBookListAdapter()
    }
    /**
     * Both DAOs are used only through ?., so a null DAO silently skips that database work.
     */
    private val mBookDao by lazy {
        DbHelp.newInstance().studyBooksDao
    }
    private val mBookDetailDao by lazy {
        DbHelp.newInstance().studyBooksDetailDao
    }

    override fun initData() {
        loadData()
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mDatabind.sl.setOnRefreshListener(this)
        mDatabind.sl.setColorSchemeResources(
            R.color.colorAccent, R.color.colorPrimary
        )
        // The spinner is turned on here and turned off only inside setData's main-thread block.
        mDatabind.sl.isRefreshing = true
        mDatabind.rv.apply {
            layoutManager = GridLayoutManager(mContext, 3)
            addItemDecoration(
                GridSpacingItemDecoration(
                    3, App.instance.dpToPx(18), false
                )
            )
            adapter = mStudyBookListAdapter
        }
    }


    override fun onClick(v: View?) {

    }

    private fun loadData() {
        AliOssUtils.fetchJsonFileStr("bookshelf_contents.json") {
            LogUtil.d("getFileUrl-->  $it")
            // A null or empty result means no bookshelf list is available, so only cached ids
            // found in the array below survive.
            if (it.isNullOrEmpty()) {
                LogUtil.d(JSON.toJSONString(mBookDao?.bookIds))

                val str = arrayOf("22222",
                    "COCA_Qz7gP9Wk2jFnVcHb",
                    "COCA_Rm4sL6Yh1tXdZbJq",
                    "COCA_Bx9cV2dN8fGh7UkM",
                    "COCA_Tj3aE5rG0yIwXpLq",
                    "COCA_Dn6uF8vS3cK1mQzX",
                    "COCA_Pq0hB4nM7jR2sGwL",
                    "COCA_Fs1eW7yH5dR3cXvN",
                    "COCA_Zk5iD9oC6fT0uYbM")

                // Any cached id missing from the array loses its book row and all its detail rows;
                // ids in the array are kept but never inserted here.
                mBookDao?.bookIds?.forEach { bookId ->
                    if (!str.contains(bookId)) {
                        mBookDao?.deleteWithId(bookId)
                        mBookDetailDao?.deleteAllWithId(bookId)
                    }
                }
                setData()

            } else {
                val list = StringUtils.parseArray(it, StudyBooksReponseVO::class.java)
                list?.forEach { bookVO ->
                    mBookDao?.deleteWithId(bookVO.id)

                    // The old row for the id is deleted first; the new row takes its time from
                    // now, an empty aiFile and isDefault "n" for every book from the file.
                    mBookDao?.insert(StudyBooksCacheVO(
                        id = bookVO.id,
                        display = bookVO.display_name,
                        ossFile = JSON.toJSONString(bookVO),
                        aiFile = "",
                        isDefault = "n",
                        time = System.currentTimeMillis()))

                    // setData runs once per parsed book, so a file with 5 books reloads the grid 5
                    // times. A null or empty parsed list never calls it, and the spinner stays on.
                    setData()
                }
            }
        }
    }

    private fun setData() {
        // The DAO read and the adapter update happen on the calling thread; only the view changes
        // below are posted to the main thread.
        val list = mBookDao?.getVOs()
        mStudyBookListAdapter.setData(list)
        DatabaseExecutor.executeOnMainThread {
            // A null or empty list shows the no-data image and text and hides the grid.
            mDatabind.noDataIv.visibility =
                if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            mDatabind.noDataTv.visibility =
                if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            mDatabind.rv.visibility = if (list.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            mDatabind.sl.isRefreshing = false
        }

    }

    override fun onRefresh() {
        loadData()
    }
}
