/*
 * Declares Room queries over the voice_score table, where a record is addressed either by the
 * triple original_id, sentence and core_type, or by its file_path. Updates and deletes on that
 * triple compare sentences with TRIM on both sides. The updates return the number of rows changed.
 * Insert replaces a whole row, while each update writes only its own set of columns.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.VoiceScoreCacheVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface VoiceScoreCacheDao {
    /**
     * Returns every row; Room gives an empty list rather than null when the table is empty.
     */
    @NotNull
    @Query("select * FROM voice_score")
    List<VoiceScoreCacheVO> getVOs();

    /**
     * original_id is compared with =, so a null originalId matches no row and yields an empty
     * list, even though the parameter is nullable.
     */
    @Nullable
    @Query("select * FROM voice_score where original_id = :originalId")
    List<VoiceScoreCacheVO> getVoiceScoreCacheVOs(@Nullable String originalId);

    @Nullable
    @Query("select * FROM voice_score where original_id = :originalId  and  core_type = :coreType")
    List<VoiceScoreCacheVO> getVoiceScoreCacheVOs(@Nullable String originalId, @NotNull String coreType);

    /**
     * TRIM on both sides strips leading and trailing spaces before comparing, so a stored "Good
     * morning " matches a lookup with " Good morning". Inner spaces must still match exactly.
     */
    @Nullable
    @Query("select * FROM voice_score where original_id = :originalId  and TRIM(sentence) = TRIM(:sentence) and core_type = :coreType")
    VoiceScoreCacheVO getVoiceScoreCacheVOWithId(@Nullable String originalId, @NotNull String sentence, @NotNull String coreType);

    @Nullable
    @Query("select stkouyu_score FROM voice_score  where original_id = :id and TRIM(sentence) = TRIM(:sentence) and core_type = :coreType")
    String geStkouyuScore(@Nullable String id, @NotNull String sentence, @NotNull String coreType);

    /**
     * Matches by file_path alone and returns the first row's score, or null when no row has that
     * path.
     */
    @Nullable
    @Query("select stkouyu_score FROM voice_score  where file_path = :filePath")
    String geStkouyuScoreWithPath(@Nullable String filePath);

    @Nullable
    @Query("select file_path FROM voice_score  where original_id = :id and TRIM(sentence) = TRIM(:sentence) and core_type = :coreType")
    String geStkouyuFilePth(@Nullable String id, @NotNull String sentence, @NotNull String coreType);

    @Nullable
    @Query("select share_score_result FROM voice_score  where original_id = :id and TRIM(sentence) = TRIM(:sentence) and core_type = :coreType")
    String getShareScoreResult(@Nullable String id, @NotNull String sentence, @NotNull String coreType);

    @Nullable
    @Query("select * FROM voice_score  where file_path = :filePath")
    VoiceScoreCacheVO geStkouyuScoreVoWithPath(@Nullable String filePath);

    @Nullable
    @Query("select * FROM voice_score  where original_id = :originalId")
    List<VoiceScoreCacheVO> geStkouyuScoreVoWithIds(@Nullable String originalId);

    /**
     * Picks the newest time for that original_id through ORDER BY time DESC LIMIT 1, and returns
     * null when no row exists, hence the boxed Long.
     */
    @Nullable
    @Query("select time FROM voice_score  where original_id = :originalId ORDER BY time DESC LIMIT 1")
    Long geLastStkouyuScoreTimeWithIds(@Nullable String originalId);

    /**
     * A clashing row is replaced wholesale, so every column takes the new object's value, unlike
     * the column-specific updates below.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(@NotNull VoiceScoreCacheVO voiceScore);

    //更新分数
    @Query("update voice_score set stkouyu_score = :stkouyu_score where original_id=:originalId  and TRIM(sentence) = TRIM(:sentence) and core_type =:coreType")
    public int upDateAzureScore(@NotNull String stkouyu_score, @Nullable String originalId, @NotNull String sentence, @NotNull String coreType);

    /**
     * Writes the score, both file paths, tightness and time in one statement. It returns the count
     * of rows changed, which is 0 when the triple matches nothing.
     */
    @Query("update voice_score set stkouyu_score = :stkouyuScore, file_path = :filePath, azure_file_path=:azureFilePath,tightness = :tightness ,time = :time where original_id=:originalId  and TRIM(sentence) = TRIM(:sentence) and core_type = :coreType ")
    public int upDateStkouyuScore(@NotNull String stkouyuScore, @NotNull String filePath, @Nullable String azureFilePath, int tightness, long time, @Nullable String originalId, @NotNull String sentence, @NotNull String coreType);

    /**
     * Updates only time; 0 means the triple matched no row.
     */
    @Query("update voice_score set time = :time where original_id=:originalId  and TRIM(sentence) = TRIM(:sentence) and core_type =:coreType")
    public int upDateTime(long time, @Nullable String originalId, @NotNull String sentence, @NotNull String coreType);

    /**
     * This overload writes azure_score, both paths and time, but leaves stkouyu_score and
     * tightness untouched.
     */
    @Query("update voice_score set azure_score = :azureScore, file_path = :filePath, azure_file_path=:azureFilePath,time = :time where original_id=:originalId  and TRIM(sentence) = TRIM(:sentence)  and core_type =:coreType")
    public int upDateAzureScore(@NotNull String azureScore, @NotNull String filePath, @Nullable String azureFilePath, long time, @Nullable String originalId, @NotNull String sentence, @NotNull String coreType);

    /**
     * Deletes all rows matching the triple; with a null originalId, nothing matches and nothing is
     * deleted.
     */
    @Query("delete from voice_score where original_id=:originalId  and TRIM(sentence) = TRIM(:sentence) and core_type =:coreType")
    void delete(@Nullable String originalId, @NotNull String sentence, @NotNull String coreType);

    @Query("update voice_score set file_path = :filePath where original_id=:originalId  and TRIM(sentence) = TRIM(:sentence) and core_type =:coreType")
    int upDateFilePath(@NotNull String filePath,@Nullable String originalId, @NotNull String sentence, @NotNull String coreType);

    /**
     * Returns the rows changed; several rows that differ only in leading or trailing spaces of
     * sentence are all updated.
     */
    @Query("update voice_score set share_score_result = :shareScoreResult where original_id=:originalId  and TRIM(sentence) = TRIM(:sentence) and core_type =:coreType")
    int upDateShareScoreResult(@NotNull String shareScoreResult,@Nullable String originalId, @NotNull String sentence, @NotNull String coreType);

}
