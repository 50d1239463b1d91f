/*
 * Turns one image, taken with the camera or picked from the gallery, into a click-read session.
 * Both entry points first ask for a permission, then crop the image and pass the result to ocr.
 * ocr compresses the crop, rejects images that are too large, and uploads the file to Aliyun OSS.
 * It then sends the returned URL to HttpUtils.interFileReviewer, stores a cache row keyed by a
 * fresh UUID, and opens ImageClickReadActivity with that id. A progress dialog is shown before
 * compression, on the camera screen if it is open and otherwise on the caller, and every success
 * and failure path dismisses it through the same lookup.
 */
package com.pririvan.micah.vm

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.pririvan.micah.App
import com.pririvan.micah.ActivityLifecycleHandler
import com.pririvan.micah.R
import com.pririvan.micah.camerax.PictureCameraActivity
import com.pririvan.micah.camerax.SimpleCameraX
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.business.image_read.ImageClickReadActivity
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.GlideEngine
import com.pririvan.micah.utils.ImageFileCropEngine
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.ImageClickReadResponseVO
import com.pririvan.micah.vo.room.ImageClickReadCacheVO
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * Holds LiveData for the click-read screens and drives the pick, compress, upload and review flow.
 * The shown code reads imageInfoBusinessVo but never writes httpSuccess or imageInfoResponseVo.
 */
class ImageClickReadVm : ViewModel() {
    val httpSuccess = MutableLiveData<String>(null)//openai网络请求返回的json结果
    val imageInfoResponseVo = MutableLiveData<String>(null)//图片解析返回的json结果
    /**
     * ocr reads this from the instance App.instance.getVm returns, not from this one, so that
     * instance must have it set before an upload. When it is null, acceleration is off and the
     * business id in the request id becomes the text "null".
     */
    val imageInfoBusinessVo = MutableLiveData<BusinessVO>(null)//图片解析的配置json信息

    /**
     * Returns true only when text_blocks is non-empty and at least one block has a box_2d of
     * exactly four values. For example, blocks with box_2d sizes 2 and 4 pass, while a null
     * response, an empty list, or blocks that all have 0 or 2 values fail.
     */
    fun checkImageClickReadVOCanUse(imageClickReadResponseVO: ImageClickReadResponseVO?): Boolean {
        return !(imageClickReadResponseVO?.text_blocks.isNullOrEmpty() || imageClickReadResponseVO?.text_blocks?.filter {
            !it.box_2d.isNullOrEmpty() && it.box_2d.size == 4
        }.isNullOrEmpty())
    }

