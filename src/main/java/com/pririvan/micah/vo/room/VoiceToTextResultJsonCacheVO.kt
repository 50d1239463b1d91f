/*
 * Maps one row of the Room table "voice_to_text_result_json", which holds a text segment together
 * with its start and end values.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Because id defaults to 0, Room generates the key on insert; original_id is a plain string column
 * with no declared foreign key.
 */
@Entity(tableName = "voice_to_text_result_json")
data class VoiceToTextResultJsonCacheVO(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
    @ColumnInfo(name = "original_id")
    val originalId: String,
    @ColumnInfo(name = "split_file")
    val splitFile: String,
    @ColumnInfo(name = "text")
    val text: String,
    @ColumnInfo(name = "start")
    val start: Long,
    @ColumnInfo(name = "end")
    val end: Long,
) : Serializable
