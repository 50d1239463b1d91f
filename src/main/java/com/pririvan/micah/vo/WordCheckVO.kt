package com.pririvan.micah.vo

/**
 * A row of the vocabulary-size test chat; type 1 word, 2 user answer, 3 start card, 4 result.
 */
class WordCheckVO {
    var id: String = ""
    var planId: String? = null
    var content: String? = null
    var time: Long = 0
    var type: Int = 0
}
