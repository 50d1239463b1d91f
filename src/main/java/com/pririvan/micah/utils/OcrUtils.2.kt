package com.pririvan.micah.utils

import android.Manifest
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.camerax.SimpleCameraX
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.listener.OpenGalleryListener
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.vm.DictationVm
import com.pririvan.micah.vm.ExerciseExplanationVm
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

object OcrUtils {
    /**
     * Only the first item is read, so callers must pass a null or non-empty list. A null list
     * makes every path null, and the method returns at the compressPath check without deleting
     * anything.
     */
    fun ocr(activity: BaseActivity, list: ArrayList<LocalMedia>?, SHARE_PLATFORM: Int) {
        val realPath = list?.get(0)?.realPath
        val cutPath = list?.get(0)?.cutPath
        val compressPath = list?.get(0)?.compressPath
        LogUtil.d("selectImg path: $realPath")
        LogUtil.d("selectImg cutPath: $cutPath")
        LogUtil.d("selectImg compressPath: $compressPath")
        // The sizes are logged before the crop file is deleted below, while it can still be read.
        // File.length() reports 0 for a path that no longer exists.
        LogUtil.d("selectImg cutPath size:  ${cutPath?.let { File(it).length() }}")
        LogUtil.d("selectImg compressPath size: ${compressPath?.let { File(it).length() }}")

        // The crop file is removed only when it is not also the compressed file, so the file
        // handed on below is never deleted. When both paths are null they compare equal and
        // nothing is deleted.
        if (!TextUtils.equals(cutPath, compressPath)) {
            FileUtils.deleteFile(cutPath)
        }

        // A compression error reports a null path, so that pick ends here and hasResult keeps its
        // earlier value.
        if (compressPath == null) return

        // This is set only once a compressed file exists. scanImg clears it before opening the
        // camera, so after a scan it shows whether that capture produced a usable file.
        hasResult = true

        // these types are uploaded, all others go to text recognition
        when (SHARE_PLATFORM) {
            // Only the upload branch also receives realPath. Text recognition gets the compressed
            // file alone.
            0, 15, 88, 3, 4, 7, 8, 9, 10 -> upHttp(SHARE_PLATFORM, realPath, compressPath)
            else -> baiduOcr(activity, SHARE_PLATFORM, compressPath)
        }
    }

    /**
     * These must be assigned before gradleHigherEducatedArray is first read. Otherwise the lazy
     * initializer throws UninitializedPropertyAccessException. Its values are captured on that
     * first read, and later assignments do not change the array.
     */
    private lateinit var GRADUATE: String
    private lateinit var GRADUATE_A1: String
    private lateinit var GRADUATE_B1: String
    private lateinit var GRADUATE_A2: String
    private lateinit var GRADUATE_B2: String

    /**
     * This array and gradleEnArray are matched by index: both hold 15 entries, and the same index
     * names the same level. Keep their order and length in step.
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
     * The resource strings are resolved once, on first access, so a later locale change does not
     * reach this array. Index 0 and 1 line up with "cn" and "en" in languageENArray.
     */
    val languageCNArray: Array<String> by lazy {
        arrayOf(
            App.instance.getString(R.string.language_ch),
            App.instance.getString(R.string.language_en),
        )
    }

    val mainLanguageCNArray: Array<String> by lazy {
        arrayOf(
            App.instance.getString(R.string.main_language_ch),
            App.instance.getString(R.string.main_language_en),
        )
    }

    /**
     * Index-aligned with languageCNArray and mainLanguageCNArray.
     */
    val languageENArray: Array<String> by lazy {
        arrayOf(
            "cn",
            "en",
        )
    }
    /**
     * Index-aligned with conventionsEnArray: 0 is British and 1 is American in both.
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
     * Every voice name maps to a single style, "neutral".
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
     * The rates are ascending. Index 7 is the normal rate of 1, the three-step 0.6 to 0.75 is the
     * one uneven gap, and 1.1 is the only rate above normal.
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
     * Like the language arrays, these labels are fixed at first access in the locale active at
     * that time.
     */
    val pronunciationArr: Array<String> by lazy {
        arrayOf(
            App.instance.getString(R.string.loose_mode),
            App.instance.getString(R.string.normal_mode),
            App.instance.getString(R.string.strict_mode)
        )
    }

