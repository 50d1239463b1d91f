/*
 * Shrinks the text until it fits within a maximum number of lines at the view's current width. It
 * starts at 28sp. Whenever the text or the width changes, resizeText measures the text with
 * StaticLayout, starting again from the maximum and stepping down 1sp at a time. It stops at the
 * first size that fits maxLinesAllowed, or when the size reaches the 8sp floor.
 */
package com.pririvan.micah.view

import android.content.Context
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

class AutoResizeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var maxTextSizePx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        28f,
        resources.displayMetrics
    )

    private var minTextSizePx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        8f,
        resources.displayMetrics
    )

    private var maxLinesAllowed = 2

    init {
        // 设置默认字体大小为最大值
        setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSizePx)

        // 如果外部通过 XML 设置了 maxLines，则读取
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, intArrayOf(android.R.attr.maxLines))
            // Reads only android:maxLines, and falls back to 2 when it isn't set.
            maxLinesAllowed = ta.getInt(0, 2)
            ta.recycle()
        }
    }

    private fun resizeText() {
        // The width check returns early while the view has not been laid out.
        if (width <= 0 || text.isNullOrEmpty()) return

        // Padding is taken out so the measured width matches the area the text is drawn in.
        val availableWidth = width - paddingLeft - paddingRight
        var fontSize = maxTextSizePx

        // At density 2, 28sp is 56px and each step is 2px. The loop stops once the text fits in
        // the allowed lines, or at 16px (8sp) even if it still doesn't fit.
        while (fontSize > minTextSizePx && createStaticLayout(text, fontSize, availableWidth).lineCount > maxLinesAllowed) {
            fontSize -= TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                1f,
                resources.displayMetrics
            )
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
    }

    /**
     * Builds a new paint for each call, centered and with font padding included, so the
     * measurement never changes the view's own paint.
     */
    fun createStaticLayout(text: CharSequence, textSize: Float, width: Int): StaticLayout {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            this.textSize = textSize
            isSubpixelText = true
        }

        return StaticLayout.Builder
            .obtain(text, 0, text.length, paint, width)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setIncludePad(true)
            .setLineSpacing(0f, 1f)
            .build()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Only width changes affect line breaking, so changes to the height alone are ignored.
        if (w != oldw) resizeText()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Every text change starts again from the maximum size, so shorter text can grow back to
        // 28sp.
        resizeText()
    }
}
