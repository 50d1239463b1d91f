package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 听写任务缓存，单词列表以 json 数组保存在 words 中
 */
@Entity(tableName = "dictation_cache")
data class DictationCacheVO(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    /** 单词数组，json格式 */
    @ColumnInfo(name = "words") val words: String,
    @ColumnInfo(name = "name") val name: String,
    /** 填空题 json */
    @ColumnInfo(name = "question") val question: String,
    @ColumnInfo(name = "question_state") val questionState: String,
    @ColumnInfo(name = "device_type") val deviceType: Int,
    /** "1" 随机顺序开始听写 */
    @ColumnInfo(name = "start_type") val randomStart: String,
    @ColumnInfo(name = "time") val time: Long
) : Serializable
