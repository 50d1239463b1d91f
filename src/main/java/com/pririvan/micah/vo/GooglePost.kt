/*
 * Holds one request's inputs as plain data: a required business number, nullable prompt variables,
 * and optional text, file, tools and history fields, with defaults of "en" for language, "txt" for
 * type and an empty token.
 */
package com.pririvan.micah.vo

data class GooglePost(
    val businessNo: String,
    val prompt_var: List<String>?,
    val text: String? = null,
    val path: String? = null,
    val fileType: String? = null,
    val geminiFileUrl: GooglePostFileUrl? = null,
    val tools: String? = null,
    val history: ArrayList<GeminiHistoryVO>? = null,
    val prompt_language: String? = "en",
    val imType: String = "txt",
    val openAIToken: String = ""
) : BaseAccountRequestVo()
