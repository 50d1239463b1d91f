/*
 * Request that identifies a cached message by its string id.
 */
package com.pririvan.micah.vo

data class GetCacheMessage(
    val httpId :String
) : BaseAccountRequestVo()
