/*
 * Pairs an optional id with a file path, and only filePath can be reassigned after construction.
 */
package com.pririvan.micah.vo

data class PlayItem(
        val id: String?,
        var filePath: String,
) {
        override fun toString(): String {
                return "PlayItem(id=$id, filePath=$filePath)"
        }
}
