package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * COCA 词表，tag 为词表分册编号
 */
@Entity(tableName = "coca_cache")
data class CocaCacheVO(
    @PrimaryKey @ColumnInfo(name = "id") val uuid: String,
    @ColumnInfo(name = "book_id") val type: String,
    @ColumnInfo(name = "word") val word: String,
    @ColumnInfo(name = "tag") val study_wordbook_uuid: String,
    @ColumnInfo(name = "desc") val translate: String
) : Serializable
