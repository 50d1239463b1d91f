/*
 * Draws tap-selectable translation tags over a zoomable photo. Each item's selectLocal
 * quadrilateral is given in image coordinates. It is mapped to view coordinates as x * scale +
 * translateX, where the translation comes from imageMatrix. For shown items with four corners,
 * onDraw draws a dot at item.point, a short leader line and a white rounded label holding the text
 * and the sound icon, and writes the label's corners back into the item. The tap handler first
 * hit-tests those stored label corners. If none is hit, it shows the tag whose region contains the
 * tap, keeping the smallest one when several overlap.
 */
package com.pririvan.micah.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.pririvan.micah.App
import com.pririvan.micah.R
import com.pririvan.micah.camerax.utils.DensityUtil
import com.pririvan.micah.listener.ClickTagAndRangeImageListener
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.TranslateImageVO
import com.lzf.easyfloat.utils.DisplayUtils
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Builds on PhotoView and relies on its scale, imageMatrix and view-tap listener for all
 * coordinate mapping.
 */
class TagAndRangeImageview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PhotoView(context, attrs, defStyleAttr) {

    private val paint = Paint()
    /**
     * Shared by the dot circles and the leader line; its colour and strokeWidth are reassigned for
     * each tag during onDraw, so values set in init do not persist.
     */
    private val pointPaint =  Paint()

    private val path = Path()
    /**
     * Scratch list reused by onDraw and the tap handler: it is cleared and refilled with one
     * item's corners in view coordinates, so the four starting points are discarded on first use.
     */
    private val scaledPoints = mutableListOf( PointF(), PointF(),PointF(),PointF())

    /**
     * Overwritten in onDraw, first with 3dp * scale and then with 6dp * scale; the second value is
     * the one that offsets the leader line and label.
     */
    var mRadius = DensityUtil.dip2px(context, 4f).toFloat()

    /**
     * Recomputed on every draw as 15dp * scale, so the leader line grows and shrinks with zoom.
     */
    var lineLong = DensityUtil.dip2px(context, 15f).toFloat()

    /**
     * Icon drawn at the right end of every label; it is loaded in setData, the only place mData is
     * assigned, so onDraw draws labels only after it has been attempted.
     */
    var bitmap: Bitmap? = null

    /**
     * Its textSize is reset to 12dp * scale for each label, so text scales with the image.
     */
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 绘制方框的画笔
    val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        paint.apply {
            color = context.resources.getColor(R.color.colorPrimary)
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        pointPaint.apply {
            color = context.resources.getColor(R.color.white)
            style = Paint.Style.FILL
            isAntiAlias = true
        }

        // 配置绘制文字的画笔
        textPaint.apply {
            textSize = DisplayUtils.dp2px(App.getInstance(),12f)
            color = App.getInstance().getColor(android.R.color.black)
        }

        // 设置绘制方框的画笔
        rectPaint.apply {
            style = android.graphics.Paint.Style.FILL_AND_STROKE // 填充并描边
            strokeWidth = DisplayUtils.dp2px(App.getInstance(),2f)
            color = App.getInstance().getColor(android.R.color.white) // 设置填充颜色为白色
            // The 4dp blur with zero x and y offset gives the label an even shadow on all sides.
            setShadowLayer(
                DisplayUtils.dp2px(App.getInstance(),4f),
                0f, // x 偏移
                0f, // y 偏移
                android.graphics.Color.BLACK // 阴影颜色
            )
        }
    }

    // 计算两点之间的距离
    private fun calculateDistance(p1: PointF, p2: PointF): Float {
        // Plain Euclidean distance, for example (0,0) to (3,4) gives 5.
        return sqrt((p2.x - p1.x).pow(2) + (p2.y - p1.y).pow(2))
    }