    /**
     * The counts are strings, so callers must parse them to get numbers.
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
     * These are display labels index-aligned with dictationRangeArray. Both have 11 entries, and a
     * label at index i stands for the value at index i.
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
     * The lazy lookup runs once, so a value stored under this key after the first read is not
     * seen.
     */
    private val splitCnTaskStr by lazy {
        getLocalValue(CacheConst.SPLIT_CN_WORDS_TASK, SPLIT_CN_WORDS_TASK)
    }

    private val splitEnTaskStr by lazy {
        getLocalValue(CacheConst.SPLIT_EN_WORDS_TASK, SPLIT_EN_WORDS_TASK)
    }

    /**
     * This flag is shared by every screen that uses this object. ocr sets it and scanImg resets
     * it.
     */
    var hasResult = false

    /**
     * A click only restores full opacity. It does not toggle back.
     */
    fun expandShortEssayContentEt(view: View) {
        view.setOnClickListener { it.alpha = 1.0f }
    }

    /**
     * Both camera and storage permission must be granted. A partial grant falls through to the
     * toast and the camera never opens.
     */
    fun avar(activity: BaseActivity, listener: OpenGalleryListener?) {
        // 权限申请框架
        val check = PermissionX.init(activity).permissions(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        check.setDialogTintColor(
            activity.getColor(R.color.colorPrimary),
            activity.getColor(R.color.colorPrimary)
        )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList, activity.getString(R.string.permissions_tip),
                    activity.getString(R.string.ok), activity.getString(R.string.cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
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
                            // Changing this number changes how the camera screen identifies its
                            // caller.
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
                            LogUtil.d("CompressFileEngine: ${JSON.toJSONString(source)}}")
                            // Luban leaves images under 300 KB uncompressed and compresses
                            // anything larger.
                            Luban.with(context).load(source)
                                .ignoreBy(300)
                                .setCompressListener(object : OnNewCompressListener {
                                    override fun onStart() {
                                    }

                                    override fun onSuccess(source: String?, compressFile: File?) {
                                        // The selector is told the new compressed path for this
                                        // source.
                                        call?.onCallback(source, compressFile?.absolutePath)
                                    }

                                    override fun onError(source: String?, e: Throwable?) {
                                        // A failed compression still answers the callback, with a
                                        // null path, so the pick completes without a compressed
                                        // file.
                                        call?.onCallback(source, null)
                                    }
                                })
                                .launch()
                        })
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                // The result is forwarded unchanged. A cancel does nothing, so the
                                // listener is never told about it.
                                listener?.onResult(result)
                            }

