package com.pririvan.micah.utils

import android.icu.text.SimpleDateFormat
import android.os.Build
import android.text.TextUtils
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.pririvan.micah.App
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.handle.MicrosoftOCRAnalyzeHandle
import com.pririvan.micah.listener.ImgToStrListener
import com.pririvan.micah.listener.OpenGalleryListener
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.view.TwoPicker
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vo.BaiduTransVO
import com.pririvan.micah.vo.OcrTimeVo
import com.pririvan.micah.vo.room.ShortEssayCacheVO
import com.pririvan.micah.vo.room.ShortEssayGuideCacheVO
import com.permissionx.guolindev.PermissionX
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import org.jsoup.Jsoup

object OcrUtils {

    var hasResult = false

    var microsoftOCRAnalyzeHandle: MicrosoftOCRAnalyzeHandle? = null

    var ocrImgToStrListener: ImgToStrListener? = null

    /**
     * Each option array is built on first access and then reused.
     */
    val conventionsCnArray: Array<String> by lazy { conventionsCnArrayInit() }
    val conventionsEnArray: Array<String> by lazy { conventionsEnArrayInit() }
    val express: HashMap<String, Array<String>> by lazy { expressInit() }
    val speakersUsArray: Array<String> by lazy { speakersUsArrayInit() }
    val speakersUsNameArray: Array<String> by lazy { speakersUsNameArrayInit() }
    val speakersGBArray: Array<String> by lazy { speakersGBArrayInit() }
    val speakersGBNameArray: Array<String> by lazy { speakersGBNameArrayInit() }
    val gradleChArray: Array<String> by lazy { gradleChArrayInit() }

    // Assigned during object initialization
    val GRADUATE: String
    val GRADUATE_A1: String
    val GRADUATE_B1: String
    val GRADUATE_A2: String
    val GRADUATE_B2: String

    val gradleHigherEducatedArray: Array<String> by lazy { gradleHigherEducatedArrayInit() }
    val gradleEnArray: Array<String> by lazy { gradleEnArrayInit() }
    val languageCNArray: Array<String> by lazy { languageCNArrayInit() }
    val mainLanguageCNArray: Array<String> by lazy { mainLanguageCNArrayInit() }
    val languageENArray: Array<String> by lazy { languageENArrayInit() }
    val targetLanguageTranslateArray: Array<String> by lazy { targetLanguageTranslateArrayInit() }
    val targetLanguageTranslateEnArray: Array<String> by lazy { targetLanguageTranslateEnArrayInit() }
    val pronunciationArr: Array<String> by lazy { pronunciationArrInit() }
    val spellingMethodArray: Array<String> by lazy { spellingMethodArrayInit() }
    val dictationNumberArray: Array<String> by lazy { dictationNumberArrayInit() }
    val dictationShowRangeArray: Array<String> by lazy { dictationShowRangeArrayInit() }
    val dictationRangeArray: Array<String> by lazy { dictationRangeArrayInit() }
    val plosionArr: Array<String> by lazy { plosionArrInit() }

    fun getShortEssayOcrWriteTaskStr(str: String?, questionStr: String, language: Int): String {
        // A null or empty answer yields the question alone. Language 1 uses the English separator,
        // and any other value uses the Chinese one.
        return if (!str.isNullOrEmpty()) {
            if (language == 1) {
                questionStr + " \n " + getSplitEnTaskStr() +" "+ str
            } else {
               questionStr + " \n " +getSplitCnTaskStr()+ " "+ str
            }
        } else {
            questionStr
        }
    }

    fun getBaiduTranTags(str: String?): BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.TagsVO? {
        if (TextUtils.isEmpty(str)) {
            return null
        }
        // Empty input returns null without parsing. Only the first translation result is
        // inspected, and any null level along the chain yields null.
        return StringUtils.parseObject(str, BaiduTransVO::class.java)?.result?.trans_result?.get(0)?.dict?.word_result?.simple_means?.tags
    }

