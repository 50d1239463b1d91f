package com.pririvan.micah.ui.business

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.business.dictation.DictationDetailActivity
import com.pririvan.micah.ui.business.dictation.DictationHistoryActivity
import com.pririvan.micah.ui.business.dictation.DictationHistoryAdapter
import com.pririvan.micah.ui.business.dictation.DictationWordEditActivity
import com.pririvan.micah.ui.business.study.StudyVocabularyListActivity
import com.pririvan.micah.utils.JsonProcessorStudyBook
import com.pririvan.micah.vm.StudyPlanVm
import com.pririvan.micah.vo.room.WordCacheVO
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import kotlinx.coroutines.runBlocking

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

    /** B12: the bundled study book is imported, a plan is made from its words, and the plan's word list shows them. */
    @Test
    fun studyBookPlanListsItsWords() {
        for (w in listOf("apple", "book", "happy", "run")) DbHelp.newInstance().wordCacheDao!!.insert(
            WordCacheVO(w, w, w, "", "", "[]", "x", "x", "", "", "0")
        )
        runBlocking { JsonProcessorStudyBook.processJsonData() }
        var planId = ""
        App.instance.getVm(StudyPlanVm::class.java).addPlan("22222") { planId = it }
        val list = Robolectric.buildActivity(
            StudyVocabularyListActivity::class.java, Intent().putExtra("planId", planId)
        ).setup().get()
        assertEquals(4, list.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount)
    }
}
