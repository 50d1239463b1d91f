/*
 * Paints text with a horizontal two-colour gradient across the view's width, rebuilt whenever the
 * size changes.
 */
package com.pririvan.micah.view

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.pririvan.micah.R

/**
 * TextView whose glyphs are painted with a left-to-right blue-to-purple gradient.
 */
class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shader is tied to the width, so it is rebuilt on each size change; it runs from x =
        // 0 to x = w, and clamping keeps the end colours beyond either end.
        paint.shader = LinearGradient(
            0f, 0f, w.toFloat(), 0f,
            context.getColor(R.color.color_0066FF), context.getColor(R.color.color_a214cb),
            Shader.TileMode.CLAMP
        )
    }
}
