/*
 * Maps one row of the short_essay_cache table as a Room entity, with every column held as a
 * non-null Kotlin value. As a data class, its equals, hashCode and copy use all twenty fields,
 * while the custom toString prints only a subset. Serializable lets a whole row be written with
 * Java serialization.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The id string is the primary key and is not generated, so callers must supply it. Changing any
 * ColumnInfo name changes the stored schema.
 */
@Entity(tableName = "short_essay_cache")
data class ShortEssayCacheVO(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "evaluationId") val evaluationId: String,
    @ColumnInfo(name = "preSplitId") val preSplitId: String,
    @ColumnInfo(name = "improvedId") val improvedId: String,
    @ColumnInfo(name = "language") val language: Int,
    @ColumnInfo(name = "grade") val grade: Int,
    @ColumnInfo(name = "higherGrade") val higherGrade: Int,
    @ColumnInfo(name = "isRead") val isRead: String,
    @ColumnInfo(name = "illustration_desc") val illustrationDesc: String,
    @ColumnInfo(name = "reference_contents") val referenceContents: String,
    @ColumnInfo(name = "content") val content: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "question") val question: String,
    @ColumnInfo(name = "task") val task: String,
    @ColumnInfo(name = "state") val state: Int,
    @ColumnInfo(name = "evaluation") val evaluation: String,
    @ColumnInfo(name = "improve") val improve: String,
    @ColumnInfo(name = "youDao") val youDao: String,
    @ColumnInfo(name = "errorCode") val errorCode: Int,
    @ColumnInfo(name = "time") val time: Long
) : Serializable {

    // Leaves out higherGrade, illustrationDesc, referenceContents and youDao
    override fun toString(): String {
        // Equality still compares the four omitted fields. Quotes inside string values are not
        // escaped.
        return "ShortEssayCacheVO(id='$id', evaluationId='$evaluationId', preSplitId='$preSplitId', " +
                "improvedId='$improvedId', language=$language, grade=$grade, isRead='$isRead', " +
                "content='$content', title='$title', question='$question', task='$task', state=$state, " +
                "evaluation='$evaluation', improve='$improve', errorCode=$errorCode, time=$time)"
    }
}
