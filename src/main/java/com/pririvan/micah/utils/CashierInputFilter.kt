package com.pririvan.micah.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps an amount field a money value: digits with at most one point and two decimals, no
 * leading zero before another digit, at most MAX_VALUE. A point typed into the empty field
 * becomes "0.". Deletions are always allowed.
 */
class CashierInputFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val input = source.subSequence(start, end)
        if (input.isEmpty()) return null
        val result = dest.substring(0, dstart) + input + dest.substring(dend)
        if (result == ".") return "0."
        if (!AMOUNT.matches(result) || result.toDouble() > MAX_VALUE) return ""
        return null
    }

    companion object {
        private const val MAX_VALUE = 100000.0
        private val AMOUNT = Regex("(0|[1-9]\\d*)(\\.\\d{0,2})?")
    }
}
