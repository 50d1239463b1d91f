package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 语音合成结果缓存
 */
@Entity(tableName = "tts_cache")
data class TtsCacheVO(
    @field:ColumnInfo(name = "id")
    @field:PrimaryKey
    val id: String,
    /** 单词或句子 */
    @field:ColumnInfo(name = "word")
    val word: String,
    /** 发音评测id */
    @field:ColumnInfo(name = "evaluationId")
    val evaluationId: String,
    /** 类型 */
    @field:ColumnInfo(name = "type")
    val type: String,
    @field:ColumnInfo(name = "synthesis_name")
    val synthesisName: String,
    /** 音频文件 */
    @field:ColumnInfo(name = "audio")
    val audio: String,
    /** 语种 */
    @field:ColumnInfo(name = "language")
    val language: String,
    /** 发音速度 */
    @field:ColumnInfo(name = "rate")
    val rate: String
): Serializable
