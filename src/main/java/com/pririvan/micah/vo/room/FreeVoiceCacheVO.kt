/*
 * Maps rows of the Room table free_voice to immutable instances keyed by a String id, pairing text
 * and a path with score and checkTranscription text, an Int state and a Long time.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Entity(tableName = "free_voice")
data class FreeVoiceCacheVO(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "text") val text: String,
    @ColumnInfo(name = "path") val path: String,
    @ColumnInfo(name = "score") val score: String,
    @ColumnInfo(name = "checkTranscription") val checkTranscription: String,
    @ColumnInfo(name = "state") val state: Int,
    @ColumnInfo(name = "time") val time: Long
) : Serializable
