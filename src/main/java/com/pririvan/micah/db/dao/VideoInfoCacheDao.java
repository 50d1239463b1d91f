/*
 * Declares the Room queries over the video_info_cache table. These are one replacing insert plus
 * reads, single-column updates and deletes, keyed either by id or by name. Room builds the
 * implementation from the annotations, and each method runs one SQL statement. Columns such as
 * srt_list, vocabulary_list, sentence_completion, multiple_choice, fill_in_the_blank and
 * short_answer are written and read whole as single strings.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.VideoInfoCacheVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface VideoInfoCacheDao {
    /**
     * A row that clashes on a primary or unique key replaces the stored one; the return value is
     * the SQLite row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(@NotNull VideoInfoCacheVO videoInfo);

    /**
     * Returns the number of rows changed, so 0 means no row has that id.
     */
    @Nullable
    @Query("update video_info_cache  set srt_list = :srtList where id = :id")
    public Integer upDateSrtListWithId(@NotNull String srtList, @NotNull String id);

    /**
     * Every row with that name is updated, so the count can exceed 1; two rows with the same name
     * give 2.
     */
    @Nullable
    @Query("update video_info_cache  set srt_list = :srtList where name = :name")
    public Integer upDateSrtListWithName(@NotNull String srtList, @NotNull String name);

    /**
     * Single-value selects return the column from the first matching row, or null when no row
     * matches. With duplicate names, which row wins is not fixed.
     */
    @Nullable
    @Query("select id FROM video_info_cache WHERE name = :name")
    public String findId(@NotNull String name);

    @Nullable
    @Query("select srt_list FROM video_info_cache WHERE name = :name")
    public String findSrtListWithName(@NotNull String name);

    @Nullable
    @Query("select srt_list FROM video_info_cache WHERE id = :id")
    public String findSrtListWithId(@NotNull String id);

    @Nullable
    @Query("select path FROM video_info_cache WHERE id = :id")
    public String findPathWithId(@NotNull String id);

    /**
     * Changing time moves the row within getVideos, which lists rows newest time first.
     */
    @Nullable
    @Query("update video_info_cache set time = :time where id = :id")
    public Integer upDateTime(long time, @NotNull String id);

    /**
     * Sorted by time descending; rows with equal time come back in no fixed order.
     */
    @Nullable
    @Query("select * FROM video_info_cache order by time DESC")
    public List<VideoInfoCacheVO> getVideos();

    @Nullable
    @Query("select * FROM video_info_cache where id = :id")
    public VideoInfoCacheVO getVideoCacheVOWithId(@NotNull String id);

    @Nullable
    @Query("select * FROM video_info_cache where name = :name")
    public VideoInfoCacheVO getVideoCacheVOWithName(@NotNull String name);

    @Nullable
    @Query("select name FROM video_info_cache WHERE id = :dbId")
    public String findName(@NotNull String dbId);

    /**
     * Replaces the whole stored list string; nothing is merged with the previous value.
     */
    @Nullable
    @Query("update video_info_cache set vocabulary_list = :vocabularyList where id = :id")
    public Integer upDateVocabularyList(@NotNull String vocabularyList, @NotNull String id);

    @Nullable
    @Query("select vocabulary_list FROM video_info_cache WHERE name = :name")
    public String findVocabularyWithName(@NotNull String name);

    @Nullable
    @Query("select vocabulary_list FROM video_info_cache WHERE id = :dbId")
    public String findVocabularyList(@NotNull String dbId);

    @Nullable
    @Query("update video_info_cache set gemini_file = :geminiFile where id = :id")
    public Integer upDateGeminiFile(@NotNull String geminiFile, @NotNull String id);

    @Nullable
    @Query("update video_info_cache set gemini_file = :geminiFile where name = :name")
    public Integer upDateGeminiFileWithFileName(@NotNull String geminiFile, @NotNull String name);

    @Nullable
    @Query("select gemini_file FROM video_info_cache WHERE name = :name")
    public String findGeminiFileWithName(@NotNull String name);

    @Nullable
    @Query("UPDATE video_info_cache SET sentence_completion = :sentenceCompletion WHERE id = :id")
    public Integer upDateSentenceCompletion(@NotNull String sentenceCompletion, @NotNull String id);

    @Nullable
    @Query("UPDATE video_info_cache SET multiple_choice = :multipleChoice WHERE id = :id")
    public Integer upDateMultipleChoice(@NotNull String multipleChoice, @NotNull String id);

    @Nullable
    @Query("UPDATE video_info_cache SET fill_in_the_blank = :fillBlank WHERE id = :id")
    public Integer upDateFillBlank(@NotNull String fillBlank, @NotNull String id);

    @Nullable
    @Query("UPDATE video_info_cache SET short_answer = :shortAnswer WHERE id = :id")
    public Integer upDateShortAnswer(@NotNull String shortAnswer, @NotNull String id);

    @Nullable
    @Query("select describe FROM video_info_cache WHERE id = :id")
    public String findDescribe(@NotNull String id);

    /**
     * Deletes by id with no returned count, so an id that matches nothing passes silently.
     */
    @Query("delete from video_info_cache where id =:id")
    public void delete(@NotNull String id);

    /**
     * Removes every row with that name, not just one.
     */
    @Query("delete from video_info_cache where name =:name")
    public void deleteWitName(@NotNull String name);

    @Nullable
    @Query("update video_info_cache set http_state = :httpState where id = :id")
    public Integer upDateHttpState(@NotNull String httpState, @NotNull String id);

    @Nullable
    @Query("select http_state FROM video_info_cache where name = :name")
    public String findVideoHttpState(@NotNull String name);

    /**
     * Unlike upDateShortAnswer, this matches by name, so it can change several rows at once and
     * returns how many.
     */
    @Nullable
    @Query("UPDATE video_info_cache SET short_answer = :shortAnswer WHERE name = :name")
    public Integer upDateShortAnswerWithName(@NotNull String shortAnswer, @NotNull String name);

    @Nullable
    @Query("select sentence_completion FROM video_info_cache WHERE id = :id")
    public String findSentenceCompletionWithId(@NotNull String id);

    @Nullable
    @Query("select multiple_choice FROM video_info_cache WHERE id = :id")
    public String findMultipleChoiceWithId(@NotNull String id);

    @Nullable
    @Query("select fill_in_the_blank FROM video_info_cache WHERE id = :id")
    public String findFillBlankWithId(@NotNull String id);

    @Nullable
    @Query("select short_answer FROM video_info_cache WHERE id = :id")
    public String findShortAnswerWithId(@NotNull String id);

    /**
     * Name-keyed counterpart of findFillBlankWithId; it returns null both when no row matches and
     * when the column is NULL.
     */
    @Nullable
    @Query("select fill_in_the_blank FROM video_info_cache WHERE name = :name")
    public String findFillBlankWithName(@NotNull String name);

    @Nullable
    @Query("select multiple_choice FROM video_info_cache WHERE name = :name")
    public String findMultipleChoiceWithName(@NotNull String name);

    @Nullable
    @Query("select result FROM video_info_cache WHERE name = :name")
    public String findResultWithName(@NotNull String name);
}
