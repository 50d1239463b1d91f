package com.pririvan.micah.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.handle.MicrosoftOCRAnalyzeHandle
import com.pririvan.micah.listener.ImgToStrListener
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.vo.BaiDuoOcrVo
import com.pririvan.micah.vo.room.ShortEssayCacheVO
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.MessageDialog
import com.permissionx.guolindev.PermissionX

object OcrUtils {

    const val VIDEO_TO_DESC = 16
    const val IMAGE_TO_WHAT_IS_CALLED = 15
    const val AVAR = 12

    const val EXERCISE_EXPLANATION = 7

    const val FROM_TEXT_TOOL = 5
    const val FROM_TYPE_SHORT_ESSAY = 0

    // 语音测评获取短文
    const val FROM_TYPE_VOICE_SCORE = 1

    // 短文引导选择文本
    const val FROM_SELET_TEXT = 2

    // 听写选择文本
    const val FROM_DICTATION_GET_TXT = 3

    // 听写扫描图片
    const val FROM_DICTATION_SCAN_IMG = 4

    // 图片转文本分段
    const val IMG_TO_TXT = 88
    const val IMG_TO_TXT_AND_SPLIT = 8
    const val IMG_TO_TEXT_RANGE = 9
    const val IMG_TO_CALLED = 10
    const val IMMSERSIVE_READER = 6

    const val IMG_TO_IRREGULAR = 11

    /**
     * These are grade indices, not source types, and their values repeat some source-type
     * constants above, so the two sets can't be told apart by value.
     */
    const val JUNIOR_SCHOOL_INDEX = 6
    const val Higher_Educated_index = 12
    const val IELTS1_INDEX = 13
    const val IELTS2_INDEX = 14

    const val IMG_TO_MENU_MASTER = 13

    // 拍照查词
    const val IMG_TO_SEEK = 14

    const val IMCAGE_CLICK_READ = 17
    const val AD_SHOW_GRADE = 10

    private var ocrImgToStrListener: ImgToStrListener? = null
    private var hasResult = false

    private var microsoftOCRAnalyzeHandle: MicrosoftOCRAnalyzeHandle? = null
    /**
     * Built on first use only, so this text keeps the string resource as it was resolved at that
     * moment.
     */
    private val splitCnTaskStr by lazy {
        "这篇习作原来是关于" + ValueUtil.getText(R.string.what_kind_of_composition) + "的，快帮我分成结构在20个字内的段落"
    }
    private val splitEnTaskStr by lazy {
        "The original article is about " + ValueUtil.getText(R.string.what_kind_of_composition) + ", please comma insert playful after a phrase or words"
    }

    private val conventionsCnArray by lazy {
        ValueUtil.getArray(R.array.convention_label)
    }

    val conventionsEnArray by lazy {
        ValueUtil.getArray(R.array.convention_label_en)
    }

    val express: HashMap<String, String> by lazy {
        val map = HashMap<String, String>()
        val express = ValueUtil.getArray(R.array.express).toList()
        for (index in express.indices) {
            if (index % 2 == 0) {
                // The array holds key, value pairs in turn, so an even index is a key and the next
                // index is its value; for example ["a","1","b","2"] gives {a=1, b=2}. An
                // odd-length array throws on its last key.
                map[express[index]] = express[index + 1]
            }
        }
        map
    }

    private val speakersUsArray by lazy {
        ValueUtil.getArray(R.array.speaker_us)
    }

    private val speakersUsNameArray by lazy {
        ValueUtil.getArray(R.array.speaker_us_name)
    }

    private val speakersGBArray by lazy {
        ValueUtil.getArray(R.array.speaker_gb)
    }

    private val speakersGBNameArray by lazy {
        ValueUtil.getArray(R.array.speaker_gb_name)
    }

    private val gradleChArray by lazy {
        ValueUtil.getArray(R.array.grade_array)
    }

    private const val GRADUATE = "考研(20分制)"
    private const val GRADUATE_A1 = "考研英语(一)小作文"
    private const val GRADUATE_B1 = "考研英语(一)大作文"
    private const val GRADUATE_A2 = "考研英语(二)小作文"
    private const val GRADUATE_B2 = "考研英语(二)大作文"
    private val gradleHigherEducatedArray by lazy {
        arrayOf("四级(15分制)", "六级(15分制)", GRADUATE, "雅思", "托福(30分制)", "专业四级(20分制)", "专业八级(20分制)", "英语竞赛(30分制)", "中国语文", "英语语言学/应用语言学", GRADUATE_A1, GRADUATE_B1, GRADUATE_A2, GRADUATE_B2, "中学英语")
    }
    val gradleEnArray by lazy {
        ValueUtil.getArray(R.array.grade_array_en)
    }

    private val languageCNArray by lazy {
        ValueUtil.getArray(R.array.main_language_array)
    }

    private val mainLanguageCNArray by lazy {
        ValueUtil.getArray(R.array.main_language_array_target)
    }

