/*
 * Shows the score of a finished picture-naming round and turns that round into a shareable WeChat
 * mini-program card. fromUserPath decides which ImageCalledVm list is scored, reviewed and shared,
 * so initData depends on initView having already read it from the intent. For sharing, images are
 * uploaded to OSS, then a JSON question file that points at them is uploaded. The JSON file's
 * object key and a local image go to share(), which shrinks the image into a thumbnail. shareName
 * and shareFile keep the last share so a later tap can share again without uploading.
 */
package com.pririvan.micah.ui.business.image_called

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.databinding.ActivityImageCalledResultBinding
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.ui.base.BaseVbActivity
import com.pririvan.micah.utils.AdUtils
import com.pririvan.micah.utils.AliOssUtils
import com.pririvan.micah.utils.FileUtils
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.MyGlideUrlWithId
import com.pririvan.micah.utils.OAuthUtils
import com.pririvan.micah.utils.OcrUtils
import com.pririvan.micah.vm.ImageCalledVm
import com.pririvan.micah.vo.ImageCalledListResponseVO
import com.pririvan.micah.vo.ImageCalledShareVO
import com.pririvan.micah.vo.ImageCalledVO
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class ImageCalledResultActivity : BaseVbActivity<ActivityImageCalledResultBinding>() {

    /**
     * Doubles the sample size while both halved dimensions stay at or above the target, which
     * gives the largest power of two that keeps the decoded image at least reqWidth by reqHeight.
     * Example: 1200x800 with a 150x150 target gives halves of 600x400. At 1 (600,400) it goes to
     * 2; at 2 (300,200) it goes to 4; at 4, 100 < 150, so it stops at 4 and decodes to 300x200.
     * Images already within the target return 1.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * 创建并压缩缩略图
     */
    fun createThumbnailBitmap(filePath: String): Bitmap? {
        val options = BitmapFactory.Options()
        // Bounds-only decode: this fills outWidth and outHeight for calculateInSampleSize without
        // allocating pixels, so the decode call below returns no bitmap.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)

        // 计算缩放比例
        options.inSampleSize = calculateInSampleSize(options, 150, 150)
        // Must be turned off again, or the second decode would also return only bounds and the
        // method would return null.
        options.inJustDecodeBounds = false

        // BitmapFactory returns null when the file can't be decoded, and the method then returns
        // null at once.
        var originalBitmap = BitmapFactory.decodeFile(filePath, options) ?: return null

        val outputStream = ByteArrayOutputStream()
        originalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)

        var quality = 80
        // 如果压缩后仍然大于128KB，则进一步降低质量
        while (outputStream.size() > 128 * 1024 && quality > 10) {
            // Without the reset, each compress would append to the earlier bytes and the size
            // check would never drop.
            outputStream.reset()
            quality -= 10
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        }

        // Decodes the compressed bytes back into a bitmap. If even quality 10 is over the limit,
        // the result is null, which share() treats as having no image.
        return if (outputStream.size() <= 128 * 1024) {
            BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.size())
        } else {
            null
        }
    }

    /**
     * A non-empty value selects the from-user list, detail screen, retry and upload path
     * throughout this class. It is set from the "from_user_path" extra.
     */
    var fromUserPath: String? = ""
    override fun initData() {
        // A null or empty list closes the screen before any counts are shown.
        val list = if (!fromUserPath.isNullOrEmpty()) {
            App.instance.getVm(ImageCalledVm::class.java).imageCalledFromUserList.value
        } else {
            App.instance.getVm(ImageCalledVm::class.java).imageCalledList.value
        }
        if (list.isNullOrEmpty()) return finish()
        var correct = 0
        var wrong = 0

        // Only an exact "correct" after trimming and lower-casing counts as correct. Any other
        // value, null included, counts as wrong.
        if (!fromUserPath.isNullOrEmpty()) {
            App.instance.getVm(ImageCalledVm::class.java).imageCalledFromUserList.value?.forEach {
                if (it.result?.lowercase()?.trim()?.equals("correct") == true) {
                    correct++
                } else {
                    wrong++
                }
            }
        } else {
            App.instance.getVm(ImageCalledVm::class.java).imageCalledList.value?.forEach {
                if (it.result?.lowercase()?.trim()?.equals("correct") == true) {
                    correct++
                } else {
                    wrong++
                }
            }
        }
        mDatabind.correctCountTv.text = correct.toString()
        mDatabind.errorCountTv.text = wrong.toString()
        mDatabind.allCountTv.text = list.size.toString()

        // The percentage is truncated, not rounded: 2 correct out of 3 gives 66.67, which becomes
        // 66.
        if (correct > 0 && list.isNotEmpty()) {
            val percent = (correct / list.size.toFloat() * 100).toInt()
            mDatabind.accuracyProgress.progress = percent.toFloat()
        } else {
            mDatabind.accuracyProgress.progress = 0f
        }
        mDatabind.detailsBtn.setOnClickListener {
            if (!fromUserPath.isNullOrEmpty()) {
                // Rewrites every result that is not "correct", null included, to "wrong" in place,
                // so the detail screen sees only those two values.
                App.instance.getVm(ImageCalledVm::class.java).imageCalledFromUserList.value?.let { list ->
                    // 对每个对象进行遍历
                    for (data in list) {
                        // 判断每个对象的 result 属性值是否为 "correct"
                        if (data.result?.lowercase()?.trim()?.equals("correct") != true) {
                            // 将不是 "correct" 的 result 修改为 "wrong"
                            data.result = "wrong"
                        }
                    }
                }
                // Assigning the same list back makes the LiveData notify its observers, because
                // the in-place edits above don't notify them.
                App.instance.getVm(ImageCalledVm::class.java).imageCalledFromUserList.value =
                    App.instance.getVm(ImageCalledVm::class.java).imageCalledFromUserList.value
                val intent =
                    Intent(this@ImageCalledResultActivity, ImageCalledFromUserDetailActivity::class.java)
                intent.putExtra("isFromResult", true)
                intent.putExtra("from_user_path", fromUserPath)
                startActivity(intent)
            } else {
                App.instance.getVm(ImageCalledVm::class.java).imageCalledList.value?.let { list ->
                    // 对每个对象进行遍历
                    for (data in list) {
                        // 判断每个对象的 result 属性值是否为 "correct"
                        if (data.result?.lowercase()?.trim()?.equals("correct") != true) {
                            // 将不是 "correct" 的 result 修改为 "wrong"
                            data.result = "wrong"
                        }
                    }
                }
                App.instance.getVm(ImageCalledVm::class.java).imageCalledList.value =
                    App.instance.getVm(ImageCalledVm::class.java).imageCalledList.value
                val intent =
                    Intent(this@ImageCalledResultActivity, ImageCalledDetailActivity::class.java)
                // Passes on the clickData extra this screen received.
                val data = this@ImageCalledResultActivity.intent.getStringExtra("clickData")
                intent.putExtra("clickData", data)
                intent.putExtra("isFromResult", true)
                startActivity(intent)
            }
        }
    }

    override fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Must run before initData reads fromUserPath.
        fromUserPath = intent.getStringExtra("from_user_path")

        mDatabind.tryBtn.setOnClickListener {
            // The retry runs only inside the AdUtils.showWhatIsCalled callback. In from-user mode
            // it rescans with OcrUtils.scanImg, passing 15. Otherwise it rebuilds the game from
            // the clickData JSON through ImageCalledVm.
            AdUtils.showWhatIsCalled(this) {
                if (!fromUserPath.isNullOrEmpty()) {
                    OcrUtils.scanImg(this, 15)
                } else {
                    // If the extra is missing or parses to null, the screen goes back instead of
                    // retrying.
                    val data = JSON.parseObject(
                        intent.getStringExtra("clickData"),
                        ImageCalledListResponseVO.WordGameDTO::class.java
                    ) ?: return@showWhatIsCalled onBackPressed()
                    App.instance.getVm(ImageCalledVm::class.java).disponseData(this, data)
                }
            }
        }
    }

    /**
     * Clears only imageCalledList, through postValue, so the change reaches observers later on the
     * main thread rather than right away.
     */
    override fun onBackPressed() {
        App.instance.getVm(ImageCalledVm::class.java).imageCalledList.postValue(null)
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_dictation_result, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                // A cached name together with a file that still exists lets the tap share again
                // immediately, with no upload.
                if (shareName.isNullOrEmpty() || shareFile?.exists() != true) {

                } else {
                    // share() returns Unit, so run only evaluates and returns the result of super.
                    return share(shareName, shareFile)
                        .run { super.onOptionsItemSelected(item) }
                }

                // With no list to share, the tap falls through to the default handling and nothing
                // is uploaded.
                if (!fromUserPath.isNullOrEmpty()) {
                    if (App.instance.getVm(ImageCalledVm::class.java).imageCalledFromUserList.value == null) {
                        return super.onOptionsItemSelected(item)
                    }
                } else {
                    val list = App.instance.getVm(ImageCalledVm::class.java).imageCalledList.value
                        ?: return super.onOptionsItemSelected(item)

                }
                // The loading view stays until the upload callback calls dissLoading, and that
                // callback fires on every success and failure path.
                showLoading()
                if (!fromUserPath.isNullOrEmpty()) {
                    uploadFromUserCachedImages { shareName, shareFile ->
                        dissLoading()
                        LogUtil.d(shareName)
                        if (shareFile?.exists() == true) {
                            // Compresses the local image with Luban before making the thumbnail.
                            // If compression fails, the card is still shared, without an image.
                            Luban.with(this)
                                .load(shareFile)
                                .ignoreBy(100)
                                .setCompressListener(object : OnCompressListener {
                                    override fun onStart() {
                                    }

                                    override fun onSuccess(index: Int, compressFile: File) {
                                        share(shareName, compressFile)
                                    }

                                    override fun onError(index: Int, e: Throwable) {
                                        share(shareName, null)
                                    }
                                }).launch()
                        } else {
                            share(shareName, null)
                        }
                    }
                } else {
                    uploadAllCachedImages(
                        App.instance.getVm(ImageCalledVm::class.java).imageCalledList.value ?: return super.onOptionsItemSelected(item),
                        ) { shareName, shareFile ->
                        dissLoading()
                        LogUtil.d(shareName)
                        if (shareFile?.exists() == true) {
                            Luban.with(this)
                                .load(shareFile)
                                .ignoreBy(100)
                                .setCompressListener(object : OnCompressListener {
                                    override fun onStart() {
                                    }

                                    override fun onSuccess(index: Int, compressFile: File) {
                                        share(shareName, compressFile)
                                    }

                                    override fun onError(index: Int, e: Throwable) {
                                        share(shareName, null)
                                    }
                                }).launch()
                        } else {
                            share(shareName, null)
                        }
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Written by every share() call and read by the action_share branch to share again.
     */
    private var shareName: String? = null
    private var shareFile: File? = null
    /**
     * Each path passes the object key with its last extension removed (for example
     * "tmp7_wordgame_1_x.txt" becomes "tmp7_wordgame_1_x"), plus fixed text, the mini-program page
     * path, and a thumbnail or null. A name with no dot is passed unchanged.
     */
    fun share(shareName: String?, shareFile: File?) {
        this.shareName = shareName
        this.shareFile = shareFile

        LogUtil.d("share file: ${shareFile?.length()}")
        if (shareFile == null) {
            OAuthUtils.getInstance().wXMiniProgramObject(
                shareName?.substringBeforeLast("."),
                "词汇大挑战，你能认出多少？",
                "pages/index/index?sharewordgame=",
                null
            )
        } else {
            // A null thumbnail, from an undecodable file or one still over 128 KB, falls back to a
            // card with no image.
            val node = createThumbnailBitmap(shareFile.absolutePath)
            if (node == null) {
                return OAuthUtils.getInstance().wXMiniProgramObject(
                    shareName?.substringBeforeLast("."),
                    "词汇大挑战，你能认出多少？",
                    "pages/index/index?sharewordgame=",
                    null
                )
            }
            OAuthUtils.getInstance().wXMiniProgramObject(
                shareName?.substringBeforeLast("."),
                "词汇大挑战，你能认出多少？",
                "pages/index/index?sharewordgame=",
                node
            )
        }
    }

    /**
     * Runs on Dispatchers.IO and handles each item in its own child coroutine. Each child loads
     * the image file through Glide, uploads it, and on success records a question that points at
     * the uploaded key. Once every child has finished, the questions are written as JSON to a .txt
     * file, which is then uploaded. onAllUploaded gets that file's object key and the first image
     * to finish uploading, or "" and null on a write or upload failure. The callback is invoked
     * from the OSS listener.
     */
    fun uploadAllCachedImages(
        imageList: ArrayList<ImageCalledVO>,
        onAllUploaded: (shareName: String?, shareFile: File?) -> Unit,
    ) {
        val ts = System.currentTimeMillis()
        val openId = SettingConfig.instance().accountId
        // Removes every "ai" substring from the account id. Together with ts, this ties the image
        // names to the JSON file name.
        val shortId = openId.replace("ai", "")

        // Set by the first upload to succeed, so the thumbnail image depends on the order uploads
        // finish, not the order of the list.
        var firstImageCalledFile: File? = null  // 定义变量存储第一张 File

        lifecycleScope.launch(Dispatchers.IO) {
            val jobs = mutableListOf<Job>()
            val ossResults = ImageCalledShareVO()
            val questionsDTO = ArrayList<ImageCalledShareVO.QuestionsDTO>()
            ossResults.questions = questionsDTO
            imageList.forEach { imageVO ->
                val job = launch {
                    try {
                        // Glide's blocking get() is fine here because this coroutine runs on the
                        // IO dispatcher, not the main thread.
                        val file = Glide.with(this@ImageCalledResultActivity)
                            .asFile()
                            .load(MyGlideUrlWithId(imageVO.url, imageVO.image_name))
                            .submit()
                            .get()

                        LogUtil.d("up Glide: file: $file")

                        // The random suffix keeps image names unique within one run, since every
                        // image shares ts and shortId.
                        val fileName =
                            "tmp7_wordgame_${ts}_${shortId}_${OcrUtils.openAiShortEssayRandomUUID()}.jpg"

                        // Turns the callback-style upload into a suspension point: await holds
                        // this job until onSuccess or onFailed completes it, so joinAll waits for
                        // the uploads to finish and not just to start.
                        val deferred = CompletableDeferred<Boolean>()

                        AliOssUtils.uploadFile(false, false, file.path, fileName, object : AliOssListener {
                            override fun onSuccess(objectKey: String?) {
                                LogUtil.d("up Glide: onSuccess $objectKey")
                                deferred.complete(true)
                                if(firstImageCalledFile == null){
                                    firstImageCalledFile = file
                                }
                                questionsDTO.add(ImageCalledShareVO.QuestionsDTO().apply {
                                    // A null or empty question falls back to a default English
                                    // prompt.
                                    this.question = imageVO.question.takeIf { !it.isNullOrEmpty() } ?: "What is this Called?"
                                    this.intended_answer = imageVO.word
                                    this.image_url = "https://cdn.example/${objectKey}"
                                    // 只有当 mask 的 answer 的 box_2d 中有值时才赋值
                                    if (!imageVO.mask?.answer?.box_2d.isNullOrEmpty()) { // 检查 answer 和 box_2d 是否为空
                                        this.mask = imageVO.mask
                                    }
                                })
                            }

                            override fun onFailed(message: String?) {
                                LogUtil.d("up Glide: onFailed $message")
                                deferred.complete(false)
                            }
                        })

                        if (!deferred.await()) return@launch
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                jobs.add(job)
            }

            // Items whose download or upload failed are missing from questions, so the JSON can
            // list fewer entries than imageList.
            jobs.joinAll()

            // Uses the same prefix as the images but with no random suffix. The uploaded name
            // becomes the share key passed to share().
            val fileName = "tmp7_wordgame_${ts}_${shortId}"
            val shareFile = File(FileUtils.getSplitTxtPath(), "$fileName.txt")

            try {
                val jsonString = JSON.toJSONString(ossResults)
                shareFile.writeText(jsonString)
                LogUtil.d("up file:  ${JSON.toJSONString(ossResults)}")
                LogUtil.d("写入结果已保存至: ${shareFile.absolutePath}")

                AliOssUtils.uploadFile(false, true, shareFile.path, "$fileName.txt", object : AliOssListener {
                    override fun onSuccess(objectKey: String?) {
                        LogUtil.d("up file: onSuccess $objectKey")
                        onAllUploaded(objectKey, firstImageCalledFile)  // 使用第一张 File 作为示例
                    }

                    override fun onFailed(message: String?) {
                        LogUtil.d("up file: onFailed $message")
                        onAllUploaded("", null)  // 如果失败传递 null
                    }
                })
            } catch (e: Exception) {
                LogUtil.e("写入文件失败: ${e.message}")
                onAllUploaded("", null)  // 如果异常传递 null
            }
        }
    }

    /**
     * Uploads the single user image once and builds one question per entry of the from-user list.
     * Every question uses the same uploaded URL plus that entry's text and box_2d region. The JSON
     * is written and uploaded in the same way as the list flow. On success the callback gets the
     * JSON key and the original local file. A null or empty fromUserPath calls back with (null,
     * null) at once. This method does not switch threads itself.
     */
    fun uploadFromUserCachedImages(
        onAllUploaded: (shareName: String?, shareFile: File?) -> Unit,
    ) {
        if (fromUserPath.isNullOrEmpty()) {
            return onAllUploaded(null, null)
        }
        val ts = System.currentTimeMillis()
        val openId = SettingConfig.instance().accountId
        val shortId = openId.replace("ai", "")

        val fileName = "tmp7_wordgame_${ts}_${shortId}_${OcrUtils.openAiShortEssayRandomUUID()}.jpg"

        val deferred = CompletableDeferred<Boolean>()

        AliOssUtils.uploadFile(false, false, fromUserPath!!, fileName, object : AliOssListener {
            override fun onSuccess(objectKey: String?) {
                LogUtil.d("up Glide: onSuccess $objectKey")

                val ossResults = ImageCalledShareVO()
                val questionsDTO = ArrayList<ImageCalledShareVO.QuestionsDTO>()
                ossResults.questions = questionsDTO

                App.instance.getVm(ImageCalledVm::class.java).imageCalledFromUserList.value?.forEach { imageVO ->
                    questionsDTO.add(ImageCalledShareVO.QuestionsDTO().apply {
                        this.question = "What is this called?"
                        this.intended_answer = imageVO.text
                        this.box_2d = imageVO.box_2d
                        // Every question points at this one image, and only box_2d tells them
                        // apart.
                        this.image_url = "https://cdn.example/${objectKey}"
                    })
                }

                // Shadows the image name above with the JSON name, which has no random suffix.
                val fileName = "tmp7_wordgame_${ts}_${shortId}"
                val shareFile = File(FileUtils.getSplitTxtPath(), "$fileName.txt")

                try {
                    val jsonString = JSON.toJSONString(ossResults)
                    shareFile.writeText(jsonString)
                    LogUtil.d("写入结果已保存至: ${JSON.toJSONString(ossResults)}")

                    AliOssUtils.uploadFile(false, true, shareFile.path, "$fileName.txt", object : AliOssListener {
                        override fun onSuccess(objectKey: String?) {
                            LogUtil.d("up file: onSuccess $objectKey")
                            onAllUploaded(objectKey, File(fromUserPath!!))
                        }

                        override fun onFailed(message: String?) {
                            LogUtil.d("up file: onFailed $message")
                            onAllUploaded("", null)  // 如果失败传递 null
                        }
                    })
                } catch (e: Exception) {
                    LogUtil.e("写入文件失败: ${e.message}")
                    onAllUploaded("", null)  // 如果异常传递 null
                }
            }

            // A failed image upload ends the flow here; no JSON file is written.
            override fun onFailed(message: String?) {
                LogUtil.d("up Glide: onFailed $message")
                deferred.complete(false)
                onAllUploaded("", null)  // 如果失败传递 null
            }
        })
    }


}
