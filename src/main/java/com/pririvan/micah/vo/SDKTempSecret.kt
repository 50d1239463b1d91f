/*
 * Request holding one nullable name, which the string form wraps in quotes, so null prints as
 * 'null'.
 */
package com.pririvan.micah.vo

data class SDKTempSecret(val name: String?): BaseAccountRequestVo() {
    override fun toString(): String {
        return "SDKTempSecret(name='$name')"
    }
}
