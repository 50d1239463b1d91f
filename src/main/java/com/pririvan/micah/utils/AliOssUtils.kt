/*
 * Wraps the OSS Android SDK for this app: it builds a client, signs object URLs, uploads files and
 * bitmaps, and downloads objects either resumably to disk or as streams. Most operations first
 * call init, which builds a new OSSClient from the cached temporary key in SettingConfig if that
 * key has more than ten seconds left, or else fetches a new key over HTTP and caches it, and then
 * runs the operation. Results arrive through SDK callbacks on SDK threads; some are moved to the
 * UI thread, and some are posted to view-model LiveData. The fields oss, resumableDownloadRequest,
 * translateZiptask and mDownloadService are shared, so a later call replaces what an earlier one
 * stored.
 */
package com.pririvan.micah.utils

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.utils.HttpUtil
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.alibaba.sdk.android.oss.model.ListObjectsRequest
import com.alibaba.sdk.android.oss.model.ListObjectsResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.model.ResumableDownloadRequest
import com.alibaba.sdk.android.oss.model.ResumableDownloadResult
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.ext.shortToast
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.http.HttpVoCallBack
import com.pririvan.micah.listener.AliOssListener
import com.pririvan.micah.service.DownloadService
import com.pririvan.micah.ui.base.BaseActivity
import com.pririvan.micah.ui.main.MainActivity
import com.pririvan.micah.ui.me.SettingActivity
import com.pririvan.micah.vm.DownLoadVm
import com.pririvan.micah.vm.LoginVm
import com.pririvan.micah.vo.AliOssKeyResponseVO
import com.pririvan.micah.vo.BusinessVO
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

object AliOssUtils {
    /**
     * Null until the first successful init, and replaced by every later successful init. While it
     * is null, each oss?. call below does nothing and no SDK callback fires.
     */
    private var oss: OSSClient? = null

    /**
     * Shared by downloadFile, downloadZipFile1 and getVideoPlaySrt, so each of them overwrites the
     * request the others stored. batchDownloadMp3Files uses a local of the same name instead.
     */
    var resumableDownloadRequest: ResumableDownloadRequest? = null

    fun getFileUrl(fileName: String, result: ((String?) -> Unit)) {
        // Fixes the bucket to "micah-service" for callers that only know the object key.
        getFileUrl(fileName, "micah-service", result)
    }

    /**
     * Calls init without accelerate, so the regional endpoint is used. result gets null when init
     * fails, and also when oss is still null after init.
     */
    fun getFileUrl(fileName: String, bucketName: String, result: ((String?) -> Unit)) {
        LogUtil.d("getFileUrl")
        init({
            val request = GeneratePresignedUrlRequest(bucketName, fileName)
            // Adds 3,600,000 (1000 × 60 × 60) to the current time in milliseconds.
            request.expiration = System.currentTimeMillis() + 1000 * 60 * 60
            val url = oss?.presignConstrainedObjectURL(request)
            // 只记录不带签名参数的地址
            LogUtil.d("url: ${url?.substringBefore("?")}")
            result(url)
        }, {
            result(null)
        })
    }

