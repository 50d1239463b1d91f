package com.pririvan.micah.view

import android.text.Spannable
import android.text.method.ArrowKeyMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Keeps the cursor and selection handling of an editable field, and also fires the ClickableSpan
 * under the finger when a tap ends on one.
 */
class EnhancedMovementMethod : ArrowKeyMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && widget.layout != null) {
            val x = event.x - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            // A tap right of the line's last character belongs to no word.
            if (x <= layout.getLineRight(line)) {
                val offset = layout.getOffsetForHorizontal(line, x)
                val span = buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
                if (span != null) {
                    span.onClick(widget)
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        private var sInstance: EnhancedMovementMethod? = null

        @JvmStatic
        fun getInstance(): EnhancedMovementMethod {
            return sInstance ?: EnhancedMovementMethod().also { sInstance = it }
        }
    }
}
