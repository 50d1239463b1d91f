/*
 * Room entity for the study_books_cache table, with one row per unique id string.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * All fields are non-null, so Room creates every column NOT NULL, and time is stored as INTEGER.
 */
@Entity(tableName = "study_books_cache")
data class StudyBooksCacheVO constructor(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "display") val display: String,
    @ColumnInfo(name = "oss_file") val ossFile: String,
    @ColumnInfo(name = "ai_file") val aiFile: String,
    @ColumnInfo(name = "is_default") val isDefault: String,
    @ColumnInfo(name = "time") val time: Long,
) : Serializable
