/*
 * Shows a cropped image or a picked video with a row of AI actions, then uploads the chosen media
 * and sends it for analysis. initData reads the media from the Intent and calls showImage or
 * showVideoImage, which size the preview through setLayoutParams and set which action rows are
 * visible. Each action button calls upAi with a numeric type and a BusinessVO taken from the
 * shared ImageVm. Images go through upImage; video goes through compressVideoForAI, upVideo and
 * videoPostAndInsertDao; both routes upload to OSS before an HttpUtils request. A successful
 * request inserts an ImageRangeCacheVO under a fresh dbId, posts that dbId to ImageVm.httpSuccess
 * and finishes; a failed request posts "n" to ImageVm.showLoad and finishes.
 */
package com.pririvan.micah.ui.business.image_tools

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ListView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import com.alibaba.fastjson.JSON
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityCropResultImageBinding
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.listener.TargetLanguageListener
import com.pririvan.micah.rtranslator.tools.CustomLocale
import com.pririvan.micah.rtranslator.tools.Tools
import com.pririvan.micah.rtranslator.tools.gui.LanguageListAdapter
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.ui.main.MainLangnageDialogFragment
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.GlideEngine
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.utils.StringUtils
import com.pririvan.micah.utils.Utils
import com.pririvan.micah.vm.ImageVm
import com.pririvan.micah.vo.BusinessVO
import com.pririvan.micah.vo.InterFileReviewResponseVO
import com.pririvan.micah.vo.room.ImageRangeCacheVO
import com.hyphenate.easeui.utils.EaseDateUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DateUtils
import java.io.File
import java.util.Date

/**
 * The mode is decided by videoData: when it is non-null, upAi takes the video route and initData
 * shows the video preview; otherwise path is treated as an image file.
 */
class CropResultImageActivity : BaseVbActivity<ActivityCropResultImageBinding>() {
    /**
     * Local image file from the "path" extra. It is empty when the screen was opened for a video,
     * and imgToMenuMaster writes it into its cache row as the local file.
     */
    var path = ""
    /**
     * Picked video from the "video_data" extra; being non-null switches upAi to upVideo and
     * initData to showVideoImage.
     */
    var videoData: LocalMedia? = null
    /**
     * Pixel size of the media, set by showImage or showVideoImage and read by setLayoutParams to
     * get the aspect ratio; both stay 0 until one of those runs.
     */
    var imageW = 0
    var imageH = 0
    /**
     * Cache DAO fetched on first use; each successful analysis path inserts one ImageRangeCacheVO
     * keyed by dbId through it.
     */
    private val mDao by lazy {
        DbHelp.newInstance().imageRangeCacheDao
    }

