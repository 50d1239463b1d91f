/*
 * Declares the queries on the tts_cache table: insert with replace on conflict, delete by id,
 * exact lookup by five settings or by the audio column, and a full listing.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.TtsCacheVO;

import java.util.List;

/**
 * 语音合成结果缓存
 */
@Dao
public interface TtsCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(TtsCacheVO entities);

    @Query("delete from tts_cache where id =:id")
    public void delete(String id);

    /**
     * All five columns must equal the arguments exactly, and a null argument never matches because
     * SQL = NULL is never true.
     */
    @Query("SELECT * FROM tts_cache WHERE type = :type AND word = :word AND synthesis_name = :synthesis_name AND language=:language AND rate = :rate")
    public TtsCacheVO findTtsCacheVO(String type, String word, String synthesis_name, String language, String rate);

    @Query("SELECT * FROM tts_cache WHERE audio = :fileName")
    public TtsCacheVO findTtsCacheVO(String fileName);

    @Query("select * FROM tts_cache")
    public List<TtsCacheVO> getTtsCacheVOs();
}
