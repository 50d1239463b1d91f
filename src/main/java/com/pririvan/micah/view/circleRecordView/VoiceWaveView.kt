/*
 * Draws seven vertical bars whose heights peak at the middle bar and scale with the last volume
 * given to updateVolume. A reversing, endlessly repeating animator pulses every bar's height
 * between zero and full. start and stop toggle isRunning; updateVolume does nothing unless
 * running, and stop zeroes the bars and redraws. Each animator update triggers the redraw.
 */
package com.pririvan.micah.view.circleRecordView

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs

class VoiceWaveView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 12f
    }

    private val barCount = 7
    private val waveList = MutableList(barCount) { 0 }

    private var isRunning = false
    /**
     * Each update stores the value and invalidates, so animatedOffset runs 0→1→0 every 400 ms.
     */
    private var valueAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 200
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            animatedOffset = it.animatedValue as Float
            invalidate()
        }
    }

    private var animatedOffset = 1f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For a width of 210, barWidth is 20 and gap is 10, so the lines sit at x = 10, 40 … 190.
        // x is the line centre, and the stroke stays 12 px wide.
        val barWidth = width / (barCount * 1.5f)
        val gap = barWidth / 2f
        val centerY = height / 2f
        val maxHeight = height * 0.8f

        for (i in waveList.indices) {
            val x = gap + i * (barWidth + gap)
            val level = waveList[i] / 100f
            // Half the line length: with height 100, level 0.5 and offset 1, the result is 20,
            // drawn from y 30 to 70.
            val amplitude = level * animatedOffset * maxHeight / 2
            canvas.drawLine(x, centerY - amplitude, x, centerY + amplitude, paint)
        }
    }

    /**
     * 开始波浪动画
     */
    fun start() {
        // Repeated calls do not restart the animation.
        if (isRunning) {
            return
        }
        isRunning = true
        valueAnimator.start()
    }

    /**
     * 停止波浪动画
     */
    fun stop() {
        isRunning = false
        valueAnimator.cancel()
        waveList.replaceAll { 0 }
        invalidate()
    }

    /**
     * 接收音量数值，生成波形
     */
    fun updateVolume(volume: Int) {
        if (!isRunning) {
            return
        }
        val clamped = volume.coerceIn(0, 100)
        val center = barCount / 2
        for (i in 0 until barCount) {
            val distance = abs(center - i)
            // With center 3, the factors are 0, ⅓, ⅔, 1, ⅔, ⅓, 0, so volume 90 gives roughly 0,
            // 30, 60, 90, 60, 30, 0 after toInt truncates; the outer bars are always 0.
            val factor = 1f - (distance.toFloat() / center)
            // No invalidate here; the new heights appear on the animator's next frame.
            waveList[i] = (clamped * factor).toInt()
        }
    }
}
