/*
 * Declares the queries over dictation_child_cache, whose rows are grouped under a parent id in
 * original_id. Reads return whole rows, lists filtered by lock or state, or one column. Updates
 * change a single column and return the changed-row count. One delete removes every row for a
 * parent id.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.DictationChildCacheVO;

import java.util.List;

/**
 * 听写任务中的单词，按 original_id + word 定位
 */
@Dao
public interface DictationChildCacheDao {
    /**
     * Replaces a conflicting row and returns the SQLite row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(DictationChildCacheVO vo);

    /**
     * LIMIT 1 keeps the result to one row even if the same original_id and word occur more than
     * once.
     */
    @Query("select * FROM dictation_child_cache where original_id = :originalId AND word = :word LIMIT 1")
    public DictationChildCacheVO getVO(String originalId, String word);

    /**
     * getVOsWithOriginalId and getItemsWithOriginalId run the same query and return the same rows.
     */
    @Query("select * FROM dictation_child_cache where original_id = :originalId")
    public List<DictationChildCacheVO> getVOsWithOriginalId(String originalId);

    @Query("select * FROM dictation_child_cache where original_id = :originalId")
    public List<DictationChildCacheVO> getItemsWithOriginalId(String originalId);

    /**
     * Only rows whose lock equals 1 are returned, and any other value is left out.
     */
    @Query("select * FROM dictation_child_cache where original_id = :originalId AND `lock` = 1")
    public List<DictationChildCacheVO> getLockItemsWithOriginalId(String originalId);

    // 尚未听写的单词
    @Query("select * FROM dictation_child_cache where original_id = :originalId AND state = 0")
    public List<DictationChildCacheVO> getNotEndItemsWithOriginalId(String originalId);

    /**
     * There is no ORDER BY, so when several state-0 words exist, which one is returned is left to
     * SQLite. When there are none, the result is null.
     */
    @Query("select word FROM dictation_child_cache where original_id = :originalId AND state = 0 LIMIT 1")
    public String getFirstStateZero(String originalId);

    /**
     * A boxed Integer lets a missing row come back as null rather than 0.
     */
    @Query("select state FROM dictation_child_cache where original_id = :originalId AND word = :word")
    public Integer getState(String originalId, String word);

    @Query("select `lock` FROM dictation_child_cache where original_id = :originalId AND word = :word")
    public Integer getLock(String originalId, String word);

    @Query("select need_show_Image FROM dictation_child_cache where original_id = :originalId AND word = :word")
    public String getNeedShowImage(String originalId, String word);

    @Query("select default_translate FROM dictation_child_cache where original_id = :originalId AND word = :word")
    public String getDefaultTranslate(String originalId, String word);

    /**
     * audio_url != '' skips empty strings, and a NULL audio_url fails the comparison too, so no
     * row, NULL and empty all give null.
     */
    @Query("select audio_url FROM dictation_child_cache where original_id = :originalId AND word = :word AND audio_url != ''")
    public String getAudioUrl(String originalId, String word);

    @Query("select audio_path FROM dictation_child_cache where original_id = :originalId AND word = :word AND audio_path != ''")
    public String getAudioPath(String originalId, String word);

    @Query("select error_result FROM dictation_child_cache where original_id = :originalId AND word = :word")
    public String getErrorResult(String originalId, String word);

    @Query("update dictation_child_cache set state = :state where original_id = :originalId AND word = :word")
    public int upDateState(int state, String originalId, String word);

    @Query("update dictation_child_cache set `lock` = :lock where original_id = :originalId AND word = :word")
    public int upDateLock(int lock, String originalId, String word);

    @Query("update dictation_child_cache set audio_path = :audioPath where original_id = :originalId AND word = :word")
    public int upDateDictationAudioPath(String audioPath, String originalId, String word);

    /**
     * This is the same UPDATE as upDateDictationAudioPath. Parameters bind by name, so the
     * word-before-originalId order in the signature does not swap the values.
     */
    @Query("update dictation_child_cache set audio_path = :audioPath where original_id = :originalId AND word = :word")
    public int insertDictationAudioContent(String audioPath, String word, String originalId);

    @Query("update dictation_child_cache set audio_url = :audioUrl where original_id = :originalId AND word = :word")
    public int upDateDictationAudioUrl(String audioUrl, String originalId, String word);

    @Query("update dictation_child_cache set dictation_result = :dictationResult where original_id = :originalId AND word = :word")
    public int upDateDictationResult(String dictationResult, String originalId, String word);

    /**
     * This is the same UPDATE as upDateDictationResult, writing dictation_result.
     */
    @Query("update dictation_child_cache set dictation_result = :dictationResult where original_id = :originalId AND word = :word")
    public int upDateDictationRespJson(String dictationResult, String originalId, String word);

    @Query("update dictation_child_cache set error_result = :errorResult where original_id = :originalId AND word = :word")
    public int upDateDictationErrorResult(String errorResult, String originalId, String word);

    @Query("update dictation_child_cache set write_result = :writeResult where original_id = :originalId AND word = :word")
    public int upDateWriteResult(String writeResult, String originalId, String word);

    /**
     * Picks the row by id rather than by original_id and word.
     */
    @Query("update dictation_child_cache set audio_path = :audioPath where id = :id")
    public int upDateAudioPathWithId(String audioPath, String id);

    /**
     * Removes every row for that parent id and returns no count.
     */
    @Query("delete FROM dictation_child_cache where original_id = :originalId")
    public void deleteWithOriginalId(String originalId);
}
