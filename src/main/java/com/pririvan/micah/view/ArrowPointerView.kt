/*
 * Draws one arrow whose tip points at the center of a quadrilateral taken from a list of targets,
 * and steps forward or back through that list. setTarget replaces the list and resets the index to
 * 0. next, previous and reset move the index only within bounds and request a redraw. setTarget,
 * next, previous and getCurrentText return the current item's text, or "" when there is none.
 * onDraw averages the item's eight coordinates to get the target, picks a random angle by where
 * the target lies relative to the view's center, and places the tail one arrow length away, kept
 * 10px inside the view. It then rotates the drawable so it runs from the target toward the tail.
 * The angle is random, so every redraw can tilt the arrow differently.
 */
package com.pririvan.micah.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.pririvan.micah.R
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.CalledImageViewVO
import java.util.ArrayList
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * 箭头指针漫游视图，支持顺序/倒序访问点坐标
 */
class ArrowPointerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val  pointPaint: Paint;
    /**
     * May be null, in which case onDraw draws nothing.
     */
    private val arrowDrawable = ContextCompat.getDrawable(context, R.drawable.vector_arrow)


    // Arrow 的显示尺寸
    private var arrowWidth = 0
    private var arrowHeight = 0

    private var points: List<CalledImageViewVO> = listOf()
    private var currentIndex = 0

    /**
     * Set only by setTarget. It stays false until a non-empty list is given, so reset alone never
     * makes the arrow appear.
     */
    private var shouldDraw = false

    /**
     * Averages four vertices given as x,y pairs. For (0,0),(10,0),(10,20),(0,20) the result is
     * (5,10). Elements after the eighth are ignored, and fewer than eight throw
     * IllegalArgumentException.
     */
    fun getCenterPoint(local: List<Float>): Pair<Float, Float> {
        require(local.size >= 8) { "local 坐标点数量不足" }

        val x1 = local[0]
        val y1 = local[1]
        val x2 = local[2]
        val y2 = local[3]
        val x3 = local[4]
        val y3 = local[5]
        val x4 = local[6]
        val y4 = local[7]

        val centerX = (x1 + x2 + x3 + x4) / 4f
        val centerY = (y1 + y2 + y3 + y4) / 4f
        return centerX to centerY
    }

    /**
     * 设置点数据（不绘制中心点），默认显示第一个点的 text，并准备绘制箭头
     */
    fun setTarget(points: ArrayList<CalledImageViewVO>): String {
        // Keeps a reference to the caller's list, so later changes to that list show up in the
        // next draw.
        this.points = points
        currentIndex = 0
        shouldDraw = points.isNotEmpty()
        invalidate()
        return getCurrentText()
    }

    /**
     * 获取当前点的 text
     */
    fun getCurrentText(): String {
        return if (currentIndex in points.indices) points[currentIndex].text else ""
    }

    /**
     * 是否有下一个点
     *  负责点漫游
     */
    fun hasNext(): Boolean = currentIndex + 1 < points.size
    /**
     * 是否有上一个点
     *  漫游
     */
    fun hasPrevious(): Boolean = currentIndex - 1 >= 0
    /**
     * 前往下一个点，返回其 text，并更新视图指向
     */
    fun next(): String {
        // At either end the index stays put, no redraw happens, and the same text is returned.
        if (hasNext()) {
            currentIndex++
            LogUtil.d("points[currentIndex]: ${points[currentIndex].text}")
            invalidate()
        }
        return getCurrentText()
    }



    fun previous(): String {
        if (hasPrevious()) {
            currentIndex--
            LogUtil.d("points[currentIndex]: ${points[currentIndex].text}")
            invalidate()
        }
        return getCurrentText()
    }

    /**
     * 重置指针到第一个点
     */
    fun reset() {
        currentIndex = 0
        invalidate()
    }




    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!shouldDraw || width == 0 || height == 0 || arrowDrawable == null) return

        val lastIndex = points.size
        // Returns when the list is empty or the index is outside it.
        if (currentIndex !in 0 until lastIndex) return

        val point = points[currentIndex]
        // Requires exactly eight values, while getCenterPoint also accepts more.
        if (point.local.size != 8) return // 四边形需要 8 个坐标点

        // 取中心点坐标（多边形中心点）
        val (targetX, targetY) = getCenterPoint(point.local)

        // Re-read on every draw. The height is used as the arrow's length.
        arrowWidth = arrowDrawable.intrinsicWidth
        arrowHeight = arrowDrawable.intrinsicHeight


        // 视图中心点作为分区参考点
        val centerX = width / 2f
        val centerY = height / 2f

        LogUtil.d("arrow-->: targetX:$targetX  targetY:$targetY  centerX:$centerX  centerY:$centerY")

        // 根据目标点所在象限随机选取角度区间
        val angleDeg = when {
            // Q1: 目标在右上
            (targetX > centerX && targetY < centerY) -> {
                // Canvas y grows downward, so 40..69° has positive cos and sin, which puts the
                // tail to the right of the target and below it.
                val a = (40..69).random()
                LogUtil.d("arrow-->: 象限: Q1 → 尾部 Q3，角度 $a°")
                a
            }
            // Q2: 目标在左上
            (targetX  < centerX && targetY < centerY) -> {
                val a = (-69..-40).random()
                LogUtil.d("arrow-->: 象限: Q2 → 尾部 Q4，角度 $a°")
                a
            }
            // Q3: 目标在左下
            (targetX  < centerX && targetY > centerY) -> {
                val a = (-150..-120).random()
                LogUtil.d("arrow-->: 象限: Q3 → 尾部 Q1，角度 $a°")
                a
            }
            // Q4: 其余情况
            else -> {
                // Targets lying exactly on the center lines also land here. For example, targetX
                // == centerX gives 120..150°, which puts the tail left and below.
                val a = (120..150).random()
                LogUtil.d("arrow-->: 象限: Q4 → 尾部 Q2，角度 $a°")
                a
            }
        }

        // 计算“尾部”位置（不越屏）
        val angleRad = Math.toRadians(angleDeg.toDouble())
        // With target (300,200), arrowHeight 100 and 60°, the tail is at (300+50, 200+86.6) =
        // (350, 286.6).
        var tailX = (targetX + arrowHeight * cos(angleRad)).toFloat()
        var tailY = (targetY + arrowHeight * sin(angleRad)).toFloat()

        // 屏幕边缘安全距离（10px）
        val screenWidth = width.toFloat()
        val screenHeight = height.toFloat()
        val margin = 10f
        // Clamping can move the tail off the chosen angle, which is why the angle is recomputed
        // from the clamped point. A view narrower or shorter than 20px gives an empty range, and
        // coerceIn throws.
        tailX = tailX.coerceIn(margin, screenWidth - margin)
        tailY = tailY.coerceIn(margin, screenHeight - margin)

        // 重新计算旋转角度（从目标点 → 尾部）
        val dx = tailX - targetX
        val dy = tailY - targetY
        // atan2 gives the direction from the target to the tail, measured from +x, in degrees.
        val rotateAngle = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()

        LogUtil.d("arrow-->: 箭头旋转角度: ${rotateAngle}°")
        LogUtil.d("arrow-->: 尾部坐标: x=${tailX}, y=${tailY}")

        // 绘制箭头：以目标点为锚点旋转，箭头沿旋转后的 +Y 方向绘制
        canvas.save()
        canvas.translate(targetX, targetY)
        // The drawable is laid along +Y from the anchor. Rotating by the angle minus 90° turns +Y
        // (90°) onto the tail direction, so the arrow runs from the target toward the tail.
        canvas.rotate(rotateAngle - 90f)
        // Centers the arrow's width on the rotated axis, with the target at the drawable's top
        // edge.
        arrowDrawable.setBounds(-arrowWidth / 2, 0, arrowWidth / 2, arrowHeight)
        arrowDrawable.draw(canvas)
        // Undoes the translate and rotate so later drawing on this canvas is not affected.
        canvas.restore()

    }



    init{
        pointPaint = Paint().apply {
            color = context.resources.getColor(R.color.black)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

}
