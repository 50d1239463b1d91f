/*
 * Scans the text once and records each word as a start-inclusive, end-exclusive index pair.
 */
package com.pririvan.micah.view.tooltipopwordtv.utils

/**
 * Finds the words of a text: each run of characters between whitespace.
 */
object WordUtils {

    data class WordIndex(val start: Int, val end: Int)

    @JvmStatic
    fun getWordIndices(text: CharSequence): List<WordIndex> {
        val indices = ArrayList<WordIndex>()
        var start = -1
        /**
         * The loop runs one step past the last index so a word at the end is closed. For example,
         * "ab c" gives (0,2) and (3,4).
         */
        for (i in 0..text.length) {
            val isSpace = i == text.length || Character.isWhitespace(text[i])
            if (isSpace && start >= 0) {
                indices.add(WordIndex(start, i))
                start = -1
            } else if (!isSpace && start < 0) {
                start = i
            }
        }
        return indices
    }
}
