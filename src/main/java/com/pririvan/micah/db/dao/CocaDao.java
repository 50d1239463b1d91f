/*
 * Room access to the coca_cache word list: a bulk insert that replaces conflicting rows, a random
 * pick of up to ten words from one tag that skips excluded words, and clearing the whole table.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.CocaCacheVO;

import java.util.List;

/**
 * COCA 词表
 */
@Dao
public interface CocaDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(CocaCacheVO... vos);

    // 从指定分册中随机取未听写过的单词（excludeWords 为小写）
    @Query("select word FROM coca_cache where tag = :tag AND lower(word) NOT IN (:excludeWords) ORDER BY RANDOM() LIMIT 10")
    public List<String> getRandomWordsWithTag(String tag, List<String> excludeWords);

    @Query("delete FROM coca_cache")
    public void deleteAll();
}
