/*
 * Declares the queries on study_plan_detail_cache, where each row links a vocabulary word and its
 * explain and idiom text to a plan and a book; rows are found by plan_id alone or by plan_id
 * together with vocabulary.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.StudyPlanDetailCacheVO;

import java.util.List;

/**
 * 学习计划中的单词
 */
@Dao
public interface StudyPlanDetailDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(StudyPlanDetailCacheVO vo);

    @Query("select * FROM study_plan_detail_cache where plan_id = :planId")
    public List<StudyPlanDetailCacheVO> getVOs(String planId);

    @Query("select * FROM study_plan_detail_cache where plan_id = :planId AND vocabulary = :vocabulary LIMIT 1")
    public StudyPlanDetailCacheVO getVO(String planId, String vocabulary);

    /**
     * explain is quoted with backticks because EXPLAIN is an SQLite keyword.
     */
    @Query("update study_plan_detail_cache set `explain` = :explain where plan_id = :planId AND vocabulary = :vocabulary")
    public int upExplainWithWord(String explain, String planId, String vocabulary);

    @Query("update study_plan_detail_cache set idiom = :idiom where plan_id = :planId AND vocabulary = :vocabulary")
    public int upIdiomWithWord(String idiom, String planId, String vocabulary);

    /**
     * Removes all word rows of the plan in one statement.
     */
    @Query("delete FROM study_plan_detail_cache where plan_id = :planId")
    public void delete(String planId);
}
