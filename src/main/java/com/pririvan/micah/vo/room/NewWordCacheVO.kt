package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 生词本
 */
@Entity(tableName = "new_word_cache")
data class NewWordCacheVO(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "word") val word: String,
    /** 单词解析 json */
    @ColumnInfo(name = "explain") val explain: String,
    /** 相关习语 */
    @ColumnInfo(name = "idiom") val idiom: String,
    @ColumnInfo(name = "time") val time: Long
) : Serializable
