/*
 * Shows the words of one study plan, taken from the "planId" extra, in a pull-to-refresh list.
 * loadData builds rows from the plan's detail records, filling each with asterisk, phonetic and
 * translations from the DAOs and StudyPlanVm. Words that still need a Baidu lookup are queued, and
 * requests for them start after the list is shown. Results come back through OcrVm's
 * baiDuNewWordTranslateResult LiveData, which initData observes to update or drop the matching
 * rows before resetting it to null. Plans whose id marks them as a search get no add menu and are
 * deleted when the screen is destroyed.
 */
package com.pririvan.micah.ui.business.study

import android.content.Intent
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityStudyVocabularyListBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vm.StudyPlanVm
import com.pririvan.micah.vo.VocabularyListVO

class StudyVocabularyListActivity : BaseVbActivity<ActivityStudyVocabularyListBinding>(),
    SwipeRefreshLayout.OnRefreshListener {
    private val mAdapter by lazy { StudyVocabularyListAdapter() }
    private val mStudyPlanDao by lazy { DbHelp.newInstance().studyPlanDao }
    private val mStudyPlanDetailDao by lazy { DbHelp.newInstance().studyPlanDetailDao }
    private val mStudyBooksDetailDao by lazy { DbHelp.newInstance().studyBooksDetailDao }
    private val mStudyPlanVm by lazy { App.getInstance().getVm(StudyPlanVm::class.java) }


    /**
     * Every built row goes here, and the same word can appear more than once. The adapter only
     * receives dedupedData(), so an index into mData is not an adapter position.
     */
    var mData = ArrayList<VocabularyListVO>()
    /**
     * Words waiting for a lookup result. loadData adds to it, and the observer removes a word once
     * a successful result for it arrives.
     */
    var mNeedBaiduWordList = ArrayList<String>()
    var planId = ""
    /**
     * Sends one request per queued word and handles only failures here. A failure posts a two-item
     * list starting with "n", which the observer only resets.
     */
    private fun fetchNewBaidu() {
        for (it in mNeedBaiduWordList) {
            // The tag carries the word after "&&&&" so the result can be matched back to it
            HttpUtils.fetchBaiduTran(
                it,
                OcrUtils.openAiShortEssayRandomUUID() + "&&&&" + it,
                "baiduNewWordTran",
                object : HttpStringCallBack() {
                    override fun onFailure(e: HttpException) {
                        App.getInstance().getVm(OcrVm::class.java).baiDuNewWordTranslateResult.postValue(
                            arrayListOf("n", e.message ?: "")
                        )
                    }
                })
        }
    }

    private fun loadData() {
        // With no plan id the list and its views are left as they are.
        if (planId.isEmpty())
            return
        mData.clear()
        mStudyPlanDetailDao.let {
            if (it != null) {
                // A null result from getVOs leaves the loop through return@let. The views below
                // are still updated, showing the empty state after the clear.
                for (vo in it.getVOs(planId) ?: return@let) {
                    val vo1 = VocabularyListVO()
                    vo1.bookId = vo.bookId
                    vo1.planId = vo.planId
                    vo1.vocabulary = vo.vocabulary

                    vo1.asterisk =
                        mStudyBooksDetailDao?.getAsterisk(vo.bookId, vo.vocabulary) ?: 0
                    vo1.ph = mStudyPlanVm.getPh(vo.vocabulary)
                    vo1.translateList = mStudyPlanVm.getChineseExplanation(vo.bookId, vo.vocabulary)
                    // A word that needs a lookup is kept even without a phonetic and is marked not
                    // ready. Any other word is kept only if it already has a phonetic. For
                    // example, a word with an empty phonetic and no lookup need is dropped.
                    vo1.isDataIsReady = !mStudyPlanVm.needBaidu(vo.vocabulary)
                    if (mStudyPlanVm.needBaidu(vo.vocabulary)) {
                        mNeedBaiduWordList.add(vo.vocabulary)
                        mData.add(vo1)
                        continue
                    }

                    if (mStudyPlanVm.getPh(vo.vocabulary).isNotEmpty()) {
                        mData.add(vo1)
                    }
                }
            }
        }
        // Keeps the first row per word, so duplicates from the plan details collapse to one
        // adapter row.
        val mData1 = dedupedData()
        mDatabind.rv.let {
            mAdapter.setData(mData1)
            it.adapter = mAdapter
            it.visibility = if (mData1.isNotEmpty()) View.VISIBLE else View.GONE
        }
        mDatabind.noDataIv.visibility = if (mData1.isEmpty()) View.VISIBLE else View.GONE
        mDatabind.noDataTv.visibility = if (mData1.isEmpty()) View.VISIBLE else View.GONE
        mDatabind.sl.isRefreshing = false
        // Lookups are started only after the adapter holds the current rows, so results can find
        // them.
        fetchNewBaidu()
    }

    override fun initData() {
        // A missing extra becomes "", which makes loadData return at once.
        intent.getStringExtra("planId").let { planId = it ?: "" }
        loadData()
        App.getInstance().getVm(OcrVm::class.java)
            .baiDuNewWordTranslateResult.let { ob ->
                ob.observe(this) { data ->
                    LogUtil.d("baiDuNewWordTranslateResult  json: ${JSON.toJSONString(data)}  ")
                    data?.let {
                        // Only two-item lists are handled: a flag, then the request tag
                        // "<id>&&&&word". For example, a tag of "x1&&&&apple" yields the word
                        // "apple".
                        if (it.size == 2) {
                            if (TextUtils.equals(it[0], "y") && !TextUtils.isEmpty(it[1])) {
                                val word = if (it[1].contains("&&&&")) {
                                    it[1].split("&&&&")[1]
                                } else ""
                                LogUtil.d("baiDuNewWordTranslateResult  word: $word  ")
                                var position = -1
                                var dataIsChanged = false
                                // Every mData entry with this word is visited, because duplicates
                                // share it. The position and dataIsChanged flags end up reflecting
                                // the last matching entry.
                                for (index in mData.indices) {
                                    if (TextUtils.equals(word, mData[index].vocabulary)) {
                                        mNeedBaiduWordList.remove(word)
                                        if (mStudyPlanVm.getPh(word).isNullOrEmpty()) {
                                            dataIsChanged = false
                                            position = index
                                            continue
                                        }
                                        mData[index].ph = mStudyPlanVm.getPh(word)
                                        mData[index].isDataIsReady = true
                                        mData[index].translateList = mStudyPlanVm.getChineseExplanation(mData[index].bookId, word)
                                        LogUtil.d("baiDuNewWordTranslateResult  notifyItemChanged: $index  ")
                                        dataIsChanged = true
                                        position = index
                                    }
                                }
                                if (position > -1) {
                                    if (dataIsChanged) {
                                        // The position is looked up in the deduplicated list,
                                        // because that is what the adapter holds.
                                        mAdapter.notifyItemChanged(dedupedData().indexOfFirst { vo -> TextUtils.equals(word, vo.vocabulary) })
                                    } else {
                                        // The lookup still gave no phonetic, so every row for the
                                        // word is removed and the adapter gets a fresh list.
                                        mData.removeAll { vo -> TextUtils.equals(word, vo.vocabulary) }
                                        mAdapter.setData(dedupedData())
                                    }
                                }
                                // Clearing the LiveData stops the handled result from being
                                // delivered again to a later observer. The null that follows is
                                // skipped by data?.let.
                                ob.postValue(null)
                            } else {
                                ob.postValue(null)
                            }

                        }
                    }

                }
            }

    }

    private fun dedupedData(): ArrayList<VocabularyListVO> {
        val set = HashSet<String>()
        val list = ArrayList<VocabularyListVO>()
        for (item in mData) {
            if (set.add(item.vocabulary)) {
                list.add(item)
            }
        }
        return list
    }

    /**
     * Reset in initView. onOptionsItemSelected measures the wait for lookups from this time.
     */
    private var startTime = System.currentTimeMillis()
    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        startTime = System.currentTimeMillis()
        mDatabind.sl.setOnRefreshListener(this)
        mDatabind.sl.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary
        )
        mDatabind.rv.layoutManager = LinearLayoutManager(mContext)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Search plans get no menu, so the add action is never shown for them.
        if (!planId.contains("search"))
            menuInflater.inflate(R.menu.menu_study_vocabulary_list, menu);
        return true
    }

    override fun onDestroy() {
        // Search plans are temporary, so their plan and detail rows are deleted from both DAOs
        // when the screen goes away.
        if (planId.startsWith("search")) {
            mStudyPlanDao?.delete(planId)
            mStudyPlanDetailDao?.delete(planId)
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_add) {
            // Search plans skip the add handling and fall through to the default behaviour.
            if (planId.contains("search")) {
                return super.onOptionsItemSelected(item)
            }
            var dataIsReady = true
            val interval = System.currentTimeMillis() - startTime
            for (vo in mData) {
                if (!vo.isDataIsReady) {
                    dataIsReady = false
                }
            }
            // Goes ahead when every row is ready or more than 4000 ms have passed since initView.
            // For example, after 4500 ms with one word still pending it goes ahead, while after
            // 2000 ms it shows the wait toast instead. Progress is set to "1" before the dictation
            // screen opens and this one finishes.
            if (dataIsReady || interval > 4000L) {
                mStudyPlanDao?.upPlanProgress("1", planId)
                val intent =
                    Intent(this, StudyDictationDetailActivity::class.java)
                intent.putExtra("planId", planId)
                startActivity(intent)
                finish()
            } else {
                shortToast(R.string.no_data_please_wait)
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Pull-to-refresh rebuilds the rows through loadData, which also sets isRefreshing back to
     * false.
     */
    override fun onRefresh() {
        loadData()
    }
}
