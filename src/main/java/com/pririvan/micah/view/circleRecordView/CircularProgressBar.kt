/*
 * Draws a ring-shaped progress indicator: a full background circle and, over it, a rounded
 * foreground arc that starts at the top and sweeps clockwise by progress × 360°. setProgress
 * clamps the value and calls invalidate, so the next onDraw paints the new arc.
 */
package com.pririvan.micah.view.circleRecordView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.pririvan.micah.R
import com.pririvan.micah.view.pdfviewer.util.MathUtils

class CircularProgressBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.white)
        strokeWidth = 10f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.btn_enable)
        strokeWidth = 10f
        style = Paint.Style.STROKE
    }

    private var progress = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the path, so the radius is inset by half the stroke width to
        // keep the ring inside the view; if MathUtils.min gives 80, the radius is 40 − 5 = 35.
        val radius = MathUtils.min(width, height) / 2f - progressPaint.strokeWidth / 2f
        val rectF = RectF(
                width / 2f - radius,
                height / 2f - radius,
                width / 2f + radius,
                height / 2f + radius
        )
        canvas.drawArc(rectF, 0f, 360f, false, backgroundPaint)
        // −90° starts the arc at 12 o'clock; progress 0.25 sweeps 90°, ending at 3 o'clock.
        canvas.drawArc(rectF, -90f, 360f * progress, false, progressPaint)
    }

    fun setProgress(value: Float) {
        // Out-of-range input is clamped, so 1.3 draws a full ring and −0.2 draws none.
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }
}
