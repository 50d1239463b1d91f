/*
 * Carries the uuid for a QR-code login, and unlike the other request types here it extends
 * BaseRequestVo.
 */
package com.pririvan.micah.vo

data class QrCodeLoginRequestVo(
    val uuid: String,
) : BaseRequestVo() {
    override fun toString(): String {
        return "LoginRequestVo(uuid='$uuid')"
    }
}
