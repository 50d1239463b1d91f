package com.pririvan.micah.view.tooltipopwordtv.utils

import android.view.View

fun View.isVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * True unless the value is the NO_INT_VALUE placeholder.
 */
fun Int.isValueSet(): Boolean = this != TooltipPopupConstants.NO_INT_VALUE
