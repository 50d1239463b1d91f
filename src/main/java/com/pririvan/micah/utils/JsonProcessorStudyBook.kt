/*
 * Loads a fixed study book and its vocabulary rows from bundled JSON assets into the local
 * database. processJsonData removes the book's existing detail rows, inserts the book header, then
 * hands each file under the vocabulary asset folder to readJsonStream for parsing on the IO
 * dispatcher and to insertWordDataIntoDatabase for batched writes. Each file's stream is closed
 * once its words are inserted; an IOException stops the remaining files and is only logged.
 */
package com.pririvan.micah.utils

import android.content.res.AssetManager
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.vo.StudyBookDetailVO
import com.pririvan.micah.vo.room.StudyBookDetailCacheVO
import com.pririvan.micah.vo.room.StudyBooksCacheVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.io.readText
import kotlin.io.use
import kotlin.math.min

object JsonProcessorStudyBook {
    suspend fun processJsonData() {
        try {
            val assetManager: AssetManager = App.getInstance().getAssets()
            // If the folder cannot be listed this returns before anything is deleted or inserted;
            // an empty folder still writes the header with no detail rows.
            val wordFiles = assetManager.list("vocabulary") ?: return

            val sb_id = "22222"
            DbHelp.newInstance().studyBooksDetailDao?.deleteAllWithId(sb_id)
            DbHelp.newInstance().studyBooksDao?.insert(
                StudyBooksCacheVO(
                    sb_id,
                    "初中英语考纲词汇",
                    "",
                    "",
                    "y",
                    System.currentTimeMillis()
                )
            )

            for (fileName in wordFiles) {
                LogUtil.d("Found file: $fileName")
                val inputStream: InputStream =
                    assetManager.open("vocabulary/$fileName")

                // use closes the stream even when parsing or inserting throws.
                inputStream.use { //自动关闭
                    val wordList = readJsonStream(inputStream, sb_id)
                    insertWordDataIntoDatabase(wordList)
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught; a failure from JSON.parseArray is not an IOException and
            // reaches the caller.
            e.printStackTrace()
            LogUtil.e("Error accessing files in assets/word/: " + e.message)
        }
    }

    suspend fun readJsonStream(inputStream: InputStream, sb_id: String): List<StudyBookDetailCacheVO> {
        return withContext(Dispatchers.IO) {
            readWordArray(inputStream, sb_id)
        }
    }

    suspend fun readWordArray(inputStream: InputStream, sb_id: String): List<StudyBookDetailCacheVO> {
        return withContext(Dispatchers.IO) {
            // The whole file is read into memory and decoded as UTF-8 before parsing.
            val json = InputStreamReader(inputStream, "UTF-8").readText()
            val words = ArrayList<StudyBookDetailCacheVO>()
            // The text must be a top-level JSON array whose elements map onto StudyBookDetailVO.
            val resList = JSON.parseArray(json, StudyBookDetailVO::class.java)
            for (temp in resList) {
                val id = OcrUtils.openAiShortEssayRandomUUID()
                val vocabulary = temp.vocabulary
                val vocabulary_type = temp.vocabulary_type
                val numbers_of_asterisk = temp.numbers_of_asterisk
                // Nullable text fields become empty strings; vocabulary, type and asterisk count
                // pass through unchanged.
                val ipa = temp.ipa?:""
                val chinese_explanation = temp.chinese_explanation?:""
                val example_and_translation = temp.example_and_translation?:""
                val derivation = temp.derivation?:""
                val common_phrases = temp.common_phrases?:""
                val synonyms = temp.synonyms?:""
                val antonyms = temp.antonyms?:""
                val proverbs = temp.proverbs?:""
                val tips_and_example = temp.tips_and_example?:""
                val other_information = temp.other_information?:""

                words.add(
                    StudyBookDetailCacheVO(
                        id, sb_id, vocabulary, vocabulary_type,
                        numbers_of_asterisk, ipa, chinese_explanation,
                        example_and_translation, derivation, common_phrases,
                        synonyms, antonyms, proverbs, tips_and_example, other_information
                    )
                )
            }
            words
        }
    }

    suspend fun insertWordDataIntoDatabase(words: List<StudyBookDetailCacheVO>) {
        LogUtil.d("JsonProcessorCerf: insertWordDataIntoDatabase: " + words.size)
        withContext(Dispatchers.IO) {

            val batchSize = 100
            // Ceiling division: 250 words give (250 + 99) / 100 = 3 batches covering 0–100,
            // 100–200 and 200–250; zero words give no batches.
            val totalBatches = (words.size + batchSize - 1) / batchSize

            for (i in 0 until totalBatches) {
                val startIndex = i * batchSize
                val endIndex = min(startIndex + batchSize, words.size)

                val batch = words.subList(startIndex, endIndex)
                // When the dao is null the safe call skips the batch without an error.
                DbHelp.newInstance().studyBooksDetailDao?.insertAll(*batch.toTypedArray())
            }

        }
    }
}
