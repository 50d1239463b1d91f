/*
 * Room entity for the study_write_sentence_cache table, with one row per id, holding a plan_id, a
 * vocabulary word with Chinese and English examples, and write_content, result and state strings.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * As a data class, two instances with equal field values are equal, and copy() can change a single
 * field.
 */
@Entity(tableName = "study_write_sentence_cache")
data class StudyWriteSentenceCacheVO constructor(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "plan_id") val planId: String,
    @ColumnInfo(name = "part_of_speech") val partOfSpeech: String,
    @ColumnInfo(name = "vocabulary") val vocabulary: String,
    @ColumnInfo(name = "chinese_example") val chineseExample: String,
    @ColumnInfo(name = "english_example") val englishExample: String,
    @ColumnInfo(name = "write_content") val writeContent: String,
    @ColumnInfo(name = "result") val result: String,
    @ColumnInfo(name = "state") val state: String
) : Serializable
