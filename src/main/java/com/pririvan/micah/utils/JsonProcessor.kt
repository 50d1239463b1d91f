/*
 * Loads a word list from a JSON file on disk into the word cache table. processJsonData opens the
 * file, readJsonStream streams it through readWordArray and readWord into JsonWord objects, and
 * insertWordDataIntoDatabase clears the table and inserts the words in batches of 100. It then
 * records the copied version in SettingConfig and deletes the source file. The whole list is held
 * in memory before any insert starts, and reading and batch inserts run on the IO dispatcher.
 */
package com.pririvan.micah.utils

import android.text.TextUtils
import android.util.JsonReader
import com.alibaba.fastjson.JSON
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.vo.BaiduTransVO.ResultVO.TransResultVO.DictVO.WordResultVO.SimpleMeansVO.SymbolsVO.PartsVO
import com.pririvan.micah.vo.JsonWord
import com.pririvan.micah.vo.room.WordCacheVO
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object JsonProcessor {
    suspend fun insertWordDataIntoDatabase(path: String, wordVOList: List<JsonWord>) {
        LogUtil.d("JsonProcessor: insertWordDataIntoDatabase: ${wordVOList.size}")
        // Empties the table first, so the new file replaces earlier rows instead of merging with
        // them. This call runs on the caller's context, before the switch to Dispatchers.IO.
        DbHelp.newInstance().wordCacheDao?.deleteAll()
        withContext(Dispatchers.IO) {
            // Insert the words in batches to keep each transaction small
            val batchSize = 100
            // Ceiling division: 250 words gives (250 + 99) / 100 = 3 batches, while an empty list
            // gives 0 batches and leaves the table empty.
            val batches = (wordVOList.size + batchSize - 1) / batchSize

            for (i in 0 until batches) {
                val startIndex = i * batchSize
                // min clamps the last batch. With 250 words, batch 2 starts at 200 and ends at
                // min(300, 250) = 250.
                val endIndex = min(batchSize * (i + 1), wordVOList.size)
                val insertW = ArrayList<WordCacheVO>()

                wordVOList.subList(startIndex, endIndex).forEach {
                    // parts holds a JSON array of PartsVO. The result may be null, which the
                    // null-safe check below handles.
                    val arrs = JSON.parseArray(
                        it.parts,
                        PartsVO::class.java
                    )
                    var schoolWords = it.chinese_meaning_primary_school
                    var middleSchoolWords = it.chinese_meaning_middle_school
                    // Fall back to the first part's meanings when a school meaning is missing
                    if (arrs?.isNotEmpty() == true) {
                        if (TextUtils.isEmpty(schoolWords)) {
                            schoolWords = JSON.toJSONString(arrs[0].means)
                        }
                        if (TextUtils.isEmpty(middleSchoolWords)) {
                            middleSchoolWords = JSON.toJSONString(arrs[0].means)
                        }
                    }

                    // "1" marks entries made of more than one English word
                    val splitWord = if (StringUtils.getEnWordCount(it.word) > 1) "1" else "0"
                    // Arguments must follow WordCacheVO's constructor order. desc1 from JsonWord
                    // is not stored.
                    insertW.add(
                        WordCacheVO(
                            it.word,
                            schoolWords,
                            middleSchoolWords,
                            it.englishDefinition,
                            it.exampleSentence,
                            it.parts,
                            it.ph_am,
                            it.ph_en,
                            it.tags,
                            it.exchange,
                            splitWord
                        )
                    )
                }
                // Each batch is one insertAll call. If wordCacheDao is null, the batch is skipped
                // without error.
                DbHelp.newInstance().wordCacheDao?.insertAll(*insertW.toTypedArray())
            }
        }
        // Reached only after every batch is inserted. If an insert throws, the version is not
        // recorded and the file stays in place.
        SettingConfig.instance().copyDbVer = "word_1.json"
        FileUtils.deleteFile(path)
    }

    suspend fun processJsonData(path: String) {
        LogUtil.d("JsonProcessor start copy word json: $path")
       // use closes the file stream once parsing and inserting have both finished.
       readJsonFromAssets(path).use { inputStream ->
            val wordList = readJsonStream(inputStream)
            insertWordDataIntoDatabase(path, wordList)
        }
    }

    /**
     * Opens the path as a regular file, so a missing file throws FileNotFoundException.
     */
    suspend fun readJsonFromAssets(path: String): InputStream {
        return FileInputStream(File(path))
    }

    suspend fun readJsonStream(inputStream: InputStream): List<JsonWord> {
        return withContext(Dispatchers.IO) {
            // Closing the JsonReader through use also closes the wrapped readers and the input
            // stream.
            val reader = JsonReader(BufferedReader(InputStreamReader(inputStream)))
            reader.use {
                readWordArray(it)
            }
        }
    }

    /**
     * Reads one object at the reader's current position into a JsonWord. Any known key that is
     * absent stays "". Unknown keys are skipped with skipValue, so extra fields do not break
     * parsing. A null, array or object value under a known key makes nextString throw.
     */
    suspend fun readWord(reader: JsonReader): JsonWord {
        return withContext(Dispatchers.IO) {
            var word = ""
            var chinese_meaning_primary_school = ""
            var chinese_meaning_middle_school = ""
            var parts = ""
            var ph_am = ""
            var ph_en = ""
            var tags = ""
            var exchange = ""
            var englishDefinition = ""
            var exampleSentence = ""
            var desc1 = ""

            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "word" -> word = reader.nextString()
                    "chinese_meaning_primary_school" -> chinese_meaning_primary_school =
                        reader.nextString()

                    "chinese_meaning_middle_school" -> chinese_meaning_middle_school =
                        reader.nextString()

                    "parts" -> parts = reader.nextString()
                    "ph_am" -> ph_am = reader.nextString()
                    "ph_en" -> ph_en = reader.nextString()
                    "tags" -> tags = reader.nextString()
                    "exchange" -> exchange = reader.nextString()
                    "englishDefinition" -> englishDefinition = reader.nextString()
                    "exampleSentence" -> exampleSentence = reader.nextString()
                    "desc1" -> desc1 = reader.nextString()
                    else -> reader.skipValue()
                }
            }
            // Consumes the closing brace, so the array loop in readWordArray sees the next
            // element.
            reader.endObject()

            JsonWord(
                word,
                chinese_meaning_primary_school,
                chinese_meaning_middle_school,
                parts,
                ph_am,
                ph_en,
                tags,
                exchange,
                englishDefinition,
                exampleSentence,
                desc1
            )
        }
    }

    /**
     * Expects the top-level JSON value to be an array of word objects, read one at a time by
     * readWord. An empty array yields an empty list.
     */
    suspend fun readWordArray(reader: JsonReader): List<JsonWord> {
        return withContext(Dispatchers.IO) {
            val wordsList = ArrayList<JsonWord>()
            reader.beginArray()
            while (reader.hasNext()) {
                wordsList.add(readWord(reader))
            }
            reader.endArray()
            wordsList
        }
    }
}
