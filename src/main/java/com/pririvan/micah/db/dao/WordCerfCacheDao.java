/*
 * Room access to the word_cerf_cache table: rows are written with replace on conflict, read singly
 * by word and cerf, sampled at random for one cerf, or all deleted.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.WordCerfCacheVO;

import java.util.List;

/**
 * CEFR 分级词表
 */
@Dao
public interface WordCerfCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(WordCerfCacheVO... vos);

    @Query("select * FROM word_cerf_cache where word = :word AND cerf = :cerf")
    public WordCerfCacheVO getVo(String word, String cerf);

    /**
     * Exclusions are compared with lower(word), so they match only when given in lower case; at
     * most 20 words come back, in random order.
     */
    @Query("select word FROM word_cerf_cache where cerf = :cerf AND lower(word) NOT IN (:excludeWords) ORDER BY RANDOM() LIMIT 20")
    public List<String> getRandomWordsWithTag(String cerf, List<String> excludeWords);

    @Query("delete FROM word_cerf_cache")
    public void deleteAll();
}
