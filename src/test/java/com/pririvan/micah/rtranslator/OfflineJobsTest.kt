/*
 * Runs the app's offline translation end to end under Robolectric. Before each test a signed-in
 * account is set. The module zip from OfflineModuleFiles is then either handed to the settings
 * screen or unpacked straight into filesDir, and ZipUtils.initTranslate plus ChatTranslateVm's
 * initSuccess flag show when it has loaded. until polls a condition while draining the main
 * looper, so work posted from other threads reaches LiveData and views. The translator tests
 * remove the network only after loading, so typed text is translated while the device is offline.
 */
package com.pririvan.micah.rtranslator

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ui.main.ChatTranslateAdapter
import com.pririvan.micah.ui.main.MainChatTranslateActivity
import com.pririvan.micah.ui.me.SettingActivity
import com.pririvan.micah.utils.ZipUtils
import com.pririvan.micah.vm.ChatTranslateVm
import com.pririvan.micah.vm.DownLoadVm
import kotlinx.coroutines.runBlocking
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
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** E3 and M13 offline: Settings installs the downloaded module; the conversation translator translates typed text through it. */
@RunWith(RobolectricTestRunner::class)
class OfflineJobsTest {
    private lateinit var app: App

    @Before
    fun signedIn() {
        // The Robolectric application, cast to App, so getVm and filesDir refer to the same
        // process the screens use.
        app = ApplicationProvider.getApplicationContext()
        SettingConfig.instance().setAccountId("1")
        SettingConfig.instance().setMobileNumber("13800000000")
    }

    private fun until(what: String, done: () -> Boolean) {
        // Gives each wait a 20-second deadline. The last assertTrue re-checks done, so a timeout
        // fails with the given message.
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) {
            // Runs tasks posted to the main looper by worker threads; without this, LiveData
            // values and view updates would never arrive.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(what, done())
    }

    /**
     * A null value (not yet set) counts as not initialised, the same as false.
     */
    private fun initialised() = app.getVm(ChatTranslateVm::class.java).initSuccess.value == true

    /** The offline module unpacked and loaded, and the device's network taken away. */
    private fun loadModuleOffline() {
        OfflineModuleFiles.unzipInto(app.filesDir)
        ZipUtils.initTranslate(app)
        until("module loaded") { initialised() }
        // The network is dropped only after the module has loaded.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
    }

    /** Types "I want coffee" (or its Chinese, where the screen's first language is Chinese) and sends it. */
    private fun sendCoffee(chat: MainChatTranslateActivity): ChatTranslateAdapter {
        // Picks the sentence in the screen's first language, so it is the text to translate.
        chat.findViewById<EditText>(R.id.editText).setText(if (chat.getAiFromLanguage().startsWith("zh")) "我要咖啡" else "I want coffee")
        chat.findViewById<android.view.View>(R.id.send_text_iv).performClick()
        return chat.findViewById<RecyclerView>(R.id.recycler_view).adapter as ChatTranslateAdapter
    }

    @Test
    fun settingsUnpacksTheDownloadedModuleAndLoadsIt() {
        val zip = File(app.filesDir, SettingActivity.downLoadFileName1)
        OfflineModuleFiles.zip.copyTo(zip, true)
        // A zip that is still packed does not count as a downloaded module.
        assertFalse(SettingActivity.downLoadFileExists())
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.down_ll).performClick()
        until("module loaded") { initialised() }
        assertTrue(SettingActivity.downLoadFileExists())
        // After unpacking, the zip itself is removed.
        assertFalse(zip.exists())
        val state = settings.findViewById<android.widget.TextView>(R.id.down_state_tv)
        until("the row shows it is downloaded") { state.isShown && state.text.toString() == "已下载" }
    }

    /** A module download damaged on the way: unpacking it is reported as failed (-1), not as done. */
    @Test
    fun aDamagedModuleIsReportedAsNotUnpacked() {
        val zip = File(app.filesDir, "damaged.zip")
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("vocab.txt")); it.write((1..500).joinToString(" ").toByteArray()) }
        val bytes = zip.readBytes()
        // Flips bytes 60 to 79, which lie past the entry's 39-byte local header (30 fixed bytes
        // plus the 9-character name), so the archive still opens but the entry's data is damaged.
        for (i in 60 until 80) bytes[i] = (bytes[i].toInt() xor 0x5a).toByte()
        zip.writeBytes(bytes)
        // runBlocking makes the test wait until unzip returns.
        runBlocking { ZipUtils.unzip(app, zip, File(app.filesDir, "damaged").path) }
        // Delivers the progress value unzip posted to the main thread before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(-1, app.getVm(DownLoadVm::class.java).unzipProgress.value)
    }

    @Test
    fun translatorTranslatesTypedTextOfflineThroughTheModule() {
        loadModuleOffline()
        val chat = Robolectric.buildActivity(MainChatTranslateActivity::class.java,
            Intent(app, MainChatTranslateActivity::class.java).putExtra("language", "en")).setup().get()
        val adapter = sendCoffee(chat)
        // Either direction counts, since the typed text depends on the screen's first language.
        // The English result comes out lower-cased.
        until("translated row") { adapter.items.any { it.translate == "我要咖啡" || it.translate == "i want coffee" } }
    }

    /** A translator screen that was opened and closed before: a translation made later is stored once, not once for it too. */
    @Test
    fun aClosedTranslatorScreenStoresNoTranslation() {
        loadModuleOffline()
        val intent = Intent(app, MainChatTranslateActivity::class.java).putExtra("language", "en")
        // The row count before the test, so rows left by earlier tests don't matter.
        val stored = DbHelp.newInstance().chatTranslateCacheDao!!.getVos().size
        Robolectric.buildActivity(MainChatTranslateActivity::class.java, intent).setup().pause().stop().destroy()
        val chat = Robolectric.buildActivity(MainChatTranslateActivity::class.java, intent).setup().get()
        val adapter = sendCoffee(chat)
        until("translated row") { adapter.items.isNotEmpty() }
        // Gives any second store, such as one from the destroyed screen, time to land before
        // counting.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one new row, from the open screen only.
        assertEquals(stored + 1, DbHelp.newInstance().chatTranslateCacheDao!!.getVos().size)
    }
}