    //vo 原作文的内容，根据是否有内容，确定作文标题或是否存在作文
    fun getShortEssayTitle(vo: ShortEssayCacheVO?, listern: (title: String) -> Unit) {
        // A null cache still invokes the callback with an empty title, so callers always get a
        // value.
        if (vo == null) {
            listern.invoke("")
            return
        }
        // The first non-empty field wins: title, then content, then improve. HTML in improve is
        // reduced to the text of its first paragraph, and if it has none the title ends up empty.
        var title = if (!vo.title.isNullOrEmpty()) {
            vo.title
        } else if (!vo.content.isNullOrEmpty()) {
            vo.content
        } else if (!vo.improve.isNullOrEmpty()) {
            if (Utils.isHtmlString(vo.improve)) {
                Jsoup.parse(vo.improve).select("p").first()?.text()
            } else vo.improve
        } else {
            ""
        }
        // A backslash followed by t becomes a real tab. Newlines and tabs then become spaces, so
        // the title always stays on one line.
        title = (title ?: "").replace(Regex("\\\\t"), "\t").replace("\\\\n", "\n").replace("\n", " ")
            .replace("\t", " ")
        // Titles under 50 characters pass unchanged. Longer ones keep 40 characters plus "...", so
        // a 60-character title becomes 43 characters.
        if (title.length < 50) {
            listern.invoke(title)
        } else {
            title = "${title.subSequence(0, 40)}..."
            listern.invoke(title)
        }

    }

    fun hasShortEssayIsRisk(str: String?, random: String?, guide: String?): Boolean {
        var has = false
        // The current value of the shared risk-word list is read once. A null or empty list means
        // no text is treated as risky.
        val riskWords = App.instance.getVm(OcrVm::class.java).riskWords.value
        if (!riskWords.isNullOrEmpty()) {
            // The labeled run lets a match end the scan early while the function still returns
            // `has` below.
            run Test@{
                riskWords.forEach {
                    LogUtil.d("riskWordage: " + it.trim())
                    // Each risk word is trimmed before matching. A word that trims to empty
                    // matches any non-null text.
                    if (random?.contains(it.trim()) == true || str?.contains(it.trim()) == true || guide?.contains(
                            it.trim()
                        ) == true
                    ) {
                        has = true
                        return@Test
                    }
                }
            }
        }
        return has
    }

    fun insertShortEssayGuideCacheVO(
        dbId: String,
        id: Int,
        version: Int,
        showReward: String,
        isRead: String,
        illustrationDesc: String,
        referenceContents: String,
        title: String,
        question: String,
        main_language_cn: Int,
        guide: String,
        guideShortEssay: String,
        withoutGuideShortEssay: String,
        achievement: Int,
        last_time: Long,
    ) {
        LogUtil.d("insertShortEssayGuideCacheVO")
        DbHelp.newInstance().shortEssayGuideDao?.insert(
            ShortEssayGuideCacheVO(
                dbId,
                id,
                version,
                showReward,
                isRead,
                illustrationDesc,
                referenceContents,
                title,
                question,
                main_language_cn,
                guide,
                guideShortEssay,
                withoutGuideShortEssay,
                achievement,
                last_time,
            )
        )
    }

    fun ipadStr(str: String?): String {
        // Null or empty input gives an empty string. The null check also lets `str` be used as
        // non-null below.
        if (TextUtils.isEmpty(str) || str == null) return ""
        var s = str
        // Slashes are added only when the text has neither '[' nor '/', so "kat" becomes "/kat/"
        // and "[kat]" stays as it is.
        if (!s.contains("[") && !s.contains("/")) {
            s = "/$s/"
        }
        return s
    }

