package com.pririvan.micah.vo

/**
 * The evaluation state of one word of a vocabulary-size test: "0" waiting, "1" correct, "2" incorrect.
 */
class WordCheckStateVO {
    var id: String = ""
    var state: String = ""
}
