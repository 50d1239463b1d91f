/*
 * Looks up image URLs for words through a bearer-authorized search endpoint or an OSS lookup, then
 * downloads images with Glide and records their pixel sizes. Search requests are closures pushed
 * onto a shared queue that worker threads started by init() drain, each first taking a permit from
 * a semaphore refilled every second. A cached key from initKey authorizes every search. destroy()
 * sets a shared flag that the paths check before working or calling back, clears the queue and
 * stops the threads; reset() must run before the object serves requests again.
 */
package com.pririvan.micah.utils

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.pririvan.micah.App
import com.pririvan.micah.cfg.CommonConfig
import com.pririvan.micah.http.HttpException
import com.pririvan.micah.http.HttpStringCallBack
import com.pririvan.micah.http.HttpUtils
import com.pririvan.micah.vo.ImageCalledVO
import com.pririvan.micah.vo.PixabayImageResponseVO
import java.io.IOException
import java.net.URLEncoder
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.BlockingQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

object SearchImageUtils {

    /**
     * Permits restored each second, so queued searches start at most ten per one-second window.
     */
    private const val MAX_REQUESTS_PER_SECOND = 10
    /**
     * Number of worker loops init() starts, each taking closures from requestQueue.
     */
    private const val MAX_CONCURRENT_REQUESTS = 3

    /**
     * Both executors stay null until init() and are nulled again by destroy(), which is how init()
     * knows to rebuild them.
     */
    private var scheduler: ScheduledExecutorService? = null
    private var requestExecutor: ExecutorService? = null

    private val pixabaySearchUrl = "https://api.imagesearch.example/pixabaysearch/search?image="

    private val requestQueue: BlockingQueue<() -> Unit> = LinkedBlockingQueue()
    private val rateLimiter = Semaphore(MAX_REQUESTS_PER_SECOND)

    /**
     * Cached key; null or empty makes initKey fetch it again.
     */
    internal var initializedKey: String? = null

    private var isDestroyed = AtomicBoolean(false)

