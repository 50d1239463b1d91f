/*
 * Defines a Room entity whose rows are stored in the voice_score table, with each property mapped
 * to one named column. Implementing Serializable lets a whole row go through Java serialization.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The id defaults to 0 so that, with autoGenerate, Room assigns a fresh row key on insert.
 * azureFilePath is the only column here that may hold null.
 */
@Entity(tableName = "voice_score")
data class VoiceScoreCacheVO(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Int = 0,
    @ColumnInfo(name = "original_id") val originalId: String,
    @ColumnInfo(name = "sentence") val sentence: String,
    @ColumnInfo(name = "core_type") val coreType: String,
    @ColumnInfo(name = "file_path") val filePath: String,
    @ColumnInfo(name = "file_duration") val fileDuration: Long,
    @ColumnInfo(name = "tightness") val tightness: Int,
    @ColumnInfo(name = "azure_file_path") val azureFilePath: String?,
    @ColumnInfo(name = "azure_score") val azureScore: String,
    @ColumnInfo(name = "stkouyu_score") val stkouyuScore: String,
    @ColumnInfo(name = "share_score_result") val shareScoreResult: String,
    @ColumnInfo(name = "time") val time: Long
) : Serializable
