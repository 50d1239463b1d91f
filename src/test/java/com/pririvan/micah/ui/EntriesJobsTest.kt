package com.pririvan.micah.ui

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pririvan.micah.App
import com.pririvan.micah.Constants
import com.pririvan.micah.R
import com.pririvan.micah.TestBackend
import com.pririvan.micah.camerax.PictureCameraActivity
import com.pririvan.micah.chat.section.chat.ChatPresenter
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.business.dictation.DictationInputActivity
import com.pririvan.micah.ui.business.dictation.DictationSettingActivity
import com.pririvan.micah.ui.business.image_read.ImageClickReadHistoryActivity
import com.pririvan.micah.ui.main.MainActivity
import com.pririvan.micah.ui.main.MainBusinessAdapter
import com.pririvan.micah.ui.me.DebugActivity
import com.pririvan.micah.ui.me.SettingActivity
import com.pririvan.micah.ui.ocr.DrawLayoutActivity
import com.pririvan.micah.utils.BaiduOcrResultListener
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.view.TwoOptionPickerView
import com.pririvan.micah.vo.BaseAccountRequestVo
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.room.VoiceToTextCacheVO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/** The parts that only a route, a menu, a callback or a start joins to the app, each reached through that join. */
@RunWith(RobolectricTestRunner::class)
class EntriesJobsTest {
    @Before
    fun newUser() {
        TestBackend.newUser("oEntry")
    }

    private fun await(done: () -> Boolean) = TestBackend.await(done)

    /** B18: the business list's point-and-read card opens its history. */
    @Test
    fun pointAndReadOpensFromItsDiscoverCard() {
        val host = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        var list: List<BusinessVO>? = null
        HttpUtils.post().url(Constants.BUSINESS_DATA).params(BaseAccountRequestVo()).enqueue(object : HttpStringCallBack() {
            override fun onSuccess(response: String?) { list = JSON.parseArray(response, BusinessVO::class.java) }
        })
        await { list != null }
        val adapter = MainBusinessAdapter().apply { setData(list!!.filter { it.des.show_in_discovery == "y" }) }
        val at = adapter.dataList!!.indexOfFirst { it.des.service_name == "拍照点读" }
        val holder = adapter.onCreateViewHolder(FrameLayout(host), adapter.getItemViewType(at))
        adapter.onBindViewHolder(holder, at)
        holder.view.performClick()
        assertEquals(ImageClickReadHistoryActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }

    /** O5: an essay photo's OCR words go to the reorder screen, which lists them. */
    @Test
    fun ocrWordsOpenTheReorderScreen() {
        val host = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        val words = "{\"words_result_num\":2,\"words_result\":[{\"words\":\"My school\"},{\"words\":\"is big.\"}]}"
        BaiduOcrResultListener(null, 0, host).onResult(OcrResponseResult().apply { jsonRes = words })
        val next = shadowOf(host).nextStartedActivity
        assertEquals(DrawLayoutActivity::class.java.name, next.component!!.className)
        val reorder = Robolectric.buildActivity(DrawLayoutActivity::class.java, next).setup().get()
        assertEquals(2, reorder.findViewById<android.view.ViewGroup>(R.id.dragFlowLayout).childCount)
    }

    /** M3: the essay tab's grade picker hands its picked wheel back as the grade, which the tab shows. */
    @Test
    fun aPickedEssayGradeShowsOnTheEssayTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.tab_short_essay
        shadowOf(Looper.getMainLooper()).idle()
        val grade = main.findViewById<TextView>(R.id.grade_btn)
        grade.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = main.supportFragmentManager.findFragmentByTag(TwoOptionPickerView::class.java.simpleName) as TwoOptionPickerView
        picker.optionPicker.firstWheelView.setDefaultValue("8年级")
        picker.optionPicker.okView.performClick()
        assertEquals("8年级", grade.text.toString())
    }

    /** B10: the dictation screen's options menu opens the dictation settings. */
    @Test
    fun dictationSettingsOpenFromTheOptionsMenu() {
        val input = Robolectric.buildActivity(DictationInputActivity::class.java).setup().get()
        val item = shadowOf(input).optionsMenu.findItem(R.id.action_setting)
        assertTrue(item.isVisible)
        input.onOptionsItemSelected(item)
        assertEquals(DictationSettingActivity::class.java.name, shadowOf(input).nextStartedActivity.component!!.className)
    }

    /** B22/B25: the smart lens's camera offers the album, whose pick may be a video. */
    @Test
    fun smartLensCameraOffersTheAlbum() {
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        val camera = Robolectric.buildActivity(PictureCameraActivity::class.java,
            Intent(App.instance, PictureCameraActivity::class.java).putExtra("from_type", 10)).setup().get()
        val bar = camera.findViewById<android.view.ViewGroup>(R.id.capture_layout)
        val album = (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is TextView && it.text == camera.getString(R.string.album) }
        assertEquals(View.VISIBLE, album.visibility)
        // The picture selector takes no second start within 600 ms of the camera's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        album.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(camera).nextStartedActivity.component!!.className.startsWith("com.luck.picture.lib"))
    }

    /** O3: a transcription finished while the app is in front shows the bubble naming its file. */
    @Test
    fun aFinishedTranscriptionShowsTheBubble() {
        val front = Robolectric.buildActivity(DictationInputActivity::class.java).setup().get()
        DbHelp.newInstance().voiceToTextCacheDao!!.insertAll(
            VoiceToTextCacheVO("t1", "/sdcard/talk.mp3", 1000, 1, 0, "[]", "m_transcribe/t1_0.mp3", "[]", "", 1, 0))
        ChatPresenter.getInstance().onAnswer("m_transcribe/t1_0.mp3", "{\"text\":\"Hello there.\"}")
        await { front.findViewById<TextView>(R.id.content_tv)?.text == "talk.mp3" }
    }

    /** E16: the app's log lines are written to the file that the debug screen uploads. */
    @Test
    fun theDebugScreenUploadsTheLogFile() {
        val debug = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        debug.findViewById<View>(R.id.up_view).performClick()
        val log = File(FileUtils.getLogPath(), "log.txt")
        await { log.isFile && log.readText().contains("UploadSuccess") }
    }

    /** E4: the feedback SDK is started with the app, so the settings' feedback entry reaches its page. */
    @Test
    fun feedbackOpensWithTheAppsKey() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.complaints_and_feedback_hv).performClick()
        assertTrue(ShadowLog.getLogsForTag("FeedbackAPI").any { it.msg.contains("YOUR_FEEDBACK_APP_KEY") })
    }
}
