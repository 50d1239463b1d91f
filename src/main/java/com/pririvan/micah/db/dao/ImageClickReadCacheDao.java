/*
 * Declares the queries for the image_click_read table. A record can be upserted, all records
 * listed with the newest time first, one id's info or path read, its info rewritten, or the record
 * deleted. The implementing class wraps each write in a transaction.
 */
package com.pririvan.micah.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pririvan.micah.vo.room.ImageClickReadCacheVO;

import java.util.List;

/**
 * 点读记录
 */
@Dao
public interface ImageClickReadCacheDao {
    /**
     * REPLACE removes a row that clashes on a unique constraint and writes the new one. The return
     * value is the row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(ImageClickReadCacheVO vo);

    @Query("select * FROM image_click_read ORDER BY time DESC")
    public List<ImageClickReadCacheVO> getVos();

    @Query("select info FROM image_click_read where id = :id")
    public String getInfoWithId(String id);

    @Query("select path FROM image_click_read where id = :id")
    public String getPathWithId(String id);

    /**
     * Returns how many rows changed, which is 0 when no row has that id.
     */
    @Query("update image_click_read set info = :info where id = :id")
    public int upDateInfo(String info, String id);

    @Query("delete FROM image_click_read where id = :id")
    public void delete(String id);
}