    /**
     * 显示语言列表
     */
    private fun showLanguageListDialog(
        businessVO: BusinessVO?,
        dbId: String,
        list: ArrayList<String?>,
        fileName: String?
    ) {
        // The whole dialog is built inside Utils.runOnUiThread, so it can be opened from a network
        // callback such as the type 13 branch of upImage.
        Utils.runOnUiThread {
            val dialogView = View.inflate(
                this,
                R.layout.dialog_languages, null
            )

            val dialog: AlertDialog = AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle("Please select the target language.")
                .create()
            // Adds 16dp of top spacing to the custom view, converted to pixels; left, right and
            // bottom stay 0.
            dialog.setView(
                dialogView, 0,
                Tools.convertDpToPixels(
                    this,
                    16f
                ).toInt(), 0, 0
            )
            dialog.show()
            // Loading is dismissed once the dialog is visible, and showLoading is called again
            // only after a language is chosen.
            dissLoading()

            val listView = dialogView.findViewById<ListView>(R.id.list_view_dialog)
            // 查找进度条视图
            val progressBar = dialogView.findViewById<ProgressBar>(R.id.progressBar3)
            // 查找按钮视图
            val reloadButton = dialogView.findViewById<ImageButton>(R.id.reloadButton)


            // 显示进度条
            reloadButton?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE

            // 固定的可选语言
            val filteredList: MutableList<CustomLocale> = java.util.ArrayList<CustomLocale>()
            filteredList.add(CustomLocale("en"))
            filteredList.add(CustomLocale("es"))
            filteredList.add(CustomLocale("ru"))
            filteredList.add(CustomLocale("ja"))
            // "other" is not sent as a target itself; the click handler treats it as a request to
            // open the full language picker fragment.
            filteredList.add(CustomLocale("other"))


            // 隐藏进度条
            progressBar?.visibility = View.GONE
            listView?.visibility = View.VISIBLE

            // 使用filteredList创建适配器并设置给ListView
            val adapter = LanguageListAdapter(
                this, true, false, filteredList,
                CustomLocale("")
            )

            listView?.adapter = adapter


            // Each pick builds extra_params as JSON by string concatenation, e.g. choosing "es"
            // gives {"target_lan":"es"}. That string goes to imgToMenuMaster together with the
            // dbId, URL list and fileName received from upImage.
            listView?.setOnItemClickListener { parent, view, position, id ->
                Utils.hideSoftKeyboard(
                    this, listView
                )


                val selectedLanguageCode: Any = adapter.getItem(position)
                // The adapter item is cast to CustomLocale so its language code can be logged,
                // compared and sent.
                LogUtil.d("selectedLanguageCode: " + (selectedLanguageCode as CustomLocale).getLanguage())


                if (TextUtils.equals("other", selectedLanguageCode.getLanguage())) {
                    MainLangnageDialogFragment.show(supportFragmentManager)
                        .setTargetLanguageListener(
                            object : TargetLanguageListener {
                                override fun success(targetLanguage: String?) {
                                    LogUtil.d(targetLanguage)
                                    // An empty answer from the picker shows a no-data toast, and
                                    // no request is started.
                                    if (TextUtils.isEmpty(targetLanguage)) {
                                        R.string.no_data.shortToast()

                                        return
                                    }
                                    // This dialog is opened only after a menu is detected as
                                    // Chinese. Any code containing "zh", such as "zh-TW", is
                                    // refused with a toast asking for another choice.
                                    if (targetLanguage!!.contains("zh")) {
                                        "请重新选择目标语言".shortToast()
                                        return
                                    }
                                    showLoading()
                                    imgToMenuMaster(
                                        businessVO,
                                        dbId,
                                        list,
                                        "{\"target_lan\":\"" + targetLanguage + "\"}",
                                        fileName
                                    )
                                }
                            })
                } else {
                    LogUtil.d(selectedLanguageCode.language)
                    showLoading()
                    imgToMenuMaster(
                        businessVO,
                        dbId,
                        list,
                        "{\"target_lan\":\"" + selectedLanguageCode.language + "\"}",
                        fileName
                    )
                }
            }

        }
    }


    /**
     * 压缩视频：不超过 2MB 时直接复制，否则转码为 720p、25fps
     *
     * @param outputPath 输出文件路径
     */
    fun compressVideoForAI(
        media: LocalMedia?,
        outputPath: String,
        result: (String) -> Unit
    ) {
        // Media of at most 2 * 1024 * 1024 = 2,097,152 bytes is remuxed with "-c copy" into
        // outputPath without re-encoding. A null media counts as size 0, takes this branch and
        // passes an empty input path.
        if ((media?.size ?: 0L) <= 2 * 1024 * 1024) {
            LogUtil.d("文件小于等于于 2MB")
            val command = arrayOf(
                "-i",
                media?.realPath ?: "",  // 输入文件路径
                "-c",
                "copy",                  // 直接复制音视频流
                outputPath
            )
            LogUtil.d("rrrrrrrrrrrr1111")
            // executeAsync returns at once, and result is invoked later from the FFmpeg callback.
            // It gets outputPath on RETURN_CODE_SUCCESS and "" for any other code; upVideo treats
            // "" as failure.
            FFmpeg.executeAsync(
                command
            ) { _, returnCode ->
                LogUtil.d("rrrrrrrrrrrr22222")
                if (returnCode == Config.RETURN_CODE_SUCCESS) { // 压缩成功，如果需要，可以执行其他操作
                    result(outputPath)
                } else { // 压缩失败
                    result("")
                }
            }
        } else {
            // Larger files are re-encoded. scale=-2:720 sets the height to 720 and picks an even
            // width that keeps the aspect ratio, so 1920x1080 becomes 1280x720; the frame rate is
            // set to 25 and the audio to 128k AAC.
            val command = arrayOf(
                "-i",
                media?.realPath ?: "",  // 输入文件路径
                "-vf",
                "scale=-2:720",          // 设置视频分辨率
                "-r",
                "25",                    // 设置帧率
                "-c:v",
                "mpeg4",                  // 设置视频编解码器为 mpeg4（MPEG-4 第2部分视频编码）
                "-crf",
                "21",                    // 设置视频质量，数值越低，质量越高
                "-preset",
                "medium",                // 设置编码速度/质量的折衷
                "-c:a",
                "aac",                   // 设置音频编解码器为 AAC
                "-b:a",
                "128k",                   // 设置音频比特率
                "-movflags",
                "+faststart",            // 优化视频以便于在网络上传输
                outputPath
            )
            FFmpeg.executeAsync(
                command
            ) { _, returnCode ->
                val infoOutput = Config.getLastCommandOutput()

                if (returnCode == Config.RETURN_CODE_SUCCESS) { // 压缩成功，如果需要，可以执行其他操作
                    result(outputPath)
                } else { // 压缩失败
                    result("")
                }
                LogUtil.d("getVideoInfo returnCode: " + returnCode + "  ")
                LogUtil.d("getVideoInfo getLastCommandOutput: " + infoOutput + "  ")
            }
        }
    }

