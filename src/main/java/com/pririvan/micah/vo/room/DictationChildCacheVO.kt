/*
 * Maps each row of the Room table dictation_child_cache to one immutable instance keyed by a
 * String id, holding word, media, translation and result text alongside Int dictationType, state
 * and lock values.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * Every property is a non-null val, so Room declares each column NOT NULL, and changing a row
 * means writing a new copy() of the instance.
 */
@Entity(tableName = "dictation_child_cache")
data class DictationChildCacheVO(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "original_id")
    val originalId: String,
    @ColumnInfo(name = "word")
    val word: String,
    @ColumnInfo(name = "need_show_Image")
    val needShowImage: String,
    @ColumnInfo(name = "image")
    val image: String,
    @ColumnInfo(name = "default_translate")
    val defaultTranslate: String,
    @ColumnInfo(name = "example_sentence")
    val exampleSentence: String,
    @ColumnInfo(name = "ph")
    val ph: String,
    @ColumnInfo(name = "dictation_type")
    val dictationType: Int,
    @ColumnInfo(name = "state")
    val state: Int,
    @ColumnInfo(name = "dictation_result")
    val dictationResult: String,
    @ColumnInfo(name = "audio_url")
    val audioUrl: String,
    @ColumnInfo(name = "audio_path")
    val audioPath: String,
    @ColumnInfo(name = "write_result")
    val writeResult: String,
    @ColumnInfo(name = "error_result")
    val errorResult: String,
    @ColumnInfo(name = "lock")
    val lock: Int
) : Serializable
