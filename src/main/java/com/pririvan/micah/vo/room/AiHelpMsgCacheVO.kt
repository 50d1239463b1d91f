/*
 * Room maps each instance to one row of history_msg, keyed by the String id, so no two stored rows
 * share an id. type separates AI from user messages, and state records whether an AI reply
 * succeeded; all columns are non-null.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * AI对话消息缓存
 */
@Entity(tableName = "history_msg",)
data class AiHelpMsgCacheVO(
    /**
     * ID，当天时间YYYYMMDD
     */
    @ColumnInfo(name = "id") @PrimaryKey val id: String,
    /**
     * south：母语来自相对于美国的南部，north：母语来自相对于美国的北部，
     */
    @ColumnInfo(name = "from") val from: String,
    /**
     * 卡片正文
     */
    @ColumnInfo(name = "text") val text: String,
    @ColumnInfo(name = "translation") val translation: String,
    /**
     * 1：AI,2：用户
     */
    @ColumnInfo(name = "type") val type: Long,
    /**
     * 输入方式,REC 语音输入，TXT 文本输入
     */
    @ColumnInfo(name = "type_of_input") val typeOfInput: String,
    /**
     * ai回复的状态，回复成功标志
     * 0:未回复,1:回复成功
     */
    @ColumnInfo(name = "state") val state: Long,
    /**
     * 时间，单位ms
     */
    @ColumnInfo(name = "time") val time: Long,
) : Serializable {
    override fun toString(): String {
        // Unlike AiDictationChildCacheVO, this prints String values without surrounding quotes.
        return "AiHelpMsgCacheVO(id=$id, from=$from, text=$text, translation=$translation, type=$type, typeOfInput=$typeOfInput, state=$state, time=$time)"
    }
}
