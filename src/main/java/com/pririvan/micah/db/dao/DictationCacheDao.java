/*
 * Declares the queries over the dictation_cache table. They are one insert that replaces a
 * conflicting row, reads by id of a whole row or a single column, a read over a time range,
 * updates of one column by id, and a delete by id.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.DictationCacheVO;

import java.util.List;

/**
 * 听写任务
 */
@Dao
public interface DictationCacheDao {
    /**
     * On a conflict the existing row is replaced, and the returned long is the SQLite row id of
     * the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(DictationCacheVO vo);

    @Query("select * FROM dictation_cache where id = :id")
    public DictationCacheVO getVOWithId(String id);

    @Query("select * FROM dictation_cache ORDER BY time DESC")
    public List<DictationCacheVO> getVOs();

    /**
     * Both bounds are inclusive, so start 100 and end 200 return the rows with time 100 to 200,
     * newest first.
     */
    @Query("select * FROM dictation_cache where time >= :start AND time <= :end ORDER BY time DESC")
    public List<DictationCacheVO> getWordsWithinDay(long start, long end);

    @Query("select words FROM dictation_cache where id = :id")
    public String getWordsWithId(String id);

    @Query("select start_type FROM dictation_cache where id = :id")
    public String getStartType(String id);

    @Query("select question FROM dictation_cache where id = :id")
    public String getQuestion(String id);

    /**
     * Each update returns how many rows changed, so 0 means no row had that id.
     */
    @Query("update dictation_cache set question = :question where id = :id")
    public int upQuestion(String question, String id);

    @Query("update dictation_cache set question_state = :questionState where id = :id")
    public int upQuestionState(String questionState, String id);

    @Query("update dictation_cache set name = :name where id = :id")
    public int upName(String name, String id);

    @Query("update dictation_cache set time = :time where id = :id")
    public int upTime(long time, String id);

    @Query("delete FROM dictation_cache where id = :id")
    public void delete(String id);
}
