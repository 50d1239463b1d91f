/*
 * Shortens a TextView's text and switches it between a short form ending in a tappable "more"
 * label and the full text ending in a "less" label. addReadMoreTo picks the cut offset, by
 * character count or, after layout, from the end of the last kept line; showLess builds the short
 * form. Each label's click handler builds the other form, so the two handlers call each other with
 * the same cut for as long as the view lives. Only Builder.build creates instances.
 */
package com.pririvan.micah.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Shortens a TextView's text to textLength lines (textLengthType 1) or characters (type 2) and
 * appends a "more" label; tapping it shows the whole text with a "less" label that shortens it
 * again.
 */
class ReadMoreOption private constructor(private val builder: Builder) {

    fun addReadMoreTo(textView: TextView, text: CharSequence) {
        if (builder.textLengthType == TYPE_CHARACTER) {
            // Text at or under the limit is shown as given, with no label and no clickable span.
            if (text.length <= builder.textLength) {
                textView.text = text
                return
            }
            // With a 100-character limit, a 150-character text shows the first 100 characters,
            // then the ellipsis and the label.
            showLess(textView, text, builder.textLength)
            return
        }
        textView.text = text
        // The line breaks are only known once the view is laid out.
        textView.post {
            // If the view still has no layout when the posted block runs, the full text stays and
            // no label is added.
            val layout = textView.layout ?: return@post
            // Text with no more lines than the limit is left whole.
            if (layout.lineCount <= builder.textLength) return@post
            // getLineEnd gives the offset just after the last kept line, with lines counted from
            // zero.
            val lineEnd = layout.getLineEnd(builder.textLength - 1)
            // Room on the last kept line for the ellipsis and the label.
            val cut = (lineEnd - builder.moreLabel.length - ELLIPSIS.length).coerceAtLeast(0)
            // With the third line ending at offset 120 and "read more", 120 - 9 - 4 leaves 107
            // characters before the ellipsis; the result is at least 0, so very short lines give
            // only the ellipsis and label.
            showLess(textView, text, cut)
        }
    }

    private fun showLess(textView: TextView, text: CharSequence, cut: Int) {
        // Only the first cut characters are kept, so spans inside the rest of the text are absent
        // from the short form.
        val shown = SpannableStringBuilder(text.subSequence(0, cut)).append(ELLIPSIS).append(builder.moreLabel)
        setLabel(shown, builder.moreLabel.length, builder.moreLabelColor) {
            animate(textView)
            // The full form is built again from the original text on each tap on "more".
            val all = SpannableStringBuilder(text).append(builder.lessLabel)
            setLabel(all, builder.lessLabel.length, builder.lessLabelColor) {
                animate(textView)
                // Goes back to the short form with the same cut, without measuring again.
                showLess(textView, text, cut)
            }
            textView.text = all
        }
        textView.text = shown
        // LinkMovementMethod is what passes taps to ClickableSpans; without it the labels show but
        // never respond.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The span covers the last labelLength characters, which showLess and the full form fill with
     * the label just appended.
     */
    private fun setLabel(text: SpannableStringBuilder, labelLength: Int, color: Int, action: () -> Unit) {
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action()

            override fun updateDrawState(ds: TextPaint) {
                // Replaces the default link look: underline only when the builder asks for it, and
                // the label's own colour.
                ds.isUnderlineText = builder.labelUnderLine
                ds.color = color
            }
        }, text.length - labelLength, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun animate(textView: TextView) {
        // The transition must start before the text changes, because it records the parent's
        // current layout as the starting state for the animation.
        if (builder.expandAnimation) (textView.parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
    }

    class Builder(context: Context) {
        /**
         * Counted in characters or lines according to textLengthType; the default type is
         * characters.
         */
        internal var textLength = 100
        internal var textLengthType = TYPE_CHARACTER
        internal var moreLabel = "read more"
        internal var lessLabel = "read less"
        internal var moreLabelColor = Color.parseColor("#ff00ff")
        internal var lessLabelColor = Color.parseColor("#ff00ff")
        internal var labelUnderLine = false
        internal var expandAnimation = false

        /**
         * Each setter returns the same builder so calls can be chained before build.
         */
        fun textLength(length: Int) = apply { textLength = length }

        fun textLengthType(type: Int) = apply { textLengthType = type }

        fun moreLabel(label: String) = apply { moreLabel = label }

        fun lessLabel(label: String) = apply { lessLabel = label }

        fun moreLabelColor(color: Int) = apply { moreLabelColor = color }

        fun lessLabelColor(color: Int) = apply { lessLabelColor = color }

        fun labelUnderLine(underline: Boolean) = apply { labelUnderLine = underline }

        fun expandAnimation(animate: Boolean) = apply { expandAnimation = animate }

        /**
         * The new instance reads this builder's fields each time it formats text.
         */
        fun build() = ReadMoreOption(this)
    }

    companion object {
        /**
         * Values for textLengthType; any value other than TYPE_CHARACTER is handled as lines.
         */
        const val TYPE_LINE = 1
        const val TYPE_CHARACTER = 2
        private const val ELLIPSIS = "... "
    }
}
