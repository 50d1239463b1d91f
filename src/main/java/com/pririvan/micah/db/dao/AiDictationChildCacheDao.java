/*
 * Declares the queries on the ai_dictation_child_cache table: insert or replace, lookup by id,
 * paged reads, reads of pending rows, counts up to a time bound, and deletes by id, by original_id
 * or of all rows. Rows link to a parent through original_id, so the IN-list counts and
 * deleteWithOriginalId act on every child of the given parents.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.AiDictationChildCacheVO;

import java.util.List;

/**
 * AI听写对话消息，correct_result 保存 AI 的判定（correct / incorrect / n/a）
 */
@Dao
public interface AiDictationChildCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(AiDictationChildCacheVO vo);

    @Query("select * FROM ai_dictation_child_cache where id = :id")
    public AiDictationChildCacheVO getVOWithId(String id);

    // 每页20条，按时间倒序
    @Query("select * FROM ai_dictation_child_cache ORDER BY time DESC LIMIT 20 OFFSET :offset")
    public List<AiDictationChildCacheVO> getVOs(int offset);

    // 尚未收到 AI 回复的消息
    @Query("select * FROM ai_dictation_child_cache where state = 0")
    public List<AiDictationChildCacheVO> getRequestVos();

    @Query("select id FROM ai_dictation_child_cache where original_id = :originalId")
    public List<String> getIdsWithOriginalId(String originalId);

    /**
     * lower() makes the match case-insensitive, so both "Correct" and "CORRECT" are counted. The
     * time bound is inclusive.
     */
    @Query("select count(*) FROM ai_dictation_child_cache where lower(correct_result) = 'correct' AND time <= :time")
    public int countCorrectChildBeforeTime(long time);

    /**
     * from is backquoted and compared with the string '2'. The check correct_result != '' leaves
     * out both empty strings and NULLs, because a comparison with NULL is not true.
     */
    @Query("select count(*) FROM ai_dictation_child_cache where `from` = '2' AND correct_result != '' AND time <= :time")
    public int allSystemCount(long time);

    /**
     * The list expands into one placeholder per element. An empty list matches no rows, so the
     * count is 0.
     */
    @Query("select count(*) FROM ai_dictation_child_cache where original_id IN (:originalIds) AND lower(correct_result) = 'correct' AND time <= :time")
    public int countCorrectChildBeforeTimeWithOriginalId(List<String> originalIds, long time);

    @Query("select count(*) FROM ai_dictation_child_cache where original_id IN (:originalIds) AND `from` = '2' AND correct_result != '' AND time <= :time")
    public int countByOriginalId(List<String> originalIds, long time);

    @Query("delete FROM ai_dictation_child_cache where id = :id")
    public void delete(String id);

    /**
     * Removes every child row whose original_id matches, not just one row.
     */
    @Query("delete FROM ai_dictation_child_cache where original_id = :originalId")
    public void deleteWithOriginalId(String originalId);

    @Query("delete FROM ai_dictation_child_cache")
    public void deleteAll();
}
