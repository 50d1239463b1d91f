/*
 * Draws a press-and-hold record button: a ring, a progress arc, a filled inner disc and an
 * optional centred icon. A touch down starts a linear ValueAnimator over maxMilliseconds whose
 * updates set progress, redraw and call onRecord once per whole elapsed second. Lifting,
 * cancelling or progress reaching 1 calls finish. The animator field doubles as the recording
 * flag: start returns while it is set and finish returns while it is null, so repeated downs or
 * ups add no extra listener calls.
 */
package com.pririvan.micah.view.recordbutton

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import com.pririvan.micah.R
import kotlin.math.min

/**
 * Press-and-hold record button. Pressing starts a recording and a ring that fills over
 * maxMilisecond; lifting the finger, or the ring filling up, finishes it.
 */
class RecordButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val buttonPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val buttonRadius: Float
    private val buttonGap: Float
    private val maxMilliseconds: Int
    private val recordIcon: Drawable?
    private val arcRect = RectF()
    private var recordListener: OnRecordListener? = null
    private var animator: ValueAnimator? = null
    private var progress = 0f
    /**
     * Last whole second already reported; at a play time of 2350 ms, seconds is 2, so onRecord
     * fires once as the time crosses from 1999 to 2000.
     */
    private var reportedSeconds = 0L

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.RecordButton, defStyle, 0)
        buttonPaint.color = a.getColor(R.styleable.RecordButton_buttonColor, Color.RED)
        buttonRadius = a.getDimension(R.styleable.RecordButton_buttonRadius, 0f)
        buttonGap = a.getDimension(R.styleable.RecordButton_buttonGap, 4 * density)
        // Also the animator's duration, so the ring fills in 20 s by default.
        maxMilliseconds = a.getInt(R.styleable.RecordButton_maxMilisecond, 20000)
        emptyPaint.color = a.getColor(R.styleable.RecordButton_progressEmptyColor, Color.LTGRAY)
        progressPaint.color = a.getColor(R.styleable.RecordButton_progress_color, Color.RED)
        emptyPaint.strokeWidth = a.getDimension(R.styleable.RecordButton_progressStroke, 4 * density)
        progressPaint.strokeWidth = emptyPaint.strokeWidth
        recordIcon = a.getDrawable(R.styleable.RecordButton_recordIcon)
        a.recycle()
    }

    fun setRecordListener(listener: OnRecordListener?) {
        recordListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> finish()
        }
        // Consuming every event keeps this view receiving the rest of the gesture, including the
        // UP or CANCEL that ends the recording.
        return true
    }

    private fun start() {
        // A second ACTION_DOWN during a recording restarts nothing.
        if (animator != null) return
        isPressed = true
        reportedSeconds = 0
        recordListener?.onStartRecord()
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(maxMilliseconds.toLong()).apply {
            interpolator = LinearInterpolator()
            addUpdateListener {
                progress = it.animatedValue as Float
                // One progress call per whole second recorded.
                val seconds = it.currentPlayTime / 1000
                if (seconds > reportedSeconds) {
                    reportedSeconds = seconds
                    recordListener?.onRecord()
                }
                invalidate()
                // finish is posted, so it runs after this update callback returns instead of from
                // inside it; the last update, at 20000 ms, still reports second 20 first.
                if (progress >= 1f) post { finish() }
            }
            start()
        }
    }

    private fun finish() {
        val running = animator ?: return
        // Clearing first makes a later ACTION_UP after an automatic finish return early.
        animator = null
        running.cancel()
        isPressed = false
        progress = 0f
        invalidate()
        recordListener?.onRecordFinish()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a fixed size the button is 80dp across.
        val size = (80 * resources.displayMetrics.density).toInt()
        // An exact size from the parent wins, and an at-most limit caps the 80dp.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // Inset by half the stroke so the ring stays inside the padding: 160 px with no padding
        // and an 8 px stroke gives 80 - 4 = 76.
        val ringRadius = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom) / 2f - emptyPaint.strokeWidth / 2
        arcRect.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius)
        canvas.drawCircle(cx, cy, ringRadius, emptyPaint)
        // -90 starts the sweep at twelve o'clock, and it runs clockwise.
        if (progress > 0f) canvas.drawArc(arcRect, -90f, 360f * progress, false, progressPaint)
        // With no set radius, the disc sits buttonGap inside the ring's inner edge: 76 - 4 - 8 =
        // 64.
        val inner = if (buttonRadius > 0) buttonRadius else ringRadius - emptyPaint.strokeWidth / 2 - buttonGap
        canvas.drawCircle(cx, cy, inner, buttonPaint)
        recordIcon?.let {
            // The icon is a square whose side equals the disc radius; for a radius of 64, half is
            // 32.
            val half = (inner / 2).toInt()
            it.setBounds(cx.toInt() - half, cy.toInt() - half, cx.toInt() + half, cy.toInt() + half)
            it.draw(canvas)
        }
    }
}
