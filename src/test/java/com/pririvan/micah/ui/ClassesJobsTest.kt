package com.pririvan.micah.ui

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pririvan.micah.App
import com.pririvan.micah.TestBackend
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.ui.business.image_tools.CropResultImageActivity
import com.pririvan.micah.ui.business.image_tools.ImageTextRangeHistoryActivity
import com.pririvan.micah.ui.business.image_tools.MenuMasterSelectActivity
import com.pririvan.micah.ui.business.image_tools.MeunMasterSelectAdapter
import com.pririvan.micah.ui.main.MainActivity
import com.pririvan.micah.ui.me.BalanceChangeActivity
import com.pririvan.micah.ui.me.TopUpResultActivity
import com.pririvan.micah.ui.me.VipActivity
import com.pririvan.micah.vm.ImageVm
import com.chad.library.adapter.base.loadState.LoadState
import com.luck.picture.lib.entity.LocalMedia
import cn.com.cesgroup.numpickerview.NumberPickerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** The smart lens's history, the VIP purchase and the balance log, through their own screens against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class ClassesJobsTest {
    @Before
    fun newUser() {
        TestBackend.newUser("oTest")
    }

    private fun await(done: () -> Boolean) = TestBackend.await(done)

    /** B19/B21: a photo asked "what is it called" is uploaded, answered, saved, and listed by the history. */
    @Test
    fun aSmartLensAnswerIsSavedAndListedInTheHistory() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await { App.instance.getVm(ImageVm::class.java).imgCalledBusinessVO.value != null }
        val photo = File(App.instance.cacheDir, "lens.jpg")
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val crop = Robolectric.buildActivity(CropResultImageActivity::class.java, Intent().putExtra("path", photo.path)).setup().get()
        crop.findViewById<View>(R.id.image_called_ll).performClick()
        await { crop.isFinishing }
        val saved = DbHelp.newInstance().imageRangeCacheDao!!.vOs!!
        assertEquals(1, saved.size)
        val history = Robolectric.buildActivity(ImageTextRangeHistoryActivity::class.java).setup().get()
        assertEquals(1, history.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount)
    }

    /** B25: a video's description that comes before its row (written after the reply and the video's copy) is kept in it. */
    @Test
    fun aVideoDescriptionThatComesFirstIsSaved() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        await { App.instance.getVm(ImageVm::class.java).videoDescBusinessVO.value != null }
        val video = File(App.instance.cacheDir, "clip.mp4")
        assertEquals(0, ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "testsrc=size=64x48:rate=5", "-t", "1",
            "-c:v", "mpeg4", video.path).start().waitFor())
        val crop = Robolectric.buildActivity(CropResultImageActivity::class.java,
            Intent().putExtra("video_data", LocalMedia.generateLocalMedia(App.instance, video.path))).setup().get()
        crop.findViewById<View>(R.id.video_desc_ll).performClick()
        val ids = { SettingConfig.instance().openAiHttpIds.joinToString() }
        // The content review answered, the description is asked; the main thread then stands still until it comes, so its
        // reply, the video's copy and the row wait.
        await { ids().contains("_videoDescText/") && !ids().contains("_interFileReview/") }
        for (i in 0 until 100) if (ids().contains("_videoDescText/")) Thread.sleep(100)
        await { DbHelp.newInstance().imageRangeCacheDao!!.vOs!!.singleOrNull()?.info.isNullOrEmpty() == false }
    }

    /** B23: an amount picked for a dish stays when the list binds its row again. */
    @Test
    fun aPickedMenuAmountStaysWhenTheRowBindsAgain() {
        val data = """[{"original_name":"Noodles","chinese_name":"面条","unit_price":[{"price":"12","unit":"bowl"}]}]"""
        val screen = Robolectric.buildActivity(MenuMasterSelectActivity::class.java, Intent().putExtra("data", data)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val picker = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<NumberPickerView>(R.id.numbers_picker)
        picker.getChildAt(2).performClick()
        list.adapter!!.notifyItemChanged(0)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(2, (list.adapter as MeunMasterSelectAdapter).items[0].unit_price[0].amount)
    }

    /** E11: a plan bought through Alipay stays unpaid; the result screen tells why and the plans screen closes. */
    @Test
    fun aVipPlanBoughtThroughAlipayStaysUnpaid() {
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        val plans = vip.findViewById<RecyclerView>(R.id.project_rv)
        await { (plans.adapter?.itemCount ?: 0) > 0 }
        plans.measure(0, 0); plans.layout(0, 0, 1080, 1920)
        plans.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        vip.findViewById<View>(R.id.cb_select).performClick()
        vip.findViewById<View>(R.id.cb_ali_select).performClick()
        vip.findViewById<View>(R.id.topup_btn).performClick()
        await { vip.isFinishing }
        val result = shadowOf(vip).nextStartedActivity
        assertEquals(TopUpResultActivity::class.java.name, result.component?.className)
        assertFalse(result.getStringExtra("errorMsg").isNullOrEmpty())
        assertFalse(SettingConfig.instance().sIsVip())
    }

    /** E10: eleven top-ups (1 to 11, newest first) make two pages; returns the screen with its first page. */
    private fun balanceLogOfTwoPages(): BalanceChangeActivity {
        val uId = SettingConfig.instance().accountId
        for (amount in 1..11) OkHttpClient().newCall(Request.Builder().url("https://backend.example/test/setPaid")
            .post("{\"uId\":\"$uId\",\"amount\":\"$amount\"}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        val screen = Robolectric.buildActivity(BalanceChangeActivity::class.java).setup().get()
        await { screen.mAdapter!!.items.size == 10 }
        return screen
    }

    /** E10: a pull to refresh while the next page is still on its way shows the first page alone, newest first. */
    @Test
    fun aRefreshDuringALoadMoreShowsTheFirstPageAlone() {
        val screen = balanceLogOfTwoPages()
        screen.helper!!.trailingLoadStateAdapter!!.invokeLoadMore()
        Thread.sleep(1000) // page 2's reply waits on the main thread while the user pulls
        screen.mDatabind.srl.isRefreshing = true
        screen.onRefresh()
        await { !screen.mDatabind.srl.isRefreshing }
        assertEquals((11 downTo 2).toList(), screen.mAdapter!!.items.map { it.amount.toInt() })
    }

    /** E10: a next page that fails shows the footer's retry, and the retry brings that same page. */
    @Test
    fun aFailedNextPageIsRetried() {
        val screen = balanceLogOfTwoPages()
        screen.helper!!.trailingLoadStateAdapter!!.invokeLoadMore()
        HttpUtils.getInstance().dispatcher.cancelAll() // the connection drops before page 2 comes
        await { screen.helper!!.trailingLoadState !is LoadState.Loading }
        assertTrue(screen.helper!!.trailingLoadState is LoadState.Error)
        screen.helper!!.trailingLoadStateAdapter!!.invokeFailRetry()
        await { screen.mAdapter!!.items.size == 11 }
        assertEquals(1, screen.mAdapter!!.items.last().amount.toInt())
    }
}
