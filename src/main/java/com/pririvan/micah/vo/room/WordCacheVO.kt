/*
 * Maps one row of the Room table "word_cache", keyed by the word itself, so each distinct word can
 * occupy only one row.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Several property names differ from their column names, such as primarySchool for
 * chinese_meaning_primary_school and dec1 for desc1, so query strings must use the column names.
 */
@Entity(tableName = "word_cache")
data class WordCacheVO(
    @PrimaryKey
    @ColumnInfo(name = "word")
    val word: String,
    @ColumnInfo(name = "chinese_meaning_primary_school")
    val primarySchool: String,
    @ColumnInfo(name = "chinese_meaning_middle_school")
    val middleSchool: String,
    @ColumnInfo(name = "english_definition")
    val englishDefinition: String,
    @ColumnInfo(name = "example_sentence")
    val exampleSentence: String,
    @ColumnInfo(name = "parts")
    val parts: String,
    @ColumnInfo(name = "ph_am")
    val phAm: String,
    @ColumnInfo(name = "ph_en")
    val phEn: String,
    @ColumnInfo(name = "tags")
    val tags: String,
    @ColumnInfo(name = "exchange")
    val exchange: String,
    @ColumnInfo(name = "desc1")
    val dec1: String
) : Serializable {

    /**
     * Replaces the data-class toString, leaves out englishDefinition, exampleSentence, exchange
     * and dec1, and puts each listed field on its own line.
     */
    override fun toString(): String {
        return "WordCacheVO(word='$word',\n primarySchool='$primarySchool',\n middleSchool='$middleSchool',\n parts='$parts',\n phAm='$phAm',\n phEn='$phEn',\n tags='$tags'')"
    }
}
