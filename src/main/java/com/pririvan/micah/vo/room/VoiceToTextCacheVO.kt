/*
 * Maps one row of the Room table "voice_to_text", keyed by a string id that the caller supplies.
 * The split_list, request_vo and txt_list columns are plain strings, so any structured content
 * must be encoded before an insert and decoded after a read.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The id has no autoGenerate, so every insert needs its own unique id; the meaning of state and
 * time is set by the code that writes them.
 */
@Entity(tableName = "voice_to_text")
data class VoiceToTextCacheVO(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "file_path")
    val filePath: String,
    @ColumnInfo(name = "file_duration")
    val fileDuration: Long,
    @ColumnInfo(name = "split_count")
    val splitCount: Long,
    @ColumnInfo(name = "cost")
    val cost: Long,
    @ColumnInfo(name = "split_list")
    val splitList: String,
    @ColumnInfo(name = "request_vo")
    val requestVo: String,
    @ColumnInfo(name = "txt_list")
    val txtList: String,
    @ColumnInfo(name = "result_file")
    val resultFile: String,
    @ColumnInfo(name = "state")
    val state: Long,
    @ColumnInfo(name = "time")
    val time: Long,
) : Serializable
