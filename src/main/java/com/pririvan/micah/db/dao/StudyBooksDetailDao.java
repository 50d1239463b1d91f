/*
 * Room data-access interface over study_book_detail_cache, where rows are looked up by book id
 * together with a vocabulary string. Inserts use REPLACE, so a row with a conflicting key
 * overwrites the stored one.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.StudyBookDetailCacheVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface StudyBooksDetailDao {

    @Nullable
    @Query("SELECT * FROM study_book_detail_cache where book_id = :bookId  and vocabulary = :vocabulary")

    public StudyBookDetailCacheVO getBookDetail(@NotNull String bookId, @NotNull String vocabulary);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(@NotNull StudyBookDetailCacheVO vo);



    @Nullable
    @Query("SELECT example_and_translation FROM study_book_detail_cache where book_id = :bookId  and vocabulary = :vocabulary")
    public String getExampleAndTranslation(@NotNull String bookId,@NotNull String vocabulary);

    /**
     * Returns one page of rows with vocabulary_type 'word', sorted alphabetically ignoring case,
     * and skips entries whose vocabulary contains a dot, parenthesis or hyphen. page is
     * zero-based, so limit 20 and page 2 skip 40 rows and return rows 41 to 60.
     */
    @Nullable
    @Query("SELECT * FROM study_book_detail_cache WHERE book_id = :bookId AND vocabulary_type = 'word' AND LOWER(vocabulary) NOT LIKE '%.%' AND LOWER(vocabulary) NOT LIKE '%(%' AND LOWER(vocabulary) NOT LIKE '%-%' ORDER BY vocabulary COLLATE NOCASE LIMIT :limit OFFSET (:page * :limit)")
    public List<StudyBookDetailCacheVO> getLimitVO(@NotNull String bookId, int limit, int page);
    /**
     * Removes every detail row for the book and returns how many were deleted.
     */
    @Nullable
    @Query("delete  FROM study_book_detail_cache where book_id = :bookId")
    public Integer deleteAllWithId(@NotNull String bookId);

    @Nullable
    @Query("SELECT chinese_explanation FROM study_book_detail_cache where book_id = :bookId  and vocabulary = :vocabulary")
    public String  getChineseExplanation(@NotNull String bookId,@NotNull String vocabulary);

    /**
     * Returns null when no row matches the book id and vocabulary pair.
     */
    @Nullable
    @Query("SELECT numbers_of_asterisk FROM study_book_detail_cache where book_id = :bookId  and vocabulary = :vocabulary")
    public Long getAsterisk(@NotNull String bookId,@NotNull String vocabulary);


    /**
     * All rows go in through one call, each replacing any stored row it conflicts with.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(@NotNull StudyBookDetailCacheVO... studyBookDetailCacheVos);
}
