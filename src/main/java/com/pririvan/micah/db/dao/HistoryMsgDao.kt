/*
 * Declares the Room queries on history_msg, where the `from` column keeps conversations apart.
 * Every list query and both bulk deletes filter on `from`, while single-row reads, the updates and
 * deleteWithId go by id. chatFrom reads SettingConfig on each call, so the conversation it names
 * changes as soon as that setting changes. Updates return the count of rows changed.
 */
package com.pririvan.micah.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pririvan.micah.cfg.SettingConfig
import com.pririvan.micah.vo.room.AiHelpMsgCacheVO

/**
 * AI 对话消息。from 区分会话：AI 外教按语言各存一份，辅助阅读的提问用 IMMERSIVE_READER_TAG
 */
@Dao
interface HistoryMsgDao {

    companion object {
        /**
         * A plain val in the companion rather than a const, so Java code reads it through the
         * companion's getter instead of as a static constant.
         */
        val IMMERSIVE_READER_TAG = "immersive_reader"

        /** 当前 AI 外教语言的会话 */
        fun chatFrom(): String = SettingConfig.instance().aiHelpLanguage
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vo: AiHelpMsgCacheVO): Long

    /**
     * Returns null when no row matches, which includes a null id because comparing id with NULL is
     * never true in SQL.
     */
    @Query("select * FROM history_msg where id = :id")
    fun getVO(id: String?): AiHelpMsgCacheVO?

    /** 每页20条，按时间倒序 */
    @Query("select * FROM history_msg where `from` = :from ORDER BY time DESC LIMIT 20 OFFSET :offset")
    fun getVOs(from: String?, offset: Int): List<AiHelpMsgCacheVO>?

    /** 尚未收到回复的消息 */
    @Query("select * FROM history_msg where `from` = :from AND state = 0")
    fun getRequestVos(from: String?): List<AiHelpMsgCacheVO>?

    /** 作为上下文发送的历史消息，不含本次请求的两条 */
    @Query("select * FROM history_msg where `from` = :from AND text != '' AND id NOT LIKE :ignoreId || '%' ORDER BY time ASC")
    fun getVOsWithTextNotNullAndIgnoreId(from: String?, ignoreId: String?): List<AiHelpMsgCacheVO>?

    @Query("update history_msg set text = :text where id = :id")
    fun upDateText(text: String?, id: String?): Int

    @Query("update history_msg set translation = :translation where id = :id")
    fun upDateTranslation(translation: String?, id: String?): Int

    @Query("update history_msg set type_of_input = :typeOfInput where id = :id")
    fun upDateTypeOfInput(typeOfInput: String?, id: String?): Int

    @Query("update history_msg set type = :type where id = :id")
    fun upDateType(type: Long, id: String?): Int

    @Query("update history_msg set state = :state where id = :id")
    fun upDateState(state: Long, id: String?): Int

    @Query("update history_msg set time = :time where id = :id")
    fun upDateTime(time: Long, id: String?): Int

    @Query("delete FROM history_msg where id = :id")
    fun deleteWithId(id: String?)

    @Query("delete FROM history_msg where `from` = :from")
    fun deleteWithFrom(from: String?)

    /**
     * Runs the same delete on `from` as deleteWithFrom, removing every message of one conversation
     * in a single statement.
     */
    @Query("delete FROM history_msg where `from` = :from")
    fun delete(from: String?)
}