    /**
     * Dispatches on mode rather than type: when videoData is set, filePath is not passed on and
     * upVideo runs with the same type.
     */
    private fun upAi(
        businessVO: BusinessVO?,
        type: Int, filePath: String
    ) {
        if (videoData != null) {
            upVideo(businessVO, type)
        } else {
            upImage(businessVO, type, filePath)
        }
    }


    private fun upImage(
        businessVO: BusinessVO?,
        type: Int, filePath: String
    ) {
        // The uploading message stays visible until the OSS callback or the follow-up request
        // closes it.
        showLoading(App.getInstance().getString(R.string.picture_uploading))

        // The OSS object name keeps .png for PNG files and uses .jpg for any other ending, e.g.
        // "crop.webp" uploads as tmp1_detect_<millis>.jpg.
        val ossFileName = if (filePath.endsWith(".png")) {
            "tmp1_detect_" + System.currentTimeMillis() + ".png"
        } else {
            "tmp1_detect_" + System.currentTimeMillis() + ".jpg"
        }

        // The first flag is true only when the business description's upload_acc equals "y".
        // TextUtils.equals accepts null, so a missing businessVO or des gives false.
        AliOssUtils.uploadFile(
            TextUtils.equals("y", businessVO?.des?.upload_acc),
            false,
            filePath,
            ossFileName,
            object : AliOssListener {
                // A failed upload ends the flow: loading is dismissed, the message is toasted,
                // showLoad is reset to "n" for ImageVm observers and the screen closes.
                override fun onFailed(message: String?) {
                    dissLoading()
                    message.shortToast()

                    App.getInstance().getVm(ImageVm::class.java).showLoad.postValue("n")

                    finish()
                }

                override fun onSuccess(ossUrl: String?) {
                    // One dbId per upload. It appears in the request id, the cache row and the
                    // value posted on httpSuccess, which lets those three be matched to each
                    // other.
                    val dbId = OcrUtils.openAiShortEssayRandomUUID()
                    // type selects the follow-up for the uploaded URL: 9, 10 and 11 call
                    // interFileReviewer with their own request suffix and cache type, while 13 and
                    // 14 call interFileReviewer2. These codes match the buttons wired in initView.
                    if (type == 9) {
                        //图片范围
                        val reqUrl = businessVO?.businessId + "_imageToTextTange/" + dbId
                        SettingConfig
                            .instance().setOpenAiHttpIds(reqUrl)

                        // The prompt array is built from the business prompt_var and the user's
                        // grade from SettingConfig.
                        val promptArr = OcrUtils.getPromptArr(
                            businessVO?.des?.prompt_var,
                            SettingConfig.instance().grade
                        )
                        // Among the interFileReviewer calls in this method, only type 9 sends a
                        // text payload. It is a JSON object with a fixed request sentence and
                        // prefer_language from the user's conventions-to-language setting; types
                        // 10 and 11 pass null.
                        val text = "{\"request\":\"Please tell me in detail what is in this image.\"," +
                                "\"prefer_language\":\"" + SettingConfig.instance()
                            .getConventionsToLanguage() + "\"}"
                        LogUtil.d("postImgAi text: " + text)


                        HttpUtils.interFileReviewer(
                            businessVO,
                            reqUrl,
                            promptArr,
                            text, arrayListOf(ossUrl),
                            object : HttpStringCallBack() {
                                override fun onFailure(e: HttpException?) {
                                    e?.message.shortToast()
                                    dissLoading()
                                    finish()
                                    App.getInstance().getVm(ImageVm::class.java).showLoad
                                        .postValue("n")
                                }

                                override fun onSuccess(result: String?) {
                                    // The row holds dbId, the local file path, the OSS URL (empty
                                    // if null), the IMAGE_TEXT_RANGE type and the current time. It
                                    // is inserted before the dbId is posted to httpSuccess.
                                    mDao?.insert(

                                        ImageRangeCacheVO(
                                            dbId, filePath, ossUrl ?: "", "", "",
                                            App.getInstance().getVm(ImageVm::class.java).IMAGE_TEXT_RANGE,
                                            "",
                                            System.currentTimeMillis()
                                        )

                                    )


                                    App.getInstance().getVm(ImageVm::class.java)
                                        .httpSuccess.postValue(
                                            dbId
                                        )

                                    dissLoading()
                                    finish()
                                }
                            })
                    } else if (type == 10) {
                        // Same flow as type 9 with the _imageCalled suffix, no text payload and
                        // the IMAGE_CALLED cache type.
                        val reqUrl = businessVO?.businessId + "_imageCalled/" + dbId
                        SettingConfig
                            .instance().setOpenAiHttpIds(reqUrl)


                        val promptArr = OcrUtils.getPromptArr(
                            businessVO?.des?.prompt_var,
                            SettingConfig.instance().grade
                        )

                        HttpUtils.interFileReviewer(
                            businessVO,
                            reqUrl,
                            promptArr,
                            null, arrayListOf(ossUrl),
                            object :
                                HttpStringCallBack() {
                                override fun onFailure(e: HttpException?) {
                                    dissLoading()

                                    e?.message.shortToast()
                                    App.getInstance().getVm(ImageVm::class.java).showLoad
                                        .postValue("n")
                                    finish()
                                }

                                override fun onSuccess(result: String?) {
                                    mDao?.insert(

                                        ImageRangeCacheVO(
                                            dbId, filePath, ossUrl ?: "", "", "",
                                            App.getInstance().getVm(ImageVm::class.java).IMAGE_CALLED,
                                            "",
                                            System.currentTimeMillis()
                                        )

                                    )

                                    App.getInstance().getVm(ImageVm::class.java)
                                        .httpSuccess.postValue(
                                            dbId
                                        )

                                    dissLoading()
                                    finish()
                                }
                            })
                    } else if (type == 11) {
                        // Same flow with the _imageIrregularText suffix and the IMAGE_IRREGULAR
                        // cache type.
                        val reqUrl = businessVO?.businessId + "_imageIrregularText/" + dbId
                        SettingConfig
                            .instance().setOpenAiHttpIds(reqUrl)


                        val promptArr = OcrUtils.getPromptArr(
                            businessVO?.des?.prompt_var,
                            SettingConfig.instance().grade
                        )

                        HttpUtils.interFileReviewer(
                            businessVO,
                            reqUrl,
                            promptArr,
                            null, arrayListOf(ossUrl),
                            object :
                                HttpStringCallBack() {
                                override fun onFailure(e: HttpException?) {
                                    dissLoading()
                                    e?.message.shortToast()
                                    App.getInstance().getVm(ImageVm::class.java).showLoad
                                        .postValue("n")
                                    finish()
                                }

                                override fun onSuccess(result: String?) {
                                    mDao?.insert(

                                        ImageRangeCacheVO(
                                            dbId, filePath, ossUrl ?: "", "", "",
                                            App.getInstance().getVm(ImageVm::class.java).IMAGE_IRREGULAR,
                                            "",
                                            System.currentTimeMillis()
                                        )

                                    )

                                    App.getInstance().getVm(ImageVm::class.java)
                                        .httpSuccess.postValue(
                                            dbId
                                        )

                                    dissLoading()
                                    finish()
                                }
                            })
                    } else if (type == 13) {
                        // Type 13 first sends the URL to interFileReviewer2. The answer arrives in
                        // onInterSuccess as an InterFileReviewResponseVO and is checked for a
                        // Chinese menu. The list is kept so the same object reaches
                        // imgToMenuMaster.
                        val list = arrayListOf(ossUrl)
                        HttpUtils.interFileReviewer2(
                            list,
                            object :
                                HttpStringCallBack() {
                                override fun onInterSuccess(vo: InterFileReviewResponseVO?) {
                                    LogUtil.d("is_it_chinese_menu: " + vo?.is_it_chinese_menu)

                                    // A Chinese menu needs a target language. The dialog uses
                                    // menuMasterChineseBusinessVO instead of this button's
                                    // businessVO, and loading stays off until a choice is made.
                                    // Other menus go straight to imgToMenuMaster with null extra
                                    // params.
                                    if (StringUtils.isYes(vo?.is_it_chinese_menu)) {
                                        dissLoading()

                                        showLanguageListDialog(
                                            App.getInstance().getVm(ImageVm::class.java)
                                                .menuMasterChineseBusinessVO.value, dbId,
                                            list, ossUrl
                                        )
                                        return
                                    }
                                    imgToMenuMaster(
                                        businessVO, dbId,
                                        list, null, ossUrl
                                    )
                                }

                                override fun onFailure(e: HttpException?) {
                                    dissLoading()

                                    e?.message.shortToast()

                                    App.getInstance().getVm(ImageVm::class.java).showLoad
                                        .postValue("n")

                                    finish()
                                }
                            })
                    } else if (type == 14) {
                        // Type 14 writes its IMAGE_SEEK row as soon as interFileReviewer2 reports
                        // onSuccess. Unlike types 9 to 11, it sets no request id and builds no
                        // prompt array first.
                        HttpUtils.interFileReviewer2(
                            arrayListOf(ossUrl),
                            object :
                                HttpStringCallBack() {
                                override fun onSuccess(result: String?) {
                                    mDao?.insert(

                                        ImageRangeCacheVO(
                                            dbId, filePath, ossUrl ?: "", "", "",
                                            App.getInstance().getVm(ImageVm::class.java).IMAGE_SEEK,
                                            "",
                                            System.currentTimeMillis()
                                        )

                                    )


                                    App.getInstance().getVm(ImageVm::class.java)
                                        .httpSuccess.postValue(
                                            dbId
                                        )

                                    dissLoading()
                                    finish()
                                }

                                override fun onFailure(e: HttpException?) {
                                    e?.message.shortToast()
                                    dissLoading()
                                    finish()
                                    App.getInstance().getVm(ImageVm::class.java).showLoad
                                        .postValue("n")
                                }
                            })
                    }
                }
            })
    }


