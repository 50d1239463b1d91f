/*
 * Collects helpers used across the app: QR bitmap generation, clipboard and keyboard access, HTML
 * link handling, manufacturer checks, app-store review routing and the handling of shared JSON
 * payloads. Main-thread work goes through one Handler on the main looper, so runOnUiThreadDelayed
 * and removeOnUiThreadDelayed must be given the same Runnable instance to cancel a post. Store
 * routing flows from encouragement's dialog into showEncouragement, which picks a branch by
 * Build.MANUFACTURER and, on OPPO devices, goes through jumpToComment, getVersionCode and jumpApp.
 * handleWxShareData parses JSON, writes the voice-score caches through DbHelp and then opens a
 * screen from the current activity.
 */
package com.pririvan.micah.utils

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.listener.ClickHtmlListener
import com.pririvan.micah.ui.business.dictation.DictationWordEditActivity
import com.pririvan.micah.ui.business.voice_score.VoiceScoreControlActivity
import com.pririvan.micah.ui.business.voice_score.VoiceScoreHistoryActivity
import com.pririvan.micah.vo.WxShareResponseVO
import com.pririvan.micah.vo.room.VoiceScoreCacheVO
import com.pririvan.micah.vo.room.VoiceScoreSplitCacheVO
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

import java.util.ArrayList
import java.util.Hashtable

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Kotlin object, so every helper is reached as Utils.x and the Handler below is created once per
 * process.
 */
object Utils {

    /**
     * Package names of the two stores that jumpToComment probes, HEYTAP first.
     */
    const val PKG_MK_OPPO = "com.oppo.market"
    const val PKG_MK_HEYTAP = "com.heytap.market"
    /**
     * Bound to the main looper, so every Runnable posted through it runs on the UI thread whatever
     * thread posts it; removeOnUiThreadDelayed can only cancel posts made through this same
     * instance.
     */
    private val sHandler = Handler(Looper.getMainLooper())

    /**
     * Crops the quiet-zone border that ZXing puts around a QR code by copying only the bits inside
     * the enclosing rectangle of set bits, given as left, top, width, height.
     */
    private fun deleteWhite(matrix: BitMatrix): BitMatrix {
        val rec = matrix.enclosingRectangle
        // The size is the rectangle's width and height plus one; e.g. rec = [12, 12, 200, 200]
        // gives a 201 x 201 matrix whose (0,0) is source bit (12,12).
        val resWidth = rec[2] + 1
        val resHeight = rec[3] + 1

        val resMatrix = BitMatrix(resWidth, resHeight)
        resMatrix.clear()
        for (i in 0 until resWidth) {
            for (j in 0 until resHeight) {
                // The indexed assignment calls BitMatrix.set(i, j), marking the pixel at column i,
                // row j; bits not set stay clear after clear().
                if (matrix[i + rec[0], j + rec[1]]
                ) resMatrix[i] = j
            }
        }
        return resMatrix
    }

