/*
 * Has the same shape as ShareVoiceScore, but its parameters are a ShareVoiceScoreVO; both values
 * may be null.
 */
package com.pririvan.micah.vo

data class ShareVoiceShareEssay(val htmlCode: String?, val params: ShareVoiceScoreVO?) :
    BaseAccountRequestVo() {
    override fun toString(): String {
        return "ShareVoiceShareEssay(htmlCode=$htmlCode, params=$params)"
    }
}
