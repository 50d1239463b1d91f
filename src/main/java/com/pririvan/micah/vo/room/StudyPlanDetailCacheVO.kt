/*
 * Room entity for the study_plan_detail_cache table, with each row keyed by id and carrying
 * book_id and plan_id strings.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Neither link is a declared foreign key, so Room does not enforce either one.
 */
@Entity(tableName = "study_plan_detail_cache")
data class StudyPlanDetailCacheVO constructor(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "book_id") val bookId: String,
    @ColumnInfo(name = "plan_id") val planId: String,
    @ColumnInfo(name = "vocabulary") val vocabulary: String,
    @ColumnInfo(name = "explain") val explain: String,
    @ColumnInfo(name = "idiom") val idiom: String
) : Serializable
