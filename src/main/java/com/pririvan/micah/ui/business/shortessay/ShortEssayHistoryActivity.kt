/*
 * Hosts two history tabs in a ViewPager2 linked to a TabLayout: the first tab shows short-essay
 * scoring history and the second shows writing-guide history. mStates supplies both the tab labels
 * and the page count, and the adapter maps each position to its fragment.
 */
package com.pririvan.micah.ui.business.shortessay

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.pririvan.micah.R
import com.pririvan.micah.databinding.ActivityShortEssayHistoryBinding
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.base.BaseVbActivity
import com.google.android.material.tabs.TabLayoutMediator

class ShortEssayHistoryActivity : BaseVbActivity<ActivityShortEssayHistoryBinding>() {

    private val mStates: Array<String> by lazy { arrayOf("短文评分", "写作指导") }

    override fun initData() {

    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mDatabind.viewPager.adapter = MyPagerAdapter(this, mStates)
        // The limit of 5 is more than the two pages, so neighbouring pages are kept alive instead
        // of being recreated on swipe.
        mDatabind.viewPager.offscreenPageLimit = 5
        mDatabind.tabLayout.setSelectedTabIndicator(R.drawable.vector_tab_indicator)
        // The mediator labels tab pos with mStates[pos]. It is attached after the pager's adapter
        // is set, so the tabs are built from that adapter.
        TabLayoutMediator(mDatabind.tabLayout, mDatabind.viewPager) { tab,
                                                                      pos ->
            tab.text = mStates[pos]
        }.attach()
    }

    class MyPagerAdapter(activity: BaseActivity, private val states: Array<String>) :
        FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            // Position 0 yields the score-history fragment; any other position yields the
            // guide-history fragment.
            return if (position == 0) {
                val bundle = Bundle()
                bundle.putBoolean("needShowStateView", true)
                ShortResultHistoryFragment()

            } else
                ShortResultGuideHistoryFragment()
        }

        /**
         * The page count follows the label array, which holds two entries.
         */
        override fun getItemCount(): Int = states.size
    }
}
