/*
 * Draws markers over a zoomable image for a list of text items. Each item whose selectLocal has
 * four points is drawn in one of two ways: a closed outline when isShowTag is set, or a two-circle
 * dot at its point otherwise. Item coordinates are in image space. Both drawing and tap testing
 * map them to view space by multiplying by scale and adding the translation read from imageMatrix.
 * setData stores the list, redraws, and starts a repeating alpha animation that onDraw reads for
 * the outer circle; it also installs a tap listener that moves isShowTag to a tapped dot's item.
 */
package com.pririvan.micah.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import com.alibaba.fastjson.JSON
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.camerax.utils.DensityUtil
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.view.bottomnavigationviewex.BottomNavigationViewInner
import com.pririvan.micah.vo.TranslateImageVO
import kotlin.math.pow

class SeekingImageview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PhotoView(context, attrs, defStyleAttr) {

    /**
     * Stroke paint for the outlines of items whose tag is shown; it is configured once in init.
     */
    private val paint: Paint = Paint()
    private val pointPaint: Paint = Paint()
    val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.argb(50, 255, 255, 255) // 白色半透明
    }

    /**
     * onDraw reassigns this before each circle, so the starting value only holds until the first
     * dot is drawn.
     */
    var mRadius = DensityUtil.dip2px(context, 4f).toFloat()

    /**
     * Reused for every item: onDraw clears it and refills it with the view-space corners of
     * selectLocal, so the four initial entries are dropped at the first clear.
     */
    private val scaledPoints = mutableListOf<PointF>(PointF(), PointF(), PointF(), PointF())
    private val path = Path()

    private var mData: List<TranslateImageVO.TranslateImgageTextItemVO>? = null
    private var blinkAnimator: ValueAnimator? = null

    /**
     * Alpha for the outer dot circle, driven between 100 and 255 by blinkAnimator; it stays 255
     * while no animation has run.
     */
    private var blinkAlpha = 255

    init {
        paint.apply {
            color = context.resources.getColor(R.color.colorPrimary)
            style = Paint.Style.STROKE
            strokeWidth = BottomNavigationViewInner.dp2px(App.instance, 2f).toFloat()
            isAntiAlias = true
        }

        pointPaint.apply {
            color = context.resources.getColor(R.color.white)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * Cancels any running animator first so repeated setData calls do not stack animators. The new
     * one goes from 100 to 255 in 800 ms, reverses and repeats forever, invalidating on each frame
     * so onDraw picks up the new alpha.
     */
    private fun startBlinkAnimation() {
        blinkAnimator?.cancel()
        blinkAnimator = ValueAnimator.ofInt(100, 255).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                blinkAlpha = it.animatedValue as Int
                invalidate()
            }
        }
        blinkAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the endless animator so it no longer invalidates a detached view.
        blinkAnimator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        LogUtil.d("onDraw onDraw onDraw ${JSON.toJSONString(mData)}")
        mData?.forEachIndexed { index, data ->
            pointPaint.color = App.instance.getColor(R.color.red)

            // The translation is read again on every pass, so markers follow the image as it is
            // panned; for example, point (100, 50) at scale 2 with translation (10, 20) lands at
            // (210, 120).
            val values = FloatArray(9)
            imageMatrix.getValues(values)
            val translateX = values[Matrix.MTRANS_X]
            val translateY = values[Matrix.MTRANS_Y]

            scaledPoints.clear()
            // Points are converted even when there are not four of them, but only a four-point
            // list is drawn below.
            if (data.selectLocal != null) {
                data.selectLocal?.forEach {
                    val scaledX = it.x * scale + translateX
                    val scaledY = it.y * scale + translateY
                    scaledPoints.add(PointF(scaledX, scaledY))
                }
            }

            if (data.selectLocal != null && data.selectLocal!!.size == 4) {
                if (data.isShowTag) {
                    // Calculate the scaled and transformed positions of the vertices

                    path.reset()
                    // The first point starts the path and the rest join with lineTo; close then
                    // adds the edge back to the first corner.
                    scaledPoints.forEach {
                        if (path.isEmpty) {
                            path.moveTo(it.x, it.y)
                        } else {
                            path.lineTo(it.x, it.y)
                        }
                    }

                    path.close()
                    canvas.drawPath(path, paint)
                } else {

                    // Calculate the scaled and transformed positions of the points
                    val originalPoint = data.point
                    // The dot sits at data.point rather than at the corners, mapped the same way
                    // as the corners.
                    val transformedX = originalPoint[0] * scale + translateX
                    val transformedY = originalPoint[1] * scale + translateY

                    // Draw the point with the updated scale and translation
                    mRadius = DensityUtil.dip2px(context, 6f).toFloat()
                    pointPaint.color = context.resources.getColor(R.color.list_pressed_material)
                    pointPaint.alpha = blinkAlpha
                    mRadius *= scale
                    canvas.drawCircle(
                        transformedX,
                        transformedY,
                        mRadius,
                        pointPaint
                    )

                    pointPaint.color = context.resources.getColor(R.color.colorPrimaryDark)
                    mRadius = DensityUtil.dip2px(context, 4f).toFloat()
                    mRadius *= scale
                    canvas.drawCircle(
                        transformedX,
                        transformedY,
                        mRadius,
                        pointPaint
                    )
                }
            }
        }
    }

    /**
     * When the drawable has a positive minimum width, the height is forced to match the drawable's
     * aspect ratio at the offered width. For example, a 400×300 drawable with a 1080 px width spec
     * gives an exact height of 810; the value held in width is that height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec1 = heightMeasureSpec
        drawable?.takeIf { it.minimumWidth > 0 }?.let {
            val drawableWidth = it.minimumWidth
            val drawableHeight = it.minimumHeight

            val f: Float = drawableHeight.toFloat() / drawableWidth.toFloat()
            val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
            val width = (measuredWidth * f).toInt()
            heightMeasureSpec1 =
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec1)
    }

    /**
     * The tap listener is replaced on every call and reads mData at tap time, so it acts on the
     * latest list.
     */
    fun setData(words: List<TranslateImageVO.TranslateImgageTextItemVO>) {
        mData = words
        invalidate()

        // 遍历显隐文字tag
        mData?.let {
            if (it.isNotEmpty()) {
                // Blinking starts only for more than one item; with a single item the dot keeps
                // full alpha.
                if (it.size > 1) {
                    startBlinkAnimation()
                }
                setOnViewTapListener { view, x, y ->
                    val values = FloatArray(9)
                    imageMatrix.getValues(values)
                    val translateX = values[Matrix.MTRANS_X]
                    val translateY = values[Matrix.MTRANS_Y]
                    // Only items showing a dot are hit-tested; a tap counts when it is within 10
                    // dp times scale of the dot's centre.
                    mData?.filter { item -> !item.isShowTag }?.forEach { data ->
                        val pointX = data.point[0] * scale + translateX
                        val pointY = data.point[1] * scale + translateY
                        val outerRadius = DensityUtil.dip2px(context, 10f) * scale
                        val distance =
                            Math.sqrt(
                                (x - pointX).toDouble().pow(2.toDouble()) + (y - pointY).toDouble()
                                    .pow(2.toDouble())
                            )
                        LogUtil.d("name: ${data.text}   distance: $distance   outerRadius: $outerRadius")
                        if (distance <= outerRadius) {
                            // All shown outlines are cleared before the tapped item is set, so one
                            // outline shows at a time. If two dots are in range, the later one in
                            // the list wins, because the outer loop runs over a list filtered
                            // before any change.
                            mData?.filter { item -> item.isShowTag }?.forEach { item ->
                                item.isShowTag = false
                            }
                            data.isShowTag = true
                            invalidate() // 刷新视图
                        }
                    }
                }
            }
        }
    }

}
