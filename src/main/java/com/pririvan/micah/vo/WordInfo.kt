/*
 * Mutable start and end pair, both zero by default; nothing here checks that start is at most end.
 */
package com.pririvan.micah.vo

class WordInfo(
    var start: Int = 0,
    var end: Int = 0
) {
    override fun toString(): String {
        return "WordInfo(start=$start, end=$end)"
    }
}
