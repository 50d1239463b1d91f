package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 用户输入的语言名称与识别出的语言代码
 */
@Entity(tableName = "chat_translate_language_cache")
data class ChatTranslateLanguageCacheVO(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    /** 用户输入的语言名称 */
    @ColumnInfo(name = "content") val content: String,
    /** 语言代码 */
    @ColumnInfo(name = "language") val language: String
) : Serializable
