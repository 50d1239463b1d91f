/*
 * Defines the Room row for table video_info_cache, one cached record per string id, with fifteen
 * text columns and one Long time, and makes it Java-serializable so a whole row can be passed
 * around as one object.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "video_info_cache")
data class VideoInfoCacheVO(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "path")
    val path: String,
    @ColumnInfo(name = "image")
    val image: String,
    @ColumnInfo(name = "describe")
    val describe: String,
    @ColumnInfo(name = "vocabulary_list")
    val vocabularyList: String,
    @ColumnInfo(name = "fill_in_the_blank")
    val fillBlank: String,
    @ColumnInfo(name = "multiple_choice")
    val multipleChoice: String,
    @ColumnInfo(name = "sentence_completion")
    val sentenceCompletion: String,
    @ColumnInfo(name = "short_answer")
    val shortAnswer: String,
    @ColumnInfo(name = "http_state")
    val httpState: String,
    @ColumnInfo(name = "srt_list")
    val srtList: String,
    @ColumnInfo(name = "gemini_file")
    val geminiFile: String,
    @ColumnInfo(name = "result")
    val result: String,
    @ColumnInfo(name = "desc")
    val desc: String,
    @ColumnInfo(name = "time")
    val time: Long
) : Serializable
