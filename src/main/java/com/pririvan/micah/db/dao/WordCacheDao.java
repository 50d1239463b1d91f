/*
 * Room queries for the word table. It provides inserts that replace conflicting rows, plus lookups
 * by exact word, by a list of words, or by a form found quoted inside the exchange text. Random
 * word picks are filtered by a tag substring and the desc1 flag. It also has single-column updates
 * keyed by word and a full wipe. The default getRandomWords reads the wanted count from settings
 * before it delegates to the three-argument query.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.cfg.SettingConfig;
import com.pririvan.micah.utils.OcrUtils;
import com.pririvan.micah.vo.room.WordCacheVO;

import java.util.List;

/**
 * 单词库，desc1 为 "1" 时是词组
 */
@Dao
public interface WordCacheDao {
    /**
     * On a conflict the existing row is overwritten; the returned long is the row id of the
     * inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(WordCacheVO vo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(WordCacheVO... vos);

    @Query("select * FROM word_cache where word = :word")
    public WordCacheVO getWordCacheVOWithWord(String word);

    /**
     * Rows come back per stored match, not per input entry, so duplicates in words add nothing and
     * absent words are skipped.
     */
    @Query("select * FROM word_cache where word IN (:words)")
    public List<WordCacheVO> getWordCacheVOsWithWords(List<String> words);

    // exchange 为单词变形的 json，按变形找到原形
    @Query("select * FROM word_cache where exchange LIKE '%\"' || :word || '\"%' LIMIT 1")
    public WordCacheVO getWordCacheVOWithExchange(String word);

    // 指定范围内随机取未排除的单词（excludeWords 为小写），个数为听写设置的挑战数量（存的是 dictationNumberArray 的下标）
    default List<String> getRandomWords(String tag, List<String> excludeWords) {
        // The stored index selects an entry of the dictation number array, which is parsed as the
        // LIMIT. For example, an entry of 20 at that index gives at most 20 words. An out-of-range
        // index or a non-numeric entry throws before any query runs.
        return getRandomWords(tag, excludeWords, Integer.parseInt(OcrUtils.INSTANCE.getDictationNumberArray()[SettingConfig.instance().getRandomNumber()]));
    }

    /**
     * tags is matched as a substring, so the tag "a" matches any tags text containing that letter.
     * desc1 = '0' also drops rows whose desc1 is NULL.
     */
    @Query("select word FROM word_cache where tags LIKE '%' || :tag || '%' AND desc1 = '0' AND lower(word) NOT IN (:excludeWords) ORDER BY RANDOM() LIMIT :count")
    public List<String> getRandomWords(String tag, List<String> excludeWords, int count);

    /**
     * Same filter as getRandomWords, but the limit is always 10, independent of the settings
     * count.
     */
    @Query("select word FROM word_cache where tags LIKE '%' || :tag || '%' AND desc1 = '0' AND lower(word) NOT IN (:excludeWords) ORDER BY RANDOM() LIMIT 10")
    public List<String> getAiDictationWords(String tag, List<String> excludeWords);

    // 看图猜词：指定范围内随机取名词
    @Query("select word FROM word_cache where tags LIKE '%' || :tag || '%' AND desc1 = '0' AND parts LIKE '%\"n.\"%' ORDER BY RANDOM() LIMIT 10")
    public List<String> getRandomWordsWithConcrete(String tag);

    /**
     * Each update returns the number of rows changed; 0 means no row has exactly that word.
     */
    @Query("update word_cache set chinese_meaning_primary_school = :primarySchool where word = :word")
    public int updatePrimarySchool(String primarySchool, String word);

    @Query("update word_cache set chinese_meaning_middle_school = :middleSchool where word = :word")
    public int updateMiddleSchool(String middleSchool, String word);

    @Query("update word_cache set parts = :parts where word = :word")
    public int updateParts(String parts, String word);

    @Query("update word_cache set ph_am = :phAm where word = :word")
    public int updateAm(String phAm, String word);

    @Query("update word_cache set ph_en = :phEn where word = :word")
    public int updateEn(String phEn, String word);

    @Query("update word_cache set exchange = :exchange where word = :word")
    public int updateExchange(String exchange, String word);

    @Query("update word_cache set tags = :tags where word = :word")
    public int updateTags(String tags, String word);

    @Query("update word_cache set desc1 = :desc1 where word = :word")
    public int updesc(String desc1, String word);

    /**
     * No filter, so every row is removed.
     */
    @Query("delete FROM word_cache")
    public void deleteAll();
}
