/*
 * Declares the Room queries over table video_list_cache, whose desc column works as watch
 * progress. getRandomVideos picks a row whose desc is exactly ''. upDescWithName stores a numeric
 * string in desc. getNextVideo and getPreviousVideo step through stamped rows in numeric desc
 * order. clearAllDescWithCategorie resets a category back to ''. Category filters are substring
 * matches on categories, so a short category also matches any longer one that contains it.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.VideoListCacheVO;

import java.util.List;

/**
 * 视频列表。desc 保存首次观看的时间戳（毫秒），空串表示本轮未看过
 */
@Dao
public interface VideoListCacheDao {
    /**
     * REPLACE overwrites a conflicting row whole, so its desc becomes whatever the new object
     * carries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertAll(VideoListCacheVO... vos);

    @Query("select * FROM video_list_cache")
    public List<VideoListCacheVO> getVideos();

    @Query("select * FROM video_list_cache where name = :name")
    public VideoListCacheVO getVideoWithName(String name);

    @Query("select `desc` FROM video_list_cache where name = :name")
    public String getDescWithName(String name);

    @Query("select summary FROM video_list_cache where name = :name")
    public String getVideoSummaryWithName(String name);

    /**
     * % and _ inside text act as LIKE wildcards, and a null text yields no rows.
     */
    @Query("select * FROM video_list_cache where name LIKE '%' || :text || '%' OR summary LIKE '%' || :text || '%'")
    public List<VideoListCacheVO> searchVideoWithContainsNameOrSummary(String text);

    // 该分类下本轮未看过的随机一个
    @Query("select * FROM video_list_cache where categories LIKE '%' || :category || '%' AND `desc` = '' ORDER BY RANDOM() LIMIT 1")
    public VideoListCacheVO getRandomVideos(String category);

    // 该分类下在 desc 之后看过的第一个
    @Query("select * FROM video_list_cache where categories LIKE '%' || :category || '%' AND `desc` != '' AND CAST(`desc` AS INTEGER) > CAST(:desc AS INTEGER) ORDER BY CAST(`desc` AS INTEGER) ASC LIMIT 1")
    public VideoListCacheVO getNextVideo(String desc, String category);

    // 该分类下在 desc 之前看过的最后一个
    @Query("select * FROM video_list_cache where categories LIKE '%' || :category || '%' AND `desc` != '' AND CAST(`desc` AS INTEGER) < CAST(:desc AS INTEGER) ORDER BY CAST(`desc` AS INTEGER) DESC LIMIT 1")
    public VideoListCacheVO getPreviousVideo(String desc, String category);

    /**
     * Returns the number of rows changed, which is 0 when no name matches.
     */
    @Query("update video_list_cache set `desc` = :desc where name = :name")
    public int upDescWithName(String desc, String name);

    @Query("update video_list_cache set `desc` = '' where categories LIKE '%' || :category || '%'")
    public int clearAllDescWithCategorie(String category);

    @Query("delete FROM video_list_cache")
    public void deleteAll();
}