    private fun bitmapToByteArray(
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        quality: Int
    ): ByteArray {
        // The whole encoded image is held in memory, because the byte array is passed straight to
        // PutObjectRequest.
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(format, quality, byteArrayOutputStream)
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * Returns true once the async put has been submitted, not when it finishes. It returns false
     * only if building or submitting the request throws. Completion is only logged.
     */
    private fun upload(filePath: String, objectKey: String, runnable: Runnable): Boolean {
        val put = PutObjectRequest("micah-service", objectKey, filePath)
        try {
            put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                LogUtil.d("currentSize: $currentSize totalSize: $totalSize")
            }
            oss?.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                    LogUtil.d("UploadSuccess")
                    LogUtil.d(result?.toString())
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    LogUtil.d("UploadFailed")
                    LogUtil.d("clientException: $clientException")
                    LogUtil.d("serviceException: $serviceException")
                }
            })
        } catch (e: Exception) {
            LogUtil.d("uploadFile: ", e)
            return false
        }

        return true
    }

    /**
     * 批量从 OSS 下载文件
     *
     * @param fileNames 要下载的文件的OSS路径
     * @param localDirPath 本地存放路径
     * @param onFinish 回调函数，返回下载成功的本地路径列表和下载失败的文件列表
     */
    fun batchDownloadMp3Files(
        fileNames: List<String>,
        localDirPath: String,
        onFinish: (List<String>, List<String>) -> Unit
    ) {
        // 使用线程安全的列表来保存下载结果
        val totalTasks = fileNames.size
        val successList = Collections.synchronizedList(ArrayList<String>())
        val failedList = Collections.synchronizedList(ArrayList<String>())
        // The latch is sized to the number of keys, and every branch below counts down exactly
        // once per key, so await returns only after each key is settled. With an empty list the
        // count is zero, await returns at once, and onFinish gets two empty lists.
        val doneCounter = CountDownLatch(totalTasks)

        for (fileName in fileNames) {
            // Only the last path segment is kept: "a/b/c.mp3" becomes "$localDirPath/c.mp3". Two
            // keys with the same last segment therefore map to one local file.
            val localFilePath = "$localDirPath/${fileName.substringAfterLast("/")}"
            // Any existing file counts as a success without a download, whatever its size.
            if (File(localFilePath).exists()) {
                LogUtil.d("downImageQuestion:  fileName: $fileName exists")
                successList.add(localFilePath)
                doneCounter.countDown()
                continue
            }
            // 使用 try-catch 捕获下载过程中的异常
            try {
                // This local shadows the shared field, so batch downloads never overwrite the
                // request stored by other methods.
                val resumableDownloadRequest =
                    ResumableDownloadRequest("micah-service", fileName, localFilePath)
                // Checkpoint files go under FileUtils.getVoicePath(), so an interrupted download
                // of the same key and target can continue from where it stopped.
                resumableDownloadRequest.setEnableCheckPoint(true)
                resumableDownloadRequest.setCheckPointFilePath(FileUtils.getVoicePath())
                LogUtil.d("downImageQuestion: start fileName: $fileName")
                // 异步下载文件
                oss?.asyncResumableDownload(
                    resumableDownloadRequest,
                    object : OSSCompletedCallback<ResumableDownloadRequest, ResumableDownloadResult> {
                        // Runs on an SDK worker thread. That is why the result lists are
                        // synchronized.
                        override fun onSuccess(
                            request: ResumableDownloadRequest?,
                            result: ResumableDownloadResult?
                        ) {
                            LogUtil.d("downImageQuestion: onSuccess: $fileName")
                            successList.add(localFilePath)
                            doneCounter.countDown()
                        }

                        override fun onFailure(
                            request: ResumableDownloadRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            LogUtil.d("downImageQuestion: onFailure")
                            LogUtil.d("downImageQuestion: $clientException")
                            LogUtil.d("downImageQuestion: $serviceException")
                            // Failures are recorded by OSS key, while successes are recorded by
                            // local path.
                            failedList.add(fileName)
                            doneCounter.countDown()
                        }
                    }) ?: run {
                    // 没有可用的 OSSClient 时记为失败，避免一直等待
                    failedList.add(fileName)
                    doneCounter.countDown()
                }
            } catch (e: Exception) {
                // Covers a request that throws while being built or submitted, so the latch still
                // reaches zero.
                LogUtil.e("downImageQuestion: exception for $fileName", e)
                failedList.add(fileName)
                doneCounter.countDown()
            }
        }
        // 等待所有下载任务完成，完成后回调
        Thread {
            // Blocks only this helper thread. batchDownloadMp3Files itself returns before any
            // download ends. It uses oss as it stands and never calls init, so it depends on an
            // earlier init having built the client.
            doneCounter.await() // 等待所有任务完成
            // 确保在主线程或通过 Handler 返回结果
            Handler(Looper.getMainLooper()).post {
                // onFinish gets the synchronized lists themselves. Successes appear in the order
                // they completed, not in the order of fileNames.
                onFinish(successList, failedList)
            }
        }.start()
    }


    /**
     * 从OSS下载单个文件
     * @param fileName 文件在OSS上的路径
     * @param toPath 下载到本地的完整文件路径
     */
    fun downloadFile(
        fileName: String,
        toPath: String,
        callBack: OSSCompletedCallback<ResumableDownloadRequest, ResumableDownloadResult>
    ) {
        // If init fails or the call throws, callBack.onFailure is invoked. The shared
        // resumableDownloadRequest is overwritten, and checkpointing is not enabled here.
        init({
            resumableDownloadRequest = ResumableDownloadRequest("micah-service", fileName, toPath)
            try {
                LogUtil.d("downloadFile start fileName: $fileName")
                oss?.asyncResumableDownload(resumableDownloadRequest, callBack)
            } catch (e: Exception) {
                LogUtil.d("downloadFile e: ", e)
                callBack.onFailure(resumableDownloadRequest, ClientException(e), null)
            }
        }, {
            // In this case the request argument is null, unlike the exception path above.
            callBack.onFailure(null, ClientException("init failed"), null)
        })
    }

    /**
     * The downloaded bytes always go to word_1.json under FileUtils.getOssPath(), whatever
     * fileName is, so each call overwrites the previous copy.
     */
    fun downloadJsonFile(activity: MainActivity, fileName: String) {
        init({
            val getObject = GetObjectRequest("micah-service", fileName)
            try {
                HashMap<String, String>().apply {
                    // Requests the object without content coding, so the stream copied below is
                    // the stored bytes.
                    this["Accept-Encoding"] = "identity"
                }.also {
                    getObject.requestHeaders = it
                }
                LogUtil.d("downloadFile start fileName: $fileName")
                oss?.asyncGetObject(
                    getObject,
                    object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
                        override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
                            // Runs on an SDK thread. The blocking copy to disk happens here before
                            // anything is posted.
                            val objectContent = result!!.objectContent
                            LogUtil.d("downloadFile onSuccess: ${result.contentLength}")
                            val localFilePath = FileUtils.getOssPath() + "/word_1.json"
                            FileUtils.copyInputStreamToFile(
                                objectContent, localFilePath
                            )
                            if (localFilePath.contains("word_1.json")) {
                                // Parsing runs on the IO dispatcher inside the activity's
                                // lifecycleScope, so it is cancelled if that activity is
                                // destroyed.
                                activity.lifecycleScope.launch(Dispatchers.IO) {
                                    JsonProcessor.processJsonData(localFilePath)
                                }
                            }
                            // postValue works from this background thread. Observers get the path
                            // as soon as the copy ends, while JSON processing may still be
                            // running.
                            App.instance.getVm(LoginVm::class.java).downLoadOssFilePath.postValue(localFilePath)
                        }

                        override fun onFailure(
                            request: GetObjectRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            // A failure is only logged, and the init-failure lambda below is
                            // empty, so callers get no signal when this download fails.
                            LogUtil.d("downloadFile onFailure")
                            LogUtil.d("clientException: $clientException")
                            LogUtil.d("serviceException: $serviceException")
                        }
                    }
                )
            } catch (e: Exception) {
                LogUtil.d("downloadFile e: ", e)
            }
        }, {
        })
    }

    //下载视频的练习视频数据包
    fun downloadVideoFile(
        activity: BaseActivity,
        function: ((Boolean) -> Unit)? = null
    ) {
        // 使用 lifecycleScope 确保协程的生命周期安全
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Any exception is logged, and function is then called with false on the UI thread.
            try {
                // 开始下载并处理
                val url = URL("https://materials.example/video_material.txt")
                // The stream is handed to JsonVideoProcessor together with function, which then
                // does the reporting. This method reports only failures itself.
                val connection = url.openConnection()
                val inputStream = connection.getInputStream()
                JsonVideoProcessor.processVideoJsonData(inputStream, function)
                LogUtil.d("文件下载成功:")
            } catch (e: Exception) {
                LogUtil.d("文件下载失败: ${e.message}")
                Utils.runOnUiThread {
                    function?.invoke(false)
                }
            }
        }
    }

    /**
     * Resumable download of the offline translation zip into filesDir under
     * SettingActivity.downLoadFileName1. Progress feeds both a notification and DownLoadVm, and
     * the archive is unzipped on success.
     */
    fun downloadZipFile1(fileName: String) {
        LogUtil.d("downloadZipFile1")
        init({
            resumableDownloadRequest = ResumableDownloadRequest(
                "micah-service", fileName, App.instance.filesDir.absolutePath + "/" + SettingActivity.downLoadFileName1
            )
            resumableDownloadRequest?.setEnableCheckPoint(true)
            // With checkpointing on, pausing through pauseTranslateZipTaskDownload and later
            // calling this again for the same key can continue from the checkpoint under
            // FileUtils.getOssPath().
            resumableDownloadRequest?.checkPointFilePath = FileUtils.getOssPath()
            resumableDownloadRequest?.setProgressListener(OSSProgressCallback<ResumableDownloadRequest> { _, currentSize, totalSize ->
                val progress = min(100, max(1, 100 * currentSize / totalSize))
                LogUtil.d("Resumable Download currentSize: $currentSize totalSize: $totalSize  Progress: $progress")
                // Updates only when the whole percent changes, so the notification and LiveData
                // are not refreshed for every chunk. The last value is kept in
                // SettingConfig.downLoadPro.
                if (progress.toInt()!= SettingConfig.instance().downLoadPro) {
                    SettingConfig.instance().downLoadPro = progress.toInt()
                    mDownloadService?.showProgressNotification(
                        "正在下载",
                        "",
                        progress.toInt()
                    )
                    App.instance.getVm(DownLoadVm::class.java).downloadProgress.postValue(SettingConfig.instance().downLoadPro)
                }
            })
            // The returned task is kept in translateZiptask so that pauseTranslateZipTaskDownload
            // and isDownloadTranslateZipTaskCanceled can act on it.
            try {
                LogUtil.d("downloadFile start fileName: $fileName")
                // 异步下载
                translateZiptask = oss?.asyncResumableDownload(
                    resumableDownloadRequest,
                    object : OSSCompletedCallback<ResumableDownloadRequest, ResumableDownloadResult> {
                        override fun onSuccess(request: ResumableDownloadRequest?, result: ResumableDownloadResult?) {
                            LogUtil.d("downloadFile onSuccess: ")
                            // 下载成功，解压缩文件
                            CoroutineScope(Dispatchers.IO).launch {
                                val localFile = File(App.instance.filesDir.absolutePath + "/" + SettingActivity.downLoadFileName1)
                                ZipUtils.unzip(App.instance, localFile, App.instance.filesDir.absolutePath)
                            }
                        }

                        override fun onFailure(
                            request: ResumableDownloadRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            shortToast("下载失败")
                            // Posts the last stored percent again, so observers see where the
                            // download stopped.
                            App.instance.getVm(DownLoadVm::class.java).downloadProgress.postValue(SettingConfig.instance().downLoadPro)
                            LogUtil.d("downloadFile onFailure")
                            LogUtil.d("clientException: $clientException")
                            LogUtil.d("serviceException: $serviceException")
                        }
                    })
            } catch (e: Exception) {
                LogUtil.d("downloadFile e: ", e)
            }
        }, {
        })
    }

    /**
     * Signs a URL for name and fetches it with HttpUtils. result gets the body, or "" on an empty
     * URL, an IO failure or a non-200 network code. The empty-URL case calls result directly on
     * the thread that ran getFileUrl's callback, not through Utils.runOnUiThread.
     */
    fun fetchJsonFileStr(name: String, result: (String?) -> Unit) {
        getFileUrl(name) {
            if (it.isNullOrEmpty()) {
                result("")
                return@getFileUrl
            }
            HttpUtils.get().url(it).enqueue(object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    Utils.runOnUiThread {
                        result("")
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    // The body is read on the OkHttp callback thread before switching threads,
                    // because string() blocks while it reads.
                    val s = response.body?.string()
                    LogUtil.d(response.networkResponse?.message)
                    LogUtil.d("${response.networkResponse?.code}")
                    Utils.runOnUiThread {
                        // Checks networkResponse, so a response served only from cache has no
                        // network code and yields "".
                        if (response.networkResponse?.code == 200) {
                            result.invoke(s)
                        } else {
                            result.invoke("")
                        }
                    }
                }
            })
        }
    }

    fun ffmpegWavToMp3(
        filePath: String,
        fileName: String,
        deleteSource: Boolean,
        result: ((String) -> Unit)
    ) {
        // Drops every ".wav" in the name, then appends ".mp3": "rec.wav" becomes "rec.mp3", and
        // "a.wav.b" becomes "a.b.mp3".
        val mp3FileName = fileName.replace(".wav", "") + ".mp3"

        // -y overwrites an existing mp3, and libmp3lame with -qscale:a 4 encodes at variable
        // bitrate. The callback runs on FFmpeg's async thread, not the UI thread.
        FFmpeg.executeAsync(
            "-y -i $filePath/$fileName -codec:a libmp3lame -qscale:a 4 $filePath/$mp3FileName"
        ) { executionId, returnCode ->
            val destFile = File("$filePath/$mp3FileName")
            // Success is judged by a success returnCode and a non-empty output file. The source is
            // deleted only in that case. Otherwise the original wav name is returned, so the
            // caller goes on with the wav.
            val destFileName = if (returnCode == Config.RETURN_CODE_SUCCESS && destFile.exists() && destFile.length() > 0) {
                if (deleteSource) {
                    FileUtils.deleteFile("$filePath/$fileName")
                }
                mp3FileName
            } else {
                fileName
            }
            LogUtil.d("executeAsync file: ${destFile.path}  size: ${destFile.length()}")
            result.invoke(destFileName)
        }
    }

    /**
     * Serves a local copy if one exists, and otherwise downloads it resumably into the video
     * cache. getResult gets the local path, or "" on any failure.
     */
    fun getVideoPlaySrt(fileName: String, getResult: (String) -> Unit) {
        // The cache file name comes from the URL-encoded key passed through VideoUtils.base64Name,
        // so the same key always maps to the same cache file.
        val ossBasicFileName = HttpUtil.urlEncode(fileName, "utf-8")
        val localFilePath =
            FileUtils.getVideoCachePath() + "/" + VideoUtils.base64Name(ossBasicFileName)
        val file = File(localFilePath)
        // A cache hit calls getResult at once, on the caller's thread, without init or any network
        // access.
        if (file.exists()) {
            getResult(file.path)
            return
        }
        init({
            resumableDownloadRequest = ResumableDownloadRequest("micah-service", fileName, localFilePath)
            resumableDownloadRequest?.setEnableCheckPoint(true)
            resumableDownloadRequest?.checkPointFilePath = FileUtils.getOssPath()
            try {
                LogUtil.d("downloadFile start fileName: $fileName")
                // 异步获取文件。
                oss?.asyncResumableDownload(
                    resumableDownloadRequest,
                    object :
                        OSSCompletedCallback<ResumableDownloadRequest, ResumableDownloadResult> {
                        override fun onSuccess(
                            request: ResumableDownloadRequest?,
                            result: ResumableDownloadResult?
                        ) {
                            LogUtil.d("downloadFile onSuccess: ")
                            // Success is delivered on the UI thread after a 500 ms delay.
                            Utils.runOnUiThreadDelayed({
                                getResult.invoke(localFilePath)
                            }, 500L)
                        }

                        override fun onFailure(
                            request: ResumableDownloadRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            // Failure is delivered directly on the SDK thread, without the
                            // UI-thread switch or the delay used on success.
                            getResult.invoke("")
                            LogUtil.d("downloadFile onFailure")
                            LogUtil.d("clientException: $clientException")
                            LogUtil.d("serviceException: $serviceException")
                        }
                    })
            } catch (e: Exception) {
                LogUtil.d("downloadFile e: ", e)
                getResult.invoke("")
            }
        }, {
            getResult.invoke("")
        })
    }
    /**
     * Runs success once oss holds a client built for the chosen endpoint, or runs failed if a new
     * key can't be fetched. On failure oss keeps whatever client it held before.
     */
    fun init(success: (() -> Unit), failed: (() -> Unit), accelerate: Boolean? = false ) {
        LogUtil.d("AliOssUtils, init")
        // 构造OSSClient实例。
        val endpoint =
                if (accelerate == null || accelerate) "https://oss-accelerate.aliyuncs.com" else "https://oss-cn-shanghai.aliyuncs.com"

        // 如果希望查看OSS相关日志，可以在初始化OSSClient前，使用如下语句，相关日志会在控制台进行输出。
        OSSLog.enableLog()
        // 如果token未过期，则直接返回
        SettingConfig.instance().aliKey?.let {
            // The expiration is read as UTC in a pattern with a literal 'Z'.
            val wantedPeriod = it.expiration

            val utcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
            utcFormat.timeZone = TimeZone.getTimeZone("UTC")

            val expirationDate = utcFormat.parse(wantedPeriod)?.time ?: 0L
            val currentDate = System.currentTimeMillis()
            LogUtil.d("expirationDate: $expirationDate   currentDate:$currentDate")
            // The cached key is reused only if more than 10,000 ms remain. A key due to expire in
            // 8 seconds is refreshed instead, so a request already in flight doesn't outlive its
            // credentials.
            if (expirationDate - 10000 > currentDate) {
                val credentialProvider = OSSMyAuthCredentialsProvider(
                    it
                )
                // This configuration is repeated in the refresh branch below, so any change to it
                // must be made in both places.
                val conf = ClientConfiguration()
                conf.connectionTimeout = 1500 // 连接超时
                conf.socketTimeout = 15 * 1000 // socket超时
                conf.maxConcurrentRequest = 5 // 最大并发请求数
                conf.maxErrorRetry = 2 // 失败后重试次数
                // A new OSSClient is built on every init, even when the key is reused.
                oss = OSSClient(
                    App.instance, endpoint, credentialProvider, conf
                )
                LogUtil.d("AliOssUtils, init success")
                success.invoke()
                return
            }
        }

        HttpUtils.getSDKTempSecret("ali oss", object :
            HttpVoCallBack<AliOssKeyResponseVO>(AliOssKeyResponseVO::class.java) {
            override fun onSuccess(body: AliOssKeyResponseVO) {
                val credentialProvider = OSSMyAuthCredentialsProvider(
                    body
                )
                val conf = ClientConfiguration()
                conf.connectionTimeout = 1500 // 连接超时
                conf.socketTimeout = 15 * 1000 // socket超时
                conf.maxConcurrentRequest = 5 // 最大并发请求数
                conf.maxErrorRetry = 2 // 失败后重试次数
                oss = OSSClient(App.instance, endpoint, credentialProvider, conf)
                // Caching the fresh key lets the next init skip the HTTP fetch until the key nears
                // expiry.
                SettingConfig.instance().aliKey = body
                success.invoke()
            }

            override fun onFailure(e: HttpException) {
                failed.invoke()
            }
        })
    }

    /**
     * The local file is deleted only after a successful upload, and only if fileDelete is set. On
     * success listener gets the object key, not a URL.
     */
    fun uploadFile(
        accelerate: Boolean,
        fileDelete: Boolean,
        filePath: String,
        beginObject: String,
        listener: AliOssListener?,
        bucketName: String = "aice-share",
    ) {
        LogUtil.d("uploadFile filePath: $filePath  beginObject: $beginObject")
        init({
            val put = PutObjectRequest(bucketName, beginObject, filePath)
            try {
                put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                    LogUtil.d("currentSize: $currentSize totalSize: $totalSize")
                }
                oss?.asyncPutObject(
                    put,
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(
                            request: PutObjectRequest?,
                            result: PutObjectResult?
                        ) {
                            if (fileDelete) {
                                FileUtils.deleteFile(filePath)
                            }
                            LogUtil.d("UploadSuccess")
                            LogUtil.d(result?.toString())
                            listener?.onSuccess(beginObject)
                        }

                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            LogUtil.d("UploadFailed")
                            LogUtil.d("clientException: $clientException")
                            LogUtil.d("serviceException: $serviceException")
                            // Only the client exception's message is passed on. A service-side
                            // failure reports the generic request_failed text.
                            listener?.onFailed(clientException?.message
                                ?: App.instance.getString(R.string.request_failed))
                        }
                    })
            } catch (e: Exception) {
                LogUtil.d("uploadFile: ", e)
                listener?.onFailed(App.instance.getString(R.string.request_failed))
            }
        }, {
            LogUtil.d("uploadFile init failed")
            listener?.onFailed(App.instance.getString(R.string.request_failed))
        }, accelerate)
    }

    /**
     * Converts the wav to mp3, then uploads the result under beginObjectKey plus the resulting
     * name. For example "rec.wav" with key "p/" is stored as "p/rec.mp3". Acceleration is used
     * only when upload_acc is exactly "y".
     */
    fun uploadWavFile(
        businessVo: BusinessVO,
        deleteSource: Boolean,
        filePath: String,
        fileName: String,
        beginObjectKey: String,
        listener: AliOssListener?
    ) {
        ffmpegWavToMp3(filePath, fileName, deleteSource) {
            // fileDelete is true, so whichever file is uploaded is removed afterwards. If
            // conversion failed, that file is the original wav.
            uploadFile(
                TextUtils.equals("y", businessVo.des.upload_acc),
                true,
                "$filePath/$it",
                "$beginObjectKey$it",
                listener
            )
        }
    }

    fun upShareVideoFile(
        filePath: String?,
        objectKey: String,
        listener: AliOssListener?,
        progressCallback: ((Long) -> Unit)
    ) {
        // A null path returns without calling listener.
        if (filePath == null) {
            return
        }
        // Always uses the acceleration endpoint and the "aice-share" bucket.
        init({
            val put = PutObjectRequest("aice-share", objectKey, filePath)
            try {
                put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                    LogUtil.d("currentSize: $currentSize totalSize: $totalSize")
                    // Only the bytes sent so far are passed on, on the SDK thread. Callers that
                    // want a fraction must know the total themselves.
                    progressCallback.invoke(currentSize)
                }
                oss?.asyncPutObject(
                    put,
                    object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                        override fun onSuccess(
                            request: PutObjectRequest?,
                            result: PutObjectResult?
                        ) {
                            LogUtil.d("UploadSuccess")
                            LogUtil.d("UploadSuccess result: ${result?.responseHeader}")
                            LogUtil.d(result?.toString())
                            listener?.onSuccess(objectKey)
                        }

                        override fun onFailure(
                            request: PutObjectRequest?,
                            clientException: ClientException?,
                            serviceException: ServiceException?
                        ) {
                            LogUtil.d("UploadFailed")
                            LogUtil.d("clientException: $clientException")
                            LogUtil.d("serviceException: $serviceException")
                            listener?.onFailed(clientException?.message
                                ?: App.instance.getString(R.string.request_failed))
                        }
                    })
            } catch (e: Exception) {
                LogUtil.d("uploadFile: ", e)
                listener?.onFailed(App.instance.getString(R.string.request_failed))
            }
        }, {
            LogUtil.d("uploadFile init failed")
            listener?.onFailed(App.instance.getString(R.string.request_failed))
        }, true)
    }

    /**
     * The object key is the current time in milliseconds plus ".png" in "aice-share", and listener
     * gets that key on success.
     */
    fun uploadBitMap(bitmap: Bitmap, ossListener: AliOssListener) {
        init({
            val currentTimeMillis = System.currentTimeMillis()
            val imgName = "$currentTimeMillis.png"
            LogUtil.d("imgName: $imgName")
            // PNG is lossless, so Android ignores the quality of 100 here.
            val put = PutObjectRequest("aice-share", imgName, bitmapToByteArray(
                bitmap,
                Bitmap.CompressFormat.PNG,
                100
            ))
            put.progressCallback = OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                LogUtil.d("currentSize: $currentSize totalSize: $totalSize")
            }
            oss?.asyncPutObject(
                put,
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(
                        request: PutObjectRequest?,
                        result: PutObjectResult?
                    ) {
                        LogUtil.d("UploadSuccess etag: $result")
                        // The public URL is only logged and is not passed to the listener.
                        LogUtil.d("UploadSuccess url: ${oss?.presignPublicObjectURL("aice-share", imgName)}")
                        ossListener.onSuccess(imgName)
                    }

                    override fun onFailure(
                        request: PutObjectRequest?,
                        clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        // 请求异常。
                        LogUtil.d("UploadFailed")
                        LogUtil.d("clientException: $clientException")
                        LogUtil.d("serviceException: $serviceException")
                        ossListener.onFailed(clientException?.message
                            ?: App.instance.getString(R.string.request_failed))
                    }
                })
        }, {
            ossListener.onFailed(App.instance.getString(R.string.request_failed))
        })
    }

    /**
     * Set through setDownloadService. While it is null, zip progress and pause notifications are
     * skipped.
     */
    var mDownloadService: DownloadService? = null

    fun setDownloadService(downloadService: DownloadService) {
        mDownloadService = downloadService
    }

    var translateZiptask: OSSAsyncTask<ResumableDownloadResult>? = null
    /**
     * Returns true when no zip download has been started, as well as after a cancel.
     */
    fun isDownloadTranslateZipTaskCanceled(): Boolean {
        return translateZiptask?.isCanceled ?: true
    }
    fun pauseTranslateZipTaskDownload() {
        LogUtil.d("pauseDownload")
        mDownloadService?.showPauseNotification(App.instance.getString(R.string.offline_translation_component))
        // The notification is shown before the cancel, so it appears even when no task exists.
        translateZiptask?.cancel()
    }

    /**
     * On success the object summaries under prefix are only logged. listener is called only on
     * failure.
     */
    fun listVideoFile(prefix: String?,listener: AliOssListener?) {
        init({
            // 初始化请求对象，设置存储桶名称为"micah-service"
            val listObjectsRequest = ListObjectsRequest("micah-service")
            // 设置对象名的前缀，用于筛选特定前缀的对象
            listObjectsRequest.prefix = prefix
            // 调用异步接口获取存储桶内的对象
            oss?.asyncListObjects(listObjectsRequest, object : OSSCompletedCallback<ListObjectsRequest, ListObjectsResult> {
                override fun onSuccess(request: ListObjectsRequest?, result: ListObjectsResult?) {
                    LogUtil.i("listVideoFile  " + JSON.toJSONString(result!!.objectSummaries))
                }

                override fun onFailure(
                    request: ListObjectsRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    LogUtil.d("listVideoFile Failed")
                    LogUtil.d("listVideoFile clientException: $clientException")
                    LogUtil.d("listVideoFile serviceException: $serviceException")
                    listener?.onFailed(clientException?.message ?: App.instance.getString(R.string.request_failed))
                }
            })
        }, {
            LogUtil.d("uploadFile init failed")
            listener?.onFailed(App.instance.getString(R.string.request_failed))
        })
    }

    val TMP1_SHORTCON_PREFIX = "tmp1_shortcon_"

    val TMP1_ACTION_PREFIX = "tmp1_action_"

    /**
     * An AliOssListener in the form the chat translator reads: the uploaded object key comes as
     * both url and lessonFileName, with a new random id as timestamp. The local paths are null,
     * because uploadWavFile has already deleted the uploaded files.
     */
    abstract class UPFileCallback : AliOssListener {
        /**
         * The order of the arguments matches what onSuccess below passes.
         */
        abstract fun success(timestamp: String, url: String, localFilePath: String?, localFileName: String?, lessonFileName: String)

        abstract fun fail(lessonFileName: String, message: String)

        /**
         * Does nothing by default. A subclass overrides it only if it wants progress.
         */
        open fun onProgress(lessonFileName: String, currentSize: Long, totalSize: Long) {}

        override fun onSuccess(url: String?) {
            success(OcrUtils.openAiShortEssayRandomUUID(), url ?: "", null, null, url ?: "")
        }

        override fun onFailed(errMsg: String?) {
            // onFailed carries no object key, so lessonFileName is "", and a null message becomes
            // "".
            fail("", errMsg ?: "")
        }
    }
}
