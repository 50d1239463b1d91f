package com.pririvan.micah.utils

import android.os.Looper
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.chat.section.chat.ChatPresenter
import com.pririvan.micah.handle.MicrosoftOCRAnalyzeHandle
import com.pririvan.micah.ui.business.dictation.DictationInputActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The photo-to-text jobs' steps that come back over IM. */
@RunWith(RobolectricTestRunner::class)
class OcrJobsTest {
    /** B5 photo: the answer that Microsoft OCR has started turns the request's 15 s timeout into polling for the analysis. */
    @Test
    fun ocrStartedAnswerStartsPollingInsteadOfTimingOut() {
        CommonConfig.instance().setFirstLogin()
        SettingConfig.instance().setAccountId("1")
        SettingConfig.instance().setMobileNumber("13800000000")
        Robolectric.buildActivity(DictationInputActivity::class.java).setup()
        val no = "extractwordfromdoc_microsoftOCR/db1"
        val h = MicrosoftOCRAnalyzeHandle("db1").also { OcrUtils.microsoftOCRAnalyzeHandle = it }
        MicrosoftOCRAnalyzeHandle.durationCount = 0
        h.sendMicrosoftOcrIdMsg(no)
        ChatPresenter.getInstance().onMessageReceived(listOf(EMMessage.createReceiveMessage(EMMessage.Type.TXT).apply {
            addBody(EMTextMessageBody("{\"apimRequestId\":\"r1\"}"))
            setAttribute("httpId", no)
        }))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(h.hasMessages(MicrosoftOCRAnalyzeHandle.MSG_ON_MICROSOFT_OCR))
        // The dialog's idling may pass the first poll's 2 s: then that poll has been sent.
        assertTrue(h.hasMessages(MicrosoftOCRAnalyzeHandle.MSG_ON_MESSAGE) || MicrosoftOCRAnalyzeHandle.durationCount > 0)
        h.removeMessages()
        OcrUtils.microsoftOCRAnalyzeHandle = null
    }
}
