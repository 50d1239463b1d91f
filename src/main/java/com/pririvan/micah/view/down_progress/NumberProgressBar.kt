/*
 * Draws a horizontal progress line across the content area, split at progress / maxProgress.
 * Setting progress redraws the bar. onMeasure asks for the tallest of the text and the two bars.
 * When the text is shown, onDraw places the percentage at the split point and trims both bars back
 * from it by textOffset. Any bar left with no width is skipped.
 */
package com.pririvan.micah.view.down_progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.pririvan.micah.R
import kotlin.math.max

/**
 * Flat progress line with the percentage written where the reached part ends:
 * reached bar, "NN%", unreached bar.
 */
class NumberProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val reachedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val unreachedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val reachedHeight: Float
    private val unreachedHeight: Float
    private val textOffset: Float
    private val textVisible: Boolean
    private val maxProgress: Int
    private val reachedRect = RectF()
    private val unreachedRect = RectF()

    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.NumberProgressBar, defStyle, 0)
        reachedPaint.color = a.getColor(R.styleable.NumberProgressBar_progress_reached_color, Color.rgb(66, 145, 241))
        unreachedPaint.color = a.getColor(R.styleable.NumberProgressBar_progress_unreached_color, Color.rgb(204, 204, 204))
        textPaint.color = a.getColor(R.styleable.NumberProgressBar_progress_number_text_color, reachedPaint.color)
        textPaint.textSize = a.getDimension(R.styleable.NumberProgressBar_progress_number_text_size, 10 * resources.displayMetrics.scaledDensity)
        reachedHeight = a.getDimension(R.styleable.NumberProgressBar_progress_reached_bar_height, 1.5f * density)
        unreachedHeight = a.getDimension(R.styleable.NumberProgressBar_progress_unreached_bar_height, 1f * density)
        textOffset = a.getDimension(R.styleable.NumberProgressBar_progress_text_offset, 3 * density)
        // 0 = visible, 1 = invisible
        textVisible = a.getInt(R.styleable.NumberProgressBar_progress_text_visibility, 0) == 0
        maxProgress = a.getInt(R.styleable.NumberProgressBar_progress_max, 100)
        // Goes through the setter, so the view is invalidated once it is built.
        progress = a.getInt(R.styleable.NumberProgressBar_progress_current, 0)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Hidden text takes no height, so the view can be as thin as its thicker bar.
        val textHeight = if (textVisible) textPaint.descent() - textPaint.ascent() else 0f
        val wanted = max(textHeight, max(reachedHeight, unreachedHeight)).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        // The vertical centre of the area between the top and bottom padding.
        val cy = (paddingTop + height - paddingBottom) / 2f
        // Example: left 0, right 200, progress 30 of 100 gives a split at 60.
        val reachedEnd = left + (right - left) * progress / maxProgress
        if (!textVisible) {
            reachedRect.set(left, cy - reachedHeight / 2, reachedEnd, cy + reachedHeight / 2)
            unreachedRect.set(reachedEnd, cy - unreachedHeight / 2, right, cy + unreachedHeight / 2)
        } else {
            // Integer percent, rounded down: progress 1 of maxProgress 3 shows "33%".
            val text = "${progress * 100 / maxProgress}%"
            val textWidth = textPaint.measureText(text)
            // The text starts where the reached part ends, but is kept inside the bar.
            val textStart = if (progress == 0) left else minOf(reachedEnd, right - textWidth)
            // The reached bar stops textOffset short of the text; at progress 0 its right edge
            // falls left of its left edge, and the check below skips it.
            reachedRect.set(left, cy - reachedHeight / 2, textStart - textOffset, cy + reachedHeight / 2)
            unreachedRect.set(textStart + textWidth + textOffset, cy - unreachedHeight / 2, right, cy + unreachedHeight / 2)
            canvas.drawText(text, textStart, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }
        // Both checks skip a reached bar of zero or negative width, so no sliver appears before
        // the text.
        if (progress > 0 && reachedRect.right > reachedRect.left) canvas.drawRect(reachedRect, reachedPaint)
        if (unreachedRect.right > unreachedRect.left) canvas.drawRect(unreachedRect, unreachedPaint)
    }
}
