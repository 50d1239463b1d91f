/*
 * Room data-access interface over study_books_cache. It inserts with REPLACE, so a row with a
 * conflicting key overwrites the stored one. It also looks rows up by display name and by id,
 * lists every row, and deletes by id.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.StudyBooksCacheVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface StudyBooksDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(@NotNull StudyBooksCacheVO cacheVO);

    @Nullable
    @Query("select id FROM study_books_cache")
    public List<String> getBookIds();

    @Nullable
    @Query("select * FROM study_books_cache where display = :displayName")
    public StudyBooksCacheVO getVOWithDisplayName(@NotNull String displayName);

    @Nullable
    @Query("select oss_file FROM study_books_cache where id = :bookId")
    public String  getBookOssFileWithId(@NotNull String bookId);


    /**
     * Returns the number of rows deleted, 0 when no row has that id.
     */
    @Nullable
    @Query("delete  FROM study_books_cache where id = :bookId")
    public Integer deleteWithId(@NotNull String bookId);

    @Nullable
    @Query("select * FROM study_books_cache")
    public List<StudyBooksCacheVO> getVOs();
}
