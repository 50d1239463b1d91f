/*
 * Loads bundled word lists from the app's coca asset folder into the local database.
 * processJsonData clears the coca table, then handles each asset file in turn. For each file it
 * registers a study book, parses the file into CocaCacheVO entries through readJsonStream and
 * readWordArray, and passes the same list to both insert helpers. The two helpers write in slices
 * of 100 on the IO dispatcher, one into the coca table and one into the per-book detail table.
 */
package com.pririvan.micah.utils

import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.vo.room.CocaCacheVO
import com.pririvan.micah.vo.room.StudyBookDetailCacheVO
import com.pririvan.micah.vo.room.StudyBooksCacheVO
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.io.readText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object JsonProcessorCocaBook {
    // 辅助函数：将 CocaCacheVO 数据插入 BookDatabase，分批处理
    suspend fun insertWordDataIntoBookDatabase(bookId:String,list:List<CocaCacheVO>) {
        LogUtil.d("JsonProcessorCerf: insertWordDataIntoBookDatabase: ${list.size}")
        val studyBookDetailCacheVOLis = mutableListOf<StudyBookDetailCacheVO>()

        for (item in list){
            // An item is tagged "word" only when StringUtils.getEnWordCount returns exactly 1; any
            // other count makes it a "phrase".
            val wordShape = if (StringUtils.getEnWordCount(item.word) == 1){
                "word"
            }else{
                "phrase"
            }
            // Each entry gets a fresh id from OcrUtils.openAiShortEssayRandomUUID. Only the book,
            // the vocabulary and its type are filled in; the rest are blank strings with asterisk
            // 0, left for later enrichment.
            val studyBookDetailCacheVO = StudyBookDetailCacheVO(
                id = OcrUtils.openAiShortEssayRandomUUID(),
                bookId = bookId, vocabulary = item.word, vocabularyType = wordShape, asterisk = 0, ipa = "",
                chineseExplanation = "",
                exampleAndTranslation = "",
                derivation = "",
                commonPhrases = "",
                antonyms = "",
                proverbs = "",
                tipsAndExample = "",
                otherInformation = "",
                synonyms = "")
            studyBookDetailCacheVOLis.add(studyBookDetailCacheVO)
        }

        // The entries are built on the caller's dispatcher, and only the database writes move to
        // IO.
        withContext(Dispatchers.IO) {
            val totalCount = studyBookDetailCacheVOLis.size
            val batchSize = 100  // 每批 100 条
            // This is ceiling division. For example, 250 entries give (250+99)/100 = 3 batches
            // covering 0-100, 100-200 and 200-250. An empty list gives 0 batches and no insert
            // call.
            val batches = (totalCount + batchSize - 1) / batchSize

            for (batchIndex in 0 until batches) {
                val startIdx = batchIndex * batchSize
                val endIdx = minOf(startIdx + batchSize, studyBookDetailCacheVOLis.size)
                val batch = studyBookDetailCacheVOLis.subList(startIdx, endIdx)
                // The DAO is fetched again for every batch. The safe call skips the write with no
                // error if the DAO is null, and the sublist is spread into the vararg insertAll.
                DbHelp.newInstance().studyBooksDetailDao?.insertAll(*batch.toTypedArray())
            }
        }
    }

    // 辅助函数：将 CocaCacheVO 数据插入数据库，分批处理
    suspend fun insertWordDataIntoDatabase(list:List<CocaCacheVO>) {
        // The parsed entries are stored exactly as given, using the same batching scheme as the
        // book-detail insert.
        LogUtil.d("JsonProcessorCerf: insertWordDataIntoDatabase: ${list.size}")
        withContext(Dispatchers.IO) {
            val totalCount = list.size
            val batchSize = 100  // 每批 100 条
            val batches = (totalCount + batchSize - 1) / batchSize

            for (batchIndex in 0 until batches) {
                val startIdx = batchIndex * batchSize
                val endIdx = minOf(startIdx + batchSize, list.size)
                val batch = list.subList(startIdx, endIdx)
                DbHelp.newInstance().cocaDao?.insertAll(*batch.toTypedArray())
            }
        }
    }

    suspend fun  processJsonData() {
        try {
            // Only the coca table is cleared here; study book and detail rows from earlier runs
            // are not deleted by this method.
            DbHelp.newInstance().cocaDao?.deleteAll()
            val assetManager = App.instance.assets
            // If list returns null, forEach is skipped and nothing beyond the delete happens.
            val cerfFiles = assetManager.list("coca") // 获取 assets/coca/ 下的所有文件

            cerfFiles?.forEach { fileName ->
                LogUtil.d("Found file: $fileName")
                // The `use` block closes this stream once the file's inserts finish, including
                // when parsing throws.
                val inputStream = assetManager.open("coca/$fileName")

                // 处理文件
                inputStream.use { input ->
                    //以下：它假设文件名在所有相关的类名或名称之间是保持一致的
                    //如果文件名变化了，需要修改以下。
                    val bookNumber = fileName.substringBeforeLast(".").last().toString()
                    // The book number is the last character before the final dot, so "coca3.json"
                    // gives "coca3" and then "3".
                    var bookId = ""
                    var bookName = ""
                    // Digits 1 to 8 each map to a fixed id and display name. There is no else
                    // branch, so any other character keeps the initial values of bookId and
                    // bookName.
                    when(bookNumber){
                        "1" ->{
                            bookId = "COCA_Qz7gP9Wk2jFnVcHb"
                            bookName = "COCA20K Part One"
                        }
                        "2" ->{
                            bookId = "COCA_Rm4sL6Yh1tXdZbJq"
                            bookName = "COCA20K Part Two"
                        }
                        "3" ->{
                            bookId = "COCA_Bx9cV2dN8fGh7UkM"
                            bookName = "COCA20K Part Three"
                        }
                        "4" ->{
                            bookId = "COCA_Tj3aE5rG0yIwXpLq"
                            bookName = "COCA20K Part Four"
                        }
                        "5" ->{
                            bookId = "COCA_Dn6uF8vS3cK1mQzX"
                            bookName = "COCA20K Part Five"
                        }
                        "6" ->{
                            bookId = "COCA_Pq0hB4nM7jR2sGwL"
                            bookName = "COCA20K Part Six"
                        }
                        "7" ->{
                            bookId = "COCA_Fs1eW7yH5dR3cXvN"
                            bookName = "COCA20K Part Seven"
                        }
                        "8" ->{
                            bookId = "COCA_Zk5iD9oC6fT0uYbM"
                            bookName = "COCA20K Part Eight"
                        }
                    }

                    // The book row is written before its words are parsed, stamped with the
                    // current time in milliseconds and marked as not default.
                    DbHelp.newInstance().studyBooksDao?.insert(
                        StudyBooksCacheVO(
                        id = bookId,
                        display = bookName,
                        ossFile = "",
                        aiFile = "",
                        isDefault = "n",
                        time = System.currentTimeMillis()
                    )
                    )

                    // The book number, not bookId, is stored as study_wordbook_uuid on each coca
                    // entry.
                    val cerfList = readJsonStream(input,bookNumber)
                    insertWordDataIntoDatabase(cerfList) // 插入数据
                    // The same parsed list feeds both tables, coca first, and then the detail rows
                    // keyed by bookId.
                    insertWordDataIntoBookDatabase(bookId,cerfList)
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught. Because the loop runs inside this try, a failure on one
            // file skips all remaining files.
            e.printStackTrace()
            LogUtil.e("Error accessing files in assets/word/: ${e.message}")
        }
    }

    /**
     * Only delegates to readWordArray, which switches to IO itself as well.
     */
    suspend fun readJsonStream(inputStream: InputStream,fileNamePrefix:String):List<CocaCacheVO>{
        return withContext(Dispatchers.IO) {
            readWordArray(inputStream,fileNamePrefix)
        }
    }

    // 读取字符串数组并转换为 CocaCacheVO 列表
    suspend fun readWordArray(inputStream: InputStream,fileNamePrefix: String):List<CocaCacheVO> {
        return withContext(Dispatchers.IO) {
            // Reads the whole file into memory as UTF-8; closing the stream is left to the
            // caller's `use`.
            val json = InputStreamReader(inputStream, "UTF-8").readText()
            val result = mutableListOf<CocaCacheVO>()
            // The file must hold a top-level JSON array of strings, and each string becomes one
            // entry.
            val list = JSON.parseArray(json, String::class.java)
            list.forEach {
                val uuid = OcrUtils.openAiShortEssayRandomUUID()
                // Each word gets its own random uuid, the fixed type "coca" and an empty
                // translation.
                val cerfCacheVO = CocaCacheVO(
                    uuid = uuid,
                    type = "coca",
                    word = it,
                    study_wordbook_uuid = fileNamePrefix,
                    translate = "",
                )
                result.add(cerfCacheVO)
            }

            return@withContext result
        }
    }
}
