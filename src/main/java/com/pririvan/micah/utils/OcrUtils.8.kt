package com.pririvan.micah.utils

import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.camerax.PictureCameraActivity
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.CommonExtKt
import com.pririvan.micah.ui.business.image_called.ImageCalledFromUserDetailActivity
import com.pririvan.micah.ui.business.image_tools.CropResultImageActivity
import com.pririvan.micah.ui.business.image_tools.ImageTextRangeHistoryActivity
import com.pririvan.micah.ui.main.MainActivity
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.ExerciseExplanationVm
import com.pririvan.micah.vm.ImageCalledVm
import com.pririvan.micah.vm.OcrVm
import com.pririvan.micah.vm.TextToolVm
import com.pririvan.micah.vo.room.WordCacheVO
import com.kongzue.dialogx.dialogs.WaitDialog

import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption

/**
 * OCR helper: among other things it writes translated word data into the word cache
 * database and routes an uploaded image to the right screen or upload path.
 */
object OcrUtils {
    // 图片大小上限 5M
    const val LIMIT_IMG_SIZE = (1024 * 1024 * 10 * 0.5).toLong()

    // 图片宽高上限 px
    const val LIMIT_IMG_PX = 3000

    /**
     * 翻译处理结果存入本地单词缓存
     */
    fun translateToWordDb(objString: String?) {
        // Both null and empty input return without touching the database.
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
        // A null parse result falls back to an empty list, so new tags can always be appended.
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
        // A stored middle-school meaning is never replaced. One is built only when none exists,
        // preferring the first part's means, then baiduTranDst, then "".
        if (TextUtils.isEmpty(middleSchoolMeans)) {
            // 如果解释意思没有 就使用 ph_means 的意思
            if (phMeans == null || phMeans[0].parts == null || phMeans[0].parts.size <= 0) {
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
        // The primary-school meaning falls back to the middle-school one, so both columns are
        // filled from the same source when empty.
        if (TextUtils.isEmpty(primarySchoolMeans)) {
            primarySchoolMeans = middleSchoolMeans
        }

        // The phrase flag is "1" for more than one English word, e.g. "look up" counts 2 and gives
        // "1".
        val count = StringUtils.getEnWordCount(sourceWord)
        val isPhrase = count > 1
        val phrase = if (isPhrase) "1" else "0"

        val voWithWord = DbHelp.newInstance().wordCacheDao?.getWordCacheVOWithWord(sourceWord)
        if (null == voWithWord) {
            if (phMeans == null || phMeans.isEmpty()) {
                // 整个百度翻译 追加了 tags 而已
                DbHelp.newInstance().wordCacheDao?.insert(
                    WordCacheVO(
                        sourceWord,
                        primarySchoolMeans, middleSchoolMeans, "", "",
                        "", "", "", JSON.toJSONString(tags), exchangeString, phrase
                    )
                )
            } else {
                DbHelp.newInstance().wordCacheDao?.insert(
                    WordCacheVO(
                        sourceWord,
                        primarySchoolMeans, middleSchoolMeans, "", "",
                        JSON.toJSONString(phMeans[0].parts ?: ""), phMeans[0].ph_am ?: "",
                        phMeans[0].ph_en
                            ?: "", JSON.toJSONString(tags), exchangeString, phrase
                    )
                )
            }
        } else {
            // On an existing row, each column is overwritten only with a non-empty value, so
            // missing data never blanks a stored field. The phrase flag is the exception and is
            // always rewritten.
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
            DbHelp.newInstance().wordCacheDao?.updesc(phrase, sourceWord)
        }

    }

    fun upHttp(what: Int, path: String?, compressPath: String) {
        // Only these request codes get the size and dimension checks. Codes 3, 9 and 10 skip them
        // and go straight to moving or uploading.
        if (what == 0 || what == 4
            || what == 15 || what == 88
            || what == 7 || what == 8
        ) {

            // 判断文件大小
            val fileSize = File(compressPath).length()
            // LIMIT_IMG_SIZE works out to 1024 * 1024 * 10 * 0.5 = 5,242,880 bytes. The check is
            // strictly greater-than, so a file of exactly that size passes.
            if (fileSize > LIMIT_IMG_SIZE) {
                CommonExtKt.shortToast("图片过大")
                WaitDialog.dismiss()
                return
            }
            // 判断图片宽高
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds set, only the header is read and no pixel memory is
            // allocated. If the file cannot be decoded, outWidth and outHeight stay -1, so the
            // checks below let it through.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(compressPath, options)
            val width = options.outWidth
            val height = options.outHeight
            LogUtil.d("selectImg compressPath width: $width  height: $height")
            // The image is rejected outright only when both sides exceed LIMIT_IMG_PX. For
            // example, 3200x3100 fails but 3200x2000 reaches the next check.
            if (width > LIMIT_IMG_PX && height > LIMIT_IMG_PX) {
                CommonExtKt.shortToast("图片过大")
                WaitDialog.dismiss()
                return
            }
            if (width > LIMIT_IMG_PX || height > LIMIT_IMG_PX) {
                // 差值过大
                val multiple = if (width > height) height / width else width / height
                if (multiple < 0) {
                    CommonExtKt.shortToast("图片过大")
                    WaitDialog.dismiss()
                    return
                }
            }
        }
        // The camera screen is closed only after validation passes. A rejected image returns early
        // and leaves the camera open.
        ActivityLifecycleHandler.instance().finishActivity(PictureCameraActivity::class.java)

        // Code 7 maps to "exercise", 8 and 88 map to "extract", and every other code maps to
        // "spell". An example object name is "tmp1_spell_<millis>.jpg".
        val businessType: String = if (7 == what) {
            "exercise"
        } else if (8 == what || 88 == what) {
            "extract"
        } else {
            "spell"
        }

        var file = File(compressPath)
        // The extension comes from the original path, not from compressPath. A null path or a
        // non-png path gives ".jpg".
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
        // Codes 9, 10 and 15 only move the file into the image range folder and open a screen.
        // They never upload in this method.
        if (what == 9 || what == 10 || what == 15) {
            // 把文件移动到图片区域里面
            val newPath = FileUtils.imageRangePath + "/" + file.name
            // REPLACE_EXISTING means a file with the same name already in the folder is
            // overwritten.
            Files.move(
                Paths.get(file.path),
                Paths.get(newPath),
                StandardCopyOption.REPLACE_EXISTING
            )
            LogUtil.d("Files move end  source path:" + file.path + "   exists:" + File(file.path).exists())
            // The file is re-pointed only if the move produced the new file. Otherwise later steps
            // keep the original path.
            if (File(newPath).exists()) {
                file = File(newPath)
            }
            LogUtil.d("Files move end  new  path:" + file.path + "   exists:" + file.exists())

            val activity =
                ActivityLifecycleHandler.instance().getActivity(MainActivity::class.java)
            if (15 != what) {
                // The history screen is started only if it is not already open. The crop screen is
                // then started on top of it, so going back lands on the history list.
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
                val ffu =
                    Intent(activity, ImageCalledFromUserDetailActivity::class.java)
                ffu.putExtra("from_user_path", file.path)
                activity.startActivity(ffu)
            }
        } else {
            // 直接上传
            when (what) {
                // Each code picks the business VO whose settings drive the upload. Codes with no
                // entry here get null.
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
                // Accelerated upload is used only when the VO's upload_acc is exactly "y", so a
                // null VO never uses it. The second flag is false only for code 3.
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

}
