/*
 * Carries the same fields as AudioTranscriptions plus a charge string; imType still defaults to
 * "txt".
 */
package com.pririvan.micah.vo

data class AudioTranscriptions3(
    val businessNo: String,
    val fileName: String,
    val charge: String,
    val imType: String = "txt"
) : BaseAccountRequestVo()
