/*
 * Paged order-list request whose nullable trade status appears in toString beside the page number.
 */
package com.pririvan.micah.vo

data class GetUserOrderList(
    val pageNo :String,
    val tradeStatus : String?
) : BaseAccountRequestVo() {
    override fun toString(): String {
        return "GetBalanceChangeLog(pageNo='$pageNo', state='$tradeStatus')"
    }
}