    private val languageENArray by lazy {
        ValueUtil.getArray(R.array.main_language_array_en)
    }

    // 配合下面的
    private val targetLanguageTranslateArray by lazy {
        // Read by index alongside targetLanguageTranslateEnArray, so both must keep the same order
        // and length. Chinese appears at both 1 and 5.
        arrayOf("英语", "中文", "韩语", "俄语", "日语", "中文")
    }

    private val targetLanguageTranslateEnArray by lazy {
        arrayOf("English", "Chinese", "Korean", "Russian", "Japanese", "Chinese")
    }

    private val ageArr by lazy {
        arrayOf("7岁", "8岁", "9岁", "10岁", "11岁", "12岁", "13岁", "14岁", "15岁", "16岁", "17岁", "18岁", "19岁", "20岁", "其他")
    }

    private val rateArr by lazy {
        arrayOf("0.75x", "1.0x", "1.5x", "2.0x")
    }

    private val pronunciationArr by lazy {
        arrayOf("KK", "DJ")
    }

    private val spellingMethodArray by lazy {
        arrayOf("自然拼音", "潜能拼音")
    }

    private val dictationNumberArray by lazy {
        arrayOf("10", "20", "30", "40", "50", "60")
    }

    private val dictationShowRangeArray by lazy {
        arrayOf("全部显示", "只显示中文", "只显示英语")
    }

    private val dictationRangeArray by lazy {
        arrayOf("1-100", "100-200", "200-300", "300-400", "400-500", "2023中考", "2023高考", "2023考研")
    }

    private val plosionArr by lazy {
        ValueUtil.getArray(R.array.plosion_array)
    }

    fun getPromptArr(tags: List<String>?, grade: Int): List<String>? {
        return getPromptArr(tags, grade, true)
    }

    /**
     * 将提示词中的占位标签替换为对应的取值
     * */
    fun getPromptArr(tags: List<String>?, grade: Int, translateIsChineseTarget: Boolean): List<String>? {
        if (tags.isNullOrEmpty()) {
            return null
        }
        val tagList = ArrayList<String>()
        for (tag in tags) {
            // The first key the tag contains wins, and each tag adds at most one value. Tags that
            // match no key, or an age above 13, add nothing, so the result can be shorter than
            // tags and positions need not line up.
            if (tag.contains("whichGrade")) {
                if (translateIsChineseTarget) {
                    tagList.add(gradleEnArray[grade])
                } else {
                    // Only for a non-Chinese translation target is the grade capped at AVAR. With
                    // a Chinese target the raw grade indexes gradleEnArray directly.
                    if (grade >= AVAR) {
                        tagList.add(gradleEnArray[AVAR])
                    } else {
                        tagList.add(gradleEnArray[grade])
                    }
                }
            } else if (tag.contains("age")) {
                if (SettingConfig.instance().age <= 13) {
                    // The stored age is an index into ageArr, so index 0 becomes 7 and index 13
                    // becomes 20. Index 14 ("其他") has no number and is left out.
                    tagList.add((SettingConfig.instance().age + 7).toString())
                }
            } else if (tag.contains("conventions")) {
                tagList.add(conventionsEnArray[SettingConfig.instance().conventions])
            } else if (tag.contains("resolution")) {
                val width = App.getInstance().resources.displayMetrics.widthPixels
                val height = App.getInstance().resources.displayMetrics.heightPixels
                var resolution = "$width*$height"
                // The smaller side always comes first, so both orientations give the same text;
                // for example 2400*1080 becomes "1080*2400".
                if (width > height) {
                    resolution = "$height*$width"
                }
                tagList.add(resolution)
            } else if (tag.contains("width")) {
                val width = App.getInstance().resources.displayMetrics.widthPixels.toString() + "px"
                tagList.add("width:$width")
            } else if (tag.contains("cefrGrade")) {
                // 难度等级 对应的是cefr
                val difficulty = if (grade >= AVAR) {
                    "CEFR C1"
                } else {
                    // The 0-based grade becomes a 1-based level before mapping: grade 0 gives A1,
                    // grade 5 gives A2 and grade 9 gives B1. Grades from AVAR (12) up were already
                    // mapped to C1 above.
                    val result = grade + 1
                    if (result in 1..3) {
                        "CEFR A1"
                    } else if (result in 4..7) {
                        "CEFR A2"
                    } else if (result in 8..10) {
                        "CEFR B1"
                    } else if (result in 11..12) {
                        "CEFR B2"
                    } else {
                        "CEFR C2"
                    }
                }
                tagList.add(difficulty)
            }
        }
        // Returns null rather than an empty list, so callers treat "nothing substituted" the same
        // as "no tags".
        return if (tagList.isEmpty()) {
            null
        } else {
            tagList
        }
    }

    fun insertShortEssayCacheVO(id: String, content: String, title: String, question: String) {
        LogUtil.d("insertShortEssayCacheVO")
        // Saves with fromType 0, isRead "y", the current language and grade, and the current time.
        insertShortEssayCacheVO(id, "", "", "", SettingConfig.instance().language, (SettingConfig.instance().grade), 0, "y", "", "", content, title, question, 0, "", "", "", System.currentTimeMillis())
    }

