/*
 * Request body for a completion call, carrying a token, message type, optional prompt variables
 * and message data. The language defaults to "cn" and the history defaults to null.
 */
package com.pririvan.micah.vo

data class OpenAiCompletions(
        val businessNo: String?,
        val openAIToken: String,
        val imType: String,
        val prompt_var: List<String>?,
        val dataMessage: List<Any>,
        val prompt_language: String = "cn",
        val history: ArrayList<OpenAiHistoryVO>? = null,
) : BaseAccountRequestVo(){
    /**
     * The string form lists only businessNo, openAIToken, prompt_var and dataMessage, and leaves
     * out imType, prompt_language and history.
     */
    override fun toString(): String {
        return "OpenAiCompletions(businessNo='$businessNo', openAIToken='$openAIToken', prompt_var=$prompt_var, dataMessage=$dataMessage)"
    }
}
