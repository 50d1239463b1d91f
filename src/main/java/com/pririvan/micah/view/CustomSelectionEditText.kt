/*
 * Draws underlines beneath character ranges of an edit text, then draws the text over them.
 * Callers add ranges through setClickStartEnd or replace the whole set with setStartEnds, and both
 * write the one mList that onDraw walks on each redraw. Each range becomes one line segment per
 * text line it spans. The segment ends come from the Layout's getPrimaryHorizontal, and getxOffset
 * estimates the width of an included last character. Color, thickness and the gap below the
 * baseline come from styled attributes and can be changed through the setters.
 */
package com.pririvan.micah.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText
import com.pririvan.micah.R
import com.pririvan.micah.utils.LogUtil
import com.pririvan.micah.utils.StringUtils

class CustomSelectionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatEditText(context, attrs, defStyle) {
    private val TAG: String = "CustomSelectionEditText"
    lateinit var mPaint: Paint
    private var mStrokeWidth: Float = 0f
    lateinit var mRect: Rect
    private var density: Float = 0.toFloat()
    private var mColor: Int = 0
    /**
     * Gap between a line's baseline and its underline, also used as extra line spacing and bottom
     * padding in init.
     */
    private var mLineTopMargin: Float = 0f
    /**
     * Ranges to underline, each an array of start offset and exclusive end offset; stays null
     * until a range is first set.
     */
    private var mList: MutableList<Array<Int>>? = null
    /**
     * Refreshed from text at the start of every onDraw, so getxOffset and the bounds checks see
     * the text being drawn.
     */
    var content: String = "";

    /**
     * Returns the width that onDraw adds to the left edge of the character at end to reach its
     * right edge. An end equal to the text length is stepped back to the last index. End must be
     * at least 1, or chrs[end - 1] throws into onDraw's catch. If the character at end is
     * whitespace, the result is 0, so nothing is added after a trailing blank.
     */
    private fun getxOffset(line: Int, end: Int, xOffset: Float): Float {
        var xOffset = xOffset
        var end = end
        if (end == content.length) {
            end -= 1
        }
        val chrs = text.toString()
        val lastChar = chrs[end - 1]
        val currentChar = chrs[end]
        if (StringUtils.isChinese(lastChar) && StringUtils.isEnglishWithPunctuation(currentChar.toString())) {
            Log.v("xOffset", "xOffset-->$xOffset")
            xOffset /= 1.8f
            Log.w("xOffset", "xOffset-->$xOffset")
        }
        if (StringUtils.isEnglishWithPunctuation(currentChar.toString()) && StringUtils.isChinese(lastChar)) {
            Log.v("xOffset", "xOffset-->$xOffset")
            xOffset *= 1.8f
            Log.w("xOffset", "xOffset-->$xOffset")
        }
        if (Character.isWhitespace(currentChar)) {
            Log.w("xOffset", "末尾是空格不添加偏移量xOffset")
            xOffset = 0f
        }
        Log.i("xOffset", "$line====xOffset===>$xOffset")
        return xOffset
    }

    init {
        init(context, attrs, defStyle) //初始化构造器

        movementMethod = EnhancedMovementMethod.getInstance()

        setTextIsSelectable(false)

        customSelectionActionModeCallback = NoSelectionActionModeCallback()
    }

