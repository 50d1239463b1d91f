/*
 * Shared helpers for the image and text features. An image is picked or shot through
 * PictureSelector once PermissionX grants access, then compressed with Luban. It then goes one of
 * two ways, chosen by the numeric type passed along as SHARE_PLATFORM: it is uploaded for AI
 * extraction (upHttp with the listener from upHttp3), or it is handed to Baidu written-text
 * recognition (baiduOcr). The object also merges cached Baidu translations into the word table,
 * stores essay and guide records, and routes each stored business config to the view-model field
 * that uses it. State lives in the object itself: scanImgRequest clears hasResult and ocr sets it,
 * extractPhotoPaths maps a request's dbId to a kept copy of the essay photo, and the picker option
 * arrays are built lazily on first use.
 */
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
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.icu.text.SimpleDateFormat
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import com.alibaba.fastjson.serializer.SerializerFeature
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.bumptech.glide.Glide
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.kongzue.dialogx.dialogs.WaitDialog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.anim.DefaultAnimator
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.utils.DisplayUtils
import com.permissionx.guolindev.request.ExplainScope
import com.pririvan.micah.Constants
import com.pririvan.micah.camerax.PictureCameraActivity
import com.pririvan.micah.camerax.SimpleCameraX
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.listener.OpenGalleryListener
import com.pririvan.micah.ui.business.image_called.ImageCalledFromUserDetailActivity
import com.pririvan.micah.ui.business.image_tools.CropResultImageActivity
import com.pririvan.micah.ui.business.image_tools.ImageTextRangeHistoryActivity
import com.pririvan.micah.ui.business.shortessay.ShortEssayResultActivity
import com.pririvan.micah.ui.business.video_to_text.VoiceToTxtResultActivity
import com.pririvan.micah.ui.business.voice_score.FullGreenInputActivity
import com.pririvan.micah.ui.business.voice_score.PreShortEssayActivity
import com.pririvan.micah.ui.main.MainActivity
import com.pririvan.micah.view.OptionPickerView
import com.pririvan.micah.view.TwoOptionPickerView
import com.pririvan.micah.view.TwoPicker
import com.pririvan.micah.vm.AiDictationVm
import com.pririvan.micah.vm.ChatTranslateVm
import com.pririvan.micah.vm.ChatVm
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.ExerciseExplanationVm
import com.pririvan.micah.vm.FreeVoiceVm
import com.pririvan.micah.vm.ImageCalledVm
import com.pririvan.micah.vm.ImageClickReadVm
import com.pririvan.micah.vm.ImageVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vm.VideoVm
import com.pririvan.micah.vm.Voice2TextVm
import com.pririvan.micah.vm.VoiceScoreVm
import com.pririvan.micah.vo.AudioTranscriptions
import com.pririvan.micah.vo.BaiduTransVO
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.OcrTimeVo
import com.pririvan.micah.vo.OpenAiMessage
import com.pririvan.micah.vo.room.ShortEssayGuideCacheVO
import com.pririvan.micah.vo.room.WordCacheVO
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import org.jsoup.Jsoup
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

object OcrUtils {

    /**
     * The numeric constants here form separate groups that reuse numbers. 6 is IMMSERSIVE_READER
     * and JUNIOR_SCHOOL_INDEX, 10 is IMG_TO_CALLED and AD_SHOW_GRADE, 13 is IELTS1_INDEX and
     * IMG_TO_MENU_MASTER, and 14 is IELTS2_INDEX and IMG_TO_SEEK. A value therefore names a flow
     * only together with the method it is passed to.
     */
    const val VIDEO_TO_DESC = 16
    /**
     * Type 15 reaches upHttp through ocr but is not uploaded. upHttp moves the image into the
     * image-range folder and opens ImageCalledFromUserDetailActivity with the moved file's path.
     */
    const val IMAGE_TO_WHAT_IS_CALLED = 15
    /**
     * Used as a grade index: getPromptArr caps grades at 12, the 'Higher Educated' entry of
     * gradleEnArray, when translateIsChineseTarget is false. The same number is passed as the
     * camera fromType in requestCameraPermissionResult.
     */
    const val AVAR = 12

    /**
     * Type 7 uploads to exercisetutorExtractExerciseImageBusinessVo and reports its load state
     * through ExerciseExplanationVm. scanImgRequest also draws a question-number framing text for
     * it.
     */
    const val EXERCISE_EXPLANATION = 7

    /**
     * Not used by the routing code in this object.
     */
    const val FROM_TEXT_TOOL = 5
    /**
     * Type 0, the essay photo. ocr sends it to upHttp, which checks its size and pixels, uploads
     * it to the composition-element extraction business, and keeps a copy of the file for a later
     * text-recognition pass (extractPhotoPaths).
     */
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
    /**
     * Types 8 and 88 both upload to readingTutorAioOcrAndSplitSentenceBusinessVo and both use
     * 'extract' in the object name. They differ only in the action placed in the request id:
     * IMG_TXT_AND_SPLIT for 8, IMG_TO_TXT for 88.
     */
    const val IMG_TO_TXT_AND_SPLIT = 8
    /**
     * Types 9 and 10 stay local. upHttp moves the file into the image-range folder and opens
     * CropResultImageActivity, starting ImageTextRangeHistoryActivity first if no instance of it
     * is alive.
     */
    const val IMG_TO_TEXT_RANGE = 9
    /**
     * In selectImgRequest, 10 is the only type whose gallery lists every media kind instead of
     * images only.
     */
    const val IMG_TO_CALLED = 10
    /**
     * Shares the value 6 with JUNIOR_SCHOOL_INDEX, so a 6 read back from storage or an intent
     * needs its context to tell the two apart.
     */
    const val IMMSERSIVE_READER = 6

    const val IMG_TO_IRREGULAR = 11

    /**
     * Grade indexes into gradleChArray and gradleEnArray. 6 is the seventh-grade entry, 12 the
     * 'Higher Educated' entry, and 13 and 14 the two IELTS entries. These arrays must keep their
     * order for the constants to stay valid.
     */
    const val JUNIOR_SCHOOL_INDEX = 6
    const val Higher_Educated_index = 12
    const val IELTS1_INDEX = 13
    const val IELTS2_INDEX = 14

    /**
     * Shares the value 13 with IELTS1_INDEX, so it only identifies the menu flow where a flow type
     * is expected.
     */
    const val IMG_TO_MENU_MASTER = 13

    // 拍照查词
    const val IMG_TO_SEEK = 14

    /**
     * Not routed by ocr, scanImgRequest or upHttp in this object.
     */
    const val IMCAGE_CLICK_READ = 17
    /**
     * Shares the value 10 with IMG_TO_CALLED; nothing in this object reads it.
     */
    const val AD_SHOW_GRADE = 10

    /**
     * These five labels are the graduate-exam entries of gradleHigherEducatedArray, the second
     * wheel of showShortEssayGradeDialog2.
     */
    val GRADUATE = "考研(20分制)"
    val GRADUATE_A1 = "考研英语(一)小作文"
    val GRADUATE_B1 = "考研英语(一)大作文"
    val GRADUATE_A2 = "考研英语(二)小作文"
    val GRADUATE_B2 = "考研英语(二)大作文"
    /**
     * Items for showAgeDialog. Index i up to 13 stands for age i + 7, the same offset getPromptArr
     * uses for the 'age' tag. Index 14, the last entry, is not a number.
     */
    val ageArr by lazy {
        arrayOf("7岁", "8岁", "9岁", "10岁", "11岁", "12岁", "13岁", "14岁", "15岁", "16岁", "17岁", "18岁", "19岁", "20岁", "其他")
    }

    /**
     * Same as the three-argument form with translateIsChineseTarget true. Grades 13 and 14
     * therefore keep their IELTS labels instead of being capped to 'Higher Educated'.
     */
    fun getPromptArr(tags: List<String>?, grade: Int): List<String>? {
        return getPromptArr(tags, grade, true)
    }

    /**
     * 将提示词中的占位标签替换为对应的取值
     * */
    fun getPromptArr(tags: List<String>?, grade: Int, translateIsChineseTarget: Boolean): List<String>? {
        // Null or empty tags give null, the same result as when no tag matches. Callers therefore
        // receive either null or a non-empty list.
        if (tags.isNullOrEmpty()) {
            return null
        }
        val tagList = ArrayList<String>()
        // Each tag is tested by substring in this fixed order, and only the first matching branch
        // adds a value. A tag that matches nothing adds nothing, and so does an 'age' tag with an
        // out-of-range age, so the result can hold fewer entries than tags.
        for (tag in tags) {
            if (tag.contains("whichGrade")) {
                // grade indexes gradleEnArray directly. Grade 13 gives 'IELTS GT T1' here but
                // 'Higher Educated' in the capped branch below. A grade outside 0..14 throws
                // ArrayIndexOutOfBoundsException.
                if (translateIsChineseTarget) {
                    tagList.add(gradleEnArray[grade])
                } else {
                    if (grade >= AVAR) {
                        tagList.add(gradleEnArray[AVAR])
                    } else {
                        tagList.add(gradleEnArray[grade])
                    }
                }
            } else if (tag.contains("age")) {
                // SettingConfig.age is an index into ageArr. Index 0 becomes '7' and index 13
                // becomes '20'. Index 14, the non-numeric last entry, adds nothing for this tag.
                if (SettingConfig.instance().age <= 13) {
                    tagList.add((SettingConfig.instance().age + 7).toString())
                }
            } else if (tag.contains("conventions")) {
                // Convention 0 adds 'British English' and 1 adds 'American English', the same
                // order as conventionsCnArray in showConventionDialog.
                tagList.add(conventionsEnArray[SettingConfig.instance().conventions])
            } else if (tag.contains("resolution")) {
                val width = App.getInstance().resources.displayMetrics.widthPixels
                val height = App.getInstance().resources.displayMetrics.heightPixels
                var resolution = "$width*$height"
                // The shorter side always comes first, so a 1080 by 2400 screen gives '1080*2400'
                // in either orientation.
                if (width > height) {
                    resolution = "$height*$width"
                }
                tagList.add(resolution)
            } else if (tag.contains("width")) {
                // On a screen 1080 pixels wide this adds 'width:1080px'; the value follows the
                // current orientation, unlike the resolution tag.
                val width = App.getInstance().resources.displayMetrics.widthPixels.toString() + "px"
                tagList.add("width:$width")
            } else if (tag.contains("cefrGrade")) {
                // 难度等级 对应的是cefr
                val difficulty = if (grade >= AVAR) {
                    "CEFR C1"
                } else {
                    // result is the one-based grade. Grade 5 gives 6, which falls in 4..7 and
                    // yields 'CEFR A2'. Grade 11 gives 12, which yields 'CEFR B2'. Grades 12 and
                    // above never reach here, because they take the C1 branch.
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
        return if (tagList.isEmpty()) {
            null
        } else {
            tagList
        }
    }

    /**
     * Stores an essay text with its title and question as a fresh record. It uses fromType 0,
     * isRead 'y' and type 0, leaves the evaluation, improvement and youDao empty, and takes
     * language and grade from SettingConfig and the time from the clock.
     */
    fun insertShortEssayCacheVO(id: String, content: String, title: String, question: String) {
        LogUtil.d("insertShortEssayCacheVO")
        insertShortEssayCacheVO(id, "", "", "", SettingConfig.instance().language, (SettingConfig.instance().grade), 0, "y", "", "", content, title, question, 0, "", "", "", System.currentTimeMillis())
    }

    /**
     * Stores an evaluation-stage record. The essay content, title, question and description fields
     * stay empty and fromType is 0. The ids, type, evaluation and improvement texts, read flag and
     * time come from the caller.
     */
    fun insertShortEssayCacheVO(id: String, type: Int, evaluationId: String, preSplitId: String, improvedId: String, evaluation: String, improve: String, isRead: String, time: Long) {
        LogUtil.d("insertShortEssayCacheVO")
        insertShortEssayCacheVO(id, evaluationId, preSplitId, improvedId, SettingConfig.instance().language, (SettingConfig.instance().grade), (0), isRead, "", "", "", "", "", type, evaluation, improve, "", time)
    }


    /**
     * Builds the Room entity in its constructor order. The empty string after question and the -1
     * before time are fixed values that neither overload lets a caller change. With no DAO
     * available, the call returns without storing anything or logging.
     */
    fun insertShortEssayCacheVO(id: String, evaluationId: String, preSplitId: String, improvedId: String, language: Int, grade: Int, fromType: Int, isRead: String, illustrationDesc: String, referenceContents: String, content: String, title: String, question: String, type: Int, evaluation: String, improve: String, youDao: String, time: Long) {
        val shortEssayCacheDao = DbHelp.newInstance().shortEssayCacheDao
                ?: return
        LogUtil.d("insertShortEssayCacheVO")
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

    /**
     * Parses a JSON array of Baidu word results and joins them with the list overload. Empty input
     * yields an empty string without parsing.
     */
    fun processOcrStr(ocrStr: String): String {
        if (TextUtils.isEmpty(ocrStr).not()) {
            val wordsResultVOS = JSON.parseArray(ocrStr, BaiDuoOcrVo.WordsResultVO::class.java)
            return processOcrStr(wordsResultVOS)
        }
        return ""
    }

    /**
     * Joins recognised lines into one string. Two Chinese pieces in a row are glued directly.
     * Otherwise a space goes before the new piece, unless that piece starts with a symbol, which
     * is attached to the previous text. For example, if StringUtils classes '!' as a symbol, the
     * pieces 'Hello', 'world' and '!' give 'Hello world!' after trimming. A null list gives an
     * empty string.
     */
    fun processOcrStr(wordsResultVOS: List<BaiDuoOcrVo.WordsResultVO>?): String {
        var lastWord = ""
        if (wordsResultVOS == null) {
            return ""
        }
        val processBuild = StringBuilder()
        for (resultVO in wordsResultVOS) {
            // The space is dropped only when both the previous piece and this one start with a
            // Chinese character. A Chinese piece after an English one still gets a space.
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
            // lastWord follows every piece, symbols included, so the next decision looks at the
            // symbol's first character rather than at the last real word.
            lastWord = resultVO.words
        }
        var word = processBuild.toString()
        //拼接的时候首部会多出空格
        word = word.trim()
        return word
    }

    /**
     * With the single permission already granted, ok runs at once and no dialog appears. Otherwise
     * the dialog only explains, and ok itself must request the permission. The dialog is shown on
     * the activity currently on top, which need not be context.
     */
    fun showPermissionAgreeDialog(context: BaseActivity, permissions: String, message: String, ok: () -> Unit) {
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
                    // Cancel closes the dialog without any callback in this overload, so the
                    // caller is not told about the refusal.
                    false
                }
                .show(ActivityLifecycleHandler.instance().currentActivity)
        }
    }

    /**
     * 权限都已授予时直接执行 ok，否则先弹窗说明
     * */
    fun showPermissionAgreeDialog(context: BaseActivity, permissions: Array<String>, message: String, ok: () -> Unit, cancel: () -> Unit) {
        // isGranted ends false if any permission in the array is missing; the loop keeps going but
        // cannot turn it back to true. An empty array counts as granted and runs ok directly.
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
                    // Unlike the single-permission overload, declining here reports back through
                    // cancel after the dialog is dismissed.
                    cancel.invoke()
                    false
                }
                .show(ActivityLifecycleHandler.instance().currentActivity)
        }
    }

