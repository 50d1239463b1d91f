package com.pririvan.micah.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.pririvan.micah.R
import kotlin.math.roundToInt

/**
 * Horizontal pill-shaped bar for a share from 0 to 1: an outlined track, a filled part as long as
 * the share, and the share as a whole percentage in the middle.
 */
class RoundCornerProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val rect = RectF()
    private var progress: Float

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerProgressBar, defStyle, 0)
        progress = a.getFloat(R.styleable.RoundCornerProgressBar_rcpb_progress, 0f)
        progressPaint.color = a.getColor(R.styleable.RoundCornerProgressBar_rcpb_progress_color, context.getColor(R.color.colorPrimary))
        strokePaint.color = a.getColor(R.styleable.RoundCornerProgressBar_rcpb_stroke_color, Color.LTGRAY)
        strokePaint.strokeWidth = a.getDimension(R.styleable.RoundCornerProgressBar_rcpb_stroke_width, density)
        textPaint.color = a.getColor(R.styleable.RoundCornerProgressBar_rcpb_text_color, Color.BLACK)
        textPaint.textSize = a.getDimension(R.styleable.RoundCornerProgressBar_rcpb_text_size, 10 * resources.displayMetrics.scaledDensity)
        a.recycle()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a fixed size the bar is 200dp long and as high as its text, at least 12dp.
        val density = resources.displayMetrics.density
        val height = maxOf(12 * density, textPaint.descent() - textPaint.ascent()).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize((200 * density).toInt(), widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val half = strokePaint.strokeWidth / 2
        rect.set(paddingLeft + half, paddingTop + half, width - paddingRight - half, height - paddingBottom - half)
        val radius = rect.height() / 2
        val track = RectF(rect)
        // The filled part keeps the rounded ends, so it is never narrower than the bar is high.
        val fill = progress.coerceIn(0f, 1f) * rect.width()
        if (fill > 0) {
            rect.right = rect.left + fill.coerceAtLeast(rect.height())
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
        canvas.drawRoundRect(track, radius, radius, strokePaint)
        val text = "${(progress * 100).roundToInt()}%"
        canvas.drawText(text, track.centerX(), track.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
    }
}
