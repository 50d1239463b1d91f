/*
 * QR-login authorization request with a nullable uuid; its toString prints only the uuid, not the
 * inherited token.
 */
package com.pririvan.micah.vo

data class AuthorizeQRLoginAccountRequestVo(val uuid: String?) : BaseAccountRequestVo() {
    override fun toString(): String {
        return "AuthorizeQRLoginAccountRequestVo(uuid='$uuid')"
    }
}