    // 计算多边形的面积
    private fun calculatePolygonArea(points: List<PointF>): Float {
        // A polygon with fewer than three points has no area and returns 0.
        if (points.size < 3) return 0f

        var area = 0f
        // Shoelace formula: the sum of cross products over consecutive vertex pairs, wrapping the
        // last vertex to the first. For example, the square (0,0),(2,0),(2,2),(0,2) sums 0+4+4+0 =
        // 8, and abs(8)/2 = 4. Taking abs makes clockwise and counter-clockwise order give the
        // same result.
        for (i in points.indices) {
            val j = (i + 1) % points.size
            area += points[i].x * points[j].y
            area -= points[j].x * points[i].y
        }
        return abs(area) / 2f
    }


    // 判断点是否在多边形内
    private fun isPointInPolygon(x: Float, y: Float, points: List<PointF>): Boolean {
        // Ray casting: each edge that straddles the horizontal line through y and crosses it to
        // the right of x toggles the result, so an odd number of crossings means inside. An empty
        // list skips the loop and returns false.
        var isInside = false
        val n = points.size
        for (i in points.indices) {
            val p1 = points[i]
            val p2 = points[(i + 1) % n]
            // The division runs only when p1.y and p2.y lie on opposite sides of y, so they differ
            // and the denominator is never zero.
            if (((p1.y > y) != (p2.y > y)) &&
                (x < (p2.x - p1.x) * (y - p1.y) / (p2.y - p1.y) + p1.x)
            ) {
                isInside = !isInside
            }
        }
        return isInside
    }

    // 水波纹动画相关变量
    private var rippleRadius = 0f
    /**
     * Bounding box of the tapped region; ripplePaint fills it while isRippleAnimating is true.
     */
    private var rippleRect: RectF? = null
    private var isRippleAnimating = false

