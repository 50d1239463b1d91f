/*
 * Defines the Room entity for table short_essay_guide_cache, one row per id, holding text fields,
 * integer codes and a Long time value. Every property is non-null, so Room makes each column NOT
 * NULL. Serializable lets an instance be passed wherever java.io serialization is used.
 */
package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

/**
 * Because id is the only primary key, a second row with the same id collides with the first.
 * rewardAd and isRead are stored as text columns, not booleans.
 */
@Entity(tableName = "short_essay_guide_cache")
data class ShortEssayGuideCacheVO(
    @PrimaryKey
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "language") val language: Int,
    @ColumnInfo(name = "grade") val grade: Int,
    @ColumnInfo(name = "rewardAd") val rewardAd: String,
    @ColumnInfo(name = "isRead") val isRead: String,
    @ColumnInfo(name = "illustration_desc") val illustrationDesc: String,
    @ColumnInfo(name = "reference_contents") val referenceContents: String,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "question") val question: String,
    @ColumnInfo(name = "state") val state: Int,
    @ColumnInfo(name = "guide") val guide: String,
    @ColumnInfo(name = "guide_short_essay") val guideShortEssay: String,
    @ColumnInfo(name = "without_guide_short_essay") val withoutGuideShortEssay: String,
    @ColumnInfo(name = "errorCode") val errorCode: Int,
    @ColumnInfo(name = "time") val time: Long
) : Serializable {

    // Leaves out illustrationDesc and referenceContents
    override fun toString(): String {
        // Text values are wrapped in single quotes and numbers are not. The data class's equals,
        // hashCode and copy still use all 15 properties, because only this text form is
        // overridden.
        return "ShortEssayGuideCacheVO(id='$id', language=$language, grade=$grade, rewardAd='$rewardAd', " +
                "isRead='$isRead', title='$title', question='$question', state=$state, guide='$guide', " +
                "guideShortEssay='$guideShortEssay', withoutGuideShortEssay='$withoutGuideShortEssay', " +
                "errorCode=$errorCode, time=$time)"
    }
}
