/*
 * Account-binding request carrying a nullable mobile number; its toString shows only that number.
 */
package com.pririvan.micah.vo

data class BindAccountRequestVo(val mobile: String?) : BaseAccountRequestVo() {
    override fun toString(): String {
        return "BindRequestVo(mobile='$mobile')"
    }
}
