/*
 * Applies an ArrowCustomised to an ImageView: the drawable when it is non-null, the tint and size
 * only when isValueSet passes for them, and the visibility always from arrowVisibility.
 */
package com.pririvan.micah.view.tooltipopwordtv.utils

import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.widget.ImageViewCompat

import com.pririvan.micah.view.tooltipopwordtv.tooltipopupWindows.ArrowCustomised

fun ImageView.applyArrowCustomizer(arrowCustomizer: ArrowCustomised) {
    arrowCustomizer.arrowDrawable?.let { setImageDrawable(it) }

    if (arrowCustomizer.arrowColor.isValueSet())
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(arrowCustomizer.arrowColor))

    if (arrowCustomizer.arrowSize.isValueSet())
        // The same value is used for width and height, so the arrow is square.
        layoutParams = LinearLayout.LayoutParams(arrowCustomizer.arrowSize, arrowCustomizer.arrowSize)

    isVisible(arrowCustomizer.arrowVisibility)
}
