/*
 * Declares the Room queries on the free_voice table: a whole-row insert that replaces any
 * conflicting row, a full listing newest first by time, single-column reads and updates keyed by
 * id, and delete by id. Each update returns how many rows it changed, so 0 means no row had that
 * id.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.FreeVoiceCacheVO;

import java.util.List;

/**
 * 开放式评估记录
 */
@Dao
public interface FreeVoiceCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(FreeVoiceCacheVO vo);

    @Query("select * FROM free_voice ORDER BY time DESC")
    public List<FreeVoiceCacheVO> getFreeVoiceCacheVOs();

    /**
     * Yields null both when no row has this id and when the row's path is NULL, so callers cannot
     * tell the two cases apart from this value.
     */
    @Query("select path FROM free_voice where id = :id")
    public String getPath(String id);

    @Query("select score FROM free_voice where id = :id")
    public String getScore(String id);

    @Query("select checkTranscription FROM free_voice where id = :id")
    public String getCheckTranscription(String id);

    @Query("update free_voice set text = :text where id = :id")
    public int upDateText(String text, String id);

    @Query("update free_voice set score = :score where id = :id")
    public int upDateScore(String score, String id);

    @Query("update free_voice set state = :state where id = :id")
    public int upDateState(int state, String id);

    @Query("update free_voice set checkTranscription = :checkTranscription where id = :id")
    public int upDateCheckTranscription(String checkTranscription, String id);

    @Query("delete FROM free_voice where id = :id")
    public void delete(String id);
}
