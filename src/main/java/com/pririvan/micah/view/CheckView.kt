package com.pririvan.micah.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.pririvan.micah.utils.LogUtil
import kotlin.math.hypot

class CheckView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(
    context, attrs, defStyleAttr, defStyleRes
) {

    companion object {
        private const val SCALE_MIN = 0.8f

        private const val CHECK_ANIM_DURATION = 300L
        private const val SCALE_ANIM_DURATION = 250L
        private const val SCALE_ANIM_DELAY = 280L

        private const val DEFAULT_STROKE_WIDTH = 8.0f

        @ColorInt
        private const val DEFAULT_STROKE_COLOR = -15029504
    }

    private val strokeWidth = DEFAULT_STROKE_WIDTH

    @ColorInt
    private var strokeColor = DEFAULT_STROKE_COLOR

    private var paint = createPaint(DEFAULT_STROKE_COLOR, DEFAULT_STROKE_WIDTH)

    private val drawingRect = RectF()
    private val pathSymbol = Path()
    private val pathMeasure = PathMeasure()

    private val point = FloatArray(2)

    private val checkStart = PointF()
    private val checkPivot = PointF()
    private val checkEnd = PointF()

    private val crossLeftTop = PointF()
    private val crossRightBottom = PointF()
    private val crossRightTop = PointF()
    private val crossLeftBottom = PointF()

    private var minorLength: Float
    private var majorLength: Float

    init {
        minorLength = 0f
        majorLength = 0f
    }

    private val checkAnimator = ValueAnimator.ofFloat(0f, 1f)
    /**
     * Shrinks the view to SCALE_MIN and back to full size as a pulse.
     */
    private val scaleAnimator = ValueAnimator.ofFloat(1f, SCALE_MIN, 1f)

    private var checked = true
    private var currentType = CheckType.CHECK

    /**
     * This curve starts slowly and speeds up toward the end of the stroke.
     */
    private val checkInterpolator = PathInterpolatorCompat.create(0.755f, 0.05f, 0.855f, 0.06f)

    private fun createPaint(@ColorInt color: Int, width: Float) =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            setColor(color)
            strokeWidth = width
        }

    init {
        checkAnimator.duration = CHECK_ANIM_DURATION
        checkAnimator.interpolator = checkInterpolator
        checkAnimator.addUpdateListener {
            // Get the current path based on the animation progress
            setSymbolPath(it.animatedFraction)
            invalidate()
        }

        scaleAnimator.duration = SCALE_ANIM_DURATION
        // This delay starts the pulse about when the 300 ms stroke animation finishes.
        scaleAnimator.startDelay = SCALE_ANIM_DELAY
        scaleAnimator.interpolator = FastOutSlowInInterpolator()
        scaleAnimator.addUpdateListener {
            // The cast holds because the animator was created with ofFloat.
            scaleX = it.animatedValue as Float
            scaleY = it.animatedValue as Float
        }
    }

    /**
     * Distance between two points.
     */
    private fun distance(start: PointF, end: PointF) =
        hypot((start.x - end.x).toDouble(), (start.y - end.y).toDouble()).toFloat()

    /**
     * Linearly interpolate between two values.
     */
    private fun lerp(start: Float, stop: Float, fraction: Float) =
        start + fraction * (stop - start)

    /**
     * Splits the animation between the two strokes by length, so the pen moves at a steady speed.
     * For a 100x100 view with no padding, the minor stroke is about 23.8 px and the major about
     * 48.4 px, so the minor stroke gets the first 0.33 of the progress.
     */
    private fun setCheckPath(fraction: Float) {
        // Calculate the relative amount of time spent drawing each line,
        // proportional to the length of each line
        val minorLineFraction = minorLength / (minorLength + majorLength)

        // First, draw the minor part of the check from checkStart to checkPivot
        if (fraction <= minorLineFraction) {
            val minorPath = Path()
            minorPath.moveTo(checkStart.x, checkStart.y)
            minorPath.lineTo(checkPivot.x, checkPivot.y)

            // Scale the progress to [0,1] since it's only drawing the minor part of the check
            val subFraction = fraction / minorLineFraction

            // Get the position to draw to
            pathMeasure.setPath(minorPath, false)
            // Writes the x and y of the point at that distance along the stroke into point[0] and
            // point[1].
            pathMeasure.getPosTan(minorLength * subFraction, point, null)

            // Save the path
            pathSymbol.moveTo(checkStart.x, checkStart.y)
            pathSymbol.lineTo(point[0], point[1])
        } else {
            // Draw the major part of the check from checkPivot to checkEnd.
            val majorPath = Path()
            majorPath.moveTo(checkPivot.x, checkPivot.y)
            majorPath.lineTo(checkEnd.x, checkEnd.y)

            // Scale the progress to [0,1] since it's only drawing the major part of the check
            val subFraction = (fraction - minorLineFraction) / (1 - minorLineFraction)

            // Get the position to draw to
            pathMeasure.setPath(majorPath, false)
            pathMeasure.getPosTan(majorLength * subFraction, point, null)

            // The finished minor stroke is added again on every frame because pathSymbol is reset
            // before each call.
            pathSymbol.moveTo(checkStart.x, checkStart.y)
            pathSymbol.lineTo(checkPivot.x, checkPivot.y)
            pathSymbol.lineTo(point[0], point[1])
        }
    }

    /**
     * Both cross strokes are the same length, so each one gets exactly half of the progress.
     */
    private fun setCrossPath(fraction: Float) {
        if (fraction < 0.5f) {
            // Draw the first line from top left to bottom right
            // Scale the progress to [0,1] since it's only drawing the first line of the cross
            val subFraction = fraction / 0.5f

            pathSymbol.moveTo(crossLeftTop.x, crossLeftTop.y)
            pathSymbol.lineTo(
                lerp(
                    crossLeftTop.x, crossRightBottom.x, subFraction
                ), lerp(
                    crossLeftTop.y, crossRightBottom.y, subFraction
                )
            )
        } else {
            // Draw the second line from top right to bottom left
            // Scale the progress to [0,1] since it's only drawing the second line of the cross
            val subFraction = (fraction - 0.5f) / 0.5f

            // The first stroke is added again in full because pathSymbol is reset on every frame.
            pathSymbol.moveTo(crossLeftTop.x, crossLeftTop.y)
            pathSymbol.lineTo(crossRightBottom.x, crossRightBottom.y)
            pathSymbol.moveTo(crossRightTop.x, crossRightTop.y)
            pathSymbol.lineTo(
                lerp(
                    crossRightTop.x, crossLeftBottom.x, subFraction
                ), lerp(
                    crossRightTop.y, crossLeftBottom.y, subFraction
                )
            )
        }
    }

    /**
     * Sets the symbol path and saves it for drawing.
     *
     * @param fraction Percent of symbol (0 to 1)
     */
    private fun setSymbolPath(fraction: Float) {
        // The path is rebuilt from scratch for each fraction, so the setters must add every
        // segment that should be visible.
        pathSymbol.reset()
        when (currentType) {
            CheckType.CHECK -> setCheckPath(fraction)
            CheckType.CROSS -> setCrossPath(fraction)
        }
    }

    fun check(type: CheckType = CheckType.CHECK, animate: Boolean = false) {
        LogUtil.d("check: $type")
        // Posted so the state change and animation start run on the UI thread in a later message.
        post {
            paint.color = when (type) {
                CheckType.CHECK -> Color.parseColor("#1AAB00")
                CheckType.CROSS -> Color.RED
            }
            checked = true
            currentType = type
            pathSymbol.reset()

            if (animate) {
                checkAnimator.start()
                scaleAnimator.start()
            } else {
                // Without animation, the finished symbol is drawn straight away.
                setSymbolPath(1f)
                invalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Unchecking keeps pathSymbol but skips drawing it.
        if (!checked) {
            return
        }
        canvas.drawPath(pathSymbol, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The points and lengths are only recalculated when the view's bounds change. Until the
        // first layout they are all zero.
        if (!changed) {
            return
        }

        drawingRect.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat(),
        )

        // Set up points for drawing the check mark
        checkStart.set(drawingRect.left + drawingRect.width() / 4, drawingRect.centerY())
        checkPivot.set(drawingRect.left + drawingRect.width() * 0.426f, drawingRect.top + drawingRect.height() * 0.66f)
        checkEnd.set(drawingRect.left + drawingRect.width() * 0.75f, drawingRect.top + drawingRect.height() * 0.3f)

        // Set up lengths
        minorLength = distance(checkStart, checkPivot)
        majorLength = distance(checkPivot, checkEnd)

        // Set up points for drawing the cross
        val padding = drawingRect.width() * 0.25f
        crossLeftTop.set(drawingRect.left + padding, drawingRect.top + padding)
        crossRightBottom.set(drawingRect.right - padding, drawingRect.bottom - padding)
        crossRightTop.set(drawingRect.right - padding, drawingRect.top + padding)
        crossLeftBottom.set(drawingRect.left + padding, drawingRect.bottom - padding)

        // Rebuild a finished symbol so it uses the new points
        if (!pathSymbol.isEmpty && !checkAnimator.isRunning) {
            setSymbolPath(1f)
        }
    }

    /**
     * This runs at once and is not posted, so a check() call that is still queued will show the
     * symbol again afterwards.
     */
    fun uncheck() {
        checked = false
        invalidate()
    }

    enum class CheckType {
        CHECK,
        CROSS,
    }
}
