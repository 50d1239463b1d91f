/*
 * Room DAO over the voice_score_split table. It reads whole rows or single columns by id, and
 * looks up a row by original text together with device. It inserts rows, replacing any row they
 * conflict with, and deletes rows by id. Each upDate method rewrites one column of the row with
 * the given id. Room checks the SQL strings against the entity's columns when it builds the
 * implementation.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.VoiceScoreSplitCacheVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 缓存语音评分
 */
@Dao
public interface VoiceScoreSplitCacheDao {
    /**
     * Room returns an empty list, not null, when the table has no rows.
     */
    @NotNull
    @Query("select * FROM voice_score_split")
    List<VoiceScoreSplitCacheVO> getVOs();

    /**
     * Gives null when no row has this id.
     */
    @Nullable
    @Query("select original FROM voice_score_split where id = :id")
    String getVoiceScoreContentCacheVOWithId(@NotNull String id);

    @Nullable
    @Query("select  share_user_name FROM voice_score_split  where id = :id")
    String getShareScoreUserName(@Nullable String id);

    @Nullable
    @Query("select * FROM voice_score_split where id = :id")
    VoiceScoreSplitCacheVO getVoiceScoreCacheVOWithId(@NotNull String id);

    /**
     * Both original and device must match. If several rows match, Room hands back the first one
     * the query yields.
     */
    @Nullable
    @Query("select * FROM voice_score_split where original = :original and device =:device")
    VoiceScoreSplitCacheVO getVoiceScoreCacheVO(@NotNull String original, long device);

    /**
     * REPLACE deletes the conflicting row before inserting. Columns set earlier through the upDate
     * methods are lost unless this object carries them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NotNull VoiceScoreSplitCacheVO voiceScoreSplitCacheVO);//default  return a rowId

    @Query("delete from voice_score_split where id =:id")
    void delete(@NotNull String id);

    /**
     * Each update returns how many rows changed, so 0 means no row had this id and nothing was
     * written.
     */
    @Query("update voice_score_split set check_spelling_error = :checkSpellingError where id = :id")
    int upDateCheckSpellingError(@NotNull String checkSpellingError, @NotNull String id);

    @Query("update voice_score_split set share_user_name = :shareScoreUserName where id = :id")
    int upDateShareScoreUserName(@NotNull String shareScoreUserName, @NotNull String id);

    @Query("update voice_score_split set sentence = :sentence where id = :id")
    int upDateSentence(@NotNull String sentence, @NotNull String id);

    @Query("update voice_score_split set time = :time where id = :id")
    int upDateTime(long time, @NotNull String id);

    @Query("update voice_score_split set original = :original where id = :id")
    int upDateOriginal(@NotNull String original, @NotNull String id);

    @Query("update voice_score_split set original_tran = :originalTran where id = :id")
    int upDateOriginalTran(@NotNull String originalTran, @NotNull String id);

    @Query("update voice_score_split set extract_sen_fromtext = :sen where id = :id")
    int upDateExtractSen(@NotNull String sen, @NotNull String id);

    @Query("update voice_score_split set extract_phrase_fromtext = :phrase where id = :id")
    int upDateExtractPhrase(@NotNull String phrase, @NotNull String id);

    @Query("update voice_score_split set extract_para_fromtext = :para where id = :id")
    int upDateExtractPara(@NotNull String para, @NotNull String id);


}
