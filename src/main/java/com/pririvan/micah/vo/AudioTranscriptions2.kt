/*
 * Request identified only by apimRequestId, plus the account and client fields it inherits.
 */
package com.pririvan.micah.vo

data class AudioTranscriptions2(
    val apimRequestId: String
) : BaseAccountRequestVo()
