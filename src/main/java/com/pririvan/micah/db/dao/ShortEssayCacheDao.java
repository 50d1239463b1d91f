/*
 * Room data access for essay-correction records in table short_essay_cache, looked up by id. A
 * record is inserted whole, replacing on conflict. Its fields are then patched one at a time by id
 * as processing moves on. Records are read back as full rows, newest first by time, or one column
 * at a time by id. Rows can also be filtered by a set of states, or updated by improvedId.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.ShortEssayCacheVO;

import java.util.List;

/**
 * 作文批改记录，state 1 提交 2 处理中 3/4 完成或失败
 */
@Dao
public interface ShortEssayCacheDao {
    /**
     * A record that conflicts with an existing row replaces that row entirely, including values
     * set by the single-field updates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(ShortEssayCacheVO vo);

    @Query("SELECT * FROM short_essay_cache WHERE id = :id")
    public ShortEssayCacheVO getShortEssayCacheVOWithId(String id);

    /**
     * Newest by time, or null when the table is empty; since upDateTimeWithId changes time, it
     * also changes which row this returns and the order of the lists.
     */
    @Query("SELECT * FROM short_essay_cache ORDER BY time DESC LIMIT 1")
    public ShortEssayCacheVO getLatestVo();

    @Query("select * FROM short_essay_cache ORDER BY time DESC")
    public List<ShortEssayCacheVO> getShortEssayCacheVOs();

    /**
     * Each array element becomes one placeholder in the IN list; for example {3, 4} selects
     * records in states 3 and 4, newest first.
     */
    @Query("SELECT * FROM short_essay_cache WHERE state IN (:states) ORDER BY time DESC")
    public List<ShortEssayCacheVO> getShortEssayCacheVOsWithStates(Integer[] states);

    /**
     * Same query taking a primitive array, so callers need not box the states.
     */
    @Query("SELECT * FROM short_essay_cache WHERE state IN (:states) ORDER BY time DESC")
    public List<ShortEssayCacheVO> getShortEssayCacheVOsWithStates(int[] states);

    /**
     * The single-column reads by id fetch only that column's value instead of loading the full
     * row.
     */
    @Query("select title from short_essay_cache where id = :id")
    public String getTitle(String id);

    @Query("select question from short_essay_cache where id = :id")
    public String geQuestion(String id);

    @Query("select content from short_essay_cache where id = :id")
    public String getContentWithId(String id);

    @Query("select task from short_essay_cache where id = :id")
    public String getTaskWithId(String id);

    @Query("select evaluation from short_essay_cache where id = :id")
    public String getEvaluation(String id);

    @Query("select improve from short_essay_cache where id = :id")
    public String getImprove(String id);

    @Query("select illustration_desc from short_essay_cache where id = :id")
    public String getIllustrationDesc(String id);

    @Query("select reference_contents from short_essay_cache where id = :id")
    public String getReferenceContents(String id);

    @Query("select grade from short_essay_cache where id = :id")
    public int getGrade(String id);

    @Query("select higherGrade from short_essay_cache where id = :id")
    public int getHigherGrade(String id);

    @Query("select language from short_essay_cache where id = :id")
    public int getLanguage(String id);

    @Query("select state from short_essay_cache where id = :id")
    public int getState(String id);

    /**
     * Each update returns the number of rows changed, 0 when no row has that id.
     */
    @Query("update short_essay_cache set content = :content where id = :id")
    public int upDateContentWitId(String content, String id);

    @Query("update short_essay_cache set title = :title where id = :id")
    public int upDateTitleWithId(String title, String id);

    @Query("update short_essay_cache set question = :question where id = :id")
    public int upDateQuestionWithId(String question, String id);

    @Query("update short_essay_cache set illustration_desc = :illustrationDesc where id = :id")
    public int upDateIllustrationDesc(String illustrationDesc, String id);

    @Query("update short_essay_cache set reference_contents = :referenceContents where id = :id")
    public int upDateReferenceContents(String referenceContents, String id);

    /**
     * evaluationId, improvedId and preSplitId are separate columns from the evaluation and improve
     * text read above.
     */
    @Query("update short_essay_cache set evaluationId = :evaluationId where id = :id")
    public int upDateEvaluationIdWithId(String evaluationId, String id);

    @Query("update short_essay_cache set improvedId = :improvedId where id = :id")
    public int upDateImproveIdWithId(String improvedId, String id);

    @Query("update short_essay_cache set preSplitId = :preSplitId where id = :id")
    public int upDatePreSplitId(String preSplitId, String id);

    @Query("update short_essay_cache set grade = :grade where id = :id")
    public int upDateGradeWithId(int grade, String id);

    @Query("update short_essay_cache set higherGrade = :higherGrade where id = :id")
    public int upDateGradeHigherGradeWithId(int higherGrade, String id);

    @Query("update short_essay_cache set language = :language where id = :id")
    public int upDateLanguageWithId(int language, String id);

    @Query("update short_essay_cache set state = :state where id = :id")
    public int upDateStateWithId(int state, String id);

    /**
     * Matches on improvedId, not id, so every record sharing that improvedId gets the new state.
     */
    @Query("update short_essay_cache set state = :state where improvedId = :improvedId")
    public int upDateStateWithImprovedId(int state, String improvedId);

    @Query("update short_essay_cache set errorCode = :errorCode where id = :id")
    public int upDateErrorCodeWithId(int errorCode, String id);

    @Query("update short_essay_cache set time = :time where id = :id")
    public int upDateTimeWithId(long time, String id);

    /**
     * isRead is stored as text, not as an int.
     */
    @Query("update short_essay_cache set isRead = :isRead where id = :id")
    public int upDateIsRead(String isRead, String id);

    @Query("update short_essay_cache set youDao = :youDao where id = :id")
    public int upDateYouDaoWithId(String youDao, String id);

    /**
     * An unknown id deletes nothing, and nothing is reported because the method returns void.
     */
    @Query("delete from short_essay_cache where id = :id")
    public void delete(String id);
}
