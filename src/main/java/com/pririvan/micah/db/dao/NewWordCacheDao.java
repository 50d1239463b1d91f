/*
 * Room data access for the new-word list in table new_word_cache. Rows are added whole and read
 * newest first by time, or looked up by word. Their explain or idiom text is patched by word, and
 * rows are removed by word, singly or in bulk.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.NewWordCacheVO;

import java.util.List;
import java.util.UUID;

/**
 * 生词本
 */
@Dao
public interface NewWordCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(NewWordCacheVO vo);

    /**
     * Each call gets a fresh random UUID id and empty explain and idiom, so adding one word twice
     * leaves two rows.
     */
    default void insertNewWord(String word) {
        insert(new NewWordCacheVO(UUID.randomUUID().toString(), word, "", "", System.currentTimeMillis()));
    }

    @Query("select * FROM new_word_cache ORDER BY time DESC")
    public List<NewWordCacheVO> getVos();

    @Query("select * FROM new_word_cache where word = :word ORDER BY time DESC LIMIT 1")
    public NewWordCacheVO getNewWordCacheVoWithWord(String word);

    @Query("update new_word_cache set `explain` = :explain where word = :word")
    public int upExplainWithWord(String explain, String word);

    @Query("update new_word_cache set idiom = :idiom where word = :word")
    public int upIdiomWithWord(String idiom, String word);

    @Query("delete FROM new_word_cache where word = :word")
    public void delete(String word);

    @Query("delete FROM new_word_cache where word IN (:words)")
    public void delete(List<String> words);
}
