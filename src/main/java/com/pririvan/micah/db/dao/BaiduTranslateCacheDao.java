/*
 * Declares Room access to the baidu_translate_cache table. It has two replacing inserts that take
 * the same entity, a lookup by id, and two lookups by word. The word lookups pick the newest row
 * by time whose translate is set.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.BaiduTranslateCacheVO;

import java.util.List;

/**
 * 百度翻译缓存。请求前先写入一条 translate 为空的记录，按单词查询时只取已有翻译的记录
 */
@Dao
public interface BaiduTranslateCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(BaiduTranslateCacheVO vo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insertVoWithWord(BaiduTranslateCacheVO vo);

    @Query("select * FROM baidu_translate_cache where id = :id")
    public BaiduTranslateCacheVO getBaiduTranslateCacheVOWithId(String id);

    /**
     * A NULL translate also fails translate != '', because NULL compared with anything is not
     * true. Rows whose translate is NULL are skipped along with empty ones, so only rows with real
     * text are returned.
     */
    @Query("select * FROM baidu_translate_cache where word = :word AND translate != '' ORDER BY time DESC LIMIT 1")
    public BaiduTranslateCacheVO getBaiduTranslateCacheVoWithWord(String word);

    @Query("select translate FROM baidu_translate_cache where word = :word AND translate != '' ORDER BY time DESC LIMIT 1")
    public String findTranslateStringWithWord(String word);
}
