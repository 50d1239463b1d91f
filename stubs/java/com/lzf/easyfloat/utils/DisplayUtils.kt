// Stand-in for EasyFloat's display helpers (not served here).
package com.lzf.easyfloat.utils

import android.content.Context

object DisplayUtils {
    fun dp2px(context: Context, dpValue: Float): Float = dpValue * context.resources.displayMetrics.density

    /** Screen height less the navigation bar: the height a float may use. */
    fun rejectedNavHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
