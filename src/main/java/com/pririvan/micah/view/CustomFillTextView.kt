package com.pririvan.micah.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.pririvan.micah.App
import com.pririvan.micah.R

import kotlin.jvm.JvmOverloads

/**
 * EditText that draws an underline a fixed 6dp gap below each text line's baseline. Line spacing
 * is widened by the same gap so the lines fit between rows.
 */
class CustomFillTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * 0 means "not set". The first draw fills it with the content width, and
     * setDefaultUnderlineLength overrides it.
     */
    private var defaultUnderlineLength = 0f

    private var inputValueChangedListener: ((List<String>) -> Unit)? = null

    private val linePaint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            color = App.instance.getColor(R.color.black)
            strokeWidth = 1.6f
        }
    }

    // 6dp 对应的像素值
    private val gap by lazy {
        context.resources.displayMetrics.density * 6
    }

    init {
        isFocusable = true
        isFocusableInTouchMode = true
        isCursorVisible = true
        setLineSpacing(gap, 1f)

        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The listener always gets a one-element list holding the whole current text, or
                // "" when the text is null.
                inputValueChangedListener?.invoke(
                    arrayListOf(
                        charSequence?.toString() ?: ""
                    )
                )
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        val layoutRef = this.layout
        if (null != layoutRef) {
            val lineCount = layoutRef.lineCount
            for (i in 0 until lineCount) {
                // In view coordinates: the layout's baseline below the top padding.
                val baseLine = getLineBounds(i, null).toFloat()
                val startX: Float
                val paddingLeft = this.paddingLeft.toFloat()
                val lineMaxHeight = baseLine + gap
                // This is computed once, from the width at the first draw, and is not recomputed
                // if the width later changes.
                if (defaultUnderlineLength == 0f) {
                    defaultUnderlineLength =
                        (this.width - this.paddingLeft - this.paddingRight).toFloat()
                }
                // 第一行的下划线至少为默认长度
                if (i == 0) {
                    // The first line's underline is never shorter than the default. With default
                    // 300 and text 120 wide, it is 300. With empty text, the default is used.
                    val underlineLength = if (!text.isNullOrEmpty()) {
                        layoutRef.getLineRight(i) - layoutRef.getLineLeft(i)
                    } else {
                        defaultUnderlineLength
                    }.let {
                        Math.max(defaultUnderlineLength, it)
                    }

                    // The first line starts at the left padding whatever the text alignment, so a
                    // blank field still shows a full-width line.
                    startX = 0f + paddingLeft
                    val endX = paddingLeft + underlineLength
                    canvas.drawLine(
                        startX,
                        baseLine + gap,
                        endX,
                        baseLine + gap,
                        linePaint
                    )
                } else {
                    // Other lines are underlined only under their text, from line left to line
                    // right, past the left padding as the first line is. With a 400px view and
                    // 16px right padding, the end is capped at 384.
                    startX = paddingLeft + layoutRef.getLineLeft(i)
                    var endX =
                        paddingLeft + layoutRef.getLineRight(i) - layoutRef.getLineLeft(i) + layoutRef.getLineLeft(
                            i
                        )
                    endX = Math.min(endX, this.width - paddingRight.toFloat())
                    canvas.drawLine(
                        startX,
                        lineMaxHeight,
                        endX,
                        lineMaxHeight,
                        linePaint
                    )
                }
            }
        }
        // Lines are drawn before the text, so glyphs paint over them.
        super.onDraw(canvas)
    }

    fun setDefaultUnderlineLength(defaultUnderlineLength: Float) {
        this.defaultUnderlineLength = defaultUnderlineLength
        // The new length takes effect on the next draw.
        requestLayout()
    }

    fun setInputValueChangedListener(listener: (List<String>) -> Unit) {
        inputValueChangedListener = listener
    }

}
