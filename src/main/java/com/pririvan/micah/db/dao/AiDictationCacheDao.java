/*
 * Declares the queries on the ai_dictation_cache table: insert or replace a row, read one row, the
 * newest row or all rows, read single columns, update the words fields of one row by id, and clear
 * the table.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.AiDictationCacheVO;

import java.util.List;

/**
 * AI听写任务
 */
@Dao
public interface AiDictationCacheDao {
    /**
     * On a conflict the existing row is replaced, not kept. The returned long is the SQLite row id
     * of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(AiDictationCacheVO vo);

    @Query("select * FROM ai_dictation_cache where id = :id")
    public AiDictationCacheVO getVOWithId(String id);

    @Query("select * FROM ai_dictation_cache ORDER BY time DESC LIMIT 1")
    public AiDictationCacheVO getLastVO();

    @Query("select * FROM ai_dictation_cache ORDER BY time DESC")
    public List<AiDictationCacheVO> getVOs();

    @Query("select words FROM ai_dictation_cache")
    public List<String> getAllWords();

    /**
     * range is backquoted in the SQL. The time bound is inclusive, so a row whose time equals the
     * argument is included.
     */
    @Query("select id FROM ai_dictation_cache where `range` = :range AND time <= :time")
    public List<String> getAllTagIdsBefore(long time, long range);

    @Query("select words_detail FROM ai_dictation_cache where id = :id")
    public String getWordsDetailWithId(String id);

    /**
     * Returns how many rows changed, which is 0 when no row has the given id.
     */
    @Query("update ai_dictation_cache set words = :words where id = :id")
    public int upDateWords(String words, String id);

    @Query("update ai_dictation_cache set words_detail = :wordsDetail where id = :id")
    public int upDateWordsDetail(String wordsDetail, String id);

    @Query("delete FROM ai_dictation_cache")
    public void deleteAll();
}
