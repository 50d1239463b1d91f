/*
 * Declares the Room queries for a cache of word translations within a given sentence. They cover
 * an insert that replaces on key conflict, a lookup by id, a lookup of the newest entry for a word
 * and sentence, and a delete by id.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.TranslateCacheVO;

import java.util.List;

/**
 * 单词在例句中的释义缓存
 */
@Dao
public interface TranslateCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(TranslateCacheVO vo);

    @Query("select * FROM translate_cache where id = :id")
    public TranslateCacheVO getTranslateCacheVO(String id);

    @Query("select * FROM translate_cache where word = :word AND sentence = :sentence ORDER BY time DESC LIMIT 1")
    public TranslateCacheVO getTranslateCacheVOWithWord(String word, String sentence);

    @Query("delete FROM translate_cache where id = :id")
    public void delete(String id);
}
