/*
 * Translation request for the text q, tied to a business number; from defaults to "en", to
 * defaults to "zh", and imType defaults to "txt".
 */
package com.pririvan.micah.vo

data class BaiduTextTransWithDict(
    val q: String,
    val businessNo: String,
    val imType: String = "txt",
    val from: String = "en",
    val to: String = "zh"
) : BaseAccountRequestVo() {
    /**
     * The printed text omits businessNo and the inherited account fields.
     */
    override fun toString(): String {
        return "OpenAiCompletions(imType='$imType', q='$q', from=$from, to=$to)"
    }
}
