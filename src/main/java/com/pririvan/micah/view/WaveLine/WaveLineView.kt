package com.pririvan.micah.view.WaveLine

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import com.pririvan.micah.R
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

/**
 * Voice-input wave: one thick and three fine sine lines that run sideways while animating and
 * swing higher with the volume (about 0..100) fed through setVolume.
 */
class WaveLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val backgroundColor: Int
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val thickLineWidth: Float
    private val fineLineWidth: Float
    private val moveSpeed: Float
    private val samplingSize: Int
    private val sensibility: Int
    private val path = Path()
    private var running = false
    val isRunning: Boolean get() = running
    private var paused = false
    private var targetVolume = 0f
    private var volume = 0f
    private var phase = 0f
    private var lastFrame = 0L
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var text: String? = null

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.WaveLineView, defStyle, 0)
        backgroundColor = a.getColor(R.styleable.WaveLineView_wlvBackgroundColor, Color.WHITE)
        paint.color = a.getColor(R.styleable.WaveLineView_wlvLineColor, Color.parseColor("#2ED184"))
        thickLineWidth = a.getDimension(R.styleable.WaveLineView_wlvThickLineWidth, 6 * density)
        fineLineWidth = a.getDimension(R.styleable.WaveLineView_wlvFineLineWidth, 2 * density)
        moveSpeed = a.getFloat(R.styleable.WaveLineView_wlvMoveSpeed, 290f)
        samplingSize = a.getInt(R.styleable.WaveLineView_wlvSamplingSize, 64)
        sensibility = a.getInt(R.styleable.WaveLineView_wlvSensibility, 5)
        a.recycle()
    }

    fun startAnim() {
        running = true
        lastFrame = SystemClock.uptimeMillis()
        invalidate()
    }

    fun stopAnim() {
        running = false
        targetVolume = 0f
        invalidate()
    }

    fun setVolume(volume: Int) {
        targetVolume = volume.toFloat()
    }

    /** Shows this text over the wave; the animation state is left as it is. */
    fun setTextOnly(resId: Int) = setTextOnly(true, context.getString(resId))

    /** Shows a result text, in the line colour on success and in red on failure; a hidden wave shows again to carry it. */
    fun setTextOnly(isSuc: Boolean, text: String) {
        this.text = text
        visibility = VISIBLE
        textPaint.color = if (isSuc) paint.color or Color.BLACK else Color.RED
        invalidate()
    }

    /** Clears the text and drops the wave back to silence. */
    fun resetVoice() {
        text = null
        targetVolume = 0f
        volume = 0f
        invalidate()
    }

    fun onPause() {
        paused = true
    }

    fun onResume() {
        paused = false
        lastFrame = SystemClock.uptimeMillis()
        invalidate()
    }

    fun release() {
        running = false
        paused = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a fixed height the wave band is 60dp high.
        val height = (60 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(backgroundColor)
        val now = SystemClock.uptimeMillis()
        if (running && !paused) {
            // moveSpeed is in pixels per second along the line.
            phase += moveSpeed * (now - lastFrame) / 1000f / width.coerceAtLeast(1) * 2 * PI.toFloat()
            volume += (targetVolume - volume) / 4
        } else if (!running) {
            volume = 0f
        }
        lastFrame = now
        val midY = height / 2f
        // Full swing at volume 100 with the default sensibility of 5.
        val maxAmp = (height / 2f - thickLineWidth) * min(1f, volume / 100f * sensibility / 5f)
        // A result text stands alone once the wave has stopped.
        if (running || text == null) {
            drawLine(canvas, midY, maxAmp, 0f, thickLineWidth, 255)
            for (i in 1..3) {
                drawLine(canvas, midY, maxAmp * (1f - i * 0.25f), i * 0.9f, fineLineWidth, 255 - i * 55)
            }
        }
        text?.let {
            textPaint.textSize = 14 * resources.displayMetrics.density
            canvas.drawText(it, width / 2f, midY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
        }
        if (running && !paused) postInvalidateOnAnimation()
    }

    private fun drawLine(canvas: Canvas, midY: Float, amp: Float, shift: Float, strokeWidth: Float, alpha: Int) {
        path.reset()
        val w = width.toFloat()
        for (i in 0..samplingSize) {
            val x = w * i / samplingSize
            val t = 2 * x / w - 1
            // The envelope pins both ends to the middle line and lifts the centre.
            val envelope = (4 / (4 + (2 * t).pow(4))).pow(2.5f)
            val y = midY + amp * envelope * sin(3 * PI.toFloat() * x / w - phase + shift)
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        paint.strokeWidth = strokeWidth
        paint.alpha = alpha
        canvas.drawPath(path, paint)
    }
}
