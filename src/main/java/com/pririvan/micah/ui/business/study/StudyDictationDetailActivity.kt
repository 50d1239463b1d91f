/*
 * Runs a dictation session as a ViewPager2 of StudyDictationDetailFragment pages, one for each
 * plan word that has a phonetic and a Chinese explanation. It reads the word list from the plan's
 * stored JSON content and opens at the first word whose cache state is 0. Each page change updates
 * the "n / total" title and the word or phrase label, and shows the done action only on the last
 * page of an unfinished plan. Done sets progress to "2" and opens StudyResultActivity. onDestroy
 * releases the speech, scoring and recording helpers.
 */
package com.pririvan.micah.ui.business.study

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityDictationDetailBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.DictationRecordUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.TextToSpeakUtils
import com.pririvan.micah.vm.StudyPlanVm
import com.stkouyu.SkEgnManager

class StudyDictationDetailActivity : BaseVbActivity<ActivityDictationDetailBinding>() {

    private var bookId: String? = null
    private var planId: String? = null
    /**
     * Set in onCreateOptionsMenu. Until then, every visibility update through ?. does nothing.
     */
    private var doneMenuItem: MenuItem? = null

    /**
     * Filled once in initData before the adapter is attached. The adapter and setTitleIndex read
     * it for the page list and the total.
     */
    private val mFragments  by lazy {
        ArrayList<Fragment>()
    }
    private val mAdapter by lazy {
        MyFragmentAdapter(this@StudyDictationDetailActivity)
    }

    private val dictationChildCacheDao by lazy {
        DbHelp.newInstance().dictationChildCacheDao
    }
    private val mStudyPlanVm by lazy {
        App.instance.getVm(StudyPlanVm::class.java)
    }
    private val mStudyPlanDao by lazy {
        DbHelp.newInstance().studyPlanDao
    }

    /**
     * A missing plan id, a missing book id or an empty word list finishes the activity. The first
     * two also show no_data.
     */
    override fun initData() {
        planId = intent.getStringExtra("planId")
        if (planId.isNullOrEmpty()) {
            finish()
            shortToast(R.string.no_data)
            return
        }

        bookId = mStudyPlanDao?.geBookId(planId!!)
        if (bookId.isNullOrEmpty()) {
            finish()
            shortToast(R.string.no_data)
            return
        }

        // A missing content row is parsed as an empty string.
        val json = mStudyPlanDao?.getContent(planId!!) ?: ""

        val array = StringUtils.parseArray(json, String::class.java)
        if (array.isNullOrEmpty()) {
            finish()
            return
        }
        LogUtil.d("StudyDictationDetailActivity 1111")

        // No pages exist yet, so this shows "1 / 0" until the call further down replaces it.
        setTitleIndex(1)
        // Only words that have both a phonetic and a Chinese explanation get a page
        array.forEachIndexed { index, word ->
            if (mStudyPlanVm.getPh(word).isNotEmpty() && mStudyPlanVm.getChineseExplanation(bookId!!, word).isNotEmpty()) {
                val fragment = StudyDictationDetailFragment()
                val data = Bundle()
                data.putString("data", word)
                data.putString("bookId", bookId)
                data.putString("planId", planId)
                // position is the index in the full word list, not the page index. With 3 words
                // where word 1 is skipped, the third word has position 2 but is on page 1.
                data.putInt("position", index)
                fragment.arguments = data
                mFragments.add(fragment)
            }
        }

        // firstStateZeroIndex is the first page whose word is still in state 0; the pages follow
        // the plan's shuffled order, not the order of the word rows. It stays 0 when no word is,
        // so the title then starts at 1.
        val firstStateZeroIndex = mFragments.indexOfFirst { fragment ->
            dictationChildCacheDao?.getState(planId!!, fragment.arguments?.getString("data") ?: "") == 0
        }.coerceAtLeast(0)
        mDatabind.viewPager.adapter = mAdapter

        // Done shows at once when the plan has only one page.
        doneMenuItem?.isVisible = mFragments.size == 1
        setTitleIndex(firstStateZeroIndex + 1)
        mDatabind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                setTitleIndex(position + 1)
                mDatabind.titleTv.visibility = View.GONE
                val vo = dictationChildCacheDao?.getVO(planId!!, mFragments[position].arguments?.getString("data") ?: "")

                // A count above 1 picks the phrase label. A count of 1 or less picks the word
                // label.
                if (StringUtils.getEnWordCount(vo?.word) > 1) {
                    mDatabind.titleTv.setText(R.string.memorize_phrases)
                } else {
                    mDatabind.titleTv.setText(R.string.memorize_words)
                }

                // The done action is offered on the last page unless the plan is already finished
                if (position == mAdapter.itemCount - 1 && !TextUtils.equals(mStudyPlanDao?.getPlanProgress(planId!!) ?: "", "2")) {
                    // With 5 pages, only position 4 reaches this branch, and only while progress
                    // is not "2".
                    doneMenuItem?.isVisible = true
                } else {
                    doneMenuItem?.isVisible = false
                }

            }
        })
        // The callback is registered before this jump, so a selection event from it reaches the
        // title and done logic. Without animation the pager moves straight to the resume page.
        mDatabind.viewPager.setCurrentItem(firstStateZeroIndex, false)

    }

    override fun initView() {

        setSupportActionBar(mDatabind.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setToolbarCustomColor(this, R.color.white)
        mDatabind.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

    }

    /**
     * The done title is tinted white by a span over its whole text. Both actions start hidden, and
     * page changes reveal done later.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_dictation_detail, menu)
        doneMenuItem = menu?.findItem(R.id.action_done)
        val shareMenuItem = menu?.findItem(R.id.action_share)
        val titleColor = resources.getColor(R.color.white, theme)
        if (doneMenuItem != null) {
            val menuTitle = SpannableString(doneMenuItem?.title)
            menuTitle.setSpan(ForegroundColorSpan(titleColor), 0, menuTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            doneMenuItem?.title = menuTitle
        }

        doneMenuItem?.isVisible = false
        shareMenuItem?.isVisible = false
        return true
    }

    /**
     * Speech, the scoring engine and the recorder are released before super.onDestroy. The engine
     * is cancelled before it is recycled.
     */
    override fun onDestroy() {
        LogUtil.d("DictationDetailActivity, onDestroy")
        TextToSpeakUtils.destroy()
        SkEgnManager.getInstance(App.instance).cancel()
        SkEgnManager.getInstance(App.instance).recycle()
        DictationRecordUtils.destroy()
        super.onDestroy()
    }

    /**
     * Done writes progress "2", the value that keeps done hidden on the last page. It then opens
     * the result screen for this plan and closes this one, and still falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.action_done) {
            mStudyPlanDao?.upPlanProgress("2", planId!!)
            val intent = Intent(this, StudyResultActivity::class.java)
            intent.putExtra("planId", planId)
            startActivity(intent)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * index is 1-based, so page 0 of 7 shows "1 / 7".
     */
    fun setTitleIndex(index: Int) {
        mDatabind.titleIndexTv.text = "$index / ${mFragments.size}"
    }

    /**
     * Hands back the prebuilt fragments rather than creating new ones, so mFragments must be
     * complete before the adapter is attached.
     */
    inner class MyFragmentAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {

        override fun createFragment(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getItemCount(): Int {
            return mFragments.size
        }

    }

}
