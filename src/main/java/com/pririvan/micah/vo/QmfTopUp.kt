/*
 * Top-up request whose amount, product name and payment style are all non-null strings, with the
 * amount kept as text rather than a number.
 */
package com.pririvan.micah.vo

data class QmfTopUp(
        val totalAmount: String,
        val productName: String,
        val payStyle: String,
) : BaseAccountRequestVo() {
        override fun toString(): String {
                return "QmfTopUp(totalAmount=$totalAmount, productName=$productName, payStyle=$payStyle)"
        }
}
