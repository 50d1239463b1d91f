/*
 * Room entity for the study_plan_cache table, with one row per id, each row carrying a book_id
 * string.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * No foreign key is declared, so Room does not check book_id against any other table.
 */
@Entity(tableName = "study_plan_cache")
data class StudyPlanCacheVO constructor(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "book_id") val bookId: String,
    @ColumnInfo(name = "display") val display: String,
    @ColumnInfo(name = "content") val content: String,
    @ColumnInfo(name = "is_default") val isDefault: String,
    @ColumnInfo(name = "progress") val progress: String,
    @ColumnInfo(name = "time") val time: Long
) : Serializable
