/*
 * Sizes an image view to the full width it is offered and derives its height from the drawable's
 * aspect ratio, so the whole image shows without letterboxing; without a drawable of positive
 * size, or when the width is unconstrained, the usual ImageView measurement is used.
 */
package com.pririvan.micah.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Fills the width it is given and takes the height that keeps the image's aspect ratio.
 */
class AutoScaleWidthImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d == null || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0
            || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val contentW = width - paddingLeft - paddingRight
        // The height spec is ignored here; padding comes off the width before scaling and is added
        // back to the height. A 400px width, no padding and a 200x100 drawable give 400 * 100 /
        // 200 = 200px, with integer division rounding down.
        setMeasuredDimension(width, contentW * d.intrinsicHeight / d.intrinsicWidth + paddingTop + paddingBottom)
    }
}
