/*
 * Lowers the text size at measure time until every explicit line fits the available width, never
 * below a minimum. The upper bound is the size the view had at construction, so each measure
 * starts again from it rather than from the size a previous pass set.
 */
package com.pririvan.micah.view

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.pririvan.micah.R

/**
 * Shrinks its text size, one pixel at a time down to resizing_text_min_size, until the longest
 * line fits the width; the size from the layout is the upper bound.
 */
class ResizingTextTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {
    /**
     * Captured once, after the superclass has applied the XML text size; later setTextSize calls
     * from onMeasure do not change it.
     */
    private val maxTextSize = textSize
    private val minTextSize: Float

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ResizingTextTextView, defStyle, 0)
        // The minimum defaults to half the starting size.
        minTextSize = a.getDimension(R.styleable.ResizingTextTextView_resizing_text_min_size, maxTextSize / 2)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val available = MeasureSpec.getSize(widthMeasureSpec) - compoundPaddingLeft - compoundPaddingRight
        // Only a constrained width with positive room is fitted; otherwise the current size is
        // kept.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && available > 0) {
            val measurePaint = TextPaint(paint)
            // Only explicit line breaks split the text; each piece is measured as one unwrapped
            // run.
            val lines = text.toString().split('\n')
            var size = maxTextSize
            measurePaint.textSize = size
            // Steps of 1px from the upper bound; the loop stops when every line fits or the size
            // is no longer above the minimum.
            while (size > minTextSize && lines.any { measurePaint.measureText(it) > available }) {
                size -= 1f
                measurePaint.textSize = size
            }
            // Stepping can pass a fractional minimum: with a minimum of 20.5 the loop goes from 21
            // to 20, and this raises the size back to 20.5.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size.coerceAtLeast(minTextSize))
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
