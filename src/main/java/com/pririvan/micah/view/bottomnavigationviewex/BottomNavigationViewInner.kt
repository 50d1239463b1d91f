package com.pririvan.micah.view.bottomnavigationviewex

import android.content.Context

object BottomNavigationViewInner {

    /**
     * dp to whole pixels, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int {
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
