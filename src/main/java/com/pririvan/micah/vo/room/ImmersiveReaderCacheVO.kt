package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 辅助阅读缓存，各项 AI 结果以 json 保存
 */
@Entity(tableName = "immersive_reader_cache")
data class ImmersiveReaderCacheVO(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "content") val content: String,
    @ColumnInfo(name = "sentences") val sentences: String,
    @ColumnInfo(name = "original_translate") val originalTranslate: String,
    @ColumnInfo(name = "sentence_translate") val sentenceTranslate: String,
    @ColumnInfo(name = "sentence_phrase") val sentencePhrase: String,
    @ColumnInfo(name = "sentence_easier_rewrite") val sentenceEasierRewrite: String,
    @ColumnInfo(name = "request_count") val requestCount: Long,
    @ColumnInfo(name = "time") val time: Long
) : Serializable
