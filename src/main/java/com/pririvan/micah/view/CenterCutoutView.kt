/*
 * Draws a hairline along the top edge of the view that rises into a semicircle centered
 * horizontally, with a radius of two thirds of the view height. onDraw first fills the outline
 * with a transparent paint, then strokes the edge through drawArcLine, building new Path objects
 * on every draw.
 */
package com.pririvan.micah.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.view.bottomnavigationviewex.BottomNavigationViewInner

class CenterCutoutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
            style = Paint.Style.FILL
        }
    private val linePaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = App.instance.getColor(R.color.color_cccccc)
            strokeWidth = BottomNavigationViewInner.dp2px(App.instance, 0.5f).toFloat()
            style = Paint.Style.STROKE
        }

    /**
     * One line runs from the top-left corner to the arc's left end and another from the arc's
     * right end to the top-right corner; with top 0, both lines are flat.
     */
    private fun drawArcLine(canvas: Canvas, centerX: Float, top: Float, radius: Float) {
        canvas.drawLine(0f, 0f, centerX - radius, top, linePaint)
        canvas.drawPath(Path().apply {
            moveTo(centerX - radius, top)
            // The arc starts at 180 degrees and sweeps -180 through 270, the top of the oval, so
            // it bulges to y = -radius. For a width of 360 and a height of 60, it spans x 140 to
            // 220 and peaks at y -40.
            arcTo(centerX - radius, top - radius, centerX + radius, top + radius, 180f, -180f, false)
        }, linePaint)
        canvas.drawLine(centerX + radius, top, width.toFloat(), 0f, linePaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val floatWidth = width.toFloat()
        val floatHeight = height.toFloat()
        val cutoutRadius = floatHeight * 2 / 3
        val cutoutCenterX = floatWidth / 2

        canvas.drawPath(Path().apply {
            val top = 0f
            moveTo(0f, top)
            lineTo(cutoutCenterX - cutoutRadius, top)
            arcTo(cutoutCenterX - cutoutRadius, top - cutoutRadius, cutoutCenterX + cutoutRadius, top + cutoutRadius, 180f, -180f, false)
            lineTo(floatWidth, 0f)
            lineTo(floatWidth, floatHeight)
            lineTo(0f, floatHeight)
            close()
        }, backgroundPaint)

        drawArcLine(canvas, cutoutCenterX, 0f, cutoutRadius)
    }
}