    val ripplePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.argb(50, 255, 255, 255) // 水波纹颜色
    }

    // 启动水波纹动画
    private fun startRippleAnimation(points: List<PointF>) {
        // 计算矩形区域
        val minX = points.minOf { it.x }
        // minOf and maxOf throw on an empty list, so startRippleAnimation needs at least one
        // point.
        val minY = points.minOf { it.y }
        val maxX = points.maxOf { it.x }
        val maxY = points.maxOf { it.y }

        rippleRect = RectF(minX, minY, maxX, maxY)
        rippleRadius = 0f
        isRippleAnimating = true

        // 创建动画
        val animator = ValueAnimator.ofFloat(0f, hypot((maxX - minX).toDouble(), (maxY - minY).toDouble()).toFloat() / 2)
        animator.duration = 200
        animator.addUpdateListener { animation ->
            rippleRadius = animation.animatedValue as Float
            invalidate()
        }
        // When the animation ends, the flag is cleared and one more invalidate is posted so the
        // last ripple frame is removed.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isRippleAnimating = false
                invalidate()
            }
        })
        animator.start()
    }

    private var mData: List<TranslateImageVO.TranslateImgageTextItemVO>? = null
    /**
     * Replaces the whole item list, reloads the sound icon bitmap and requests a redraw.
     */
    fun setData(words: List<TranslateImageVO.TranslateImgageTextItemVO>) {
        mData = words
        bitmap = AppCompatResources.getDrawable(context, R.drawable.vector_chat_sound)?.toBitmap()
        invalidate()
    }

    /**
     * Returns the same list set by setData; the tap handler changes the items' flags in place.
     */
    fun getData(): List<TranslateImageVO.TranslateImgageTextItemVO>? {
        return mData
    }


    /**
     * For each item, maps image coordinates to view coordinates using the current zoom and pan.
     * Labels are drawn only for items that have isShowTag set.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        LogUtil.d("onDraw onDraw onDraw ${getScale()} ${mData?.size}")
        mData?.let {
            for (item in it) {
                pointPaint.color = App.getInstance().getColor(R.color.red)
                val values = FloatArray(9)
                // Translation is read fresh for every item because panning changes imageMatrix.
                // For example, image point (100,50) at scale 2 with translation (-30,10) maps to
                // (170,110).
                imageMatrix.getValues(values) // 将 Matrix 转换为值数组
                // 获取平移值
                val translateX = values[Matrix.MTRANS_X]
                val translateY = values[Matrix.MTRANS_Y]

                scaledPoints.clear()

                item.selectLocal?.forEach{
                    scaledPoints.add(PointF( it.x * scale + translateX, it.y * scale + translateY))
                }

                // Only quadrilaterals are drawn; items whose selectLocal is null or has a
                // different corner count are skipped even when isShowTag is true.
                if(item.selectLocal != null && item.selectLocal!!.size ==4 && item.isShowTag){

                    LogUtil.d("onDraw ShowTag: ${item.id}")
                    pointPaint.color = App.getInstance().getColor(R.color.white)

                    val pointX = item.point[0] * scale + translateX
                    val pointY = item.point[1] * scale + translateY

                    LogUtil.d("onDraw ShowTag x : ${item.point[0]}")
                    LogUtil.d("onDraw ShowTag y: ${item.point[1]}")

                    LogUtil.d("onDraw ShowTag pointX: ${pointX}")
                    LogUtil.d("onDraw ShowTag pointY: ${pointY}")

                    // Integer half of the canvas width decides the label side: a dot in the left
                    // half gets its label to the right, otherwise to the left, so the label
                    // extends toward the centre.
                    val halfWidth = canvas.width / 2


                    lineLong = (DensityUtil.dip2px(context,15f).toFloat() * scale)
                    mRadius = DensityUtil.dip2px(context,3f).toFloat() * scale
                    pointPaint.setColor(context.getResources().getColor(R.color.white))
                    // The outer 6dp circle is drawn after the inner 3dp one, on top of it.
                    canvas.drawCircle(pointX,pointY, mRadius , pointPaint)

                    mRadius = DensityUtil.dip2px(context,6F).toFloat()  * scale
                    pointPaint.setColor(context.getResources().getColor(R.color.white_60))
                    canvas.drawCircle(pointX,pointY, mRadius , pointPaint)

                    pointPaint.setColor(context.getResources().getColor(R.color.white))
                    pointPaint.strokeWidth = DisplayUtils.dp2px(context,2F) *  scale
                    // The line starts half the outer radius away from the dot and runs lineLong
                    // further, in the same direction the label will be placed.
                    if(pointX <= halfWidth){
                        canvas.drawLine(pointX + mRadius/2,pointY , pointX + lineLong + mRadius/2 ,pointY, pointPaint )
                    }else{
                        canvas.drawLine(pointX - mRadius/2,pointY , pointX - lineLong - mRadius/2 ,pointY, pointPaint )
                    }
                    val text = item.text

                    // 计算文本尺寸
                    // 获取字体高度（使用实际像素单位）
                    textPaint.textSize = DisplayUtils.dp2px(App.getInstance(), scale * 12f)
                    val textWidth = textPaint.measureText(text)
                    val textHeight = textPaint.fontMetrics.run { descent - ascent }

                    // 设置内边距（支持多语言排版）
                    val textPadding = DisplayUtils.dp2px(App.getInstance(), scale * 6f) // 水平边距
                    val verticalPadding = DisplayUtils.dp2px(App.getInstance(), scale * 3f) // 垂直边距

                    // 图标参数
                    val iconFloatPadding = DisplayUtils.dp2px(App.getInstance(), scale * 2f) // 图标水平内边距
                    val iconPadding = DisplayUtils.dp2px(App.getInstance(), scale * 1f) // 文字基线微调

                    // 计算方框尺寸（动态适应不同语言）
                    val boxWidth = (textWidth + iconFloatPadding + textHeight + textPadding * 2)
                    val boxHeight = (textHeight + verticalPadding * 2)

                    var boxLeft  = 0f
                    var boxRight = 0f
                    var top = 0f
                    var bottom = 0f


                    // 动态定位逻辑
                     if (pointX <= halfWidth) {
                        // 左侧方框
                         boxLeft = pointX + lineLong + mRadius/2
                        top = (pointY - boxHeight / 2)
                         boxRight = boxLeft + boxWidth
                         bottom = top + boxHeight
                        // Only at scale 1 is the label moved back inside the view. For example,
                        // pointY 5 with boxHeight 40 gives top -15, which becomes top 0 and bottom
                        // 40. At other zoom levels the label may extend off screen.
                        if(getScale() == 1F &&  top < 0F){
                            top = 0F
                            bottom = top + boxHeight
                        }else if (getScale() == 1F && bottom > height){
                            bottom = height.toFloat()
                            top = bottom - boxHeight
                        }
                        // Corners are stored clockwise from top-left in view coordinates; the tap
                        // handler tests taps against them, so they stay valid only until the image
                        // is zoomed or panned again.
                        item.setTextTagLocal(listOf(
                            PointF(boxLeft,top),
                            PointF(boxRight,top),
                            PointF(boxRight,bottom),
                            PointF(boxLeft,bottom),
                        ))
                        canvas.drawRoundRect(
                            boxLeft,
                            top,
                            boxRight,
                            bottom,
                            DisplayUtils.dp2px(App.getInstance(),6f),
                            DisplayUtils.dp2px(App.getInstance(),6f),
                            rectPaint
                        )

                        // fontMetrics.top is negative, so subtracting it moves the baseline below
                        // the top padding by the font's full top extent. iconPadding then raises
                        // it by 1dp * scale.
                        val baseline = top + verticalPadding - textPaint.fontMetrics.top - iconPadding
                        // 绘制文本
                        canvas.drawText(text, boxLeft + textPadding, baseline, textPaint)


                        // The icon square starts after the text and gap and is vertically centred
                        // in the label, which puts its top at top + verticalPadding.
                        val destRect: android.graphics.Rect?  = android.graphics.Rect(
                            (boxLeft + textPadding + textWidth + iconFloatPadding ).toInt(),
                            ((top + (boxHeight - textHeight) / 2).toInt() +((textHeight -textHeight)/2)).toInt(),
                            (boxLeft + textPadding + textWidth + iconFloatPadding ).toInt() + textHeight.toInt(),
                            ((top + (boxHeight - textHeight) / 2).toInt() + +((textHeight -textHeight)/2)).toInt() + textHeight.toInt()
                        )
                        canvas.drawBitmap(bitmap!!, null, destRect!!, null)


                    } else {
                        // 右侧方框
                       val  boxRight = pointX - lineLong - mRadius/2
                        boxLeft = boxRight - boxWidth
                        top  =  (pointY - boxHeight / 2)
                        bottom = top + boxHeight
                        if(getScale() == 1F &&  top < 0F){
                            top = 0F
                            bottom = top + boxHeight
                        }else if (getScale() == 1F && bottom > height){
                            bottom = height.toFloat()
                            top = bottom - boxHeight
                        }
                        // Stored in the same clockwise order as the left-side case so hit-testing
                        // treats both the same way.
                        item.setTextTagLocal(listOf(
                            PointF(boxLeft,top),
                            PointF(boxRight,top),
                            PointF(boxRight,bottom),
                            PointF(boxLeft,bottom),
                        ))
                        canvas.drawRoundRect(
                            boxLeft,
                            top,
                            boxRight,
                            bottom,
                            DisplayUtils.dp2px(App.getInstance(),6f),
                            DisplayUtils.dp2px(App.getInstance(),6f),
                            rectPaint
                        )


                        val baseline = top + verticalPadding - textPaint.fontMetrics.top - iconPadding
                        // 绘制文本
                        canvas.drawText(text, boxLeft + textPadding, baseline, textPaint)

                        val destRect: android.graphics.Rect?  = android.graphics.Rect(
                            (boxLeft + textPadding + textWidth + iconFloatPadding ).toInt(),
                            ((top + (boxHeight - textHeight) / 2).toInt() +((textHeight -textHeight)/2)).toInt(),
                            (boxLeft + textPadding + textWidth + iconFloatPadding ).toInt() + textHeight.toInt(),
                            ((top + (boxHeight - textHeight) / 2).toInt() + +((textHeight -textHeight)/2)).toInt() + textHeight.toInt()
                        )

                        LogUtil.d("bitmap: ${bitmap}")

                        canvas.drawBitmap(bitmap!!, null, destRect!!, null)
                    }

                }

            }
        }
    }
    /**
     * Sets the height from the width and the drawable's aspect ratio and forces it with EXACTLY.
     * For example, a 400 by 300 drawable in a 1080-wide view gives a ratio of 0.75 and a height of
     * 810. With no drawable or a zero minimumWidth, the incoming spec is kept and no division by
     * zero occurs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightSpec = heightMeasureSpec
        val drawable: Drawable? = drawable
        if (drawable != null && drawable.minimumWidth > 0) {
            val imgWidth = drawable.minimumWidth
            val imgHeight = drawable.minimumHeight
            val ratio = imgHeight.toFloat() / imgWidth.toFloat()
            val height =
                (MeasureSpec.getSize(widthMeasureSpec) * ratio).toInt()
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /**
     * Installs the view-tap handler, which replaces any tap listener set earlier through
     * setOnViewTapListener.
     */
    fun setClickTagAndRangleImageListener(
       clickTagAndRangleImageListener : ClickTagAndRangeImageListener
    ){
        setOnViewTapListener { view, x, y ->
            LogUtil.d("setOnViewTapListener, x: $x  y: $y")
            var isClickTag = false
            // First pass, over shown tags only: each tag's selected flag is cleared and then set
            // again if the tap lies inside the label corners stored by the last onDraw. The
            // listener fires once for every label hit.
            val selectMList = mData?.filter { it.isShowTag }?.toMutableList()
            selectMList?.forEach {
                it.setIsSelectedTag(false)
                if (isPointInPolygon(x,y,it.getTextTagLocal())){
                    it.setIsSelectedTag(true)
                    clickTagAndRangleImageListener.onClick(it)
                    LogUtil.d("click tag: ${it.point}")
                    isClickTag = true
                }
            }

            LogUtil.d("click tag isClickTag: $isClickTag}")
            // A label hit ends handling here, so the visible tags and the region selection stay
            // unchanged.
            if(isClickTag){
                return@setOnViewTapListener
            }

            val values = FloatArray(9)
            imageMatrix.getValues(values) // 将 Matrix 转换为值数组
            // 获取平移值
            val translateX = values[Matrix.MTRANS_X]
            val translateY = values[Matrix.MTRANS_Y]

           // Second pass: each item's shown flag becomes whether the tap lies inside its mapped
           // region, so a tap outside every region hides all tags. Items with null selectLocal
           // keep their flag.
           mData?.forEach { item ->
              item.selectLocal?.let {
                  scaledPoints.clear()
                  it.forEach{
                      scaledPoints.add(PointF( it.x * scale + translateX, it.y * scale + translateY))
                  }
                  item.setShowTag( isPointInPolygon(x, y, scaledPoints))
              }
           }

            val isShowTagList = mData?.filter { it.isShowTag }?.toMutableList()
            LogUtil.d("mData isShowTag size: ${isShowTagList?.size} ")

           // 如果有两个及以上对象的 isShowTag 属性为 true
            if (isShowTagList != null && isShowTagList.isNotEmpty() && isShowTagList.size >= 2) {
                // 找到面积最小的那个对象，将其他对象的 isShowTag 设置为 false
                var closestItem: TranslateImageVO.TranslateImgageTextItemVO? = null
                var minDistance = Float.MAX_VALUE

                isShowTagList.forEach {
                    val area = calculatePolygonArea(it.selectLocal)
                    LogUtil.d("area ${area}  minDistance:$minDistance")
                    // The strict comparison means the first item in list order wins ties. For
                    // example, areas 500, 200 and 200 keep the first item with area 200.
                    if (area < minDistance) {
                        minDistance = area
                        closestItem = it
                    }
                }

                isShowTagList.forEach {
                    it.setShowTag(it == closestItem)
                }
            }

            // Redraws so labels appear or disappear to match the updated flags; that draw also
            // refreshes the stored label corners.
            invalidate()
        }
    }

}