    /**
     * Delivers results in stages: the first item whose image downloads comes alone, then the rest
     * arrive batch by batch. If no item downloads, the callback gets one empty list.
     */
    fun downloadImageAndFillSize(
        inputList: List<ImageCalledVO>,
        batchSize: Int = 3,
        onBatchResult: (List<ImageCalledVO>) -> Unit,
    ) {
        if (isDestroyed.get() || inputList.isEmpty()) return

        GlobalScope.launch(Dispatchers.IO) {
            // 串行下载第一个成功的图片
            var firstSuccess: ImageCalledVO? = null
            val pending = mutableListOf<ImageCalledVO>()
            // Items are tried in order until one downloads; failures are only logged.
            for (item in inputList) {
                if (isDestroyed.get()) break
                try {
                    val imagePath = Glide.with(App.instance)
                        .asFile()
                        .load(MyGlideUrlWithId(item.url, item.image_name))
                        .submit()
                        .get()
                    val options = BitmapFactory.Options()
                    // inJustDecodeBounds reads only the image header, filling outWidth and
                    // outHeight without allocating pixels.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(imagePath.absolutePath, options)
                    item.w = options.outWidth
                    item.h = options.outHeight
                    firstSuccess = item
                    // 其余下载到队列
                    pending.addAll(inputList.filter { it.word != item.word })
                    break // 第一个成功即可
                } catch (e: Exception) {
                    LogUtil.d("downloadImageAndFillSize e: $e")
                }
            }
            if (isDestroyed.get()) return@launch

            // 第一个成功立即回调
            if (firstSuccess == null) {
                withContext(Dispatchers.Main) {
                    onBatchResult(emptyList())
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                onBatchResult(listOf(firstSuccess))
            }

            // 剩余图片按 batchSize 分批，每批在线程池中下载完成后回调
            val total = pending.size
            // Ceiling division: 7 pending with batchSize 3 gives (7+2)/3 = 3 batches covering 0-3,
            // 3-6 and 6-7.
            val batchCount = (total + batchSize - 1) / batchSize
            // The pool has batchSize threads, so several batches run at once while each batch
            // downloads its own items one after another.
            val executor = Executors.newFixedThreadPool(batchSize)
            for (batchIndex in 0 until batchCount) {
                val start = batchIndex * batchSize
                val end = minOf(start + batchSize, total)
                val batch = pending.subList(start, end)
                executor.execute {
                    val batchResults = Collections.synchronizedList(mutableListOf<ImageCalledVO>())
                    // Skipped and failed items count down too, so await() returns once the loop
                    // ends.
                    val latch = CountDownLatch(batch.size)
                    batch.forEach { item ->
                        if (isDestroyed.get()) {
                            latch.countDown()
                            return@forEach
                        }
                        try {
                            val imagePath = Glide.with(App.instance)
                                .asFile()
                                .load(MyGlideUrlWithId(item.url, item.image_name))
                                .submit()
                                .get()
                            val options = BitmapFactory.Options()
                            options.inJustDecodeBounds = true
                            BitmapFactory.decodeFile(imagePath.absolutePath, options)
                            item.w = options.outWidth
                            item.h = options.outHeight
                            batchResults.add(item)
                        } catch (e: Exception) {
                            LogUtil.d("downloadImageAndFillSize e1: $e")
                        } finally {
                            latch.countDown()
                        }
                    }
                    // 等待本批次所有下载完成
                    latch.await()
                    // A batch with no successful download produces no callback, so callers get at
                    // most one callback per batch.
                    if (batchResults.isNotEmpty() && !isDestroyed.get()) {
                        Utils.runOnUiThread {
                            onBatchResult(batchResults)
                        }
                    }
                }
            }
            // shutdown() lets queued batches finish and does not wait for them.
            executor.shutdown()
        }
    }

    /**
     * Searches each word once and hands back, in completion order, the items that found a hit;
     * words without hits are missing. Null or empty input or a destroyed state answers at once
     * with an empty list.
     */
    fun getImagePixabaySearchUrls(list: List<String>?, callback: (List<ImageCalledVO>) -> Unit) {
        if (isDestroyed.get() || list == null || list.isEmpty()) {
            callback.invoke(emptyList())
            return
        }

        init() // 初始化线程池
        val resultList = Collections.synchronizedList(mutableListOf<ImageCalledVO>())
        val completedCount = AtomicInteger(0)
        val totalTasks = list.size

        // An empty key means none could be obtained, and the request ends with an empty list.
        initKey { key ->
            LogUtil.d("getImagePixabaySearchUrls key: $key  isDestroyed: $isDestroyed")
            if (isDestroyed.get() || key.isEmpty()) {
                callback(emptyList())
                return@initKey
            }
            list.forEach { item ->
                requestQueue.offer {
                    LogUtil.d("getImagePixabaySearchUrls isDestroyed: $isDestroyed")
                    if (isDestroyed.get()) return@offer
                    try {
                        // Blocks this worker until the next refill once ten searches have started
                        // in the current window.
                        rateLimiter.acquire()
                    } catch (e: InterruptedException) {
                        return@offer
                    }
                    getImage(item, key) { result ->
                        result?.let {
                            resultList.add(it)
                        }
                        // The callback fires once, when the last of totalTasks answers arrives; a
                        // closure that returned early on destroy or interruption never counts, so
                        // then no callback comes.
                        if (completedCount.incrementAndGet() == totalTasks && !isDestroyed.get()) {
                            callback.invoke(resultList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Overwrites each item's url with the AliOssUtils lookup for its image_name and delivers the
     * same list on the main looper; a separate thread does the waiting so the caller is not
     * blocked.
     */
    fun getImageAliUrls(vos: List<ImageCalledVO>, callback: (List<ImageCalledVO>) -> Unit) {
        if (isDestroyed.get()) {
            callback(emptyList())
            return
        }
        // One count per item; an empty list makes the waiting thread post the callback
        // immediately.
        val latch = CountDownLatch(vos.size)
        // 先用 aliOss 查询
        vos.forEach { vo ->
            AliOssUtils.getFileUrl(vo.image_name) { imUrl ->
                vo.url = imUrl
                latch.countDown()
            }
        }
        Thread {
            latch.await()
            if (!isDestroyed.get()) {
                Handler(Looper.getMainLooper()).post {
                    callback.invoke(vos)
                }
            }
        }.start()
    }

    /**
     * Runs one search, calling back with an item holding the first hit's largeImageURL, or null on
     * failure, no hits or destroy.
     */
    private fun getImage(word: String, key: String, callback: (ImageCalledVO?) -> Unit) {
        if (isDestroyed.get()) {
            callback.invoke(null)
            return
        }
        val headers = TreeMap<String, String>()
        headers["Authorization"] = "Bearer $key"
        headers["Content-Type"] = "application/json"

        // The word is URL-encoded as UTF-8 before being appended to the query parameter.
        val url = "$pixabaySearchUrl${URLEncoder.encode(word, "UTF-8")}"
        LogUtil.d("SearchImageUtils, url: $url")
        HttpUtils.get().url(
            url
        ).addHears(headers).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtil.d("SearchImageUtils, onFailure: $e")
                // After destroy a network failure delivers no callback at all, while onResponse
                // still calls back with null.
                if (!isDestroyed.get()) {
                    callback.invoke(null)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (isDestroyed.get()) {
                    callback.invoke(null)
                    return
                }
                val data = response.body?.string()
                LogUtil.d("SearchImageUtils, Data: $data  code: ${response.code}")
                val vo = ImageCalledVO()
                vo.word = word
                // The search word doubles as image_name, which downloadImageAndFillSize passes
                // with the url when loading through Glide.
                vo.image_name = word
                val responseVo = StringUtils.parseObject(data, PixabayImageResponseVO::class.java)
                // Unparseable bodies, null hits and empty hits all end as a null result.
                if (responseVo?.hits == null || responseVo.hits.isEmpty()) {
                    callback.invoke(null)
                    return
                }
                vo.url = responseVo.hits[0].largeImageURL
                callback.invoke(vo)
            }
        })
    }

    /**
     * Supplies the key from the cache or, when absent, from CommonConfig after getSDKList
     * succeeds; any failure is reported as an empty string.
     */
    private fun initKey(callback: (String) -> Unit) {
        if (isDestroyed.get()) {
            callback("")
            return
        }
        if (initializedKey.isNullOrEmpty()) {
            HttpUtils.getSDKList(object : HttpStringCallBack() {
                override fun onFailure(e: HttpException) {
                    callback.invoke("")
                }

                override fun onSuccess(s: String?) {
                    initializedKey = CommonConfig.instance().keyInternalEventReport
                    callback.invoke(initializedKey ?: "")
                }
            })
        } else {
            callback.invoke(initializedKey!!)
        }
    }

    fun init() {
        // Repeated calls reuse the existing scheduler and workers.
        if (scheduler != null && requestExecutor != null) return
        // 1. 启动定时任务重置速率限制
        scheduler = Executors.newSingleThreadScheduledExecutor()
        // Draining before releasing keeps the count at ten each second instead of letting unused
        // permits pile up.
        scheduler?.scheduleWithFixedDelay({
            rateLimiter.drainPermits()
            rateLimiter.release(MAX_REQUESTS_PER_SECOND)
        }, 0, 1, TimeUnit.SECONDS)

        // 2. 启动请求处理线程
        requestExecutor = Executors.newFixedThreadPool(MAX_CONCURRENT_REQUESTS)
        repeat(MAX_CONCURRENT_REQUESTS) {
            requestExecutor?.execute {
                // Each worker blocks in take() until a closure arrives; shutdownNow() in destroy
                // interrupts it and ends the loop.
                while (true) {
                    if (isDestroyed.get()) break
                    try {
                        val request = requestQueue.take()
                        if (!isDestroyed.get()) {
                            request()
                        }
                    } catch (e: InterruptedException) {
                        break
                    }
                }
            }
        }
    }

    /**
     * The flag is set first so running closures and callbacks stop, then queued work and the
     * cached key are discarded before the threads are interrupted.
     */
    fun destroy() {
        isDestroyed.set(true)
        requestQueue.clear() // 清除请求队列
        initializedKey = null // 重置 key
        try {
            scheduler?.shutdownNow() // 停止速率限制线程
            requestExecutor?.shutdownNow() // 停止请求处理线程
            requestExecutor = null // 清除线程池引用
            scheduler = null // 清除定时器引用
        } catch (e: Exception) {
            LogUtil.d("SearchImageUtils, destroy error: $e")
        }
    }

    /**
     * Only clears the flag; threads are recreated by the next init() call, which
     * getImagePixabaySearchUrls makes itself.
     */
    fun reset() {
        isDestroyed.set(false)
    }

}
