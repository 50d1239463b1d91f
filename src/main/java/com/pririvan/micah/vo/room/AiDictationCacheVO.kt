package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * AI听写缓存
 */
@Entity(tableName = "ai_dictation_cache")
data class AiDictationCacheVO(
    /**
     * 1.[0=学习进度]按年级月份保存，
     */
    @ColumnInfo(name = "id") @PrimaryKey val id: String,
    /**
     * 单词数组，json格式 [{"id":3840003211532644415,"pruned":false,"duration":600,"start":0,"content":"in","selectEn":0}]
     */
    @ColumnInfo(name = "words") val words: String,
    /**
     * 单词详情，课标范围内单词
     */
    @ColumnInfo(name = "words_detail") val wordsDetail: String,
    /**
     * 听写状态
     * 不合法数据	-1
     * 未听写	    2
     * 待预听	    3
     * 已预听	    4
     * 已听写确认	1
     */
    @ColumnInfo(name = "state") val state: Long,
    /**
     * 掌握进度
     * 营养不良	       0      区间0
     * 发育不良	       10   区间(0,0.1]
     * 发育不良	       20   区间(0.1,0.2]
     * 刚刚达标	       30   区间(0.2,0.3]
     * 良好	           40   区间(0.3,0.4]
     * 良好+	           50   区间(0.4,0.5]
     * 丰满	           60   区间(0.5,0.6]
     * 卓越	           70   区间(0.6,0.7]
     * 卓越+	           80   区间(0.7,0.8]
     * 完美	           90   区间(0.8,0.9]
     * 完美+	           100  区间(0.9,1]
     */
    @ColumnInfo(name = "range") val range: Long,
    /**
     * 听写时间，单位ms
     */
    @ColumnInfo(name = "time") val time: Long
) : Serializable {
    /**
     * Prints every column, including the full words and wordsDetail JSON strings, so the output
     * grows with the word list. state and range appear as raw codes. As a data class, equals and
     * hashCode still compare all six columns, not only id.
     */
    override fun toString(): String {
        return "AiDictationCacheVO(id='$id', words='$words', wordsDetail='$wordsDetail', state=$state, range=$range, time=$time)"
    }
}
