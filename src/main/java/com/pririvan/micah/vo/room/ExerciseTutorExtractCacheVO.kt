/*
 * Maps rows of the Room table exercise_tutor_extract to immutable instances keyed by a String id,
 * holding content text, a review answer, a file name and a Long time.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "exercise_tutor_extract")
data class ExerciseTutorExtractCacheVO(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "simple_content")
    val simpleContent: String,
    @ColumnInfo(name = "content")
    val content: String,
    @ColumnInfo(name = "review_answer")
    val reviewAnswer: String,
    @ColumnInfo(name = "file_name")
    val fileName: String,
    @ColumnInfo(name = "time")
    val time: Long
) : Serializable