    fun upVideo(
        businessVO: BusinessVO?,
        type: Int
    ) {
        // The analyzing message covers compression; it is dismissed when compressVideoForAI
        // reports back.
        showLoading(App.getInstance().getString(R.string.video_analyzeing))
        val dbId = OcrUtils.openAiShortEssayRandomUUID()
        val realPath = videoData?.realPath ?: ""
        // The compressed file is named from dbId and the picked file name without its extension,
        // e.g. "trip.mov" becomes <image range dir>/<dbId>_trip.mp4, so each run writes its own
        // file.
        val outPath = FileUtils.getImageRangePath() + "/" + dbId + "_" +
                videoData?.fileName?.substringBeforeLast(".") + ".mp4"
        LogUtil.d("aaaa1111  realPath:$realPath")
        LogUtil.d("aaaa1111  outPath:$outPath")
        compressVideoForAI(videoData, outPath
        ) { resultPath ->

            dissLoading()

            LogUtil.d("aaaa22222: " + File(outPath).length())
            // If compression fails, only a toast is shown. Loading is already dismissed and the
            // screen stays open, so another action can be tried.
            if (resultPath.isEmpty()) {
                // 压缩失败
                R.string.parsing_failed.shortToast()
                return@compressVideoForAI
            }

            showLoading(App.getInstance().getString(R.string.video_uploading))



            // The upload name reuses the extension of the compressed file, which is "mp4" given
            // how outPath is built above.
            AliOssUtils.uploadFile(TextUtils.equals("y", businessVO?.des?.upload_acc),
                false,
                resultPath, "tmp1_detect_" + System.currentTimeMillis() + "." +
                        resultPath
                    .substringAfterLast(".")
                , object : AliOssListener {
                    override fun onFailed(message: String?) {
                        dissLoading()
                        // The compressed copy is deleted when the upload fails, before the screen
                        // closes.
                        FileUtils.deleteFile(outPath)
                        message.shortToast()
                        App.getInstance().getVm(ImageVm::class.java).showLoad
                            .postValue("n")
                        finish()
                    }

                    override fun onSuccess(ossUrl: String?) {
                        // Types 16, 13 and 11 have a video branch. Each maps to a request suffix
                        // and a cache type, which are passed to videoPostAndInsertDao with the
                        // original and compressed paths.
                        if (type == 16) {
                            //描述视频内容
                            videoPostAndInsertDao(
                                businessVO, dbId, "videoDescText", ossUrl,
                                realPath, outPath, App.getInstance().getVm(
                                    ImageVm::class.java
                                ).VIDEO_DESC
                            )
                        } else if (type == 13) {
                            videoPostAndInsertDao(
                                businessVO, dbId, "menuMasterInImage", ossUrl,
                                realPath, outPath, App.getInstance().getVm(
                                    ImageVm::class.java
                                ).MENU_MASTER
                            )
                        } else if (type == 11) {
                            //整理视频内容
                            videoPostAndInsertDao(
                                businessVO, dbId, "imageIrregularText", ossUrl,
                                realPath, outPath, App.getInstance().getVm(
                                    ImageVm::class.java
                                ).IMAGE_IRREGULAR
                            )
                        }
                    }
                })
        }
    }

