/*
 * Converts dp to pixels, rounded: 3 dp at density 1.5 gives 5.
 */
package com.pririvan.micah.utils

import com.pririvan.micah.App

object ScreenUtils {

    fun dpToPx(dp: Int): Int {
        return (dp * App.instance.resources.displayMetrics.density + 0.5f).toInt()
    }
}
