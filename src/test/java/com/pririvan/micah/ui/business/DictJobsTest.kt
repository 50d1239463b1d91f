package com.pririvan.micah.ui.business

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pririvan.micah.R
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.business.dictation.DictationDetailActivity
import com.pririvan.micah.ui.business.dictation.DictationHistoryActivity
import com.pririvan.micah.ui.business.dictation.DictationHistoryAdapter
import com.pririvan.micah.ui.business.dictation.DictationWordEditActivity
import com.pririvan.micah.vo.room.WordCacheVO
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The dictation jobs through their own screens and the app's database. */
@RunWith(RobolectricTestRunner::class)
class DictJobsTest {
    @Before
    fun signedIn() {
        for (c in listOf(CommonConfig::class.java, SettingConfig::class.java)) {
            c.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        }
        CommonConfig.instance().setFirstLogin()
        SettingConfig.instance().setAccountId("1")
        SettingConfig.instance().setMobileNumber("13800000000")
    }

    /** B5 -> B6 -> B8: a typed word list is saved on "start learning", opens the practice, and the history lists it. */
    @Test
    fun wordListSavedStartedAndListedInHistory() {
        DbHelp.newInstance().wordCacheDao!!.insert(
            WordCacheVO("apple", "苹果", "苹果", "", "", "[{\"part\":\"n.\",\"means\":[\"苹果\"]}]", "", "", "小学", "", "0")
        )
        val edit = Robolectric.buildActivity(
            DictationWordEditActivity::class.java, Intent().putStringArrayListExtra("data", arrayListOf("apple"))
        ).setup().get()
        edit.findViewById<View>(R.id.start_learning_tv).performClick()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(edit).nextStartedActivity
        assertEquals(DictationDetailActivity::class.java.name, started.component?.className)

        val history = Robolectric.buildActivity(DictationHistoryActivity::class.java).setup().get()
        val adapter = history.findViewById<RecyclerView>(R.id.rv).adapter as DictationHistoryAdapter
        val row = adapter.createViewHolder(history.findViewById(R.id.rv), 0)
        adapter.bindViewHolder(row, 0)
        assertEquals("apple", row.content.text.toString())
        assertEquals(started.getStringExtra("originalId"), DbHelp.newInstance().dictationCacheDao!!.vOs!![0].id)
    }
}
