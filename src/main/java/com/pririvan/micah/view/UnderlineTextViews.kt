package com.pririvan.micah.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.pririvan.micah.R
import kotlin.math.min

/**
 * TextView that marks linked-up sounds: for each [from, to] pair of character offsets it draws a
 * small arc under the text from the middle of one character to the middle of the other.
 */
class UnderlineTextViews @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val topMargin: Float
    private val arcDepth: Float
    private val arcRect = RectF()
    private var startEnds: List<Array<Int>>? = null

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.UnderlinedTextView, defStyle, 0)
        arcPaint.color = a.getColor(R.styleable.UnderlinedTextView_underlineColor, context.getColor(R.color.colorPrimary))
        arcPaint.strokeWidth = a.getDimension(R.styleable.UnderlinedTextView_underlineWidth, 1.5f * density)
        topMargin = a.getDimension(R.styleable.UnderlinedTextView_underlineTopMargin, 2 * density)
        a.recycle()
        arcDepth = 6 * density
        // Room for the arcs under every line; the last line's comes from the bottom padding.
        setLineSpacing(topMargin + arcDepth, 1f)
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + (topMargin + arcDepth + arcPaint.strokeWidth).toInt())
    }

    fun setStartEnds(list: List<Array<Int>>?) {
        startEnds = list
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val layout = layout ?: return
        startEnds?.forEach { pair ->
            val line = layout.getLineForOffset(pair[0])
            val x1 = charCentre(pair[0])
            // An arc that would wrap onto the next line runs to the end of this one.
            val x2 = if (layout.getLineForOffset(pair[1]) == line) charCentre(pair[1]) else layout.getLineRight(line)
            val top = layout.getLineBaseline(line) + layout.paint.descent() + topMargin
            val depth = min(arcDepth, (x2 - x1) / 2)
            arcRect.set(x1, top - depth, x2, top + depth)
            arcRect.offset(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
            canvas.drawArc(arcRect, 0f, 180f, false, arcPaint)
        }
    }

    private fun charCentre(offset: Int): Float {
        return layout.getPrimaryHorizontal(offset) + paint.measureText(text, offset, offset + 1) / 2
    }
}
