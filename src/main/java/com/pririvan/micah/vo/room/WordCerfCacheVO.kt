/*
 * Room entity for the word_cerf_cache table: one row per word, keyed by the word itself, holding
 * its English definition, an example sentence and a cerf value.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "word_cerf_cache")
data class WordCerfCacheVO(
    @PrimaryKey
    @ColumnInfo(name = "word")
    val word: String,
    @ColumnInfo(name = "english_definition")
    val englishDefinition: String,
    @ColumnInfo(name = "example_sentence")
    val exampleSentence: String,
    @ColumnInfo(name = "cerf")
    val cerf: String,
) : Serializable
