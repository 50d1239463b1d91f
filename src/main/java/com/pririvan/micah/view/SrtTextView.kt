package com.pririvan.micah.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.pririvan.micah.R
import com.pririvan.micah.view.tooltipopwordtv.listeners.SelectableWordListeners2
import com.pririvan.micah.vo.ImmersiveReaderWordVo

/**
 * Subtitle line whose words can be tapped. The tapped word is highlighted and reported to the
 * listener as (whole text, word, word in lower case, start, end).
 */
class SrtTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {
    private var toolTipListener: SelectableWordListeners2? = null
    private val selectedSpan = BackgroundColorSpan(context.getColor(R.color.color_efc30a))

    fun setToolTipListener(listener: SelectableWordListeners2?) {
        toolTipListener = listener
    }

    /**
     * Each word's start and end must lie within text.
     */
    fun setClickWordText(text: String?, words: List<ImmersiveReaderWordVo>?) {
        val spannable = SpannableString(text ?: "")
        words?.forEach { word -> spannable.setSpan(WordSpan(word.start, word.end), word.start, word.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        highlightColor = Color.TRANSPARENT
        movementMethod = LinkMovementMethod.getInstance()
        setText(spannable, BufferType.SPANNABLE)
    }

    private inner class WordSpan(private val start: Int, private val end: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            val content = text as Spannable
            content.setSpan(selectedSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val word = content.subSequence(start, end).toString()
            toolTipListener?.onWordSelected(content.toString(), word, word.lowercase(), start, end)
        }

        override fun updateDrawState(ds: TextPaint) {
            // Words look like the rest of the line, not like links.
        }
    }
}