    /**
     * Uses only the first LocalMedia in result. The whole flow runs through async callbacks, so
     * the method returns as soon as compression is launched.
     */
    fun ocr(componentActivity: BaseActivity, result: java.util.ArrayList<LocalMedia>?) {
        // realPath is only measured and logged. The crop output in cutPath is what gets
        // compressed, uploaded and cached.
        val compressPath = result?.get(0)?.realPath
        //获取图片的宽高
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels. The same options object is reused for every later measurement.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(compressPath, options)
        val width = options.outWidth
        val realHeight = options.outHeight
        LogUtil.d("realPath :${compressPath}")
        LogUtil.d("realPath width: ${width}  height: ${realHeight}")
        LogUtil.d("realPath  size:  ${compressPath?.let { File(it).length() }}")
        // Falls back to an empty path when no crop was made. The same path goes to Luban, to the
        // fileDelete check and to the cache row.
        val cutPath = result?.get(0)?.cutPath ?: ""
        //获取图片的宽高
        BitmapFactory.decodeFile(cutPath, options)
        val width2 = options.outWidth
        val height2 = options.outHeight
        LogUtil.d("cutPath :${cutPath}")
        LogUtil.d("cutPath width: ${width2}  height: ${height2}")
        LogUtil.d("cutPath  size:  ${File(cutPath).length()}")

        // Trigger the compression
        val activity =
            ActivityLifecycleHandler.instance().getActivity(PictureCameraActivity::class.java)
        (activity as? BaseActivity ?: componentActivity).showProgress("图片上传中...", false)
        // Luban skips files at or below 100 KB, and in that case compressFile can point at the
        // input file itself. That is why the upload below compares cutPath with compressPath.
        Luban.with(componentActivity).load(cutPath).ignoreBy(100)
            .setCompressListener(object : OnNewCompressListener {
                override fun onSuccess(source: String, compressFile: File) {
                    LogUtil.d("CompressFileEngine onSuccess")
                    val compressPath = (compressFile?.path ?: "")
                    //获取图片的宽高
                    BitmapFactory.decodeFile(compressPath, options)
                    val width = options.outWidth
                    val height = options.outHeight
                    LogUtil.d("compressPath :${compressPath}")
                    LogUtil.d("compressPath width: ${width}  height: ${height}")
                    LogUtil.d("compressPath  size:  ${compressFile.length()}")
                    // The image is rejected only when both sides exceed 3000. For example, 3200 by
                    // 3100 shows "图片过大" and closes the dialog without uploading.
                    if (width > 3000 && height > 3000) {
                        "图片过大".shortToast()
                        val activity =
                            ActivityLifecycleHandler.instance()
                                .getActivity(PictureCameraActivity::class.java) ?: componentActivity
                        (activity as BaseActivity).dissLoading()
                    } else if (width > 3000 || height > 3000) {
                        // Divides the shorter side by the longer one using Int division. For
                        // example, 4000 by 2000 gives 2000 / 4000 = 0, and that rate reaches the
                        // upload branch.
                        val rate = if (width > height) {
                            height / width
                        } else {
                            width / height
                        }
                        if (rate < 0) {
                            "图片比例太小".shortToast()
                            val activity =
                                ActivityLifecycleHandler.instance()
                                    .getActivity(PictureCameraActivity::class.java) ?: componentActivity
                            (activity as BaseActivity).dissLoading()
                        } else {
                            // Every callback below captures this config, so the upload, the
                            // request id and the prompt all use the value read here.
                            val businessVo = App.instance.getVm(ImageClickReadVm::class.java)
                                .imageInfoBusinessVo.value
                            // The millisecond timestamp keeps each upload's object name distinct.
                            // For example, it yields tmp1_extract_<millis>.png.
                            val tmpName = "tmp1_extract_${System.currentTimeMillis()}.png"
                            // fileDelete is true only when compression produced a separate file.
                            // The crop at cutPath stays untouched, because the cache row saved
                            // later points to it. accelerate is on only when upload_acc equals
                            // exactly "y".
                            AliOssUtils.uploadFile(
                                accelerate = TextUtils.equals("y", businessVo?.des?.upload_acc),
                                fileDelete = !TextUtils.equals(
                                    cutPath,
                                    compressPath
                                ),
                                filePath = compressPath,
                                beginObject = tmpName,
                                listener = object : AliOssListener {
                                    override fun onSuccess(ossUrl: String?) {
                                        // One UUID ties three things together: the request id, the
                                        // cache row id and the "dbId" extra. This lets
                                        // ImageClickReadActivity find the row written for this
                                        // request.
                                        val uuid = OcrUtils.openAiShortEssayRandomUUID()
                                        // For example, businessId 12 gives
                                        // "12_imageClickReader/<uuid>".
                                        val httpIds = "${businessVo?.businessId}_imageClickReader" + "/" + uuid
                                        // The id is saved in SettingConfig before the request is
                                        // sent, so any code that reads it while the request is in
                                        // flight sees this id.
                                        SettingConfig.instance()
                                            .setOpenAiHttpIds(httpIds)
                                        // Builds the prompt from the configured prompt variables
                                        // and the grade stored in SettingConfig.
                                        val promptArr = OcrUtils.getPromptArr(
                                            businessVo?.des?.prompt_var,
                                            SettingConfig.instance().grade
                                        )
                                        val imageUrlList =
                                            arrayListOf(ossUrl)
                                        // Sends the single OSS URL as the image list and passes
                                        // null in the fourth slot. The results are handled only
                                        // through the callback below.
                                        HttpUtils.interFileReviewer(
                                            businessVo,
                                            httpIds,
                                            promptArr,
                                            null,
                                            imageUrlList,
                                            object : HttpStringCallBack() {
                                                // The response body is not used here. Only the
                                                // file's existence is logged before the row is
                                                // written.
                                                override fun onSuccess(response: String?) {
                                                    "cutPath:::  ${File(cutPath).exists()}".apply {
                                                        LogUtil.d(this)
                                                    }
                                                    // The row has empty desc and info and records when
                                                    // it was saved. If the DAO is null, the insert is
                                                    // skipped and navigation still happens.
                                                    DbHelp.newInstance().imageClickReadCacheDao?.apply {
                                                        insert(
                                                            ImageClickReadCacheVO(
                                                                id = uuid,
                                                                path = cutPath,
                                                                desc = "",

                                                                info = "",
                                                                time = System.currentTimeMillis()
                                                            )
                                                        )
                                                    }
                                                    // The order matters: dismiss the dialog, start the
                                                    // result screen from the same activity, then close
                                                    // the camera screen. Finishing the camera screen
                                                    // first would leave the intent's start on an
                                                    // activity being torn down.
                                                    val activity =
                                                        ActivityLifecycleHandler.instance()
                                                            .getActivity(
                                                                PictureCameraActivity::class.java
                                                            ) ?: componentActivity
                                                    (activity as BaseActivity).dissLoading()
                                                    val intent = Intent(
                                                        activity,
                                                        ImageClickReadActivity::class.java
                                                    )
                                                    intent.putExtra("dbId", uuid)
                                                    activity.startActivity(intent)
                                                    ActivityLifecycleHandler.instance()
                                                        .finishActivity(PictureCameraActivity::class.java)
                                                }

                                                // Shows the exception message, or nothing useful if
                                                // it is null, and closes the dialog. No cache row is
                                                // written and no screen is opened.
                                                override fun onFailure(e: HttpException?) {
                                                    e?.message.shortToast()
                                                    val activity =
                                                        ActivityLifecycleHandler.instance()
                                                            .getActivity(
                                                                PictureCameraActivity::class.java
                                                            ) ?: componentActivity
                                                    (activity as BaseActivity).dissLoading()
                                                }
                                            })
                                    }

                                    // An upload failure ends the flow here and nothing is sent to
                                    // the reviewer.
                                    override fun onFailed(msg: String?) {
                                        msg.shortToast()
                                        val activity =
                                            ActivityLifecycleHandler.instance()
                                                .getActivity(PictureCameraActivity::class.java) ?: componentActivity
                                        (activity as BaseActivity).dissLoading()
                                    }
                                })
                        }
                    } else {
                        // Neither side is above 3000. For example, 2000 by 1500 uploads straight
                        // away through the same steps as the branch above.
                        val businessVo = App.instance.getVm(ImageClickReadVm::class.java)
                            .imageInfoBusinessVo.value
                        val tmpName = "tmp1_extract_${System.currentTimeMillis()}.png"
                        AliOssUtils.uploadFile(
                            accelerate = TextUtils.equals("y", businessVo?.des?.upload_acc),
                            fileDelete = !TextUtils.equals(
                                cutPath,
                                compressPath
                            ),
                            filePath = compressPath,
                            beginObject = tmpName,
                            listener = object : AliOssListener {
                                override fun onSuccess(ossUrl: String?) {
                                    // A fresh UUID for this attempt, used for the request id, the
                                    // cache row id and the extra.
                                    val uuid = OcrUtils.openAiShortEssayRandomUUID()
                                    val httpIds = "${businessVo?.businessId}_imageClickReader" + "/" + uuid
                                    SettingConfig.instance()
                                        .setOpenAiHttpIds(httpIds)
                                    val promptArr = OcrUtils.getPromptArr(
                                        businessVo?.des?.prompt_var,
                                        SettingConfig.instance().grade
                                    )
                                    val imageUrlList = arrayListOf(ossUrl)
                                    HttpUtils.interFileReviewer(
                                        businessVo,
                                        httpIds,
                                        promptArr,
                                        null,
                                        imageUrlList,
                                        object : HttpStringCallBack() {
                                            // On success, a row with cutPath is cached under uuid
                                            // and the result screen opens with "dbId".
                                            override fun onSuccess(response: String?) {
                                                "cutPath:::  ${
                                                    File(cutPath).exists()
                                                }".apply {
                                                    LogUtil.d(this)
                                                }
                                                DbHelp.newInstance().imageClickReadCacheDao?.apply {
                                                    insert(
                                                        ImageClickReadCacheVO(
                                                            id = uuid,
                                                            path = cutPath,
                                                            desc = "",

                                                            info = "",
                                                            time = System.currentTimeMillis()
                                                        )
                                                    )
                                                }
                                                val activity =
                                                    ActivityLifecycleHandler.instance()
                                                        .getActivity(PictureCameraActivity::class.java) ?: componentActivity
                                                (activity as BaseActivity).dissLoading()
                                                val intent = Intent(
                                                    activity,
                                                    ImageClickReadActivity::class.java
                                                )
                                                intent.putExtra("dbId", uuid)
                                                activity.startActivity(intent)
                                                ActivityLifecycleHandler.instance()
                                                    .finishActivity(PictureCameraActivity::class.java)
                                            }

                                            // On a failed request, the dialog closes and the user
                                            // stays on the current screen.
                                            override fun onFailure(e: HttpException?) {
                                                e?.message.shortToast()
                                                val activity =
                                                    ActivityLifecycleHandler.instance()
                                                        .getActivity(PictureCameraActivity::class.java) ?: componentActivity
                                                (activity as BaseActivity).dissLoading()
                                            }
                                        })
                                }

                                override fun onFailed(msg: String?) {
                                    msg.shortToast()
                                    val activity =
                                        ActivityLifecycleHandler.instance()
                                            .getActivity(PictureCameraActivity::class.java) ?: componentActivity
                                    (activity as BaseActivity).dissLoading()
                                }
                            })
                    }

                }

                override fun onStart() {
                    LogUtil.d("CompressFileEngine onStart")
                }

                // Compression failure is only logged and the dialog closed. The user sees no
                // toast.
                override fun onError(source: String, e: Throwable) {
                    LogUtil.d("CompressFileEngine onError: $e")
                    val activity =
                        ActivityLifecycleHandler.instance()
                            .getActivity(PictureCameraActivity::class.java) ?: componentActivity
                    (activity as BaseActivity).dissLoading()
                }
            }).launch()
    }

    /**
     * 申请相机权限后拍照、裁剪，并对结果进行识别
     */
    fun openCamera(activity: BaseActivity) {
        // The camera only opens when every requested permission is granted. If the user denied it
        // earlier, PermissionX first shows a dialog explaining why it is needed.
        PermissionX.init(activity)
            .permissions(Manifest.permission.CAMERA)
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
                    // Reset before each capture so that state left from an earlier session does
                    // not carry into this one.
                    OcrUtils.hasResult = false
                    PictureSelector.create(activity)
                        .openCamera(SelectMimeType.ofImage())
                        .setCropEngine(ImageFileCropEngine())
                        .setCameraInterceptListener { fragment, cameraMode, requestCode ->
                            val camera = SimpleCameraX.of()
                            // Replaces the selector's built-in camera with SimpleCameraX, keeping
                            // the mode and request code the selector passes in. This lets the
                            // captured photo come back through forResult below.
                            camera.setCameraMode(cameraMode)
                            camera.isManualFocusCameraPreview(true)
                            camera.isZoomCameraPreview(true)
                            camera.setImageEngine { context, url, imageView ->
                                Glide.with(context).load(url).into(imageView)
                            }
                            camera.putFromType(17)
                            camera.start(activity, fragment, requestCode)
                        }
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(
                                result: java.util.ArrayList<LocalMedia>?
                            ) {
                                // The photo has already gone through ImageFileCropEngine, so
                                // cutPath in result holds the cropped file that ocr uploads.
                                ocr(activity, result)
                            }

                            override fun onCancel() {
                                LogUtil.d("scanImg onCancel")
                            }
                        })
                } else {
                    // A denied permission ends the flow here with a toast.
                    R.string.please_confirm_permission_granted.shortToast()
                }
            }
    }

    /**
     * Gallery counterpart of openCamera: it asks for read access, lets the user pick one image,
     * crops it and hands it to ocr.
     */
    fun selectImg(context: BaseActivity) {
        // From Android 13 (TIRAMISU) image access needs READ_MEDIA_IMAGES. Older versions use
        // READ_EXTERNAL_STORAGE.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        PermissionX.init(context)
            .permissions(*permissions)
            .onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList,
                    context.getString(R.string.permissions_tip),
                    context.getString(R.string.ok),
                    context.getString(R.string.cancel)
                )
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Exactly one image can be picked, with no camera tile in the grid.
                    // isDirectReturnSingle returns it as soon as it is tapped, and cropping runs
                    // before onResult.
                    PictureSelector.create(context)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setMinSelectNum(1)
                        .setMaxSelectNum(1)
                        .isDisplayCamera(false)
                        .isDirectReturnSingle(true)
                        .setCropEngine(ImageFileCropEngine())
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(
                                result: java.util.ArrayList<LocalMedia>?
                            ) {
                                // Uses the same ocr path as the camera, so gallery images face the
                                // same size checks and upload.
                                ocr(context, result)
                            }

                            override fun onCancel() {
                                LogUtil.d("selectImg onCancel")
                            }
                        })
                } else {
                    R.string.please_confirm_permission_granted.shortToast()
                }
            }
    }
}
