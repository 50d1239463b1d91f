package com.pririvan.micah.vo

/**
 * One transcribed segment; start and end are ms on the whole recording's timeline.
 */
class VoiceToTextResultJsonVO {
    var start: Long = 0
    var end: Long = 0
    var text: String = ""
}