    /**
     * Cycles the text through four states every 500 ms, one full cycle per two seconds, on the
     * main dispatcher; the loop never ends on its own, so the caller must cancel the returned Job,
     * for example when the view goes away, or it keeps touching the TextView.
     */
    fun animateDots(tv: TextView): Job {
        return CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                tv.text = ""
                delay(500)
                tv.text = "."
                delay(500)
                tv.text = ". ."
                delay(500)
                tv.text = ". . ."
                delay(500)
            }
        }
    }

    /**
     * Deletes the direct entries of the app's external pictures directory; does nothing if that
     * directory is unavailable (null), and File.delete leaves non-empty subdirectories in place.
     */
    fun clearCache() {
        val file = App.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        file?.listFiles()?.forEach {
            it.delete()
        }
    }


    /**
     * Puts the string on the system clipboard as plain text labelled message; returns false
     * without touching the clipboard when either argument is null.
     */
    fun copyString(context: Context?, string: String?): Boolean {
        context ?: return false
        string ?: return false
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("message", string);
        cm.setPrimaryClip(mClipData);
        return true
    }

    /**
     * Returns a QR code bitmap for str, or null if encoding fails for any reason, with the
     * exception logged. Because deleteWhite trims the border, the bitmap can be smaller than the
     * requested widthPix by heightPix.
     */
    fun create2DCode(str: String?, widthPix: Int, heightPix: Int): Bitmap? {
        return try {
            val hst = Hashtable<EncodeHintType, String>()
            // The UTF-8 hint makes non-ASCII text encode in that charset.
            hst[EncodeHintType.CHARACTER_SET] = "UTF-8"
            val matrix = MultiFormatWriter().encode(
                str,
                BarcodeFormat.QR_CODE,
                widthPix,
                heightPix,
                hst,
            )
            val deleteWhite = deleteWhite(matrix)
            val width = deleteWhite.width
            val height = deleteWhite.height

            // Row-major pixel buffer: the pixel at (x, y) lives at index y * width + x, the layout
            // setPixels expects with stride width.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (deleteWhite[x, y]) {
                        // Set modules become opaque black and clear ones opaque white in
                        // ARGB_8888.
                        pixels[y * width + x] = -0x1000000
                    } else {
                        pixels[y * width + x] = -0x1
                    }
                }
            }

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            bitmap
        } catch (e: Exception) {
            LogUtil.d("create2DCode e: $e")
            null
        }
    }

    /**
     * Shows the review prompt dialog. Each of its three buttons dismisses the dialog and then
     * calls dissmiss, so the callback runs once per button press; the review button also routes to
     * a store through showEncouragement, and the question button calls OAuthUtils'
     * wXOpenCustomerServiceChat.
     */
    fun encouragement(context: Context?, dissmiss: () -> Unit) {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.dialog_good_reviews) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val goodReviewsTv = v.findViewById<TextView>(R.id.good_reviews_tv)
                goodReviewsTv.setOnClickListener {
                    showEncouragement(context)
                    dialog.dismiss()
                    dissmiss.invoke()

                }

                val questionTv = v.findViewById<TextView>(R.id.question_tv)
                questionTv.setOnClickListener {
                    OAuthUtils.getInstance().wXOpenCustomerServiceChat()
                    dialog.dismiss()
                    dissmiss.invoke()

                }

                val nextDoneTv = v.findViewById<TextView>(R.id.next_done_tv)
                nextDoneTv.setOnClickListener {
                    dialog.dismiss()
                    dissmiss.invoke()

                }
            }
        })
    }


    fun getAppVersionName(): String {
        return "1.4.7"
    }

    /**
     * Parses html into a Spanned whose links report clicks to listener instead of opening a
     * browser; null or empty input returns an empty string, and a null listener leaves links
     * clickable but without effect.
     */
    fun getClickableHtml(html: String?, listener: ClickHtmlListener?): CharSequence? {
        if (TextUtils.isEmpty(html)) return ""
        // Html.fromHtml treats raw newlines as whitespace, so they are turned into <br> first;
        // text with a newline between two words then still renders on two lines.
        val spannedHtml = Html.fromHtml(html?.replace("\n", "<br>"))
        val clickableHtmlBuilder = SpannableStringBuilder(spannedHtml)
        val urls =
            clickableHtmlBuilder.getSpans(0, spannedHtml.length, URLSpan::class.java)
        for (span in urls) {
            val start = clickableHtmlBuilder.getSpanStart(span)
            val end = clickableHtmlBuilder.getSpanEnd(span)
            val flags = clickableHtmlBuilder.getSpanFlags(span)
            // Each link's URLSpan gives way to a ClickableSpan over the same range and with the
            // same flags, which hands the URL to the listener and draws the link without an
            // underline.
            val clickable: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    listener?.onClick(span.url)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }
            clickableHtmlBuilder.setSpan(clickable, start, end, flags)
            clickableHtmlBuilder.removeSpan(span)
        }
        return clickableHtmlBuilder
    }

    /**
     * Returns the text of the first clipboard item, or null with a warning logged when there is no
     * clip, the clip has no items, the item is null or the item carries no text, such as a
     * URI-only clip.
     */
    fun getClipString(): String? {
        val cm =
            App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (!cm.hasPrimaryClip()) {
            LogUtil.w("ClipString: hasPrimaryClip false")
            return null
        }
        val clipData = cm.primaryClip
        if (clipData != null && clipData.itemCount > 0) {
            val item: ClipData.Item = clipData.getItemAt(0) ?: run {
                LogUtil.w("ClipString: item is null")
                return null
            }
            val clipBoardString = item.text
            if (clipBoardString == null) {
                LogUtil.w("ClipString: item text is null")
                return null
            }
            return clipBoardString.toString()
        } else {
            LogUtil.w("ClipString: clipData is null")
        }
        return null
    }

    /**
     * Uniform integer in the inclusive range start..end: Math.random() is in [0, 1), so for start
     * 1 and end 6 the product lies in [0, 6), truncates to 0..5 and yields 1..6.
     */
    fun getRandomNumber(start: Int, end: Int): Int {
        return start + (Math.random() * (end - start + 1)).toInt()
    }

    /**
     * Reads device RAM through ActivityManager, logs total, available and used amounts with two
     * decimals, and returns the total in GiB.
     */
    fun getTotalMemoryInfo(): Double {
        val activityManager = App.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        // Bytes divided by 1024^3; e.g. totalMem 8589934592 gives 8.0.
        val totalMemoryGB = memoryInfo.totalMem / (1024.0 * 1024 * 1024)
        val availableMemoryGB = memoryInfo.availMem / (1024.0 * 1024 * 1024)
        // Log the memory information
        val log = "phoneInfo: Total Memory: ${String.format("%.2fGB", totalMemoryGB)}\n" +
                "Available Memory: ${String.format("%.2fGB", availableMemoryGB)}\n" +
                "Used Memory: ${String.format("%.2fGB", totalMemoryGB - availableMemoryGB)}"
        LogUtil.d(log)
        return totalMemoryGB
    }

    /**
     * Parses a shared JSON payload and opens the matching screen from the current activity;
     * returns silently when data or the current activity is null, and any exception during
     * parsing, database writes or navigation is only logged.
     */
    fun handleWxShareData(data: String?) {
        val currentActivity = ActivityLifecycleHandler.instance().currentActivity
        if (data == null || currentActivity == null) return

        try {
            // Shadows the raw string parameter; from here on data is the parsed WxShareResponseVO.
            val data = JSON.parseObject(data, WxShareResponseVO::class.java)
            if (data == null) return
            val params = data.params
            if (params == null) return
            LogUtil.d("data.mode: ${params.model}")
            // dictation_word: collects the word of each entry into a list, empty when words_list
            // is null, and hands it to the edit screen under the extra key data.
            if (TextUtils.equals(params.model, "dictation_word")) {
                val wordList = ArrayList<String>()
                params.words_list?.forEach {
                    wordList.add(it.word)
                }
                val intent = Intent(currentActivity, DictationWordEditActivity::class.java)
                intent.putStringArrayListExtra("data", wordList)
                currentActivity.startActivity(intent)
            }
            if (TextUtils.equals(params.model, "voice_score")) {
                // A payload whose uId equals the signed-in account id only opens the history
                // screen; anything else is written to the local caches before scoring starts.
                val isSelfContent = TextUtils.equals(data.getuId(), SettingConfig.instance().accountId)
                if (isSelfContent) {
                    val intent = Intent(currentActivity, VoiceScoreHistoryActivity::class.java)
                    currentActivity.startActivity(intent)
                } else {
                    //自已分享的，则掉方法打开评分页面不用再走以下流程
                    val dbHelp = DbHelp.newInstance().voiceScoreSplitCacheDao
                    // The sentence-split record is keyed by dbId: a new record is inserted with
                    // empty derived-text fields and device 2L, while an existing one only has its
                    // spelling-check result, sentences, time and sharer name replaced.
                    if (dbHelp != null) {
                        LogUtil.d("data.toAppData.dbId: ${params.toAppData.dbId}")
                        val cache =
                            dbHelp.getVoiceScoreContentCacheVOWithId(params.toAppData.dbId)
                        if (cache == null) {
                            dbHelp.insert(
                                VoiceScoreSplitCacheVO(
                                    id = params.toAppData.dbId,
                                    original = params.toAppData.original.trim(),
                                    originalTran = "",
                                    sentence = params.toAppData.sentences,
                                    extractParaFromText = "",
                                    extractSenFromText = "",
                                    extractPhraseFromText = "",
                                    checkSpellingError = params.toAppData.checkSpellingError,
                                    device = 2L,
                                    shareUserName = params.userName,
                                    time = params.toAppData.time
                                )
                            )
                        } else {
                            dbHelp.upDateCheckSpellingError(
                                params.toAppData.checkSpellingError,
                                params.toAppData.dbId
                            )
                            dbHelp.upDateSentence(
                                params.toAppData.sentences,
                                params.toAppData.dbId
                            )
                            dbHelp.upDateTime(
                                params.toAppData.time,
                                params.toAppData.dbId
                            )

                            dbHelp.upDateShareScoreUserName(
                                params.userName,
                                params.toAppData.dbId
                            )
                        }
                    }

                    //保存分数
                    val contentDb = DbHelp.newInstance().voiceScoreCacheDao
                    // Each score item is keyed by dbId, sentence and coreType; a missing row is
                    // inserted with its result serialized to JSON, an existing row gets its result
                    // and time updated. With a null DAO the lookup yields null and the safe-call
                    // insert writes nothing.
                    params.toAppData.items?.forEach {
                        val scoreCache =
                            contentDb?.getVoiceScoreCacheVOWithId(
                                params.toAppData.dbId,
                                it.sentence,
                                it.coreType
                            )
                        if (scoreCache == null) {
                            contentDb?.insert(
                                VoiceScoreCacheVO(
                                    0,
                                    params.toAppData.dbId,
                                    it.sentence.trim(),
                                    it.coreType,
                                    "",
                                    0L,
                                    it.tightness,
                                    "",
                                    "",
                                    "",
                                    JSON.toJSONString(it.result),
                                    it.time
                                )
                            )
                        } else {
                            contentDb.upDateShareScoreResult(
                                JSON.toJSONString(it.result),
                                params.toAppData.dbId,
                                it.sentence,
                                it.coreType
                            )
                            contentDb.upDateTime(
                                it.time,
                                params.toAppData.dbId,
                                it.sentence,
                                it.coreType
                            )
                        }
                    }

                    // 开始评分
                    params.toAppData.items?.let {
                        // This return leaves handleWxShareData itself, not just the let block, so
                        // an empty item list opens no screen.
                        if (it.isEmpty()) return
                        val item = it.first()
                        val activity = ActivityLifecycleHandler.instance().currentActivity
                        // Only the first item's coreType picks the mode; the static
                        // sIsSplitSentence flag is set before each start so the opened activity
                        // can read it, and an unrecognised coreType opens nothing.
                        when (item.coreType) {
                            "sent.eval.pro" -> {
                                VoiceScoreControlActivity.sIsSplitSentence = true
                                val intent =
                                    Intent(activity, VoiceScoreControlActivity::class.java)
                                intent.putExtra("splitDbId", params.toAppData.dbId)
                                activity.startActivity(intent)
                            }
                            "word.eval.pro" -> {
                                VoiceScoreControlActivity.sIsSplitSentence = false
                                // Splits the original text on runs of ASCII and CJK punctuation
                                // and drops empty pieces; e.g. "Hi, Tom. Go!" gives ["Hi", " Tom",
                                // " Go"], passed on as a JSON array.
                                val split = params.toAppData.original.split("[,.!?，。！？:;；\"“”、：]+".toRegex())
                                    .filter { it.isNotEmpty() }
                                val intent =
                                    Intent(activity, VoiceScoreControlActivity::class.java)
                                intent.putExtra("extractDbIdDbId", params.toAppData.dbId)
                                intent.putExtra("wordItemData", JSON.toJSONString(split))
                                activity.startActivity(intent)
                            }
                            "para.eval" -> {
                                VoiceScoreControlActivity.sIsSplitSentence = false
                                val intent =
                                    Intent(activity, VoiceScoreControlActivity::class.java)
                                intent.putExtra("extractDbIdDbId", params.toAppData.dbId)
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.d("handleWxShareData: $e")
        }
    }

    /**
     * Treats audioData as 16-bit little-endian PCM and returns true as soon as one sample's
     * magnitude exceeds threshold, false if none does.
     */
    fun hasSound(audioData: ByteArray, threshold: Int = 1400): Boolean {
        for (i in audioData.indices step 2) {
            // The low byte is masked to 0..255 while the high byte keeps its sign, giving a signed
            // sample: bytes 0x78, 0x05 give 1400, which is not above the default threshold, and
            // 0x00, 0xFA give -1536, which is.
            val sample = audioData[i].toInt() and 0xFF or (audioData[i + 1].toInt() shl 8)
            if (abs(sample) > threshold) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the InputMethodManager result, and false when either argument is null; the view is
     * used only for its window token.
     */
    fun hideSoftKeyboard(context: Context?, view: View?): Boolean {
        context ?: return false
        view ?: return false
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Each device check compares Build.MANUFACTURER case-insensitively with a fixed name and is
     * false when it is empty.
     */
    fun isHonorDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER
        return !TextUtils.isEmpty(manufacturer) && manufacturer.equals(
            "honor",
            ignoreCase = true
        )
    }

    /**
     * Heuristic: true when the text contains both an opening prefix and the matching closing tag
     * for any listed element; e.g. "<p>hi</p>" is true, while "a < b" and a lone "<div>" are
     * false. The test is substring-based, so the prefix "<h" also matches "<html" or "<head".
     */
    fun isHtmlString(html: String?): Boolean {
        html ?: return false
        return (html.contains("<html") && html.contains("</html>")) ||
                (html.contains("<li") && html.contains("</li>")) ||
                (html.contains("<p") && html.contains("</p>")) ||
                (html.contains("<h") && html.contains("</h>")) ||
                (html.contains("<h1") && html.contains("</h1>")) ||
                (html.contains("<h2") && html.contains("</h2>")) ||
                (html.contains("<h3") && html.contains("</h3>")) ||
                (html.contains("<div") && html.contains("</div>")) ||
                (html.contains("<ul") && html.contains("</ul>"))
    }

    fun isHuaweiDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER
        return !TextUtils.isEmpty(manufacturer) && manufacturer.equals(
            "HUAWEI",
            ignoreCase = true
        )
    }

    fun isOppoDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER
        return !TextUtils.isEmpty(manufacturer) && manufacturer.equals(
            "oppo",
            ignoreCase = true
        )
    }

    fun isVivoDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER
        return !TextUtils.isEmpty(manufacturer) && manufacturer.equals(
            "vivo",
            ignoreCase = true
        )
    }

    fun isXiaomiDevice(): Boolean {
        val manufacturer = Build.MANUFACTURER
        return !TextUtils.isEmpty(manufacturer) && manufacturer.equals(
            "Xiaomi",
            ignoreCase = true
        )
    }

    /**
     * Installed version code of pkg, or -1 when it is not installed, so callers comparing with a
     * minimum treat a missing store as too old; API 28 and later read longVersionCode, older
     * releases the int versionCode.
     */
    private fun getVersionCode(pkg: String): Long {
        return try {
            val packageInfo: PackageInfo =
                App.instance.getPackageManager().getPackageInfo(pkg, PackageManager.GET_META_DATA)
            if (Build.VERSION.SDK_INT >= 28) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtil.d("jumpApp getVersionCode: $e")
            -1L
        }
    }

    //欢太商店
    private fun jumpApp(uri: Uri?, pkg: String?): Boolean {
        // Starts a VIEW intent limited to pkg from the current activity with request code 100;
        // returns true once the start call returns and false when it throws, e.g. when no activity
        // in pkg handles the uri.
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.addCategory("android.intent.category.DEFAULT")
            intent.setPackage(pkg)
            intent.data = uri
            val activity =  ActivityLifecycleHandler.instance().currentActivity
            activity.startActivityForResult(intent, 100)
            return true
        } catch (e: Exception) {
            LogUtil.d("jumpApp: $e")
        }
        return false
    }

    /**
     * Opens the review page for this app in a store, trying the HEYTAP package before the OPPO
     * one; each needs a version code of at least 84000. E.g. HEYTAP absent (-1) and OPPO at 90000
     * opens OPPO; returns false when neither qualifies.
     */
    fun jumpToComment(): Boolean {
        val pkg = App.instance.getPackageName()
        val url = "oaps://mk/developer/comment?pkg=$pkg"
        if (getVersionCode(PKG_MK_HEYTAP) >= 84000) { //欢太商店
            val uri = Uri.parse(url)
            return jumpApp(uri, PKG_MK_HEYTAP)
        }

        if (getVersionCode(PKG_MK_OPPO) >= 84000) { //Oppo商店
            val uri = Uri.parse(url)
            return jumpApp(uri, PKG_MK_OPPO)
        }
        return false
    }

    fun launchAppDetail(pkg: String?) {
        if (TextUtils.equals("tencent", "official")) {
            val currActivity = ActivityLifecycleHandler.instance().currentActivity
            currActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app-update.example/update")))
            return
        }
        try {
            if (TextUtils.isEmpty("com.pririvan.micah")) return
            // Opens this app's market details page, restricted to pkg when pkg is non-empty;
            // FLAG_ACTIVITY_NEW_TASK is added and a failure to start is only printed.
            val uri = Uri.parse("market://details?id=com.pririvan.micah")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (!TextUtils.isEmpty(pkg)) {
                intent.setPackage(pkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ActivityLifecycleHandler.instance().currentActivity.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels pending posts of r on the shared handler; Handler.hasCallbacks exists only from API
     * 29, so older releases remove without checking, which does nothing when nothing is queued.
     */
    fun removeOnUiThreadDelayed(r: Runnable) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (sHandler.hasCallbacks(r)) {
                sHandler.removeCallbacks(r)
            }
        } else {
            sHandler.removeCallbacks(r)
        }
    }

    /**
     * Runs r synchronously when already on the main thread, otherwise queues it, so callers on the
     * main thread see it complete before this returns.
     */
    fun runOnUiThread(r: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run()
        } else {
            sHandler.post(r)
        }
    }

    /**
     * Returns the shared handler so the caller can cancel the post with removeCallbacks(r).
     */
    fun runOnUiThreadDelayed(r: Runnable, delay: Long): Handler {
        sHandler.postDelayed(r, delay)
        return sHandler
    }

    /**
     * Routes to a store review or details page by manufacturer; OPPO goes through jumpToComment,
     * whose false result is ignored. If any branch throws, the catch tries the generic market
     * details intent instead. With a null context no intent is started.
     */
    fun showEncouragement(context: Context?) {
        val packageName = context?.packageName
        try {
            if (Utils.isOppoDevice()) {
                jumpToComment()
            } else if (Utils.isVivoDevice()) {
                // vivo gets the market details URI with th_name=need_comment, restricted to the
                // com.bbk.appstore package.
                val appdetail =
                    Uri.parse("market://details?id=$packageName&th_name=need_comment")
                val intent1 = Intent("android.intent.action.VIEW", appdetail)
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent1.setPackage("com.bbk.appstore")
                context?.startActivity(intent1)
            } else if (Utils.isHuaweiDevice()) {
                val intent1 = Intent("com.huawei.appmarket.intent.action.guidecomment")
                intent1.setPackage(packageName)
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent1)
            } else if (Utils.isHonorDevice()) { //荣耀
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // Honor's store at version 160036301 or later gets the comment URI.
                intent.data = if (getVersionCode("com.hihonor.appmarket") >= 160036301) {
                    Uri.parse("market://comment?id=$packageName")
                } else { //荣耀商店旧版不支持评论功能时，跳转应用详情
                    Uri.parse("market://details?id=$packageName")
                }
                intent.setPackage("com.hihonor.appmarket")
                context?.startActivity(intent)
            } else {
                val appdetail = Uri.parse("market://details?id=$packageName")
                val intent1 = Intent("android.intent.action.VIEW", appdetail)
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context?.startActivity(intent1)
            }
        } catch (e: Exception) {
            val appdetail = Uri.parse("market://details?id=$packageName")
            val intent1 = Intent("android.intent.action.VIEW", appdetail)
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent1)
        }
    }

    /**
     * Focuses the view before asking the InputMethodManager, which only shows input for the
     * focused view; SHOW_IMPLICIT is a non-forced request, and false is returned for null
     * arguments or when the request is not taken.
     */
    fun showSoftKeyboard(context: Context?, view: View?): Boolean {
        context ?: return false
        view ?: return false
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        view.requestFocus()
        return imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
