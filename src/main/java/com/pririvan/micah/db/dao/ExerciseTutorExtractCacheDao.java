/*
 * Declares the Room queries for the exercise_tutor_extract table. They cover a replacing insert,
 * reading all rows or single columns by id, and finding the newest row for a given simple_content.
 * There are also two single-column updates and a delete by id.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.ExerciseTutorExtractCacheVO;

import java.util.List;

/**
 * 习题讲解：content 为识别出的题目 json，review_answer 为讲解结果 json
 */
@Dao
public interface ExerciseTutorExtractCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(ExerciseTutorExtractCacheVO vo);

    @Query("select * FROM exercise_tutor_extract ORDER BY time DESC")
    public List<ExerciseTutorExtractCacheVO> getVos();

    /**
     * When several rows share the same simple_content, only the one with the largest time is
     * returned. With no match the result is null.
     */
    @Query("select * FROM exercise_tutor_extract where simple_content = :simpleContent ORDER BY time DESC LIMIT 1")
    public ExerciseTutorExtractCacheVO getVoWithSimpleContent(String simpleContent);

    @Query("select content FROM exercise_tutor_extract where id = :id")
    public String getContent(String id);

    @Query("select review_answer FROM exercise_tutor_extract where id = :id")
    public String getReview(String id);

    @Query("select file_name FROM exercise_tutor_extract where id = :id")
    public String getFileName(String id);

    /**
     * Returns a boxed Long so that a missing id can come back as null instead of 0.
     */
    @Query("select time FROM exercise_tutor_extract where id = :id")
    public Long geTime(String id);

    @Query("update exercise_tutor_extract set content = :content where id = :id")
    public int upDateContentString(String content, String id);

    @Query("update exercise_tutor_extract set review_answer = :reviewAnswer where id = :id")
    public int upDateReviewString(String reviewAnswer, String id);

    @Query("delete FROM exercise_tutor_extract where id = :id")
    public void delete(String id);
}