    fun insertShortEssayCacheVO(id: String, type: Int, evaluationId: String, preSplitId: String, improvedId: String, evaluation: String, improve: String, isRead: String, time: Long) {
        LogUtil.d("insertShortEssayCacheVO")
        insertShortEssayCacheVO(id, evaluationId, preSplitId, improvedId, SettingConfig.instance().language, (SettingConfig.instance().grade), (0), isRead, "", "", "", "", "", type, evaluation, improve, "", time)
    }


    fun insertShortEssayCacheVO(id: String, evaluationId: String, preSplitId: String, improvedId: String, language: Int, grade: Int, fromType: Int, isRead: String, illustrationDesc: String, referenceContents: String, content: String, title: String, question: String, type: Int, evaluation: String, improve: String, youDao: String, time: Long) {
        // Without a DAO the call returns quietly and nothing is stored.
        val shortEssayCacheDao = DbHelp.newInstance().shortEssayCacheDao
                ?: return
        LogUtil.d("insertShortEssayCacheVO")
        // Arguments are passed by position, so their order must follow the ShortEssayCacheVO
        // constructor exactly.
        shortEssayCacheDao.insert(ShortEssayCacheVO(
                id,
                evaluationId,
                preSplitId,
                improvedId,
                language,
                grade,
                fromType,
                isRead,
                illustrationDesc,
                referenceContents,
                content,
                title,
                question,
                "",
                type,
                evaluation,
                improve,
                youDao,
                -1,
                time))
    }

    fun processOcrStr(ocrStr: String): String {
        if (TextUtils.isEmpty(ocrStr).not()) {
            val wordsResultVOS = JSON.parseArray(ocrStr, BaiDuoOcrVo.WordsResultVO::class.java)
            return processOcrStr(wordsResultVOS)
        }
        return ""
    }

    fun processOcrStr(wordsResultVOS: List<BaiDuoOcrVo.WordsResultVO>?): String {
        var lastWord = ""
        if (wordsResultVOS == null) {
            return ""
        }
        val processBuild = StringBuilder()
        for (resultVO in wordsResultVOS) {
            // A space joins two pieces unless both start with Chinese, or the new piece starts
            // with a symbol. For example "Hello", ",", "world" gives "Hello, world", and "你好",
            // "世界" gives "你好世界".
            if (StringUtils.firstCharIsChinese(lastWord).not() || StringUtils.firstCharIsChinese(resultVO.words).not()) {
                // 符号往前补齐
                if (StringUtils.firstCharIsSymbol(resultVO.words)) {
                    processBuild.append(resultVO.words)
                } else {
                    processBuild.append(" ")
                        .append(resultVO.words)
                }
            } else {
                processBuild.append(resultVO.words)
            }
            lastWord = resultVO.words
        }
        var word = processBuild.toString()
        //拼接的时候首部会多出空格
        word = word.trim()
        return word
    }

    fun showPermissionAgreeDialog(context: BaseActivity, permissions: String, message: String, ok: () -> Unit) {
        // In this single-permission form, cancelling only closes the dialog and runs no callback.
        if (PermissionX.isGranted(context, permissions)) {
            ok.invoke()
        } else {
            MessageDialog.build()
                .setTheme(DialogX.THEME.AUTO)
                .setTitle(R.string.tip)
                .setMessage(message)
                .setOkButton(R.string.continue_go)
                .setCancelButton(R.string.cancel)
                .setOkButton { dialog, _ ->
                    dialog.dismiss()
                    ok.invoke()
                    false
                }.setCancelButton { dialog, _ ->
                    dialog.dismiss()
                    false
                }
                .show(ActivityLifecycleHandler.instance().currentActivity)
        }
    }

    /**
     * 权限都已授予时直接执行 ok，否则先弹窗说明
     * */
    fun showPermissionAgreeDialog(context: BaseActivity, permissions: Array<String>, message: String, ok: () -> Unit, cancel: () -> Unit) {
        // All permissions must already be granted to skip the dialog. An empty array counts as
        // granted, so ok runs at once.
        var isGranted = true
        for (perm in permissions) {
            if (PermissionX.isGranted(context, perm).not()) {
                isGranted = false
            }
        }
        if (isGranted) {
            ok.invoke()
        } else {
            MessageDialog.build()
                .setTheme(DialogX.THEME.AUTO)
                .setTitle(R.string.tip)
                .setMessage(message)
                .setOkButton(R.string.continue_go)
                .setCancelButton(R.string.cancel)
                .setOkButton { dialog, _ ->
                    dialog.dismiss()
                    ok.invoke()
                    false
                }.setCancelButton { dialog, _ ->
                    dialog.dismiss()
                    cancel.invoke()
                    false
                }
                .show(ActivityLifecycleHandler.instance().currentActivity)
        }
    }

}
