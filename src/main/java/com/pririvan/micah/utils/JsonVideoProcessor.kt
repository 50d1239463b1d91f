/*
 * Reads a JSON array of videos from a stream and replaces the video cache table with it.
 * processVideoJsonData closes the stream after readJsonStream and readWordArray decode the whole
 * text with fastjson on the IO dispatcher. It then passes the list to insertWordDataIntoDatabase,
 * which clears the table, inserts rows in batches of 100 and finally calls the optional callback.
 */
package com.pririvan.micah.utils

import com.alibaba.fastjson.JSON
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.vo.VideoListVO
import com.pririvan.micah.vo.room.VideoListCacheVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream
import kotlin.io.readText
import kotlin.io.use

object JsonVideoProcessor {

    /**
     * 二、将解析出来的 video元素 插入数据库中。
     * 插入前先清空缓存表，再按批次写入。
     *
     */
    suspend fun insertWordDataIntoDatabase(videoList: List<VideoListVO>, function: ((Boolean) -> Unit)? = null) {
        LogUtil.d("JsonProcessor: insertWordDataIntoDatabase: ${videoList.size}")

        // Insert word data into the database
        DbHelp.newInstance().videoListCacheDao?.deleteAll()
        withContext(Dispatchers.IO) {
            val batchSize = 100
            // Ceiling division: 250 items give 3 batches (100, 100, 50), and an empty list gives 0
            // batches, leaving the table empty.
            val totalBatches = (videoList.size + batchSize - 1) / batchSize
            for (i in 0 until totalBatches) {
                val startIndex = i * batchSize
                val endIndex = minOf((i + 1) * batchSize, videoList.size)
                val wordBatch: MutableList<VideoListCacheVO> = ArrayList<VideoListCacheVO>()
                for (videoListItem in videoList.subList(startIndex, endIndex)) {
                    // Every cached row gets an empty string as its seventh field.
                    wordBatch.add(
                        VideoListCacheVO(
                            videoListItem.name,
                            videoListItem.duration,
                            videoListItem.series,
                            videoListItem.summary,
                            videoListItem.categories,
                            videoListItem.ageRating,
                            ""
                        )
                    )
                }
                DbHelp.newInstance().videoListCacheDao?.insertAll(*wordBatch.toTypedArray())
            }
        }
        // Reached only if every insert completes without throwing, so the callback only ever
        // receives true.
        function?.invoke(true)
    }

    /**
     * 一、本地读取 json video 文件
     *
     * 将 json 视频格式 解析成数组，并且插入缓存中
     *
     */
    suspend fun processVideoJsonData(inputStream: InputStream, function: ((Boolean) -> Unit)? = null) {
        // use closes the stream even if parsing or insertion throws.
        inputStream.use { json ->
            // Read and take the JSON InputStream
            val videoList = readJsonStream(json)

            // Insert word data into the database
            insertWordDataIntoDatabase(videoList, function)
        }
    }

    suspend fun readJsonStream(inputStream: InputStream): List<VideoListVO> {
        return withContext(Dispatchers.IO) {
            readWordArray(inputStream)
        }
    }

    suspend fun readWordArray(inputStream: InputStream): List<VideoListVO> {
        return withContext(Dispatchers.IO) {
            // Loads the whole stream into memory, decoded as UTF-8, before parsing.
            JSON.parseArray(inputStream.reader().readText(), VideoListVO::class.java)
        }
    }
}
