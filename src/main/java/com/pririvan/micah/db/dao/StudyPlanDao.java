/*
 * Declares the Room queries for the study_plan_cache table. Single-field reads, the delete and the
 * updates are keyed by plan id, while the count and list queries are keyed by book id. Every
 * book-id query counts or returns only plans whose display is neither NULL nor empty, so a plan
 * with a blank display stays stored but is left out of them.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.StudyPlanCacheVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface StudyPlanDao {
  /**
   * Replaces an existing row on conflict instead of failing, and returns the inserted row id.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(@NotNull StudyPlanCacheVO planVO);

  @Query("select count(*) FROM study_plan_cache where book_id=:bookId and display IS NOT NULL AND display != '' ")
  @Nullable
  Integer getPlanCountWithBookId(@NotNull String bookId);

  @Query("select book_id FROM study_plan_cache where id=:planId")
  @Nullable
  String geBookId(@NotNull String planId);

  @Query("select progress FROM study_plan_cache where id=:planId")
  @Nullable
  String getPlanProgress(@NotNull String planId);

  @Query("select content FROM study_plan_cache where id = :planId")
  @Nullable
  String getContent(@NotNull String planId);

  @Query("delete FROM study_plan_cache where id=:planId")
  @Nullable
  Integer delete(@NotNull String planId);

  @Query("select * FROM study_plan_cache where book_id = :bookId and display IS NOT NULL AND display != ''")
  @Nullable
  List<StudyPlanCacheVO> getVOWithBookId(@NotNull String bookId);

  /**
   * Sorts newest first by time. getLatestVO takes only the top row of the same ordering and
   * returns null when there is none.
   */
  @Query("select * FROM study_plan_cache where book_id = :bookId and display IS NOT NULL AND display != '' ORDER BY time desc")
  @Nullable
  List<StudyPlanCacheVO> getVOs(@NotNull String bookId);

  @Query("SELECT * FROM study_plan_cache WHERE book_id = :bookId and display IS NOT NULL AND display != '' ORDER BY time DESC LIMIT 1")
  @Nullable
  StudyPlanCacheVO getLatestVO(@NotNull String bookId);

  /**
   *   根据planId 更新计划内容
   */
  @Query("update study_plan_cache set content = :words where id = :planId")
  int upPlanContent(@NotNull String words, @NotNull String planId);

  /**
   * Returns how many rows changed, which is 0 when no plan has that id.
   */
  @Query("update study_plan_cache set progress = :progress where id = :planId")
  int upPlanProgress(@NotNull String progress, @NotNull String planId);
}
