/*
 * Declares Room access to the chat_translate_cache table. It provides a replacing insert; reads of
 * one row, of all rows, or of one language column by id; single-column updates keyed by id; and
 * deletes of one row or the whole table.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.ChatTranslateCacheVO;

import java.util.List;

/**
 * 对话翻译记录
 */
@Dao
public interface ChatTranslateCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(ChatTranslateCacheVO vo);

    @Query("select * FROM chat_translate_cache where id = :id")
    public ChatTranslateCacheVO getVo(String id);

    /**
     * Oldest first by time. The list is empty, not null, when the table has no rows.
     */
    @Query("select * FROM chat_translate_cache ORDER BY time ASC")
    public List<ChatTranslateCacheVO> getVos();

    @Query("select original_language FROM chat_translate_cache where id = :id")
    public String getOriginalLanguage(String id);

    @Query("select translate_language FROM chat_translate_cache where id = :id")
    public String getTranslateLanguage(String id);

    /**
     * Each update returns the number of rows changed, which is 0 when no row has the id. Every
     * other column is left untouched.
     */
    @Query("update chat_translate_cache set original = :original where id = :id")
    public int updateOriginalWithId(String original, String id);

    @Query("update chat_translate_cache set translate = :translate where id = :id")
    public int updateTranslateWithId(String translate, String id);

    @Query("update chat_translate_cache set response_original_language = :language where id = :id")
    public int updateResponseOriginalLanguageWithId(String language, String id);

    @Query("update chat_translate_cache set response_translate_language = :language where id = :id")
    public int updateResponseTranslateLanguageWithId(String language, String id);

    @Query("update chat_translate_cache set file_path = :filePath where id = :id")
    public int updateAudioFilePathWithId(String filePath, String id);

    /**
     * Removes only the database row. No count is returned, so callers cannot tell whether the id
     * existed.
     */
    @Query("delete FROM chat_translate_cache where id = :id")
    public void delete(String id);

    /**
     * No condition: every row in the table is removed.
     */
    @Query("delete FROM chat_translate_cache")
    public void deleteAll();
}