    /**
     * Sends the uploaded image URL (list[0]) as "image" through postGoogleFileOrImgAi under the id
     * businessId_menuMasterInImage/dbId. extra_params holds the target-language JSON from the
     * dialog, or null when the menu was not detected as Chinese.
     */
    fun imgToMenuMaster(
        businessVO: BusinessVO?, dbId: String,
        list: ArrayList<String?>, extra_params: String?, fileName: String?
    ) {
        val reqUrl = businessVO?.businessId + "_menuMasterInImage/" + dbId

        SettingConfig.instance().setOpenAiHttpIds(reqUrl)


        val promptArr = OcrUtils.getPromptArr(
            businessVO?.des?.prompt_var,
            SettingConfig.instance().grade
        )


        HttpUtils.postGoogleFileOrImgAi(businessVO,
            reqUrl,
            promptArr,
            extra_params,
            list[0], "image",
            null, object : HttpStringCallBack() {
                override fun onFailure(e: HttpException?) {
                    dissLoading()
                    e?.message.shortToast()
                    App.getInstance().getVm(ImageVm::class.java).showLoad.postValue("n")

                    finish()
                }

                override fun onSuccess(result: String?) {
                    // The cached row uses the activity's path as the local file and fileName as
                    // the remote reference. upImage always supplies the OSS URL there, and the
                    // row's type is MENU_MASTER.
                    mDao?.insert(
                        ImageRangeCacheVO(
                            dbId, path, fileName ?: "", "", "",
                            App.getInstance().getVm(ImageVm::class.java).MENU_MASTER,
                            "",
                            System.currentTimeMillis()
                        )
                    )




                    App.getInstance().getVm(ImageVm::class.java).httpSuccess.postValue(
                        dbId
                    )


                    dissLoading()
                    finish()
                }
            })
    }


