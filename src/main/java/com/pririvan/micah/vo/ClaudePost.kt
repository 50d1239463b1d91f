/*
 * Request body pairing a business number and prompt variables with optional files, message and
 * history, and defaults for the other fields.
 */
package com.pririvan.micah.vo

data class ClaudePost(
    val businessNo: String,
    val prompt_var: List<String>?,
    val files : ArrayList<String>?=null,
    val message : String? = null,
    val history: ArrayList<CluadeHistoryVO>? = null,
    val prompt_language : String ="en",
    val imType :String = "txt",
    val openAIToken:String="",
    ):BaseAccountRequestVo()