                            override fun onCancel() {
                            }
                        })
                } else {
                    R.string.please_confirm_permission_granted.shortToast()
                }
            }
    }

    /**
     * This is a single-image pick with a circular crop and no camera tile in the grid. It returns
     * as soon as one image is chosen, and no compress engine is set.
     */
    fun openAvarGallery(activity: BaseActivity) {
        // 权限申请框架
        val check = PermissionX.init(activity).permissions(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        check.setDialogTintColor(
            activity.getColor(R.color.colorPrimary),
            activity.getColor(R.color.colorPrimary)
        )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList, activity.getString(R.string.permissions_tip),
                    activity.getString(R.string.ok), activity.getString(R.string.cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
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
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                            }

                            override fun onCancel() {
                            }
                        })
                } else {
                    "These permissions are denied: $deniedList".shortToast()
                }
            }
    }

    /**
     * Unlike openAvarGallery, this shows the camera tile and lets the caller turn the circular
     * crop off. When the listener is null, the result is dropped.
     */
    fun openGallery(
        context: BaseActivity,
        isCircleDimmedLayer: Boolean = true,
        listener: OpenGalleryListener? = null
    ) {
        // 权限申请框架
        val check = PermissionX.init(context).permissions(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        check.setDialogTintColor(
            context.getColor(R.color.colorPrimary),
            context.getColor(R.color.colorPrimary)
        )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList, context.getString(R.string.permissions_tip),
                    context.getString(R.string.ok), context.getString(R.string.cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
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
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                listener?.onResult(result)
                            }

                            override fun onCancel() {
                            }
                        })
                } else {
                    "These permissions are denied: $deniedList".shortToast()
                }
            }
    }

    fun BaseActivity.selectImg(SHARE_PLATFORM: Int) {
        // 权限申请框架
        val check = PermissionX.init(this).permissions(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        check.setDialogTintColor(
            getColor(R.color.colorPrimary),
            getColor(R.color.colorPrimary)
        )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList, getString(R.string.permissions_tip),
                    getString(R.string.ok), getString(R.string.cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // Type 10 is also in the upload set in ocr, so a non-image pick made here is
                    // uploaded rather than sent to text recognition.
                    val type = when (SHARE_PLATFORM) {
                        10 -> { // 全部
                            SelectMimeType.ofAll()
                        }
                        else -> { // 图片
                            SelectMimeType.ofImage()
                        }
                    }

                    // Gallery picks are compressed only above 800 KB. Camera scans use a 300 KB
                    // threshold.
                    PictureSelector.create(this)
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
                                .setCompressListener(object : OnNewCompressListener {
                                    override fun onStart() {
                                    }

                                    override fun onSuccess(source: String?, compressFile: File?) {
                                        call?.onCallback(source, compressFile?.absolutePath)
                                    }

                                    override fun onError(source: String?, e: Throwable?) {
                                        call?.onCallback(source, null)
                                    }
                                })
                                .launch()
                        })
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                // ocr runs with the same type that chose the media filter above.
                                ocr(this@selectImg, result, SHARE_PLATFORM)
                            }

                            override fun onCancel() {
                            }
                        })
                } else {
                    R.string.please_confirm_permission_granted.shortToast()
                }
            }
    }

    // 扫描
    fun BaseActivity.scanImg(SHARE_PLATFORM: Int) {
        // 权限申请框架
        val check = PermissionX.init(this).permissions(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        check.setDialogTintColor(
            getColor(R.color.colorPrimary),
            getColor(R.color.colorPrimary)
        )
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList, getString(R.string.permissions_tip),
                    getString(R.string.ok), getString(R.string.cancel)
                )
            }
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    // The loading message is posted before the camera opens, and only for these
                    // types. Any other type opens the camera with no loading message.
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

                    // The flag is cleared before capture, so a cancelled or failed scan leaves it
                    // false.
                    hasResult = false
                    PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofImage())
                        .setCropEngine(ImageFileCropEngine())
                        .setCameraInterceptListener { fragment, cameraMode, requestCode ->
                            val camera = SimpleCameraX.of()
                            camera.setCameraMode(cameraMode)
                            camera.isManualFocusCameraPreview(true) // 启用触摸手动对焦
                            camera.isZoomCameraPreview(true) // 启用双指缩放
                            camera.putFromType(SHARE_PLATFORM) // 用于区分页面
                            // Only types 0 and 7 get guidance text over the preview. Every other
                            // type shows a plain preview.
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
                            // The fragment and request code given by the selector are passed on so
                            // the captured image returns through this selector's result callback.
                            camera.start(this, fragment, requestCode)
                        }
                        .setCompressEngine(CompressFileEngine { context, source, call ->
                            LogUtil.d("CompressFileEngine: ${JSON.toJSONString(source)}}")
                            Luban.with(context).load(source)
                                .ignoreBy(300)
                                .setCompressListener(object : OnNewCompressListener {
                                    override fun onStart() {
                                    }

                                    override fun onSuccess(source: String?, compressFile: File?) {
                                        call?.onCallback(source, compressFile?.absolutePath)
                                    }

                                    override fun onError(source: String?, e: Throwable?) {
                                        call?.onCallback(source, null)
                                    }
                                })
                                .launch()
                        })
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>?) {
                                // A null or failed compression ends in ocr without reaching upload
                                // or recognition.
                                ocr(this@scanImg, result, SHARE_PLATFORM)
                            }

                            override fun onCancel() {
                            }
                        })
                } else {
                    R.string.please_confirm_permission_granted.shortToast()
                }
            }
    }
}
