/*
 * Draws a closed outline over a zoomable photo for each item passed to setData. Each item's four
 * corner points are mapped into view space from the view's current scale and the translation in
 * its image matrix. Every draw also reports that scale and translation to the registered listener.
 * The text helpers read scaledPoints, so they work on whichever quad onDraw mapped last. onMeasure
 * sets the view's height from the drawable's aspect ratio.
 */
package com.pririvan.micah.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.listener.ImageScaleListener
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.TranslateImageVO.TranslateImgageTextItemVO
import com.hyphenate.easeui.widget.photoview.EasePhotoView
import kotlin.math.sqrt

class TranslateImageview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : EasePhotoView(context, attrs, defStyle) {
    private val paint: Paint
    private val textPaint: Paint
    private val pointPaint: Paint
    private var mData: List<TranslateImgageTextItemVO>? = null
    private val path = Path()
    /**
     * On-screen corners of the quad being drawn; cleared and refilled for each item in onDraw.
     */
    private val scaledPoints = mutableListOf<PointF>(PointF(), PointF(), PointF(), PointF())
    private val point = ArrayList<Float>()

    init {
        paint = Paint()
        paint.setColor(context.resources.getColor(R.color.colorPrimary))
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true

        pointPaint = Paint()
        pointPaint.setColor(context.resources.getColor(R.color.black))
        pointPaint.style = Paint.Style.FILL
        pointPaint.isAntiAlias = true

        textPaint = Paint()
        textPaint.setColor(0xffff0000.toInt())
        textPaint.textAlign = Paint.Align.CENTER;
        textPaint.isAntiAlias = true
    }

    private var imageScaleListener: ImageScaleListener? = null

    /**
     * Straight-line distance; (0,0) to (3,4) gives 5.
     */
    fun calculateDistance(start: PointF, end: PointF): Float {
        val dx = end.x - start.x
        val dy = end.y - start.y
        return sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    /**
     * Binary search between 10dp and 90% of the quad's shorter side (edge 0-1 against edge 0-3)
     * for the largest size whose text width and line height both fit that side. It returns
     * startSize, the last size that fit, so 10dp is returned when the upper bound starts below it.
     */
    fun calculateDynamicTextSize(text: String): Float {
        if (scaledPoints.size != 4) return 12f
        val tempWidth = calculateDistance(scaledPoints.get(0), scaledPoints.get(1))
        val tempHeight = calculateDistance(scaledPoints.get(0), scaledPoints.get(3))
        val targetWidth = tempWidth.coerceAtMost(tempHeight)
        val paint = Paint()
        var startSize = App.instance.dpToPx(10).toFloat()
        var endSize = targetWidth * 0.9f
        var bestSize = (startSize + endSize) / 2

        // Stops once the search interval is narrower than 0.1 px.
        while ((endSize - startSize) > 0.1) {
            paint.textSize = bestSize
            val textWidth = paint.measureText(text)
            val textHeight = paint.descent() - paint.ascent()
            // Height is also checked against the shorter side, so tall text shrinks as well.
            if (textWidth > targetWidth || textHeight > targetWidth) {
                endSize = bestSize
            } else {
                startSize = bestSize
            }
            bestSize = (startSize + endSize) / 2
        }
        return startSize
    }

    /**
     * Text starts at the first midline endpoint, so the endpoint order sets the reading direction.
     */
    fun drawTextAlongLine(canvas: Canvas, text: String, paint: Paint) {
        // 获取对边中线的两个端点
        val (start, end) = getMaxOppositeEdgeMidline(canvas, scaledPoints)
        // 创建路径
        val path = Path()
        // 设置路径起点并向终点画线
        path.moveTo(start.x, start.y)
        path.lineTo(end.x, end.y)

        paint.setTextSize(calculateDynamicTextSize(text))
        canvas.drawTextOnPath(text, path, 0f, 0f, paint)
    }

    /**
     * Joins the midpoints of opposite edges and keeps the longer segment; a tie goes to edges
     * 0-1/2-3. For corners (0,0),(100,0),(100,40),(0,40), distance1 is 40 and distance2 is 100, so
     * (0,20) to (100,20) is returned.
     */
    fun getMaxOppositeEdgeMidline(canvas: Canvas, selectLocal: List<PointF>): Pair<PointF, PointF> {
        // 计算四条边的中点
        val midPoint1 = getMidPoint(selectLocal[0], selectLocal[1]) // 边1和边3
        val midPoint2 = getMidPoint(selectLocal[1], selectLocal[2]) // 边2和边4
        val midPoint3 = getMidPoint(selectLocal[2], selectLocal[3]) // 边1和边3
        val midPoint4 = getMidPoint(selectLocal[3], selectLocal[0])
        // 找出距离最大的对边中线
        val distance1 = calculateDistance(midPoint1, midPoint3)
        val distance2 = calculateDistance(midPoint4, midPoint2)
        return if (distance1 >= distance2) {
            Pair(midPoint1, midPoint3) // 对边1和对边3
        } else {
            Pair(midPoint4, midPoint2) // 对边2和对边4
        }
    }

    fun getMidPoint(p1: PointF, p2: PointF): PointF {
        return PointF((p1.x + p2.x) / 2, (p1.y + p2.y) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        LogUtil.d("scale----------------> $scale")
        // MTRANS_X and MTRANS_Y are the translation entries of the 3x3 image matrix.
        val matrixValues = FloatArray(9)
        imageMatrix.getValues(matrixValues)
        val dx = matrixValues[Matrix.MTRANS_X]
        val dy = matrixValues[Matrix.MTRANS_Y]
        imageScaleListener?.onScale(scale, dx, dy)
        mData?.forEachIndexed { _, item ->
            item.selectLocal?.let {
                // Items without exactly four points draw nothing.
                if (it.size == 4) {
                    path.reset()
                    scaledPoints.clear()
                    // 循环计算每个点的新位置并添加到列表
                    item.selectLocal?.let {
                        // Only uniform scale and translation are applied: with scale 2 and dx 5,
                        // dy 0, the point (10,20) maps to (25,40).
                        it.forEachIndexed { _, point -> scaledPoints.add(PointF(point.x * scale + dx, point.y * scale + dy)) }
                    }
                    point.clear()
                    scaledPoints.forEach { point ->
                        if (path.isEmpty) {
                            path.moveTo(point.x, point.y)
                        } else {
                            path.lineTo(point.x, point.y)
                        }
                    }
                    path.close()
                    canvas.drawPath(path, paint)
                }
            }
        }
    }

    /**
     * With drawable 400x300 and width 1080, the ratio is 0.75, so the height is exactly 810. The
     * height is left unchanged when there is no drawable or its width is 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        // 按图片宽高比计算高度
        drawable?.takeIf { it.minimumWidth > 0 }?.let {
            val ratio = it.minimumHeight / it.minimumWidth.toFloat()
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((ratio * MeasureSpec.getSize(widthMeasureSpec)).toInt(), MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Replaces the items and requests a redraw so the outlines update.
     */
    fun setData(words: List<TranslateImgageTextItemVO>) {
        mData = words
        invalidate()
    }

    /**
     * The listener is called on every onDraw, not only when the scale changes.
     */
    fun setImageScaleListener(imageScaleListener: ImageScaleListener) {
        this.imageScaleListener = imageScaleListener
    }
}
