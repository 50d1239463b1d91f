/*
 * Declares the Room queries for the sentence-writing cache table study_write_sentence_cache. It
 * covers an insert that replaces a row on a key conflict, lookups by plan alone or by plan plus
 * word, and updates that each change a single column. StudyWriteSentenceDao_Impl runs every one of
 * these in its own transaction.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.StudyWriteSentenceCacheVO;

import java.util.List;

/**
 * 学习计划的造句练习
 */
@Dao
public interface StudyWriteSentenceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(StudyWriteSentenceCacheVO vo);

    @Query("select * FROM study_write_sentence_cache where plan_id = :planId")
    public List<StudyWriteSentenceCacheVO> getVOs(String planId);

    @Query("select * FROM study_write_sentence_cache where plan_id = :planId AND vocabulary = :vocabulary LIMIT 1")
    public StudyWriteSentenceCacheVO getVO(String planId, String vocabulary);

    @Query("update study_write_sentence_cache set chinese_example = :chineseExample where id = :id")
    public int upChineseExample(String chineseExample, String id);

    @Query("update study_write_sentence_cache set english_example = :englishExample where id = :id")
    public int upEnglishExample(String englishExample, String id);

    @Query("update study_write_sentence_cache set result = :result where id = :id")
    public int upResultExample(String result, String id);

    @Query("update study_write_sentence_cache set state = :state where id = :id")
    public int upStateExample(int state, String id);

    /**
     * Unlike the other updates, which match one id, this one matches every row that shares the
     * plan and word. It may therefore change several rows, and it returns that count.
     */
    @Query("update study_write_sentence_cache set write_content = :writeContent where plan_id = :planId AND vocabulary = :vocabulary")
    public int upWriteExample(String writeContent, String planId, String vocabulary);
}
