/*
 * Draws numberOfDots white circles that pulse in size, spread over a grid that covers the view.
 * onSizeChanged puts each dot at a random point in its own grid cell and records that cell. On
 * each onDraw, at most every two seconds, seven shuffled dots move to new points in their recorded
 * cells. Every dot is then scaled by a triangle wave, and invalidate keeps the frames coming.
 */
package com.pririvan.micah.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

import com.pririvan.micah.vo.Dot

import java.util.Random

import kotlin.math.ceil
import kotlin.math.sqrt

class RandomLoadingDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dots = mutableListOf<Dot>()
    private val random = Random()

    // 动画参数
    private val animationDuration = 2000L
    private val maxScale = 1.4f

    // 点数量
    private val numberOfDots = 20

    // 位置更新参数
    private val positionUpdateInterval = 2000L
    private var lastPositionUpdateTime = 0L
    private val dotsToUpdateCount = 7 // 设置每次更新多少个点的位置

    init {
        paint.color = Color.WHITE

        // 初始化点
        for (i in 0 until numberOfDots) {
            // Start times are offset by up to two seconds so the dots pulse out of step; onDraw
            // clamps elapsed time to 0, so a dot whose start lies ahead is drawn at scale 0.
            val dot = Dot(
                x = 0f,
                y = 0f,
                scale = 0f,
                startTime = SystemClock.uptimeMillis() + random.nextInt(animationDuration.toInt())
            )
            dots.add(dot)
        }
    }

    private fun randomizeDotPositions() {
        // 计算网格布局参数
        val columns = ceil(sqrt(width.toFloat() / height.toFloat() * numberOfDots)).toInt()
        val rows = ceil(numberOfDots.toFloat() / columns).toInt()

        val cellWidth = width / columns.toFloat()
        val cellHeight = height / rows.toFloat()

        var index = 0
        for (dot in dots) {
            // Dots fill the cells row by row; index 7 with 7 columns gives row 1, column 0.
            val row = index / columns
            val col = index % columns

            // 在每个网格单元内随机生成位置
            dot.x = col * cellWidth + random.nextFloat() * cellWidth
            dot.y = row * cellHeight + random.nextFloat() * cellHeight

            // 记录原始网格位置，用于后续更新
            dot.row = row
            dot.column = col

            index++
        }
    }

    private fun updateRandomDots() {
        val currentTime = SystemClock.uptimeMillis()

        // 检查是否该更新点的位置
        if (currentTime - lastPositionUpdateTime >= positionUpdateInterval) {
            // 随机选择要更新的点
            val shuffledDots = dots.shuffled()
            // take returns every dot if there are fewer than dotsToUpdateCount.
            val dotsToUpdate = shuffledDots.take(dotsToUpdateCount)

            // 重新计算网格参数
            val columns = ceil(sqrt(width.toFloat() / height.toFloat() * numberOfDots)).toInt()
            val rows = ceil(numberOfDots.toFloat() / columns).toInt()

            val cellWidth = width / columns.toFloat()
            val cellHeight = height / rows.toFloat()

            // 更新选中点的位置
            for (dot in dotsToUpdate) {
                // The stored cell is scaled by the current cell size, so a moved dot stays in its
                // own cell after a resize.
                val baseX = dot.column * cellWidth
                val baseY = dot.row * cellHeight

                // 在网格单元内随机生成新位置
                dot.x = baseX + random.nextFloat() * cellWidth
                dot.y = baseY + random.nextFloat() * cellHeight

                // 重置动画起始时间
                dot.startTime = currentTime
            }

            lastPositionUpdateTime = currentTime
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val currentTime = SystemClock.uptimeMillis()

        // 只更新随机选中的点的位置
        updateRandomDots()

        for (dot in dots) {
            val elapsedTime = (currentTime - dot.startTime).coerceAtLeast(0L)
            val progress = (elapsedTime % animationDuration) / animationDuration.toFloat()

            // Triangle wave peaking at maxScale mid-cycle; a progress of 0.25 or 0.75 gives 0.7,
            // and 0.5 gives 1.4.
            dot.scale = when {
                progress < 0.5f -> (progress * 2) * maxScale
                else -> (1 - (progress - 0.5f) * 2) * maxScale
            }

            canvas.save()
            // Scaling about the dot's centre changes only its size; the radius 8 grows to at most
            // 11.2.
            canvas.scale(dot.scale, dot.scale, dot.x, dot.y)
            canvas.drawCircle(dot.x, dot.y, 8f, paint)
            canvas.restore()
        }
        // Asking for a redraw from inside onDraw keeps the animation running for as long as the
        // view is drawn.
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        randomizeDotPositions()
    }
}
