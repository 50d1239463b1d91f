/*
 * Room DAO caching speech-to-text jobs in the voice_to_text table. A row is inserted whole and
 * found later by id or by file path. After that, its state, time, request, result file and text
 * and split lists are each updated and read back one column at a time. getVOs sorts by time, so
 * updateTime also changes where a row appears in that list.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.VoiceToTextCacheVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 缓存语音转文字
 */
@Dao
public interface VoiceToTextCacheDao {
    /**
     * Newest time first. After updateTime(t, id) with t greater than all other times, that row
     * moves to index 0.
     */
    @Nullable
    @Query("select * FROM voice_to_text ORDER BY time desc")
    List<VoiceToTextCacheVO> getVOs();

    /**
     * Boxed Long, so a missing id gives null rather than 0. Check it before unboxing.
     */
    @Nullable
    @Query("select state FROM voice_to_text where id = :id")
    Long getState(@NotNull String id);

    @Nullable
    @Query("select file_path FROM voice_to_text where id = :id")
    String getFilePath(@NotNull String id);

    /**
     * Returns the count of rows changed: 1 for an existing id, 0 when none matches.
     */
    @Nullable
    @Query("update voice_to_text  set time = :time where id = :id")
    Integer updateTime(long time, @NotNull String id);

    @Nullable
    @Query("update voice_to_text  set state = :state where id = :id")
    Integer updateState(long state, @NotNull String id);

    /**
     * Empties the whole cache and returns how many rows were removed.
     */
    @Nullable
    @Query("delete  FROM voice_to_text")
    Integer deleteAll();

    @Nullable
    @Query("delete  FROM voice_to_text  where id =:id")
    Integer delete(@NotNull String id);

    /**
     * If several rows share a file path, only the first returned row comes back.
     */
    @Nullable
    @Query("select * FROM voice_to_text where file_path = :filePath")
    VoiceToTextCacheVO getVoWithFilePath(@NotNull String filePath);

    /**
     * Room runs the whole batch in one transaction, so a failure leaves none of the rows inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(@NotNull VoiceToTextCacheVO... voiceToTextCacheVOS);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(@NotNull VoiceToTextCacheVO voiceToTextCacheVO);
    //default  return a rowId

    @Nullable
    @Query("update voice_to_text  set request_vo = :requestVo where id = :id")
    Integer updateRequestVo(@NotNull String requestVo, @NotNull String id);

    @Nullable
    @Query("update voice_to_text  set result_file = :resultFile where id = :id")
    Integer updateResultFile(@NotNull String resultFile, @NotNull String id);

    @Nullable
    @Query("update voice_to_text  set txt_list = :txtList where id = :id")
    Integer updateTxtList(@NotNull String txtList, @NotNull String id);

    @Nullable
    @Query("update voice_to_text  set split_list = :splitList where id = :id")
    Integer updateSplitList(@NotNull String splitList, @NotNull String id);

    @Nullable
    @Query("select txt_list FROM voice_to_text where id = :id")
    String getTxtList(@NotNull String id);

    @Nullable
    @Query("select split_list FROM voice_to_text where id = :id")
    String getSplitList(@NotNull String id);

    @Nullable
    @Query("select request_vo FROM voice_to_text where id = :id")
    String getRequestVo(@NotNull String id);


    @Nullable
    @Query("select result_file FROM voice_to_text where id = :id")
    String getResultFile(@NotNull String id);

    /**
     * No method in this DAO updates split_count, so it keeps the value given at insert.
     */
    @Nullable
    @Query("select split_count FROM voice_to_text where id = :id")
    Long getSplitCount(@NotNull String id);

    @Nullable
    @Query("select * FROM voice_to_text where id = :id")
    VoiceToTextCacheVO getVO(@NotNull String id);
}
