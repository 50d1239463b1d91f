/*
 * Maps one row of the Room table ai_word_check_cache, keyed by a String id: a word, the user's
 * input, a result string, three related ids, a numeric state and a time value.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ai_word_check_cache")
data class AiWordCheckCacheVO(
        @PrimaryKey
        @ColumnInfo(name = "id")
        val id: String,

        @ColumnInfo(name = "planId_id")
        val planIdId: String,

        @ColumnInfo(name = "original_id")
        val originalId: String,

        @ColumnInfo(name = "book_id")
        val bookId: String,

        @ColumnInfo(name = "word")
        val word: String,

        @ColumnInfo(name = "user_input")
        val userInput: String,

        @ColumnInfo(name = "result")
        val result: String,

        @ColumnInfo(name = "state")
        val state: Long,

        @ColumnInfo(name = "time")
        val time: Long
) {
    /**
     * Leaves out planIdId and originalId, so logs can't tell rows apart by those ids, though
     * data-class equals and hashCode still compare them.
     */
    override fun toString(): String {
        return "AiWordCheckCacheVO(id='$id', bookId='$bookId', word='$word', userInput='$userInput', result='$result', state=$state, time=$time)"
    }
}
