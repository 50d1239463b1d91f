/*
 * Room access to the chat_translate_language_cache table, which maps user-entered text to a
 * recognised language code; inserts replace conflicting rows and lookups skip rows without a code.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.ChatTranslateLanguageCacheVO;

import java.util.List;

/**
 * 用户输入的语言名称识别结果缓存
 */
@Dao
public interface ChatTranslateLanguageCacheDao {
    /**
     * Returns the SQLite row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(ChatTranslateLanguageCacheVO vo);

    // 只取已识别出语言代码的记录
    @Query("select * FROM chat_translate_language_cache where content = :content AND language != '' LIMIT 1")
    public ChatTranslateLanguageCacheVO getLanguage(String content);
}
