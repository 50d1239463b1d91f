/*
 * Loads the bundled Oxford word list from the app assets, parses it into word records and replaces
 * the contents of the word CEFR cache table with them. processJsonData drives the sequence: it
 * opens the asset stream, parses it on the IO dispatcher into a list, then clears the table and
 * inserts the list in batches. Parsing expects a top-level object whose numerically keyed members
 * are word objects, and it skips every other member.
 */
package com.pririvan.micah.utils

import android.util.JsonReader
import com.pririvan.micah.App
import com.pririvan.micah.db.DbHelp
import com.pririvan.micah.vo.room.WordCerfCacheVO
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object JsonProcessorCerf {

    suspend fun processJsonData() {
        // The use block closes the asset stream after both parsing and insertion finish, even if
        // either one throws.
        readJsonFromAssets().use { jsonStream ->
            val wordList = readJsonStream(jsonStream)
            insertWordDataIntoDatabase(wordList)
        }
    }

    fun readJsonFromAssets(): InputStream {
        return App.instance.assets.open("oxford_5000.json")
    }

    suspend fun readJsonStream(inputStream: InputStream): List<JsonWord11> {
        return withContext(Dispatchers.IO) {
            val reader = JsonReader(BufferedReader(InputStreamReader(inputStream)))

            // Closing the JsonReader also closes the readers it wraps, and with them the asset
            // stream.
            reader.use {
                readWordObject(it)
            }
        }
    }

    suspend fun readWordObject(reader: JsonReader): List<JsonWord11> {
        return withContext(Dispatchers.IO) {
            val words = mutableListOf<JsonWord11>()
            reader.beginObject()
            while (reader.hasNext()) {
                val name = reader.nextName()
                // Word entries are stored under numeric keys; anything else is skipped.
                if (name.isDigitsOnly()) {
                    words.add(readWord(reader))
                } else {
                    reader.skipValue()
                }
            }
            reader.endObject()

            words
        }

    }

    suspend fun readWord(reader: JsonReader): JsonWord11 {
        return withContext(Dispatchers.IO) {
            // Fields missing from an entry stay as empty strings, so a partial entry still becomes
            // a record.
            var word = ""
            var cefr = ""
            var example = ""
            var definition = ""
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "example" -> example = reader.nextString()
                    "definition" -> definition = reader.nextString()
                    "cefr" -> cefr = reader.nextString()
                    "word" -> word = reader.nextString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()

            JsonWord11(
                word = word,
                cefr = cefr,
                definition = definition,
                example = example
            )
        }

    }

    /**
     * An empty string has no characters that can fail the check, so it returns true and an empty
     * key is read as a word entry.
     */
    fun String.isDigitsOnly(): Boolean {
        for (char in this) {
            if (!char.isDigit()) {
                return false
            }
        }
        return true
    }

    suspend fun insertWordDataIntoDatabase(wordList: List<JsonWord11>) {
        LogUtil.d("JsonProcessorCerf: insertWordDataIntoDatabase: " + wordList.size)

        val wordCerfCacheDao = DbHelp.newInstance().wordCerfCacheDao
        // The table is cleared before any batch is written, so an exception partway through leaves
        // only the batches inserted so far.
        wordCerfCacheDao?.deleteAll()

        withContext(Dispatchers.IO) {

            // Insert in batches of chunkSize words.
            val chunkSize = 100
            // Ceiling division: 250 words gives (250 + 99) / 100 = 3 batches, and an empty list
            // gives 0, so nothing is inserted.
            val chunkCount = (wordList.size + chunkSize - 1) / chunkSize

            for (i in 0 until chunkCount) {
                val startIndex = i * chunkSize
                // The last batch stops at the list size, so for 250 words the third batch covers
                // indices 200 to 250.
                val endIndex = minOf(chunkSize * (i + 1), wordList.size)

                val words = ArrayList<WordCerfCacheVO>()

                wordList.subList(startIndex, endIndex).forEach { jsonWord ->

                    words.add(WordCerfCacheVO(
                        word = jsonWord.word,
                        englishDefinition = jsonWord.definition,
                        exampleSentence = jsonWord.example,
                        cerf = jsonWord.cefr,
                    ))

                }

                DbHelp.newInstance().wordCerfCacheDao?.insertAll(*words.toTypedArray())

            }

        }

    }

    /**
     * The cefr value is stored in the cache record's cerf field.
     */
    data class JsonWord11(
        val word: String,
        val cefr: String,
        val definition: String,
        val example: String
    )
}
