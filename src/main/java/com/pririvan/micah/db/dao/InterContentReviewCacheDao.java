/*
 * Declares the Room queries for the inter_content_review cache table, whose rows hold id, content
 * and result text. A row is written whole with insert, which replaces a conflicting row, and is
 * later located by content or by id to rewrite its result or to delete it. Content-keyed reads and
 * writes can touch several rows: findResult lists the result of every row with that content,
 * whereas findVO returns only one row.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.InterContentReviewCacheVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface InterContentReviewCacheDao {

    /**
     * 增加
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(@NotNull InterContentReviewCacheVO entitys);

    /**
     * 更新 result 内容
     * <p>
     */
    @Nullable
    @Query("update inter_content_review set result = :result where content = :content")
    public Integer upDateResult(@NotNull String result , @NotNull String content);

    /**
     * 更新 result 内容
     * <p>
     */
    @Nullable
    @Query("update inter_content_review set result = :result where id = :dbID")
    public Integer upDateResultWithId(@NotNull String result ,@NotNull String dbID);


    /**
     * 读取
     */
    @Nullable
    @Query("select result FROM inter_content_review WHERE content = :content")
    public List<String> findResult(@NotNull String content);

    /**
     * 读取
     */
    @Nullable
    @Query("select * FROM inter_content_review WHERE content = :content")
    public InterContentReviewCacheVO findVO(@NotNull String content);


    /**
     * 删除
     */
    @Nullable
    @Query("delete  FROM inter_content_review WHERE content = :content")
    public Integer deleteVO(@NotNull String content);

    /**
     * 删除
     */
    @Nullable
    @Query("delete  FROM inter_content_review WHERE id = :id")
    public Integer deleteWithId(@NotNull String id);

}
