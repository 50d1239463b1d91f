package com.pririvan.micah.view.tooltipopwordtv.tooltipopupWindows

import android.graphics.drawable.Drawable
import com.pririvan.micah.view.tooltipopwordtv.utils.TooltipPopupConstants

/**
 * How the tooltip's arrow looks. A size or colour left at NO_INT_VALUE keeps the default.
 */
data class ArrowCustomised(
    val arrowSize: Int = TooltipPopupConstants.NO_INT_VALUE,
    val arrowColor: Int = TooltipPopupConstants.NO_INT_VALUE,
    val arrowDrawable: Drawable? = null,
    val arrowVisibility: Boolean = true
)
