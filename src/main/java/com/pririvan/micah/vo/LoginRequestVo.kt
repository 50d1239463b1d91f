/*
 * Carries the two login request fields, a code and a device type.
 */
package com.pririvan.micah.vo

data class LoginRequestVo(
    val wxCode: String,
    val deviceType: String
) : BaseRequestVo() {
    /**
     * Prints only wxCode, so deviceType never appears in the string.
     */
    override fun toString(): String {
        return "LoginRequestVo(wxCode='$wxCode')"
    }
}