    fun listOfAddTime(body: Any?): List<Any> {
        // The pattern gives an ISO 8601 timestamp with a colon offset, such as "+08:00", or "Z" at
        // UTC.
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).format(Date())
        val presentationTime = OcrTimeVo()
        presentationTime.current_time = time
        // The timestamp entry is always last, and it is the only entry when body is null.
        return if (body == null) {
            listOf(presentationTime)
        } else {
            listOf(body, presentationTime)
        }
    }

    fun openAiRole(): String {
        return "user"
    }

    /**
     * 随机生成UUID
     */
    fun openAiShortEssayRandomUUID(): String {
        val str = UUID.randomUUID().toString().replace("-", "")
        // The dash-free UUID has 32 hex characters, and the cut is at 36 / 2 = 18, so the result
        // is the first 18 hex characters of one random UUID.
        return str.substring(0, UUID.randomUUID().toString().length.div(2))
    }

    fun openAiShortEssayRandomId(activity: String): String {
        return "${activity}/${openAiShortEssayRandomUUID()}"
    }

    /**
     * 调起图库以及Camera的方法
     *
     * @param context 上下文环境
     */
    fun openAvarGallery(context: BaseActivity) {
        // From Android 13, image reads need READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE.
        // The camera permission is asked for in the same request.
        val permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.CAMERA,
                )
            } else {
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA,
                )
            }
        PermissionX.init(context)
            .permissions(
                *permissions
            )
            .onExplainRequestReason { scope, deniedList ->
                openAvarGalleryExplain(context, scope, deniedList)
            }
            .request { allGranted, grantedList, deniedList ->
                openAvarGalleryRequest(context, allGranted, grantedList, deniedList)
            }
    }

    /**
     * 调起图库以及Camera的方法
     *
     * @param context 上下文环境
     */
    fun openGallery(context: BaseActivity, flag: Boolean, listener: OpenGalleryListener?) {
        val permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    android.Manifest.permission.READ_MEDIA_IMAGES,
                    android.Manifest.permission.CAMERA,
                )
            } else {
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.CAMERA,
                )
            }
        PermissionX.init(context)
            .permissions(
                *permissions
            )
            .onExplainRequestReason { scope, deniedList ->
                openGalleryExplain(context, scope, deniedList)
            }
            .request { allGranted, grantedList, deniedList ->
                openGalleryRequest(context, flag, listener, allGranted, grantedList, deniedList)
            }
    }

    fun removeMicrosoftOcrMessages() {
        microsoftOCRAnalyzeHandle?.removeMicrosoftOcrMessages()
    }

    fun scanImg(context: BaseActivity, index: Int) {
        PermissionX.init(context)
            .permissions(
                android.Manifest.permission.CAMERA
            )
            .onExplainRequestReason { scope, deniedList ->
                scanImgExplain(context, scope, deniedList)
            }
            .request { allGranted, grantedList, deniedList ->
                scanImgRequest(index, context, allGranted, grantedList, deniedList)
            }
    }

    fun selectImg(context: BaseActivity, index: Int) {
        val permissions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    android.Manifest.permission.READ_MEDIA_IMAGES
                )
            } else {
                arrayOf(
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        PermissionX.init(context)
            .permissions(
                *permissions
            )
            .onExplainRequestReason { scope, deniedList ->
                selectImgExplain(context, scope, deniedList)
            }
            .request { allGranted, grantedList, deniedList ->
                selectImgRequest(index, context, allGranted, grantedList, deniedList)
            }
    }

    fun setAge(optionPicker: OptionPicker?, index: Int): String {
        // Index ranges: 0–4 primary, 5–8 junior high, 9–11 senior high, 12 university and above,
        // 13–14 IELTS. Any other index, negatives included, falls back to junior high.
        val one = if (0 <= index && index < 5) {
            "小学阶段"
        } else if (5 <= index && index < 9) {
            "初中阶段"
        } else if (9 <= index && index < 12) {
            "高中阶段"
        } else if (index == 12) {
            "大学及以上阶段"
        } else if (index in 13..14) {
            "雅思"
        } else {
            "初中阶段"
        }
        if (optionPicker != null) {
            optionPicker.setTitle(one)
        }
        return one
    }

    /**
     * This uses the same index-to-stage mapping as setAge, so the two must change together.
     */
    fun setAge2(newTwoPicker: TwoPicker?, index: Int): String {
        val one = if (0 <= index && index < 5) {
            "小学阶段"
        } else if (5 <= index && index < 9) {
            "初中阶段"
        } else if (9 <= index && index < 12) {
            "高中阶段"
        } else if (index == 12) {
            "大学及以上阶段"
        } else if (index in 13..14) {
            "雅思"
        } else {
            "初中阶段"
        }
        if (newTwoPicker != null) {
            newTwoPicker.title = one
        }
        return one
    }

}
