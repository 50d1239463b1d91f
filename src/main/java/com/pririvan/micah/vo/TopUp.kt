/*
 * Top-up request whose amount is kept as a String; the product name falls back to 充值 when the
 * caller omits it.
 */
package com.pririvan.micah.vo

data class TopUp(val totalAmount: String ,val productName: String="充值") :
    BaseAccountRequestVo() {
    override fun toString(): String {
        return "TopUp(totalAmount=$totalAmount, productName=$productName)"
    }
}
