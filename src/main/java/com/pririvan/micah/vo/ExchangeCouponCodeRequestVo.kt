/*
 * Request carrying a single coupon code, which is the only field its toString prints.
 */
package com.pririvan.micah.vo

data class ExchangeCouponCodeRequestVo(
    val couponCode: String
) : BaseAccountRequestVo() {
    override fun toString(): String {
        return "BindRequestVo(couponCode='$couponCode')"
    }
}
