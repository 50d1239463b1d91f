/*
 * Pairs nullable HTML with ShareDictationRequestVO parameters for sharing a dictation score;
 * toString prints both values, nulls included.
 */
package com.pririvan.micah.vo

/**
 * 分享听写分数
 */
data class ShareVoiceScore(val htmlCode: String?,val params: ShareDictationRequestVO?) :
    BaseAccountRequestVo() {
    override fun toString(): String {
        return "ShareVoiceScore(htmlCode=$htmlCode, params=$params)"
    }
}
