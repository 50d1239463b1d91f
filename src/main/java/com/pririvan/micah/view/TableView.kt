/*
 * Draws a text table: a shaded header row, then one row per entry, with divider lines round every
 * cell. setData stores the strings and asks for a new layout, since the height comes from the row
 * count; onDraw works out the column boundaries from the current width on every pass and draws
 * backgrounds, text and then lines.
 */
package com.pririvan.micah.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.pririvan.micah.R

/**
 * Plain grid table: a coloured header row, then one row per entry, all rowHeight high. With
 * unitColumnWidth set, every column after the first is that wide and the first takes the rest;
 * otherwise the columns share the width equally.
 */
class TableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {
    private val dividerPaint = Paint()
    private val headerPaint = Paint()
    private val headerTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    /**
     * Height of the header and of every data row alike.
     */
    private val rowHeight: Float
    /**
     * A value of 0 or less means the columns share the width equally.
     */
    private val unitColumnWidth: Float
    /**
     * The header's size sets the column count for every row.
     */
    private var header: List<String> = emptyList()
    private var rows: List<List<String>> = emptyList()

    init {
        val density = resources.displayMetrics.density
        val sp = resources.displayMetrics.scaledDensity
        val a = context.obtainStyledAttributes(attrs, R.styleable.TableView, defStyle, 0)
        dividerPaint.color = a.getColor(R.styleable.TableView_dividerColor, Color.LTGRAY)
        dividerPaint.strokeWidth = a.getDimension(R.styleable.TableView_dividerWidth, density)
        headerPaint.color = a.getColor(R.styleable.TableView_headerColor, Color.parseColor("#F6F6F6"))
        headerTextPaint.color = a.getColor(R.styleable.TableView_headerTextColor, Color.BLACK)
        headerTextPaint.textSize = a.getDimension(R.styleable.TableView_headerTextSize, 14 * sp)
        headerTextPaint.isFakeBoldText = true
        textPaint.color = a.getColor(R.styleable.TableView_tableTextColor, Color.DKGRAY)
        textPaint.textSize = a.getDimension(R.styleable.TableView_tableTextSize, 12 * sp)
        rowHeight = a.getDimension(R.styleable.TableView_rowHeight, 40 * density)
        unitColumnWidth = a.getDimension(R.styleable.TableView_unitColumnWidth, 0f)
        a.recycle()
    }

    /**
     * header names the columns; each row holds one cell per column.
     */
    fun setData(header: List<String>, rows: List<List<String>>) {
        this.header = header
        this.rows = rows
        // The height depends on the row count, so a new measure is needed as well as a redraw.
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // One row more for the header, plus one divider width so the bottom line's stroke fits: 3
        // rows of 40px with a 1px divider want 161px plus padding.
        val wanted = (rowHeight * (rows.size + 1) + dividerPaint.strokeWidth).toInt() + paddingTop + paddingBottom
        // getDefaultSize takes the offered width under both AT_MOST and EXACTLY, so the table
        // fills the width it is given.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val columns = header.size
        // Without a header nothing is drawn, not even the rows.
        if (columns == 0) return
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val top = paddingTop.toFloat()
        val others = if (unitColumnWidth > 0) unitColumnWidth else (right - left) / columns
        // The first column takes what is left: 300px across 4 columns with a 60px unit gives 60px
        // each and 120px for the first; without a unit all four are 75px.
        val first = right - left - others * (columns - 1)
        // Column boundaries, one more than the columns: the left edge, then the first column's
        // end, then a step of others each; the last works out to the right edge.
        val xs = FloatArray(columns + 1) { i -> if (i == 0) left else left + first + others * (i - 1) }
        // The header shading covers only the first row band.
        canvas.drawRect(left, top, right, top + rowHeight, headerPaint)
        val all = listOf(header) + rows
        all.forEachIndexed { r, cells ->
            val paint = if (r == 0) headerTextPaint else textPaint
            // Centres the text vertically in row r by moving the baseline half the font height
            // below the row's middle.
            val baseline = top + rowHeight * r + rowHeight / 2 - (paint.descent() + paint.ascent()) / 2
            for (c in 0 until columns) {
                // A row with fewer cells than the header leaves the rest blank; cells beyond the
                // header's count are not drawn.
                canvas.drawText(cells.getOrElse(c) { "" }, (xs[c] + xs[c + 1]) / 2, baseline, paint)
            }
        }
        // all holds the header plus the rows, so this is the bottom of the last row.
        val bottom = top + rowHeight * all.size
        // all.size + 1 lines, because the top edge and the bottom edge of the table are drawn as
        // well as the lines between rows.
        for (r in 0..all.size) canvas.drawLine(left, top + rowHeight * r, right, top + rowHeight * r, dividerPaint)
        // Each boundary, outer edges included, runs from the top of the header to the bottom of
        // the last row.
        for (x in xs) canvas.drawLine(x, top, x, bottom, dividerPaint)
    }
}
