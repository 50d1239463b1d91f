package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 智能镜头图片缓存，type 区分业务
 */
@Entity(tableName = "image_range_cache")
data class ImageRangeCacheVO(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    /** 本地图片路径 */
    @ColumnInfo(name = "path") val path: String,
    /** OSS 图片地址 */
    @ColumnInfo(name = "ali_path") val ali_path: String,
    /** AI 返回结果 json */
    @ColumnInfo(name = "info") val info: String,
    @ColumnInfo(name = "desc") val desc: String,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "search") val search: String,
    @ColumnInfo(name = "time") val time: Long
) : Serializable
