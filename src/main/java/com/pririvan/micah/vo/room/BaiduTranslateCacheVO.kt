/*
 * Maps one row of the Room table baidu_translate_cache, a word and its translate text under a
 * String primary key with a time value, and being Serializable it can go through Java
 * serialization.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "baidu_translate_cache")
data class BaiduTranslateCacheVO(
        @PrimaryKey
        @ColumnInfo(name = "id")
        val id: String,

        @ColumnInfo(name = "word")
        val word: String,

        @ColumnInfo(name = "translate")
        val translate: String,

        @ColumnInfo(name = "time")
        val time: Long
): Serializable
