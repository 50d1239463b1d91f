package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 翻译结果缓存
 */
@Entity(tableName = "translate_cache")
data class TranslateCacheVO(
    @field:ColumnInfo(name = "id")
    @field:PrimaryKey
    val id: String,
    @field:ColumnInfo(name = "word")
    val word: String,
    /** 相关例句 */
    @field:ColumnInfo(name = "sentence")
    val sentence: String,
    /** 词性 */
    @field:ColumnInfo(name = "part")
    val part: String,
    /** 缩写 */
    @field:ColumnInfo(name = "abbreviation")
    val abbreviation: String,
    /** 翻译 */
    @field:ColumnInfo(name = "translate")
    val translate: String,
    /** 相关描述 */
    @field:ColumnInfo(name = "desc")
    val desc: String,
    /** 缓存时间 */
    @field:ColumnInfo(name = "time")
    val time: Long
) : Serializable
