/*
 * Defines the Room row for table video_list_cache: one Java-serializable record per video name,
 * with seven text columns.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Because name is the primary key, two entries with the same name cannot both be stored, and
 * duration is stored as text, not as a number.
 */
@Entity(tableName = "video_list_cache")
data class VideoListCacheVO(
    @PrimaryKey
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "duration")
    val duration: String,
    @ColumnInfo(name = "series")
    val series: String,
    @ColumnInfo(name = "summary")
    val summary: String,
    @ColumnInfo(name = "categories")
    val categories: String,
    @ColumnInfo(name = "age_rating")
    val ageRating: String,
    @ColumnInfo(name = "desc")
    val desc: String
) : Serializable