    /**
     * Reads only the first picked media item and logs its three paths and file sizes. A null list
     * gives null paths, so the method returns before dispatching anything.
     */
    fun ocr(activity: BaseActivity, list: ArrayList<LocalMedia?>?, SHARE_PLATFORM: Int) {
        val realPath = list?.get(0)?.realPath
        val cutPath = list?.get(0)?.cutPath
        val compressPath = list?.get(0)?.compressPath
        LogUtil.d("selectImg path: $realPath")
        LogUtil.d("selectImg cutPath: $cutPath")
        LogUtil.d("selectImg compressPath: $compressPath")
        LogUtil.d("selectImg cutPath size:  ${cutPath?.let { File(it).length() }}")
        LogUtil.d("selectImg compressPath size: ${compressPath?.let { File(it).length() }}")

        // The cropped file is deleted once it is no longer needed. When compression kept the
        // cropped file itself, the two paths are equal and the file is kept for upload or
        // recognition.
        if (!TextUtils.equals(cutPath, compressPath)) {
            FileUtils.deleteFile(cutPath)
        }

        // Without a compressed path nothing is dispatched, and hasResult keeps the false value
        // scanImgRequest gave it.
        if (compressPath == null) return

        // Marks that a capture or pick produced a usable file, pairing with scanImgRequest
        // clearing the flag before the camera opens.
        hasResult = true

        // these types are uploaded, all others go to text recognition
        when (SHARE_PLATFORM) {
            // Types 9, 10 and 15 in this list are not uploaded: upHttp moves them into the
            // image-range folder instead. Every type not listed goes to baiduOcr with the same
            // compressed path.
            0, 15, 88, 3, 4, 7, 8, 9, 10 -> upHttp(SHARE_PLATFORM, realPath, compressPath)
            else -> baiduOcr(activity, SHARE_PLATFORM, compressPath)
        }
    }

    /**
     * Chinese grade labels indexed by stored grade. Indexes 0 to 11 are grades 1 to 12, 12 is
     * 'Higher Educated', and 13 and 14 are the IELTS tasks. The array has the same length and
     * order as gradleEnArray, which setAge and the grade constants rely on.
     */
    val gradleChArray: Array<String> by lazy {
        arrayOf(
            "1年级",
            "2年级",
            "3年级",
            "4年级",
            "5年级",
            "6年级",
            "7年级",
            "8年级",
            "9年级",
            "10年级",
            "11年级",
            "12年级",
            "Higher Educated",
            "IELTS GT T1",
            "IELTS GT T2",
        )
    }

    /**
     * Second-wheel items of showShortEssayGradeDialog2. The last entry repeats the 'Higher
     * Educated' label of the grade arrays.
     */
    val gradleHigherEducatedArray: Array<String> by lazy {
        arrayOf(
            "CET4",
            "CET6",
            GRADUATE,
            GRADUATE_A1,
            GRADUATE_B1,
            GRADUATE_A2,
            GRADUATE_B2,
            "Higher Educated",
        )
    }

    /**
     * English grade labels placed into prompts by getPromptArr. Positions must stay aligned with
     * gradleChArray and the grade index constants, or prompts would name the wrong grade.
     */
    val gradleEnArray: Array<String> by lazy {
        arrayOf(
            "1st Grade",
            "2nd Grade",
            "3rd Grade",
            "4th Grade",
            "5th Grade",
            "6th Grade",
            "7th Grade",
            "8th Grade",
            "9th Grade",
            "10th Grade",
            "11th Grade",
            "12th Grade",
            "Higher Educated",
            "IELTS GT T1",
            "IELTS GT T2",
        )
    }

    /**
     * Two language choices for showLanguageDialog when all is false. They follow the same order as
     * the 'cn' and 'en' codes in languageENArray.
     */
    val languageCNArray: Array<String> by lazy {
        arrayOf(
            App.instance.getString(R.string.language_ch),
            App.instance.getString(R.string.language_en),
        )
    }

    /**
     * Shown instead of languageCNArray when showLanguageDialog is called with all set to true.
     */
    val mainLanguageCNArray: Array<String> by lazy {
        arrayOf(
            App.instance.getString(R.string.main_language_ch),
            App.instance.getString(R.string.main_language_en),
        )
    }

    val languageENArray: Array<String> by lazy {
        arrayOf(
            "cn",
            "en",
        )
    }
    /**
     * Shown by showConventionDialog. The chosen index is what SettingConfig.conventions holds when
     * getPromptArr and speakerItemSelected read it, and 0 there selects the GB voices.
     */
    val conventionsCnArray: Array<String> by lazy {
        arrayOf(
            "英式发音",
            "美式发音"
        )
    }

    val conventionsEnArray: Array<String> by lazy {
        arrayOf(
            "British English",
            "American English"
        )
    }

    /**
     * Keyed by the six display names in speakersGBNameArray and speakersUsNameArray, each mapped
     * to a one-item array holding 'neutral'.
     */
    val express: HashMap<String, Array<String>> by lazy {
        hashMapOf(
            "Maisie" to arrayOf(
                "neutral"
            ),
            "Ada" to arrayOf(
                "neutral"
            ),
            "Ollie" to arrayOf(
                "neutral"
            ),
            "Ana" to arrayOf(
                "neutral"
            ),
            "Ava" to arrayOf(
                "neutral"
            ),
            "Andrew" to arrayOf(
                "neutral"
            )
        )
    }
    /**
     * Rate strings for showSpeakerRoteDialog, which finds its default by exact text. '1' matches,
     * but '1.0' would not.
     */
    private val rateArr: Array<String> by lazy {
        arrayOf(
            "0.6",
            "0.7",
            "0.75",
            "0.8",
            "0.85",
            "0.9",
            "0.95",
            "1",
            "1.1"
        )
    }

    /**
     * Three assessment modes resolved from string resources on first access. Later language
     * changes do not reach this cached array.
     */
    val pronunciationArr: Array<String> by lazy {
        arrayOf(
            App.instance.getString(R.string.loose_mode),
            App.instance.getString(R.string.normal_mode),
            App.instance.getString(R.string.strict_mode)
        )
    }

    /**
     * Word-count choices kept as text, so callers convert the picked string when they need a
     * number.
     */
    val dictationNumberArray: Array<String> by lazy {
        arrayOf(
            "5",
            "10",
            "15",
            "20"
        )
    }
    /**
     * Display labels for the dictation range. They use the same eleven slots as
     * dictationRangeArray, with CET4, CET6, TEM4 and TEM8 at the same indexes in both.
     */
    val dictationShowRangeArray: Array<String> by lazy {
        arrayOf(
            "常用",
            "小学",
            "初中",
            "高中",
            "CET4",
            "CET6",
            "考研",
            "雅思",
            "托福",
            "TEM4",
            "TEM8"
        )
    }
    /**
     * Eleven entries in the same slot order as dictationShowRangeArray, several of them worded
     * differently.
     */
    val dictationRangeArray: Array<String> by lazy {
        arrayOf(
            "常用",
            "小学",
            "中学",
            "高考",
            "CET4",
            "CET6",
            "考研",
            "IELTS",
            "TOEFL",
            "TEM4",
            "TEM8"
        )
    }

    /**
     * Single-letter entries checked by containsPlosionArr with exact string equality.
     */
    val plosionArr: Array<String> by lazy {
        arrayOf(
            "p",
            "b",
            "t",
            "d",
            "k",
            "g",
        )
    }
    /**
     * Shared flag between the scan camera and ocr. scanImgRequest sets it false before capture,
     * and ocr sets it true once a compressed image is available.
     */
    var hasResult = false

    /**
     * Only restores the view to full opacity on each click. It does not open the expanded editor
     * the four-argument overload launches.
     */
    fun expandShortEssayContentEt(view: View) {
        view.setOnClickListener { it.alpha = 1.0f }
    }

    /*发音方式*/
    val speakersGBArray: Array<String> by lazy { createSpeakersGBArray() }
    /**
     * Each name array is index-aligned with its voice-id array; index 1 is 'Ada' and
     * 'en-GB-AdaMultilingualNeural'. showSpeakerDialog and speakerItemSelected rely on this
     * alignment to turn a picked name back into an id.
     */
    val speakersGBNameArray: Array<String> by lazy { createSpeakersGBNameArray() }
    val speakersUsArray: Array<String> by lazy { createSpeakersUsArray() }
    val speakersUsNameArray: Array<String> by lazy { createSpeakersUsNameArray() }
    public  val spellingMethodArray: Array<String> by lazy { createSpellingMethodArray() }
    /**
     * Holds four localised choices, while targetLanguageTranslateEnArray holds three. Index 3, the
     * other-languages choice, has no English label there.
     */
    public   val targetLanguageTranslateArray: Array<String> by lazy { createTargetLanguageTranslateArray() }
    val targetLanguageTranslateEnArray: Array<String> by lazy { createTargetLanguageTranslateEnArray() }
    /**
     * Separators that getShortEssayOcrWriteTaskStr places between the question and the extracted
     * writing task, chosen by language.
     */
    public   val splitCnTaskStr: String by lazy { createSplitCnTaskStr() }
    public   val splitEnTaskStr: String by lazy { createSplitEnTaskStr() }

    /**
     * Publishes the recognised lines as a JSON array through OcrVm.ocrImgToStr. It then opens
     * PreShortEssayActivity only when no instance is alive; an open instance just gets the
     * LiveData update.
     */
    internal fun shortEssay(activity: BaseActivity, bean: BaiDuoOcrVo?) {
        val vm = App.instance.getVm(OcrVm::class.java)
        vm.ocrImgToStr.postValue(JSON.toJSONString(bean?.words_result))

        if(ActivityLifecycleHandler.instance().getActivity(PreShortEssayActivity::class.java) == null){
            ActivityLifecycleHandler.instance().finishActivity(PictureCameraActivity::class.java)
            val intent = Intent(activity, PreShortEssayActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Forwards the picked text and index. A null text throws NullPointerException through the !!
     * operator, and the other item-selected helpers below behave the same way.
     */
    private fun gradeDialogItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
        function.invoke(str!!, index)
    }

    private fun ageDialogItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
        function.invoke(str!!, index)
    }
    private fun shortEssayGradeItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
         function.invoke(str!!, index)
    }

    /**
     * Looks up each wheel's position from its item text. It then calls function with the first
     * wheel's text, the second wheel's position and the first wheel's position, in that order. The
     * log line also throws if second is null.
     */
    private fun shortEssayGradeLinkagePicked(view: TwoOptionPickerView, function: (str: String, firstIndex:Int, secondIndex: Int) -> Unit, first: String?, second: String?, third: Any?) {
        val firstIndex = view.optionPicker.firstWheelView.getPosition(first)
        val secondIndex = view.optionPicker.secondWheelView.getPosition(second)
        function.invoke(first!!, secondIndex, firstIndex)
        LogUtil.d("onLinkagePicked first: $first  second: ${second!!}   ")
    }

