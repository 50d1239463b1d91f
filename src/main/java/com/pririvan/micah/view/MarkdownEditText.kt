/*
 * An EditText that watches its own edits and, whenever the content contains any marker from a
 * fixed Markdown list, replaces the content with a plain String copy of the same characters and
 * then restores the selection. setMarkdown loads text and puts the cursor at the end, and the
 * watcher runs during that load as well.
 */
package com.pririvan.micah.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MarkdownEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {
    init {
        addTextChangedListener(HiddenMarkdownWatcher())
    }

    fun setMarkdown(markdownSource: String) {
        setText(markdownSource)
        setSelection(text?.length ?: 0)
    }

    private inner class HiddenMarkdownWatcher : TextWatcher {
        /**
         * Set while the watcher calls setText, whose own change callback would otherwise re-enter
         * afterTextChanged and recurse without end.
         */
        private var isUpdating = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            if (isUpdating || editable == null) return
            // One marker anywhere is enough to trigger the reset, such as a single "*" or "#".
            val mdSymbols = listOf("**", "*", "_", "`", "~~", "#", ">", "![")
            if (!mdSymbols.any { editable.contains(it) }) return

            // Guard against re-entering while the text is reset
            isUpdating = true
            // toString drops every span on the editable but keeps its characters, so the length
            // stays the same.
            val cleanText = editable.toString()
            // Both bounds are clamped to the new length; a selection of -1, meaning none, becomes
            // 0.
            val selStart = selectionStart.coerceIn(0, cleanText.length)
            val selEnd = selectionEnd.coerceIn(0, cleanText.length)

            this@MarkdownEditText.setText(cleanText)
            // setText moves the cursor back to the start, so the previous selection is restored.
            this@MarkdownEditText.setSelection(selStart, selEnd)
            isUpdating = false
        }
    }
}
