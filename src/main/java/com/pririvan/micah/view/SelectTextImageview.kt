/*
 * Shows an image with tappable text regions and lets the user toggle their selection. Regions
 * arrive as lines and words through setData; when lines are set, they take over drawing, tapping
 * and text collection, and words serve only to build partial line text. A tap goes through
 * handleSingleTap, which finds the first region whose orgalLocal polygon, mapped by scale and the
 * imageMatrix translation, contains the tap. It flips that region's isSelect, notifies the
 * listener and redraws. onDraw outlines each four-point selectLocal in a colour that depends on
 * isSelect, and getSelectText gathers the text of selected regions.
 */
package com.pririvan.micah.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Region
import android.util.AttributeSet
import com.pririvan.micah.R
import com.pririvan.micah.ext.dpToPx
import com.pririvan.micah.listener.SelectTextImageClickListener
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.vo.ImageSelectTextVO.ImageSelectTextItemVO
import com.hyphenate.easeui.widget.photoview.EasePhotoView

class SelectTextImageview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EasePhotoView(context, attrs, defStyleAttr) {

    /**
     * When non-null, lines take priority over mWordData everywhere; the one-argument setData
     * leaves this field as it was.
     */
    private var mLinesData: List<ImageSelectTextItemVO>? = null
    private var mWordData: List<ImageSelectTextItemVO>? = null

    /**
     * Shared stroke paint whose colour onDraw resets for every region.
     */
    private val paint: Paint = Paint()
    private val path: Path = Path()

    init {
        paint.apply {
            color = context.resources.getColor(R.color.colorPrimary)
            style = Paint.Style.STROKE
            strokeWidth = context.dpToPx(2).toFloat()
        }
        // Tap handling is wired once here, so it stays active whatever data is set later.
        setOnViewTapListener { view, x, y ->
            handleSingleTap(x, y)
        }
    }

    private var selectTextImageClickListener: SelectTextImageClickListener? = null

    fun setData(lines: List<ImageSelectTextItemVO>, words: List<ImageSelectTextItemVO>) {
        this.mLinesData = lines
        this.mWordData = words
        invalidate()
    }

    fun setData(words: List<ImageSelectTextItemVO>) {
        this.mWordData = words
        invalidate()
    }

    /**
     * 点击选中高亮对应的行(划线)
     */
    private fun handleSingleTap(x: Float, y: Float): Boolean {
        // Only the first matching region is toggled and the search stops there, so overlapping
        // regions never flip together; false comes back when no region contains the tap.
        if (mLinesData != null) {
            for (line in mLinesData!!) {
                if (isPointInPolygon(x, y, line.orgalLocal)) {
                    line?.let {
                        it.isSelect = !it.isSelect
                        selectTextImageClickListener?.click(it)
                    }
                    invalidate()
                    return true
                }
            }
        } else {
           if (mWordData != null) {
               for (line in mWordData!!) {
                   if (isPointInPolygon(x, y, line.orgalLocal)) {
                       line.isSelect = !line.isSelect
                       selectTextImageClickListener?.click(line)
                       invalidate()
                       return true
                   }
               }
           }
        }
        return false
    }

    private fun isPointInPolygon(x: Float, y: Float, localXYList: List<PointF>?): Boolean {
        // Fewer than three points cannot enclose an area, so such regions never match.
        if (localXYList.isNullOrEmpty() || localXYList.size < 3) return false

        val values = FloatArray(9)
        imageMatrix.getValues(values)
        val translateX = values[Matrix.MTRANS_X]
        val translateY = values[Matrix.MTRANS_Y]

        // 转换所有点坐标
        val firstPoint = localXYList[0]
        val pointX1 = firstPoint.x * scale + translateX
        val pointY1 = firstPoint.y * scale + translateY

        // Builds the polygon in view coordinates; for example, (30, 40) at scale 1.5 with
        // translation (0, 100) becomes (45, 160).
        val region = Path().apply {
            moveTo(pointX1, pointY1)
            for (i in 1 until localXYList.size) {
                lineTo(
                    localXYList[i].x * scale + translateX,
                    localXYList[i].y * scale + translateY
                )
            }
            close()
        }

        // 检查点击是否在多边形内
        return Region().apply {
            // The clip passed to setPath is the view's bounds, so any part of the polygon outside
            // the view cannot be hit; the tap is truncated to whole pixels before the test.
            setPath(region, Region(0, 0, width, height))
        }.contains(x.toInt(), y.toInt())
    }