    private fun conventionDialogItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
        function.invoke(str!!, index)
    }
    /**
     * Ignores the picked text and maps index to a voice id through SettingConfig.conventions. With
     * conventions 1 and index 2 it passes 'en-US-AndrewMultilingualNeural'; with conventions 0 and
     * index 0 it passes 'en-GB-MaisieNeural'.
     */
    private fun speakerItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: Any?) {
        if(SettingConfig.instance().conventions != 0){
            function.invoke(speakersUsArray[index], index)
        }else{
            function.invoke(speakersGBArray[index], index)
        }
    }
    private fun speakerRateItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
        function.invoke(str!!, index)
    }

    private fun languageDialogItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
        function.invoke(str!!, index)
    }
    private fun targetLanguageItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
        function.invoke(str!!, index)
    }
    private fun pronunciationItemSelected(function: (str: String, index: Int) -> Unit, index: Int, str: String?) {
        function.invoke(str!!, index)
    }

    /*权限同意弹窗按钮点击，执行回调后关闭弹窗*/
    private fun permissionAgreeDialogClick(function: () -> Unit, dialog: MessageDialog?, view: View?): Boolean {
        // Runs the callback, then returns false like every other dialog listener in this object.
        function.invoke()
        return false
    }
    /**
     * Returns false without any callback, so a cancel here is silent.
     */
    private fun permissionAgreeDialogCancel(dialog: MessageDialog?, view: View?): Boolean {
        return false
    }

    /*确认权限说明后申请权限，全部授予后执行回调*/
    private fun startCameraAndImageConfirm(activity: BaseActivity, permissions: Array<String>, function: () -> Unit, dialog: MessageDialog?, view: View?): Boolean {
        // Starts an asynchronous permission request and returns false straight away, before the
        // user answers. function runs only when every permission is granted; otherwise a toast
        // asks the user to grant them.
        PermissionX.init(activity)
            .permissions(*permissions)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    activity.getString(R.string.permissions_tip),
                    activity.getString(R.string.ok),
                    activity.getString(R.string.cancel)
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    function.invoke()
                } else {
                    R.string.please_confirm_permission_granted.shortToast()
                }
            }
        return false
    }
    /**
     * Returns false with no other effect.
     */
    private fun startCameraAndImageCancel(dialog: MessageDialog?, view: View?): Boolean {
        return false
    }

    /*结果完成时在前台则展示结果提示EasyFloat（在后台时由通知提示）*/
    fun showResultEasyFloat(type: Int, paramsId: String) {
        // Does nothing while the app is in the background. Otherwise the float is built through
        // Utils.runOnUiThread, so callers may report results from any thread.
        if (!ActivityLifecycleHandler.instance().isAppInForeground) return
        Utils.runOnUiThread { showEasyFloat(type, paramsId) }
    }

    /*展示结果提示EasyFloat*/
    private fun showEasyFloat(type:Int, paramsId: String) {
        // Builds one float tagged 'shortEssay'. The check button and the swipe gesture both
        // dismiss it by that tag, so the tag must stay in step with those calls. type 0 looks up
        // an essay record, 3 a video-to-text record, and any other value a guide record, each by
        // paramsId.
        EasyFloat.with(App.instance)
            // 设置浮窗xml布局文件，并可设置详细信息
            .setLayout(R.layout.layout_short_essay_result_notify) { }
            // 设置浮窗显示类型，默认只在当前Activity显示，可选一直显示、仅前台显示、仅后台显示
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            // 设置吸附方式，详情参考SidePattern
            .setSidePattern(SidePattern.TOP)
            // 设置浮窗的标签，用于区分多个浮窗
            .setTag("shortEssay")
            // 设置浮窗是否可拖拽
            .setDragEnable(true)
            // 浮窗是否包含EditText
            .hasEditText(false)
            // 宽度撑满屏幕，高度不撑满
            .setMatchParent(true, false)
            // 设置浮窗的出入动画
            .setAnimator(DefaultAnimator())
            // 设置显示区域高度，去除导航栏高度
            .setDisplayHeight { context -> DisplayUtils.rejectedNavHeight(context) }
            // 设置浮窗回调监听，创建结果和touchEvent事件
            .registerCallback {
                // Shared by the touch callback below. ACTION_DOWN stores the finger's y, and a
                // later ACTION_MOVE dismisses once the finger has risen more than 100 px. For
                // example, down at 300 and move to 190 gives -110.
                var positionY = 0f
                createResult { isSuccess, msg, view ->
                    LogUtil.d("create EasyFloat Result: $msg")
                    val contentTv = view?.findViewById<TextView>(R.id.content_tv)
                    val checkBtn  = view?.findViewById<TextView>(R.id.check_btn)
                    val stateTv  = view?.findViewById<TextView>(R.id.state_tv)
                    stateTv?.text = when(type){
                        0 -> App.instance.getString(R.string.please_look_short_essay)
                        1 -> App.instance.getString(R.string.please_look_short_essay_guide)
                        3 -> App.instance.getString(R.string.please_look_transcribe)
                        else -> App.instance.getString(R.string.please_look_create_guide_short_essay)
                    }

                    when (type) {
                        0 ->       getShortEssayTitle(DbHelp.newInstance().shortEssayCacheDao?.getShortEssayCacheVOWithId(paramsId)) {// 批改作文
                            contentTv?.text = it
                        }
                        3 ->       {// 视频转文本 -- 从视频路径中读取文件名
                            val filePath = DbHelp.newInstance().voiceToTextCacheDao?.getFilePath(paramsId)
                            // Keeps the text after the last slash, so '/x/y/clip.mp4' gives
                            // 'clip.mp4'. A path without a slash gives lastIndexOf -1, so the
                            // whole path shows. A missing record shows empty text.
                            contentTv?.text = filePath?.substring(filePath.lastIndexOf("/") + 1) ?: ""
                        }
                        else ->    contentTv?.text = DbHelp.newInstance().shortEssayGuideDao?.getTitle(paramsId)// 作文指导或者写作任务
                    }

                    // The float is dismissed before navigating. Type 3 then opens
                    // VoiceToTxtResultActivity with paramsId as 'dbId', and every other type goes
                    // through ShortEssayResultActivity.start.
                    checkBtn?.setOnClickListener { _ ->
                        EasyFloat.dismiss("shortEssay", false)
                        if(type == 3){
                            val intent = Intent(ActivityLifecycleHandler.instance().currentActivity, VoiceToTxtResultActivity::class.java)
                            intent.putExtra("dbId", paramsId)
                            ActivityLifecycleHandler.instance().currentActivity.startActivity(intent)
                        }else{
                            ShortEssayResultActivity.start(type, paramsId)
                        }
                    }
                }
                touchEvent { view, motionEvent ->
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> {
                            positionY = motionEvent.y
                        }
                        MotionEvent.ACTION_MOVE -> {
                            if(motionEvent.y - positionY < -100f){
                                EasyFloat.dismiss("shortEssay", false)
                            }
                        }
                    }
                }
            }
            .show()
    }

    /*相机权限申请，并给出解释*/
    fun avar(context: BaseActivity, listener: OpenGalleryListener? = null) {
        // Requests only the camera. The explanation dialog and the capture flow after a grant are
        // in the two private helpers below, and the avatar result reaches listener through
        // AvarGalleryResultListener.
        PermissionX.init(context)
            .permissions(Manifest.permission.CAMERA)
            .onExplainRequestReason { scope, deniedList ->
                requestCameraPermissionExplain(
                    context,
                    scope,
                    deniedList
                )
            }
            .request { allGranted, grantedList, deniedList ->
                requestCameraPermissionResult(
                    context,
                    listener,
                    allGranted,
                    grantedList,
                    deniedList
                )
            }
    }

    /*相机权限说明与申请结果：全部授予后拍照并裁成圆形头像*/
    private fun requestCameraPermissionExplain(context: BaseActivity, scope: ExplainScope, deniedList: List<String>) =
        scope.showRequestReasonDialog(deniedList, context.getString(R.string.permissions_tip), context.getString(R.string.ok), context.getString(R.string.cancel))

    /**
     * With camera access granted, opens a capture whose crop engine dims a circular area,
     * compresses the shot, and hands it to AvarGalleryResultListener. Without access, only a toast
     * appears and listener is never called.
     */
    private fun requestCameraPermissionResult(activity: BaseActivity, listener: OpenGalleryListener?, allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                if (allGranted) {
                    PictureSelector.create(activity)
                        .openCamera(SelectMimeType.ofImage())
                        .setCropEngine(
                            ImageFileCropEngine().also {
                                it.setCircleDimmedLayer(true)
                            }
                        )
                        .setCameraInterceptListener { fragment, cameraMode, requestCode ->
                            val camera = SimpleCameraX.of()
                            camera.setCameraMode(cameraMode)
                            camera.putFromType(12) // 用于区分页面
                            camera.isManualFocusCameraPreview(true) // 启用触摸手动对焦
                            camera.isZoomCameraPreview(true) // 启用双指缩放
                            camera.setImageEngine { context, url, imageView ->
                                Glide.with(context)
                                    .load(url)
                                    .into(imageView)
                            }
                            camera.start(activity, fragment, requestCode)
                        }
                        .setCompressEngine(CompressFileEngine { context, source, call ->
                            LogUtil.d("CompressFileEngine: ${source}}")
                            // Luban leaves images under 300 KB as they are and shrinks larger ones
                            // before AvarCompressListener reports back to the selector.
                            Luban.with(context).load(source)
                                .ignoreBy(300)
                                .setCompressListener(AvarCompressListener(call))
                                .launch()
                        })
                        .forResult(AvarGalleryResultListener(listener))
                } else {
                    R.string.please_confirm_permission_granted.shortToast()
                }
    }
/**
 * Backs speakersGBArray; each id pairs by index with speakersGBNameArray.
 */
private fun createSpeakersGBArray(): Array<String> {
    return  arrayOf("en-GB-MaisieNeural", "en-GB-AdaMultilingualNeural", "en-GB-OllieMultilingualNeural")
}
private fun createSpeakersGBNameArray(): Array<String> {
    return  arrayOf("Maisie", "Ada", "Ollie")
}
/**
 * Backs speakersUsArray, which is used instead of the GB ids whenever SettingConfig.conventions is
 * not 0.
 */
private fun createSpeakersUsArray(): Array<String> {
    return arrayOf("en-US-AnaNeural", "en-US-AvaMultilingualNeural", "en-US-AndrewMultilingualNeural")
}
private fun createSpeakersUsNameArray(): Array<String> {
    return arrayOf("Ana", "Ava", "Andrew")
}
private fun createSpellingMethodArray(): Array<String> {
    return arrayOf("拼写", "朗读")
}

/**
 * Four labels resolved from string resources on first access of targetLanguageTranslateArray. They
 * follow the app language at that moment and stay fixed afterwards.
 */
