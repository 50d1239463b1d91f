/*
 * Maps one row of the Room table chat_translate_cache: an original text and its translate text,
 * each with two language columns, plus a file path, an ai file, two flags kept as String, a
 * replace count, a send state and a time value. Every property is non-null, so Room makes each
 * column NOT NULL and an insert needs all fifteen values. Being Serializable, a whole row can go
 * through Java serialization.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Columns use snake_case and properties use camelCase, so raw SQL must use names such as
 * response_original_language.
 */
@Entity(tableName = "chat_translate_cache")
data class ChatTranslateCacheVO(
        @PrimaryKey
        @ColumnInfo(name = "id")
        val id: String,

        @ColumnInfo(name = "type")
        val type: String,

        @ColumnInfo(name = "original")
        val original: String,

        @ColumnInfo(name = "original_language")
        val originalLanguage: String,

        @ColumnInfo(name = "response_original_language")
        val responseOriginalLanguage: String,

        @ColumnInfo(name = "translate")
        val translate: String,

        @ColumnInfo(name = "translate_language")
        val translateLanguage: String,

        @ColumnInfo(name = "response_translate_language")
        val responseTranslateLanguage: String,

        @ColumnInfo(name = "file_path")
        val filePath: String,

        @ColumnInfo(name = "replace_count")
        val replaceCount: Long,

        @ColumnInfo(name = "need_replace")
        val needReplace: String,

        @ColumnInfo(name = "show_local_translate_tag")
        val showLocalTranslateTag: String,

        @ColumnInfo(name = "ai_file")
        val aiFile: String,

        @ColumnInfo(name = "send_state")
        val sendState: Long,

        @ColumnInfo(name = "time")
        val time: Long
): Serializable {
    /**
     * Names all fifteen properties and quotes each String value, unlike the default data-class
     * output; a new column must be added here by hand or it won't appear in logs.
     */
    override fun toString(): String {
        return "ChatTranslateCacheVO(id='$id', type='$type', original='$original', originalLanguage='$originalLanguage', responseOriginalLanguage='$responseOriginalLanguage', translate='$translate', translateLanguage='$translateLanguage', responseTranslateLanguage='$responseTranslateLanguage', filePath='$filePath', replaceCount=$replaceCount, needReplace='$needReplace', showLocalTranslateTag='$showLocalTranslateTag', aiFile='$aiFile', sendState=$sendState, time=$time)"
    }
}
