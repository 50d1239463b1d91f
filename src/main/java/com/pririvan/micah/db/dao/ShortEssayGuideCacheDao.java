/*
 * Room data-access interface over the short_essay_guide_cache table, keyed by a string id.
 * Whole-row reads come back newest first by the time column, while most other methods read or
 * overwrite one column of the row whose id matches. Each single-column update returns the number
 * of rows it changed, so 0 means no row had that id. A row must first be added through insert.
 * Insert ignores a conflicting row rather than replacing it, so later changes to that row go
 * through the per-column updates.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.ShortEssayGuideCacheVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface ShortEssayGuideCacheDao {
    @Nullable
    @Query("SELECT * FROM short_essay_guide_cache WHERE id = :id")
    public ShortEssayGuideCacheVO getShortEssayGuideCacheVOWithId(@Nullable String id);

    /**
     * Matches rows whose state is any of the given values. Room expands the array into the IN
     * list, so {1, 3} becomes state IN (?, ?).
     */
    @NotNull
    @Query("SELECT * FROM short_essay_guide_cache WHERE state IN (:states)  ORDER BY time DESC")
    public List<ShortEssayGuideCacheVO> getShortEssayGuideCacheVOsWithStates(@NotNull Integer[] states);

    /**
     * Same query as the boxed-array overload, taking a primitive array instead.
     */
    @NotNull
    @Query("SELECT * FROM short_essay_guide_cache WHERE state IN (:states)  ORDER BY time DESC")
    public List<ShortEssayGuideCacheVO> getShortEssayGuideCacheVOsWithStates(@NotNull int[] states);

    @NotNull
    @Query("select * FROM short_essay_guide_cache where state = :state ORDER BY time DESC")
    public List<ShortEssayGuideCacheVO> getShortEssayGuideCacheVOsWithState(int state);

    /**
     * Returns the single row with the largest time, or null when the table is empty.
     */
    @Nullable
    @Query("SELECT * FROM short_essay_guide_cache ORDER BY time DESC LIMIT 1")
    public ShortEssayGuideCacheVO getLatestVo();

    @NotNull
    @Query("select * FROM short_essay_guide_cache ORDER BY time DESC")
    public List<ShortEssayGuideCacheVO> getShortEssayGuideCacheVOs();

    @NotNull
    @Query("select title from short_essay_guide_cache  where id = :id")
    public String getTitle(@NotNull String id);


    @Query("select question from short_essay_guide_cache  where id = :id")
    public @NotNull String geQuestion(@NotNull String id);

    @Nullable
    @Query("select guide from short_essay_guide_cache  where id = :id")
    public String getGuide(@NotNull String id);


    @Query("select illustration_desc from short_essay_guide_cache  where id = :id")
    public @NotNull String getIllustrationDesc(@NotNull String id);

     @Nullable
     @Query("select without_guide_short_essay from short_essay_guide_cache  where id = :id")
     public String getWithoutGuideShortEssay(@NotNull String id);

     @Nullable
     @Query("select guide_short_essay from short_essay_guide_cache  where id = :id")
     public String getGuideShortEssay(@NotNull String id);

    /**
     * Primitive return, so when no row matches the id Room yields 0 here rather than null.
     */
    @Query("select state from short_essay_guide_cache  where id = :id")
    public int getState(@NotNull String id);

    @NotNull
    @Query("select reference_contents from short_essay_guide_cache  where id = :id")
    public String getReferenceContents(@NotNull String id);

    @Query("select language from short_essay_guide_cache  where id = :id")
    public int getLanguage(@NotNull String id);



    @Query("select grade from short_essay_guide_cache  where id = :id")
    public int getGrade(@NotNull String id);

    @Query("select errorCode from short_essay_guide_cache  where id = :id")
    public int getErrorCode(@NotNull String id);


    /**
     * Returns the count of rows changed; 0 means no row had this id.
     */
    @Query("update short_essay_guide_cache set guide = :guide where id = :id")
    public int upDateGuideWithId(@NotNull String guide,@NotNull String id);


    @Query("update short_essay_guide_cache set title = :title where id = :id")
    public int upDateTitleWithId(@Nullable String title,@NotNull String id);


    @Query("update short_essay_guide_cache set question = :question where id = :id")
    public int upDateQuestionWithId(@Nullable String question,@NotNull String id);


    @Query("update short_essay_guide_cache set rewardAd = :rewardAd where id = :id")
    public int upDateRewardAdWithId(@Nullable String rewardAd,@NotNull String id);

    @Query("update short_essay_guide_cache set state = :state where id = :id")
    public int upDateStateWithId(int state,@NotNull String id);

    @Query("update short_essay_guide_cache set language = :language where id = :id")
    public int upDateLanguageWithId(int language,@NotNull String id);


    /**
     * Changing time moves the row within every time-ordered query here, including getLatestVo and
     * getLatestState.
     */
    @Query("update short_essay_guide_cache set time = :time where id = :id")
    public int upDateTimeWithId(long time,@NotNull String id);

    /**
     * Deleting an id that is absent changes nothing and raises no error.
     */
    @Query("delete from short_essay_guide_cache where id =:id")
    public void delete(@NotNull String id);

    @Query("update short_essay_guide_cache set grade = :grade where id = :id")
    public int upDateGradeWithId(int grade,@NotNull String id);

    @Query("update short_essay_guide_cache set errorCode = :errorCode where id = :id")
    public int upDateErrorCodeWithId(int errorCode,@NotNull String id);

    /**
     * With IGNORE, inserting a row that conflicts with a stored one leaves the stored row
     * untouched and returns -1 instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public long insert(@NotNull ShortEssayGuideCacheVO vo);

    @Query("select rewardAd from short_essay_guide_cache  where id = :id")
    public int getRewardAd(@NotNull String id);

    /**
     * Boxed Integer, so an empty table yields null instead of a default 0.
     */
    @Nullable
    @Query("SELECT state FROM short_essay_guide_cache ORDER BY time DESC LIMIT 1")
    Integer getLatestState();

    /**
     * Selects rows where either essay column holds the literal string '0', newest first.
     */
    @Nullable
    @Query("SELECT * FROM short_essay_guide_cache WHERE guide_short_essay = '0' OR without_guide_short_essay = '0' ORDER BY time DESC")
    List<ShortEssayGuideCacheVO> getRequestGuideShortEssay();


    @Query("update short_essay_guide_cache set without_guide_short_essay = :withoutGuideShortEssay where id = :id")
    int upDateWithoutGuideShortEssayWithId(@Nullable String withoutGuideShortEssay, @NotNull String id);

    @Query("update short_essay_guide_cache set guide_short_essay = :guideShortEssay where id = :id")
    int upDateGuideShortEssayWithId(@Nullable String guideShortEssay, @NotNull String id);

    @Query("update short_essay_guide_cache set illustration_desc = :illustrationDesc where id = :id")
    int upDateIllustrationDesc(@Nullable String illustrationDesc, @NotNull String id);

    /**
     * isRead is bound as a String, so the column receives text.
     */
    @Query("update short_essay_guide_cache set isRead = :isRead where id = :id")
    int upDateIsRead(@NotNull String isRead, @NotNull String id);

    @Query("update short_essay_guide_cache set reference_contents = :referenceContents where id = :id")
    int upDateReferenceContents(@Nullable String referenceContents, @NotNull String id);
}