private fun createTargetLanguageTranslateArray(): Array<String> {
    return arrayOf(App.instance.getString(R.string.simplified_chinese), App.instance.getString(R.string.traditional_chinese), App.instance.getString(R.string.english), App.instance.getString(R.string.other_languages))
}
private fun createTargetLanguageTranslateEnArray(): Array<String> {
    return arrayOf("Simplified Chinese", "Traditional Chinese", "English")
}
private fun createSplitCnTaskStr(): String {
    return "写作任务："
}
private fun createSplitEnTaskStr(): String {
    return "Writing Task:"
}

    /**
     * 通过百度翻译缓存生成到单词数据库
     */
    fun baiDuTranslateToWordDb(wordTxt: String?) {
        // Does work only when the word is not cached or its cached parts are empty, and only if a
        // stored Baidu translation exists for it. A null wordTxt does nothing.
        LogUtil.d("baiDuTranslateToWordDb: $wordTxt")
        wordTxt?.let {
            val wordCacheVO = DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(it)
            if (wordCacheVO == null || TextUtils.isEmpty(wordCacheVO.parts)) {
                val translateString = DbHelp.newInstance()
                    .baiDuTranslateCacheDao
                    ?.findTranslateStringWithWord(it)
                if (!TextUtils.isEmpty(translateString)) {
                    val symbolsVOList =
                        getBaiduTranSymbolsVO(translateString)
                    val tagsVO = getBaiduTranTags(translateString)
                    var dst = getBaiduTranDst(translateString)//dst
                    // The stored tags JSON is read back so that new tags are added to it; a null
                    // parse result falls back to an empty list. Incoming core and other tags are
                    // appended without checking for ones already in the list.
                    val tags = DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(it)?.tags ?: ""
                    val baiduTagsList = JSON.parseArray(tags, String::class.java)?:ArrayList()

                    tagsVO?.core?.forEach { baiduTag ->
                        if (!TextUtils.isEmpty(baiduTag)) {
                            baiduTagsList.add(baiduTag)
                        }
                    }

                    tagsVO?.other?.forEach { baiduTag ->
                        if (!TextUtils.isEmpty(baiduTag)) {
                            baiduTagsList.add(baiduTag)
                        }
                    }
                    val exchangeVO = getBaiduExchange(translateString)
                    val exchangeString = if (exchangeVO != null)
                        JSON.toJSONString(exchangeVO) else ""
                    // With symbol data, dst becomes the JSON text of the first symbol's first part
                    // meanings; for example, meanings a and b are stored as ["a","b"]. Without
                    // such a part, the plain Baidu dst is kept, and null becomes empty text.
                    if (symbolsVOList != null &&
                        symbolsVOList.isNotEmpty() &&
                        symbolsVOList[0].parts != null &&
                        symbolsVOList[0].parts.size > 0
                    ) {
                        val simpleMeansPartsVO = symbolsVOList[0].parts[0]
                        val means = simpleMeansPartsVO.means
                        dst = JSON.toJSONString(means)
                    } else { // 无释义取百度返回的dst
                        if (TextUtils.isEmpty(dst)) {
                            dst = ""
                        }
                    }
                    // Marks multi-word entries as phrases: '1' when StringUtils.getEnWordCount
                    // counts more than one word, otherwise '0'.
                    val baiduCount = if (StringUtils.getEnWordCount(it) > 1) "1" else "0"

                    //如果库里没有的才保存
                    if (DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(it) == null) {
                        if (symbolsVOList.isNullOrEmpty()) {
                            // Without symbol data the new row gets dst in both meaning columns,
                            // with empty parts and phonetics.
                            DbHelp.newInstance().wordCacheDao?.insert(
                                WordCacheVO(
                                    it,
                                    dst,
                                    dst,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    JSON.toJSONString(baiduTagsList),
                                    exchangeString,
                                    baiduCount
                                )
                            )
                        } else {
                            DbHelp.newInstance().wordCacheDao?.insert(
                                WordCacheVO(
                                    it,
                                    dst,
                                    dst,
                                    "",
                                    "",
                                    JSON.toJSONString(symbolsVOList[0].parts ?: ""),
                                    symbolsVOList[0].ph_am ?: "",
                                    symbolsVOList[0].ph_en ?: "",
                                    JSON.toJSONString(baiduTagsList),
                                    exchangeString,
                                    baiduCount
                                )
                            )
                        }
                    } else {//都更新一遍
                        // An existing row gets the middle-school meaning, exchange and tags
                        // overwritten every time. Parts and both phonetics change only when symbol
                        // data is present.
                        DbHelp.newInstance().wordCacheDao?.updateMiddleSchool(dst, it)
                        if (!symbolsVOList.isNullOrEmpty()) {
                            DbHelp.newInstance()
                                .wordCacheDao
                                ?.updateParts(
                                    JSON.toJSONString(symbolsVOList[0].parts),
                                    it
                                )
                            DbHelp.newInstance().wordCacheDao?.updateAm(symbolsVOList[0].ph_am ?: "", it)
                            DbHelp.newInstance().wordCacheDao?.updateEn(symbolsVOList[0].ph_en ?: "", it)
                        }
                        DbHelp.newInstance().wordCacheDao?.updateExchange(exchangeString, it)
                        DbHelp.newInstance()
                            .wordCacheDao
                            ?.updateTags(JSON.toJSONString(baiduTagsList), it)
                    }
                }
            }
        }
    }

    /**
     * Closes the capture screen, then sends the compressed file to Baidu written-text recognition.
     * BaiduOcrResultListener receives the outcome along with the path, requestCodeWordAI and
     * context.
     */
    fun baiduOcr(
        context: BaseActivity,
        requestCodeWordAI: Int,
        compressPath: String
    ) {
        ActivityLifecycleHandler.instance().finishActivity(PictureCameraActivity::class.java)

        val param = OcrRequestParams()
        val file = File(compressPath)
        param.imageFile = file

        OCR.getInstance(context)
            .recoginzeWrittenText(
                param,
                BaiduOcrResultListener(
                    compressPath,
                    requestCodeWordAI,
                    context
                )
            )
    }

    //检查余额，是否有余额
    fun checkHasBalance(vo: BusinessVO?): Boolean {
        // An empty or unparsable balance counts as 0.0, which fails every 'balance > 0' check
        // below.
        val balance = SettingConfig.instance().balance.toDoubleOrNull() ?: 0.0
        val checkBalanceMin = vo?.des?.check_balance_min ?: 0
        // A VIP with free uses left passes at once. Otherwise a VIP needs only half the configured
        // minimum: a minimum of 4 passes with a balance of 2.0, while a non-VIP would need 4.0.
        if (SettingConfig.instance().sIsVip()) {
            //VIP免费次数是否还有剩余
            if (HttpDbUtils.checkVipFreeCountsRemain()) return true
            // When the business does not set check_balance to 'y', a VIP falls through to the
            // final true.
            if (TextUtils.equals("y", vo?.des?.check_balance)) {
                return if (checkBalanceMin == 0) {
                    balance > 0
                } else if (checkBalanceMin > 0) {
                    balance >= checkBalanceMin * 0.5
                } else {
                    // A negative minimum lets a VIP through with any balance.
                    true
                }
            }
        } else {
            if (TextUtils.equals("y", vo?.des?.check_balance)) {
                return if (checkBalanceMin == 0) {
                    balance > 0
                } else {
                    // For non-VIP users a negative minimum is met by any balance at or above it,
                    // including 0.0.
                    balance >= checkBalanceMin
                }
            }
        }
        return true
    }

    /**
     * Exact match only: 'p' is true, while 'P', 'pb' and null are false.
     */
    fun containsPlosionArr(s: String?): Boolean {
        if (s == null) return false
        return plosionArr.contains(s)
    }

    /**
     * Serialises the body and a timestamp object as one JSON array, keeping null fields. It then
     * wraps that text as the content of a single user-role OpenAiMessage in a new list.
     */
    fun dataMessage(chatMessage: Any?): ArrayList<Any> {
        val list = ArrayList<Any>()
        val json = JSON.toJSONString(listOfAddTime(chatMessage), SerializerFeature.WriteMapNullValue)
        val message = OpenAiMessage(json, null, openAiRole())
        list.add(message)
        return list
    }

    /**
     * 抽出一个"展开输入框"输入样式
     */
    @SuppressLint("InternalInsetResource")
    fun expandShortEssayContentEt(
        data: String?,
        view: View?,
        select: Int?,
        launcher: ActivityResultLauncher<Intent>?
    ) {
        // Opens FullGreenInputActivity over view. The intent carries the view's screen rectangle
        // and the data and select extras. The launch uses a 'sharedView' shared-element transition
        // only when both the activity and the view exist.
        val location = IntArray(2)
        val resourceId = Resources.getSystem().getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        // getLocationOnScreen includes the status bar, so its height and a further 10 dp are
        // subtracted. For example, y 500, a status bar of 80 px and 10 dp of 30 px at density 3
        // give fromY 390.
        val statusBarHeight =
            Resources.getSystem().getDimensionPixelSize(resourceId)
        view?.getLocationOnScreen(location)
        val fromX = location[0]
        val fromY = location[1] - statusBarHeight - dpToPx(App.getInstance(), 10)
        val fromWidth = view?.width ?: 0
        val fromHeight = view?.height ?: 0
        val intent = Intent(view?.context, FullGreenInputActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("select", select)
        intent.putExtra("fromX", fromX)
        intent.putExtra("fromY", fromY)
        intent.putExtra("fromWidth", fromWidth)
        intent.putExtra("fromHeight", fromHeight)
        val activity: Activity? = view?.context as Activity?
        var options: ActivityOptionsCompat? = null
        if (activity != null && view != null) {
            options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    view,
                    "sharedView"
                )
        }
        // A null launcher sends nothing, yet the delayed transition override below still runs if
        // view is present.
        launcher?.launch(intent, options)

        // After 400 ms, the pending transition of the view's activity is replaced with the
        // content-in animation and no exit animation. With no view, nothing is scheduled.
        view?.postDelayed({
            (view.context as? Activity)?.overridePendingTransition(
                R.anim.anim_short_essay_content_et_in,
                R.anim.anim_none
            )
        }, 400L)
    }

    /**
     * Every getBaidu helper parses the whole translation JSON again and reads only the first
     * trans_result entry. Empty input gives null here.
     */
    fun getBaiduDst(s: String?): String? {
        if (TextUtils.isEmpty(s)) return null
        val vo = StringUtils.parseObject(s, BaiduTransVO::class.java)
        return vo?.result?.trans_result?.get(0)?.dst
    }

    fun getBaiduExchange(s: String?): BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.ExchangeVO? {
        if (TextUtils.isEmpty(s)) return null
        val vo = StringUtils.parseObject(s, BaiduTransVO::class.java)
        return vo?.result?.trans_result?.get(0)?.dict?.word_result?.simple_means?.exchange
    }

    fun getBaiduSourceWord(s: String?): String? {
        if (TextUtils.isEmpty(s)) return null
        val vo = StringUtils.parseObject(s, BaiduTransVO::class.java)
        return vo?.result?.trans_result?.get(0)?.src
    }

    /**
     * Same lookup as getBaiduDst, but never null: missing input or a missing field gives an empty
     * string.
     */
    fun getBaiduTranDst(s: String?): String {
        if (TextUtils.isEmpty(s)) return ""
        val vo = StringUtils.parseObject(s, BaiduTransVO::class.java)
        return vo?.result?.trans_result?.get(0)?.dst ?: ""
    }

    fun getBaiduTranFrom(s: String?): String? {
        if (TextUtils.isEmpty(s)) return null
        val vo = StringUtils.parseObject(s, BaiduTransVO::class.java)
        return vo?.result?.from
    }

    fun getBaiduTranSimpleMeansVO(s: String?): BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO? {
        if (TextUtils.isEmpty(s)) return null
        val vo = StringUtils.parseObject(s, BaiduTransVO::class.java)
        return vo?.result?.trans_result?.get(0)?.dict?.word_result?.simple_means
    }

    fun getBaiduTranSymbolsVO(s: String?): List<BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO>? {
        if (TextUtils.isEmpty(s)) return null
        val vo = StringUtils.parseObject(s, BaiduTransVO::class.java)
        return vo?.result?.trans_result?.get(0)?.dict?.word_result?.simple_means?.symbols
    }

    /**
     * Set outside this object; removeMicrosoftOcrMessages does nothing while it is null.
     */
    var microsoftOCRAnalyzeHandle: MicrosoftOCRAnalyzeHandle? = null

    /**
     * Holds the listener passed to setImgToStrListener. Each call replaces it rather than adding
     * another.
     */
    var ocrImgToStrListener: ImgToStrListener? = null

    /**
     * Language 1 selects the English separator, so question 'Q' and task 'T' give 'Q \n Writing
     * Task: T'. Any other language uses the Chinese separator. A null or empty task returns the
     * question alone.
     */
    fun getShortEssayOcrWriteTaskStr(str: String?, questionStr: String, language: Int): String {
        return if (!str.isNullOrEmpty()) {
            if (language == 1) {
                questionStr + " \n " + splitEnTaskStr +" "+ str
            } else {
               questionStr + " \n " +splitCnTaskStr+ " "+ str
            }
        } else {
            questionStr
        }
    }

    /**
     * Gives null for empty input; otherwise the tags of the first trans_result, or null when any
     * level of the path is missing.
     */
    fun getBaiduTranTags(str: String?): BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.TagsVO? {
        if (TextUtils.isEmpty(str)) {
            return null
        }
        return StringUtils.parseObject(str, BaiduTransVO::class.java)?.result?.trans_result?.get(0)?.dict?.word_result?.simple_means?.tags
    }

    //vo 原作文的内容，根据是否有内容，确定作文标题或是否存在作文
    fun getShortEssayTitle(vo: ShortEssayCacheVO?, listern: (title: String) -> Unit) {
        // A null record still calls back, with an empty title, and the callback always runs before
        // the method returns.
        if (vo == null) {
            listern.invoke("")
            return
        }
        // Falls back from title to content to improve. HTML improve text contributes only the text
        // of its first <p> element, which is empty when there is none.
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
        // Backslash-t and backslash-n sequences stored as plain text are first turned into real
        // tab and newline characters. Every newline and tab then becomes a space, so the title
        // fits on one line.
        title = (title ?: "").replace(Regex("\\\\t"), "\t").replace("\\n", "\n").replace("\n", " ")
            .replace("\t", " ")
        // Titles under 50 characters are kept whole. Longer ones keep their first 40 characters
        // plus '...', so a 60-character title becomes 43 characters.
        if (title.length < 50) {
            listern.invoke(title)
        } else {
            title = "${title.subSequence(0, 40)}..."
            listern.invoke(title)
        }

    }

    /**
     * True as soon as any trimmed risk word from OcrVm occurs in random, str or guide. return@Test
     * leaves the whole forEach at the first hit. With no risk words loaded, the result is false.
     */
    fun hasShortEssayIsRisk(str: String?, random: String?, guide: String?): Boolean {
        var has = false
        val riskWords = App.instance.getVm(OcrVm::class.java).riskWords.value
        if (!riskWords.isNullOrEmpty()) {
            run Test@{
                riskWords.forEach {
                    LogUtil.d("riskWordage: " + it.trim())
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
        // Nothing is stored when the DAO is unavailable; fields are passed through in the entity's
        // constructor order.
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

    /**
     * Wraps a phonetic in slashes unless it already contains '[' or '/'. 'ab' becomes '/ab/',
     * while '[ab]' and '/ab/' stay as they are; null or empty gives ''.
     */
    fun ipadStr(str: String?): String {
        if (TextUtils.isEmpty(str) || str == null) return ""
        var s = str
        if (!s.contains("[") && !s.contains("/")) {
            s = "/$s/"
        }
        return s
    }

    fun listOfAddTime(body: Any?): List<Any> {
        // The XXX pattern writes the zone offset, such as +08:00, after the seconds. The formatter
        // uses the device's default locale.
        val time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault()).format(Date())
        val presentationTime = OcrTimeVo()
        presentationTime.current_time = time
        // A null body yields a one-element list holding just the time object. Otherwise the body
        // comes first and the time second.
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
        // Dashes are removed, leaving 32 hex characters, and the first 18 are kept. 18 is half the
        // length of a second, fresh 36-character UUID string.
        val str = UUID.randomUUID().toString().replace("-", "")
        return str.substring(0, UUID.randomUUID().toString().length.div(2))
    }

    /**
     * For example, 'getCss' gives 'getCss/' followed by 18 hex characters. setBussData prefixes
     * the business id and '_', the shape spitIdDbId later splits apart.
     */
    fun openAiShortEssayRandomId(activity: String): String {
        return "${activity}/${openAiShortEssayRandomUUID()}"
    }

    /**
     * 调起图库以及Camera的方法
     *
     * @param context 上下文环境
     */
    fun openAvarGallery(context: BaseActivity) {
        // Android 13 and later request READ_MEDIA_IMAGES, earlier versions READ_EXTERNAL_STORAGE,
        // and the camera is requested in both cases.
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
        // flag becomes the circular dimming of the crop in openGalleryRequest; listener receives
        // the picked image.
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
        // Requests only the camera, unlike selectImg, which requests only image storage access.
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
        // Requests only image read access; the gallery opened afterwards shows no camera tile.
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

    /**
     * Maps a gradleChArray index to a stage title. 0 to 4 are primary school, 5 to 8 junior, 9 to
     * 11 senior, 12 university and 13 to 14 IELTS. Any other index, negatives included, falls back
     * to the junior title. When a picker is given, it also gets the title.
     */
    fun setAge(optionPicker: OptionPicker?, index: Int): String {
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
     * Same index-to-title mapping as setAge, applied to the two-wheel picker.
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
            newTwoPicker.setTitle(one)
        }
        return one
    }

    /*图库与扫描的权限说明与申请结果*/
    private fun openAvarGalleryExplain(context: BaseActivity, scope: ExplainScope, deniedList: List<String>) =
        scope.showRequestReasonDialog(deniedList, context.getString(R.string.permissions_tip), context.getString(R.string.ok), context.getString(R.string.cancel))

    /**
     * Opens a single-image gallery without a camera tile, always with the circular crop. Results
     * go to OpenAvarGalleryResultListener. A denial lists the denied permissions in a toast.
     */
    private fun openAvarGalleryRequest(activity: BaseActivity, allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                if (allGranted) {
                    PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setMinSelectNum(1)
                        .setMaxSelectNum(1)
                        .isDisplayCamera(false)
                        .isDirectReturnSingle(true)
                        .setCropEngine(
                            ImageFileCropEngine().also {
                                it.setCircleDimmedLayer(true)
                            }
                        )
                        .forResult(OpenAvarGalleryResultListener())
                } else {
                    "These permissions are denied: $deniedList".shortToast()
                }
    }

    private fun openGalleryExplain(context: BaseActivity, scope: ExplainScope, deniedList: List<String>) =
        scope.showRequestReasonDialog(deniedList, context.getString(R.string.permissions_tip), context.getString(R.string.ok), context.getString(R.string.cancel))

    /**
     * Like openAvarGalleryRequest, but with the camera tile shown and the circular dimming taken
     * from the caller's flag. Results reach listener through OpenGalleryResultListener.
     */
    private fun openGalleryRequest(context: BaseActivity, isCircleDimmedLayer: Boolean, listener: OpenGalleryListener?, allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                if (allGranted) {
                    PictureSelector.create(context)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setMinSelectNum(1)
                        .setMaxSelectNum(1)
                        .isDisplayCamera(true)
                        .isDirectReturnSingle(true)
                        .setCropEngine(
                            ImageFileCropEngine().also {
                                it.setCircleDimmedLayer(isCircleDimmedLayer)
                            }
                        )
                        .forResult(OpenGalleryResultListener(listener))
                } else {
                    "These permissions are denied: $deniedList".shortToast()
                }
    }

    private fun scanImgExplain(context: BaseActivity, scope: ExplainScope, deniedList: List<String>) =
        scope.showRequestReasonDialog(deniedList, context.getString(R.string.permissions_tip), context.getString(R.string.ok), context.getString(R.string.cancel))

    /**
     * Shows the uploading message before the camera opens: through DictationVm for types 3, 4, 8
     * and 88, and through ExerciseExplanationVm for type 7. Other types show nothing here.
     */
    private fun scanImgRequest(SHARE_PLATFORM: Int, context: BaseActivity, allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                if (allGranted) {
                    when (SHARE_PLATFORM) {
                        3, 4, 8, 88 -> {
                            App.instance.getVm(DictationVm::class.java).showLoad
                                .postValue(App.instance.getString(R.string.picture_uploading))
                        }
                        7 -> { // 扫描题号
                            App.instance.getVm(ExerciseExplanationVm::class.java).showLoad
                                .postValue(App.instance.getString(R.string.picture_uploading))
                        }
                    }

                    // Cleared before capture so that ocr setting it back to true marks a result
                    // from this camera session.
                    hasResult = false
                    PictureSelector.create(context)
                        .openCamera(SelectMimeType.ofImage())
                        .setCropEngine(ImageFileCropEngine())
                        .setCameraInterceptListener { fragment, cameraMode, requestCode ->
                            val camera = SimpleCameraX.of()
                            camera.setCameraMode(cameraMode)
                            camera.isManualFocusCameraPreview(true) // 启用触摸手动对焦
                            camera.isZoomCameraPreview(true) // 启用双指缩放
                            // The type and, for types 0 and 7, a centred framing text tell the
                            // custom camera which guidance to draw. Other types get no text.
                            camera.putFromType(SHARE_PLATFORM) // 用于区分页面
                            when (SHARE_PLATFORM) {
                                0 -> { // 扫描作文
                                    // 作文遮罩：平行于纸面，尽可能包含作文全部信息\n\n
                                    camera.putCenterText("平行于纸面，尽可能包含作文全部信息\n\n文字方向保持正向")
                                }
                                7 -> { // 扫描题号
                                    // 题号遮罩：平行于纸面，尽可能包含题号信息\n\n
                                    camera.putCenterText("平行于纸面，尽可能包含题号信息\n\n文字方向保持正向")
                                }
                                else -> {}
                            }
                            camera.setImageEngine { context, url, imageView ->
                                Glide.with(context)
                                    .load(url)
                                    .into(imageView)
                            }
                            camera.start(context, fragment, requestCode)
                        }
                        .setCompressEngine(CompressFileEngine { context, source, call ->
                            LogUtil.d("CompressFileEngine: ${source}}")
                            // Luban leaves images under 300 KB uncompressed; larger ones are
                            // shrunk before ScanImgResultListener receives them with the type and
                            // context.
                            Luban.with(context).load(source)
                                .ignoreBy(300)
                                .setCompressListener(ScanImgCompressListener(call))
                                .launch()
                        })
                        .forResult(ScanImgResultListener(SHARE_PLATFORM, context))
                } else {
                    R.string.please_confirm_permission_granted.shortToast()
                }
    }

    private fun selectImgExplain(context: BaseActivity, scope: ExplainScope, deniedList: List<String>) =
        scope.showRequestReasonDialog(deniedList, context.getString(R.string.permissions_tip), context.getString(R.string.ok), context.getString(R.string.cancel))

    /**
     * Type 10 lets the gallery list all media, while every other type sees only images.
     * Compression skips files under 800 KB, a higher threshold than the camera flows use.
     */
    private fun selectImgRequest(SHARE_PLATFORM: Int, context: BaseActivity, allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                if (allGranted) {
                    val type = when (SHARE_PLATFORM) {
                        10 -> { // 全部
                            SelectMimeType.ofAll()
                        }
                        else -> { // 图片
                            SelectMimeType.ofImage()
                        }
                    }

                    PictureSelector.create(context)
                        .openGallery(type)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setMinSelectNum(1)
                        .setMaxSelectNum(1)
                        .isDisplayCamera(false)
                        .isDirectReturnSingle(true)
                        .setCropEngine(ImageFileCropEngine())
                        .setCompressEngine(CompressFileEngine { context, source, call ->
                            Luban.with(context).load(source)
                                .ignoreBy(800)
                                .setCompressListener(SelectImgCompressListener(call))
                                .launch()
                        })
                        .forResult(SelectImgResultListener(SHARE_PLATFORM, context))
                } else {
                    R.string.please_confirm_permission_granted.shortToast()
                }
    }

    // Parses the stored business configs and hands each one to the view model that uses it.
    fun setBussData(isSetCss: Boolean) {
        // Nothing is parsed or posted while no business data has been stored.
        val businessDataStr = SettingConfig.instance().businessData
        if (!TextUtils.isEmpty(businessDataStr)) {
            LogUtil.d("-----set BussData----")
            val list = JSON.parseArray(businessDataStr, BusinessVO::class.java)
            // The full list is posted before routing, so observers of businessVos see every
            // config, including those no branch below handles.
            App.instance.getVm(OcrVm::class.java).businessVos.postValue(list)
            for (item in list) {
                // service_name is matched exactly, case and spaces included, and unknown names are
                // skipped. If a name occurs twice, the later item is posted last, and postValue
                // keeps that last value.
                when (item.des.service_name) {
                    "WritingGuide1-9" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayGuideBusinessVo.postValue(item)
                    }
                    "WritingGuide10-12" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssa10To12yGuideBusinessVo.postValue(item)
                    }
                    "WritingGuide_HigherEducated" -> {
                        App.instance.getVm(OcrVm::class.java).higherEducatedCompositionPromptBusinessVo.postValue(item)
                    }
                    "Composition Structure Pre-Analyze" -> {
                        App.instance.getVm(OcrVm::class.java).preAnalyzeBusinessVo.postValue(item)
                    }
                    "Composition Evaluation" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayEvaluationBusinessVo.postValue(item)
                    }
                    "CompositionEvaluation123" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayEvaluation123BusinessVo.postValue(item)
                    }
                    "CompositionEvaluation456" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayEvaluation456BusinessVo.postValue(item)
                    }
                    "CompositionEvaluation789" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayEvaluation789BusinessVo.postValue(item)
                    }
                    "CompositionEvaluation101112" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayEvaluation101112BusinessVo.postValue(item)
                    }
                    "CompositionEvaluationforHigherEducatedStudent" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayHigherEducatedEvaluationBusinessVo.postValue(item)
                    }
                    "Gernerate Improved Version" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayImprovedBusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion123" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayImprovedVersion123BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion456" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayImprovedVersion456BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion789" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayImprovedVersion789BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion101112" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayImprovedVersion101112BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersionHES" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayHigherEducatedImprovedBusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion123_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipShortEssayImprovedVersion123BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion456_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipShortEssayImprovedVersion456BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion789_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipShortEssayImprovedVersion789BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersion101112_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipShortEssayImprovedVersion101112BusinessVo.postValue(item)
                    }
                    "GernerateImprovedVersionHES_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipShortEssayHigherEducatedImprovedBusinessVo.postValue(item)
                    }
                    "check_composition_prompt" -> {
                        App.instance.getVm(OcrVm::class.java).checkCompositionPromptBusinessVo.postValue(item)
                    }
                    "GenComAccordingtoGuide_789" -> {
                        App.instance.getVm(OcrVm::class.java).genEssayWithGuide789BusinessVO.postValue(item)
                    }
                    "GenComAccordingtoGuide_101112" -> {
                        App.instance.getVm(OcrVm::class.java).genEssayWithGuide101112BusinessVO.postValue(item)
                    }
                    "GenComAccordingtoGuide_789_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipGenEssayWithGuide789BusinessVO.postValue(item)
                    }
                    "GenComAccordingtoGuide_101112_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipGenEssayWithGuide101112BusinessVO.postValue(item)
                    }
                    "GenComWithoutGuide_789" -> {
                        App.instance.getVm(OcrVm::class.java).genEssayWithoutGuide789BusinessVO.postValue(item)
                    }
                    "GenComWithoutGuide_101112" -> {
                        App.instance.getVm(OcrVm::class.java).genEssayWithoutGuide101112BusinessVO.postValue(item)
                    }
                    "GenComWithoutGuide_789_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipGenEssayWithoutGuide789BusinessVO.postValue(item)
                    }
                    "GenComWithoutGuide_101112_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipGenEssayWithoutGuide101112BusinessVO.postValue(item)
                    }
                    "GenEssayAccordingtoGuide_HigherEducated"-> {
                        App.instance.getVm(OcrVm::class.java).genEssayWithGuideHigherBusinessVO.postValue(item)
                    }
                    "GenEssayAccordingtoGuide_HigherEducated_vip"-> {
                        App.instance.getVm(OcrVm::class.java).vipGenEssayWithGuideHigherBusinessVO.postValue(item)
                    }
                    "GenEssayWithoutGuide_HigherEducated_claude" -> {
                        App.instance.getVm(OcrVm::class.java).genEssayWithoutGuideHigherBusinessVO.postValue(item)
                    }
                    "GenEssayWithoutGuide_HigherEducated_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipGenEssayWithoutGuideHigherBusinessVO.postValue(item)
                    }
                    "extract_composition_3elements_from_image" -> {
                        App.instance.getVm(OcrVm::class.java).extractCompositionElementsBusinessVo.postValue(item)
                    }
                    "describe_images_byclaude01" -> {
                        App.instance.getVm(OcrVm::class.java).describeImagesByClaude01.postValue(item)
                    }
                    "dictionary_get_def_with_tran" -> {
                        App.instance.getVm(OcrVm::class.java).dictionaryLite.postValue(item)
                    }
                    "getAbbreviation" -> {
                        App.instance.getVm(OcrVm::class.java).getAbbreviation.postValue(item)
                    }
                    "correct_json" -> {
                        App.instance.getVm(OcrVm::class.java).correctJsonBusinessVo.postValue(item)
                    }
                    "\u5f00\u653e\u5f0f\u8bc4\u4f30" -> {
                        App.instance.getVm(FreeVoiceVm::class.java).wavFreeVoiceBusinessVo.postValue(item)
                    }
                    "bak_of_voiceevaluation003" -> {
                        App.instance.getVm(FreeVoiceVm::class.java).mp3FreeVoiceBusinessVo.postValue(item)
                    }
                    "check_transcription" -> {
                        App.instance.getVm(FreeVoiceVm::class.java).checkTranscriptionBusinessVo.postValue(item)
                    }
                    "text_to_mathjax" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).textToMathjaxBusinessVo.postValue(item)
                    }
                    "exercisetutor_english_trans" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).translationBusinessVo.postValue(item)
                    }
                    "exercisetutor_nature_common" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).natureBusinessVo.postValue(item)
                    }
                    "exercisetutor_logical_common" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).logicalBusinessVo.postValue(item)
                    }
                    "exercisetutor_history_common" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).historyBusinessVo.postValue(item)
                    }
                    "exercisetutor_physics_common" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).physicsBusinessVo.postValue(item)
                    }
                    "exercisetutor_math_common_explainwithanswer" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).mathBusinessVo2.postValue(item)
                    }
                    "exercisetutor_math_common_withexcode" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).mathBusinessVo.postValue(item)
                    }
                    "exercisetutor_math_common_explain" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).mathBusinessVo3.postValue(item)
                    }
                    "exercise_tutor_common_rewriteasrequest" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).rewriteAsRequestBusinessVo.postValue(item)
                    }
                    "exercisetutor_math_explain_withimage" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).mathWithImageBusinessVo.postValue(item)
                    }
                    "exercise_tutor_common" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).exerciseTutorCommonBusinessVo.postValue(item)
                    }
                    "exercisetutor_explain_scientific_concept" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).scientificConceptBusinessVo.postValue(item)
                    }
                    "exercise_tutor_phonic_related" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).phonicBusinessVo.postValue(item)
                    }
                    "exercise_tutor_common_claude" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).englishBusinessVo.postValue(item)
                    }
                    "exercisetutor_extract_exercise_from_image" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).exercisetutorExtractExerciseImageBusinessVo.postValue(item)
                    }
                    "exercisetutor_extract_exercise_from_text" -> {
                        App.instance.getVm(ExerciseExplanationVm::class.java).exerciseTutorExtractExerciseFromTextBusinessVo.postValue(item)
                    }
                    "IELTS_GT_T1_Eva" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayIelts1EvaluationBusinessVo.postValue(item)
                    }
                    "IELTS_GT_T1_Imp" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayIelts1ImprovedBusinessVo.postValue(item)
                    }
                    "IELTS_GT_T1_Imp_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipShortEssayIelts1ImprovedBusinessVo.postValue(item)
                    }
                    "IELTS_GT_T2_Eva" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayIelts2EvaluationBusinessVo.postValue(item)
                    }
                    "IELTS_GT_T2_Imp" -> {
                        App.instance.getVm(OcrVm::class.java).shortEssayIelts2ImprovedBusinessVo.postValue(item)
                    }
                    "IELTS_GT_T2_Imp_vip" -> {
                        App.instance.getVm(OcrVm::class.java).vipShortEssayIelts2ImprovedBusinessVo.postValue(item)
                    }
                    "Z\u4e16\u4ee3\u8bcd\u6c47" -> {
                        App.instance.getVm(TextToolVm::class.java).explanationTrendyWordsOpenAiBusinessVo.postValue(item)
                    }
                    "more_authentic_en_expression" -> {
                        App.instance.getVm(TextToolVm::class.java).moreAuthenticRnExpressionBusinessVo.postValue(item)
                    }
                    "Z\u65f6\u4ee3\u8bcd\u6c47_claude" -> {
                        App.instance.getVm(TextToolVm::class.java).explanationTrendyWordsClaudeBusinessVo.postValue(item)
                    }
                    "summary_url_content" -> {
                        App.instance.getVm(TextToolVm::class.java).summaryUrlContentBusinessVo.postValue(item)
                    }
                    "检测并列举Z世代词汇" -> {
                        App.instance.getVm(TextToolVm::class.java).listTrendyWordsBusinessVo.postValue(item)
                    }
                    "summary_in_en_and_zh" -> {
                        App.instance.getVm(TextToolVm::class.java).summaryInEnAndChBusinessVo.postValue(item)
                    }
                    "English-English-Dictionary" -> {
                        App.instance.getVm(TextToolVm::class.java).enToEnDictionaryBusinessVo.postValue(item)
                    }
                    "origin_of_the_idiom" -> {
                        App.instance.getVm(TextToolVm::class.java).enToEnDictionaryIdiomBusinessVo.postValue(item)
                    }
                    "get_collocations_by_definition" -> {
                        App.instance.getVm(TextToolVm::class.java).getCollocationsByDefinitionBusinessVo.postValue(item)
                    }
                    "wordspell_fillinblank_bywordlist" -> {
                        App.instance.getVm(DictationVm::class.java).fillBlankBywordListBusinessVo.postValue(item)
                    }
                    "wordspell_evaluate_translation" -> {
                        App.instance.getVm(DictationVm::class.java).evaluateTranslationBusinessVo.postValue(item)
                    }
                    "extract_word_from_doc_ms" -> {
                        App.instance.getVm(DictationVm::class.java).extractWordFromDocMsBusinessVo.postValue(item)
                    }
                    "pick_up_spelling_words" -> {
                        App.instance.getVm(DictationVm::class.java).pickUpSpellingWordsBusinessVo.postValue(item)
                    }
                    "\u80cc\u5355\u8bcd_\u57fa\u7840\u7248" -> {
                        App.instance.getVm(DictationVm::class.java).dictationBusinessVo.postValue(item)
                    }
                    "natural_lan_request_iso639" -> {
                        App.instance.getVm(ChatTranslateVm::class.java).iso639BusinessVO.postValue(item)
                    }
                    "short_conversation_translate_transcription_gemini" -> {
                        App.instance.getVm(ChatTranslateVm::class.java).geminiTranslateBusinessVO.postValue(item)
                    }
                    "short_conversation_transcribe_gemini" -> {
                        App.instance.getVm(ChatTranslateVm::class.java).geminiTranscribeBusinessVO.postValue(item)
                    }
                    "short_conversation_text_translate_gpt" -> {
                        App.instance.getVm(ChatTranslateVm::class.java).text2TranslateForGpt.postValue(item)
                    }
                    "short_conversation_text_translate" -> {
                        App.instance.getVm(ChatTranslateVm::class.java).text2Translate.postValue(item)
                    }
                    "short_conversation_translate_transcription" -> {
                        App.instance.getVm(ChatTranslateVm::class.java).transcribeToTranslateBusinessVO.postValue(item)
                    }
                    "short_conversation_transcribe_whisper" -> {
                        App.instance.getVm(ChatTranslateVm::class.java).whisperTranscribeBusinessVO.postValue(item)
                    }
                    "short_conversation_transcribe_and_translate" -> {
                        App.instance.getVm(ChatVm::class.java).transcribeBusinessVO.postValue(item)
                    }
                    "translate_eng_to_chn" -> {
                        App.instance.getVm(VoiceScoreVm::class.java).translateEngToChnBusinessVo.postValue(item)
                    }
                    "natural_language_excute_listwords" -> {
                        App.instance.getVm(DictationVm::class.java).naturalLanguageExcuteListWordsBusinessVo.postValue(item)
                    }
                    "wordspell_generate_sentence_byvocabulary" -> {
                        App.instance.getVm(DictationVm::class.java).getWordSentenceBusinessVo.postValue(item)
                    }
                    "speech-tc-zh-default" -> {
                        App.instance.getVm(Voice2TextVm::class.java).speechTcZhDefaultBusinessVO.postValue(item)
                    }
                    "music-tc-other-default" -> {
                        App.instance.getVm(Voice2TextVm::class.java).musicTcOtherDefaultBusinessVO.postValue(item)
                    }
                    "speech-tc-en-default" -> {
                        App.instance.getVm(Voice2TextVm::class.java).speechTcEnDefaultBusinessVO.postValue(item)
                    }
                    "speech-tc-other-lecture" -> {
                        App.instance.getVm(Voice2TextVm::class.java).speechTcOtherDefaultBusinessVO.postValue(item)
                    }
                    "speech-tc-zh-lecture" -> {
                        App.instance.getVm(Voice2TextVm::class.java).speechTcZhLectureBusinessVO.postValue(item)
                    }
                    "speech-tc-en-lecture" -> {
                        App.instance.getVm(Voice2TextVm::class.java).speechTcEnLectureBusinessVO.postValue(item)
                    }
                    "music-tc-zh-default" -> {
                        App.instance.getVm(Voice2TextVm::class.java).musicTcZhDefaultBusinessVO.postValue(item)
                    }
                    "music-tc-en-default" -> {
                        App.instance.getVm(Voice2TextVm::class.java).musicTcEnDefaultBusinessVO.postValue(item)
                    }
                    "music-tc-zh-liveshow" -> {
                        App.instance.getVm(Voice2TextVm::class.java).musicTcZhLiveShowBusinessVO.postValue(item)
                    }
                    "music-tc-en-liveshow" -> {
                        App.instance.getVm(Voice2TextVm::class.java).musicTcEnLiveShowBusinessVO.postValue(item)
                    }
                    "natural_language_to_listwords" -> {
                        App.instance.getVm(DictationVm::class.java).naturalLanguageToListWordsBusinessVo.postValue(item)
                    }
                    "speech-to-text-001" -> {
                        App.instance.getVm(DictationVm::class.java).speechToText001BusinessVo.postValue(item)
                    }
                    "aice_chat_001" -> {
                        App.instance.getVm(ChatVm::class.java).chatEnglishBusinessVO.postValue(item)
                    }
                    "aice_chat_001_es" -> {
                        App.instance.getVm(ChatVm::class.java).chatRussianBusinessVO.postValue(item)
                    }
                    "multi_translate_proofread" -> {
                        App.instance.getVm(ChatVm::class.java).multiTranslateProofread.postValue(item)
                    }
                    "search_external_data" -> {
                        App.instance.getVm(ChatVm::class.java).searchExternalData.postValue(item)
                    }
                    "aivision_menu_master_zh" -> {
                        App.instance.getVm(ImageVm::class.java).menuMasterBusinessVO.postValue(item)
                    }
                    "aivision_menu_master_zhtoother" -> {
                        App.instance.getVm(ImageVm::class.java).menuMasterChineseBusinessVO.postValue(item)
                    }
                    "aivision_what_is_this_called" -> {
                        App.instance.getVm(ImageVm::class.java).imgCalledBusinessVO.postValue(item)
                    }
                    "internal_identify_intendedanswer_byvoice" -> {
                        App.instance.getVm(ImageCalledVm::class.java).intendedAnswerByVoiceBusinessVO.postValue(item)
                    }
                    "internal_aisearch" -> {
                        App.instance.getVm(ImageVm::class.java).aiSearchBusinessVO.postValue(item)
                    }
                    "aivision_detect_object_in_image" -> {
                        App.instance.getVm(ImageVm::class.java).imgToTextRangeBusinessVO.postValue(item)
                    }
                    "aivision_gen_order_text" -> {
                        App.instance.getVm(ImageVm::class.java).menuMasterResultBusinessVO.postValue(item)
                    }
                    "aivision_gentext_by_detected_object_in_image" -> {
                        App.instance.getVm(ImageVm::class.java).geTextByDetectedObjectInImageBusinessVO.postValue(item)
                    }
                    "aivision_markdown_irregular_text" -> {
                        App.instance.getVm(ImageVm::class.java).irregularTextBusinessVO.postValue(item)
                    }
                    "aivision_markdown_describe_video" -> {
                        App.instance.getVm(ImageVm::class.java).videoDescBusinessVO.postValue(item)
                    }
                    "aivision_seeking_image" -> {
                        App.instance.getVm(ImageVm::class.java).seekBusinessVO.postValue(item)
                    }
                    "aichatex_request_lexiconassessment_comments" -> {
                        App.instance.getVm(AiDictationVm::class.java).lexiconAssessmentsBusinessVO.postValue(item)
                    }
                    "aichatex_word_to_idiom_en" -> {
                        App.instance.getVm(AiDictationVm::class.java).wordToIdiomEnBusinessVO.postValue(item)
                    }
                    "aichatex_vocabulary_challenge_en" -> {
                        App.instance.getVm(AiDictationVm::class.java).vocabularyChallengeEnBusinessVO.postValue(item)
                    }
                    "aivision_extract_point2read" -> {
                        App.instance.getVm(ImageClickReadVm::class.java).imageInfoBusinessVo.postValue(item)
                    }
                    "createshortstory" -> {
                        App.instance.getVm(VoiceScoreVm::class.java).createShortStoryBusinessVo.postValue(item)
                    }
                    "extract_phrase_fromtext" -> {
                        App.instance.getVm(VoiceScoreVm::class.java).extractPhraseFromTextBusinessVo.postValue(item)
                    }
                    "extract_sen_fromtext" -> {
                        App.instance.getVm(VoiceScoreVm::class.java).extractSenFromTextBusinessVo.postValue(item)
                    }
                    "extract_para_fromtext" -> {
                        App.instance.getVm(VoiceScoreVm::class.java).extractParaFromTextBusinessVo.postValue(item)
                    }
                    "parsetosentence" -> {
                        App.instance.getVm(VoiceScoreVm::class.java).parseToSentenceBusinessVo.postValue(item)
                    }
                    "check_spelling_error" -> {
                        App.instance.getVm(VoiceScoreVm::class.java).checkSpellingErrorBusinessVo.postValue(item)
                    }
                    "aivision_video_prewateching_bysrt" -> {
                        App.instance.getVm(VideoVm::class.java).preBySrt.postValue(item)
                    }
                    "aivision_video_quiz_multiplechoice_bysrt" -> {
                        App.instance.getVm(VideoVm::class.java).multipleChoice.postValue(item)
                    }
                    "aivision_video_quiz_fillinblank_bysrt" -> {
                        App.instance.getVm(VideoVm::class.java).fillBlank.postValue(item)
                    }
                    "aivision_video_quiz_sentencecomplete_bysrt" -> {
                        App.instance.getVm(VideoVm::class.java).sentenceCompletion.postValue(item)
                    }
                    "aivision_evaluate_shortanswer" -> {
                        App.instance.getVm(VideoVm::class.java).evaluateShortAnswer.postValue(item)
                    }
                    "inter_content_review" -> {
                        App.instance.getVm(OcrVm::class.java).interContentReviewBusinessVo.postValue(item)
                    }
                    "inter_file_reviewer" -> {
                        App.instance.getVm(VideoVm::class.java).interFileReviewer.postValue(item)
                    }
                    "aivision_search_video_by_chat" -> {
                        App.instance.getVm(VideoVm::class.java).searchVideoByChat.postValue(item)
                    }
                    "geminitts_female_leda" -> {
                        App.instance.getVm(VideoVm::class.java).geminitts_female_leda.postValue(item)
                    }
                    "reading_tutor_TalkAboutContent" -> {
                        App.instance.getVm(TextToolVm::class.java).immersiveReaderTalkAboutContentBusinessVo.postValue(item)
                    }
                    "reading_tutor_step1_extract_sentence" -> {
                        App.instance.getVm(TextToolVm::class.java).immersiveReaderExtractSentenceBusinessVo.postValue(item)
                    }
                    "reading_tutor_step2_vocabulary_explanation" -> {
                        App.instance.getVm(TextToolVm::class.java).immersiveReaderVocabularyExplanationBusinessVo.postValue(item)
                    }
                    "reading_tutor_step4_phrase_and_structure" -> {
                        App.instance.getVm(TextToolVm::class.java).immersiveReaderGetPhrasesBusinessVo.postValue(item)
                    }
                    "reading_tutor_step5_easier_rewrite" -> {
                        App.instance.getVm(TextToolVm::class.java).immersiveEasierRewriteBusinessVo.postValue(item)
                    }
                    "text_remove_ai_trace" -> {
                        App.instance.getVm(TextToolVm::class.java).removeAiTraceBusinessVo.postValue(item)
                    }
                    "multilingual_translation_step1" -> {
                        App.instance.getVm(TextToolVm::class.java).multilingualTranslationStep1BusinessVo.postValue(item)
                    }
                    "multilingual_translation" -> {
                        App.instance.getVm(TextToolVm::class.java).multilingualTranslationBusinessVo.postValue(item)
                    }
                    "email_proofread_en" -> {
                        App.instance.getVm(TextToolVm::class.java).emailProofreadREnBusinessVo.postValue(item)
                    }
                    "email_reply_en" -> {
                        App.instance.getVm(TextToolVm::class.java).emailReplyEnBusinessVo.postValue(item)
                    }
                    "reading_tutor_trans_one_sentence" -> {
                        App.instance.getVm(TextToolVm::class.java).immersiveReaderSentenceTranslationBusinessVo.postValue(item)
                    }
                    "reading_tutor_aiocr_and_spilit_sentence" -> {
                        App.instance.getVm(TextToolVm::class.java).readingTutorAioOcrAndSplitSentenceBusinessVo.postValue(item)
                    }
                    "getCSS" -> {
                        // The CSS business is always published. The CSS request below runs only
                        // when isSetCss is true.
                        App.instance.getVm(OcrVm::class.java).shortEssayCssBusinessVo.postValue(item)
                        LogUtil.d("SettingConfig.instance().htmlCssCheckCount: " + SettingConfig.instance().htmlCssCheckCount)
                        LogUtil.d("item.des.refresh_after: " + item.des.refresh_after)
                        // Fetch the CSS again when none is stored or it is due for a refresh
                        if (isSetCss){
                            // Fetches again when no CSS is stored or the check counter has passed
                            // refresh_after; for example, a counter of 6 with refresh_after 5
                            // fetches.
                            if (TextUtils.isEmpty(SettingConfig.instance().htmlCss) || SettingConfig.instance().htmlCssCheckCount > item.des.refresh_after) {
                                val activity = "getCss"
                                // The request id has the '<businessId>_getCss/<id>' shape that
                                // spitIdDbId splits.
                                HttpUtils.posGetCssShortEssay(item, "${item.businessId}_" + openAiShortEssayRandomId(activity), item.des.prompt_var, null)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Replaces any listener set before.
     */
    fun setImgToStrListener(imgToStrListener: ImgToStrListener) {
        ocrImgToStrListener = imgToStrListener
    }


    /**
     * 切换发音人对话框
     */
    fun showSpeakerDialog(defaultStr:String,listener: (item: CharSequence, index: Int) -> Unit){
        // The list shown follows conventions: 0 shows the GB names, anything else the US names.
        // The default index is looked up among the GB ids first and then the US ids, so defaultStr
        // must be a voice id; any other text starts the wheel at 0.
        val speakerNameArr = speakersGBNameArray
        val arr = if (SettingConfig.instance().conventions==0) speakerNameArr else speakersUsNameArray
        val default = if (speakersGBArray.contains(defaultStr)) speakersGBArray.indexOf(defaultStr)
        else if(speakersUsArray.contains(defaultStr)) speakersUsArray.indexOf(defaultStr) else 0

        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", App.instance.resources.getString(R.string.speaker))
        bundle.putStringArray("data",arr)
        bundle.putInt("default",default)
        optionPickerView.arguments = bundle
        // speakerItemSelected turns the pick back into a voice id. listener therefore gets an id
        // such as 'en-GB-MaisieNeural', not the displayed name.
        optionPickerView.show { index, item -> speakerItemSelected(listener, index, item) }
    }

    /**
     * 选择目标语言翻译
     */
    fun showTargetLanguageTranslateDialog(language:String,listener: (item: CharSequence, index: Int) -> Unit){
        // A language not in the list starts the picker on index 3, the last, other-languages
        // choice.
        val default = if (targetLanguageTranslateArray.contains(language)) targetLanguageTranslateArray.indexOf(language) else 3
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", App.instance.resources.getString(R.string.target_language))
        bundle.putStringArray("data",targetLanguageTranslateArray)
        bundle.putInt("default",default)
        optionPickerView.arguments = bundle
        // The listener gets the displayed label and its index; mapping to English names is left to
        // the caller.
        optionPickerView.show { index, item -> listener(item.toString(), index) }
    }

    /**
     * 速读速率选择
     */
    fun showSpeakerRoteDialog(isTts:Boolean,defaultStr:String,listener: (item: CharSequence, index: Int) -> Unit){
        // indexOf gives -1 when defaultStr is not an exact entry, and that -1 is passed on as the
        // default.
        val defaultRote = rateArr.indexOf(defaultStr)
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        // isTts only changes the title; both cases use the same rate list.
        if (isTts) bundle.putString("title", App.instance.resources.getString(R.string.speaker_rote))
        else bundle.putString("title", App.instance.resources.getString(R.string.dictionary_rote))
        bundle.putStringArray("data",rateArr)
        bundle.putInt("default",defaultRote)
        optionPickerView.arguments = bundle
        optionPickerView.show { index, item -> listener(item.toString(), index) }
    }

    /**
     * 年龄选择
     */
    fun showAgeDialog(index:Int,listener: (item: CharSequence, index: Int) -> Unit){
        // index is passed as the default unchanged, so it must lie within ageArr's 15 entries.
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", App.instance.resources.getString(R.string.age))
        bundle.putStringArray("data",ageArr)
        bundle.putInt("default",index)
        optionPickerView.arguments = bundle
        optionPickerView.show { i, item -> listener(item.toString(), i) }
    }

    /**
     * 语法公约选择
     */
    fun showConventionDialog(index:Int, listener: (item: CharSequence, index: Int) -> Unit){
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", App.instance.resources.getString(R.string.conventions))
        bundle.putStringArray("data",conventionsCnArray)
        bundle.putInt("default",index)
        optionPickerView.arguments = bundle
        optionPickerView.show { i, item -> listener(item.toString(), i) }
    }

    /**
     * The title comes from the stored grade, while the wheel starts at index, so the two can
     * differ until the wheel moves.
     */
    fun showGradeDialog(index: Int,listener: (item: CharSequence, index: Int) -> Unit) {
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        // The title is built with no picker first, and GradeWheelListener calls setAge again with
        // the picker as the wheel settles.
        bundle.putString("title", setAge(null,SettingConfig.instance().grade))
        bundle.putStringArray("data",gradleChArray)
        bundle.putInt("default", index)
        optionPickerView.arguments = bundle
        optionPickerView.show({ i, item -> listener(item.toString(), i) }, GradeWheelListener(optionPickerView))
    }

    /**
     * 短文年级
     */
    fun showShortEssayGradeDialog(index:Int,listener: (item: CharSequence, index: Int) -> Unit){
        val age = SettingConfig.instance().grade
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", setAge(null,age))
        // Stored grades of 9 or more, where 9 is tenth grade, see all 15 entries. Lower grades see
        // only the first nine; for example, grade 8 shows grades 1 to 9.
        if (age+1>=10){
            bundle.putStringArray("data",gradleChArray)
        }else{
            bundle.putStringArray("data", gradleChArray.slice(0..8).toTypedArray())
        }
        bundle.putInt("default",index)
        optionPickerView.arguments = bundle
        optionPickerView.show({ i, item -> listener(item.toString(), i) }, ShortEssayGradeWheelListener(optionPickerView))
    }

    fun showShortEssayGradeDialog2(index:Int, index2:Int, listener: (item: CharSequence, index: Int, index2:Int) -> Unit){
        val age = SettingConfig.instance().grade
        val optionPickerView = TwoOptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", setAge2(null,age))
        if (age+1>=10){
            bundle.putStringArray("data",gradleChArray)
        }else{
            bundle.putStringArray("data", gradleChArray.slice(0..8).toTypedArray())
        }
        bundle.putInt("default",index)
        // The second wheel always lists gradleHigherEducatedArray, whatever the first wheel shows.
        bundle.putStringArray("secondData",gradleHigherEducatedArray)
        bundle.putInt("secondDefault",index2)
        optionPickerView.arguments = bundle
        // The picker reports both wheels' items; shortEssayGradeLinkagePicked turns them into positions.
        optionPickerView.show({ first, second, third -> shortEssayGradeLinkagePicked(optionPickerView, listener, first?.toString(), second?.toString(), third) }, TwoOptionGradeWheelListener(optionPickerView))
    }


    /**
     * 发音评估模式
     */
    fun showPronunciationAssessmenDialog(index:Int, listener: (item: CharSequence, index: Int) -> Unit){
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", App.instance.resources.getString(R.string.pronunciation_assessment_mode))
        bundle.putStringArray("data",pronunciationArr)
        bundle.putInt("default",index)
        optionPickerView.arguments = bundle
        optionPickerView.show { i, item -> listener(item.toString(), i) }
    }

    /**
     * all chooses between mainLanguageCNArray and languageCNArray. Both have two entries, so index
     * should be 0 or 1.
     */
    fun showLanguageDialog(index:Int, all:Boolean, listener: (item: CharSequence, index: Int) -> Unit){
        val optionPickerView = OptionPickerView()
        val bundle = Bundle()
        bundle.putString("title", App.instance.resources.getString(R.string.language))
        if (all){
            bundle.putStringArray("data",mainLanguageCNArray)
        }else {
            bundle.putStringArray("data", languageCNArray)
        }
        bundle.putInt("default",index)
        optionPickerView.arguments = bundle
        optionPickerView.show { i, item -> listener(item.toString(), i) }
    }

    /**
     * Runs on the UI thread and changes only the first view in the top activity's window whose tag
     * equals id. With no match or no activity, nothing happens.
     */
    fun showView(visibility: Int,id:String) {
        Utils.runOnUiThread {
            ActivityLifecycleHandler.instance().currentActivity?.window?.decorView
                ?.findViewWithTag<View>(id)?.visibility = visibility
        }
    }



    /**
     * Splits on '_' and keeps the second part, then splits that on '/' and keeps its second part.
     * '42_getCss/abc' gives '42' and 'getCss/abc', then 'getCss' and 'abc', so the result is
     * 'abc'.
     */
    fun spitIdDbId(str: String?): String {
        var dbId: String? = null
        val split1 = str?.split("_")
        split1?.get(1)?.split("/")?.let { it ->
            dbId = it[1]
        }
        return dbId.toString()
    }

    /**
     * Runs ok directly when both image access and the camera are granted. Otherwise a dialog
     * explains, and its Continue button starts the request. ok then runs only if everything is
     * granted; a refusal ends silently.
     */
    fun startCameraAndImage(context: BaseActivity,ok: () -> Unit){
        val permissionArr: Array<String>
        val permissionBoolean: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            permissionBoolean = PermissionX.isGranted(context, Manifest.permission.READ_MEDIA_IMAGES)
                    && PermissionX.isGranted(context, Manifest.permission.CAMERA)
            permissionArr = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        }else{
            permissionBoolean = PermissionX.isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE )
                    && PermissionX.isGranted(context, Manifest.permission.CAMERA)
            permissionArr = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        }
        if (permissionBoolean) {
            ok()
        } else {
            val builder = MessageDialog.build()
                .setTheme(DialogX.THEME.AUTO)
                .setTitle(R.string.tip)
                .setMessage("访问相册中的图片需要存储和相机权限，请开启存储和相机权限以继续使用此功能。你可以通过系统”设置“进行权限的管理。")
                .setOkButton(R.string.continue_go)
                .setCancelButton(R.string.cancel)
                .setOkButton { dialog, v ->
                    PermissionX.init(context)
                        .permissions(permissionArr.toList())
                        .request { allGranted, grantedList, deniedList ->
                            if (allGranted) {
                                ok()
                            }
                        }
                    return@setOkButton false
                }
                .setCancelButton { dialog, v ->
                    false
                }
            builder.show(ActivityLifecycleHandler.instance().currentActivity)
        }
    }

    // 图片大小上限 5M
    const val LIMIT_IMG_SIZE = (1024 * 1024 * 10 * 0.5).toLong()

    // 图片宽高上限 px
    const val LIMIT_IMG_PX = 3000

    /**
     * 翻译处理结果存入本地单词缓存
     */
    fun translateToWordDb(objString: String?) {
        // Unlike baiDuTranslateToWordDb, this runs for every translation result and keeps stored
        // meanings. Only empty meaning columns are filled, and an existing row is updated field by
        // field, skipping empty values.
        if (TextUtils.isEmpty(objString)) {
            return
        }
        val sourceWord = getBaiduSourceWord(objString)
        LogUtil.d("translateToWordDb: $sourceWord")
        if (sourceWord == null) {
            return
        }
        val phMeans = getBaiduTranSymbolsVO(objString)
        val baiduTranTags = getBaiduTranTags(objString)
        val baiduTranDst = getBaiduTranDst(objString)

        var tagsString = DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(sourceWord)?.tags

        if (tagsString == null) {
            tagsString = ""
        }
        // Stored tags come back as a list, and incoming core and other tags are appended without
        // checking for ones already present.
        var tags = JSON.parseArray(tagsString, String::class.java)

        if (tags == null) {
            tags = ArrayList()
        }

        baiduTranTags?.core?.forEach {
            if (!TextUtils.isEmpty(it)) {
                tags.add(it)
            }
        }
        baiduTranTags?.other?.forEach {
            if (!TextUtils.isEmpty(it)) {
                tags.add(it)
            }
        }

        // 时态互转信息等
        var exchangeVO = getBaiduExchange(objString)
        var exchangeString = ""
        if (exchangeVO != null) {
            exchangeString = JSON.toJSONString(exchangeVO)
        }

        var middleSchoolMeans =
            DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(sourceWord)?.middleSchool
        // Middle-school meaning, in order of preference: the stored one, then the first symbol
        // part's meanings as JSON, then the translation's dst, then empty text.
        if (TextUtils.isEmpty(middleSchoolMeans)) {
            // 如果解释意思没有 就使用 ph_means 的意思
            if (phMeans == null || phMeans.isEmpty() || phMeans[0].parts == null || phMeans[0].parts.size <= 0) {
                if (TextUtils.isEmpty(baiduTranDst)) {
                    middleSchoolMeans = ""
                } else {
                    middleSchoolMeans = baiduTranDst
                }
            } else {
                middleSchoolMeans = JSON.toJSONString(phMeans[0].parts[0].means)
            }
        }

        var primarySchoolMeans =
            DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(sourceWord)?.primarySchool
        // The primary-school meaning falls back to the middle-school one just chosen, so a new row
        // has both filled alike.
        if (TextUtils.isEmpty(primarySchoolMeans)) {
            primarySchoolMeans = middleSchoolMeans
        }

        val count = StringUtils.getEnWordCount(sourceWord)
        val isPhrase = count > 1
        val phrase = if (isPhrase) "1" else "0"

        // Read again after the meanings were computed; null means a new row is inserted, otherwise
        // the existing row is updated.
        val voWithWord = DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(sourceWord)
        if (null == voWithWord) {
            if (phMeans == null || phMeans.isEmpty()) {
                // 整个百度翻译 追加了 tags 而已
                DbHelp.newInstance().wordCacheDao?.insert(
                    WordCacheVO(
                        sourceWord,
                        primarySchoolMeans ?: "", middleSchoolMeans ?: "", "", "",
                        "", "", "", JSON.toJSONString(tags), exchangeString, phrase
                    )
                )
            } else {
                DbHelp.newInstance().wordCacheDao?.insert(
                    WordCacheVO(
                        sourceWord,
                        primarySchoolMeans ?: "", middleSchoolMeans ?: "", "", "",
                        JSON.toJSONString(phMeans[0].parts ?: ""), phMeans[0].ph_am ?: "",
                        phMeans[0].ph_en
                            ?: "", JSON.toJSONString(tags), exchangeString, phrase
                    )
                )
            }
        } else {
            if (!TextUtils.isEmpty(middleSchoolMeans)) {
                DbHelp.newInstance().wordCacheDao?.updateMiddleSchool(
                    middleSchoolMeans,
                    sourceWord
                )
            }
            if (!TextUtils.isEmpty(primarySchoolMeans)) {
                DbHelp.newInstance().wordCacheDao?.updatePrimarySchool(
                    primarySchoolMeans,
                    sourceWord
                )
            }
            if (!(phMeans == null || phMeans.isEmpty())) {
                DbHelp.newInstance().wordCacheDao?.updateParts(
                    JSON.toJSONString(phMeans[0].parts),
                    sourceWord
                )
                DbHelp.newInstance().wordCacheDao?.updateAm(
                    phMeans[0].ph_am ?: "",
                    sourceWord
                )
                DbHelp.newInstance().wordCacheDao?.updateEn(
                    phMeans[0].ph_en ?: "",
                    sourceWord
                )
            }
            if (!TextUtils.isEmpty(exchangeString)) {
                DbHelp.newInstance().wordCacheDao?.updateExchange(
                    exchangeString,
                    sourceWord
                )
            }
            if (tags.size > 0) {
                DbHelp.newInstance().wordCacheDao?.updateTags(JSON.toJSONString(tags), sourceWord)
            }
            // The phrase flag is written on every update, even when no other field changed.
            DbHelp.newInstance().wordCacheDao?.updesc(phrase, sourceWord)
        }

    }

    /**
     * Size and pixel checks apply only to types 0, 4, 7, 8, 15 and 88. An image that fails them
     * shows a toast, closes the wait dialog and stops before any upload or move.
     */
    fun upHttp(what: Int, path: String?, compressPath: String) {
        if (what == 0 || what == 4
            || what == 15 || what == 88
            || what == 7 || what == 8
        ) {

            // 判断文件大小
            val fileSize = File(compressPath).length()
            // LIMIT_IMG_SIZE is 1024 * 1024 * 10 * 0.5 = 5,242,880 bytes, so a 6 MB file is
            // refused.
            if (fileSize > LIMIT_IMG_SIZE) {
                shortToast("图片过大")
                WaitDialog.dismiss()
                return
            }
            // 判断图片宽高
            val options = BitmapFactory.Options()
            // Bounds-only decoding fills outWidth and outHeight without loading the pixels into
            // memory.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(compressPath, options)
            val width = options.outWidth
            val height = options.outHeight
            LogUtil.d("selectImg compressPath width: $width  height: $height")
            // Refused only when both sides exceed 3000 px, as with 3200 by 3100; 3200 by 2000
            // passes this check.
            if (width > LIMIT_IMG_PX && height > LIMIT_IMG_PX) {
                shortToast("图片过大")
                WaitDialog.dismiss()
                return
            }
            if (width > LIMIT_IMG_PX || height > LIMIT_IMG_PX) {
                // 差值过大
                val multiple = if (width > height) height / width else width / height
                if (multiple < 0) {
                    shortToast("图片过大")
                    WaitDialog.dismiss()
                    return
                }
            }
        }
        // Every image that passed the checks closes the capture screen before its flow continues.
        ActivityLifecycleHandler.instance().finishActivity(PictureCameraActivity::class.java)

        // This word goes into the object name: type 7 gives 'exercise', 8 and 88 give 'extract',
        // and all others give 'spell'.
        val businessType: String = if (7 == what) {
            "exercise"
        } else if (8 == what || 88 == what) {
            "extract"
        } else {
            "spell"
        }

        var file = File(compressPath)
        // The extension follows the original path, not the compressed one. A '.png' original gives
        // a name like 'tmp1_spell_<millis>.png', and anything else gives '.jpg'.
        val objectName = if (path?.endsWith(".png") == true) {
            "tmp1_" + businessType + "_" + System.currentTimeMillis() + ".png"
        } else {
            "tmp1_" + businessType + "_" + System.currentTimeMillis() + ".jpg"
        }

        // 显示上传中提示
        if (what == 0) {
            App.getInstance().getVm(OcrVm::class.java).showLoad.postValue(App.getInstance().getString(R.string.picture_uploading))
        }

        LogUtil.d("Files move start  path:" + file.path + "   exists:" + File(file.path).exists())
        // Types 9, 10 and 15 keep the image on the device. The file is moved, replacing any file
        // of the same name, and the new path is used only if the file is found there afterwards.
        if (what == 9 || what == 10 || what == 15) {
            // 把文件移动到图片区域里面
            val newPath = FileUtils.getImageRangePath() + "/" + file.name
            Files.move(
                Paths.get(file.path),
                Paths.get(newPath),
                StandardCopyOption.REPLACE_EXISTING
            )
            LogUtil.d("Files move end  source path:" + file.path + "   exists:" + File(file.path).exists())
            if (File(newPath).exists()) {
                file = File(newPath)
            }
            LogUtil.d("Files move end  new  path:" + file.path + "   exists:" + file.exists())

            // The next screens are started from the MainActivity instance that
            // ActivityLifecycleHandler reports.
            val activity =
                ActivityLifecycleHandler.instance().getActivity(MainActivity::class.java)
            if (15 != what) {
                if (null == ActivityLifecycleHandler.instance()
                        .getActivity(ImageTextRangeHistoryActivity::class.java)
                ) {
                    activity.startActivity(
                        Intent(
                            activity,
                            ImageTextRangeHistoryActivity::class.java
                        )
                    )
                }

                val cropResultImageIntent = Intent(activity, CropResultImageActivity::class.java)
                cropResultImageIntent.putExtra("path", file.path)
                activity.startActivity(cropResultImageIntent)
            } else {
                // 打开用户导入的图片详情
                App.getInstance().getVm(ImageCalledVm::class.java).imageCalledFromUserList.postValue(
                    null
                )
                // The user-image list LiveData is reset to null before the detail screen opens
                // with the moved file's path.
                val ffu =
                    Intent(activity, ImageCalledFromUserDetailActivity::class.java)
                ffu.putExtra("from_user_path", file.path)
                activity.startActivity(ffu)
            }
        } else {
            // 直接上传
            when (what) {
                // Picks the business vo for the upload by type. A type with no vo, or one
                // setBussData has not loaded yet, passes null. upHttp3 turns that into an
                // internal-error toast once the upload ends.
                4 -> {
                    App.getInstance().getVm(OcrVm::class.java).describeImagesByClaude01.value
                }
                7 -> {
                    App.getInstance().getVm(ExerciseExplanationVm::class.java).exercisetutorExtractExerciseImageBusinessVo.value
                }
                0 -> {
                    App.getInstance().getVm(OcrVm::class.java).extractCompositionElementsBusinessVo.value
                }
                8, 88 -> {
                    App.getInstance().getVm(TextToolVm::class.java).readingTutorAioOcrAndSplitSentenceBusinessVo.value
                }
                3 -> {
                    App.getInstance().getVm(DictationVm::class.java).extractWordFromDocMsBusinessVo.value
                }
                else -> null
            }.let {
                // upload_acc 'y' sets the first flag, and the second flag is false only for type
                // 3. The listener from upHttp3 continues the flow once the upload finishes or
                // fails.
                AliOssUtils.uploadFile(
                    TextUtils.equals(
                        "y",
                        it?.des?.upload_acc
                    ), what != 3, file.path, objectName,
                    upHttp3(
                        what,
                        compressPath,
                        it
                    )
                )
            }
        }
    }

    /** The essay photos sent for extraction, by request id (the answer's path). */
    val extractPhotoPaths = HashMap<String, String>()

    /**
     * The upload listener of upHttp. Once the image is stored, type 3 sends it to Microsoft OCR,
     * whose result MicrosoftOCRAnalyzeHandle polls for; the other types send it to the AI business
     * vo under "<businessId>_<action>/<dbId>". A missing vo or a failed upload ends the loading.
     * The essay photo (type 0) is copied first, since the upload deletes its file: an extraction
     * that finds no essay reads the copy again with text recognition (extractPhotoPaths).
     */
    private fun upHttp3(what: Int, compressPath: String, vo: BusinessVO?): AliOssListener {
        // copyTo overwrites an earlier copy with the same name. Types other than 0 keep no copy,
        // so they never appear in extractPhotoPaths.
        val photo = if (what == 0) File(compressPath).copyTo(File(FileUtils.getUpOssPath(), "extract_" + File(compressPath).name), true).path else null
        return object : AliOssListener {
            override fun onSuccess(url: String) {
                if (vo == null) {
                    onFailed(App.getInstance().getString(R.string.internal_error))
                    return
                }
                // dbId is the 18-character id that becomes the last segment of the request id and
                // the key into extractPhotoPaths.
                val dbId = openAiShortEssayRandomUUID()
                if (photo != null) extractPhotoPaths[dbId] = photo
                if (what == 3) {
                    // The id has the '<businessId>_<MICROSOFT_OCR>/<dbId>' shape and is registered
                    // through setOpenAiHttpIds before the request is sent.
                    val audioTranscriptionsId = vo.businessId + "_" + Constants.MICROSOFT_OCR + "/" + dbId
                    SettingConfig.instance().setOpenAiHttpIds(audioTranscriptionsId)
                    HttpUtils.post().url(Constants.POST_MICROSOFT_OCR)
                        .params(AudioTranscriptions(audioTranscriptionsId, url))
                        .enqueue(MicrosoftOcrHttpCallback(compressPath, dbId, audioTranscriptionsId))
                    return
                }
                // Type 4, and any other uploaded type without its own branch, uses the literal
                // action 'scanImgToWords'.
                val action = when (what) {
                    0 -> Constants.SHORT_ESSAY_EXTRACT_COMPOSITION
                    7 -> Constants.EXERCISE_TUTOR_EXTRACT_EXERCISE
                    8 -> Constants.IMG_TXT_AND_SPLIT
                    88 -> Constants.IMG_TO_TXT
                    else -> "scanImgToWords"
                }
                val httpIds = vo.businessId + "_" + action + "/" + dbId
                SettingConfig.instance().setOpenAiHttpIds(httpIds)
                // Each screen shows "analysing" through its own view model's showLoad.
                val callback = when (what) {
                    // Type 0 reports through OcrShowLoadCallback, type 7 through the inline
                    // callback below, and types 4, 8 and 88 through DictationHttpCallback.
                    0 -> OcrShowLoadCallback()
                    // A failure shows the error message and posts 'n' to end the load state.
                    // Success switches the load text to the analysing message.
                    7 -> object : HttpStringCallBack() {
                        override fun onFailure(e: HttpException?) {
                            shortToast(e?.message)
                            App.getInstance().getVm(ExerciseExplanationVm::class.java).showLoad.postValue("n")
                        }

                        override fun onSuccess(data: String?) {
                            App.getInstance().getVm(ExerciseExplanationVm::class.java).showLoad.postValue(App.getInstance().getString(R.string.picture_analyzeing))
                        }
                    }
                    else -> DictationHttpCallback()
                }
                // Prompt variables are filled from the stored grade with the two-argument form, so
                // IELTS grades keep their labels. The image goes as a one-item URL list.
                HttpUtils.postImgAi(vo, httpIds, getPromptArr(vo.des.prompt_var, SettingConfig.instance().grade), "", arrayListOf(url), callback)
            }

            /**
             * Also reached from onSuccess when vo is null, so the wait dialog closes on both
             * paths.
             */
            override fun onFailed(errMsg: String?) {
                shortToast(errMsg)
                WaitDialog.dismiss()
            }
        }
    }
}