    /**
     * Only the text of selected lines, or of selected words when no lines are set, is added to the returned list, in list order.
     */
    fun getSelectText() : MutableList<String> {

        val selectedText = StringBuilder()
        val wordText = mutableListOf<String>()
        if (mLinesData != null) {
            mLinesData?.forEach {
                if (it.isSelect) {
                    // Corners 0 and 3 of selectLocal are matched as the start and 1 and 2 as the
                    // end. When all four equal the same corners of orgalLocal, the whole line text
                    // is taken as is.
                    val startX1 = it.selectLocal[0]
                    val startY1 = it.selectLocal[3]
                    val endX2 = it.selectLocal[1]
                    val endY2 = it.selectLocal[2]
                    if (startX1 == it.orgalLocal[0] && startY1 == it.orgalLocal[3] && endX2 == it.orgalLocal[1] && endY2 == it.orgalLocal[2]) {
                        wordText.add(it.text)
                        return@forEach
                    } else {
                        // Otherwise the words are walked in order. A word whose orgalLocal corners
                        // 0 and 3 equal the start opens the span, and a word whose corners 1 and 2
                        // equal the end closes it and is included. For example, words A, B, C with
                        // the start on A and the end on C give "A B C ". If no word matches the
                        // end, every word from the start onward is taken.
                        val tmp = StringBuilder()
                        var bFlag = false
                        mWordData?.forEach {
                            if (startX1 == it.orgalLocal[0] && startY1 == it.orgalLocal[3]) {
                                bFlag = true
                            }
                            if (endX2 == it.orgalLocal[1] && endY2 == it.orgalLocal[2]){
                                bFlag = false
                                tmp.append(it.text).append(" ")
                            }
                            if(bFlag) {
                                tmp.append(it.text).append(" ")
                            }
                        }
                        selectedText.append(tmp)
                        wordText.add(tmp.toString())
                    }
                }
            }
        } else {
            // Without lines, each selected word contributes its own text, in list order.
            mWordData?.forEach {
                if (it.isSelect) {
                    wordText.add(it.text)
                }
            }
        }

        return wordText

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Lines and words are never both drawn: when mLinesData is set, the words are skipped.
        if (mLinesData != null) {
            for (line in mLinesData!!) {
                // The outline follows selectLocal, while taps are tested against orgalLocal, so
                // the drawn box and the hit area can differ.
                if (line.selectLocal != null && line.selectLocal!!.size == 4) {
                    path.reset()
                    line.selectLocal!!.forEach { point ->
                        val scaledPoint = floatArrayOf(point.x * scale, point.y * scale)
                        val values = FloatArray(9).also { imageMatrix.getValues(it) }
                        val transformedPoint = floatArrayOf(scaledPoint[0] + values[Matrix.MTRANS_X], scaledPoint[1] + values[Matrix.MTRANS_Y])

                        val x = transformedPoint[0]
                        val y = transformedPoint[1]
                        if (path.isEmpty) {
                            path.moveTo(x, y)
                        } else {
                            path.lineTo(x, y)
                        }
                    }
                    path.close()
                    // The colour reflects isSelect, so the toggle made by a tap shows after
                    // invalidate.
                    if (line.isSelect) {
                        paint.color = context.resources.getColor(R.color.colorPrimary)
                    } else {
                        paint.color = context.resources.getColor(R.color.color_99FFCD99)
                    }
                    canvas.drawPath(path, paint)
                }
            }
        } else if (mWordData != null) {
            LogUtil.d("scale----------------> $scale")
            mWordData?.forEach { word ->
                if (word.selectLocal != null && word.selectLocal!!.size == 4) {
                    path.reset()
                    word.selectLocal!!.forEach { point ->
                        // 获取Matrix的值
                        val values = FloatArray(9)
                        imageMatrix.getValues(values)
                        val translateX = values[Matrix.MTRANS_X]
                        val translateY = values[Matrix.MTRANS_Y]

                        // 手动应用缩放和平移
                        val scaledX = point.x * scale + translateX
                        val scaledY = point.y * scale + translateY

                        if (path.isEmpty) {
                            path.moveTo(scaledX, scaledY)
                        } else {
                            path.lineTo(scaledX, scaledY)
                        }
                    }
                    path.close()
                    if (word.isSelect) {
                        paint.color = context.resources.getColor(R.color.colorPrimary)
                    } else {
                        paint.color = context.resources.getColor(R.color.color_99FFCD99)
                    }
                    canvas.drawPath(path, paint)
                }
            }
        }
    }

    /**
     * The exact height is the offered width times the drawable's height-to-width ratio; for
     * example, a 600×900 drawable at width 720 gives a height of 1080. Without a drawable of
     * positive minimum width, the incoming height spec is kept.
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
}