    override fun initData() {
        // At least one of path or video_data must be present; otherwise a toast is shown and the
        // screen closes before any view is filled.
        path = intent.getStringExtra("path") ?: ""
        videoData =
            intent.getParcelableExtra("video_data")

        if (path.isEmpty() && videoData == null) {
            "裁剪失败".shortToast()

            finish()
            return
        }

        // The header shows the current time as formatted by EaseDateUtils.
        mDatabind.timestamp.text =
            EaseDateUtils.getTimestampString(App.getInstance(), Date(System.currentTimeMillis()))

        // The video preview wins when both extras are present, matching the routing done later in
        // upAi.
        if (videoData != null) {
            showVideoImage()
        } else {
            showImage()
        }
    }

    override fun initView() {
        setStatusBarColorWithDarkText(getColor(R.color.white))

        // Assigning the flag replaces any other systemUiVisibility bits set earlier on the decor
        // view.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // Each action button passes its own BusinessVO from ImageVm and a type code; these codes
        // are the ones upImage and upVideo branch on.
        mDatabind.imageCalledLl.setOnClickListener {
            upAi(
                App.getInstance().getVm(ImageVm::class.java).imgCalledBusinessVO.value,
                10, path

            )
        }
        mDatabind.imageRangedLl.setOnClickListener {
            upAi(
                App.getInstance().getVm(ImageVm::class.java).imgToTextRangeBusinessVO.value,
                9, path
            )
        }

        mDatabind.imageIrregularLl.setOnClickListener {
            upAi(
                App.getInstance().getVm(ImageVm::class.java).irregularTextBusinessVO.value,
                11, path
            )
        }

        //描述视频内容
        mDatabind.videoDescLl.setOnClickListener {
            upAi(
                App.getInstance().getVm(ImageVm::class.java).videoDescBusinessVO.value,
                16, path
            )
        }
        mDatabind.menuMasterLl.setOnClickListener {
            upAi(
                App.getInstance().getVm(ImageVm::class.java).menuMasterBusinessVO.value,
                13, path
            )
        }

        mDatabind.seekLl.setOnClickListener {
            upAi(
                App.getInstance().getVm(ImageVm::class.java).seekBusinessVO.value,
                14, path
            )
        }

        mDatabind.closeIv.setOnClickListener {
            // Routed through onBackPressed so the close button also resets showLoad.
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // showLoad is set to "n" after the default back handling, so observers drop their loading
        // state when the user leaves.
        App.getInstance().getVm(ImageVm::class.java).showLoad.postValue("n")
    }

    /**
     * Sizes the preview card to fit within half the screen while staying at least a third of the
     * screen in each dimension.
     */
    fun setLayoutParams() {
        // 屏幕宽高的一半
        val screenWidth: Int = resources.displayMetrics.widthPixels / 2
        val screenHeight: Int = resources.displayMetrics.heightPixels / 2

        val defaultWidth: Int = resources.displayMetrics.widthPixels / 3
        val defaultHeight: Int = resources.displayMetrics.heightPixels / 3

        // Half the width over half the height equals the full screen ratio, e.g. a 1080x2400
        // screen gives 540/1200 = 0.45.
        val screenRatio = screenWidth * 1f / screenHeight

        // With imageH at 0 the float division gives Infinity, which falls into the too-wide
        // branch. If imageW is 0 too, the result is NaN; every comparison is then false, so the
        // last else branch runs and the height falls back to defaultHeight.
        val ratio = imageW * 1f / imageH // 原始图片宽高比

        val params = mDatabind.imageCv.layoutParams

        // The quotient compares screen shape to image shape. On a 1080x2400 screen a 5000x1000
        // image has ratio 5, and 0.45/5 = 0.09 < 0.1, so the card is 540 wide and max(270, 800) =
        // 800 tall.
        if ((screenRatio / ratio) < 0.1f) {
            // 图片过宽
            params.width = screenWidth.coerceAtLeast(defaultWidth)

            val height = screenWidth / 2

            params.height = height.coerceAtLeast(defaultHeight)
        } else if ((screenRatio / ratio) > 4f) {
            // 图片过高
            params.width =
                (screenHeight / 2).coerceAtLeast(defaultWidth)

            params.height =
                (screenHeight).coerceAtLeast(defaultHeight)
        } else {
            // 根据宽高比，确定图片的缩放比例

            if (ratio < screenRatio) {
                // 图片高度适配屏幕，宽度自适应
                params.height =
                    (screenHeight).coerceAtLeast(defaultHeight)
                // For an image narrower than the screen shape, e.g. 900x2400 with ratio 0.375, the
                // height is 1200 and the width is 1200 * 0.375 = 450, above the 360 minimum.
                params.width =
                    (screenHeight * ratio).toInt()
                        .coerceAtLeast(defaultWidth)
            } else {
                // 图片宽度适配屏幕，高度自适应
                params.width =
                    screenWidth.coerceAtLeast(defaultWidth)
                // For a wider image, e.g. 4000x3000 with ratio 1.33, the width is 540 and the
                // height 540/1.33 = 405, raised to the 800 minimum.
                val height = (screenWidth / ratio).toInt()
                params.height = height.coerceAtLeast(defaultHeight)
            }
        }

        // The params object is assigned back so the view picks up the new size.
        mDatabind.imageCv.layoutParams = params
    }


    fun showImage() {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true // 不加载Bitmap到内存中，只读取元信息
        BitmapFactory.decodeFile(path, options)


        // These sizes come from the file header alone and feed setLayoutParams before Glide
        // decodes the pixels.
        imageW = options.outWidth
        imageH = options.outHeight

        setLayoutParams()


        // Duration, video mask and video description belong to the video mode and are hidden for
        // images.
        mDatabind.tvDuration.visibility = View.GONE

        mDatabind.ivMask.visibility = View.GONE
        mDatabind.videoDescLl.visibility = View.GONE

        // Both listener methods return false, so Glide still delivers the drawable or error to
        // imageIv itself; the listener only logs.
        Glide.with(this).load(path).addListener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                LogUtil.d("onResourceReady onResourceReady")
                return false
            }
        }).into(mDatabind.imageIv)

        mDatabind.imageIv.setOnClickListener {
            // Opens ImageActivity on the same file, with imageIv as the shared element.
            val intent = Intent(this, ImageActivity::class.java)
            intent.putExtra("filePath", path)

            val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this, mDatabind.imageIv, "share_pic" // 使用一个共同的 transitionName 实现共享元素动画
            )
            startActivity(intent, activityOptions.toBundle())
        }
    }

    fun showVideoImage() {
        // A null videoData makes the elvis return exit the method, leaving the size and every view
        // untouched.
        imageW = videoData?.width ?: return
        imageH = videoData?.height ?: return

        setLayoutParams()

        // The irregular-text row is relabelled for video.
        mDatabind.imageIrregularTv.text = "整理视频内容"

        // Shows the video description row and hides the range, menu, seek and called rows. Of the
        // rows set here, the visible one is type 16, which upVideo handles.
        mDatabind.videoDescLl.visibility = View.VISIBLE
        mDatabind.imageRangedLl.visibility = View.GONE
        mDatabind.menuMasterLl.visibility = View.GONE
        mDatabind.seekLl.visibility = View.GONE
        mDatabind.imageCalledLl.visibility = View.GONE

        mDatabind.tvDuration.visibility = View.VISIBLE

        mDatabind.ivMask.visibility = View.VISIBLE
        mDatabind.descTv.text = "我看到个视频了，接下来需要Aice做什么呢？"

        // The duration comes from LocalMedia, with 0 used when videoData is null.
        mDatabind.tvDuration.text =
            DateUtils.formatDurationTime(videoData?.duration ?: 0)


        mDatabind.tvDuration
            .setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ps_ic_video, 0, 0, 0
            );
        // The thumbnail is loaded from availablePath as a Uri, with disk caching of both source
        // and result.
        Glide.with(this).load(Uri.parse(videoData?.availablePath))
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(mDatabind.imageIv)

        mDatabind.imageIv.setOnClickListener {
            // Opens the PictureSelector full-screen preview at index 0 with autoplay, using a
            // one-item list holding the picked video.
            PictureSelector.create(this)
                .openPreview()
                .isAutoVideoPlay(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .isPreviewFullScreenMode(true)
                .startActivityPreview(
                    0,
                    false,
                    ArrayList<LocalMedia>().apply {
                        add(videoData!!)
                    })
        }
    }

    fun videoPostAndInsertDao(
        businessVO: BusinessVO?,
        dbId: String,
        httpType: String,
        ossUrl: String?,
        inputPath: String,
        outPath: String,
        dbType: String,
    ) {
        // The request id joins businessId, httpType and dbId, e.g. "42_videoDescText/<dbId>", and
        // is stored through setOpenAiHttpIds before sending.
        val reqUrl = businessVO?.businessId + "_" + httpType + "/" + dbId

        SettingConfig.instance().setOpenAiHttpIds(reqUrl)


        val promptArr = OcrUtils.getPromptArr(
            businessVO?.des?.prompt_var,
            SettingConfig.instance().grade
        )

        // interFileReviewer takes a list, so the single OSS URL is wrapped in one.
        val list = ArrayList<String?>()
        list.add(ossUrl)


        HttpUtils.interFileReviewer(businessVO, reqUrl, promptArr, null, list, object :
            HttpStringCallBack() {
            override fun onFailure(e: HttpException?) {
                dissLoading()
                e?.message.shortToast()
                App.getInstance().getVm(ImageVm::class.java).showLoad.postValue("n")
                finish()
            }

            override fun onSuccess(result: String?) {

                // On success the compressed upload copy is deleted and outPath is reused. The
                // original input is stream-copied into it, so the cached file is an untranscoded
                // copy of the picked video.
                FileUtils.deleteFile(outPath)

                // 创建一个命令数组，包含FFmpeg的命令和参数
                val command = arrayOf(
                    "-i",
                    inputPath,  // 输入文件路径
                    "-c",
                    "copy",                  // 直接复制音视频流
                    outPath
                )
                FFmpeg.executeAsync(
                    command
                ) { _, returnCode ->
                    if (returnCode == Config.RETURN_CODE_SUCCESS) {
                        // The row stores outPath, the OSS URL, a fastjson string of the LocalMedia
                        // built from outPath, and dbType. It is inserted before dbId is posted to
                        // httpSuccess.
                        mDao?.insert(
                            ImageRangeCacheVO(
                                dbId, outPath, ossUrl ?: "", "",
                                JSON.toJSONString(
                                    LocalMedia.generateLocalMedia(
                                        App.getInstance(), outPath
                                    )
                                ),
                                dbType, "", System.currentTimeMillis()
                            )
                        )
                        App.getInstance().getVm(ImageVm::class.java).httpSuccess.postValue(
                            dbId
                        )
                    } else {
                        "上传失败".shortToast()
                        // If the copy fails, no row is written and no dbId is posted. The user
                        // sees a toast, showLoad is reset, and the screen still closes below.
                        App.getInstance().getVm(ImageVm::class.java).showLoad
                            .postValue("n")
                    }

                    dissLoading()
                    finish()
                }
            }
        })
    }
}
