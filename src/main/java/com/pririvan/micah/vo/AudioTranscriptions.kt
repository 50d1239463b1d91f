/*
 * Transcription request naming a file and business number; imType defaults to "txt", and account
 * fields come from the base class.
 */
package com.pririvan.micah.vo

data class AudioTranscriptions(
    val businessNo: String,
    val fileName: String,
    val imType: String = "txt"
) : BaseAccountRequestVo()
