/*
 * Zooms and pans a PhotoView so that a chosen text block's polygon, given in drawable pixel
 * coordinates, is centred and enlarged, then outlines it in red.
 * movePolygonCenterToImageViewCenterWithScale finds the polygon's area centroid and bounding box,
 * maps the centroid through the current display rect, and animates the supplementary matrix to the
 * target scale and translation. It also stores the polygon in highlightPolygon, and onDraw maps
 * each vertex through imageMatrix and strokes the closed path over the image.
 */
package com.pririvan.micah.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import com.pririvan.micah.R
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.ImageClickReadResponseVO
import com.luck.picture.lib.photoview.PhotoView

/**
 * 根据点击坐标变换图片大小与位移
 */
class ClickRangeImageview : PhotoView {

    private var mData: List<ImageClickReadResponseVO.TextBlocksDTO>? = null

    fun getData(): List<ImageClickReadResponseVO.TextBlocksDTO>? = mData

    fun setData(words: List<ImageClickReadResponseVO.TextBlocksDTO>) {
        mData = words
        invalidate()
    }

    /**
     * The path is reset and refilled on each draw rather than reallocated.
     */
    private val paint = Paint()
    private val path = Path()

    // 当前高亮绘制的多边形
    private var highlightPolygon: List<PointF>? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        paint.color = context.resources.getColor(R.color.red)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 8f
        paint.isAntiAlias = true
    }

    /**
     * Shoelace centroid: each edge's cross product adds to twice the signed area and weights the
     * edge's summed coordinates. For the square (0,0),(2,0),(2,2),(0,2) the area is 4 and cx =
     * 24/24 = 1, and likewise cy = 1. If the area is zero, the first vertex is returned, and an
     * empty list throws there.
     */
    private fun getPolygonCenter(list: List<PointF>): PointF {
        val n: Int = list.size
        var cx = 0f
        var cy = 0f
        var area = 0f
        for (i in 0 until n) {
            val current = list[i]
            val next = list[(i + 1) % list.size]
            val factor = (current.x * next.y) - (current.y * next.x)
            area += factor
            cx += (current.x + next.x) * factor
            cy += (current.y + next.y) * factor
        }
        area *= 0.5f
        if (area != 0f) {
            cx /= 6f * area
            cy /= 6f * area
        } else {
            // 返回第一个点作为中心点
            val firstElement = list[0]
            cx = firstElement.x
            cy = firstElement.y
        }
        return PointF(cx, cy)
    }

    /**
     * Even-odd ray cast: for each edge straddling row py, it finds where the edge crosses that row
     * and toggles isInside if px lies to the left, so an odd crossing count means inside.
     */
    private fun isPointInPolygon(px: Float, py: Float, polygon: List<PointF>): Boolean {
        val n: Int = polygon.size
        var isInside = false
        var j = n - 1
        for (i in 0 until n) {
            if ((polygon[i].y > py) != (polygon[j].y > py) &&
                px < (polygon[j].x - polygon[i].x) * (py - polygon[i].y) / (polygon[j].y - polygon[i].y) + polygon[i].x) {
                isInside = !isInside
            }
            j = i
        }
        return isInside
    }

    /**
     * The duration l is in milliseconds. It returns without change if the polygon is null or
     * empty, no drawable is set, the bounding box has zero width or height, or there is no display
     * rect.
     */
    fun movePolygonCenterToImageViewCenterWithScale(item: ImageClickReadResponseVO.TextBlocksDTO, l: Long = 300) {
        // 1. 数据校验：空值/未加载图片拦截
        if (item.selectLocal.isNullOrEmpty() || drawable == null) {
            LogUtil.w("多边形数据为空或图片未加载，忽略操作")
            return
        }
        // 2. 获取基础参数
        val drawableWidth = drawable!!.intrinsicWidth.toFloat()
        val drawableHeight = drawable!!.intrinsicHeight.toFloat()
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        LogUtil.d("drawableWidth: $drawableWidth drawableHeight: $drawableHeight viewWidth: $viewWidth viewHeight: $viewHeight")
        // 3. 计算多边形包围盒宽高
        val minX = item.selectLocal!!.minOf { it.x }
        val maxX = item.selectLocal!!.maxOf { it.x }
        val minY = item.selectLocal!!.minOf { it.y }
        val maxY = item.selectLocal!!.maxOf { it.y }
        val polyWidth = maxX - minX
        val polyHeight = maxY - minY

        // 4. 校验多边形尺寸有效性（避免除以0）
        if (polyWidth <= 0 || polyHeight <= 0) {
            LogUtil.w("多边形尺寸异常，忽略操作")
            return
        }

        val polygonCenter = getPolygonCenter(item.selectLocal!!) // 原图坐标系中心
        val displayRect: RectF? = getDisplayRect() // 获取drawable显示区域（处理初始缩放/居中）
        if (displayRect == null) {
            LogUtil.w("无法获取drawable显示区域，忽略操作")
            return
        }

        // 8. 多边形中心在缩放后drawable中的坐标（屏幕坐标系）
        val centerDrawableX = (polygonCenter.x / drawableWidth) * displayRect.width()
        val centerDrawableY = (polygonCenter.y / drawableHeight) * displayRect.height()
        val centerScreenXAfterScale = displayRect.left + centerDrawableX
        val centerScreenYAfterScale = displayRect.top + centerDrawableY

        // 7. 缩放比例：确保多边形完整显示在视图内，留20%边距，限制最大/最小缩放
        // 基础适配缩放 = 当前显示总缩放 / 当前附加缩放
        val baseScale = displayRect.width() / drawableWidth / scale
        val targetScale = minOf(
            (viewWidth * 0.8f) / (polyWidth * baseScale),
            (viewHeight * 0.8f) / (polyHeight * baseScale),
        ).coerceIn(minimumScale, maximumScale)

        // --- 为动画准备起始和结束状态 ---
        // 1. 获取动画开始前的矩阵状态 (startMatrix)
        val startMatrix = Matrix()
        // Only the x scale and the two translations are read, and each frame rebuilds the matrix
        // from them with equal x and y scale.
        getSuppMatrix(startMatrix)
        val startMatrixValues = FloatArray(9)
        startMatrix.getValues(startMatrixValues)
        val startScale = startMatrixValues[Matrix.MSCALE_X]
        val startTransX = startMatrixValues[Matrix.MTRANS_X]
        val startTransY = startMatrixValues[Matrix.MTRANS_Y]

        // 2. 计算动画结束后的目标参数 (finalScale, finalTransX, finalTransY)
        val scaleRatio = targetScale / startScale
        // View 中心坐标
        val focusX = viewWidth / 2
        val focusY = viewHeight / 2
        // 计算缩放后多边形中心的位置（基于当前矩阵）
        val scaledMidX = startTransX + (centerScreenXAfterScale - startTransX) * scaleRatio
        val scaledMidY = startTransY + (centerScreenYAfterScale - startTransY) * scaleRatio
        // 计算平移量：让缩放后的多边形中心 → 对齐 View 中心
        val finalTransX = startTransX + (focusX - scaledMidX)
        val finalTransY = startTransY + (focusY - scaledMidY)

        // 3. 创建属性动画
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = l // 动画时长
            // 添加更新监听器
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                val currentScale = startScale + (targetScale - startScale) * fraction
                val currentTransX = startTransX + (finalTransX - startTransX) * fraction
                val currentTransY = startTransY + (finalTransY - startTransY) * fraction
                val newMatrix = Matrix()
                newMatrix.postScale(currentScale, currentScale)
                newMatrix.postTranslate(currentTransX, currentTransY)
                setSuppMatrix(newMatrix)
            }
        }
        animator.start()
        // ------------------------------------------------
        highlightPolygon = item.selectLocal
        invalidate()// 触发重绘
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The outline is drawn after super so it lies over the image, and it follows zoom and pan
        // because the vertices are remapped through imageMatrix on every draw.
        if (highlightPolygon?.isNullOrEmpty() == false) {
            //获取imageView矩阵缩放比例
            val m = FloatArray(9)
            imageMatrix.getValues(m)
            val offsetX = m[Matrix.MTRANS_X]  //获取matrix的平移量
            val offsetY = m[Matrix.MTRANS_Y]
            val scaleX = m[Matrix.MSCALE_X]   //获取matrix的缩放量
            val scaleY = m[Matrix.MSCALE_Y]
            path.reset()
            val pointList =
                highlightPolygon!!.map { PointF(it.x * scaleX + offsetX, it.y * scaleY + offsetY) }

            for ((index, point) in pointList.withIndex()) {
                if (index == 0) {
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
