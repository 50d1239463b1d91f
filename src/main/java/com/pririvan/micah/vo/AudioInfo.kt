/*
 * Holds nullable audio metadata: duration in milliseconds, sample rate, channel description and
 * bitrate; only the duration can be reassigned.
 */
package com.pririvan.micah.vo

data class AudioInfo(
    var durationMillis: Long?,
    val sampleRate: Int?,
    val channels: String?,
    val bitrate: Int?
)
