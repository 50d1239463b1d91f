/*
 * Room queries for stored transcription segments, keyed by a source id and the split file each
 * segment came from. Segments are written in batches that overwrite conflicting rows. They are
 * read back in start order for one split file, or matched exactly on all their fields, and counted
 * per source by distinct split file.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.VoiceToTextResultJsonCacheVO;

import java.util.List;

/**
 * 转录结果分段，按 original_id + split_file 归属
 */
@Dao
public interface VoiceToTextResultJsonCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(List<VoiceToTextResultJsonCacheVO> vos);

    @Query("select * FROM voice_to_text_result_json where original_id = :originalId AND split_file = :splitFile ORDER BY start ASC")
    public List<VoiceToTextResultJsonCacheVO> getVO(String originalId, String splitFile);

    @Query("select * FROM voice_to_text_result_json where original_id = :originalId AND split_file = :splitFile AND text = :text AND start = :start AND `end` = :end LIMIT 1")
    public VoiceToTextResultJsonCacheVO getVO(String originalId, String splitFile, String text, long start, long end);

    /**
     * COUNT(DISTINCT) skips NULL values, so rows without a split file do not add to the count.
     */
    @Query("select count(DISTINCT split_file) FROM voice_to_text_result_json where original_id = :originalId")
    public int getPathCount(String originalId);
}
