package com.pririvan.micah.ui.business

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.AppDataBase
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.business.dictation.DictationDetailActivity
import com.pririvan.micah.ui.business.dictation.DictationHistoryActivity
import com.pririvan.micah.ui.business.dictation.DictationHistoryAdapter
import com.pririvan.micah.ui.business.dictation.DictationWordEditActivity
import com.pririvan.micah.ui.business.dictation.InputWordDialogFragment
import com.pririvan.micah.ui.business.study.StudyDictationDetailActivity
import com.pririvan.micah.ui.business.study.StudyDictationDetailFragment
import com.pririvan.micah.ui.business.study.StudyVocabularyListActivity
import com.pririvan.micah.ui.main.MainBusinessAdapter
import com.pririvan.micah.utils.JsonProcessorStudyBook
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vm.StudyPlanVm
import com.pririvan.micah.vo.ScanImgToWordsResponseVO
import com.pririvan.micah.vo.room.StudyPlanDetailCacheVO
import com.pririvan.micah.vo.room.WordCacheVO
import com.stkouyu.SkEgnManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit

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

    /** B5: at a senior grade (the default), a cached word without parts shows its middle-school meaning. */
    @Test
    fun aWordWithoutPartsShowsItsMiddleSchoolMeaning() {
        DbHelp.newInstance().wordCacheDao!!.insert(WordCacheVO("pear", "梨", "梨子", "", "", "[]", "", "", "", "", "0"))
        val edit = Robolectric.buildActivity(
            DictationWordEditActivity::class.java, Intent().putStringArrayListExtra("data", arrayListOf("pear"))
        ).setup().get()
        assertEquals("梨子", edit.mAdapter.items[0].defaultTranslate)
    }

    /** B5: words scanned from a photo in the add-words dialog follow the typed word as words of their own. */
    @Test
    fun scannedWordsFollowTheTypedWord() {
        val edit = Robolectric.buildActivity(
            DictationWordEditActivity::class.java, Intent().putStringArrayListExtra("data", arrayListOf())
        ).setup().get()
        edit.findViewById<View>(R.id.add_words_tv).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = edit.supportFragmentManager.fragments.filterIsInstance<InputWordDialogFragment>().first().dialog!!
        val input = dialog.findViewById<EditText>(R.id.et_input_nickname)
        input.setText("cat")
        App.instance.getVm(DictationVm::class.java).scanImgToWordsResponseVOResponseVO.value =
            ScanImgToWordsResponseVO().apply { setSuccess(true); setVocabulary_words(listOf("apple", "pear")) }
        ShadowLooper.idleMainLooper()
        assertEquals("cat,apple,pear", input.text.toString())
    }

    /** B10 -> B11: the number of challenges set in the dictation settings (5, index 0) is the challenge's word count. */
    @Test
    fun challengeHoldsTheSetNumberOfWords() {
        for (w in listOf("cat", "dog", "pig", "cow", "hen", "fox")) DbHelp.newInstance().wordCacheDao!!.insert(
            WordCacheVO(w, w, w, "", "", "[]", "x", "x", "[\"小学\"]", "", "0")
        )
        SettingConfig.instance().setRandomNumber(0)
        val id = MainBusinessAdapter.vocabularyChallenge.data()
        assertEquals(5, JSON.parseArray(DbHelp.newInstance().dictationCacheDao!!.getWordsWithId(id)).size)
    }

    /** B10 -> B11: at the high-school range a word stored with no parts takes its middle-school meaning. */
    @Test
    fun challengeWordWithoutPartsTakesItsMiddleSchoolMeaning() {
        // A database of its own, so the challenge draws this word alone.
        val saved = DbHelp.newInstance().getAppDatabase()
        DbHelp.newInstance().setAppDatabase(Room.inMemoryDatabaseBuilder(App.instance, AppDataBase::class.java).allowMainThreadQueries().build())
        try {
            DbHelp.newInstance().wordCacheDao!!.insert(WordCacheVO("ant", "蚂蚁", "一种昆虫", "", "", "[]", "x", "x", "[\"高考\"]", "", "0"))
            SettingConfig.instance().setDictationRange(3)
            val id = MainBusinessAdapter.vocabularyChallenge.data()
            assertEquals("一种昆虫", DbHelp.newInstance().dictationChildCacheDao!!.getDefaultTranslate(id, "ant"))
        } finally {
            DbHelp.newInstance().setAppDatabase(saved)
        }
    }

    private fun studyPlan(): String {
        for (w in listOf("apple", "book", "happy", "run")) DbHelp.newInstance().wordCacheDao!!.insert(
            WordCacheVO(w, w, w, "", "", "[]", "x", "x", "", "", "0")
        )
        runBlocking { JsonProcessorStudyBook.processJsonData() }
        var planId = ""
        App.instance.getVm(StudyPlanVm::class.java).addPlan("22222") { planId = it }
        return planId
    }

    /** B12: the bundled study book is imported, a plan is made from its words, and the plan's word list shows them. */
    @Test
    fun studyBookPlanListsItsWords() {
        val planId = studyPlan()
        val list = Robolectric.buildActivity(
            StudyVocabularyListActivity::class.java, Intent().putExtra("planId", planId)
        ).setup().get()
        assertEquals(4, list.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount)
    }

    /** B12: a plan's word that a lookup leaves without a phonetic is taken off its word list. */
    @Test
    fun studyWordLeftWithoutPhoneticLeavesTheList() {
        val planId = studyPlan()
        DbHelp.newInstance().studyPlanDetailDao!!.insert(StudyPlanDetailCacheVO("wug", "22222", planId, "wug", "", ""))
        val list = Robolectric.buildActivity(
            StudyVocabularyListActivity::class.java, Intent().putExtra("planId", planId)
        ).setup().get()
        App.instance.getVm(OcrVm::class.java).baiDuNewWordTranslateResult.value = arrayListOf("y", "id&&&&wug")
        assertEquals(4, list.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount)
        DbHelp.newInstance().studyPlanDao!!.delete(planId)
    }

    /** B12: a word said on the study page: the stop tap waits on a progress, which closes when the heard text comes, and the bottom voice bar shows it. */
    @Test
    fun studyWordHeardShowsInTheVoiceBar() {
        val planId = studyPlan()
        CommonConfig.instance().setKeyStkouyu("key")
        CommonConfig.instance().setKeyStkouyuSecret("secret")
        shadowOf(App.instance).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val study = Robolectric.buildActivity(
            StudyDictationDetailActivity::class.java, Intent().putExtra("planId", planId)
        ).setup().get()
        val page = study.supportFragmentManager.fragments.filterIsInstance<StudyDictationDetailFragment>().first()
        page.requireView().findViewById<View>(R.id.record_iv).performClick()
        until { SkEgnManager.getInstance(App.instance).engineStatus == SkEgnManager.engine_status.RECORDING }
        page.requireView().findViewById<View>(R.id.audioRecordView).performClick()
        assertTrue(page.mProgress!!.isShowing)
        until { !page.mProgress!!.isShowing }
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.bottom_voice_ll).visibility)
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.audioRecordView).visibility)
        DbHelp.newInstance().studyPlanDao!!.delete(planId) // the database outlives the test: the next plan starts from the book's first words again
    }

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
    }
}
