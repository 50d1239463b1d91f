/*
 * Declares the queries for the image_range_cache table. A record can be upserted, all records
 * listed with the newest time first, or one record fetched by id, whole or just its path, ali_path
 * or info. The info, ali_path and time of an id can each be changed, and a record can be deleted
 * by id.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.ImageRangeCacheVO;

import java.util.List;

/**
 * 智能镜头记录
 */
@Dao
public interface ImageRangeCacheDao {
    /**
     * A clash on a unique constraint replaces the old row; the return value is the row id that was
     * written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(ImageRangeCacheVO vo);

    @Query("select * FROM image_range_cache ORDER BY time DESC")
    public List<ImageRangeCacheVO> getVOs();

    @Query("select * FROM image_range_cache where id = :id")
    public ImageRangeCacheVO getVOWithId(String id);

    @Query("select path FROM image_range_cache where id = :id")
    public String findPathWithId(String id);

    @Query("select ali_path FROM image_range_cache where id = :id")
    public String findAliOssPath(String id);

    @Query("select info FROM image_range_cache where id = :id")
    public String findInfo(String id);

    /**
     * Each update returns the number of rows changed, which is 0 when the id is not present.
     */
    @Query("update image_range_cache set info = :info where id = :id")
    public int upDateInfo(String info, String id);

    @Query("update image_range_cache set ali_path = :aliPath where id = :id")
    public int upDateAliPath(String aliPath, String id);

    /**
     * Changing time moves the record within getVOs, which sorts by time descending.
     */
    @Query("update image_range_cache set time = :time where id = :id")
    public int upDateTime(long time, String id);

    @Query("delete FROM image_range_cache where id = :id")
    public void delete(String id);
}