    /**
     * Lets the selection action mode start but removes cut, paste, share and replace from its
     * menu; other items such as copy are left to TextView.
     */
    private class NoSelectionActionModeCallback : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // 隐藏剪切/粘贴/分享/替换
            menu.removeItem(android.R.id.cut)
            menu.removeItem(android.R.id.paste)
            menu.removeItem(android.R.id.shareText)
            menu.removeItem(android.R.id.replaceText)
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // Returning false leaves every item, copy included, to TextView's default handling.
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {}
    }

    /**
     * Empties the list without invalidate, so drawn underlines stay until the next redraw; the
     * same list object is reused by later additions.
     */
    fun clearUnderLine() {
        mList?.clear()
    }

    /**
     * Reads color, stroke width and top margin from the CustomSelectionEditText styleable; width
     * and margin default to 2 dp scaled by density, e.g. 6 px at density 3.
     */
    private fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // 获取当前手机的运行密度
        density = context.resources.displayMetrics.density

        // 获取自定义属性
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomSelectionEditText, defStyle, 0)

        mColor = a.getColor(R.styleable.CustomSelectionEditText_etUnderlineColor, context.getColor(R.color.colorPrimary))
        mStrokeWidth = a.getDimension(R.styleable.CustomSelectionEditText_etUnderlineWidth, 2 * density)
        mLineTopMargin = a.getDimension(R.styleable.CustomSelectionEditText_etUnderlineTopMargin, 2 * density)

        setLineSpacing(mLineTopMargin, 1.1f) //行空间

        // Goes through the override below, which enlarges the bottom padding by margin plus stroke
        // so the last line's underline is not clipped.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        a.recycle()

        mRect = Rect()
        mPaint = Paint()
        mPaint.style = Paint.Style.STROKE
        mPaint.color = mColor
        mPaint.strokeWidth = mStrokeWidth
    }

    /**
     * 覆写onDraw，绘制下划线
     */
    override fun onDraw(canvas: Canvas) {
        this.content = text.toString()
        // With no ranges or no text only the normal text is drawn.
        if (mList == null || mList!!.isEmpty() || this.content.isEmpty()) {
            super.onDraw(canvas)
            return
        }

        val count = lineCount
        val layout = layout
        var selectStartIndex: Int
        var selectEndIndex: Int
        var lineTop: Int
        var startX: Float
        var bottomY: Float
        var rightX: Float

        // 绘制每一个
        for (list in mList!!) {
            // Each range has its own try, so an out-of-range offset or a one-element array fails
            // only that range and the rest are still drawn.
            try {
                if (list.size == 0) {
                    Log.e(TAG, "起止索引有误!")
                } else {
                    selectStartIndex = list[0]
                    selectEndIndex = list[1]
                    // A negative start or zero end is skipped; other bad values reach the layout
                    // calls and are caught below.
                    if (selectStartIndex < 0 || selectEndIndex == 0) {
                        Log.e(TAG, "起止索引有误!")
                    } else {
                        val startLine = layout.getLineForOffset(selectStartIndex)
                        val endLine = layout.getLineForOffset(selectEndIndex)
                        if (startLine == endLine) {
                            // 开始和结束在同一行

                            var line = startLine
                            val lineLastIndex = layout.getLineEnd(0) - 1

                            // getLineBounds returns the line's baseline y, the reference for the
                            // underline.
                            lineTop = layout.getLineBounds(line, mRect)

                            startX = layout.getPrimaryHorizontal(selectStartIndex)
                            var isEndSelection = false
                            // An end at or past the text length is clamped to the last index,
                            // whose left edge would cut off the final character, so an extra width
                            // is added below.
                            if (selectEndIndex >= content.length) {
                                selectEndIndex = content.length - 1
                                isEndSelection = true
                            }
                            Log.e(TAG, "$selectStartIndex<======$lineLastIndex======>$selectEndIndex")

                            //打印起止位置的字符
                            val beforeStartChar = content[selectStartIndex]
                            val beforeEndChar = content[selectEndIndex]
                            Log.i(TAG, "$selectStartIndex============>$selectEndIndex")
                            Log.w(
                                TAG,
                                "$beforeStartChar============>$beforeEndChar"
                            )

                            // The width of the character before the clamped end stands in for the
                            // final character's width. Example: text "abc", range 1 to 3, end
                            // clamps to 2, and the width of 'b' is added to the left edge of 'c'.
                            val xOffset = if (isEndSelection) {
                                val xOffset = layout.getPrimaryHorizontal(selectEndIndex) -
                                        layout.getPrimaryHorizontal(selectEndIndex - 1)
                                getxOffset(0, selectEndIndex, xOffset)
                            } else {
                                0f
                            }

                            rightX = layout.getPrimaryHorizontal(selectEndIndex) + xOffset//内容的最后一行，如果只选取了部分内容，要做偏移策略

                            // The line is drawn one stroke width below bottomY; e.g. baseline 40,
                            // margin 6, stroke 6 gives y 52.
                            bottomY = lineTop + mLineTopMargin
                            // 画下划线
                            canvas.drawLine(startX, bottomY + mStrokeWidth, rightX, bottomY + mStrokeWidth, mPaint)

                            val rectF = RectF(startX, bottomY + mStrokeWidth - 30, rightX, bottomY + mStrokeWidth)

                        } else if (startLine <= endLine) {
                            // line从startLine开始
                            // 遍历之前两者不等
                            for (line in startLine..endLine) {
                                // Multi-line range: every line from startLine to endLine gets a
                                // segment from lineStart to lineEnd, where lineEnd is the line's
                                // last character index.
                                lineTop = layout.getLineBounds(line, mRect)
                                var lineStart = layout.getLineStart(line)
                                var lineEnd = layout.getLineEnd(line) - 1

                                // Only the first line starts at the range start, and only the last
                                // line stops at the range end; middle lines are underlined across
                                // their full width.
                                if (line == startLine) {
                                    lineStart = selectStartIndex
                                }
                                if (line == endLine) {
                                    lineEnd = selectEndIndex
                                }
                                // Keeps content[lineEnd] in range when the range reaches the end
                                // of the text.
                                if (lineEnd >= content.length) {
                                    lineEnd = content.length - 1
                                }
                                Log.i(TAG, "$lineStart---------->$lineEnd")
                                startX = layout.getPrimaryHorizontal(lineStart)

                                //打印起止位置的字符
                                val beforeStartChar = content[lineStart]
                                val beforeEndChar = content[lineEnd]
                                Log.i(TAG, "$selectStartIndex---------->$selectEndIndex")
                                Log.w(
                                    TAG,
                                    "$beforeStartChar---------->$beforeEndChar"
                                )

                                val xOffset = layout.getPrimaryHorizontal(lineEnd) -
                                        layout.getPrimaryHorizontal(lineEnd - 1) //不选中内容时
                                // On the last line with end inside the text, end is exclusive, so
                                // its left edge already marks the range end. Otherwise lineEnd is
                                // an included character, and its estimated width is added.
                                rightX = layout.getPrimaryHorizontal(lineEnd) + if (line == endLine && selectEndIndex < content.length) 0f else getxOffset(line, lineEnd, xOffset)//内容的最后一行，如果只选取了部分内容，要做偏移策略

                                bottomY = lineTop + mLineTopMargin
                                canvas.drawLine(startX, bottomY + mStrokeWidth, rightX - 5, bottomY + mStrokeWidth, mPaint)

                                val rectF = RectF(startX, bottomY + mStrokeWidth - 50, rightX, bottomY + mStrokeWidth)


                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtil.w("${TAG} e: $e")
            }
        }
        // Text is drawn after the underlines, so glyphs cover them where they overlap.
        super.onDraw(canvas)
    }


    /**
     * Ignores negative starts and empty or reversed ranges such as 3 to 3; duplicates are kept and
     * drawn again.
     */
    fun setClickStartEnd(start: Int, end: Int) {
        if (start < 0 || start >= end) {
            return
        }
        val startEndArr = arrayOf(start, end)
        if (mList == null) {
            mList = ArrayList<Array<Int>>()
        }
        mList?.add(startEndArr)
        setStartEnds(mList)
    }

    /**
     * Each call adds margin plus stroke to the requested bottom, so paddingBottom read back
     * already includes it.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // 底部为下划线预留空间
        super.setPadding(left, top, right, bottom + mLineTopMargin.toInt() + mStrokeWidth.toInt())
    }

    /**
     * Keeps the caller's list itself, so later changes to it change what is drawn. A null or empty
     * list replaces the ranges without invalidating.
     */
    fun setStartEnds(params: MutableList<Array<Int>>?) {
        this.mList = params
        if (mList == null || mList!!.isEmpty()) {
            return
        }
        invalidate()
    }

    fun getUnderLineColor(): Int {
        return mColor
    }

    fun setUnderLineColor(mColor: Int) {
        this.mColor = mColor
        mPaint.color = mColor
        invalidate()
    }

    fun getUnderlineTopMargin(): Float {
        return mLineTopMargin
    }

    /**
     * Only the underline's y position changes; the line spacing and padding set in init keep the
     * old margin.
     */
    fun setUnderlineTopMargin(mLineTopMargin: Float) {
        this.mLineTopMargin = mLineTopMargin
        invalidate()
    }

    fun getUnderlineWidth(): Float {
        return mStrokeWidth
    }

    fun setUnderlineWidth(mStrokeWidth: Float) {
        this.mStrokeWidth = mStrokeWidth
        mPaint.strokeWidth = mStrokeWidth
        invalidate()
    }

}
