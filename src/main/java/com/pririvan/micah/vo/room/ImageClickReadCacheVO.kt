package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 点读图片缓存，info 为识别结果 json
 */
@Entity(tableName = "image_click_read")
data class ImageClickReadCacheVO(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "path") val path: String,
    @ColumnInfo(name = "desc") val desc: String,
    @ColumnInfo(name = "info") val info: String,
    @ColumnInfo(name = "time") val time: Long
) : Serializable
