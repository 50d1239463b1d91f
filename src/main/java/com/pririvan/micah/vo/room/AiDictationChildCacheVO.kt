/*
 * Room maps each instance to one row of ai_dictation_child_cache, keyed by the String id, with
 * originalId pointing at a parent entry. Every column is non-null, so all eight values must be
 * supplied when a row is built.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * AI听写子缓存
 */
@Entity(tableName = "ai_dictation_child_cache")
data class AiDictationChildCacheVO(
    /**
     * 时间，单位ms
     */
    @ColumnInfo(name = "id") @PrimaryKey val id: String,
    /**
     * 父级ID
     */
    @ColumnInfo(name = "original_id") val originalId: String,
    /**
     * 消息
     */
    @ColumnInfo(name = "msg") val msg: String,
    /**
     * AI返回结果
     */
    @ColumnInfo(name = "ai_msg") val aiMsg: String,
    /**
     * south：母语来自相对于美国的南部，
     * north：母语来自相对于美国的北部，
     */
    @ColumnInfo(name = "from") val from: String,
    /**
     * 对错标记
     */
    @ColumnInfo(name = "state") val state: Long,
    /**
     * 正确结果
     */
    @ColumnInfo(name = "correct_result") val correctResult: String,
    /**
     * 时间，单位ms
     */
    @ColumnInfo(name = "time") val time: Long
) : Serializable {
    override fun toString(): String {
        // correctResult is left out of this string, so a logged row shows every column except that
        // one.
        return "AiDictationChildCacheVO(id='$id', originalId='$originalId', msg='$msg', aiMsg='$aiMsg', from='$from', state=$state, time=$time)"
    }
}
