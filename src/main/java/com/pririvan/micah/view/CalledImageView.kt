/*
 * Draws, over the image, a light gray filled quadrilateral for each entry in data that has
 * isShowTag set and exactly eight values in local, then centers the entry's tip text inside that
 * shape's bounding box. onDraw reuses one Path and one TextPaint for every entry and shrinks the
 * text size until the wrapped text fits the box height.
 */
package com.pririvan.micah.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.pririvan.micah.vo.CalledImageViewVO

class CalledImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Assigning a list calls invalidate, so onDraw runs again with the new entries.
     */
    var data: List<CalledImageViewVO>? = null
        set(value) {
            field = value
            invalidate()
        }

    private val paint: Paint = Paint().apply {
        color = Color.parseColor("#D3D3D3")
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }

    private val path = Path()

    private fun createLayout(str: CharSequence, width: Int) =
        StaticLayout.Builder.obtain(str, 0, str.length, textPaint, width)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()

    private fun dp2px(value: Int) = context.resources.displayMetrics.density * value

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        data?.forEach { vo ->
            if (!vo.isShowTag) {
                return@forEach
            }
            // The eight values are read as four x,y points in order, so an entry of any other
            // length is skipped instead of being indexed.
            if (vo.local.size != 8) {
                return@forEach
            }
            path.apply {
                reset()
                moveTo(vo.local[0].toFloat(), vo.local[1].toFloat())
                lineTo(vo.local[2].toFloat(), vo.local[3].toFloat())
                lineTo(vo.local[4].toFloat(), vo.local[5].toFloat())
                lineTo(vo.local[6].toFloat(), vo.local[7].toFloat())
                close()
            }
            canvas.drawPath(path, paint)
            val tip = vo.tip ?: return@forEach
            if (tip.isEmpty()) {
                return@forEach
            }
            val space = dp2px(2)
            // The bounds assume the points run top-left, top-right, bottom-right, bottom-left:
            // left comes from points 1 and 4 and top from points 1 and 2.
            val left = minOf(vo.local[0], vo.local[6])
            val top = minOf(vo.local[1], vo.local[3])
            val right = maxOf(vo.local[2], vo.local[4])
            val bottom = maxOf(vo.local[5], vo.local[7])
            val boxWidth = right - left
            val boxHeight = bottom - top - space * 2
            var textSize = dp2px(20)
            textPaint.textSize = textSize
            val tipWidth = (boxWidth - space * 2).toInt()
            var layout = createLayout(tip, tipWidth)
            // Each pass rebuilds the layout 1dp smaller. At density 2 the sizes go 40, 38 and so
            // on in px, and the loop stops at 20 px even if the text is still taller than the box.
            while (layout.height > boxHeight && textSize > dp2px(10)/* 设置下限 */) {
                textSize -= dp2px(1)
                textPaint.textSize = textSize
                layout = createLayout(tip, tipWidth)
            }
            canvas.save()
            // Adding space*2 back gives bottom - top - layout.height, which centers the text in
            // the full box height; save and restore undo this shift before the next entry.
            canvas.translate(left + space, top + (boxHeight + space * 2 - layout.height) / 2)
            layout.draw(canvas)
            canvas.restore()
        }
    }
}
