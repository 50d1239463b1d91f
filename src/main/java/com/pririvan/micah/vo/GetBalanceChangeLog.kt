/*
 * Paged query whose nullable state prints as the text null in the custom toString.
 */
package com.pririvan.micah.vo

data class GetBalanceChangeLog(
    val pageNo :String,
    val state : String?
) : BaseAccountRequestVo() {
    override fun toString(): String {
        return "GetBalanceChangeLog(pageNo='$pageNo', state='$state')"
    }
}
