/*
 * Defines a Room entity stored in the voice_score_split table, with one named column per property.
 * Implementing Serializable lets rows go through Java serialization.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The primary key is a caller-supplied String, not generated, so two inserts with the same id
 * collide and the DAO's conflict strategy decides what happens. device is the only column with a
 * default, 0.
 */
@Entity(tableName = "voice_score_split")
data class VoiceScoreSplitCacheVO(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "original") val original: String,
    @ColumnInfo(name = "original_tran") val originalTran: String,
    @ColumnInfo(name = "sentence") val sentence: String,
    @ColumnInfo(name = "extract_para_fromtext") val extractParaFromText: String,
    @ColumnInfo(name = "extract_sen_fromtext") val extractSenFromText: String,
    @ColumnInfo(name = "extract_phrase_fromtext") val extractPhraseFromText: String,
    @ColumnInfo(name = "check_spelling_error") val checkSpellingError: String,
    @ColumnInfo(name = "device") val device: Long = 0,
    @ColumnInfo(name = "share_user_name") val shareUserName: String,
    @ColumnInfo(name = "time") val time: Long
) : Serializable
