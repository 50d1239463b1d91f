/*
 * Defines the Room entity for table study_book_detail_cache, one row per id, with book_id stored
 * alongside it. Every property is non-null, so Room makes each column NOT NULL.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * Only id is the primary key, so many rows may share one bookId. Property asterisk is stored under
 * column numbers_of_asterisk, so SQL queries must use the column name. The generated equals
 * compares all 15 properties.
 */
@Entity(tableName = "study_book_detail_cache")
data class StudyBookDetailCacheVO(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "book_id") val bookId: String,
    @ColumnInfo(name = "vocabulary") val vocabulary: String,
    @ColumnInfo(name = "vocabulary_type") val vocabularyType: String,
    @ColumnInfo(name = "numbers_of_asterisk") val asterisk: Long,
    @ColumnInfo(name = "ipa") val ipa: String,
    @ColumnInfo(name = "chinese_explanation") val chineseExplanation: String,
    @ColumnInfo(name = "example_and_translation") val exampleAndTranslation: String,
    @ColumnInfo(name = "derivation") val derivation: String,
    @ColumnInfo(name = "common_phrases") val commonPhrases: String,
    @ColumnInfo(name = "synonyms") val synonyms: String,
    @ColumnInfo(name = "antonyms") val antonyms: String,
    @ColumnInfo(name = "proverbs") val proverbs: String,
    @ColumnInfo(name = "tips_and_example") val tipsAndExample: String,
    @ColumnInfo(name = "other_information") val otherInformation: String
) : Serializable
