/*
 * Image request body in which every field except businessNo and prompt_var has a default, so
 * callers can leave out the messages, the language ("en"), the type ("txt") and the token.
 */
package com.pririvan.micah.vo

data class OpenAiImges(
    val businessNo: String,
    val dataMessage: List<Any>? = null,
    val imageMessage: ArrayList<String>? = null,
    val prompt_var: List<String>?,
    val prompt_language: String = "en",
    val imType: String = "txt",
    val openAIToken: String = "",
) : BaseAccountRequestVo() {
    /**
     * Prints all seven constructor properties without quotes, openAIToken included.
     */
    override fun toString(): String {
        return "OpenAiImges(businessNo=$businessNo, dataMessage=$dataMessage, imageMessage=$imageMessage, prompt_var=$prompt_var, prompt_language=$prompt_language, imType=$imType, openAIToken=$openAIToken)"
    }
}
