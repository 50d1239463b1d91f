/*
 * Calls each utility directly with fixed inputs and checks the exact output under Robolectric with
 * a plain Application, so no app startup runs. The tests share no state. The SRT test writes its
 * input into the rule's temporary folder. The amount filter goes through the `type` helper, which
 * replays one keystroke the way an EditText would. The page-fetch test hosts the fetcher in a bare
 * `Screen` activity and fires the WebView client's callbacks and the JavaScript result by hand
 * through Robolectric shadows.
 */
package com.pririvan.micah.utils

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.graphics.Typeface
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.utils.srt.SRTParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import java.util.Base64

/**
 * Rules held by the utils: the protocol's AES encoding, SRT parsing, the amount filter, and the
 * string and Markdown helpers, the web page fetch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UtilsRulesTest {
    /**
     * Gives each test a fresh directory that is deleted afterwards.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun aesEncodingMatchesTheBackendAndRoundTrips() {
        // Vectors made with openssl (aes-128-ecb / aes-128-cbc, the key and iv the stand-in uses).
        val json = """{"uId":"42","ver":"1.4.7"}"""
        // A fixed ciphertext pins the key, mode and padding, and decrypting it must give back the
        // same JSON.
        assertEquals("b5U4XGaVm6Cg7FZ2dwWgEPhBSNX9UQN+bkMkW7ljW94=", AESUtil.Encrypt(json))
        assertEquals(json, AESUtil.Decrypt("b5U4XGaVm6Cg7FZ2dwWgEPhBSNX9UQN+bkMkW7ljW94="))
        val text = """{"content":"作文批改 ✓","n":1}"""
        // Chinese text and a check mark make the round trip pass through multi-byte UTF-8.
        assertEquals(text, AESUtil.Decrypt(AESUtil.Encrypt(text)))
        // The input ends in a newline, so the CBC decrypt must accept Base64 with a trailing line
        // break.
        assertEquals("""["apple","banana"]""", AESUtil.aesCbcDecrypt("9XEMqYsqLCdOu9Wq9Cfi2oiI4WAp7x2XFzOYOs5Wfw8=\n"))
        // Null decrypts to an empty string, not an exception.
        assertEquals("", AESUtil.Decrypt(null))
        // Valid Base64 that is not ciphertext makes Decrypt throw, and runCatching records that as
        // a failure.
        assertTrue(runCatching { AESUtil.Decrypt("bm90IGNpcGhlcg==") }.isFailure)
    }

    @Test
    fun srtFileIsParsedIntoLinkedCues() {
        val file = tmp.newFile("a.srt")
        // The input has a leading byte-order mark, CRLF line ends, a block with no timing line,
        // and a last block with no blank line after it.
        file.writeText(
            "\uFEFF1\r\n00:00:01,000 --> 00:00:02,500\r\nHello there.\r\n\r\n" +
                "2\r\n00:01:02,003 --> 01:00:00,000\r\nTwo\r\nlines\r\n\r\n" +
                "x\r\nno time here\r\n\r\n" +
                "7\r\n00:00:03,000 --> 00:00:04,000\r\nLast\r\n"
        )
        val cues = SRTParser.getSubtitlesFromFile(file.path, true)
        // The "x" block has no timing, so it is dropped, and the byte-order mark does not stop the
        // first id from reading as 1.
        assertEquals(3, cues.size)
        assertEquals(1, cues[0].id)
        assertEquals(1000L, cues[0].timeIn)
        assertEquals(2500L, cues[0].timeOut)
        assertEquals("Hello there.", cues[0].text)
        // 00:01:02,003 is 60000 + 2000 + 3 = 62003 ms, and 01:00:00,000 is 3600000 ms.
        assertEquals(62003L, cues[1].timeIn)
        assertEquals(3600000L, cues[1].timeOut)
        // The two text lines are joined with one space.
        assertEquals("Two lines", cues[1].text)
        // The id comes from the block's own number, not from its position.
        assertEquals(7, cues[2].id)
        // With the flag true, each cue points to the next one and the last points to null; with
        // false, no links are set.
        assertSame(cues[1], cues[0].nextSubtitle)
        assertSame(cues[2], cues[1].nextSubtitle)
        assertNull(cues[2].nextSubtitle)
        assertNull(SRTParser.getSubtitlesFromFile(file.path, false)[0].nextSubtitle)
        // A missing file gives an empty list rather than an exception.
        assertTrue(SRTParser.getSubtitlesFromFile(File(tmp.root, "missing.srt").path, true).isEmpty())
    }

    /**
     * Inserts `input` at the end of `current`. A null return means the filter keeps the input
     * unchanged; otherwise its return replaces the input.
     */
    private fun type(current: String, input: String): String {
        val dest = SpannableStringBuilder(current)
        val out = CashierInputFilter().filter(input, 0, input.length, dest, dest.length, dest.length)
        return current + (out ?: input)
    }

    @Test
    fun amountFilterKeepsAMoneyValue() {
        // A leading point becomes "0.".
        assertEquals("0.", type("", "."))
        assertEquals("12.34", type("12.3", "4"))
        // A third decimal digit is refused.
        assertEquals("12.34", type("12.34", "5"))
        // A digit after a lone leading zero is refused.
        assertEquals("0", type("0", "1"))
        assertEquals("0.5", type("0.", "5"))
        assertEquals("1.2", type("1.2", "."))
        assertEquals("", type("", "a"))
        // Six integer digits pass. 1000001 and 100000.01 are refused, so the value stays at most
        // 100000.
        assertEquals("100000", type("10000", "0"))
        assertEquals("100000", type("100000", "1"))
        assertEquals("100000.0", type("100000.0", "1"))
        val dest = SpannableStringBuilder("12.34")
        // A deletion (empty source over dest 2..3) returns null, so it goes through untouched.
        assertNull(CashierInputFilter().filter("", 0, 0, dest, 2, 3))
    }

    @Test
    fun stringRules() {
        // This is the standard MD5 vector for "abc", and both helpers must give it.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtils.MD5("abc"))
        assertEquals("", StringUtils.MD5(null))
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.MD5Encode("abc", "utf8"))
        val name = "视频/a+b?c"
        val encoded = Base64Utils.encode(name)
        // The output must use only the URL-safe alphabet with no padding, and Java's URL decoder
        // must restore the UTF-8 name, including the slash, plus and question mark.
        assertTrue(encoded.matches(Regex("[A-Za-z0-9_-]+")))
        assertEquals(name, String(Base64.getUrlDecoder().decode(encoded)))
        // Only null and "" count as empty; a single space does not.
        assertTrue(BaseUtils.isEmpty(null) && BaseUtils.isEmpty("") && !BaseUtils.isEmpty(" "))
        assertTrue(StringUtils.isContentContainsIgnoringWhitespace("a b c", "b c"))
        // Whitespace is ignored, but order still matters: "cb" is not in "abc".
        assertFalse(StringUtils.isContentContainsIgnoringWhitespace("a b c", "cb"))
        // Drops the "adj." prefix but keeps the space after it.
        assertEquals(" happy", StringUtils.removeIncludeSymbols("adj. happy"))
        assertEquals("", StringUtils.removeIncludeSymbols(null))
        // The emoji's surrogate pair is removed, while Chinese punctuation stays.
        assertEquals("读书，然后？好！", StringUtils.removeAllEmoji("读书，然后\uD83D\uDE00？好！"))
    }

    @Test
    fun markdownIsRecognisedAndRendered() {
        assertTrue(MarkDownUtils.isMarkdown("## Title\ntext"))
        assertTrue(MarkDownUtils.isMarkdown("Some **bold** words"))
        assertTrue(MarkDownUtils.isMarkdown("- one\n- two"))
        // An asterisk used for multiplication in a sentence does not count as Markdown.
        assertFalse(MarkDownUtils.isMarkdown("A plain sentence, 3 * 4 = 12."))
        assertFalse(MarkDownUtils.isMarkdown(null))

        val tv = TextView(ApplicationProvider.getApplicationContext())
        MarkDownUtils.setMarkdown(tv, "**Bold** and a\\_b\n- item")
        val shown = tv.text as Spanned
        // The escaped underscore shows plain, "- " becomes a bullet, and the bold span covers
        // "Bold" at 0..4.
        assertEquals("Bold and a_b\n• item", shown.toString())
        val bold = shown.getSpans(0, shown.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        assertEquals(0, shown.getSpanStart(bold))
        assertEquals(4, shown.getSpanEnd(bold))

        var clicked: String? = null
        // The link is given in its escaped Markdown form. The span covers the shown "my_video",
        // but the click hands back the escaped string.
        MarkDownUtils.setMarkdown(tv, "Try my\\_video now", listOf("my\\_video")) { clicked = it }
        val text = tv.text as Spanned
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("my_video", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
        link.onClick(tv)
        assertEquals("my\\_video", clicked)
    }

    /**
     * Empty init hooks let this activity host the WebView that the fetcher adds.
     */
    class Screen : BaseActivity() {
        override fun initData() {}
        override fun initView() {}
    }

    /** B13i: the page's text, as the WebView answers it (a JSON string), reaches the summary as the page reads; a failed
     * image does not fail the page. */
    @Test
    fun aFetchedPageGivesItsTextEvenWhenAnImageFails() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        fun fetch(imageFails: Boolean, answer: String): Pair<String?, String?> {
            var text: String? = null
            var failed: String? = null
            HtmlFetcher.fetchHtmlAuto(screen, "https://www.app.example/menu.html", { text = it }, { failed = it })
            val content = screen.findViewById<ViewGroup>(android.R.id.content)
            // This relies on the fetcher adding a container as content's last child, with the
            // WebView inside it at index 0.
            val web = (content.getChildAt(content.childCount - 1) as ViewGroup).getChildAt(0) as WebView
            val client = shadowOf(web).webViewClient
            // The failed request is for an image, not the main frame.
            if (imageFails) client.onReceivedError(web, object : WebResourceRequest {
                override fun getUrl() = Uri.parse("https://www.app.example/logo.png")
                override fun isForMainFrame() = false
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }, null)
            client.onPageFinished(web, "https://www.app.example/menu.html")
            // Lets posted main-looper work run, so the page script has been evaluated and its
            // callback is set.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(web).lastEvaluatedJavascriptCallback?.onReceiveValue(answer)
            return text to failed
        }
        // The WebView returns a JSON string: the outer quotes are removed, \" becomes a quote and
        // \n a newline, é passes through, and no failure is reported.
        assertEquals("Café \"Le Ciel\"\nOpen daily, ask for \"tea\"" to null,
            fetch(false, "\"Caf\u00e9 \\\"Le Ciel\\\"\\nOpen daily, ask for \\\"tea\\\"\""))
        // An image error still delivers the page text, and the failure callback stays unused.
        assertEquals("Menu" to null, fetch(true, "\"Menu\""))
    }
}
