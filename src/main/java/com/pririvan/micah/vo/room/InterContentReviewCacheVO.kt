package com.pririvan.micah.vo.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * 内容审核结果缓存，content 为小写后的发送内容
 */
@Entity(tableName = "inter_content_review")
data class InterContentReviewCacheVO(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "content") val content: String,
    @ColumnInfo(name = "result") val result: String
) : Serializable
